/*
 * Paints one page of a monthly or yearly recapitulation that includes a comment column: a heading
 * block, a row of column titles, then rows with a date, a quantity, an amount and a comment. All
 * data comes from static fields of ImpCadreCotraitantsMoisOperationCommentaires and from Main,
 * read on every repaint, so they must be set before a repaint is requested. paintComponent lays
 * out the page. texteVersDouble, helped by supprimeEspaces, recovers numbers from cell text, and
 * alignRight right-aligns the numeric columns. The comment text starts at x = 210.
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

// fenetre d'impression du cadre cotraitants
class impressionCOMoisOperationCommentaire extends JPanel
{
	/*
	* Returns the x position that is analagous for right justification.
	*/
	int alignRight(int x, Graphics2D g2, Font font, String s)
	{
		// Returns x minus the rendered width of s in font, so the string's right edge falls on x;
		// with x = 125 and a width of 18, the text starts at 107. Callers pass the same font that
		// is set on the graphics, so the measurement matches what is drawn.
		FontMetrics fm = g2.getFontMetrics(font);
		Rectangle2D bnds = fm.getStringBounds(s, g2);
		int len = (int) bnds.getWidth();
		x = x - len;
		return x;
	}
	
	/**
	 * Copies the text character by character, dropping the ordinary space, the non-breaking space
	 * and the narrow non-breaking space, so "12 h" becomes "12h". It returns an empty string for
	 * null or empty input, so callers can use the result without a null check.
	 */
	static String supprimeEspaces(String texte)
	{
	      String texte2   = "";
	      String texte1L = "";
	      int ascii = 0;
	
	      if (texte==null) return texte2;
	      if (texte.compareTo("")==0) return texte2;
	
	      for (int i = 0; i < texte.length(); i++)
	      {
	        texte1L = texte.substring(i,i+1);
	        char cLettre=texte1L.charAt(0);
	
	        char cNBSP = 160; // espace insecable
	        char cNBNB = 8239; // espace fine insecable
	
	        ascii = cLettre;
	        if (texte1L.compareTo(" ")!=0) // Ce n'est pas un espace normal
	        {
	          if (      ascii!=(int)cNBSP // Ce n'est pas un espace insecable
	                 && ascii!=(int)cNBNB // Ce n'est pas un espace fine insecable
	           ) 
	          {
		   	     texte2 = texte2 + texte1L;
		      }
	        }
	      }
	      return texte2;
	}
	
	
	/**
	 * Converts cell text to a double. After spaces are removed, the locale's grouping separator is
	 * dropped only when its decimal separator is present, and a single trailing euro sign is cut
	 * off; empty text becomes "0". If parsing fails, commas and points are swapped and parsing is
	 * tried again, so "1250,50" reads as 1250.5. A second failure returns 0 rather than throwing.
	 */
	double texteVersDouble(String valeur)
	{
		  String texte ="";
		  double montant=0; 
		  
		  valeur=  supprimeEspaces(valeur);
		  // le séparateur des milliers du poste est ôté aussi, si le séparateur décimal du poste est présent : en anglais "1,250.00 €" se relit 1250, non 0
		  DecimalFormatSymbols symboles = new DecimalFormatSymbols();
		  if (valeur.indexOf(symboles.getDecimalSeparator()) >= 0)
			  valeur = valeur.replace(String.valueOf(symboles.getGroupingSeparator()), "");
		  
		  // This check runs after the space removal, so "25,00 €" has lost its space and ends in
		  // the euro sign, which is stripped here.
		  if (valeur.length() > 0) texte = valeur.substring(valeur.length()-1, valeur.length());
		  if (texte.compareTo("€")==0) valeur = valeur.substring(0, valeur.length()-1);
		  if (valeur == null) valeur = "0";
		  if (valeur.length() == 0) valeur = "0";
		  
		  int d=0,f=1;
		  String heure = valeur;
		  String lettre = "";
		
		  try 
		  {
				  montant = Double.valueOf(valeur.trim()).doubleValue();
		  } catch (NumberFormatException ex)
		  { 
			  // valeur cannot be empty here, so the do-while, which always copies at least one
			  // character, stays within the string.
			  String heure2 = "";
			  // echange les virgules et les points puis nouvel essai
			  do
			  {
				  lettre = heure.substring(d,f);
				  if (lettre.compareTo(",")==0) lettre = ".";
				  else if (lettre.compareTo(".")==0) lettre = ",";
				  heure2 = heure2 + lettre;
				  d++;
				  f++;
			  }
			  while (heure2.length() < heure.length());
				  
			  try {
				  montant = Double.valueOf(heure2.trim()).doubleValue();
	
			  } catch (NumberFormatException ex2)
			  { 
				  montant = 0;
			  }
		  }
		  return montant;
	}
	
	public void paintComponent(Graphics comp) 
	{
		// Every text baseline is drawn at y+inc, 30 units below the running y, so each step in y
		// moves the following lines down by the same amount.
		int x,y,inc = 30;
		y = 10;
	
		DecimalFormat Decimale   = new DecimalFormat("0.00");
		DecimalFormat Monetaire  = new DecimalFormat("###,###,##0.00 €");
	
		Graphics2D d = (Graphics2D) comp;
		// The scale factors come from the calling frame and are applied before any drawing, so all
		// coordinates below are in the unscaled layout.
		d.scale(ImpCadreCotraitantsMoisOperationCommentaires.largeurEchelle,ImpCadreCotraitantsMoisOperationCommentaires.hauteurEchelle);
	
		Color c1 = Color.gray;
		Color c2 = Color.blue;
	
		d.setStroke(new BasicStroke(.5f));
		
		Font f = new Font("TimesRoman", Font.PLAIN, 9);
		d.setFont(f);
		
		// typeRecapitulatif selects the heading. Type 1 shows the nomImpressionCotraitant line
		// plus the hourly or daily rate and ends at y = 50. Type 2 shows the month and year, and
		// type 3 shows the year; both end at y = 20.
		if (ImpCadreCotraitantsMoisOperationCommentaires.typeRecapitulatif==1)
		{
			try{ 
			x = 10; 
			String contenu = "Récapitulatif "+Main.paramGeneraux.nomImpressionOperation+" par "+Main.paramGeneraux.nomImpressionCotraitant+" et par mois";
			contenu = contenu + " ("+ImpCadreCotraitantsMoisOperationCommentaires.noPage + "/"+ImpCadreCotraitantsMoisOperationCommentaires.nbPages+")";
			d.drawString(contenu,x,y+inc-10);
	
			y = y+20;
			x = 10;  d.drawString(Main.paramGeneraux.nomImpressionCotraitant+" :",x,y+inc);
			x = 100; d.drawString(ImpCadreCotraitantsMoisOperationCommentaires.cotraitant,x,y+inc);
	
			y = y+10;
			x = 10; d.drawString("Mois :",x,y+inc);
			x = 100; d.drawString(ImpCadreCotraitantsMoisOperationCommentaires.mois,x,y+inc);
			x = 160; d.drawString(ImpCadreCotraitantsMoisOperationCommentaires.annee,x,y+inc);
			if (Main.modeHeures)
			{
				y = y+10;
				x = 10; d.drawString("Taux horaire :",x,y+inc);
				x = 100; d.drawString(""+ImpCadreCotraitantsMoisOperationCommentaires.salaire+" €",x,y+inc);
			}
			else
			{
				y = y+10;
				x = 10; d.drawString("Taux journalier :",x,y+inc);
				x = 100; d.drawString(""+ImpCadreCotraitantsMoisOperationCommentaires.salaire+" €",x,y+inc);
			}
			} catch (NullPointerException e) {}
		}
	
		if (ImpCadreCotraitantsMoisOperationCommentaires.typeRecapitulatif==2)
		{
			try{ 
			x = 10; 
			String contenu = "Récapitulatif "+Main.paramGeneraux.nomImpressionOperation+"s par mois tous "+Main.paramGeneraux.nomImpressionCotraitant+"s confondus";
			// The page counter appears for types 2 and 3 only when nbLignes is above 45.
			if (ImpCadreCotraitantsMoisOperationCommentaires.nbLignes> 45) contenu = contenu + " ("+ImpCadreCotraitantsMoisOperationCommentaires.noPage + "/"+ImpCadreCotraitantsMoisOperationCommentaires.nbPages+")";
			d.drawString(contenu,x,y+inc-10);
	
			y = y+10;
			x = 10;  d.drawString("Mois :",x,y+inc);
			x = 100; d.drawString(ImpCadreCotraitantsMoisOperationCommentaires.mois,x,y+inc);
			x = 160; d.drawString(ImpCadreCotraitantsMoisOperationCommentaires.annee,x,y+inc);
			} catch (NullPointerException e) {}
		}
	
		if (ImpCadreCotraitantsMoisOperationCommentaires.typeRecapitulatif==3)
		{
			try{
			x = 10; 
			String contenu = "Récapitulatif annuel des "+Main.paramGeneraux.nomImpressionOperation+"s";
			if (ImpCadreCotraitantsMoisOperationCommentaires.nbLignes> 45) contenu = contenu + " ("+ImpCadreCotraitantsMoisOperationCommentaires.noPage + "/"+ImpCadreCotraitantsMoisOperationCommentaires.nbPages+")";
			d.drawString(contenu,x,y+inc-10);
	
			y = y+10;
			x = 10; d.drawString("Année :",x,y+inc);
			x = 100; d.drawString(ImpCadreCotraitantsMoisOperationCommentaires.annee,x,y+inc);
			} catch (NullPointerException e) {}
		}
	
		int i = ImpCadreCotraitantsMoisOperationCommentaires.nbLignesDebut;
		
		// The heading box spans y=4 to y+18, and the column-title box takes the 20 units below it.
		// y1, the top of the body box, is y+38, which is 78 after a type 2 or 3 heading.
		y = y+20;
		d.drawRect(4,4,400,y+4+10);
		d.drawRect(4,y+4+10+4,400,20);
		int y1 = y+4+10+4+20;
	
		try{ x = 10; d.drawString("Date",x,y+inc);} catch (NullPointerException e) {}
		if (Main.modeHeures)
		{
			// Titles sit at the left edges of their columns, while the numbers below end at x =
			// 125 and x = 200, 25 and 40 units further right.
			try{ x = 100; d.drawString("Nb Heures",x,y+inc);} catch (NullPointerException e) {}
		}
		else
		{
			try{ x = 100; d.drawString("Nb Jours",x,y+inc);} catch (NullPointerException e) {}
		}
		try{ x = 160; d.drawString("Montants",x,y+inc);} catch (NullPointerException e) {}
		try{ x = 210; d.drawString("Commentaires",x,y+inc);} catch (NullPointerException e) {}
	
		y = y+20;
		int nbMax = 0;
		nbMax = ImpCadreCotraitantsMoisOperationCommentaires.nbLignesFin;
	
		// Draws rows nbLignesDebut to nbLignesFin-1 of contTable, each 10 units below the previous
		// one.
		while (i<nbMax)
		{
			try{
				String cont = ImpCadreCotraitantsMoisOperationCommentaires.contTable[i][0];
				// Dates are cut to 12 characters so they stay left of the quantity column. A null
				// date throws on length(), and the catch skips it.
				if (cont.length()>12) cont = cont.substring(0,12);
				x = 10; d.drawString(cont, x,y+inc);} catch (NullPointerException e) {}
	
			// The formatted quantity and amount replace the raw cells in the shared table, so a
			// repaint parses formatted text again. texteVersDouble removes the spaces and the euro
			// sign that Monetaire adds.
			if (ImpCadreCotraitantsMoisOperationCommentaires.contTable[i][1]!=null && ImpCadreCotraitantsMoisOperationCommentaires.contTable[i][1].compareTo("") !=0)
				ImpCadreCotraitantsMoisOperationCommentaires.contTable[i][1] = Decimale.format(texteVersDouble(ImpCadreCotraitantsMoisOperationCommentaires.contTable[i][1]));
			if (ImpCadreCotraitantsMoisOperationCommentaires.contTable[i][2]!=null && ImpCadreCotraitantsMoisOperationCommentaires.contTable[i][2].compareTo("") !=0)
				ImpCadreCotraitantsMoisOperationCommentaires.contTable[i][2] = Monetaire.format(texteVersDouble(ImpCadreCotraitantsMoisOperationCommentaires.contTable[i][2]));
	
			try{ x = 100; d.drawString(ImpCadreCotraitantsMoisOperationCommentaires.contTable[i][1],alignRight(x+25,d,f,ImpCadreCotraitantsMoisOperationCommentaires.contTable[i][1]),y+inc);} catch (NullPointerException e) {}
			try{ x = 160; d.drawString(ImpCadreCotraitantsMoisOperationCommentaires.contTable[i][2],alignRight(x+40,d,f,ImpCadreCotraitantsMoisOperationCommentaires.contTable[i][2]),y+inc);} catch (NullPointerException e) {}
			try{
				String cont = ImpCadreCotraitantsMoisOperationCommentaires.contTable[i][3];
				// Comments are cut to 45 characters. A null comment throws on length(), and the
				// catch leaves that cell blank.
				if (cont.length()>45) cont = cont.substring(0,45);
				x = 210; d.drawString(cont,x,y+inc);} catch (NullPointerException e) {}
	
			y = y+10;
			i++;
			// An extra 10 units separate the table's last row, index nbLignes-1, from the row
			// before it.
			if (i==ImpCadreCotraitantsMoisOperationCommentaires.nbLignes-1) y = y+10;
		}
		// The body box ends at y+30, 10 units under the last row's baseline at y+20.
		d.drawRect(4,y1,400,y-y1+30);
	}
}
