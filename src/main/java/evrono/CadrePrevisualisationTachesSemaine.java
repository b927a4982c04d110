package evrono;

import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.Printable;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.text.DecimalFormat;

import javax.imageio.ImageIO;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Fenetre de previsualisation des taches de la semaine.
 */
public class CadrePrevisualisationTachesSemaine extends JFrame implements Printable
{
  /**
   * This flag is static, so turning it on colors the tables of every open window of this class.
   */
  static boolean bPrevisionnel = false; // pour activer couleurs. Mais par defaut desactive
  // -1 si aucune operation choisie
  int iNoOperationSelectionnee = -1;
  // -1 si aucun dossier choisi
  int iNoDossierSelectionne = -1;

  DefaultTableModel model = new DefaultTableModel();
  static DecimalFormat Decimale = new DecimalFormat("0.00");

  /**
   * Any exception thrown during construction is only printed, so the window can open with its
   * layout partly built.
   */
  public CadrePrevisualisationTachesSemaine()
  {
    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
    getContentPane().setLayout(null);
    jBtnOK.setBounds(new Rectangle(257, 544, 111, 19));
    jBtnOK.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnOK.setText("Ok");
    jBtnOK.addMouseListener(new CadrePrevisualisationTachesSemaine_jBtnOK_mouseAdapter(this));
    jListMois1.setBounds(new Rectangle(8, 358, 148, 205));
    jLblAnnee.setHorizontalAlignment(SwingConstants.RIGHT);
    jLblAnnee.setText("jLblAnnee");
    jLblAnnee.setBounds(new Rectangle(99, 343, 57, 15));
    jLblTauxHoraire.setHorizontalAlignment(SwingConstants.RIGHT);
    jLblTauxHoraire.setText("jLblTauxHoraire");
    jLblTauxHoraire.setBounds(new Rectangle(59, 18, 80, 14));
    jLabelEuros.setText("€");
    jLabelEuros.setBounds(new Rectangle(149, 18, 15, 15));
    jListCotraitants.setToolTipText("Simple-click sur le "+Main.nper(4));
    jListCotraitants.setBounds(new Rectangle(8, 39, 148, 300));
    jListCotraitants.addMouseListener(new CadrePrevisualisationTachesSemaine_jListCotraitants_mouseAdapter(this));
    jScrollPane1.setBounds(new Rectangle(235, 39, 577, 496));
    jScrollPane2.setBounds(new Rectangle(160, 39, 70, 525));
    jListSemaines.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jListSemaines.setToolTipText("");
    jListSemaines.setBounds(new Rectangle(173, 8, 26, 555));
    jListSemaines.addMouseListener(new CadrePrevisualisationTachesSemaine_jListSemaines_mouseAdapter(this));
    this.addWindowListener(new CadrePrevisualisationTachesSemaine_this_windowAdapter(this));
    jBtnImpression.setBounds(new Rectangle(378, 544, 111, 19));
    jBtnImpression.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnImpression.setText("Imprimer écran");
    jBtnImpression.addMouseListener(new CadrePrevisualisationTachesSemaine_jBtnImpression_mouseAdapter(this));
    jLblType.setText("jLblType");
    jLblType.setBounds(new Rectangle(8, 19, 48, 13));
    jBtnImprimer.setBounds(new Rectangle(499, 544, 111, 19));
    jBtnImprimer.setText("Imprimer");
    jBtnImprimer.addMouseListener(new CadrePrevisualisationTachesSemaine_jBtnImprimer_mouseAdapter(this));
    this.addMouseListener(new CadrePrevisualisationTachesSemaine_this_mouseAdapter(this));
    jScrollPane3.setBounds(new Rectangle(8, 39, 149, 301));
    jLblNb.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLblNb.setHorizontalAlignment(SwingConstants.RIGHT);
    jLblNb.setText("0");
    jLblNb.setBounds(new Rectangle(768, 539, 30, 12));
    getContentPane().add(jListMois1, null);
    getContentPane().add(jScrollPane1, null);
    getContentPane().add(jScrollPane2, null);
    getContentPane().add(jLblTauxHoraire, null);
    getContentPane().add(jLblAnnee, null);
    getContentPane().add(jLabelEuros, null);
    getContentPane().add(jLblType, null);
    getContentPane().add(jBtnImpression, null);
    getContentPane().add(jBtnOK, null);
    getContentPane().add(jBtnImprimer, null);
    getContentPane().add(jScrollPane3, null);
    getContentPane().add(jLblNb, null);
    jScrollPane2.setViewportView(jListSemaines);
    jScrollPane1.setViewportView(jTable1);
    jScrollPane3.setViewportView(jListCotraitants);
    jComboBoxOperations.addActionListener(new ActionListener()
        {
          @Override
          public void actionPerformed(ActionEvent arg0)
          {
                operationChoisie(); // action lors du choix d'une operation dans le combobox
          }

        });
    jComboBoxOperations.setBounds(235, 8, 320, 20);
    this.getContentPane().add(jComboBoxOperations, null);
    jBtnExport.addActionListener(new ActionListener()
        {
          @Override
          public void actionPerformed(ActionEvent e)
          {
                export();
          }

        });
    jBtnExport.setText("Export");
    jBtnExport.setBounds(new Rectangle(568, 543, 111, 19));
    // The second setBounds replaces the first, so the button sits at x 620.
    jBtnExport.setBounds(620, 544, 111, 19);
    this.getContentPane().add(jBtnExport, null);
    jComboBoxDossiers.addActionListener(new ActionListener()
        {
          @Override
          public void actionPerformed(ActionEvent arg0)
          {
                // Choosing a dossier rebuilds the table only for the "OpDo" and "OpDoHeures"
                // views. For other types it only records the index.
                iNoDossierSelectionne = jComboBoxDossiers.getSelectedIndex();
                if (jLblType.getText().compareTo("OpDo") == 0 || jLblType.getText().compareTo("OpDoHeures") == 0)
                {
                      jListCotraitants_mouseClicked(null); // je regenere le tableau avec le nouveau dossier choisi
                }
          }

        }); // action lors du choix d'un dossier dans le combobox
    jComboBoxDossiers.setBounds(565, 8, 208, 20);
    this.getContentPane().add(jComboBoxDossiers, null);
    // construction modele selon nombre de colonnes dans tableau avant de l'utiliser
    model.addColumn(Main.nper(2)+"s");
    model.addColumn(Main.nper(3)+"s");
    model.addColumn(Main.nper(5)+"s");
    model.addColumn("Prévisio. €");
    if (Main.modeHeures)
      model.addColumn("Heures");
    else
      model.addColumn("Jours");
    model.addColumn("Montant €");
    model.addColumn("Ecart €");
    model.addColumn("% Réalisé");

    // recupere les colonnes pour alignement a droite par exemple
    TableColumnModel colmodel = jTable1.getColumnModel();
    // Columns 3 to 7 are fetched by index, so the eight addColumn calls above must run first. The
    // JTable shares this model and creates its columns as each one is added.
    TableColumn col4 = colmodel.getColumn(3);
    TableColumn col5 = colmodel.getColumn(4);
    TableColumn col6 = colmodel.getColumn(5);
    TableColumn col7 = colmodel.getColumn(6);
    TableColumn col8 = colmodel.getColumn(7);

    DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
    renderer.setHorizontalAlignment(SwingConstants.RIGHT);

    // aligne a droite les colonnes chiffrees
    col4.setCellRenderer(renderer);
    col5.setCellRenderer(renderer);
    col6.setCellRenderer(renderer);
    col7.setCellRenderer(renderer);
    col8.setCellRenderer(renderer);
    int noRow = 0;
    int i = 0;
    // All three loop bounds come from element 0 of their arrays (opTab[0].nbOperations,
    // dossiersclientB[0].nbDo, taTab[0].nbTa). That first element must exist and carry the count
    // for the whole array. The table gets one row per operation, dossier and task: 2 operations ×
    // 3 dossiers × 4 tasks give 24 rows, plus the empty row added afterwards.
    while (i < Main.opTab[0].nbOperations)
    {
        // declare a string and fill in the operation name
        String sNomOperation = Main.opTab[i].nomOperation;
        // remet a zero le nombre d'heures de cette operation
        Main.opTab[i].nbHeures = 0.0;
        int j = 0;
        while (j < Main.opTab[i].dossiersclientB[0].nbDo)
        {
              // declare a string to fill in the dossier name
              String sNomDossierClient;
              try
              {
                    sNomDossierClient = Main.opTab[i].dossiersclientB[j].nomDossier;
              }
              catch (NullPointerException npe)
              {
                    // A dossier slot with no object still produces its task rows, with an empty
                    // dossier name.
                    sNomDossierClient = "";
              }
              int l = 0;
              while (l < Main.taTab[0].nbTa)
              {
                    // declare a string and fill in the task code and abbreviation
                    String sTacheEtAbreviation = Main.taTab[l].code + " " +Main.taTab[l].abreviation;
                    model.addRow(new Object[]{});
                    jTable1.getModel().setValueAt(new String(sNomOperation), noRow, 0);
                    jTable1.getModel().setValueAt(new String(sNomDossierClient), noRow, 1);
                    jTable1.getModel().setValueAt(new String(sTacheEtAbreviation), noRow, 2);
                    l++;
                    noRow++;
              }
              j++;
        }
        i++;
    } // pour toutes les operations
    // This empty row at the end has no value in column 7, so the coloring in prepareRenderer
    // leaves it white.
    model.addRow(new Object[]{}); // cree une nouvelle ligne vide a la fin du modele

    // barre de titre et icone de la fenetre
    try
    {
      URL urlIcone;
      // The icon is resolved relative to this class's package. If it is not found, ImageIO.read
      // receives null.
      urlIcone = this.getClass().getResource("seq1.png");
      BufferedImage image = ImageIO.read(urlIcone);
      this.setIconImage(image);
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    // les dimensions des colonnes sont ajustees selon la largeur des libelles des listes pour qu'elles ne soient pas amputees
    colModel.getColumn(0).setPreferredWidth(180);
    colModel.getColumn(1).setPreferredWidth(180);
    jComboBoxOperations.setVisible(false);
    jComboBoxDossiers.setVisible(false);

  } // fin jbInit

  JButton jBtnOK = new JButton();
  JList jListMois1 = new JList();
  JLabel jLblAnnee = new JLabel();
  JLabel jLblTauxHoraire = new JLabel();
  JLabel jLabelEuros = new JLabel();
  JList jListCotraitants = new JList();
  JScrollPane jScrollPane1 = new JScrollPane();
  JComboBox jComboBoxDossiers = new JComboBox();
  JTable jTable1 = new JTable(model)
  {

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row,
        int column)
    {
      Component c = super.prepareRenderer(renderer, row, column);

      // Renderer components are reused from cell to cell, so the background is reset to white on
      // every call. Otherwise a previous cell's green or red would carry over.
      c.setBackground(Color.white);

      if ((jLblType.getText().compareTo("OpDo") == 0 || jLblType.getText().compareTo("OpDoHeures") == 0)
            && bPrevisionnel)

      {
            try
            {
                  // Column 7 is "% Réalisé". At 100 or below the row turns green, above 100 it
                  // turns red. Text that cannot be parsed counts as 0 and so shows green.
                  String sValeur = model.getValueAt(row, 7).toString();

                  // je teste si valeur non vide. par exemple le total est vide
                  if (sValeur.length() > 0)
                  {
                        double dValeur = 0;
                        try
                        {
                              dValeur = Main.texteEnDouble(sValeur);
                        }
                        catch (java.lang.NumberFormatException nfe)
                        {
                        } // je laisse a zero s'il n'y a rien dedans

                      // je modifie seulement les lignes, pas les totaux
                        if (dValeur <= 100)
                        {
                          c.setBackground(Color.green);
                        }
                        if (dValeur > 100)
                        {
                          c.setBackground(Color.red);
                        }
                  }
                  else // c'est une derniere ligne de total ou autre ligne sans valeur possible
                  {
                        c.setBackground(Color.white);
                  }
            }
            catch (NullPointerException npe)
            {
                  // cellule vide : couleur inchangee
            }
      }
            return c;
    }
  };

  JScrollPane jScrollPane2 = new JScrollPane();
  JList jListSemaines = new JList();
  JButton jBtnImpression = new JButton();
  JLabel jLblType = new JLabel();
  JButton jBtnImprimer = new JButton();
  JScrollPane jScrollPane3 = new JScrollPane();
  TableColumnModel colModel = jTable1.getColumnModel();
  JLabel jLblNb = new JLabel();
  JComboBox jComboBoxOperations = new JComboBox();
  JButton jBtnExport = new JButton();
  public void jBtnOK_mouseClicked(MouseEvent e)
  {
    this.dispose();
  }

  // je demande ou enregistrer le fichier csv, le remplis puis l'ouvre
  public void export()
  {
    String sLigne;
    int ligne;
    int colonne;
    JFileChooser jFileChooser2 = new JFileChooser();
    jFileChooser2.setFileFilter(new javax.swing.filechooser.FileFilter()
        {
          @Override
          public boolean accept(File f)
          {
                String nomF = f.getName().toLowerCase();
                if (nomF.endsWith(".csv") || f.isDirectory())
                      return true;
                return false;
          }

          @Override
          public String getDescription()
          {
                return "fichiers export csv";
          }

        }); // limite la saisie aux csv

    //-----------------------------------------
    // fixe le repertoire par defaut pour la sauvegarde
    File dir = new File(".");
    String nomF = Start.javaUserPath;
    // The last character of javaUserPath is dropped, so the path must end with a separator. For
    // example "data/" becomes "data".
    nomF = nomF.substring(0, nomF.length() - 1); // on coupe le / du nom de repertoire
    File f2 = new File(nomF);
    jFileChooser2.setCurrentDirectory(f2);
    //-----------------------------------------
    if (jFileChooser2.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
    {
      String nomFichier = jFileChooser2.getSelectedFile().getName(); // juste le nom du fichier. oubliera le chemin d'acces.
      String dir2 = jFileChooser2.getSelectedFile().getPath();
      String nf2 = dir2;
      int l = nf2.length();
      // je verifie si ai deja mis l'extension
      if (l > 4)
      {
            int l2 = l - 4;
            String extension = nf2.substring(l2);
            if (extension.compareTo(".csv") != 0)
                  nf2 += ".csv";
      } // fin si avais deja une 4 lettres
      // l was measured before any extension was added, so this compares the length the user typed.
      if (l > 2) // nom de fichier normal
      {

        sLigne = "";

        try
        {
              FileWriter fileWriter = new FileWriter(nf2);
              BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
              // Note that write() does not automatically
              // append a newline character.
              int iNbLignes = model.getRowCount();
              int iNbColonnes = model.getColumnCount();
              // ecrit entete
              for (colonne = 0; colonne < iNbColonnes; ++colonne)
              {
                    // The header line takes the table's column titles, joined by ';' with a
                    // trailing ';' after each cell, the same way as the data lines below.
                    String sValeur = jTable1.getColumnModel().getColumn(colonne).getHeaderValue().
                          toString();
                    sLigne = sLigne + sValeur + ";";
              } // fin pour toutes les cellules d'une ligne
              bufferedWriter.write(sLigne);
              bufferedWriter.newLine();
              for (ligne = 0; ligne < iNbLignes; ++ligne)
              {
                    sLigne = "";
                    for (colonne = 0; colonne < iNbColonnes; ++colonne)
                    {
                          String sContenuCellule = "";
                          try
                          {
                                // A cell never filled holds null and is written as an empty field.
                                sContenuCellule = model.getValueAt(ligne, colonne).toString();
                          }
                          catch (NullPointerException npe)
                          {
                                sContenuCellule = "";
                          }
                          sLigne = sLigne + sContenuCellule + ";";
                    } // fin pour toutes les cellules d'une ligne
                    bufferedWriter.write(sLigne);
                    bufferedWriter.newLine();
              } // fin pour toutes les lignes
              // The writer is closed before the file is opened, so the content is flushed to disk
              // when the viewer reads it.
              bufferedWriter.close(); // ferme le fichier
              // message si fichier deja ouvert. mais le fichier est bien cree
              // ouvre le fichier si type compatible
              if (Desktop.isDesktopSupported())
              {
                    try
                    {
                          File myFile = new File(nf2);
                          Desktop.getDesktop().open(myFile);
                          return;
                    }
                    catch (IOException e)
                    {
                          // affiche un message d'erreur
                          JOptionPane.showMessageDialog(null,
                                  "Attention, le fichier est déjà ouvert ! Veuillez le fermer pour pouvoir créer un nouveau fichier");
                          return;
                    }
              }// FIN SI ON PEUT OUVRIR LE FICHIER
              else // je ne peux pas ouvrir le fichier
              {
                    return;
              }

        }
        catch (IOException ex)
        {
              // je peux rien faire de plus
              return;

        }
      } // fin si un nom de fichier saisi
    } // fin si bouton choosesavedialogue
  } // fin method

  /**
   * operationChoisie : regenere le tableau et charge les dossiers de l'operation choisie
   */
  public void operationChoisie()
  {
    iNoOperationSelectionnee = jComboBoxOperations.getSelectedIndex();

    // The table refresh and the dossier reload happen only for the "OpDo" and "OpDoHeures" views.
    // The dossier choice is reset to -1 because the new operation has its own dossier list.
    if (jLblType.getText().compareTo("OpDo") == 0 || jLblType.getText().compareTo("OpDoHeures") == 0)
    {
      iNoDossierSelectionne = -1;
      // Passing null rebuilds the table without touching the hourly rate of the selected
      // co-contractor.
      jListCotraitants_mouseClicked(null); // pour rafraichir le tableau


      iNoOperationSelectionnee = jComboBoxOperations.getSelectedIndex();
      for (int iTempo = 0; iTempo < 2000; iTempo++) { ; }
      // le type est dans jLblType
      String sType = jLblType.getText();
      if (sType.compareTo("OpTa") == 0)
        remplitTableOpTa();

       // on affiche les dossiers de l'operation dans le combobox
       int numOperationNo = jComboBoxOperations.getSelectedIndex();
       DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
       DefaultComboBoxModel ComboBoxCheckModel = new DefaultComboBoxModel();
       int i = 0;
       // The dossier count comes from element 0 of the chosen operation's dossier array, as it
       // does in jbInit.
       int nbOpMax = Main.opTab[numOperationNo].dossiersclientB[0].nbDo;
       while (i < nbOpMax)
       {
             ComboBoxModel.addElement(Main.opTab[numOperationNo].dossiersclientB[i].
                   abreviationDossier + " - " +
                   Main.opTab[numOperationNo].dossiersclientB[i].nomDossier);
             CheckableItem cti = new CheckableItem(Main.opTab[numOperationNo].dossiersclientB[i].
                   abreviationDossier + " - " +
                   Main.opTab[numOperationNo].dossiersclientB[i].nomDossier, false);
             ComboBoxCheckModel.addElement(cti);
             i++;
       }
       // No item is preselected, so no dossier counts as chosen until the user picks one.
       ComboBoxModel.setSelectedItem(null);
       jComboBoxDossiers.setModel(ComboBoxModel);
       jComboBoxDossiers.setEditable(false);

       ComboBoxCheckModel.setSelectedItem(null);
   }
  } // fin operationChoisie

  public void jListCotraitants_mouseClicked(MouseEvent e)
  {
    // A null event marks a programmatic refresh. In that case the selected co-contractor's rate is
    // not read.
    if (e != null)
    {
    // affiche le taux horaire du cotraitant choisi
    int numCotraitant = jListCotraitants.getSelectedIndex();
    // This line requires a selected co-contractor, since getSelectedIndex returns -1 when none is
    // selected.
    double salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
    jLblTauxHoraire.setText(String.valueOf(salaireHoraire));
    jLabelEuros.setVisible(true);
  }

    // remplit la liste des mois
  {
    // The month list is rebuilt with a new model on every refresh.
    DefaultListModel listModel2 = new DefaultListModel();
    listModel2.addElement("JANVIER");
    listModel2.addElement("FEVRIER");
    listModel2.addElement("MARS");
    listModel2.addElement("AVRIL");
    listModel2.addElement("MAI");
    listModel2.addElement("JUIN");
    listModel2.addElement("JUILLET");
    listModel2.addElement("AOUT");
    listModel2.addElement("SEPTEMBRE");
    listModel2.addElement("OCTOBRE");
    listModel2.addElement("NOVEMBRE");
    listModel2.addElement("DECEMBRE");
    jListMois1.setModel(listModel2);
  }


    // supprime les lignes deja existantes
    // j'efface les lignes affichees.Je suis oblige d'executer plusieurs fois la commande car les rows sont decales.
    String s = "";
    int i = 0;
    boolean flag = false;
    // Row 0 is removed again and again because i stays at 0 inside the inner loop. The outer loop
    // stops after a pass that finds no rows, so the model is always empty before refilling.
    while (!flag)
    {
      i = 0;
      flag = true;
      while (i < jTable1.getModel().getRowCount())
      {
        model.removeRow(i);
        flag = false;
      }
      i++;
    }


    // rend la liste des semaines selectionnable
    {
      // Weeks become selectable only once a table has been built.
      jListSemaines.setEnabled(true);
    }


    // The text of jLblType chooses which fill method runs. A text that matches none of these four
    // leaves the table empty.
    String sType = jLblType.getText();
        if (sType.compareTo("Taches") == 0)
      remplitTableTaches();  // tableau detail des heures
        if (sType.compareTo("OpTa") == 0)
          remplitTableOpTa();  // tableau detail des heures
        if (sType.compareTo("OpDo") == 0)
          remplitTableOpDo();  // tableau detail des heures
        if (sType.compareTo("OpDoHeures") == 0)
          remplitTableOpDoHeures();  // tableau detail des heures


        // affiche le nombre de lignes du tableau
    jLblNb.setText(String.valueOf(jTable1.getRowCount()));
  }

 }
