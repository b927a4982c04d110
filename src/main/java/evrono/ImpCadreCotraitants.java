/*
 * Lists every co-contractor in Main.coTab as a table of name, first name and creation date in a
 * fixed-layout window, and prints the whole window scaled onto one page. The constructor fills the
 * table model before laying out the components. The print button hides both buttons while the
 * printer job paints the frame through print, then shows them again.
 */
package evrono;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class ImpCadreCotraitants extends JFrame implements Printable{
  DefaultTableModel model=new DefaultTableModel();
  JTable jTable1 = new JTable(model);
  JScrollPane scrollPane = new JScrollPane(jTable1);
  
  /**
   * The row count comes from nbCotraitants on the first entry, so the loop reads coTab[0] through
   * coTab[count-1]. A count of zero leaves only the headers.
   */
  private void initGrille()
  {
   //Colonne
    model.addColumn("Nom");
    model.addColumn("Prenom");
    model.addColumn("Date");
       
    for(int i=0;i<Main.coTab[0].nbCotraitants;i++)
      {
            // The empty array still gives a row of null cells, padded to the three columns, which
            // the three setValueAt calls then fill.
            model.addRow(new Object[0]);
            String s=Main.coTab[i].nom;
            jTable1.getModel().setValueAt(new String(s), i,0);
            s=Main.coTab[i].prenom;
            jTable1.getModel().setValueAt(new String(s), i,1);
           s=Main.coTab[i].dateCreation;
            jTable1.getModel().setValueAt(new String(s), i,2);
        }

  }
  
  public ImpCadreCotraitants() {

    try {
      initGrille();
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * With a null layout every component needs explicit bounds, and later calls replace earlier
   * ones, so jScrollPane1 ends at (12, 73) with a size of 400x400.
   */
  private void jbInit() throws Exception{
    getContentPane().setLayout( null );
    jBAnnuler.setBounds(new Rectangle(110, 526, 91, 19));
    jBAnnuler.setBorder(BorderFactory.createRaisedBevelBorder());
    jBAnnuler.setContentAreaFilled(false);
    jBAnnuler.setText("Annuler");
    jBAnnuler.addMouseListener(new ImpCadreCotraitants_jBAnnuler_mouseAdapter(this));
    jBAnnuler.addActionListener(new ImpCadreCotraitants_jBAnnuler_actionAdapter(this));
    jBImpression.addMouseListener(new ImpCadreCotraitants_jButton2_mouseAdapter(this));
    jScrollPane1.setBounds(new Rectangle(20, 63, 315, 418));
    getContentPane().setBackground( Color.white );
    jScrollPane1.getViewport().setBackground( Color.white );
    jScrollPane1.setBorder(BorderFactory.createEtchedBorder());
    getContentPane().add(jBAnnuler, null);
    getContentPane().add(jBImpression, null);
    getContentPane().add(scrollPane, null);
    jScrollPane1.setBounds(new Rectangle(12, 73, 203, 177));
    jTable1.setBounds(new Rectangle(28, 17, 344, 203));
    jScrollPane1.setSize( 400, 400 );
    // A component has one parent, so this moves jTable1 out of scrollPane into jScrollPane1, which
    // is the pane that shows the grid.
    jScrollPane1.getViewport().add( jTable1 );
    getContentPane().add(jScrollPane1, null);
    jBImpression.setBounds(new Rectangle(14, 526, 91, 19));
    jBImpression.setBorder(BorderFactory.createRaisedBevelBorder());
    jBImpression.setContentAreaFilled(false);
    jBImpression.setText("Impression");
    try
	{
		// getResource looks for seq1.png next to this class. If it is missing, the URL is null and
		// ImageIO.read throws IllegalArgumentException, which this catch does not take; the
		// constructor's handler prints it instead.
		URL url = this.getClass().getResource("seq1.png") ;
		BufferedImage img = ImageIO.read(url);
		this.setIconImage(img);
  	} 
	catch (IOException e) 
	{
			e.printStackTrace();
	}
		
	}

  JButton jBAnnuler = new JButton();
  JButton jBImpression = new JButton();
  JScrollPane jScrollPane1 = new JScrollPane();

  public void jBAnnuler_actionPerformed(ActionEvent e) {

  }

  public void jBAnnuler_mouseClicked(MouseEvent e) {
    dispose();
  }

  public void jBImpression_mouseClicked(MouseEvent e) {
    // On definit l'objet imprimable
    PrinterJob printJob = PrinterJob.getPrinterJob();
    // Hiding the buttons keeps them off the printed image. They return whether the dialog is
    // accepted or cancelled.
    jBImpression.setVisible(false);
    jBAnnuler.setVisible(false);
    printJob.setPrintable(this);
    if (printJob.printDialog())
    {
      try
      {printJob.print();}
      catch (Exception ex)
      {}
    }
    jBImpression.setVisible(true);
    jBAnnuler.setVisible(true);

  }

 /**
  * Only page index 0 exists. The scale is the smaller page-to-frame ratio, so the whole frame fits
  * without distortion: a 468x648 imageable area and a 400x600 frame give 1.17 and 1.08, so 1.08.
  * Translating before scaling keeps the margin offset in page units.
  */
 public int print(Graphics gr, PageFormat pf, int pageNumber) throws PrinterException
  {
    // La première page à imprimer
    if (pageNumber >= 1) return Printable.NO_SUCH_PAGE;
    // Conversion des dimensions de la page au bon format
    Graphics2D g2D = (Graphics2D) gr;
    double scaleX = pf.getImageableWidth() / getWidth();
    double scaleY = pf.getImageableHeight() / getHeight();
    double scale = Math.min(scaleX, scaleY);
    g2D.translate(pf.getImageableX(), pf.getImageableY());
    // Mise à l'échelle des dimensions de la page
    g2D.scale(scale, scale);
    // Dessin de l'interface graphique
    this.print(g2D);
    return Printable.PAGE_EXISTS;
  }

}
