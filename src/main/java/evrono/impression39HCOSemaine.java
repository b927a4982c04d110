/*
 * Paints one printed page of a work-time or forecast recap from static state held in
 * ImpCadre39HCotraitantsSemaine: the recap type, page numbers, the row range and the cell table
 * contTable. paintComponent uses typeRecapitulatif to choose the header and the column layout,
 * then walks the page's rows. For each cell it either trims text to fit its column using
 * stringWidth, or parses a number with texteVersDouble and right-aligns the formatted result with
 * rightAlignedX. The caller must fill those static fields before each paint, because formatted
 * columns 3 to 6 are written back into the shared table.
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

class impression39HCOSemaine extends JPanel{
	
	// renvoie la largeur d'une chaine
	int stringWidth(int x, Graphics2D g2, Font font, String texte){
		// The x argument is ignored; the width comes from the string bounds for this font in this
		// graphics context, truncated toward zero.
		FontMetrics fm = g2.getFontMetrics(font);
	    Rectangle2D rect = fm.getStringBounds(texte, g2);
	    int textWidth = (int)(rect.getWidth());
	    return textWidth;
	}

	//////////////////////////////////
	//renvoie l'abscisse de départ pour un alignement à droite sur x
	int rightAlignedX(int x, Graphics2D g2, Font font, String texte){
		FontMetrics fm = g2.getFontMetrics(font);
	    Rectangle2D rect = fm.getStringBounds(texte, g2);
	    int textWidth = (int)(rect.getWidth());
	    // Subtracting the width makes the text end at x: with x = 250 and a measured width of
	    // 37.8, the width becomes 37 and drawing starts at 213.
	    textWidth = x - textWidth;
	    return textWidth;
	}
	
	//////////////////////////////////
	//supprime les éventuels espaces d'une chaine
	static String supprimeEspaces(String texte){
	String texte2= "";
	String texte1L= "";
	int i= 0;
	int ascii = 0;
	
	// Null and empty input both give an empty string, which texteVersDouble then turns into zero.
	if(texte != null && texte.compareTo("") !=0 ){
		for(i= 0; i<texte.length(); i++){
			texte1L = texte.substring(i,i+1);
			char cLettre = texte1L.charAt(0);
			ascii = cLettre;
			// Testing the character code drops characters 160 and 8239 together with the ordinary
			// space; every other character is kept in order.
			if(texte1L.compareTo(" ") !=0 && ascii != 160 && ascii != 8239){
				texte2= texte2 + texte1L;
			}
		}
	}
	return texte2;
	}	
	
	
	////////////////////////////////////////////
	//texte -> double
	double texteVersDouble(String valeur){
		// Returns 0 for null, empty or text that neither attempt can read, so callers never see a
		// parse exception.
		double montant= 0;

		if(valeur != null){
			valeur = supprimeEspaces(valeur);
			// le séparateur des milliers du poste est ôté aussi, si le séparateur décimal du poste est présent : en anglais "1,250.00 €" se relit 1250, non 0
			DecimalFormatSymbols symboles = new DecimalFormatSymbols();
			// With a French default locale, "1 250,00 €" becomes "1250,00€"; the grouping removal
			// changes nothing, the euro sign is cut below, the first parse fails and the comma/dot
			// swap reads 1250.
			if (valeur.indexOf(symboles.getDecimalSeparator()) >= 0)
			   valeur = valeur.replace(String.valueOf(symboles.getGroupingSeparator()), "");
			if(valeur.length() > 0){
				// Only the last character is examined, and only once, so a trailing € or % is cut
				// but not both.
				String texte = valeur.substring(valeur.length()-1,valeur.length());
				
				if(texte.compareTo("€") ==0){
					valeur = valeur.substring(0,valeur.length()-1);
				}
				
				if(texte.compareTo("%") ==0){
					valeur = valeur.substring(0,valeur.length()-1);
				}
			}
		}
		
		if(valeur == null){
			valeur = "0";
		}
		
		if(valeur.length() == 0){
			valeur = "0";
		}

	    String heure = valeur;
		String heure2 = "";
	 
		try {
		montant = Double.valueOf(valeur.trim()).doubleValue();
		}	// ajout d'un try au cas où on a entré une lettre
		
		catch (NumberFormatException ex){
		//on vérifie sur on a entré une virgule au lieu d'un point (ou le contraire)
			int start=0, end = 1;
			// Builds heure2 one character at a time from the cleaned text, swapping commas and
			// dots: "12,5" fails as a double, becomes "12.5" and reads as 12.5.
			while(heure2.length() < heure.length()){
				String lettre = heure.substring(start,end);
				if(lettre.compareTo(",")==0){
					lettre = ".";
				} else {
					if(lettre.compareTo(".")==0){
					lettre = ",";
					} 
				}
				heure2 = heure2 + lettre;
				start ++;
				end++;
			}
		//deuxième tentative de conversion
		try {
		montant = Double.valueOf(heure2.trim()).doubleValue();
		}
		catch (NumberFormatException ex2){
			//abandon
				montant = 0;
			}
		}// fin tentative 2
		return(montant);
	}
	
	////////////////////////////////////////////
	//peinture de la page
	@Override
	public void paintComponent(Graphics g){
		// All three formatters follow the default locale; Monetaire groups thousands and appends a
		// euro sign, and pc multiplies by 100 and appends a percent sign.
		DecimalFormat Decimale= new DecimalFormat("0.00");
		DecimalFormat Monetaire = new DecimalFormat("###,###,##0.00 €") ;
		DecimalFormat pc = new DecimalFormat("0.00 %");
		Graphics2D g2=(Graphics2D) g;
		int x = 0;
		// Every drawString adds inc to y, so y is the position within the content and the whole
		// page is drawn 30 lower.
		int y = 10;
		int inc = 30; //permet de remonter ou descendre l'ordonnée de départ
		Color c1 = Color.gray;
		Color c2 = Color.blue;
		g2.setStroke(new BasicStroke(0.5f));
		Font font=new Font("TimesRoman", Font.PLAIN, 9);
	    g2.setFont(font);
		// The header depends on typeRecapitulatif: types 1, 2 and 4 add detail lines under the
		// title, which pushes the table down; types 3 and 5 draw only the title; other values draw
		// no header.
		String contenu = "";
	
//////////////////////////////
// Textes de l'en-tête			
		if( ImpCadre39HCotraitantsSemaine.typeRecapitulatif == 1){
			// The title shows noPage of nbPages; the rate line is labelled hourly or daily
			// according to Main.modeHeures but prints the same salaire field either way.
			x= 10;
			contenu = "Récapitulatif 39 heures par " ;
			contenu += Main.paramGeneraux.nomImpressionCotraitant + " (" + ImpCadre39HCotraitantsSemaine.noPage+ "/" ;
			contenu += ImpCadre39HCotraitantsSemaine.nbPages + ")" ;
			g2.drawString(contenu,x,y+inc) ;
			y += 20;
			x= 10;
			g2.drawString(Main.paramGeneraux.nomImpressionCotraitant + " :",x,y+inc);
			x= 100;
			g2.drawString(ImpCadre39HCotraitantsSemaine.cotraitant ,x,y+inc);
			y += 10;
			x= 10;
			g2.drawString("Semaine :",x,y+inc);
			x= 100;
			g2.drawString(ImpCadre39HCotraitantsSemaine.semaine  ,x,y+inc);
			if(Main.modeHeures){
				y+= 10;
				x= 10;
				g2.drawString("Taux horaire :",x,y+inc);
				x= 100;
				g2.drawString(ImpCadre39HCotraitantsSemaine.salaire + " €"  ,x,y+inc);
			} else {
				y+= 10;
				x= 10;
				g2.drawString("Taux journalier :",x,y+inc);
				x= 100;
				g2.drawString(ImpCadre39HCotraitantsSemaine.salaire + " €"  ,x,y+inc);
			}
		}
		// Type 2 has the same layout as type 1 without the week line.
		if( ImpCadre39HCotraitantsSemaine.typeRecapitulatif == 2){
			x= 10;
			contenu = "Récapitulatif des tâches par " ;
			contenu += Main.paramGeneraux.nomImpressionCotraitant + " (" + ImpCadre39HCotraitantsSemaine.noPage+ "/" ;
			contenu += ImpCadre39HCotraitantsSemaine.nbPages + ")" ;
			g2.drawString(contenu,x,y+inc) ;
			y += 20;
			x= 10;
			g2.drawString(Main.paramGeneraux.nomImpressionCotraitant + " :",x,y+inc);
			x= 100;
			g2.drawString(ImpCadre39HCotraitantsSemaine.cotraitant ,x,y+inc);
			if(Main.modeHeures){
				y+= 10;
				x= 10;
				g2.drawString("Taux horaire :",x,y+inc);
				x= 100;
				g2.drawString(ImpCadre39HCotraitantsSemaine.salaire + " €"  ,x,y+inc);
			} else {
				y+= 10;
				x= 10;
				g2.drawString("Taux journalier :",x,y+inc);
				x= 100;
				g2.drawString(ImpCadre39HCotraitantsSemaine.salaire + " €"  ,x,y+inc);
			}		}
		// Type 3 draws only its title line.
		if( ImpCadre39HCotraitantsSemaine.typeRecapitulatif == 3){
			x= 10;
			contenu = "Récapitulatif des tâches par " ;
			contenu += Main.paramGeneraux.nomImpressionOperation + " (" + ImpCadre39HCotraitantsSemaine.noPage+ "/" ;
			contenu += ImpCadre39HCotraitantsSemaine.nbPages + ")" ;
			g2.drawString(contenu,x,y+inc) ;
		}
		// Type 4 puts the cotraitant field after the operation label and the semaine field after
		// the dossier label.
		if( ImpCadre39HCotraitantsSemaine.typeRecapitulatif == 4){
			x= 10;
			contenu = "Récapitulatif des " ;
			contenu += Main.paramGeneraux.nomImpressionCotraitant + "s - Tâches par " + Main.paramGeneraux.nomImpressionOperation + "s-" ;
			contenu +=Main.paramGeneraux.nomImpressionDossier + "s (" + ImpCadre39HCotraitantsSemaine.noPage+ "/" ;
			contenu += ImpCadre39HCotraitantsSemaine.nbPages + ")" ;
			g2.drawString(contenu,x,y+inc) ;
			y += 20;
			x= 10;
			g2.drawString(Main.paramGeneraux.nomImpressionOperation + " :",x,y+inc);
			x= 100;
			g2.drawString(ImpCadre39HCotraitantsSemaine.cotraitant ,x,y+inc);
			y+= 10;
			x= 10;
			g2.drawString(Main.paramGeneraux.nomImpressionDossier + " :",x,y+inc);
			x= 100;
			g2.drawString(ImpCadre39HCotraitantsSemaine.semaine  ,x,y+inc);
		}
		// Type 5 draws only its title line.
		if( ImpCadre39HCotraitantsSemaine.typeRecapitulatif == 5){
			x= 10;
			contenu = "Prévisionnel " ;
			contenu +=Main.paramGeneraux.nomImpressionOperation + "s - " + Main.paramGeneraux.nomImpressionDossier + "s (" + ImpCadre39HCotraitantsSemaine.noPage+ "/" ;
			contenu += ImpCadre39HCotraitantsSemaine.nbPages + ")" ;
			g2.drawString(contenu,x,y+inc) ;
		}
		
		// Table headings sit 20 below the last header line: y is 30 for type 3 (drawn at 60) and
		// 70 for type 1.
		y += 20;
		int  typeRecap = ImpCadre39HCotraitantsSemaine.typeRecapitulatif;
		
		// Each heading has its own try, so a NullPointerException from the shared parameters
		// blanks only that heading.
		if(typeRecap < 4){
		//En-têtes du tableau : opérations - dossier - tâches - heures ou jours - montant
			try {x= 10; g2.drawString(Main.paramGeneraux.nomImpressionOperation + "s",x,y+inc);} catch(NullPointerException e){}
			try {x= 130; g2.drawString("" + Main.paramGeneraux.nomImpressionDossier,x,y+inc);} catch(NullPointerException e){}
			try {x= 220; g2.drawString("Tâches",x,y+inc);} catch(NullPointerException e){}
			if(Main.modeHeures){
				try {x= 290; g2.drawString("Heures",x,y+inc);} catch(NullPointerException e){}
			} else {
				try {x= 290; g2.drawString("Jours",x,y+inc);} catch(NullPointerException e){}
			}
			try {x= 360; g2.drawString("Montant",x,y+inc);} catch(NullPointerException e){}
		}
		
		// Type 4 has no dossier column, so its task, time and amount headings move left.
		if(typeRecap == 4){
		//En-têtes du tableau : cotraitant - tâches - heures ou jours - montant
			try {x= 10; g2.drawString("" + Main.paramGeneraux.nomImpressionCotraitant,x,y+inc);} catch(NullPointerException e){}
			try {x= 130; g2.drawString("Tâches",x,y+inc);} catch(NullPointerException e){}
			if(Main.modeHeures){
				try {x= 210;g2.drawString("Heures",x,y+inc);} catch(NullPointerException e){}
			} else {
				try {x= 210; g2.drawString("Jours",x,y+inc);} catch(NullPointerException e){}
			}
			try {x= 280; g2.drawString("Montant",x,y+inc);} catch(NullPointerException e){}
		}
		
		// Type 5 uses six narrower columns starting at x = 4.
		if(typeRecap == 5){
		//Tableau de prévisionnel : opération - dossier - estimation - montant - écart - %
			try {x= 4; g2.drawString("" + Main.paramGeneraux.nomImpressionOperation,x,y+inc);} catch(NullPointerException e){}
			try {x= 104; g2.drawString("" + Main.paramGeneraux.nomImpressionDossier,x,y+inc);} catch(NullPointerException e){}
			try {x= 200; g2.drawString("Estimation",x,y+inc);} catch(NullPointerException e){}
			try {x= 265; g2.drawString("Montant",x,y+inc);} catch(NullPointerException e){}
			try {x= 340; g2.drawString("Ecart",x,y+inc);} catch(NullPointerException e){}
			try {x= 400; g2.drawString("%",x,y+inc);} catch(NullPointerException e){}
		}

		y += 20;
		// Rows run from nbLignesDebut up to, but not including, nbLignesFin, so the caller picks
		// the slice of contTable for this page.
		for(int i= ImpCadre39HCotraitantsSemaine.nbLignesDebut; i<ImpCadre39HCotraitantsSemaine.nbLignesFin; i++){

			contenu = "";
			if(typeRecap != 5){
			try {x= 10;
				contenu = ImpCadre39HCotraitantsSemaine.contTable[i][0];
				// Cuts one character at a time until the text plus a margin of 5 fits in 120, the
				// gap to the next column at 130; a null cell throws inside stringWidth and the
				// catch leaves the cell blank.
				while(stringWidth(0, g2, font, contenu)+5 > 120){
					contenu = contenu.substring(0, contenu.length()-1);
				}
				g2.drawString(contenu,x,y+inc);
			} catch(NullPointerException e){}
			try {x= 130;			
				contenu = ImpCadre39HCotraitantsSemaine.contTable[i][1];
				// 130 plus 90 ends this column at 220, where column 2 starts.
				while(stringWidth(0, g2, font, contenu)+5 > 90){
					contenu = contenu.substring(0, contenu.length()-1);
				}			
				g2.drawString(contenu,x,y+inc);
			} catch(NullPointerException e){}	
			} else {
			try {x= 4;
				contenu = ImpCadre39HCotraitantsSemaine.contTable[i][0];
				// In type 5 the limits of 100 and 96 end the two text columns at 104 and 200.
				while(stringWidth(0, g2, font, contenu)+5 > 100){
					contenu = contenu.substring(0, contenu.length()-1);
				}
				g2.drawString(contenu,x,y+inc);
			} catch(NullPointerException e){}
			try {x= 104;			
				contenu = ImpCadre39HCotraitantsSemaine.contTable[i][1];
				while(stringWidth(0, g2, font, contenu)+5 > 96){
					contenu = contenu.substring(0, contenu.length()-1);
				}			
				g2.drawString(contenu,x,y+inc);
			} catch(NullPointerException e){}				
			}
			// Column 2 is reformatted only for types 4 and 5; the other types draw the stored text
			// unchanged.
			contenu = ImpCadre39HCotraitantsSemaine.contTable[i][2];
			if(ImpCadre39HCotraitantsSemaine.typeRecapitulatif == 4){
			//colonne 2 valeur numérique
				
				contenu = Decimale.format(texteVersDouble(contenu));
			}

			if(ImpCadre39HCotraitantsSemaine.typeRecapitulatif < 5){
				try { x= 220; g2.drawString(contenu,x,y+inc);} catch(NullPointerException e){}
			}
			
			// A null estimate reads as 0, so type 5 always shows an amount here, right-aligned to
			// end at 255.
			if(ImpCadre39HCotraitantsSemaine.typeRecapitulatif == 5){
				contenu = Monetaire.format(texteVersDouble(contenu));
				try { x= 225; g2.drawString(contenu,rightAlignedX(x+30, g2, font, contenu),y+inc);} catch(NullPointerException e){}
			}
			
			// Columns 3 to 6 are formatted back into contTable, so a later paint parses already
			// formatted text; texteVersDouble strips spaces, separators and the trailing sign, so
			// the value is read back the same.
			if(ImpCadre39HCotraitantsSemaine.typeRecapitulatif == 4){
				// Null and empty cells are not formatted; a null cell later makes drawString
				// throw, and the catch leaves it blank.
				if(ImpCadre39HCotraitantsSemaine.contTable[i][3] != null && ImpCadre39HCotraitantsSemaine.contTable[i][3].compareTo("") !=0){		
				//montant
					ImpCadre39HCotraitantsSemaine.contTable[i][3] = Monetaire.format(texteVersDouble(ImpCadre39HCotraitantsSemaine.contTable[i][3]));
				}
			} else {
				if(ImpCadre39HCotraitantsSemaine.contTable[i][3] != null && ImpCadre39HCotraitantsSemaine.contTable[i][3].compareTo("") !=0){		
					//valeur décimale
					ImpCadre39HCotraitantsSemaine.contTable[i][3] = Decimale.format(texteVersDouble(ImpCadre39HCotraitantsSemaine.contTable[i][3]));
				}
			}
			if(ImpCadre39HCotraitantsSemaine.contTable[i][4] != null && ImpCadre39HCotraitantsSemaine.contTable[i][4].compareTo("") !=0){		
			//montant
				ImpCadre39HCotraitantsSemaine.contTable[i][4] = Monetaire.format(texteVersDouble(ImpCadre39HCotraitantsSemaine.contTable[i][4]));
			}
		
			// colonnes 3 et 4 alignées à droite (colonne 3 absente en type 5)
			
			try { x= 290;
			// Column 3 ends at 320; in type 5, x is set but the column is not drawn.
			if(typeRecap==5){
				x=220;
				}
			if(typeRecap != 5)
				g2.drawString(ImpCadre39HCotraitantsSemaine.contTable[i][3],rightAlignedX(x+30, g2, font, ImpCadre39HCotraitantsSemaine.contTable[i][3]),y+inc);
			} catch(NullPointerException e){}
			// Column 4 ends at 400, or at 310 in type 5.
			try { x= 360;
			if(typeRecap==5){
				x=270;
				}
			g2.drawString(ImpCadre39HCotraitantsSemaine.contTable[i][4],rightAlignedX(x+40, g2, font, ImpCadre39HCotraitantsSemaine.contTable[i][4]),y+inc);
			} catch(NullPointerException e){}
			
			if(typeRecap==5){
			// on met l'écart et le %
				try {		x= 340;
							// Column 5 is the monetary difference, right-aligned to end at 370.
							if(ImpCadre39HCotraitantsSemaine.contTable[i][5] != null && ImpCadre39HCotraitantsSemaine.contTable[i][5].compareTo("") !=0){		
								ImpCadre39HCotraitantsSemaine.contTable[i][5] = Monetaire.format(texteVersDouble(ImpCadre39HCotraitantsSemaine.contTable[i][5]));
							}
							g2.drawString(ImpCadre39HCotraitantsSemaine.contTable[i][5],rightAlignedX(x+30,g2,font,ImpCadre39HCotraitantsSemaine.contTable[i][5]),y+inc);
					} catch(NullPointerException e){}
				try { 		x= 370;
							if(ImpCadre39HCotraitantsSemaine.contTable[i][6] != null && ImpCadre39HCotraitantsSemaine.contTable[i][6].compareTo("") !=0){
								// The stored figure is a percentage, so it is divided by 100
								// before pc multiplies it back: 12.5 becomes 0.125 and prints as
								// 12.50 % in English notation, and that text later reads back as
								// 12.5.
								ImpCadre39HCotraitantsSemaine.contTable[i][6] =pc.format(texteVersDouble(ImpCadre39HCotraitantsSemaine.contTable[i][6])/100);
							}
							g2.drawString(ImpCadre39HCotraitantsSemaine.contTable[i][6],rightAlignedX(x+40,g2,font,ImpCadre39HCotraitantsSemaine.contTable[i][6]),y+inc);
					}catch(NullPointerException e){}
			}
			
			// Each row is 10 below the previous one.
			y+= 10;
		
		}
		
	}

}
