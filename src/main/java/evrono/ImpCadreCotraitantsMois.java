/*
 * Shows a print-preview window for a monthly table that is held in static fields, and prints it as
 * one page. It can print through the system print dialog, or write a PDF under Start.javaHome and
 * open it in the desktop viewer. The page state (nbLignes, nbLignesDebut, nbLignesFin, noPage,
 * nbPages and contTable) is static, so every window of this class shares it. After each print the
 * start pointer moves on by 45 rows. While rows remain, the code builds a new window for the next
 * page, serializes the data to the impcom file, and then either shows that window or launches an
 * external program in its place.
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

public class ImpCadreCotraitantsMois extends JFrame implements Printable {
  /**
   * Bound to impressionPDF through an action listener, so it also fires on keyboard activation,
   * unlike the two mouse-adapter buttons.
   */
  JButton jBtnImprimerPdf = new JButton();
  static int typeRecapitulatif = 0; // (1=cotraitant ou 2=regroupement)
  static int nbLignes=0; // nb de cotraitant donc de ligne (si >) partage de facturation
  static int nbPages=0; // nb de feuilles necessaires ( 1 feuille = 45 lignes max)
  /**
   * Moves on by 45 after each print; the next page is built only while nbLignes - nbLignesDebut >
   * 0. With nbLignes = 100 it goes 0 → 45 (55 left, page 2) → 90 (10 left, page 3) → 135 (stop).
   */
  static int nbLignesDebut=0; // pointeur de ligne du tableau si > 45
  /**
   * Set to nbLignesDebut + 45 and capped at nbLignes, so with 100 rows page 2 ends at 90 and page
   * 3 at 100.
   */
  static int nbLignesFin=0; // pointeur de ligne du tableau si > 45
  static int noPage=0; // no de la page si > 45 lignes
  int nbLignesRestantes=0; // nb de lignes restant si > 45
  /**
   * Both scale factors are reset to 1.0 before printing and recomputed as h / 592 on every resize.
   */
  static double largeurEchelle = 1.000;
  static double hauteurEchelle = 1.000;
  static String cotraitant="";
  static  String salaire="";
  static  String mois = "";
  static String annee="";
  static String annee2="";
  /**
   * 2000 rows by 5 columns; the whole array is written to the impcom file, not just the current
   * page's slice.
   */
  static String [][] contTable =new String[2000][5];
  /**
   * When true, finishing a print or pressing Annuler ends the JVM with System.exit instead of only
   * disposing the window. For next-page windows it is copied from
   * Main.paramGeneraux.impressionMac.
   */
  boolean impressionExterne = false;

  /**
   * Exceptions from jbInit are only printed, so the frame is still returned even if setup failed
   * part way.
   */
  public ImpCadreCotraitantsMois() {
    try {
      jbInit();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
  }
  /**
   * Uses a null layout, so every component is placed by absolute bounds; the resize handler moves
   * them again later.
   */
  private void jbInit() throws Exception {
    this.getContentPane().setLayout(null);
    this.getContentPane().setBackground(Color.white);
    jBtnImprimer.setBounds(new Rectangle(116, 566, 90, 20));
    jBtnImprimer.setText("Imprimer");
    jBtnImprimer.addMouseListener(new ImpCadreCotraitantsMois_jBtnImprimer_mouseAdapter(this));
    jBtnAnnuler.setBounds(new Rectangle(214, 566, 90, 20));
    jBtnAnnuler.setText("Annuler");
    jBtnAnnuler.addMouseListener(new ImpCadreCotraitantsMois_jBtnAnnuler_mouseAdapter(this));
    jPanel1.setBackground(Color.white);
    jPanel1.setOpaque(false);
    jPanel1.setBounds(new Rectangle(-2, 0, 423, 595));
    jPanel1.setLayout(null);
    // Routes resize events to this_componentResized, which repositions the buttons and rescales
    // the panel.
    this.addComponentListener(new ImpCadreCotraitantsMois_this_componentAdapter(this));
    this.getContentPane().add(jBtnAnnuler, null);
    this.getContentPane().add(jBtnImprimer, null);
    this.getContentPane().add(jBtnImprimerPdf, null);
    this.getContentPane().add(jPanel1, null);
    jBtnImprimerPdf.addActionListener(new java.awt.event.ActionListener() {
		      public void actionPerformed(ActionEvent e) {
		        impressionPDF();
		      }
    });
    jBtnImprimerPdf.setText("PDF");
    jBtnImprimerPdf.setBounds(new Rectangle(116, 566, 90, 20));
    // Only this last setBounds takes effect, placing PDF at x = 22 to the left of Imprimer (116)
    // and Annuler (214).
    jBtnImprimerPdf.setBounds(22, 566, 90, 20);
	// icone de la fenetre
    try {
			// The icon is looked up relative to this class's package; an IOException while reading
			// it is only printed and the window opens without an icon.
			URL url = ImpCadreCotraitantsMois.this.getClass().getResource("seq1.png");
			BufferedImage image = ImageIO.read(url);
			setIconImage(image);
		} catch (IOException e) {
			e.printStackTrace();
		}
	
  }
  /**
   * Declared after jbInit but still initialized before the constructor body runs, as instance
   * initializers always are, so jbInit sees non-null buttons.
   */
  JButton jBtnImprimer = new JButton();
  JButton jBtnAnnuler = new JButton();
  impressionCOMois jPanel1 = new impressionCOMois();


  /**
   * Writes the preview to Start.javaHome + "impression.pdf" through the Qoppa PDF printer job,
   * then opens the file. It then paginates exactly as the Imprimer handler does and finally closes
   * this window.
   */
  public void impressionPDF() {
	  // Forcing the reference size of 425 × 633 and scales of 1.0 makes the PDF layout independent
	  // of how the user resized the preview.
	  this.setSize(new Dimension(425, 633));
		jPanel1.setBounds(new Rectangle(-1, 0, 423, 595));
		largeurEchelle = 1.000;
		hauteurEchelle = 1.000;
		jPanel1.repaint();
		
		PDFPrinterJob printer = (PDFPrinterJob) PDFPrinterJob.getPrinterJob();
		// print() paints the whole frame, so the buttons are hidden first to keep them out of the
		// output.
		jBtnImprimer.setVisible(false);
    jBtnAnnuler.setVisible(false);
    jBtnImprimerPdf.setVisible(false);
    
    printer.setPrintable(this);
    printer.setCopies(1);
    
	  try {
			// Both failure paths, printing and opening, show the same already-open message, since
			// a PDF held open by a viewer can make either step fail.
			printer.print(Start.javaHome+"impression.pdf");
			if (Desktop.isDesktopSupported())
	            {
	                try {
		                    File myFile = new File(Start.javaHome+"impression.pdf");
		                    Desktop.getDesktop().open(myFile);
	                  }
	                catch (IOException ex)
	                {
	                    JOptionPane.showMessageDialog(null,"Attention, le PDF est déjà ouvert ! Veuillez le fermer pour pouvoir créer un nouveau PDF");
	                }
	            }
			
		} catch (PrinterException e) {
			JOptionPane.showMessageDialog(null,"Attention, le PDF est déjà ouvert ! Veuillez le fermer pour pouvoir créer un nouveau PDF");
			e.printStackTrace();
		}
		
		// Buttons come back before pagination, so a window for the next page inherits nothing
		// hidden.
		jBtnImprimer.setVisible(true);
    jBtnAnnuler.setVisible(true);
    jBtnImprimerPdf.setVisible(true);
		
		// The pointer is shared static state, so it must be advanced before the next window is
		// built; that window then starts from the new offset.
		nbLignesDebut = nbLignesDebut +45;
    if (nbLignes-nbLignesDebut>0) {
      // Built before the impcom write so its impressionExterne flag can be set from the parameters
      // and recorded in the file.
      ImpCadreCotraitantsMois dlg = new ImpCadreCotraitantsMois();
      int h=nbPages;
      int g=nbLignes;
      noPage=noPage+1;
      h=nbLignesDebut;
      h=nbPages;
      nbLignesFin=nbLignesDebut+45;
      if (nbLignesFin>nbLignes) nbLignesFin=nbLignes;
      dlg.setSize(new Dimension(423, 620));
      Dimension dlgSize = dlg.getSize();
      Dimension frmSize = this.getSize();
      Point loc = this.getLocation();
      // Centres the new window on this one; with this at 425 × 633 and the new one at 423 × 620
      // the offset is (1, 6) from this window's location.
      dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
      int h1=typeRecapitulatif;
      if (h1==1) {
        String s= cotraitant;
        s=mois;
        s=salaire;
        s=annee;
      }
      if (h1==2) {
        String s=mois;
        s=annee;
      }
      if (h1==3) {
        String s=annee;
        s=annee2;
      }
      int i=0;
      String [][]s =contTable;
      // donnees de la page suivante pour l'impression externe
      try {
        // Objects are written in a fixed order that a reader must follow: type as text,
        // cotraitant, mois, salaire, annee, nbLignes as text, contTable, then "OUI" or "NON" for
        // external printing.
        FileOutputStream fstream = new FileOutputStream(Start.javaHome+"impcom");
        ObjectOutputStream p = new ObjectOutputStream(fstream);
        p.writeObject(String.valueOf(typeRecapitulatif));
        p.writeObject(cotraitant);
        p.writeObject(mois);
        p.writeObject(salaire);
        p.writeObject(annee);
        p.writeObject(String.valueOf(nbLignes));
        p.writeObject(contTable);
        String impExterne ="";
        if (Main.paramGeneraux.impressionMac) dlg.impressionExterne= true;
        else if (!Main.paramGeneraux.impressionMac) dlg.impressionExterne= false;
        if (dlg.impressionExterne) impExterne ="OUI";
        else if (!dlg.impressionExterne) impExterne ="NON";
        p.writeObject(impExterne);
        p.close();
        fstream.close();
      }
      catch(IOException ioe) {
            // A failed write only sets the local i; the next page is still shown or launched.
            i=1;
          }
      // Title shows current page over total, for example "Prévisualisation 2/3".
      dlg.setTitle("Prévisualisation "+String.valueOf(noPage)+"/"+String.valueOf(nbPages));
      if( !Main.paramGeneraux.impressionMac) {
        // Shown in-process, the new window shares the already-advanced static pointers, so its own
        // print step moves on to the following page.
        dlg.show();
      }
      if (Main.paramGeneraux.impressionMac) {
        String osName = java.lang.System.getProperty("os.name");
        // Only the first character of os.name is tested. "M" runs open IMPCOMOIS.jar and "W" runs
        // IMPCOMOISW.exe. For any other prefix the new window is neither shown nor disposed.
        String p1=osName.substring(0,1);
        if (p1.compareTo("M")==0) {
          try {
            // The in-process window is disposed first so that only the external program handles
            // the next page.
            dlg.dispose();;
		        Runtime.getRuntime().exec("open IMPCOMOIS.jar");
          }
           catch(Exception ex)
          {
          	JOptionPane.showMessageDialog(null,"Erreur Mac");
          }
        }
        if (p1.compareTo("W")==0) {
          try {
              	dlg.dispose();;
          		Runtime.getRuntime().exec("IMPCOMOISW.exe");
          }
          catch(Exception ex)
          {
          	JOptionPane.showMessageDialog(null,"Erreur PC");
          }
        }
      }
    }
    // Runs whether or not a next page was built, so an external-print instance exits here after
    // handing off.
    if (impressionExterne) System.exit(0);
    this.dispose();
  }


  /**
   * Same flow as impressionPDF but through the system print dialog. If the dialog is cancelled
   * nothing is printed, yet the page pointer still advances and the window closes.
   */
  public void jBtnImprimer_mouseClicked(MouseEvent e) {
    this.setSize(new Dimension(425, 633));
	jPanel1.setBounds(new Rectangle(-1, 0, 423, 595));
	largeurEchelle = 1.000;
	hauteurEchelle = 1.000;
	jPanel1.repaint();
    PrinterJob job = PrinterJob.getPrinterJob();
    jBtnImprimer.setVisible(false);
    jBtnAnnuler.setVisible(false);
    jBtnImprimerPdf.setVisible(false);
    job.setPrintable(this);
    // printDialog returns false when the user cancels, skipping job.print.
    if (job.printDialog()) {
      try {
        job.print();
      }
      catch (Exception ee) {
        // getMessage() may return null, which String.valueOf turns into "null".
        String s = String.valueOf(ee.getMessage());
        // Both the plain and the localized message are shown, so the text can repeat or read "null
        // null".
        s = s + " " + ee.getLocalizedMessage();
        JOptionPane.showMessageDialog(null, s, "Erreur impression séquora !",
                                      JOptionPane.INFORMATION_MESSAGE);
      }
    }

    jBtnImprimer.setVisible(true);
    jBtnAnnuler.setVisible(true);
    jBtnImprimerPdf.setVisible(true);

    // Pagination runs after the print attempt whatever its outcome, mirroring impressionPDF.
    nbLignesDebut = nbLignesDebut +45;
    if (nbLignes-nbLignesDebut>0) {
      ImpCadreCotraitantsMois dlg = new ImpCadreCotraitantsMois();
      int h=nbPages;
      int g=nbLignes;
      noPage=noPage+1;
      h=nbLignesDebut;
      h=nbPages;
      nbLignesFin=nbLignesDebut+45;
      if (nbLignesFin>nbLignes) nbLignesFin=nbLignes;
      dlg.setSize(new Dimension(423, 620));
      Dimension dlgSize = dlg.getSize();
      Dimension frmSize = this.getSize();
      Point loc = this.getLocation();
      dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
      int h1=typeRecapitulatif;
      if (h1==1) {
        String s= cotraitant;
        s=mois;
        s=salaire;
        s=annee;
      }
      if (h1==2) {
        String s=mois;
        s=annee;
      }
      if (h1==3) {
        String s=annee;
        s=annee2;
      }
      int i=0;
      String [][]s =contTable;
      // donnees de la page suivante pour l'impression externe
      try {
        // Same layout as in impressionPDF; the file is overwritten for each new page.
        FileOutputStream fstream = new FileOutputStream(Start.javaHome+"impcom");
        ObjectOutputStream p = new ObjectOutputStream(fstream);
        p.writeObject(String.valueOf(typeRecapitulatif));
        p.writeObject(cotraitant);
        p.writeObject(mois);
        p.writeObject(salaire);
        p.writeObject(annee);
        p.writeObject(String.valueOf(nbLignes));
        p.writeObject(contTable);
        String impExterne ="";
        if (Main.paramGeneraux.impressionMac) dlg.impressionExterne= true;
        else if (!Main.paramGeneraux.impressionMac) dlg.impressionExterne= false;
        if (dlg.impressionExterne) impExterne ="OUI";
        else if (!dlg.impressionExterne) impExterne ="NON";
        p.writeObject(impExterne);
        p.close();
        fstream.close();
      }
      catch(IOException ioe) {
            i=1;
          }
      dlg.setTitle("Prévisualisation "+String.valueOf(noPage)+"/"+String.valueOf(nbPages));
      // As in impressionPDF, the next page is shown in-process only when the Mac printing setting
      // is off.
      if( !Main.paramGeneraux.impressionMac) dlg.show();
      if (Main.paramGeneraux.impressionMac) {
        String osName = java.lang.System.getProperty("os.name");
        // Only "M" and "W" prefixes launch an external program; other systems get neither the
        // window nor a launch.
        String p1=osName.substring(0,1);
        if (p1.compareTo("M")==0) {
          try {
            dlg.dispose();;
		        Runtime.getRuntime().exec("open IMPCOMOIS.jar");
          }
           catch(Exception ex)
          {
          	JOptionPane.showMessageDialog(null,"Erreur Mac");
          }
        }
        if (p1.compareTo("W")==0) {
          try {
              	dlg.dispose();;
          		Runtime.getRuntime().exec("IMPCOMOISW.exe");
          }
          catch(Exception ex)
          {
          	JOptionPane.showMessageDialog(null,"Erreur PC");
          }
        }
      }
    }
    if (impressionExterne) System.exit(0);
    this.dispose();
  }

  /**
   * Closes without printing, so the shared page pointers are left as they are.
   */
  public void jBtnAnnuler_mouseClicked(MouseEvent e) {
    if (impressionExterne) System.exit(0);
    this.dispose();
  }

  /**
   * Reports a single page and fits the whole frame into the printable area while keeping its
   * proportions. With an imageable area of 451 × 697 and a frame of 425 × 633, scaleX is 1.061 and
   * scaleY is 1.101, so 1.061 is used.
   */
  public int print(Graphics g, PageFormat pf, int pageIndex)
      throws PrinterException {

    if (pageIndex >= 1) {
      return NO_SUCH_PAGE;
    }

    Graphics2D g2D = (Graphics2D) g;
    double scaleX = pf.getImageableWidth() /
        (double) this.getWidth();
    double scaleY = pf.getImageableHeight() /
        (double) this.getHeight();
    double scale = Math.min(scaleX, scaleY);

    g2D.translate(pf.getImageableX(), pf.getImageableY());
    g2D.scale(scale, scale);

    // Calls Component.print(Graphics), a different overload, so this does not recurse into the
    // Printable method.
    this.print(g2D);

    return PAGE_EXISTS;
  }

  /**
   * Places the buttons around l1 = width / 2 + button width. With width 425 and 90-wide buttons,
   * l1 = 302.5, so Imprimer goes to x 302, Annuler to 392 and PDF to 212, all at height - 70.
   */
  public void this_componentResized(ComponentEvent e) {
		double largeur = this.getSize().getWidth();
		double hauteur = this.getSize().getHeight();
		double l1 = (double)largeur/2 + jBtnImprimer.getSize().getWidth();
		jBtnImprimer.setLocation((int)(l1-50),(int)(hauteur-70));
		jBtnAnnuler.setLocation((int)(l1+66+jBtnImprimer.getSize().getWidth()-70),(int)(hauteur-70));
	
		// These calls overwrite the two locations just set, so only this last set of positions
		// holds.
		jBtnImprimer.setLocation((int)(l1),(int)(hauteur-70));
		jBtnAnnuler.setLocation((int)(l1+jBtnImprimer.getSize().getWidth()),(int)(hauteur-70));
    jBtnImprimerPdf.setLocation((int)(l1-jBtnImprimer.getSize().getWidth()),(int)(hauteur-70));
		// agrandit le panneau selon la hauteur de la fenetre en gardant ses proportions
		double h=592;
		// The panel stays 592 high up to a window height of 630. For a height of 945, h = 888, the
		// panel width is 711 and both scale factors become 1.5.
		if ( hauteur>630 ) h=592*hauteur/630;
		jPanel1.setBounds(new Rectangle(-1, 0, (int)(h*474/592), (int)h));
		largeurEchelle = h*474/592 /474;
		hauteurEchelle = h /592;
  }
}
