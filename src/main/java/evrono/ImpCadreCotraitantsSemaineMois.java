/*
 * Shows a print-preview frame holding an impressionCOSemaineMois panel with Imprimer and Annuler
 * buttons, and prints the frame itself, scaled to a single page, through the standard Java print
 * dialogs. Its page state is kept in static fields, so every instance shares the same rows, page
 * counters and header values. Each Imprimer click prints and then moves a 45-row window forward.
 * If rows remain, it builds the next page's frame, writes the shared state to a file named impcos
 * under Start.javaHome, and either shows that frame or launches an external print program chosen
 * by the OS name.
 */
package evrono;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class ImpCadreCotraitantsSemaineMois extends JFrame implements Printable {
/**
 * Static, so the next-page frame built in jBtnImprimer_mouseClicked sees the same values; 8 and 9
 * select A4 landscape printing and the wide 820x600 frame.
 */
static int typeRecapitulatif = 0;
static int nbLignes = 0;
static int nbPages = 0;
/**
 * nbLignesDebut and nbLignesFin bound the current 45-row window, with nbLignesFin clipped to
 * nbLignes.
 */
static int nbLignesDebut = 0;
static int nbLignesFin = 0;
static int noPage = 0;

int nbLignesRestantes = 0;
static String cotraitant = "";
static String salaire = "";
static String mois = "";
static String annee = "";
static String semaine = "";

/**
 * Fixed capacity of 1000 rows by 12 columns, written whole to the impcos file.
 */
static String[][] contTable = new String[1000][12];
/**
 * Per instance; when true, closing this frame with either button ends the whole JVM through
 * System.exit.
 */
boolean impressionExterne = false;


  public ImpCadreCotraitantsSemaineMois() {
    try {
      jbInit();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  private void jbInit() throws Exception {

    // Null layout: every component is placed by the absolute bounds set below.
    this.getContentPane().setLayout(null);
    this.getContentPane().setBackground(Color.white);
    jBtnImprimer.setBounds(new Rectangle(117, 566, 87, 21)); // Standard
    jBtnImprimer.setText("Imprimer");
    jBtnImprimer.addMouseListener(new ImpCadreCotraitantsSemaineMois_jBtnImprimer_mouseAdapter(this));
    jBtnAnnuler.setBounds(new Rectangle(209, 566, 87, 21)); // Standard
    jBtnAnnuler.setText("Annuler");
    jBtnAnnuler.addMouseListener(new ImpCadreCotraitantsSemaineMois_jBtnAnnuler_mouseAdapter(this));
    jPanel1.setBackground(Color.white);
    jPanel1.setOpaque(false);
    jPanel1.setBounds(new Rectangle( -2, 0, 422, 595)); // Standard

   jPanel1.setLayout(null);
    // The buttons are added before the panel that covers the whole frame, and Swing paints
    // earlier-added children on top, so the buttons stay visible and clickable.
    this.getContentPane().add(jBtnAnnuler);
    this.getContentPane().add(jBtnImprimer);
    this.getContentPane().add(jPanel1);

//  Integration de l'icone pour la barre Windows
    try {
  // getResource resolves relative to this class's package; if the image is missing, ImageIO.read
  // throws IllegalArgumentException, which escapes this catch and reaches the constructor's
  // handler.
  URL resource = getClass().getResource("seq1.png");
     BufferedImage image = ImageIO.read(resource);
     setIconImage(image);
} catch(IOException e) {
     e.printStackTrace();
}
  }

  JButton jBtnImprimer = new JButton();
  JButton jBtnAnnuler = new JButton();
  impressionCOSemaineMois jPanel1 = new impressionCOSemaineMois();

  // Imprimer
  public void jBtnImprimer_mouseClicked(MouseEvent e) {
    PrinterJob job = PrinterJob.getPrinterJob();

    // Hidden so that print(Graphics) renders the frame without its buttons; they are shown again
    // once the dialog work is done.
    jBtnImprimer.setVisible(false);
    jBtnAnnuler.setVisible(false);

    // Cancelling the dialog skips printing, but the pagination below still runs.
    if (job.printDialog()) {

      PageFormat pageFormat = job.defaultPage();

    if (typeRecapitulatif == 8) {
      // A4 in points: 210 mm x 2.8346 = 595.28 and 297 mm x 2.8346 = 841.89, with the imageable
      // area covering the whole sheet, before the page is turned to landscape.
      Paper A4 = pageFormat.getPaper();
      // Points par millimetre
      double lpi = 2.834645669291339;
      // Dimensions du papier A4 en points (210 x 297 mm)
      A4.setSize(595.2755905511812, 841.8897637795277);
      // Zone imprimable : toute la feuille
      A4.setImageableArea(0, 0, 595.2755905511812, 841.8897637795277);
      pageFormat.setPaper(A4);
      pageFormat.setOrientation(PageFormat.LANDSCAPE);
    }
    
    else if (typeRecapitulatif == 9) {
      Paper A4 = pageFormat.getPaper();
      // Points par millimetre
      double lpi = 2.834645669291339;
      // Dimensions du papier A4 en points (210 x 297 mm)
      A4.setSize(595.2755905511812, 841.8897637795277);
      // Zone imprimable : toute la feuille
      A4.setImageableArea(0, 0, 595.2755905511812, 841.8897637795277);
      pageFormat.setPaper(A4);
      pageFormat.setOrientation(PageFormat.LANDSCAPE);
    } else {
      pageFormat.setOrientation(PageFormat.PORTRAIT);
      }
      
      // The user may adjust the format here; if this dialog is cancelled, the format passed in
      // comes back unchanged.
      pageFormat = job.pageDialog(pageFormat);

      job.validatePage(pageFormat);
      job.setPrintable(this, pageFormat);

      try {
        job.print();
      }
      catch (Exception ee) {
  String s = String.valueOf(ee.getMessage());
  s = s + " " + ee.getLocalizedMessage();
  JOptionPane.showMessageDialog(null, s, "Erreur impression séquora !", JOptionPane.INFORMATION_MESSAGE);
      }
    }

    jBtnImprimer.setVisible(true);
    jBtnAnnuler.setVisible(true);

    // Pages hold 45 rows. With nbLignes 100: 0 becomes 45 and a second page covers 45 to 90; then
    // 90, and a third page ends at 135 clipped to 100; then 135, and 100 - 135 is negative, so no
    // further frame is made.
    nbLignesDebut = nbLignesDebut + 45 ;
    if (nbLignes - nbLignesDebut > 0) {

        ImpCadreCotraitantsSemaineMois dlg = new ImpCadreCotraitantsSemaineMois();
        nbPages = nbPages;
        nbLignes = nbLignes;
        noPage ++;
        nbLignesDebut = nbLignesDebut;
        nbPages = nbPages;
        nbLignesFin = nbLignesDebut + 45 ;
        if (nbLignesFin > nbLignes) nbLignesFin = nbLignes;
        // Taille du cadre d'impression
        dlg.setSize(new Dimension(423, 620));  // Standard

    if (typeRecapitulatif == 8) {
      dlg.setSize(new Dimension(820, 600));
      dlg.jBtnImprimer.setBounds(new Rectangle(317, 540, 87, 21));
      dlg.jBtnAnnuler.setBounds(new Rectangle(409, 540, 87, 21));
      dlg.jPanel1.setBounds(new Rectangle( -2, 0, 780, 500));
        }
      if (typeRecapitulatif == 9) {
        dlg.setSize(new Dimension(820, 600));
        dlg.jBtnImprimer.setBounds(new Rectangle(317, 540, 87, 21));
        dlg.jBtnAnnuler.setBounds(new Rectangle(409, 540, 87, 21));
        dlg.jPanel1.setBounds(new Rectangle( -2, 0, 780, 500));
      }

        // Centres the new frame over the current one.
        Dimension dlgSize = dlg.getSize();
        Dimension frmSize = this.getSize();
        Point loc = this.getLocation();
        dlg
            .setLocation(
                (frmSize.width - dlgSize.width) / 2 + loc.x,
                (frmSize.height - dlgSize.height) / 2 + loc.y);

// Récupération des données
   typeRecapitulatif = typeRecapitulatif;
      if (typeRecapitulatif == 1) {
    cotraitant = cotraitant;
          semaine = semaine;
    salaire = salaire;
      }
      if (typeRecapitulatif == 2) {
        cotraitant = cotraitant;
    salaire = salaire;
      }
      if (typeRecapitulatif == 3) {
typeRecapitulatif = 3;
      }
      if (typeRecapitulatif == 4) {
typeRecapitulatif = 4;
      }
      int i = 0;
      nbLignes = nbLignes;
      contTable = contTable;
      try {
        // The values are written in a fixed order (type, cotraitant, mois, salaire, annee, row
        // count as a string, table, OUI/NON flag, semaine) and must be read back in that same
        // order.
        FileOutputStream f = new FileOutputStream(Start.javaHome
                        + "impcos");
        ObjectOutputStream o = new ObjectOutputStream(f);
        o.writeObject(String.valueOf(typeRecapitulatif));
        o.writeObject(cotraitant);
        o.writeObject(mois);
        o.writeObject(salaire);
        o.writeObject(annee);
        o.writeObject(String.valueOf(nbLignes));
        o.writeObject(contTable);
        // Impression externe
        String impExterne = "";
        // The new frame's impressionExterne follows the general Mac-printing setting, so closing
        // that frame will end the JVM.
        if (Main.paramGeneraux.impressionMac) dlg.impressionExterne = true;
        if (!Main.paramGeneraux.impressionMac) dlg.impressionExterne = false;
        if (dlg.impressionExterne) impExterne = "OUI";
        if (!dlg.impressionExterne) impExterne = "NON";
        o.writeObject(impExterne);
        o.writeObject(semaine);
        o.close();
        f.close();
      }
      catch (IOException e2) {
          int i1 = 1;
      }

      // noPage was incremented above, so the title shows the page about to be previewed out of
      // nbPages.
      dlg.setTitle("Prévisualisation récapitulatif (" + noPage + "/" + String.valueOf(nbPages) + ")");
      if (!Main.paramGeneraux.impressionMac) {
        dlg.show();
      }
      // Lancement de l'impression externe (Mac ou Windows)
      if (Main.paramGeneraux.impressionMac) {
        // Only the first letter of os.name is tested: M opens IMPCOSEM.jar with the open command
        // and W runs IMPCOSEMW.exe; in both cases the preview frame is disposed without being
        // shown.
        String s = System.getProperty("os.name");
        String pl = s.substring(0,1);
        if (pl.compareTo("M") == 0) {
        try {
          dlg.dispose();
          Runtime.getRuntime().exec("open IMPCOSEM.jar");
        } catch (Exception ex) {
          JOptionPane.showMessageDialog(null,"Erreur Mac");
        }
      }
      if (pl.compareTo("W") == 0) {
        try {
          dlg.dispose();
          Runtime.getRuntime().exec("IMPCOSEMW.exe");
        } catch (Exception ex) {
          JOptionPane.showMessageDialog(null,"Erreur PC");
        }
      }
    }
  }

  // This frame closes after every click, whether or not a next page was created.
  if (impressionExterne == true) System.exit(0);
  dispose();
  }

  // Annuler impression
  public void jBtnAnnuler_mouseClicked(MouseEvent e) {
if (impressionExterne == true) System.exit(0);
    dispose();
  }

  /**
   * Renders only page index 0: the whole frame, scaled uniformly by the smaller of the width and
   * height ratios so that it fits. For a 423x620 frame on a 500x700 imageable area, scaleX is
   * 1.182 and scaleY is 1.129, so 1.129 is used. The translation is applied before the scaling so
   * that the margin offsets stay in page units.
   */
  public int print(Graphics g, PageFormat pf, int pageIndex)
      throws PrinterException {

    if (pageIndex >= 1) {
      return Printable.NO_SUCH_PAGE;
    }

    Graphics2D g2D = (Graphics2D)g;

    double scaleX = pf.getImageableWidth() / this.getWidth();
    double scaleY = pf.getImageableHeight() / this.getHeight();
    double scale = Math.min(scaleX, scaleY);
    g2D.translate(pf.getImageableX(), pf.getImageableY());
    g2D.scale(scale,scale);

    this.print(g2D);
    return Printable.PAGE_EXISTS;
  }
}
