/*
 * Shows the operations held in Main.opTab, with buttons to create, edit, delete, move, sort and
 * print them. Creating and editing fill the shared dialog Main.dlgOperationPlus and then show it.
 * Assignments refer to an operation by its index in Main.opTab, so deleting, moving and sorting
 * also rewrite numOperation in the stored days through Main.lectureJourneeAffectation and
 * Main.ecritureJourneeAffectation. Opening and creating are gated by accesAutorise, and delete,
 * move and sort by accesEcritureAutorise; printing is not checked. Printing writes the "implist"
 * exchange file and opens one preview, or two when there are more than 55 operations.
 */
package evrono;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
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

//************************** Panneau Opérations - Clients ******************************

public class PanneauOperations extends JPanel
{
  /**
   * Exceptions from jbInit are printed and swallowed, so the panel is still returned even if its
   * setup stopped part way.
   */
  public PanneauOperations()
  {
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
    // The panel uses no layout manager, so every child needs explicit bounds;
    // this_componentResized later resizes the list and moves the button panel.
    this.setLayout(null);

    jBtnPlus.setBounds(new Rectangle(51, 24, 70, 18));
    jBtnPlus.setFont(new java.awt.Font("Times New Roman", 0, 12));
    // The button borders are removed only when Start.systemType is "W"; on other systems the
    // default borders stay.
    if (Start.systemType.compareTo("W")==0) jBtnPlus.setBorder(null);
    jBtnPlus.setToolTipText("Création d'une nouvelle opération");
    jBtnPlus.setText("+");
    // All buttons react to mouse clicks through their adapters rather than action events, so they
    // do not respond to keyboard activation.
    jBtnPlus.addMouseListener(new PanneauOperations_jBtnPlus_mouseAdapter(this));

    jBtnMoins.setBounds(new Rectangle(130, 24, 73, 18));
    jBtnMoins.setFont(new java.awt.Font("Times New Roman", 0, 12));
    if (Start.systemType.compareTo("W")==0) jBtnMoins.setBorder(null);
    jBtnMoins.setToolTipText("Suppression de l'opération sélectionnée");
    jBtnMoins.setText("-");
    jBtnMoins.addMouseListener(new PanneauOperations_jBtnMoins_mouseAdapter(this));

    jBtnModif.setBounds(new Rectangle(212, 24, 90, 18));
    jBtnModif.setFont(new java.awt.Font("Times New Roman", 0, 12));
    if (Start.systemType.compareTo("W")==0) jBtnModif.setBorder(null);
    jBtnModif.setToolTipText("Modification de l'opération sélectionnée");
    jBtnModif.setText("Modifier");
    jBtnModif.addMouseListener(new PanneauOperations_jBtnModif_mouseAdapter(this));

    // Haut, Tri, Bas et Imprimer sont dans jPanelBoutons : coordonnées relatives à ce panneau.
    jBtnOpHaut.setBounds(new Rectangle(27, 7, 70, 18));
    jBtnOpHaut.setFont(new java.awt.Font("Times New Roman", 0, 12));
    if (Start.systemType.compareTo("W")==0) jBtnOpHaut.setBorder(null);
    jBtnOpHaut.setToolTipText("Déplacement vers le haut de l'opération sélectionnée");
    jBtnOpHaut.setText("Haut");
    jBtnOpHaut.addMouseListener(new PanneauOperations_jBtnOpHaut_mouseAdapter(this));

    jButtonTriOperations.setBounds(new Rectangle(109, 7, 70, 18));
    jButtonTriOperations.setFont(new java.awt.Font("Times New Roman", 0, 12));
    if (Start.systemType.compareTo("W")==0) jButtonTriOperations.setBorder(null);
    jButtonTriOperations.setToolTipText("Tri alphabétique des opérations ");
    jButtonTriOperations.setText("Tri");
    jButtonTriOperations.addMouseListener(new PanneauOperations_jButtonTriOperations_mouseAdapter(this));

    jBtnOpBas.setBounds(new Rectangle(193, 7, 70, 18));
    jBtnOpBas.setFont(new java.awt.Font("Times New Roman", 0, 12));
    if (Start.systemType.compareTo("W")==0) jBtnOpBas.setBorder(null);
    jBtnOpBas.setToolTipText("Déplacement vers le bas de l'opération sélectionnée");
    jBtnOpBas.setText("Bas");
    jBtnOpBas.addMouseListener(new PanneauOperations_jBtnOpBas_mouseAdapter(this));

    jBImpression.setBounds(new Rectangle(27, 29, 236, 18));
    jBImpression.setFont(new java.awt.Font("Times New Roman", 0, 12));
    if (Start.systemType.compareTo("W")==0) jBImpression.setBorder(null);
    jBImpression.setToolTipText("Impression de la liste d'opérations");
    jBImpression.setText("Imprimer");
    jBImpression.addMouseListener(new PanneauOperations_jBImpression_mouseAdapter(this));

    // Libellé vertical du nombre d'opérations et de dossiers.
    jLabel8.setUI(new VerticalLabelUI(false));
    jLabel8.setBounds(new Rectangle(30, 30, 17, 250));
    jLabel8.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jScrollPane1.setBounds(new Rectangle(50, 46, 568, 397));

    // Clicks go to jListOperations_mouseClicked, which opens the edit dialog on a double-click.
    jListOperations.addMouseListener(new PanneauOperations_jListOperations_mouseAdapter(this));
    jListOperations.setBounds(new Rectangle(50, 46, 568, 397));
    jListOperations.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jListOperations.setBorder(BorderFactory.createRaisedBevelBorder());
    jListOperations.setToolTipText("Double-click sur la liste pour éditer une opération");

    jPanelBoutons.setBackground(Color.lightGray);
    jPanelBoutons.setBorder(BorderFactory.createRaisedBevelBorder());
    // The button panel's location here is only a start; this_componentResized keeps it
    // right-aligned with the list at the bottom of the panel.
    jPanelBoutons.setBounds(new Rectangle(365, 446, 283, 52));
    jPanelBoutons.setLayout(null);
    this.setBackground(new Color(204, 204, 255));
    this.addComponentListener(new PanneauOperations_this_componentAdapter(this));
    this.add(jScrollPane1);

    jPanelBoutons.add(jBImpression);
    jPanelBoutons.add(jButtonTriOperations);
    jPanelBoutons.add(jBtnOpBas);
    jPanelBoutons.add(jBtnOpHaut);
    this.add(jBtnMoins);
    this.add(jBtnPlus);
    this.add(jBtnModif);
    this.add(jPanelBoutons);
    this.add(jLabel8);
    // The list is shown through the scroll pane's viewport; both still receive the same bounds on
    // resize.
    this.jScrollPane1.setViewportView(jListOperations);
  }

  JLabel jLabel8 = new JLabel("");
  public JList jListOperations = new JList();

  JButton jBtnPlus = new JButton();
  JButton jBtnMoins = new JButton();
  JButton jBtnModif = new JButton();
  JButton jBtnOpHaut = new JButton();
  JButton jButtonTriOperations = new JButton();
  JButton jBtnOpBas = new JButton();
  JButton jBImpression = new JButton();
  JScrollPane jScrollPane1 = new JScrollPane();
  JPanel jPanelBoutons = new JPanel();

  /**
   * Contrôle des droits du compte (écriture ou lecture des opérations) puis du verrouillage
   * client. Renvoie false après avoir affiché le message.
   */
  boolean accesAutorise()
  {
    // When no account exists (nbComptes 0) the rights check is skipped. Otherwise access is
    // refused only if the current account has neither the write nor the read right on operations.
    if ((Main.comptes[0].nbComptes!=0)
     && (!Main.comptes[Main.indexIdentifiant].ecritureOperationClient)
     && (!Main.comptes[Main.indexIdentifiant].lectureOperationClient))
    {
      JOptionPane.showMessageDialog(null,"Limitation de compte...",
         "Attention !",JOptionPane.INFORMATION_MESSAGE);
      return false;
    }
    // Application.client blocks every caller, whatever its rights, and the message names
    // Main.nomServeurUtilisateur.
    if (Application.client)
    {
      JOptionPane.showMessageDialog(null,"La fonction est actuellement verrouillée par "
        + Main.nomServeurUtilisateur,
           "Attention !",JOptionPane.INFORMATION_MESSAGE);
      return false;
    }
    return true;
  }

  /**
   * Contrôle du droit d'écriture des opérations avant les contrôles de accesAutorise.
   */
  private boolean accesEcritureAutorise()
  {
    // An account with only the read right fails here, though it would pass accesAutorise; the
    // client lock is then checked by accesAutorise.
    if ((Main.comptes[0].nbComptes!=0)
     && (!Main.comptes[Main.indexIdentifiant].ecritureOperationClient))
    {
      JOptionPane.showMessageDialog(null,"Limitation de compte...",
         "Attention !",JOptionPane.INFORMATION_MESSAGE);
      return false;
    }
    return accesAutorise();
  }

  public void jListOperations_mouseClicked(MouseEvent e)
  {
    // Only the second click of a double-click opens the operation.
    if (e.getClickCount()==2) modification();
  }

  public void jBtnModif_mouseClicked(MouseEvent e)
  {
    modification();
  }

  /**
   * Ouvre Main.dlgOperationPlus en modification pour l'opération sélectionnée.
   */
  public void modification()
  {
    // Editing needs only the read or the write right, not the write right.
    if (!accesAutorise()) return;
    int selection=jListOperations.getSelectedIndex();
    // With no selection the dialog is not opened.
    if (selection==-1)
    {
      JOptionPane.showMessageDialog(null,"Vous devez sélectionner l'(e) "+Main.nper(2)+" à modifier !",
        "Attention !",JOptionPane.INFORMATION_MESSAGE);
      return;
    }
    Main.dlgOperationPlus.setSize(new Dimension(650, 520));
    Dimension dlgSize = Main.dlgOperationPlus.getSize();
    Dimension frmSize = this.getSize();
    Point loc = this.getLocation();
    // -1 : pas encore de position mémorisée.
    if (Main.parCadreOperations.xPos==-1) Main.parCadreOperations.xPos=(int)this.getLocation().getX();
    // A missing stored position is computed once and written back into Main.parCadreOperations, so
    // later openings reuse it: x is the panel's own x, and y centres the dialog vertically over
    // the panel.
    if (Main.parCadreOperations.yPos==-1) Main.parCadreOperations.yPos=(frmSize.height - dlgSize.height) / 2 + loc.y;
    Main.dlgOperationPlus.setLocation(Main.parCadreOperations.xPos,Main.parCadreOperations.yPos);

    // Numéro (base 1) de l'opération modifiée dans jLabelNum, jLabelNum2 vide.
    Main.dlgOperationPlus.jLabelNum.setText(Integer.toString(selection+1));
    Main.dlgOperationPlus.jLabelNum2.setText("");
    Main.dlgOperationPlus.setTitle(Main.nper(2)+"s");
    Main.dlgOperationPlus.drapeauEngistrement=false;
    Main.dlgOperationPlus.sOperationAffichee=null;

    DefaultListModel listModel = new DefaultListModel();
    // The folder count is read from element 0 of the operation's folder array, as OperationTableau
    // describes, and the folder names are listed in their stored order.
    int nbDoMax=Main.opTab[selection].dossiersclientB[0].nbDo;
    for (int i=0;i<nbDoMax;i++)
    {
      listModel.addElement(Main.opTab[selection].dossiersclientB[i].nomDossier);
    }
    Main.dlgOperationPlus.jListDossiers.setModel(listModel);
    Main.dlgOperationPlus.show();
  }

  /**
   * Prépare Main.dlgOperationPlus pour une nouvelle opération vide.
   */
  public void jBtnPlus_mouseClicked(MouseEvent e)
  {
    // Creating needs only the read or the write right, like editing.
    if (!accesAutorise()) return;
    // Main.modif is set before the dialog opens, even if the creation is later cancelled.
    Main.modif=true;
    // The creation dialog is 420 pixels high against 520 for editing, and is centred over the
    // panel.
    Main.dlgOperationPlus.setSize(new Dimension(650, 420));
    Dimension dlgSize = Main.dlgOperationPlus.getSize();
    Dimension frmSize = this.getSize();
    Point loc = this.getLocation();
    Main.dlgOperationPlus.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    // Both number labels are emptied, which marks the dialog as creating rather than editing.
    Main.dlgOperationPlus.jLabelNum2.setText("");
    Main.dlgOperationPlus.jLabelNum.setText("");
    Main.dlgOperationPlus.setTitle(Main.nper(2)+"s");
    Main.dlgOperationPlus.jTextOperation.setText("");
    Main.dlgOperationPlus.jTextMaitreOuvrage.setText("");
    // Date de création : date du jour au format court français.
    DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
    // Today's date in the short French format, e.g. "05/03/24", is the default creation date.
    Main.dlgOperationPlus.jTextDate.setText(fmt.format(new Date()));
    Main.dlgOperationPlus.drapeauEngistrement=false;
    Main.dlgOperationPlus.sOperationAffichee=null;
    try
    {
      // A NullPointerException from valideListeDossiers is caught and ignored, so the dialog still
      // opens.
      Main.dlgOperationPlus.valideListeDossiers();
    }
    catch(NullPointerException n)
    {
    }
    Main.dlgOperationPlus.jTextAbreviation.setText("");
    Main.dlgOperationPlus.show();
  }

  /**
   * Supprime l'opération sélectionnée si aucune affectation n'y fait référence, puis renumérote
   * les affectations des opérations suivantes.
   */
  public void jBtnMoins_mouseClicked(MouseEvent e)
  {
    // Deleting needs the write right and no client lock.
    if (!accesEcritureAutorise()) return;
    int selection=jListOperations.getSelectedIndex();
    if (selection == -1)
    {
      JOptionPane.showMessageDialog(null,"Vous devez sélectionner l'(e) "+Main.nper(2)+" à supprimer !",
        "Attention !",JOptionPane.INFORMATION_MESSAGE);
      return;
    }
    boolean operationAffectee=false;
    // Day indices 0 to 370 * Main.nbAnnees - 1 are scanned, e.g. 0 to 739 for two years. Any
    // assignment pointing at the selected index blocks the deletion.
    for (int i=0;i<(370*Main.nbAnnees);i++)
    {
      int nbAffectations=Main.lectureJourneeAffectation(i).affectationJournee[0].nbAf;
      for (int p=0;p<nbAffectations;p++)
      {
        if (Main.lectureJourneeAffectation(i).affectationJournee[p].numOperation==selection) operationAffectee=true;
      }
    }
    if (operationAffectee)
    {
      JOptionPane.showMessageDialog(null,"La suppression est impossible car cette opération est engagée dans des affectations...",
         "Attention !",JOptionPane.INFORMATION_MESSAGE);
      return;
    }
    // Closing the confirmation without answering matches neither YES nor NO, so nothing is deleted
    // and no message follows.
    int reponse=JOptionPane.showConfirmDialog(null, "Etes-vous sûr(e) de vouloir supprimer l'opération sélectionnée ?","Attention : suppression",JOptionPane.YES_NO_OPTION);
    if (reponse==JOptionPane.YES_OPTION)
    {
      int nbOpMax=OperationTableau.nbOperations;
      // i : destination, p : source (p saute l'indice supprimé). Le dernier emplacement reçoit
      // une opération vide.
      for (int i=0,p=0;i<nbOpMax;i++,p++)
      {
        // At the deleted index p jumps one ahead, so each later operation moves down one slot,
        // e.g. 4 operations with index 1 deleted give 0←0, 1←2, 2←3, and slot 3 gets an empty
        // operation.
        if (i==selection) p++;
        if (p<nbOpMax)
        {
          Main.opTab[i]=Main.opTab[p];
          // Element 0 of Main.opTab carries the stored operation count in nbOp (see
          // OperationTableau), so it is set whenever slot 0 is written.
          if (i==0) Main.opTab[i].nbOp=nbOpMax;
          // Les affectations de l'opération p passent à l'indice i.
          for (int jour=0;jour<(370*Main.nbAnnees);jour++)
          {
            // No assignment points at the deleted index (checked above), so moving p to i cannot
            // merge two operations. A value moved from p to p-1 is not matched again, because
            // later passes look for larger p.
            journeeAnnee ja1=Main.lectureJourneeAffectation(jour);
            int nbAffectations=ja1.affectationJournee[0].nbAf;
            for(int numAffectation=0;numAffectation<nbAffectations;numAffectation++)
            {
              if (ja1.affectationJournee[numAffectation].numOperation==p)
              {
                ja1.affectationJournee[numAffectation].numOperation=i;
                // The day is written back after each matching assignment, so a day with several
                // matches is written more than once.
                Main.ecritureJourneeAffectation(jour,ja1);
              }
            }
          }
        }
        else
        {
          // Trailing slots get a new empty OperationTableau, so they do not share the object just
          // moved into the slot before.
          Main.opTab[i]=new OperationTableau();
        }
      }
      // The static count drops only after the loop, which uses the original count nbOpMax.
      OperationTableau.nbOperations--;
      // The list is redrawn from Main.opTab after the count changes.
      Main.affichageListeOperations();
      Main.modif=true;
      JOptionPane.showMessageDialog(null,"La suppression a été effectuée correctement...",
        "Attention !",JOptionPane.INFORMATION_MESSAGE);
    }
    // Choosing No gives a confirmation that nothing was deleted.
    if (reponse==JOptionPane.NO_OPTION)
    {
      JOptionPane.showMessageDialog(null,"La suppression a été abandonnée...",
         "Attention !",JOptionPane.INFORMATION_MESSAGE);
    }
  }

  /**
   * Echange les opérations numS1 et numS2 dans opTab et dans toutes les affectations, puis
   * resélectionne numS2.
   */
  void echangeOperations(int numS1, int numS2)
  {
    // Only the references are swapped; the two operation objects themselves are unchanged.
    OperationTableau opProvi1=Main.opTab[numS1];
    OperationTableau opProvi2=Main.opTab[numS2];
    Main.opTab[numS2]=opProvi1;
    Main.opTab[numS1]=opProvi2;

    // Remplissage de la liste tableau opération avec la nouvelle liste
    Main.remplitListeOperations();

    // Every stored day is scanned, the same 370 * Main.nbAnnees range used by the deletion.
    for (int jour=0;jour<(370*Main.nbAnnees);jour++)
    {
      journeeAnnee ja1=Main.lectureJourneeAffectation(jour);
      int nbAffectations=ja1.affectationJournee[0].nbAf;
      for(int numAffectation=0;numAffectation<nbAffectations;numAffectation++)
      {
        // numOp est lu une seule fois : une affectation changée de numS1 en numS2 n'est pas
        // rechangée par le second test.
        int numOp=ja1.affectationJournee[numAffectation].numOperation;
        if (numOp==numS1) ja1.affectationJournee[numAffectation].numOperation=numS2;
        if (numOp==numS2) ja1.affectationJournee[numAffectation].numOperation=numS1;
        // A day is written back once for each assignment that was swapped.
        if (numOp==numS1 || numOp==numS2) Main.ecritureJourneeAffectation(jour,ja1);
      }
    }
    Main.modif=true;
    // numS2 now holds the operation that was at numS1, so the selection follows the moved
    // operation, e.g. moving index 4 up leaves index 3 selected.
    jListOperations.setSelectedIndex(numS2);
    jListOperations.ensureIndexIsVisible(numS2);
  }

  /**
   * Moving up needs the write right.
   */
  public void jBtnOpHaut_mouseClicked(MouseEvent e)
  {
    if (!accesEcritureAutorise()) return;
    int selection=jListOperations.getSelectedIndex();
    if (selection==-1)
    {
      JOptionPane.showMessageDialog(null,"Il faut sélectionner l'opération à monter...",
        "Attention",JOptionPane.INFORMATION_MESSAGE);
    }
    else if (selection==0)
    {
      // The first operation cannot move up, so only a message is shown.
      JOptionPane.showMessageDialog(null,"L'opération est déjà en haut...",
         "Attention",JOptionPane.INFORMATION_MESSAGE);
    }
    else echangeOperations(selection, selection-1);
  }

  public void jBtnOpBas_mouseClicked(MouseEvent e)
  {
    if (!accesEcritureAutorise()) return;
    int selection=jListOperations.getSelectedIndex();
    if (selection==-1)
    {
      JOptionPane.showMessageDialog(null,"Il faut sélectionner l'opération à descendre...",
        "Attention",JOptionPane.INFORMATION_MESSAGE);
    }
    else if (selection>=OperationTableau.nbOperations-1)
    {
      // The last index is nbOperations - 1, so a selection there or beyond cannot move down.
      JOptionPane.showMessageDialog(null,"L'opération est déjà en bas...",
         "Attention",JOptionPane.INFORMATION_MESSAGE);
    }
    else echangeOperations(selection, selection+1);
  }

  /**
   * Tri à bulles sur les deux premiers caractères du nom ; chaque inversion passe par le
   * déplacement vers le haut, qui renumérote aussi les affectations.
   */
  public void jButtonTriOperations_mouseClicked(MouseEvent e)
  {
    if (!accesEcritureAutorise()) return;
    boolean ordreOK=false;
    // The count is read once, before sorting, since swapping never changes it.
    int nbOperations=OperationTableau.nbOperations;
    while (ordreOK==false)
    {
      ordreOK=true;
      // With fewer than two operations the inner loop does nothing and the sort ends after one
      // pass.
      for (int i=0;nbOperations>=2 && i<nbOperations-1;i++)
      {
        String op1=Main.opTab[i].nomOperation;
        String op2=Main.opTab[i+1].nomOperation;
        // Names are compared by character code on the first character, then on the second if the
        // first ones match, so capitals sort before lower case, e.g. "Zone" comes before
        // "atelier". Names equal in both characters keep their order.
        int valeurl1=(int)op1.charAt(0);
        int valeurl2=(int)op2.charAt(0);
        if (valeurl1==valeurl2 && op1.length()>1 && op2.length()>1)
        {
          valeurl1=(int)op1.charAt(1);
          valeurl2=(int)op2.charAt(1);
        }
        if (valeurl1>valeurl2)
        {
          // Each out-of-order pair goes through echangeOperations, which rewrites the stored days
          // every time, so a long unsorted list costs one full day scan per swap.
          echangeOperations(i+1, i);
          ordreOK=false;
        }
      }
    }
    // The message is shown only after a pass with no swap.
    JOptionPane.showMessageDialog(null,"Le tri a bien été effectué.","Séquora",
      JOptionPane.INFORMATION_MESSAGE);
  }

  /**
   * Printing runs no access check.
   */
  public void jBImpression_mouseClicked(MouseEvent e)
  {
    // The preview is built between the two Application look-and-feel calls; the second page below
    // is built the same way.
    Application.ancienLookAndfeel();
    ImpCadreOperationsNew dlg = new ImpCadreOperationsNew();
    Application.nouveauLookAndfeel();
    dlg.setSize(new Dimension(420, 630));
    Dimension dlgSize = dlg.getSize();
    Dimension frmSize = this.getSize();
    Point loc = this.getLocation();
    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setTitle("Prévisualisation impression opérations - clients");
    // The table is filled with one row per operation: column 0 the abbreviation, 1 the name, 2
    // maitreOuvrage, 3 the creation date. A NullPointerException only leaves that cell unfilled.
    int nbTaMax=OperationTableau.nbOperations;
    dlg.typeRecapitulatif=2;
    dlg.nbLignes=nbTaMax;
    for (int i=0;i<nbTaMax;i++)
    {
      try{ dlg.contTable[i][0]=Main.opTab[i].abreviation; } catch (NullPointerException en){};
      try{ dlg.contTable[i][1]=Main.opTab[i].nomOperation; } catch (NullPointerException en){};
      try{ dlg.contTable[i][2]=Main.opTab[i].maitreOuvrage; } catch (NullPointerException en){};
      try{ dlg.contTable[i][3]=Main.opTab[i].dateCreation; } catch (NullPointerException en){};
    }
    try
    {
      // Fichier d'échange "implist" pour l'impression externe (même ordre que les autres panneaux).
      FileOutputStream f = new FileOutputStream(Start.javaHome + "implist");
      // The objects are written in a fixed order: type, cotraitant, mois, salaire, annee, row
      // count, table, then "OUI" or "NON". An ObjectInputStream must read them back in this same
      // order.
      ObjectOutputStream o = new ObjectOutputStream(f);
      o.writeObject(String.valueOf(dlg.typeRecapitulatif));
      o.writeObject(dlg.cotraitant);
      o.writeObject(dlg.mois);
      o.writeObject(dlg.salaire);
      o.writeObject(dlg.annee);
      // The full row count is written before the first preview is cut to 55 rows below, so the
      // file covers every operation.
      o.writeObject(String.valueOf(dlg.nbLignes));
      o.writeObject(dlg.contTable);
      dlg.impressionExterne=Main.paramGeneraux.impressionMac;
      String impExterne="NON";
      if (dlg.impressionExterne) impExterne="OUI";
      // The final object reflects Main.paramGeneraux.impressionMac, copied into
      // dlg.impressionExterne just above.
      o.writeObject(impExterne);
      o.close();
      f.close();
    }
    catch (IOException e2)
    {
    }

    // 55 lignes par page : au-delà, une seconde prévisualisation reçoit la suite.
    int nbLigne=nbTaMax;
    // Above 55 operations the first preview shows 55 rows and is moved 200 pixels left, so the
    // second preview can sit beside it.
    if (nbLigne > 55) { dlg.nbLignes=55; dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x-200, (frmSize.height - dlgSize.height) / 2 + loc.y); }
    dlg.show();

    if (nbLigne > 55)
    {
      Application.ancienLookAndfeel();
      ImpCadreOperationsNew dlg2 = new ImpCadreOperationsNew();
      Application.nouveauLookAndfeel();
      dlg2.setSize(new Dimension(420, 630));
      dlg2.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
      dlg2.setTitle("Prévisualisation impression opérations (2/2)");
      // The second preview gets the remaining rows, e.g. 70 operations give 15 rows taken from
      // Main.opTab indices 55 to 69.
      dlg2.nbLignes=nbLigne-55;
      for (int i=0;i<nbLigne-55;i++)
      {
        try{ dlg2.contTable[i][0]=Main.opTab[i+55].abreviation; } catch (NullPointerException en){};
        try{ dlg2.contTable[i][1]=Main.opTab[i+55].nomOperation; } catch (NullPointerException en){};
        try{ dlg2.contTable[i][2]=Main.opTab[i+55].maitreOuvrage; } catch (NullPointerException en){};
        try{ dlg2.contTable[i][3]=Main.opTab[i+55].dateCreation; } catch (NullPointerException en){};
      }
      dlg2.show();
    }
  }

  /**
   * Liste élargie à la largeur du panneau moins 60, jusqu'à 3 pixels au-dessus des boutons.
   */
  public void this_componentResized(ComponentEvent e)
  {
    double largeur=this.getSize().getWidth();
    double hauteur=this.getSize().getHeight();
    double largeurList=largeur-60;
    int xscroll=jScrollPane1.getX();
    int yscroll=jScrollPane1.getY();
    // The list height runs from its top to 3 pixels above the button panel, e.g. a panel of 900 by
    // 600 gives a list of 840 by 499.
    jScrollPane1.setBounds(xscroll,yscroll,(int)largeurList,(int)(hauteur-jPanelBoutons.getHeight()-yscroll-3));
    jListOperations.setBounds(xscroll,yscroll,(int)largeurList,(int)(hauteur-jPanelBoutons.getHeight()-yscroll-3));
    // The button panel is right-aligned with the list and kept 2 pixels above the bottom edge,
    // e.g. x 607 and y 546 for the same panel.
    jPanelBoutons.setLocation(jScrollPane1.getX()+jScrollPane1.getWidth()-jPanelBoutons.getWidth(),(int)(hauteur-2-jPanelBoutons.getHeight()));
    this.repaint();
    this.revalidate();
  }

  public void this_componentShown(ComponentEvent e)
  {
    // The panel is revalidated and repainted whenever it is shown, so its children are laid out
    // again.
    this.revalidate();
    this.repaint();
  }
}
