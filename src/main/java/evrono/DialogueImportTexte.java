/*
 * Builds a configuration dialog for a text import, with absolutely positioned label and text-field
 * pairs for rows to skip at the top and for column numbers (operations, tasks, co-traitants,
 * assignment dates, salaries, hours), each prefilled with a default. Pressing the button runs
 * bouttonLancementImport, which parses the top-rows field into the shared static
 * Main.itNbLignesHaut and closes the dialog. Mouse clicks on the same button also go through a
 * separate adapter class to jBtnLancementImport_mouseClicked.
 */
package evrono;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DialogueImportTexte extends JDialog {
JPanel panel1 = new JPanel();
JLabel jLabel1 = new JLabel();
JTextField jTfnbLignesHaut = new JTextField();
  JLabel jLabel2 = new JLabel();
  JTextField jTfChampOperation = new JTextField();
  JLabel jLabel3 = new JLabel();
  JTextField jTfChampTache = new JTextField();
  JLabel jLabel4 = new JLabel();
  JTextField jTfChampCotraitant = new JTextField();
  JLabel jLabel5 = new JLabel();
  JTextField jTfChampDatesAffectations = new JTextField();
  JLabel jLabel6 = new JLabel();
  JTextField jTfChampSalaires = new JTextField();
  JLabel jLabel7 = new JLabel();
  JTextField jTfChampHeures = new JTextField();
  JButton jBtnLancementImport = new JButton();
  JLabel jLblTypeImport = new JLabel("");
/**
 * DISPOSE_ON_CLOSE makes closing release the window. Any exception thrown while building is only
 * printed, which can leave a partly built dialog.
 */
public DialogueImportTexte(Frame frame, String title, boolean modal) {
	super(frame, title, modal);
	    try {
	      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	      jbInit();
	    }
	    catch (Exception e) {
	      e.printStackTrace();
	    }
	}

	/**
	 * Creates a non-modal dialog owned by a new, never-shown Frame.
	 */
	public DialogueImportTexte() {
		this(new Frame(), "Configuration importation", false);
	}

/**
 * The panel has a null layout, so every component needs explicit bounds. Each label shares its
 * field's y, and every field sits at x=255. The defaults are 0 skipped rows and columns 2, 3, 5,
 * 7, 14 and 16.
 */
private void jbInit() throws Exception {
		  panel1.setLayout(null);
		  jLabel1.setFont(new java.awt.Font("Times New Roman", 0, 12));
		  jLabel1.setText("Nombre de lignes inutilisées en haut :");
		  jLabel1.setBounds(new Rectangle(17, 16, 205, 16));
		  jTfnbLignesHaut.setText("0");
		  jTfnbLignesHaut.setBounds(new Rectangle(255, 16, 43, 16));
		  jLabel2.setFont(new java.awt.Font("Times New Roman", 0, 12));
		  jLabel2.setText("Colonne des clients / opérations :");
		  jLabel2.setBounds(new Rectangle(17, 82, 194, 17));
		  jTfChampOperation.setText("2");
		  jTfChampOperation.setBounds(new Rectangle(255, 82, 43, 16));
		  jLabel3.setFont(new java.awt.Font("Times New Roman", 0, 12));
		  jLabel3.setText("Colonne des tâches");
		  jLabel3.setBounds(new Rectangle(17, 114, 195, 16));
		  jTfChampTache.setText("3");
		  jTfChampTache.setBounds(new Rectangle(255, 114, 43, 16));
		  jLabel4.setFont(new java.awt.Font("Times New Roman", 0, 12));
		  jLabel4.setText("Colonne des co-traitants / personnels :");
		  jLabel4.setBounds(new Rectangle(17, 145, 219, 13));
		  jTfChampCotraitant.setText("5");
		  jTfChampCotraitant.setBounds(new Rectangle(255, 145, 43, 16));
		  jLabel5.setFont(new java.awt.Font("Times New Roman", 0, 12));
		  jLabel5.setText(
		    "Colonne des dates d'affectations :");
		  jLabel5.setBounds(new Rectangle(17, 173, 229, 17));
		  jTfChampDatesAffectations.setText("7");
		  jTfChampDatesAffectations.setBounds(new Rectangle(255, 173, 43, 16));
		  jLabel6.setFont(new java.awt.Font("Times New Roman", 0, 12));
		  jLabel6.setToolTipText("");
		  jLabel6.setText("Colonne des salaires :");
		  jLabel6.setBounds(new Rectangle(17, 205, 215, 16));
		  jTfChampSalaires.setText("14");
		  jTfChampSalaires.setBounds(new Rectangle(255, 205, 43, 16));
		  jLabel7.setFont(new java.awt.Font("Times New Roman", 0, 12));
		  jLabel7.setText("Colonne des nombres d'heures :");
		  jLabel7.setBounds(new Rectangle(17, 236, 211, 20));
		  jTfChampHeures.setText("16");
		  jTfChampHeures.setBounds(new Rectangle(255, 236, 43, 16));
		  // The action listener fires on any activation of the button, by mouse or keyboard, and
		  // is the path that actually reads the form.
		  jBtnLancementImport.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) {bouttonLancementImport();}});
		  jBtnLancementImport.setBounds(new Rectangle(129, 271, 144, 20));
		  jBtnLancementImport.setFont(new java.awt.Font("Times New Roman", 0, 12));
		  jBtnLancementImport.setText("Lancement Import");
		  // A second route for mouse clicks, forwarded through the adapter to
		  // jBtnLancementImport_mouseClicked.
		  jBtnLancementImport.
		    addMouseListener(new DialogueImportTexte_jBtnLancementImport_mouseAdapter(this));
		  getContentPane().add(panel1);
		  panel1.add(jLabel1);
		  panel1.add(jTfnbLignesHaut);
		  panel1.add(jTfChampHeures);
		  panel1.add(jLabel7);
		  panel1.add(jTfChampSalaires);
		  panel1.add(jLabel6);
		  panel1.add(jLabel5);
		  panel1.add(jLabel4);
		  panel1.add(jLabel3);
		  panel1.add(jLabel2);
		  panel1.add(jTfChampOperation);
		  panel1.add(jTfChampTache);
		  panel1.add(jTfChampCotraitant);
		  panel1.add(jTfChampDatesAffectations);
		  panel1.add(jBtnLancementImport);
		  // The label starts with empty text and sits to the right of the field column.
		  jLblTypeImport.setBounds(354, 17, 46, 14);
		  panel1.add(jLblTypeImport);
		}
/**
 * For example, the text "3" stores 3. Empty or non-numeric text makes Integer.parseInt throw
 * NumberFormatException, so dispose is skipped and the dialog stays open.
 */
public void bouttonLancementImport(){
	    Main.itNbLignesHaut = Integer.parseInt(jTfnbLignesHaut.getText());

		dispose();
	}
/**
 * Receives the click forwarded by the adapter. Its body is empty, so a click has no effect beyond
 * the action listener.
 */
public void jBtnLancementImport_mouseClicked(MouseEvent e) {

}

}
