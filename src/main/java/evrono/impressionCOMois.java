/*
 * Draws one page of a monthly summary table on a Swing panel. It reads its content from static
 * fields of ImpCadreCotraitantsMois and from Main. The header differs by typeRecapitulatif: type 1
 * shows one month and year with the rate, type 2 shows one month and year, and type 3 shows annee
 * and annee2 together. Rows from nbLignesDebut to nbLignesFin are drawn with a name, a count and
 * an amount. The count and amount cells are rewritten in the shared contTable in their formatted
 * form during each paint.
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
class impressionCOMois extends JPanel {
	/**
	 * Subtracts the truncated string width from xDroite to get the start x for right alignment.
	 * Example: an amount 41.9 units wide aligned on 400 starts at 359.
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
	 * Keeps every character of texte except the space, U+00A0 and U+202F. Because null input
	 * returns "" rather than null, texteVersDouble can call indexOf on the result.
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
	 * Returns 0.0 for empty input and for text that parses neither as written nor with its commas
	 * and points swapped. Example with an English default locale: "1,250.00 €" drops its spaces
	 * and its comma to give "1250.00€", loses the euro sign to give "1250.00", and parses on the
	 * first attempt as 1250.0.
	 */
	double texteVersDouble(String valeur) {
		valeur = supprimeEspaces(valeur);
		// le séparateur des milliers du poste est ôté aussi : en anglais "1,250.00 €" se relit 1250, non 0
		// seulement si le séparateur décimal du poste figure aussi dans le montant
		DecimalFormatSymbols symboles = new DecimalFormatSymbols();
		if (valeur.indexOf(symboles.getDecimalSeparator()) >= 0) {
			valeur = valeur.replace(String.valueOf(symboles.getGroupingSeparator()), "");
		}
		// The last character is tested alone, so a euro sign anywhere else in the text is kept and
		// makes both parse attempts fail.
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
			// heure has the same length as heure2 will have, so the loop runs exactly once per
			// character. The swap lets a comma decimal such as "7,5" hours be read as 7.5.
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
	 * The scale factors come from ImpCadreCotraitantsMois and apply to every drawing call after
	 * this line. Font and stroke are set once, so all text is 9-point and every frame is drawn
	 * with a 0.5 line.
	 */
	@Override
	public void paintComponent(Graphics graphique) {
		DecimalFormat Decimale = new  DecimalFormat("0.00");
		DecimalFormat Monetaire = new  DecimalFormat("###,###,##0.00 \u20ac");
		Graphics2D g = (Graphics2D) graphique;
		int inc = 30;
		g.scale(ImpCadreCotraitantsMois.largeurEchelle, ImpCadreCotraitantsMois.hauteurEchelle);
		Color c1 = Color.gray;
		Color c2 = Color.blue;
		g.setStroke(new BasicStroke(0.5f));
		Font police = new Font("TimesRoman", Font.PLAIN, 9);
		g.setFont(police);
		// titre principal
		int x = 10;
		int y = 10;
		// The type 1 header puts the month at x = 100 and the year at x = 160 on the same line.
		// Starting from y = 10, its lines move y to 30, 40 and then 50, the rate line being
		// labelled hourly or daily by Main.modeHeures.
		if (ImpCadreCotraitantsMois.typeRecapitulatif == 1) {
			try {
				x = 10;
				String contenu = "Récapitulatif " + Main.paramGeneraux.nomImpressionOperation;
				contenu += "s par " + Main.paramGeneraux.nomImpressionCotraitant;
				contenu += " et par mois";
				contenu = contenu + " (" + String.valueOf(ImpCadreCotraitantsMois.noPage) + "/" + String.valueOf(ImpCadreCotraitantsMois.nbPages) + ")";
				g.drawString(contenu, x, y + inc - 10);
				// explications
				y = y + 20;
				x = 10;
				g.drawString(Main.paramGeneraux.nomImpressionCotraitant + " :", x, y + inc);
				x = 100;
				g.drawString(ImpCadreCotraitantsMois.cotraitant, x, y + inc);
				y = y + 10;
				x = 10;
				g.drawString("Mois :", x, y + inc);
				x = 100;
				g.drawString(ImpCadreCotraitantsMois.mois, x, y + inc);
				x = 160;
				g.drawString(ImpCadreCotraitantsMois.annee, x, y + inc);
				if (Main.modeHeures) {
					y = y + 10;
					x = 10;
					g.drawString("Taux horaire :", x, y + inc);
					x = 100;
					g.drawString(ImpCadreCotraitantsMois.salaire + " \u20ac", x, y + inc);
				} else {
					y = y + 10;
					x = 10;
					g.drawString("Taux journalier :", x, y + inc);
					x = 100;
					g.drawString(ImpCadreCotraitantsMois.salaire + " \u20ac", x, y + inc);
				}
			} catch (java.lang.NullPointerException e) {
			}
		}
		if (ImpCadreCotraitantsMois.typeRecapitulatif == 2) {
			try {
				x = 10;
				String contenu = "Récapitulatif " + Main.paramGeneraux.nomImpressionOperation;
				contenu += "s par mois tous " + Main.paramGeneraux.nomImpressionCotraitant + "s confondus";
				// With 45 lines or fewer, the title has no page number.
				if (ImpCadreCotraitantsMois.nbLignes > 45) {
					contenu = contenu + " (" + String.valueOf(ImpCadreCotraitantsMois.noPage) + "/" + String.valueOf(ImpCadreCotraitantsMois.nbPages) + ")";
				}
				g.drawString(contenu, x, y + inc - 10);
				// explications
				y = y + 10;
				x = 10;
				g.drawString("Mois :", x, y + inc);
				x = 100;
				g.drawString(ImpCadreCotraitantsMois.mois, x, y + inc);
				x = 160;
				g.drawString(ImpCadreCotraitantsMois.annee, x, y + inc);
			} catch (java.lang.NullPointerException e) {
			}
		}
		if (ImpCadreCotraitantsMois.typeRecapitulatif == 3) {
			try {
				x = 10;
				String contenu = "Récapitulatif annuel des " + Main.paramGeneraux.nomImpressionOperation + "s";
				if (ImpCadreCotraitantsMois.nbLignes > 45) {
					contenu = contenu + " (" + String.valueOf(ImpCadreCotraitantsMois.noPage) + "/" + String.valueOf(ImpCadreCotraitantsMois.nbPages) + ")";
				}
				g.drawString(contenu, x, y + inc - 10);
				// explications
				y = y + 10;
				x = 10;
				g.drawString("Année(s) :", x, y + inc);
				x = 100;
				// The two years are joined with one space. A null annee2 is printed as the text
				// "null", because string concatenation does not throw.
				g.drawString(ImpCadreCotraitantsMois.annee + " " + ImpCadreCotraitantsMois.annee2, x, y + inc);
			} catch (java.lang.NullPointerException e) {
			}
		}
		// For type 1, y is 50 here and becomes 70. The header box is then 84 tall, the column
		// header box spans 92 to 112, and the first row's baseline is 120.
		int i = ImpCadreCotraitantsMois.nbLignesDebut;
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
		nbMax = ImpCadreCotraitantsMois.nbLignesFin;
		// If nbLignesFin is not greater than nbLignesDebut, no rows are drawn and the frame keeps
		// its minimum height of 30.
		while (i < nbMax) {
			x = 10;
			try {
				g.drawString(ImpCadreCotraitantsMois.contTable[i][0], x, y + inc);
			} catch (java.lang.NullPointerException e) {
			}
			// formatage des nombres
			if (ImpCadreCotraitantsMois.contTable[i][1] != null && ImpCadreCotraitantsMois.contTable[i][1].compareTo("") != 0) {
				ImpCadreCotraitantsMois.contTable[i][1] = Decimale.format(texteVersDouble(ImpCadreCotraitantsMois.contTable[i][1]));
			}
			if (ImpCadreCotraitantsMois.contTable[i][2] != null && ImpCadreCotraitantsMois.contTable[i][2].compareTo("") != 0) {
				ImpCadreCotraitantsMois.contTable[i][2] = Monetaire.format(texteVersDouble(ImpCadreCotraitantsMois.contTable[i][2]));
			}
			x = 250;
			try {
				// The count column ends at 250 + 45 = 295 and the amount column at 360 + 40 = 400,
				// matching the right side of the frames.
				g.drawString(ImpCadreCotraitantsMois.contTable[i][1], lXd(x + 45, g, police, ImpCadreCotraitantsMois.contTable[i][1]), y + inc);
			} catch (java.lang.NullPointerException e) {
			}
			x = 360;
			try {
				g.drawString(ImpCadreCotraitantsMois.contTable[i][2], lXd(x + 40, g, police, ImpCadreCotraitantsMois.contTable[i][2]), y + inc);
			} catch (java.lang.NullPointerException e) {
			}
			y = y + 10;
			i++;
			// Only the table's last row, index nbLignes - 1, gets the doubled 20-unit spacing
			// before it. That happens only on the page whose range includes it.
			if (i == ImpCadreCotraitantsMois.nbLignes - 1) {
			y = y + 10;
			}
		}
		// cadre des lignes du tableau
		g.drawRect(4, y1, 400, y - y1 + 30);
	}
}
