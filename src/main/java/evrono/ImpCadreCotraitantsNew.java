/*
 * Shows a preview window listing rows from a static table, then prints that window on a single
 * page. Callers fill contTable and nbLignes before the panel paints. On each paint, impressionCO
 * reads the table, draws five text columns at fixed x positions and draws a right-aligned amount.
 * The Imprimer button hides both buttons and runs the printer dialog; the job then calls print,
 * which scales the whole frame to fit the page. Either button disposes the frame at the end.
 */
package evrono;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.IOException;
import java.net.URL;
import java.text.DecimalFormat;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class ImpCadreCotraitantsNew extends JFrame implements Printable
{
  static int typeRecapitulatif = 0;
  /**
   * Number of contTable rows that paintComponent draws, read on every paint; it must stay within
   * the table's 2000 rows.
   */
  static int nbLignes = 0;
  static String cotraitant = "";
  static String salaire = "";
  static String mois = "";
  static String annee = "";
  /**
   * Columns 0 to 4 are drawn as given; column 5 holds an amount and is drawn as formatted text
   * on each paint, without changing the table.
   */
  static String[][] contTable = new String[2000][6];

  boolean impressionExterne = false;

  public ImpCadreCotraitantsNew()
  {
    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
    // With no layout manager, every component keeps exactly the rectangle given to setBounds.
    getContentPane().setLayout(null);
    getContentPane().setBackground(Color.white);

    // The buttons sit inside the panel's area (0 to 595 high). Because they are added to the
    // content pane before the panel, they are drawn on top of it.
    jBtnImprimer.setBounds(new Rectangle(112, 568, 94, 19));
    jBtnImprimer.setText("Imprimer");
    jBtnImprimer.addMouseListener(
      new ImpCadreCotraitantsNew_jBtnImprimer_mouseAdapter(this));


    jBtnAnnuler.setBounds(new Rectangle(219, 568, 94, 19));
    jBtnAnnuler.setText("Annuler");
    jBtnAnnuler.addMouseListener(
      new ImpCadreCotraitantsNew_jBtnAnnuler_mouseAdapter(this));

    jPanel1.setBackground(Color.white);
    // The panel is non-opaque and its paintComponent draws no background, so the white content
    // pane shows behind the text.
    jPanel1.setOpaque(false);
    jPanel1.setBounds(new Rectangle( -1, 0, 422, 595));

    getContentPane().add(jBtnAnnuler);

    getContentPane().add(jBtnImprimer);

    getContentPane().add(jPanel1);

    // icône de la fenêtre
    try
    {
      // The icon is resolved relative to this class's package.
      URL url = this.getClass().getResource("seq1.png");
      BufferedImage image = ImageIO.read(url);
      this.setIconImage(image);
    }
    catch(IOException e)
    {
      e.printStackTrace();
    }
  }

  JButton jBtnImprimer = new JButton();
  JButton jBtnAnnuler = new JButton();
  impressionCO jPanel1 = new impressionCO();

  public void jBtnImprimer_mouseClicked(MouseEvent e)
  {
    PrinterJob job = PrinterJob.getPrinterJob();
    // Hiding the buttons first means print(g2D) renders the frame without them.
    jBtnImprimer.setVisible(false);
    jBtnAnnuler.setVisible(false);
    job.setPrintable(this);
    if (job.printDialog())
    {
      try
      {
        job.print();
      }
      catch (Exception ee)
      {
          String s= ee.getMessage() + " " +
                  ee.getLocalizedMessage();
          JOptionPane.showMessageDialog(null, s, "Erreur impression séquora !", JOptionPane.INFORMATION_MESSAGE);
      }
    }
    jBtnImprimer.setVisible(true);
    jBtnAnnuler.setVisible(true);

    // Runs whether the user printed, cancelled the dialog or got the error message, so the frame
    // always closes here.
    this.dispose();

  }

  public void jBtnAnnuler_mouseClicked(MouseEvent e)
  {
    this.dispose();
  }

  public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException
  {
    // Only page index 0 exists, so the job stops after one page.
    if (pageIndex >= 1) // une seule page
      return NO_SUCH_PAGE;
    Graphics2D g2D = (Graphics2D) g;

    double xs = pf.getImageableWidth() / this.getWidth();
    double ys = pf.getImageableHeight() / this.getHeight();

    // Using the smaller factor keeps the aspect ratio and fits both dimensions. Example: imageable
    // 451 by 697 for a 430 by 620 frame gives xs about 1.049 and ys about 1.124, so 1.049 is used.
    double coeffR = Math.min(xs, ys);

    // Translating before scaling keeps the margin offset in page units rather than scaled units.
    g2D.translate(pf.getImageableX(), pf.getImageableY());

    g2D.scale(coeffR, coeffR);
    this.print(g2D);
    return PAGE_EXISTS;
  }

  // panneau dessinant la liste à imprimer
  class impressionCO extends JPanel
  {
    /**
     * Formats to two decimals with the locale's grouping and decimal separators, followed by the
     * euro sign. For example, 1234.5 gives "1 234,50 €" in a French locale.
     */
    DecimalFormat Monetaire = new DecimalFormat("###,###,##0.00 €");

    // abscisse de départ pour que le texte se termine en x (alignement à droite)
    int lXd(int x, Graphics2D d, Font f, String s)
    {
      // Returns the x at which s must start to end at x. Example: x 400 with a text width of 45
      // gives 355.
      FontMetrics fm = d.getFontMetrics(f);
      Rectangle2D rect = fm.getStringBounds(s, d);
      int textWidth = (int) rect.getWidth();
      textWidth = x - textWidth; //lXd
      return textWidth;
    } // fin lXd

    // supression des espaces d'une chaine de caractères
    String supprimeEspaces(String texte)
    {

      String texte2 = "";
      String texte1L = "";
      if( (texte == null) || (texte.compareTo("") == 0))
        return texte2;

      // Drops ordinary spaces, no-break spaces (160) and narrow no-break spaces (8239), so grouped
      // amounts can be parsed; tabs and other characters are kept.
      for (int i = 0; i < texte.length(); i++)
      {
        texte1L = texte.substring(i, i + 1);
        char cLettre = texte1L.charAt(0);
        int ascii = (int) cLettre;
        if ( (texte1L.compareTo(" ") != 0) && (ascii != 160) && (ascii != 8239))
          texte2 += texte1L;
      }

      return texte2;
    } // fin supprimeEspaces

    double texteVersDouble(String valeur)
    {

      double montant = 0.0;
      if (valeur != null)
      {

        valeur = supprimeEspaces(valeur);

        if (valeur.length() > 0)
        {
          // Only one trailing "€" or "%" is removed. Because both checks test the original last
          // character, at most one of them fires.
          String texte = valeur.substring(valeur.length() - 1, valeur.length());
          if (texte.compareTo("€") == 0)
            valeur = valeur.substring(0, valeur.length() - 1);

          if (texte.compareTo("%") == 0)
            valeur = valeur.substring(0, valeur.length() - 1);
        }
      }

      if (valeur == null)
        valeur = "0";
      if (valeur.length() == 0)
        valeur = "0";
      String heure = valeur;

      try
      {
        // Example: "1 234,50 €" becomes "1234,50" here, which fails to parse and goes to the swap
        // below.
        montant = Double.valueOf(valeur.trim()).doubleValue();
      }
      catch (NumberFormatException ex)
      {
        String heure2 = "";
        int d = 0;
        int f = 1;
        // Copies one character per pass, swapping commas and dots, so "1234,50" becomes "1234.50",
        // which parses to 1234.5. "1.234,50" becomes "1,234.50", fails again and yields 0.0.
        while (heure2.length() < heure.length())
        {
          String lettre = heure.substring(d, f);
          if (lettre.compareTo(",") == 0)
            lettre = ".";
          else if (lettre.compareTo(".") == 0)
            lettre = ",";
          heure2 += lettre;
          d++;
          f++;
        }
        try
        {
          montant = Double.valueOf(heure2.trim()).doubleValue();
        }
        catch (NumberFormatException ex2)
        {
          montant = 0.0;
        }
      }
      return montant;
    } // fin texteVersDouble

    public void paintComponent(Graphics comp)
    {

      Graphics2D d = (Graphics2D) comp;

      int y = 10;
      int inc = 30;
      Color c1 = Color.gray;
      Color c2 = Color.blue;
      // The heading uses the default font, because f is set only afterwards.
      d.drawString("Liste des " + Main.paramGeneraux.nomImpressionCotraitant+ "s :", 10, y);

      d.setStroke(new BasicStroke(0.5f));
      Font f = new Font("TimesRoman", Font.PLAIN, 9);
      d.setFont(f);
      // Rows start at y 20 plus inc, so the first row is at 50 and each next row is 10 pixels
      // lower.
      y += 10;
      for (int i = 0; i < nbLignes; i++)
      {
        try
        {
          int x = 10;
          // drawString throws NullPointerException for a null string, so each empty cell is
          // skipped without stopping the rest of the row.
          d.drawString(contTable[i][0], x, y + inc);
        }
        catch (NullPointerException n)
        {
        }
        ;

        try
        {
          int x = 120;
          d.drawString(contTable[i][1], x, y + inc);
        }
        catch (NullPointerException n)
        {
        }
        ;

        try
        {
          int x = 200;
          d.drawString(contTable[i][2], x, y + inc);
        }
        catch (NullPointerException n)
        {
        }
        ;

        try
        {
          int x = 250;
          d.drawString(contTable[i][3], x, y + inc);
        }
        catch (NullPointerException n)
        {
        }
        ;

        try
        {
          int x = 280;
          d.drawString(contTable[i][4], x, y + inc);
        }
        catch (NullPointerException n)
        {
        }
        ;

        // The amount is formatted into a local string so the table keeps its value across
        // repeated paints; a null becomes "0,00 €" or "0.00 €" depending on the
        // locale.
        String montant = Monetaire.format( (double) texteVersDouble(contTable[i][5])); // montant

        try
        {
          int x = 400;
          // The amount is right-aligned, so its last character ends at x 400.
          d.drawString(montant, lXd(x, d, f, montant), y + inc); // montant aligné à droite
        }
        catch (NullPointerException n)
        {
        }

        y += 10;
      }
    } // paintComponent de la classe impressionCO
  } // classe impressionCO
}
