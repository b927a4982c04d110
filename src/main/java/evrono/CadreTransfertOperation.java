/*
 * Dialog window that moves every day-assignment from one chosen operation to another. jbInit
 * places the two combo boxes, the warnings and the buttons at fixed pixel positions, and wires the
 * buttons through two small mouse adapters. A click on the transfer button reads both selected
 * indexes and uses them as indexes into Main.opTab. It refuses the move unless both operations
 * have the same dossier count, then asks for confirmation. It then walks every stored day through
 * Main.lectureJourneeAffectation and Main.ecritureJourneeAffectation, rewriting numOperation in
 * place, so the combo order must match the order of Main.opTab.
 */
package evrono;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class CadreTransfertOperation extends JFrame {

    /**
     * Any exception from building the layout is printed, and the frame is left as far as jbInit
     * got; this includes one escaping the icon load.
     */
    public CadreTransfertOperation() {
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    //Composants
    JLabel     jLabel1 = new JLabel();
    JLabel    jLabel3 = new JLabel();
    /**
     * Source operation: its selected index is used directly as an index into Main.opTab and is
     * compared with each stored numOperation.
     */
    JComboBox  jComboBoxOperationDepart = new JComboBox();
    /**
     * Target operation: its selected index is the value written into numOperation for every
     * matching assignment.
     */
    JComboBox  jComboBoxOperationArrivee = new JComboBox();
    JButton     jBtnLancerTransfert = new JButton();
    JButton     jBtnFermer = new JButton();
    JLabel     jLabel2 = new JLabel();
    JLabel     jLabel4 = new JLabel();

    private void jbInit() throws Exception {

        // With a null layout each component is placed only by its setBounds rectangle, so every
        // added component needs bounds to appear.
        this.getContentPane().setLayout( null );
        // Style 0 is Font.PLAIN; the same 12-point face is used for every component here.
        jLabel1.setFont(new java.awt.Font("Times New Roman", 0, 12));
        jLabel1.setText("vers l\'opération :");
        jLabel1.setBounds(new Rectangle(15, 100, 261, 17));
        jComboBoxOperationDepart.setFont(new java.awt.Font("Times New Roman", 0, 12));
        jComboBoxOperationDepart.setBounds(new Rectangle(15, 55, 530, 22));
        jComboBoxOperationArrivee.setFont(new java.awt.Font("Times New Roman", 0, 12));
        jComboBoxOperationArrivee.setBounds(new Rectangle(15, 127, 530, 22));
        jBtnLancerTransfert.setBounds(new Rectangle(177, 211, 230, 21));
        jBtnLancerTransfert.setFont(new java.awt.Font("Times New Roman", 0, 12));
        jBtnLancerTransfert.setText("Lancer le transfert");
        // The adapter forwards mouse clicks to jBtnLancerTransfert_mouseClicked, where the whole
        // transfer runs on the event thread.
        jBtnLancerTransfert.addMouseListener(new CadreTransfertOperation_jBtnLancerTransfert_mouseAdapter(this));
        jBtnFermer.setBounds(new Rectangle(248, 281, 98, 21));
        jBtnFermer.setFont(new java.awt.Font("Times New Roman", 0, 12));
        jBtnFermer.setText("Fermer");
        jBtnFermer.addMouseListener(new CadreTransfertOperation_jBtnFermer_mouseAdapter(this));
        jLabel2.setFont(new java.awt.Font("Times New Roman", 0, 12));
        jLabel2.setForeground(Color.red);
        jLabel2.setText("Le transfert ne peut plus être annulé une fois lancé...");
        jLabel2.setBounds(new Rectangle(15, 184, 445, 20));
        jLabel3.setFont(new java.awt.Font("Times New Roman", 0, 12));
        jLabel4.setFont(new java.awt.Font("Times New Roman", 0, 12));
        jLabel4.setForeground(Color.red);
        jLabel4.setText("Attention ! Effectuer une sauvegarde de votre fichier avant tout transfert...");
        jLabel4.setBounds(new Rectangle(15, 165, 445, 20));
        this.getContentPane().add(jComboBoxOperationDepart, null);
        this.getContentPane().add(jComboBoxOperationArrivee, null);
        this.getContentPane().add(jLabel3, null);
        this.getContentPane().add(jLabel1, null);
        this.getContentPane().add(jBtnLancerTransfert, null);
        this.getContentPane().add(jLabel2, null);
        this.getContentPane().add(jLabel4, null);
		this.getContentPane().add(jBtnFermer, null);
        jLabel3.setText("Transfert de toutes les affectations de l\'opération :");
        jLabel3.setBounds(new Rectangle(15, 26, 298, 17));
        
        // Icones Evrono
    	try {
			// The resource is looked up relative to this class's package. If it is absent, the
			// null URL makes ImageIO.read throw IllegalArgumentException, which reaches the
			// constructor's catch rather than this one.
			URL url = this.getClass().getResource("seq1.png");
			BufferedImage img = ImageIO.read(url);
			this.setIconImage(img);
		} catch (IOException e) {
			e.printStackTrace();
		}         
    }

    //Boutons
    public void jBtnFermer_mouseClicked(MouseEvent e) {
        this.dispose();    	
    }
    
    public void jBtnLancerTransfert_mouseClicked(MouseEvent e) {

        // getSelectedIndex returns -1 when nothing is selected, so both values are checked before
        // either is used to index Main.opTab.
        int opD=jComboBoxOperationDepart.getSelectedIndex();
        int opA=jComboBoxOperationArrivee.getSelectedIndex();

        if (opD!=-1 && opA!=-1) {

            String nomOpD=Main.opTab[opD].nomOperation;
            String nomOpA=Main.opTab[opA].nomOperation;
            // Each operation's dossier count is held in element 0 of its dossiersclientB array.
            // For example, 12 against 12 continues, while 12 against 10 shows a message and writes
            // nothing.
            int nbDossiersD=Main.opTab[opD].dossiersclientB[0].nbDo;
            int nbDossiersA=Main.opTab[opA].dossiersclientB[0].nbDo;

            if ( nbDossiersD!=nbDossiersA ) {
                JOptionPane.showMessageDialog(null,"Le nombre de dossiers des opérations doit être identique... \n"+
                                "Transfert abandonné !","Attention !",JOptionPane.INFORMATION_MESSAGE);
    
            }
            else {
                int reponse=JOptionPane.showConfirmDialog(null,"Etes-vous sûr(e) de transférer les affectations de l\'opération "+nomOpD+
                              " vers l\'opération "+nomOpA+"?","Attention : déplacement",JOptionPane.YES_NO_OPTION);
                  
                // 0 is JOptionPane.YES_OPTION; No or closing the dialog shows the abandon message
                // instead.
                if (reponse==0) {
  
                    int nbAffectations=-1;
                    int numOperation=-1;

                    // Scans 370 day slots per year: with Main.nbAnnees = 2, days 0 to 739 are
                    // read.
                    for (int i=0;i<370*Main.nbAnnees;++i) {
                        // The day's assignment count sits in element 0, and entries 0 to nbAf-1
                        // are then checked.
                        nbAffectations=Main.lectureJourneeAffectation(i).affectationJournee[0].nbAf;
                        for (int j=0;j<nbAffectations;++j) {
                            // The day is read again for every entry, so this check sees data
                            // already written for earlier matches on the same day.
                            numOperation=Main.lectureJourneeAffectation(i).affectationJournee[j].numOperation;
                            if (numOperation==opD) {
                                journeeAnnee ja=new journeeAnnee();
                                // Each match rereads the day, changes only entry j and writes the
                                // whole day back. A day with three matching entries is therefore
                                // written three times, and each write is permanent, as the red
                                // labels warn.
                                ja=Main.lectureJourneeAffectation(i);
                                ja.affectationJournee[j].numOperation=opA;
                                Main.ecritureJourneeAffectation(i,ja);
                            }
                        }
                    }
  
                    // Shown after the full scan, whether or not any entry matched.
                    JOptionPane.showMessageDialog(null,"Le transfert a bien été effectué !","Attention !",JOptionPane.INFORMATION_MESSAGE);

                }
                else {
                    JOptionPane.showMessageDialog(null,"Transfert abandonné !","Attention !",JOptionPane.INFORMATION_MESSAGE);
                }
            }
        }
        else {

            if (opD!=-1 && opA!=-1) {

                if (opD==-1) {
                    JOptionPane.showMessageDialog(null,"Vous devez d\'abord sélectionner l\'opération de départ... \n"+
                                    "Transfert abandonné !","Attention !",JOptionPane.INFORMATION_MESSAGE);
                }
    
                if (opA==-1) {
                    JOptionPane.showMessageDialog(null,"Vous devez d\'abord sélectionner l\'opération d\'arrivée... \n"+
                                    "Transfert abandonné !","Attention !",JOptionPane.INFORMATION_MESSAGE);               
                }
            }
            else {
                // Reached whenever one or both combos have no selection; nothing is read or
                // written.
                JOptionPane.showMessageDialog(null,"Vous devez d\'abord sélectionner les opérations de départ et d\'arrivée... \n"+
                                "Transfert abandonné !","Attention !",JOptionPane.INFORMATION_MESSAGE);               
            }
        }
    }  
}
