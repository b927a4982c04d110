/*
 * Draws one page of a yearly summary table on a Swing panel. All of its content comes from static
 * fields of ImpCadreCotraitantsAnnee and from Main. paintComponent scales the drawing and writes a
 * header whose layout depends on typeRecapitulatif. It then draws a column header and the rows
 * contTable[nbLignesDebut] up to, but not including, contTable[nbLignesFin]. Before they are
 * drawn, count and amount cells are parsed by texteVersDouble and written back into the shared
 * table already formatted, so later repaints parse formatted text again.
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

@SuppressWarnings("serial")
class impressionCOAnnee extends JPanel {

	/**
	 * Returns the x at which texte must start so that its right edge lands on xDroite, measured in
	 * police on this graphics context; the width is truncated to an int. Example: text 22.6 units
	 * wide with xDroite 295 gives 295 - 22 = 273.
	 */
	int lXd(int xDroite, Graphics2D g, Font police, String texte) {
		// récupère une instance de la FontMetrics correspondant à police
		 FontMetrics fm = g.getFontMetrics(police);
		 // calcule la largeur de la chaîne
		 Rectangle2D rect = fm.getStringBounds(texte, g);
		 int textWidth = (int)(rect.getWidth());
		 textWidth = xDroite - textWidth;
		 return textWidth;	
	}

	/**
	 * Copies texte one character at a time, dropping the ordinary space and the no-break spaces
	 * U+00A0 (160) and U+202F (8239) that locale number formats can use as grouping marks. Null or
	 * empty input returns an empty string, never null.
	 */
	static String supprimeEspaces(String texte) {
		String texte2 = "";
		String texte1L = "";
		int ascii = 0;
		char cLettre = 'A';
		if (texte != null) {
			if (texte.compareTo("") != 0) {
				for (int i=0;i < texte.length();i++) {
					texte1L = texte.substring(i, i + 1);
					cLettre = texte1L.charAt(0);
					ascii = (int) cLettre;
					if (texte1L.compareTo(" ") != 0) {
						if (ascii != 160 && ascii != 8239) {
							texte2 = texte2 + texte1L;
						}
					}
				}
			}
		}
		return texte2;
	}

	/**
	 * Reads a count or amount that may carry grouping spaces, a trailing euro sign and a comma or
	 * a point as decimal mark; text still unreadable after both attempts gives 0.0. Example with a
	 * French default locale: "1 250,50 €" becomes "1250,50€", the euro sign is cut to leave
	 * "1250,50", Double.valueOf rejects the comma, and the swapped "1250.50" gives 1250.5.
	 */
	double texteVersDouble(String valeur) {
		valeur = supprimeEspaces(valeur);
		// le séparateur des milliers du poste est ôté aussi : en anglais "1,250.00 €" se relit 1250, non 0
		DecimalFormatSymbols symboles = new DecimalFormatSymbols();
		// Grouping marks are removed only when the local decimal mark is present, so in an English
		// locale "1,5" keeps its comma and is read as 1.5 through the swap below rather than as
		// 15.
		if (valeur.indexOf(symboles.getDecimalSeparator()) >= 0) {
			valeur = valeur.replace(String.valueOf(symboles.getGroupingSeparator()), "");
		}
		// The length test avoids a substring on empty text, which a null or all-space input
		// produces and which becomes "0" below.
		String texte = valeur.length() > 0 ? valeur.substring(valeur.length() - 1, valeur.length()) : "";
		if (texte.compareTo("\u20ac") == 0) {
			valeur = valeur.substring(0, valeur.length() - 1);
		}
		double montant = 0.00;
		if (valeur == null) {
			valeur = "0";
		}
		if (valeur.length() == 0) {
			valeur = "0";
		}
		String heure = valeur;
		try {
			montant = Double.valueOf(valeur.trim()).doubleValue();
		} catch (java.lang.NumberFormatException ex){
			// nouvel essai en inversant virgules et points
			String heure2 = "";
			int debut = 0;
			int fin = 1;
			String lettre = "";
			// Builds heure2 with every comma turned into a point and every point into a comma, one
			// character per pass, so "12,5" is retried as "12.5".
			while (heure2.length() < heure.length()) {
				lettre = heure.substring(debut, fin);
				if (lettre.compareTo(",") == 0) {
					lettre = ".";
				} else {
					if (lettre.compareTo(".") == 0) {
						lettre = ",";
					}
				}
				heure2 = heure2 + lettre;
				debut = debut + 1;
				fin = fin + 1;
			}
			try {
				montant = Double.valueOf(heure2.trim()).doubleValue();
			} catch (java.lang.NumberFormatException ex2){
				montant = 0.00;
			}
		}
		// sortie de la fonction de conversion
		return montant;
	}

	
	/**
	 * Everything is laid out in unscaled units inside a frame 400 wide starting at x = 4. Apart
	 * from the title, every text baseline is y + inc, so inc = 30 shifts all the header and row
	 * text down.
	 */
	@Override
	public void paintComponent(Graphics graphique) {
		DecimalFormat Decimale = new  DecimalFormat("0.00");
		DecimalFormat Monetaire = new  DecimalFormat("###,###,##0.00 \u20ac");
		Graphics2D g = (Graphics2D) graphique;
		int inc = 30;
		g.scale(ImpCadreCotraitantsAnnee.largeurEchelle, ImpCadreCotraitantsAnnee.hauteurEchelle);
		Color c1 = Color.gray;
		Color c2 = Color.blue;
		g.setStroke(new BasicStroke(0.5f));
		Font police = new Font("TimesRoman", Font.PLAIN, 9);
		g.setFont(police);
		// titre principal
		int x = 10;
		int y = 10;
		int iTypeRecapitulatif = ImpCadreCotraitantsAnnee.typeRecapitulatif;
		if (iTypeRecapitulatif == 1) {
			// Type 1 always shows the page number. Here y grows from 10 to 50. A
			// NullPointerException, for example from a null cotraitant, abandons the rest of this
			// header, but the table below is still drawn.
			try {
				x = 10;
				String contenu = "Récapitulatif " + Main.paramGeneraux.nomImpressionOperation;
				contenu += "s par " + Main.paramGeneraux.nomImpressionCotraitant;
				contenu += " et par année";
				contenu = contenu + " (" + String.valueOf(ImpCadreCotraitantsAnnee.noPage) + "/" + String.valueOf(ImpCadreCotraitantsAnnee.nbPages) + ")";
				g.drawString(contenu, x, y + inc - 10);
				// explications
				y = y + 20;
				x = 10;
				g.drawString(Main.paramGeneraux.nomImpressionCotraitant + " :", x, y + inc);
				x = 100;
				g.drawString(ImpCadreCotraitantsAnnee.cotraitant, x, y + inc);
				y = y + 10;
				x = 10;
				g.drawString("Annee :", x, y + inc);
				x = 100;
				g.drawString(ImpCadreCotraitantsAnnee.annee, x, y + inc);
				if (Main.modeHeures) {
					y = y + 10;
					x = 10;
					g.drawString("Taux horaire :", x, y + inc);
					x = 100;
					g.drawString(ImpCadreCotraitantsAnnee.salaire + " \u20ac", x, y + inc);
				} else {
					y = y + 10;
					x = 10;
					g.drawString("Taux journalier :", x, y + inc);
					x = 100;
					g.drawString(ImpCadreCotraitantsAnnee.salaire + " \u20ac", x, y + inc);
				}
			} catch (java.lang.NullPointerException e) {
			}
		}
		// Types 2 and 3 add the page number only when the table has more than 45 lines. Each of
		// them moves y only to 20.
		if (iTypeRecapitulatif == 2) {
			try {
				x = 10;
				String contenu = "Récapitulatif " + Main.paramGeneraux.nomImpressionOperation;
				contenu += "s par mois tous " + Main.paramGeneraux.nomImpressionCotraitant + "s confondus";
				if (ImpCadreCotraitantsAnnee.nbLignes > 45) {
					contenu = contenu + " (" + String.valueOf(ImpCadreCotraitantsAnnee.noPage) + "/" + String.valueOf(ImpCadreCotraitantsAnnee.nbPages) + ")";
				}
				g.drawString(contenu, x, y + inc - 10);
				// explications
				y = y + 10;
				x = 10;
				g.drawString("Mois :", x, y + inc);
				x = 100;
				g.drawString(ImpCadreCotraitantsAnnee.mois, x, y + inc);
				x = 160;
				g.drawString(ImpCadreCotraitantsAnnee.annee, x, y + inc);
			} catch (java.lang.NullPointerException e) {
			}
		}
		if (iTypeRecapitulatif == 3) {
			try {
				x = 10;
				String contenu = "Récapitulatif annuel des " + Main.paramGeneraux.nomImpressionOperation + "s";
				if (ImpCadreCotraitantsAnnee.nbLignes > 45) {
					contenu = contenu + " (" + String.valueOf(ImpCadreCotraitantsAnnee.noPage) + "/" + String.valueOf(ImpCadreCotraitantsAnnee.nbPages) + ")";
				}
				g.drawString(contenu, x, y + inc - 10);
				// explications
				y = y + 10;
				x = 10;
				g.drawString("Année :", x, y + inc);
				x = 100;
				g.drawString(ImpCadreCotraitantsAnnee.annee, x, y + inc);
			} catch (java.lang.NullPointerException e) {
			}
		}
		// Worked example for type 3: y becomes 40, the header box spans 4 to 58, the column header
		// box spans 62 to 82, y1 = 82, the column titles sit on baseline 70, and the first row
		// sits on baseline 90.
		int i = ImpCadreCotraitantsAnnee.nbLignesDebut;
		y = y + 20;
		g.drawRect(4, 4, 400, y + 4 + 10);
		g.drawRect(4, y + 4 + 10 + 4, 400, 20);
		int y1 = y + 4 + 10 + 4 + 20;
		// sous-titre
		x = 10;
		try {
			g.drawString("Nom " + Main.paramGeneraux.nomImpressionOperation, x, y + inc);
		} catch (java.lang.NullPointerException e) {
		}
		if (Main.modeHeures) {
			x = 270;
			try {
				g.drawString("Nb Heures", x, y + inc);
			} catch (java.lang.NullPointerException e) {
			}
		} else {
			x = 270;
			try {
				g.drawString("Nb Jours", x, y + inc);
			} catch (java.lang.NullPointerException e) {
			}
		}
		x = 365;
		try {
			g.drawString("Montant", x, y + inc);
		} catch (java.lang.NullPointerException e) {
		}
		// lignes du tableau
		y = y + 20;
		int nbMax = 0;
		nbMax = ImpCadreCotraitantsAnnee.nbLignesFin;
		// Each row is drawn 10 units below the previous one. The final frame drawn after the loop
		// runs from y1 to y + 30, enough to hold the last baseline.
		while (i < nbMax) {
			x = 10;
			try {
				g.drawString(ImpCadreCotraitantsAnnee.contTable[i][0], x, y + inc);
			} catch (java.lang.NullPointerException e) {
			}
			// formatage des nombres
			if (ImpCadreCotraitantsAnnee.contTable[i][1] != null && ImpCadreCotraitantsAnnee.contTable[i][1].compareTo("") != 0) {
				ImpCadreCotraitantsAnnee.contTable[i][1] = Decimale.format(texteVersDouble(ImpCadreCotraitantsAnnee.contTable[i][1]));
			}
			if (ImpCadreCotraitantsAnnee.contTable[i][2] != null && ImpCadreCotraitantsAnnee.contTable[i][2].compareTo("") != 0) {
				ImpCadreCotraitantsAnnee.contTable[i][2] = Monetaire.format(texteVersDouble(ImpCadreCotraitantsAnnee.contTable[i][2]));
			}
			x = 250;
			try {
				// Counts are right-aligned on x = 295 and amounts on x = 400. A null cell throws
				// inside lXd or drawString, is caught, and leaves that cell blank.
				g.drawString(ImpCadreCotraitantsAnnee.contTable[i][1], lXd(x + 45, g, police, ImpCadreCotraitantsAnnee.contTable[i][1]), y + inc);
			} catch (java.lang.NullPointerException e) {
			}
			x = 360;
			try {
				g.drawString(ImpCadreCotraitantsAnnee.contTable[i][2], lXd(x + 40, g, police, ImpCadreCotraitantsAnnee.contTable[i][2]), y + inc);
			} catch (java.lang.NullPointerException e) {
			}
			y = y + 10;
			i++;
			// Because i has already been incremented, the extra 10 units fall just before the
			// table's very last row, index nbLignes - 1, setting that row apart.
			if (i == ImpCadreCotraitantsAnnee.nbLignes - 1) {
			y = y + 10;
			}
		}
		// cadre des lignes du tableau
		g.drawRect(4, y1, 400, y - y1 + 30);
	}
}
