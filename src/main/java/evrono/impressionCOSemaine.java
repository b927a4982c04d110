/*
 * Paints one page of a printed recap: a framed header, a framed column legend, and a framed table
 * of rows. The layout of each part is chosen by the report kind held in typeRecapitulatif. All
 * input comes from static fields: ImpCadreCotraitantsSemaine supplies the page number and count,
 * the row range, the string table contTable and the title values, and Main supplies modeHeures and
 * the paramGeneraux labels, so these must be set before each paint. paintComponent draws the
 * header block for the kind, then the legend, then each row of the range, using lX and lXd to
 * truncate and right-align cells. Numeric cells are parsed by texteVersDouble, reformatted and
 * written back into contTable, so a later paint of the same page re-parses text this class
 * formatted itself.
 */
package evrono;

import static evrono.ImpCadreCotraitantsSemaine.contTable;
import static evrono.ImpCadreCotraitantsSemaine.cotraitant;
import static evrono.ImpCadreCotraitantsSemaine.dateDebut;
import static evrono.ImpCadreCotraitantsSemaine.dateFin;
import static evrono.ImpCadreCotraitantsSemaine.nbLignes;
import static evrono.ImpCadreCotraitantsSemaine.nbLignesDebut;
import static evrono.ImpCadreCotraitantsSemaine.nbLignesFin;
import static evrono.ImpCadreCotraitantsSemaine.nbPages;
import static evrono.ImpCadreCotraitantsSemaine.noPage;
import static evrono.ImpCadreCotraitantsSemaine.salaire;
import static evrono.ImpCadreCotraitantsSemaine.semaine;
import static evrono.ImpCadreCotraitantsSemaine.typeRecapitulatif;
import static evrono.Main.modeHeures;
import static evrono.Main.paramGeneraux;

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

/**
 * A Swing panel that keeps no fields of its own: every paint depends only on the shared static
 * state read at paint time.
 */
class impressionCOSemaine extends JPanel {

	/**
	 * Returns the pixel width of s in font f as measured on d, cut down to an int. The truncation
	 * loops in paintComponent add a 5-pixel margin to this width and compare the sum against the
	 * column width.
	 */
	int lX(int x,Graphics2D d,Font f,String s) {
		FontMetrics fm = d.getFontMetrics(f);
		Rectangle2D rect = fm.getStringBounds(s, d);

		int textWidth = (int)(rect.getWidth());
		return textWidth;
		}
	/**
	 * Returns the x at which s must start so that it ends exactly at x: x minus the text width.
	 * For example, x = 340 and a 30-pixel string give 310. Every right-aligned number and kind 8
	 * and 9 legend label passes its column's right edge through here.
	 */
	int lXd(int x,Graphics2D d,Font f,String s) {
		FontMetrics fm = d.getFontMetrics(f);
		Rectangle2D rect = fm.getStringBounds(s, d);

		int textWidth = (int)(rect.getWidth());
		textWidth=x-textWidth;
		return textWidth;
		}

	/**
	 * Copies texte one character at a time, keeping everything except ordinary spaces (32),
	 * no-break spaces (160) and narrow no-break spaces (8239), which locale number formats can
	 * insert as grouping separators. Null or empty input gives an empty string. Example: "1 250,50
	 * €" written with ordinary spaces becomes "1250,50€".
	 */
	static String supprimeEspaces(String texte) {
		String texte2 = "";
	 	String texte1L = "";
	 	int i = 0;
		if (texte == null || texte.compareTo("") == 0)
	 		return texte2;
		for (i = 0;i < texte.length();i++) {
			texte1L = texte.substring(i,i+1);
			char cLettre = texte1L.charAt(0);
			int ascii = cLettre;
			if (texte1L.compareTo(" ") != 0
				 && ascii != 160 && ascii != 8239)
				texte2 = texte2 + texte1L;
			}
		return texte2;
		}

	/**
	 * Turns a displayed amount, hour count or percentage back into a double. It accepts what this
	 * class's DecimalFormat patterns produce as well as plain text in either decimal convention.
	 * It strips €, spaces and, when the locale decimal separator is present, the locale grouping
	 * separator, then a trailing € or %. It then tries Double.valueOf and, on failure, retries
	 * with commas and dots swapped. Null, empty or unparseable input gives 0. Example in a
	 * comma-decimal locale: "1 250,50 €" becomes "1250,50", fails, becomes "1250.50" and returns
	 * 1250.5.
	 */
	double texteVersDouble(String valeur) {
		double montant = 0.;
		if (valeur != null) {
			// Every € is removed when the first one sits after position 0, as in Monetaire output
			// such as "12,00 €".
			if (valeur.indexOf("€") > 0)
				valeur = valeur.replaceAll("€","");
			valeur = supprimeEspaces(valeur);
			// le séparateur des milliers du poste est ôté aussi, si le séparateur décimal du poste est présent : en anglais "1,250.00 €" se relit 1250, non 0
			DecimalFormatSymbols symboles = new DecimalFormatSymbols();
			// Without the locale decimal separator the grouping character is kept. For example,
			// "1,5" in a dot-decimal locale still reaches the swap below and is read as 1.5.
			if (valeur.indexOf(symboles.getDecimalSeparator()) >= 0)
				valeur = valeur.replace(String.valueOf(symboles.getGroupingSeparator()), "");
			if (valeur.length() > 0) {
				// Only the last character is checked. The space that pc writes before % is already
				// gone, so "12,50 %" arrives here as "12,50%" and loses its %.
				String texte = valeur.substring(valeur.length() - 1,valeur.length());
				if (texte.compareTo("€") == 0)
					valeur = valeur.substring(0,valeur.length() - 1);
				if (texte.compareTo("%") == 0)
					valeur = valeur.substring(0,valeur.length() - 1);
				}
			}
		// Null or now-empty text is read as zero rather than failing the parse.
		if (valeur == null)
			valeur = "0";
		if (valeur.length() == 0)
			valeur = "0";
		// heure keeps the cleaned text so the swap loop below works from it.
		String heure = valeur;
		try {
			// Succeeds directly for dot-decimal text such as "1250.50" or "12".
			montant = Double.valueOf(valeur.trim()).doubleValue();
			return montant;
			}
		catch (NumberFormatException ex) {
			}
		// échange des séparateurs décimaux et de milliers
		String heure2 = "";
		int d = 0;
		int f = 1;
			// Builds heure2 one character at a time with , and . exchanged, so "1250,50" becomes
			// "1250.50". The loop stops when heure2 is as long as heure.
			while (heure2.length() < heure.length()) {
				String lettre = heure.substring(d,f);
				if (lettre.compareTo(",") == 0)
					lettre = ".";
				else
				if (lettre.compareTo(".") == 0)
					lettre = ",";
				heure2 = heure2 + lettre;
				d++;
				f++;
				}
			try {
				montant = Double.valueOf(heure2.trim()).doubleValue();
				return montant;
				}
			catch (NumberFormatException ex) {
				}
		// Both attempts failed, so the value falls back to 0.
		montant = 0;
		return montant;
		}

	/**
	 * Draws the page in 9-point TimesRoman with a 0.5 stroke, with positions in pixels from the
	 * panel's top left. Text baselines are y + inc with inc = 30, and each header or table line
	 * adds 10 to y. drawString throws NullPointerException on a null string, so each draw of
	 * possibly null data sits in its own try: a null cell is skipped and the rest of the page
	 * still prints.
	 */
	@Override
	public void paintComponent(Graphics comp) {
		// For kinds 8 and 9, incrementX widens the header, legend and table frames to 767 and 772
		// pixels, because their columns end at x = 760.
		int typeRecap = typeRecapitulatif;
		int incrementX = 0;
		if (typeRecap == 8)
			incrementX = 360;
		if (typeRecap == 9)
			incrementX = 365;
		// These three formats use the default locale, so the separators they write, and that
		// texteVersDouble reads back, follow it. pc multiplies by 100 when formatting, which is
		// why values are divided by 100 before pc below.
		DecimalFormat Decimale = new DecimalFormat ("0.00");
		DecimalFormat Monetaire = new DecimalFormat ("###,###,##0.00 €");
		DecimalFormat pc = new DecimalFormat ("0.00 %");
		Graphics2D d = (Graphics2D) comp;

		int x=10;
		int y=10;
		int inc=30;
		String contenu="";

		Color c1=Color.gray;
		Color c2=Color.blue;

		d.setStroke(new BasicStroke(0.5f));
		Font f = new Font("TimesRoman",Font.PLAIN, 9);
		d.setFont(f);

		if (typeRecapitulatif == 1) {
			// Hebdomadaire cotraitant

			x=10;
			contenu = "Récapitulatif hebdomadaire des tâches par "
					+ paramGeneraux.nomImpressionCotraitant + " ("
					+ String.valueOf(noPage) + "/";
			contenu = contenu + String.valueOf(nbPages) + ")";

			d.drawString(contenu, x, y + inc);

			y += 20;
			x=10;
			d.drawString(paramGeneraux.nomImpressionCotraitant + " :", x, y + inc);
			x=100;
			// A null cotraitant or semaine leaves that value blank while its label still prints.
			try {d.drawString(cotraitant , x, y + inc);} catch (NullPointerException e) {}
			y += 10;
			x=10;
			d.drawString("Semaine :" , x, y + inc);
			x=100;
			try {d.drawString(semaine , x, y + inc);} catch (NullPointerException e) {}

			if (modeHeures) {
				y += 10;
				x=10;
				d.drawString("Taux horaire :" , x, y + inc);
				x=100;
				d.drawString(salaire + " €" , x, y + inc);
			}
			else {
				y += 10;
				x=10;
				d.drawString("Taux journalier :" , x, y + inc);
				x=100;
				d.drawString(salaire + " €", x, y + inc);
			}
		}


		// Kind 2 prints the same name and rate lines as kind 1, without the week, plus a period
		// line built from dateDebut and dateFin.
		if (typeRecapitulatif == 2) {
			// Tableau cotraitant sur une période
			x=10;
			contenu = "Récapitulatif des tâches par "
					+ paramGeneraux.nomImpressionCotraitant + " ("
					+ String.valueOf(noPage) + "/";
			contenu = contenu + String.valueOf(nbPages) + ")";

			d.drawString(contenu, x, y + inc);

			y += 20;
			x=10;
			d.drawString(paramGeneraux.nomImpressionCotraitant + " :", x, y + inc);
			x=100;
			d.drawString(cotraitant , x, y + inc);
			if (modeHeures) {
				y += 10;
				x=10;
				d.drawString("Taux horaire :" , x, y + inc);
				x=100;
				d.drawString(salaire + " €" , x, y + inc);
			}
			else {
				y += 10;
				x=10;
				d.drawString("Taux journalier :" , x, y + inc);
				x=100;
				d.drawString(salaire + " €", x, y + inc);
			}

			x=10;
			y += 10;
			contenu = "Du " + dateDebut + " au " + dateFin;
			d.drawString(contenu, x, y + inc);
		}

		// Kind 3 prints only a title and the period line, 10 pixels under it.
		if (typeRecapitulatif == 3) {
			// Tâches par opération sur une période
			x=10;
			contenu = "Récapitulatif des tâches par "
					+ paramGeneraux.nomImpressionOperation + " ("
					+ String.valueOf(noPage) + "/";
			contenu = contenu + String.valueOf(nbPages) + ")";

			d.drawString(contenu, x, y + inc);

			x=10;

			y += 10;
			contenu = "Du " + dateDebut + " au " + dateFin;
			d.drawString(contenu, x, y + inc);
		}

		// Kind 4 prints cotraitant under the operation label and semaine under the folder label,
		// followed by the period.
		if (typeRecapitulatif == 4) {
			// Cotraitants par opération-dossier
			x=10;
			contenu = "Récapitulatif des " + paramGeneraux.nomImpressionCotraitant
					+ "s - tâches par " + paramGeneraux.nomImpressionOperation
					+ "-" + paramGeneraux.nomImpressionDossier + "s (" + String.valueOf(noPage) + "/";
			contenu = contenu + String.valueOf(nbPages) + ")";

			d.drawString(contenu, x, y + inc);

			y += 20;
			x=10;
			d.drawString(paramGeneraux.nomImpressionOperation + " :", x, y + inc);
			x=100;
			d.drawString(cotraitant , x, y + inc);
			y += 10;
			x=10;
			d.drawString(paramGeneraux.nomImpressionDossier + " :", x, y + inc);
			x=100;
			d.drawString(semaine , x, y + inc);

			x=10;
			y += 10;
			contenu = "Du " + dateDebut + " au " + dateFin;
			d.drawString(contenu, x, y + inc);
		}
		// Kinds 5, 7, 8 and 9 print only a title line, so y stays at 10 and the header frame keeps
		// its smallest height.
		if (typeRecapitulatif == 5) {
			// Prévisionnel Opérations-Dossiers
			x=10;
			contenu = "Prévisionnel "
					+ paramGeneraux.nomImpressionOperation
					+ "s - "
					+ paramGeneraux.nomImpressionDossier
					+ "s ("
					+ String.valueOf(noPage) + "/";
			contenu = contenu + String.valueOf(nbPages) + ")";

			d.drawString(contenu, x, y + inc);
		}
		if (typeRecapitulatif == 7) {
			// Prévisionnel Opérations-Dossiers : coût total
			x=10;
			contenu = "Prévisionnel "
					+ paramGeneraux.nomImpressionOperation
					+ "s - " + paramGeneraux.nomImpressionDossier
					+ "s : COUT TOTAL ("
					+ String.valueOf(noPage) + "/";
			contenu = contenu + String.valueOf(nbPages) + ")";
			d.drawString(contenu, x, y + inc);
		}

		if (typeRecapitulatif == 8) {
			// Prévisionnel Opérations-Dossiers : coût total et marges
			x=10;
			contenu = "Prévisionnel "
					+ paramGeneraux.nomImpressionOperation
					+ "s - "
					+ paramGeneraux.nomImpressionDossier
					+ "s : COUT TOTAL + MARGES ("
					+ String.valueOf(noPage) + "/";
			contenu = contenu + String.valueOf(nbPages) + ")";

			d.drawString(contenu, x, y + inc);

		}
		if (typeRecapitulatif == 9) {
			// Prévisionnel Opérations-Dossiers : coût total, marges et taux
			x=10;
			contenu = "Prévisionnel "
					+ paramGeneraux.nomImpressionOperation
					+ "s - "
					+ paramGeneraux.nomImpressionDossier
					+ "s : COUT TOTAL + MARGES + TAUX A APPLIQUER ("
					+ String.valueOf(noPage) + "/";
			contenu = contenu + String.valueOf(nbPages) + ")";

			d.drawString(contenu, x, y + inc);
		}

		// Kind 10 prints a title and the period line.
		if (typeRecapitulatif == 10) {
			// Heures et montants par opération-dossier
			x=10;
			contenu = "Fiche des heures et montants par "
					+ paramGeneraux.nomImpressionOperation + "-"
					+ paramGeneraux.nomImpressionDossier + " ("
					+ String.valueOf(noPage) + "/";
			contenu = contenu + String.valueOf(nbPages) + ")";

			d.drawString(contenu, x, y + inc);

			x=10;
			y += 10;
			contenu = "Du " + dateDebut + " au " + dateFin;
			d.drawString(contenu, x, y + inc);
		}

		// Kind 11 prints cotraitant under the operation label and semaine under the folder label,
		// like kind 4, but with no period line.
		if (typeRecapitulatif == 11) {
			// Détails d'affectations par opération-dossier
			x=10;
			contenu = "Récapitulatif des détails d'affectations par "
					+ paramGeneraux.nomImpressionOperation + "-"
					+ paramGeneraux.nomImpressionDossier + " ("
					+ String.valueOf(noPage) + "/";
			contenu = contenu + String.valueOf(nbPages) + ")";

			d.drawString(contenu, x, y + inc);

			y += 20;
			x=10;
			d.drawString(paramGeneraux.nomImpressionOperation + " :", x, y + inc);
			x=100;
			d.drawString(cotraitant , x, y + inc);
			y += 10;
			x=10;
			d.drawString(paramGeneraux.nomImpressionDossier + " :", x, y + inc);
			x=100;
			d.drawString(semaine , x, y + inc);
		}

		// cadres de l'en-tête et de la légende
		y += 20;
		// The header frame spans from 4 to y + 18, and the legend frame starts 4 pixels below it
		// with a height of 20. Example for a title-only kind: y becomes 30, the header frame
		// covers 4 to 48, the legend frame covers 52 to 72, and legend text sits on baseline 60.
		d.drawRect(4,4,407 + incrementX,y + 4 + 10);
		d.drawRect(4,y + 4 + 10 + 4,407 + incrementX,20);

		// y1 is the top of the table frame, just under the legend frame.
		int y1 = y + 4 + 10 + 4 + 20;

		// table légende des colonnes
		if ((typeRecapitulatif == 1) || (typeRecapitulatif == 2)) {
			try {
				x=10;
				d.drawString(paramGeneraux.nomImpressionOperation , x, y + inc);
			}

			catch (NullPointerException e) {
			}

			try {
				x=130;
				d.drawString(paramGeneraux.nomImpressionDossier, x, y + inc);
			}

			catch (NullPointerException e) {
			}
			try {
				x=220;
				d.drawString("Tâches", x, y + inc);
			}

			catch (NullPointerException e) {
			}
			if (modeHeures) {
				try {
					x=290;
					d.drawString("Heures", x, y + inc);
				}

				catch (NullPointerException e) {
				}
				try {
					x=330;
					d.drawString("H.Sup", x, y + inc);
				}

				catch (NullPointerException e) {
				}
			}
			else {
				try {
					x=290;
					d.drawString("Jours", x, y + inc);
				}

				catch (NullPointerException e) {
				}
				try {
					x=330;
					// In day mode the overtime slot gets an empty label, so it stays blank.
					d.drawString("", x, y + inc);
				}

				catch (NullPointerException e) {
				}
			}

			try {
				x=360;
				d.drawString("Montant", x, y + inc);
			}

			catch (NullPointerException e) {
			}
		}

		// Kind 3 uses the kind 1 and 2 legend with the hours columns shifted 10 pixels left, to
		// 280 and 320.
		if (typeRecapitulatif == 3) {
			try {
				x=10;
				d.drawString(paramGeneraux.nomImpressionOperation , x, y + inc);
			}

			catch (NullPointerException e) {
			}

			try {
				x=130;
				d.drawString(paramGeneraux.nomImpressionDossier, x, y + inc);
			}

			catch (NullPointerException e) {
			}
			try {
				x=220;
				d.drawString("Tâches", x, y + inc);
			}

			catch (NullPointerException e) {
			}
			if (modeHeures) {
				try {
					x=280;
					d.drawString("Heures", x, y + inc);
				}

				catch (NullPointerException e) {
				}
				try {
					x=320;
					d.drawString("H.Sup", x, y + inc);
				}

				catch (NullPointerException e) {
				}
			}
			else {
				try {
					x=280;
					d.drawString("Jours", x, y + inc);
				}

				catch (NullPointerException e) {
				}
				try {
					x=320;
					d.drawString("", x, y + inc);
				}

				catch (NullPointerException e) {
				}
			}
			;

			try {
				x=360;
				d.drawString("Montant", x, y + inc);
			}

			catch (NullPointerException e) {
			}
		}

		// Kind 10 has wider name columns, with the folder at 150, and no task column.
		if (typeRecapitulatif == 10) {
			try {
				x=10;
				d.drawString(paramGeneraux.nomImpressionOperation , x, y + inc);
			}

			catch (NullPointerException e) {
			}

			try {
				x=150;
				d.drawString(paramGeneraux.nomImpressionDossier, x, y + inc);
			}

			catch (NullPointerException e) {
			}
			if (modeHeures) {
				try {
					x=300;
					d.drawString("Heures", x, y + inc);
				}

				catch (NullPointerException e) {
				}
			}
			else {
				try {
					x=300;
					d.drawString("Jours", x, y + inc);
				}

				catch (NullPointerException e) {
				}
			}

			try {
				x=360;
				d.drawString("Montant", x, y + inc);
			}

			catch (NullPointerException e) {
			}
		}

		// Kind 4 lists one cotraitant per row instead of operation and folder.
		if (typeRecapitulatif == 4) {
			try {
				x=10;
				d.drawString(paramGeneraux.nomImpressionCotraitant , x, y + inc);
			}

			catch (NullPointerException e) {
			}

			try {
				x=110;
				d.drawString("Tâches", x, y + inc);
			}

			catch (NullPointerException e) {
			}
			if (modeHeures) {
				try {
					x=210;
					d.drawString("Heures", x, y + inc);
				}

				catch (NullPointerException e) {
				}
				try {
					x=295;
					d.drawString("H. Sup", x, y + inc);
				}

				catch (NullPointerException e) {
				}
			}
			else {
				try {
					x=210;
					d.drawString("Jours", x, y + inc);
				}

				catch (NullPointerException e) {
				}
				try {
					x=295;
					d.drawString("", x, y + inc);
				}

				catch (NullPointerException e) {
				}
			}
			;

			try {
				x=370;
				d.drawString("Montant", x, y + inc);
			}

			catch (NullPointerException e) {
			}
		}

		// Kind 11 lists date, cotraitant, tasks, hours or days, and amount.
		if (typeRecapitulatif == 11) {
			try {
				x=10;
				d.drawString("Date", x, y + inc);
			}

			catch (NullPointerException e) {
			}

			try {
				x=130;
				d.drawString(paramGeneraux.nomImpressionCotraitant , x, y + inc);
			}

			catch (NullPointerException e) {
			}

			try {
				x=210;
				d.drawString("Tâches", x, y + inc);
			}

			catch (NullPointerException e) {
			}

			if (modeHeures) {
				try {
					x=280;
					d.drawString("Heures", x, y + inc);
				}

				catch (NullPointerException e) {
				}
			}
			else {
				try {
					x=280;
					d.drawString("Jours", x, y + inc);
				}

				catch (NullPointerException e) {
				}
			}

			try {
				x=360;
				d.drawString("Montant", x, y + inc);
			}

			catch (NullPointerException e) {
			}
		}

		// Kind 5 compares an estimate with the amount, showing the difference and its percentage.
		if (typeRecapitulatif == 5) {
			try {
				x=4;
				d.drawString(paramGeneraux.nomImpressionOperation , x, y + inc);
			}

			catch (NullPointerException e) {
			}

			try {
				x=125;
				d.drawString(paramGeneraux.nomImpressionDossier , x, y + inc);
			}

			catch (NullPointerException e) {
			}

			try {
				x=200;
				d.drawString("Estimation", x, y + inc);
			}

			catch (NullPointerException e) {
			}
			try {
				x=265;
				d.drawString("Montant", x, y + inc);
			}

			catch (NullPointerException e) {
			}
			try {
				x=340;
				d.drawString("Ecart", x, y + inc);
			}

			catch (NullPointerException e) {
			}
			try {
				x=400;
				d.drawString("%", x, y + inc);
			}

			catch (NullPointerException e) {
			}
		}
		// Kinds 6 and 12 share one layout; kind 12 labels the amount column "Heures" because its
		// values are written as plain numbers below.
		if (typeRecapitulatif == 6) {
			try {
				x=4;
				d.drawString(paramGeneraux.nomImpressionOperation , x, y + inc);
			}

			catch (NullPointerException e) {
			}

			try {
				x=104;
				d.drawString(paramGeneraux.nomImpressionDossier , x, y + inc);
			}

			catch (NullPointerException e) {
			}

			try {
				x=170;
				d.drawString("Tâches", x, y + inc);
			}

			catch (NullPointerException e) {
			}

			try {
				x=220;
				d.drawString("Estim.", x, y + inc);
			}

			catch (NullPointerException e) {
			}
			try {
				x=265;
				d.drawString("Montant", x, y + inc);
			}

			catch (NullPointerException e) {
			}
			try {
				x=340;
				d.drawString("Ecart", x, y + inc);
			}

			catch (NullPointerException e) {
			}
			try {
				x=400;
				d.drawString("%", x, y + inc);
			}

			catch (NullPointerException e) {
			}
		}
		
		if (typeRecapitulatif == 12) {
			try {
				x=4;
				d.drawString(paramGeneraux.nomImpressionOperation , x, y + inc);
			}

			catch (NullPointerException e) {
			}

			try {
				x=104;
				d.drawString(paramGeneraux.nomImpressionDossier , x, y + inc);
			}

			catch (NullPointerException e) {
			}

			try {
				x=170;
				d.drawString("Tâches", x, y + inc);
			}

			catch (NullPointerException e) {
			}

			try {
				x=220;
				d.drawString("Estim.", x, y + inc);
			}

			catch (NullPointerException e) {
			}
			try {
				x=265;
				d.drawString("  Heures", x, y + inc);
			}

			catch (NullPointerException e) {
			}
			try {
				x=340;
				d.drawString("Ecart", x, y + inc);
			}

			catch (NullPointerException e) {
			}
			try {
				x=400;
				d.drawString("%", x, y + inc);
			}

			catch (NullPointerException e) {
			}
		}

		// Kind 7 breaks the cost down into fixed part, variable part and the hour or day amount.
		if (typeRecapitulatif == 7) {
			try {
				x=4;
				d.drawString(paramGeneraux.nomImpressionOperation , x, y + inc);
			}

			catch (NullPointerException e) {
			}

			try {
				x=104;
				d.drawString(paramGeneraux.nomImpressionDossier , x, y + inc);
			}

			catch (NullPointerException e) {
			}
			try {
				x=170;
				d.drawString("Estima.", x, y + inc);
			}

			catch (NullPointerException e) {
			}
			try {
				x=220;
				d.drawString("Cfixes", x, y + inc);
			}

			catch (NullPointerException e) {
			}

			try {
				x=265;
				d.drawString("Cvaria", x, y + inc);
			}

			catch (NullPointerException e) {
			}
			if (modeHeures) {
				try {
					x=310;
					d.drawString("Montant H.", x, y + inc);
				}

				catch (NullPointerException e) {
				}
			}
			else {
				try {
					x=310;
					d.drawString("Montant J.", x, y + inc);
				}

				catch (NullPointerException e) {
				}
			}
			try {
				x=380;
				d.drawString("Coût", x, y + inc);
			}

			catch (NullPointerException e) {
			}

		}

		// Labels are right-aligned to x + 40, the same right edge the row loop uses for these
		// columns, with columns 60 pixels apart. Each width is measured on an upper-case spelling
		// of the label, so the drawn mixed-case text ends near x + 40 but not exactly at it.
		if (typeRecapitulatif == 8) {
			try {
				x=10;
				d.drawString(paramGeneraux.nomImpressionOperation , x, y + inc);
			}

			catch (NullPointerException e) {
			}

			try {
				x=150;
				d.drawString(paramGeneraux.nomImpressionDossier , x, y + inc);
			}

			catch (NullPointerException e) {
			}
			try {
				x=300;
				d.drawString("Estima.", lXd(x + 40,d,f,"ESTIMA."), y + inc);
			}

			catch (NullPointerException e) {
			}
			try {
				x=360;
				d.drawString("Ch.fixes", lXd(x + 40,d,f,"CH.FIXES"), y + inc);
			}

			catch (NullPointerException e) {
			}
			try {
				x=420;
				d.drawString("Ch.Varia", lXd(x + 40,d,f,"CH.VARIA"), y + inc);
			}

			catch (NullPointerException e) {
			}

			if (modeHeures) {
				try {
					x=480;
					d.drawString("Nb H.", lXd(x + 40,d,f,"NB H."), y + inc);
				}

				catch (NullPointerException e) {
				}
			}
			else {
				try {
					x=480;
					d.drawString("Nb J.", lXd(x + 40,d,f,"NB J."), y + inc);
				}

				catch (NullPointerException e) {
				}
			}
			try {
				x=540;
				d.drawString("Montant",lXd(x + 40,d,f,"MONTANT"), y + inc);
			}

			catch (NullPointerException e) {
			}
			try {
				x=600;
				d.drawString("Coût", lXd(x + 40,d,f,"COUT"), y + inc);
			}

			catch (NullPointerException e) {
			}
			try {
				x=660;
				d.drawString("Marge €",lXd(x + 40,d,f,"MARGE €"), y + inc);
			}

			catch (NullPointerException e) {
			}
			try {
				x=720;
				d.drawString("% Marge",lXd(x + 40,d,f,"% MARGE"), y + inc);
			}

			catch (NullPointerException e) {
			}

		}

		// Kind 9 uses the same scheme as kind 8, starting at 180 and adding contract and desired
		// rate columns up to 720.
		if (typeRecapitulatif == 9) {
			try {
				x=4;
				d.drawString(paramGeneraux.nomImpressionOperation , x, y + inc);
			}

			catch (NullPointerException e) {
			}

			try {
				x=90;
				d.drawString(paramGeneraux.nomImpressionDossier , x, y + inc);
			}

			catch (NullPointerException e) {
			}
			try {
				x=180;
				d.drawString("Estima.", lXd(x + 40,d,f,"ESTIMA."), y + inc);
			}

			catch (NullPointerException e) {
			}
			try {
				x=240;
				d.drawString("Ch.fixes", lXd(x + 40,d,f,"CH.FIXES"), y + inc);
			}

			catch (NullPointerException e) {
			}
			try {
				x=300;
				d.drawString("Ch.Varia", lXd(x + 40,d,f,"CH.VARIA"), y + inc);
			}

			catch (NullPointerException e) {
			}

			if (modeHeures) {
				try {
					x=360;
					d.drawString("Nb H.", lXd(x + 40,d,f,"NB H."), y + inc);
				}

				catch (NullPointerException e) {
				}
			}
			else {
				try {
					x=360;
					d.drawString("Nb J.", lXd(x + 40,d,f,"NB J."), y + inc);
				}

				catch (NullPointerException e) {
				}
			}
			try {
				x=420;
				d.drawString("Montant",lXd(x + 40,d,f,"MONTANT"), y + inc);
			}

			catch (NullPointerException e) {
			}
			try {
				x=480;
				d.drawString("Coût", lXd(x + 40,d,f,"COUT"), y + inc);
			}

			catch (NullPointerException e) {
			}
			try {
				x=540;
				d.drawString("Marge €",lXd(x + 40,d,f,"MARGE €"), y + inc);
			}

			catch (NullPointerException e) {
			}
			try {
				x=600;
				d.drawString("% Marge",lXd(x + 40,d,f,"% MARGE"), y + inc);
			}

			catch (NullPointerException e) {
			}
			try {
				x=660;
				d.drawString("% Contrat",lXd(x + 40,d,f,"% CONTRAT"), y + inc);
			}

			catch (NullPointerException e) {
			}
			try {
				x=720;
				d.drawString("% souhaité",lXd(x + 40,d,f,"% SOUHAITE"), y + inc);
			}

			catch (NullPointerException e) {
			}

		}

		// tableau

		int i=nbLignesDebut;

		// The first row's y is 20 pixels below the legend's y. Rows nbLignesDebut up to, but not
		// including, nbLignesFin form this page.
		y+=20;  // debut tableau

		while (i < nbLignesFin) {
			contenu="";
			// Columns 0 and 1 hold left-aligned names for every kind except 4, each cut to its
			// column width.
			if (typeRecapitulatif != 4) {
				// sauf cotraitant
				try {
					x=10;
					contenu=contTable[i][0];
					if (typeRecapitulatif == 5)
						x = 4;
					if (typeRecapitulatif == 6 || typeRecapitulatif == 12)
						x = 4;
					if (typeRecapitulatif == 7)
						x = 4;
					if (typeRecapitulatif == 8)
						x = 10;
					if (typeRecapitulatif == 9)
						x = 4;
					if (typeRecapitulatif < 5) {
						// Each loop drops the last character until the width plus 5 fits. For
						// kinds below 5 the limit is 120, so a name measuring 130 pixels is
						// shortened until it measures at most 115. An empty string measures 0 and
						// stops the loop at once.
						while ((lX(0,d,f,contenu) + 5 ) > 120)
							contenu = contenu.substring(0,contenu.length() - 1);
					}
					if (typeRecapitulatif == 5) {
						while ((lX(0,d,f,contenu) + 5 ) > 120)
							contenu = contenu.substring(0,contenu.length() - 1);
					}
					if (typeRecapitulatif == 6 || typeRecapitulatif == 12) {
						while ((lX(0,d,f,contenu) + 5 ) > 100)
							contenu = contenu.substring(0,contenu.length() - 1);
					}
					if (typeRecapitulatif == 7) {
						while ((lX(0,d,f,contenu) + 5 ) > 100)
							contenu = contenu.substring(0,contenu.length() - 1);
					}
					if (typeRecapitulatif == 8) {
						while ((lX(0,d,f,contenu) + 5 ) > 140)
							contenu = contenu.substring(0,contenu.length() - 1);
					}
					if (typeRecapitulatif == 9) {
						// Kind 9 packs eleven columns, so its first column gets the narrowest
						// limit, 86.
						while ((lX(0,d,f,contenu) + 5 ) > 86)
							contenu = contenu.substring(0,contenu.length() - 1);
					}
					if (typeRecapitulatif == 10) {
						while ((lX(0,d,f,contenu) + 5 ) > 140)
							contenu = contenu.substring(0,contenu.length() - 1);
					}
					d.drawString(contenu, x, y + inc);
				}

				catch (NullPointerException e) {  // pb null
				}

				try {
					x=130;
					contenu=contTable[i][1];
					if (typeRecapitulatif == 5)
						x = 125;
					if (typeRecapitulatif == 6 || typeRecapitulatif == 12)
						x = 104;
					if (typeRecapitulatif == 7)
						x = 104;
					if (typeRecapitulatif == 8)
						x = 150;
					if (typeRecapitulatif== 9)
						x = 90;
					if (typeRecapitulatif < 5) {
						while ((lX(0,d,f,contenu) + 5 ) > 90)
							contenu = contenu.substring(0,contenu.length() - 1);
					}
					if (typeRecapitulatif == 5) {
						while ((lX(0,d,f,contenu) + 5 ) > 85)
							contenu = contenu.substring(0,contenu.length() - 1);
					}
					if (typeRecapitulatif == 6 || typeRecapitulatif == 12) {
						while ((lX(0,d,f,contenu) + 5 ) > 60)
							contenu = contenu.substring(0,contenu.length() - 1);
					}
					if (typeRecapitulatif == 7) {
						while ((lX(0,d,f,contenu) + 5 ) > 60)
							contenu = contenu.substring(0,contenu.length() - 1);
					}
					if (typeRecapitulatif == 8) {
						while ((lX(0,d,f,contenu) + 5 ) > 160)
							contenu = contenu.substring(0,contenu.length() - 1);
					}
					if (typeRecapitulatif == 9) {
						while ((lX(0,d,f,contenu) + 5 ) > 90)
							contenu = contenu.substring(0,contenu.length() - 1);
					}
					if (typeRecapitulatif == 10) {
						// Kind 10 sets its own x here because the default of 130 would overlap its
						// wider first column.
						x = 150;
						while ((lX(0,d,f,contenu) + 5 ) > 140)
							contenu = contenu.substring(0,contenu.length() - 1);
					}
					d.drawString(contenu, x, y + inc);
				}

				catch (NullPointerException e) {  // pb null
				}
			}

			// Kind 4 draws the cotraitant in column 0 at x = 4 and column 1 at x = 104, limited to
			// 100 and 96 pixels.
			if (typeRecapitulatif == 4) {
				try {
					x=4;
					contenu = contTable[i][0];
					while ((lX(0,d,f,contenu) + 5 ) > 100)
					 contenu = contenu.substring(0,contenu.length() - 1);
					d.drawString(contenu, x, y + inc);
				}
				catch (NullPointerException e) {  // pb null
				}

				try {
					x = 104;
					contenu = contTable[i][1];
					while ((lX(0,d,f,contenu) + 5 ) > 96)
					 contenu = contenu.substring(0,contenu.length() - 1);
					d.drawString(contenu, x, y + inc);
				}
				catch (NullPointerException e) {  // pb null
				}
			}

			// Column 2 holds tasks or estimates. For kind 4 it is reformatted with Decimale, so a
			// null cell there prints as zero with two decimals.
			contenu=contTable[i][2];
			if (typeRecapitulatif == 4)
				contenu = Decimale.format(texteVersDouble(contenu));

			// Kinds 1 to 4 and kind 11 draw this column left-aligned at 220; the other kinds
			// handle it in their own blocks below.
			if (typeRecapitulatif < 5) {
				try {
					x=220;
					d.drawString(contenu, x, y + inc);
				}

				catch (NullPointerException e) { // pb null
				}
			}

			if (typeRecapitulatif == 11) {
				try {
					x=220;
					d.drawString(contenu, x, y + inc);
				}

				catch (NullPointerException e) { // pb null
				}
			}

			if (typeRecapitulatif == 5) {
				// Kind 5 shows the estimate as currency, right-aligned to 255.
				contenu = Monetaire.format(texteVersDouble(contenu));
				try {
					x=225;
					d.drawString(contenu, lXd(x + 30,d,f,contenu), y + inc);
				}

				catch (NullPointerException e) { // pb null
				}
			}

			if (typeRecapitulatif== 6 || typeRecapitulatif== 12) {
				try {
					x=170;
					d.drawString(contenu, x, y + inc);
				}

				catch (NullPointerException e) { // pb null
				}
			}

			if (typeRecapitulatif== 7) {
				try {
					x=170;
					d.drawString(contenu, x, y + inc);
				}

				catch (NullPointerException e) { // pb null
				}
			}

			if (typeRecapitulatif== 8) {
				// Kinds 8 and 9 show column 2 as currency, right-aligned to 340 and 220.
				contenu = Monetaire.format(texteVersDouble(contenu));
				try {
					x=300;
					d.drawString(contenu, lXd(x + 40,d,f,contenu), y + inc);
				}

				catch (NullPointerException e) { // pb null
				}
			}

			if (typeRecapitulatif== 9) {
				contenu = Monetaire.format(texteVersDouble(contenu));
				try {
					x=180;
					d.drawString(contenu, lXd(x + 40,d,f,contenu), y + inc);
				}

				catch (NullPointerException e) { // pb null
				}
			}
			// Kind 10 right-aligns column 2 to 330, under its hours or days label.
			if (typeRecapitulatif== 10) {
				try {
					x=290;
					d.drawString(contenu, lXd(x + 40,d,f,contenu), y + inc);
				}

				catch (NullPointerException e) { // pb null
				}
			}
			// Column 3 is reformatted in place: currency for kind 4, two decimals otherwise, with
			// blank cells left blank. Because the text is written back into contTable, the next
			// paint parses already formatted text; for example, "1 250,00 €" reads back as 1250.0
			// and formats the same again.
			if (typeRecapitulatif == 4) {
				if (contTable[i][3] == null  || contTable[i][3].compareTo("") == 0)
					;
				else
				  contTable[i][3] = Monetaire.format(texteVersDouble(contTable[i][3]));
			}
			else {
				if (contTable[i][3] == null  || contTable[i][3].compareTo("") == 0)
					;
				else
				  contTable[i][3] = Decimale.format(texteVersDouble(contTable[i][3]));
			}

			// Column 4 uses two decimals for kinds 1 to 3, String.valueOf of the parsed double for
			// kind 12 (for example "12.5"), and currency for all other kinds.
			if (typeRecapitulatif != 1 && typeRecapitulatif != 2 && typeRecapitulatif != 3){
				if (typeRecapitulatif != 12) {
					if (contTable[i][4] == null  || contTable[i][4].compareTo("") == 0)
						;
					else
						contTable[i][4] = Monetaire.format(texteVersDouble(contTable[i][4]));
				}
				else {
					if (contTable[i][4] == null  || contTable[i][4].compareTo("") == 0)
						;
					else
						contTable[i][4] = String.valueOf(texteVersDouble(contTable[i][4]));
				}
			}
			else {
				if (contTable[i][4] == null  || contTable[i][4].compareTo("") == 0)
					;
				else
				  contTable[i][4] = Decimale.format(texteVersDouble(contTable[i][4]));
			}

			// Column 3 is right-aligned to x + incremementX: 320 for kinds 1, 2, 4 and 11; 310 for
			// kind 3; 250 for kinds 6, 7 and 12; 400 for kinds 8 and 10; and 280 for kind 9. Kinds
			// 8, 9 and 10 reformat it as currency, replacing the two-decimal text written above.
			// Kind 5 does not draw this column.
			try {
				x=290;
				int incremementX = 30;
				if (typeRecap == 3)
					x = 280;
				if (typeRecap == 5) {
					x = 220;
				}
				if (typeRecap == 6 || typeRecap == 12)
					x = 220;
				if (typeRecap == 7)
					x = 220;
				if (typeRecap == 8) {
					x = 360;
					incremementX = 40;
					contenu = Monetaire.format(texteVersDouble(contTable[i][3]));
					contTable[i][3] = contenu;
				}
				if (typeRecap == 9) {
					x = 240;
					incremementX = 40;
					contenu = Monetaire.format(texteVersDouble(contTable[i][3]));
					contTable[i][3] = contenu;
				}
				if (typeRecap == 10) {
					x = 360;
					incremementX = 40;
					contenu = Monetaire.format(texteVersDouble(contTable[i][3]));
					contTable[i][3] = contenu;
				}

				if (typeRecap != 5)
					d.drawString(contTable[i][3], lXd(x + incremementX,d,f,contTable[i][3]), y + inc);
			}

			catch (NullPointerException e) { // pb null
			}
			// Column 4 is right-aligned to x + 40: 400 by default (kinds 4, 10 and 11), 350 for
			// kinds 1 and 2, 340 for kinds 3 and 9, 310 for kinds 5, 6 and 12, 300 for kind 7, and
			// 460 for kind 8.
			try {
				x=360;
				if (typeRecapitulatif== 1 || typeRecapitulatif== 2)
					x=310;
				if (typeRecapitulatif== 3)
					x=300;
				if (typeRecapitulatif== 5) {
					x=270;
				}
				if (typeRecapitulatif== 6  || typeRecapitulatif== 12)
					x=270;
				if (typeRecapitulatif== 7)
					x=260;
				if (typeRecapitulatif== 8)
					x=420;
				if (typeRecapitulatif== 9)
					x=300;
				d.drawString(contTable[i][4], lXd(x + 40,d,f,contTable[i][4]), y + inc);
			}

			catch (NullPointerException e) { // pb null
			}

			// Kinds 1 to 3 show column 5 as a currency amount, right-aligned to 390 under Montant.
			if (typeRecapitulatif== 1 || typeRecapitulatif== 2 || typeRecapitulatif== 3) {
				try {
					x = 360;
					if (contTable[i][5] == null  || contTable[i][5].compareTo("") == 0)
						;
					else
					  contTable[i][5] = Monetaire.format(texteVersDouble(contTable[i][5]));
					d.drawString(contTable[i][5], lXd(x + 30,d,f,contTable[i][5]), y + inc);
				}

				catch (NullPointerException e) { // pb null
				}
			}

			// Kind 5 shows the difference ending at 370 and the percentage ending at 410.
			// Percentages are stored as plain numbers such as 12.5; dividing by 100 cancels pc's
			// own multiplication by 100, giving "12.50 %" in a dot-decimal locale. On the next
			// paint the trailing % is stripped and 12.50 read back, so the text stays the same.
			if (typeRecapitulatif== 5) {
				try {
					x = 340;
					if (contTable[i][5] == null  || contTable[i][5].compareTo("") == 0)
						;
					else
					  contTable[i][5] = Monetaire.format(texteVersDouble(contTable[i][5]));
					d.drawString(contTable[i][5], lXd(x + 30,d,f,contTable[i][5]), y + inc);
				}

				catch (NullPointerException e) { // pb null
				}
				try {
					x = 370;
					if (contTable[i][6] == null  || contTable[i][6].compareTo("") == 0)
						;
					else
					  contTable[i][6] = pc.format(texteVersDouble(contTable[i][6]) / 100);
					d.drawString(contTable[i][6], lXd(x + 40,d,f,contTable[i][6]), y + inc);
				}

				catch (NullPointerException e) { // pb null
				}
			}

			// Kind 6 shows the difference as currency and the rate as a percentage, in the same
			// positions as kind 5 but from columns 6 and 7.
			if (typeRecapitulatif== 6) {
				try {
					x = 340;
					if (contTable[i][6] == null  || contTable[i][6].compareTo("") == 0)
						;
					else
					  contTable[i][6] = Monetaire.format(texteVersDouble(contTable[i][6]));
					d.drawString(contTable[i][6], lXd(x + 30,d,f,contTable[i][6]), y + inc);
				}

				catch (NullPointerException e) { // pb null
				}
				try {
					x = 370;
					if (contTable[i][7] == null  || contTable[i][7].compareTo("") == 0)
						;
					else
					  contTable[i][7] = pc.format(texteVersDouble(contTable[i][7]) / 100);
					d.drawString(contTable[i][7], lXd(x + 40,d,f,contTable[i][7]), y + inc);
				}

				catch (NullPointerException e) { // pb null
				}
			}
			// Kind 12 shows the difference as plain double text rather than currency, because its
			// values are hours.
			if (typeRecapitulatif== 12) {
				try {
					x = 340;
					if (contTable[i][6] == null  || contTable[i][6].compareTo("") == 0)
						;
					else
					  contTable[i][6] = String.valueOf(texteVersDouble(contTable[i][6]));
					d.drawString(contTable[i][6], lXd(x + 30,d,f,contTable[i][6]), y + inc);
				}

				catch (NullPointerException e) { // pb null
				}
				try {
					x = 370;
					if (contTable[i][7] == null  || contTable[i][7].compareTo("") == 0)
						;
					else
					  contTable[i][7] = pc.format(texteVersDouble(contTable[i][7]) / 100);
					d.drawString(contTable[i][7], lXd(x + 40,d,f,contTable[i][7]), y + inc);
				}

				catch (NullPointerException e) { // pb null
				}
			}

			// Kind 7 shows columns 6 and 7 both as currency, ending at 365 and 410.
			if (typeRecapitulatif== 7) {
				try {
					x = 335;
					if (contTable[i][6] == null  || contTable[i][6].compareTo("") == 0)
						;
					else
					  contTable[i][6] = Monetaire.format(texteVersDouble(contTable[i][6]));
					d.drawString(contTable[i][6], lXd(x + 30,d,f,contTable[i][6]), y + inc);
				}

				catch (NullPointerException e) { // pb null
				}
				try {
					x = 370;
					if (contTable[i][7] == null  || contTable[i][7].compareTo("") == 0)
						;
					else
					  contTable[i][7] = Monetaire.format(texteVersDouble(contTable[i][7]));
					d.drawString(contTable[i][7], lXd(x + 40,d,f,contTable[i][7]), y + inc);
				}

				catch (NullPointerException e) { // pb null
				}
			}

			// Kind 8 draws the hour or day count as stored, ending at 520. It then shows amount,
			// cost and margin as currency ending at 580, 640 and 700, and the margin rate as a
			// percentage ending at 760.
			if (typeRecapitulatif== 8) {
				try {
					x = 480;
					if (contTable[i][5] == null  || contTable[i][5].compareTo("") == 0)
						;
					else
					  contTable[i][5] = contTable[i][5];
					d.drawString(contTable[i][5], lXd(x + 40,d,f,contTable[i][5]), y + inc);
				}

				catch (NullPointerException e) { // pb null
				}
				try {
					x = 540;
					if (contTable[i][6] == null  || contTable[i][6].compareTo("") == 0)
						;
					else
					  contTable[i][6] = Monetaire.format(texteVersDouble(contTable[i][6]));
					d.drawString(contTable[i][6], lXd(x + 40,d,f,contTable[i][6]), y + inc);
				}

				catch (NullPointerException e) { // pb null
				}
				try {
					x = 600;
					if (contTable[i][7] == null  || contTable[i][7].compareTo("") == 0)
						;
					else
					  contTable[i][7] = Monetaire.format(texteVersDouble(contTable[i][7]));
					d.drawString(contTable[i][7], lXd(x + 40,d,f,contTable[i][7]), y + inc);
				}

				catch (NullPointerException e) { // pb null
				}

				try {
					x = 660;
					if (contTable[i][8] == null  || contTable[i][8].compareTo("") == 0)
						;
					else
					  contTable[i][8] = Monetaire.format(texteVersDouble(contTable[i][8]));
					d.drawString(contTable[i][8], lXd(x + 40,d,f,contTable[i][8]), y + inc);
				}

				catch (NullPointerException e) { // pb null
				}
				try {
					x = 720;
					if (contTable[i][9] == null  || contTable[i][9].compareTo("") == 0)
						;
					else
					  contTable[i][9] = pc.format(texteVersDouble(contTable[i][9]) / 100);
					d.drawString(contTable[i][9], lXd(x + 40,d,f,contTable[i][9]), y + inc);
				}

				catch (NullPointerException e) { // pb null
				}
			}
			// Kind 9 draws the count ending at 400; amount, cost and margin as currency ending at
			// 460, 520 and 580; and three percentages ending at 640, 700 and 760.
			if (typeRecapitulatif== 9) {
				try {
					x = 360;
					if (contTable[i][5] == null  || contTable[i][5].compareTo("") == 0)
						;
					else
					  contTable[i][5] = contTable[i][5];
					d.drawString(contTable[i][5], lXd(x + 40,d,f,contTable[i][5]), y + inc);
				}

				catch (NullPointerException e) { // pb null
				}
				try {
					x = 420;
					if (contTable[i][6] == null  || contTable[i][6].compareTo("") == 0)
						;
					else
					  contTable[i][6] = Monetaire.format(texteVersDouble(contTable[i][6]));
					d.drawString(contTable[i][6], lXd(x + 40,d,f,contTable[i][6]), y + inc);
				}

				catch (NullPointerException e) { // pb null
				}
				try {
					x = 480;
					if (contTable[i][7] == null  || contTable[i][7].compareTo("") == 0)
						;
					else
					  contTable[i][7] = Monetaire.format(texteVersDouble(contTable[i][7]));
					d.drawString(contTable[i][7], lXd(x + 40,d,f,contTable[i][7]), y + inc);
				}

				catch (NullPointerException e) { // pb null
				}
				try {
					x = 540;
					if (contTable[i][8] == null  || contTable[i][8].compareTo("") == 0)
						;
					else
					  contTable[i][8] = Monetaire.format(texteVersDouble(contTable[i][8]));
					d.drawString(contTable[i][8], lXd(x + 40,d,f,contTable[i][8]), y + inc);
				}

				catch (NullPointerException e) { // pb null
				}
				try {
					x = 600;
					if (contTable[i][9] == null  || contTable[i][9].compareTo("") == 0)
						;
					else
					  contTable[i][9] = pc.format(texteVersDouble(contTable[i][9]) / 100);
					d.drawString(contTable[i][9], lXd(x + 40,d,f,contTable[i][9]), y + inc);
				}

				catch (NullPointerException e) { // pb null
				}
				try {
					x = 660;
					if (contTable[i][10] == null  || contTable[i][10].compareTo("") == 0)
						;
					else
					  contTable[i][10] = pc.format(texteVersDouble(contTable[i][10]) / 100);
					d.drawString(contTable[i][10], lXd(x + 40,d,f,contTable[i][10]), y + inc);
				}

				catch (NullPointerException e) { // pb null
				}
				try {
					x = 720;
					if (contTable[i][11] == null  || contTable[i][11].compareTo("") == 0)
						;
					else
					  contTable[i][11] = pc.format(texteVersDouble(contTable[i][11]) / 100);
					d.drawString(contTable[i][11], lXd(x + 40,d,f,contTable[i][11]), y + inc);
				}

				catch (NullPointerException e) { // pb null
				}
			}

			// Each row takes 10 pixels.
			y+=10;

			i++;
			// When the next row is index nbLignes - 1, the last row of the whole table, an extra
			// 10 pixels separate it from the rows above. If this page's range ends there, the gap
			// only lengthens the frame.
			if (i == (nbLignes-1))
				y+= 10;
		}

		// The table frame runs from y1 down to 10 pixels below the last row's baseline, with the
		// same width as the header and legend frames.
		d.drawRect(4,y1,407+incrementX,y-y1+30);

		}  // fin paintComponent

	}
