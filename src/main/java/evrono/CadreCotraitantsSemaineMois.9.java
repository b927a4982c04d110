package evrono;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;

public class CadreCotraitantsSemaineMois extends JFrame implements Printable {
    JButton jBtnOK = new JButton();
    JList jListMois1 = new JList();
    JLabel jLblTauxHoraire = new JLabel();
    JList jListCotraitants = new JList();
    JTable jTable1 = new JTable(model);
    JList jListSemaines = new JList();
    JButton jBtnImpression = new JButton();
    JLabel jLblType = new JLabel();
    JLabel jLblNb = new JLabel();

    /**
     * Refills the table according to the fiche type shown in jLblType, then shows the resulting
     * row count.
     */
    public void jListSemaines_mouseClicked(MouseEvent e) {
        String typeFiche = jLblType.getText();
        if (typeFiche.compareTo("Semaines2") == 0) {
            remplitTableSemaineSaisieQuotidienne();
        }
        if (typeFiche.compareTo("Semaines") == 0) {
            remplitTable();
        }
        if (typeFiche.compareTo("TachesSemaine") == 0) {
            remplitTableTachesSemaine();
        }
        jLblNb.setText(String.valueOf(jTable1.getRowCount()));
    }
    public void this_windowActivated(WindowEvent e) {
        // Each activation disables the week list and hides the month list, and logs one history
        // line, so switching back to the window logs again.
        jListSemaines.setEnabled(false);
        jListMois1.setVisible(false);
        Application.nouveauLookAndfeel();
        String sLigneHistorique = "Ouverture r\u00e9capitulatif : "
                                  + getTitle();
        CadreAffectation.ajouteLigneHistorique(sLigneHistorique);
    }
    public void jBtnImpression_mouseClicked(MouseEvent e) {
        PrinterJob job = PrinterJob.getPrinterJob();
        // The buttons are hidden so they do not appear in the printed image of the window, then
        // shown again whether or not the print ran.
        jBtnImpression.setVisible(false);
        jBtnOK.setVisible(false);
        job.setPrintable(this);
        if (job.printDialog())
        try {
            job.print();
        } catch (Exception PrintException) {}
        jBtnImpression.setVisible(true);
        jBtnOK.setVisible(true);
    }

    /**
     * Prints the window on one page only, scaled evenly so both width and height fit the imageable
     * area, e.g. a 800-wide frame on 400 points of width is drawn at 0.5.
     */
    public int print(Graphics g, PageFormat pf, int pageIndex) throws
            PrinterException {
        if (pageIndex >= 1) {
            return Printable.NO_SUCH_PAGE;
        }
        Graphics2D g2D = (Graphics2D) g;
        double scaleX = pf.getImageableWidth() / getWidth();
        double scaleY = pf.getImageableHeight() / getHeight();
        double scale = Math.min(scaleX, scaleY);
        g2D.translate(pf.getImageableX(), pf.getImageableY());
        g2D.scale(scale, scale);
        print(g2D);
        return Printable.PAGE_EXISTS;
    }

    public void this_mouseClicked(MouseEvent e) {
    }

    public void jBtnImprimer_mouseClicked(MouseEvent e) {
        Application.ancienLookAndfeel();
        ImpCadreCotraitantsSemaineMois dlg = new ImpCadreCotraitantsSemaineMois();
        Dimension dlgSize = new Dimension(430, 620);
        dlg.setSize(dlgSize);
        dlgSize = dlg.getSize();
        Dimension frmSize = getSize();
        Point loc = getLocation();
        dlg.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        if (jListSemaines.isVisible() == true) {
            dlg.typeRecapitulatif = 1;
            dlg.cotraitant = (String) jListCotraitants.getSelectedValue();
            dlg.semaine = (String) jListSemaines.getSelectedValue();
            dlg.salaire = jLblTauxHoraire.getText();
        }
        if (jListSemaines.isVisible() == false) {
            dlg.typeRecapitulatif = 2;
            dlg.cotraitant = (String) jListCotraitants.getSelectedValue();
            dlg.salaire = jLblTauxHoraire.getText();
        }
	// Compares with ==, so type 3 is set only when the label holds the same string instance as the
	// literal "OpTa"; an equal but distinct string leaves the type at 1 or 2.
	if (jLblType.getText() == "OpTa") dlg.typeRecapitulatif = 3;
        int i = 0;
        dlg.nbLignes = jTable1.getRowCount();
        // A page holds at most 45 rows, so the first page ends at row 45 or at the last row if
        // fewer.
        if (dlg.nbLignes > 45)
            dlg.nbLignesFin = 45;
        else
            dlg.nbLignesFin = dlg.nbLignes;
        dlg.nbLignesDebut = 0;
        int nblignes = 0;
        dlg.noPage = 1;
        dlg.nbPages = 0;
        // Rounds the page count up by steps of 45 rows: 46 rows give 2 pages, 45 give 1, 0 rows
        // give 0 pages.
        while (nblignes < dlg.nbLignes) {
            nblignes = nblignes + 45;
            dlg.nbPages++;
        }
        String cont;
        // Copies every row of the model into the dialog's table, which must have at least as many
        // rows as jTable1 or the copy overflows.
        while (i < jTable1.getRowCount()) {                       // remplissage du tableau d'impression
            cont = (String) jTable1.getModel().getValueAt(i, 0);
            dlg.contTable[i][0] = cont;
            cont = (String) jTable1.getModel().getValueAt(i, 1);
            dlg.contTable[i][1] = cont;
            cont = (String) jTable1.getModel().getValueAt(i, 2);
            // Column 2 is cut to 15 characters; a null cell is kept as null rather than stopping
            // the copy.
            try {
                if (cont.length() > 15) cont = cont.substring(0, 15);
            } catch (java.lang.NullPointerException e1) {
                ;
            }
            dlg.contTable[i][2] = cont;
            cont = (String) jTable1.getModel().getValueAt(i, 3);
            dlg.contTable[i][3] = cont;
            cont = (String) jTable1.getModel().getValueAt(i, 4);
            dlg.contTable[i][4] = cont;
            i++;
        }
        // The write order is the file format: type, cotraitant, mois, salaire, annee, row count,
        // table, external flag, semaine. Any reader of "impcos" must read in this same order. On
        // an IOException the file may be partial and the preview still opens.
        try {
            FileOutputStream f = new FileOutputStream(Start.javaHome +
                                                      "impcos");
            ObjectOutputStream o = new ObjectOutputStream(f);
            o.writeObject(String.valueOf(dlg.typeRecapitulatif));
            o.writeObject(dlg.cotraitant);
            o.writeObject(dlg.mois);
            o.writeObject(dlg.salaire);
            o.writeObject(dlg.annee);
            o.writeObject(String.valueOf(dlg.nbLignes));
            o.writeObject(dlg.contTable);
            String impExterne = "";
            if (Main.paramGeneraux.impressionMac) dlg.impressionExterne = true;
            if (!Main.paramGeneraux.impressionMac) dlg.impressionExterne = false;
            if (dlg.impressionExterne == true) impExterne = "OUI";
            if (dlg.impressionExterne == false) impExterne = "NON";
            o.writeObject(impExterne);
            o.writeObject(dlg.semaine);
            o.close();
            f.close();
        } catch (IOException err3) {
            i = 1;
        }

        dlg.setTitle("Pr\u00e9visualisation r\u00e9capitulatif");
        // With impressionMac set, the preview dialog is never shown; printing goes to an external
        // program picked by the first letter of os.name ("M" or "W"). Any other system does
        // nothing.
        if (!Main.paramGeneraux.impressionMac) dlg.show();
        if (Main.paramGeneraux.impressionMac)
        {
        String s = System.getProperty("os.name");
        String pl = s.substring(0, 1);
        if (pl.compareTo("M") == 0)
        {
            try
            {
                dlg.dispose();
                Process p = Runtime.getRuntime().exec("open IMPCOSEM.jar");
            } catch (Exception err)
            {
                JOptionPane.showMessageDialog(null, "Erreur Mac");
                // A launch failure ends the whole application, not just the print.
                System.exit(0);
            }
        }
        if (pl.compareTo("W") == 0)
        {
            try
            {
                dlg.dispose();
                Process p = Runtime.getRuntime().exec("IMPCOSEMW.exe");
            } catch (Exception err)
            {
                JOptionPane.showMessageDialog(null, "Erreur PC");
                System.exit(0);
            }
        }
        }
    }
}
