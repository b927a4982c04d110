/*
 * Shows the list of operations in a three-column table inside a frame and prints that frame on one
 * page. The constructor fills the table model from the shared Main.opTab before building the
 * layout, because the layout step sizes columns that must already exist. Clicking Impression hides
 * both buttons, runs the printer dialog and renders the whole frame scaled to fit the page;
 * clicking Annuler closes the frame. Button clicks arrive through separate adapter classes.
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
import javax.swing.table.TableColumnModel;

public class ImpCadreOperations extends JFrame implements Printable
{
  JButton jBAnnuler = new JButton();
  JButton jBImpression = new JButton();
  String[] columnNames = new String[] {"Nom Opération", "Maître Ouvrage", "Date"};

  Object[][] dataTable =  {{"", "", ""} };


  JScrollPane scrollPane1 = new JScrollPane(null);
  JScrollPane jScrollPane1 = new JScrollPane();

  DefaultTableModel model = new DefaultTableModel();
  JTable jTable1 = new JTable(model);
  JScrollPane scrollPane = new JScrollPane(jTable1);

  /**
   * Adds the three columns, then one row per operation, taking the row count from the nbOperations
   * field of the first Main.opTab entry, so opTab must be non-empty and hold that many entries.
   * The model pads each empty row to three null cells, which setValueAt then fills. A null name,
   * owner or date throws NullPointerException out of the constructor, since this call sits outside
   * its try.
   */
  private void initGrille()
  {
    model.addColumn("Nom "+Main.paramGeneraux.nomImpressionOperation);
    model.addColumn("Maître d'ouvrage");
    model.addColumn("Date");
    for(int i=0; i<Main.opTab[0].nbOperations; i++)
    {
      model.addRow(new Object[0]);
      String s = Main.opTab[i].nomOperation;
      this.jTable1.getModel().setValueAt(new String(s), i, 0);
      s = Main.opTab[i].maitreOuvrage;
      this.jTable1.getModel().setValueAt(new String(s), i, 1);
      s = Main.opTab[i].dateCreation;
      this.jTable1.getModel().setValueAt(new String(s), i, 2);
    }
  }
  
  public ImpCadreOperations()
  {
    
      // Must run before jbInit, which reads columns 0 to 2 from the column model and would fail on
      // an empty one.
      initGrille();

    try  {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception  {
    this.getContentPane().setLayout(null);
    jBAnnuler.setBounds(new Rectangle(110, 526, 91, 19));
    jBAnnuler.setBorder(BorderFactory.createRaisedBevelBorder());
    jBAnnuler.setContentAreaFilled(false);
    jBAnnuler.setText("Annuler");
    jBAnnuler.addMouseListener(new ImpCadreOperations_jBAnnuler_mouseAdapter(this));
    jBImpression.setBounds(new Rectangle(14, 526, 91, 19));
    jBImpression.setBorder(BorderFactory.createRaisedBevelBorder());
    jBImpression.setContentAreaFilled(false);
    jBImpression.setText("Impression");
    jBImpression.addActionListener(new ImpCadreOperations_jBImpression_actionAdapter(this));
    jBImpression.addMouseListener(new ImpCadreOperations_jBImpression_mouseAdapter(this));

    jScrollPane1.setBorder(BorderFactory.createEtchedBorder());
    jScrollPane1.setBounds(new Rectangle(12, 73, 203, 177));



    jTable1.setBounds(new Rectangle(28, 17, 344, 203));
    
    // Replaces the 203 by 177 size just set, keeping the position at 12, 73.
    jScrollPane1.setSize(400,400);
    jTable1.setBackground(Color.white);
    this.getContentPane().setBackground(Color.white);
    // A component has only one parent, so this moves the table out of scrollPane, which received
    // it at construction, into this scroll pane.
    jScrollPane1.getViewport().add(jTable1);             
    jScrollPane1.getViewport().setBackground(Color.white);
    jScrollPane1.setBackground(Color.white);
    this.getContentPane().add(jScrollPane1);


    this.getContentPane().add(jBImpression);
    this.getContentPane().add(jBAnnuler, null);
    TableColumnModel colModel = jTable1.getColumnModel();
    colModel.getColumn(0).setPreferredWidth(60);
    jTable1.invalidate();
    colModel.getColumn(1).setPreferredWidth(60);
    jTable1.invalidate();    
    colModel.getColumn(2).setPreferredWidth(10);
    jTable1.invalidate();
    
    
    try {
      // The icon is looked up next to this class; if it is absent, the null URL makes ImageIO.read
      // throw IllegalArgumentException, which this catch does not take, so it ends jbInit and the
      // constructor prints it.
      URL url = this.getClass().getResource("seq1.png");
      BufferedImage img = ImageIO.read(url);
      this.setIconImage(img);
    } catch (IOException e) {
      e.printStackTrace();
    }    
    
  }

  public void jBAnnuler_actionPerformed(ActionEvent e)
  {

  }

  public void jBImpression_mouseClicked(MouseEvent e)
  {
    PrinterJob job=PrinterJob.getPrinterJob();
    // The buttons are hidden so they stay off the printed page, and are shown again after the
    // dialog whether it was confirmed, cancelled or printing threw.
    jBImpression.setVisible(false);
    jBAnnuler.setVisible(false);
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
      }

    }
    jBImpression.setVisible(true);
    jBAnnuler.setVisible(true);
  }


    /**
     * Renders the frame as a single page: any index from 1 up ends the job. The scale is the
     * smaller of the width and height ratios, so the whole frame fits with its proportions kept;
     * for a 468 by 648 point area and a 400 by 600 frame, the ratios are 1.17 and 1.08, so 1.08 is
     * used. The one-argument print at the end is the component's own painting, not a call back
     * into this method.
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

  public void jBAnnuler_mouseClicked(MouseEvent e)
  {
    this.dispose();
  }

  public void jBImpression_actionPerformed(ActionEvent e)
  {

  }

  public void jButton1_actionPerformed(ActionEvent e)
  {
        TableColumnModel colModel = jTable1.getColumnModel();
        colModel.getColumn(0).setPreferredWidth(30);
        jTable1.invalidate();
        colModel.getColumn(1).setPreferredWidth(30);
        jTable1.invalidate();
        colModel.getColumn(2).setPreferredWidth(10);
        jTable1.invalidate();
  }
}
