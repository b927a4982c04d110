package evrono;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.print.Printable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

public class CadreAffectation extends JFrame implements Printable
{
  int selectionLigneTable = -1;
  static JLabel jLblDate = new JLabel();
  JComboBox jCmbCotraitants = new JComboBox();
  JComboBox jCmbOperations = new JComboBox();
  JTextField jTextHeures = new JTextField();
  JLabel jLblJour = new JLabel();
  JComboBox jCmbTaches = new JComboBox();
  JComboBox jCmbDossiers = new JComboBox();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel4 = new JLabel();
  JLabel jLabel5 = new JLabel();
  JTextField jTextnoOperation = new JTextField();
  JTextField jTextnoDossier = new JTextField();
  JTextField jTextnoTache = new JTextField();
  JLabel jLblOperation = new JLabel();
  JLabel jLblDossier = new JLabel();
  JLabel jLblTache = new JLabel();
  JTextField jTextOp = new JTextField();
  JTextField jTextDo = new JTextField();
  JTextField jTextTa = new JTextField();
  JLabel jLblCotraitant = new JLabel();
  JTextField jTextnoCotraitant = new JTextField();
  JTextField jTextCo = new JTextField();

  JLabel jLblCotraitants = new JLabel();
  JLabel jLblJour2 = new JLabel();
  DefaultTableModel model = new DefaultTableModel()
  {
    public boolean isCellEditable(int row, int column)
    {
      //all cells false
      return false;
    }
  };

  JTable jTableAffectations = new JTable(model);

  JCheckBox jCheckBoxTachesEstimations = new JCheckBox();

  // NUMEROS STOCKES
  JComboBox jCmbCotraitantsImpression = new JComboBox();
  JComboBox jCmbDossiersNo = new JComboBox();
  JComboBox jCmbOperationsNo = new JComboBox();
  JLabel jLabelMentionValidation = new JLabel();
  JComboBox jCmbCotraitantsNo = new JComboBox();
  JComboBox jCmbTachesNo = new JComboBox();
  JComboBox jCmbLignesNoAffectations = new JComboBox();

  //impression
  public void boutonImpression()
  {
    impressionThread it = new impressionThread(1, "");
    new Thread(it).start();
  }

  public void jBtnImpression_mouseClicked(MouseEvent e)
  {
  }

  //choix opération

  public void jCmbOperations_actionPerformed(ActionEvent e)
  {
    // -------- DOSSIERS

    int numOperationNo = jCmbOperations.getSelectedIndex();
    jCmbOperationsNo.setSelectedIndex(numOperationNo);
    int i = 0;
    // The visible combo lists only active operations, so the real operation number is read from
    // the parallel combo at the same index.
    int numOperation = Integer.parseInt(jCmbOperationsNo.getSelectedItem().toString());
    DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
    DefaultComboBoxModel ComboBoxModelno = new DefaultComboBoxModel();
    // The number of dossiers of an operation is kept only in dossier 0.
    int nbDoMax = Main.opTab[numOperation].dossiersclientB[0].nbDo;

    // After the loop, i equals the total dossier count, not the number shown, so the
    // single-dossier case below depends on that total.
    for (i = 0; i < nbDoMax; i++)
    {
      if (Main.opTab[numOperation].dossiersclientB[i].afficherDossier)
      {
        ComboBoxModel.addElement(Main.opTab[numOperation].dossiersclientB[i].abreviationDossier + " - " +
                                 Main.opTab[numOperation].dossiersclientB[i].nomDossier);
        ComboBoxModelno.addElement(String.valueOf(i));
      }
    }

    ComboBoxModel.setSelectedItem(null);
    jCmbDossiers.setModel(ComboBoxModel);
    jCmbDossiersNo.setModel(ComboBoxModelno);
    jCmbDossiers.setEditable(false);
    jTextOp.setText((String) jCmbOperations.getSelectedItem());
    // The displayed numbers count from 1, while the array index counts from 0.
    numOperation += 1;
    jTextnoOperation.setText(String.valueOf(numOperation));

    // remplissage si 1 dossier

    if (i == 1)
    {
      jTextDo.setText( (String) jCmbDossiers.getItemAt(0));
      jTextnoDossier.setText("1");

      boolean bNafficherQueLesTachesDeLestimation = false;
      try
      {
        bNafficherQueLesTachesDeLestimation = Main.opTab[numOperation -
            1].dossiersclientB[0].
            bNafficherQueLesTachesDeLestimation;
      }
      catch (NullPointerException e1)
      {
        ;
      }

      if (bNafficherQueLesTachesDeLestimation)
      {
        remplitListeTachesEstimations();
      }
      else
      {
        remplitListeTaches();
      }

    }

    //limite dossiers

    DefaultListCellRenderer dlcr = new DefaultListCellRenderer();
    dlcr.setText("one of my combo items");

    // Limits the dropdown height to the rows that fit in the window, less 68 pixels, measured from
    // the height of one sample row. Example: a 500 px window and 17 px rows give (500-68)/17 = 25
    // rows.
    int numRowsMax = (int) ( (1.0F * getHeight() - 68.0F) /
                            dlcr.getPreferredSize().height);
    int numRows = numRowsMax;
    numRows = numRowsMax;
    int iNb = jCmbDossiers.getItemCount();

    // Never asks for more rows than there are items.
    if (numRows > iNb)
    {
      numRows = iNb;
    }

    jCmbDossiers.setMaximumRowCount(numRows);

  }

  /**
   * Records a day once in the shared list of modified days. There is no bounds check, so the
   * shared array must have room for one more day.
   */
  public static void ajouteUneJourneeModifee(int iNoJour)
  {
    // regarde si le jour existe déjà
    int iNb = Main.iNbJoursModifiesRetourAffectations;
    boolean bJourExisteDeja = false;
    for (int i = 0; i < iNb; i++)
    {
      if (Main.iJoursModifiesRetourAffectations[i] == iNoJour)
      {
        bJourExisteDeja = true;
        // Setting i to the count ends the search at the first match.
        i = iNb;
      }
    }

    // ajoute le jour dans le tableau des jours
    if (!bJourExisteDeja)
    {
      Main.iJoursModifiesRetourAffectations[iNb] = iNoJour;
      Main.iNbJoursModifiesRetourAffectations++;
    }
  }

  public void this_windowActivated(WindowEvent e)
  {
    Main.bRetourAffectations = true;
    jCheckBoxTachesEstimations.setSelected(Main.tachesEstimations);
    jLabel3.setText(String.valueOf(Main.nper(0)));
    jLabel4.setText(String.valueOf(Main.nper(3)) + "s");
    jLabel5.setText(String.valueOf(Main.nper(5)) + "s");
    jLblCotraitants.setText(String.valueOf(Main.nper(1)));
    jCheckBoxTachesEstimations.setText(String.valueOf(Main.nper(5)) + "s estimations");

    // -------- OPERATIONS
    DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
    DefaultComboBoxModel ComboBoxModelNo = new DefaultComboBoxModel();
    // opTab[0] is read, but the count comes from the static nbOperations.
    OperationTableau tableau = Main.opTab[0];
    int nbOpMax = OperationTableau.nbOperations;
    int i;
    for (i = 0; i < nbOpMax; i++)
    {
      // Deactivated operations are left out, so list positions differ from array indices; the
      // parallel "No" combo maps one to the other.
      if (!Main.opTab[i].bAffaireDesactivee)
      {
        ComboBoxModel.addElement(Main.opTab[i].nomOperation);
        ComboBoxModelNo.addElement(String.valueOf(i));
      }
    }
    ComboBoxModel.setSelectedItem(null);
    jCmbOperations.setModel(ComboBoxModel);
    jCmbOperationsNo.setModel(ComboBoxModelNo);
    jCmbOperations.setEditable(false);

    // -------- COTRAITANTS
    DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();
    // Two name models are built because one model cannot back two combos that keep separate
    // selections.
    DefaultComboBoxModel ComboBoxModel22 = new DefaultComboBoxModel();
    DefaultComboBoxModel ComboBoxModel22No = new DefaultComboBoxModel();
    CotraitantTableau tableau1 = Main.coTab[0];
    int nbCoMax = CotraitantTableau.nbCotraitants;
    for (i = 0; i < nbCoMax; i++)
    {
      if (!Main.coTab[i].bCotraitantDesactive)
      {
        ComboBoxModel2.addElement(Main.coTab[i].nom + " " + Main.coTab[i].prenom);
        ComboBoxModel22.addElement(Main.coTab[i].nom + " " + Main.coTab[i].prenom);
        ComboBoxModel22No.addElement(String.valueOf(i));
      }
    }
    ComboBoxModel2.setSelectedItem(null);
    ComboBoxModel22.setSelectedItem(null);
    jCmbCotraitants.setModel(ComboBoxModel2);
    jCmbCotraitantsNo.setModel(ComboBoxModel22No);
    jCmbCotraitants.setEditable(false);
    jCmbCotraitantsImpression.setModel(ComboBoxModel22);
    jCmbCotraitantsImpression.setEditable(false);

    remplitListeTaches();

    jTextnoOperation.setText("");
    jTextnoDossier.setText("");
    jTextnoTache.setText("");
    jTextnoCotraitant.setText("");
    jTextOp.setText("");
    jTextDo.setText("");
    jTextTa.setText("");
    jTextCo.setText("");
    jLblOperation.setText("");
    jLblDossier.setText("");
    jLblTache.setText("");
    jLblCotraitant.setText("");

    remplitListe();

    jTextCo.setFocusable(true);
    jTextCo.requestFocus();
    jLblJour.setVisible(true);
    jLblJour2.setVisible(true);

    // resélectionne la ligne de la table
    if (selectionLigneTable > -1)
    {
      int nbLignes = jTableAffectations.getRowCount();
      if ( (nbLignes > 0) && (selectionLigneTable < nbLignes))
      {
        jTableAffectations.setRowSelectionInterval(selectionLigneTable, selectionLigneTable);
      }
    }

    if (Main.indexCotraitantSelectionnePourAffectation > -1)
    {
      selectionneCotraitant(Main.indexCotraitantSelectionnePourAffectation);
    }

    // compte associé à un salarié : le cotraitant est imposé
    if (Main.validationIdentifiant)
    {
      int iNoIdentifiant = Main.indexIdentifiant;
      if (Main.comptes[iNoIdentifiant].bSalarieCotraitantAssocie)
      {
        int iNumeroCotraitantSalarie = Main.comptes[iNoIdentifiant].iNoSalarieCotraitant;
        String sNomCotraitantSalarie = Main.comptes[iNoIdentifiant].sNomSalarieCotraitant;
        int iNbCotraitantsActifs = jCmbCotraitantsNo.getItemCount();
        // Finds the combo position whose stored number matches the employee. The display number
        // shown is one more than the index.
        for (int j = 0; j < iNbCotraitantsActifs; j++)
        {
          String sNoCotraitantActif = jCmbCotraitantsNo.getItemAt(j).toString();
          int iNoCotraitantActif = Integer.parseInt(sNoCotraitantActif);
          if (iNoCotraitantActif == iNumeroCotraitantSalarie)
          {
            jCmbCotraitants.setSelectedIndex(j);
            // Setting j past the count stops the loop at the first match.
            j = iNbCotraitantsActifs + 1;
          }
        }
        jTextCo.setText(sNomCotraitantSalarie);
        jTextnoCotraitant.setText(String.valueOf(iNumeroCotraitantSalarie + 1));
        jCmbCotraitants.setEnabled(false);
        jTextCo.setEnabled(false);
      }
      else
      {
        jCmbCotraitants.setEnabled(true);
        jTextCo.setEnabled(true);
      }
    }

    Application.nouveauLookAndfeel();
  }

  //suppression dans base
  public static void supprimeAffectation(int jour, int noAffectationAsupprimer)
  {
    String cotraitant = "";
    String cotraitant2 = "";
    int numCotraitant = -1;
    String operation = "";
    int numOperation = -1;
    String tache = "";
    int numDossier = -1;
    String dossier = "";
    int numDossier2 = -1;
    String dossier2 = "";
    int numTache = -1;
    String heure = "";
    String heureSup = "";
    double nbHeures = 0;
    double nbHeuresSup = 0;
    double dForfait = 0;
    int selection = noAffectationAsupprimer;
    int numAffectation = Main.lectureJourneeAffectation(jour).affectationJournee[0].nbAf;

    int i = 0;
    int iSource = 0;

    // Compacts the day's entries in place: iSource runs one ahead of i once the deleted index is
    // passed, so each later entry shifts down one slot. Example with 4 entries and selection 1:
    // slots 0,1,2 receive entries 0,2,3 and slot 3 is zeroed.
    while (i < numAffectation)
    {
      if (i == selection)
      {
        iSource++;
      }

      if (iSource < numAffectation)
      {

        int nbAf = 0;

        // The count of entries is kept only in entry 0, so slot 0 always keeps its own nbAf, while
        // other slots carry over the nbAf of the entry copied into them.
        if (i == 0)
        {
          nbAf = Main.lectureJourneeAffectation(jour).affectationJournee[0].nbAf;
        }
        else
        {
          nbAf = Main.lectureJourneeAffectation(jour).affectationJournee[iSource].nbAf;
        }

        journeeAnnee journee = new journeeAnnee();
        journee = Main.lectureJourneeAffectation(jour);

        // The day is reread and rewritten on every pass, so each copy sees the result of the
        // previous write.
        journee.affectationJournee[i] = recupereAffectation(jour,iSource); //recopie
        journee.affectationJournee[i].nbAf = nbAf;

        Main.ecritureJourneeAffectation(jour, journee);

        // ajoute le jour dans le tableau des jours
        ajouteUneJourneeModifee(jour - 1);

      }
      else
      {
        // Only the last slot, left over after the shift, reaches this branch; its fields are saved
        // for the history line and then zeroed.
        journeeAnnee journee = new journeeAnnee();
        journee = Main.lectureJourneeAffectation(jour);

        numCotraitant = journee.affectationJournee[i].numCotraitant;
        journee.affectationJournee[i].numCotraitant = 0;

        numOperation = journee.affectationJournee[i].numOperation;
        journee.affectationJournee[i].numOperation = 0;

        nbHeures = journee.affectationJournee[i].nbHeures;
        journee.affectationJournee[i].nbHeures = 0;

        dForfait = journee.affectationJournee[i].dForfait;

        journee.affectationJournee[i].dForfait = 0.0;

        numDossier = journee.affectationJournee[i].numDossier;
        journee.affectationJournee[i].numDossier = 0;

        numTache = journee.affectationJournee[i].numTache;
        journee.affectationJournee[i].numTache = 0;

        nbHeuresSup = journee.affectationJournee[i].nbHeuresSup;
        journee.affectationJournee[i].nbHeuresSup = 0;

        Main.ecritureJourneeAffectation(jour, journee);
      }
      i+=1;
      iSource +=1;
    } // fin TANT QUE

    journeeAnnee journee = new journeeAnnee();
    journee = Main.lectureJourneeAffectation(jour);
    // The count in entry 0 is lowered only after the whole shift, so the loop above runs over the
    // original number of entries.
    journee.affectationJournee[0].nbAf -= 1;

    Main.ecritureJourneeAffectation(jour, journee);

    //historique
    String sLigneHistorique = "";
    // The history line takes its numbers from the zeroed last slot, not the entry picked by the
    // caller, and the name fields stay empty strings.
    sLigneHistorique = "-aff;" + jLblDate.getText() + ";" + String.valueOf(jour) + ";" +
        String.valueOf(numCotraitant) + ";" + cotraitant + ";" + ";" + String.valueOf(numOperation) + ";" +
        operation + ";" + String.valueOf(numDossier) + ";" + dossier + ";" + String.valueOf(numTache) +
        ";" + tache + ";" + String.valueOf(nbHeures) + ";" + String.valueOf(nbHeuresSup) + ";" +
        String.valueOf(dForfait);
    ajouteLigneHistorique(sLigneHistorique);
  }

  public void boutonMoins()
  {
    String cotraitant = "";
    String cotraitant2 = "";
    int numCotraitant = -1;
    String operation = "";
    int numOperation = -1;
    String tache = "";
    int numDossier = -1;
    String dossier = "";
    int numDossier2 = -1;
    String dossier2 = "";
    int numTache = -1;
    String heure = "";
    String heureSup = "";
    double nbHeures = 0;
    double nbHeuresSup = 0;
    double dForfait = 0;
    int selection = -1;
    try
    {
      // The table row maps to the stored entry number through a parallel combo. With no row
      // selected, getItemAt(-1) yields null and the NullPointerException leaves selection at -1.
      selection = Integer.parseInt(jCmbLignesNoAffectations.getItemAt(jTableAffectations.
          getSelectedRow()).
                                   toString());
    }
    catch (NullPointerException e)
    {
      ;
    }

    int jour = Integer.parseInt(jLblJour.getText());

    if (selection == -1)
    {
      JOptionPane.showMessageDialog(null,
                                    "Vous devez sélectionner l'affectation à supprimer !",
                                    "Attention !", JOptionPane.INFORMATION_MESSAGE);

    }
    else
    {
      cotraitant = (model.getValueAt(jTableAffectations.getSelectedRow(), 0)).
          toString();
      operation = (model.getValueAt(jTableAffectations.getSelectedRow(), 1)).
          toString();
      dossier = (model.getValueAt(jTableAffectations.getSelectedRow(), 2)).
          toString();
      tache = (model.getValueAt(jTableAffectations.getSelectedRow(), 3)).
          toString();

      int reponse = JOptionPane.
          showConfirmDialog(null,
                            "Etes-vous sûr(e) de vouloir supprimer l'affectation sélectionnée ?\n" + cotraitant + " " + operation + " " + dossier,
                            "Attention : suppression",
                            JOptionPane.YES_NO_OPTION);

      // 0 is YES and 1 is NO in a YES_NO confirmation. Closing the dialog returns -1 and shows no
      // message.
      if (reponse == 0)
      {
        journeeAnnee journee = new journeeAnnee();
        journee = Main.lectureJourneeAffectation(jour);
        // The entry is fetched before deletion so the client copy gets the old values.
        affectation af = recupereAffectationAf(jour, selection);

        // The copy for the server must be written before the local compaction overwrites the slot.
        supprimeAffectationServeur(jour, selection, journee, af);
        supprimeAffectation(jour, selection);

        remplitListe();

        JOptionPane.showMessageDialog(null,
                                      "La suppression a été effectuée correctement...\n" + cotraitant + " " + operation + " " + dossier,
                                      "Attention !", JOptionPane.INFORMATION_MESSAGE);
      }

      if (reponse == 1)
      {
        JOptionPane.showMessageDialog(null,
                                      "La suppression a été abandonnée...\n" + cotraitant + " " + operation + " " + dossier,
                                      "Attention !", JOptionPane.INFORMATION_MESSAGE);
      }
    }
  }

  public void supprimeAffectationServeur(int jour, int numAffectation,
                                         journeeAnnee journee, affectationTableau af)
  {
    if (Application.client)
    {
      try
      {
        //SERVEUR : enregistre l'affectation supprimée dans le dossier "supp"
        String nomFichier = "";
        // On a client, the deleted entry is stored as "day_index" under a folder named for this
        // machine and user.
        nomFichier = Main.nomRepertoire + "/" + "Affectations" + "/" +
            Application.computerName +
            "." + Application.userName + "/" + "supp" + "/" + String.valueOf(jour)
            + "_" + String.valueOf(numAffectation);
        FileOutputStream fa = new FileOutputStream(nomFichier);
        ObjectOutputStream oa = new ObjectOutputStream(fa);
        oa.writeObject(af);
        oa.close();
        fa.close();
      }
      catch (IOException e1)
      {
        int i = 1;
      }
    } // fin si client
  }

  public void jBtnMoins_mouseClicked(MouseEvent e)
  {
  }

  public void jListAffectations_mouseClicked(MouseEvent e)
  {
  }

  public void jTextHeures_keyPressed(KeyEvent e)
  {
    Main.bHeureDebutHeureFin = false;
    jLabelMentionValidation.setVisible(true);

    int touche = e.getKeyCode();
    // 10 : touche Entrée

    if (touche == 10)
    {
      boutonPlus();
    }
  }

  public void jTextnoOperation_actionPerformed(ActionEvent e)
  {
    jTextnoDossier.setFocusable(true);
    jTextnoDossier.requestFocus();
  }

  public void remplitListeTachesEstimations()
  {
    int numOperation = -1;
    try
    {
      numOperation = jCmbOperations.getSelectedIndex();
    }
    catch (NullPointerException e)
    {
      ;
    }

    int numDossier = -1;
    try
    {
      numDossier = jCmbDossiers.getSelectedIndex();
    }
    catch (NullPointerException e)
    {
      ;
    }

    try
    {
      // The typed 1-based numbers override the combo indices read above. Text that is not a number
      // gives -1.
      numOperation = Integer.valueOf(jTextnoOperation.getText().trim()).
          intValue();
      numOperation -= 1;
    }
    catch (NumberFormatException ex)
    {
      numOperation = -1;
    }
    // A typed number is checked against the visible combo count, not against the total number of
    // operations.
    if (numOperation >= jCmbOperations.getItemCount())
    {
      numOperation = -1;
    }

    try
    {
      numDossier = Integer.valueOf(jTextnoDossier.getText().trim()).intValue();
      numDossier -= 1;
    }
    catch (NumberFormatException ex)
    {
      numDossier = -1;
    }

    // An out-of-range operation, including -1, raises the exception caught below and marks the
    // dossier as invalid.
    try
    {
      if (numDossier >= Main.opTab[numOperation].dossiersclientB[0].nbDo)
      {
        numDossier = -1;
      }
    }
    catch (ArrayIndexOutOfBoundsException aioobe)
    {
      numDossier = -1;
    }

    if ( (numOperation != -1) && (numDossier != -1))
    {

      // remplit ici le combo box
      int nbTachesEstimations = 0;
      try
      {
        // The number of estimated tasks is kept in entry 0. A missing array leaves it at 0, so the
        // task list stays unchanged.
        nbTachesEstimations = Main.opTab[numOperation].
            dossiersclientB[numDossier].
            tachesEstimations[0].nbEstimation;
      }
      catch (NullPointerException e)
      {
        ;
      }

      //si liste tache existe
      if (nbTachesEstimations > 0)
      {
        DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();
        DefaultComboBoxModel ComboBoxModelNo = new DefaultComboBoxModel();

        for (int i = 0; i < nbTachesEstimations; i++)
        {
          int noTache = -1;
          noTache = Main.opTab[numOperation].
              dossiersclientB[numDossier].
              tachesEstimations[i].noTache;

          // noTache indexes the global task table directly, and the parallel combo keeps that
          // index.
          String contenu = Main.taTab[noTache].code + " " +
              Main.taTab[noTache].abreviation;
          ComboBoxModel3.addElement(contenu);
          ComboBoxModelNo.addElement(String.valueOf(noTache));
        }

        ComboBoxModel3.setSelectedItem(null);
        jCmbTaches.setModel(ComboBoxModel3);
        jCmbTachesNo.setModel(ComboBoxModelNo);

      }

    }

  }

  //tâches

  public void jTextnoDossier_actionPerformed(ActionEvent e)
  {
    jTextnoTache.setFocusable(true);
    jTextnoTache.requestFocus();

    // Estimated tasks are loaded only when the estimation option is on.
    if (Main.tachesEstimations)
    {
      remplitListeTachesEstimations();
    }

  }

  public void jTextnoTache_actionPerformed(ActionEvent e)
  {
    jTextHeures.setFocusable(true);
    jTextHeures.requestFocus();
  }
}
