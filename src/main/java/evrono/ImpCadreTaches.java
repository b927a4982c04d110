/*
 * Draws a list of task rows on a panel and prints the frame on one page. The row data sit in
 * static fields, so a caller sets ImpCadreTaches.nbLignes and contTable and every instance paints
 * the same rows. The panel fills the frame's center and holds the two buttons at fixed positions;
 * Imprimer hides them, prints, shows any error in a dialog and closes the frame, while Annuler
 * only closes it.
 */
package evrono;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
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
import javax.swing.JPanel;

public class ImpCadreTaches extends JFrame implements Printable
{
  static int typeRecapitulatif = 0;
  static int nbLignes = 0;
  static String cotraitant = "";
  static String salaire = "";
  static String mois = "";
  static String annee = "";
  /**
   * Up to 2000 rows of 6 cells, of which columns 0 to 3 are drawn; nbLignes must not exceed 2000.
   */
  static String[][] contTable = new String[2000][6];

  boolean impressionExterne = false;
  BorderLayout borderLayout1 = new BorderLayout();
  impression jPanel1 = new impression();
  JButton jBtnAnnuler = new JButton();
  JButton jBtnImprimer = new JButton();

  public ImpCadreTaches()
  {
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
    this.getContentPane().setLayout(borderLayout1);
    this.getContentPane().setBackground(Color.white);
    jBtnAnnuler.setBounds(new Rectangle(203, 508, 84, 21));
    jBtnAnnuler.setFont(new java.awt.Font("Times New Roman", 0, 11));
    jBtnAnnuler.setText("Annuler");
    jBtnAnnuler.addMouseListener(new ImpCadreTaches_jBtnAnnuler_mouseAdapter(this));
    jBtnImprimer.setBounds(new Rectangle(114, 508, 84, 21));
    jBtnImprimer.setFont(new java.awt.Font("Times New Roman", 0, 11));
    jBtnImprimer.setText("Imprimer");
    jBtnImprimer.addMouseListener(new ImpCadreTaches_jBtnImprimer_mouseAdapter(this));
    // The buttons are children of the painting panel, so they are drawn over its text, and its
    // null layout keeps the bounds given above.
    jPanel1.add(jBtnAnnuler);
    jPanel1.add(jBtnImprimer);
    this.getContentPane().add(jPanel1, BorderLayout.CENTER);
    jPanel1.setLayout(null);
    jPanel1.setBackground(Color.white);
    jPanel1.setOpaque(false);
    try {
      URL url = this.getClass().getResource("seq1.png");
      BufferedImage img = ImageIO.read(url);
      this.setIconImage(img);
    } catch (IOException e) {
      e.printStackTrace();
    }    
  }

  public void jBtnAnnuler_mouseClicked(MouseEvent e)
  {
    this.dispose();
  }

  public void jBtnImprimer_mouseClicked(MouseEvent e)
  {
    PrinterJob job=PrinterJob.getPrinterJob();
    jBtnImprimer.setVisible(false);
    jBtnAnnuler.setVisible(false);
    job.setPrintable(this);
    boolean ok=job.printDialog();
    if(ok)
    {
      try
      {
        job.print();
      }
      catch(Exception ee)
      {
          String s = String.valueOf(ee.getMessage());
          s += " " + ee.getLocalizedMessage();
          JOptionPane.showMessageDialog(null, s , "Erreur impression séquora !", JOptionPane.INFORMATION_MESSAGE);
      }

    }
    jBtnImprimer.setVisible(true);
    jBtnAnnuler.setVisible(true);
    // The frame closes whether the dialog was confirmed, cancelled or printing failed.
    this.dispose();
  }

  /**
   * One page only; the frame is scaled by the smaller ratio of printable area to frame size so it
   * fits whole, then painted by the component's own one-argument print.
   */
  public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException
  {
      if(pageIndex>=1)
      {
          return Printable.NO_SUCH_PAGE;
      }
      
      Graphics2D g2D=(Graphics2D)g;
      double xRatio = pf.getImageableWidth()/this.getWidth();
      double yRatio = pf.getImageableHeight()/this.getHeight();
      double ratio = Math.min(xRatio,yRatio);
      g2D.translate(pf.getImageableX(),pf.getImageableY());
      g2D.scale(ratio,ratio);
      print(g2D);
      return Printable.PAGE_EXISTS;
  }

  class impression extends JPanel
  {
    public void paintComponent(Graphics comp)
    {

      Graphics2D d = (Graphics2D)comp;
      String nomFichier = "";
      int y = 10;
      int x, inc=30;
      Color c1=Color.gray, c2=Color.blue;
      d.drawString("Liste des tâches :", 10, y);
      // With the 10 added at the top of each pass and the 30 offset, row i lands at baseline 60 +
      // 10i, so the first row sits 50 below the title.
      y += 10;
      d.setStroke(new BasicStroke((float) 0.5));
      Font f = new Font("TimesRoman", Font.PLAIN, 9);
      d.setFont(f);
      for(int i=0; i<ImpCadreTaches.nbLignes; i++)
      {
        // Main.taTab must hold at least nbLignes non-null entries, since this lookup is outside
        // any try.
        nomFichier = Main.taTab[i].code + " " + Main.taTab[i].abreviation;
        y += 10;
        // Each cell has its own try, so a null cell leaves just that spot blank.
        try
        {
          x = 10;
          d.drawString(ImpCadreTaches.contTable[i][0], x, y+inc);
        }
        catch(NullPointerException e)
        {
        }
        try
        {
          x = 50;
          d.drawString(ImpCadreTaches.contTable[i][1], x, y+inc);
        }
        catch(NullPointerException e)
        {
        }
        try
        {
          x = 100;
          d.drawString(ImpCadreTaches.contTable[i][2], x, y+inc);
        }
        catch(NullPointerException e)
        {
        }
          try
          {
            x = 260;
            d.drawString(ImpCadreTaches.contTable[i][3], x, y+inc);
          }
          catch(NullPointerException e)
          {
          }


      }
    }
  }

}
