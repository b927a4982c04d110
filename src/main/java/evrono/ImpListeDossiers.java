/*
 * Draws a dossier list in the impressionDO panel and sends the whole frame to a printer or a PDF
 * file. Callers fill the operation strings, contTable and nbLignes before the frame is painted,
 * because paintComponent reads them on every repaint. Both output paths hide the Imprimer and
 * Annuler buttons, pass this frame as the Printable to a print job, then restore the buttons and
 * dispose the frame. print scales the frame's own rendering onto a single page.
 */
package evrono;

import com.qoppa.pdfWriter.PDFPrinterJob;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Single-page preview of the dossier list of one operation (at most 55 rows per window). It can
 * print to a printer or write a PDF, and the frame closes after either action. Its adapters keep
 * the old name ImpCadreDossiers.
 */
public class ImpListeDossiers extends JFrame implements Printable {
int typeRecapitulatif = 0;
/**
 * Number of contTable rows drawn, from 0 up to the table's 2000 rows.
 */
int nbLignes = 0;
String cotraitant = "";
String salaire = "";
String mois = "";
String annee = "";
// CadreOperationPlus fills them crossed: sNomOperation holds the abbreviation.
String sNomOperation = "";
String sAbreviationOperation = "";
/**
 * sComplement and sDateOperation follow the two names in the painted header line, and
 * bImproductive appends a marker after them.
 */
String sComplement = "";
String sDateOperation = "";
boolean bImproductive = false;
/**
 * Up to 2000 rows of 6 columns. Only columns 0, 1 and 2 are drawn.
 */
String[][] contTable = new String[2000][6];
boolean impressionExterne = false;

  public ImpListeDossiers() {
    try {
      jbInit();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  private void jbInit() throws Exception {

    // With a null layout, every component sits at its absolute bounds. The buttons at y 573
    // overlap the bottom of the 595-pixel-high panel.
    this.getContentPane().setLayout(null);
    jBtnImprimer.setBounds(new Rectangle(154, 573, 92, 17));
    jBtnImprimer.setText("Imprimer");
    jBtnImprimer.addMouseListener(new ImpCadreDossiers_jBtnImprimer_mouseAdapter(this));
    jBtnAnnuler.setBounds(new Rectangle(256, 573, 92, 17));
    jBtnAnnuler.setText("Annuler");
    jBtnAnnuler.addMouseListener(new ImpCadreDossiers_jBtnAnnuler_mouseAdapter(this));
    this.getContentPane().setBackground(Color.white);
    jPanel1.setBackground(Color.white);
    // The panel is not opaque, so the white content pane shows behind its drawing.
    jPanel1.setOpaque(false);
    jPanel1.setBounds(new Rectangle( -2, 0, 423, 595));
    this.getContentPane().add(jBtnAnnuler);
    this.getContentPane().add(jBtnImprimer);
    this.getContentPane().add(jPanel1);

    JButton jBtnImprimerPDF = new JButton();
    jBtnImprimerPDF.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
  impressionPDF();
       }
 });
    jBtnImprimerPDF.setText("PDF");
    jBtnImprimerPDF.setBounds(new Rectangle(154, 573, 92, 17));
    jBtnImprimerPDF.setBounds(91, 573, 57, 17);
    this.getContentPane().add(jBtnImprimerPDF);

//  Integration de l'icone pour la barre Windows
    try {
  // The taskbar icon is read from a resource next to this class, and a read error is only printed.
  URL resource = getClass().getResource("seq1.png");
     BufferedImage image = ImageIO.read(resource);
     setIconImage(image);
} catch(IOException e) {
     e.printStackTrace();
}

  }

  /**
   * These fields are declared after jbInit, but field initializers run before the constructor
   * body, so jbInit already finds them.
   */
  JButton jBtnImprimer = new JButton();
  JButton jBtnAnnuler = new JButton();
  impressionDO jPanel1 = new impressionDO();
  
  public void impressionPDF() {
    // The factory result is cast to the PDF job so that print can take a target file path.
    PDFPrinterJob printer=(PDFPrinterJob)PDFPrinterJob.getPrinterJob();
    // The buttons are hidden before printing because print renders this frame's components; they
    // are shown again afterwards.
    jBtnImprimer.setVisible(false);
    jBtnAnnuler.setVisible(false);
    printer.setPrintable(this);
    try {
      // Nom du fichier PDF
      printer.print(Start.javaHome
    + "liste-dossiers.pdf");

    // Ouvrir fichier
    if (Desktop.isDesktopSupported()) {
     try {
      File myFile = new File(Start.javaHome
        + "liste-dossiers.pdf");
      Desktop.getDesktop().open(myFile);
     } catch (IOException ex) {
                    // An IOException from opening the file only shows a message; the frame is
                    // still disposed below.
                    JOptionPane.showMessageDialog(null,"Attention, le PDF est déjà ouvert ! Veuillez le fermer pour pouvoir créer un nouveau PDF");
     }
}
    }
    catch (Exception ee) {
      // String.valueOf turns a null message into "null" instead of failing.
      String s = String.valueOf(ee.getMessage());
      s = s + " " + ee.getLocalizedMessage();
      JOptionPane.showMessageDialog(null, s, "Erreur impression séquora !", JOptionPane.INFORMATION_MESSAGE);
      JOptionPane.showMessageDialog(null,"Attention, le PDF est déjà ouvert ! Veuillez le fermer pour pouvoir créer un nouveau PDF");
    }

    jBtnImprimer.setVisible(true);
    jBtnAnnuler.setVisible(true);
    dispose();
  }


  // Imprimer
  public void jBtnImprimer_mouseClicked(MouseEvent e) {
    PrinterJob job = PrinterJob.getPrinterJob();

    jBtnImprimer.setVisible(false);
    jBtnAnnuler.setVisible(false);

    job.setPrintable(this);
    // A cancelled print dialog skips printing, but the buttons are still restored and the frame
    // disposed.
    if (job.printDialog()) {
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
    dispose();
  }

  // Annuler impression
  public void jBtnAnnuler_mouseClicked(MouseEvent e) {
    dispose();
  }

  public int print(Graphics g, PageFormat pf, int pageIndex)
      throws PrinterException {

    // Only page index 0 exists. Index 1 and beyond return NO_SUCH_PAGE, so exactly one page is
    // produced.
    if (pageIndex >= 1) {
      return Printable.NO_SUCH_PAGE;
    }

    Graphics2D g2D = (Graphics2D)g;

    double scaleX = pf.getImageableWidth() / this.getWidth();
    double scaleY = pf.getImageableHeight() / this.getHeight();
    // The smaller ratio keeps the proportions. For example, a 420 by 620 frame on a 468 by 648
    // imageable area gives scaleX 1.114 and scaleY 1.045, so the scale is 1.045.
    double scale = Math.min(scaleX, scaleY);
    // Translating before scaling keeps the margin offset in page units rather than scaled units.
    g2D.translate(pf.getImageableX(), pf.getImageableY());
    g2D.scale(scale,scale);

    this.print(g2D);
    return Printable.PAGE_EXISTS;
  }

  /**
   * Draws the operation line, then the dossier list, one row every 10 pixels from y = 40. Rows
   * past the panel's height are clipped, so everything must fit on one page.
   */
  class impressionDO extends JPanel {
    public void paintComponent(Graphics comp) {

        Graphics2D d = (Graphics2D)comp;
        // y = 10 places the title. The header then goes at y + 12 = 22 and the first row at y +
        // inc = 40.
        int y = 10;
        int inc = 30;
        Color c1 = Color.gray;
        Color c2 = Color.blue;
    d.drawString("Liste des dossiers :", 10, y);
    d.setStroke(new BasicStroke(0.5f));
    Font f = new Font("TimesRoman",
          Font.PLAIN, 9);
    // Only text drawn after this line uses the 9-point font; the title keeps the font the Graphics
    // arrived with.
    d.setFont(f);

      // Opération : abréviation - nom, complément, date
      String sOperation = sNomOperation + " - " + sAbreviationOperation + "   " + sComplement + "   " + sDateOperation;
      if (bImproductive) sOperation = sOperation + "   (improductive)";
      d.drawString(sOperation, 10, y + 12);

      // Ajouter les dossiers de l'opération
      for (int i = 0; i < nbLignes; i++) {
        try {
            int x = 10;
      // drawString throws NullPointerException for a null cell. Catching it per column leaves that
      // cell blank while the other columns still draw.
      d.drawString( contTable[i][0], x, y + inc);
        }
        catch (NullPointerException e) {
        }
        try {
            int x = 50;
      d.drawString( contTable[i][1], x, y + inc);
        }
        catch (NullPointerException e) {
        }
        try {
            int x = 150;
      d.drawString( contTable[i][2], x, y + inc);
        }
        catch (NullPointerException e) {
        }
        y = y + 10;
  }
    } // Fin paintcomponent
  } // Fin impressionDO

} // Fin ImpListeDossiers
