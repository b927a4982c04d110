/*
 * Swing panel that lists tasks and offers two actions: managing tasks and printing the task list.
 * Small adapter classes forward the panel's resize and show events and the mouse clicks to handler
 * methods of the panel. Double-clicking the list, or pressing "Gestion tâches", checks the
 * account's rights and the client lock, then fills the shared Main.dlgGestionTache dialog from
 * Main.taTabG and Main.taTab. Other handlers work on operations in Main.opTab (open, create,
 * delete, move, sort, print) and keep the numOperation values of every day's assignments in step
 * with each array move. Both print handlers serialize their table to the file "implist" under
 * Start.javaHome before showing the preview, and the resize handler recomputes the bounds that the
 * null layout needs.
 */
package evrono;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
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
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Registered in jbInit, so every resize or show of the panel reaches this_componentResized or
 * this_componentShown.
 */
class PanneauTaches_this_componentAdapter extends java.awt.event.ComponentAdapter
{
  PanneauTaches adaptee;

  PanneauTaches_this_componentAdapter(PanneauTaches adaptee)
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

/**
 * Forwards list clicks to jListTaches_mouseClicked.
 */
class PanneauTaches_jList1_mouseAdapter extends java.awt.event.MouseAdapter
{
  PanneauTaches adaptee;

  PanneauTaches_jList1_mouseAdapter(PanneauTaches adaptee)
  {
    this.adaptee = adaptee;
  }
  /**
   * jList1_mouseClicked
   *
   * @param e MouseEvent
   */
   public void mouseClicked(MouseEvent e)
   {
     adaptee.jListTaches_mouseClicked(e);
   }
}

/**
 * The gestion button also has an action listener that calls gestionTaches; the method this adapter
 * calls has an empty body.
 */
class PanneauTaches_jButtonPlus_mouseAdapter extends java.awt.event.MouseAdapter
{
  PanneauTaches adaptee;

  PanneauTaches_jButtonPlus_mouseAdapter(PanneauTaches adaptee)
  {
    this.adaptee = adaptee;
  }
  /**
   * jBtnGestionTaches_mouseClicked
   *
   * @param e MouseEvent
   */
   public void mouseClicked(MouseEvent e)
  {
    adaptee.jBtnGestionTaches_mouseClicked(e);
  }
}

/**
 * Sends clicks on the "Imprimer" button to the task-printing handler.
 */
class PanneauTaches_jButtonImprimer_mouseAdapter extends java.awt.event.MouseAdapter
{
  PanneauTaches adaptee;

  PanneauTaches_jButtonImprimer_mouseAdapter(PanneauTaches adaptee)
  {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e)
  {
    adaptee.jBImpressionTaches_mouseClicked(e);
  }
}
/**  Panneau de gestion des tâches                                     **/
/************************************************************************/
public class PanneauTaches extends JPanel
{
  /**
   * Any exception thrown while building the components is printed, and the panel is kept with
   * whatever was added before the failure.
   */
  public PanneauTaches()
  {
    try
    {
      jbInit();
    }
    catch(Exception exception)
    {
      exception.printStackTrace();
    }
  }
  private void jbInit() throws Exception
  {
    // With a null layout each child needs explicit bounds; this_componentResized recomputes them
    // whenever the size changes.
    setLayout(null);
    jBtnGestionTaches.addActionListener(new java.awt.event.ActionListener()
    {
     public void actionPerformed(ActionEvent e)
     {
       gestionTaches();
     }
   });
    this.jBtnGestionTaches.setBounds(new Rectangle(51, 24, 186, 18));
      jBtnGestionTaches.setFont(new java.awt.Font("Times New Roman", 0, 12));
      // On a systemType of "W" the button borders are removed.
      if (Start.systemType.compareTo("W") == 0) jBtnGestionTaches.setBorder(null);
      jBtnGestionTaches.setToolTipText("Création d'une nouvelle Tâche");
    jBtnGestionTaches.setText("Gestion tâches");
    jBtnGestionTaches.addMouseListener(new PanneauTaches_jButtonPlus_mouseAdapter(this));
    this.jBImpressionTaches.setBounds(new Rectangle(28, 18, 236, 18));
      jBImpressionTaches.setFont(new java.awt.Font("Times New Roman", 0, 12));
      if (Start.systemType.compareTo("W") == 0) jBImpressionTaches.setBorder(null);
      jBImpressionTaches.setToolTipText("Impression de la liste des tâches");
    jBImpressionTaches.setText("Imprimer");
    jBImpressionTaches.addMouseListener(new PanneauTaches_jButtonImprimer_mouseAdapter(this));
    this.jScrollPane1.setBounds(new Rectangle(50, 46, 568, 397));
    jListTaches.addMouseListener(new PanneauTaches_jList1_mouseAdapter(this));
    this.jListTaches.setBounds(new Rectangle(50, 46, 568, 397));
    // The bounds set three lines below replace these, so the button panel ends up 283 by 52, and
    // the resize handler anchors it with that size.
    jPanelBoutons.setBounds(new Rectangle(393, 456, 217, 40));
    jPanelBoutons.setBackground(Color.lightGray);
    jPanelBoutons.setBorder(BorderFactory.createRaisedBevelBorder());
    jPanelBoutons.setBounds(new Rectangle(339, 454, 283, 52));
    jPanelBoutons.setLayout(null);
    this.setBackground(new Color(204, 204, 255));
    this.addComponentListener(new PanneauTaches_this_componentAdapter(this));
    this.add(jScrollPane1);
    this.add(jPanelBoutons);
    // The print button sits inside jPanelBoutons, so its bounds (28, 18) are relative to that
    // panel; the gestion button is placed directly on this panel.
    jPanelBoutons.add(jBImpressionTaches);
    this.add(jBtnGestionTaches);
    jScrollPane1.setViewportView(jListTaches);
    jListTaches.setBounds(new Rectangle(50, 46, 568, 397));
    jListTaches.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jListTaches.setBorder(BorderFactory.createRaisedBevelBorder());
    jListTaches.setToolTipText("Double-click sur la liste pour éditer une tâche");
  }

  public void initialisation()
  {
  }

 JList jListTaches = new JList();
 JButton jBtnGestionTaches = new JButton();
 JButton jBImpressionTaches = new JButton();
 JScrollPane jScrollPane1 = new JScrollPane();
 JPanel jPanelBoutons = new JPanel();

 /**
  * jList1_mouseClicked
  *
  * @param e MouseEvent
  */
 public void jList1_mouseClicked(MouseEvent e)
 {
   // When nbComptes is zero no check is made; otherwise the message is shown unless the count is
   // positive and the account at indexIdentifiant has the write or the read right on client
   // operations.
   if ((Main.comptes[0].nbComptes!=0)
    && ((Main.comptes[0].nbComptes <= 0) || (!Main.comptes[Main.indexIdentifiant].ecritureOperationClient))
    && ((Main.comptes[0].nbComptes <= 0) || (!Main.comptes[Main.indexIdentifiant].lectureOperationClient)))
    {
      JOptionPane.showMessageDialog(null,"Limitation de compte...",
         "Attention !",JOptionPane.INFORMATION_MESSAGE);
    }
    else
    {

      // While Application.client is set, the function is refused and the message names
      // Main.nomServeurUtilisateur.
      if (Application.client) { JOptionPane.showMessageDialog(null,"La fonction est actuellement verrouillée par "
        + Main.nomServeurUtilisateur,
             "Attention !",JOptionPane.INFORMATION_MESSAGE); return;  } ;
      if(e.getClickCount()==2)
      {
        int selection=jListTaches.getSelectedIndex();
        Main.dlgOperationPlus.setSize(new Dimension(650, 520));
        Dimension dlgSize = Main.dlgOperationPlus.getSize();
        Dimension frmSize = this.getSize();
        Point loc = this.getLocation();
        // A stored position of -1 means none is kept: x defaults to the panel's x, and y centers
        // the dialog vertically, e.g. panel height 600, dialog 520, loc.y 10 gives (600-520)/2+10
        // = 50; stored values are reused as they are.
        if (Main.parCadreOperations.xPos==-1) Main.parCadreOperations.xPos=(int)this.getLocation().getX();
        if (Main.parCadreOperations.yPos==-1) Main.parCadreOperations.yPos=(frmSize.height - dlgSize.height) / 2 + loc.y;
        Main.dlgOperationPlus.setLocation(Main.parCadreOperations.xPos,Main.parCadreOperations.yPos);

        String s=Integer.toString(OperationTableau.nbOperations+1);
        Main.dlgOperationPlus.jLabelNum2.setText(s);
        Main.dlgOperationPlus.jLabelNum.setText("");

        // The label shows a 1-based number, so row 0 appears as "1"; the dossier lookup below
        // subtracts 1 again to index opTab.
        selection++;
        s=Integer.toString(selection);
        Main.dlgOperationPlus.jLabelNum.setText(s);
        Main.dlgOperationPlus.jLabelNum2.setText("");

        Main.dlgOperationPlus.setTitle(Main.nper(2)+"s");
        Main.dlgOperationPlus.drapeauEngistrement=false;


       // Post-remplissage de la liste des dossiers
       // -----------------------------------------
       DefaultListModel listModel = new DefaultListModel();
       // The dossier count is held in element 0's nbDo, and that many names are copied into the
       // dialog's list.
       int p=Main.opTab[selection-1].dossiersclientB[0].nbDo;
       for (int i=0;i<p;i++)
       {
         listModel.addElement(Main.opTab[selection-1].dossiersclientB[i].nomDossier);
       }
       Main.dlgOperationPlus.jListDossiers.setModel(listModel);

        Main.dlgOperationPlus.setVisible(true);
       jListTaches.setSelectedIndex(selection);

       return;
      }
    }
  }

  /**
   * Slides a window of the search string's length over chaine and compares each slice, e.g.
   * "abcde" with "cd" checks i = 0..3 and matches at i = 2. It keeps scanning after a match, and
   * returns false for an empty search string or one longer than chaine, where the loop never runs.
   */
  boolean souschaineTrouvee(String chaine,String sousChaine)
  {
    boolean souschaineTrouvee=false;
    String sChaine="";
    int lSChaine=sousChaine.length();
    if ((lSChaine>0)
    && (sousChaine.compareTo("")!=0))
    {
      for (int i=0;i<=(chaine.length()-lSChaine);i++)
      {
        sChaine=chaine.substring(i,i+lSChaine);
        if (sChaine.compareTo(sousChaine)==0)
        {
          souschaineTrouvee=true;
        }

      }
      return souschaineTrouvee;
    }
    else
    {
      return souschaineTrouvee;
    }
  }
 public void jTextRechOp_keyReleased(KeyEvent e)
 {
 }

  /**
   * jBplus_mouseClicked
   *
   * @param e MouseEvent
   */
   public void jBplus_mouseClicked(MouseEvent e)
  {
    if ((Main.comptes[0].nbComptes!=0)
     && ((Main.comptes[0].nbComptes <= 0) || (!Main.comptes[Main.indexIdentifiant].ecritureOperationClient))
     && ((Main.comptes[0].nbComptes <= 0) || (!Main.comptes[Main.indexIdentifiant].lectureOperationClient)))
    {
      JOptionPane.showMessageDialog(null,"Limitation de compte...",
         "Attention !",JOptionPane.INFORMATION_MESSAGE);
    }
    else
    {

      if (Application.client) { JOptionPane.showMessageDialog(null,"La fonction est actuellement verrouillée par "
        + Main.nomServeurUtilisateur,
             "Attention !",JOptionPane.INFORMATION_MESSAGE); return;  } ;
      Main.modif=true;
      Main.dlgOperationPlus.setSize(new Dimension(650, 420));
      Dimension dlgSize = Main.dlgOperationPlus.getSize();
      Dimension frmSize = this.getSize();
      Point loc = this.getLocation();
      // Centers the dialog on the panel, e.g. a panel of 800 by 600 at (0,0) and a dialog of 650
      // by 420 gives (75, 90).
      Main.dlgOperationPlus.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
      Main.dlgOperationPlus.jLabelNum2.setText("");
      Main.dlgOperationPlus.jLabelNum.setText("");
      Main.dlgOperationPlus.setTitle(Main.nper(2)+"s");
      Main.dlgOperationPlus.jTextOperation.setText("");
      Main.dlgOperationPlus.jTextMaitreOuvrage.setText("");
      Date today=new Date();
      // The date is formatted in the short French pattern (day before month) whatever the default
      // locale.
      DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
      String dateFormatee = fmt.format(today);
      Main.dlgOperationPlus.jTextDate.setText(dateFormatee);
      Main.dlgOperationPlus.drapeauEngistrement=false;
      // A NullPointerException from valideListeDossiers is swallowed so that the dialog still
      // opens.
      try
      {
        Main.dlgOperationPlus.valideListeDossiers();
      }
      catch(NullPointerException n)
      {
      }
      Main.dlgOperationPlus.jTextAbreviation.setText("");
      Main.dlgOperationPlus.show();
    }
  }

  /**
   * Deletes the selected operation. Only the write right is checked here, and deletion is refused
   * while any day's assignment refers to the operation.
   */
  public void jBMoins_mouseClicked(MouseEvent e)
  {

    if ((Main.comptes[0].nbComptes!=0)
     && ((Main.comptes[0].nbComptes <= 0) || (!Main.comptes[Main.indexIdentifiant].ecritureOperationClient)))
    {
      JOptionPane.showMessageDialog(null,"Limitation de compte...",
         "Attention !",JOptionPane.INFORMATION_MESSAGE);
    }
    else
    {

      if (Application.client) { JOptionPane.showMessageDialog(null,"La fonction est actuellement verrouillée par "
        + Main.nomServeurUtilisateur,
             "Attention !",JOptionPane.INFORMATION_MESSAGE); return;  } ;
      int selection=jListTaches.getSelectedIndex();
      if (selection != -1)
      {
        boolean operationAffectee=false;
        // Each year spans 370 day slots, and each day's assignment count is stored in element 0's
        // nbAf.
        for (int i=0;i<(370*Main.nbAnnees);i++)
        {
          int nbAffectations=(int)Main.lectureJourneeAffectation(i).affectationJournee[0].nbAf;
          for (int p=0;p<nbAffectations;p++)
          {
            int numOperation=Main.lectureJourneeAffectation(i).affectationJournee[p].numOperation;
            if (numOperation==selection) operationAffectee=true;
          }
        }
        if (operationAffectee==false)
        {
      	  int reponse=JOptionPane.showConfirmDialog(null, "Etes-vous sûr(e) de vouloir supprimer l'opération sélectionnée ?","Attention : suppression",JOptionPane.YES_NO_OPTION);
    	    if (reponse==JOptionPane.YES_OPTION)
    	    {
   	  	    // Remplissage de la liste tableau opération avec la nouvelle liste
            // ---------------------------------------------------------------
            DefaultListModel listModel = new DefaultListModel();
            int nbOpMax=OperationTableau.nbOperations;
            // i is the destination and p the source. When i reaches the deleted index p skips one,
            // so later entries slide down by one. Trace with 4 operations and selection 1:
            // opTab[0] stays, opTab[2] goes to 1, opTab[3] goes to 2, and slot 3 receives a blank
            // OperationTableau.
            for (int i=0,p=0;i<nbOpMax;i++,p++)
            {
              if (i!=selection)
              {
                listModel.addElement(Main.opTab[i].nomOperation);
              }
              else
              {
                p++;
              }
              if (p<nbOpMax)
              {
                OperationTableau optab2=new OperationTableau();
                optab2=Main.opTab[p];
                Main.opTab[i]=optab2;
                // The count lives on element 0, so it is written again once element 0 has been
                // replaced.
                if (i==0) Main.opTab[i].nbOp=nbOpMax;

                // Mise à jour des affectations de la page d'exécution
                // ---------------------------------------------------
                for (int jour=0;jour<(370*Main.nbAnnees);jour++)
                {
                  int nbAffectations=(int)Main.lectureJourneeAffectation(jour).affectationJournee[0].nbAf;
                  // Signaler un décallage des n° d'opérations que l'on enlève
                  for(int numAffectation=0;numAffectation<nbAffectations;numAffectation++)
                  {
                    int numOperation=Main.lectureJourneeAffectation(jour).affectationJournee[numAffectation].numOperation;
                    // Any assignment that pointed at the old index p is renumbered to the new
                    // index i and written back through ecritureJourneeAffectation.
                    if (numOperation==p)
                    {
                      journeeAnnee ja1=new journeeAnnee();
                      ja1=Main.lectureJourneeAffectation(jour);
                      ja1.affectationJournee[numAffectation].numOperation=i;
                      Main.ecritureJourneeAffectation(jour,ja1);
                    }
                  }
                }
              }
              else
              {
                OperationTableau optab=new OperationTableau();
                Main.opTab[i]=optab;
              }
            }
            // The static count is lowered only after the array is compacted, and the display is
            // then rebuilt from it.
            OperationTableau.nbOperations--;
            Main.affichageListeOperations();
            JOptionPane.showMessageDialog(null,"La suppression a été effectuée correctement...",
            "Attention !",JOptionPane.INFORMATION_MESSAGE);
            Main.modif=true;
          }
          // Only an explicit "No" gives the cancellation message; closing the confirmation box
          // shows nothing.
          if (reponse==JOptionPane.NO_OPTION)
    	    {
            JOptionPane.showMessageDialog(null,"La suppression a été abandonnée...",
               "Attention !",JOptionPane.INFORMATION_MESSAGE);
          }
        }
        else
        {
          JOptionPane.showMessageDialog(null,"La suppression est impossible car cette opération est engagée dans des affectations...",
             "Attention !",JOptionPane.INFORMATION_MESSAGE);
        }
      }
      else
      {
        JOptionPane.showMessageDialog(null,"Vous devez sélectionner l'(e) "+Main.nper(2)+" à supprimer !",
          "Attention !",JOptionPane.INFORMATION_MESSAGE);
      }
    }
  }

 /**
  * Swaps the selected operation with the one above it, rebuilds the list, renumbers the
  * assignments of both operations, and moves the selection so that it follows the moved operation.
  */
 public void jBtnOpHaut_mouseClicked(MouseEvent e)
  {
    int selection=jListTaches.getSelectedIndex();
    int nbOperations=OperationTableau.nbOperations;
    if (selection!=-1)
    {
      if (selection!=0)
      {
        OperationTableau opProvi1=new OperationTableau();
        OperationTableau opProvi2=new OperationTableau();
        int numS1=selection;
        int numS2=selection-1;
        opProvi1=Main.opTab[numS1];
        opProvi2=Main.opTab[numS2];
        if (selection == 0) OperationTableau.nbOperations=nbOperations;
        Main.opTab[numS2]=opProvi1;
        Main.opTab[numS1]=opProvi2;

        // Remplissage de la liste tableau opération avec la nouvelle liste
        // ---------------------------------------------------------------
        Main.remplitListeOperations();

        // Every day is scanned, so the cost grows with 370 times nbAnnees days.
        for (int jour=0;jour<(370*Main.nbAnnees);jour++)
        {
          int nbAffectations=(int)Main.lectureJourneeAffectation(jour).affectationJournee[0].nbAf;
          for(int numAffectation=0;numAffectation<nbAffectations;numAffectation++)
          {
            // numOp is read once per assignment, so an entry changed to numS2 by the first test is
            // not caught again by the second. With selection 3, references to 3 become 2 and
            // references to 2 become 3.
            int numOp=Main.lectureJourneeAffectation(jour).affectationJournee[numAffectation].numOperation;
            if (numOp==numS1)
            {
              journeeAnnee ja1=new journeeAnnee();
              ja1=Main.lectureJourneeAffectation(jour);
              ja1.affectationJournee[numAffectation].numOperation=numS2;
              Main.ecritureJourneeAffectation(jour,ja1);
            }
            if (numOp==numS2)
            {
              journeeAnnee ja1=new journeeAnnee();
              ja1=Main.lectureJourneeAffectation(jour);
              ja1.affectationJournee[numAffectation].numOperation=numS1;
              Main.ecritureJourneeAffectation(jour,ja1);
            }
          }
        }
        jListTaches.setSelectedIndex(numS2);
      }
      else
      {
        JOptionPane.showMessageDialog(null,"L'opération est déjà en haut...",
           "Attention",JOptionPane.INFORMATION_MESSAGE);
      }
    }
    else
    {
      JOptionPane.showMessageDialog(null,"Il faut sélectionner l'opération à monter...",
        "Attention",JOptionPane.INFORMATION_MESSAGE);
    }
  }

  /**
   * Repeats passes over adjacent pairs until a pass makes no swap. Pairs are compared by the
   * character code of the first letter, then of the second letter on a tie, so the order is
   * case-sensitive ('Z' = 90 comes before 'a' = 97). Characters after the second do not affect the
   * order.
   */
  public void jButtonTriOperations_mouseClicked(MouseEvent e)
  {
	boolean ordreOK=false;
	int valeurl1=0;
	int valeurl2=0;
	String op1="";
	String op2="";
	String l1="";
	String l2="";
	int nbOperations=OperationTableau.nbOperations;

    while (ordreOK==false)
    {
     ordreOK=true; //<=> sauf si changement alors egal false
	  for (int i=0;nbOperations>=2 && i<nbOperations-1;i++)
	  {
	    op1=Main.opTab[i].nomOperation;
	    l1=op1.substring(0,1);
	    valeurl1=(int)l1.charAt(0);
	    op2=Main.opTab[i+1].nomOperation;
	    l2=op2.substring(0,1);
	    valeurl2=(int)l2.charAt(0);

	    // A pair out of order is fixed by selecting the lower row and reusing the move-up handler,
	    // so the assignments are renumbered just as for a manual move. For example "Bx" then "Ab"
	    // swap because 66 > 65.
	    if (valeurl1>valeurl2) 
	    {
	    	jListTaches.setSelectedIndex(i+1);
	    	jBtnOpHaut_mouseClicked(null);
	    	ordreOK=false;
	    }
	    // On equal first letters the second letters decide, e.g. "Ab" then "Aa" swap because 98 >
	    // 97.
	    if (valeurl1==valeurl2)
	    {
	      l1=op1.substring(1,2);
	      valeurl1=(int)l1.charAt(0);
	      l2=op2.substring(1,2);
	      valeurl2=(int)l2.charAt(0);
	      if (valeurl1>valeurl2) 
	      {
	    	jListTaches.setSelectedIndex(i+1);
	    	jBtnOpHaut_mouseClicked(null);
	        ordreOK=false;
	      }
	    }
	  }
    }
    	    		  
	  
    JOptionPane.showMessageDialog(null,"Le tri a bien été effectué.","Séquora",
      JOptionPane.INFORMATION_MESSAGE);
   
  }
 
  /**
   * Mirror of the move-up handler: the last row, at nbOperations-1, cannot move down, and
   * otherwise it is swapped with the row below.
   */
  public void jBtnOpBas_mouseClicked(MouseEvent e)
  {
    int selection=jListTaches.getSelectedIndex();
    int nbOperations=OperationTableau.nbOperations;
    if (selection!=-1)
    {
      if (selection<nbOperations-1)
      {
        OperationTableau opProvi1=new OperationTableau();
        OperationTableau opProvi2=new OperationTableau();
        int numS1=selection;
        int numS2=selection+1;
        opProvi1=Main.opTab[numS1];
        opProvi2=Main.opTab[numS2];
        if (selection == 0) OperationTableau.nbOperations=nbOperations;
        Main.opTab[numS2]=opProvi1;
        Main.opTab[numS1]=opProvi2;

        // Remplissage de la liste tableau opération avec la nouvelle liste
        // ---------------------------------------------------------------
        Main.remplitListeOperations();

        for (int jour=0;jour<(370*Main.nbAnnees);jour++)
        {
          int nbAffectations=(int)Main.lectureJourneeAffectation(jour).affectationJournee[0].nbAf;
          for(int numAffectation=0;numAffectation<nbAffectations;numAffectation++)
          {
            int numOp=Main.lectureJourneeAffectation(jour).affectationJournee[numAffectation].numOperation;
            if (numOp==numS1)
            {
              journeeAnnee ja1=new journeeAnnee();
              ja1=Main.lectureJourneeAffectation(jour);
              ja1.affectationJournee[numAffectation].numOperation=numS2;
              Main.ecritureJourneeAffectation(jour,ja1);
            }
            if (numOp==numS2)
            {
              journeeAnnee ja1=new journeeAnnee();
              ja1=Main.lectureJourneeAffectation(jour);
              ja1.affectationJournee[numAffectation].numOperation=numS1;
              Main.ecritureJourneeAffectation(jour,ja1);
            }
          }
        }
        jListTaches.setSelectedIndex(numS2);
      }
      else
      {
        JOptionPane.showMessageDialog(null,"L'opération est déjà en bas...",
           "Attention",JOptionPane.INFORMATION_MESSAGE);
      }
    }
    else
    {
      JOptionPane.showMessageDialog(null,"Il faut sélectionner l'opération à descendre...",
        "Attention",JOptionPane.INFORMATION_MESSAGE);
    }
  }

  /**
   * Builds the operations print preview (type 2) with four columns per row, and takes the row
   * count from opTab[0].nbOp. A NullPointerException in one cell leaves only that cell unset.
   */
  public void jBImpression_mouseClicked(MouseEvent e)
  {
    Application.ancienLookAndfeel();
    ImpCadreOperationsNew dlg = new ImpCadreOperationsNew();
    dlg.setSize(new Dimension(420, 630));
    Dimension dlgSize = dlg.getSize();
    Dimension frmSize = this.getSize();
    Point loc = this.getLocation();
    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setTitle("Prévisualisation impression opérations - clients");
    int nbTaMax=Main.opTab[0].nbOp;
    dlg.typeRecapitulatif=2;
    dlg.nbLignes=nbTaMax;
    for (int i=0;i<nbTaMax;i++)
    {
      try{ dlg.contTable[i][0]=Main.opTab[i].abreviation; } catch (NullPointerException en){};
      try{ dlg.contTable[i][1]=Main.opTab[i].nomOperation; } catch (NullPointerException en){};
      try{ dlg.contTable[i][2]=Main.opTab[i].maitreOuvrage; } catch (NullPointerException en){};
      try{ dlg.contTable[i][3]=Main.opTab[i].dateCreation; } catch (NullPointerException en){};

    }
    // Writes, in this order, the type, cotraitant, mois, salaire, annee, the line count, the table
    // and "OUI" or "NON" from impressionMac. An IOException is ignored, and the preview is still
    // shown.
    try
    {
      FileOutputStream f = new FileOutputStream(Start.javaHome + "implist");
      ObjectOutputStream o = new ObjectOutputStream(f);
      o.writeObject(String.valueOf(dlg.typeRecapitulatif));
      o.writeObject(dlg.cotraitant);
      o.writeObject(dlg.mois);
      o.writeObject(dlg.salaire);
      o.writeObject(dlg.annee);
      o.writeObject(String.valueOf(dlg.nbLignes));
      o.writeObject(dlg.contTable);
      String impExterne="";
      if (Main.paramGeneraux.impressionMac == true) dlg.impressionExterne=true;
      if (Main.paramGeneraux.impressionMac == false) dlg.impressionExterne=false;
      if (dlg.impressionExterne==true) impExterne="OUI";
      if (dlg.impressionExterne==false) impExterne="NON";
      o.writeObject(impExterne);
      o.close();
      f.close();
    }
    catch (IOException e2)
    {
      int erreur=1;
    }

    int nbLigne=nbTaMax;
    // Beyond 55 rows, the first preview is cut to 55 rows and shifted 200 pixels left, and a
    // second preview holds the rest, e.g. 70 rows give 55 and then opTab[55..69]. The file above
    // was written with the full count.
    if (nbLigne > 55) { dlg.nbLignes=55; dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x-200, (frmSize.height - dlgSize.height) / 2 + loc.y); }
    dlg.show();

    if (nbLigne > 55)
    {
      Application.ancienLookAndfeel();
      ImpCadreOperationsNew dlg2 = new ImpCadreOperationsNew();
      dlg2.setSize(new Dimension(420, 630));
      Dimension dlgSize2 = dlg2.getSize();
      Dimension frmSize2 = this.getSize();
      Point loc2 = this.getLocation();
      dlg2.setLocation((frmSize2.width - dlgSize2.width) / 2 + loc2.x, (frmSize2.height - dlgSize2.height) / 2 + loc2.y);
      dlg2.setTitle("Prévisualisation impression opérations (2/2)");

      nbTaMax=nbLigne-55;
      dlg2.nbLignes=nbTaMax;
      for (int i=0;i<nbTaMax;i++)
      {
        {
          try{ dlg2.contTable[i][0]=Main.opTab[i+55].abreviation; } catch (NullPointerException en){};
          try{ dlg2.contTable[i][1]=Main.opTab[i+55].nomOperation; } catch (NullPointerException en){};
          try{ dlg2.contTable[i][2]=Main.opTab[i+55].maitreOuvrage; } catch (NullPointerException en){};
          try{ dlg2.contTable[i][3]=Main.opTab[i+55].dateCreation; } catch (NullPointerException en){};

        }
      }

      dlg2.show();
    }
  }

 /**
  * Only a double-click opens task management; single clicks just select a row.
  */
 public void jListTaches_mouseClicked(MouseEvent e)
  {
    if (e.getClickCount()==2) gestionTaches();
  }

 /**
  * Opens task management after checking the task rights (ecritureTache or lecturesTache) and the
  * client lock, and marks the data modified.
  */
 public void gestionTaches ()
  {
    if ((Main.comptes[0].nbComptes!=0)
     && ((Main.comptes[0].nbComptes <= 0) || (!Main.comptes[Main.indexIdentifiant].ecritureTache))
     && ((Main.comptes[0].nbComptes <= 0) || (!Main.comptes[Main.indexIdentifiant].lectureTache)))
    {
      JOptionPane.showMessageDialog(null,"Limitation de compte...",
         "Attention !",JOptionPane.INFORMATION_MESSAGE);
    }
    else
    {
      if (Application.client) { JOptionPane.showMessageDialog(null,"La fonction est actuellement verrouillée par "
        + Main.nomServeurUtilisateur,
             "Attention !",JOptionPane.INFORMATION_MESSAGE); return;  } ;
       int selection=jListTaches.getSelectedIndex();
       Main.modif=true;
       // The dialog receives references to the same arrays that Main holds, so edits made in the
       // dialog change Main's tasks.
       Main.dlgGestionTache.taTabGs=Main.taTabG; ;
       Main.dlgGestionTache.taTabs=Main.taTab; ;

       Main.dlgGestionTache.setSize(new Dimension(700, 650));
       Dimension dlgSize = Main.dlgGestionTache.getSize();
       Dimension frmSize = this.getSize();
       Point loc = this.getLocation();
       Main.dlgGestionTache.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
       Main.dlgGestionTache.setTitle("Gestion des tâches");

       // Remplissage liste tâches générales
       // -----------------------------------
       DefaultListModel listModel = new DefaultListModel();
       String elementListe="";
       // Each row reads "code abreviation denomination", with a null denomination written as
       // empty, e.g. code "12" and abreviation "MAC" give "12 MAC ". The counts come from element
       // 0's nbTa.
       for (int i=0;i<Main.taTabG[0].nbTa;i++)
       {
         String sDenomination="";
         if (Main.taTabG[i].denomination!=null) sDenomination=Main.taTabG[i].denomination;
         elementListe=Main.taTabG[i].code+" "+Main.taTabG[i].abreviation+" "+sDenomination;
         listModel.addElement(elementListe);
       }
       Main.dlgGestionTache.jListTachesGenerales.setModel(listModel);

       // Remplissage liste tâches du fichier
       // ------------------------------------
       DefaultListModel listModel2 = new DefaultListModel();
       for (int i=0;i<Main.taTab[0].nbTa;i++)
       {
         String sDenomination="";
         if (Main.taTab[i].denomination!=null) sDenomination=Main.taTab[i].denomination;
         elementListe=Main.taTab[i].code+" "+Main.taTab[i].abreviation+" "+sDenomination;
         listModel2.addElement(elementListe);
       }
       Main.dlgGestionTache.jListTachesFichier.setModel(listModel2);
       Main.dlgGestionTache.show();
       // The selection saved before the dialog opened is restored afterwards.
       jListTaches.setSelectedIndex(selection);
     }
  }

public void jBtnGestionTaches_mouseClicked(MouseEvent e)
{
}

/**
 * Fills the task print preview (type 3) with code, abreviation, denomination and complement. It
 * writes "implist" in the same layout as the operations preview, then shows the preview. There is
 * no split at 55 rows.
 */
public void jBImpressionTaches_mouseClicked(MouseEvent e) {
    Application.ancienLookAndfeel();
    ImpCadreTaches dlgImpression = new ImpCadreTaches();
    dlgImpression.setSize(new Dimension(400, 580));
    Dimension dlgSize = dlgImpression.getSize();
    Dimension frmSize = this.getSize();
    Point loc = this.getLocation();
    dlgImpression.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlgImpression.setTitle("Prévisualisation impresssion tâches");
    int nbTaMax=Main.taTab[0].nbTa;
    // These fields are set through the class, so they are shared by every ImpCadreTaches instance
    // rather than held by dlgImpression.
    ImpCadreTaches.typeRecapitulatif=3;
    ImpCadreTaches.nbLignes=nbTaMax;
    for (int i=0;i<nbTaMax;i++)
    {
      String elementListe=Main.taTab[i].code+" "+Main.taTab[i].abreviation;
      try{ ImpCadreTaches.contTable[i][0]=Main.taTab[i].code; } catch (NullPointerException en){};
      try{ ImpCadreTaches.contTable[i][1]=Main.taTab[i].abreviation; } catch (NullPointerException en){};
      try{ ImpCadreTaches.contTable[i][2]=Main.taTab[i].denomination; } catch (NullPointerException en){};
      try{ ImpCadreTaches.contTable[i][3]=Main.taTab[i].complement; } catch (NullPointerException en){};

    }
    try
    {
      FileOutputStream f = new FileOutputStream(Start.javaHome + "implist");
      ObjectOutputStream o = new ObjectOutputStream(f);
      o.writeObject(String.valueOf(ImpCadreTaches.typeRecapitulatif));
      o.writeObject(ImpCadreTaches.cotraitant);
      o.writeObject(ImpCadreTaches.mois);
      o.writeObject(ImpCadreTaches.salaire);
      o.writeObject(ImpCadreTaches.annee);
      o.writeObject(String.valueOf(ImpCadreTaches.nbLignes));
      o.writeObject(ImpCadreTaches.contTable);
      String impExterne="";
      if (Main.paramGeneraux.impressionMac == true) dlgImpression.impressionExterne=true;
      if (Main.paramGeneraux.impressionMac == false) dlgImpression.impressionExterne=false;
      if (dlgImpression.impressionExterne==true) impExterne="OUI";
      if (dlgImpression.impressionExterne==false) impExterne="NON";
      o.writeObject(impExterne);
      o.close();
      f.close();
    }
    catch (IOException e2) { int erreur=1; }

    dlgImpression.show();
  }

 /**
  * Stretches the list to the panel's width less a 60-pixel margin and stops it 3 pixels above the
  * button panel, which stays right-aligned under the list. Example: panel 800 by 600, list at
  * (50,46), buttons 283 by 52 give a list of 740 by 499 and buttons at (507, 546).
  */
 public void this_componentResized(ComponentEvent e)
 {
  double largeur=this.getSize().getWidth();
  double hauteur=this.getSize().getHeight();
  double xBouton=this.jPanelBoutons.getX();
  double yBouton=this.jPanelBoutons.getY();
  double margeListe=60;
  double largeurList=largeur-margeListe;
  double hauteurList=jListTaches.getSize().getHeight();
  double xscroll=this.jScrollPane1.getX();
  double yscroll=this.jScrollPane1.getY();
  jScrollPane1.setBounds((int)xscroll,(int)yscroll,(int)largeurList,(int)(hauteur-jPanelBoutons.getHeight()-jScrollPane1.getY()-3));
  jListTaches.setBounds((int)xscroll,(int)yscroll,(int)largeurList,(int)(hauteur-jPanelBoutons.getHeight()-jScrollPane1.getY()-3));
  // This uses the scroll pane's bounds just set, so the buttons follow the new width.
  jPanelBoutons.setLocation((jScrollPane1.getX()+jScrollPane1.getWidth())-jPanelBoutons.getWidth(),(int)((hauteur-2)-jPanelBoutons.getHeight()));
  this.repaint();
  raffraichissementBoutons();
  this.revalidate();
 }
 public void raffraichissementBoutons()
 {
   jBImpressionTaches.repaint();
   jBtnGestionTaches.repaint();
 }

 /**
  * The print handlers call Application.ancienLookAndfeel before building their dialogs; this one
  * calls Application.nouveauLookAndfeel each time the panel is shown.
  */
 public void this_componentShown(ComponentEvent e)
 {
   this.revalidate();
   this.repaint();
   Application.nouveauLookAndfeel();
 }

}
