/*
 * Builds a Swing window for editing one existing entry of a given day and saving it back. The
 * entry is either an hours assignment or a divided charge. The caller fills the day, entry number,
 * date, mode code and current values into the labels, then shows the frame. The combo boxes and
 * text fields only stage new values, and each '>>' button copies a staged value into the white
 * display label on its right. Validating reads those labels, not the combos, loads the day through
 * Main, overwrites the chosen entry, writes the day back, appends a history line and closes the
 * frame. The small classes at the end each forward one Swing event to a handler method of the
 * frame.
 */
package evrono;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Each editable value lives in two places: a staging widget (combo or text field) and a display
 * label. Only the display labels and the two charge-libre text fields feed boutonValider, so the
 * labels are the working copy of the entry.
 */
public class CadreAffectationModif extends JFrame {
  /**
   * Static, so every instance shares it. When true, the next window activation calls
   * boutonValider, which saves the labels as the caller filled them and disposes the frame without
   * any user click.
   */
  static boolean bFermetureAutomatique = false;

  /**
   * Builds the whole widget tree but does not show the frame, so the caller can fill the labels
   * before making it visible. An exception during construction is printed and the frame is left
   * partly built instead of being thrown to the caller.
   */
  public CadreAffectationModif() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Lays out the form on a GridBagLayout of 15 columns by 18 rows, wires the listeners, sets the
   * window icon and adapts the hours row to the current mode. The widget fields are initialised in
   * their declarations, which run before the constructor body, so they already exist here.
   */
  private void jbInit() throws Exception {
    this.addWindowListener(new CadreAffectationModif_this_windowAdapter(this));
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    // Minimum sizes in pixels. Rows 3, 8, 12 and 14 hold no component; rows 8 (24 px) and 12 (21
    // px) keep visible gaps between the selection rows, the value rows and the charge-libre row.
    gridBagLayout1.columnWidths = new int[] {31, 49, 63, 45, 57, 18, 7, 28, 81, 23, 19, 33, 47, 0, 0};
    gridBagLayout1.rowHeights = new int[] {25, 25, 25, 0, 25, 25, 25, 25, 24, 24, 24, 24, 21, 0, 0, 0, 0, 0};
  // Every column override is 0, and the extra trailing entry belongs to an empty last column.
  // Because an override only applies when it exceeds a column's computed weight, the weightx
  // values set on components below (3, 0.2, 0.4, 0.1) decide how spare width is shared.
  gridBagLayout1.columnWeights = new double[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
		    0, 0, 0, 0, Double.MIN_VALUE};
  // The same scheme applies to rows: only the weighty set on the left-hand component of several
  // rows spreads spare height.
  gridBagLayout1.rowWeights = new double[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
		    0, 0, 0, 0, 0, 0, Double.MIN_VALUE};
    this.getContentPane().setLayout( gridBagLayout1 );
    // jLabelModif holds the mode code that boutonValider compares: "AH" edits an assignment, "AC"
    // edits a charge. It gets no text here, so the caller must set it.
    jLabelModif.setFont(new java.awt.Font("Times New Roman", 0, 12));
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints1.gridx = 12;
    gridBagConstraints1.gridy = 0;
    this.getContentPane().add( jLabelModif, gridBagConstraints1 );
    jBtnValider.setToolTipText("enregistre les modifications");
    jBtnValider.setText("Valider");
    // Saving is wired to the action event, which Swing fires both for mouse clicks and for
    // keyboard activation of the button.
    jBtnValider.addActionListener(new CadreAffectationModif_jBtnValider_actionAdapter(this));
    jBtnValider.addMouseListener(new CadreAffectationModif_jBtnValider_mouseAdapter(this));
    // Any selection change in these four combos copies the choice straight into its display
    // labels, and a change in the operations combo also reloads the dossier list. JComboBox fires
    // these events when the selection is changed from code as well as by the user.
    jCmbTaches.addActionListener(new CadreAffectationModif_jCmbTaches_actionAdapter(this));
    jCmbDossiers.addActionListener(new CadreAffectationModif_jCmbDossiers_actionAdapter(this));
    jCmbOperations.addActionListener(new CadreAffectationModif_jCmbOperations_actionAdapter(this));
    jCmbCotraitants.addActionListener(new CadreAffectationModif_jCmbCotraitants_actionAdapter(this));

    jLblDate.setFont(new java.awt.Font("Times New Roman", 0, 17));
    jLblDate.setText("Date");
    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.weighty = 0.0588;
    gridBagConstraints2.fill = GridBagConstraints.BOTH;
    gridBagConstraints2.insets = new Insets(0, 0, 5, 5);
    // The date label spans columns 1 to 7; its text goes into the history line unchanged.
    gridBagConstraints2.gridwidth = 7;
    gridBagConstraints2.gridx = 1;
    gridBagConstraints2.gridy = 1;
    getContentPane().add( jLblDate, gridBagConstraints2 );
    jLabel1.setFont(new java.awt.Font("Times New Roman", 0, 17));
    // The day number shown next to this caption, in jLblJour, is the value boutonValider parses as
    // the day to load and write.
    jLabel1.setText("Jour ann\u00E9e  :");
    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints3.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints3.gridwidth = 2;
    gridBagConstraints3.gridx = 8;
    gridBagConstraints3.gridy = 1;
    getContentPane().add( jLabel1, gridBagConstraints3 );
    jLblJour.setFont(new java.awt.Font("Times New Roman", 0, 17));
    jLblJour.setText("Jour");
    GridBagConstraints jLblJourConstraints = new GridBagConstraints();
    jLblJourConstraints.fill = GridBagConstraints.HORIZONTAL;
    jLblJourConstraints.insets = new Insets(0, 0, 5, 5);
    jLblJourConstraints.gridwidth = 2;
    jLblJourConstraints.gridx = 10;
    jLblJourConstraints.gridy = 1;
    getContentPane().add( jLblJour, jLblJourConstraints );
    jLabelAffectationNo.setFont(new java.awt.Font("Times New Roman", 0, 17));
    jLabelAffectationNo.setText("Affectation n\u00B0 :");
    GridBagConstraints affectationNoConstraints = new GridBagConstraints();
    affectationNoConstraints.weighty = 0.0588;
    affectationNoConstraints.fill = GridBagConstraints.BOTH;
    affectationNoConstraints.insets = new Insets(0, 0, 5, 5);
    affectationNoConstraints.gridwidth = 2;
    affectationNoConstraints.gridx = 1;
    affectationNoConstraints.gridy = 2;
    getContentPane().add( jLabelAffectationNo, affectationNoConstraints );
    jLblNoAffectation.setFont(new java.awt.Font("Times New Roman", 0, 17));
    // The placeholder text stays until the caller sets it. boutonValider parses this label with
    // Integer.parseInt, so it must hold a plain integer by then.
    jLblNoAffectation.setText("jLblNoAffectation");
    GridBagConstraints jLblNoAffectationConstraints = new GridBagConstraints();
    jLblNoAffectationConstraints.fill = GridBagConstraints.BOTH;
    jLblNoAffectationConstraints.insets = new Insets(0, 0, 5, 5);
    jLblNoAffectationConstraints.gridwidth = 3;
    jLblNoAffectationConstraints.gridx = 3;
    jLblNoAffectationConstraints.gridy = 2;
    getContentPane().add( jLblNoAffectation, jLblNoAffectationConstraints );
    // Rows 4 to 7 share one pattern: the combo in columns 1-3, a '>>' button in column 4, the
    // chosen name in columns 5-10 and the chosen index in columns 11-12.
    GridBagConstraints cotraitantsConstraints = new GridBagConstraints();
    // With the largest weightx in the form, the combo columns take most of the spare width.
    cotraitantsConstraints.weightx = 3;
    cotraitantsConstraints.weighty = 0.0588;
    cotraitantsConstraints.fill = GridBagConstraints.BOTH;
    cotraitantsConstraints.insets = new Insets(0, 0, 5, 5);
    cotraitantsConstraints.gridwidth = 3;
    cotraitantsConstraints.gridx = 1;
    cotraitantsConstraints.gridy = 4;
    getContentPane().add( jCmbCotraitants, cotraitantsConstraints );
    jButtonModifCotraitant.setToolTipText("valide la modification du cotraitant ou salari\u00E9");
    jButtonModifCotraitant.setFont(new java.awt.Font("Times New Roman", 0, 11));
    jButtonModifCotraitant.setText(">>");
    // Unlike the other '>>' buttons, this one reacts to mouseClicked, so it responds to mouse
    // clicks but not to keyboard activation.
    jButtonModifCotraitant.addMouseListener(new CadreAffectationModif_jButton1_mouseAdapter(this));
    GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
    gridBagConstraints8.weightx = 0.2;
    gridBagConstraints8.fill = GridBagConstraints.BOTH;
    gridBagConstraints8.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints8.gridx = 4;
    gridBagConstraints8.gridy = 4;
    getContentPane().add( jButtonModifCotraitant, gridBagConstraints8);
    jLblCotraitants.setBackground(Color.white);
    jLblCotraitants.setOpaque(true);
    jLblCotraitants.setText("jLblCotraitants");
    GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
    gridBagConstraints9.weightx = 0.4;
    gridBagConstraints9.fill = GridBagConstraints.BOTH;
    gridBagConstraints9.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints9.gridwidth = 6;
    gridBagConstraints9.gridx = 5;
    gridBagConstraints9.gridy = 4;
    getContentPane().add( jLblCotraitants, gridBagConstraints9 );
    // Index label: shows the combo position as text, and boutonValider parses it into
    // numCotraitant. Its placeholder text is not numeric, so a real index must be set before
    // validating; the same holds for the other three index labels.
    jLblnCotraitants.setBackground(Color.white);
    jLblnCotraitants.setOpaque(true);
    jLblnCotraitants.setHorizontalAlignment(SwingConstants.CENTER);
    jLblnCotraitants.setText("jLblCotraitants");
    GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
    gridBagConstraints10.weightx = 0.1;
    gridBagConstraints10.anchor = GridBagConstraints.WEST;
    gridBagConstraints10.fill = GridBagConstraints.VERTICAL;
    gridBagConstraints10.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints10.gridwidth = 2;
    gridBagConstraints10.gridx = 11;
    gridBagConstraints10.gridy = 4;
    getContentPane().add( jLblnCotraitants, gridBagConstraints10);
    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.weighty = 0.0588;
    gridBagConstraints4.fill = GridBagConstraints.BOTH;
    gridBagConstraints4.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints4.gridwidth = 3;
    gridBagConstraints4.gridx = 1;
    gridBagConstraints4.gridy = 5;
    getContentPane().add( jCmbOperations, gridBagConstraints4 );
    jBtnModifOperation.setToolTipText("valide la modification de l'op\u00E9ration/affaire");
    jBtnModifOperation.setFont(new java.awt.Font("Times New Roman", 0, 11));
    jBtnModifOperation.setText(">>");
    // Through its action adapter, this button copies the current operation selection into
    // jLblOperations and jLblnOperations.
    jBtnModifOperation.addActionListener(new CadreAffectationModif_jButton2_actionAdapter(this));
    GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
    gridBagConstraints11.fill = GridBagConstraints.BOTH;
    gridBagConstraints11.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints11.gridx = 4;
    gridBagConstraints11.gridy = 5;
    getContentPane().add( jBtnModifOperation, gridBagConstraints11);
    jLblOperations.setBackground(Color.white);
    jLblOperations.setOpaque(true);
    jLblOperations.setText("jLblOperations");
    GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
    gridBagConstraints13.fill = GridBagConstraints.BOTH;
    gridBagConstraints13.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints13.gridwidth = 6;
    gridBagConstraints13.gridx = 5;
    gridBagConstraints13.gridy = 5;
    getContentPane().add( jLblOperations, gridBagConstraints13 );
    // Index label for the operation; boutonValider parses it into numOperation.
    jLblnOperations.setBackground(Color.white);
    jLblnOperations.setOpaque(true);
    jLblnOperations.setHorizontalAlignment(SwingConstants.CENTER);
    jLblnOperations.setText("jLblCotraitants");
    GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
    gridBagConstraints14.anchor = GridBagConstraints.WEST;
    gridBagConstraints14.fill = GridBagConstraints.VERTICAL;
    gridBagConstraints14.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints14.gridwidth = 2;
    gridBagConstraints14.gridx = 11;
    gridBagConstraints14.gridy = 5;
    getContentPane().add( jLblnOperations, gridBagConstraints14);
    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.weighty = 0.0588;
    gridBagConstraints5.fill = GridBagConstraints.BOTH;
    gridBagConstraints5.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints5.gridwidth = 3;
    gridBagConstraints5.gridx = 1;
    gridBagConstraints5.gridy = 6;
    getContentPane().add( jCmbDossiers, gridBagConstraints5 );
    jBtnModifDossier.setToolTipText("valide la modification du dossier");
    jBtnModifDossier.setFont(new java.awt.Font("Times New Roman", 0, 11));
    jBtnModifDossier.setText(">>");
    // Through its action adapter, this button copies the current dossier selection into the
    // dossier labels.
    jBtnModifDossier.addActionListener(new CadreAffectationModif_jButton3_actionAdapter(this));
    GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
    gridBagConstraints12.fill = GridBagConstraints.BOTH;
    gridBagConstraints12.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints12.gridx = 4;
    gridBagConstraints12.gridy = 6;
    getContentPane().add( jBtnModifDossier, gridBagConstraints12);
    jLblDossiers.setBackground(Color.white);
    jLblDossiers.setOpaque(true);
    jLblDossiers.setText("jLblDossiers");
    GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
    gridBagConstraints15.fill = GridBagConstraints.BOTH;
    gridBagConstraints15.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints15.gridwidth = 6;
    gridBagConstraints15.gridx = 5;
    gridBagConstraints15.gridy = 6;
    getContentPane().add( jLblDossiers, gridBagConstraints15 );
    // Index label for the dossier; boutonValider parses it into numDossier.
    jLblnDossiers.setBackground(Color.white);
    jLblnDossiers.setOpaque(true);
    jLblnDossiers.setHorizontalAlignment(SwingConstants.CENTER);
    jLblnDossiers.setText("jLblCotraitants");
    GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
    gridBagConstraints16.anchor = GridBagConstraints.WEST;
    gridBagConstraints16.fill = GridBagConstraints.VERTICAL;
    gridBagConstraints16.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints16.gridwidth = 2;
    gridBagConstraints16.gridx = 11;
    gridBagConstraints16.gridy = 6;
    getContentPane().add( jLblnDossiers, gridBagConstraints16);
    GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
    gridBagConstraints6.weighty = 0.0588;
    gridBagConstraints6.fill = GridBagConstraints.BOTH;
    gridBagConstraints6.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints6.gridwidth = 3;
    gridBagConstraints6.gridx = 1;
    gridBagConstraints6.gridy = 7;
    getContentPane().add( jCmbTaches, gridBagConstraints6 );
    jBtnModifTache.setToolTipText("valide la modification de la t\u00E2che");
    jBtnModifTache.setFont(new java.awt.Font("Times New Roman", 0, 11));
    jBtnModifTache.setText(">>");
  	// Through its action adapter, this button copies the current task selection into the task
  	// labels.
  	jBtnModifTache.addActionListener(new CadreAffectationModif_jButton4_actionAdapter(this));

    GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
    gridBagConstraints22.fill = GridBagConstraints.BOTH;
    gridBagConstraints22.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints22.gridx = 4;
    gridBagConstraints22.gridy = 7;
    getContentPane().add( jBtnModifTache, gridBagConstraints22);
    jLblTaches.setBackground(Color.white);
    jLblTaches.setOpaque(true);
    jLblTaches.setText("jLblTaches");
    GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
    gridBagConstraints23.fill = GridBagConstraints.BOTH;
    gridBagConstraints23.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints23.gridwidth = 6;
    gridBagConstraints23.gridx = 5;
    gridBagConstraints23.gridy = 7;
    getContentPane().add( jLblTaches, gridBagConstraints23 );
    // Index label for the task. boutonValider stores this index as numTache for an assignment, or
    // as numCharge for a charge.
    jLblnTaches.setBackground(Color.white);
    jLblnTaches.setOpaque(true);
    jLblnTaches.setHorizontalAlignment(SwingConstants.CENTER);
    jLblnTaches.setText("jLblCotraitants");
    GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
    gridBagConstraints24.anchor = GridBagConstraints.WEST;
    gridBagConstraints24.fill = GridBagConstraints.VERTICAL;
    gridBagConstraints24.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints24.gridwidth = 2;
    gridBagConstraints24.gridx = 11;
    gridBagConstraints24.gridy = 7;
    getContentPane().add( jLblnTaches, gridBagConstraints24);
    // Rows 9 to 11 hold the decimal values. Each has a text field in columns 2-3, a '>>' button in
    // column 4, the accepted value in columns 5-10 and a '0' button in columns 11-12 that resets
    // that value.
    jLabelHeures.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabelHeures.setText("Heures :");
    GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
    gridBagConstraints7.weighty = 0.0588;
    gridBagConstraints7.fill = GridBagConstraints.BOTH;
    gridBagConstraints7.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints7.gridx = 1;
    gridBagConstraints7.gridy = 9;
    getContentPane().add( jLabelHeures, gridBagConstraints7 );
    // Pressing Enter in this field moves the focus on to the forfait field.
    jTextHeures.addKeyListener(new CadreAffectationModif_jTextHeures_keyAdapter(this));
    GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
    gridBagConstraints34.fill = GridBagConstraints.BOTH;
    gridBagConstraints34.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints34.gridwidth = 2;
    gridBagConstraints34.gridx = 2;
    gridBagConstraints34.gridy = 9;
    getContentPane().add( jTextHeures, gridBagConstraints34 );
    jBtnModifHeures.setToolTipText("valide la modification du nombre d'heures");
    jBtnModifHeures.setFont(new java.awt.Font("Times New Roman", 0, 11));
    jBtnModifHeures.setText(">>");
    jBtnModifHeures.addMouseListener(new CadreAffectationModif_jButton5_mouseAdapter(this));
    // The copy into jLblHeures runs from this action listener; the mouse listener added just
    // before it leads to a handler with no body.
    jBtnModifHeures.addActionListener(new CadreAffectationModif_jButton5_actionAdapter(this));
    GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
    gridBagConstraints30.fill = GridBagConstraints.BOTH;
    gridBagConstraints30.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints30.gridx = 4;
    gridBagConstraints30.gridy = 9;
    getContentPane().add( jBtnModifHeures, gridBagConstraints30);
    jLblHeures.setBackground(Color.white);
    jLblHeures.setOpaque(true);
    jLblHeures.setText("jLblHeures");
    GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
    gridBagConstraints31.fill = GridBagConstraints.BOTH;
    gridBagConstraints31.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints31.gridwidth = 6;
    gridBagConstraints31.gridx = 5;
    gridBagConstraints31.gridy = 9;
    getContentPane().add( jLblHeures, gridBagConstraints31 );
    jButton10.setFont(new java.awt.Font("Times New Roman", 0, 11));
    // Sets jLblHeures back to "0" on a mouse click.
    jButton10.setText("0");
    jButton10.addMouseListener(new CadreAffectationModif_jButton10_mouseAdapter(this));
    GridBagConstraints gridBagConstraints38 = new GridBagConstraints();
    gridBagConstraints38.anchor = GridBagConstraints.WEST;
    gridBagConstraints38.fill = GridBagConstraints.VERTICAL;
    gridBagConstraints38.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints38.gridwidth = 2;
    gridBagConstraints38.gridx = 11;
    gridBagConstraints38.gridy = 9;
    getContentPane().add( jButton10, gridBagConstraints38);
    jLabelForfait.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabelForfait.setText("Forfait :");
    GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
    gridBagConstraints17.weighty = 0.0588;
    gridBagConstraints17.fill = GridBagConstraints.BOTH;
    gridBagConstraints17.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints17.gridx = 1;
    gridBagConstraints17.gridy = 10;
    getContentPane().add( jLabelForfait, gridBagConstraints17 );
    // Pressing Enter here moves the focus on to the overtime field.
    jTextForfait.addKeyListener(new CadreAffectationModif_jTextForfait_keyAdapter(this));
    GridBagConstraints montantForfaitConstraints = new GridBagConstraints();
    montantForfaitConstraints.fill = GridBagConstraints.BOTH;
    montantForfaitConstraints.insets = new Insets(0, 0, 5, 5);
    montantForfaitConstraints.gridwidth = 2;
    montantForfaitConstraints.gridx = 2;
    montantForfaitConstraints.gridy = 10;
    getContentPane().add( jTextForfait, montantForfaitConstraints );
    jBtnModifForfait.setToolTipText("valide la modification du montant du forfait");
    jBtnModifForfait.addActionListener(new java.awt.event.ActionListener() {
      	public void actionPerformed(ActionEvent e) {
    			// Parses the typed forfait and shows it in jLblForfait unless the result is 0 or
    			// fails to parse.
    			boutonModifForfait();
      	}
    });
    jBtnModifForfait.setFont(new java.awt.Font("Times New Roman", 0, 11));
    jBtnModifForfait.setText(">>");
    jBtnModifForfait.addMouseListener(new CadreAffectationModif_jButton6_mouseAdapter(this));
    GridBagConstraints modifForfaitConstraints = new GridBagConstraints();
    modifForfaitConstraints.fill = GridBagConstraints.BOTH;
    modifForfaitConstraints.insets = new Insets(0, 0, 5, 5);
    modifForfaitConstraints.gridx = 4;
    modifForfaitConstraints.gridy = 10;
    getContentPane().add( jBtnModifForfait, modifForfaitConstraints);
    jLblForfait.setBackground(Color.white);
    jLblForfait.setOpaque(true);
    // jLblForfait gets no initial text, so unless the caller or the user sets it, boutonValider
    // reads it as empty and saves a forfait of 0.
    GridBagConstraints jLblForfaitConstrainst13 = new GridBagConstraints();
    jLblForfaitConstrainst13.fill = GridBagConstraints.BOTH;
    jLblForfaitConstrainst13.insets = new Insets(0, 0, 5, 5);
    jLblForfaitConstrainst13.gridwidth = 6;
    jLblForfaitConstrainst13.gridx = 5;
    jLblForfaitConstrainst13.gridy = 10;
    getContentPane().add( jLblForfait, jLblForfaitConstrainst13 );
    jButton9.setFont(new java.awt.Font("Times New Roman", 0, 11));
    // This reset is the only way to bring the forfait back to 0, because boutonModifForfait
    // ignores an entered 0.
    jButton9.setText("0");
    jButton9.addMouseListener(new CadreAffectationModif_jButton9_mouseAdapter(this));
    GridBagConstraints jButton9Constraints = new GridBagConstraints();
    jButton9Constraints.anchor = GridBagConstraints.WEST;
    jButton9Constraints.fill = GridBagConstraints.VERTICAL;
    jButton9Constraints.insets = new Insets(0, 0, 5, 5);
    jButton9Constraints.gridwidth = 2;
    jButton9Constraints.gridx = 11;
    jButton9Constraints.gridy = 10;
    getContentPane().add( jButton9, jButton9Constraints);
    jLabelHeuresSup.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabelHeuresSup.setText("H. Sup :");
    GridBagConstraints heuresSupConstraints = new GridBagConstraints();
    heuresSupConstraints.weighty = 0.0588;
    heuresSupConstraints.fill = GridBagConstraints.BOTH;
    heuresSupConstraints.insets = new Insets(0, 0, 5, 5);
    heuresSupConstraints.gridx = 1;
    heuresSupConstraints.gridy = 11;
    getContentPane().add( jLabelHeuresSup, heuresSupConstraints );
    jTextHeuresSup.addKeyListener(new CadreAffectationModif_jTextHeuresSup_keyAdapter(this));
    GridBagConstraints montantHeuresSupConstraints = new GridBagConstraints();
    montantHeuresSupConstraints.fill = GridBagConstraints.BOTH;
    montantHeuresSupConstraints.insets = new Insets(0, 0, 5, 5);
    montantHeuresSupConstraints.gridwidth = 2;
    montantHeuresSupConstraints.gridx = 2;
    montantHeuresSupConstraints.gridy = 11;
    getContentPane().add( jTextHeuresSup, montantHeuresSupConstraints );
    jBtnModifHeuresSup.setToolTipText("valide la modification du nombre d'heures suppl\u00E9mentaires");
    jBtnModifHeuresSup.addActionListener(new java.awt.event.ActionListener() {
      	public void actionPerformed(ActionEvent e) {
    			// Parses the typed overtime and shows it in jLblHeuresSup unless the result is 0
    			// or fails to parse.
    			boutonModifHeuresSup();
      	}
    });
    jBtnModifHeuresSup.setFont(new java.awt.Font("Times New Roman", 0, 11));
    jBtnModifHeuresSup.setText(">>");
    jBtnModifHeuresSup.addMouseListener(new CadreAffectationModif_jButton7_mouseAdapter(this));
    GridBagConstraints heuresSupConstraints1 = new GridBagConstraints();
    heuresSupConstraints1.fill = GridBagConstraints.BOTH;
    heuresSupConstraints1.insets = new Insets(0, 0, 5, 5);
    heuresSupConstraints1.gridx = 4;
    heuresSupConstraints1.gridy = 11;
    getContentPane().add( jBtnModifHeuresSup, heuresSupConstraints1);
    jLblHeuresSup.setBackground(Color.white);
    jLblHeuresSup.setOpaque(true);
    // Like jLblForfait, this label starts empty, which boutonValider turns into 0 overtime.
    GridBagConstraints jLblHeuresSupConstraints4 = new GridBagConstraints();
    jLblHeuresSupConstraints4.fill = GridBagConstraints.BOTH;
    jLblHeuresSupConstraints4.insets = new Insets(0, 0, 5, 5);
    jLblHeuresSupConstraints4.gridwidth = 6;
    jLblHeuresSupConstraints4.gridx = 5;
    jLblHeuresSupConstraints4.gridy = 11;
    getContentPane().add( jLblHeuresSup, jLblHeuresSupConstraints4 );
    jButton8.setFont(new java.awt.Font("Times New Roman", 0, 11));
    // This reset is the only way to bring overtime back to 0, because boutonModifHeuresSup ignores
    // an entered 0.
    jButton8.setText("0");
    jButton8.addMouseListener(new CadreAffectationModif_jButton8_mouseAdapter(this));
    GridBagConstraints jButton8Constraints = new GridBagConstraints();
    jButton8Constraints.anchor = GridBagConstraints.WEST;
    jButton8Constraints.fill = GridBagConstraints.VERTICAL;
    jButton8Constraints.insets = new Insets(0, 0, 5, 5);
    jButton8Constraints.gridwidth = 2;
    jButton8Constraints.gridx = 11;
    jButton8Constraints.gridy = 11;
    getContentPane().add( jButton8, jButton8Constraints );
    jLabelLibelleChargeLibre.setFont(new java.awt.Font("Times New Roman", 0, 12));
    // The charge-libre caption and amount are read straight from their text fields at validation,
    // with no '>>' step, and they are stored only in the "AC" case.
    jLabelLibelleChargeLibre.setText("Libell\u00E9 charge libre :");
    GridBagConstraints libelleChargeLibreConstraints = new GridBagConstraints();
    libelleChargeLibreConstraints.weighty = 0.0588;
    libelleChargeLibreConstraints.fill = GridBagConstraints.BOTH;
    libelleChargeLibreConstraints.insets = new Insets(0, 0, 5, 5);
    libelleChargeLibreConstraints.gridwidth = 2;
    libelleChargeLibreConstraints.gridx = 1;
    libelleChargeLibreConstraints.gridy = 13;
    getContentPane().add( jLabelLibelleChargeLibre, libelleChargeLibreConstraints );
    GridBagConstraints textField1Constraints = new GridBagConstraints();
    textField1Constraints.fill = GridBagConstraints.BOTH;
    textField1Constraints.insets = new Insets(0, 0, 5, 5);
    textField1Constraints.gridwidth = 4;
    textField1Constraints.gridx = 3;
    textField1Constraints.gridy = 13;
    getContentPane().add( jTextField1, textField1Constraints );
    jLabel6.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel6.setText("Montant charge libre :");
    GridBagConstraints montantChargeLibreConstraints = new GridBagConstraints();
    montantChargeLibreConstraints.fill = GridBagConstraints.BOTH;
    montantChargeLibreConstraints.insets = new Insets(0, 0, 5, 5);
    montantChargeLibreConstraints.gridwidth = 2;
    montantChargeLibreConstraints.gridx = 7;
    montantChargeLibreConstraints.gridy = 13;
    getContentPane().add( jLabel6, montantChargeLibreConstraints );
    GridBagConstraints textField2Constraints = new GridBagConstraints();
    textField2Constraints.fill = GridBagConstraints.BOTH;
    textField2Constraints.insets = new Insets(0, 0, 5, 5);
    textField2Constraints.gridwidth = 4;
    textField2Constraints.gridx = 9;
    textField2Constraints.gridy = 13;
    getContentPane().add( jTextField2, textField2Constraints );
    // Valider spans columns 4-5 of row 15, and Annuler starts in column 6 of the same row.
    GridBagConstraints gridBagConstraints40 = new GridBagConstraints();
    gridBagConstraints40.weighty = 0.0588;
    gridBagConstraints40.fill = GridBagConstraints.BOTH;
    gridBagConstraints40.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints40.gridwidth = 2;
    gridBagConstraints40.gridx = 4;
    gridBagConstraints40.gridy = 15;
    getContentPane().add( jBtnValider, gridBagConstraints40 );
    jBtnAnnuler.addActionListener( new ActionListener() {
      public void actionPerformed( ActionEvent e ) {
        // Closes without writing anything, so all staged and copied changes are dropped and
        // CadreAffectation.bRetourAffectationModif is left as it was.
        dispose();
      }
    } );

    jBtnAnnuler.setText("Annuler");
    // The mouse listener added here also disposes the frame, so a click reaches dispose through
    // both listeners.
    jBtnAnnuler.addMouseListener( new CadreAffectationModif_jBtnAnnuler_mouseAdapter( this ) );
    GridBagConstraints annulerConstraints = new GridBagConstraints();
    annulerConstraints.anchor = GridBagConstraints.WEST;
    annulerConstraints.fill = GridBagConstraints.VERTICAL;
    annulerConstraints.insets = new Insets(0, 0, 5, 5);
    annulerConstraints.gridwidth = 3;
    annulerConstraints.gridx = 6;
    annulerConstraints.gridy = 15;
    getContentPane().add( jBtnAnnuler, annulerConstraints );

    //Selection de l'icone de fenetre
     try {
       // The icon is looked up relative to this class's package on the class path. An IOException
       // while reading it is printed, and the frame keeps the default icon.
       URL iconUrl = getClass().getResource("seq1.png");
       BufferedImage leLogo = ImageIO.read(iconUrl);
       setIconImage(leLogo);
     } catch (IOException ioException) {
       ioException.printStackTrace();
     }

		//Visibilite des donnees suivant le mode
		if (Main.modeHeures) {
				// In days mode the value row is relabelled and the overtime row is hidden. The
				// hidden label keeps its text, and boutonValider still parses jLblHeuresSup.
				jLabelHeures.setText("Heures :");
		} else {
				jLabelHeures.setText("Jours :");
				jLabelHeuresSup.setVisible(false);
				jTextHeuresSup.setVisible(false);
				jBtnModifHeuresSup.setVisible(false);
				jLblHeuresSup.setVisible(false);
		}

  }
  
  public static void main( String[] args ) {
    // Builds a frame with no data filled in; it is not made visible here.
    new CadreAffectationModif();
  }

  /**
   * Widgets are created here, at field initialisation. The jLbln... labels hold combo indexes as
   * text, while the matching jLbl... labels hold the names shown to the user.
   */
  JButton jBtnValider = new JButton();
  JButton jBtnAnnuler = new JButton();
  JLabel jLabel1 = new JLabel();
  JComboBox jCmbTaches = new JComboBox();
  JComboBox jCmbDossiers = new JComboBox();
  JLabel jLblJour = new JLabel();
  JComboBox jCmbOperations = new JComboBox();
  JTextField jTextHeures = new JTextField();
  JLabel jLabelHeures = new JLabel();
  JComboBox jCmbCotraitants = new JComboBox();
  JLabel jLblDate = new JLabel();
  JLabel jLblnOperations = new JLabel();
  JLabel jLblOperations = new JLabel();
  JLabel jLblDossiers = new JLabel();
  JLabel jLblTaches = new JLabel();
  JLabel jLblHeures = new JLabel();
  JButton jButtonModifCotraitant = new JButton();
  JButton jBtnModifOperation = new JButton();
  JButton jBtnModifDossier = new JButton();
  JButton jBtnModifTache = new JButton();
  JButton jBtnModifHeures = new JButton();
  JLabel jLblCotraitants = new JLabel();
  JLabel jLblnDossiers = new JLabel();
  JLabel jLblnTaches = new JLabel();
  JLabel jLblnCotraitants = new JLabel();
  JLabel jLabelAffectationNo = new JLabel();
  JLabel jLblNoAffectation = new JLabel();
  JLabel jLabelModif = new JLabel();
  JLabel jLabelForfait = new JLabel();
  JTextField jTextForfait = new JTextField();
  JButton jBtnModifForfait = new JButton();
  JLabel jLblForfait = new JLabel();
  JLabel jLabelLibelleChargeLibre = new JLabel();
  JTextField jTextField1 = new JTextField();
  JLabel jLabel6 = new JLabel();
  JTextField jTextField2 = new JTextField();
  JLabel jLabelHeuresSup = new JLabel();
  JTextField jTextHeuresSup = new JTextField();
  JButton jBtnModifHeuresSup = new JButton();
  JLabel jLblHeuresSup = new JLabel();
  JButton jButton8 = new JButton();
  JButton jButton9 = new JButton();
  JButton jButton10 = new JButton();

  public void jBtnAnnuler_mouseClicked( MouseEvent e ) {
    dispose();
  }

  /**
   * Rebuilds the dossier combo for the chosen operation from Main.opTab, then records the
   * operation in its labels. The selected index is used directly as an array index, so an
   * operation must be selected. The dossier count is read from nbDo of element 0 of
   * dossiersclientB, and that array must have at least that many entries; for example, nbDo 3 adds
   * the names of entries 0, 1 and 2.
   */
  public void jCmbOperations_actionPerformed( ActionEvent e ) {
    // chargement des dossiers de l'operation
    
    int numOperation = jCmbOperations.getSelectedIndex();
    DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel(); // liste des dossiers de l'operation
    int nbOpMax = Main.opTab[numOperation].dossiersclientB[0].nbDo; 
    for( int i = 0; i < nbOpMax; i++ ) {
      ComboBoxModel.addElement( Main.opTab[numOperation].dossiersclientB[i].nomDossier );
    }
    // The new model starts with no dossier selected, so the dossier labels keep their previous
    // value until the user picks a dossier.
    ComboBoxModel.setSelectedItem( null ); // jCmbDossiers sans selection de dossier initiale
    jCmbDossiers.setModel( ComboBoxModel );
    jCmbDossiers.setEditable( false );
    // Copies the operation into its labels at once. Null is passed because that handler never
    // reads its event.
    jButton2_actionPerformed( null );

  }

  /**
   * Copies the chosen name and its index into the two cotraitant labels. With no selection (index
   * -1) both labels keep their old text. The combo listener also calls this method with null, so
   * choosing in the combo updates the labels without pressing '>>'.
   */
  public void jButton1_mouseClicked(MouseEvent e ) {
    String cotraitant = ( String ) jCmbCotraitants.getSelectedItem();
    int numCotraitant = jCmbCotraitants.getSelectedIndex();
    if( numCotraitant != -1 ) { // si l'utilisateur a cliqué
    	jLblCotraitants.setText(cotraitant );
      jLblnCotraitants.setText(Integer.toString(numCotraitant));
    }
  }

  /**
   * Copies the chosen operation name and index into the operation labels. It is reached from the
   * '>>' button and from every selection change in the operations combo, after the dossier list is
   * rebuilt.
   */
  public void jButton2_actionPerformed( ActionEvent e ) {
    String operation = ( String ) jCmbOperations.getSelectedItem();
    int numOperation = jCmbOperations.getSelectedIndex();
    if( numOperation != -1 ) { // si l'utilisateur a cliqué
    	jLblOperations.setText( operation );
      jLblnOperations.setText( Integer.toString( numOperation ) );
    }
  }

  /**
   * Copies the chosen dossier name and index into the dossier labels; it is reached from the '>>'
   * button and from the dossier combo's listener.
   */
  public void jButton3_actionPerformed( ActionEvent e ) {
    String dossier = ( String ) jCmbDossiers.getSelectedItem();
    int numDossier = jCmbDossiers.getSelectedIndex();
    if( numDossier != -1 ) { // si l'utilisateur a cliqué
    	jLblDossiers.setText( dossier );
      jLblnDossiers.setText( Integer.toString( numDossier ) );
    }
  }

  /**
   * Copies the chosen task name and index into the task labels; it is reached from the '>>' button
   * and from the task combo's listener.
   */
  public void jButton4_actionPerformed( ActionEvent e ) {
    String tache = ( String ) jCmbTaches.getSelectedItem();
    int numTache = jCmbTaches.getSelectedIndex();
    if( numTache != -1 ) { // si l'utilisateur a cliqué
    	jLblTaches.setText( tache );
      jLblnTaches.setText( Integer.toString( numTache ) );
    }
  }

  /**
   * Parses the typed hours through Main.texteEnDouble and shows the result with Double.toString,
   * so boutonValider can read it back with Double.valueOf; a parsed 7.5 is shown as "7.5", and a
   * parsed 8 as "8.0". The value -1 marks a failed parse, so the label stays unchanged after a
   * NumberFormatException, and also when the parsed value is exactly -1. An entered 0 is accepted.
   */
  public void jButton5_actionPerformed( ActionEvent e ) {
	String nbHeuresStr = jTextHeures.getText();
	double nbHeures=0;
	try {
		nbHeures = Main.texteEnDouble(jTextHeures.getText().trim());
	} catch (NumberFormatException nfe) {
		nbHeures = -1;
	}

	if(nbHeures != -1) {
    jLblHeures.setText( Double.toString( nbHeures ) );
	}
  }
  
  // Affectation modifiee sur serveur
  public void modifieAffectationServeur(int jour, int numAffectation, journeeAnnee ja1, affectationTableau af) {
    if(Application.client) {
        FileOutputStream fa;
        try {
            String nomFichier="";nomFichier=Main.nomRepertoire+"/Affectations/"+Application.computerName+"."+Application.userName+"/modif/"+String.valueOf(jour)+"_"+String.valueOf(numAffectation);
            fa = new FileOutputStream(nomFichier);
            ObjectOutputStream oa = new ObjectOutputStream(fa);
            oa.writeObject(af);
            oa.close();
            fa.close();
        } catch (IOException e1) {
            e1.printStackTrace();
            JOptionPane.showMessageDialog(this, "Modification non enregistr\u00E9e sur le serveur : " + e1.getMessage(), "Erreur", JOptionPane.ERROR_MESSAGE);
        }
    } 
  }  

  /**
   * Saves the edit. Every value comes from the display labels and the two charge-libre fields,
   * never from the combos or the staging text fields, so a value typed but not pushed with '>>' is
   * not saved. The day, the entry number and the four index labels go through Integer.parseInt; a
   * non-numeric one throws NumberFormatException before anything is written.
   */
  public void boutonValider() {
 		// The caller sets both labels. jLblNoAffectation is the position within affectationJournee
 		// in the "AH" case, or within chargesD in the "AC" case.
 		int jour = Integer.parseInt(jLblJour.getText());
 		int numAffectation = Integer.parseInt(jLblNoAffectation.getText());
		int numCotraitant = 0;
		int numOperation = 0;
		int numDossier = 0;
		int numTache = 0;
		double nbHeures = 0;
		double nbHeuresSup = 0;
		double forfait = 0;
    double dMontantChargeLibre = 0;
    String sLibelleChargeLibre = "";
		numCotraitant = Integer.parseInt( jLblnCotraitants.getText() );
		numOperation = Integer.parseInt( jLblnOperations.getText() );
		numDossier = Integer.parseInt( jLblnDossiers.getText() );
		numTache = Integer.parseInt( jLblnTaches.getText() );
		// The labels are read with Double.valueOf rather than texteEnDouble, because the '>>'
		// handlers stored them in Double.toString form. Empty or unparseable text falls back to 0;
		// for example, an untouched, empty jLblForfait saves a forfait of 0.
		try {
			nbHeures = Double.valueOf( jLblHeures.getText().trim() ).doubleValue();
		} catch (NumberFormatException nfe) {
			nbHeures = 0;
		}
		try {
			forfait = Double.valueOf( jLblForfait.getText().trim() ).doubleValue();
		} catch (NumberFormatException nfe) {
			forfait = 0;
		}
		try {
			nbHeuresSup = Double.valueOf( jLblHeuresSup.getText().trim() ).doubleValue();
		} catch (NumberFormatException nfe) {
			nbHeuresSup = 0;
		}
		try {
			// The amount comes from the raw text field, so any input that Double.valueOf rejects,
			// such as a comma decimal like "12,5", is saved as 0.
			dMontantChargeLibre = Double.valueOf( jTextField2.getText().trim() ).doubleValue();
		} catch (NumberFormatException nfe) {
		  dMontantChargeLibre = 0;
		}
		sLibelleChargeLibre = jTextField1.getText();

		// Cas modification d'affectation
    if( jLabelModif.getText().compareTo("AH" ) == 0 ) {
		  // Read-modify-write of the whole day: it loads the day, overwrites seven fields of one
		  // assignment and writes the day back. numAffectation must lie within affectationJournee,
		  // and the charge-libre values are not stored in this case.
		  journeeAnnee ja1 = new journeeAnnee();
		  ja1 = Main.lectureJourneeAffectation( jour );
      ja1.affectationJournee[numAffectation].numCotraitant = numCotraitant;
      ja1.affectationJournee[numAffectation].numOperation = numOperation;
      ja1.affectationJournee[numAffectation].numDossier = numDossier;
      ja1.affectationJournee[numAffectation].numTache = numTache;
      ja1.affectationJournee[numAffectation].nbHeures = nbHeures;
      ja1.affectationJournee[numAffectation].dForfait = forfait;
      ja1.affectationJournee[numAffectation].nbHeuresSup = nbHeuresSup;
      Main.ecritureJourneeAffectation( jour, ja1 );  
      affectationTableau af;
      // After the local write, the assignment as CadreAffectation rebuilds it is passed to
      // modifieAffectationServeur, which writes a copy only in client mode.
      af=CadreAffectation.recupereAffectationAf(jour, numAffectation);
      modifieAffectationServeur(jour, numAffectation, ja1, af);
    }
    // Cas modification de charge a diviser
    if( jLabelModif.getText().compareTo("AC" ) == 0 ) {
      // The same read-modify-write runs on chargesD: the task index is stored as the charge number
      // and the hours value as the unit count. Forfait and overtime are not stored here, while the
      // charge-libre caption and amount are. A mode code other than "AH" or "AC" changes no
      // record, yet the history line is still written and the frame still closes.
      journeeAnnee ja1 = new journeeAnnee();
      ja1 = Main.lectureJourneeAffectation( jour );
      ja1.chargesD[numAffectation].numCotraitant = numCotraitant;
      ja1.chargesD[numAffectation].numOperation = numOperation;
      ja1.chargesD[numAffectation].numDossier = numDossier;
      ja1.chargesD[numAffectation].numCharge = numTache;
      ja1.chargesD[numAffectation].nbUnites = nbHeures;
      ja1.chargesD[numAffectation].dMontantChargeLibre = dMontantChargeLibre;
      ja1.chargesD[numAffectation].sLibelleChargeLibre = sLibelleChargeLibre;
      Main.ecritureJourneeAffectation( jour, ja1 );  
    }
    
    // Enregistrement ligne historique
    String sNoAffectation = String.valueOf( numAffectation );
    String sCotraitant = jLblCotraitants.getText();
    String sOperation = jLblOperations.getText();
    String sDossier = jLblDossiers.getText();
    String sTache = jLblTaches.getText();
    String sLigneHistorique = "";
    sLigneHistorique = "mAff;" + jLblDate.getText() + ";" + String.valueOf( jour ) + ";noAff:"  + sNoAffectation + ";"
        + String.valueOf( numCotraitant ) + ";" + sCotraitant + ";" + ";" + String.valueOf( numOperation ) + ";"
        + sOperation + ";" + String.valueOf( numDossier ) + ";" + sDossier + ";" + String.valueOf( numTache ) + ";"
        + sTache + ";" + String.valueOf( nbHeures ) + ";" + String.valueOf( nbHeuresSup ) + ";"
        + String.valueOf( forfait );
    CadreAffectation.ajouteLigneHistorique( sLigneHistorique );
    
    // Tells CadreAffectation that an edit was saved. Only this path sets the flag, so Annuler
    // leaves it unchanged.
    CadreAffectation.bRetourAffectationModif = true;
    dispose();

  }

  public void jBtnValider_mouseClicked( MouseEvent e ) {
  }

  /**
   * The single entry point for saving from the Valider button, whether it is activated by mouse or
   * keyboard.
   */
  public void jBtnValider_actionPerformed( ActionEvent e ) {
  	boutonValider();
  }
  
  /**
   * Works like the hours button, but with 0 as the failure marker: a parse error or an entered 0
   * leaves jLblForfait unchanged, so the forfait can only be cleared with jButton9.
   */
  public void boutonModifForfait() {
		String forfaitStr = jTextForfait.getText();
		double forfait = 0;
		try {
			forfait = Main.texteEnDouble(jTextForfait.getText().trim());
		} catch (NumberFormatException nfe) {
			forfait = 0;
		}
		if(forfait != 0) {
			jLblForfait.setText( Double.toString( forfait ) );
		}  	
  }

  public void jButton6_mouseClicked( MouseEvent e ) {
  }


  /**
   * Works like boutonModifForfait for overtime: a parse error or an entered 0 leaves jLblHeuresSup
   * unchanged, and only jButton8 clears it.
   */
  public void boutonModifHeuresSup() {
		String nbHeuresSupStr = jTextHeuresSup.getText();
		double nbHeuresSup=0;
		try {
			nbHeuresSup = Main.texteEnDouble(jTextHeuresSup.getText().trim());
		} catch (NumberFormatException nfe) {
			nbHeuresSup = 0;
		}
	
	if(nbHeuresSup != 0) {
    jLblHeuresSup.setText( Double.toString( nbHeuresSup ) );
	}  	
  }
  
  public void jButton7_mouseClicked( MouseEvent e ) {
  }


  /**
   * Runs on every activation, so the days-mode layout is applied again if Main.modeHeures changed
   * since construction. Switching back to hours mode changes the caption only; it does not make
   * the overtime row visible again. With bFermetureAutomatique set, the window saves as soon as it
   * becomes active.
   */
  public void this_windowActivated( WindowEvent e ) {
		//Visibilite des donnees suivant le mode
		if (Main.modeHeures) {
				jLabelHeures.setText("Heures :");
		} else {
				jLabelHeures.setText("Jours :");
				jLabelHeuresSup.setVisible(false);
				jTextHeuresSup.setVisible(false);
				jBtnModifHeuresSup.setVisible(false);
				jLblHeuresSup.setVisible(false);
		}
		if (bFermetureAutomatique) {
			boutonValider();
		}
  }

  /**
   * Reuses the cotraitant '>>' handler, so a combo choice updates the labels immediately.
   */
  public void jCmbCotraitants_actionPerformed(ActionEvent e) {
  	jButton1_mouseClicked(null);
  	
  }

  /**
   * Reuses the dossier '>>' handler, so a combo choice updates the labels immediately.
   */
  public void jCmbDossiers_actionPerformed(ActionEvent e) {
  	jButton3_actionPerformed( null );
  }

  /**
   * Reuses the task '>>' handler, so a combo choice updates the labels immediately.
   */
  public void jCmbTaches_actionPerformed(ActionEvent e) {
  	jButton4_actionPerformed( null );
  }

  /**
   * Resets the hours shown to "0", which boutonValider reads back as 0.0.
   */
  public void jButton10_mouseClicked(MouseEvent e) {
  	jLblHeures.setText( "0" ); 
  }

  /**
   * Needed because boutonModifForfait never writes 0 into the label.
   */
  public void jButton9_mouseClicked(MouseEvent e) {
  	jLblForfait.setText( "0" );  	
  }

  /**
   * Needed because boutonModifHeuresSup never writes 0 into the label.
   */
  public void jButton8_mouseClicked(MouseEvent e) {
  	jLblHeuresSup.setText( "0" );  	
  }
  
  public void boutonModifHeures () {
  	
  }

  public void jButton5_mouseClicked(MouseEvent e) {
  }

  /**
   * Enter moves the focus along the chain hours, forfait, overtime. The value itself is copied
   * only by the '>>' buttons' action events.
   */
  public void jTextHeures_keyPressed(KeyEvent e) {
    int touche = e.getKeyCode(); // identifie la touche frappée
    if(touche == KeyEvent.VK_ENTER) {
    	jButton5_mouseClicked(null);
      jTextForfait.setFocusable( true );
      jTextForfait.requestFocus();
    }
  }

  /**
   * Enter moves the focus on to the overtime field, which is made focusable first so that
   * requestFocus can take effect.
   */
  public void jTextForfait_keyPressed(KeyEvent e) {
    int touche = e.getKeyCode(); // identifie la touche frappée
    if(touche == KeyEvent.VK_ENTER) {
    	jButton6_mouseClicked(null);
      jTextHeuresSup.setFocusable( true );
      jTextHeuresSup.requestFocus();
    }
  }

  /**
   * Enter here ends the chain, and the focus stays in the field.
   */
  public void jTextHeuresSup_keyPressed(KeyEvent e) {
    int touche = e.getKeyCode(); // identifie la touche frappée
    if(touche == KeyEvent.VK_ENTER) {
    	jButton7_mouseClicked(null);
    }
  }

}


/**
 * Forwards window activation to this_windowActivated, which applies the mode layout again and may
 * save at once.
 */
class CadreAffectationModif_this_windowAdapter extends WindowAdapter {
  private CadreAffectationModif adaptee;
  CadreAffectationModif_this_windowAdapter( CadreAffectationModif adaptee ) {
    this.adaptee = adaptee;
  }

  public void windowActivated( WindowEvent e ) {
    adaptee.this_windowActivated( e );
  }
}


/**
 * Forwards mouse clicks on Valider to a handler with no body; saving goes through the action
 * adapter below.
 */
class CadreAffectationModif_jBtnValider_mouseAdapter extends MouseAdapter {
  private CadreAffectationModif adaptee;
  CadreAffectationModif_jBtnValider_mouseAdapter( CadreAffectationModif adaptee ) {
    this.adaptee = adaptee;
  }

  public void mouseClicked( MouseEvent e ) {
    adaptee.jBtnValider_mouseClicked( e );
  }
}


/**
 * Forwards Valider's action event to the frame, which calls boutonValider.
 */
class CadreAffectationModif_jBtnValider_actionAdapter implements ActionListener {
  private CadreAffectationModif adaptee;
  CadreAffectationModif_jBtnValider_actionAdapter( CadreAffectationModif adaptee ) {
    this.adaptee = adaptee;
  }

  public void actionPerformed( ActionEvent e ) {
    adaptee.jBtnValider_actionPerformed( e );
  }
}


/**
 * Forwards mouse clicks on Annuler to the frame, which disposes itself.
 */
class CadreAffectationModif_jBtnAnnuler_mouseAdapter extends MouseAdapter {
  private CadreAffectationModif adaptee;
  CadreAffectationModif_jBtnAnnuler_mouseAdapter( CadreAffectationModif adaptee ) {
    this.adaptee = adaptee;
  }

  public void mouseClicked( MouseEvent e ) {
    adaptee.jBtnAnnuler_mouseClicked( e );
  }
}


/**
 * Forwards operation combo changes, which rebuild the dossier list and update the operation
 * labels.
 */
class CadreAffectationModif_jCmbOperations_actionAdapter implements ActionListener {
  private CadreAffectationModif adaptee;
  CadreAffectationModif_jCmbOperations_actionAdapter( CadreAffectationModif adaptee ) {
    this.adaptee = adaptee;
  }

  public void actionPerformed( ActionEvent e ) {
    adaptee.jCmbOperations_actionPerformed( e );
  }
}


/**
 * Forwards mouse clicks on the cotraitant '>>' button to the handler that copies the selection
 * into the labels.
 */
class CadreAffectationModif_jButton1_mouseAdapter extends MouseAdapter {
  private CadreAffectationModif adaptee;
  CadreAffectationModif_jButton1_mouseAdapter( CadreAffectationModif adaptee ) {
    this.adaptee = adaptee;
  }

  public void mouseClicked( MouseEvent e ) {
    adaptee.jButton1_mouseClicked( e );
  }
}


/**
 * Forwards the operation '>>' button's action event to the handler that copies the operation
 * selection.
 */
class CadreAffectationModif_jButton2_actionAdapter implements ActionListener {
  private CadreAffectationModif adaptee;
  CadreAffectationModif_jButton2_actionAdapter( CadreAffectationModif adaptee ) {
    this.adaptee = adaptee;
  }

  public void actionPerformed( ActionEvent e ) {
    adaptee.jButton2_actionPerformed( e );
  }
}

/**
 * Forwards the dossier '>>' button's action event to the handler that copies the dossier
 * selection.
 */
class CadreAffectationModif_jButton3_actionAdapter implements ActionListener {
  private CadreAffectationModif adaptee;
  CadreAffectationModif_jButton3_actionAdapter( CadreAffectationModif adaptee ) {
    this.adaptee = adaptee;
  }

  public void actionPerformed( ActionEvent e ) {
    adaptee.jButton3_actionPerformed( e );
  }
}

/**
 * Forwards the task '>>' button's action event to the handler that copies the task selection.
 */
class CadreAffectationModif_jButton4_actionAdapter implements ActionListener {
  private CadreAffectationModif adaptee;
  CadreAffectationModif_jButton4_actionAdapter( CadreAffectationModif adaptee ) {
    this.adaptee = adaptee;
  }

  public void actionPerformed( ActionEvent e ) {
    adaptee.jButton4_actionPerformed( e );
  }
}

/**
 * Forwards the hours '>>' button's action event to the handler that parses and shows the hours.
 */
class CadreAffectationModif_jButton5_actionAdapter implements ActionListener {
  private CadreAffectationModif adaptee;
  CadreAffectationModif_jButton5_actionAdapter( CadreAffectationModif adaptee ) {
    this.adaptee = adaptee;
  }

  public void actionPerformed( ActionEvent e ) {
    adaptee.jButton5_actionPerformed( e );
  }
}


/**
 * Forwards mouse clicks on the overtime '>>' button; its action listener does the actual copy.
 */
class CadreAffectationModif_jButton7_mouseAdapter extends MouseAdapter {
  private CadreAffectationModif adaptee;
  CadreAffectationModif_jButton7_mouseAdapter( CadreAffectationModif adaptee ) {
    this.adaptee = adaptee;
  }

  public void mouseClicked( MouseEvent e ) {
    adaptee.jButton7_mouseClicked( e );
  }
}


/**
 * Forwards mouse clicks on the forfait '>>' button; its action listener does the actual copy.
 */
class CadreAffectationModif_jButton6_mouseAdapter extends MouseAdapter {
  private CadreAffectationModif adaptee;
  CadreAffectationModif_jButton6_mouseAdapter( CadreAffectationModif adaptee ) {
    this.adaptee = adaptee;
  }

  public void mouseClicked( MouseEvent e ) {
    adaptee.jButton6_mouseClicked( e );
  }
}


/**
 * Forwards cotraitant combo changes so that the labels follow the selection.
 */
class CadreAffectationModif_jCmbCotraitants_actionAdapter implements ActionListener {
  private CadreAffectationModif adaptee;
  CadreAffectationModif_jCmbCotraitants_actionAdapter( CadreAffectationModif adaptee ) {
    this.adaptee = adaptee;
  }

  public void actionPerformed( ActionEvent e ) {
    adaptee.jCmbCotraitants_actionPerformed( e );
  }
}


/**
 * Forwards dossier combo changes, including those caused by the model rebuild in
 * jCmbOperations_actionPerformed.
 */
class CadreAffectationModif_jCmbDossiers_actionAdapter implements ActionListener {
  private CadreAffectationModif adaptee;
  CadreAffectationModif_jCmbDossiers_actionAdapter( CadreAffectationModif adaptee ) {
    this.adaptee = adaptee;
  }

  public void actionPerformed( ActionEvent e ) {
    adaptee.jCmbDossiers_actionPerformed( e );
  }
}


/**
 * Forwards task combo changes so that the labels follow the selection.
 */
class CadreAffectationModif_jCmbTaches_actionAdapter implements ActionListener {
  private CadreAffectationModif adaptee;
  CadreAffectationModif_jCmbTaches_actionAdapter( CadreAffectationModif adaptee ) {
    this.adaptee = adaptee;
  }

  public void actionPerformed( ActionEvent e ) {
    adaptee.jCmbTaches_actionPerformed( e );
  }
}


/**
 * Forwards clicks on the hours '0' button, which resets jLblHeures.
 */
class CadreAffectationModif_jButton10_mouseAdapter extends MouseAdapter {
  private CadreAffectationModif adaptee;
  CadreAffectationModif_jButton10_mouseAdapter( CadreAffectationModif adaptee ) {
    this.adaptee = adaptee;
  }

  public void mouseClicked( MouseEvent e ) {
    adaptee.jButton10_mouseClicked( e );
  }
}


/**
 * Forwards clicks on the forfait '0' button, which resets jLblForfait.
 */
class CadreAffectationModif_jButton9_mouseAdapter extends MouseAdapter {
  private CadreAffectationModif adaptee;
  CadreAffectationModif_jButton9_mouseAdapter( CadreAffectationModif adaptee ) {
    this.adaptee = adaptee;
  }

  public void mouseClicked( MouseEvent e ) {
    adaptee.jButton9_mouseClicked( e );
  }
}


/**
 * Forwards clicks on the overtime '0' button, which resets jLblHeuresSup.
 */
class CadreAffectationModif_jButton8_mouseAdapter extends MouseAdapter {
  private CadreAffectationModif adaptee;
  CadreAffectationModif_jButton8_mouseAdapter( CadreAffectationModif adaptee ) {
    this.adaptee = adaptee;
  }

  public void mouseClicked( MouseEvent e ) {
    adaptee.jButton8_mouseClicked( e );
  }
}

/**
 * Forwards mouse clicks on the hours '>>' button; the hours are copied by its action listener.
 */
class CadreAffectationModif_jButton5_mouseAdapter extends MouseAdapter {
  private CadreAffectationModif adaptee;
  CadreAffectationModif_jButton5_mouseAdapter( CadreAffectationModif adaptee ) {
    this.adaptee = adaptee;
  }

  public void mouseClicked( MouseEvent e ) {
    adaptee.jButton5_mouseClicked( e );
  }
}


/**
 * Forwards key presses in the hours field so that Enter can move the focus to the forfait field.
 */
class CadreAffectationModif_jTextHeures_keyAdapter extends KeyAdapter {
  private CadreAffectationModif adaptee;
  CadreAffectationModif_jTextHeures_keyAdapter( CadreAffectationModif adaptee ) {
    this.adaptee = adaptee;
  }

  public void keyPressed( KeyEvent e ) {
    adaptee.jTextHeures_keyPressed( e );
  }
}


/**
 * Forwards key presses in the forfait field so that Enter can move the focus to the overtime
 * field.
 */
class CadreAffectationModif_jTextForfait_keyAdapter extends KeyAdapter {
  private CadreAffectationModif adaptee;
  CadreAffectationModif_jTextForfait_keyAdapter( CadreAffectationModif adaptee ) {
    this.adaptee = adaptee;
  }

  public void keyPressed( KeyEvent e ) {
    adaptee.jTextForfait_keyPressed( e );
  }
}


/**
 * Forwards key presses in the overtime field, the last field in the Enter chain.
 */
class CadreAffectationModif_jTextHeuresSup_keyAdapter extends KeyAdapter {
  private CadreAffectationModif adaptee;
  CadreAffectationModif_jTextHeuresSup_keyAdapter( CadreAffectationModif adaptee ) {
    this.adaptee = adaptee;
  }

  public void keyPressed( KeyEvent e ) {
    adaptee.jTextHeuresSup_keyPressed( e );
  }
}
