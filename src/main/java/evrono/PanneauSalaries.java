/*
 * Swing panel that lists co-traitants and lets the user add, edit, delete, move up or down, sort
 * and print them; it also holds handlers for an operation list and its Main.dlgOperationPlus
 * editor. Each edit works on shared static state in Main: the coTab and opTab arrays with their
 * static counts, the per-day affectation records read and written through
 * Main.lectureJourneeAffectation and Main.ecritureJourneeAffectation, and the accounts in
 * Main.comptes. Affectations and accounts store co-traitant and operation positions as plain
 * indices, so a delete or move has to renumber them in the same step, and the list is then redrawn
 * through Main.afficheListeCotraitant or Main.affichageListeOperations. Most actions first pass an
 * account-permission gate, and several also check a lock on Application.client. The layout is
 * absolute, so this_componentResized recomputes the bounds of the list and the button panel by
 * hand.
 */
package evrono;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

//************************** Panneau Salariés ******************************

public class PanneauSalaries extends JPanel  {



    /**
     * Builds all widgets through jbInit(); any exception is only printed, so a failure leaves the
     * panel with whatever components were added before it.
     */
    public PanneauSalaries(){
         try
        {
           jbInit();
        }
        catch(Exception e)
        {
           e.printStackTrace();
        }
    }


    // Objets privés de la classe "PanneauSalariés" >>>>>>>>>>>>>>
    private void jbInit() throws Exception
    {

    // Null layout: every child is placed with setBounds, and this_componentResized recomputes the
    // list and button-panel bounds when the panel size changes.
    this.setLayout(null);

    // This ActionListener opens the co-traitant creation dialog.
    jBPlusCotraitant.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ajoutSalarie();
            }
        });

    // The + and - buttons sit directly on the panel and use ActionListeners. Haut, Tri, Bas and
    // Imprimer sit in jPanelBoutons and react through MouseAdapter subclasses on mouse clicks.
    jBPlusCotraitant.setBounds(new Rectangle(51, 24, 70, 18));
    jBPlusCotraitant.setFont(new java.awt.Font("Times New Roman", 0, 12));
    // Borders are removed only when Start.systemType equals "W"; with any other value the default
    // button border stays.
    if (Start.systemType.compareTo("W")==0) jBPlusCotraitant.setBorder(null);
    jBPlusCotraitant.setToolTipText("Création d'un nouveau co-traitant");
    jBPlusCotraitant.setText("+");

    // Removal goes through suppressionSalarie(), which refuses any index still referenced by
    // affectations.
    jBMoinsCotraitant.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                suppressionSalarie();
            }
        });
    jBMoinsCotraitant.setBounds(new Rectangle(130, 24, 73, 18));
    jBMoinsCotraitant.setFont(new java.awt.Font("Times New Roman", 0, 12));
    if (Start.systemType.compareTo("W")==0) jBMoinsCotraitant.setBorder(null);
    jBMoinsCotraitant.setToolTipText("Suppression du co-traitant sélectionné");
    jBMoinsCotraitant.setText("-");

    jBtnHautCotraitant.setBounds(new Rectangle(27, 7, 70, 18));
    jBtnHautCotraitant.setFont(new java.awt.Font("Times New Roman", 0, 12));
    if (Start.systemType.compareTo("W")==0) jBtnHautCotraitant.setBorder(null);
    jBtnHautCotraitant.setToolTipText("Déplacement vers le haut de l'opération sélectionnée");
    jBtnHautCotraitant.setText("Haut");
    jBtnHautCotraitant.addMouseListener(new PanneauSalaries_jButtonHaut_mouseAdapter(this));

    jButtonTriCotraitants.setBounds(new Rectangle(109, 7, 70, 18));
    jButtonTriCotraitants.setFont(new java.awt.Font("Times New Roman", 0, 12));
    if (Start.systemType.compareTo("W")==0) jButtonTriCotraitants.setBorder(null);
    jButtonTriCotraitants.setText("Tri");
    jButtonTriCotraitants.setToolTipText("Tri alphabétique des opérations ");
    // The sort handler reorders entries by calling the Haut handler repeatedly, so each swap it
    // makes is a full Haut move.
    jButtonTriCotraitants.addMouseListener(new PanneauSalaries_jButtonTriCotraitants_mouseAdapter(this));

    jBtnBasCotraitant.setBounds(new Rectangle(193, 7, 70, 18));
    jBtnBasCotraitant.setFont(new java.awt.Font("Times New Roman", 0, 12));
    if (Start.systemType.compareTo("W")==0) jBtnBasCotraitant.setBorder(null);
    jBtnBasCotraitant.setToolTipText("Déplacement vers le bas de l'opération sélectionnée");
    jBtnBasCotraitant.setText("Bas");
    jBtnBasCotraitant.addMouseListener(new PanneauSalaries_jButtonBas_mouseAdapter(this));

    jBImpressionCotraitant.setBounds(new Rectangle(27, 29, 236, 18));
    jBImpressionCotraitant.setFont(new java.awt.Font("Times New Roman", 0, 12));
    if (Start.systemType.compareTo("W")==0) jBImpressionCotraitant.setBorder(null);
    jBImpressionCotraitant.setToolTipText("Impression de la liste d'opérations");
    jBImpressionCotraitant.setText("Imprimer");
    jBImpressionCotraitant.addMouseListener(new PanneauSalaries_jButtonImprimer_mouseAdapter(this));



    jLabel8.setUI(new VerticalLabelUI(false));
    jLabel8.setBounds(new Rectangle(30, 30, 17, 250));
    jLabel8.setFont(new java.awt.Font("Times New Roman", 0, 12));
    // These are initial bounds only; on resize the scroll pane keeps its x and y, and its width
    // and height are recomputed.
    jScrollPane1.setBounds(new Rectangle(50, 46, 568, 397));

    // A double-click on the list goes through jListCotraitant_mouseClicked().
    jListCotraitant.addMouseListener(new PanneauSalaries_jList1_mouseAdapter(this));
    jListCotraitant.setBounds(new Rectangle(50, 46, 568, 397));
    jListCotraitant.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jListCotraitant.setBorder(BorderFactory.createRaisedBevelBorder());
    jListCotraitant.setToolTipText("Double-click sur la liste pour éditer un co-traitant");

    jPanelBoutons.setBackground(Color.lightGray);
    jPanelBoutons.setBorder(BorderFactory.createRaisedBevelBorder());
    jPanelBoutons.setBounds(new Rectangle(365, 446, 283, 52));
    jPanelBoutons.setLayout(null);
    this.setBackground(new Color(204, 204, 255));
    // The component adapter forwards resize events to this_componentResized and show events to
    // this_componentShown.
    this.addComponentListener(new PanneauSalaries_this_componentAdapter(this));
    this.add(jScrollPane1);

    jPanelBoutons.add(jBImpressionCotraitant);
    jPanelBoutons.add(jButtonTriCotraitants);
    jPanelBoutons.add(jBtnBasCotraitant);
    jPanelBoutons.add(jBtnHautCotraitant);
    this.add(jBMoinsCotraitant);
    this.add(jBPlusCotraitant);
    this.add(jPanelBoutons);
    this.add(jLabel8);
    // The list becomes the scroll pane's viewport view, so it scrolls inside jScrollPane1 instead
    // of being a direct child of the panel.
    this.jScrollPane1.setViewportView(jListCotraitant);

    }

   public void initialisation(){

}
  JLabel jLabel8 = new JLabel("");
  /**
   * Indices in this list are used throughout as positions in Main.coTab, so the order of the list
   * must match the order of the array.
   */
  JList jListCotraitant = new JList();

  JButton jBPlusCotraitant = new JButton();
  JButton jBMoinsCotraitant = new JButton();
  JButton jBtnHautCotraitant = new JButton();
  JButton jButtonTriCotraitants = new JButton();
  JButton jBtnBasCotraitant = new JButton();
  JButton jBImpressionCotraitant = new JButton();
  JScrollPane jScrollPane1 = new JScrollPane();
  JPanel jPanelBoutons = new JPanel();
  TitledBorder titledBorder1 = new TitledBorder("");


   /**
    * On a double-click, opens the shared Main.dlgOperationPlus dialog on the selected operation.
    * It positions the dialog, numbers it with the selected index plus one and loads that
    * operation's dossier names into the dialog's list. A single click only runs the access checks.
    */
   public void jList1_mouseClicked(MouseEvent e) {

      // <<<<<<<<<<<<<<<<<<<<<< Si mode consultation : >>>>>>>>>>>>>>>>>>>

      if ((Main.comptes[0].nbComptes == 0))
      {
       }
      else if (((Main.comptes[0].nbComptes > 0) && (Main.comptes[Main.indexIdentifiant].ecritureOperationClient == true)) || ((Main.comptes[0].nbComptes > 0) && (Main.comptes[Main.indexIdentifiant].lectureOperationClient == true))){
        } else {

      // Reached only when accounts exist and the current account,
      // Main.comptes[Main.indexIdentifiant], has neither the write flag nor the read flag for
      // operations. With no accounts at all (nbComptes == 0), every user passes.
      JOptionPane.showMessageDialog(null, "Limitation de compte...",
                                    "Attention !", JOptionPane.INFORMATION_MESSAGE);
      return;}

      // Even with permission, the action is refused while Application.client is true; the message
      // names Main.nomServeurUtilisateur as the holder of the lock.
      if (Application.client == true) {

      JOptionPane.showMessageDialog(null,
          "La fonction est actuellement verrouillée par " +
          Main.nomServeurUtilisateur, "Attention !",
                                    JOptionPane.INFORMATION_MESSAGE);
      return;
    }



      if (e.getClickCount() == 2) {

      // Index into both the list and Main.opTab; it is -1 when nothing is selected.
      int iNumOperation = jListCotraitant.getSelectedIndex();

     Main.dlgOperationPlus.setSize(new Dimension(650, 520));
     Dimension dlgSize = Main.dlgOperationPlus.getSize();
     Dimension frmSize = this.getSize();
     Point loc = this.getLocation();

     // An xPos or yPos of -1 means no stored position. The first open places the dialog at the
     // panel's x and centres it vertically, e.g. a panel 600 high at y 20 with the 520-high dialog
     // gives yPos (600−520)/2+20 = 60. Later opens reuse the stored values.
     if (Main.parCadreOperations.xPos == (-1)) {
        Main.parCadreOperations.xPos = (int) this.getLocation().getX();
      }

     if (Main.parCadreOperations.yPos == (-1)) {
        Main.parCadreOperations.yPos = (frmSize.height - dlgSize.height) / 2 +
            loc.y;
      }

     Main.dlgOperationPlus.setLocation(Main.parCadreOperations.xPos,
                                    Main.parCadreOperations.yPos);

      OperationTableau tableau = Main.opTab[0];
      // jLabelNum2 first gets the next new number, but both labels are overwritten just below. The
      // edit path ends with jLabelNum holding the selected index plus one and jLabelNum2 empty.
      int numero = OperationTableau.nbOperations + 1;
      String s = Integer.toString(numero);
      Main.dlgOperationPlus.jLabelNum2.setText(s);
      Main.dlgOperationPlus.jLabelNum.setText("");

      // Displayed numbers are 1-based: selecting index 2 shows 3.
      numero = iNumOperation + 1;
      s = Integer.toString(numero);
      Main.dlgOperationPlus.jLabelNum.setText(s);
      Main.dlgOperationPlus.jLabelNum2.setText("");

      Main.dlgOperationPlus.setTitle(Main.nper(2) + "s");
      Main.dlgOperationPlus.drapeauEngistrement = false;

      DefaultListModel listModel = new DefaultListModel();
      // The dossier count is stored in element 0's nbDo field, so the loop copies nomDossier from
      // entries 0 to nbDo−1 of the selected operation.
      int nbDoMax = Main.opTab[iNumOperation].dossiersclientB[0].nbDo;
      for (int i = 0; i < nbDoMax; i++){
        String s2 = Main.opTab[iNumOperation].dossiersclientB[i].nomDossier;
        listModel.addElement(s2);}
      Main.dlgOperationPlus.jListDossiers.setModel(listModel);
      Main.dlgOperationPlus.show();
      return;


      }
    }

    /**
     * Slides a window the length of sousChaine along chaine and compares each window with
     * compareTo. For chaine "abcdef" and sousChaine "cd", the windows "ab" and "bc" fail and "cd"
     * matches, giving true. An empty sousChaine returns false without any scan.
     */
    boolean souschaineTrouvee(String chaine, String sousChaine) {

      boolean souschaineTrouvee = false;
      String sChaine = "";
      int lSChaine = sousChaine.length();

      if ((lSChaine > 0) && (sousChaine.compareTo("") != 0)) {
        for (int i = 0; i < (chaine.length() - (lSChaine)); i++) {
          sChaine = chaine.substring(i, i + lSChaine);

          // The loop keeps scanning after a match; the flag only ever changes from false to true.
          if (((sChaine).compareTo(sousChaine)) == 0) {
            souschaineTrouvee = true;
          }
        }
      }
      return souschaineTrouvee;
    }

    public void jTextRechOp_keyReleased(KeyEvent e) {

    }

    /**
     * Prepares Main.dlgOperationPlus for a new, empty operation.
     */
    public void jBplus_mouseClicked(MouseEvent e) {
    // <<<<<<<<<<<<<<<<<<<<<< Si mode consultation : >>>>>>>>>>>>>>>>>>>

     if ((Main.comptes[0].nbComptes == 0))
     {
      }
     else if (((Main.comptes[0].nbComptes > 0) && (Main.comptes[Main.indexIdentifiant].ecritureOperationClient == true)) || ((Main.comptes[0].nbComptes > 0) && (Main.comptes[Main.indexIdentifiant].lectureOperationClient == true))){
     }
     else {

     // Same gate as the other operation handlers: the action is blocked only when accounts exist
     // and the current account lacks both operation flags.
     JOptionPane.showMessageDialog(null, "Limitation de compte...",
                                    "Attention !", JOptionPane.INFORMATION_MESSAGE);
     return;}

      if (Application.client == true) {

      JOptionPane.showMessageDialog(null,
          "La fonction est actuellement verrouillée par " +
          Main.nomServeurUtilisateur, "Attention !",
                                    JOptionPane.INFORMATION_MESSAGE);
      return;
    }

      // Main.modif is raised as soon as the dialog is prepared, before anything is saved.
      Main.modif = true;

      Main.dlgOperationPlus.setSize(new Dimension(650, 420));
      Dimension dlgSize = Main.dlgOperationPlus.getSize();
      Dimension frmSize = this.getSize();
      Point loc = this.getLocation();
      // Centres the dialog over the panel: for an 800×600 panel at (10, 20) and the 650×420
      // dialog, the origin is (85, 110).
      Main.dlgOperationPlus.setLocation((frmSize.width - dlgSize.width) / 2 +
                               loc.x, (frmSize.height - dlgSize.height) / 2 +
                               loc.y);

      // Both number labels are cleared here, whereas the double-click path puts the edited number
      // in jLabelNum.
      Main.dlgOperationPlus.jLabelNum2.setText("");
      Main.dlgOperationPlus.jLabelNum.setText("");

      Main.dlgOperationPlus.setTitle(Main.nper(2) + "s");
      Main.dlgOperationPlus.jTextOperation.setText("");
      Main.dlgOperationPlus.jTextMaitreOuvrage.setText("");

      Date today = new Date();
      // The short French date style writes the day first, then the month, then the year.
      DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT,
                                                  Locale.FRANCE);
      String dateFormatee = fmt.format(today);

      Main.dlgOperationPlus.jTextDate.setText(dateFormatee);
      Main.dlgOperationPlus.drapeauEngistrement = false;
      // valideListeDossiers may throw a NullPointerException here; it is swallowed so the dialog
      // still opens.
      try{
      Main.dlgOperationPlus.valideListeDossiers();
      }catch(java.lang.NullPointerException ex){}
      Main.dlgOperationPlus.jTextAbreviation.setText("");
      Main.dlgOperationPlus.show();
      return;
    }

    /**
     * Deletes the selected operation, but only if no daily affectation refers to it.
     */
    public void jBMoins_mouseClicked(MouseEvent e) {
    // <<<<<<<<<<<<<<<<<<<<<< Si mode consultation : >>>>>>>>>>>>>>>>>>>

     if ((Main.comptes[0].nbComptes == 0))
     {
      }
     else if (((Main.comptes[0].nbComptes > 0) && (Main.comptes[Main.indexIdentifiant].ecritureOperationClient == true)) || ((Main.comptes[0].nbComptes > 0) && (Main.comptes[Main.indexIdentifiant].lectureOperationClient == true))){
     }
     else {

     // Same gate as above: the action is refused only for an existing account that has neither
     // operation flag.
     JOptionPane.showMessageDialog(null, "Limitation de compte...",
                                    "Attention !", JOptionPane.INFORMATION_MESSAGE);
     return;}

      if (Application.client == true) {

      JOptionPane.showMessageDialog(null,
          "La fonction est actuellement verrouillée par " +
          Main.nomServeurUtilisateur, "Attention !",
                                    JOptionPane.INFORMATION_MESSAGE);
      return;
    }


    // selection indexes both the list and Main.opTab; a value of -1 goes straight to the "must
    // select" message at the end.
    int selection = jListCotraitant.getSelectedIndex();
    boolean operationAffectee = false;
    journeeAnnee jour;
    int numAffectation = 0;
    int nbAffectations = 0;
    int numOperation = 0;

    if (selection != -1) {

    // Scans day records 0 to 370 × Main.nbAnnees − 1. Each record keeps its affectation count in
    // affectationJournee[0].nbAf, and any entry whose numOperation equals the selection blocks the
    // deletion.
    for (int i = 0; i < (370 * Main.nbAnnees); i++){


      jour = Main.lectureJourneeAffectation(i);
      nbAffectations = jour.affectationJournee[0].nbAf;
      numAffectation = 0;

      for (int j = 0; j < nbAffectations; j++){

        // numAffectation advances in step with j, so both index the same entry.
        numOperation = jour.affectationJournee[numAffectation].numOperation;

        if (numOperation == selection){

          operationAffectee = true;

        }

        numAffectation++;


      }

     }

    if (operationAffectee == false){

    int reponse = JOptionPane.showConfirmDialog(null,
                                                "Etes-vous sûr(e) de vouloir supprimer l'opération sélectionnée ?",
                                                "Attention : suppression",
                                                JOptionPane.YES_NO_OPTION);

    if (reponse == JOptionPane.YES_OPTION) {

     // Suppression de l'opération dans le tableau >>>>>>>>>>>>>>>>>>>>>>>>>>>>

     DefaultListModel listModel = new DefaultListModel();

     // Compacting loop: i is the destination slot and k the source, and k skips one slot when i
     // reaches the selection. With 3 operations and selection 1, slot 0 keeps entry 0, slot 1
     // takes entry 2, and slot 2 gets a fresh empty OperationTableau.
     OperationTableau tableau = Main.opTab[0];
     int nbOpMax = OperationTableau.nbOperations;
     int i = 0;
     int k = 0;

     while (i < nbOpMax) {
      if (i != selection){

      listModel.addElement(Main.opTab[i].nomOperation);

      }

      else
      k++;

      // Affectations of each moved entry are renumbered from k to i across all day records. For
      // slots before the selection k equals i, so the value written back is unchanged, but every
      // day is still read.
      if (k < nbOpMax){
       OperationTableau optab2 = new OperationTableau();
       optab2 = Main.opTab[k];
       Main.opTab[i] = optab2;
       // Whatever entry lands in slot 0 gets nbOp set to the count from before the deletion.
       if (i==0)
       Main.opTab[i].nbOp = nbOpMax;

       for (int n = 0; n < (370 * Main.nbAnnees); n++){

      jour = Main.lectureJourneeAffectation(n);
      nbAffectations = jour.affectationJournee[0].nbAf;
      for (int p = 0; p < nbAffectations; p++){

        numOperation = jour.affectationJournee[p].numOperation;

        if (numOperation == k){

          journeeAnnee ja1 = new journeeAnnee();
          // Each match re-reads day n and writes the whole record back with only entry p changed.
          ja1 = Main.lectureJourneeAffectation(n);
          ja1.affectationJournee[p].numOperation = i;
          Main.ecritureJourneeAffectation(n,ja1);
        }

      }

      }

      }
      else {
        // Once k passes the end, the last slot has no source and gets an empty OperationTableau.
        OperationTableau optab = new OperationTableau();
        Main.opTab[i] = optab;
      }
      i++;
      k++;
    }

    OperationTableau tableau1 = Main.opTab[0];
    // nbOperations is accessed through the class, so the decrement changes the one shared count.
    OperationTableau.nbOperations = OperationTableau.nbOperations - 1;
    // Redraws the operation list from the compacted array.
    Main.affichageListeOperations();

    JOptionPane.showMessageDialog(null,
                                  "La suppression a été effectuée correctement...",
                                  "Attention !",
                                  JOptionPane.INFORMATION_MESSAGE);
    Main.modif = true;

    }

    // Closing the confirm dialog returns neither YES nor NO, so neither message is shown.
    if (reponse == JOptionPane.NO_OPTION) {
      JOptionPane.showMessageDialog(null,
                                    "La suppression a été abandonnée...",
                                    "Attention !",
                                    JOptionPane.INFORMATION_MESSAGE);
    }
    }
    else {
    // Refusal path: at least one day record still points at this operation's index.
    JOptionPane.showMessageDialog(null,
                                  "La suppression est impossible car cette opération est engagée dans des affectations...",
                                  "Attention !",
                                  JOptionPane.INFORMATION_MESSAGE);
    return;

    }

    }
    else {
      JOptionPane.showMessageDialog(null,
                                    "Vous devez sélectionner l'(e) " + Main.nper(2) +
                                    " à supprimer !", "Attention !",
                                    JOptionPane.INFORMATION_MESSAGE);
    }

    }



    /**
     * Editor for the co-traitant list. A double-click logs a history line and opens a new
     * CadreCotraitantPlus in modification mode, numbered with the selected index plus one. The
     * gate here checks the co-traitant flags ecritureCotraitantSalarie and
     * lectureCotraitantSalarie instead of the operation flags.
     */
    public void jListCotraitant_mouseClicked(MouseEvent e) {

      // <<<<<<<<<<<<<<<<<<<<<< Si mode consultation : >>>>>>>>>>>>>>>>>>>

     if ((Main.comptes[0].nbComptes == 0))
     {
      }
     else if (((Main.comptes[0].nbComptes > 0) && (Main.comptes[Main.indexIdentifiant].ecritureCotraitantSalarie == true)) || ((Main.comptes[0].nbComptes > 0) && (Main.comptes[Main.indexIdentifiant].lectureCotraitantSalarie == true))){
     } else {

     JOptionPane.showMessageDialog(null, "Limitation de compte...",
                                    "Attention !", JOptionPane.INFORMATION_MESSAGE);
     return;}

      if (Application.client == true) {

      JOptionPane.showMessageDialog(null,
          "La fonction est actuellement verrouillée par " +
          Main.nomServeurUtilisateur, "Attention !",
                                    JOptionPane.INFORMATION_MESSAGE);
      return;
    }




      if (e.getClickCount() == 2) {

      int selection = jListCotraitant.getSelectedIndex();
      // The history line has the form action;index;name, for example "modif.salarié;2;" followed
      // by the list text for index 2. The delete and move handlers write the same three-part form.
      String sNomSalarieAModifier = this.jListCotraitant.getSelectedValue().toString();
      CadreAffectation.ajouteLigneHistorique("modif.salarié;" + String.valueOf(selection) + ";" + sNomSalarieAModifier);
      // A new dialog is built on each double-click instead of reusing one.
      CadreCotraitantPlus dlg = new CadreCotraitantPlus();

     dlg.setSize(new Dimension(350, 310));
     Dimension dlgSize = dlg.getSize();
     Dimension frmSize = this.getSize();
     Point loc = this.getLocation();

     // A stored position of -1 means none yet. The first edit centres the dialog over the panel
     // and stores that point in Main.parCadreCotraitants; for an 800×600 panel at (10, 20) and the
     // 350×310 dialog, that point is (235, 165). Later edits reopen at the stored point.
     if (Main.parCadreCotraitants.xPos == (-1)) {
        Main.parCadreCotraitants.xPos = (frmSize.width - dlgSize.width) / 2 + loc.x;
      }


     if (Main.parCadreCotraitants.yPos == (-1)) {
        Main.parCadreCotraitants.yPos = (frmSize.height - dlgSize.height) / 2 + loc.y;
      }


     dlg.setLocation(Main.parCadreCotraitants.xPos,
                   Main.parCadreCotraitants.yPos);


     CotraitantTableau tableau = Main.coTab[0];
     // jLabelNum2 briefly holds the next creation number. The lines below replace it with empty
     // text and put the edited number in jLabelNum, which together with jLblMode "M" marks an
     // edit.
     int n = CotraitantTableau.nbCotraitants + 1;
     String s = Integer.toString(n);
     dlg.jLabelNum2.setText(s);
     dlg.jLabelNum.setText("");



     n = selection + 1;
     s = Integer.toString(n);
     dlg.jLabelNum.setText(s);

     dlg.jLabelNum2.setText("");



     dlg.setTitle(Main.nper(1) + "");

     // Mode modification
     dlg.jLblMode.setText("M");
     dlg.show();

      return;
    }
    }

    /**
     * Opens a new CadreCotraitantPlus in creation mode: jLabelNum2 holds the current count plus
     * one, jLabelNum is empty, the date field holds today's date and jLblMode is "C". The gate and
     * lock checks match the edit handler, and Main.modif is set before the dialog opens.
     */
    public void ajoutSalarie() {

    // <<<<<<<<<<<<<<<<<<<<<< Si mode consultation : >>>>>>>>>>>>>>>>>>>

     if ((Main.comptes[0].nbComptes == 0))
     {
      }
     else if (((Main.comptes[0].nbComptes > 0) && (Main.comptes[Main.indexIdentifiant].ecritureCotraitantSalarie == true)) || ((Main.comptes[0].nbComptes > 0) && (Main.comptes[Main.indexIdentifiant].lectureCotraitantSalarie == true))){
     } else {

     JOptionPane.showMessageDialog(null, "Limitation de compte...",
                                    "Attention !", JOptionPane.INFORMATION_MESSAGE);
     return;}

     if (Application.client == true) {

      JOptionPane.showMessageDialog(null,
          "La fonction est actuellement verrouillée par " +
          Main.nomServeurUtilisateur, "Attention !",
                                    JOptionPane.INFORMATION_MESSAGE);
      return;
    }

      Main.modif = true;
      CadreCotraitantPlus dlg = new CadreCotraitantPlus();




     dlg.setSize(new Dimension(350, 310));
     Dimension dlgSize = dlg.getSize();
     Dimension frmSize = this.getSize();
     Point loc = this.getLocation();
     dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
                   (frmSize.height - dlgSize.height) / 2 + loc.y);

     CotraitantTableau tableau = Main.coTab[0];
     // With 5 co-traitants, the dialog shows 6 as the number of the one to be created.
     int n = CotraitantTableau.nbCotraitants + 1;
     String s = Integer.toString(n);
     dlg.jLabelNum2.setText(s);
     dlg.jLabelNum.setText("");

     dlg.setTitle(Main.nper(1) + "s");

     Date today = new Date();
     DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT,
                                                Locale.FRANCE);
     String dateFormatee = fmt.format(today);

     dlg.jTextDate.setText(dateFormatee);

     // Mode création
     dlg.jLblMode.setText("C");
     dlg.setVisible(true);


    }


    /**
     * Empty; the + button acts through the ActionListener set in jbInit, which calls
     * ajoutSalarie().
     */
    public void jBPlusCotraitant_mouseClicked(MouseEvent e) {


    }

    /**
     * Deletes the selected co-traitant only if no affectation on any day points at it or at a
     * later index. The deletion shifts every later entry of Main.coTab down by one and does not
     * renumber affectations. Linked accounts are renumbered, a history line is logged and the list
     * is redrawn.
     */
    public void suppressionSalarie(){

    // <<<<<<<<<<<<<<<<<<<<<< Si mode consultation : >>>>>>>>>>>>>>>>>>>

     if ((Main.comptes[0].nbComptes == 0))
     {
      }
     else if (((Main.comptes[0].nbComptes > 0) && (Main.comptes[Main.indexIdentifiant].ecritureCotraitantSalarie == true)) || ((Main.comptes[0].nbComptes > 0) && (Main.comptes[Main.indexIdentifiant].lectureCotraitantSalarie == true))){
     } else {

     JOptionPane.showMessageDialog(null, "Limitation de compte...",
                                    "Attention !", JOptionPane.INFORMATION_MESSAGE);
     return;}

      if (Application.client == true) {

      JOptionPane.showMessageDialog(null,
          "La fonction est actuellement verrouillée par " +
          Main.nomServeurUtilisateur, "Attention !",
                                    JOptionPane.INFORMATION_MESSAGE);
      return;
    }

    int selection = jListCotraitant.getSelectedIndex();
    String sNomSalarieASupprimer = "";

    try {
    // getSelectedValue() yields null with no selection; the exception is caught so the name stays
    // empty, and the selection check below reports the problem.
    sNomSalarieASupprimer = this.jListCotraitant.getSelectedValue().toString();
    } catch (java.lang.NullPointerException ex) {
    }

    int nbAffectations = 0;
    int numCotraitant = 0;
    // Holds the highest numCotraitant found in any day's affectationJournee entries. It stays -1
    // when there are none, so any selection can then be deleted.
    int numCotraitantMax = -1;

    if (selection != -1) {

    //On va voir quel est le numero du salarie avec le numero le plus haut qui est affecte pour qu'il ne soit pas supprime

    for (int i = 0; i < (370 * Main.nbAnnees); i++){

      // The day is read through Main.lectureJourneeAffectation once for the count and again for
      // each entry.
      nbAffectations = Main.lectureJourneeAffectation(i).affectationJournee[0].nbAf;

      for (int j = 0; j < nbAffectations; j++){

        numCotraitant = Main.lectureJourneeAffectation(i).affectationJournee[j].numCotraitant;

        if (numCotraitant > numCotraitantMax){
          numCotraitantMax = numCotraitant;
        }
      }
    }

    // Example: if the highest referenced index is 3, deleting index 4 or 5 is allowed and deleting
    // 0 to 3 is refused.
    if (selection > numCotraitantMax) {

    int reponse = JOptionPane.showConfirmDialog(null,
                                                "Etes-vous sûr(e) de vouloir supprimer le " + Main.nper(4) + " " + sNomSalarieASupprimer + " sélectionné ?",
                                                "Attention : suppression",
                                                JOptionPane.YES_NO_OPTION);

    if (reponse == JOptionPane.YES_OPTION) {

      // Reset to -1, as in the move and sort handlers, because positions in Main.coTab are about
      // to change.
      Main.indexCotraitantSelectionnePourAffectation = -1;


     // Suppression du cotraitant dans le tableau >>>>>>>>>>>>>>>>>>>>>>>>>>>>

     CotraitantTableau tableau = Main.coTab[0];
     // Destination i and source k: k jumps one slot when i reaches the selection. With 4
     // co-traitants and selection 1, slots 0, 1 and 2 take entries 0, 2 and 3, and slot 3 is set
     // to null.
     int nbCoMax = CotraitantTableau.nbCotraitants;
     int i = 0;
     int k = 0;

     while (i < nbCoMax) {
      if (i == selection) // si i est une valeur qui va etre ecrase :
      k++;

      if (k < nbCoMax){


      CotraitantTableau coProvi = new CotraitantTableau();

      // Fields are copied into a fresh CotraitantTableau, so slot i never shares an object with
      // slot k.
      coProvi.chargeHoraire = Main.coTab[k].chargeHoraire;
      coProvi.dateCreation = Main.coTab[k].dateCreation;
      coProvi.dateNaissance = Main.coTab[k].dateNaissance;
      coProvi.nom = Main.coTab[k].nom;
      coProvi.prenom = Main.coTab[k].prenom;
      coProvi.fonction = Main.coTab[k].fonction;
      coProvi.nbCo = Main.coTab[k].nbCo;
      coProvi.nbCotraitants = Main.coTab[k].nbCotraitants;
      coProvi.bCotraitantDesactive = Main.coTab[k].bCotraitantDesactive;
      coProvi.salaireHoraire = Main.coTab[k].salaireHoraire;
      coProvi.tauxHoraire = Main.coTab[k].tauxHoraire;
      coProvi.signatureElectronique = Main.coTab[k].signatureElectronique;

      // Slot 0 takes nbCo and nbCotraitants from the entry that sat in slot 0 before this step.
      if (i==0){
        coProvi.nbCo = Main.coTab[0].nbCo;
        coProvi.nbCotraitants = Main.coTab[0].nbCotraitants;
      }

      Main.coTab[i] = coProvi;

      }
      else {
        Main.coTab[i] = null;
      }
      i++;
      k++;
    }

    CotraitantTableau tableau1 = Main.coTab[0];
    // The static count drops by one only after the array is compacted, so code that reads
    // nbCotraitants afterwards sees the new size.
    CotraitantTableau.nbCotraitants = CotraitantTableau.nbCotraitants - 1;


        // Suppression en cascade d'autres comptes de cotraitant
        int iNbComptes = Main.comptes[0].nbComptes;
        int iNoSalarieCotraitant = -1;
        // Account links must follow the compaction. With selection 1, an account linked to 3
        // becomes 2, one linked to 1 becomes -1, and one linked to 0 is unchanged.
        for (int i1 = 0; i1 < iNbComptes; i1++){
          iNoSalarieCotraitant = (Main.comptes[i1].iNoSalarieCotraitant);
            // Accounts linked to a co-traitant after the deleted index move down one. The
            // account linked to the deleted one itself is unlinked (-1).
            if (iNoSalarieCotraitant > selection){
              Main.comptes[i1].iNoSalarieCotraitant = iNoSalarieCotraitant - 1;
            }
            else if (iNoSalarieCotraitant == selection){
              Main.comptes[i1].iNoSalarieCotraitant = -1;
            }
        }

        // The list is redrawn before the history line is logged and the confirmation message is
        // shown.
        Main.afficheListeCotraitant();
        Main.modif = true;
        CadreAffectation.ajouteLigneHistorique("supp.salarié;" + String.valueOf(selection) + ";" + sNomSalarieASupprimer);

        JOptionPane.showMessageDialog(null,
                                      "La suppression a été effectuée correctement...",
                                      "Attention !",
                                      JOptionPane.INFORMATION_MESSAGE);

    }

    // Closing the confirm dialog matches neither YES nor NO, so no message follows.
    if (reponse == JOptionPane.NO_OPTION) {
      JOptionPane.showMessageDialog(null,
                                    "La suppression a été abandonnée...",
                                    "Attention !",
                                    JOptionPane.INFORMATION_MESSAGE);
    }
    }
    else {
    // The message covers the selected co-traitant and later ones, matching the rule that the
    // selection must exceed every referenced index.
    JOptionPane.showMessageDialog(null,
                                  "La suppression est impossible car ce " + Main.nper(4) + " ou des " + Main.nper(4) + "s suivants sont engagés dans des affectations...",
                                  "Attention !",
                                  JOptionPane.INFORMATION_MESSAGE);
    return;

    }

    }
    else {
      JOptionPane.showMessageDialog(null,
                                    "Vous devez sélectionner le " + Main.nper(4) +
                                    " à supprimer !", "Attention !",
                                    JOptionPane.INFORMATION_MESSAGE);
    }

    }

    /**
     * Empty; removal runs through suppressionSalarie(), called from the - button's ActionListener.
     */
    public void jBMoinsCotraitant_mouseClicked(MouseEvent e) {



    }


     /**
      * Moves the selected co-traitant up one place by swapping it with the entry above. It then
      * swaps the two indices wherever they are stored: in each day's affectationJournee, chargesC
      * and chargesD entries and in the accounts. The sort calls it with a null event as its single
      * step, after selecting the entry to move.
      */
     public void jBtnHautCotraitant_mouseClicked(MouseEvent e) {

     // <<<<<<<<<<<<<<<<<<<<<< Si mode consultation : >>>>>>>>>>>>>>>>>>>

     if ((Main.comptes[0].nbComptes == 0))
     {
     }
     else if (((Main.comptes[0].nbComptes > 0) && (Main.comptes[Main.indexIdentifiant].ecritureCotraitantSalarie == true)) || ((Main.comptes[0].nbComptes > 0) && (Main.comptes[Main.indexIdentifiant].lectureCotraitantSalarie == true))){
     } else {

     JOptionPane.showMessageDialog(null, "Limitation de compte...",
                                    "Attention !", JOptionPane.INFORMATION_MESSAGE);
     return;}

  int selection = jListCotraitant.getSelectedIndex();

  String sNomSalarieASupprimer = "";
  // The name is read only when a selection exists, since getSelectedValue() gives null otherwise.
  if (selection != -1)
  sNomSalarieASupprimer = this.jListCotraitant.getSelectedValue().toString();

  if (selection == -1){
      JOptionPane.showMessageDialog(null, "Il faut sélectionner le co-traitant à déplacer !",
                                    "Attention !", JOptionPane.INFORMATION_MESSAGE);
  }

  else{

  CadreAffectation.ajouteLigneHistorique("haut.salarié;" + String.valueOf(selection) + ";" + sNomSalarieASupprimer);

  Main.indexCotraitantSelectionnePourAffectation = -1;

  int iNumCotraitant = selection;
  CotraitantTableau tableau = Main.coTab[0];
  int nbCoMax = CotraitantTableau.nbCotraitants;

  // Index 0 has no entry above it, so the move is refused and selection is set to -1, which skips
  // the reselection below.
  if (iNumCotraitant > 0){



        CotraitantTableau proviCo1 = new CotraitantTableau();
        CotraitantTableau proviCo2 = new CotraitantTableau();
        proviCo1 = Main.coTab[iNumCotraitant];
        proviCo2 = Main.coTab[iNumCotraitant - 1];
        // Both swapped entries get nbCo set to the current count, so the value is the same
        // whichever one ends in slot 0.
        proviCo1.nbCo = nbCoMax;
        proviCo2.nbCo = nbCoMax;
        Main.coTab[iNumCotraitant] = proviCo2;
        Main.coTab[iNumCotraitant - 1] = proviCo1;

        // Affectations en cascade

        for (int i = 0; i < (370 * Main.nbAnnees); i++){


        // For every day record, entries naming index n become n−1 and entries naming n−1 become n.
        // Both tests use the value read before any write, so an entry changed by the first test is
        // not changed back by the second. Example: moving index 3 up, a 3 becomes 2 and a 2
        // becomes 3.
        int nbAffectations = Main.lectureJourneeAffectation(i).affectationJournee[0].nbAf;

        for (int j = 0; j < nbAffectations; j++){

          int numCotraitant = Main.lectureJourneeAffectation(i).affectationJournee[j].numCotraitant;

          if (numCotraitant == iNumCotraitant){
            // Each change re-reads the day, edits one entry and writes the whole record back.
            journeeAnnee ja1 = new journeeAnnee();
            ja1 = Main.lectureJourneeAffectation(i);
            ja1.affectationJournee[j].numCotraitant = iNumCotraitant - 1;
            Main.ecritureJourneeAffectation(i, ja1);
          }

          if (numCotraitant == iNumCotraitant - 1){
            journeeAnnee ja1 = new journeeAnnee();
            ja1 = Main.lectureJourneeAffectation(i);
            ja1.affectationJournee[j].numCotraitant = iNumCotraitant;
            Main.ecritureJourneeAffectation(i, ja1);
          }
        }

        // The same exchange is applied to the chargesC entries, whose count is also kept in
        // element 0's nbAf.
        nbAffectations = Main.lectureJourneeAffectation(i).chargesC[0].nbAf;

        for (int j = 0; j < nbAffectations; j++){

          int numCotraitant = Main.lectureJourneeAffectation(i).chargesC[j].numCotraitant;

          if (numCotraitant == iNumCotraitant){
            journeeAnnee ja1 = new journeeAnnee();
            ja1 = Main.lectureJourneeAffectation(i);
            ja1.chargesC[j].numCotraitant = iNumCotraitant - 1;
            Main.ecritureJourneeAffectation(i, ja1);
          }

          if (numCotraitant == iNumCotraitant - 1){
            journeeAnnee ja1 = new journeeAnnee();
            ja1 = Main.lectureJourneeAffectation(i);
            ja1.chargesC[j].numCotraitant = iNumCotraitant;
            Main.ecritureJourneeAffectation(i, ja1);
          }
        }

        // The exchange is then applied to chargesD, so all three per-day lists follow the new
        // order.
        nbAffectations = Main.lectureJourneeAffectation(i).chargesD[0].nbAf;

        for (int j = 0; j < nbAffectations; j++){

          int numCotraitant = Main.lectureJourneeAffectation(i).chargesD[j].numCotraitant;

          if (numCotraitant == iNumCotraitant){
            journeeAnnee ja1 = new journeeAnnee();
            ja1 = Main.lectureJourneeAffectation(i);
            ja1.chargesD[j].numCotraitant = iNumCotraitant - 1;
            Main.ecritureJourneeAffectation(i, ja1);
          }

          if (numCotraitant == iNumCotraitant - 1){
            journeeAnnee ja1 = new journeeAnnee();
            ja1 = Main.lectureJourneeAffectation(i);
            ja1.chargesD[j].numCotraitant = iNumCotraitant;
            Main.ecritureJourneeAffectation(i, ja1);
          }
        }
        }

        // Mise à jour en cascade des comptes liés aux co-traitants échangés
        int iNbComptes = Main.comptes[0].nbComptes;
        int iNoSalarieCotraitant = -1;
        for (int i = 0; i < iNbComptes; i++){
          iNoSalarieCotraitant = (Main.comptes[i].iNoSalarieCotraitant);
            // Accounts follow the same rule: links to n become n−1 and links to n−1 become n, with
            // both tests on the old value.
            if (iNoSalarieCotraitant == iNumCotraitant){
              Main.comptes[i].iNoSalarieCotraitant = (iNoSalarieCotraitant - 1);
            }
          if (iNoSalarieCotraitant == iNumCotraitant - 1){
            Main.comptes[i].iNoSalarieCotraitant = (iNoSalarieCotraitant + 1);
           }
        }

      }

      else{
        JOptionPane.showMessageDialog(null, "Le co-traitant est déjà en haut ! Vous ne pouvez pas le monter davantage...",
                                    "Attention !", JOptionPane.INFORMATION_MESSAGE);
        selection = -1;
      }

    // The list is redrawn in both branches. The moved entry is then reselected at its new index,
    // so repeated clicks keep moving the same co-traitant.
    Main.afficheListeCotraitant();

    if (selection != -1){

    // On redessine la selection sur la liste :

    selection = selection - 1;
    jListCotraitant.setSelectedIndex(selection);
    // On assure la visibilte de la ligne sur le cadre :
    jListCotraitant.ensureIndexIsVisible(selection);

    }
    }


    }

        /**
         * Mirror of jBtnHautCotraitant_mouseClicked: swaps the selected co-traitant with the one
         * below and exchanges n and n+1 in every affectationJournee, chargesC and chargesD entry
         * and in the accounts. The last index, nbCotraitants − 1, cannot move down.
         */
        public void jBtnBasCotraitant_mouseClicked(MouseEvent e) {

        // <<<<<<<<<<<<<<<<<<<<<< Si mode consultation : >>>>>>>>>>>>>>>>>>>

     if ((Main.comptes[0].nbComptes == 0))
     {
      }
     else if (((Main.comptes[0].nbComptes > 0) && (Main.comptes[Main.indexIdentifiant].ecritureCotraitantSalarie == true)) || ((Main.comptes[0].nbComptes > 0) && (Main.comptes[Main.indexIdentifiant].lectureCotraitantSalarie == true))){
     } else {

     JOptionPane.showMessageDialog(null, "Limitation de compte...",
                                    "Attention !", JOptionPane.INFORMATION_MESSAGE);
     return;}


        int selection = jListCotraitant.getSelectedIndex();

         String sNomSalarieADescendre = "";
         if (selection != -1)
         sNomSalarieADescendre = this.jListCotraitant.getSelectedValue().toString();

       if (selection == -1){
         JOptionPane.showMessageDialog(null, "Il faut sélectionner le co-traitant à déplacer !",
                                       "Attention !", JOptionPane.INFORMATION_MESSAGE);
        }

      else{

  CadreAffectation.ajouteLigneHistorique("bas.salarié;" + String.valueOf(selection) + ";" + sNomSalarieADescendre);

  Main.indexCotraitantSelectionnePourAffectation = -1;

  int iNumCotraitant = selection;
  CotraitantTableau tableau = Main.coTab[0];
  int nbCoMax = CotraitantTableau.nbCotraitants;

  // Example with 5 co-traitants: indices 0 to 3 may move down, and index 4 is refused.
  if (iNumCotraitant < nbCoMax - 1){



        CotraitantTableau proviCo1 = new CotraitantTableau();
        CotraitantTableau proviCo2 = new CotraitantTableau();
        proviCo1 = Main.coTab[iNumCotraitant];
        proviCo2 = Main.coTab[iNumCotraitant + 1];
        proviCo1.nbCo = nbCoMax;
        proviCo2.nbCo = nbCoMax;
        Main.coTab[iNumCotraitant] = proviCo2;
        Main.coTab[iNumCotraitant + 1] = proviCo1;

        //Affectations en cascade

        for (int i = 0; i < (370 * Main.nbAnnees); i++){

        int nbAffectations = Main.lectureJourneeAffectation(i).affectationJournee[0].nbAf;

        for (int j = 0; j < nbAffectations; j++){

          int numCotraitant = Main.lectureJourneeAffectation(i).affectationJournee[j].numCotraitant;

          if (numCotraitant == iNumCotraitant){
            journeeAnnee ja1 = new journeeAnnee();
            ja1 = Main.lectureJourneeAffectation(i);
            ja1.affectationJournee[j].numCotraitant = iNumCotraitant + 1;
            Main.ecritureJourneeAffectation(i, ja1);
          }

          if (numCotraitant == iNumCotraitant + 1){
            journeeAnnee ja1 = new journeeAnnee();
            ja1 = Main.lectureJourneeAffectation(i);
            ja1.affectationJournee[j].numCotraitant = iNumCotraitant;
            Main.ecritureJourneeAffectation(i, ja1);
          }
        }

        nbAffectations = Main.lectureJourneeAffectation(i).chargesC[0].nbAf;

        for (int j = 0; j < nbAffectations; j++){

          int numCotraitant = Main.lectureJourneeAffectation(i).chargesC[j].numCotraitant;

          if (numCotraitant == iNumCotraitant){
            journeeAnnee ja1 = new journeeAnnee();
            ja1 = Main.lectureJourneeAffectation(i);
            ja1.chargesC[j].numCotraitant = iNumCotraitant + 1;
            Main.ecritureJourneeAffectation(i, ja1);
          }

          if (numCotraitant == iNumCotraitant + 1){
            journeeAnnee ja1 = new journeeAnnee();
            ja1 = Main.lectureJourneeAffectation(i);
            ja1.chargesC[j].numCotraitant = iNumCotraitant;
            Main.ecritureJourneeAffectation(i, ja1);
          }
        }

        nbAffectations = Main.lectureJourneeAffectation(i).chargesD[0].nbAf;

        for (int j = 0; j < nbAffectations; j++){

          int numCotraitant = Main.lectureJourneeAffectation(i).chargesD[j].numCotraitant;

          if (numCotraitant == iNumCotraitant){
            journeeAnnee ja1 = new journeeAnnee();
            ja1 = Main.lectureJourneeAffectation(i);
            ja1.chargesD[j].numCotraitant = iNumCotraitant + 1;
            Main.ecritureJourneeAffectation(i, ja1);
          }

          if (numCotraitant == iNumCotraitant + 1){
            journeeAnnee ja1 = new journeeAnnee();
            ja1 = Main.lectureJourneeAffectation(i);
            ja1.chargesD[j].numCotraitant = iNumCotraitant;
            Main.ecritureJourneeAffectation(i, ja1);
          }
        }
        }

        // Here the list is redrawn inside the swap branch, before the accounts are updated, and
        // not at all when the move is refused.
        Main.afficheListeCotraitant();

        // Mise à jour en cascade des comptes liés aux co-traitants échangés

        int iNbComptes = Main.comptes[0].nbComptes;
        int iNoSalarieCotraitant = -1;
        for (int i = 0; i < iNbComptes; i++){
          iNoSalarieCotraitant = (Main.comptes[i].iNoSalarieCotraitant);
            if (iNoSalarieCotraitant == iNumCotraitant){
              Main.comptes[i].iNoSalarieCotraitant = iNoSalarieCotraitant + 1;
            }
          if (iNoSalarieCotraitant == iNumCotraitant + 1){
            Main.comptes[i].iNoSalarieCotraitant = iNoSalarieCotraitant - 1;
            }
        }

        }

      else{
        JOptionPane.showMessageDialog(null, "Le co-traitant est déjà en bas ! Vous ne pouvez pas le descendre davantage...",
                                    "Attention !", JOptionPane.INFORMATION_MESSAGE);
        selection = -1;
      }

    if (selection != -1){

    // On redessine la selection sur la liste :

    selection = selection + 1;
    // Reselects the entry at its new position, one index lower in the list.
    jListCotraitant.setSelectedIndex(selection);
    // On assure la visibilte de la ligne sur le cadre :
    jListCotraitant.ensureIndexIsVisible(selection);

    }
    }


    }


        /**
         * Sorts co-traitants by the first two characters of nom, comparing raw char codes, over
         * repeated passes. Whenever entry i sorts after entry i+1, entry i+1 is selected and moved
         * up with jBtnHautCotraitant_mouseClicked(null), which also renumbers affectations,
         * charges and accounts. Passes repeat until one makes no move. Upper-case letters sort
         * before lower-case ones, and accented letters after both.
         */
        public void jButtonTriCotraitants_mouseClicked(MouseEvent e){



      if ((Main.comptes[0].nbComptes == 0))
     {
      }
     else if (((Main.comptes[0].nbComptes > 0) && (Main.comptes[Main.indexIdentifiant].ecritureCotraitantSalarie == true)) || ((Main.comptes[0].nbComptes > 0) && (Main.comptes[Main.indexIdentifiant].lectureCotraitantSalarie == true))){
     } else {

     JOptionPane.showMessageDialog(null, "Limitation de compte...",
                                    "Attention !", JOptionPane.INFORMATION_MESSAGE);
     return;}


        // One history line marks the sort, and each Haut move inside it logs its own line too.
        CadreAffectation.ajouteLigneHistorique("tri.salarié;");

        boolean ordreOK = false;
        Main.indexCotraitantSelectionnePourAffectation = -1;

        CotraitantTableau tableau = Main.coTab[0];
        int nbCotraitants = CotraitantTableau.nbCotraitants;
        int i = 0;

        int valeurl1 = 0;
        int valeurl2 = 0;

        String co1 = "";
        String l1 = "";
        String co2 = "";
        String l2 = "";

        while (ordreOK == false){//Tant qu'il y a inversion des donnees

        ordreOK = true;
        i = 0;

        // With fewer than two entries, a pass compares nothing and the loop ends after that single
        // pass.
        if (nbCotraitants >= 2){

        for (i = 0; i < (nbCotraitants - 1); i++){

          co1 = Main.coTab[i].nom;
          // substring(0,1) requires nom to have at least one character.
          l1 = co1.substring(0,1);
          valeurl1 = l1.charAt(0);
          co2 = Main.coTab[i + 1].nom;
          l2 = co2.substring(0,1);
          valeurl2 = l2.charAt(0);

          // Example: "Martin" before "Bernard" gives 'M' (77) > 'B' (66), so Bernard is moved up.
          if (valeurl1 > valeurl2){
            jListCotraitant.setSelectedIndex(i + 1);
            this.jBtnHautCotraitant_mouseClicked(null);
            ordreOK = false;
          }

        /*Si la 1e lettre est la meme, on verifie pour la 2e, s'il y en a une.

        ** On verifie qu'il y a un autre caractere */

        if (valeurl1 == valeurl2 && co1.length() > 1 && co2.length() > 1){

          // The second characters are compared only when the first ones are equal: "Dupont" before
          // "Dubois" compares 'p' with 'b' and moves Dubois up.
          l1 = co1.substring(1,2);
          valeurl1 = l1.charAt(0);
          l2 = co2.substring(1,2);
          valeurl2 = l2.charAt(0);

          if (valeurl1 > valeurl2){
            jListCotraitant.setSelectedIndex(i + 1);
            this.jBtnHautCotraitant_mouseClicked(null);
            ordreOK = false;
          }
        }

        }
        }
        }
        JOptionPane.showMessageDialog(null,
                                      "Le tri a bien été effectué.",
                                      "Séquora",
                                      JOptionPane.INFORMATION_MESSAGE);


        return;}

        /**
         * Builds a print preview of the co-traitants. Row i of contTable gets nom, prenom,
         * dateNaissance, fonction, dateCreation, salaireHoraire and bCotraitantDesactive. The same
         * table, plus the dialog's cotraitant, mois, salaire and annee fields, is serialized to
         * the file "implist" before the dialog opens.
         */
        public void jBImpressionCotraitant_mouseClicked(MouseEvent e) {

        // The dialog is constructed under the look and feel set by ancienLookAndfeel, and
        // nouveauLookAndfeel is applied right after construction.
        Application.ancienLookAndfeel();



    ImpCadreSalariesCotraitants dlg = new ImpCadreSalariesCotraitants();



    Application.nouveauLookAndfeel();

    dlg.setSize(new Dimension(420, 630));
     Dimension dlgSize = dlg.getSize();
     Dimension frmSize = this.getSize();
     Point loc = this.getLocation();
     dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
                   (frmSize.height - dlgSize.height) / 2 + loc.y);


     CotraitantTableau tableau = Main.coTab[0];
     int nbTaMax = CotraitantTableau.nbCotraitants;
     int i = 0;

     // typeRecapitulatif is 4 and nbLignes equals the co-traitant count; both are written to the
     // file below as Strings.
     dlg.typeRecapitulatif = 4;
     dlg.nbLignes = nbTaMax;
     for (i = 0; i < nbTaMax; i++) {

     // Each cell is filled in its own try, so a null coTab entry leaves that row's cells unset
     // without aborting the loop.
     try{

           dlg.contTable[i][0] = Main.coTab[i].nom;
     }catch(NullPointerException proberre){}
           try{
           dlg.contTable[i][1] = Main.coTab[i].prenom;
           }catch(NullPointerException proberre){}
           try{
           dlg.contTable[i][2] = Main.coTab[i].dateNaissance;
           }catch(NullPointerException proberre){}
           try{
           dlg.contTable[i][3] = Main.coTab[i].fonction;
           }catch(NullPointerException proberre){}
           try{
           dlg.contTable[i][4] = Main.coTab[i].dateCreation;
           }catch(NullPointerException proberre){}
           try{
          dlg.contTable[i][5] = String.valueOf(Main.coTab[i].salaireHoraire);
          }catch(NullPointerException proberre){}
          try{
          dlg.contTable[i][6] = String.valueOf(Main.coTab[i].bCotraitantDesactive);
       }catch(NullPointerException proberre){}
     }



     dlg.setTitle("Prévisualisation impression co-traitants");

     try {
      // Objects are written in a fixed order: type, cotraitant, mois, salaire, annee, line count,
      // table, then "OUI" or "NON". Whatever reads "implist", a path relative to the working
      // directory, must read them in that order and with those types.
      FileOutputStream f = new FileOutputStream("implist");
      ObjectOutputStream o = new ObjectOutputStream(f);

      // Ecriture de l'objet sur le flux de sortie

      o.writeObject(String.valueOf(dlg.typeRecapitulatif));
      o.writeObject(dlg.cotraitant);
      o.writeObject(dlg.mois);
      o.writeObject(dlg.salaire);
      o.writeObject(dlg.annee);
      o.writeObject(String.valueOf(dlg.nbLignes));
      o.writeObject(dlg.contTable);


      // Initialiser impression externe si option active

     String impExterne = "";


     // impressionExterne mirrors Main.paramGeneraux.impressionMac and is written as "OUI" when
     // true and "NON" when false.
     if (Main.paramGeneraux.impressionMac == true){
      dlg.impressionExterne = true;
     }

     if (Main.paramGeneraux.impressionMac == false){
      dlg.impressionExterne = false;
     }


     if (dlg.impressionExterne == true){
        impExterne = "OUI";
     }

     if (dlg.impressionExterne == false){
        impExterne = "NON";
     }

     o.writeObject(impExterne);

      o.close();
      f.close();
    } catch (IOException ioe) {
      // An IOException is ignored, and the preview dialog still opens even if the file was not
      // fully written.
      int codeErreur = 1;
    }

    dlg.show();

        }



    /**
     * Recomputes bounds for the null layout. The scroll pane and list keep their x and y, span the
     * panel width minus 60, and end 3 pixels above the button panel. The button panel stays
     * right-aligned with the list, 2 pixels above the bottom. Example: an 800×600 panel with the
     * scroll pane at (50, 46) and the 283×52 button panel gives a 740×499 list and buttons at
     * (507, 546).
     */
    public void this_componentResized(ComponentEvent e) {

    double largeur = this.getSize().getWidth();
    double hauteur = this.getSize().getHeight();
    double largeurList = 0.0;
    double xBoutons = jPanelBoutons.getX();
    double yBoutons = jPanelBoutons.getY();
    largeurList = largeur - 60;
    double xscroll = jListCotraitant.getSize().getHeight();

    xscroll = jScrollPane1.getX();
    double yscroll = jScrollPane1.getY();

    jScrollPane1.setBounds((int) xscroll, (int) yscroll, (int) largeurList,
                            (int) (hauteur - jPanelBoutons.getHeight() - jScrollPane1.getY() - 3));

    jListCotraitant.setBounds((int) xscroll, (int) yscroll, (int) largeurList,
                            (int) (hauteur - jPanelBoutons.getHeight() - jScrollPane1.getY() - 3));


  jPanelBoutons.setLocation(jScrollPane1.getX()+jScrollPane1.getWidth()-jPanelBoutons.getWidth(),(int)(hauteur-2-jPanelBoutons.getHeight()));

    this.repaint();


    // The buttons are repainted explicitly, then revalidate lays the panel out again with the new
    // bounds.
    raffraichissementBoutons();


   this.revalidate();


    }


     /**
      * Repaints each of the six buttons; called after every resize.
      */
     public void raffraichissementBoutons(){

     jBPlusCotraitant.repaint();
     jBMoinsCotraitant.repaint();
     jBtnHautCotraitant.repaint();
     jButtonTriCotraitants.repaint();
     jBtnBasCotraitant.repaint();
     jBImpressionCotraitant.repaint();
     }

    /**
     * When the panel is shown, it is revalidated and repainted so the hand-set bounds are drawn.
     */
    public void this_componentShown(ComponentEvent e) {
    this.revalidate();
    this.repaint();


    }

    }

/**
 * Forwards clicks to jBplus_mouseClicked(); no button registers it.
 */
class PanneauSalaries_jButtonPlus_mouseAdapter extends MouseAdapter {
    private PanneauSalaries adaptee;
    PanneauSalaries_jButtonPlus_mouseAdapter(PanneauSalaries adaptee)
    {
       this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e)
    {
        adaptee.jBplus_mouseClicked(e);
    }
}

/**
 * Forwards clicks to jBMoins_mouseClicked(); no button registers it.
 */
class PanneauSalaries_jButtonMoins_mouseAdapter extends MouseAdapter {
    private PanneauSalaries adaptee;
    PanneauSalaries_jButtonMoins_mouseAdapter(PanneauSalaries adaptee)
    {
        this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e)
    {
        adaptee.jBMoins_mouseClicked(e);
    }
}

/**
 * Forwards list clicks to jListCotraitant_mouseClicked(), the co-traitant editor.
 */
class PanneauSalaries_jList1_mouseAdapter extends MouseAdapter {
    private PanneauSalaries adaptee;
    PanneauSalaries_jList1_mouseAdapter(PanneauSalaries adaptee)
    {
        this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e)
    {
        adaptee.jListCotraitant_mouseClicked(e);
    }
}

/**
 * Forwards clicks on the Tri button, registered in jbInit, to jButtonTriCotraitants_mouseClicked.
 */
class PanneauSalaries_jButtonTriCotraitants_mouseAdapter extends MouseAdapter {
    private PanneauSalaries adaptee;
    PanneauSalaries_jButtonTriCotraitants_mouseAdapter(PanneauSalaries adaptee)
    {
        this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e)
    {
        adaptee.jButtonTriCotraitants_mouseClicked(e);
    }
}

/**
 * Forwards clicks on the Imprimer button to jBImpressionCotraitant_mouseClicked, which builds the
 * print preview.
 */
class PanneauSalaries_jButtonImprimer_mouseAdapter extends MouseAdapter {
    private PanneauSalaries adaptee;
    PanneauSalaries_jButtonImprimer_mouseAdapter(PanneauSalaries adaptee)
    {
        this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e)
    {
        adaptee.jBImpressionCotraitant_mouseClicked(e);
    }
}

/**
 * Registered on the panel itself in jbInit; forwards resize events to this_componentResized and
 * show events to this_componentShown.
 */
class PanneauSalaries_this_componentAdapter extends ComponentAdapter {
    private PanneauSalaries adaptee;
    PanneauSalaries_this_componentAdapter(PanneauSalaries adaptee)
    {
        this.adaptee = adaptee;
    }
    public void componentResized(ComponentEvent e)
    {
        adaptee.this_componentResized(e);
    }
    public void componentShown(ComponentEvent e)
    {
        adaptee.this_componentShown(e);
    }
}
