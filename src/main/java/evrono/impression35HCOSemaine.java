/*
 * Paints one page of a weekly recap printout as a Swing panel, reading everything it draws from
 * static fields of ImpCadre35HCotraitantsSemaine and Main. paintComponent picks one of five
 * layouts from typeRecapitulatif and draws a title with the page number and a few header lines. It
 * then draws column headings and the rows of contTable from nbLignesDebut up to but not including
 * nbLignesFin, ten pixels apart. Text cells are shortened with lX to fit their column; numeric
 * cells are reparsed by texteVersDouble, reformatted, written back into contTable and
 * right-aligned with lXd. The static fields must be filled before each repaint.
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

class impression35HCOSemaine  extends JPanel
{
   /**
    * Returns the pixel width of contenu in font f, as measured by g2's font metrics, truncated to
    * an int.
    */
   int lX(int x, Graphics2D g2,Font f,String contenu)
   {
       FontMetrics lM = g2.getFontMetrics(f);
       Rectangle2D lT =lM.getStringBounds(contenu,  g2);
       int largeurTexte = (int) lT.getWidth();
       return largeurTexte;
   }
   
   /**
    * Gives the left x at which contenu must start so that it ends exactly at x. For x = 320 and a
    * text 25 pixels wide it returns 295. The row code uses this to right-align numbers in their
    * columns.
    */
   int lXd(int x, Graphics2D g2,Font f,String contenu)
   {
	   
       FontMetrics lM = g2.getFontMetrics(f);
       Rectangle2D lT =lM.getStringBounds(contenu,  g2);
       int largeurTexte = (int) lT.getWidth();
       largeurTexte=x-largeurTexte;
       return largeurTexte;
   }
   
   /**
    * Copies texte, keeping every character except plain spaces and the two other character codes
    * tested below, so grouped numbers come out as digits only. Null and the empty string both give
    * an empty string.
    */
   static String supprimeEspaces(String texte)
   {
	   String texte2 = "";
	   String texte1L = "";
	   char cLettre;
	   int ascii;
	   
	   if (texte == null) return texte2;
	   if (texte.compareTo("") == 0) return texte2;
	   
	   for (int i = 0; i < texte.length(); i++)
	   {
	      texte1L = texte.substring(i, i + 1);
	      cLettre = texte1L.charAt(0);
	      ascii = cLettre;
	      if (texte1L.compareTo(" ") != 0 && ascii != 160 && ascii != 8239) 
	         texte2 = texte2 + texte1L;
	   }
	   
	   return texte2;
   }
   
   /**
    * Reads a number from text that may carry spaces, grouping separators, one trailing € or % and
    * either a comma or a dot as the decimal mark. Null, empty or still unparseable text gives 0.
    * Example with a default locale whose decimal separator is a dot: "12,5 €" loses its space,
    * keeps its comma because no dot is present, and loses the €. "12,5" then fails to parse, and
    * the swapped retry reads "12.5" as 12.5.
    */
   double texteVersDouble(String valeur)
   {
	   double montant = 0;
	   String texte;

	   if (valeur != null)
	   {
	      valeur = supprimeEspaces(valeur);
	      // le séparateur des milliers du poste est ôté aussi, si le séparateur décimal du poste est présent : en anglais "1,250.00 €" se relit 1250, non 0
	      DecimalFormatSymbols symboles = new DecimalFormatSymbols();
	      if (valeur.indexOf(symboles.getDecimalSeparator()) >= 0)
	         valeur = valeur.replace(String.valueOf(symboles.getGroupingSeparator()), "");
	      if (valeur.length() > 0)
	      {
	         // Only the last character is checked, so at most one trailing € or % is removed.
	         texte = valeur.substring(valeur.length() - 1, valeur.length());      
	         if (texte.compareTo("€") == 0) valeur = valeur.substring(0, valeur.length() - 1);
	         if (texte.compareTo("%") == 0) valeur = valeur.substring(0, valeur.length() - 1);
	      }
	   }
	   
	   if (valeur == null) valeur = "0";
	   if (valeur.length() == 0) valeur = "0";
	
	   String heure = valeur;
	   try
	   {
	      // Double.valueOf accepts only a dot as the decimal mark, which is why a comma-decimal
	      // text falls through to the second pass below.
	      montant = Double.valueOf(valeur.trim());
	      return montant;
	   }
	   catch (NumberFormatException ex)
	   {
	   }	
	
	   // retry with the decimal and thousands separators swapped
	   String heure2 = "";
	   String lettre = "";
	   int debut = 0;
	   int fin = 1;
	   // heure2 grows by exactly one character per step, so the loop stops once it is as long as
	   // heure.
	   while (heure2.length() < heure.length())
	   {   
	      lettre = heure.substring(debut, fin);
	      if (lettre.compareTo(",") == 0) 
	         lettre = ".";
	      else
	         if (lettre.compareTo(".") == 0) lettre = ",";
	      heure2 += lettre;
	      debut = debut + 1;
	      fin = fin + 1;
	   }

	   try
	   {
	      montant = Double.valueOf(heure2.trim());
	      return montant;
	   }	
	   catch (NumberFormatException ex2)
	   {
	      // Text that fails both passes is treated as zero rather than reported to the caller.
	      montant = 0;
	      return montant;
	   }
   }


   /**
    * Draws the whole page on every repaint. y is the running line offset and every baseline is y +
    * inc, so the title baseline sits at 40 pixels and each header line moves y down by 10 or 20.
    */
   public void paintComponent (Graphics g)
   { 
 	    // These patterns use the default locale's symbols, so the decimal mark and grouping
 	    // character in the printed output follow the machine's settings.
 	    DecimalFormat Decimale  = new DecimalFormat ("0.00" ); 	    
 	    DecimalFormat Monetaire  = new DecimalFormat ("###,###,##0.00 €" );
 	    DecimalFormat pc  = new DecimalFormat ("0.00 %" );
 	    
 	   Graphics2D g2 = (Graphics2D) g; 
 	   int y=10;
 	   int inc=30;
 	   Color c1=Color.gray;
 	   Color c2=Color.blue;
 	 float thickness=0.5f;
    g2.setStroke(new  BasicStroke(thickness));
  Font f = new Font( "TimesRoman", Font.PLAIN, 9 );
  g2.setFont(f);
   
  String contenu="";
  
 
		  
  // Layout 1 shows the configured person label with the name from cotraitant, the week from
  // semaine and a rate line.
  if (ImpCadre35HCotraitantsSemaine.typeRecapitulatif==1)
  {
	  
	  
	    int x=10;
	    contenu="Récapitulatif 35 heures par "+Main.paramGeneraux.nomImpressionCotraitant+" ("+ImpCadre35HCotraitantsSemaine.noPage+"/";
	    contenu=contenu+ImpCadre35HCotraitantsSemaine.nbPages+")";
	    g2.drawString(contenu,x,y+inc);
	    y=y+20;
		  x=10; 
		  g2.drawString(Main.paramGeneraux.nomImpressionCotraitant+" :",x,y+inc);	 
		  x=100; g2.drawString(ImpCadre35HCotraitantsSemaine.cotraitant,x,y+inc);	 
		  y=y+10;
		  x=10; 
		  g2.drawString( "Semaine :",x,y+inc); 	  
		  x=100; g2.drawString(ImpCadre35HCotraitantsSemaine.semaine,x,y+inc);
				 
				 // The rate label depends on whether the program counts hours or days. salaire is
				 // printed as stored, followed by €.
				 if (Main.modeHeures==true)
					 {
				      y=y+10;				  
				      x=10;
				      g2.drawString( "Taux horaire :",x,y+inc);	 
					  x=100;g2.drawString(ImpCadre35HCotraitantsSemaine.salaire+" €",x,y+inc);	 
					 }
				 else
					 {
				      y=y+10;				  
				      x=10;
				      g2.drawString( "Taux journalier :",x,y+inc);	 
					  x=100;g2.drawString(ImpCadre35HCotraitantsSemaine.salaire+" €",x,y+inc);	 
					 }

		  
		  
			 
  }
  
  // Layout 2 has the same header as layout 1 but without the week line.
  if (ImpCadre35HCotraitantsSemaine.typeRecapitulatif==2)
  {
	  
	  
	    int x=10;
	    contenu="Récapitulatif des tâches par "+Main.paramGeneraux.nomImpressionCotraitant+" ("+ImpCadre35HCotraitantsSemaine.noPage+"/";
	    contenu=contenu+ImpCadre35HCotraitantsSemaine.nbPages+")";
	    g2.drawString(contenu,x,y+inc);
	    y=y+20;
		  x=10; 
		  g2.drawString(Main.paramGeneraux.nomImpressionCotraitant+" :",x,y+inc);	 
		  x=100; g2.drawString(ImpCadre35HCotraitantsSemaine.cotraitant,x,y+inc);	 

				 
				 if (Main.modeHeures==true)
					 {
				      y=y+10;				  
				      x=10;
				      g2.drawString( "Taux horaire :",x,y+inc);	 
					  x=100;g2.drawString(ImpCadre35HCotraitantsSemaine.salaire+" €",x,y+inc);	 
					 }
				 else
					 {
				      y=y+10;				  
				      x=10;
				      g2.drawString( "Taux journalier :",x,y+inc);	 
					  x=100;g2.drawString(ImpCadre35HCotraitantsSemaine.salaire+" €",x,y+inc);	 
					 }

		  			 
  }
  
  // Layouts 3 and 5 draw only their title line before the headings.
  if (ImpCadre35HCotraitantsSemaine.typeRecapitulatif==3)
  {
	  
	    int x=10;
	    contenu="Récapitulatif des tâches par "+Main.paramGeneraux.nomImpressionOperation+" ("+ImpCadre35HCotraitantsSemaine.noPage+"/";
	    contenu=contenu+ImpCadre35HCotraitantsSemaine.nbPages+")";
	    g2.drawString(contenu,x,y+inc);
	  

		  			 
  }
  
  if (ImpCadre35HCotraitantsSemaine.typeRecapitulatif==4)
  {
	  
	    int x=10;
	    // Layout 4 builds plural labels by appending s to the configured names. Its two header
	    // lines show cotraitant under the operation label and semaine under the dossier label.
	    contenu="Récapitulatif des "+Main.paramGeneraux.nomImpressionCotraitant+"s"+" - Tâches par "+Main.paramGeneraux.nomImpressionOperation+"s-"+Main.paramGeneraux.nomImpressionDossier+"s ("+ImpCadre35HCotraitantsSemaine.noPage+"/";
	    contenu=contenu+ImpCadre35HCotraitantsSemaine.nbPages+")";
	    g2.drawString(contenu,x,y+inc);
	    y=y+20;
		  x=10; 
		  g2.drawString(Main.paramGeneraux.nomImpressionOperation+" :",x,y+inc);	 
		  x=100; g2.drawString(ImpCadre35HCotraitantsSemaine.cotraitant,x,y+inc);	 
		  y=y+10;
		 x=10; 
		 g2.drawString(Main.paramGeneraux.nomImpressionDossier+" :",x,y+inc);
		 x=100; 
		 g2.drawString(ImpCadre35HCotraitantsSemaine.semaine,x,y+inc);


  }
  
  if (ImpCadre35HCotraitantsSemaine.typeRecapitulatif==5)
  {
	  
	    int x=10;
	    contenu="Prévisionnel "+Main.paramGeneraux.nomImpressionOperation+"s"+" - "+Main.paramGeneraux.nomImpressionDossier+"s ("+ImpCadre35HCotraitantsSemaine.noPage+"/";
	    contenu=contenu+ImpCadre35HCotraitantsSemaine.nbPages+")";
	    g2.drawString(contenu,x,y+inc);
	


  }
    	    // Column headings sit at fixed x positions for each layout. Layouts 1 to 3 use 10,
    	    // 130, 220, 290 and 360; layout 4 uses 10, 130, 210 and 280; layout 5 uses 4, 104,
    	    // 200, 265, 340 and 400.
    	    y=y+20;
    	    int RecapType=ImpCadre35HCotraitantsSemaine.typeRecapitulatif;
    	    if (RecapType<4)
    	    {
		    	// Each drawString is wrapped so that a null label from the general parameters
		    	// skips only that heading instead of aborting the whole paint.
		    	try
		    	{  int x=10; 
		       	g2.drawString(Main.paramGeneraux.nomImpressionOperation,x,y+inc);
		     	}
		        catch (java.lang.NullPointerException e) {}
	
				try
					{ 
					int x=130; 
						g2.drawString(Main.paramGeneraux.nomImpressionDossier,x,y+inc);
					}
				catch (java.lang.NullPointerException e) {}
				
			
				
		
				
				
				try
					{ 
					int x=220; 
						g2.drawString("Tâches",x,y+inc);
					}
				catch (java.lang.NullPointerException e) {}
		
					if (Main.modeHeures==true)
					   {
					   try
						    { 
						    int x=290; 
						  	g2.drawString("Heures",x,y+inc);
						    }
					    catch (java.lang.NullPointerException e) {}
					  }
					   else
						     {
						     try
						   
						     { 
						     int x=290; 
						      g2.drawString("Jours",x,y+inc);
						     }
						     catch (java.lang.NullPointerException e) {}
						     }
					
						
								try
									{ 
									int x=360; 
										g2.drawString("Montant",x,y+inc);
									}
								catch (java.lang.NullPointerException e) {}
    	    }    
    	if (RecapType==4)
    	    {
		    	try
		    	{  int x=10; 
		       	g2.drawString(""+Main.paramGeneraux.nomImpressionCotraitant,x,y+inc);
		     	}
		        catch (java.lang.NullPointerException e) {}
	
				try
					{ 
					int x=130; 
						g2.drawString("Tâches",x,y+inc);
					}
				catch (java.lang.NullPointerException e) {}
				
							
				if (Main.modeHeures==true)
				   {
				   try
					    { 
					    int x=210; 
					  	g2.drawString("Heures",x,y+inc);
					    }
				    catch (java.lang.NullPointerException e) {}
				  }
				   else
					     {
					     try
					   
					     { 
					     int x=210; 
					      g2.drawString("Jours",x,y+inc);
					     }
					     catch (java.lang.NullPointerException e) {}
					     }
				
					
							try
								{ 
								int x=280; 
									g2.drawString("Montant",x,y+inc);
								}
							catch (java.lang.NullPointerException e) {}
    	    }    
    	
    	if (RecapType==5)
	    {
	    	try
	    	{  int x=4; 
	       	g2.drawString(Main.paramGeneraux.nomImpressionOperation,x,y+inc);
	     	}
	        catch (java.lang.NullPointerException e) {}

			try
				{ 
				int x=104; 
					g2.drawString(Main.paramGeneraux.nomImpressionDossier,x,y+inc);
				}
			catch (java.lang.NullPointerException e) {}
			
				try
					{ 
					int x=200; 
						g2.drawString("Etimation",x,y+inc);
					}
				catch (java.lang.NullPointerException e) {}
				
						try
							{ 
							int x=265; 
								g2.drawString("Montant",x,y+inc);
							}
						catch (java.lang.NullPointerException e) {}
						
						try
							{ 
							int x=340; 
								g2.drawString("Ecart",x,y+inc);
							}
						catch (java.lang.NullPointerException e) {}
						
						try
							{ 
							int x=400; 
								g2.drawString("%",x,y+inc);
							}
						catch (java.lang.NullPointerException e) {}
						

	    }    
    	
    	
  
				// The caller chooses which slice of contTable forms this page through
				// nbLignesDebut and nbLignesFin.
				int i=ImpCadre35HCotraitantsSemaine.nbLignesDebut;
				
			   y=y+20;
			 
			  
			   while ( i<ImpCadre35HCotraitantsSemaine.nbLignesFin  )
			   {	   
			    	contenu="";
			   
			    	if (RecapType!=5)
		  			{
			    		try
						{ int x=10;  contenu=ImpCadre35HCotraitantsSemaine.contTable[i][0];
						// Removes the last character until the text plus a 5 pixel margin fits in
						// 120 pixels, the gap before the next column at 130. An empty string
						// measures 0 and stops the loop at once.
						while (lX(0,g2,f, contenu)+5>120)
						{
							contenu=contenu.substring(0,contenu.length()-1);
						}
			  		     g2.drawString(contenu,x,y+inc);
			  		     
			  		  
			    		}
						catch (java.lang.NullPointerException e) {}
					
					
							try
							{ 
								int x=130; contenu=ImpCadre35HCotraitantsSemaine.contTable[i][1];
								// Same trimming for the second column, which runs from 130 to 220.
								while (lX(0,g2,f, contenu)+5>90)
								{
									contenu=contenu.substring(0,contenu.length()-1);
								}
								g2.drawString(contenu,x,y+inc);
									}
							catch (java.lang.NullPointerException e) {}

		  			}
					else
					{
						try
						{ int x=4;  contenu=ImpCadre35HCotraitantsSemaine.contTable[i][0];
						// Layout 5 uses narrower columns: 100 pixels starting at 4, up to the next
						// column at 104.
						while (lX(0,g2,f, contenu)+5>100)
						{
							contenu=contenu.substring(0,contenu.length()-1);
						}
			  		     g2.drawString(contenu,x,y+inc);
			  		     
			  		  
			    		}
						catch (java.lang.NullPointerException e) {}
					
					
							try
							{ 
								int x=104; contenu=ImpCadre35HCotraitantsSemaine.contTable[i][1];
								// The second column in layout 5 runs from 104 to the estimate
								// column at 200.
								while (lX(0,g2,f, contenu)+5>96)
								{
									contenu=contenu.substring(0,contenu.length()-1);
								}
								g2.drawString(contenu,x,y+inc);
									}
							catch (java.lang.NullPointerException e) {}


					}
			  		  
						
				
				        
						 contenu=ImpCadre35HCotraitantsSemaine.contTable[i][2];
						 // Layout 4 shows column 2 as a plain two-decimal number; for example
						 // "7,5" becomes 7.50 in the locale's format. Layouts 1 to 3 draw it as
						 // stored.
						 if (ImpCadre35HCotraitantsSemaine.typeRecapitulatif==4) contenu=Decimale.format(texteVersDouble(contenu));


					     if (ImpCadre35HCotraitantsSemaine.typeRecapitulatif<5)
					     {
						     try
						    
						     { 
						     int x=220; 
						      g2.drawString(contenu,x,y+inc);
						     }
						     catch (java.lang.NullPointerException e) {}
				     }
					   
				     if (ImpCadre35HCotraitantsSemaine.typeRecapitulatif==5)
				     {
				    	 // In layout 5, column 2 is an amount: it is formatted with the € pattern
				    	 // and right-aligned to end at 255.
				    	 contenu=Monetaire.format(texteVersDouble(contenu)); 
					     try
					    
					     { 
					     int x=225;

					     g2.drawString(contenu,lXd(x+30,g2,f,contenu),y+inc);
					    	    
					     }
					     catch (java.lang.NullPointerException e) {}					    	
				     }
				     
				     // Cells 3 and 4 are formatted and stored back into contTable, so the next
				     // repaint reads already formatted text. texteVersDouble strips the € and the
				     // separators and recovers the same value. Null and empty cells are not
				     // reformatted.
				     if (ImpCadre35HCotraitantsSemaine.typeRecapitulatif==4)
				     {
				    	 if (ImpCadre35HCotraitantsSemaine.contTable[i][3]!=null)
				    	 {
				    		 // Cell 3 is an amount in layout 4 and a plain two-decimal number in
				    		 // the other layouts.
				    		 if (ImpCadre35HCotraitantsSemaine.contTable[i][3].compareTo("")!=0) ImpCadre35HCotraitantsSemaine.contTable[i][3]=Monetaire.format(texteVersDouble(ImpCadre35HCotraitantsSemaine.contTable[i][3]));
				    	 }
				    }
				     else
				     {
				 		 if (ImpCadre35HCotraitantsSemaine.contTable[i][3]!=null)
				    	 {
				 		   if (ImpCadre35HCotraitantsSemaine.contTable[i][3].compareTo("")!=0) ImpCadre35HCotraitantsSemaine.contTable[i][3]=Decimale.format(texteVersDouble(ImpCadre35HCotraitantsSemaine.contTable[i][3]));
				    	 }
				 	}
				     
				     if (ImpCadre35HCotraitantsSemaine.contTable[i][4]!=null)
				     {
			    		 if (ImpCadre35HCotraitantsSemaine.contTable[i][4].compareTo("")!=0) ImpCadre35HCotraitantsSemaine.contTable[i][4]=Monetaire.format(texteVersDouble(ImpCadre35HCotraitantsSemaine.contTable[i][4]));
				     }
						  	 
						     
							

						     try
						    
						     { 		int x=290; if (RecapType==5) x=220;
						    	 // Cell 3 is right-aligned to end at 320 and is not drawn in
						    	 // layout 5. A null cell lands in the NullPointerException handler
						    	 // and is skipped.
						    	 if (RecapType!=5)  g2.drawString(ImpCadre35HCotraitantsSemaine.contTable[i][3],lXd(x+30,g2,f,ImpCadre35HCotraitantsSemaine.contTable[i][3]),y+inc);
						     }
						     catch (java.lang.NullPointerException e) {}
						    
						    
						     
						    
						     
						     
										try
											{ int x=360; if (RecapType==5) x=270;
												// Cell 4 ends at 400 in layouts 1 to 4 and at 310 in
												// layout 5.
												g2.drawString(ImpCadre35HCotraitantsSemaine.contTable[i][4],lXd(x+40,g2,f,ImpCadre35HCotraitantsSemaine.contTable[i][4]),y+inc);
											}
										catch (java.lang.NullPointerException e) {}
			   
										
										 // Layout 5 adds a difference amount in cell 5 ending at
										 // 370 and a percentage in cell 6 ending at 410.
										 if (RecapType==5)
									     {
											 try
												{ int x=340;
												
											 	  if (ImpCadre35HCotraitantsSemaine.contTable[i][5]!=null)
												   {
											 		  if (ImpCadre35HCotraitantsSemaine.contTable[i][5].compareTo("")!=0) ImpCadre35HCotraitantsSemaine.contTable[i][5]=Monetaire.format(texteVersDouble(ImpCadre35HCotraitantsSemaine.contTable[i][5]));
												   }
									    		
													g2.drawString(ImpCadre35HCotraitantsSemaine.contTable[i][5],lXd(x+30,g2,f,ImpCadre35HCotraitantsSemaine.contTable[i][5]),y+inc);
												}
											catch (java.lang.NullPointerException e) {}
											
											 try
												{ int x=370;
												
											 	if (ImpCadre35HCotraitantsSemaine.contTable[i][6]!=null)
												{
											 		// Cell 6 holds a percentage as a plain number, so it
											 		// is divided by 100 before the % pattern multiplies
											 		// it back. For example, 12.5 gives 0.125, which
											 		// prints as 12.50 %. Reparsing that text on a later
											 		// repaint yields 12.5 again, so the stored cell
											 		// stays stable.
											 		if (ImpCadre35HCotraitantsSemaine.contTable[i][6].compareTo("")!=0) ImpCadre35HCotraitantsSemaine.contTable[i][6]=pc.format(texteVersDouble(ImpCadre35HCotraitantsSemaine.contTable[i][6])/100);
												}
									    		
													g2.drawString(ImpCadre35HCotraitantsSemaine.contTable[i][6],lXd(x+40,g2,f,ImpCadre35HCotraitantsSemaine.contTable[i][6]),y+inc);
												}
											catch (java.lang.NullPointerException e) {}


									     }

			   	
						     // The row counter and the baseline advance together, 10 pixels per
						     // row.
						     y=y+10;i=i+1;
			   }	
			   



  
   }
   }
