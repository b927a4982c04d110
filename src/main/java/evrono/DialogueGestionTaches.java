/*
 * Lets the user browse and edit two task tables side by side: general tasks on the left and file
 * tasks on the right. Both come from tache arrays whose entry count sits in element 0's nbTa.
 * listeTaches turns an array into a list model. The +, Modifier and double-click handlers all go
 * through ouvreTache, which opens a CadreTachePLus editor tagged "G" or "FG" with a 1-based task
 * number. Copier appends a copy of a general task to the file array. Closing by either route hands
 * the refreshed file list to Main.pan2.jListTaches. taTabGs and taTabs must be set before any
 * handler runs.
 */
package evrono;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

/**
 * Gestion des tâches : tâches générales (Main.taTabG) et tâches du fichier (Main.taTab).
 * Dialogue modal : show() ne rend la main qu'à la fermeture.
 */
public class DialogueGestionTaches extends JDialog {

  // Reçoivent Main.taTabG et Main.taTab par référence (PanneauTaches.gestionTaches).
  tache[] taTabGs;
  /**
   * File tasks. Copier writes a new entry at index nbTa, so the array needs spare room beyond the
   * current count.
   */
  tache[] taTabs;

  JLabel jLblTachesGenerales = new JLabel();
  JLabel jLblTachesFichier = new JLabel();
  JList jListTachesGenerales = new JList();
  JList jListTachesFichier = new JList();
  JScrollPane jScrollPaneGenerales = new JScrollPane();
  JScrollPane jScrollPaneFichier = new JScrollPane();
  JButton jBtnPlusGenerale = new JButton();
  JButton jBtnModifGenerale = new JButton();
  JButton jBtnPlusFichier = new JButton();
  JButton jBtnModifFichier = new JButton();
  JButton jBtnCopier = new JButton();
  JButton jBtnFermer = new JButton();

  public DialogueGestionTaches(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      // A title-bar close first reaches this_windowClosing through the window adapter, then the
      // dialog is disposed.
      this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Owned by a fresh Frame, with the task-management title and modality requested.
   */
  public DialogueGestionTaches() {
    this(new Frame(), "Gestion des tâches", true);
  }

  private void jbInit() throws Exception {
    this.getContentPane().setLayout(null);
    // Forces modality whatever modal flag the constructor received.
    this.setModal(true);
    this.addWindowListener(new DialogueGestionTaches_this_windowAdapter(this));

    jLblTachesGenerales.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLblTachesGenerales.setText("Tâches générales");
    jLblTachesGenerales.setBounds(new Rectangle(20, 12, 310, 18));
    jLblTachesFichier.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLblTachesFichier.setText("Tâches du fichier");
    jLblTachesFichier.setBounds(new Rectangle(360, 12, 310, 18));

    jScrollPaneGenerales.setBounds(new Rectangle(20, 34, 310, 480));
    jListTachesGenerales.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jListTachesGenerales.setBorder(BorderFactory.createRaisedBevelBorder());
    jListTachesGenerales.setToolTipText("Double-click sur la liste pour éditer une tâche générale");
    // Buttons and lists are wired through mouse adapters to mouseClicked handlers, so keyboard
    // activation of a button triggers nothing.
    jListTachesGenerales.addMouseListener(new DialogueGestionTaches_jListTachesGenerales_mouseAdapter(this));
    jScrollPaneFichier.setBounds(new Rectangle(360, 34, 310, 480));
    jListTachesFichier.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jListTachesFichier.setBorder(BorderFactory.createRaisedBevelBorder());
    jListTachesFichier.setToolTipText("Double-click sur la liste pour éditer une tâche du fichier");
    jListTachesFichier.addMouseListener(new DialogueGestionTaches_jListTachesFichier_mouseAdapter(this));

    jBtnPlusGenerale.setBounds(new Rectangle(20, 522, 70, 18));
    jBtnPlusGenerale.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnPlusGenerale.setToolTipText("Création d'une nouvelle tâche générale");
    jBtnPlusGenerale.setText("+");
    jBtnPlusGenerale.addMouseListener(new DialogueGestionTaches_jBtnPlusGenerale_mouseAdapter(this));
    jBtnModifGenerale.setBounds(new Rectangle(100, 522, 90, 18));
    jBtnModifGenerale.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnModifGenerale.setToolTipText("Modification de la tâche générale sélectionnée");
    jBtnModifGenerale.setText("Modifier");
    jBtnModifGenerale.addMouseListener(new DialogueGestionTaches_jBtnModifGenerale_mouseAdapter(this));
    jBtnCopier.setBounds(new Rectangle(200, 522, 130, 18));
    jBtnCopier.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnCopier.setToolTipText("Copie de la tâche générale sélectionnée dans les tâches du fichier");
    jBtnCopier.setText("Copier >>");
    jBtnCopier.addMouseListener(new DialogueGestionTaches_jBtnCopier_mouseAdapter(this));
    jBtnPlusFichier.setBounds(new Rectangle(360, 522, 70, 18));
    jBtnPlusFichier.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnPlusFichier.setToolTipText("Création d'une nouvelle tâche du fichier");
    jBtnPlusFichier.setText("+");
    jBtnPlusFichier.addMouseListener(new DialogueGestionTaches_jBtnPlusFichier_mouseAdapter(this));
    jBtnModifFichier.setBounds(new Rectangle(440, 522, 90, 18));
    jBtnModifFichier.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnModifFichier.setToolTipText("Modification de la tâche du fichier sélectionnée");
    jBtnModifFichier.setText("Modifier");
    jBtnModifFichier.addMouseListener(new DialogueGestionTaches_jBtnModifFichier_mouseAdapter(this));
    jBtnFermer.setBounds(new Rectangle(290, 570, 120, 22));
    jBtnFermer.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnFermer.setText("Fermer");
    jBtnFermer.addMouseListener(new DialogueGestionTaches_jBtnFermer_mouseAdapter(this));

    this.getContentPane().add(jLblTachesGenerales, null);
    this.getContentPane().add(jLblTachesFichier, null);
    this.getContentPane().add(jScrollPaneGenerales, null);
    this.getContentPane().add(jScrollPaneFichier, null);
    this.getContentPane().add(jBtnPlusGenerale, null);
    this.getContentPane().add(jBtnModifGenerale, null);
    this.getContentPane().add(jBtnCopier, null);
    this.getContentPane().add(jBtnPlusFichier, null);
    this.getContentPane().add(jBtnModifFichier, null);
    this.getContentPane().add(jBtnFermer, null);
    // Both lists become the views of their scroll panes, so long task tables scroll inside the 310
    // by 480 areas.
    jScrollPaneGenerales.setViewportView(jListTachesGenerales);
    jScrollPaneFichier.setViewportView(jListTachesFichier);
  }

  /**
   * Entrées "code abréviation dénomination" d'une table de tâches (nombre en tache[0].nbTa).
   */
  DefaultListModel listeTaches(tache[] taches) {
    DefaultListModel listModel = new DefaultListModel();
    // The count is read from taches[0].nbTa, so element 0 must exist even when the table is empty.
    // For example, nbTa 3 yields rows for indices 0 to 2. A null denomination becomes empty, which
    // leaves a trailing space, while a null code or abbreviation prints as "null".
    for (int i = 0; i < taches[0].nbTa; i++) {
      String sDenomination = "";
      if (taches[i].denomination != null) sDenomination = taches[i].denomination;
      listModel.addElement(taches[i].code + " " + taches[i].abreviation + " " + sDenomination);
    }
    return listModel;
  }

  /**
   * Ouvre CadreTachePLus : type "G" (tâches générales) ou "FG" (tâches du fichier), selection =
   * indice de la tâche à modifier ou -1 pour une nouvelle tâche. CadreTachePLus met à jour la
   * liste correspondante de ce dialogue à la validation.
   */
  void ouvreTache(String type, int selection) {
    CadreTachePLus dlg = new CadreTachePLus();
    dlg.jLblType.setText(type);
    // The shown number is 1-based, so selection 0 displays 1. An empty label marks a new task.
    if (selection == -1) dlg.jLblNum.setText("");
    else dlg.jLblNum.setText(String.valueOf(selection + 1));
    // Uses the saved editor geometry when its width l is positive. Otherwise a 360 by 280 editor
    // is centered on this dialog; for example, a 700 by 620 dialog at (100, 50) places it at (270,
    // 220).
    if (Main.parCadreTaches.l > 0) {
      dlg.setBounds(Main.parCadreTaches.xPos, Main.parCadreTaches.yPos, Main.parCadreTaches.l, Main.parCadreTaches.h);
    }
    else {
      dlg.setSize(new Dimension(360, 280));
      Dimension dlgSize = dlg.getSize();
      Dimension frmSize = this.getSize();
      Point loc = this.getLocation();
      dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    }
    // Any type other than "G" gets the file-task title.
    if (type.compareTo("G") == 0) dlg.setTitle("Tâche générale");
    else dlg.setTitle("Tâche du fichier");
    // Sans exclusion, la fenêtre serait bloquée par ce dialogue modal.
    dlg.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
    // Marks the data as modified as soon as the editor opens, before anything is validated.
    Main.modif = true;
    dlg.setVisible(true);
  }

  public void jBtnPlusGenerale_mouseClicked(MouseEvent e) {
    ouvreTache("G", -1);
  }

  public void jBtnPlusFichier_mouseClicked(MouseEvent e) {
    ouvreTache("FG", -1);
  }

  public void jBtnModifGenerale_mouseClicked(MouseEvent e) {
    int selection = jListTachesGenerales.getSelectedIndex();
    // Index -1 means nothing is selected, so the user is warned and no editor opens.
    if (selection == -1) {
      JOptionPane.showMessageDialog(null, "Vous devez sélectionner la tâche à modifier !", "Attention !", JOptionPane.INFORMATION_MESSAGE);
    }
    else ouvreTache("G", selection);
  }

  public void jBtnModifFichier_mouseClicked(MouseEvent e) {
    int selection = jListTachesFichier.getSelectedIndex();
    if (selection == -1) {
      JOptionPane.showMessageDialog(null, "Vous devez sélectionner la tâche à modifier !", "Attention !", JOptionPane.INFORMATION_MESSAGE);
    }
    else ouvreTache("FG", selection);
  }

  public void jListTachesGenerales_mouseClicked(MouseEvent e) {
    int selection = jListTachesGenerales.getSelectedIndex();
    // Only a double click opens the editor. A single click just selects, and a double click with
    // no selection is ignored.
    if (e.getClickCount() == 2 && selection > -1) ouvreTache("G", selection);
  }

  public void jListTachesFichier_mouseClicked(MouseEvent e) {
    int selection = jListTachesFichier.getSelectedIndex();
    if (e.getClickCount() == 2 && selection > -1) ouvreTache("FG", selection);
  }

  /**
   * Ajoute une copie de la tâche générale sélectionnée à la fin des tâches du fichier.
   */
  public void jBtnCopier_mouseClicked(MouseEvent e) {
    int selection = jListTachesGenerales.getSelectedIndex();
    if (selection == -1) {
      JOptionPane.showMessageDialog(null, "Vous devez sélectionner la tâche générale à copier !", "Attention !", JOptionPane.INFORMATION_MESSAGE);
      return;
    }
    // A new tache receives the five copied fields, so the file entry is a separate object. Its
    // other fields keep whatever the tache constructor sets.
    tache taProvisoire = new tache();
    taProvisoire.code = taTabGs[selection].code;
    taProvisoire.abreviation = taTabGs[selection].abreviation;
    taProvisoire.denomination = taTabGs[selection].denomination;
    taProvisoire.complement = taTabGs[selection].complement;
    taProvisoire.tacheImproductive = taTabGs[selection].tacheImproductive;
    // Appends at the current count, which is kept in element 0. With nbTa 4, the copy lands in
    // taTabs[4] and the count becomes 5.
    int n = taTabs[0].nbTa;
    taTabs[n] = taProvisoire;
    taTabs[0].nbTa = n + 1;
    Main.modif = true;
    // The model is rebuilt from the array, then the new last row is selected and scrolled into
    // view.
    jListTachesFichier.setModel(listeTaches(taTabs));
    jListTachesFichier.setSelectedIndex(n);
    jListTachesFichier.ensureIndexIsVisible(n);
  }

  /**
   * A la fermeture, la liste du panneau des tâches reprend les tâches du fichier.
   */
  public void this_windowClosing(WindowEvent e) {
    // The event is never read, which is why jBtnFermer can pass null.
    Main.pan2.jListTaches.setModel(listeTaches(taTabs));
  }

  public void jBtnFermer_mouseClicked(MouseEvent e) {
    // Fermer performs the same list update as a title-bar close, then disposes the dialog.
    this_windowClosing(null);
    dispose();
  }
}
