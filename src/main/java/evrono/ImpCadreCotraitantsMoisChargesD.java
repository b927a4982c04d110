/*
 * Shows a one-page print-preview window around the impressionCOMoisD panel and prints it through
 * the system print dialog, scaled to fit the printable area. Report values sit in static fields
 * shared by every window of this class. Printing never builds a further page: the buttons are
 * restored and the window closes. When impressionExterne is true, both Imprimer and Annuler end
 * the whole program with System.exit.
 */
package evrono;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class ImpCadreCotraitantsMoisChargesD extends JFrame implements Printable {
  /**
   * Static, so the values are set on the class and read the same by any window created afterwards.
   */
  static int typeRecapitulatif = 0; // (1=cotraitant ou 2=regroupement)
  static int nbLignes=0; // nb de cotraitant donc de ligne (si >) partage de facturation
  static String cotraitant="";
  static  String salaire="";
  static  String mois = "";
  static String annee="";
  /**
   * 2000 rows by 5 columns; only the first nbLignes rows are meant to hold data.
   */
  static String [][] contTable =new String[2000][5];
  /**
   * Per-window flag; when true, the handlers exit the JVM rather than only disposing this window.
   */
  boolean impressionExterne = false;

  /**
   * Exceptions from jbInit are only printed, so a half-built window can still be returned.
   */
  public ImpCadreCotraitantsMoisChargesD() {
    try {
      jbInit();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
  }
  private void jbInit() throws Exception {
    this.getContentPane().setLayout(null);
    this.getContentPane().setBackground(Color.white);
    jBtnImprimer.setBounds(new Rectangle(116, 566, 90, 20));
    jBtnImprimer.setText("Imprimer");
    jBtnImprimer.addMouseListener(new ImpCadreCotraitantsMoisChargesD_jBtnImprimer_mouseAdapter(this));
    jBtnAnnuler.setBounds(new Rectangle(214, 566, 90, 20));
    jBtnAnnuler.setText("Annuler");
    jBtnAnnuler.addMouseListener(new ImpCadreCotraitantsMoisChargesD_jBtnAnnuler_mouseAdapter(this));
    jPanel1.setBackground(Color.white);
    jPanel1.setOpaque(false);
    jPanel1.setBounds(new Rectangle(-2, 0, 423, 595));
    jPanel1.setLayout(null);
    this.getContentPane().add(jBtnAnnuler, null);
    this.getContentPane().add(jBtnImprimer, null);
    this.getContentPane().add(jPanel1, null);
	// icone de la fenetre
    try {
			URL url = ImpCadreCotraitantsMoisChargesD.this.getClass().getResource("seq1.png");
			BufferedImage image = ImageIO.read(url);
			setIconImage(image);
		} catch (IOException e) {
			e.printStackTrace();
		}
  }
  JButton jBtnImprimer = new JButton();
  JButton jBtnAnnuler = new JButton();
  /**
   * Declared after jbInit but initialized before the constructor body, so jbInit can configure it.
   */
  impressionCOMoisD jPanel1 = new impressionCOMoisD();

  /**
   * Buttons are hidden so they stay out of the printed image, then restored whether printing ran,
   * was cancelled or failed.
   */
  public void jBtnImprimer_mouseClicked(MouseEvent e) {
    PrinterJob job = PrinterJob.getPrinterJob();
    jBtnImprimer.setVisible(false);
    jBtnAnnuler.setVisible(false);
    job.setPrintable(this);
    if (job.printDialog()) {
      try {
        job.print();
      }
      catch (Exception ee) {
        // getMessage() may return null, so it is converted with String.valueOf.
        String s = String.valueOf(ee.getMessage());
        // Shows both messages; a null plain message appears as "null".
        s = s + " " + ee.getLocalizedMessage();
        JOptionPane.showMessageDialog(null, s, "Erreur impression séquora !",
                                      JOptionPane.INFORMATION_MESSAGE);
      }
    }

    jBtnImprimer.setVisible(true);
    jBtnAnnuler.setVisible(true);
    if (impressionExterne) System.exit(0);
    this.dispose();
  }

  public void jBtnAnnuler_mouseClicked(MouseEvent e) {
    if (impressionExterne) System.exit(0);
    this.dispose();
  }

  /**
   * Single page only: index 0 prints and any higher index returns NO_SUCH_PAGE. The frame is
   * translated to the imageable origin and scaled by the smaller ratio, for example 1.061 when the
   * width ratio is 1.061 and the height ratio 1.101.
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

    // This is Component.print(Graphics), which paints the frame into the scaled graphics; it is
    // not a recursive call.
    this.print(g2D);

    return PAGE_EXISTS;
  }
}
