/*
 * Paints one page of a monthly or yearly recapitulation as a bordered table: a heading block, a
 * row of column titles, then rows with a date, a quantity and an amount. Everything it draws comes
 * from static fields of ImpCadreCotraitantsMoisOperation (scale, summary type, page counters, row
 * range and the contTable rows) and from Main, so those must be filled before each repaint.
 * paintComponent drives the work. texteVersDouble, helped by supprimeEspaces, turns cell text back
 * into numbers, and alignRight places the numeric columns flush right.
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
class impressionCOMoisOperation extends JPanel {

/*
* Returns the x position that is analagous for right justification.
*/
  int alignRight(int x, Graphics2D g2, Font font, String s) {
    // Measures s in the given font and subtracts its width so the text ends at x; for x = 295 and
    // a 20-unit-wide string, drawing starts at 275. A null s is not checked here; callers run it
    // inside their NullPointerException catch.
    FontMetrics fm = g2.getFontMetrics(font);
    Rectangle2D bnds = fm.getStringBounds(s, g2);
    int len = (int) bnds.getWidth();
    x = x - len;
    return x;
  }

/**
 * Rebuilds the text one character at a time, keeping every character except the ordinary space and
 * the two non-breaking spaces, so "1 250,00 €" becomes "1250,00€". Null and empty input both give
 * an empty string, never null.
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
 * Reads a quantity or amount that was typed or produced by a DecimalFormat. Spaces are removed
 * first, then the grouping separator when the locale's decimal separator is present, then one
 * trailing euro sign. Empty text becomes "0". Text that Double.valueOf rejects is retried with
 * commas and points swapped, so "12,5" gives 12.5. Text that still fails gives 0 instead of an
 * exception.
 */
double texteVersDouble(String valeur)
{
	  String texte ="";
	  double montant=0; 
	  
	  valeur=  supprimeEspaces(valeur);
	  // le séparateur des milliers du poste est ôté aussi : en anglais "1,250.00 €" se relit 1250, non 0
	  if (valeur.indexOf(new DecimalFormatSymbols().getDecimalSeparator()) >= 0) valeur = valeur.replace(String.valueOf(new DecimalFormatSymbols().getGroupingSeparator()), "");
	  
	  // Only the very last character is checked, so the euro sign must directly follow the number
	  // once the spaces are gone.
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
		  // The do-while runs at least once, which stays in bounds because valeur was forced
		  // non-empty above. Each pass copies one character, swapping "," and ".".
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
	// Coordinates are in unscaled units. y is a running offset, and every text line is drawn at
	// y+inc, that is 30 units below it.
	int x,y,inc = 30;
	y = 10;

	DecimalFormat Decimale   = new DecimalFormat("0.00");
	DecimalFormat Monetaire  = new DecimalFormat("###,###,##0.00 €");

	Graphics2D d = (Graphics2D) comp;
	// Scaling first makes all the fixed coordinates below fit the page size chosen by the calling
	// frame.
	d.scale(ImpCadreCotraitantsMoisOperation.largeurEchelle,ImpCadreCotraitantsMoisOperation.hauteurEchelle);

	Color c1 = Color.gray;
	Color c2 = Color.blue;

	d.setStroke(new BasicStroke(.5f));
	
	Font f = new Font("TimesRoman", Font.PLAIN, 9);
	d.setFont(f);
	
	// One heading variant is drawn, chosen by typeRecapitulatif, and each variant leaves y where
	// the column titles begin. For type 1, y goes from 10 to 50. For types 2 and 3 it goes from 10
	// to 20. Any other value leaves y at 10.
	if (ImpCadreCotraitantsMoisOperation.typeRecapitulatif==1)
	{
		try{ 
		x = 10; 
		String contenu = "Récapitulatif "+Main.paramGeneraux.nomImpressionOperation+" par "+Main.paramGeneraux.nomImpressionCotraitant+" et par mois";
		contenu = contenu + " ("+ImpCadreCotraitantsMoisOperation.noPage + "/"+ImpCadreCotraitantsMoisOperation.nbPages+")";
		d.drawString(contenu,x,y+inc-10);

		y = y+20;
		x = 10;  d.drawString(Main.paramGeneraux.nomImpressionCotraitant+" :",x,y+inc);
		x = 100; d.drawString(ImpCadreCotraitantsMoisOperation.cotraitant,x,y+inc);

		y = y+10;
		x = 10; d.drawString("Mois :",x,y+inc);
		x = 100; d.drawString(ImpCadreCotraitantsMoisOperation.mois,x,y+inc);
		x = 160; d.drawString(ImpCadreCotraitantsMoisOperation.annee,x,y+inc);
		if (Main.modeHeures)
		{
			y = y+10;
			x = 10; d.drawString("Taux horaire :",x,y+inc);
			x = 100; d.drawString(""+ImpCadreCotraitantsMoisOperation.salaire+" €",x,y+inc);
		}
		else
		{
			y = y+10;
			x = 10; d.drawString("Taux journalier :",x,y+inc);
			x = 100; d.drawString(""+ImpCadreCotraitantsMoisOperation.salaire+" €",x,y+inc);
		}
		} catch (NullPointerException e) {}
	}

	if (ImpCadreCotraitantsMoisOperation.typeRecapitulatif==2)
	{
		try{ 
		x = 10; 
		String contenu = "Récapitulatif "+Main.paramGeneraux.nomImpressionOperation+"s par mois tous "+Main.paramGeneraux.nomImpressionCotraitant+"s confondus";
		// Types 2 and 3 print the page counter only when the table exceeds 45 lines, while type 1
		// always prints it.
		if (ImpCadreCotraitantsMoisOperation.nbLignes> 45) contenu = contenu + " ("+ImpCadreCotraitantsMoisOperation.noPage + "/"+ImpCadreCotraitantsMoisOperation.nbPages+")";
		d.drawString(contenu,x,y+inc-10);

		y = y+10;
		x = 10;  d.drawString("Mois :",x,y+inc);
		x = 100; d.drawString(ImpCadreCotraitantsMoisOperation.mois,x,y+inc);
		x = 160; d.drawString(ImpCadreCotraitantsMoisOperation.annee,x,y+inc);
		} catch (NullPointerException e) {}
	}

	if (ImpCadreCotraitantsMoisOperation.typeRecapitulatif==3)
	{
		try{
		x = 10; 
		String contenu = "Récapitulatif annuel des "+Main.paramGeneraux.nomImpressionOperation+"s";
		if (ImpCadreCotraitantsMoisOperation.nbLignes> 45) contenu = contenu + " ("+ImpCadreCotraitantsMoisOperation.noPage + "/"+ImpCadreCotraitantsMoisOperation.nbPages+")";
		d.drawString(contenu,x,y+inc-10);

		y = y+10;
		x = 10; d.drawString("Année :",x,y+inc);
		x = 100; d.drawString(ImpCadreCotraitantsMoisOperation.annee,x,y+inc);
		} catch (NullPointerException e) {}
	}

	int i = ImpCadreCotraitantsMoisOperation.nbLignesDebut;
	
	// The heading box runs from y=4 down to y+18, and the column-title box sits just under it.
	// With type 1, y is 70 here, which gives a heading box of height 84 and a title box from 88 to
	// 108; y1 marks the top of the body box.
	y = y+20;
	d.drawRect(4,4,400,y+4+10);
	d.drawRect(4,y+4+10+4,400,20);
	int y1 = y+4+10+4+20;

	try{ x = 10; d.drawString("Date",x,y+inc);} catch (NullPointerException e) {}
	if (Main.modeHeures)
	{
		try{ x = 270; d.drawString("Nb Heures",x,y+inc);} catch (NullPointerException e) {}
	}
	else
	{
		try{ x = 270; d.drawString("Nb Jours",x,y+inc);} catch (NullPointerException e) {}
	}
	try{ x = 365; d.drawString("Montant",x,y+inc);} catch (NullPointerException e) {}

	// Rows start 20 units below the column titles; with type 1, the first row's baseline lands at
	// 120, inside the body box.
	y = y+20;
	int nbMax = 0;
	nbMax = ImpCadreCotraitantsMoisOperation.nbLignesFin;

	// Only rows from nbLignesDebut up to, but not including, nbLignesFin belong to this page.
	while (i<nbMax)
	{
		try{ x = 10; d.drawString(ImpCadreCotraitantsMoisOperation.contTable[i][0], x,y+inc);} catch (NullPointerException e) {}

		// Cells are reformatted and written back into the shared table, so a later repaint parses
		// already formatted text. texteVersDouble accepts that text because it strips the spaces
		// and the euro sign that the formats add.
		if (ImpCadreCotraitantsMoisOperation.contTable[i][1]!=null && ImpCadreCotraitantsMoisOperation.contTable[i][1].compareTo("") !=0)
			ImpCadreCotraitantsMoisOperation.contTable[i][1] = Decimale.format(texteVersDouble(ImpCadreCotraitantsMoisOperation.contTable[i][1]));
		if (ImpCadreCotraitantsMoisOperation.contTable[i][2]!=null && ImpCadreCotraitantsMoisOperation.contTable[i][2].compareTo("") !=0)
			ImpCadreCotraitantsMoisOperation.contTable[i][2] = Monetaire.format(texteVersDouble(ImpCadreCotraitantsMoisOperation.contTable[i][2]));

		// Quantities end at x = 295 and amounts at x = 400. A null cell makes drawString throw,
		// and the catch leaves that cell blank.
		try{ x = 250; d.drawString(ImpCadreCotraitantsMoisOperation.contTable[i][1],alignRight(x+45,d,f,ImpCadreCotraitantsMoisOperation.contTable[i][1]),y+inc);} catch (NullPointerException e) {}
		try{ x = 360; d.drawString(ImpCadreCotraitantsMoisOperation.contTable[i][2],alignRight(x+40,d,f,ImpCadreCotraitantsMoisOperation.contTable[i][2]),y+inc);} catch (NullPointerException e) {}

		y = y+10;
		i++;
		// When the next row to draw is the table's last (index nbLignes-1), an extra 10 units
		// separate it from the rows above.
		if (i==ImpCadreCotraitantsMoisOperation.nbLignes-1) y = y+10;
	}
	// The body box ends 10 units below the last row's baseline: that baseline is (y-10)+30 = y+20,
	// and the box bottom is y1+(y-y1+30) = y+30.
	d.drawRect(4,y1,400,y-y1+30);
}
}
