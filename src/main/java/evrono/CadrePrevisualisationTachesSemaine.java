/*
 * Builds, in a Swing frame, an eight-column table of hours and amounts per operation, case file
 * and task. The figures are recomputed from Main's static operation, task and co-contractor tables
 * and from the daily assignments returned by Main.lectureJourneeAffectation. The text of jLblType
 * picks which remplitTable* method a list or combo click runs. Each one empties the shared model,
 * lays out rows with client, unproductive and global totals, walks the calendar day by day,
 * accumulates into scratch arrays kept on the Main objects, writes figures into the rows and
 * prunes them. The model can be exported as CSV or printed in two ways.
 */
package evrono;

import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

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
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

//****************************************************************************
//*        CLASSE DE GESTION DU CADRE DE PREVISUALISATION DES TACHES         *
//****************************************************************************
/**
 * Fenetre de previsualisation des taches de la semaine.
 *
 * Swing window that builds a one-week report of hours and amounts per operation, case file and
 * task for one selected co-contractor. The rows on screen are laid out first and the figures are
 * written into columns 3 and 4 afterwards.
 *
 * Preview window for the tasks of a week or of the whole period, built from Main's static tables.
 * It can also be printed, since it implements Printable.
 */
public class CadrePrevisualisationTachesSemaine extends JFrame implements Printable
{
  /**
   * Static, so every instance of this frame shares one value. The table renderer reads it together
   * with the type label to decide whether rows get a green or red background from their percentage
   * column.
   */
  static boolean bPrevisionnel = false; // pour activer couleurs. Mais par defaut desactive
  // -1 si aucune operation choisie
  int iNoOperationSelectionnee = -1;
  // -1 si aucun dossier choisi
  int iNoDossierSelectionne = -1;

  /**
   * Single data model behind jTable1 and every fill method. Its columns are added in jbInit before
   * any row: 0 operation, 1 case file, 2 task, 3 forecast, 4 hours or days, 5 amount, 6 gap, 7
   * percentage done. The two OpDo views use all eight. The other fill methods put hours in column
   * 3 and amounts in column 4, and leave columns 5 to 7 null.
   */
  DefaultTableModel model = new DefaultTableModel();
  /**
   * Two-decimal pattern used for every figure in the OpDo views: 7.5 prints as 7.50 and 3 as 3.00,
   * with the decimal separator of the default locale, so a French locale gives 7,50. Being static,
   * one formatter serves all instances.
   */
  static DecimalFormat Decimale = new DecimalFormat("0.00");

  /**
   * Delegates all layout to jbInit. An exception there is only printed, so the frame can still be
   * shown with whatever was built before the failure.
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

  /**
   * Places every component by absolute bounds, wires the listeners, defines the table columns and
   * their right alignment, pre-fills one row per operation, case file and task without figures,
   * then sets the window icon. Must run before any fill method, since they all write into the
   * eight columns created here.
   */
  private void jbInit() throws Exception
  {
    // With a null layout nothing sizes components automatically, so each component added below
    // needs its own setBounds; one left without bounds keeps a zero size and does not show.
    getContentPane().setLayout(null);
    jBtnOK.setBounds(new Rectangle(257, 544, 111, 19));
    jBtnOK.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnOK.setText("Ok");
    jBtnOK.addMouseListener(new CadrePrevisualisationTachesSemaine_jBtnOK_mouseAdapter(this));
    // Month list placed under the co-contractor list. this_windowActivated hides it again, and the
    // fill methods only read its selected index, which is lost each time
    // jListCotraitants_mouseClicked installs a new month model.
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
    // The scroll pane gets the table's area; the table itself is attached as the pane's view
    // further down, so it scrolls inside these bounds.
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
    // The lists and the table become scroll-pane views only after the panes are added. The
    // viewports then size and place them, so the bounds given earlier to jListSemaines and
    // jListCotraitants do not limit what is shown.
    jScrollPane2.setViewportView(jListSemaines);
    jScrollPane1.setViewportView(jTable1);
    jScrollPane3.setViewportView(jListCotraitants);
    // Any action event on the operation combo, including one raised by a programmatic selection,
    // reruns operationChoisie, which rebuilds the table and refills the case-file combo.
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
    // The export runs on the event thread, so the save dialog and the file writing block the
    // window until they finish.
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
    // Only this second setBounds takes effect; it puts Export just after Imprimer on the bottom
    // button row.
    jBtnExport.setBounds(620, 544, 111, 19);
    this.getContentPane().add(jBtnExport, null);
    jComboBoxDossiers.addActionListener(new ActionListener()
        {
          @Override
          public void actionPerformed(ActionEvent arg0)
          {
                // getSelectedIndex yields -1 when the combo has no selection. The two OpDo fill
                // methods read -1 as every case file of the chosen operation, and any other value
                // as the one case file at that position.
                iNoDossierSelectionne = jComboBoxDossiers.getSelectedIndex();
                // Only the OpDo and OpDoHeures views filter by case file, so in the other views a
                // change here is stored but triggers no rebuild.
                if (jLblType.getText().compareTo("OpDo") == 0 || jLblType.getText().compareTo("OpDoHeures") == 0)
                {
                      // A null event makes jListCotraitants_mouseClicked skip the hourly-rate
                      // display and go straight to emptying and refilling the table with the new
                      // filter.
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
    // The title of column 4 follows Main.modeHeures, read once when the frame is built. The values
    // written under it are produced the same way in both modes by the fill methods of this class.
    if (Main.modeHeures)
      model.addColumn("Heures");
    else
      model.addColumn("Jours");
    model.addColumn("Montant €");
    model.addColumn("Ecart €");
    model.addColumn("% Réalisé");

    // recupere les colonnes pour alignement a droite par exemple
    TableColumnModel colmodel = jTable1.getColumnModel();
    // Indexes 3 to 7 exist only because eight columns were added just above; with fewer columns
    // getColumn would throw and the frame would be left half built.
    TableColumn col4 = colmodel.getColumn(3);
    TableColumn col5 = colmodel.getColumn(4);
    TableColumn col6 = colmodel.getColumn(5);
    TableColumn col7 = colmodel.getColumn(6);
    TableColumn col8 = colmodel.getColumn(7);

    // One right-aligned renderer instance is shared by the five numeric columns. jTable1's
    // prepareRenderer override then sets the background of whatever component it returns.
    DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
    renderer.setHorizontalAlignment(SwingConstants.RIGHT);

    // aligne a droite les colonnes chiffrees
    col4.setCellRenderer(renderer);
    col5.setCellRenderer(renderer);
    col6.setCellRenderer(renderer);
    col7.setCellRenderer(renderer);
    col8.setCellRenderer(renderer);
    // noRow is always the index of the row just appended, so each setValueAt lands in it. It grows
    // by one for every operation, case file and task combination.
    int noRow = 0;
    int i = 0;
    // The operation count is read from the first entry of Main.opTab and taken as valid for the
    // whole array. The case-file count dossiersclientB[0].nbDo and the task count taTab[0].nbTa
    // are read the same way below, so each of these arrays needs at least one entry.
    while (i < Main.opTab[0].nbOperations)
    {
        // declare a string and fill in the operation name
        String sNomOperation = Main.opTab[i].nomOperation;
        // remet a zero le nombre d'heures de cette operation
        Main.opTab[i].nbHeures = 0.0;
        int j = 0;
        // The rows form the full product of operations, case files and tasks. Two operations with
        // three case files each and four tasks give 24 rows, followed by one empty row.
        while (j < Main.opTab[i].dossiersclientB[0].nbDo)
        {
              // declare a string to fill in the dossier name
              String sNomDossierClient;
              // A null case-file entry inside the announced count yields an empty case-file name
              // instead of stopping the layout.
              try
              {
                    sNomDossierClient = Main.opTab[i].dossiersclientB[j].nomDossier;
              }
              catch (NullPointerException npe)
              {
                    sNomDossierClient = "";
              }
              int l = 0;
              while (l < Main.taTab[0].nbTa)
              {
                    // declare a string and fill in the task code and abbreviation
                    String sTacheEtAbreviation = Main.taTab[l].code + " " +Main.taTab[l].abreviation;
                    // addRow with an empty array creates a row of nulls as wide as the model. The
                    // three setValueAt calls then fill the text columns, and columns 3 to 7 stay
                    // null.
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
    model.addRow(new Object[]{}); // cree une nouvelle ligne vide a la fin du modele

    // barre de titre et icone de la fenetre
    try
    {
      URL urlIcone;
      // The icon is resolved relative to this class's package. A read failure is only printed, and
      // the platform's default icon stays.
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
    // Both filter combos start hidden.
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
  /**
   * Declared after model on purpose: field initialisers run in textual order, so the JTable
   * receives the already-built model. The anonymous subclass adjusts each cell's colour as it is
   * painted.
   */
  JTable jTable1 = new JTable(model)
  {

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row,
        int column)
    {
      // Every cell, selected or not, is first set to white. This replaces the selection highlight
      // colour, so only the colouring below varies from row to row.
      Component c = super.prepareRenderer(renderer, row, column);

      c.setBackground(Color.white);

      // Colouring applies only in the OpDo and OpDoHeures views, and only while bPrevisionnel is
      // set; every other view keeps white cells.
      if ((jLblType.getText().compareTo("OpDo") == 0 || jLblType.getText().compareTo("OpDoHeures") == 0)
            && bPrevisionnel)

      {
            try
            {
                  // Reads column 7, the percentage done, of the row being painted, so every cell
                  // of a row takes the same colour. A row never given that column holds null;
                  // toString then throws and the catch below keeps the white set above.
                  String sValeur = model.getValueAt(row, 7).toString();

                  // je teste si valeur non vide. par exemple le total est vide
                  if (sValeur.length() > 0)
                  {
                        // Starts at 0, so a text Main.texteEnDouble cannot parse falls into the
                        // green branch below.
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
                          // Example: a percentage of 80 paints the row green and one of 112.5
                          // paints it red. Exactly 100 still counts as green.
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
  /**
   * Initialised after jTable1, so the table already exists when its column model is fetched.
   */
  TableColumnModel colModel = jTable1.getColumnModel();
  JLabel jLblNb = new JLabel();
  JComboBox jComboBoxOperations = new JComboBox();
  JButton jBtnExport = new JButton();
  public void jBtnOK_mouseClicked(MouseEvent e)
  {
    // Closes only this frame. The shared Main tables keep whatever the last fill method wrote into
    // them.
    this.dispose();
  }

  // je demande ou enregistrer le fichier csv, le remplis puis l'ouvre
  public void export()
  {
    String sLigne;
    int ligne;
    int colonne;
    // The filter accepts directories and names ending in .csv in any letter case. Directories must
    // pass, or the user could not browse into folders.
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
    // Start.javaUserPath is taken to end with one separator character. Dropping that last
    // character gives the folder the dialog opens in.
    String nomF = Start.javaUserPath;
    nomF = nomF.substring(0, nomF.length() - 1); // on coupe le / du nom de repertoire
    File f2 = new File(nomF);
    jFileChooser2.setCurrentDirectory(f2);
    //-----------------------------------------
    if (jFileChooser2.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
    {
      String nomFichier = jFileChooser2.getSelectedFile().getName(); // juste le nom du fichier. oubliera le chemin d'acces.
      // The full chosen path, not just the name, is what gets written. Cancelling the dialog skips
      // the whole export without any message.
      String dir2 = jFileChooser2.getSelectedFile().getPath();
      String nf2 = dir2;
      int l = nf2.length();
      // je verifie si ai deja mis l'extension
      if (l > 4)
      {
            // Compares the last four characters with .csv, case-sensitively. A path ending in
            // rapport becomes rapport.csv, one ending in rapport.csv is kept, and one ending in
            // rapport.CSV gets .csv appended after it.
            int l2 = l - 4;
            String extension = nf2.substring(l2);
            if (extension.compareTo(".csv") != 0)
                  nf2 += ".csv";
      } // fin si avais deja une 4 lettres
      // The length test uses the path as chosen, before any extension was added.
      if (l > 2) // nom de fichier normal
      {

        sLigne = "";

        try
        {
              // FileWriter replaces any existing file of that name and encodes the accented labels
              // with the platform's default character set.
              FileWriter fileWriter = new FileWriter(nf2);
              BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
              // Note that write() does not automatically
              // append a newline character.
              int iNbLignes = model.getRowCount();
              // The row and column counts come from the data model. The header loop below takes
              // titles from the table's column model at the same indexes, so the renamed titles
              // set by remplitTableOpDoHeures appear in the file.
              int iNbColonnes = model.getColumnCount();
              // ecrit entete
              for (colonne = 0; colonne < iNbColonnes; ++colonne)
              {
                    String sValeur = jTable1.getColumnModel().getColumn(colonne).getHeaderValue().
                          toString();
                    // Each value is followed by a semicolon, so every line, header included, ends
                    // with one. Values are written exactly as they are, without quotes.
                    sLigne = sLigne + sValeur + ";";
              } // fin pour toutes les cellules d'une ligne
              bufferedWriter.write(sLigne);
              bufferedWriter.newLine();
              // One line per model row, in model order, including the subtotal, heading and global
              // total rows the fill method kept.
              for (ligne = 0; ligne < iNbLignes; ++ligne)
              {
                    sLigne = "";
                    for (colonne = 0; colonne < iNbColonnes; ++colonne)
                    {
                          String sContenuCellule = "";
                          try
                          {
                                // Cells never filled hold null. The catch turns them into empty
                                // fields, so every line keeps the same number of separators.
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
              // Closing before the desktop launch flushes the buffer, so the application that
              // opens the file sees every line.
              bufferedWriter.close(); // ferme le fichier
              // message si fichier deja ouvert. mais le fichier est bien cree
              // ouvre le fichier si type compatible
              if (Desktop.isDesktopSupported())
              {
                    try
                    {
                          File myFile = new File(nf2);
                          // Opens the file with the application the system associates with it. Any
                          // IOException from this launch is reported with the already-open message
                          // below, whatever its real cause.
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
    // Stores the chosen operation for the OpDo filters; the value is -1 when the combo has no
    // selection.
    iNoOperationSelectionnee = jComboBoxOperations.getSelectedIndex();

    // The other views do not filter by operation, so a change of operation there is stored but
    // changes nothing on screen.
    if (jLblType.getText().compareTo("OpDo") == 0 || jLblType.getText().compareTo("OpDoHeures") == 0)
    {
      // A new operation resets the case-file filter to all before the rebuild, since the previous
      // case-file index referred to another operation's list.
      iNoDossierSelectionne = -1;
      // Rebuilds the table for the new operation with all its case files. The null event skips the
      // hourly-rate display.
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
       int nbOpMax = Main.opTab[numOperationNo].dossiersclientB[0].nbDo;
       while (i < nbOpMax)
       {
             // Each entry reads abbreviation, a dash, then name. Entries are added in array order,
             // so a combo index equals the case-file index in dossiersclientB.
             ComboBoxModel.addElement(Main.opTab[numOperationNo].dossiersclientB[i].
                   abreviationDossier + " - " +
                   Main.opTab[numOperationNo].dossiersclientB[i].nomDossier);
             CheckableItem cti = new CheckableItem(Main.opTab[numOperationNo].dossiersclientB[i].
                   abreviationDossier + " - " +
                   Main.opTab[numOperationNo].dossiersclientB[i].nomDossier, false);
             ComboBoxCheckModel.addElement(cti);
             i++;
       }
       // Clearing the selection before installing the model leaves the case-file combo at index
       // -1, which matches the all-case-files value stored above.
       ComboBoxModel.setSelectedItem(null);
       jComboBoxDossiers.setModel(ComboBoxModel);
       jComboBoxDossiers.setEditable(false);

       ComboBoxCheckModel.setSelectedItem(null);
   }
  } // fin operationChoisie

  /**
   * Shared entry point for rebuilding the table. A real click also shows the co-contractor's
   * hourly rate; callers passing null only rebuild. It then refreshes the month list, empties the
   * model, enables the week list, runs the fill method named by jLblType and shows the resulting
   * row count.
   */
  public void jListCotraitants_mouseClicked(MouseEvent e)
  {
    // Only a real mouse event refreshes the rate display; the combo handlers pass null to reach
    // the rebuild directly.
    if (e != null)
    {
    // affiche le taux horaire du cotraitant choisi
    int numCotraitant = jListCotraitants.getSelectedIndex();
    // The list index is used directly as a position in Main.coTab, so the list must show
    // co-contractors in that array's order.
    double salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
    // Several fill methods read this label text back and compare it with the literal MENSUEL. A
    // number written here never equals it, so after a click they take the branch that counts only
    // the selected co-contractor.
    jLblTauxHoraire.setText(String.valueOf(salaireHoraire));
    jLabelEuros.setVisible(true);
  }

    // remplit la liste des mois
  {
    // The month list is rebuilt on every call, always with the same twelve names. Installing a new
    // model clears any month the user had selected.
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
    // With i fixed at 0, the inner loop removes the first row until the model is empty. The outer
    // loop then makes one more pass that finds no rows and ends.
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
      // this_windowActivated disables the week list; choosing a co-contractor enables it again so
      // a week can be picked.
      jListSemaines.setEnabled(true);
    }


    // Dispatch on the type label. Semaines and Semaines2 are absent here because clicks on the
    // week list handle them, and any other text leaves the table empty after the clear above.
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


    /**
     * Fills the Semaines2 view. For the selected co-contractor and week it sums every assignment
     * of each day of that week into per-task hours and amounts, writes them beside prebuilt
     * operation, case-file and task rows, adds client, unproductive and global totals, and drops
     * rows whose hours are zero. It expects both a selected co-contractor and a selected week
     * entry.
     */
    void remplitTableSemaineSaisieQuotidienne() {
        int i;
        int j;
        int l;
        int k;
        int kk, jj, ll, mm;
        String libelle;
        String dossier;
        String tache;
        double heure2;
        double totalHeures = 0.;
        String sheure2;
        double montant2;
        String smontant2;
        double arrondi;
        String stotalHeures;
        String stotalMontant;
        boolean notTested = false;
        boolean jourOk = false;
        double forfait;
        int jourAnnee = 0;
        String contenu = "";
        int jour;
        int mois;
        int semaine;
        String nomMois = "";
        int an;
        int semaineCliquee = 0;
        int numDossier2;
        int numTache2;
        int numCotraitant2;
        int numOperation2;
        int posClient;
        int posImprod;
        int posTotalClient;
        int posTotalImprod;
        int posTotalGlobal;
        int posI;
        int posC;
        double nbHeuresGlobal;
        double montantEurosGlobal;
        double totalHeuresClients;
        double totalMontantsClients;
        double totalHeuresImproductives;
        double totalMontantsImproductives;
        int nbImproductives;

        // Removing at the loop index while the row count shrinks skips every other row. The outer
        // loop repeats until a pass removes nothing, so the model ends empty.
        while (!notTested) {
            notTested = true;
            for (i = 0; i < jTable1.getModel().getRowCount(); i++) {
                model.removeRow(i);
                notTested = false;
            }
        }

        i = j = k = kk = jj = ll = mm = 0;
        libelle = dossier = tache = "";
        arrondi = nbHeuresGlobal = montantEurosGlobal = totalHeuresClients = totalMontantsClients = totalHeuresImproductives = totalMontantsImproductives = 0.;
        posClient = posImprod = posTotalClient = posTotalImprod = posTotalGlobal = posI = posC = 0;

        // k : n° de ligne global de la JTable

        posClient = k;              					// posClient = 0

        /* Remplit toutes les lignes des Operations Productives */
        for (i = 0; i <OperationTableau.nbOperations; i++) {

            // Productive operations come first. This order fixes the row positions that the figure
            // pass later walks with its posC cursor.
            if (!Main.opTab[i].operationImproductive) {
                libelle = Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures = 0.0;       					// raz du nb total d'heures opération

                // This method takes the operation count from the static
                // OperationTableau.nbOperations rather than from opTab[0].nbOperations as the
                // other fill methods do. Every productive operation gets one row per case file and
                // task.
                for (j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                    dossier = Main.opTab[i].dossiersclientB[j].nomDossier;

                    for (l = 0; l < Main.taTab[0].nbTa; l++) {

                        tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
                        model.addRow(new Object[]{});           // ajoute une ligne

                        jTable1.getModel().setValueAt(new String(libelle), k, 0);
                        jTable1.getModel().setValueAt(new String(dossier), k, 1);
                        jTable1.getModel().setValueAt(new String(tache), k, 2);
                        k++;
                    }
                }
            }
        }   // fin boucle for de i = O

        /* Ligne du total partiel clients, ligne vide et en-tête des opérations improductives */
        libelle = "TOTAL PARTIEL CLIENTS";
        // After the productive rows come the client subtotal, an empty separator row and the
        // unproductive heading, then the unproductive rows starting at posImprod.
        model.addRow(new Object[]{});           // Écrit partiels 1
        jTable1.getModel().setValueAt(new String(libelle), k, 0);
        posTotalClient = k;
        k++;
        model.addRow(new Object[]{});           // ligne vide
        k++;
        libelle = "OPERATIONS IMPRODUCTIVES :";
        model.addRow(new Object[]{});           // ajoute une ligne
        jTable1.getModel().setValueAt(new String(libelle), k, 0);
        k++;
        // posImprod is the first unproductive detail row. With two productive rows it is 5: rows 0
        // and 1 are details, 2 the subtotal, 3 the blank row and 4 the heading.
        posImprod = k;

        //  Remplit les lignes des Operations Improductives
        for (i = 0; i <OperationTableau.nbOperations; i++) {

            if (Main.opTab[i].operationImproductive) {	// Écrit Partiels 2
                libelle = Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures = 0.0;               // raz du nb total d'heures opération

                for (j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                    dossier = Main.opTab[i].dossiersclientB[j].nomDossier;

                    for (l = 0; l < Main.taTab[0].nbTa; l++) {

                        tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
                        model.addRow(new Object[]{});           // ajoute une ligne
                        jTable1.getModel().setValueAt(new String(libelle), k, 0);
                        jTable1.getModel().setValueAt(new String(dossier), k, 1);
                        jTable1.getModel().setValueAt(new String(tache), k, 2);
                        k++;
                    }
                }
            }

        }

        libelle = "TOTAL PARTIEL IMPRODUCTIVES";
        model.addRow(new Object[]{});           // Écrit Partiel 2

        jTable1.getModel().setValueAt(new String(libelle), k, 0);
        posTotalImprod = k;
        // Number of unproductive detail rows. With none, posTotalImprod equals posImprod, the
        // count is 0, and both subtotals are later removed.
        nbImproductives = posTotalImprod - posImprod;

        k++;
        libelle = "TOTAL GLOBAL";
        model.addRow(new Object[]{});           // ajoute une ligne
        jTable1.getModel().setValueAt(new String(libelle), k, 0);
        // The global total is the last row. The totals step later finds it as row count minus one,
        // which holds because nothing is appended after it.
        posTotalGlobal = k; // dernière ligne

        // Columns 3 and 4 start as empty strings on every row, so the String cast in the final
        // pruning always finds text. The heading and the separator keep this empty value.
        for (j = 0; j < jTable1.getModel().getRowCount(); j++) { // vide les colonnes heures et montants

            jTable1.getModel().setValueAt(new String(""), j, 3);
            jTable1.getModel().setValueAt(new String(""), j, 4);

        }

        /* Récupère des paramètres */
        int numCotraitant = 0;
        // The selected list index serves directly as a position in Main.coTab and as the
        // co-contractor slot in every per-task array below.
        numCotraitant = jListCotraitants.getSelectedIndex();
        double salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;

        /* initialisation des paramètres de calendrier */
        int numJour = 0;
        String dateAffichage = "";

        /* Récupère l'année, la semaine et le type de journée sélectionnés */
        String numSemaine2 = "";
        String typeFiche = jLblType.getText();
        // Characters 1 and 2 of the selected week entry give the week number and characters 4 to 7
        // the year, so an entry shaped like x05xYYYY means week 5 of that four-digit year.
        numSemaine2 = jListSemaines.getSelectedValue().toString();
        String sAnneeSelectionnee = numSemaine2.substring(4, 8);          // année sélectionnée
        numSemaine2 = numSemaine2.substring(1, 3);                        // n° de semaine
        int numSemaineSelectionee = Integer.parseInt(numSemaine2);        // (S-x) sélection numérique
        int iAnneeSelectionnee = Integer.parseInt(sAnneeSelectionnee);

        int moisClick = 0;

        /* Recherche le premier jour de la semaine sélectionnée */
        Main.param.annee = Main.jTextAnnee.getText();
        an = 0;
        DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);

        int dateValide = 0;
        int anneeGlob = 0;

        try {
            // A non-numeric year, or one outside 1980 to 2100, skips the week search below and
            // leaves semaineCliquee at 0.
            an = Integer.parseInt(Main.param.annee);
            dateValide = 1;
        } catch (Exception e) {
            dateValide = 0;
        }

        if (dateValide == 1) {
            if ((an < 1980) || (an > 2100)) {
                dateValide = 0;
            }
        }

        if (dateValide == 1) {

            /* Crée le calendrier et définit le 1er jour d'affichage */
            anneeGlob = Integer.parseInt(Main.param.annee);
            GregorianCalendar calendrier = new GregorianCalendar(anneeGlob, Calendar.JANUARY, 1);
            // Only the four-day minimum is set here. The first day of the week still comes from
            // the default locale, so the numbering follows the ISO rule only where weeks start on
            // Monday.
            calendrier.setMinimalDaysInFirstWeek(4);  // 4 jours minimum dans la 1ere sem définit les semaines ISO

            /* Remplit le tableau des jours de l'année */
            an = calendrier.get(Calendar.YEAR);
            nomMois = "";

            DefaultListModel listModel = new DefaultListModel();

            // Walks day by day from 1 January of the typed year, across Main.nbAnnees years. It
            // stops at the first day whose week number and calendar year match the selection.
            while ((an < (anneeGlob + Main.nbAnnees)) && !jourOk) {

                jour = calendrier.get(Calendar.DAY_OF_MONTH);
                mois = calendrier.get(Calendar.MONTH);
                semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
                calendrier.get(Calendar.DAY_OF_WEEK);

                switch (mois) {
                    case 0:
                        nomMois = "janvier";
                        break;
                    case 1:
                        nomMois = "février";
                        break;
                    case 2:
                        nomMois = "mars";
                        break;
                    case 3:
                        nomMois = "avril";
                        break;
                    case 4:
                        nomMois = "mai";
                        break;
                    case 5:
                        nomMois = "juin";
                        break;
                    case 6:
                        nomMois = "juillet";
                        break;
                    case 7:
                        nomMois = "août";
                        break;
                    case 8:
                        nomMois = "septembre";
                        break;
                    case 9:
                        nomMois = "octobre";
                        break;
                    case 10:
                        nomMois = "novembre";
                        break;
                    case 11:
                        nomMois = "décembre";
                        break;
                }

                contenu = String.valueOf(jour) + " " + nomMois + " " + String.valueOf(an);
                listModel.addElement(contenu);
                typeFiche = jLblType.getText();

                // For this one hard-coded selected year, the week number is lowered by one before
                // comparing. The summing loop below applies the same shift, so both loops agree.
                if (iAnneeSelectionnee == 2006) {
                    semaine--;
                }

                // Only semaineCliquee is used from this match afterwards, and it simply equals the
                // selected week number once a matching day exists; jourAnnee is recomputed in the
                // summing loop.
                if ((numSemaineSelectionee == semaine) && (an == iAnneeSelectionnee)) {
                    jourOk = true;
                    dateAffichage = contenu;
                    jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
                    semaineCliquee = numSemaineSelectionee;
                    jourAnnee = numJour + 1;	// rang du jour depuis le début du calendrier

                }

                // add on DAY_OF_YEAR carries into the next year, which ends the walk once the span
                // of Main.nbAnnees years has been passed.
                calendrier.add(Calendar.DAY_OF_YEAR, 1);  // jour suivant
                an = calendrier.get(Calendar.YEAR);

                numJour++;

            }	// fin while année


        }           // fin if (dateValide)

        /* Remplit les modèles des combobox */
        DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();

        int nbOpMax = 0;
        nbOpMax = OperationTableau.nbOperations;  	// Nombre d'opérations décrites

       	for (i = 0; i < nbOpMax; i++) {

            ComboBoxModel.addElement(Main.opTab[i].nomOperation);
        }

        DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();

        int nbCoMax = 0;
        nbCoMax=CotraitantTableau.nbCotraitants;
        for (i = 0; i <nbCoMax; i++) {

            ComboBoxModel2.addElement(Main.coTab[i].nom);

        }

        DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();

        int nbtaMax = Main.taTab[0].nbTa;

        for (i = 0; i < nbtaMax; i++) {

            contenu = Main.taTab[i].code + " " + Main.taTab[i].abreviation;
            ComboBoxModel3.addElement(contenu);
        }

        int jourclick = jourAnnee;
        moisClick = 0;
        moisClick = jListMois1.getSelectedIndex();

        numCotraitant = jListCotraitants.getSelectedIndex();
        String nomAnnee = jLblAnnee.getText();
        jLblTauxHoraire.getText();

        an = 0;
        format = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);

        dateValide = 0;

        /* raz des heures et montants des opérations */
        for (i = 0; i <OperationTableau.nbOperations; i++) {

            // Operation hour and amount totals on the shared Main objects restart from zero before
            // summing.
            Main.opTab[i].nbHeures = 0.;
            Main.opTab[i].montantEuros = 0.;
        }

        try {
            // Summing uses the year shown in jLblAnnee, not the typed year used in the search. The
            // calendar walk and its day ranks both start from 1 January of this year.
            an = Integer.parseInt(nomAnnee);
            dateValide = 1;
        } catch (Exception e) {
            dateValide = 0;
        }

        if (dateValide == 1) {
            if ((an < 1980) || (an > 2100)) {
                dateValide = 0;
            }
        }

        if (dateValide == 1) {

            numJour = 0;
            anneeGlob = Integer.parseInt(nomAnnee);
            GregorianCalendar calendrier = new GregorianCalendar(anneeGlob, Calendar.JANUARY, 1);
            calendrier.setMinimalDaysInFirstWeek(4);              // 4 jours minimum dans la 1ere sem définit les semaines ISO

            an = calendrier.get(Calendar.YEAR);

            //  Initialise les affectations à zéro
            for (i = 0; i < OperationTableau.nbOperations; i++) {

                // Replaces each case file's tachesHeures with a fresh array holding one entry per
                // task. Each entry has one hour slot and one amount slot per co-contractor, all
                // zero, so figures left there by earlier views are discarded.
                for (jj = 0; jj <Main.opTab[i].dossiersclientB[0].nbDo; jj++) {

                    kk = 0;

                    tachesNbHeuresTableau[] tachesTab = new tachesNbHeuresTableau[Main.taTab[0].nbTa];

                    while (kk <Main.taTab[0].nbTa) {

                        tachesNbHeuresTableau tacheNb = new tachesNbHeuresTableau();
                        tacheNb.nbHeuresPhase = 0.0;

                        tacheNb.nbHeuresPhase2 = new double[CotraitantTableau.nbCotraitants];
                        tacheNb.montantPhase2 = new double[CotraitantTableau.nbCotraitants];

                        tachesTab[kk] = tacheNb;
                        // The new array is attached before it is complete. Later entries are
                        // filled in as kk advances, so after the loop every position is set.
                        Main.opTab[i].dossiersclientB[jj].tachesHeures = tachesTab;

                        for (mm = 0; mm < CotraitantTableau.nbCotraitants; mm++) {

                            Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresPhase2[mm] = 0.0;
                            Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].montantPhase2[mm] = 0.0;
                        }
                        kk++;

                    }	// fin while kk

                }   // fin for jj

            }		// fin for i
            i = 0;

            posC = posClient;
            posI = posImprod;

            // Walks every day of the span. Only days of the selected week whose Saturday falls in
            // the selected year contribute figures.
            while (an < (anneeGlob + Main.nbAnnees)) {

                jour = calendrier.get(Calendar.DAY_OF_MONTH);
                mois = calendrier.get(Calendar.MONTH);
                jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
                semaine = calendrier.get(Calendar.WEEK_OF_YEAR);

                // Replaces the calendar's day of year with a rank counted from the start of the
                // span, and Main.lectureJourneeAffectation is addressed by that rank. The first
                // day of the following year is rank 366, or 367 after a leap year.
                jourAnnee = numJour + 1;

                if (iAnneeSelectionnee == 2006) {
                    semaine--;
                }

                // Working on a clone leaves the walk's own date untouched while the copy moves to
                // the Saturday of the same week.
                GregorianCalendar samedi = (GregorianCalendar) calendrier.clone();
                samedi.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY); // la liste nomme une semaine par l'année de son samedi
                if (semaineCliquee == semaine && samedi.get(Calendar.YEAR) == iAnneeSelectionnee) {

                    // The day's assignment count is read from entry 0 of its array, and the day is
                    // fetched again for each field read below.
                    for (i = 0; i <Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf; i++) {

                        numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
                        numOperation2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
                        numDossier2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
                        numTache2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
                        heure2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
                        forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
                        // The rate is requested with the calendar positioned on the assignment's
                        // day, for the assignment's own co-contractor.
                        salaireHoraire = Main.tauxHoraire(calendrier, numCotraitant2);  // salaireHoraire par cotraitant
                        montant2 = 0.0;

                        // The amount is the rate times the hours, and a positive flat fee replaces
                        // it. Example: 7.5 hours at 40 give 300, but with a fee of 250 the amount
                        // is 250 whatever the hours.
                        if (heure2 > 0.0) {
                            montant2 = salaireHoraire * heure2;
                        }

                        if (forfait > 0.0) {
                            montant2 = forfait;
                        }

                        /* Stockage dans les matrices nbHeuresPhase2[] et montantPhase2[] pour le cotraitant sélectionné */
                        if (numCotraitant == numCotraitant2) {

                            // Only assignments of the selected co-contractor are stored, in that
                            // co-contractor's own slot of the task entry.
                            Main.opTab[numOperation2].dossiersclientB[numDossier2]. tachesHeures[numTache2].nbHeuresPhase2[numCotraitant2] += heure2;
                            Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase2[numCotraitant2] += montant2;
                        }

                        if (numCotraitant == numCotraitant2) {          	// Stock nb heures par Operation

                            Main.opTab[numOperation2].nbHeures += heure2;
                        }

                        totalHeures += heure2;

                    }				// Fin for (i<nbAf)
                }	// fin if an

                calendrier.add(Calendar.DAY_OF_YEAR, 1);        // jour suivant

                an = calendrier.get(Calendar.YEAR);

                numJour++;

            }	// fin while

            totalHeures = 0.;
            // Display pass. It walks operations, case files and tasks in opTab order, all
            // operations in one loop, with two cursors: posC advances on productive operations and
            // posI on unproductive ones. This stays aligned with the layout because the layout
            // also kept opTab order inside each group.
            mm = 0;								// compteur d'opérations
            kk = 0;
            jj = 0;
            ll = 0;
            posC = posClient;
            posI = posImprod;

            while (mm <OperationTableau.nbOperations) {

                libelle = Main.opTab[mm].nomOperation;
                Main.opTab[mm].nbHeures = 0.;       // raz du nb total d'heures par opération

                for (jj = 0; jj <Main.opTab[mm].dossiersclientB[0].nbDo; jj++) {

                    dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;

                    ll = 0;
                    while (ll <Main.taTab[0].nbTa) {

                        heure2 = Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[numCotraitant];
                        totalHeures += heure2;                                          				// nb heures globales
                        // Double.toString gives 7.5 for seven and a half hours and 0.0 for none.
                        // That zero text is exactly what the final pruning removes.
                        sheure2 = Double.toString(Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[numCotraitant]);     // nb heures de la tâche
                        montant2 = Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].montantPhase2[numCotraitant];	  		// montant de la tâche

                        arrondi = montant2;
                        // Rounds half up to cents. Example: 12.346 becomes 1234.6, plus 0.5 is
                        // 1235.1, truncated to 1235, then divided back to 12.35. Because of the
                        // int cast, this works only for amounts below about 21.47 million.
                        arrondi = arrondi * 100.;                     	// arrondi à 2 décimales
                        arrondi = (int) (arrondi + 0.5);
                        arrondi = arrondi / 100.;
                        montant2 = arrondi;
                        smontant2 = Double.toString(montant2);

                        // Each task's figures go to the cursor row of its own group, so the detail
                        // rows of both groups are written in this single pass.
                        if (Main.opTab[mm].operationImproductive) {

                            jTable1.getModel().setValueAt(new String(sheure2), posI, 3);
                            jTable1.getModel().setValueAt(new String(smontant2), posI, 4);

                        }

                        if (!Main.opTab[mm].operationImproductive) {

                            jTable1.getModel().setValueAt(new String(sheure2), posC, 3);
                            jTable1.getModel().setValueAt(new String(smontant2), posC, 4);

                        }

                        if (Main.opTab[mm].operationImproductive) {

                            totalHeuresImproductives += heure2;
                            totalMontantsImproductives += montant2;

                        }

                        if (!Main.opTab[mm].operationImproductive) {

                            totalHeuresClients += heure2;
                            totalMontantsClients += montant2;

                        }

                        // Totals add the amounts already rounded per task, so each total equals
                        // the sum of what the rows show before its own final rounding.
                        nbHeuresGlobal += heure2;
                        montantEurosGlobal += montant2;

                        ll++;
                        kk++;
                        // The cursors advance once per task whatever its hours, keeping row
                        // positions in step with the layout.
                        if (Main.opTab[mm].operationImproductive)
                        	posI++;
                        if (!Main.opTab[mm].operationImproductive)
                        	posC++;
                    }	// fin while ll

                }	// fin  jj
                mm++;


            }	// fin while mm

        }		// fin if dateValide==1

        // Hours are not rounded. Amount totals are rounded again because adding doubles can bring
        // back tiny fractions.
        stotalHeures = Double.toString(nbHeuresGlobal);
        arrondi = montantEurosGlobal;
        arrondi = arrondi * 100.;                           // arrondi à 2 décimales des montants totaux
        arrondi = (int) (arrondi + 0.5);
        arrondi = arrondi / 100.;
        montantEurosGlobal = arrondi;
        arrondi = totalMontantsClients;
        arrondi = arrondi * 100.;                           // arrondi à 2 décimales
        arrondi = (int) (arrondi + 0.5);
        arrondi = arrondi / 100.;
        totalMontantsClients = arrondi;
        arrondi = totalMontantsImproductives;
        arrondi = arrondi * 100.;                          	// arrondi à 2 décimales
        arrondi = (int) (arrondi + 0.5);
        arrondi = arrondi / 100.;
        totalMontantsImproductives = arrondi;
        stotalMontant = Double.toString(montantEurosGlobal);
        // Still the global total row, since no row has been removed yet at this point.
        i = jTable1.getModel().getRowCount() - 1;           // dernière ligne

        /* Écrit les totaux dans la dernière ligne */
        jTable1.getModel().setValueAt(new String("TOTAUX"), i, 2);

        jTable1.getModel().setValueAt(new String(stotalHeures), i, 3);
        jTable1.getModel().setValueAt(new String(stotalMontant), i, 4);

        /* Écrit totaux des 2 partiels */
        libelle = String.valueOf(totalHeuresImproductives);
        // The subtotals go to the positions recorded during layout, which are still valid because
        // nothing has been removed.
        jTable1.getModel().setValueAt(new String(libelle), posTotalImprod, 3);

        libelle = String.valueOf(totalMontantsImproductives);
        jTable1.getModel().setValueAt(new String(libelle), posTotalImprod, 4);

        libelle = String.valueOf(totalHeuresClients);
        jTable1.getModel().setValueAt(new String(libelle), posTotalClient, 3);

        libelle = String.valueOf(totalMontantsClients);
        jTable1.getModel().setValueAt(new String(libelle), posTotalClient, 4);

        // Without unproductive rows both subtotals are removed. The unproductive subtotal sits
        // lower, so removing it first keeps posTotalClient pointing at the client subtotal.
        if (nbImproductives == 0) {

            model.removeRow(posTotalImprod);
            model.removeRow(posTotalClient);
        }

        /* Compresse la table : supprime les lignes à 0 heure */
        notTested = false;

        while (!notTested) {				// recommence tant qu'une ligne a été supprimée

            notTested = true;
            i = 0;

            // Removing a row shifts the next one into index i, which i++ then skips; the outer
            // loop therefore repeats until a full pass removes nothing. Rows with an empty column
            // 3, such as the heading and the separator, are kept.
            while (i < jTable1.getModel().getRowCount()) {

                // The cast relies on column 3 holding a String on every row, which the blanking
                // step before the figures guaranteed.
                contenu = (String) jTable1.getModel().getValueAt(i, 3);

                if (contenu.compareTo("0.0") == 0) {

                    model.removeRow(i);
                    notTested = false;
                }

                i++;

            }		// fin while i

        }		// fin while notTested

    }

    /**
     * Fills the Semaines view for a single day. It finds the Saturday of the selected week in the
     * selected year, sums that day's assignments per task, shows the selected co-contractor's
     * hours and amounts in the prebuilt rows with client, unproductive and global totals, and
     * drops rows with zero hours.
     */
    void remplitTable() {

        // effacement de la table d'affichage
        boolean flag = false;
        int jourAnnee = 0;
        int ligne = 0;
        int colonne = 0;
        // The inner loop removes row 0 until the model is empty, since ligne only grows after it.
        // One more outer pass then ends the loop.
        while (!flag) {
            ligne = 0;
            flag = true;
            while (ligne < jTable1.getModel().getRowCount()) {
                model.removeRow(ligne);
                flag = false;
            }
            ligne++;
        }

        int rupture03 = 0;
        double totalHeuresG = 0;
        double totalMontantG = 0;
        double totalHeuresC = 0;
        double totalMontantC = 0;
        double totalHeuresI = 0;
        double totalMontantI = 0;
        ligne = 0;
        colonne = 0;
        int positionC = 0;
        int positionTotalC = 0;
        int positionI = 0;
        int positionTotalI = 0;
        int positionTotalG = 0;
        ligne = 0;
        positionC = ligne;

        // parcours des clients
        String description = "";
        // Rows are laid out productive operations first and unproductive ones after the heading.
        // The figure pass below depends on this order through positionC and positionI.
        for (int i = 0; i < Main.opTab[0].nbOperations; i++) {

            if (Main.opTab[i].operationImproductive == false) {
                description = Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures = 0;
                for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                    String nomDossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                    for (int k = 0; k < Main.taTab[0].nbTa; k++) {
                        String nomTache = Main.taTab[k].code + " " + Main.taTab[k].abreviation;
                        model.addRow(new Object[]{});
                        // colonne walks 0, 1, 2 for one row and goes back to 0 before the next.
                        jTable1.getModel().setValueAt(new String(description), ligne, colonne);
                        colonne++;
                        jTable1.getModel().setValueAt(new String(nomDossier), ligne, colonne);
                        colonne++;
                        jTable1.getModel().setValueAt(new String(nomTache), ligne, colonne);
                        colonne = 0;
                        ligne++;
                    }
                }
            }
        }

        colonne = 0;
        String s = "TOTAL PARTIEL CLIENTS";

        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(s), ligne, colonne);

        positionTotalC = ligne;
        ligne++;
        model.addRow(new Object[]{});
        ligne++;
        s = "OPERATIONS IMPRODUCTIVES :";
        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(s), ligne, colonne);
        ligne++;
        // positionI is the first unproductive detail row. With three productive rows it is 6: rows
        // 0 to 2 are details, 3 the subtotal, 4 the blank row and 5 the heading.
        positionI = ligne;

        // parcours des opérations improductives
        description = "";
        for (int i = 0; i < Main.opTab[0].nbOperations; i++) {

            if (Main.opTab[i].operationImproductive == true) {
                description = Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures = 0;
                for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                    String nomDossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                    for (int k = 0; k < Main.taTab[0].nbTa; k++) {
                        String nomTache = Main.taTab[k].code + " " + Main.taTab[k].abreviation;
                        model.addRow(new Object[]{});
                        jTable1.getModel().setValueAt(new String(description), ligne, colonne);
                        colonne++;
                        jTable1.getModel().setValueAt(new String(nomDossier), ligne, colonne);
                        colonne++;
                        jTable1.getModel().setValueAt(new String(nomTache), ligne, colonne);
                        ligne++;
                        colonne = 0;
                    }
                }
            }
        }
        colonne = 0;

        s = "TOTAL PARTIEL IMPRODUCTIVES";

        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(s), ligne, colonne);

        positionTotalI = ligne;
        // nombre de lignes improductives
        rupture03 = positionTotalI - positionI;
        ligne++;

        s = "TOTAL GLOBAL";

        model.addRow(new Object[]{});
        jTable1.getModel().setValueAt(new String(s), ligne, colonne);

        positionTotalG = ligne;

        // effacement des colonnes des heures et des montants
        for (int i = 0; i < jTable1.getModel().getRowCount(); i++) {
            // Columns 3 and 4 start empty on every row, so the String cast in the final pruning
            // always finds text.
            jTable1.getModel().setValueAt(new String(""), i, 3);
            jTable1.getModel().setValueAt(new String(""), i, 4);
        }
        int numCotraitant = jListCotraitants.getSelectedIndex();
        double salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;

        // recherche du jour de l'année correspondant à la semaine sélectionnée
        int numJour = 0;
        int jour = 0;
        String day = "";
        boolean ok = false;

        String des = "";
        int numSem;
        int numAnnee;
        s = jLblType.getText();
        // Same parsing of the week entry as the daily view: characters 1 and 2 are the week,
        // characters 4 to 7 the year.
        des = jListSemaines.getSelectedValue().toString();
        String sAnnee = des.substring(4, 8);
        des = des.substring(1, 3);
        numSem = Integer.parseInt(des);
        numAnnee = Integer.parseInt(sAnnee);
        int moisClick = 0;

        Main.param.annee = Main.jTextAnnee.getText();
        String dateD = "01/01/" + Main.param.annee;
        int isdate = 0;
        int anneeCourante = 0;
        DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
        try {

            anneeCourante = Integer.parseInt(Main.param.annee);
            isdate = 1;
        } catch (Exception exception) {
            isdate = 0;

        }
        if (isdate == 1) {
            // A year that is not a number, or lies outside 1980 to 2100, skips the search.
            // jourAnnee then stays 0, which matches no rank in the summing loop, so every figure
            // stays zero.
            if (anneeCourante < 1980 || anneeCourante > 2100) {

                isdate = 0;
            }
        }
        if (isdate == 1) {
            int annee;
            annee = Integer.parseInt(Main.param.annee);
            GregorianCalendar cal = new GregorianCalendar(annee, 0, 1);
            cal.setMinimalDaysInFirstWeek(4);
            int yearcal = cal.get(Calendar.YEAR);

            String mois = "";
            DefaultListModel dlm = new DefaultListModel();
            // parcours des jours de l'année
            while (yearcal < annee + Main.nbAnnees && !ok) {
                jour = cal.get(Calendar.DAY_OF_MONTH);
                int numMois = cal.get(Calendar.MONTH);
                int numSemaine = cal.get(Calendar.WEEK_OF_YEAR);
                int numJourSemaine = cal.get(Calendar.DAY_OF_WEEK);

                if (numMois == 0) {
                    mois = "janvier";
                }
                if (numMois == 1) {
                    mois = "février";
                }
                if (numMois == 2) {
                    mois = "mars";
                }
                if (numMois == 3) {
                    mois = "avril";
                }
                if (numMois == 4) {
                    mois = "mai";
                }
                if (numMois == 5) {
                    mois = "juin";
                }
                if (numMois == 6) {
                    mois = "juillet";
                }
                if (numMois == 7) {
                    mois = "août";
                }
                if (numMois == 8) {
                    mois = "septembre";
                }
                if (numMois == 9) {
                    mois = "octobre";
                }
                if (numMois == 10) {
                    mois = "novembre";
                }
                if (numMois == 11) {
                    mois = "décembre";
                }
                String semaine2 = jour + " " + mois + " " + yearcal;
                dlm.addElement(semaine2);
                s = jLblType.getText();
                // For this one hard-coded selected year, the week number is lowered by one before
                // comparing.
                if (numAnnee == 2006) {
                    numSemaine = numSemaine - 1;
                }

                // Example: for week 5, the first Saturday whose WEEK_OF_YEAR is 5 and whose year
                // is the selected one is chosen, and its rank from the start of the walk is kept.
                if (numSem == numSemaine && numJourSemaine == Calendar.SATURDAY && yearcal == numAnnee) {

                    ok = true;
                    day = semaine2;
                    // This rank counts from 1 January of the typed year, while the summing loop
                    // counts from 1 January of the year in jLblAnnee, so both must hold the same
                    // year for the rank to name the same day.
                    jourAnnee = numJour + 1;

                }

                cal.add(Calendar.DAY_OF_YEAR, 1);
                yearcal = cal.get(Calendar.YEAR);
                numJour++;
            }
        }
        DefaultComboBoxModel comboModelOperations = new DefaultComboBoxModel();
        int nbOpMax = Main.opTab[0].nbOperations;
        for (ligne = 0; ligne < nbOpMax; ligne++) {
            comboModelOperations.addElement(Main.opTab[ligne].nomOperation);
        }
        DefaultComboBoxModel comboModelCotraitants = new DefaultComboBoxModel();
        int nbCoMax = Main.coTab[0].nbCotraitants;
        for (ligne = 0; ligne < nbCoMax; ligne++) {
            comboModelCotraitants.addElement(Main.coTab[ligne].nom);
        }
        DefaultComboBoxModel comboModelTaches = new DefaultComboBoxModel();
        int nbTaMax = Main.taTab[0].nbTa;
        for (ligne = 0; ligne < nbTaMax; ligne++) {
            comboModelTaches.addElement(Main.taTab[ligne].code + " " + Main.taTab[ligne].abreviation);
        }
        // jourClick is the only value the summing loop takes from the search.
        int jourClick = jourAnnee;
        moisClick = 0;
        moisClick = jListMois1.getSelectedIndex();
        numCotraitant = jListCotraitants.getSelectedIndex();
        String bal = jLblAnnee.getText();
        String x = "01/01/" + bal;

        jLblTauxHoraire.getText();
        anneeCourante = 0;
        df = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
        isdate = 0;
        for (ligne = 0; ligne < Main.opTab[0].nbOperations; ligne++) {
            Main.opTab[ligne].nbHeures = 0;
            Main.opTab[ligne].montantEuros = 0;
        }
        // recherche année
        try {

            anneeCourante = Integer.parseInt(bal);
            isdate = 1;
        } catch (Exception exception) {
            isdate = 0;

        }
        if (isdate == 1) {
            if (anneeCourante < 1980 || anneeCourante > 2100) {

                isdate = 0;
            }
        }
        if (isdate == 1) {
            numJour = 0;
            int annee;
            annee = Integer.parseInt(bal);
            GregorianCalendar cal = new GregorianCalendar(annee, 0, 1);
            cal.setMinimalDaysInFirstWeek(4);

            int yearcal = cal.get(Calendar.YEAR);

            // remise à zéro des heures et montants par tâche
            for (ligne = 0; ligne < Main.opTab[0].nbOperations; ligne++) {
                // Fresh zeroed task arrays for every case file, with one slot per co-contractor
                // counted from coTab[0].nbCotraitants, discard whatever earlier views accumulated.
                for (int i = 0; i < Main.opTab[ligne].dossiersclientB[0].nbDo; i++) {
                    tachesNbHeuresTableau tachesHeures[] = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
                    for (int k = 0; k < Main.taTab[0].nbTa; k++) {
                        tachesNbHeuresTableau tachesNbHeuresTableau3 = new tachesNbHeuresTableau();
                        tachesNbHeuresTableau3.nbHeuresPhase = 0;
                        tachesNbHeuresTableau3.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
                        tachesNbHeuresTableau3.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
                        tachesHeures[k] = tachesNbHeuresTableau3;
                        Main.opTab[ligne].dossiersclientB[i].tachesHeures = tachesHeures;
                        for (int l = 0; l < Main.coTab[0].nbCotraitants; l++) {
                            Main.opTab[ligne].dossiersclientB[i].tachesHeures[k].nbHeuresPhase2[l] = 0;
                            Main.opTab[ligne].dossiersclientB[i].tachesHeures[k].montantPhase2[l] = 0;
                        }

                    }

                }
            }

            // cumul des affectations du jour sélectionné
            while (yearcal < annee + Main.nbAnnees) {
                jour = cal.get(Calendar.DAY_OF_MONTH);

                jourAnnee = cal.get(Calendar.DAY_OF_YEAR);
                // Rank from the start of the walk, as in the search, rather than the calendar's
                // own day of year.
                jourAnnee = numJour + 1;

                // Only the one day found by the search is summed; every other day of the span is
                // passed over.
                if (jourClick == jourAnnee) {
                    // The assignments of all co-contractors are accumulated, each in its own slot;
                    // only the selected co-contractor's slot is displayed later.
                    for (int o = 0; o < Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf; o++) {

                        int numCoTraitant = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[o].numCotraitant;
                        int numOp = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[o].numOperation;
                        int numDo = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[o].numDossier;
                        int numTa = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[o].numTache;
                        double nbHeures = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[o].nbHeures;
                        double dForfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[o].dForfait;
                        salaireHoraire = Main.tauxHoraire(cal, numCoTraitant);
                        double montant = 0;
                        // A positive flat fee overrides the hourly amount. Example: 6 hours at 35
                        // give 210 unless a fee is set.
                        if (nbHeures > 0) {
                            montant = salaireHoraire * nbHeures;
                        }
                        if (dForfait > 0) {
                            montant = dForfait;
                        }
                        try {
                            // A null on the path to the task entry shows two dialogs naming the
                            // indexes and the operation, and this assignment's hours are skipped;
                            // the amount below has its own handler.
                            Main.opTab[numOp].dossiersclientB[numDo].tachesHeures[numTa].nbHeuresPhase2[numCoTraitant] = Main.opTab[numOp].dossiersclientB[numDo].tachesHeures[numTa].nbHeuresPhase2[numCoTraitant] + nbHeures;
                        } catch (java.lang.NullPointerException e) {
                            String r = "erreur : nn° Op ";
                            java.lang.String nOp = String.valueOf(numOp);
                            r = r + nOp + " - n° Do ";
                            java.lang.String nDo = String.valueOf(numDo);
                            r = r + nDo + " - n° Ta ";
                            java.lang.String nTa = String.valueOf(numTa);
                            r = r + nTa;
                            JOptionPane.showMessageDialog(null, r, "Attention !", JOptionPane.INFORMATION_MESSAGE);
                            r = "un problème est survenu avec l'opération : ";
                            r = r + Main.opTab[numOp].abreviation + " " + Main.opTab[numOp].nomOperation;
                            JOptionPane.showMessageDialog(null, r, "Attention !", JOptionPane.INFORMATION_MESSAGE);
                        }
                        try {
                            Main.opTab[numOp].dossiersclientB[numDo].tachesHeures[numTa].montantPhase2[numCoTraitant] = Main.opTab[numOp].dossiersclientB[numDo].tachesHeures[numTa].montantPhase2[numCoTraitant] + montant;
                        } catch (java.lang.NullPointerException e) {
                            String r = "erreur : nn° Op ";
                            java.lang.String nOp = String.valueOf(numOp);
                            r = r + nOp + " - n° Do ";
                            java.lang.String nDo = String.valueOf(numDo);
                            r = r + nDo + " - n° Ta ";
                            java.lang.String nTa = String.valueOf(numTa);
                            r = r + nTa;
                            JOptionPane.showMessageDialog(null, r, "Attention !", JOptionPane.INFORMATION_MESSAGE);
                            r = "un problème est survenu avec l'opération : ";
                            r = r + Main.opTab[numOp].abreviation + " " + Main.opTab[numOp].nomOperation;
                            JOptionPane.showMessageDialog(null, r, "Attention !", JOptionPane.INFORMATION_MESSAGE);
                        }
                        if (numCotraitant == numCoTraitant) {
                            // The operation hour total counts only the selected co-contractor.
                            Main.opTab[numOp].nbHeures = Main.opTab[numOp].nbHeures + nbHeures;
                        }

                    }
                }

                cal.add(Calendar.DAY_OF_YEAR, 1);
                yearcal = cal.get(Calendar.YEAR);
                numJour++;
            }
        }

        // remplissage heures et montants
        for (int i = 0; i < Main.opTab[0].nbOperations; i++) {

            // Display pass over every operation in opTab order. Each task's figures go to the
            // productive or unproductive cursor row, and the cursors advance once per task
            // whatever its hours, which keeps them aligned with the layout.
            description = Main.opTab[i].nomOperation;
            Main.opTab[i].nbHeures = 0;
            // parcours des dossiers
            for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                String nomDossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                // parcours des taches
                for (int k = 0; k < Main.taTab[0].nbTa; k++) {
                    // Reads only the selected co-contractor's slot, so the other co-contractors
                    // summed above do not show.
                    double nbHeuresRecherchees = Main.opTab[i].dossiersclientB[j].tachesHeures[k].nbHeuresPhase2[numCotraitant];
                    String nbHeuresAfficher = Double.toString(Main.opTab[i].dossiersclientB[j].tachesHeures[k].nbHeuresPhase2[numCotraitant]);
                    double montant = Main.opTab[i].dossiersclientB[j].tachesHeures[k].montantPhase2[numCotraitant];
                    // arrondi au centime
                    double x0 = montant;
                    // Rounds half up to cents. Example: 3.456 gives 345.6, plus 0.5 is 346.1, cast
                    // to 346, so 3.46.
                    x0 = x0 * 100;
                    x0 = (int) (x0 + 0.5d);
                    x0 = x0 / 100;
                    montant = x0;
                    String montantC = Double.toString(montant);

                    if (Main.opTab[i].operationImproductive == true) {
                        jTable1.getModel().setValueAt(new String(nbHeuresAfficher), positionI, 3);
                        jTable1.getModel().setValueAt(new String(montantC), positionI, 4);
                    }
                    if (Main.opTab[i].operationImproductive == false) {
                        jTable1.getModel().setValueAt(new String(nbHeuresAfficher), positionC, 3);
                        jTable1.getModel().setValueAt(new String(montantC), positionC, 4);
                    }

                    if (Main.opTab[i].operationImproductive == true) {
                        totalHeuresI = totalHeuresI + nbHeuresRecherchees;
                        totalMontantI = (totalMontantI + montant);
                    }
                    if (Main.opTab[i].operationImproductive == false) {
                        totalHeuresC = totalHeuresC + nbHeuresRecherchees;
                        totalMontantC = (totalMontantC + montant);
                    }

                    // Totals add the rounded task amounts and are rounded once more below.
                    totalHeuresG = totalHeuresG + nbHeuresRecherchees;
                    totalMontantG = (totalMontantG + montant);

                    if (Main.opTab[i].operationImproductive == true) {
                        positionI++;
                    }
                    if (Main.opTab[i].operationImproductive == false) {
                        positionC++;
                    }
                }
            }
        }

        // totaux heures et montants
        String shoursG = Double.toString(totalHeuresG);
        // Summed doubles can pick up tiny fractions, so each amount total is rounded to cents
        // again before display.
        double x0 = totalMontantG;
        x0 = x0 * 100;
        x0 = (int) (x0 + 0.5d);
        x0 = x0 / 100;
        totalMontantG = x0;
        x0 = totalMontantC;
        x0 = x0 * 100;
        x0 = (int) (x0 + 0.5d);
        x0 = x0 / 100;
        totalMontantC = x0;
        x0 = totalMontantI;
        x0 = x0 * 100;
        x0 = (int) (x0 + 0.5d);
        x0 /= 100;
        totalMontantI = x0;

        String smontantG = Double.toString(totalMontantG);

        // The global total is still the last row because nothing has been removed yet.
        ligne = jTable1.getModel().getRowCount() - 1;
        jTable1.getModel().setValueAt(new String("TOTAUX"), ligne, 2);
        jTable1.getModel().setValueAt(new String(shoursG), ligne, 3);
        jTable1.getModel().setValueAt(new String(smontantG), ligne, 4);

        // totaux clients et improductifs
        s = String.valueOf(totalHeuresI);
        jTable1.getModel().setValueAt(new String(s), positionTotalI, 3);
        s = String.valueOf(totalMontantI);
        jTable1.getModel().setValueAt(new String(s), positionTotalI, 4);
        s = String.valueOf(totalHeuresC);
        jTable1.getModel().setValueAt(new String(s), positionTotalC, 3);
        s = String.valueOf(totalMontantC);
        jTable1.getModel().setValueAt(new String(s), positionTotalC, 4);

        // sans opération improductive, les totaux partiels sont retirés
        if (rupture03 == 0) {
            // The lower row goes first, so positionTotalC still points at the client subtotal when
            // it is removed.
            model.removeRow(positionTotalI);
            model.removeRow(positionTotalC);
        }

        // efface les lignes vides
        flag = false;
        // Same pruning as the daily view. Rows whose column 3 reads 0.0 are removed, and rows with
        // an empty column 3, such as the heading, stay. The outer loop repeats because each
        // removal makes the inner loop skip the following row.
        while (!flag) {
            ligne = 0;
            flag = true;
            while (ligne < jTable1.getModel().getRowCount()) {
                String ligneVide = (String) jTable1.getModel().getValueAt(ligne, 3);

                if (ligneVide.compareTo("0.0") == 0) {
                    model.removeRow(ligne);
                    flag = false;
                }
                ligne++;
            }
        }
    }

  /**
   * Fills the Taches view. For the selected co-contractor it sums hours and amounts per operation,
   * case file and task over every day of the span, writing each task's running total into its row
   * as assignments are met. It then adds totals and drops rows whose hours cell stayed empty.
   */
  void remplitTableTaches() {
    
    // vider le JTable
    boolean flag= false;
    int i = 0;
    // Same emptying idiom: row 0 is removed until none remain, then one more outer pass ends the
    // loop.
    while (flag == false) {
      i = 0;
      flag= true;
      while (i<jTable1.getModel().getRowCount()) {
        model.removeRow(i);
        flag = false;
      }
      i=i+1;
    }
    
    i = 0;
    int k=0;
    String libelle = "";
    double totalHeuresGlobal = 0;
    double totalMontantsGlobal = 0;
    //--------------------------------
    double totalHeuresClients = 0;
    double totalMontantsClients = 0;
    //--------------------------------
    double totalHeuresImproductives = 0;
    double totalMontantsImproductives = 0;
    //--------------------------------
    int posClient = 0;
    int posTotalClient = 0;
    int posImprod = 0;
    int posTotalImprod = 0;
    int posTotalGlobal = 0;
    int nbImproductives = 0;
    
    // Compléter le JTableau - Operations clients
    i = 0;
    int ligne = 0;
    posClient = ligne;
    // Same layout order as the other views, productive operations first, so the cursors of the
    // figure pass stay aligned with it.
    while (i<Main.opTab[0].nbOperations) {
      if (Main.opTab[i].operationImproductive == false) {
        libelle = Main.opTab[i].nomOperation;
        Main.opTab[i].nbHeures = 0;
        for (int j = 0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++) {
          String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
          int l=0;
          while (l<Main.taTab[0].nbTa){
            // préparer les champs
            String tache = String.valueOf(Main.taTab[l].code) + " " + Main.taTab[l].abreviation;
            //-----------
            // ajouter une ligne
            model.addRow(new Object[] { });
            // remplir la cellule avec la valeur : Nom Operation
            Object oValuenomOperation = new String (libelle);
            // k and ligne advance together in this loop, so either one names the row just added.
            jTable1.getModel().setValueAt(oValuenomOperation, k, 0);
            // -----------
            // remplir la cellule avec la valeur : nomDossier
            Object oValueNomDossier = new String (dossier);
            jTable1.getModel().setValueAt(oValueNomDossier, k, 1);
            // remplir la cellule avec la valeur : Tache
            Object oValuenomTache = new String (tache);
            jTable1.getModel().setValueAt(oValuenomTache, k, 2);
            ligne=ligne+1;
            l=l+1;
            k=k+1;
          }
        }
      }
      
      i = i + 1;
    }
    
    // Titre TOTAL PARTIEL - Clients
    
    libelle = "TOTAL PARTIEL CLIENTS";
    model.addRow(new Object[] { });
    Object oValuenomOperation = new String (libelle);
    jTable1.getModel().setValueAt(oValuenomOperation, ligne, 0);
    posTotalClient=ligne;
    ligne=ligne+1;
    
    // insérer une ligne blanche
    model.addRow(new Object[] { });
    ligne=ligne+1;
    
    libelle = "OPERATIONS IMPRODUCTIVES :";
    model.addRow(new Object[] { });
    oValuenomOperation = new String (libelle);
    jTable1.getModel().setValueAt(oValuenomOperation, ligne, 0);
    i=0;
    ligne=ligne+1;
    // posImprod is the first unproductive detail row, three rows after the last productive one.
    posImprod=ligne;
    
    /////////////////////////////////////////////////////
    // Compléter le JTableau - Operations improductives
    
    i = 0;
    while (i<Main.opTab[0].nbOperations) {
      if (Main.opTab[i].operationImproductive == true) {
        libelle = Main.opTab[i].nomOperation;
        Main.opTab[i].nbHeures = 0;
        for (int j = 0; j<Main.opTab[i].dossiersclientB[0].nbDo; j++) {
          String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
          int l=0;
          while (l<Main.taTab[0].nbTa){
            // préparer les champs
            String tache = String.valueOf(Main.taTab[l].code) + " " + Main.taTab[l].abreviation;
            
            //-----------
            
            // ajouter une ligne
            model.addRow(new Object[] { });
            // remplir la cellule avec la valeur : Nom Operation
            oValuenomOperation = new String (libelle);
            jTable1.getModel().setValueAt(oValuenomOperation, ligne, 0);
            // -----------
            
            // remplir la cellule avec la valeur : nomDossier
            Object oValueNomDossier = new String (dossier);
            jTable1.getModel().setValueAt(oValueNomDossier, ligne, 1);
            // remplir la cellule avec la valeur : Tache
            Object oValuenomTache = new String (tache);
            jTable1.getModel().setValueAt(oValuenomTache, ligne, 2);
            
            ligne=ligne+1;
            l=l+1;
            k=k+1;
          }
        }
      }
      i = i + 1;
    }
    
    // Titre TOTAL PARTIEL - Improductives
    
    libelle = "TOTAL PARTIEL IMPRODUCTIVES";
    model.addRow(new Object[] { });
    oValuenomOperation = new String (libelle);
    jTable1.getModel().setValueAt(oValuenomOperation, ligne, 0);
    posTotalImprod=ligne;
    // Zero means no unproductive rows, in which case both subtotals are removed later.
    nbImproductives=posTotalImprod - posImprod;
    
    ligne=ligne+1;
    
    // Titre TOTAL GLOBAL
    
    libelle = "TOTAL GLOBAL";
    model.addRow(new Object[] { });
    oValuenomOperation = new String (libelle);
    jTable1.getModel().setValueAt(oValuenomOperation, ligne, 0);
    posTotalGlobal=ligne;
    
    // vider les colonnes heures et montants
    for (i=0; i<jTable1.getModel().getRowCount(); i++) {
      // remplir la cellule avec la valeur : BLANC
      Object oValueBuffer = new String ("");
      // Every row gets empty strings in columns 3 and 4. Rows that no assignment reaches keep them
      // and are removed at the end.
      jTable1.getModel().setValueAt(oValueBuffer, i, 3);
      oValueBuffer = new String ("");
      jTable1.getModel().setValueAt(oValueBuffer, i, 4);
    }
    
    // Recalculer les heures et montants
    
    int numCotraitant = jListCotraitants.getSelectedIndex();
    double salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
    
    // rapatrier le numéro de la semaine (si type de fiche est "Semaines" - et non pas le mois !)
    
    int numJour = 0;
    int jour = 0;
    String dateAffichage = "";
    boolean jourOk = false;
    
    String numSemaine = "";
    String typeFiche = jLblType.getText();
    // For Semaines the whole week entry is parsed as an integer. The dispatcher reaches this
    // method only for Taches, which uses 0.
    if (typeFiche.compareTo("Semaines") == 0) {
      numSemaine = jListSemaines.getSelectedValue().toString();
    }
    if (typeFiche.compareTo("Taches") == 0) {
      numSemaine = "0";
    }
    int numSemaineSelectionee = Integer.parseInt(numSemaine);
    
    int moisClick = 0;
    Main.param.annee = Main.jTextAnnee.getText();
    String dateDebut = "01/01/" + Main.param.annee;
    int annee = 0;
    DateFormat formatDate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
    int isdate = 0;
    
    try {
      //On essaie de récupérer la valeur considérée comme un nombre entier
      annee = Integer.parseInt(Main.param.annee);
      isdate = 1;
    }
    catch(Exception ex) {
      //Si la valeur n'est pas un nombre...
      isdate = 0;
    }
    if (isdate == 1) {
      if (annee < 1980 || annee > 2100) {
        isdate = 0;
      }
    }
    
    if (isdate == 1) {
      
      annee = Integer.parseInt(Main.param.annee);
      GregorianCalendar calendrier = new GregorianCalendar(annee,0,1); // premier jour de l'année
      calendrier.setMinimalDaysInFirstWeek(4);
      
      // rechercher le premier jour de l'année (01/01/n)
      int an = calendrier.get(Calendar.YEAR);
      
      i = 0;
      String nomMois = "";
      
      // J.List semaines
      DefaultListModel listModel = new DefaultListModel();
      
      // For Taches the walk ends after its first day, since jourOk is set on the first pass.
      while ((an < annee + Main.nbAnnees) && (jourOk == false)) {
        // récupérer les composantes de la date
        jour = calendrier.get(Calendar.DAY_OF_MONTH);
        int mois = calendrier.get(Calendar.MONTH);
        int semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
        int jourSemaine = calendrier.get(Calendar.DAY_OF_WEEK);
        
        // traduction en toutes lettres
        switch (mois) {
          case 0:
            nomMois = "janvier";
            break;
          case 1:
            nomMois = "février";
            break;
          case 2:
            nomMois = "mars";
            break;
          case 3:
            nomMois = "avril";
            break;
          case 4:
            nomMois = "mai";
            break;
          case 5:
            nomMois = "juin";
            break;
          case 6:
            nomMois = "juillet";
            break;
          case 7:
            nomMois = "août";
            break;
          case 8:
            nomMois = "septembre";
            break;
          case 9:
            nomMois = "octobre";
            break;
          case 10:
            nomMois = "novembre";
            break;
          case 11:
            nomMois = "décembre";
            break;
          default:
            break;
        }
        
        // composer la date pour afficher
        String contenu = String.valueOf(jour) + " " + nomMois + " " + String.valueOf(an);
        
        listModel.addElement(contenu);
        
        // jour suivant
        calendrier.add(Calendar.DAY_OF_YEAR, 1);
        an = calendrier.get(Calendar.YEAR);
        
        // Contrôle des "semaines" sélectionnées
        typeFiche = jLblType.getText();
        if (typeFiche.compareTo("Taches") == 0) {
          jourOk = true;
          dateAffichage = contenu;
        }
        if (typeFiche.compareTo("Semaines") == 0) {
          if (numSemaineSelectionee == semaine && jourSemaine == Calendar.SATURDAY) {
            jourOk = true;
            dateAffichage = contenu;
          }
        }
        numJour = numJour + 1;
      }
    }
    
    // Reconstituer la liste des opérations
    
    DefaultComboBoxModel comboOperations = new DefaultComboBoxModel();
    i = 0;
    int nbOpMax = Main.opTab[0].nbOperations;
    while (i<nbOpMax) {
      comboOperations.addElement(Main.opTab[i].nomOperation);
      i = i + 1;
    }
    
    // Reconstituer la liste des cotraitants
    
    DefaultComboBoxModel comboCotraitants = new DefaultComboBoxModel();
    i = 0;
    
    int nbCoMax = Main.coTab[0].nbCotraitants;
    while (i<nbCoMax) {
      comboCotraitants.addElement(Main.coTab[i].nom);
      i = i + 1;
    }
    
    // Reconstituer la liste des taches
    
    DefaultComboBoxModel comboTaches = new DefaultComboBoxModel();
    i = 0;
    int nbtaMax = Main.taTab[0].nbTa;
    while (i<nbtaMax) {
      String contenu = String.valueOf(Main.taTab[i].code) + " " + Main.taTab[i].abreviation;
      comboTaches.addElement(contenu);
      i = i + 1;
    }
    
    ///////////////////////////////////
    // Calcule et alimente le JTableau
    ///////////////////////////////////
    
    int jourclick = jour;
    
    moisClick = 0;
    moisClick = jListMois1.getSelectedIndex();
    
    numCotraitant = jListCotraitants.getSelectedIndex();
    
    String nomAnnee = jLblAnnee.getText();
    dateDebut = "01/01/" + nomAnnee;
    
    // Compared with the literal MENSUEL below. That literal makes every co-contractor count in the
    // operation totals; any other text counts only the selected one.
    String tauxHoraire = jLblTauxHoraire.getText();
    
    // première date au 01/01/n
    
    annee = 0;
    formatDate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
    isdate = 0;
    
    int jourAnnee = 0;
    double arrondi = 0;
    i = 0;
    
    while (i<Main.opTab[0].nbOperations) {
      // à remettre à 0
      Main.opTab[i].nbHeures = 0;
      // Operation totals on the shared Main objects restart from zero for this view.
      Main.opTab[i].montantEuros = 0;
      i = i+1;
    }
    
    //*******************
    // Consituer la ligne
    //*******************
    
    try {
      //On essaie de récupérer la valeur considérée comme un nombre entier
      annee = Integer.parseInt(nomAnnee);
      isdate = 1;
    }
    catch(Exception ex) {
      //Si la valeur n'est pas un nombre...
      isdate = 0;
    }
    if (isdate == 1) {
      if (annee < 1980 || annee > 2100) {
        isdate = 0;
      }
    }
    
    if (isdate == 1) {
      
      numJour = 0;
      
      annee = Integer.parseInt(nomAnnee);
      GregorianCalendar calendrier = new GregorianCalendar(annee,0,1); // premier jour de l'année
      calendrier.setMinimalDaysInFirstWeek(4);
      
      // rechercher le premier jour de l'année (01/01/n)
      int an = calendrier.get(Calendar.YEAR);
      
      i = 0;
      
      // remettre à 0 les heures et montants de chaque tâche, pour chaque cotraitant
      while (i<Main.opTab[0].nbOperations) {
        // Fresh zeroed task arrays for every case file, as in the other views, so nothing left by
        // a previous view is added in.
        for (int jj = 0; jj<Main.opTab[i].dossiersclientB[0].nbDo; jj++) {
          int kk=0;
          tachesNbHeuresTableau[] tableauTaches = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
          while (kk<Main.taTab[0].nbTa) {
            tachesNbHeuresTableau nouvelleTache = new tachesNbHeuresTableau();
            nouvelleTache.nbHeuresPhase = 0;
            nouvelleTache.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
            nouvelleTache.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
            tableauTaches[kk] = nouvelleTache;
            Main.opTab[i].dossiersclientB[jj].tachesHeures = tableauTaches;
            int mm=0;
            while (mm<Main.coTab[0].nbCotraitants) {
              Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresPhase2[mm] = 0;
              Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].montantPhase2[mm] = 0;
              mm=mm+1;
            }
            kk=kk+1;
          }
        }
        i = i + 1;
      }
      
      i = 0;
      int posC = posClient;
      int posI = posImprod;
      
      // Every day of the span is read, unlike the Semaines views, which keep only one week or one
      // day.
      while ((an < annee + Main.nbAnnees)) {
        // récupérer les composantes de la date
        jour = calendrier.get(Calendar.DAY_OF_MONTH);
        jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
        
        //------------------
        jourAnnee = numJour + 1;
        // jourAnnee 1 2 3 ... 365 366
        
        // parcourir les affectations de la journée
        i = 0;
        // The day's assignment count is read from its first entry, and each field below fetches
        // the day again.
        while (i<Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf) {
          
          // récupérer les valeurs numCotraitant, numOperation, numDossier et numTache
          int numCotraitantAff = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
          int numOperationAff = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
          int numDossierAff = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
          int numTacheAff = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
          double heuresAff = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
          double montantAff = 0;
          double forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
          
          // Récupérer le salaire horaire de ce cotraitant suivant la date (utile si changement de salaire)
          
          salaireHoraire = Main.tauxHoraire(calendrier,numCotraitantAff);
          montantAff = 0;
          // mettre l'heure en montant
          if (heuresAff >0) {
            // Hours times the rate for that day and co-contractor; a positive fee below replaces
            // this amount.
            montantAff = salaireHoraire * heuresAff;
          }
          
          // le forfait remplace le montant calculé
          if (forfait >0) {
            montantAff = forfait;
          }
          
          // en mensuel, cumuler pour tous les cotraitants ; sinon, seulement les heures du cotraitant sélectionné
          if (tauxHoraire.compareTo("MENSUEL") != 0) {
            if (numCotraitant == numCotraitantAff) {
              Main.opTab[numOperationAff].nbHeures = (Main.opTab[numOperationAff].nbHeures + heuresAff);
            }
          }
          if (tauxHoraire.compareTo("MENSUEL") == 0 ) {
            Main.opTab[numOperationAff].nbHeures = (Main.opTab[numOperationAff].nbHeures + heuresAff);
            Main.opTab[numOperationAff].montantEuros = (Main.opTab[numOperationAff].montantEuros + montantAff);
          }
          
          // Only assignments with hours reach the table, so a flat fee entered with zero hours
          // reaches no row in this view.
          if (heuresAff >0) {
            
            int mm=0;
            int kk=0;
            int ii=0;
            int jj=0;
            int ll=0;
            
            // parcourir les lignes du JTable pour retrouver celle de l'affectation
            
            posC = posClient;
            posI = posImprod;
            
            // Scans every row position in layout order to find the one for this assignment's
            // operation, case file and task. The cursors advance once per task, so at the match
            // posC or posI is that row.
            while (mm < Main.opTab[0].nbOperations) {
              libelle = Main.opTab[mm].nomOperation;
              Main.opTab[mm].nbHeures = 0;
              jj=0;
              while (jj<Main.opTab[mm].dossiersclientB[0].nbDo) {
                String dossier = Main.opTab [mm].dossiersclientB[jj].nomDossier;
                ll=0;
                while (ll<Main.taTab[0].nbTa){
                  
                  // Matches only when the assignment belongs to the selected co-contractor. The
                  // scratch slot then takes the hours and amount, and the row shows the running
                  // total so far, so after the last day it holds the figure for the whole span.
                  if (numCotraitant == numCotraitantAff && mm == numOperationAff && jj == numDossierAff && ll == numTacheAff) {
                    try {
                      Main.opTab[numOperationAff].dossiersclientB[numDossierAff].tachesHeures[numTacheAff].nbHeuresPhase2[numCotraitantAff] += heuresAff;
                    } catch(NullPointerException e) {
                      JOptionPane.showMessageDialog(null, "erreur : nn°" +" Op "+ String.valueOf(numOperationAff) + " - n° Do " + String.valueOf(numDossierAff) + " - n° Ta " + String.valueOf(numTacheAff),"Attention !",JOptionPane.INFORMATION_MESSAGE);
                      JOptionPane.showMessageDialog(null, "un problème est survenu avec l'opération : "+ Main.opTab[numOperationAff].abreviation +" "+ Main.opTab[numOperationAff].nomOperation,"Attention !",JOptionPane.INFORMATION_MESSAGE);
                    }
                    
                    try {
                      Main.opTab[numOperationAff].dossiersclientB[numDossierAff].tachesHeures[numTacheAff].montantPhase2[numCotraitantAff] += montantAff;
                    } catch(NullPointerException e) {
                      JOptionPane.showMessageDialog(null, "erreur : nn°" +" Op "+ String.valueOf(numOperationAff) + " - n° Do " + String.valueOf(numDossierAff) + " - n° Ta " + String.valueOf(numTacheAff),"Attention !",JOptionPane.INFORMATION_MESSAGE);
                      JOptionPane.showMessageDialog(null, "un problème est survenu avec l'opération : "+ Main.opTab[numOperationAff].abreviation +" "+ Main.opTab[numOperationAff].nomOperation,"Attention !",JOptionPane.INFORMATION_MESSAGE);
                    }
                    heuresAff= Main.opTab[numOperationAff].dossiersclientB[numDossierAff].tachesHeures[numTacheAff].nbHeuresPhase2[numCotraitantAff];
                    String sHeuresAff = Double.toString(Main.opTab[numOperationAff].dossiersclientB[numDossierAff].tachesHeures[numTacheAff].nbHeuresPhase2[numCotraitantAff]);
                    
                    double montantCumul = Main.opTab[numOperationAff].dossiersclientB[numDossierAff].tachesHeures[numTacheAff].montantPhase2[numCotraitantAff];
                    // arrondir
                    arrondi = montantCumul;
                    arrondi = arrondi * 100;
                    arrondi = (int) (arrondi + 0.5);
                    arrondi = arrondi / 100;
                    montantCumul = arrondi;
                    String sMontantCumul = Double.toString(montantCumul);
                    
                    if (Main.opTab[mm].operationImproductive == true) {
                      Object oValue = new String(sHeuresAff);
                      jTable1.getModel().setValueAt(oValue, posI, 3);
                      oValue = new String(sMontantCumul);
                      jTable1.getModel().setValueAt(oValue, posI, 4);
                    }
                    
                    if (Main.opTab[mm].operationImproductive == false) {
                      Object oValue = new String(sHeuresAff);
                      jTable1.getModel().setValueAt(oValue, posC, 3);
                      oValue = new String(sMontantCumul);
                      jTable1.getModel().setValueAt(oValue, posC, 4);
                    }
                  }
                  ll=ll+1;
                  kk=kk+1;
                  if (Main.opTab[mm].operationImproductive == true) {
                    posI=posI+1;
                  }
                  if (Main.opTab[mm].operationImproductive == false) {
                    posC=posC+1;
                  }
                }
                jj=jj+1;
              }
              mm=mm+1;
            }
          }
          // affectation suivante
          i=i+1;
        }
        calendrier.add(Calendar.DAY_OF_YEAR, 1);
        an = calendrier.get(Calendar.YEAR);
        numJour=numJour+1;
      }
    }
    
    ////////////////////////////////////////////////////
    // Calcul des totaux du cotraitant sélectionné
    
    int mm=0;
    int kk=0;
    int ii=0;
    int jj=0;
    int ll=0;
    // Totals pass. It reads the selected co-contractor's slot of every task; the inner loop over
    // co-contractors adds zero for all the others.
    while (mm<Main.opTab[0].nbOperations) {
      libelle = Main.opTab[mm].nomOperation;
      Main.opTab[mm].nbHeures = 0;
      jj=0;
      while (jj<Main.opTab[mm].dossiersclientB[0].nbDo) {
        String dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;
        ll=0;
        while (ll<Main.taTab[0].nbTa){
          kk=0;
          while (kk<Main.coTab[0].nbCotraitants) {
            // préparer les champs
            double heuresAff = 0;
            double montantAff = 0;
            
            if (numCotraitant == kk) {
              heuresAff = Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[kk];
              String sHeuresAff = Double.toString(Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].nbHeuresPhase2[kk]);
              montantAff = Main.opTab[mm].dossiersclientB[jj].tachesHeures[ll].montantPhase2[kk];
            }
            
            // arrondir
            arrondi = montantAff;
            arrondi = arrondi * 100;
            arrondi = (int) (arrondi + 0.5);
            arrondi = arrondi / 100;
            montantAff = arrondi;
            String sMontantAff = Double.toString(montantAff);
            
            //------------------------------
            // Calcul des totaux par catégorie
            
            if (Main.opTab[mm].operationImproductive == true) {
              // Group totals add amounts already rounded per task, so before the final rounding
              // they match the sum of the displayed cells.
              totalHeuresImproductives = totalHeuresImproductives + heuresAff;
              totalMontantsImproductives = totalMontantsImproductives + montantAff;
            }
            if (Main.opTab[mm].operationImproductive == false) {
              totalHeuresClients = totalHeuresClients + heuresAff;
              totalMontantsClients = totalMontantsClients + montantAff;
            }
            //------------------------------
            totalHeuresGlobal = totalHeuresGlobal + heuresAff;
            totalMontantsGlobal = totalMontantsGlobal + montantAff;
            kk=kk+1;
          }
          ll=ll+1;
        }
        jj=jj+1;
      }
      mm=mm+1;
    }
    
    // Remplir les 3 cellules TOTAL
    
    String stotalHeures = Double.toString(totalHeuresGlobal);
    arrondi = totalMontantsGlobal;
    arrondi = arrondi * 100;
    arrondi = (int) (arrondi + 0.5);
    arrondi = arrondi / 100;
    totalMontantsGlobal = arrondi;
    arrondi = totalMontantsClients;
    arrondi = arrondi * 100;
    arrondi = (int) (arrondi + 0.5);
    arrondi = arrondi / 100;
    totalMontantsClients = arrondi;
    arrondi = totalMontantsImproductives;
    arrondi = arrondi * 100;
    arrondi = (int) (arrondi + 0.5);
    arrondi = arrondi / 100;
    totalMontantsImproductives = arrondi;
    String stotalMontant = Double.toString(totalMontantsGlobal);
    
    // The last row is the global total, still in place because no row has been removed yet.
    i = jTable1.getModel().getRowCount()-1;
    
    // remplir la cellule avec la valeur : TOTAUX
    Object oValuenomCotraitant = new String ("TOTAUX");
    jTable1.getModel().setValueAt(oValuenomCotraitant, i, 2);
    // remplir la cellule avec la valeur : heures
    Object oValueHeures = new String (stotalHeures);
    jTable1.getModel().setValueAt(oValueHeures, i, 3);
    // remplir la cellule avec la valeur : montantTotal euros
    Object oValueMontants = new String (stotalMontant);
    jTable1.getModel().setValueAt(oValueMontants, i, 4);
    
    // remplir les cellules pour le total des improductives
    libelle = String.valueOf(totalHeuresImproductives);
    oValueHeures = new String (libelle);
    jTable1.getModel().setValueAt(oValueHeures, posTotalImprod, 3);
    libelle = String.valueOf(totalMontantsImproductives);
    oValueHeures = new String (libelle);
    jTable1.getModel().setValueAt(oValueHeures, posTotalImprod, 4);
    
    // remplir les cellules pour le total des clients
    libelle = String.valueOf(totalHeuresClients);
    oValueHeures = new String (libelle);
    jTable1.getModel().setValueAt(oValueHeures, posTotalClient, 3);
    libelle = String.valueOf(totalMontantsClients);
    oValueHeures = new String (libelle);
    jTable1.getModel().setValueAt(oValueHeures, posTotalClient, 4);
    
    // Physiquement, enlever les totaux partiels si il n'y a aucune ligne improductive
    if (nbImproductives==0) {
      // Removing the lower subtotal first keeps posTotalClient valid for the second removal.
      model.removeRow(posTotalImprod);
      model.removeRow(posTotalClient);
    }
    
    // Physiquement, supprimer les lignes dont les heures ne sont pas renseignées
    flag= false;
    i = 0;
    while (flag == false) {
      i = 0;
      flag= true;
      
      // Rows whose column 3 is still empty are removed, which also drops the blank separator and
      // the unproductive heading; the subtotal and total rows keep their figures. Each removal
      // makes i skip the next row, hence the outer repeat.
      while (i<jTable1.getModel().getRowCount()) {
        String cont=(String) jTable1.getModel().getValueAt(i,3);
        if (cont.compareTo("") ==0) {
          model.removeRow(i);
          flag = false;
        }
        i=i+1;
      }
      
    }
  }

    /**
     * Fills the OpTa view. Over every day of the span it adds each assignment's hours and amount
     * into per-task scratch totals covering all co-contractors, writes the running figures into
     * the prebuilt rows, adds client, unproductive and global totals from the individual
     * assignments, then drops rows whose hours cell stayed empty.
     */
    void remplitTableOpTa() {

//------vider la table-----------------------------------------------------

        int i = 0;
        int row = 0;
        boolean flag = false;

        // The inner loop removes row 0 until the model is empty; a second outer pass then ends the
        // loop.
        while (flag == false) {
            i = 0;
            flag = true;
            while (i < jTable1.getModel().getRowCount()) {
                model.removeRow(i);
                flag = false;
            }
        }
// ----- Remplissage du tableau Operations : --------------------------------
        double totalMontantsGlobal = 0;
        double totalMontantsClients = 0;
        double totalMontantsImproductives = 0;
        double totalHeuresGlobal = 0;
        double totalHeuresClients = 0;
        double totalHeuresImproductives = 0;
        double montant = 0;
        int posTotalImprod = 0;
        int posImprod = 0;
        int posTotalClient = 0;
        int posClient = 0;
        int posTotalGlobal = 0;

        for (i = 0; i < Main.opTab[0].nbOperations; i = i + 1) {
            if (Main.opTab[i].operationImproductive == false) {
                String libelle = Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures = 0;
                for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                    String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                    int l = 0;
                    while (l < Main.taTab[0].nbTa) {
                        String tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;

                        model.addRow(new Object[0]);

                        jTable1.getModel().setValueAt(new String(libelle), row, 0);
                        jTable1.getModel().setValueAt(new String(dossier), row, 1);
                        jTable1.getModel().setValueAt(new String(tache), row, 2);
                        row = row + 1;
                        l = l + 1;
                    }
                }
            }

        }

        //--NB : posTotalClient = y (utilisé dans calcul total Op Clients-----
        String libelle = "TOTAL PARTIEL CLIENTS";
        model.addRow(new Object[0]);
        jTable1.getModel().setValueAt(new String(libelle), row, 0);
        posTotalClient = row;
        row = row + 1;

        model.addRow(new Object[0]);
        row = row + 1;
        libelle = "OPERATIONS IMPRODUCTIVES :";
        model.addRow(new Object[0]);
        jTable1.getModel().setValueAt(new String(libelle), row, 0);
        row = row + 1;
        // First unproductive detail row; the figure pass starts its posI cursor here.
        posImprod = row;
        for (i = 0; i < Main.opTab[0].nbOperations; i++) {
            if (Main.opTab[i].operationImproductive == true) {
                libelle = Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures = 0;
                for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                    String dossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                    int l = 0;
                    while (l < Main.taTab[0].nbTa) {
                        String tache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;

                        model.addRow(new Object[0]);

                        jTable1.getModel().setValueAt(new String(libelle), row, 0);
                        jTable1.getModel().setValueAt(new String(dossier), row, 1);
                        jTable1.getModel().setValueAt(new String(tache), row, 2);
                        row = row + 1;
                        l = l + 1;
                    }
                }
            }
        }
        //--NB : posTotalImprod = x utilisé dans calcul total Op Improductives--
        libelle = "TOTAL PARTIEL IMPRODUCTIVES";
        model.addRow(new Object[0]);
        jTable1.getModel().setValueAt(new String(libelle), row, 0);
        posTotalImprod = row;
        int nbImproductives = posTotalImprod - posImprod; //utilisé plus bas
        row = row + 1;
        libelle = "TOTAL GLOBAL";
        model.addRow(new Object[0]);
        jTable1.getModel().setValueAt(new String(libelle), row, 0);
        posTotalGlobal = row;

//---Convention : dans tableaux Heure = 3 et Montant = 4-----
        for (i = 0; i < jTable1.getModel().getRowCount(); i++) {
            // Every row starts with empty strings in columns 3 and 4, which the final pruning
            // tests for.
            jTable1.getModel().setValueAt(new String(""), i, 3);
            jTable1.getModel().setValueAt(new String(""), i, 4);
        }

        int numCotraitant = jListCotraitants.getSelectedIndex();
        double tauxHoraire = 0;
        // Reads the stored rate only when a co-contractor is selected; otherwise it stays 0.
        // Either way it is replaced per assignment by Main.tauxHoraire.
        if (numCotraitant != -1) {
            tauxHoraire = Main.coTab[numCotraitant].salaireHoraire;
        }
        int jour, annee, annee2, numJour;
        jour = 0;
        int ii, jj, kk, ll;
        numJour = 0;
        String dateAffichage = "";
        boolean jourOk = false;

        int numSemaineSelectionee;

        String numSemaine_String = "";
        String typeFiche = jLblType.getText();
        // For Semaines the whole week entry is parsed as an integer; Taches and OpTa use 0. The
        // dispatcher reaches this method for OpTa.
        if (typeFiche.compareTo("Semaines") == 0) {
            numSemaine_String = jListSemaines.getSelectedValue().toString();
        }
        if (typeFiche.compareTo("Taches") == 0) {
            numSemaine_String = "0";
        }
        if (typeFiche.compareTo("OpTa") == 0) {
            numSemaine_String = "0";
        }
        numSemaineSelectionee = Integer.parseInt(numSemaine_String);
//**************************************************************************************
//* Boucle 1 : Recherche de la date correspondant à la semaine sélectionnée
//**************************************************************************************

        int moisClick = 0;   //mois dans la liste
        String nomMois = "";
        Main.param.annee = Main.jTextAnnee.getText();

        String dateDebut = "01/01/" + Main.param.annee;
        annee = 0;
        DateFormat formatDate = null;
        formatDate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
        int dateValide = 0;
        try {
            annee = Integer.parseInt(Main.param.annee);
            dateValide = 1;
        } catch (Exception ex) {
            dateValide = 0;
        }
        if ((dateValide == 1) && ((annee < 1980) || (annee > 2100))) {
            dateValide = 0;
        }

        // For Taches and OpTa the date walk ends after its first day.
        if (dateValide == 1) {
            annee = Integer.parseInt(Main.param.annee);
            //---convention des mois : janvier = 0 -----------------------------
            GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
            calendrier.setMinimalDaysInFirstWeek(4);
            annee2 = calendrier.get(Calendar.YEAR);
            //---*annee2* = année en cours du calendrier----
            i = 0;
            nomMois = "";
            DefaultListModel listModel = new DefaultListModel();
//*****************************************************************************************************
//**          Boucle2: *annee2* ne sort pas des limites de l'année demandé                           *     
//******************************************************************************************************
            while ((annee2 < (annee + Main.nbAnnees)) && (jourOk == false)) {
//---jour = numéro du jour dans le mois
                jour = calendrier.get(Calendar.DAY_OF_MONTH);
//---mois = numéro du mois (0 à 11)
                int mois = calendrier.get(Calendar.MONTH);
//---semaine = numéro de semaine dans l'année (1 à 53)
                int semaine = calendrier.get(Calendar.WEEK_OF_YEAR);
//---jourSemaine = numéro du jour de la semaine (dimanche = 1 à samedi = 7)
                int jourSemaine = calendrier.get(Calendar.DAY_OF_WEEK);

//---convention des mois : janvier = 0 --------------------
                switch (mois) {
                    case 0:
                        nomMois = "janvier";
                        break;
                    case 1:
                        nomMois = "février";
                        break;
                    case 2:
                        nomMois = "mars";
                        break;
                    case 3:
                        nomMois = "avril";
                        break;
                    case 4:
                        nomMois = "mai";
                        break;
                    case 5:
                        nomMois = "juin";
                        break;
                    case 6:
                        nomMois = "juillet";
                        break;
                    case 7:
                        nomMois = "août";
                        break;
                    case 8:
                        nomMois = "septembre";
                        break;
                    case 9:
                        nomMois = "octobre";
                        break;
                    case 10:
                        nomMois = "novembre";
                        break;
                    case 11:
                        nomMois = "décembre";
                        break;
                }
                String contenu = jour + " " + nomMois + " " + annee2;

                listModel.addElement(contenu);
                //---on incrémente d'un jour pour le parcours-----------------------
                calendrier.add(GregorianCalendar.DAY_OF_YEAR, 1);
                annee2 = calendrier.get(Calendar.YEAR);

                typeFiche = jLblType.getText();
                if (typeFiche.compareTo("Taches") == 0) {
                    jourOk = true;
                    dateAffichage = contenu;
                }
                if (typeFiche.compareTo("OpTa") == 0) {
                    jourOk = true;
                    dateAffichage = contenu;
                }
                // For Semaines the walk would stop at the first Saturday of the selected week
                // number.
                if ((typeFiche.compareTo("Semaines") == 0) && (numSemaineSelectionee == semaine)
                        && (jourSemaine == Calendar.SATURDAY)) {
                    jourOk = true;
                    dateAffichage = contenu;
                }
                numJour = numJour + 1;
            }
        }
        i = 0;

//****************************************************************************      
//*  Boucle 2 : Remplissage du tableau des modèles de ComboBox Opérations    *
//****************************************************************************         
        DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
        for (i = 0; i < Main.opTab[0].nbOperations; i = i + 1) {
            ComboBoxModel.addElement(Main.opTab[i].nomOperation);
        }

//****************************************************************************
//*  Boucle 3 : Remplissage du tableau des modèles de ComboBox Co-traitants  *
//****************************************************************************
        DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();
        for (i = 0; i < Main.coTab[0].nbCotraitants; i++) {
            ComboBoxModel2.addElement(Main.coTab[i].nom);
        }
//****************************************************************************
//*  Boucle 4 : Remplissage du tableau des modèles de ComboBox Tâches        *
//****************************************************************************    
        DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();
        for (i = 0; i < Main.taTab[0].nbTa; i++) {
            String contenu = Main.taTab[i].code + " " + Main.taTab[i].abreviation;
            ComboBoxModel3.addElement(contenu);
        }
//*******************************************************************************************************************
//** Boucle 5 : Calcul de toutes les opérations effectuées sur l'année pour affichage tableau *
//**  Appel des valeurs sélectionnées dans cadre Récapitulatif                               *
//*******************************************************************************************************************        
        int jourclick = jour;
        moisClick = 0;

        moisClick = jListMois1.getSelectedIndex();
        numCotraitant = jListCotraitants.getSelectedIndex();
//On prend l'année affichée dans le cadre récapitulatif-----------------
        String nomAnnee = jLblAnnee.getText();
        dateDebut = "01/01/" + nomAnnee;
        // Compared with the literal MENSUEL below to choose how the operation totals are summed.
        String tauxHoraire_String = jLblTauxHoraire.getText();

        annee = 0;
        formatDate = null;
        formatDate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
        dateValide = 0;
        i = 0;

//**********************************************************************************************************************************************
//**      Boucle6 = Initialisation Opérations :                                                                                               *
//**********************************************************************************************************************************************    
        for (i = 0; i < Main.opTab[0].nbOperations; i++) {
            // Operation totals on the shared Main objects restart from zero for this view.
            Main.opTab[i].nbHeures = 0;
            Main.opTab[i].montantEuros = 0;
        }

        annee = 0;
        try {
            annee = Integer.parseInt(nomAnnee);
            dateValide = 1;
        } catch (Exception ex) {
            dateValide = 0;
        }
        if ((dateValide == 1) && ((annee < 1980) || (annee > 2100))) {
            dateValide = 0;
        }
        if (dateValide == 1) {
            numJour = 0;
            annee = Integer.parseInt(nomAnnee);
            nomMois = "";
            //---convention des mois : janvier = 0 -----------------------------
            GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
            calendrier.setMinimalDaysInFirstWeek(4);
            annee2 = calendrier.get(Calendar.YEAR);
            //---*annee2* = année en cours du calendrier----
            DefaultListModel listModel1 = new DefaultListModel();

//************************************************************************************************************************************************
//* Boucle 7 : Initiatisation Tableaux Tâches-Operation                                                                                          *       
//************************************************************************************************************************************************  
            for (i = 0; i < Main.opTab[0].nbOperations; i++) {
                // Builds new task arrays for every case file. Each entry has one hour and one
                // amount slot per co-contractor, all zero, and its scalar nbHeuresPhase is set to
                // 0.
                for (int j = 0; j < Main.opTab[i].dossiersclientB[0].nbDo; j++) {
                    kk = 0;
                    double nbHeuresPhase2[];
                    double montantPhase2[];
                    tachesNbHeuresTableau[] tachesTab = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
                    while (kk < Main.taTab[0].nbTa) {
                        tachesNbHeuresTableau taches = new tachesNbHeuresTableau();
                        taches.nbHeuresPhase = 0;
                        nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
                        montantPhase2 = new double[Main.coTab[0].nbCotraitants];
                        taches.nbHeuresPhase2 = nbHeuresPhase2;
                        taches.montantPhase2 = montantPhase2;
                        tachesTab[kk] = taches;
                        Main.opTab[i].dossiersclientB[j].tachesHeures = tachesTab;
                        int mm = 0;
                        while (mm < Main.coTab[0].nbCotraitants) {
                            Main.opTab[i].dossiersclientB[j].tachesHeures[kk].nbHeuresPhase2[mm] = 0;
                            Main.opTab[i].dossiersclientB[j].tachesHeures[kk].montantPhase2[mm] = 0;
                            mm = mm + 1;
                        }
                        kk = kk + 1;
                    }
                }
            }

//****************************************************************************************************************
//* Boucle 8 : Calcul jour par jour de toutes les opérations effectuees sur l'année et calcul du montant          *
//****************************************************************************************************************  
            i = 0;
            int posC = posClient;
            int posI = posImprod;
            // Every day of the span is summed. The row figures in this view apply no week or
            // co-contractor filter.
            while (annee2 < (annee + Main.nbAnnees)) {
//**************************************************************************************                                                                           
//**      Boucle 9 = Cumul des heures et montants par tâche des affectations du jour  *
//************************************************************************************** 
                jour = calendrier.get(Calendar.DAY_OF_MONTH);
                calendrier.get(Calendar.MONTH);
                int jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
                // Rank from the start of the span, continuing past 365 into the following years.
                jourAnnee = numJour + 1;

                for (i = 0; i < Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf; i++) {
                    int numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
                    int numOperation2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
                    int numDossier2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
                    int numTache2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
                    double heure2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
                    double forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;

                    tauxHoraire = Main.tauxHoraire(calendrier, numCotraitant2);

                    montant = 0;

// test heure different de zero (traiter le montant de la journée )
                    if (heure2 > 0) {
                        // Hours times the co-contractor's rate for that date; a positive fee below
                        // replaces it. Example: 8 hours at 30 give 240 unless a fee is set.
                        montant = tauxHoraire * heure2;
                    }

                    if (forfait > 0) {
                        montant = forfait;
                    }

                    //*********************************************************************
                    //*                                                                   *
                    //*      I :cumul des heures dans le tableau Taches-Operations        *
                    //*                                                                   */
                    //********************************************************************* 
                    try {
                        // Accumulates into the scalar nbHeuresPhase, which all co-contractors
                        // share, so the row shows every co-contractor's hours for this task.
                        Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase + heure2;
                    } catch (NullPointerException npe) {
                        JOptionPane.showMessageDialog(null, "erreur : nn° Op " + String.valueOf(numOperation2) + " - n° Do " + String.valueOf(numDossier2) + " - n° Ta " + String.valueOf(numTache2), "Attention !", JOptionPane.INFORMATION_MESSAGE);
                        JOptionPane.showMessageDialog(null, "un problème est survenu avec l'opération : " + Main.opTab[numOperation2].abreviation + " " + Main.opTab[numOperation2].nomOperation, "Attention !", JOptionPane.INFORMATION_MESSAGE);

                    }
                    //*********************************************************************
                    //*                                                                   *
                    //*      II: cumul des montants dans le tableau Taches-Operations     *
                    //*                                                                   */
                    //********************************************************************* 
                    try {
                        Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase + montant;
                    } catch (NullPointerException npe) {
                        JOptionPane.showMessageDialog(null, "erreur : nn° Op " + String.valueOf(numOperation2) + " - n° Do " + String.valueOf(numDossier2) + " - n° Ta " + String.valueOf(numTache2), "Attention !", JOptionPane.INFORMATION_MESSAGE);
                        JOptionPane.showMessageDialog(null, "un problème est survenu avec l'opération : " + Main.opTab[numOperation2].abreviation + " " + Main.opTab[numOperation2].nomOperation, "Attention !", JOptionPane.INFORMATION_MESSAGE);

                    }
                    //*********************************************************************
                    //*                                                                   *
                    //*      III :Cumul global des heures Opérations (cumul des heures)   *
                    //*                                                                   */
                    //********************************************************************* 
                    if ((tauxHoraire_String.compareTo("MENSUEL") != 0) && (numCotraitant == numCotraitant2)) {
                        // Without MENSUEL, only the selected co-contractor's hours count toward
                        // the operation total.
                        Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].nbHeures + heure2;
                    }

                    //*********************************************************************
                    //*                                                                   *
                    //*      IV :Cumul global des montants Opérations (cumul des Euros)   *
                    //*                                                                   */
                    //********************************************************************* 
                    if (tauxHoraire_String.compareTo("MENSUEL") == 0) {
                        // With MENSUEL, every co-contractor's hours and amounts count.
                        Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].nbHeures + heure2;
                        Main.opTab[numOperation2].montantEuros = Main.opTab[numOperation2].montantEuros + montant;
                    }
                    //*********************************************************************
                    //* Boucle 10: Incrementation des totaux Opérations dans la colonne des heures *
                    //*********************************************************************
                    if (heure2 > 0) {
                        // Only assignments with hours update the table. A fee-only assignment is
                        // already in the scratch amount, and it shows once a later assignment with
                        // hours hits the same task.
                        int mm = 0;
                        kk = 0;
                        ii = 0;
                        jj = 0;
                        ll = 0;
                        // The cursors restart at the first row of each group for every assignment,
                        // then advance one per task until the matching position.
                        posC = posClient;
                        posI = posImprod;
                        while (mm < Main.opTab[0].nbOperations) {
                            libelle = Main.opTab[mm].nomOperation;
                            Main.opTab[mm].nbHeures = 0;
                            for (jj = 0; jj < Main.opTab[mm].dossiersclientB[0].nbDo; jj = jj + 1) {
                                String dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;
                                ll = 0;
                                while (ll < Main.taTab[0].nbTa) {
                                    // The match needs only operation, case file and task; no
                                    // co-contractor test is made here.
                                    if ((mm == numOperation2) && (jj == numDossier2) && (ll == numTache2)) {
                                        // Shows the running scratch totals, so the row ends up
                                        // with the whole span's hours and amount for that task.
                                        String sheure2 = Double.toString(Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase);
                                        double montant2 = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase;
                                        double arrondi = montant2;
                                        arrondi = arrondi * 100;
                                        arrondi = (int) (arrondi + 0.5);
                                        arrondi = arrondi / 100;
                                        montant2 = arrondi;
                                        String smontant2 = Double.toString(montant2);

                                        if (Main.opTab[mm].operationImproductive == true) {
                                            jTable1.getModel().setValueAt(new String(sheure2), posI, 3);
                                            jTable1.getModel().setValueAt(new String(smontant2), posI, 4);
                                        }
                                        if (Main.opTab[mm].operationImproductive == false) {
                                            jTable1.getModel().setValueAt(new String(sheure2), posC, 3);
                                            jTable1.getModel().setValueAt(new String(smontant2), posC, 4);
                                        }
                                        // Totals add this assignment's own hours and amount, not
                                        // the running figures, so each assignment counts once.
                                        if (Main.opTab[mm].operationImproductive == true) {
                                            totalHeuresImproductives = totalHeuresImproductives + heure2;
                                            totalMontantsImproductives = totalMontantsImproductives + montant;
                                        }

                                        if (Main.opTab[mm].operationImproductive == false) {
                                            totalHeuresClients = totalHeuresClients + heure2;
                                            totalMontantsClients = totalMontantsClients + montant;
                                        }

                                        totalHeuresGlobal = totalHeuresGlobal + heure2;
                                        totalMontantsGlobal = totalMontantsGlobal + montant;

                                    }
                                    ll = ll + 1;
                                    kk = kk + 1;

                                    if (Main.opTab[mm].operationImproductive == true) {
                                        posI = posI + 1;
                                    }
                                    if (Main.opTab[mm].operationImproductive == false) {
                                        posC = posC + 1;
                                    }
                                }
                            }
                            mm = mm + 1;
                        }
                    }

                }//fin boucle des affectations du jour
                calendrier.add(GregorianCalendar.DAY_OF_YEAR, 1);
                annee2 = calendrier.get(Calendar.YEAR);

                numJour = numJour + 1;
            }

        }

//*************************************************************************************                          
//*   Arrondi à deux chiffres des valeurs                                             *
//************************************************************************************* 
        String stotalHeures = Double.toString(totalHeuresGlobal);
        // Totals summed from unrounded assignment amounts are rounded to cents once here. Example:
        // 1234.567 gives 123456.7, plus 0.5 is 123457.2, cast to 123457, so 1234.57.
        double arrondi = totalMontantsGlobal;
        arrondi = arrondi * 100;
        arrondi = (int) (arrondi + 0.5);
        arrondi = arrondi / 100;
        totalMontantsGlobal = arrondi;

        arrondi = totalMontantsClients;
        arrondi = arrondi * 100;
        arrondi = (int) (arrondi + 0.5);
        arrondi = arrondi / 100;
        totalMontantsClients = arrondi;

        arrondi = totalMontantsImproductives;
        arrondi = arrondi * 100;
        arrondi = (int) (arrondi + 0.5);
        arrondi = arrondi / 100;
        totalMontantsImproductives = arrondi;

        String stotalMontant = Double.toString(totalMontantsGlobal);
//*************************************************************************************                          
//*   Inscription du total général dans le tableau [opérations]                       *
//************************************************************************************* 

        i = jTable1.getModel().getRowCount() - 1;
        // The last row is still the global total, since nothing has been removed yet.
        jTable1.getModel().setValueAt(new String("TOTAUX"), i, 2);
        jTable1.getModel().setValueAt(new String(stotalHeures), i, 3);
        jTable1.getModel().setValueAt(new String(stotalMontant), i, 4);

        libelle = String.valueOf(totalHeuresImproductives);
        jTable1.getModel().setValueAt(new String(libelle), posTotalImprod, 3);
        libelle = String.valueOf(totalMontantsImproductives);
        jTable1.getModel().setValueAt(new String(libelle), posTotalImprod, 4);

        //   total Op clients
        libelle = String.valueOf(totalHeuresClients);
        jTable1.getModel().setValueAt(new String(libelle), posTotalClient, 3);
        libelle = String.valueOf(totalMontantsClients);

        jTable1.getModel().setValueAt(new String(libelle), posTotalClient, 4);

        // Without unproductive rows both subtotals go, the lower one first so posTotalClient stays
        // valid.
        if (nbImproductives == 0) {
            model.removeRow(posTotalImprod);
            model.removeRow(posTotalClient);

        }

        flag = false;

//**************************************************************************************            
//*  Boucle19 : Elimination des lignes sans heures dans le tableau opérations         *
//**************************************************************************************             
        while (flag == false) {
            i = 0;
            flag = true;

            // Removes rows with an empty hours cell, including the separator and the unproductive
            // heading. The outer loop repeats because each removal makes i skip the next row.
            while (i < jTable1.getModel().getRowCount()) {
                String cont = (String) jTable1.getModel().getValueAt(i, 3);
                if (cont.compareTo("") == 0) {
                    model.removeRow(i);
                    flag = false;
                }
                i = i + 1;
            }

        }
    }

/*
****************************************************************************
   remplit la table jTable1 à partir des données des operations et des dossiers
****************************************************************************
*/
void remplitTableOpDo()
/* *************************************************************************** */
{
    // Fills the OpDo view in two passes. The first lays out one row per forecast entry of each
    // case file passing the operation and case-file filters, with its forecast in column 3, then
    // walks the span, moving each assignment's hours and amount into the matching forecast entry
    // with gap and percentage. The second pass writes those figures into columns 4 to 7 of the
    // same rows.
    int j,l,k,nbTachesSelectionnees,noTache,i,i2;
    int mm,kk,ii,jj,ll,oo;
    int jour,jourAnnee,moisClick,numJour,jourclick,numCotraitant;
    int numCotraitant2,numOperation2,numDossier2,numTache2;
    int nbCoMax;
    int nbOpMax;
    int nbtaMax;
    int nbEstimations;
    int posC,posI;
    double salaireHoraire;
    double pcRealise;
    double heure2,forfait;
    double montant,montant2;
    double a;
    String nom,nomAnnee,nomDossier,nomTache,previsionnelTache,dossier,tauxHoraire;
    String sNbHeures,sMontant,sEcartEuros,spcRealise;
    String contenu,contenu2;
    boolean jourOk;
    GregorianCalendar calendrier;
    DefaultListModel listModel;
    DefaultComboBoxModel ComboBoxModel;
    DefaultComboBoxModel ComboBoxModel2;
    DefaultComboBoxModel ComboBoxModel3;
    String typeFiche;
    String numSemaine;
    int numSemaineSelectionee;
    String dateAffichage;

    // totaux de la seconde passe (heures et montants affichés)
    double TotalNbHeuresClients    = 0.0;
    double TotalNbHeuresImpro      = 0.0;
    double TotalNbHeuresGlobal     = 0.0;
    double TotalMontantsClients    = 0.0;
    double TotalMontantsImpro      = 0.0;
    double TotalMontantsGlobal     = 0.0;

    double totalHeuresClients    = 0.0;
    double totalHeuresImproductives      = 0.0;
    double totalHeuresGlobal     = 0.0;
    double totalMontantsClients    = 0.0;
    double totalMontantsImproductives      = 0.0;
    double totalMontantsGlobal     = 0.0;
    double totalPreviGlobal = 0.0 ;
    double totalPreviClients = 0.0 ;
    double totalPreviImproductives = 0.0 ;
    int posClient = 0;
    int posTotalClient = 0;
    int posImprod = 0;
    int posTotalImprod = 0;
    int posTotalGlobal = 0;
    int nbImproductives = 0;

    boolean fin = false;

    // supprime les lignes préexistantes
    while (!fin) {
        // Same emptying idiom: row 0 is removed until no row remains.
        i = 0;
        fin = true;
        while(i<jTable1.getModel().getRowCount()) {
            model.removeRow(i);
            fin = false;
        }
    }

    k = 0;
    i = 0;
    i2 = 0;
    posClient = i2;

// boucle de remplissage de la table avec les opérations du client et les dossiers de l'opération
    while (i < Main.opTab[0].nbOperations)
    {
        // clients
        if ((iNoOperationSelectionnee == -1 || iNoOperationSelectionnee == i) && Main.opTab[i].operationImproductive == false) { // si toutes les opérations ou une seule opération ...
            nom = Main.opTab[i].nomOperation;
            Main.opTab[i].nbHeures = 0;
            for (j = 0 ; j < Main.opTab[i].dossiersclientB[0].nbDo ; j++) {
                if (iNoDossierSelectionne == -1 || iNoDossierSelectionne == j) { // si tous les dossiers ou un seul dossier ...
                    nomDossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                    // The case file's totals on the shared object restart at zero for each
                    // rebuild.
                    Main.opTab[i].dossiersclientB[j].nbHeures = 0.0;
                    Main.opTab[i].dossiersclientB[j].montant = 0.0;
                    Main.opTab[i].dossiersclientB[j].ecartEuros = 0.0;
                    Main.opTab[i].dossiersclientB[j].pcRealise = 0.0;
                    l = 0;
                    nbTachesSelectionnees = 0;
                    try {
                        // The forecast count is read from entry 0 of tachesEstimations; a case
                        // file whose array is missing gets no rows at all.
                        nbTachesSelectionnees = Main.opTab[i].dossiersclientB[j].tachesEstimations[0].nbEstimation;
                    } catch (NullPointerException npe) {
                        nbTachesSelectionnees = 0;
                    }
                    for (k = 0 ; k < nbTachesSelectionnees ; k++) {
                        // noTache indexes Main.taTab. A negative value leaves the task cell empty
                        // while the row still shows its forecast.
                        noTache = Main.opTab[i].dossiersclientB[j].tachesEstimations[k].noTache;
                        if (noTache > - 1) {
                            nomTache = Main.taTab[noTache].code + " " + Main.taTab[noTache].abreviation;
                        }
                        else {
                            nomTache = "";
                        }
                        // Forecasts are shown with two decimals, so 1500 appears as 1500.00 with
                        // the locale's separator. They are summed unformatted into the client
                        // total.
                        previsionnelTache = Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[k].estimationPrevisionnelleHT);
                        totalPreviClients = totalPreviClients + Main.opTab[i].dossiersclientB[j].tachesEstimations[k].estimationPrevisionnelleHT;
                        model.addRow(new Object[0]);
                        jTable1.getModel().setValueAt(new String(nom),               i2, 0);
                        jTable1.getModel().setValueAt(new String(nomDossier),        i2, 1);
                        jTable1.getModel().setValueAt(new String(nomTache),          i2, 2);
                        jTable1.getModel().setValueAt(new String(previsionnelTache), i2, 3);
                        i2++;
                    }
                }
            }
        }
        i++;
    }
    nom = "TOTAL PARTIEL CLIENTS";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(nom), i2, 0);
    // The client subtotal row carries the sum of the client forecasts in column 3.
    jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviClients)), i2, 3);
    posTotalClient = i2;
    i2++;
    model.addRow(new Object[0]);
    i2++;
    nom = "OPERATIONS IMPRODUCTIVES :";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(nom), i2, 0);
    i = 0;
    i2++;
    posImprod = i2;

    // impro ...
    while(i < Main.opTab[0].nbOperations)
    {
        if ((iNoOperationSelectionnee == -1 || iNoOperationSelectionnee == i) && Main.opTab[i].operationImproductive == true) { // si toutes les opérations ou une seule opération ...
            nom = Main.opTab[i].nomOperation;
            Main.opTab[i].nbHeures = 0;
            for (j = 0 ; j < Main.opTab[i].dossiersclientB[0].nbDo ; j++) {
                if (iNoDossierSelectionne == -1 || iNoDossierSelectionne == j) { // si tous les dossiers ou un seul dossier ...
                    nomDossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                    Main.opTab[i].dossiersclientB[j].nbHeures = 0.0;
                    Main.opTab[i].dossiersclientB[j].montant = 0.0;
                    Main.opTab[i].dossiersclientB[j].ecartEuros = 0.0;
                    Main.opTab[i].dossiersclientB[j].pcRealise = 0.0;
                    l = 0;
                    nbTachesSelectionnees = 0;
                    try {
                        nbTachesSelectionnees = Main.opTab[i].dossiersclientB[j].tachesEstimations[0].nbEstimation;
                    } catch (NullPointerException npe) {
                        nbTachesSelectionnees=0;
                    }
                    for (k = 0 ; k < nbTachesSelectionnees ; k++) {
                        noTache = Main.opTab[i].dossiersclientB[j].tachesEstimations[k].noTache;
                        if (noTache > - 1) {
                            nomTache = Main.taTab[noTache].code + " " + Main.taTab[noTache].abreviation;
                        }
                        else {
                            nomTache = "";
                        }
                        previsionnelTache = Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[k].estimationPrevisionnelleHT);
                        totalPreviImproductives = totalPreviImproductives + Main.opTab[i].dossiersclientB[j].tachesEstimations[k].estimationPrevisionnelleHT;
                        model.addRow(new Object[0]);
                        jTable1.getModel().setValueAt(new String(nom), i2, 0);
                        jTable1.getModel().setValueAt(new String(nomDossier), i2, 1);
                        jTable1.getModel().setValueAt(new String(nomTache), i2, 2);
                        jTable1.getModel().setValueAt(new String(previsionnelTache), i2, 3);
                        i2++;
                    }
                }
            }
        }
        i++;
    }
    nom = "TOTAL PARTIEL IMPRODUCTIVES";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(nom), i2, 0);
    jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviImproductives)), i2, 3);
    posTotalImprod = i2;
    nbImproductives = posTotalImprod - posImprod;
    i2++;
    // The global forecast is the sum of the two group totals: 1500 for clients plus 200
    // unproductive give 1700.
    totalPreviGlobal = totalPreviClients + totalPreviImproductives;
    nom = "TOTAL GLOBAL";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(nom), i2, 0);
    jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviGlobal)), i2, 3);
    posTotalGlobal = i2;

    // Only column 4 is blanked; columns 5 to 7 stay null until the second pass.
    for (i = 0 ; i < jTable1.getModel().getRowCount() ; i++) {
        jTable1.getModel().setValueAt(new String(""), i, 4);
    }
    numCotraitant = jListCotraitants.getSelectedIndex();
    // Without a selection the stored rate stays 0. This value is replaced by Main.tauxHoraire for
    // every assignment below.
    if (numCotraitant != -1) {
        salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
    }
    else {
        salaireHoraire = 0.0;
    }

    ///////// calcul  recalcul totaux (heures et euros)
        numJour = 0;
        jour = 0;
        dateAffichage = "";
        jourOk = false;
        numSemaine = "";
        typeFiche = jLblType.getText();

        // For Semaines the whole week entry is parsed; Taches, OpTa and OpDo use 0.
        if (typeFiche.compareTo("Semaines") == 0) {
            numSemaine = jListSemaines.getSelectedValue().toString();
        }
        if (typeFiche.compareTo("Taches") == 0) {
            numSemaine = "0";
        }
        if (typeFiche.compareTo("OpTa") == 0) {
            numSemaine = "0";
        }
        if (typeFiche.compareTo("OpDo") == 0) {
            numSemaine = "0";
        }
        numSemaineSelectionee = Integer.parseInt(numSemaine);

        moisClick=0;

    Main.param.annee = Main.jTextAnnee.getText();
    String d = "01/01/" + Main.param.annee;

    int annee = 0;
    DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT,Locale.FRANCE);
    int isdate=0;
    try
         {
         annee = Integer.parseInt(Main.param.annee);
         isdate = 1;
         }
      catch (Exception ex)
         {
         isdate =0;
         }
      if (isdate==1)
         {
         if ((annee < 1980)||(annee>2100))
             {
             isdate=0;
             }
         }
      if (isdate==1)
         {
         annee = Integer.parseInt(Main.param.annee);
         calendrier = new GregorianCalendar(annee, 0, 1);
         calendrier.setMinimalDaysInFirstWeek(4);
         int an = calendrier.get(Calendar.YEAR);
         String nomMois = "";
         String meme;
         i = 0;
         listModel = new DefaultListModel();
         // For OpDo the date walk stops after its first day.
         while ((an < annee + Main.nbAnnees) && (!jourOk))
            {
            jour = calendrier.get(Calendar.DAY_OF_MONTH);
            int mois2 = calendrier.get(Calendar.MONTH);
            int numeroSemaine = calendrier.get(Calendar.WEEK_OF_YEAR);
            int jourSemaine = calendrier.get(Calendar.DAY_OF_WEEK);

            switch (mois2)
               {
               case 0:
                  nomMois = "janvier";
                  break;
               case 1:
                  nomMois = "février";
                  break;
               case 2:
                  nomMois = "mars";
                  break;
               case 3:
                  nomMois = "avril";
                  break;
               case 4:
                  nomMois = "mai";
                  break;
               case 5:
                  nomMois = "juin";
                  break;
               case 6:
                  nomMois = "juillet";
                  break;
               case 7:
                  nomMois = "août";
                  break;
               case 8:
                  nomMois = "septembre";
                  break;
               case 9:
                  nomMois = "octobre";
                  break;
               case 10:
                  nomMois = "novembre";
                  break;
               case 11:
                  nomMois = "décembre";
                  break;
               default:
                  break;
               }
                              meme = (String.valueOf(jour) + " " + nomMois + " " + String.valueOf(an));
                              listModel.addElement(meme);
                              calendrier.add(GregorianCalendar.DAY_OF_YEAR, 1);
                              an = calendrier.get(Calendar.YEAR);
                              typeFiche = jLblType.getText();
    							if (typeFiche.compareTo("Taches") == 0) {
    								jourOk = true;
    								dateAffichage = meme;
    							}
    							if (typeFiche.compareTo("OpTa") == 0) {
    								jourOk = true;
    								dateAffichage = meme;
    							}
    							if (typeFiche.compareTo("OpDo") == 0) {
    								jourOk = true;
    								dateAffichage = meme;
    							}
    							// jourSemaine 7 is Calendar.SATURDAY.
    							if (((typeFiche.compareTo("Semaines") == 0) && (numSemaineSelectionee == numeroSemaine)) && (jourSemaine == 7)) {
    								jourOk = true;
    								dateAffichage = meme;
    							}

                            numJour++;
                        }
                    }
                    ComboBoxModel = new DefaultComboBoxModel();
                    nbOpMax = Main.opTab[0].nbOperations;
                    for (i = 0 ; i < nbOpMax ; i++) {
                        ComboBoxModel.addElement(Main.opTab[i].nomOperation);
                    }
                    ComboBoxModel2 = new DefaultComboBoxModel();
                    nbCoMax = Main.coTab[0].nbCotraitants;
                    for (i = 0 ; i < nbCoMax; i++ ) {
                        ComboBoxModel2.addElement(Main.coTab[i].nom);
                    }
                    ComboBoxModel3 = new DefaultComboBoxModel();
                    nbtaMax = Main.taTab[0].nbTa;
                    for (i = 0 ; i < nbtaMax; i++ ) {
                        contenu = Main.taTab[i].code + " " + Main.taTab[i].abreviation;
                        ComboBoxModel3.addElement(contenu);
                    }
                    jourclick=jour;
                    moisClick=0;
                    moisClick = jListMois1.getSelectedIndex();
                    numCotraitant = jListCotraitants.getSelectedIndex();
                    nomAnnee = jLblAnnee.getText();
                    d = "01/01/" + nomAnnee;
                    // Compared with the literal MENSUEL below to decide which co-contractors count
                    // toward the operation totals.
                    tauxHoraire = jLblTauxHoraire.getText();

                    annee = 0;
                    fmt = DateFormat.getDateInstance(DateFormat.SHORT,Locale.FRANCE);
                    isdate=0;
                    for (i = 0 ; i < Main.opTab[0].nbOperations ; i++) {
                        Main.opTab[i].nbHeures = 0;
                        Main.opTab[i].montantEuros = 0.0;
                    }

                    try
                    {
                        annee = Integer.parseInt(nomAnnee);
                        isdate = 1;
                    }
                    catch (Exception ex)
                    {
                        isdate =0;
                    }
                    if (isdate==1)
                    {
                        if ((annee < 1980)||(annee>2100))
                        {
                            isdate=0;
                        }
                    }
                    if (isdate==1)
                    {
                        numJour = 0;
                        annee = Integer.parseInt(nomAnnee);
                        calendrier = new GregorianCalendar(annee, 0, 1);
                        calendrier.setMinimalDaysInFirstWeek(4);
                        int an = calendrier.get(Calendar.YEAR);
                        String nomMois = "";
                        listModel  = new DefaultListModel();

                        // réinitialise les heures et montants par tâche des dossiers sélectionnés
                        for (i = 0 ; i < Main.opTab[0].nbOperations ; i++) {
                            // Only filtered operations and case files are reset. Their task
                            // scratch is rebuilt at zero and every forecast entry's hours and
                            // amount cleared, so the transfer below starts clean.
                            if (iNoOperationSelectionnee == -1 || iNoOperationSelectionnee == i) {
                                for (jj = 0 ; jj < Main.opTab[i].dossiersclientB[0].nbDo ; jj++) {
                                    if (iNoDossierSelectionne == -1 || iNoDossierSelectionne == jj) {
                                        kk = 0;
                                        tachesNbHeuresTableau[] nouvellesTachesHeures = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
                                        while (kk < Main.taTab[0].nbTa) {
                                            tachesNbHeuresTableau tacheHeures = new tachesNbHeuresTableau();
                                            tacheHeures.nbHeuresPhase = 0.0;
                                            tacheHeures.nbHeuresPhase2 = new double[Main.coTab[0].nbCotraitants];
                                            tacheHeures.montantPhase2 = new double[Main.coTab[0].nbCotraitants];
                                            nouvellesTachesHeures[kk] = tacheHeures;
                                            Main.opTab[i].dossiersclientB[jj].tachesHeures = nouvellesTachesHeures;
                                            for (mm = 0 ; mm < Main.coTab[0].nbCotraitants ; mm++) {
                                                nbEstimations = 0;
                                                try {
                                                    nbEstimations = Main.opTab[i].dossiersclientB[jj].tachesEstimations[0].nbEstimation;
                                                } catch (NullPointerException e) {}
                                                for (ll = 0 ; ll < nbEstimations ; ll++) {
                                                    Main.opTab[i].dossiersclientB[jj].tachesEstimations[ll].nbHeures = 0.0;
                                                    Main.opTab[i].dossiersclientB[jj].tachesEstimations[ll].montant = 0.0;
                                                }
                                                Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].nbHeuresPhase2[mm] = 0.0;
                                                Main.opTab[i].dossiersclientB[jj].tachesHeures[kk].montantPhase2[mm] = 0.0;
                                            }
                                            kk++;
                                        }
                                    }
                                }
                            }
                        }
                        i = 0;
                        posC = posClient;
                        posI = posImprod;

                        // Walks every day of the span. The rank passed to
                        // Main.lectureJourneeAffectation keeps counting past 365 into later years.
                        while (an < annee + Main.nbAnnees)
                        {
                            jour = calendrier.get(Calendar.DAY_OF_MONTH);
                            calendrier.get(Calendar.MONTH);
                            jourAnnee = calendrier.get(Calendar.DAY_OF_YEAR);
                            jourAnnee = numJour + 1;
                                for (i = 0 ; i < Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf; i++) {
                                    numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
                                    numOperation2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
                                    numDossier2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
                                    numTache2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
                                    heure2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
                                    forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
                                    salaireHoraire = Main.tauxHoraire(calendrier, numCotraitant2);
                                    montant = 0.0;
                                    // Example: 5 hours at 42 give 210, and a fee of 300 below
                                    // would replace that.
                                    if (heure2 > 0.0)   {
                                        montant = salaireHoraire * heure2;
                                    }
                                    // un forfait remplace le montant horaire
                                    if (forfait > 0) {
                                        montant = forfait;
                                    }
                                    // Hours go into the scalar nbHeuresPhase shared by all
                                    // co-contractors. A null path shows two dialogs; an index past
                                    // the end of an array is skipped without a message.
                                    try {
                                        try {
                                        Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase + heure2;
                                    } catch (NullPointerException npe1) {
                                            JOptionPane.showMessageDialog(null, "erreur : nn°" + " Op " + numOperation2 + " - n° Do " + numDossier2 + " - n° Ta " + numTache2, "Attention !" , JOptionPane.INFORMATION_MESSAGE);
                                            JOptionPane.showMessageDialog(null, "un problème est survenu avec l'opération : " + Main.opTab[numOperation2].abreviation + " " + Main.opTab[numOperation2].nomOperation, "Attention !" , JOptionPane.INFORMATION_MESSAGE);
                                        }
                                } catch (ArrayIndexOutOfBoundsException e) {}
                                try {
                                    try {
                                        Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase + montant;
                                    } catch (NullPointerException npe1) {
                                            JOptionPane.showMessageDialog(null, "erreur : nn°" + " Op " + numOperation2 + " - n° Do " + numDossier2 + " - n° Ta " + numTache2, "Attention !" , JOptionPane.INFORMATION_MESSAGE);
                                            JOptionPane.showMessageDialog(null, "un problème est survenu avec l'opération : " + Main.opTab[numOperation2].abreviation + " " + Main.opTab[numOperation2].nomOperation, "Attention !" , JOptionPane.INFORMATION_MESSAGE);
                                        }
                                } catch (ArrayIndexOutOfBoundsException e) {}
                                        // Without MENSUEL, only the selected co-contractor's hours
                                        // and amounts reach the operation totals.
                                        if ((tauxHoraire.compareTo("MENSUEL") != 0) && (numCotraitant == numCotraitant2)) {
                                            Main.opTab[numOperation2].nbHeures=Main.opTab[numOperation2].nbHeures+heure2;
                                            Main.opTab[numOperation2].montantEuros=Main.opTab[numOperation2].montantEuros+montant;
                                        }
                                        if (tauxHoraire.compareTo("MENSUEL") == 0) {
                                            Main.opTab[numOperation2].nbHeures=Main.opTab[numOperation2].nbHeures+heure2;
                                            Main.opTab[numOperation2].montantEuros=Main.opTab[numOperation2].montantEuros+montant;
                                        }
                                        // Assignments with hours or with a positive fee are both
                                        // moved into forecast entries, so fees without hours do
                                        // count in this view.
                                        if ((heure2 > 0.0) || (forfait > 0.0)) {
                                                mm = 0;
                                                kk = 0;
                                                ii = 0;
                                                jj = 0;
                                                ll = 0;
                                                posC = posClient;
                                                posI = posImprod;
                                                // The scan visits every operation and case file but
                                                // acts only where both equal the assignment's. No
                                                // row is written here; the rows are filled in the
                                                // second pass.
                                                while (mm < Main.opTab[0].nbOperations)
                                                {
                                                        nom = Main.opTab[mm].nomOperation;
                                                        Main.opTab[mm].nbHeures = 0;
                                                        for (jj = 0 ; jj < Main.opTab[mm].dossiersclientB[0].nbDo ; jj++)
                                                        {
                                                            dossier = Main.opTab[mm].dossiersclientB[jj].nomDossier;
                                                                ll = 0;
                                                                oo = 0;
                                                                nbEstimations = 0;
                                                                try {
                                                                    // Forecast entries are read from the assignment's
                                                                    // own case file; the oo loop looks for the entry
                                                                    // whose task equals the assignment's task.
                                                                    nbEstimations = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[0].nbEstimation;
                                                                }
                                                                catch (NullPointerException npe) {}
                                                                while (oo < nbEstimations)
                                                                {
                                                                    noTache = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].noTache;
                                                                    if (mm == numOperation2 && jj == numDossier2 && noTache == numTache2) {
                                                                        /// recomptage des heures par tâches affectées
                                                                        if (((iNoDossierSelectionne == -1) || (iNoDossierSelectionne == numDossier2)) && ((iNoOperationSelectionnee == -1) || (iNoOperationSelectionnee == numOperation2))) {
                                                                                        String hh = Double.toString(Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase);
                                                                                        // Moves the scratch hours into the forecast entry,
                                                                                        // then zeroes the scratch, so each assignment is
                                                                                        // transferred once. A second entry naming the same
                                                                                        // task then adds zero.
                                                                                        Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].nbHeures = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].nbHeures + Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase;
                                                                                        Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase = 0.0;
                                                                                        montant2 = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase;
                                                                                        Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].montant = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].montant + Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase;
                                                                                        Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase = 0.0;
                                                                                        // The gap is forecast minus amount spent: a forecast
                                                                                        // of 1000 with 250 spent leaves 750, and spending
                                                                                        // 1200 gives -200.
                                                                                        Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].ecartEuros = Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].estimationPrevisionnelleHT - Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].montant;
                                                                                        if (Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].estimationPrevisionnelleHT != 0.0) {
                                                                                            // The percentage done is amount over forecast: 250
                                                                                            // of 1000 gives 25.0. A zero forecast gives 0
                                                                                            // instead of a division by zero.
                                                                                            pcRealise = 100.0 * Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].montant / Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].estimationPrevisionnelleHT;
                                                                                        } else {
                                                                                            pcRealise = 0.0;
                                                                                        }
                                                                                        // Rounded to two decimals: 33.3333 gives 3333.33,
                                                                                        // plus 0.5 is 3333.83, cast to 3333, so 33.33.
                                                                                        a = pcRealise;
                                                                                        a *= 100.0;
                                                                                        a = ((int) (a + 0.5));
                                                                                        a /= 100.0;
                                                                                        pcRealise = a;
                                                                                        Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].pcRealise = pcRealise;
                                                                        a = montant2;
                                                                        a *= 100.0;
                                                                        a = ((int) (a + 0.5));
                                                                        a /= 100.0;
                                                                        montant2 = a;
                                                                        String sMontant2 = Double.toString(montant2);

                                                                        /// récupération des heures par dossiers
                                                                        boolean paso = Main.opTab[mm].operationImproductive;
                                                                        boolean paso2 = Main.opTab[mm].operationImproductive;
                                                                        // Group totals add this assignment's own hours and
                                                                        // amount each time a forecast entry matches.
                                                                        if (Main.opTab[mm].operationImproductive == true) {
                                                                            totalHeuresImproductives += heure2;
                                                                            totalMontantsImproductives += montant;
                                                                    }
                                                                        if (Main.opTab[mm].operationImproductive == false) {
                                                                            totalHeuresClients += heure2;
                                                                            totalMontantsClients += montant;
                                                                    }
                                                                totalHeuresGlobal += heure2;
                                                                totalMontantsGlobal += montant;
                                                            }
                                                        } // if code tache
                                                                    oo++;
                                                                } // pour les tâches
                                                                ll++;
                                                                kk++;
                                                                    if (Main.opTab[mm].operationImproductive == true) {
                                                                        posI++;
                                                                    }
                                                                    if (Main.opTab[mm].operationImproductive == false) {
                                                                        posC++;
                                                                    }
                                                            } // pour les dossiers
                                                    mm++;
                                                } // pour les opérations et dossiers
                                        }
                                } /// Affectation Journee
                            calendrier.add(Calendar.DAY_OF_YEAR, 1);
                            an = calendrier.get(Calendar.YEAR);
                            numJour++;
                        }
                    }

    String sTotalHeuresGlobal = Double.toString(totalHeuresGlobal);
    a = totalMontantsGlobal;
    a *= 100.0;
    a = ((int) (a + 0.5));
    a /= 100.0;
    totalMontantsGlobal = a;
    a = totalMontantsClients;
    a *= 100.0;
    a = ((int) (a + 0.5));
    a /= 100.0;
    totalMontantsClients = a;
    a = totalMontantsImproductives;
    a *= 100.0;
    a = ((int) (a + 0.5));
    a /= 100.0;
    totalMontantsImproductives = a;
    String sTotalMontantsGlobal = Double.toString(totalMontantsGlobal);

    // seconde passe : heures, montants, écarts et % réalisé reportés sur les lignes déjà créées
    i = jTable1.getModel().getRowCount() - 1;
    i = 0;
    k = 0;
    totalPreviClients = 0.0;
    totalPreviImproductives = 0.0;
    totalPreviGlobal = 0.0;
    TotalNbHeuresClients = 0.0;
    TotalNbHeuresImpro = 0.0;
    TotalNbHeuresGlobal = 0.0;
    TotalMontantsClients = 0.0;
    TotalMontantsImpro = 0.0;
    TotalMontantsGlobal = 0.0;
    posClient = 0;
    posTotalClient = 0;
    posImprod = 0;
    posTotalImprod = 0;
    posTotalGlobal = 0;
    i = 0;
    i2 = 0;
    // The second pass restarts at row 0 and walks the same filters in the same order as the
    // layout, so i2 names the row the first pass created for each forecast entry.
    posClient = i2;

    while (i < Main.opTab[0].nbOperations)
    {
        // Unlike the first pass, the group test comes before the filter test; both orders select
        // the same operations.
        if (Main.opTab[i].operationImproductive == false) {
            nom = Main.opTab[i].nomOperation;
            Main.opTab[i].nbHeures = 0;
            if (iNoOperationSelectionnee == -1 || iNoOperationSelectionnee == i) {
                for (j = 0 ; j < Main.opTab[i].dossiersclientB[0].nbDo ; j++) {
                    if (iNoDossierSelectionne == -1 || iNoDossierSelectionne == j) {
                        nbEstimations = 0;
                        try {
                            nbEstimations = Main.opTab[i].dossiersclientB[j].tachesEstimations[0].nbEstimation;
                        } catch (NullPointerException e) {}
                        for (oo = 0 ; oo < nbEstimations ; oo++) {
                            nomDossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                            // Formats the figures gathered during the walk, for example 12.5 hours
                            // as 12.50 and a percentage of 25 as 25.00.
                            sNbHeures   = Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].nbHeures);
                            sMontant    = Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].montant);
                            sEcartEuros = Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].ecartEuros);
                            spcRealise  = Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].pcRealise);
                            TotalNbHeuresClients += Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].nbHeures;
                            TotalMontantsClients += Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].montant;
                            totalPreviClients += Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].estimationPrevisionnelleHT;
                            // Case-file and forecast figures on the shared Main objects are
                            // cleared right after being read, so after this method they hold zeros
                            // again.
                            Main.opTab[i].dossiersclientB[j].nbHeures = 0.0;
                            Main.opTab[i].dossiersclientB[j].montant = 0.0;
                            Main.opTab[i].dossiersclientB[j].ecartEuros = 0.0;
                            Main.opTab[i].dossiersclientB[j].pcRealise = 0.0;
                            Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].nbHeures = 0.0;
                            Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].montant = 0.0;
                            Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].ecartEuros = 0.0;
                            Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].pcRealise = 0.0;
                            l = 0;
                            nomTache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
                            // The appended row is not the one written: i2 points to the first-pass
                            // row at this position. The extra rows gathered at the end keep a null
                            // column 3 and are removed by the final cleanup.
                            model.addRow(new Object[0]);
                            jTable1.getModel().setValueAt(new String(sNbHeures), i2, 4);
                            jTable1.getModel().setValueAt(new String(sMontant), i2, 5);
                            jTable1.getModel().setValueAt(new String(sEcartEuros), i2, 6);
                            jTable1.getModel().setValueAt(new String(spcRealise), i2, 7);
                            i2++;
                        }
                        k++;
                    }
                }
            }
        }
        i++;
    }
    nom = "TOTAL PARTIEL CLIENTS";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(nom), i2, 0);
    // The client subtotal row gets the summed hours and amounts of the client rows in columns 4
    // and 5.
    jTable1.getModel().setValueAt(new String(Decimale.format(TotalNbHeuresClients)), i2, 4);
    jTable1.getModel().setValueAt(new String(Decimale.format(TotalMontantsClients)), i2, 5);
    posTotalClient = i2;
    i2++;
    model.addRow(new Object[0]);
    i2++;
    nom = "OPERATIONS IMPRODUCTIVES :";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(nom), i2, 0);
    i = 0;
    i2++;
    // Same heading position as in the first pass, since the same forecast entries were counted.
    posImprod = i2;
    l = 0;

    while (i < Main.opTab[0].nbOperations)
    {
        if (Main.opTab[i].operationImproductive == true) {
            nom = Main.opTab[i].nomOperation;
            Main.opTab[i].nbHeures = 0;
            if (iNoOperationSelectionnee == -1 || iNoOperationSelectionnee == i) {
                for (j = 0 ; j < Main.opTab[i].dossiersclientB[0].nbDo ; j++) {
                    if (iNoDossierSelectionne == -1 || iNoDossierSelectionne == j) {
                        nbEstimations = 0;
                        try {
                            nbEstimations = Main.opTab[i].dossiersclientB[j].tachesEstimations[0].nbEstimation;
                        } catch (NullPointerException e) {}
                        for (oo = 0 ; oo < nbEstimations ; oo++) {
                            nomDossier = Main.opTab[i].dossiersclientB[j].nomDossier;
                            sNbHeures   = Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].nbHeures);
                            sMontant    = Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].montant);
                            sEcartEuros = Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].ecartEuros);
                            spcRealise  = Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].pcRealise);
                            TotalNbHeuresImpro += Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].nbHeures;
                            TotalMontantsImpro += Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].montant;
                            totalPreviClients += Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].estimationPrevisionnelleHT;
                            Main.opTab[i].dossiersclientB[j].nbHeures = 0.0;
                            Main.opTab[i].dossiersclientB[j].montant = 0.0;
                            Main.opTab[i].dossiersclientB[j].ecartEuros = 0.0;
                            Main.opTab[i].dossiersclientB[j].pcRealise = 0.0;
                            Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].nbHeures = 0.0;
                            Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].montant = 0.0;
                            Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].ecartEuros = 0.0;
                            Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].pcRealise = 0.0;
                            l = 0;
                            nomTache = Main.taTab[l].code + " " + Main.taTab[l].abreviation;
                            model.addRow(new Object[0]);
                            jTable1.getModel().setValueAt(new String(sNbHeures), i2, 4);
                            jTable1.getModel().setValueAt(new String(sMontant), i2, 5);
                            jTable1.getModel().setValueAt(new String(sEcartEuros), i2, 6);
                            jTable1.getModel().setValueAt(new String(spcRealise), i2, 7);
                            i2++;
                        }
                        l++;
                        k++;
                    }
                }
            }
        }
        i++;
    }
    nom = "TOTAL PARTIEL IMPRODUCTIVES";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(nom), i2, 0);
    jTable1.getModel().setValueAt(new String(Decimale.format(TotalNbHeuresImpro)), i2, 4);
    jTable1.getModel().setValueAt(new String(Decimale.format(TotalMontantsImpro)), i2, 5);
    posTotalImprod = i2;
    nbImproductives = posTotalImprod - posImprod;
    i2++;
    // Global figures are the two group sums: 40 client hours plus 8 unproductive give 48.
    TotalNbHeuresGlobal = TotalNbHeuresClients + TotalNbHeuresImpro;
    TotalMontantsGlobal = TotalMontantsClients + TotalMontantsImpro;
    totalPreviGlobal = totalPreviClients + totalPreviImproductives;
    nom = "TOTAL GLOBAL";
    model.addRow(new Object[0]);
    jTable1.getModel().setValueAt(new String(nom), i2, 0);
    jTable1.getModel().setValueAt(new String(Decimale.format(TotalNbHeuresGlobal)), i2, 4);
    jTable1.getModel().setValueAt(new String(Decimale.format(TotalMontantsGlobal)), i2, 5);

    // supprime les lignes vides
    fin = false;
    // Drops rows whose column 3 is null, which covers the separator, the heading and the rows
    // appended by the second pass, and rows whose columns 3 and 4 are both empty. Each removal
    // makes the for loop skip the next row, so passes repeat until one removes nothing.
    while(!fin) {
        i = 0;
        fin = true;
        for ( ; i < jTable1.getModel().getRowCount() ; i++) {
            contenu = (String) jTable1.getModel().getValueAt(i, 3);
            contenu2 = (String) jTable1.getModel().getValueAt(i, 4);
            if (contenu  == null) {
                model.removeRow(i);
                fin = false;
            }
            else if ((contenu.compareTo("") == 0) && (contenu2.compareTo("") == 0)) {
                model.removeRow(i);
                fin = false;
            }
        }
    }
}

    /**
     * Hours-based twin of remplitTableOpDo. Forecasts are read in hours, the gap is forecast hours
     * minus hours worked, and the percentage is hours over forecast hours; the two passes, filters
     * and cleanup are the same. It also renames the titles of columns 3 and 6.
     */
    void remplitTableOpDoHeures() {
  		int i=0,j=0,k=0,l=0;
  		double totalHeuresGlobal=0;
  		double totalMontantsGlobal=0;
  		double totalHeuresClients=0;
  		double totalMontantsClients=0;
  		double totalHeuresImproductives=0;
  		double totalMontantsImproductives=0;
  		
  		double totalPreviClients=0;
  		double totalPreviImproductives=0;
  		double totalPreviGlobal=0;
  		
  		/*Nettoyage tableau*/
  		boolean flag = false;
  		while (flag==false) 
  		{
  			flag=true;
  			// Removing while i climbs deletes every other row; the outer loop repeats until a pass
  			// finds the model empty.
  			for(i=0;i<jTable1.getModel().getRowCount();i++)
  			{
  				model.removeRow(i);
  				flag=false;
  			}
  		}
  		
  		// The new titles are set on the table's shared TableColumn objects, so they stay for later
  		// views of this frame and are also what export writes as headers.
  		JTableHeader th = jTable1.getTableHeader(); 
  		TableColumnModel tcm = th.getColumnModel(); 
  		TableColumn tc = tcm.getColumn(3); 
  		tc.setHeaderValue( "Prévisio. H" ); 
  		th.repaint(); 
  		
  		th = jTable1.getTableHeader(); 
  		tcm = th.getColumnModel(); 
  		tc = tcm.getColumn(6); 
  		tc.setHeaderValue( "Ecart H" ); 
  		th.repaint(); 
  		
  		/*Parcours des operations*/
  		String s="";
  		String contenu="";
  		int posClient=0;
  		int posTotalClient=0;
  		int posImprod=0;
  		int posTotalImprod=0;
  		int posTotalGlobal=0;
  		int nbImproductives=0;
  		int noTache=0;
  		String dossier="";
  		String nomMois="";
  		String sdate="";
  		double a=0;
  		
  		String tache="", sNbHeures="", sMontant="", sEcartEuros="", spcRealise="", previ="";
  		i=0;
  		int i2=0;
  		posClient=i2;
  		while (i<Main.opTab[0].nbOperations)
  		{
  			if (((iNoOperationSelectionnee==-1) || (iNoOperationSelectionnee==i)) && Main.opTab[i].operationImproductive==false)
  			{
  				s= Main.opTab[i].nomOperation;
  				Main.opTab[i].nbHeures=0;
  				for (j=0;j<Main.opTab[i].dossiersclientB[0].nbDo;j++)
  				{
  					if (((iNoDossierSelectionne==-1) || (iNoDossierSelectionne==j)))
  					{
  						dossier=Main.opTab[i].dossiersclientB[j].nomDossier;
  						Main.opTab[i].dossiersclientB[j].nbHeures=0;
  						Main.opTab[i].dossiersclientB[j].montant=0;
  						Main.opTab[i].dossiersclientB[j].ecartEuros=0;
  						Main.opTab[i].dossiersclientB[j].pcRealise=0;
  						int nbTotalTachesSelectionnees=0;
  						try 
  						{
  							// A case file without a forecast array contributes no rows.
  							nbTotalTachesSelectionnees=Main.opTab[i].dossiersclientB[j].tachesEstimations[0].nbEstimation;
  						} 
  						catch (NullPointerException npe) 
  						{
  							nbTotalTachesSelectionnees=0;
  						}
  						for (k=0;k<nbTotalTachesSelectionnees;k++) 
  						{
  							noTache=Main.opTab[i].dossiersclientB[j].tachesEstimations[k].noTache;
  							tache="";
  							if (noTache>-1)
  							{
  								tache=Main.taTab[noTache].code+" "+Main.taTab[noTache].abreviation;
  							}
  							// Forecast hours are shown with two decimals, for example 35 as 35.00.
  							previ=Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[k].estimationPrevisionnelleHeures);
  							totalPreviClients=totalPreviClients+Main.opTab[i].dossiersclientB[j].tachesEstimations[k].estimationPrevisionnelleHeures; 
  							model.addRow(new Object[0]); 
  							jTable1.getModel().setValueAt(new String(s), i2, 0);
  							jTable1.getModel().setValueAt(new String(dossier), i2, 1);
  							jTable1.getModel().setValueAt(new String(tache), i2, 2);
  							jTable1.getModel().setValueAt(new String(previ), i2, 3);
  							i2++;
  						}
  					}
  				}
  			}
  			i++;
  		}
  		contenu="TOTAL PARTIEL CLIENTS";
  		model.addRow(new Object[0]); 
		jTable1.getModel().setValueAt(new String(contenu), i2, 0);
		jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviClients)), i2, 3);
		posTotalClient=i2;
		i2++;
  		
  		model.addRow(new Object[0]); 
  		i2++;
  		contenu="OPERATIONS IMPRODUCTIVES :";
  		model.addRow(new Object[0]); 
		jTable1.getModel().setValueAt(new String(contenu), i2, 0);
		
  		i=0;
  		i2++;
  		posImprod=i2;
  		while (i<Main.opTab[0].nbOperations)
  		{
  			if (((iNoOperationSelectionnee==-1) || (iNoOperationSelectionnee==i)) && Main.opTab[i].operationImproductive==true)
  			{
  				s= Main.opTab[i].nomOperation;
  				Main.opTab[i].nbHeures=0;
  				for (j=0;j<Main.opTab[i].dossiersclientB[0].nbDo;j++)
  				{
  					if (((iNoDossierSelectionne==-1) || (iNoDossierSelectionne==j)))
  					{
  						dossier=Main.opTab[i].dossiersclientB[j].nomDossier;
  						Main.opTab[i].dossiersclientB[j].nbHeures=0;
  						Main.opTab[i].dossiersclientB[j].montant=0;
  						Main.opTab[i].dossiersclientB[j].ecartEuros=0;
  						Main.opTab[i].dossiersclientB[j].pcRealise=0;
  						int nbTotalTachesSelectionnees=0;
  						try 
  						{
  							nbTotalTachesSelectionnees=Main.opTab[i].dossiersclientB[j].tachesEstimations[0].nbEstimation;
  						} 
  						catch (NullPointerException npe) 
  						{
  							nbTotalTachesSelectionnees=0;
  						}
  						for (k=0;k<nbTotalTachesSelectionnees;k++) 
  						{
  							noTache=Main.opTab[i].dossiersclientB[j].tachesEstimations[k].noTache;
  							// Same naming rule as the client loop: a negative task index leaves
  							// the task cell empty.
  							tache=(noTache>-1) ? Main.taTab[noTache].code+" "+Main.taTab[noTache].abreviation : "";
  							previ=Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[k].estimationPrevisionnelleHeures);
  							totalPreviImproductives=totalPreviImproductives+Main.opTab[i].dossiersclientB[j].tachesEstimations[k].estimationPrevisionnelleHeures; 
  							model.addRow(new Object[0]); 
  							jTable1.getModel().setValueAt(new String(s), i2, 0);
  							jTable1.getModel().setValueAt(new String(dossier), i2, 1);
  							jTable1.getModel().setValueAt(new String(tache), i2, 2);
  							jTable1.getModel().setValueAt(new String(previ), i2, 3);
  							i2++;
  						}
  					}
  				}
  			}
  			i++;
  		}
  		contenu="TOTAL PARTIEL IMPRODUCTIVES";
  		model.addRow(new Object[0]); 
		jTable1.getModel().setValueAt(new String(contenu), i2, 0);
		jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviImproductives)), i2, 3);
		posTotalImprod=i2;
		nbImproductives=posTotalImprod-posImprod;
		i2++;
  		
		totalPreviGlobal=totalPreviClients+totalPreviImproductives;
		contenu="TOTAL GLOBAL";
		model.addRow(new Object[0]); 
		jTable1.getModel().setValueAt(new String(contenu), i2, 0);
		jTable1.getModel().setValueAt(new String(Decimale.format(totalPreviGlobal)), i2, 3);
		posTotalGlobal=i2;
		
		// Only column 4 is blanked; columns 5 to 7 remain null until the second pass.
		for (i=0;i<jTable1.getModel().getRowCount();i++) 
		{
			jTable1.getModel().setValueAt(new String(""), i, 4);
		}
		
  		/*Lecture des taux horaires*/
  		int numCotraitant = jListCotraitants.getSelectedIndex();
    	double salaireHoraire=0;
  		if (numCotraitant!=-1) 
  		{
  			salaireHoraire=Main.coTab[numCotraitant].salaireHoraire;
  		}
  		
  		int numJour=0;
  		int jour=0; 
  		sdate="";
  		boolean jourOk=false;
  		
	  	/*Recherche dates*/
  		String numSemaine="";
  		String typeFiche = jLblType.getText();
		// For Semaines the whole entry is parsed; every other listed type uses 0.
		if (typeFiche.compareTo("Semaines")==0) {
			numSemaine=jListSemaines.getSelectedValue().toString();
		}
	
		if (typeFiche.compareTo("Taches")==0) {
			numSemaine="0";
		}

		if (typeFiche.compareTo("OpTa")==0) {
			numSemaine="0";
		}

		if (typeFiche.compareTo("OpDo")==0) {
			numSemaine="0";
		}

		if (typeFiche.compareTo("OpDoHeures")==0) {
			numSemaine="0";
		}
		
		int numSemaineSelectionee=Integer.parseInt(numSemaine);
		int moisClick=0;
	  	Main.param.annee=Main.jTextAnnee.getText();
	  	String d="01/01/"+Main.param.annee;
		int annee=0;
		DateFormat fmt;
		fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
	
		int isdate=0;
	
		try
		{
			annee=Integer.parseInt(Main.param.annee);
			isdate=1;
		}
		catch (Exception e)
		{
			isdate=0;
		}

		if (isdate==1)
		{
			if ((annee<1980) || (annee>2100)) {isdate=0;}
		}

		if (isdate==1)
		{
			annee=Integer.parseInt(Main.param.annee);
			GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
	
			calendrier.setMinimalDaysInFirstWeek(4);
	
			int an = calendrier.get(GregorianCalendar.YEAR);
			i=0;
	
			nomMois="";
			DefaultListModel listModel = new DefaultListModel();
	
			String dateJour="";
	
			// For the types other than Semaines, the date walk ends after one day.
			while (an<annee+Main.nbAnnees && jourOk==false)
			{
				jour = calendrier.get(GregorianCalendar.DAY_OF_MONTH);
				int mois = calendrier.get(GregorianCalendar.MONTH);
	
				int semaine =calendrier.get(GregorianCalendar.WEEK_OF_YEAR);
				int jourSemaine=calendrier.get(GregorianCalendar.DAY_OF_WEEK);
	
				switch (mois) 
				{
				case 0:
					nomMois="janvier";
					break;
				case 1:
					nomMois="février";
					break;
				case 2:
					nomMois="mars";
					break;
				case 3:
					nomMois="avril";
					break;
				case 4:
					nomMois="mai";
					break;
				case 5:
					nomMois="juin";
					break;
				case 6:
					nomMois="juillet";
					break;
				case 7:
					nomMois="août";
					break;
				case 8:
					nomMois="septembre";
					break;
				case 9:
					nomMois="octobre";
					break;
				case 10:
					nomMois="novembre";
					break;
				case 11:
					nomMois="décembre";
					break;
				default:
				}
	
				dateJour=String.valueOf(jour) +" "+nomMois+" "+String.valueOf(an);
	
				listModel.addElement(dateJour);
				calendrier.add(GregorianCalendar.DAY_OF_YEAR, 1);
				an = calendrier.get(GregorianCalendar.YEAR);
	
			
				typeFiche = jLblType.getText();
		    	if (typeFiche.compareTo("Taches")==0) 
		    	{
		    		jourOk=true;
		    		sdate=dateJour;
		    	}
	
		    	if (typeFiche.compareTo("OpTa")==0) 
		    	{
		    		jourOk=true;
		    		sdate=dateJour;
		    	}
	
		    	if (typeFiche.compareTo("OpDo")==0) 
		    	{
		    		jourOk=true;
		    		sdate=dateJour;
		    	}
	
		    	if (typeFiche.compareTo("OpDoHeures")==0) 
		    	{
		    		jourOk=true;
		    		sdate=dateJour;
		    	}
	
		    	if (typeFiche.compareTo("Semaines")==0) 
		    	{
		    		if (numSemaineSelectionee==semaine) 
		    		{
		    			if (jourSemaine==7)
		    			{
		    				jourOk=true;
		    				sdate=dateJour;
		    			}
		    		}
		    	}
			numJour=numJour+1;
			}
		}
	
		DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
		int nbOpMax=Main.opTab[0].nbOperations;
	
		for (i=0; i<nbOpMax; i++) 
		{
			ComboBoxModel.addElement(Main.opTab[i].nomOperation);	
		}
	
		DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();
		int nbCoMax=Main.coTab[0].nbCotraitants;
		for (i=0; i<nbCoMax; i++) 
		{
			ComboBoxModel2.addElement(Main.coTab[i].nom);	
		}

		DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();
		int nbtaMax=Main.taTab[0].nbTa;
		for (i=0; i<nbtaMax; i++) 
		{
			contenu=Main.taTab[i].code+" "+Main.taTab[i].abreviation;
			ComboBoxModel3.addElement(contenu);	
		}

		int jourclick=jour;
		moisClick=0;
		moisClick=jListMois1.getSelectedIndex();

		numCotraitant=jListCotraitants.getSelectedIndex();
		String nomAnnee=jLblAnnee.getText();
		d="01/01/"+nomAnnee;
		// Compared with MENSUEL below, as in the other views.
		String tauxHoraire=jLblTauxHoraire.getText();
		annee=0;
		fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
	
		isdate=0;
		i=0;
	
		while (i<Main.opTab[0].nbOperations)
		{
			Main.opTab[i].nbHeures=0;
			Main.opTab[i].montantEuros=0;
			i=i+1;
		}
	
		try
		{
			annee=Integer.parseInt(nomAnnee);
			isdate=1;
		}
		catch (Exception e)
		{
			isdate=0;
		}
	
		if (isdate==1)
		{
			if ((annee<1980) || (annee>2100)) {isdate=0;}
		}
	
		if (isdate==1)
		{
			numJour=0;
			annee=Integer.parseInt(nomAnnee);
			GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
	
			calendrier.setMinimalDaysInFirstWeek(4);
	
			int an = calendrier.get(GregorianCalendar.YEAR);
			i=0;
			nomMois="";
			DefaultListModel listModel = new DefaultListModel();
	
			/*Initialisation des heures par tache des dossiers selectionnes*/
			while (i<Main.opTab[0].nbOperations)
			{
				// Only the filtered operations and case files are reset, as in remplitTableOpDo.
				if (((iNoOperationSelectionnee==-1) || (iNoOperationSelectionnee==i)))
				{
					for (j=0;j<Main.opTab[i].dossiersclientB[0].nbDo;j++)
					{
						if (((iNoDossierSelectionne==-1) || (iNoDossierSelectionne==j)))
						{
							tachesNbHeuresTableau[] b = new tachesNbHeuresTableau[Main.taTab[0].nbTa];
							for (k=0;k<Main.taTab[0].nbTa;k++)
							{
								tachesNbHeuresTableau b2 = new tachesNbHeuresTableau();
								b2.nbHeuresPhase=0;
								b2.nbHeuresPhase2=new double[Main.coTab[0].nbCotraitants];
								b2.montantPhase2=new double[Main.coTab[0].nbCotraitants];
								b[k]=b2;
								Main.opTab[i].dossiersclientB[j].tachesHeures=b;
								for (int mm=0;mm<Main.coTab[0].nbCotraitants;mm++)
								{
									int nbEstimations=0;
									try 
									{
										nbEstimations=Main.opTab[i].dossiersclientB[j].tachesEstimations[0].nbEstimation;
									} 
									catch (NullPointerException npe) {}
									for (int ll=0;ll<nbEstimations;ll++)
									{
										Main.opTab[i].dossiersclientB[j].tachesEstimations[ll].nbHeures=0;
										Main.opTab[i].dossiersclientB[j].tachesEstimations[ll].montant=0;
									}
									Main.opTab[i].dossiersclientB[j].tachesHeures[k].nbHeuresPhase2[mm]=0;
									Main.opTab[i].dossiersclientB[j].tachesHeures[k].montantPhase2[mm]=0;
								}
							}
						}
					}
				}
				i++;
			}
	
			i=0;
			int posC=posClient;
			int posI=posImprod;
			// Every day of the span is read; the rank keeps counting past 365.
			while (an<annee+Main.nbAnnees) 
			{
				jour = calendrier.get(GregorianCalendar.DAY_OF_MONTH);
				calendrier.get(GregorianCalendar.MONTH);
	
				int jourAnnee =calendrier.get(GregorianCalendar.DAY_OF_YEAR);
				jourAnnee=numJour+1;
	
				for (i=0; i<Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf ; i++)
				{
					int numCotraitant2=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
					int numOperation2=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
					int numDossier2=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numDossier;
					int numTache2=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numTache;
					double heure=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
					double forfait=Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
	
					salaireHoraire=Main.tauxHoraire(calendrier, numCotraitant2);
	
					double montant=0;
	
					// Example: 8 hours at 30 give 240, and a positive fee replaces that amount.
					if (heure>0) { montant=salaireHoraire*heure;}
					if (forfait>0) { montant=forfait;}

					try
					{
						try
						{
						Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase=Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase+heure;
						}
						catch (NullPointerException npe)
						{
							JOptionPane.showMessageDialog(null,"erreur : nn° Op "+String.valueOf(numOperation2)+" - n° Do "+String.valueOf(numDossier2)+" - n° Ta "+String.valueOf(numTache2),"Attention !",1);
							JOptionPane.showMessageDialog(null,"un problème est survenu avec l'opération : "+Main.opTab[numOperation2].abreviation+" "+Main.opTab[numOperation2].nomOperation,"Attention !",1);
						}
					}
					catch (ArrayIndexOutOfBoundsException aioobe) {
					}

					try
					{
						try
						{
						Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase=Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase+montant;
						}
						catch (NullPointerException npe)
						{
							JOptionPane.showMessageDialog(null,"erreur : nn° Op "+String.valueOf(numOperation2)+" - n° Do "+String.valueOf(numDossier2)+" - n° Ta "+String.valueOf(numTache2),"Attention !",1);
							JOptionPane.showMessageDialog(null,"un problème est survenu avec l'opération : "+Main.opTab[numOperation2].abreviation+" "+Main.opTab[numOperation2].nomOperation,"Attention !",1);
						}
					}
					catch (ArrayIndexOutOfBoundsException aioobe) {
					}
	
					//Heure et montant sur opération 
					if (tauxHoraire.compareTo("MENSUEL")!=0) 
					{
						if (numCotraitant==numCotraitant2) 
						{
							Main.opTab[numOperation2].nbHeures=Main.opTab[numOperation2].nbHeures+heure;
							Main.opTab[numOperation2].montantEuros=Main.opTab[numOperation2].montantEuros+montant;
						}
					}
	
	
					if (tauxHoraire.compareTo("MENSUEL")==0)
					{
						Main.opTab[numOperation2].nbHeures=Main.opTab[numOperation2].nbHeures+heure;
						Main.opTab[numOperation2].montantEuros=Main.opTab[numOperation2].montantEuros+montant;
					}
				
				
					// Hours or a fee both lead to a transfer into the matching forecast entry.
					if ((heure>0) || (forfait>0))
					{
						int mm=0;
						int kk=0; 
						int ll=0;
						posC=posClient;
						posI=posImprod;
						while (mm<Main.opTab[0].nbOperations)
						{
							s= Main.opTab[mm].nomOperation; 
							Main.opTab[mm].nbHeures=0;
							for (j=0;j<Main.opTab[mm].dossiersclientB[0].nbDo; j++) 
							{
								dossier=Main.opTab[mm].dossiersclientB[j].nomDossier;
								ll=0;
								int oo=0;
								int nbEstimations=0;
								try 
								{
									nbEstimations=Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[0].nbEstimation;
								} 
								catch (NullPointerException npe) {}
								while (oo<nbEstimations ) 
								{
									noTache=Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].noTache;
									if (mm==numOperation2 && j==numDossier2 && noTache==numTache2) 
									{
										if (((iNoDossierSelectionne==-1) || (iNoDossierSelectionne==numDossier2)) && ((iNoOperationSelectionnee==-1) || (iNoOperationSelectionnee==numOperation2))) 
										{
											s=Double.toString(Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase);	
											// Moves the scratch hours into the forecast entry and
											// zeroes the scratch, so the next matching entry adds
											// nothing.
											Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].nbHeures=Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].nbHeures+Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase;
											Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].nbHeuresPhase=0;
											double montant2=Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase;
											Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].montant=Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].montant+Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase;
											Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesHeures[numTache2].montantPhase=0;
											// Stores the gap in hours in ecartEuros: a forecast of
											// 40 hours with 30 worked leaves 10.
											Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].ecartEuros=Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].estimationPrevisionnelleHeures- Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].nbHeures;
	
											double pcRealise=0;
											if (Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].estimationPrevisionnelleHeures!=0) 
											{
												// Percentage of forecast hours used: 30 of 40 gives
												// 75.0; a zero forecast gives 0.
												pcRealise=Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].nbHeures*100/Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].estimationPrevisionnelleHeures;
											}
											else
											{
												pcRealise=0;
											}
											a=pcRealise;
											a=a*100;
											a=(int)(a+0.5);
											a=a/100;
											pcRealise=a;
	
											Main.opTab[numOperation2].dossiersclientB[numDossier2].tachesEstimations[oo].pcRealise=pcRealise;
	
											a=montant2;
											a=a*100;
											a=(int)(a+0.5);
											a=a/100;
											montant2=a;
											s=Double.toString(montant2);
	
											if (Main.opTab[mm].operationImproductive==true) 
											{
												totalHeuresImproductives=totalHeuresImproductives+heure;
												totalMontantsImproductives=totalMontantsImproductives+montant;
											}
	
											if (Main.opTab[mm].operationImproductive==false) 
											{
												totalHeuresClients=totalHeuresClients+heure;
												totalMontantsClients=totalMontantsClients+montant;
											}
											totalHeuresGlobal=totalHeuresGlobal+heure;
											totalMontantsGlobal=totalMontantsGlobal+montant;	
	
										}
									}		
									oo++;
								}
								ll++;
								kk++;
								if (Main.opTab[mm].operationImproductive==true)
								{
									posI++;
								}
								if (Main.opTab[mm].operationImproductive==false)
								{
									posC++;
								}
							}
							mm++;
						}
					}
				}
				calendrier.add(GregorianCalendar.DAY_OF_YEAR, 1);
				an = calendrier.get(GregorianCalendar.YEAR);
				numJour=numJour+1;
			}
		}
		Double.toString(totalHeuresGlobal);
	
		a=totalMontantsGlobal;
		a=a*100;
		a=(int)(a+0.5);
		a=a/100;
		totalMontantsGlobal=a;
	
		a=totalMontantsClients;
		a=a*100;
		a=(int)(a+0.5);
		a=a/100;
		totalMontantsClients=a;
	
		a=totalMontantsImproductives;
		a=a*100;
		a=(int)(a+0.5);
		a=a/100;
		totalMontantsImproductives=a;
	
		Double.toString(totalMontantsGlobal);
		i=jTable1.getModel().getRowCount()-1;
		/*Remplissage nombre d'heures*/

		i=0; 
		k=0; 
		totalPreviClients=0;
		totalPreviImproductives=0;
		totalPreviGlobal=0;
	
		double TotalNbHeuresClients=0, TotalNbHeuresImpro=0;
		double TotalNbHeuresGlobal=0;
		double TotalMontantsClients=0, TotalMontantsImpro=0, TotalMontantsGlobal=0;
		
		posClient=0;	
		posTotalClient=0;
		posImprod=0;
		posTotalImprod=0;
		posTotalGlobal=0;
		
		i=0; 
		i2=0;
		// Second pass: same filters and order as the layout, so i2 reaches the first-pass row of
		// each forecast entry.
		posClient=i2;	
		
		while (i<Main.opTab[0].nbOperations)
		{
			if (Main.opTab[i].operationImproductive==false)
			{
				s= Main.opTab[i].nomOperation;
				Main.opTab[i].nbHeures=0;
				j=0;
				if (((iNoOperationSelectionnee==-1) || (iNoOperationSelectionnee==i)))
				{
					while (j<Main.opTab[i].dossiersclientB[0].nbDo)
					{
						if (((iNoDossierSelectionne==-1) || (iNoDossierSelectionne==j)))
						{
							int oo=0;
							int nbTotalTachesSelectionnees=0;
							try 
							{
								nbTotalTachesSelectionnees=Main.opTab[i].dossiersclientB[j].tachesEstimations[0].nbEstimation;
							} 
							catch (NullPointerException npe) {}
							while (oo<nbTotalTachesSelectionnees) 
							{
								dossier=Main.opTab[i].dossiersclientB[j].nomDossier;
								sNbHeures=Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].nbHeures);
		  						sMontant=Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].montant);
		  						sEcartEuros=Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].ecartEuros);
		  						spcRealise=Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].pcRealise);
  								
		  						TotalNbHeuresClients=TotalNbHeuresClients+Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].nbHeures;
		  						TotalMontantsClients=TotalMontantsClients+Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].montant;
		  						totalPreviClients=totalPreviClients+Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].estimationPrevisionnelleHeures; 

		  						// Case-file and forecast figures on the shared objects are zeroed
		  						// right after being read.
		  						Main.opTab[i].dossiersclientB[j].nbHeures=0;
		  						Main.opTab[i].dossiersclientB[j].montant=0;
		  						Main.opTab[i].dossiersclientB[j].ecartEuros=0;
		  						Main.opTab[i].dossiersclientB[j].pcRealise=0;
		  						
		  						Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].nbHeures=0;
		  						Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].montant=0;
		  						Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].ecartEuros=0;
		  						Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].pcRealise=0;
								
		  						l = 0;
								tache=Main.taTab[l].code+" "+Main.taTab[l].abreviation;
								// les lignes deja creees au premier parcours recoivent les heures et montants
								model.addRow(new Object[0]); 
  								// Writes into the first-pass row at i2. The row just appended
  								// stays empty at the end and is removed by the cleanup because its
  								// column 3 is null.
  								jTable1.getModel().setValueAt(new String(sNbHeures), i2, 4);
  								jTable1.getModel().setValueAt(new String(sMontant), i2, 5);
  								jTable1.getModel().setValueAt(new String(sEcartEuros), i2, 6);
  								jTable1.getModel().setValueAt(new String(spcRealise), i2, 7);
  								i2++;
  								oo++;
							}
							k++;
						}
						j++;
					}
				}
			}
			i++;
		}
		contenu="TOTAL PARTIEL CLIENTS";
		model.addRow(new Object[0]); 
		jTable1.getModel().setValueAt(new String(contenu), i2, 0);
		// The client hour and amount sums go into columns 4 and 5 of the client subtotal row.
		jTable1.getModel().setValueAt(new String(Decimale.format(TotalNbHeuresClients)), i2, 4);
		jTable1.getModel().setValueAt(new String(Decimale.format(TotalMontantsClients)), i2, 5);
		posTotalClient=i2;
		i2++;
		 		
		model.addRow(new Object[0]); 
		i2++;
		contenu="OPERATIONS IMPRODUCTIVES :";
		model.addRow(new Object[0]); 
		jTable1.getModel().setValueAt(new String(contenu), i2, 0);
		
		i=0;
		i2++;
		posImprod=i2;
		l=0;
		while (i<Main.opTab[0].nbOperations)
		{
			if (Main.opTab[i].operationImproductive==true)
			{
				s= Main.opTab[i].nomOperation;
				Main.opTab[i].nbHeures=0;
				j=0;
				if (((iNoOperationSelectionnee==-1) || (iNoOperationSelectionnee==i)))
  				{
	  				while (j<Main.opTab[i].dossiersclientB[0].nbDo)
					{
	  					if (((iNoDossierSelectionne==-1) || (iNoDossierSelectionne==j)))
						{
	  						int oo=0;
	  						int nbEstimations=0;
	  						try 
	  						{
	  							nbEstimations=Main.opTab[i].dossiersclientB[j].tachesEstimations[0].nbEstimation;
	  						} 
	  						catch (NullPointerException npe) {}
	  						while (oo<nbEstimations) 
	  						{
	  							dossier=Main.opTab[i].dossiersclientB[j].nomDossier;
	  							sNbHeures=Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].nbHeures);
	  							sMontant=Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].montant);
	  							sEcartEuros=Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].ecartEuros);
	  							spcRealise=Decimale.format(Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].pcRealise);		
	  								
	  		  					TotalNbHeuresImpro=TotalNbHeuresImpro+Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].nbHeures;
	  		  					TotalMontantsImpro=TotalMontantsImpro+Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].montant;
	  		  					totalPreviClients=totalPreviClients+Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].estimationPrevisionnelleHeures; 
	  		  							  		  					
	  		  					Main.opTab[i].dossiersclientB[j].nbHeures=0;
		  						Main.opTab[i].dossiersclientB[j].montant=0;
		  						Main.opTab[i].dossiersclientB[j].ecartEuros=0;
		  						Main.opTab[i].dossiersclientB[j].pcRealise=0;
		  						
		  						Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].nbHeures=0;
		  						Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].montant=0;
		  						Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].ecartEuros=0;
		  						Main.opTab[i].dossiersclientB[j].tachesEstimations[oo].pcRealise=0;
		  						
	  		  					l = 0;
								tache=Main.taTab[l].code+" "+Main.taTab[l].abreviation;
								model.addRow(new Object[0]); 
								jTable1.getModel().setValueAt(new String(sNbHeures), i2, 4);
								jTable1.getModel().setValueAt(new String(sMontant), i2, 5);
								jTable1.getModel().setValueAt(new String(sEcartEuros), i2, 6);
								jTable1.getModel().setValueAt(new String(spcRealise), i2, 7);
								i2++;
	  		  					oo++;
	  						}
	  						l++;
	  						k++;
  						}
	  					j++;
	  				}
	  			}
			}
			i++;
		}
			
		contenu="TOTAL PARTIEL IMPRODUCTIVES";
		model.addRow(new Object[0]); 
		jTable1.getModel().setValueAt(new String(contenu), i2, 0);
		jTable1.getModel().setValueAt(new String(Decimale.format(TotalNbHeuresImpro)), i2, 4);
		jTable1.getModel().setValueAt(new String(Decimale.format(TotalMontantsImpro)), i2, 5);
		posTotalImprod=i2;
		
		nbImproductives=posTotalImprod-posImprod;
		i2++;
	
		// Global sums: 40 client hours and 8 unproductive give 48.
		TotalNbHeuresGlobal=TotalNbHeuresClients+TotalNbHeuresImpro;
		TotalMontantsGlobal=TotalMontantsClients+TotalMontantsImpro;
			
		totalPreviGlobal=totalPreviClients+totalPreviImproductives;
			
			contenu="TOTAL GLOBAL";
			model.addRow(new Object[0]); 
			jTable1.getModel().setValueAt(new String(contenu), i2, 0);
			jTable1.getModel().setValueAt(new String(Decimale.format(TotalNbHeuresGlobal)), i2, 4);
			jTable1.getModel().setValueAt(new String(Decimale.format(TotalMontantsGlobal)), i2, 5);
			
		/*Suppression des lignes vides*/
  		flag = false;
  		// Cleanup as in remplitTableOpDo. Rows with a null column 3, which include the appended
  		// ones, the separator and the heading, are removed, and passes repeat because each removal
  		// makes i skip a row.
  		while (flag==false) 
  		{
  			flag=true;
  			for(i=0;i<jTable1.getModel().getRowCount();i++)
  			{	
  				String cont=(String)jTable1.getModel().getValueAt(i,3);
  				String cont2=(String)jTable1.getModel().getValueAt(i,4);
  				if (cont==null) 
  				{
  					model.removeRow(i);
  					flag=false;
  				}
  				else
  				{
  					if (cont.compareTo("")==0 && cont2.compareTo("")==0)
  					{
  					model.removeRow(i);
  					flag=false;
  	  				}
  				}
  			}
  		}
	}

    /**
     * Week-list click. Semaines2 sums the whole selected week and Semaines the Saturday found for
     * it; any other type only refreshes the row count.
     */
    public void jListSemaines_mouseClicked(MouseEvent e) {

         String typeFiche=jLblType.getText();
        if (typeFiche.compareTo("Semaines2")==0) {
            remplitTableSemaineSaisieQuotidienne();
        }
        if (typeFiche.compareTo("Semaines")==0) {
            remplitTable();
        }

        jLblNb.setText(String.valueOf(jTable1.getRowCount()));

    }

    /**
     * Each call disables the week list until jListCotraitants_mouseClicked enables it again, hides
     * the month list, reapplies Application's look and feel, and appends the window title to
     * CadreAffectation's history, so repeated calls add repeated lines.
     */
    public void this_windowActivated(WindowEvent e) {
        jListSemaines.setEnabled(false);
        jListMois1.setVisible(false);
        Application.nouveauLookAndfeel(); //Ne pas effacer!!!!!!

        String sLigneHistorique;
        sLigneHistorique=this.getTitle();
        CadreAffectation.ajouteLigneHistorique(sLigneHistorique);
    }

    public void jBtnImpression_mouseClicked(MouseEvent e) {
        // Prints a snapshot of the frame through this class's Printable. OK and this button are
        // hidden while printing so they do not appear on paper. Print errors are ignored, and both
        // buttons come back whether or not the user confirmed the dialog.
        PrinterJob job=PrinterJob.getPrinterJob();
        // Hide the buttons so they do not appear on the printout
        jBtnImpression.setVisible(false);
        jBtnOK.setVisible(false);
        job.setPrintable(this);

        // printDialog returns false when the user cancels, and nothing is printed then.
        if (job.printDialog()) {
            try {
                job.print();
            } catch (Exception e1){

            }
        }
        jBtnImpression.setVisible(true);
     jBtnOK.setVisible(true);
    }

    @Override
    public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException{

        // Any page index past 0 reports NO_SUCH_PAGE, so the job always stops after one page.
        if(pageIndex>=1) return NO_SUCH_PAGE;
        Graphics2D g2D=(Graphics2D)g;

        // Scale the whole frame to fit on a single page
        double scaleX=pf.getImageableWidth()/getWidth();

        double scaleY=pf.getImageableHeight()/getHeight();

        // The smaller factor fits both dimensions and keeps proportions. A 900 by 600 frame on a
        // 450 by 700 printable area gives 0.5 and about 1.17, so 0.5 is used.
        double scale=Math.min(scaleX, scaleY);
        // Translating before scaling keeps the margin offset in page units; after the scale,
        // everything drawn is in frame pixels.
        g2D.translate(pf.getImageableX(), pf.getImageableY());
        g2D.scale(scale, scale);
        // The one-argument print is Component's painting method, a different method from this
        // Printable one, so there is no recursion.
        this.print(g2D);

        return PAGE_EXISTS;

    }

    /**
     * Prepares the recap print. It picks a type code, copies the table into the static fields of
     * ImpCadreCotraitantsSemaine, and serialises them to a file under Start.javaHome. It then
     * either shows the preview dialog or, in external-print mode, launches a separate program
     * chosen by operating system.
     */
    public void jBtnImprimer_mouseClicked(MouseEvent e) {

        Application.ancienLookAndfeel();

        ImpCadreCotraitantsSemaine dlg = new ImpCadreCotraitantsSemaine();
        dlg.setSize(new Dimension(430, 630));
        Dimension dlgSize = dlg.getSize();

        Dimension frmSize = this.getSize();
        Point loc = this.getLocation();
        // Centres the dialog on this frame: a 430 wide dialog over an 830 wide frame at x 100
        // lands at x 300.
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        // A visible week list selects recap type 1 and stores the selected week; a hidden one
        // selects type 2 without a week. The type-label checks below may then replace the code
        // with 3, 6 or 12.
        if (jListSemaines.isVisible()) ImpCadreCotraitantsSemaine.typeRecapitulatif=1;
        if (jListSemaines.isVisible()) ImpCadreCotraitantsSemaine.cotraitant=(String) jListCotraitants.getSelectedValue();
        if (jListSemaines.isVisible()) ImpCadreCotraitantsSemaine.semaine=(String) jListSemaines.getSelectedValue();
        if (jListSemaines.isVisible()) ImpCadreCotraitantsSemaine.salaire=jLblTauxHoraire.getText();

        if (!jListSemaines.isVisible()) ImpCadreCotraitantsSemaine.typeRecapitulatif=2;
        if (!jListSemaines.isVisible()) ImpCadreCotraitantsSemaine.cotraitant=(String) jListCotraitants.getSelectedValue();
        if (!jListSemaines.isVisible()) ImpCadreCotraitantsSemaine.salaire=jLblTauxHoraire.getText();
        if ((jLblType.getText()=="OpTa")) ImpCadreCotraitantsSemaine.typeRecapitulatif=3;
        if ((jLblType.getText()=="OpDo")) ImpCadreCotraitantsSemaine.typeRecapitulatif=6;
        if ((jLblType.getText()=="OpDoHeures")) ImpCadreCotraitantsSemaine.typeRecapitulatif=12;

        String cont;
        int i=0;
        // Pagination: 45 rows per printed page
        ImpCadreCotraitantsSemaine.nbLignes=jTable1.getRowCount();
        // The first page ends at row 45, or at the last row when there are fewer.
        if(ImpCadreCotraitantsSemaine.nbLignes>45) ImpCadreCotraitantsSemaine.nbLignesFin=45;
        else ImpCadreCotraitantsSemaine.nbLignesFin=ImpCadreCotraitantsSemaine.nbLignes;
        ImpCadreCotraitantsSemaine.nbLignesDebut=0;
        int nblignes=0;
        ImpCadreCotraitantsSemaine.noPage=1;
        ImpCadreCotraitantsSemaine.nbPages=0;
        // Counts pages in steps of 45: 100 rows give 45, 90 and 135, so 3 pages; an empty table
        // gives 0.
        while (nblignes<ImpCadreCotraitantsSemaine.nbLignes) {
            nblignes=nblignes+45;
            ImpCadreCotraitantsSemaine.nbPages++;
        }
        // Copies each view row at the same index from the model; columns 0 to 3 are copied as they
        // are.
        for (i=0;i<jTable1.getRowCount();i++) {
            cont=(String)(jTable1.getModel().getValueAt(i,0));
            ImpCadreCotraitantsSemaine.contTable[i][0]=cont;
            cont=(String)(jTable1.getModel().getValueAt(i,1));
            ImpCadreCotraitantsSemaine.contTable[i][1]=cont;
            cont=(String)(jTable1.getModel().getValueAt(i,2));
            ImpCadreCotraitantsSemaine.contTable[i][2]=cont;
            cont=(String)(jTable1.getModel().getValueAt(i,3));
            ImpCadreCotraitantsSemaine.contTable[i][3]=cont;
            cont=(String)(jTable1.getModel().getValueAt(i,4));
            // hors "OpDo", la colonne 4 est le montant : l'aperçu le lit en colonne 5, sous "Montant", et laisse "H.Sup" vide
            ImpCadreCotraitantsSemaine.contTable[i][4]=jLblType.getText().startsWith("OpDo") ? cont : "";
            // Column 5 of the copy first receives the value of column 4. The two OpDo branches
            // below then overwrite it and fill columns 6 and 7.
            ImpCadreCotraitantsSemaine.contTable[i][5]=cont;
            // Extra columns for the "OpDo" and "OpDoHeures" recaps
            if (jLblType.getText()=="OpDo") {
                cont=(String)(jTable1.getModel().getValueAt(i,5));
                ImpCadreCotraitantsSemaine.contTable[i][5]=cont;
                cont=(String)(jTable1.getModel().getValueAt(i,6));
                ImpCadreCotraitantsSemaine.contTable[i][6]=cont;
                cont=(String)(jTable1.getModel().getValueAt(i,7));
                ImpCadreCotraitantsSemaine.contTable[i][7]=cont;

            }
            if (jLblType.getText()=="OpDoHeures") {

                cont=(String)(jTable1.getModel().getValueAt(i,5));
                ImpCadreCotraitantsSemaine.contTable[i][5]=cont;
                cont=(String)(jTable1.getModel().getValueAt(i,6));
                ImpCadreCotraitantsSemaine.contTable[i][6]=cont;
                cont=(String)(jTable1.getModel().getValueAt(i,7));
                ImpCadreCotraitantsSemaine.contTable[i][7]=cont;



            }

        }
        // Serialize the recap data to the "impcos" file read by the print module
        try{
            // The file is Start.javaHome followed by impcos, and any earlier file of that name is
            // replaced.
            FileOutputStream f = new FileOutputStream((Start.javaHome)+"impcos");
            ObjectOutputStream o = new ObjectOutputStream(f);
            // ObjectInputStream reads objects back in the order they were written, so this
            // sequence, from the type code to the week, is the file's layout.
            o.writeObject(String.valueOf(ImpCadreCotraitantsSemaine.typeRecapitulatif));
            o.writeObject(ImpCadreCotraitantsSemaine.cotraitant);
            o.writeObject(ImpCadreCotraitantsSemaine.mois);
            o.writeObject(ImpCadreCotraitantsSemaine.salaire);
            o.writeObject(ImpCadreCotraitantsSemaine.annee);

            o.writeObject(String.valueOf(ImpCadreCotraitantsSemaine.nbLignes));
            o.writeObject(ImpCadreCotraitantsSemaine.contTable);
            String impExterne="";
            // Main.paramGeneraux.impressionMac sets both the OUI or NON flag stored in the file
            // and whether the preview dialog is shown here.
            if (Main.paramGeneraux.impressionMac) dlg.impressionExterne=true;
            if (!Main.paramGeneraux.impressionMac) dlg.impressionExterne=false;

            if (dlg.impressionExterne) impExterne="OUI";
            if (!dlg.impressionExterne)impExterne="NON";
            o.writeObject(impExterne);
            o.writeObject(ImpCadreCotraitantsSemaine.semaine);
            // Close the file.
            o.close();
            f.close();


        }
        catch(IOException e2) {

            int i1 = 1;
        }

        dlg.setTitle("Prévisualisation récapitulatif");
        // Without external printing, the preview dialog opens directly with the data just
        // prepared.
        if (!Main.paramGeneraux.impressionMac) dlg.show();
        // External printing: launch the platform-specific print program
        if (Main.paramGeneraux.impressionMac) {
            String s = System.getProperty("os.name");
            // Only the first letter of os.name is tested. M picks the Mac launcher, W the Windows
            // one, and any other system launches nothing.
            String pl=s.substring(0, 1);
            if (pl.compareTo("M")==0) {
                try {

                    dlg.dispose();
                    // The jar is named without a directory, so it is looked up from the working
                    // directory. A launch failure shows a short error dialog.
                    Runtime.getRuntime().exec("open IMPCOSEM.jar");
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(null,"Erreur Mac");
                    // A failed launch shows a message.
                }
            }
            if (pl.compareTo("W")==0){
                try {

                    dlg.dispose();
                    // The executable is named without a path, so the system resolves it from the
                    // working directory or the search path.
                    Runtime.getRuntime().exec("IMPCOSEMW.exe");

                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(null,"Erreur PC");
                }

            }

        }

    }

    public void this_mouseClicked(MouseEvent e) {
    }
 }
