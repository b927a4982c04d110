/*
 * Paints a one-page charges recap, reading from static fields of ImpCadreCotraitantsMoisChargesD
 * and Main.paramGeneraux. paintComponent draws a header selected by typeRecapitulatif (4, 5 or 6)
 * and boxes it, draws a boxed row of column titles, then every row of contTable from index 0 to
 * nbLignes inside a third box whose height follows the row count. Quantity and amount cells are
 * parsed with texteVersDouble and written back formatted into the shared table before being
 * right-aligned with lXd.
 */
package evrono;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.Locale;

import javax.swing.JPanel;

class impressionCOMoisD extends JPanel {
	/**
	 * Gives the start x that makes s, in font f, end exactly at x; callers pass 245 or 345, so
	 * titles and values share right edges.
	 */
	int lXd(int x, Graphics2D d, Font f, String s) {
		FontMetrics fm = d.getFontMetrics(f);
		Rectangle2D rect = fm.getStringBounds(s, d);
		int textWidth = (int) (rect.getWidth());
		textWidth = x - textWidth;
		return textWidth;

	};

	/**
	 * Keeps every character but the ordinary space and the codes 160 and 8239; null or empty input
	 * gives an empty string.
	 */
	static String supprimeEspaces(String texte) {
		// Supprime les espaces dans un texte
		String texte2 = "";
		String texte1L = "";
		int i = 0;
		if (texte != null) {
			if (texte.compareTo("") != 0) {
				while (i < texte.length()) {
					texte1L = texte.substring(i, (i + 1));
					char cLettre = texte1L.charAt(0);
					int ascii = cLettre;
					if (texte1L.compareTo(" ") != 0 && ascii != 160
							&& ascii != 8239)
						texte2 = texte2 + texte1L;
					i = i + 1;
				} // Fin while
				return texte2;
			}// Fin if
			else {
				return texte2;
			}// Fin else
		} else
			return texte2;
	} // Fin de la fonction "supprimeEspaces"

	/**
	 * Parses cell text after removing spaces, grouping separators and one trailing €; empty text
	 * counts as 0, and text that fails both the direct and the comma/dot-swapped parse yields 0.0.
	 */
	double texteVersDouble(String valeur) {
		valeur = supprimeEspaces(valeur);
		// le séparateur des milliers du poste est ôté aussi, si le séparateur décimal du poste est présent : en anglais "1,250.00 €" se relit 1250, non 0
		DecimalFormatSymbols symboles = new DecimalFormatSymbols();
		if (valeur.indexOf(symboles.getDecimalSeparator()) >= 0)
		   valeur = valeur.replace(String.valueOf(symboles.getGroupingSeparator()), "");
		// The length check keeps substring from failing when supprimeEspaces has returned an empty
		// string.
		String texte = valeur.length() > 0 ? valeur.substring((valeur.length() - 1), valeur.length()) : "";
		if (texte.compareTo("€") == 0)
			valeur = valeur.substring(0, (valeur.length() - 1));
		double montant = 0;
		if (valeur == null)
			valeur = "0";
		if (valeur.length() == 0)
			valeur = "0";
		String heure = valeur;
		try {
			// With a dot-decimal default locale, "1,250.00 €" reaches here as "1250.00"; "12,5"
			// fails and the swap below reads it as 12.5.
			montant = Double.valueOf(valeur.trim()).doubleValue();
			return montant;
		} catch (NumberFormatException ex) {
			// Inverse les virgules et les points puis réessaie
			String heure2 = "";
			int d = 0;
			int f = 1;
			while (heure2.length() < heure.length()) {
				String lettre = heure.substring(d, f);
				if (lettre.compareTo(",") == 0)
					lettre = ".";
				else if (lettre.compareTo(".") == 0)
					lettre = ",";
				heure2 = heure2 + lettre;
				d = d + 1;
				f = f + 1;
			}
			try {
				montant = Double.valueOf(heure2.trim()).doubleValue();
				return montant;
			} catch (NumberFormatException ex2) {
				montant = 0.0;
				return montant;
			}
		}
	}

	public void paintComponent(Graphics comp) {
		;
		DecimalFormat Decimale = new DecimalFormat("0.00");
		DecimalFormat Monetaire = new DecimalFormat("###,###,##0.00 €");
		Date today;
		DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
		today = new Date();
		fmt.format(today);
		Graphics2D d = (Graphics2D) comp;
		int x;
		int y = 10;
		int inc = 30;
		Color c1 = Color.gray;
		Color c2 = Color.blue;
		d.setStroke(new BasicStroke(0.5f));
		Font f = new Font("TimesRoman", Font.PLAIN, 9);
		d.setFont(f);
		if (ImpCadreCotraitantsMoisChargesD.typeRecapitulatif == 4) {
			// Graphics.drawString throws NullPointerException on a null string, so a missing name
			// or date part ends the block early, keeping only the y increments already made.
			try {
				x = 10;
				d.drawString("Récapitulatif charges par "
						+ Main.paramGeneraux.nomImpressionCotraitant
						+ " et par mois", x, (y + inc));

				y = y + 20;
				x = 10;
				d.drawString(Main.paramGeneraux.nomImpressionCotraitant + " :",
						x, (y + inc));
				x = 100;
				d.drawString(ImpCadreCotraitantsMoisChargesD.cotraitant, x,
						(y + inc));
				y = y + 10;
				x = 10;
				d.drawString("Mois :", x, (y + inc));
				x = 100;
				d.drawString(ImpCadreCotraitantsMoisChargesD.mois, x, (y + inc));
				x = 200;
				d.drawString(ImpCadreCotraitantsMoisChargesD.annee, x,
						(y + inc));
			} catch (NullPointerException e) {
			}
		}
		if (ImpCadreCotraitantsMoisChargesD.typeRecapitulatif == 5) {
			try {
				x = 10;
				d.drawString("Récapitulatif charges par mois tous "
						+ Main.paramGeneraux.nomImpressionCotraitant
						+ "s confondus", x, (y + inc));

				y = y + 10;
				x = 10;
				d.drawString("Mois :", x, (y + inc));
				x = 100;
				d.drawString(ImpCadreCotraitantsMoisChargesD.mois, x, (y + inc));
				x = 200;
				d.drawString(ImpCadreCotraitantsMoisChargesD.annee, x,
						(y + inc));
			} catch (NullPointerException e) {
			}
		}
		if (ImpCadreCotraitantsMoisChargesD.typeRecapitulatif == 6) {
			try {
				x = 10;
				d.drawString("Récapitulatif annuel des charges", x, (y + inc));
				y = y + 10;
				x = 10;
				d.drawString("Année :", x, (y + inc));
				x = 100;
				d.drawString(ImpCadreCotraitantsMoisChargesD.annee, x,
						(y + inc));
			} catch (NullPointerException e) {
			}
		}
		int i = 0;
		// For type 6, y has reached 20 and becomes 40 here, so the header box spans 4 to 58, the
		// column-title box 58 to 78, and y1, the top of the rows box, is 78; titles are drawn at
		// baseline 70, inside the second box.
		y = y + 20;
		// Encadrement pour identification entête
		d.drawRect(4, 4, 400, (y + 4 + 10));
		// Encadrement pour identification des articles
		int y1 = (4 + y + 10 + 4 + 20);
		d.drawRect(4, (4 + y + 10 + 4), 400, 20);
		try {
			x = 10;
			d.drawString("Nom " + Main.paramGeneraux.nomImpressionOperation, x,
					(y + inc));
		} catch (NullPointerException e) {
		}
		try {
			x = 200;
			d.drawString("Unités", lXd(x + 45, d, f, "Unités"), (y + inc));
		} catch (NullPointerException e) {
		}
		try {
			x = 300;
			d.drawString("Montants", lXd(x + 45, d, f, "Montants"), (y + inc));
		} catch (NullPointerException e) {
		}
		y = y + 20;
		// In that example rows start at baseline y + inc = 90 and step down by 10 pixels;
		// quantities and amounts are both right-aligned to x + 45.
		while (i < ImpCadreCotraitantsMoisChargesD.nbLignes) {
			try {
				x = 10;
				d.drawString(ImpCadreCotraitantsMoisChargesD.contTable[i][0], x,
						(y + inc));
			} catch (NullPointerException e) {
			}

			// Null and empty cells are skipped; the others are overwritten in the shared
			// contTable, so the next repaint parses this formatted text again.
			if ((ImpCadreCotraitantsMoisChargesD.contTable[i][1] != null)
					&& (!(ImpCadreCotraitantsMoisChargesD.contTable[i][1]
							.compareTo("") == 0)))
				ImpCadreCotraitantsMoisChargesD.contTable[i][1] = Decimale
						.format(texteVersDouble(ImpCadreCotraitantsMoisChargesD.contTable[i][1]));
			if ((ImpCadreCotraitantsMoisChargesD.contTable[i][2] != null)
					&& (!(ImpCadreCotraitantsMoisChargesD.contTable[i][2]
							.compareTo("") == 0)))
				ImpCadreCotraitantsMoisChargesD.contTable[i][2] = Monetaire
						.format(texteVersDouble(ImpCadreCotraitantsMoisChargesD.contTable[i][2]));

			try {
				x = 200;
				d.drawString(
						ImpCadreCotraitantsMoisChargesD.contTable[i][1],
						lXd(x + 45, d, f,
								ImpCadreCotraitantsMoisChargesD.contTable[i][1]),
						(y + inc));
			} catch (NullPointerException e) {
			}
			try {
				x = 300;
				d.drawString(
						ImpCadreCotraitantsMoisChargesD.contTable[i][2],
						lXd(x + 45, d, f,
								ImpCadreCotraitantsMoisChargesD.contTable[i][2]),
						(y + inc));
			} catch (NullPointerException e) {
			}
			y = y + 10;
			i = i + 1;
			// The last row gets an extra 10 pixels above it, which the closing box height below
			// takes into account.
			if (i == ImpCadreCotraitantsMoisChargesD.nbLignes - 1)
				y = y + 10;
		} // Fin while i < nbLignes
			// Encadrement pour identification des articles
		;
		// The rows box runs from y1 down to y + 30, 10 pixels below the last row's baseline; with
		// one row and the type 6 header that is 78 to 100 around a baseline of 90.
		d.drawRect(4, y1, 400, y - y1 + 30);
	}// Fin de la fonction public void paintComponent

}// Fin de la classe "impressionCOMoisD"
