/*
 * Draws one page of a tabular task summary onto a Swing panel, reading all its data from static
 * fields of ImpCadreCotraitantsSemaine2, ImpCadreCotraitantsSemaine, Main and Main.paramGeneraux.
 * paintComponent first draws a header block chosen by typeRecapitulatif, then a row of column
 * headings, then rows nbLignesDebut to nbLignesFin-1 of contTable. Text cells are cut to fit their
 * column using lX. Numeric cells are parsed with texteVersDouble, formatted, and right-aligned
 * with lXd. Those static fields must be filled before the panel is painted.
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

class impressionCOSemaine2 extends JPanel{
    /**
     * Returns the rendered width in pixels of s in font f, truncated to an int, as measured by the
     * font metrics of d; the row loop calls it to cut text cells until they fit.
     */
    int lX (int x, Graphics2D d, Font f, String s) {
        FontMetrics fm = d.getFontMetrics (f);
        java.awt.geom.Rectangle2D rect = fm.getStringBounds (s, d);
        int textWidth = (int)(rect.getWidth());
        return textWidth;
    }
    
    /**
     * Returns the x at which s must start so that its right edge lands on x. For example, x = 320
     * and a string 25 pixels wide give 295. Numeric columns use this for right alignment.
     */
    int lXd (int x, Graphics2D d, Font f, String s) {
        FontMetrics fm = d.getFontMetrics (f);
        java.awt.geom.Rectangle2D rect = fm.getStringBounds (s, d);
        int textWidth = (int)(rect.getWidth());
        textWidth  = x -textWidth;
        return textWidth;
    }
    
    /**
     * Copies texte one character at a time, dropping ordinary spaces, no-break spaces (code 160)
     * and narrow no-break spaces (code 8239), so "1 250,50" becomes "1250,50". Null or empty input
     * returns an empty string, never null.
     */
    static String supprimeEspaces(String texte) {
        String
            texte2  = "" ,
            texte1L = "" ;
        int
            i
        ;
    
        if (texte == null || texte.compareTo("") == 0) return texte2 ;
        
        for (i=0; i<texte.length(); i++) {
            texte1L = texte.substring(i,i+1) ;
            char cLettre = texte1L.charAt(0) ;
            int ascii = (int)cLettre ;
            if (texte1L.compareTo(" ") != 0 && ascii != 160 && ascii != 8239) {
                texte2 += texte1L ;
            }
        }
        return texte2 ;
    }
    
    /**
     * Parses a number written with either a comma or a point as decimal separator, returning 0
     * when nothing parses. For "1 250,50 €", spaces are removed to give "1250,50€", and the
     * trailing euro sign is cut to give "1250,50". Double.valueOf then rejects the comma, so
     * commas and points are swapped to "1250.50", which parses to 1250.5.
     */
    double texteVersDouble(String valeur) {
        double montant = 0 ;
        
        valeur = supprimeEspaces(valeur) ;
        
        if (valeur != null && valeur.length() > 0)
        {
            // le séparateur des milliers du poste est ôté, si le séparateur décimal du poste est présent : en anglais "1,250.00 €" se relit 1250, non 0
            if (valeur.indexOf(new DecimalFormatSymbols().getDecimalSeparator()) >= 0) valeur = valeur.replace(String.valueOf(new DecimalFormatSymbols().getGroupingSeparator()), "");
            // Only a euro sign in last position is removed; any spaces before it were already
            // dropped by supprimeEspaces.
            String texte = valeur.substring(valeur.length()-1, valeur.length()) ;
            if (texte.compareTo("€") == 0)
            {
                valeur=valeur.substring(0,valeur.length()-1) ;
            }
        }
        // supprimeEspaces never returns null, so null or blank input reaches this point as an
        // empty string and then parses as "0".
        if (valeur == null) valeur = "0" ;
        if (valeur.length() == 0) valeur = "0" ;
        
        String heure = valeur ;
        try
        {
            montant = Double.valueOf(valeur.trim()).doubleValue();
        }
        catch (java.lang.NumberFormatException ex)
        {
//En cas d'échec, on inverse virgules et points dans la chaîne de
//caractères et on retente l'opération.
            String heure2 = "" ;
            // d and f bound a one-character window that moves one place per pass, so the loop ends
            // once heure2 is as long as heure.
            int d = 0 ;
            int f = 1 ;
            while (heure2.length()<heure.length())
            {
                String lettre = heure.substring(d,f);
                
                if (lettre.compareTo(",") == 0)
                    lettre = "." ;
                else if (lettre.compareTo(".") == 0)
                    lettre = "," ;
                
                heure2 = heure2 + lettre ;
                d++ ;
                f++ ;
            }
            try
            {
                montant = Double.valueOf(heure2.trim()).doubleValue();
            }
            catch (java.lang.NumberFormatException ex2)
            {
                // When both attempts fail, the result is 0 with no error raised, so an unreadable
                // cell prints as a zero amount.
                montant = 0 ;
            }
        }
        
        return montant;
    }//fin texteVersDouble
    
    
    /**
     * Draws the whole page on every repaint: the header for the current typeRecapitulatif, the
     * column headings, then this page's rows. Cells 3 and 4 of each row are reformatted in place
     * in the shared table.
     */
    public void paintComponent(Graphics comp){
        //On va d'abord placer les mots qui reviennent systématiquement
        //pour chaque page
        DecimalFormat Decimale = new DecimalFormat("0.00") ;
        DecimalFormat Monetaire = new DecimalFormat("###,###,##0.00 €") ;
        
        Graphics2D d=(Graphics2D)comp;
        // y is the running vertical offset and every string is drawn at y+inc, so the first
        // baseline sits at 40.
        int    x                 = 10,
                y                 = 10,
                inc               = 30 ;
        
        
        Color        c1 = Color.gray ;
        Color        c2 = Color.blue ;
        
        d.setStroke(new BasicStroke(0.5f));
        Font f = new Font("TimesRoman", Font.PLAIN, 9);
        d.setFont(f);
        String contenu = "" ;
        
        //Partie entête
        if (ImpCadreCotraitantsSemaine2.typeRecapitulatif==1)
        {
            x = 10;
            d.drawString("Récapitulatif hebdomadaire des tâches par "
                         +Main.paramGeneraux.nomImpressionCotraitant
                         +" ("+String.valueOf(ImpCadreCotraitantsSemaine2.noPage)
                         +"/"+String.valueOf(ImpCadreCotraitantsSemaine2.nbPages)+")", x, y+inc);
            y += 20;
            x=10 ;
            d.drawString(Main.paramGeneraux.nomImpressionCotraitant+" :", x, y+inc);
            x=100 ;
            d.drawString(ImpCadreCotraitantsSemaine2.cotraitant, x, y+inc);
            y += 10;
            x = 10;
            d.drawString("Semaine :", x, y+inc);
            x=100 ;
            d.drawString(ImpCadreCotraitantsSemaine2.semaine, x, y+inc);
            y += 10;
            x=10 ;
            d.drawString("Taux horaire :", x, y+inc);
            x=100 ;
            d.drawString(""+ImpCadreCotraitantsSemaine2.salaire +" €", x, y+inc);
        }//fin de if (typeRecapitulatif==1)
        
        
        if (ImpCadreCotraitantsSemaine2.typeRecapitulatif==2)
        {
            // Type 2 header is the type 1 header without the week line.
            x = 10;
            d.drawString("Récapitulatif des tâches par "
                         +Main.paramGeneraux.nomImpressionCotraitant
                         +" ("+String.valueOf(ImpCadreCotraitantsSemaine2.noPage)
                         +"/"+String.valueOf(ImpCadreCotraitantsSemaine2.nbPages)+")", x, y+inc);
            y += 20;
            x=10 ;
            d.drawString(Main.paramGeneraux.nomImpressionCotraitant+" :", x, y+inc);
            x=100 ;
            d.drawString(ImpCadreCotraitantsSemaine2.cotraitant, x, y+inc);
            y += 10;
            x=10 ;
            d.drawString("Taux horaire :", x, y+inc);
            x=100 ;
            d.drawString(""+ImpCadreCotraitantsSemaine2.salaire +" €", x, y+inc);
        }//fin de if (typeRecapitulatif==2)
        
        
        if (ImpCadreCotraitantsSemaine2.typeRecapitulatif==3)
        {
            // Type 3 header prints only the title line, so the table starts higher than for types
            // 1, 2 and 4.
            x = 10;
            d.drawString("Récapitulatif des tâches par "
                         +Main.paramGeneraux.nomImpressionOperation
                         +" ("+String.valueOf(ImpCadreCotraitantsSemaine2.noPage)
                         +"/"+String.valueOf(ImpCadreCotraitantsSemaine2.nbPages)+")", x, y+inc);
        }//fin de if (typeRecapitulatif==3)
        
        
        if (ImpCadreCotraitantsSemaine2.typeRecapitulatif==4)
        {
            // Type 4 labels its lines with the operation and dossier names, but draws the
            // cotraitant and semaine fields as their values.
            x = 10;
            d.drawString("Récapitulatif des "
                         +Main.paramGeneraux.nomImpressionCotraitant
                         +"-tâches par opérations-dossiers"
                         +" ("+String.valueOf(ImpCadreCotraitantsSemaine2.noPage)
                         +"/"+String.valueOf(ImpCadreCotraitantsSemaine2.nbPages)+")", x, y+inc);
            y += 20;
            x=10 ;
            d.drawString(Main.paramGeneraux.nomImpressionOperation+" :", x, y+inc);
            x=100 ;
            d.drawString(ImpCadreCotraitantsSemaine2.cotraitant, x, y+inc);
            y += 10;
            x = 10;
            d.drawString(Main.paramGeneraux.nomImpressionDossier+" :", x, y+inc);
            x=100 ;
            d.drawString(ImpCadreCotraitantsSemaine2.semaine, x, y+inc);
        }//fin de if (typeRecapitulatif==4)
        
        if (ImpCadreCotraitantsSemaine.typeRecapitulatif==5)
        {
            // Type 5 title prints the page number as a fixed 2, followed by nbPages taken from
            // ImpCadreCotraitantsSemaine.
            x = 10;
            contenu = "";
            contenu = "Prévisionnel "
                      +Main.paramGeneraux.nomImpressionOperation
                      +" - DOSSIERS (2/"+String.valueOf(ImpCadreCotraitantsSemaine.nbPages)+")" ;
            d.drawString(contenu, x, y+inc);
        }//fin de if (typeRecapitulatif==5)
        
        //Partie tableau
        y += 20;
        
        // Types below 4 share five columns at x 10, 130, 220, 290 and 360. Each heading sits in
        // its own try, so a null name (drawString throws NullPointerException on null) skips only
        // that cell.
        if (ImpCadreCotraitantsSemaine.typeRecapitulatif<4)
        {
            //En-tête du tableau
            try
            {
                x=10 ;
                d.drawString(Main.paramGeneraux.nomImpressionOperation, x, y+inc);
            } catch (java.lang.NullPointerException npe) {}
            
            try
            {
                x=130 ;
                d.drawString(Main.paramGeneraux.nomImpressionDossier, x, y+inc);
            } catch (java.lang.NullPointerException npe) {}
            
            try
            {
                x=220 ;
                d.drawString("Tâches", x, y+inc);
            } catch (java.lang.NullPointerException npe) {}
            
            // The quantity heading follows Main.modeHeures, reading hours when it is true and days
            // otherwise.
            if (Main.modeHeures)
            {
                try
                {
                    x=290 ;
                    d.drawString("Heures", x, y+inc);
                } catch (java.lang.NullPointerException npe) {}
            }
            else
            {
                try
                {
                    x=290 ;
                    d.drawString("Jours", x, y+inc);
                } catch (java.lang.NullPointerException npe) {}
            }
            
            try
            {
                x=360 ;
                d.drawString("Montant", x, y+inc);
            } catch (java.lang.NullPointerException npe) {}
        }//fin de if (typeRecapitulatif<4)
        
        
        // Type 4 has one column fewer, so its headings shift left to x 10, 130, 220 and 290.
        if (ImpCadreCotraitantsSemaine.typeRecapitulatif==4)
        {
            //En-tête du tableau
            try
            {
                x=10 ;
                d.drawString(Main.paramGeneraux.nomImpressionCotraitant, x, y+inc);
            } catch (java.lang.NullPointerException npe) {}
            
            try
            {
                x=130 ;
                d.drawString("Tâches", x, y+inc);
            } catch (java.lang.NullPointerException npe) {}
            
            if (Main.modeHeures)
            {
                try
                {
                    x=220 ;
                    d.drawString("Heures", x, y+inc);
                } catch (java.lang.NullPointerException npe) {}
            }
            else
            {
                try
                {
                    x=220 ;
                    d.drawString("Jours", x, y+inc);
                } catch (java.lang.NullPointerException npe) {}
            }
            
            try
            {
                x=290 ;
                d.drawString("Montant", x, y+inc);
            } catch (java.lang.NullPointerException npe) {}
        }//fin de if (typeRecapitulatif==4)
        
        // Type 5 keeps the type 1 to 3 layout but heads the third column Estimation.
        if (ImpCadreCotraitantsSemaine.typeRecapitulatif==5)
        {
            //En-tête du tableau
            try
            {
                x=10 ;
                d.drawString(Main.paramGeneraux.nomImpressionOperation, x, y+inc);
            } catch (java.lang.NullPointerException npe) {}
            
            try
            {
                x=130 ;
                d.drawString(Main.paramGeneraux.nomImpressionDossier, x, y+inc);
            } catch (java.lang.NullPointerException npe) {}
            
            try
            {
                x=220 ;
                d.drawString("Estimation", x, y+inc);
            } catch (java.lang.NullPointerException npe) {}
            
            if (Main.modeHeures)
            {
                try
                {
                    x=290 ;
                    d.drawString("Heures", x, y+inc);
                } catch (java.lang.NullPointerException npe) {}
            }
            else
            {
                try
                {
                    x=290 ;
                    d.drawString("Jours", x, y+inc);
                } catch (java.lang.NullPointerException npe) {}
            }
            
            try
            {
                x=360 ;
                d.drawString("Montant", x, y+inc);
            } catch (java.lang.NullPointerException npe) {}
        }//fin de if (typeRecapitulatif==5)
        
        int i ;
        
        // Rows nbLignesDebut up to nbLignesFin-1 belong to this page. The first row is drawn 20 px
        // below the headings, and rows are 10 px apart.
        i = ImpCadreCotraitantsSemaine2.nbLignesDebut ;
        y += 20;
        while (i < ImpCadreCotraitantsSemaine2.nbLignesFin)
        {
            contenu = "" ;
            
            try
            {
                x=10 ;
                contenu = ImpCadreCotraitantsSemaine2.contTable[i][0];
                // Drops the last character until the text plus a 5 px margin fits in 120 px, the
                // gap to the next column at 130; an empty string measures 0 and ends the loop.
                while (lX(0, d, f, contenu)+5 > 120)
                {
                    contenu = contenu.substring(0, contenu.length()-1) ;
                }
                d.drawString(contenu, x, y+inc);
            } catch (java.lang.NullPointerException npe)
            {
            }
            
            try
            {
                x=130 ;
                contenu = ImpCadreCotraitantsSemaine2.contTable[i][1];
                // Same cut as above, against 90 px, the gap from x 130 to x 220.
                while (lX(0, d, f, contenu)+5 > 90)
                {
                    contenu = contenu.substring(0, contenu.length()-1) ;
                }
                d.drawString(contenu, x, y+inc);
            } catch (java.lang.NullPointerException npe)
            {
            }
            
            // Column 2 is read outside any try. For type 4 it is parsed and shown with two
            // decimals, so "3,5" fails Double.valueOf, is swapped to "3.5", and prints through
            // Decimale as 3.5 with the locale's separator.
            contenu = ImpCadreCotraitantsSemaine2.contTable[i][2];
            
            if (ImpCadreCotraitantsSemaine2.typeRecapitulatif==4)
                contenu = Decimale.format(texteVersDouble(contenu));
            
            if (ImpCadreCotraitantsSemaine.typeRecapitulatif < 5)
            {
                try
                {
                    x=220 ;
                    d.drawString(contenu, x, y+inc);
                } catch (java.lang.NullPointerException npe)
                {
                }
            }
            
            if (ImpCadreCotraitantsSemaine.typeRecapitulatif==5)
            {
                // For type 5, column 2 is a money amount, right-aligned to end at x 275 instead of
                // being drawn from x 220.
                contenu = Monetaire.format(texteVersDouble(contenu));
                try
                {
                    x=245 ;
                    d.drawString(contenu,lXd(x+30, d, f, contenu), y+inc);
                } catch (java.lang.NullPointerException npe)
                {
                }
            }
            
            
            // Cells 3 and 4 are written back into the shared table as formatted text, so a later
            // repaint parses that text again through texteVersDouble. Type 4 formats cell 3 as
            // money, while the other types format it as a two-decimal quantity; empty strings are
            // left as they are.
            if (ImpCadreCotraitantsSemaine2.typeRecapitulatif==4)
            {
                if (ImpCadreCotraitantsSemaine.contTable[i][3] != null)
                {
                    if (ImpCadreCotraitantsSemaine2.contTable[i][3].compareTo("") != 0)
                        ImpCadreCotraitantsSemaine2.contTable[i][3] = Monetaire.format(texteVersDouble(ImpCadreCotraitantsSemaine2.contTable[i][3]));
                }
            }
            else
            {
                if (ImpCadreCotraitantsSemaine.contTable[i][3] != null)
                {
                    if (ImpCadreCotraitantsSemaine2.contTable[i][3].compareTo("") != 0)
                        ImpCadreCotraitantsSemaine2.contTable[i][3] = Decimale.format(texteVersDouble(ImpCadreCotraitantsSemaine2.contTable[i][3]));
                }
            }//fin de else
            
            if (ImpCadreCotraitantsSemaine.contTable[i][4] != null)
            {
                if (ImpCadreCotraitantsSemaine2.contTable[i][4].compareTo("") != 0)
                    ImpCadreCotraitantsSemaine2.contTable[i][4] = Monetaire.format(texteVersDouble(ImpCadreCotraitantsSemaine2.contTable[i][4]));
            }
            
            try
            {
                x=290 ;
                // Cell 3 is right-aligned to end at x 320 and cell 4 at x 400. A null cell raises
                // NullPointerException inside its try and is skipped.
                d.drawString(ImpCadreCotraitantsSemaine2.contTable[i][3],lXd(x+30, d, f, ImpCadreCotraitantsSemaine2.contTable[i][3]), y+inc);
            } catch (java.lang.NullPointerException npe)
            {
            }
            
            try
            {
                x=360 ;
                d.drawString(ImpCadreCotraitantsSemaine2.contTable[i][4],lXd(x+40, d, f, ImpCadreCotraitantsSemaine2.contTable[i][4]), y+inc);
            } catch (java.lang.NullPointerException npe)
            {
            }
            
            y += 10;
            
            i++ ;
            // Once i reaches nbLignes-1, an extra 10 px is added, so the table's last row sits 20
            // px below the row before it.
            if (i == ImpCadreCotraitantsSemaine2.nbLignes-1) y += 10;
        }//fin de while (i < ImpCadreCotraitantsSemaine2.nbLignesFin)
    }//fin de paint
}//fin de la classe impressionCOSemaine2
