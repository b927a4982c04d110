/*
 * Window that replaces one task by another in every stored day-assignment. Each time the window is
 * activated, both combo boxes are refilled from Main.taTab with "code abbreviation" strings, so a
 * combo index equals a task index. The transfer button asks for confirmation, then rewrites
 * numTache across all days and writes each day back; a refusal closes the window. Buttons reach
 * their handlers through separate mouse adapters, and activation reaches its handler through a
 * window adapter.
 */
package evrono;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class CadreTransfertTaches extends JFrame {
    public CadreTransfertTaches() {
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
// Composants
    JComboBox jCmbAncienneTache = new JComboBox();
    JComboBox jCmbNouvelleTache = new JComboBox();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JButton jBtnTransfert = new JButton();
    JButton jBtnQuitter = new JButton();

    private void jbInit() throws Exception {
    this.getContentPane().setLayout( null );
    jCmbAncienneTache.setBounds(new Rectangle(43, 49, 356, 21));
    jBtnTransfert.setBounds(new Rectangle(285, 84, 114, 21));
    jBtnTransfert.setFont(new java.awt.Font("Times New Roman", 0, 11));
    jBtnTransfert.setText("Transfert");
    jBtnTransfert.addMouseListener(new CadreTransfertTaches_jBtnTransfert_mouseAdapter(this));
    jBtnQuitter.setBounds(new Rectangle(168, 170, 114, 21));
    jBtnQuitter.setFont(new java.awt.Font("Times New Roman", 0, 11));
    jBtnQuitter.setText("Quitter");
    jBtnQuitter.addMouseListener(new CadreTransfertTaches_jBtnQuitter_mouseAdapter(this));
    // Registers the activation listener that rebuilds the combo models; until the window is first
    // activated, both combos are empty.
    this.addWindowListener(new CadreTransfertTaches_this_windowAdapter(this));
    jLabel2.setText("doit être remplacée par la tâche suivante :");
    jLabel2.setBounds(new Rectangle(43, 101, 356, 18));
    jLabel1.setText("Tâche à réaffecter");
    jLabel1.setBounds(new Rectangle(43, 27, 356, 18));
    this.getContentPane().add(jCmbNouvelleTache, null);
    this.getContentPane().add(jBtnTransfert, null);
    this.getContentPane().add(jLabel1, null);
    this.getContentPane().add(jCmbAncienneTache, null);
    this.getContentPane().add(jLabel2, null);
    this.getContentPane().add(jBtnQuitter, null);
    jCmbNouvelleTache.setBounds(new Rectangle(43, 121, 356, 20));

    this.setTitle("Transferts de tâches");
	
        // Icone Evrono
	try {
		URL url = this.getClass().getResource("seq1.png");
		BufferedImage img = ImageIO.read(url);
		this.setIconImage(img);
	} catch (IOException e) {
		e.printStackTrace();
	}
    }

    public void jBtnQuitter_mouseClicked(MouseEvent e) {
        dispose();
    }

    /**
     * Runs on every activation, so the lists reflect Main.taTab as it is at that moment, and any
     * earlier selection returns to the first entry of the new model.
     */
    public void this_windowActivated(WindowEvent e) {
        // The task count is kept in element 0 of Main.taTab; with 0 tasks, both combos are empty
        // and their selected index is -1.
        int nbTaMax=Main.taTab[0].nbTa;
        int i=0;
        String s;
        // Two separate models are needed, because a shared model would make both combos show the
        // same selection.
        DefaultComboBoxModel listModel = new  DefaultComboBoxModel();
        DefaultComboBoxModel listModel2 = new  DefaultComboBoxModel();
        for (i=0;i<nbTaMax;i++){
            s=""; s+=Main.taTab[i].code; s+=" ";
            s+=Main.taTab[i].abreviation;
            listModel.addElement(s);
            listModel2.addElement(s);
        }

        jCmbAncienneTache.setModel(listModel);
        jCmbNouvelleTache.setModel(listModel2);
    }

    public void jBtnTransfert_mouseClicked(MouseEvent e) {

        // Both buttons stay disabled while the dialog is open and the scan runs. They are enabled
        // again only on the Yes path, since the other path disposes the window.
        jBtnTransfert.setEnabled(false);
        jBtnQuitter.setEnabled(false);

        // Yes is 0; No, Cancel and closing the dialog all take the abandon branch.
        int reponse=JOptionPane.showConfirmDialog(null,"Attention cette réaffectation de tâches est immédiate et irréversible.\nEtes-vous sûr(e) ?","Attention : modification",JOptionPane.YES_NO_CANCEL_OPTION);

        if (reponse==0) {
        int ancienneTache=jCmbAncienneTache.getSelectedIndex();
        int nouvelleTache=jCmbNouvelleTache.getSelectedIndex();
        int taches=-1;
        int nbTaches=-1;
        // 370 day slots per year: with Main.nbAnnees = 1, days 369 down to 0 are visited.
        int nbJourMax=Main.nbAnnees*370;
            for (int i=nbJourMax-1;i>=0;i--) {
                journeeAnnee ja=new journeeAnnee();
                ja=Main.lectureJourneeAffectation(i);
                // Entry 0 holds the day's assignment count, and entries 0 to nbTaches-1 are
                // checked.
                nbTaches=ja.affectationJournee[0].nbAf;
                for (int j=0;j<nbTaches;j++) {
                    taches=ja.affectationJournee[j].numTache;
                    if (taches==ancienneTache) {
                        ja.affectationJournee[j].numTache=nouvelleTache;
                    }
                }
                // Every day is written back whether or not it changed, so the pass costs one read
                // and one write per day slot.
                Main.ecritureJourneeAffectation(i,ja);
            }
            jBtnTransfert.setEnabled(true);
            jBtnQuitter.setEnabled(true);

            JOptionPane.showMessageDialog(null,"Le transfert de tâches à bien été effectué...","Information",JOptionPane.INFORMATION_MESSAGE);
        }
        else {
            JOptionPane.showMessageDialog(null,"La réaffectation est abandonnée...","Information",JOptionPane.INFORMATION_MESSAGE);
            this.dispose();
        }
    }
}
