/*
 * Shows a white, null-layout frame holding an impression39HCOSemaine panel with Imprimer and
 * Annuler buttons, sets the seq1.png window icon, and prints the frame as one page scaled to fit.
 * Its paging state is static and shared across all instances, so each new page frame continues
 * where the previous one stopped. Each Imprimer click prints, moves nbLignesDebut forward by 45,
 * and, while rows remain, creates the next frame and serializes the recap fields and contTable to
 * "impcos" under Start.javaHome. Main.paramGeneraux.impressionMac decides whether that frame is
 * shown here or whether an external program is launched.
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

public class ImpCadre39HCotraitantsSemaine extends JFrame implements Printable{

  /**
   * Static so each page frame shares one set of counters; the recap type is later written out as a
   * decimal string.
   */
  static int typeRecapitulatif=0;
  static int nbLignes=0;
  static int nbPages=0;
  static int nbLignesDebut=0;
  static int nbLignesFin=0;
  static int noPage=0;
  int nbLignesRestantes=0;
  static String cotraitant="";
  static String salaire="";
  static String mois="";
  static String annee="";
  static String semaine="";
  /**
   * Fixed capacity of 2000 rows by 10 cells; only nbLignes rows are meaningful, but the full array
   * is serialized.
   */
  static String[][] contTable=new String[2000][10];
  /**
   * When true, closing this frame ends the JVM rather than only disposing the window; only the
   * next-page frame gets it set, from impressionMac.
   */
  boolean impressionExterne=false;

  /**
   * Exceptions from component setup, including a missing icon, are printed and swallowed here.
   */
  public ImpCadre39HCotraitantsSemaine()
  {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  /**Component initialization*/
  private void jbInit() throws Exception {
    // The null layout means the bounds below fix every position, sized for the 423 by 620 frame
    // used for later pages.
    this.getContentPane().setLayout( null );
    this.getContentPane().setBackground(Color.white);
    jBtnImprimer.setBounds(new Rectangle(117, 566, 87, 21));
    jBtnImprimer.setText("Imprimer");
    jBtnImprimer.addMouseListener(new ImpCadre39HCotraitantsSemaine_jBtnImprimer_mouseAdapter(this));
    jBtnAnnuler.setBounds(new Rectangle(209, 566, 87, 21));
    jBtnAnnuler.setText("Annuler");
    jBtnAnnuler.addMouseListener(new ImpCadre39HCotraitantsSemaine_jBtnAnnuler_mouseAdapter(this));
    jPanel1.setBackground(Color.white);
    jPanel1.setOpaque(false);
    jPanel1.setBounds(new Rectangle(-2, 0, 422, 595));
    jPanel1.setLayout(null);
    // Buttons go in before the panel so they stay above it in the z-order.
    this.getContentPane().add(jBtnAnnuler);
    this.getContentPane().add(jBtnImprimer);
    this.getContentPane().add(jPanel1);
    try
      {
      // If seq1.png is absent, getResource returns null and ImageIO.read throws
      // IllegalArgumentException; that passes this IOException handler and is caught in the
      // constructor.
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
  impression39HCOSemaine jPanel1=new impression39HCOSemaine();

  /**
   * Prints this page, then moves to the next 45-row slice, opening or launching it, and closes
   * this frame.
   */
  public void jBtnImprimer_mouseClicked(MouseEvent e)
    {
    PrinterJob job=PrinterJob.getPrinterJob();
    // Hiding the buttons keeps them out of the printed image; they are restored after printing.
    jBtnImprimer.setVisible(false);jBtnAnnuler.setVisible(false);
    job.setPrintable(this);

    // A cancelled dialog prints nothing, yet the slice still advances.
    if(job.printDialog())
      try {job.print();}
      catch(Exception ee)
        {
        // String.valueOf gives "null" text when there is no message.
        String s=String.valueOf(ee.getMessage());s=s+" "+ee.getLocalizedMessage();
        JOptionPane.showMessageDialog(null,s,"Erreur impression séquora !",javax.swing.JOptionPane.INFORMATION_MESSAGE);
        }
    jBtnImprimer.setVisible(true);jBtnAnnuler.setVisible(true);

    // Example with nbLignes 50: the first page covers rows 0 to 45, this makes nbLignesDebut 45,
    // 50 minus 45 is 5, so a second page for rows 45 to 50 follows.
    nbLignesDebut=nbLignesDebut+45;

    if((nbLignes-nbLignesDebut)>0)
      {
      ImpCadre39HCotraitantsSemaine dlg = new ImpCadre39HCotraitantsSemaine();
      nbPages=nbPages;nbLignes=nbLignes;noPage++;nbLignesDebut=nbLignesDebut;nbPages=nbPages;
      // The end row is capped at nbLignes, here 50 instead of 90.
      nbLignesFin=nbLignesDebut+45;if(nbLignesFin>nbLignes){nbLignesFin=nbLignes;}
      dlg.setSize(new Dimension(423,620));
      Dimension dlgSize =dlg.getSize();Dimension frmSize = this.getSize();Point loc = this.getLocation();
      // Centres the new frame over this one.
      dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
  
      typeRecapitulatif=typeRecapitulatif;
      if(typeRecapitulatif==1){cotraitant=cotraitant;semaine=semaine;salaire=salaire;}
      if(typeRecapitulatif==2){cotraitant=cotraitant;salaire=salaire;}
      if(typeRecapitulatif==3){typeRecapitulatif=3;}
      if(typeRecapitulatif==4){typeRecapitulatif=4;}

      boolean ok;int i=0;

      nbLignes=nbLignes;contTable=contTable;

      // Page data saved for the external print program
      try
        {
        // The same file is overwritten for each page; objects must be read back in exactly this
        // order, with the OUI/NON flag just before semaine.
        FileOutputStream f=new FileOutputStream(Start.javaHome+"impcos");
        ObjectOutputStream o = new ObjectOutputStream(f);

        o.writeObject(typeRecapitulatif+"");
        o.writeObject(cotraitant);
        o.writeObject(mois);
        o.writeObject(salaire);
        o.writeObject(annee);
        o.writeObject(nbLignes+"");
        o.writeObject(contTable);
        String impExterne="";
        // The flag stored in the new frame and the OUI/NON string written to the file both follow
        // impressionMac.
        if(Main.paramGeneraux.impressionMac){dlg.impressionExterne=true;}
        if(!Main.paramGeneraux.impressionMac){dlg.impressionExterne=false;}
        if(dlg.impressionExterne){impExterne="OUI";}
        if(!dlg.impressionExterne){impExterne="NON";}
        o.writeObject(impExterne);
        o.writeObject(semaine);

        o.close();
        f.close();
        }
      catch(IOException e2)
        {
        // A failed write is ignored, and the page is still shown or launched.
        ok=true;
        }
    
      dlg.setTitle("Prévisualisation récapitulatif ("+noPage+"/"+nbPages+")");
      // Without impressionMac the next page is shown here, and its own Imprimer button repeats
      // this flow.
      if(!Main.paramGeneraux.impressionMac){dlg.show();}
      if(Main.paramGeneraux.impressionMac)
        {
        // The first letter of os.name selects the launcher: "M" opens IMPCOSEM.jar, "W" runs
        // IMPCOSEMW.exe, and any other letter launches nothing.
        String s = System.getProperty("os.name");String pl=s.substring(0,1);
        if(pl.compareTo("M")==0)
          {
          try{dlg.dispose();Runtime.getRuntime().exec("open IMPCOSEM.jar");}
          catch(Exception ex){JOptionPane.showMessageDialog(null,"Erreur Mac");}
          }
        if(pl.compareTo("W")==0)
          {
          try{dlg.dispose();Runtime.getRuntime().exec("IMPCOSEMW.exe");}
          catch(Exception ex){JOptionPane.showMessageDialog(null,"Erreur PC");}
          }
        }
      }
    // This frame's own flag decides: a frame created for external printing exits the JVM.
    if(impressionExterne){System.exit(0);}
    this.dispose();

    }

  public void jBtnAnnuler_mouseClicked(MouseEvent e)
    {
    // Same close rule as after printing: exit the JVM for an externally printed page, else only
    // dispose.
    if(impressionExterne){System.exit(0);}
    this.dispose();
    }

/**
 * Scales the frame by the smaller of the width and height ratios so it fits the imageable area
 * without distortion.
 */
public int print(Graphics g,PageFormat pf,int pageIndex) throws PrinterException
  {
  // Only index 0 exists, so the print job always has one page.
  if(pageIndex>=1){return NO_SUCH_PAGE;}
  Graphics2D g2D = (Graphics2D)g;
  double pageWidth=pf.getImageableWidth();double pageHeight=pf.getImageableHeight();
  double componentWidth=getWidth();double componentHeight=getHeight();
  double scaleX=pageWidth/componentWidth;double scaleY=pageHeight/componentHeight;double scale=Math.min(scaleX,scaleY);
  // The origin moves to the imageable corner before scaling, so the offset stays in page units.
  g2D.translate(pf.getImageableX(),pf.getImageableY());
  g2D.scale(scale,scale);
  print(g2D);
  return PAGE_EXISTS;
  }

}
