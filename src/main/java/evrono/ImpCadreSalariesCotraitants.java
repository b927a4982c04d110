/*
 * Draws a numbered list of rows from contTable on a white panel inside a frame and prints that
 * frame on one page. A caller fills contTable and nbLignes on this instance before showing it, and
 * the inner panel reads them on each repaint. Clicking Imprimer hides the buttons, prints, reports
 * any failure in a dialog and then closes the frame; Annuler just closes it.
 */
package evrono;

import java.awt.BasicStroke;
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

public class ImpCadreSalariesCotraitants extends JFrame implements Printable
{
  int typeRecapitulatif = 0;
  int nbLignes = 0;
  String cotraitant = "";
  String salaire = "";
  String mois = "";
  String annee = "";
  /**
   * Up to 2000 rows of 10 cells, of which the panel reads columns 0 to 3 and 6; an nbLignes above
   * 2000 throws ArrayIndexOutOfBoundsException while painting, as only null cells are caught.
   */
  String[][] contTable = new String[2000][10];

  boolean impressionExterne = false;

  public ImpCadreSalariesCotraitants()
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
    this.getContentPane().setLayout(null);
    jBtnImprimer.setBounds(new Rectangle(113, 573, 92, 17));
    jBtnImprimer.setText("Imprimer");
    jBtnImprimer.addMouseListener(new ImpCadreSalariesCotraitants_jBtnImprimer_mouseAdapter(this));
    jBtnAnnuler.setBounds(new Rectangle(215, 573, 92, 17));
    jBtnAnnuler.setText("Annuler");
    jBtnAnnuler.addMouseListener(new ImpCadreSalariesCotraitants_jBtnAnnuler_mouseAdapter(this));
    this.getContentPane().setBackground(Color.white);
    jPanel1.setBackground(Color.white);
    jPanel1.setOpaque(false);
    // Added after the buttons, the panel sits below them in the stacking order, and being
    // non-opaque it lets the white content pane show through.
    jPanel1.setBounds(new Rectangle(-2, 0, 423, 595));
    this.getContentPane().add(jBtnAnnuler);
    this.getContentPane().add(jBtnImprimer);
    this.getContentPane().add(jPanel1);
    try {
      URL url = this.getClass().getResource("seq1.png");
      BufferedImage img = ImageIO.read(url);
      this.setIconImage(img);
    } catch (IOException e) {
      e.printStackTrace();
    }
    
    
    
  }
  JButton jBtnImprimer = new JButton();
  JButton jBtnAnnuler = new JButton();
  impressionOP jPanel1 = new impressionOP();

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
          // String.valueOf turns a null message into the text null instead of throwing.
          String s = String.valueOf(ee.getMessage());
          s += " " + ee.getLocalizedMessage();
          JOptionPane.showMessageDialog(null, s , "Erreur impression séquora !", JOptionPane.INFORMATION_MESSAGE);
      }

    }
    jBtnImprimer.setVisible(true);
    jBtnAnnuler.setVisible(true);
    // The frame closes after every click, whether the dialog was confirmed or cancelled.
    this.dispose();
  }

  public void jBtnAnnuler_mouseClicked(MouseEvent e)
  {
    this.dispose();
  }
  /**
   * Prints a single page, scaled by the smaller of the width and height ratios so the whole frame
   * fits; the one-argument print below paints the component itself rather than calling this method
   * again.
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

  
  class impressionOP extends JPanel
  {
    public void paintComponent(Graphics comp)
    {

      Graphics2D d = (Graphics2D)comp;
      int y = 10;
      int x, inc=30;
      Color c1=Color.gray, c2=Color.blue;
      d.drawString("Liste des opérations :", 10, y);
      d.setStroke(new BasicStroke((float) 0.5));
      Font f = new Font("TimesRoman", Font.PLAIN, 9);
      d.setFont(f);
      // Each row's baseline is y plus 30 and y grows by 10 per row, so row i sits at 40 + 10i: the
      // third row at 60. Each cell is drawn in its own try, so a null cell leaves only that cell
      // blank.
      for(int i=0; i<nbLignes; i++)
      {

        try
        {
          x = 10;
          d.drawString("" + (i+1), x, y+inc);
        }
        catch(NullPointerException ex)
        {
        }
        try
        {
          x = 50;
          d.drawString(contTable[i][0], x, y+inc);
        }
        catch(NullPointerException ex)
        {
        }
        try
        {
          x = 150;
          d.drawString(contTable[i][1], x, y+inc);
        }
        catch(NullPointerException ex)
        {
        }
        try
        {
          x = 230;
          d.drawString(contTable[i][2], x, y+inc);
        }
        catch(NullPointerException ex)
        {
        }
        try
        {
          x = 370;
          d.drawString(contTable[i][3], x, y+inc);
        }
        catch(NullPointerException ex)
        {
        }
        
        try
        {
          x = 270;
          String sActifOuNon = "";
          // Only the text false in column 6 gives Actif; true or any other value ends as
          // Désactivé, because the second test's else overrides the first, and a null cell draws
          // nothing.
          if(contTable[i][6].compareTo("true")==0)
            sActifOuNon = "Désactivé";
          if(contTable[i][6].compareTo("false")==0)
            sActifOuNon = "Actif";
          else
            sActifOuNon = "Désactivé";
          d.drawString(sActifOuNon, x, y+inc);
        }
        catch(NullPointerException ex)
        {
        }
        y += 10;
      }
    }
  }

}
