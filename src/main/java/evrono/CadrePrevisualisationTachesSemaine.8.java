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

public class CadrePrevisualisationTachesSemaine extends JFrame implements Printable  {

    JButton jBtnOK = new JButton();
    JList jListMois1 = new JList();
    JLabel jLblTauxHoraire = new JLabel();
    JList jListCotraitants = new JList();
    JList jListSemaines = new JList();
    JButton jBtnImpression = new JButton();
    JLabel jLblType = new JLabel();
    JLabel jLblNb = new JLabel();

    public void jListSemaines_mouseClicked(MouseEvent e) {

         String typeFiche=jLblType.getText();
        if (typeFiche.compareTo("Semaines2")==0) {
            remplitTableSemaineSaisieQuotidienne();
        }
        if (typeFiche.compareTo("Semaines")==0) {
            remplitTable();
        }

        jLblNb.setText(String.valueOf(jTable1.getRowCount()));

    }
    public void this_windowActivated(WindowEvent e) {
        // Week selection stays disabled whenever the frame regains focus.
        jListSemaines.setEnabled(false);
        jListMois1.setVisible(false);
        // Restores the look and feel that jBtnImprimer_mouseClicked switches away from before
        // opening the print dialog.
        Application.nouveauLookAndfeel(); //Ne pas effacer!!!!!!

        String sLigneHistorique;
        sLigneHistorique=this.getTitle();
        CadreAffectation.ajouteLigneHistorique(sLigneHistorique);
    }
    public void jBtnImpression_mouseClicked(MouseEvent e) {
        PrinterJob job=PrinterJob.getPrinterJob();
        // Hide the buttons so they do not appear on the printout
        jBtnImpression.setVisible(false);
        jBtnOK.setVisible(false);
        job.setPrintable(this);

        if (job.printDialog()) {
            try {
                job.print();
            } catch (Exception e1){

            }
        }
        // Buttons are restored whether the dialog was cancelled or printing threw, because the
        // exception is swallowed above.
        jBtnImpression.setVisible(true);
     jBtnOK.setVisible(true);
    }

    @Override
    public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException{

        // Only page index 0 is produced; the whole frame always prints as one scaled page.
        if(pageIndex>=1) return NO_SUCH_PAGE;
        Graphics2D g2D=(Graphics2D)g;

        // Scale the whole frame to fit on a single page
        double scaleX=pf.getImageableWidth()/getWidth();

        double scaleY=pf.getImageableHeight()/getHeight();

        // Taking the smaller factor keeps the aspect ratio, so the frame fits both dimensions; for
        // example a 800x600 frame on a 400x500 area gives min(0.5, 0.83) = 0.5.
        double scale=Math.min(scaleX, scaleY);
        // Translation must precede scaling, otherwise the imageable offset would itself be scaled.
        g2D.translate(pf.getImageableX(), pf.getImageableY());
        g2D.scale(scale, scale);
        this.print(g2D);

        return PAGE_EXISTS;

    }


    public void jBtnImprimer_mouseClicked(MouseEvent e) {

        Application.ancienLookAndfeel();

        ImpCadreCotraitantsSemaine dlg = new ImpCadreCotraitantsSemaine();
        dlg.setSize(new Dimension(430, 630));
        Dimension dlgSize = dlg.getSize();

        Dimension frmSize = this.getSize();
        Point loc = this.getLocation();
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        // Visibility of the week list selects between the weekly recap (1) and the non-weekly one
        // (2); the label checks below may then override the type.
        if (jListSemaines.isVisible()) ImpCadreCotraitantsSemaine.typeRecapitulatif=1;
        if (jListSemaines.isVisible()) ImpCadreCotraitantsSemaine.cotraitant=(String) jListCotraitants.getSelectedValue();
        if (jListSemaines.isVisible()) ImpCadreCotraitantsSemaine.semaine=(String) jListSemaines.getSelectedValue();
        if (jListSemaines.isVisible()) ImpCadreCotraitantsSemaine.salaire=jLblTauxHoraire.getText();

        if (!jListSemaines.isVisible()) ImpCadreCotraitantsSemaine.typeRecapitulatif=2;
        if (!jListSemaines.isVisible()) ImpCadreCotraitantsSemaine.cotraitant=(String) jListCotraitants.getSelectedValue();
        if (!jListSemaines.isVisible()) ImpCadreCotraitantsSemaine.salaire=jLblTauxHoraire.getText();
        // Matches only when getText() returns the same String instance as the literal, since ==
        // compares references, not contents; the Semaines checks above use compareTo for content
        // equality.
        if ((jLblType.getText()=="OpTa")) ImpCadreCotraitantsSemaine.typeRecapitulatif=3;
        if ((jLblType.getText()=="OpDo")) ImpCadreCotraitantsSemaine.typeRecapitulatif=6;
        if ((jLblType.getText()=="OpDoHeures")) ImpCadreCotraitantsSemaine.typeRecapitulatif=12;

        String cont;
        int i=0;
        // Pagination: 45 rows per printed page
        ImpCadreCotraitantsSemaine.nbLignes=jTable1.getRowCount();
        // The first page holds at most 45 rows; nbLignesFin is the exclusive end index of that
        // first slice.
        if(ImpCadreCotraitantsSemaine.nbLignes>45) ImpCadreCotraitantsSemaine.nbLignesFin=45;
        else ImpCadreCotraitantsSemaine.nbLignesFin=ImpCadreCotraitantsSemaine.nbLignes;
        ImpCadreCotraitantsSemaine.nbLignesDebut=0;
        int nblignes=0;
        ImpCadreCotraitantsSemaine.noPage=1;
        ImpCadreCotraitantsSemaine.nbPages=0;
        // Ceiling division by 45: 0 rows gives 0 pages, 45 gives 1, 46 gives 2.
        while (nblignes<ImpCadreCotraitantsSemaine.nbLignes) {
            nblignes=nblignes+45;
            ImpCadreCotraitantsSemaine.nbPages++;
        }
        for (i=0;i<jTable1.getRowCount();i++) {
            cont=(String)(jTable1.getModel().getValueAt(i,0));
            // contTable must have at least as many rows as the table and enough columns for the
            // recap type, or this throws ArrayIndexOutOfBoundsException.
            ImpCadreCotraitantsSemaine.contTable[i][0]=cont;
            cont=(String)(jTable1.getModel().getValueAt(i,1));
            ImpCadreCotraitantsSemaine.contTable[i][1]=cont;
            cont=(String)(jTable1.getModel().getValueAt(i,2));
            ImpCadreCotraitantsSemaine.contTable[i][2]=cont;
            cont=(String)(jTable1.getModel().getValueAt(i,3));
            ImpCadreCotraitantsSemaine.contTable[i][3]=cont;
            cont=(String)(jTable1.getModel().getValueAt(i,4));
            ImpCadreCotraitantsSemaine.contTable[i][4]=cont;
            // Extra columns for the "OpDo" and "OpDoHeures" recaps
            if (jLblType.getText()=="OpDo") {
                cont=(String)(jTable1.getModel().getValueAt(i,5));
                ImpCadreCotraitantsSemaine.contTable[i][5]=cont;
                cont=(String)(jTable1.getModel().getValueAt(i,6));
                ImpCadreCotraitantsSemaine.contTable[i][6]=cont;
                cont=(String)(jTable1.getModel().getValueAt(i,7));
                ImpCadreCotraitantsSemaine.contTable[i][7]=cont;

            }
            if (jLblType.getText()=="OpDoHeures") {

                cont=(String)(jTable1.getModel().getValueAt(i,5));
                ImpCadreCotraitantsSemaine.contTable[i][5]=cont;
                cont=(String)(jTable1.getModel().getValueAt(i,6));
                ImpCadreCotraitantsSemaine.contTable[i][6]=cont;
                cont=(String)(jTable1.getModel().getValueAt(i,7));
                ImpCadreCotraitantsSemaine.contTable[i][7]=cont;



            }

        }
        // Serialize the recap data to the "impcos" file read by the print module
        try{
            // Start.javaHome is concatenated directly, so it must already end with a path
            // separator.
            FileOutputStream f = new FileOutputStream((Start.javaHome)+"impcos");
            ObjectOutputStream o = new ObjectOutputStream(f);
            // The reader depends on this exact write order: type, cotraitant, mois, salaire,
            // annee, row count, table, external flag, semaine.
            o.writeObject(String.valueOf(ImpCadreCotraitantsSemaine.typeRecapitulatif));
            o.writeObject(ImpCadreCotraitantsSemaine.cotraitant);
            o.writeObject(ImpCadreCotraitantsSemaine.mois);
            o.writeObject(ImpCadreCotraitantsSemaine.salaire);
            o.writeObject(ImpCadreCotraitantsSemaine.annee);

            o.writeObject(String.valueOf(ImpCadreCotraitantsSemaine.nbLignes));
            o.writeObject(ImpCadreCotraitantsSemaine.contTable);
            String impExterne="";
            // The external flag simply mirrors impressionMac.
            if (Main.paramGeneraux.impressionMac) dlg.impressionExterne=true;
            if (!Main.paramGeneraux.impressionMac) dlg.impressionExterne=false;

            if (dlg.impressionExterne) impExterne="OUI";
            if (!dlg.impressionExterne)impExterne="NON";
            o.writeObject(impExterne);
            o.writeObject(ImpCadreCotraitantsSemaine.semaine);
            // Close the file.
            o.close();
            f.close();


        }
        catch(IOException e2) {

            int i1 = 1;
        }

        dlg.setTitle("Prévisualisation récapitulatif");
        // The dialog is shown in-process only when external printing is off; otherwise it is
        // disposed and an external program reads the serialized file.
        if (!Main.paramGeneraux.impressionMac) dlg.show();
        // External printing: launch the platform-specific print program
        if (Main.paramGeneraux.impressionMac) {
            String s = System.getProperty("os.name");
            // Only the first letter of os.name is tested, so any name starting with "M" or "W"
            // takes that branch; other platforms launch nothing.
            String pl=s.substring(0, 1);
            if (pl.compareTo("M")==0) {
                try {

                    dlg.dispose();
                    Runtime.getRuntime().exec("open IMPCOSEM.jar");
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(null,"Erreur Mac");
                    // A failed launch terminates the whole application, not just this frame.
                    System.exit(0);
                }
            }
            if (pl.compareTo("W")==0){
                try {

                    dlg.dispose();
                    Runtime.getRuntime().exec("IMPCOSEMW.exe");

                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(null,"Erreur PC");
                    System.exit(0);
                }

            }

        }

    }
    public void this_mouseClicked(MouseEvent e) {
    }


}
