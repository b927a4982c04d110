/*
 * Paints one page of a printed task summary onto a Swing panel, reading everything from static
 * fields of ImpCadreCotraitantsSemaine3, ImpCadreCotraitantsSemaine and Main. paintComponent draws
 * a header block chosen by typeRecapitulatif, then column headings, then the rows of contTable
 * from nbLignesDebut up to nbLignesFin. lX and lXd measure text so names are cut to their column
 * and figures end at a fixed right edge. texteVersDouble turns cell text back into numbers before
 * it is reformatted. Those static fields must be filled before painting, and painting writes
 * reformatted text back into columns 3 and 4 of the shared table.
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

class impressionCOSemaine3 extends JPanel
{
  
    /**
     * Returns the pixel width of s in font f, rounded down; x is not used. The row loop compares
     * it with column widths to shorten text.
     */
    int lX(int x,Graphics2D d,Font f,String s)
    {
	FontMetrics fm = d.getFontMetrics(f);
	Rectangle2D rect = fm.getStringBounds(s, d);
	int textWidth = (int)(rect.getWidth());
	return(textWidth);
    }

    // Abscisse de départ pour aligner le texte à droite sur x
    int lXd(int x,Graphics2D d,Font f,String s)
    {
	FontMetrics fm = d.getFontMetrics(f);
	Rectangle2D rect = fm.getStringBounds(s, d);
	int textWidth = (int)(rect.getWidth());
	// Subtracting the width gives a start so the text ends exactly at x: with x 320 and a 40-pixel
	// string, drawing starts at 280.
	textWidth = x-textWidth;
	return(textWidth);
    }

	/**
	 * Copies texte one character at a time, keeping all but the plain space and two other space
	 * code points; null or empty gives an empty string, so callers never get null back.
	 */
	static String supprimeEspaces(String texte)
	{
		String texte2 = "";
		String texte1L = "";
		int ascii;
		char cLettre;
		if (texte == null || texte.compareTo("") == 0)
		{
			return(texte2);
		}
		else
		{
			for (int i=0;i < texte.length();i++)
			{
				texte1L = texte.substring(i,i+1);
				cLettre = texte1L.charAt(0);
				ascii = cLettre;
				if (!(texte1L.compareTo(" ")==0 || ascii == 160 || ascii == 8239)) texte2 = texte2 + texte1L;
			}
			return(texte2);
		}
	}

	/**
	 * Reads a number from cell text, tolerating spaces, a trailing euro sign and either decimal
	 * mark. With a comma as the local decimal mark, "1 250,00 €" becomes "1250,00€", then
	 * "1250,00", fails the first parse, is swapped to "1250.00" and yields 1250.0.
	 */
	double texteVersDouble(String valeur)
	{
		double montant = 0;
		String texte = "";
		int f;
		int d;
		String heure;
		String heure2;
		String lettre;
		// Stripping first also removes the grouping spaces that the Monetaire pattern writes, so a
		// cell already formatted by an earlier paint can be read again.
		valeur = supprimeEspaces(valeur);
		if (valeur != null && valeur.length() > 0)
		{
			// le séparateur des milliers du poste est ôté, si le séparateur décimal du poste est présent : en anglais "1,250.00 €" se relit 1250, non 0
			if (valeur.indexOf(new DecimalFormatSymbols().getDecimalSeparator()) >= 0) valeur = valeur.replace(String.valueOf(new DecimalFormatSymbols().getGroupingSeparator()), "");
			texte = valeur.substring(valeur.length()-1,valeur.length());
			if (texte.compareTo("€") == 0) valeur = valeur.substring(0,valeur.length()-1);
		}
		if (valeur == null) valeur = "0";
		// Empty input, including text made only of spaces, is read as 0.
		if (valeur.length() == 0) valeur = "0";
		heure = valeur;
		try
		{
			// First try uses Java's own number syntax, with a dot as the decimal point.
			montant = Double.valueOf(valeur.trim()).doubleValue();
			return(montant);
		}
		catch(NumberFormatException ex)
		{
			heure2 = "";
			d = 0;
			f = 1;
			// Builds heure2 with every comma and dot exchanged; each pass adds one character, so
			// the loop ends when heure2 matches heure in length.
			while (heure2.length() < heure.length())
			{
				lettre = heure.substring(d,f);
				if (lettre.compareTo(",") == 0)
				{
					lettre = ".";
				}
				else if (lettre.compareTo(".") == 0)
				{
					lettre = ",";
				}
				heure2 = heure2 + lettre;
				d++;
				f++;
			}
			try
			{
				montant = Double.valueOf(heure2.trim()).doubleValue();
				return(montant);
			}
			catch(NumberFormatException ex2)
			{
				// Text still unreadable after the swap, such as "1.250,00", counts as 0 instead of
				// breaking the paint.
				montant = 0;
				return(montant);
			}
		}
	}

	@Override
	public void paintComponent(Graphics comp)
	{
		DecimalFormat Decimale = new DecimalFormat("0.00");
		// Amount columns use this pattern, which adds grouping and a euro suffix; Decimale is used
		// for hours, days and type 4 task counts.
		DecimalFormat Monetaire = new DecimalFormat("###,###,##0.00 €");
	  	Graphics2D d = (Graphics2D) comp;
		int x;
		// Every line is drawn at y + inc, so the first header baseline is at 40 pixels; y advances
		// 20 between blocks and 10 between lines.
		int y = 10;
		int inc = 30;
        Color c1 = Color.gray;
        Color c2 = Color.blue;
		d.setStroke(new BasicStroke(0.5f));
		Font f = new Font("TimesRoman",Font.PLAIN,9);
		d.setFont(f);
		// Types 1 and 2 show the co-contractor and rate, type 1 also the week; type 3 shows only a
		// title; type 4 shows operation and file, reusing the cotraitant and semaine fields for
		// them.
		if (ImpCadreCotraitantsSemaine3.typeRecapitulatif == 1)
		{
			x = 10;
			d.drawString("Récapitulatif hebdomadaire des tâches par " + Main.paramGeneraux.nomImpressionCotraitant + " (" + String.valueOf(ImpCadreCotraitantsSemaine3.noPage) + "/" + String.valueOf(ImpCadreCotraitantsSemaine3.nbPages) + ")",x,y+inc);
			y += 20;
			x  = 10;
			d.drawString(Main.paramGeneraux.nomImpressionCotraitant + " :",x,y+inc);
			x  = 100;
			d.drawString(ImpCadreCotraitantsSemaine3.cotraitant,x,y+inc);
			y += 10;
			x  = 10;
			d. drawString("Semaine :",x,y+inc);
			x  = 100;
		  	d.drawString(ImpCadreCotraitantsSemaine3.semaine,x,y + inc);
			if (Main.modeHeures) 
			{
				y += 10;
				x  = 10;
				d. drawString("Taux horaire :",x,y+inc);
				x  = 100;
		  		d.drawString(String.valueOf(ImpCadreCotraitantsSemaine3.salaire) + " €",x,y + inc);
			}
			else
			{
				y += 10;
				x  = 10;
				d. drawString("Taux journalier :",x,y+inc);
				x  = 100;
		  		d.drawString(String.valueOf(ImpCadreCotraitantsSemaine3.salaire) + " €",x,y + inc);
			}
		}
		if (ImpCadreCotraitantsSemaine3.typeRecapitulatif == 2)
		{
			x = 10;
			d.drawString("Récapitulatif des tâches par " + Main.paramGeneraux.nomImpressionCotraitant + " (" + String.valueOf(ImpCadreCotraitantsSemaine3.noPage) + "/" + String.valueOf(ImpCadreCotraitantsSemaine3.nbPages) + ")",x,y+inc);
			y += 20;
			x  = 10;
			d.drawString(Main.paramGeneraux.nomImpressionCotraitant + " :",x,y+inc);
			x  = 100;
			d.drawString(ImpCadreCotraitantsSemaine3.cotraitant,x,y+inc);
			if (Main.modeHeures) 
			{
				y += 10;
				x  = 10;
				d. drawString("Taux horaire :",x,y+inc);
				x  = 100;
		  		d.drawString(String.valueOf(ImpCadreCotraitantsSemaine3.salaire) + " €",x,y + inc);
			}
			else
			{
				y += 10;
				x  = 10;
				d. drawString("Taux journalier :",x,y+inc);
				x  = 100;
		  		d.drawString(String.valueOf(ImpCadreCotraitantsSemaine3.salaire) + " €",x,y + inc);
			}
		}
		if (ImpCadreCotraitantsSemaine3.typeRecapitulatif == 3)
		{
			x = 10;
			d.drawString("Récapitulatif des tâches par " + Main.paramGeneraux.nomImpressionOperation + " (" + String.valueOf(ImpCadreCotraitantsSemaine3.noPage) + "/" + String.valueOf(ImpCadreCotraitantsSemaine3.nbPages) + ")",x,y+inc);
		}
		if (ImpCadreCotraitantsSemaine3.typeRecapitulatif == 4)
		{
			x = 10;
			d.drawString("Récapitulatif des " + Main.paramGeneraux.nomImpressionCotraitant + "s-tâches par " + Main.paramGeneraux.nomImpressionOperation + "s-dossiers (" + String.valueOf(ImpCadreCotraitantsSemaine3.noPage) + "/" + String.valueOf(ImpCadreCotraitantsSemaine3.nbPages) + ")",x,y+inc);
			y += 20;
			x  = 10;
			d.drawString(Main.paramGeneraux.nomImpressionOperation + " :",x,y+inc);
			x  = 100;
			d.drawString(ImpCadreCotraitantsSemaine3.cotraitant,x,y+inc);
			y += 10;
			x  = 10;
			d.drawString(Main.paramGeneraux.nomImpressionDossier + " :",x,y+inc);
			x  = 100;
			d.drawString(ImpCadreCotraitantsSemaine3.semaine,x,y+inc);
		}
		if (ImpCadreCotraitantsSemaine.typeRecapitulatif == 5)
		{
			x = 10;
			String contenu = "";
			contenu = "Prévisionnel " + Main.paramGeneraux.nomImpressionOperation + "s - dossiers (3/";
			contenu = contenu + String.valueOf(ImpCadreCotraitantsSemaine.nbPages)+")";
			d.drawString(contenu,x,y+inc);
		}
		// Column headings: types below 4 place columns at 10, 130, 220, 290 and 360; type 4 drops
		// the file column and shifts the rest left. drawString throws NullPointerException on a
		// null label, and each catch just skips that label.
		y += 20;
		if (ImpCadreCotraitantsSemaine.typeRecapitulatif < 4)
		{
			try {
				x = 10;
				d.drawString(Main.paramGeneraux.nomImpressionOperation,x,y + inc);
			}
			catch (java.lang.NullPointerException e) {}
			try {
				x = 130;
				d.drawString(Main.paramGeneraux.nomImpressionDossier,x,y + inc);
			}
			catch (java.lang.NullPointerException e) {}
			try {
				x = 220;
				d.drawString("Tâches",x,y + inc);
			}
			catch (java.lang.NullPointerException e) {}
			if (Main.modeHeures)
			{	
				try {
					x = 290;
					d.drawString("Heures",x,y + inc);
				}
				catch (java.lang.NullPointerException e) {}
			}
			else
			{
				try {
					x = 290;
					d.drawString("Jours",x,y + inc);
				}
				catch (java.lang.NullPointerException e) {}
			}
			try {
				x = 360;
				d.drawString("Montant",x,y + inc);
			}
			catch (java.lang.NullPointerException e) {}
		}
		if (ImpCadreCotraitantsSemaine.typeRecapitulatif == 4)
		{
			try {
				x = 10;
				d.drawString(Main.paramGeneraux.nomImpressionCotraitant,x,y + inc);
			}
			catch (java.lang.NullPointerException e) {}
			try {
				x = 130;
				d.drawString("Tâches",x,y + inc);
			}
			catch (java.lang.NullPointerException e) {}
			if (Main.modeHeures)
			{	
				try {
					x = 220;
					d.drawString("Heures",x,y + inc);
				}
				catch (java.lang.NullPointerException e) {}
			}
			else
			{
				try {
					x = 220;
					d.drawString("Jours",x,y + inc);
				}
				catch (java.lang.NullPointerException e) {}
			}
			try {
				x = 290;
				d.drawString("Montant",x,y + inc);
			}
			catch (java.lang.NullPointerException e) {}
		}
		if (ImpCadreCotraitantsSemaine.typeRecapitulatif == 5)
		{
			try {
				x = 10;
				d.drawString(Main.paramGeneraux.nomImpressionOperation,x,y + inc);
			}
			catch (java.lang.NullPointerException e) {}
			try {
				x = 130;
				d.drawString(Main.paramGeneraux.nomImpressionDossier,x,y + inc);
			}
			catch (java.lang.NullPointerException e) {}
			try {
					x = 220;
					d.drawString("Estimation",x,y + inc);
			}
			catch (java.lang.NullPointerException e) {}
			if (Main.modeHeures)
			{	
				try {
					x = 290;
					d.drawString("Heures",x,y + inc);
				}
				catch (java.lang.NullPointerException e) {}
			}
			else
			{
				try {
					x = 290;
					d.drawString("Jours",x,y + inc);
				}
				catch (java.lang.NullPointerException e) {}
			}
			try {
				x = 360;
				d.drawString("Montant",x,y + inc);
			}
			catch (java.lang.NullPointerException e) {}
		}
		// Draws rows nbLignesDebut up to but excluding nbLignesFin, one per 10 pixels.
		int i = ImpCadreCotraitantsSemaine3.nbLignesDebut;
		String contenu="";
		y += 20;
		while(i < ImpCadreCotraitantsSemaine3.nbLignesFin)
		{
			contenu="";
			try {
				x = 10;
			  	// Characters are cut from the end until the width plus 5 pixels fits 120, the gap
			  	// before the column at 130; a NullPointerException, as from a null cell, skips the
			  	// cell.
			  	contenu = ImpCadreCotraitantsSemaine3.contTable[i][0];
				while (lX(0,d,f,contenu) + 5 > 120) contenu = contenu.substring(0,contenu.length()-1);
		  		d.drawString(contenu,x,y + inc);
			}
			catch (java.lang.NullPointerException e) {}
			try {
				x = 130;
			  	// Same cut for the second column, limited to 90 pixels before the column at 220.
			  	contenu = ImpCadreCotraitantsSemaine3.contTable[i][1];
				while (lX(0,d,f,contenu) + 5 > 90) contenu = contenu.substring(0,contenu.length()-1);
		  		d.drawString(contenu,x,y + inc);
			}
			catch (java.lang.NullPointerException e) {}
			// Column 2 is drawn left-aligned for types below 5; type 4 first rewrites it with two
			// decimals, so "3,5" or "3.5" both come out with two decimal digits.
			contenu = ImpCadreCotraitantsSemaine3.contTable[i][2];
			if (ImpCadreCotraitantsSemaine3.typeRecapitulatif == 4)
			{
				contenu = Decimale.format(texteVersDouble(contenu));
			}
			if (ImpCadreCotraitantsSemaine.typeRecapitulatif <5)
			{
				try {
					x = 220;
					d.drawString(contenu,x,y + inc);
				}
				catch (java.lang.NullPointerException e) {}
			}
			if (ImpCadreCotraitantsSemaine.typeRecapitulatif == 5)
			{
				// Type 5 shows column 2 as money, right-aligned to end at 275.
				contenu = Monetaire.format(texteVersDouble(contenu));
				try {
					x = 245;
					d.drawString(contenu,lXd(x+30,d,f,contenu),y + inc);
				}
				catch (java.lang.NullPointerException e) {}
			}
			// Columns 3 and 4 are reformatted and stored back into contTable, so later paints of
			// the same row start from the formatted text; empty or null cells are left as they
			// are.
			if (ImpCadreCotraitantsSemaine3.typeRecapitulatif == 4)
			{
				if (ImpCadreCotraitantsSemaine.contTable[i][3] != null && ImpCadreCotraitantsSemaine3.contTable[i][3].compareTo("") != 0) ImpCadreCotraitantsSemaine3.contTable[i][3] = Monetaire.format(texteVersDouble(ImpCadreCotraitantsSemaine3.contTable[i][3]));
			}
			else
			{
				if (ImpCadreCotraitantsSemaine.contTable[i][3] != null && ImpCadreCotraitantsSemaine3.contTable[i][3].compareTo("") != 0) ImpCadreCotraitantsSemaine3.contTable[i][3] = Decimale.format(texteVersDouble(ImpCadreCotraitantsSemaine3.contTable[i][3]));
			}
			if (ImpCadreCotraitantsSemaine.contTable[i][4] != null && ImpCadreCotraitantsSemaine3.contTable[i][4].compareTo("") != 0) ImpCadreCotraitantsSemaine3.contTable[i][4] = Monetaire.format(texteVersDouble(ImpCadreCotraitantsSemaine3.contTable[i][4]));
			try {
				x = 290;
		  		// Right-aligned so the figure ends at 320, just left of the amount column.
		  		d.drawString(ImpCadreCotraitantsSemaine3.contTable[i][3],lXd(x+30,d,f,ImpCadreCotraitantsSemaine3.contTable[i][3]),y + inc);
			}
			catch (java.lang.NullPointerException e) {}
			try {
				x = 360;
		  		// Amounts end at 400, 40 pixels past their heading at 360.
		  		d.drawString(ImpCadreCotraitantsSemaine3.contTable[i][4],lXd(x+40,d,f,ImpCadreCotraitantsSemaine3.contTable[i][4]),y + inc);
			}
			catch (java.lang.NullPointerException e) {}
			y += 10;
			i++;
			// After drawing the row before index nbLignes - 1, an extra 10 pixels push that last
			// row further down.
			if (i == ImpCadreCotraitantsSemaine3.nbLignes - 1) y+=10;
		}
	}
}
