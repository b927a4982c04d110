/*
 * Paints the second page of a printed recap on a Swing panel, reading everything from static
 * fields of ImpCadreCotraitantsMois2 and Main.paramGeneraux. paintComponent first draws a header
 * chosen by typeRecapitulatif (1, 2 or 3; any other value draws none), then column titles, then
 * the rows of contTable from index 46 up to nbLignes. Each quantity and amount cell is parsed with
 * texteVersDouble, reformatted and written back into the shared table before lXd right-aligns it,
 * so every repaint re-parses the text the previous repaint produced.
 */
package evrono;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import javax.swing.JPanel;

class impressionCOMois2 extends JPanel {
	/**
	 * Returns the x at which s must start so that, drawn in font f, it ends at x; with x = 245 and
	 * a string 30 pixels wide the result is 215.
	 */
	int lXd(int x, Graphics2D d, Font f, String s) {
		FontMetrics fm = d.getFontMetrics(f);
		Rectangle2D rect = fm.getStringBounds(s, d);
		int textWidth = (int) (rect.getWidth());
		textWidth = x - textWidth;
		return textWidth;

	};

	/**
	 * Copies every character except the ordinary space and the characters with codes 160 and 8239;
	 * null and empty input both give an empty string.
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
	 * Turns a cell's text into a number: spaces are stripped, one trailing € is dropped and empty
	 * text counts as 0, then up to three parse attempts follow, ending at 0.0 rather than
	 * throwing.
	 */
	double texteVersDouble(String valeur) {
		valeur = supprimeEspaces(valeur);
		// The length check keeps substring from failing on the empty string that supprimeEspaces
		// returns for null or empty input.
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
			// Text such as "1234.50" succeeds here; "1234,50 €" arrives as "1234,50", fails, and
			// is read as 1234.5 by the swapped retry below.
			montant = Double.valueOf(valeur.trim()).doubleValue();
			return montant;
		} catch (NumberFormatException ex) {
			// Inverse les virgules et les points puis réessaie
			String heure2 = "";
			int d = 0;
			int f = 1;
			// Swaps commas and dots one character at a time, so "12,50" becomes "12.50" and
			// parses. If the swapped text still fails, the locale's grouping separator is dropped
			// and its decimal separator read as a dot; if that fails too, the result is 0.0.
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
				try {
					DecimalFormatSymbols symboles = new DecimalFormatSymbols();
					// This last attempt starts again from the unswapped text held in heure.
					String sansGroupes = heure
							.replace(String.valueOf(symboles.getGroupingSeparator()), "")
							.replace(symboles.getDecimalSeparator(), '.');
					montant = Double.valueOf(sansGroupes.trim()).doubleValue();
					return montant;
				} catch (NumberFormatException ex3) {
					montant = 0.0;
					return montant;
				}
			}
		}
	}

	public void paintComponent(Graphics comp) {
		;
		// Decimale gives two decimals for quantities; Monetaire adds grouping and a trailing €,
		// producing text that texteVersDouble has to read back on the next repaint.
		DecimalFormat Decimale = new DecimalFormat("0.00");
		DecimalFormat Monetaire = new DecimalFormat("###,###,##0.00 €");
		Graphics2D d = (Graphics2D) comp;
		int x;
		int y = 10;
		// Text baselines sit at y + inc; each header line adds 10 to y and each gap between blocks
		// adds 20.
		int inc = 30;
		Color c1 = Color.gray;
		Color c2 = Color.blue;
		d.setStroke(new BasicStroke(0.5f));
		Font f = new Font("TimesRoman", Font.PLAIN, 9);
		d.setFont(f);
		if (ImpCadreCotraitantsMois2.typeRecapitulatif == 1) {
			// Graphics.drawString throws NullPointerException on a null string, so a missing name
			// ends this block early; the y increments already made still apply and shift
			// everything drawn below.
			try {
				x = 10;
				d.drawString("Récapitulatif "
						+ Main.paramGeneraux.nomImpressionOperation + "s par "
						+ Main.paramGeneraux.nomImpressionCotraitant
						+ " et par mois (2/2)", x, (y + inc));

				y = y + 20;
				x = 10;
				d.drawString(Main.paramGeneraux.nomImpressionCotraitant + " :",
						x, (y + inc));
				x = 100;
				d.drawString(ImpCadreCotraitantsMois2.cotraitant, x, (y + inc));
				y = y + 10;
				x = 10;
				d.drawString("Mois :", x, (y + inc));
				x = 100;
				d.drawString(ImpCadreCotraitantsMois2.mois, x, (y + inc));
				// The rate label follows the same hours-or-days mode as the "Nb Heures" / "Nb
				// Jours" column title.
				if (Main.modeHeures == true) {
					y = y + 10;
					x = 10;
					d.drawString("Taux horaire :", x, (y + inc));
					x = 100;
					d.drawString(ImpCadreCotraitantsMois2.salaire + " €", x,
							(y + inc));
				} else {
					y = y + 10;
					x = 10;
					d.drawString("Taux journalier :", x, (y + inc));
					x = 100;
					d.drawString(ImpCadreCotraitantsMois2.salaire + " €", x,
							(y + inc));
				}
			} catch (NullPointerException e) {
			}
		}
		if (ImpCadreCotraitantsMois2.typeRecapitulatif == 2) {
			try {
				x = 10;
				d.drawString("Récapitulatif "
						+ Main.paramGeneraux.nomImpressionOperation
						+ "s par mois tous "
						+ Main.paramGeneraux.nomImpressionCotraitant
						+ "s confondus (2/2)", x, (y + inc));

				y = y + 10;
				x = 10;
				d.drawString("Mois :", x, (y + inc));
				x = 100;
				d.drawString(ImpCadreCotraitantsMois2.mois, x, (y + inc));
			} catch (NullPointerException e) {
			}
		}
		if (ImpCadreCotraitantsMois2.typeRecapitulatif == 3) {
			try {
				x = 10;
				d.drawString("Récapitulatif annuel des "
						+ Main.paramGeneraux.nomImpressionOperation + "s (2/2)",
						x, (y + inc));
				y = y + 10;
				x = 10;
				d.drawString("Année :", x, (y + inc));
				x = 100;
				d.drawString(ImpCadreCotraitantsMois2.annee, x, (y + inc));
			} catch (NullPointerException e) {
			}
		}
		// Cette page reprend le tableau à partir de la ligne 46
		int i = 46;
		y = y + 20;
		try {
			x = 10;
			d.drawString("Nom " + Main.paramGeneraux.nomImpressionOperation, x,
					(y + inc));
		} catch (NullPointerException e) {
		}
		if (Main.modeHeures == true) {
			try {
				x = 200;
				d.drawString("Nb Heures", x, (y + inc));
			} catch (NullPointerException e) {
			}
		} else {
			try {
				x = 200;
				d.drawString("Nb Jours", x, (y + inc));
			} catch (NullPointerException e) {
			}
		}
		try {
			x = 300;
			d.drawString("Montant", x, (y + inc));
		} catch (NullPointerException e) {
		}
		y = y + 20;
		// One row per pass: name at x = 10, quantity right-aligned to 245, amount right-aligned to
		// 340, each row 10 pixels below the previous one.
		while (i < ImpCadreCotraitantsMois2.nbLignes) {
			try {
				x = 10;
				d.drawString(ImpCadreCotraitantsMois2.contTable[i][0], x,
						(y + inc));
			} catch (NullPointerException e) {
			}

			// Null and empty cells are left as they are; the others are replaced in the shared
			// contTable itself, not in a local copy.
			if ((ImpCadreCotraitantsMois2.contTable[i][1] != null)
					&& (!(ImpCadreCotraitantsMois2.contTable[i][1]
							.compareTo("") == 0)))
				ImpCadreCotraitantsMois2.contTable[i][1] = Decimale
						.format(texteVersDouble(ImpCadreCotraitantsMois2.contTable[i][1]));
			if ((ImpCadreCotraitantsMois2.contTable[i][2] != null)
					&& (!(ImpCadreCotraitantsMois2.contTable[i][2]
							.compareTo("") == 0)))
				ImpCadreCotraitantsMois2.contTable[i][2] = Monetaire
						.format(texteVersDouble(ImpCadreCotraitantsMois2.contTable[i][2]));

			try {
				x = 200;
				d.drawString(
						ImpCadreCotraitantsMois2.contTable[i][1],
						lXd(x + 45, d, f, ImpCadreCotraitantsMois2.contTable[i][1]),
						(y + inc));
			} catch (NullPointerException e) {
			}
			try {
				x = 300;
				d.drawString(
						ImpCadreCotraitantsMois2.contTable[i][2],
						lXd(x + 40, d, f, ImpCadreCotraitantsMois2.contTable[i][2]),
						(y + inc));
			} catch (NullPointerException e) {
			}
			y = y + 10;
			i = i + 1;
			// When the next row is the last one, it is pushed a further 10 pixels down, leaving a
			// blank line before it.
			if (i == ImpCadreCotraitantsMois2.nbLignes - 1)
				y = y + 10;
		} // Fin while i < nbLignes
	}// Fin de la fonction public void paintComponent

}// Fin de la classe "impressionCOMois2"
