package evrono;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.Timer;

public class CadreCotraitantsSemaine extends JFrame  implements Printable
 {

  static String dateDebut= "";
  static String dateFin= "";
  JButton jBtnOK = new JButton();
  JList jListMois1 = new JList();
  JLabel jLblTauxHoraire = new JLabel();
  JList jListCotraitants = new JList();
  JTable jTable1 = new JTable(model);
  JList jListSemaines = new JList();
  JButton jBtnExport = new JButton();
  JLabel jLblType = new JLabel();
  JLabel jLblDateDebut = new JLabel();
  JLabel jLblDateFin = new JLabel();
  JFormattedTextField jTflDateDebut;
  JFormattedTextField jTflDateFin;
  JProgressBar jProgressBar1 = new JProgressBar();




  /**
   * The week list is disabled on every activation, and each opening is logged in the history.
   */
  public void this_windowActivated(WindowEvent e) {
    CadreCotraitantsSemaine.this.jListSemaines.setEnabled(false);
    jListMois1.setVisible(false);
    String typeFiche = jLblType.getText();
    // Only "Taches" recaps show the date fields and start the progress timer.
    if (typeFiche.compareTo("Taches") == 0){

      jLblDateDebut.setVisible(true);
      jTflDateDebut.setVisible(true);
      jLblDateFin.setVisible(true);
      jTflDateFin.setVisible(true);
      jProgressBar1.setValue(0);
      jProgressBar1.setVisible(true);
      timer.start();
    }
    Application.nouveauLookAndfeel();
    String sLigneHistorique = "Ouverture récapitulatif : "+this.getTitle();
    CadreAffectation.ajouteLigneHistorique(sLigneHistorique);
  }

  Timer timer;


  {
    // Refreshes the progress bar every 500 ms with the current progress value
    timer = new Timer(500, new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          jProgressBar1.setValue(iValeurProgressBar);
          jProgressBar1.repaint();

        }
      });
  }


  public void jBtnExport_mouseClicked(MouseEvent e) {
    PrinterJob job = PrinterJob.getPrinterJob();
    // Buttons are hidden during printing so they do not appear in the printed frame, and are shown
    // again afterwards whatever the result.
    jBtnExport.setVisible(false);
    jBtnOK.setVisible(false);
    job.setPrintable(this);
    if (job.printDialog()) {
      try {
        job.print();
      }
      catch (Exception e1) {
      }
    }
    jBtnExport.setVisible(true);
    jBtnOK.setVisible(true);
  }

  /**
   * Renders the whole frame on one page, scaled uniformly to fit the printable area, so any index
   * from 1 on has no page.
   */
  public int print(Graphics g, PageFormat pf, int pageIndex) throws  PrinterException {
    if (pageIndex >= 1) {
      return Printable.NO_SUCH_PAGE;
    }
    java.awt.Graphics2D g2D = (java.awt.Graphics2D)g;
    double scaleX = pf.getImageableWidth() / getWidth();
    double scaleY = pf.getImageableHeight() / getHeight();
    // The smaller ratio keeps the aspect ratio, e.g. ratios 0.8 and 0.6 give a scale of 0.6.
    double scale = Math.min(scaleX, scaleY);
    g2D.translate(pf.getImageableX(), pf.getImageableY());
    g2D.scale(scale, scale);
    print(g2D);
    return Printable.PAGE_EXISTS;
  }


  public void jBtnImprimer_mouseClicked(MouseEvent e) {
    Application.ancienLookAndfeel();
    ImpCadreCotraitantsSemaine dlg = new ImpCadreCotraitantsSemaine();
    Dimension dlgSize = new Dimension(430, 620);
    dlg.setSize(dlgSize);
    dlgSize = dlg.getSize();
    final Dimension frmSize = getSize();
    final Point loc = getLocation();
    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
                    (frmSize.height - dlgSize.height) / 2 + loc.y);

    // Visibility of the week list decides the recap type: visible means a single-week recap,
    // hidden means a date-range recap.
    if (jListSemaines.isVisible()) {
      dlg.typeRecapitulatif = 1;
      dlg.cotraitant = (String) jListCotraitants.getSelectedValue();
      dlg.semaine = (String) jListSemaines.getSelectedValue();
      dlg.salaire = jLblTauxHoraire.getText();
    }
    if (!jListSemaines.isVisible()) {
      dlg.typeRecapitulatif = 2;
      dlg.cotraitant = (String) jListCotraitants.getSelectedValue();
      dlg.salaire = jLblTauxHoraire.getText();
      String sDateDebut = jTflDateDebut.getText();
      String sDateFin = jTflDateFin.getText();
      // New dates replace the remembered static ones only when both fields are filled, so a blank
      // field keeps the previous range for later previews.
      if (sDateDebut.length() > 0 && sDateFin.length() > 0) {
        dateDebut = sDateDebut;
        dateFin = sDateFin;
      }
      dlg.dateDebut = dateDebut;
      dlg.dateFin = dateFin;
    }
    // This check runs after the two branches above and overrides their recap type with 3, keeping
    // the stored date range.
    if (jLblType.getText()=="OpTa"){
      dlg.typeRecapitulatif = 3;
      dlg.dateDebut = dateDebut;
      dlg.dateFin = dateFin;
    }
    int i;
    i = 0;
    dlg.nbLignes = jTable1.getRowCount();
    // Pages hold 45 rows: the first page shows rows 0 to 44, or fewer when the table is shorter.
    if (dlg.nbLignes > 45) {
      dlg.nbLignesFin = 45;
    }
    else {
      dlg.nbLignesFin = dlg.nbLignes;
    }
    dlg.nbLignesDebut = 0;
    int nblignes = 0;
    dlg.noPage = 1;
    dlg.nbPages = 0;
    // Counts pages by rounding up to whole blocks of 45, e.g. 46 rows give 2 pages and 0 rows give
    // 0 pages.
    while (nblignes < dlg.nbLignes) {
      nblignes = nblignes + 45;
      dlg.nbPages++;
    }
    String cont;
    while (i < jTable1.getRowCount()) {
      cont = (String) jTable1.getModel().getValueAt(i, 0);
      dlg.contTable[i][0] = cont;
      cont = (String) jTable1.getModel().getValueAt(i, 1);
      dlg.contTable[i][1] = cont;
      cont = (String) jTable1.getModel().getValueAt(i, 2);
      try {
        // The third column is cut to 15 characters for the preview; a null cell throws here and is
        // passed through unchanged.
        if (cont.length() > 15) {
          cont = cont.substring(0, 15);
        }
      }
      catch (NullPointerException e1) {

      }
      dlg.contTable[i][2] = cont;
      cont = (String) jTable1.getModel().getValueAt(i, 3);
      dlg.contTable[i][3] = cont;
      cont = (String) jTable1.getModel().getValueAt(i, 4);
      dlg.contTable[i][4] = cont;
      cont = (String) jTable1.getModel().getValueAt(i, 5);
      dlg.contTable[i][5] = cont;
      i = i + 1;
    }
    try {
      // The field order written here (type, cotraitant, mois, salaire, annee, row count, table,
      // external flag, semaine) is the stream layout, so any reader of the impcos file must read
      // objects back in exactly this sequence.
      FileOutputStream f = new FileOutputStream(Start.javaHome + "impcos");
      ObjectOutputStream o = new ObjectOutputStream(f);
      o.writeObject( String.valueOf(dlg.typeRecapitulatif));
      o.writeObject(dlg.cotraitant);
      o.writeObject(dlg.mois);
      o.writeObject(dlg.salaire);
      o.writeObject(dlg.annee);
      o.writeObject( String.valueOf(dlg.nbLignes));
      o.writeObject(dlg.contTable);
      String impExterne = "";
      if (Main.paramGeneraux.impressionMac) {
        dlg.impressionExterne = true;
      }
      if (!Main.paramGeneraux.impressionMac) {
        dlg.impressionExterne = false;
      }
      if (dlg.impressionExterne == true) {
        impExterne = "OUI";
      }
      if (dlg.impressionExterne == false) {
        impExterne = "NON";
      }
      o.writeObject(impExterne);
      o.writeObject(dlg.semaine);
      o.close();
      f.close();
    }
    catch (IOException e2) {
       int i1 = 1;
    }
    dlg.setTitle("Prévisualisation récapitulatif");
    // With external printing the in-process preview is never shown; the dialog serves only to
    // collect data for the file.
    if (Main.paramGeneraux.impressionMac){}
    else {
    dlg.show();
    }
    if (Main.paramGeneraux.impressionMac) {
      String s = System.getProperty("os.name");
      // Only the first letter of the OS name picks the launcher: "M" starts the Mac jar, "W" the
      // Windows executable, any other value launches nothing.
      String pl = s.substring(0, 1);
      if (pl.compareTo("M") == 0) {
        try {
          dlg.dispose();
          Runtime.getRuntime().exec("open IMPCOSEM.jar"); //Mac
        }
         catch (Exception ex) {
          JOptionPane.showMessageDialog(null, "Erreur Mac");
          System.exit(0);
        }
      }
      if (pl.compareTo("W") == 0) {
        try {
          dlg.dispose();
          Runtime.getRuntime().exec("IMPCOSEMW.exe"); //PC
        }
         catch (Exception ex) {
          JOptionPane.showMessageDialog(null, "Erreur PC");
          System.exit(0);
        }
      }
    }
  }

  public void this_mouseClicked(MouseEvent e) {
  }
}
