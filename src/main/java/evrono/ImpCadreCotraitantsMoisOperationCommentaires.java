/*
 * Shows a print preview of a table of rows held in static fields, and prints it either to a
 * printer after the system dialog or to a PDF file that is then opened. Each print hides the
 * buttons, resets the scale and renders the whole frame as one page through print(Graphics,
 * PageFormat, int). Paging is carried by static counters: after each print the start row moves on
 * by 45 and, if rows remain, a new instance is built for the next page. Before that frame appears,
 * the shared state is serialized to the impcom file. In external mode a separate program is
 * started instead of showing that frame.
 */
package evrono;

import com.qoppa.pdfWriter.PDFPrinterJob;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Static fields are shared by every instance, so the frame built for the next page reads the same
 * rows, counters and scale as the frame that created it.
 */
public class ImpCadreCotraitantsMoisOperationCommentaires extends JFrame implements Printable {
  static int typeRecapitulatif=0;
  static int nbLignes=0;
  static int nbPages=0;
  static int nbLignesDebut=0;
  static int nbLignesFin=0;
  static int noPage=0;
  int nbLignesRestantes=0;

  static double largeurEchelle=1.;
  static double hauteurEchelle=1.;

  static String cotraitant="";
  static String salaire="";
  static String mois="";
  static String annee="";

  /**
   * Row table of up to 2000 rows by 5 columns; it is written whole to the impcom file at each page
   * change.
   */
  static String[][] contTable=new String[2000][5] ;
  /**
   * When true, printing or cancelling ends the JVM instead of only disposing this frame; it is set
   * on the next-page frame from Main.paramGeneraux.impressionMac.
   */
  boolean impressionExterne=false;

  static int iNoOperation;
  JButton jBtnImprimerPdf = new JButton();

  /**
   * Any exception while building the layout is only printed, so the frame can still be returned
   * without all its parts set up.
   */
  public ImpCadreCotraitantsMoisOperationCommentaires() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    // With no layout manager, every component is placed by explicit bounds, and
    // this_componentResized recomputes those bounds on each resize.
    getContentPane().setLayout(null);
    getContentPane().setBackground(Color.white);
    jBtnImprimer.setBounds(new Rectangle(116, 566, 90, 20));
    jBtnImprimer.setText("Imprimer");
    jBtnImprimer.addMouseListener(new ImpCadreCotraitantsMoisOperationCommentaires_jBtnImprimer_mouseAdapter(this));
    jBtnAnnuler.setBounds(new Rectangle(214, 566, 90, 20));
    jBtnAnnuler.setText("Annuler");
    jBtnAnnuler.addMouseListener(new ImpCadreCotraitantsMoisOperationCommentaires_jBtnAnnuler_mouseAdapter(this));

    jPanel1.setBackground(Color.white);
    jPanel1.setOpaque(false);
    jPanel1.setBounds(new Rectangle(-2, 0, 423, 595));
    jPanel1.setLayout(null);
    this.addComponentListener(new ImpCadreCotraitantsMoisOperationCommentaires_this_componentAdapter(this));
    getContentPane().add(jBtnAnnuler);
    getContentPane().add(jBtnImprimer);
    getContentPane().add(jBtnImprimerPdf);
    getContentPane().add(jPanel1);
    jBtnImprimerPdf.addActionListener(new ActionListener() {

    public void actionPerformed(ActionEvent e) {
      imprimerPDF();
      }
    });
    jBtnImprimerPdf.setText("PDF");
    jBtnImprimerPdf.setBounds(new Rectangle(116, 566, 90, 20));
    jBtnImprimerPdf.setBounds(24, 566, 90, 20);

    // A failed read of the icon is only printed, and the frame keeps its default icon.
    try {
            URL url = this.getClass().getResource("seq1.png");
            BufferedImage image = ImageIO.read(url);
            this.setIconImage(image);
        }
        catch (IOException e) {
            e.printStackTrace();
        }

  }

  JButton jBtnImprimer = new JButton();
  JButton jBtnAnnuler = new JButton();
  impressionCOMoisOperationCommentaire jPanel1=new impressionCOMoisOperationCommentaire();

  public void imprimerPDF(){
    // Forces the base size and unit scale, so the PDF page renders the same however far the user
    // resized the preview.
    setSize(new Dimension(425, 633));
    jPanel1.setBounds(new Rectangle(-1, 0, 423, 595));
    largeurEchelle=1.;
    hauteurEchelle=1.;
    jPanel1.repaint();

    PDFPrinterJob printer = (PDFPrinterJob) PDFPrinterJob.getPrinterJob();
    // The buttons are hidden so that printing the frame leaves them out of the output; they are
    // shown again once printing ends or fails.
    jBtnImprimer.setVisible(false);
    jBtnImprimerPdf.setVisible(false);
    jBtnAnnuler.setVisible(false);

    printer.setPrintable(this);

    printer.setCopies(1);
      try {
        // The PDF is written to a fixed name under Start.javaHome, then opened in the desktop's
        // default viewer when the platform supports it.
        printer.print(Start.javaHome + "impressionSalarieMois.pdf");

			if (Desktop.isDesktopSupported()) {
				try {
				    File myFile = new File(Start.javaHome + "impressionSalarieMois.pdf");
				    Desktop.getDesktop().open(myFile);
				} catch (IOException ex) {
					JOptionPane.showMessageDialog(null,"Attention, le PDF est déjà ouvert ! Veuillez le fermer pour pouvoir créer un nouveau PDF");
				}
			}

      }
      catch (PrinterException e) {
        JOptionPane.showMessageDialog(null,"Attention, le PDF est déjà ouvert ! Veuillez le fermer pour pouvoir créer un nouveau PDF");
        e.printStackTrace();
      }
    jBtnImprimer.setVisible(true);
    jBtnImprimerPdf.setVisible(true);
    jBtnAnnuler.setVisible(true);

    // Pages hold 45 rows. With nbLignes 100 and a start of 0, the start becomes 45 and 55 rows
    // remain, so a next frame is made with nbLignesFin 90. The next print gives start 90 and end
    // 135, clamped to 100. The one after gives start 135, nothing remains and no frame follows.
    nbLignesDebut=nbLignesDebut+45;
    if (nbLignes-nbLignesDebut>0) {
      ImpCadreCotraitantsMoisOperationCommentaires dlg = new ImpCadreCotraitantsMoisOperationCommentaires();

          nbPages=nbPages;
          nbLignes=nbLignes;
          noPage++;
          nbLignesDebut=nbLignesDebut;
          nbPages=nbPages;
          nbLignesFin=nbLignesDebut+45;
          if (nbLignesFin>nbLignes)
            nbLignesFin=nbLignes;

        dlg.setSize(new Dimension(423, 620));
      Dimension dlgSize = dlg.getSize();
      Dimension frmSize = this.getSize();
      Point loc = getLocation();
      // Centres the next-page frame over this one.
      dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,(frmSize.height - dlgSize.height) / 2 + loc.y);

    typeRecapitulatif=typeRecapitulatif;

     if (typeRecapitulatif==1) {
        cotraitant=cotraitant;
        mois=mois;
        salaire=salaire;
        annee=annee;
     }

     if (typeRecapitulatif==2) {
        mois=mois;
        annee=annee;
     }

     if (typeRecapitulatif==3) {
        annee=annee;
     }

     int i=0;

     contTable=contTable;

     try {
       FileOutputStream f;
       // Objects are written in a fixed order: the type as a string, the four text fields, the row
       // count as a string, the whole table, then OUI or NON for external mode. A reader must take
       // them back in that same order.
       f = new FileOutputStream(Start.javaHome+"impcom");
       ObjectOutputStream o;
       o = new ObjectOutputStream(f);
       o.writeObject(String.valueOf(typeRecapitulatif));
       o.writeObject(cotraitant);
       o.writeObject(mois);
       o.writeObject(salaire);
       o.writeObject(annee);
       o.writeObject(String.valueOf(nbLignes));
       o.writeObject(contTable);
       String impExterne="";
       // The next frame's external flag mirrors impressionMac, so that frame exits the JVM when it
       // is printed or cancelled.
       if (Main.paramGeneraux.impressionMac) dlg.impressionExterne=true;
       if (!Main.paramGeneraux.impressionMac) dlg.impressionExterne=false;
       if (dlg.impressionExterne) impExterne="OUI";
       if (!dlg.impressionExterne) impExterne="NON";
       o.writeObject(impExterne);
       o.close();
       f.close();
     } catch (IOException e2) {
       int i1=1;
     }

       dlg.setTitle("Prévisualisation "+String.valueOf(noPage)+"/"+String.valueOf(nbPages));
       if (!Main.paramGeneraux.impressionMac)  dlg.show();

       // In external mode the next frame is never shown. The first letter of os.name picks a
       // program to start instead: for example, Mac OS X gives M and Windows gives W, and any
       // other letter starts nothing.
       if (Main.paramGeneraux.impressionMac) {
         String s = System.getProperty("os.name");
         String pl=s.substring(0,1);
         if (pl.compareTo("M")==0) {
           try {
             dlg.dispose();
               Runtime.getRuntime().exec("open IMPCOMOIS.jar");
           } catch (Exception ex) {
                 JOptionPane.showMessageDialog(null,"Erreur Mac");
           }
         }
         if (pl.compareTo("W")==0) {
           try {
               dlg.dispose();
               Runtime.getRuntime().exec("IMPCOMOISW.exe");
           } catch (Exception ex) {
              JOptionPane.showMessageDialog(null,"Erreur PC");
           }
       }
     }
}

    // A frame opened for external printing ends the whole JVM here; otherwise only this frame
    // closes.
    if (impressionExterne)  System.exit(0);
    dispose();
  }

  /**
   * Follows the same flow as imprimerPDF but goes through the platform printer dialog. The page
   * advance below runs whether or not the user confirmed the dialog.
   */
  public void jBtnImprimer_mouseClicked(MouseEvent e) {
    setSize(new Dimension(425, 633));
    jPanel1.setBounds(new Rectangle(-1, 0, 423, 595));
    largeurEchelle=1.;
    hauteurEchelle=1.;
    jPanel1.repaint();

    PrinterJob job = PrinterJob.getPrinterJob();
    jBtnImprimer.setVisible(false);
    jBtnImprimerPdf.setVisible(false);
    jBtnAnnuler.setVisible(false);

    job.setPrintable(this);
    if (job.printDialog()) {
      try {
        job.print();
      }
      catch(Exception ee) {
        // getMessage() can be null, which String.valueOf turns into "null".
        String s=String.valueOf(ee.getMessage());
        s=s+" "+ee.getLocalizedMessage();
        JOptionPane.showMessageDialog(null,s,"Erreur impression séquora !",JOptionPane.INFORMATION_MESSAGE);
      }
    }
    jBtnImprimer.setVisible(true);
    jBtnImprimerPdf.setVisible(true);
    jBtnAnnuler.setVisible(true);

    nbLignesDebut=nbLignesDebut+45;
    if (nbLignes-nbLignesDebut>0) {
      ImpCadreCotraitantsMoisOperationCommentaires dlg = new ImpCadreCotraitantsMoisOperationCommentaires();

          nbPages=nbPages;
          nbLignes=nbLignes;
          noPage++;
          nbLignesDebut=nbLignesDebut;
          nbPages=nbPages;
          nbLignesFin=nbLignesDebut+45;
          if (nbLignesFin>nbLignes)
            nbLignesFin=nbLignes;

        dlg.setSize(new Dimension(423, 620));
      Dimension dlgSize = dlg.getSize();
      Dimension frmSize = this.getSize();
      Point loc = getLocation();
      dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,(frmSize.height - dlgSize.height) / 2 + loc.y);

    typeRecapitulatif=typeRecapitulatif;

     if (typeRecapitulatif==1) {
        cotraitant=cotraitant;
        mois=mois;
        salaire=salaire;
        annee=annee;
     }

     if (typeRecapitulatif==2) {
        mois=mois;
        annee=annee;
     }

     if (typeRecapitulatif==3) {
        annee=annee;
     }

     int i=0;

     contTable=contTable;

     try {
       FileOutputStream f;
       f = new FileOutputStream(Start.javaHome+"impcom");
       ObjectOutputStream o;
       o = new ObjectOutputStream(f);
       o.writeObject(String.valueOf(typeRecapitulatif));
       o.writeObject(cotraitant);
       o.writeObject(mois);
       o.writeObject(salaire);
       o.writeObject(annee);
       o.writeObject(String.valueOf(nbLignes));
       o.writeObject(contTable);
       String impExterne="";
       if (Main.paramGeneraux.impressionMac)dlg.impressionExterne=true;
       if (!Main.paramGeneraux.impressionMac)dlg.impressionExterne=false;
       if (dlg.impressionExterne)impExterne="OUI";
       if (!dlg.impressionExterne)impExterne="NON";
       o.writeObject(impExterne);
       o.close();
       f.close();
     } catch (IOException e2) {
       int i1=1;
     }

       dlg.setTitle("Prévisualisation "+String.valueOf(noPage)+"/"+String.valueOf(nbPages));
       if (!Main.paramGeneraux.impressionMac)dlg.show();

        if (Main.paramGeneraux.impressionMac) {
         String s = System.getProperty("os.name");

         String pl=s.substring(0,1);

         if (pl.compareTo("M")==0) {
           try {
             dlg.dispose();
               Runtime.getRuntime().exec("open IMPCOMOIS.jar");
           } catch (Exception ex) {
                 JOptionPane.showMessageDialog(null,"Erreur Mac");
           }
         }
         if (pl.compareTo("W")==0) {

           try {
               dlg.dispose();
               Runtime.getRuntime().exec("IMPCOMOISW.exe");
           } catch (Exception ex) {
              JOptionPane.showMessageDialog(null,"Erreur PC");
           }
       }
     }
}

    if (impressionExterne)  System.exit(0);
    dispose();
  }

  /**
   * Cancelling ends the JVM in external mode; otherwise it closes only this frame.
   */
  public void jBtnAnnuler_mouseClicked(MouseEvent e) {
    if (impressionExterne)System.exit(0);
    dispose();
  }


     /**
      * Prints the frame as a single page, so any pageIndex from 1 upward gives NO_SUCH_PAGE.
      */
     public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException {

        if (pageIndex >=1) return NO_SUCH_PAGE;

      Graphics2D g2D = (Graphics2D)g;
      double scaleX = pf.getImageableWidth()/getWidth();
      double scaleY = pf.getImageableHeight()/getHeight();
      // The smaller ratio keeps the whole frame inside the printable area with its proportions.
      // For an imageable area of 468 by 648 and a frame of 425 by 633, the ratios are about 1.10
      // and 1.02, so 1.02 is used.
      double scale = Math.min(scaleX,scaleY);
      // Translating before scaling puts the origin at the printable margin, so the margin itself
      // is not scaled.
      g2D.translate(pf.getImageableX(),pf.getImageableY());
      g2D.scale(scale,scale);

      this.print(g2D);
      return PAGE_EXISTS;
    }

  /**
   * Places the buttons along the bottom edge and grows the panel with the frame height.
   */
  public void this_componentResized(ComponentEvent e) {
      double largeur=this.getSize().getWidth();
      double hauteur=this.getSize().getHeight();
      double l1=(double)(largeur/2.)-33.-(double)jBtnImprimer.getSize().getWidth();
      jBtnImprimer.setLocation((int)(l1-50.),(int)(hauteur-50.-20.));
      jBtnAnnuler.setLocation((int)(l1+16.+50.+(double)jBtnImprimer.getSize().getWidth()-70.),(int)(hauteur-50.-20.));
      jBtnImprimer.setLocation(50,(int)(hauteur-50.-20.));
      jBtnAnnuler.setLocation((int)(50.+(double)jBtnImprimer.getSize().getWidth()+20.),(int)(hauteur-50.-20.));

      // These last placements decide the final positions. With a width of 425 and buttons 90 wide,
      // l1 is 212.5 minus 33 minus 90, or 89.5, which puts Imprimer at x 89, Annuler at 179 and
      // PDF at 0, all at height minus 70.
      jBtnImprimer.setLocation((int)l1,(int)(hauteur-50.-20.));
      jBtnAnnuler.setLocation((int)(l1+(double)jBtnImprimer.getSize().getWidth()),(int)(hauteur-50.-20.));
      jBtnImprimerPdf.setLocation((int)(l1-(double)jBtnImprimer.getSize().getWidth()),(int)(hauteur-50.-20.));
      // The panel stays 592 high up to a frame height of 630 and grows proportionally above it.
      // For a height of 945, h is 888, the width is 711 and both scale factors are 1.5.
      double h=592.;
      if (hauteur>630.)h=592.*hauteur/630.;
      jPanel1.setBounds(new Rectangle(-1, 0, (int)(h*474./592.), (int)h));
      largeurEchelle=(h*474./592.)/474.;
      hauteurEchelle=h/592.;
    }

}
