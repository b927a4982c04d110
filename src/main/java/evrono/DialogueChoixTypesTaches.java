/*
 * Shows a modal, fixed-size dialog with three buttons that choose a task set numbered 1, 2 or 3.
 * Each button's action listener stores that number in Application.typePlanning, runs
 * creeFichierTaches with it, then hides and disposes the dialog. creeFichierTaches deletes any
 * file named taches under Start.javaHome and rebuilds the shared task tables Main.taTab and
 * Main.taTabG from a hard-coded list. It then refreshes the list model of Main.pan2.jListTaches
 * and serializes the chosen type into the file typeTaches. Mouse adapters forward button clicks to
 * handlers that do nothing.
 */
package evrono;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DialogueChoixTypesTaches extends JDialog {
  JPanel panel1 = new JPanel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JButton jBtnChantier = new JButton();
  JButton jBtnArchitecture = new JButton();
  JButton jBtnAutre = new JButton();
  public DialogueChoixTypesTaches(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      // Closing the window from its frame disposes it without running any button action, so
      // Application.typePlanning and the task tables stay as they were.
      this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  public DialogueChoixTypesTaches() {
    this(new Frame(), "Choix du type de tâches", false);
  }

  private void jbInit() throws Exception {
    // Both the panel and the content pane have no layout manager, so every component is placed
    // only by its setBounds rectangle; a component added without bounds has zero size and does not
    // appear.
    panel1.setLayout(null);
    this.getContentPane().setLayout(null);
    jLabel3.setText("(Vous pourrez en changer par la suite)");
    jLabel3.setBounds(new Rectangle(26, 36, 400, 15));
    jBtnChantier.addActionListener(new ActionListener()
        {

          public void actionPerformed(ActionEvent e)
          {chantier();
          }
        }


);
    jBtnChantier.setBounds(new Rectangle(26, 72, 417, 20));

    jBtnChantier.setFont(new Font("Times New Roman", 0, 11));
    jBtnChantier.setActionCommand("Tâches de Chantier (Terrassement, Gros oeuvre, ...) ");
    jBtnChantier.setText("Tâches de Chantier (Terrassement, Gros oeuvre, ...) ");
    jBtnChantier.addMouseListener(new DialogueChoixTypesTaches_jBtnChantier_mouseAdapter(this));
    jBtnArchitecture.addActionListener(new ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {architecture();
      }
    }


  );
    jBtnArchitecture.setBounds(new Rectangle(26, 109, 417, 20));

    jBtnArchitecture.setFont(new Font("Times New Roman", 0, 11));
    jBtnArchitecture.setText("Tâches d'Architecture (Esquisse, APS, APD, ...)");
    jBtnArchitecture.addMouseListener(new DialogueChoixTypesTaches_jBtnArchitecture_mouseAdapter(this));
    jBtnAutre.addActionListener(new ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {autre();
      }
    }


  );
    jBtnAutre.setBounds(new Rectangle(26, 148, 417, 20));

    jBtnAutre.setFont(new Font("Times New Roman", 0, 11));
    jBtnAutre.setText("Toutes autres tâches pour toute Profession");
    jBtnAutre.addMouseListener(new DialogueChoixTypesTaches_jBtnAutre_mouseAdapter(this));
    // Forces modality whatever the constructor received, so even the no-argument constructor,
    // which passes false, yields a modal dialog that blocks the caller of setVisible(true) until
    // the dialog is hidden.
    this.setModal(true);
    this.setResizable(false);
    this.getContentPane().add(panel1, null);
    jLabel2.setText("Choisissez le type de tâches que vous souhaitez utiliser :");
    jLabel2.setBounds(new Rectangle(26, 18, 400, 15));
    panel1.add(jLabel2, null);
    panel1.add(jLabel3, null);
    panel1.add(jBtnArchitecture, null);
    panel1.add(jBtnChantier, null);
    panel1.add(jBtnAutre, null);
    panel1.setBounds(new Rectangle( -2, 0, 490, 207));
  }

  /**
   * Type 1, 2 or 3 selects a hard-coded list; any other value leaves nbTaches at -1, so the loop
   * does not run and both tables and the on-screen list end up empty. The type written at the end
   * comes from Application.typePlanning, not from the argument, so callers set that field first.
   */
  public void creeFichierTaches(int type)
  {int i;
    int n;
    int nbTaches = -1;
    String sCode;
    tache taProvisoire;
    tache taProvisoire2;
    int nbTaMax = -1;
    String s = "";

    File fichierj = new File(Start.javaHome + "taches");

    // Removes the previous task file, if present, before the tables are rebuilt; nothing in this
    // method writes it back.
    if (fichierj.exists())
    {fichierj.delete();
    }

    // Resets the counts, which are read and written through element 0 of each table, so the first
    // generated task is stored at index 0.
    Main.taTab[0].nbTa = 0;
    Main.taTabG[0].nbTa = 0;
    // Both arrays have 100 slots, so a list may not exceed 100 entries; for types 1 and 3
    // sTachesDenomination stays all null, giving each task a null denomination.
    String[] sTaches = new String[100];
    String[] sTachesDenomination = new String[100];
    switch(type)
    {case 1:
    sTaches[0] = "VRD";
    sTaches[1] = "Terrassement";
    sTaches[2] = "Fondation";
    sTaches[3] = "Gros Oeuvre";
    sTaches[4] = "Démolition";
    sTaches[5] = "Charpente Couverture";
    sTaches[6] = "Etancheité";
    sTaches[7] = "Menuiseries extérieures";
    sTaches[8] = "Serrurerie";
    sTaches[9] = "Menuiseries intérieures";
    sTaches[10] = "Platrerie";
    sTaches[11] = "Carrelage";
    sTaches[12] = "Peinture";
    sTaches[13] = "Sols souples";
    sTaches[14] = "Electricité";
    sTaches[15] = "Plomberie";
    sTaches[16] = "Chauffage";
    sTaches[17] = "VMC";
    sTaches[18] = "Ascenseur";
    sTaches[19] = "Espaces verts";
    sTaches[20] = "Assainissement";
    sTaches[21] = "Voirie";
    sTaches[22] = "Levée de réserve";
    nbTaches = 23;

    break;
    case 2:
    sTaches[0] = "ST SG";
    sTachesDenomination[0] = "Compta";
    sTaches[1] = "ST AFF";
    sTachesDenomination[1] = "<1/2 H sur dossiers";
    sTaches[2] = "ST DEV";
    sTachesDenomination[2] = "Prospection";
    sTaches[3] = "DIV";
    sTachesDenomination[3] = "Autres Tx Facturés";
    sTaches[4] = "DEV";
    sTachesDenomination[4] = "Rel.com. affectée";
    sTaches[5] = "EP";
    sTachesDenomination[5] = "Etudes préliminaires";
    sTaches[6] = "APS";
    sTachesDenomination[6] = "Avant-Projets Sommaires";
    sTaches[7] = "APD";
    sTachesDenomination[7] = "Avant projet Détaillé";
    sTaches[8] = "STD";
    sTachesDenomination[8] = "SpécTech Détaillées";
    sTaches[9] = "PEO";
    sTachesDenomination[9] = "Plan d'Execution";
    sTaches[10] = "AMT";
    sTachesDenomination[10] = "Ass Marchés Tx";
    sTaches[11] = "CGT";
    sTachesDenomination[11] = "Contôle GI des Tx";
    sTaches[12] = "DOE";
    sTachesDenomination[12] = "Dossier Ouv. Executés";
    sTaches[13] = "PRE";
    sTachesDenomination[13] = "Etudes préliminaires";
    sTaches[14] = "DPC";
    sTachesDenomination[14] = "Demande Permis de Construire";
    sTaches[15] = "PCG";
    sTachesDenomination[15] = "Projet Conception Générale";
    sTaches[16] = "DCE";
    sTachesDenomination[16] = "Dossier Consultation Entrepreneurs";
    sTaches[17] = "MDT";
    sTachesDenomination[17] = "Mise au point Marchés Travaux";
    sTaches[18] = "VISA";
    sTachesDenomination[18] = "Visa des Etudes d'Exécution";
    sTaches[19] = "DET";
    sTachesDenomination[19] = "Direction Exécution Travaux";
    sTaches[20] = "AOR";
    sTachesDenomination[20] = "Assistance Opérations Réception";
    sTaches[21] = "ESQ";
    sTachesDenomination[21] = "Esquisse";
    sTaches[22] = "DIAG";
    sTachesDenomination[22] = "Diagnostic";
    sTaches[23] = "PRO";
    sTachesDenomination[23] = "Projet";
    sTaches[24] = "EXE";
    sTachesDenomination[24] = "Etude d'Execution";
    sTaches[25] = "ACT";
    sTachesDenomination[25] = "Assistance Contrats de Travaux";
    sTaches[26] = "OPC";
    sTachesDenomination[26] = "Ordonnancement Pilotage Coordination";
    sTaches[27] = "OAD";
    sTachesDenomination[27] = "Ouverture Administrative du Dossier";
    sTaches[28] = "REL";
    sTachesDenomination[28] = "Relevé des Existants";
    sTaches[29] = "DPD";
    sTachesDenomination[29] = "Demande de Permis de Démolir";
    sTaches[30] = "DQO";
    sTachesDenomination[30] = "Dossier Quantitatif des Ouvrages";
    sTaches[31] = "SYN";
    sTachesDenomination[31] = "Etude de synthèse";
    nbTaches = 32;
    break;

    case 3:
    sTaches[0] = "Tache 1";
    sTaches[1] = "Tache 2";
    sTaches[2] = "Tache 3";
    nbTaches = 3;
    break;

    default:
    break;
  }
  // Builds two distinct tache objects with identical fields per entry, so the two tables never
  // share an instance created here and changing one leaves the other alone.
  for (i = 0; i < nbTaches; i++)
  {taProvisoire = new tache();
    sCode = "";
    // Pads the one-based code to two digits: i = 0 gives 01, i = 8 gives 09, and i = 9 gives 10
    // with no padding.
    if (i < 9)
    {sCode = "0";
  }

  sCode += (String.valueOf(i + 1));
  taProvisoire.code = sCode;
  taProvisoire.abreviation = sTaches[i];
  taProvisoire.denomination = sTachesDenomination[i];
  taProvisoire2 = new tache();
  taProvisoire2.code = sCode;
  taProvisoire2.abreviation = sTaches[i];
  taProvisoire2.denomination = sTachesDenomination[i];
  // Appends at the current count, then stores count plus one back through element 0; that element
  // is re-read after the store, so once index 0 is written the count is set on the new task.
  n = Main.taTab[0].nbTa;
  Main.taTab[n] = taProvisoire;
  Main.taTab[0].nbTa = n + 1;
  n = Main.taTabG[0].nbTa;
  Main.taTabG[n] = taProvisoire2;
  Main.taTabG[0].nbTa = n + 1;
}


// Each row is the code and abbreviation joined by a space, for example 01 VRD for the first type 1
// task; the new model replaces the one in Main.pan2.jListTaches.
nbTaMax = Main.taTab[0].nbTa;
i = 0;
DefaultListModel listModel = new DefaultListModel();
String sDenomination = "";
for (; i < nbTaMax; ++i)
{s = Main.taTab[i].code + " " + Main.taTab[i].abreviation;
 listModel.addElement(s);
}
Main.pan2.jListTaches.setModel(listModel);

// Serializes the type as a String object, for example 2, so a reader gets text from readObject; an
// IOException is swallowed and the method returns without notice.
try
{FileOutputStream f = new FileOutputStream(Start.javaHome + "typeTaches");
 ObjectOutputStream o = new ObjectOutputStream(f);
   o.writeObject(String.valueOf(Application.typePlanning));
   o.close();
   f.close();
 }
 catch (IOException e3)
 {
 }
}

/**
 * Order matters: typePlanning is set before creeFichierTaches because that method writes this
 * field to typeTaches; the dialog is then hidden and released.
 */
public void chantier() {//Tâches de Chantier (Terrassement, Gros oeuvre, ...)
 Application.typePlanning = 1;
 creeFichierTaches(1);
 this.setVisible(false);
 this.dispose();
 dispose();
}

/**
 * Reached only through the mouse adapter; the button's work is done by its action listener.
 */
public void jBtnChantier_mouseClicked(MouseEvent e) {

}

/**
 * Same sequence as chantier with type 2, the only list whose entries also carry a denomination.
 */
public void architecture() {//Tâches d'Architecture (Esquisse, APS, APD, ...)
 Application.typePlanning = 2;
 creeFichierTaches(2);
 this.setVisible(false);
 this.dispose();
 dispose();
}

public void jBtnArchitecture_mouseClicked(MouseEvent e) {

}

/**
 * Same sequence with type 3, a three-entry list coded 01 to 03.
 */
public void autre() {//Toutes autres tâches pour toute Profession
 Application.typePlanning = 3;
 creeFichierTaches(3);
 this.setVisible(false);
 this.dispose();
 dispose();
}

public void jBtnAutre_mouseClicked(MouseEvent e) {

}
}
