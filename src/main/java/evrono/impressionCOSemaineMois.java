/*
 * Draws one page of a summary report onto a Swing panel: a framed title block, a framed band of
 * column headings, and a framed table of rows. Everything it prints comes from static fields of
 * ImpCadreCotraitantsSemaineMois (report type, page number and count, row range, the contTable
 * grid and header values) and from the labels in Main.paramGeneraux, so those fields must be set
 * before the panel is painted. The value of typeRecapitulatif selects the title text, which
 * columns appear, where they sit and how wide text may be. Text cells are clipped to a pixel width
 * with lX, and numeric cells are read back through texteVersDouble, formatted as decimal, currency
 * or percent, and right-aligned with lXd. Several formatted values are written back into
 * contTable, so later paints read them again as formatted text.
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

/**
 * A JPanel whose only behaviour is its painting. It holds no fields of its own: every paint reads
 * the shared static state again, so a repaint reflects whatever that state holds at that moment.
 */
class impressionCOSemaineMois extends JPanel{
 
/**
 * Returns the pixel width of s as drawn in font f on this Graphics2D, truncated to an int.
 * paintComponent calls it with the same 9-point font it draws with, so a clipped cell fits the
 * width that is actually printed.
 */
int lX(int x,Graphics2D d,Font f,String s) {
int textWidth;
FontMetrics fm = d.getFontMetrics(f);
Rectangle2D rect = fm.getStringBounds(s, d);
textWidth = (int) rect.getWidth();
return textWidth;
}//-----------------------------------------------------------------------------------------
 
	  /**
	   * Returns the x at which s must start so that its right edge lands on x, which right-aligns
	   * a cell. For example, with x = 340 and a string 25 px wide, the result is 315. Every call
	   * in paintComponent passes the same font f that is set on the context.
	   */
	  int lXd(int x,Graphics2D d,Font f,String s) {
	int textWidth;
	FontMetrics fm = d.getFontMetrics(f);
	Rectangle2D rect = fm.getStringBounds(s, d);
	textWidth = (int) rect.getWidth();
	textWidth=x-textWidth;
	return textWidth;
	}//-----------------------------------------------------------------------------------------
	 
  /**
   * Builds a copy of texte one character at a time, dropping ordinary spaces and characters 160
   * and 8239 (the no-break and narrow no-break spaces that some locales use as grouping
   * separators). Null or empty input gives "". Tabs and other whitespace are kept. For example, "1
   * 234,50 €" written with a no-break space becomes "1234,50€".
   */
  static String supprimeEspaces(String texte) {
	char cLettre;
	String texte2="";
	String texte1L="";
	int ascii;
	if(texte==null || texte.compareTo("")==0) return texte2;
		 	for(int i=0; i<texte.length(); i++) {
		 		texte1L=texte.substring(i,i+1);
		 		cLettre=texte1L.charAt(0);
		 		ascii=(int) cLettre;
		 		// All three space forms are dropped so that a number printed by DecimalFormat in a
		 		// locale that groups thousands with a no-break space can be parsed again.
		 		if (texte1L.compareTo(" ")!=0 && ascii!=160 && ascii!=8239) {
		 			texte2=texte2+texte1L;
		 		}
		 	}
		 	return texte2;
		 }
	//--------------------------------------------------------------------------------------------
	
	double texteVersDouble(String valeur) {
		// Turns displayed text back into a number. It removes spaces, removes one trailing € or %,
		// and tries Double.valueOf. If that fails, it swaps every comma with a dot and tries once
		// more. It never throws on bad text: input that is null, empty or still unparseable gives
		// 0.0. It also reads this class's own currency and percent output, so a value can be
		// formatted, stored and parsed again without change.
		double montant = 0.0;
	int d, f;
	String lettre, heure, heure2;
	String texte;
		if (valeur != null) {
			valeur =supprimeEspaces(valeur);
			// le séparateur des milliers du poste est ôté aussi, si le séparateur décimal du poste est présent : en anglais "1,250.00 €" se relit 1250, non 0
			DecimalFormatSymbols symboles = new DecimalFormatSymbols();
			if (valeur.indexOf(symboles.getDecimalSeparator()) >= 0)
			   valeur = valeur.replace(String.valueOf(symboles.getGroupingSeparator()), "");
			// Only the last character is checked, and only one suffix is removed. For example,
			// "12.50%" becomes "12.50" and "3€" becomes "3". A symbol that is not at the end stays
			// in place and makes the first parse fail.
			if (valeur.length()>0) {
			texte = valeur.substring(valeur.length()-1, valeur.length());
	        if (texte.compareTo("\u20AC") == 0) {
	              valeur = valeur.substring(0, valeur.length()-1); }
	        if (texte.compareTo("%") == 0) {
	              valeur = valeur.substring(0, valeur.length()-1); }
			}
	        }
		// Null or empty input is turned into "0" here, so the parse below returns 0.0 instead of
		// throwing.
		if (valeur == null) {valeur = "0";}
		if(valeur.length()==0) {valeur="0";}
		heure = valeur;
		try {
		// The first attempt accepts only a dot as the decimal mark, so "12.5" returns here
		// directly.
		montant = Double.valueOf(valeur.trim()).doubleValue();
		return montant;
		}
		catch(NumberFormatException ex) {
		// Fallback for a comma decimal mark: each character is copied, with commas and dots
		// exchanged. For example, "3,5" becomes "3.5" and parses to 3.5.
		heure2 = ""; d = 0; f = 1;
			while(heure2.length()<heure.length()) {
			lettre= heure.substring(d,f);
			if (lettre.compareTo(",") == 0) {lettre = ".";} else {
			if (lettre.compareTo(".") == 0) {lettre = ",";} }
			heure2 = heure2+lettre;
			d++; f++;
			}
			try {
			montant = Double.valueOf(heure2.trim()).doubleValue(); return montant;
			} catch(NumberFormatException ex2) {
			// Text that fails both forms, such as "abc", is printed as zero instead of stopping
			// the paint.
			montant = (double) 0; return montant;
			}
	
		}
		}	
// -------------------------------------------------------------------------------------------

  public void paintComponent(Graphics comp){
	  // paintComponent works from top to bottom: the title block for the current report type, two
	  // frames, the column headings, then one 10-pixel row per table line, and finally the frame
	  // around the rows. The running y and the fixed offset inc set every baseline.
	  String contenu;
	  int y,x,inc;
	  int typeRecap=ImpCadreCotraitantsSemaineMois.typeRecapitulatif;
	  int incrementX=0;
	  // Only the wide forecast layouts (types 8 and 9) widen the three frames, so that columns
	  // whose right edge lies near x = 760 stay inside them. For example, 407 + 360 gives a frame
	  // width of 767.
	  if (typeRecap==8) incrementX=360;
	  if (typeRecap==9) incrementX=365;
	  // The three formats use the default locale's symbols. Monetaire groups by thousands and adds
	  // a euro sign. pc multiplies by 100 before printing, which is why callers divide percentage
	  // points by 100 first: 12.5 becomes 0.125, printed as "12.50 %".
	  DecimalFormat Decimale = new DecimalFormat("0.00");
	  DecimalFormat Monetaire = new DecimalFormat("###,###,##0.00 \u20ac");
	  DecimalFormat pc = new DecimalFormat("0.00 %");
		Graphics2D d = (Graphics2D) comp;
		// Text is always drawn at baseline y + inc. Starting at y = 10, the first title line sits
		// at 40, and each later line moves y by 10 (or 20 for a gap).
		y=10;
		inc=30;
		Color c1=Color.gray;
		Color c2=Color.blue;
		// The thin stroke applies to the rectangles. The 9-point font f is also passed to lX and
		// lXd, so measurements match what is drawn.
		d.setStroke(new BasicStroke(0.5f));
		Font f=new Font("TimesRoman",Font.PLAIN,9);
		d.setFont(f);
		contenu="";
		// Type 1 title block: the title with "(page/pages)", then the contractor name, the month
		// held in semaine, and a rate line.
		if(ImpCadreCotraitantsSemaineMois.typeRecapitulatif==1) {
		x=10;
		contenu="Récapitulatif mensuel des tâches par "+Main.paramGeneraux.nomImpressionCotraitant+" ("+ImpCadreCotraitantsSemaineMois.noPage+"/";
		contenu=contenu+ImpCadreCotraitantsSemaineMois.nbPages+")";
		d.drawString(contenu,x,(y+inc));
		y+=20;
		x=10;
		d.drawString(Main.paramGeneraux.nomImpressionCotraitant+" :",x,(y+inc));  
		x=100;
		try {
		// Graphics2D.drawString throws NullPointerException for a null string, so the catch leaves
		// the value blank when no contractor is set.
		d.drawString(ImpCadreCotraitantsSemaineMois.cotraitant,x,(y+inc));} catch(NullPointerException e) {}
		//---------------------------
		y+=10;
		x=10;
			d.drawString("Mois :",x,(y+inc));
		x=100;
		try {
		d.drawString(ImpCadreCotraitantsSemaineMois.semaine,x,(y+inc));} catch(NullPointerException e) {}
		//---------------------------------------------------
		if (Main.modeHeures)
			{
			// Main.modeHeures only chooses between the hourly and the daily label. The salaire
			// value is printed as it stands, followed by a euro sign.
			y+=10;
			x=10;
			d.drawString("Taux horaire :",x,(y+inc));
			x=100;
			d.drawString(ImpCadreCotraitantsSemaineMois.salaire+" \u20ac",x,(y+inc));
			}
		else
			{
			y+=10;
			x=10;
			d.drawString("Taux journalier :",x,(y+inc));
			x=100;
			d.drawString(ImpCadreCotraitantsSemaineMois.salaire+" \u20ac",x,(y+inc));
			}//fin du else
		}
	  //---------------------------------------------------------------------------------------------------------------------------------------
		if(ImpCadreCotraitantsSemaineMois.typeRecapitulatif==2) {
		// Type 2 has the same block as type 1 without the month line.
		x=10;
		contenu="Récapitulatif des tâches par ";
		contenu=contenu+Main.paramGeneraux.nomImpressionCotraitant+" ("+ImpCadreCotraitantsSemaineMois.noPage+"/";
		contenu=contenu+ImpCadreCotraitantsSemaineMois.nbPages+")";
		d.drawString(contenu,x,(y+inc));
		y+=20;
		x=10;
		d.drawString(Main.paramGeneraux.nomImpressionCotraitant+" :",x,(y+inc));  
		x=100;
		d.drawString(ImpCadreCotraitantsSemaineMois.cotraitant,x,(y+inc));
		if (Main.modeHeures) {
			y+=10;
			x=10;
			d.drawString("Taux horaire :",x,(y+inc));
			x=100;
		d.drawString(ImpCadreCotraitantsSemaineMois.salaire+" \u20ac",x,(y+inc));
			}else {
			y+=10;
			x=10;
			d.drawString("Taux journalier :",x,(y+inc));
			x=100;
		d.drawString(ImpCadreCotraitantsSemaineMois.salaire+" \u20ac",x,(y+inc));
			}//fin du else
	} 
	//--------------------------------------------------------------------------------------------------------------------------------------
		if(ImpCadreCotraitantsSemaineMois.typeRecapitulatif==3) {
			// Type 3 prints only the title line, so its frame stays short.
			x=10;
			contenu="Récapitulatif des tâches par ";
			contenu=contenu+Main.paramGeneraux.nomImpressionOperation+" ("+ImpCadreCotraitantsSemaineMois.noPage+"/";
			contenu=contenu+ImpCadreCotraitantsSemaineMois.nbPages+")";
			d.drawString(contenu,x,(y+inc));
			//---------------------------------------------------
	}//fin du 3
		/*----------------------------------------------------*/
		if(ImpCadreCotraitantsSemaineMois.typeRecapitulatif==4) {
			// Type 4 uses the operation and folder labels but shows the cotraitant and semaine
			// fields as their values.
			x=10;
			contenu="Récapitulatif des "+Main.paramGeneraux.nomImpressionCotraitant+"s - ";
			contenu=contenu+"tâches par "+Main.paramGeneraux.nomImpressionOperation+"s-dossiers";
			contenu=contenu+" ("+ImpCadreCotraitantsSemaineMois.noPage+"/";
			contenu=contenu+ImpCadreCotraitantsSemaineMois.nbPages+")";
			d.drawString(contenu,x,(y+inc));
			y+=20;
			//-------------
			x=10;
			d.drawString(Main.paramGeneraux.nomImpressionOperation+" :",x,(y+inc));
			x=100;
			d.drawString(ImpCadreCotraitantsSemaineMois.cotraitant,x,(y+inc));
			//------------
			y+=10;
			x=10;
			d.drawString(Main.paramGeneraux.nomImpressionDossier+" :",x,(y+inc));
			x=100;
			d.drawString(ImpCadreCotraitantsSemaineMois.semaine,x,(y+inc));
	
		}//fin du 4
		/*----------------------------------------------------*/
		if(ImpCadreCotraitantsSemaineMois.typeRecapitulatif==5) {
			// Type 5 and the other forecast types (7, 8, 9) print only a title. The titles differ
			// only in their suffix.
			x=10;
			contenu="Prévisionnel "+Main.paramGeneraux.nomImpressionOperation+"s - ";
			contenu=contenu+Main.paramGeneraux.nomImpressionDossier+"s ("+ImpCadreCotraitantsSemaineMois.noPage+"/";
			contenu=contenu+ImpCadreCotraitantsSemaineMois.nbPages+")";
			d.drawString(contenu,x,(y+inc));
			
		}//---------------------------------------------------------------------
		// Type 7 title: the cost-total forecast.
		if(ImpCadreCotraitantsSemaineMois.typeRecapitulatif==7) {
			x=10;
			contenu="Prévisionnel "+Main.paramGeneraux.nomImpressionOperation+"s - ";
			contenu=contenu+Main.paramGeneraux.nomImpressionDossier+"s : Coût total ("+ImpCadreCotraitantsSemaineMois.noPage+"/";
			contenu=contenu+ImpCadreCotraitantsSemaineMois.nbPages+")";
			d.drawString(contenu,x,(y+inc));
			
		}//---------------------------------------------------------------------
		// Type 8 title. This type also widens the frames by 360 px.
		if(ImpCadreCotraitantsSemaineMois.typeRecapitulatif==8) {
			x=10;
			contenu="Prévisionnel "+Main.paramGeneraux.nomImpressionOperation+"s - ";
			contenu=contenu+Main.paramGeneraux.nomImpressionDossier+"s : Coût total + Marges (";
			contenu=contenu+ImpCadreCotraitantsSemaineMois.noPage+"/";
			contenu=contenu+ImpCadreCotraitantsSemaineMois.nbPages+")";
			d.drawString(contenu,x,(y+inc));
			
		}//---------------------------------------------------------------------
		// Type 9 title. This type widens the frames by 365 px for its extra percentage columns.
		if(ImpCadreCotraitantsSemaineMois.typeRecapitulatif==9) {
			x=10;
			contenu="Prévisionnel "+Main.paramGeneraux.nomImpressionOperation+"s - ";
			contenu=contenu+Main.paramGeneraux.nomImpressionDossier+"s : Coût total + Marges + Taux à appliquer (";
			contenu=contenu+ImpCadreCotraitantsSemaineMois.noPage+"/";
			contenu=contenu+ImpCadreCotraitantsSemaineMois.nbPages+")";
			d.drawString(contenu,x,(y+inc));
			
		}//---------------------------------------------------------------------
		/*----------------------------------------------------*/
		if(ImpCadreCotraitantsSemaineMois.typeRecapitulatif==10) {
			// Type 10 prints a title line only, naming the operation-folder pair.
			x=10;
			contenu="Fiche des heures et montants par ";
			contenu=contenu+Main.paramGeneraux.nomImpressionOperation+"-"+Main.paramGeneraux.nomImpressionDossier;
			contenu=contenu+" ("+ImpCadreCotraitantsSemaineMois.noPage+"/";
			contenu=contenu+ImpCadreCotraitantsSemaineMois.nbPages+")";
			d.drawString(contenu,x,(y+inc));
		}//------------------------------------------------------------
		// Type 11 has the same two-line header as type 4, with the same reuse of cotraitant and
		// semaine.
		if(ImpCadreCotraitantsSemaineMois.typeRecapitulatif==11) {
			x=10;
			contenu="Récapitulatif des détails d'affectations par ";
			contenu=contenu+Main.paramGeneraux.nomImpressionOperation+"s-";
			contenu=contenu+Main.paramGeneraux.nomImpressionDossier+"s ";
			contenu=contenu+"("+ImpCadreCotraitantsSemaineMois.noPage+"/";
			contenu=contenu+ImpCadreCotraitantsSemaineMois.nbPages+")";
			d.drawString(contenu,x,(y+inc));
			y+=20;
			//-------------
			x=10;
			d.drawString(Main.paramGeneraux.nomImpressionOperation+" :",x,(y+inc));
			x=100;
			d.drawString(ImpCadreCotraitantsSemaineMois.cotraitant,x,(y+inc));
			//------------
			y+=10;
			x=10;
			d.drawString(Main.paramGeneraux.nomImpressionDossier+" :",x,(y+inc));
			x=100;
			d.drawString(ImpCadreCotraitantsSemaineMois.semaine,x,(y+inc));
	
		}//------------------------------------------------------------
		// Sets the frames from the final header height. For type 3, y ends at 30, so the title
		// frame spans 4 to 48, and the heading band starts at 48 and is 20 px high. The table body
		// then begins at y1 = 68.
		y+=20;
			//---------------------------------------------------
		d.drawRect(4,4,407+incrementX,(y+4+10));
		// y1 marks the bottom of the heading band and the top of the body frame that is drawn
		// after the loop.
		d.drawRect(4,(y+4+10+4),407+incrementX,20);
		
		//					   x1,y1,ec,ha
		int y1=y+4+10+4+20;
		//1er tableau haut...
		if(typeRecap<4) {//--------------------------------------------------------------
		// Headings for types 1 to 3 share one layout. The labels sit at baseline y + inc, inside
		// the 20-pixel band drawn just above.
		try{x=10; d.drawString(""+Main.paramGeneraux.nomImpressionOperation,x,(y+inc));}
		catch(NullPointerException e){}
		try{x=130;d.drawString(""+Main.paramGeneraux.nomImpressionDossier,x,(y+inc));}
		catch(NullPointerException e){}
		try{x=220;d.drawString("Tâches",x,(y+inc));}
		catch(NullPointerException e){}
		if (Main.modeHeures) {
		
		try{x=290;d.drawString("Heures",x,(y+inc));}
		catch(NullPointerException e){}
		} else
				{try{x=290;d.drawString("Jours",x,(y+inc));}
				catch(NullPointerException e){}
				}
		try{x=360;d.drawString("Montant",x,(y+inc));}
		catch(NullPointerException e){}
		//-------------------------------------------
		}//-------------------------------------------
		// Type 10 headings. The data cells for this type are placed at the same x values further
		// down.
		if(typeRecap==10) {
		try{x=10; d.drawString(""+Main.paramGeneraux.nomImpressionOperation,x,(y+inc));}
		catch(NullPointerException e){}
		try{x=150; d.drawString(""+Main.paramGeneraux.nomImpressionDossier,x,(y+inc));}
		catch(NullPointerException e){}
		if (Main.modeHeures) {
			
			try{x=300;d.drawString("Heures",x,(y+inc));}
			catch(NullPointerException e){}
			} else
					{try{x=300;d.drawString("Jours",x,(y+inc));}
					catch(NullPointerException e){}
					}
			try{x=360;d.drawString("Montant",x,(y+inc));}
			catch(NullPointerException e){}
		
		
		}
		// Type 4 has no folder column: its first two data columns sit at 4 and 104.
		if(typeRecap==4) {//------------------------------------------------------
		try{x=10; d.drawString(Main.paramGeneraux.nomImpressionCotraitant,x,(y+inc));}
		catch(NullPointerException e){}
		try{x=130; d.drawString("Tâches",x,(y+inc));}
		catch(NullPointerException e){}
		if (Main.modeHeures) {
		try{x=210;d.drawString("Heures",x,(y+inc));}
		catch(NullPointerException e){}
		} else
				{try{x=210;d.drawString("Jours",x,(y+inc));}
				catch(NullPointerException e){}
				}
		try{x=280;d.drawString("Montant",x,(y+inc));}
		catch(NullPointerException e){}
		}//-----------------------------------------------------------------------
		// Type 11 headings start with a date column, and the first data column is drawn under it.
		if(typeRecap==11) {//------------------------------------------------------
		try{x=10; d.drawString("Date",x,(y+inc));}
		catch(NullPointerException e){}
				try{x=130; d.drawString(Main.paramGeneraux.nomImpressionCotraitant,x,(y+inc));}
				catch(NullPointerException e){}
				try{x=210; d.drawString("Tâches",x,(y+inc));}
				catch(NullPointerException e){}
				if (Main.modeHeures) {
					try{x=280;d.drawString("Heures",x,(y+inc));}
					catch(NullPointerException e){}
				} else
					{try{x=280;d.drawString("Jours",x,(y+inc));}
						catch(NullPointerException e){}
					}
					try{x=360;d.drawString("Montant",x,(y+inc));}
					catch(NullPointerException e){}
		}//---------------------------------------------------------------------------
		// Type 5 headings. The x values here match the right edges used for its cells in the row
		// loop.
		if(typeRecap==5) {
		try{x=4; d.drawString(""+Main.paramGeneraux.nomImpressionOperation,x,(y+inc));}
		catch(NullPointerException e){}
		try{x=125; d.drawString(""+Main.paramGeneraux.nomImpressionDossier,x,(y+inc));}
		catch(NullPointerException e){}
		try{x=200;d.drawString("Estimation",x,(y+inc));}
		catch(NullPointerException e){}
		try{x=265;d.drawString("Montant",x,(y+inc));}
		catch(NullPointerException e){}
		try{x=340;d.drawString("Ecart",x,(y+inc));}
		catch(NullPointerException e){}
		try{x=400;d.drawString("%",x,(y+inc));}
		catch(NullPointerException e){}
		}
		// Type 6 headings.
		if(typeRecap==6) {
		try{x=4; d.drawString(""+Main.paramGeneraux.nomImpressionOperation,x,(y+inc));}
		catch(NullPointerException e){}
		try{x=104; d.drawString(""+Main.paramGeneraux.nomImpressionDossier,x,(y+inc));}
		catch(NullPointerException e){}
		try{x=170;d.drawString("Tâches",x,(y+inc));}  
		catch(NullPointerException e){}
		try{x=220;d.drawString("Estim.",x,(y+inc));}
		catch(NullPointerException e){}
		try{x=265;d.drawString("Montant",x,(y+inc));}
		catch(NullPointerException e){}
		try{x=340;d.drawString("Ecart",x,(y+inc));}
		catch(NullPointerException e){}
		try{x=400;d.drawString("%",x,(y+inc));}
		catch(NullPointerException e){}
		}
		// Type 7 headings. Main.modeHeures only changes the wording of the amount column.
		if(typeRecap==7) {
		try{x=4; d.drawString(""+Main.paramGeneraux.nomImpressionOperation,x,(y+inc));}
		catch(NullPointerException e){}
		try{x=104; d.drawString(""+Main.paramGeneraux.nomImpressionDossier,x,(y+inc));}
		catch(NullPointerException e){}
		try{x=170;d.drawString("Estima.",x,(y+inc));}
		catch(NullPointerException e){}
		try{x=220;d.drawString("Cfixes",x,(y+inc));}
		catch(NullPointerException e){}
		try{x=265;d.drawString("Cvaria",x,(y+inc));}
		catch(NullPointerException e){}
		if (Main.modeHeures) {
		try{x=310;d.drawString("Montant H.",x,(y+inc));}
		catch(NullPointerException e){}
		} else
				{try{x=310;d.drawString("Montant J.",x,(y+inc));}
				catch(NullPointerException e){}
				}
		try{x=380;d.drawString("Coût",x,(y+inc));}
		catch(NullPointerException e){}
		}
		// Type 8 headings are right-aligned at x + 40, the same edge as the cells below them. For
		// example, "Montant" at x = 540 ends at 580.
		if(typeRecap==8) {
		try{x=10; d.drawString(""+Main.paramGeneraux.nomImpressionOperation,x,(y+inc));}
		catch(NullPointerException e){}
		try{x=150; d.drawString(""+Main.paramGeneraux.nomImpressionDossier,x,(y+inc));}
		catch(NullPointerException e){}
		try{x=300;d.drawString("Estima.",lXd(x+40,d,f,"Estima."),(y+inc));}
		catch(NullPointerException e){}
		try{x=360;d.drawString("Ch.fixes",lXd(x+40,d,f,"Ch.fixes"),(y+inc));}
		catch(NullPointerException e){}
		try{x=420;d.drawString("Ch.varia",lXd(x+40,d,f,"Ch.varia"),(y+inc));}
		catch(NullPointerException e){}
		if (Main.modeHeures) {
		try{x=480;d.drawString("Nb H.",lXd(x+40,d,f,"Nb H."),(y+inc));}
		catch(NullPointerException e){}
		} else {try{x=480;d.drawString("Nb J.",lXd(x+40,d,f,"Nb H."),(y+inc));}
		catch(NullPointerException e){}
		
		}
		try{x=540;d.drawString("Montant",lXd(x+40,d,f,"Montant"),(y+inc));}
		catch(NullPointerException e){}
		try{x=600;d.drawString("Coût",lXd(x+40,d,f,"Coût"),(y+inc));}
		catch(NullPointerException e){}
		try{x=660;d.drawString("Marge \u20AC",lXd(x+40,d,f,"Marge \u20AC"),(y+inc));}
		catch(NullPointerException e){}
		try{x=720;d.drawString("% Marge",lXd(x+40,d,f,"% Marge"),(y+inc));}
		catch(NullPointerException e){}
		}
		// Type 9 headings follow the same right-aligned scheme as type 8, shifted left, with two
		// more percentage columns.
		if(typeRecap==9) {
		try{x=4; d.drawString(""+Main.paramGeneraux.nomImpressionOperation,x,(y+inc));}
		catch(NullPointerException e){}
		try{x=90; d.drawString(""+Main.paramGeneraux.nomImpressionDossier,x,(y+inc));}
		catch(NullPointerException e){}
		try{x=180;d.drawString("Estima.",lXd(x+40,d,f,"Estima."),(y+inc));}
		catch(NullPointerException e){}
		try{x=240;d.drawString("Ch.fixes",lXd(x+40,d,f,"Ch.fixes"),(y+inc));}
		catch(NullPointerException e){}
		try{x=300;d.drawString("Ch.varia",lXd(x+40,d,f,"Ch.varia"),(y+inc));}
		catch(NullPointerException e){}
		if (Main.modeHeures) {
		try{x=360;d.drawString("Nb H.",lXd(x+40,d,f,"Nb H."),(y+inc));}
		catch(NullPointerException e){}
		} else {try{x=360;d.drawString("Nb J.",lXd(x+40,d,f,"Nb H."),(y+inc));}
		catch(NullPointerException e){}
		}
		try{x=420;d.drawString("Montant",lXd(x+40,d,f,"Montant"),(y+inc));}
		catch(NullPointerException e){}
		try{x=480;d.drawString("Coût",lXd(x+40,d,f,"Coût"),(y+inc));}
		catch(NullPointerException e){}
		try{x=540;d.drawString("Marge \u20AC",lXd(x+40,d,f,"Marge \u20AC"),(y+inc));}
		catch(NullPointerException e){}
		try{x=600;d.drawString("% Marge",lXd(x+40,d,f,"% Marge"),(y+inc));}
		catch(NullPointerException e){}
		try{x=660;d.drawString("% Contrat",lXd(x+40,d,f,"% Contrat"),(y+inc));}
		catch(NullPointerException e){}
		try{x=720;d.drawString("% Souhaité",lXd(x+40,d,f,"% Souhaité"),(y+inc));}
		catch(NullPointerException e){}
}
		//Boucle impression du tableau
		int i=ImpCadreCotraitantsSemaineMois.nbLignesDebut;
		// Moves the first row below the band: its baseline is at y + 20 + inc, 12 px below y1.
		y+=20;
		// Draws rows from nbLignesDebut up to but not including nbLignesFin. If the range is
		// empty, only the frames are drawn.
		while(i<ImpCadreCotraitantsSemaineMois.nbLignesFin) {
			contenu="";
			// Every type except 4 draws its first two columns here. Type 4 has its own branch
			// below.
			if (typeRecap!=4) {
		
			// The default x of 10 is overridden for the forecast layouts, so that text lines up
			// with the headings drawn above.
			try{x=10; contenu= ImpCadreCotraitantsSemaineMois.contTable[i][0];
			
			if(ImpCadreCotraitantsSemaineMois.typeRecapitulatif==5) {x=4;}
			if(ImpCadreCotraitantsSemaineMois.typeRecapitulatif==6) {x=4;}
			if(ImpCadreCotraitantsSemaineMois.typeRecapitulatif==7) {x=4;}
			if(ImpCadreCotraitantsSemaineMois.typeRecapitulatif==8) {x=10;}
			if(ImpCadreCotraitantsSemaineMois.typeRecapitulatif==9) {x=4;}
			
			// Clipping rule for column 0: drop the last character until width + 5 fits the type's
			// limit. The limit is 120 for types below 6, 100 for types 6 and 7, 140 for types 8
			// and 10, and 86 for type 9. For example, a 130-pixel name under a limit of 120 is cut
			// until it is at most 115 px wide. Type 11 falls into no branch and is not clipped.
			if (ImpCadreCotraitantsSemaineMois.typeRecapitulatif<5) {
			while (lX(0,d,f,contenu)+5>120) {
			contenu= contenu.substring(0,contenu.length()-1);
			} 
			}
			if (ImpCadreCotraitantsSemaineMois.typeRecapitulatif==5) {
			while (lX(0,d,f,contenu)+5>120) {
			contenu= contenu.substring(0,contenu.length()-1);
			}
			}
			
						if (ImpCadreCotraitantsSemaineMois.typeRecapitulatif==6) {
						while (lX(0,d,f,contenu)+5>100) {
						contenu= contenu.substring(0,contenu.length()-1);
						}
						}
						
						if (ImpCadreCotraitantsSemaineMois.typeRecapitulatif==7) {
							while (lX(0,d,f,contenu)+5>100) {
							contenu= contenu.substring(0,contenu.length()-1);
							}
							}
						
						if (ImpCadreCotraitantsSemaineMois.typeRecapitulatif==8) {
							while (lX(0,d,f,contenu)+5>140) {
							contenu= contenu.substring(0,contenu.length()-1);
							}
							}
						
						if (ImpCadreCotraitantsSemaineMois.typeRecapitulatif==9) {
							while (lX(0,d,f,contenu)+5>86) {
							contenu= contenu.substring(0,contenu.length()-1);
							}
							}
						
						if (ImpCadreCotraitantsSemaineMois.typeRecapitulatif==10) {
							while (lX(0,d,f,contenu)+5>140) {
							contenu= contenu.substring(0,contenu.length()-1);
							}
							}
			
			// A null cell throws NullPointerException, either when it is measured or when it is
			// drawn. The catch leaves that cell blank and the row goes on.
			d.drawString(contenu,x,(y+inc));}
			catch(NullPointerException e){}
			// Column 1 follows the same pattern: the x depends on the type, and the clip limit is
			// 90, 85, 60, 160 or 140 px.
			try{x=130; contenu= ImpCadreCotraitantsSemaineMois.contTable[i][1];
						if(ImpCadreCotraitantsSemaineMois.typeRecapitulatif==5) {x=125;}
						if(ImpCadreCotraitantsSemaineMois.typeRecapitulatif==6) {x=104;}
						if(ImpCadreCotraitantsSemaineMois.typeRecapitulatif==7) {x=104;}
						if(ImpCadreCotraitantsSemaineMois.typeRecapitulatif==8) {x=150;}
						if(ImpCadreCotraitantsSemaineMois.typeRecapitulatif==9) {x=90;}
						
						if (ImpCadreCotraitantsSemaineMois.typeRecapitulatif<5) {
						while (lX(0,d,f,contenu)+5>90) {
						contenu= contenu.substring(0,contenu.length()-1);
						}
						}
						
						if (ImpCadreCotraitantsSemaineMois.typeRecapitulatif==5) {
							while (lX(0,d,f,contenu)+5>85) {
							contenu= contenu.substring(0,contenu.length()-1);
							}
							}
		
						if (ImpCadreCotraitantsSemaineMois.typeRecapitulatif==6) {
							while (lX(0,d,f,contenu)+5>60) {
							contenu= contenu.substring(0,contenu.length()-1);
							}
							}
						
						if (ImpCadreCotraitantsSemaineMois.typeRecapitulatif==7) {
							while (lX(0,d,f,contenu)+5>60) {
							contenu= contenu.substring(0,contenu.length()-1);
							}
							}
						
						if (ImpCadreCotraitantsSemaineMois.typeRecapitulatif==8) {
							while (lX(0,d,f,contenu)+5>160) {
							contenu= contenu.substring(0,contenu.length()-1);
							}
							}
						
						if (ImpCadreCotraitantsSemaineMois.typeRecapitulatif==9) {
							while (lX(0,d,f,contenu)+5>90) {
							contenu= contenu.substring(0,contenu.length()-1);
							}
							}
						
						if (ImpCadreCotraitantsSemaineMois.typeRecapitulatif==10) {
							// Type 10 sets its column-1 position here rather than in the overrides
							// above.
							x=150;
							while (lX(0,d,f,contenu)+5>140) {
							contenu= contenu.substring(0,contenu.length()-1);
							}
							}
						
			d.drawString(contenu,x,(y+inc));} catch(NullPointerException e){}
			}//relatif impression du tableau dans le cas autre que le récap 4
			//impression du tableau dans le cas du récap 4
			if (typeRecap==4) {
			// Type 4 places its first two columns at 4 and 104 and clips them to 100 and 96 px.
			try{x=4; contenu= ImpCadreCotraitantsSemaineMois.contTable[i][0];
			while (lX(0,d,f,contenu)+5>100) {
			contenu= contenu.substring(0,contenu.length()-1);
			} 
			d.drawString(contenu,x,(y+inc));}
			catch(NullPointerException e){}
			try{x=104; contenu= ImpCadreCotraitantsSemaineMois.contTable[i][1];
			while (lX(0,d,f,contenu)+5>96) {
			contenu= contenu.substring(0,contenu.length()-1);
			} 
			d.drawString(contenu,x,(y+inc));} catch(NullPointerException e){}

			}
			//suite de la ligne
			contenu= ImpCadreCotraitantsSemaineMois.contTable[i][2];
			// Column 2 is handled by type. Type 4 reformats it to two decimals: "3,5" becomes 3.5
			// and then "3.50" in the locale's form. Types 1 to 4 and 11 draw it left-aligned at
			// 220. Types 5, 8 and 9 format it as currency, right-aligned to 255, 340 and 220.
			// Types 6 and 7 draw it as stored at 170. Type 10 right-aligns the raw text to 330.
			if (ImpCadreCotraitantsSemaineMois.typeRecapitulatif==4) {contenu=Decimale.format(texteVersDouble(contenu));}
			if (ImpCadreCotraitantsSemaineMois.typeRecapitulatif<5)
				{try{x=220;d.drawString(contenu,x,(y+inc));} catch(NullPointerException e){}}
			if (ImpCadreCotraitantsSemaineMois.typeRecapitulatif==11)
			{try{x=220;d.drawString(contenu,x,(y+inc));} catch(NullPointerException e){}}
			if (ImpCadreCotraitantsSemaineMois.typeRecapitulatif==5) {
				contenu= Monetaire.format(texteVersDouble(contenu));
			try{x=225;d.drawString(contenu,lXd(x+30,d,f,contenu),(y+inc));}
			catch(NullPointerException e){}
			}
			if (ImpCadreCotraitantsSemaineMois.typeRecapitulatif==6) {
			try{x=170;d.drawString(contenu,x,(y+inc));}
			catch(NullPointerException e){}
			}
			if (ImpCadreCotraitantsSemaineMois.typeRecapitulatif==7) {
			try{x=170;d.drawString(contenu,x,(y+inc));}
			catch(NullPointerException e){}
			}
			if (ImpCadreCotraitantsSemaineMois.typeRecapitulatif==8) {
			contenu= Monetaire.format(texteVersDouble(contenu));
			try{x=300;d.drawString(contenu,lXd(x+40,d,f,contenu),(y+inc));}
			catch(NullPointerException e){}
			}
			if (ImpCadreCotraitantsSemaineMois.typeRecapitulatif==9) {
				contenu= Monetaire.format(texteVersDouble(contenu));
			try{x=180;d.drawString(contenu,lXd(x+40,d,f,contenu),(y+inc));}
			catch(NullPointerException e){}
			}
			if (ImpCadreCotraitantsSemaineMois.typeRecapitulatif==10) {
				
				try{x=290;d.drawString(contenu,lXd(x+40,d,f,contenu),(y+inc));}
				catch(NullPointerException e){}
				}
			//mise en forme des colonnes 3 et 4 avant affichage
			if (typeRecap==4) {
			// Column 3 is rewritten in the shared table: as currency for type 4, as two decimals
			// otherwise. Null and empty cells are left alone. A later paint parses this formatted
			// text again, and texteVersDouble removes the symbols and separators, so the value
			// does not change.
			if(ImpCadreCotraitantsSemaineMois.contTable[i][3]!=null && ImpCadreCotraitantsSemaineMois.contTable[i][3].compareTo("")!=0) {
				ImpCadreCotraitantsSemaineMois.contTable[i][3]=Monetaire.format(texteVersDouble(ImpCadreCotraitantsSemaineMois.contTable[i][3]));
			}
			}else  {
			if(ImpCadreCotraitantsSemaineMois.contTable[i][3]!=null && ImpCadreCotraitantsSemaineMois.contTable[i][3].compareTo("")!=0) {
				ImpCadreCotraitantsSemaineMois.contTable[i][3]=Decimale.format(texteVersDouble(ImpCadreCotraitantsSemaineMois.contTable[i][3]));
			}
			}
			//----------------------------------------------
			if(ImpCadreCotraitantsSemaineMois.contTable[i][4]!=null && ImpCadreCotraitantsSemaineMois.contTable[i][4].compareTo("")!=0) {
				// Column 4 is always turned into currency in place, with the same rule for empty
				// cells.
				ImpCadreCotraitantsSemaineMois.contTable[i][4]=Monetaire.format(texteVersDouble(ImpCadreCotraitantsSemaineMois.contTable[i][4]));
			}
			// Column 3 is right-aligned to x + incremementX. This value is separate from
			// incrementX, which sets the frame width. The default edge is 320. Types 8, 9 and 10
			// format the cell as currency again and use an edge of x + 40 (400, 280, 400). Here a
			// null or empty cell becomes a formatted zero, because texteVersDouble returns 0.
			try{x=290;
			int incremementX=30;
			//suite des cas......
			if (typeRecap==5) {x=220;}
			
			if (typeRecap==6) {x=220;}
			
			if (typeRecap==7) {x=220;}
			
			if (typeRecap==8) {x=360; 
			contenu= Monetaire.format(texteVersDouble(ImpCadreCotraitantsSemaineMois.contTable[i][3]));
			ImpCadreCotraitantsSemaineMois.contTable[i][3]=contenu; incremementX=40;}
		
			if (typeRecap==9) {x=240; 
			contenu= Monetaire.format(texteVersDouble(ImpCadreCotraitantsSemaineMois.contTable[i][3]));
			ImpCadreCotraitantsSemaineMois.contTable[i][3]=contenu; incremementX=40;}
			
			if (typeRecap==10) {x=360; 
			contenu= Monetaire.format(texteVersDouble(ImpCadreCotraitantsSemaineMois.contTable[i][3]));
			ImpCadreCotraitantsSemaineMois.contTable[i][3]=contenu; incremementX=40;}
						
			// Type 5 does not print column 3. Its heading band has no column at that spot.
			if (typeRecap!=5) {
			d.drawString( ImpCadreCotraitantsSemaineMois.contTable[i][3],lXd(x+incremementX,d,f,ImpCadreCotraitantsSemaineMois.contTable[i][3]),(y+inc));}
			
			}
			catch(NullPointerException e){}
			//-------------------------------
			try{x=360;
			// Column 4 is right-aligned to x + 40. The default edge is 400, and types 5 to 9 move
			// it to 310, 310, 300, 460 and 340.
			if (typeRecap==5) {x=270;}
			
			if (typeRecap==6) {x=270;}
						
			if (typeRecap==7) {x=260;}
			
			if (typeRecap==8) {x=420;}
			
			if (typeRecap==9) {x=300;}
			
			d.drawString( ImpCadreCotraitantsSemaineMois.contTable[i][4],lXd(x+40,d,f,ImpCadreCotraitantsSemaineMois.contTable[i][4]),(y+inc));}
			catch(NullPointerException e){}
		//.....................................................
		if(typeRecap==5) {
			// Type 5 prints column 5 as currency ending at 370, and column 6 as a percentage
			// ending at 410. The stored value counts as percentage points: "12.5" is divided by
			// 100 and printed by pc as "12.50 %".
			try{x=340;
			if (ImpCadreCotraitantsSemaineMois.contTable[i][5]!=null && ImpCadreCotraitantsSemaineMois.contTable[i][5].compareTo("")!=0) {
				ImpCadreCotraitantsSemaineMois.contTable[i][5]=Monetaire.format(texteVersDouble(ImpCadreCotraitantsSemaineMois.contTable[i][5]));
			}
				d.drawString(ImpCadreCotraitantsSemaineMois.contTable[i][5],lXd(x+30,d,f,ImpCadreCotraitantsSemaineMois.contTable[i][5]),(y+inc));
			} catch(NullPointerException e){}
			try{x=370;
			if (ImpCadreCotraitantsSemaineMois.contTable[i][6]!=null && ImpCadreCotraitantsSemaineMois.contTable[i][6].compareTo("")!=0) {
				ImpCadreCotraitantsSemaineMois.contTable[i][6]=pc.format(texteVersDouble(ImpCadreCotraitantsSemaineMois.contTable[i][6])/100);
			}
			d.drawString(ImpCadreCotraitantsSemaineMois.contTable[i][6],lXd(x+40,d,f,ImpCadreCotraitantsSemaineMois.contTable[i][6]),(y+inc));}
			catch(NullPointerException e){}}
		//---------------------------------------------------------------------------------------------------------------------
			if(typeRecap==6) {
				// Type 6 has the same two trailing columns as type 5, one index later: currency in
				// column 6, percentage in column 7.
				try{x=340;
			if (ImpCadreCotraitantsSemaineMois.contTable[i][6]!=null && ImpCadreCotraitantsSemaineMois.contTable[i][6].compareTo("")!=0) {
				ImpCadreCotraitantsSemaineMois.contTable[i][6]=Monetaire.format(texteVersDouble(ImpCadreCotraitantsSemaineMois.contTable[i][6]));
			}
					d.drawString(ImpCadreCotraitantsSemaineMois.contTable[i][6],lXd(x+30,d,f,ImpCadreCotraitantsSemaineMois.contTable[i][6]),(y+inc));
				} catch(NullPointerException e){}
				try{x=370;
				if (ImpCadreCotraitantsSemaineMois.contTable[i][7]!=null && ImpCadreCotraitantsSemaineMois.contTable[i][7].compareTo("")!=0) {
					ImpCadreCotraitantsSemaineMois.contTable[i][7]=pc.format(texteVersDouble(ImpCadreCotraitantsSemaineMois.contTable[i][7])/100);
				}
				d.drawString(ImpCadreCotraitantsSemaineMois.contTable[i][7],lXd(x+40,d,f,ImpCadreCotraitantsSemaineMois.contTable[i][7]),(y+inc));}
				catch(NullPointerException e){}}
			//-----------------------------------------------------------------------------------------------------------------------
		//.....................................................
		if(typeRecap==7) {
				// Type 7 prints both trailing columns as currency, ending at 365 and 410.
				try{x=335;
			if (ImpCadreCotraitantsSemaineMois.contTable[i][6]!=null && ImpCadreCotraitantsSemaineMois.contTable[i][6].compareTo("")!=0) {
				ImpCadreCotraitantsSemaineMois.contTable[i][6]=Monetaire.format(texteVersDouble(ImpCadreCotraitantsSemaineMois.contTable[i][6]));
			}
					d.drawString(ImpCadreCotraitantsSemaineMois.contTable[i][6],lXd(x+30,d,f,ImpCadreCotraitantsSemaineMois.contTable[i][6]),(y+inc));
				} catch(NullPointerException e){}
				try{x=370;
				if (ImpCadreCotraitantsSemaineMois.contTable[i][7]!=null && ImpCadreCotraitantsSemaineMois.contTable[i][7].compareTo("")!=0) {
					ImpCadreCotraitantsSemaineMois.contTable[i][7]=Monetaire.format(texteVersDouble(ImpCadreCotraitantsSemaineMois.contTable[i][7]));
				}
				d.drawString(ImpCadreCotraitantsSemaineMois.contTable[i][7],lXd(x+40,d,f,ImpCadreCotraitantsSemaineMois.contTable[i][7]),(y+inc));}
				catch(NullPointerException e){}}
			//------------------------------------------------------
				if(typeRecap==8) {
					// Type 8 prints column 5 as stored, right-aligned to 520. Columns 6 to 8 are
					// currency ending at 580, 640 and 700, and column 9 is a percentage ending at
					// 760, which is inside the widened frame.
					try{x=480;
				if (ImpCadreCotraitantsSemaineMois.contTable[i][5]!=null && ImpCadreCotraitantsSemaineMois.contTable[i][5].compareTo("")!=0) {
					ImpCadreCotraitantsSemaineMois.contTable[i][5]=
					ImpCadreCotraitantsSemaineMois.contTable[i][5];
				}
						d.drawString(
						ImpCadreCotraitantsSemaineMois.contTable[i][5],
						lXd(x+40,d,f,ImpCadreCotraitantsSemaineMois.contTable[i][5]),(y+inc));} 
					catch(NullPointerException e){}
					
					try{x=540;
					if (ImpCadreCotraitantsSemaineMois.contTable[i][6]!=null && ImpCadreCotraitantsSemaineMois.contTable[i][6].compareTo("")!=0) {
						ImpCadreCotraitantsSemaineMois.contTable[i][6]=Monetaire.format(texteVersDouble(ImpCadreCotraitantsSemaineMois.contTable[i][6]));
					}
							d.drawString(ImpCadreCotraitantsSemaineMois.contTable[i][6],lXd(x+40,d,f,ImpCadreCotraitantsSemaineMois.contTable[i][6]),(y+inc));} 
						catch(NullPointerException e){}
					try{x=600;
					if (ImpCadreCotraitantsSemaineMois.contTable[i][7]!=null && ImpCadreCotraitantsSemaineMois.contTable[i][7].compareTo("")!=0) {
						ImpCadreCotraitantsSemaineMois.contTable[i][7]=Monetaire.format(texteVersDouble(ImpCadreCotraitantsSemaineMois.contTable[i][7]));
							}
					d.drawString(ImpCadreCotraitantsSemaineMois.contTable[i][7],lXd(x+40,d,f,ImpCadreCotraitantsSemaineMois.contTable[i][7]),(y+inc));} 
					catch(NullPointerException e){}
					
					try{x=660;
					if (ImpCadreCotraitantsSemaineMois.contTable[i][8]!=null && ImpCadreCotraitantsSemaineMois.contTable[i][8].compareTo("")!=0) {
						ImpCadreCotraitantsSemaineMois.contTable[i][8]=Monetaire.format(texteVersDouble(ImpCadreCotraitantsSemaineMois.contTable[i][8]));
							}
					d.drawString(ImpCadreCotraitantsSemaineMois.contTable[i][8],lXd(x+40,d,f,ImpCadreCotraitantsSemaineMois.contTable[i][8]),(y+inc));} 
					catch(NullPointerException e){}
					
					try{x=720;
					if (ImpCadreCotraitantsSemaineMois.contTable[i][9]!=null && ImpCadreCotraitantsSemaineMois.contTable[i][9].compareTo("")!=0) {
						ImpCadreCotraitantsSemaineMois.contTable[i][9]=pc.format(texteVersDouble(ImpCadreCotraitantsSemaineMois.contTable[i][9])/100);
					}
					d.drawString(ImpCadreCotraitantsSemaineMois.contTable[i][9],lXd(x+40,d,f,ImpCadreCotraitantsSemaineMois.contTable[i][9]),(y+inc));} 
					catch(NullPointerException e){}
			}//-----------------------------------------------------------------------------------------------------------------------
				// Type 9 shifts the type 8 scheme left: column 5 as stored ends at 400, columns 6
				// to 8 are currency ending at 460, 520 and 580, and columns 9 to 11 are
				// percentages ending at 640, 700 and 760.
				if(typeRecap==9) {
					try{x=360;
					if (ImpCadreCotraitantsSemaineMois.contTable[i][5]!=null && ImpCadreCotraitantsSemaineMois.contTable[i][5].compareTo("")!=0) {
						ImpCadreCotraitantsSemaineMois.contTable[i][5]=
						ImpCadreCotraitantsSemaineMois.contTable[i][5];
					}
							d.drawString(
							ImpCadreCotraitantsSemaineMois.contTable[i][5],
							lXd(x+40,d,f,ImpCadreCotraitantsSemaineMois.contTable[i][5]),(y+inc));} 
						catch(NullPointerException e){}
					
					try{x=420;
					if (ImpCadreCotraitantsSemaineMois.contTable[i][6]!=null && ImpCadreCotraitantsSemaineMois.contTable[i][6].compareTo("")!=0) {
						ImpCadreCotraitantsSemaineMois.contTable[i][6]=Monetaire.format(texteVersDouble(ImpCadreCotraitantsSemaineMois.contTable[i][6]));
					}
							d.drawString(ImpCadreCotraitantsSemaineMois.contTable[i][6],lXd(x+40,d,f,ImpCadreCotraitantsSemaineMois.contTable[i][6]),(y+inc));} 
					catch(NullPointerException e){}
				
					try{x=480;
					if (ImpCadreCotraitantsSemaineMois.contTable[i][7]!=null && ImpCadreCotraitantsSemaineMois.contTable[i][7].compareTo("")!=0) {
						ImpCadreCotraitantsSemaineMois.contTable[i][7]=Monetaire.format(texteVersDouble(ImpCadreCotraitantsSemaineMois.contTable[i][7]));
					}
					d.drawString(ImpCadreCotraitantsSemaineMois.contTable[i][7],lXd(x+40,d,f,ImpCadreCotraitantsSemaineMois.contTable[i][7]),(y+inc));} 
					catch(NullPointerException e){}
				
					try{x=540;
					if (ImpCadreCotraitantsSemaineMois.contTable[i][8]!=null && ImpCadreCotraitantsSemaineMois.contTable[i][8].compareTo("")!=0) {
						ImpCadreCotraitantsSemaineMois.contTable[i][8]=Monetaire.format(texteVersDouble(ImpCadreCotraitantsSemaineMois.contTable[i][8]));
					}
					d.drawString(ImpCadreCotraitantsSemaineMois.contTable[i][8],lXd(x+40,d,f,ImpCadreCotraitantsSemaineMois.contTable[i][8]),(y+inc));} 
					catch(NullPointerException e){}
	
				try{x=600;
				if (ImpCadreCotraitantsSemaineMois.contTable[i][9]!=null && ImpCadreCotraitantsSemaineMois.contTable[i][9].compareTo("")!=0) {
					ImpCadreCotraitantsSemaineMois.contTable[i][9]=pc.format(texteVersDouble(ImpCadreCotraitantsSemaineMois.contTable[i][9])/100);
				}
				d.drawString(ImpCadreCotraitantsSemaineMois.contTable[i][9],lXd(x+40,d,f,ImpCadreCotraitantsSemaineMois.contTable[i][9]),(y+inc));} 
				catch(NullPointerException e){}
				
				try{x=660;
				if (ImpCadreCotraitantsSemaineMois.contTable[i][10]!=null && ImpCadreCotraitantsSemaineMois.contTable[i][10].compareTo("")!=0) {
					ImpCadreCotraitantsSemaineMois.contTable[i][10]=pc.format(texteVersDouble(ImpCadreCotraitantsSemaineMois.contTable[i][10])/100);
				}
				d.drawString(ImpCadreCotraitantsSemaineMois.contTable[i][10],lXd(x+40,d,f,ImpCadreCotraitantsSemaineMois.contTable[i][10]),(y+inc));} 
				catch(NullPointerException e){}
					
					try{x=720;
					if (ImpCadreCotraitantsSemaineMois.contTable[i][11]!=null && ImpCadreCotraitantsSemaineMois.contTable[i][11].compareTo("")!=0) {
						ImpCadreCotraitantsSemaineMois.contTable[i][11]=pc.format(texteVersDouble(ImpCadreCotraitantsSemaineMois.contTable[i][11])/100);
					}
					d.drawString(ImpCadreCotraitantsSemaineMois.contTable[i][11],lXd(x+40,d,f,ImpCadreCotraitantsSemaineMois.contTable[i][11]),(y+inc));} 
					catch(NullPointerException e){}
	
			}//-----------------------------------------------------------------------------------------------------------------------
			//-----------------------------------------------------------------------------------------------------------------------
			//-------------------------
			y+=10;
			// Each row advances y by 10. When the next index equals nbLignes - 1, another 10 px
			// are added, which leaves a blank line before that row. If that index is where the
			// loop ends, the space only makes the frame taller.
			i++;
			if(i==ImpCadreCotraitantsSemaineMois.nbLignes-1) {
				y+=10;
			}
		}//----------------------------------------------------------------------
		
		// Closes the body frame from y1 down to y + 30, which puts the frame bottom 10 px below
		// the baseline of the last row drawn.
		d.drawRect(4,y1,407+incrementX,(y-y1+30));
		}//--------------------------------------------------------------------------------------------------------

} //fin de la classe
