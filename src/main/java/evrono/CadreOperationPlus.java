/*
 * Swing frame for creating or editing one operation held in Main.opTab and managing its ordered
 * list of dossiers. The 1-based operation number sits in jLabelNum (or jLabelNum2), and every
 * handler decrements it to index Main.opTab. Slot 0 of dossiersclientB carries the dossier count
 * nbDo for the whole list. Edits to the fields clear drapeauEngistrement, and enregistre copies
 * the form into a fresh Operation whenever an action needs saved data first (Valider, adding,
 * removing or generating a dossier). Moving and sorting dossiers rewrite the day assignments read
 * through Main.lectureJourneeAffectation so they follow the swapped slots, deletion is refused
 * while assignments use the dossier or a later one, and each change appends a history line through
 * CadreAffectation.
 */
package evrono;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 * An empty jLabelNum means the form describes a new operation: enregistre then appends it to
 * Main.opTab and writes its number into the label, so later saves replace that entry. A non-empty
 * label selects the existing entry that this_windowActivated loads and enregistre replaces.
 * Several methods set the list model through Main.dlgOperationPlus instead of this, so their
 * result shows here only when that field refers to this frame.
 */
public class CadreOperationPlus extends JFrame {
  /**
   * True when the form has nothing unsaved. The handlers for the text fields and check boxes set
   * it to false. Each action that needs current data (boutonOK, adding, removing or generating a
   * dossier) sets it back to true and calls enregistre only when it was false. It starts true
   * through initialisation.
   */
  boolean drapeauEngistrement;
  // Number (jLabelNum) of the operation whose values are shown in the fields; null reloads them.
  String sOperationAffichee;

  // +++++++++++++++++++++++++++++++++++++
  public CadreOperationPlus() {
    // Any exception from jbInit is printed and the frame is kept as far as it was built, so the
    // constructor does not pass the exception on.
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // +++++++++++++++++++++++++++++++++++++
  public void initialisation() {
    // --------------------------------------------------------------------------------------------
    // le contenu de la liste des dossiers
    // --------------------------------------------------------------------------------------------
    jLabel5.setText("Num\u00E9ro " + Main.nper(2) + " :");
    jLabel1.setText("Nom " + Main.nper(2) + " :");
    jLabel2.setText(Main.nper(3) + "s");
    jCheckBoxOperationImproductive.setText(Main.nper(2) +
                                           " improductive");
    // The automatic-dossier listener is registered here rather than with the other buttons in
    // jbInit; jbInit calls initialisation once, at the end of construction.
    jButton1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        boutonAutomatique();
      }
    });
    jButton1.setText(Main.nper(3) + " automatique");
    // Marks the freshly built form as having nothing to save, so enregistre runs only after the
    // user has touched a field or check box.
    drapeauEngistrement = true;
    // Colours each row with the text colour of the dossier at the same index in the current
    // operation, so list row i must correspond to dossiersclientB[i]; the models built by
    // afficheListeDossiers and valideListeDossiers add the dossiers in index order, keeping that
    // match.
    jListDossiers.setCellRenderer(new DefaultListCellRenderer() {
      public Component getListCellRendererComponent(JList list, Object value,
                                                    int index,
                                                    boolean isSelected,
                                                    boolean cellHasFocus) {
        Component c = super.getListCellRendererComponent(list, value, index,
            isSelected, cellHasFocus);
        String nb = jLabelNum.getText();
        // With no operation number yet, as for a new operation, the default foreground from the
        // superclass is kept. The label must otherwise hold a number, since parseInt runs here
        // during painting.
        if (nb.compareTo("") != 0) {
          int n = Integer.parseInt(nb);
          n--;
          setForeground(Main.opTab[n].dossiersclientB[index].cColorTexte);
        }
        return c;
      }
    });

  }

  JButton jBOK = new JButton();
  JLabel jLabel3 = new JLabel();
  JTextField jTextOperation = new JTextField();
  JTextField jTextMaitreOuvrage = new JTextField();
  JTextField jTextDate = new JTextField();
  /**
   * Holds the 1-based number of the operation being edited, or is empty for a new one; every
   * reader subtracts one to index Main.opTab.
   */
  JLabel jLabelNum = new JLabel();
  /**
   * Second number label: enregistre clears it for a new operation and sets it to the number after
   * saving an existing one, and several methods fall back to it when jLabelNum is empty.
   */
  JLabel jLabelNum2 = new JLabel();
  JLabel jLabel5 = new JLabel();
  JLabel jLabel7 = new JLabel();
  JButton jBAnnuler = new JButton();
  JLabel jLabel1 = new JLabel();
  JScrollPane jScrollPane1 = new JScrollPane();
  JList jListDossiers = new JList();
  JButton jBtnDossierPLus2 = new JButton();
  JButton jBtnDossierMoins2 = new JButton();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel4 = new JLabel();
  JTextField jTextAbreviation = new JTextField();
  JCheckBox jCheckBoxOperationImproductive = new JCheckBox();
  TitledBorder titledBorder1 = new TitledBorder("");
  JButton jButton1 = new JButton();
  JButton jBtnBas = new JButton();
  JButton jBtnHaut = new JButton();
  JButton jBtnAZ = new JButton();
  JButton jBtnZa = new JButton();
  /**
   * Shows the dossier count written by afficheListeDossiers.
   */
  JLabel jLabelNbDessiers = new JLabel();
  JCheckBox jCheckBoxOperationDesactivee = new JCheckBox();
  JButton jBtnImpression = new JButton();

  // +++++++++++++++++++++++++++++++++++++
  private void jbInit() throws Exception {
    this.addWindowListener(new CadreOperationPlus_this_windowAdapter(this));
    this.addComponentListener(new CadreOperationPlus_this_componentAdapter(this));
    GridBagLayout gridBagLayout = new GridBagLayout();
    // Nine columns and eighteen rows of base size; the layout-level weights are all zero, so the
    // weightx and weighty values set on the individual constraints below decide where extra space
    // goes when the frame grows.
    gridBagLayout.columnWidths = new int[] {10, 164, 149, 10, 10, 10, 10, 10, 10};
    gridBagLayout.rowHeights = new int[] {10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10};
    gridBagLayout.columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0};
    gridBagLayout.rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0};
    this.getContentPane().setLayout(gridBagLayout);
    jBtnZa.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        boutonZa();
      }
    });
    jBtnZa.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnZa.setToolTipText("D\u00E9placement vers le haut");
    jBtnZa.setText("Z..A");
    jBtnZa.addMouseListener(new CadreOperationPlus_jBtnZa_mouseAdapter(this));
    jLabel2.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel2.setText("Dossiers");
    GridBagConstraints gbc_jLabel2 = new GridBagConstraints();
    gbc_jLabel2.anchor = GridBagConstraints.NORTH;
    gbc_jLabel2.fill = GridBagConstraints.HORIZONTAL;
    gbc_jLabel2.insets = new Insets(0, 0, 5, 5);
    gbc_jLabel2.gridwidth = 2;
    gbc_jLabel2.gridx = 3;
    gbc_jLabel2.gridy = 0;
    this.getContentPane().add(jLabel2, gbc_jLabel2);
    jLabel5.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel5.setText("Num\u00E9ro de l'op\u00E9ration - client :");
    GridBagConstraints gbc_jLabel5 = new GridBagConstraints();
    gbc_jLabel5.weighty = 0.05;
    gbc_jLabel5.anchor = GridBagConstraints.SOUTH;
    gbc_jLabel5.fill = GridBagConstraints.HORIZONTAL;
    gbc_jLabel5.insets = new Insets(0, 0, 5, 5);
    gbc_jLabel5.gridx = 1;
    gbc_jLabel5.gridy = 1;
    this.getContentPane().add(jLabel5, gbc_jLabel5);
    jLabelNum.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabelNum.setText("jLabelNum");
    GridBagConstraints gbc_jLabelNum = new GridBagConstraints();
    gbc_jLabelNum.anchor = GridBagConstraints.SOUTHWEST;
    gbc_jLabelNum.insets = new Insets(0, 0, 5, 5);
    gbc_jLabelNum.gridx = 2;
    gbc_jLabelNum.gridy = 1;
    getContentPane().add(jLabelNum, gbc_jLabelNum);
    jLabelNum2.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabelNum2.setText("jLabelNum2");
    GridBagConstraints gbc_jLabelNum2 = new GridBagConstraints();
    gbc_jLabelNum2.anchor = GridBagConstraints.SOUTHWEST;
    gbc_jLabelNum2.insets = new Insets(0, 0, 5, 5);
    gbc_jLabelNum2.gridx = 2;
    gbc_jLabelNum2.gridy = 1;
    // jLabelNum2 is placed in the same cell (2,1) as jLabelNum, so both texts are drawn at that
    // spot.
    getContentPane().add(jLabelNum2, gbc_jLabelNum2);
    jBtnDossierPLus2.setBorder(UIManager.getBorder("Button.border"));
    jBtnDossierPLus2.setText("+");
    jBtnDossierPLus2.addMouseListener(new
        CadreOperationPlus_jBtnDossierPLus_mouseAdapter(this));
    jBtnDossierPLus2.addActionListener(new
        CadreOperationPlus_jBtnDossierPLus_actionAdapter(this));
    GridBagConstraints gbc_jBtnDossierPLus2 = new GridBagConstraints();
    gbc_jBtnDossierPLus2.gridwidth = 2;
    gbc_jBtnDossierPLus2.anchor = GridBagConstraints.SOUTH;
    gbc_jBtnDossierPLus2.fill = GridBagConstraints.HORIZONTAL;
    gbc_jBtnDossierPLus2.insets = new Insets(0, 0, 5, 5);
    gbc_jBtnDossierPLus2.gridx = 3;
    gbc_jBtnDossierPLus2.gridy = 1;
    getContentPane().add(jBtnDossierPLus2, gbc_jBtnDossierPLus2);
    jBtnDossierMoins2.setBorder(UIManager.getBorder("Button.border"));
    jBtnDossierMoins2.setToolTipText("");
    jBtnDossierMoins2.setText("-");
    jBtnDossierMoins2.addActionListener(new
        CadreOperationPlus_jBtnDossierMoins2_actionAdapter(this));
    jBtnDossierMoins2.addMouseListener(new
        CadreOperationPlus_jBtnDossierMoins_mouseAdapter(this));
    GridBagConstraints gbc_jBtnDossierMoins2 = new GridBagConstraints();
    gbc_jBtnDossierMoins2.anchor = GridBagConstraints.SOUTH;
    gbc_jBtnDossierMoins2.insets = new Insets(0, 0, 5, 5);
    gbc_jBtnDossierMoins2.gridx = 5;
    gbc_jBtnDossierMoins2.gridy = 1;
    getContentPane().add(jBtnDossierMoins2, gbc_jBtnDossierMoins2);
    jLabelNbDessiers.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabelNbDessiers.setHorizontalAlignment(SwingConstants.RIGHT);
    GridBagConstraints gbc_jLabelNbDessiers = new GridBagConstraints();
    gbc_jLabelNbDessiers.fill = GridBagConstraints.BOTH;
    gbc_jLabelNbDessiers.insets = new Insets(0, 0, 5, 5);
    gbc_jLabelNbDessiers.gridheight = 2;
    gbc_jLabelNbDessiers.gridwidth = 2;
    gbc_jLabelNbDessiers.gridx = 5;
    gbc_jLabelNbDessiers.gridy = 1;
    getContentPane().add(jLabelNbDessiers, gbc_jLabelNbDessiers);
    jListDossiers.addMouseListener(new
                                   CadreOperationPlus_jListDossiers_mouseAdapter(this));
    jLabel4.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel4.setText("Abr\u00E9viation :");
    GridBagConstraints gbc_jLabel4 = new GridBagConstraints();
    gbc_jLabel4.weighty = 0.05;
    gbc_jLabel4.anchor = GridBagConstraints.NORTH;
    gbc_jLabel4.fill = GridBagConstraints.HORIZONTAL;
    gbc_jLabel4.insets = new Insets(0, 0, 5, 5);
    gbc_jLabel4.gridwidth = 2;
    gbc_jLabel4.gridx = 1;
    gbc_jLabel4.gridy = 2;
    this.getContentPane().add(jLabel4, gbc_jLabel4);
    GridBagConstraints gbc_jScrollPane1 = new GridBagConstraints();
    gbc_jScrollPane1.weightx = 0.4;
    gbc_jScrollPane1.fill = GridBagConstraints.BOTH;
    gbc_jScrollPane1.insets = new Insets(0, 0, 5, 5);
    gbc_jScrollPane1.gridheight = 9;
    gbc_jScrollPane1.gridwidth = 4;
    gbc_jScrollPane1.gridx = 3;
    gbc_jScrollPane1.gridy = 2;
    // The list and jTextAbreviation are the only components with a horizontal weight (0.4 and
    // 0.6), so extra width is shared between their columns; the list spans four columns and nine
    // rows.
    this.getContentPane().add(jScrollPane1, gbc_jScrollPane1);
    jScrollPane1.setViewportView(jListDossiers);
    jTextOperation.setText("jTextOperation");
    // One listener shared by the operation name, owner and date fields: any key press marks the
    // form as changed. jTextAbreviation gets its own key adapter instead.
    KeyAdapter saisieAdapter = new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        drapeauEngistrement = false;
      }
    };
    jTextOperation.addKeyListener(saisieAdapter);
    jTextOperation.addMouseListener(new
                                    CadreOperationPlus_jTextOperation_mouseAdapter(this));
    jTextOperation.addActionListener(new
                                     CadreOperationPlus_jTextOperation_actionAdapter(this));
    jTextAbreviation.setText("jTextAbreviation");
    jTextAbreviation.addKeyListener(new
                                    CadreOperationPlus_jTextAbreviation_keyAdapter(this));
    jTextAbreviation.addActionListener(new
        CadreOperationPlus_jTextAbreviation_actionAdapter(this));
    GridBagConstraints gbc_jTextAbreviation = new GridBagConstraints();
    gbc_jTextAbreviation.weightx = 0.6;
    gbc_jTextAbreviation.weighty = 0.05;
    gbc_jTextAbreviation.anchor = GridBagConstraints.SOUTH;
    gbc_jTextAbreviation.fill = GridBagConstraints.HORIZONTAL;
    gbc_jTextAbreviation.insets = new Insets(0, 0, 5, 5);
    gbc_jTextAbreviation.gridwidth = 2;
    gbc_jTextAbreviation.gridx = 1;
    gbc_jTextAbreviation.gridy = 3;
    this.getContentPane().add(jTextAbreviation, gbc_jTextAbreviation);
    jLabel1.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel1.setText("Nom de l'op\u00E9ration - client  :");
    GridBagConstraints gbc_jLabel1 = new GridBagConstraints();
    gbc_jLabel1.weighty = 0.05;
    gbc_jLabel1.anchor = GridBagConstraints.NORTH;
    gbc_jLabel1.fill = GridBagConstraints.HORIZONTAL;
    gbc_jLabel1.insets = new Insets(0, 0, 5, 5);
    gbc_jLabel1.gridwidth = 2;
    gbc_jLabel1.gridx = 1;
    gbc_jLabel1.gridy = 4;
    this.getContentPane().add(jLabel1, gbc_jLabel1);
    GridBagConstraints gbc_jTextOperation = new GridBagConstraints();
    gbc_jTextOperation.weighty = 0.05;
    gbc_jTextOperation.anchor = GridBagConstraints.SOUTH;
    gbc_jTextOperation.fill = GridBagConstraints.HORIZONTAL;
    gbc_jTextOperation.insets = new Insets(0, 0, 5, 5);
    gbc_jTextOperation.gridwidth = 2;
    gbc_jTextOperation.gridx = 1;
    gbc_jTextOperation.gridy = 5;
    this.getContentPane().add(jTextOperation, gbc_jTextOperation);
    jLabel3.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel3.setText("Ma\u00EEtre d'ouvrage ou Compl\u00E9ment :");
    GridBagConstraints gbc_jLabel3 = new GridBagConstraints();
    gbc_jLabel3.weighty = 0.05;
    gbc_jLabel3.anchor = GridBagConstraints.NORTH;
    gbc_jLabel3.fill = GridBagConstraints.HORIZONTAL;
    gbc_jLabel3.insets = new Insets(0, 0, 5, 5);
    gbc_jLabel3.gridwidth = 2;
    gbc_jLabel3.gridx = 1;
    gbc_jLabel3.gridy = 6;
    this.getContentPane().add(jLabel3, gbc_jLabel3);
    jBtnHaut.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        boutonHaut();
      }
    });
    jBtnHaut.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnHaut.setBorder(UIManager.getBorder("Button.border"));
    jBtnHaut.setToolTipText("D\u00E9placement vers le haut");
    jBtnHaut.setText("Haut");
    jBtnHaut.addMouseListener(new CadreOperationPlus_jBtnHaut_mouseAdapter(this));
    jButton1.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jButton1.setToolTipText(
        "Cr\u00E9ation d'un dossier automatique \"D-\" + les 3 premi\u00E8res lettres du nom d'op\u00E9ration");
    jButton1.setText("Dossier automatique");
    jButton1.addMouseListener(new
                              CadreOperationPlus_jButton1_mouseAdapter(this));
    jCheckBoxOperationImproductive.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jCheckBoxOperationImproductive.setToolTipText("Par exemple pour les t\u00E2ches internes.");
    jCheckBoxOperationImproductive.setHorizontalTextPosition(SwingConstants.RIGHT);
    jCheckBoxOperationImproductive.setText("Op\u00E9ration improductive");
    jCheckBoxOperationImproductive.addMouseListener(new
        CadreOperationPlus_jCheckBoxOperationImproductive_mouseAdapter(this));
    jCheckBoxOperationImproductive.addKeyListener(new
        CadreOperationPlus_jCheckBoxOperationImproductive_keyAdapter(this));
    jTextDate.setText("jTextDate");
    jTextDate.addKeyListener(saisieAdapter);
    jTextDate.addMouseListener(new CadreOperationPlus_jTextDate_mouseAdapter(this));
    jTextDate.addActionListener(new
                                CadreOperationPlus_jTextDate_actionAdapter(this));
    jTextMaitreOuvrage.setText("TextMaitreOuvrage");
    jTextMaitreOuvrage.addKeyListener(saisieAdapter);
    jTextMaitreOuvrage.addMouseListener(new
        CadreOperationPlus_jTextMaitreOuvrage_mouseAdapter(this));
    jTextMaitreOuvrage.addActionListener(new
        CadreOperationPlus_jTextMaitreOuvrage_actionAdapter(this));
    GridBagConstraints gbc_jTextMaitreOuvrage = new GridBagConstraints();
    gbc_jTextMaitreOuvrage.weighty = 0.05;
    gbc_jTextMaitreOuvrage.anchor = GridBagConstraints.SOUTH;
    gbc_jTextMaitreOuvrage.fill = GridBagConstraints.HORIZONTAL;
    gbc_jTextMaitreOuvrage.insets = new Insets(0, 0, 5, 5);
    gbc_jTextMaitreOuvrage.gridwidth = 2;
    gbc_jTextMaitreOuvrage.gridx = 1;
    gbc_jTextMaitreOuvrage.gridy = 7;
    this.getContentPane().add(jTextMaitreOuvrage, gbc_jTextMaitreOuvrage);
    jLabel7.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel7.setText("Date de cr\u00E9ation :");
    GridBagConstraints gbc_jLabel7 = new GridBagConstraints();
    gbc_jLabel7.weighty = 0.05;
    gbc_jLabel7.anchor = GridBagConstraints.NORTH;
    gbc_jLabel7.fill = GridBagConstraints.HORIZONTAL;
    gbc_jLabel7.insets = new Insets(0, 0, 5, 5);
    gbc_jLabel7.gridwidth = 2;
    gbc_jLabel7.gridx = 1;
    gbc_jLabel7.gridy = 8;
    this.getContentPane().add(jLabel7, gbc_jLabel7);
    GridBagConstraints gbc_jTextDate = new GridBagConstraints();
    gbc_jTextDate.weighty = 0.05;
    gbc_jTextDate.anchor = GridBagConstraints.SOUTH;
    gbc_jTextDate.fill = GridBagConstraints.HORIZONTAL;
    gbc_jTextDate.insets = new Insets(0, 0, 5, 5);
    gbc_jTextDate.gridwidth = 2;
    gbc_jTextDate.gridx = 1;
    gbc_jTextDate.gridy = 9;
    this.getContentPane().add(jTextDate, gbc_jTextDate);
    GridBagConstraints gbc_jCheckBoxOperationImproductive = new GridBagConstraints();
    gbc_jCheckBoxOperationImproductive.weighty = 0.05;
    gbc_jCheckBoxOperationImproductive.fill = GridBagConstraints.BOTH;
    gbc_jCheckBoxOperationImproductive.insets = new Insets(0, 0, 5, 5);
    gbc_jCheckBoxOperationImproductive.gridwidth = 2;
    gbc_jCheckBoxOperationImproductive.gridx = 1;
    gbc_jCheckBoxOperationImproductive.gridy = 10;
    this.getContentPane().add(jCheckBoxOperationImproductive, gbc_jCheckBoxOperationImproductive);
    jCheckBoxOperationDesactivee.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jCheckBoxOperationDesactivee.setText("Op\u00E9ration d\u00E9sactiv\u00E9e");
    // Toggling the deactivated box marks the form as changed, so the next save copies the box into
    // bAffaireDesactivee.
    jCheckBoxOperationDesactivee.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        drapeauEngistrement = false;
      }
    });
    GridBagConstraints gbc_jCheckBoxOperationDesactivee = new GridBagConstraints();
    gbc_jCheckBoxOperationDesactivee.weighty = 0.05;
    gbc_jCheckBoxOperationDesactivee.gridwidth = 2;
    gbc_jCheckBoxOperationDesactivee.anchor = GridBagConstraints.NORTH;
    gbc_jCheckBoxOperationDesactivee.fill = GridBagConstraints.HORIZONTAL;
    gbc_jCheckBoxOperationDesactivee.insets = new Insets(0, 0, 5, 5);
    gbc_jCheckBoxOperationDesactivee.gridx = 1;
    gbc_jCheckBoxOperationDesactivee.gridy = 11;
    getContentPane().add(jCheckBoxOperationDesactivee, gbc_jCheckBoxOperationDesactivee);
    GridBagConstraints gbc_jButton1 = new GridBagConstraints();
    gbc_jButton1.fill = GridBagConstraints.HORIZONTAL;
    gbc_jButton1.insets = new Insets(0, 0, 5, 5);
    gbc_jButton1.gridwidth = 2;
    gbc_jButton1.gridx = 3;
    gbc_jButton1.gridy = 11;
    this.getContentPane().add(jButton1, gbc_jButton1);
    GridBagConstraints gbc_jBtnHaut = new GridBagConstraints();
    gbc_jBtnHaut.fill = GridBagConstraints.HORIZONTAL;
    gbc_jBtnHaut.insets = new Insets(0, 0, 5, 5);
    gbc_jBtnHaut.gridx = 5;
    gbc_jBtnHaut.gridy = 11;
    getContentPane().add(jBtnHaut, gbc_jBtnHaut);
    jBtnAZ.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        boutonAZ();
      }
    });
    jBtnAZ.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnAZ.setToolTipText("D\u00E9placement vers le haut");
    jBtnAZ.setText("A..Z");
    jBtnAZ.addMouseListener(new CadreOperationPlus_jBtnAZ_mouseAdapter(this));
    jBtnBas.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        boutonBas();
      }
    });
    jBtnBas.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnBas.setBorder(UIManager.getBorder("Button.border"));
    jBtnBas.setToolTipText("D\u00E9placement vers le bas");
    jBtnBas.setText("Bas");
    jBtnBas.addMouseListener(new CadreOperationPlus_jBtnBas_mouseAdapter(this));
    GridBagConstraints gbc_jBtnBas = new GridBagConstraints();
    gbc_jBtnBas.fill = GridBagConstraints.HORIZONTAL;
    gbc_jBtnBas.insets = new Insets(0, 0, 5, 5);
    gbc_jBtnBas.gridx = 6;
    gbc_jBtnBas.gridy = 11;
    getContentPane().add(jBtnBas, gbc_jBtnBas);
    GridBagConstraints gbc_jBtnAZ = new GridBagConstraints();
    gbc_jBtnAZ.weighty = 0.05;
    gbc_jBtnAZ.fill = GridBagConstraints.HORIZONTAL;
    gbc_jBtnAZ.insets = new Insets(0, 0, 5, 5);
    gbc_jBtnAZ.gridx = 5;
    gbc_jBtnAZ.gridy = 12;
    getContentPane().add(jBtnAZ, gbc_jBtnAZ);
    GridBagConstraints gbc_jBtnZa = new GridBagConstraints();
    gbc_jBtnZa.fill = GridBagConstraints.HORIZONTAL;
    gbc_jBtnZa.insets = new Insets(0, 0, 5, 5);
    gbc_jBtnZa.gridx = 6;
    gbc_jBtnZa.gridy = 12;
    getContentPane().add(jBtnZa, gbc_jBtnZa);
    jBtnImpression.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        boutonImprimer();
      }
    });
    jBtnImpression.setToolTipText(
        "Cr\u00E9ation d'un dossier automatique \"D-\" + les 3 premi\u00E8res lettres du nom d'op\u00E9ration");
    jBtnImpression.setText("Impression liste dossiers");
    jBtnImpression.setFont(new java.awt.Font("Times New Roman", 0, 12));
    GridBagConstraints gbc_jBtnImpression = new GridBagConstraints();
    gbc_jBtnImpression.weighty = 0.05;
    gbc_jBtnImpression.fill = GridBagConstraints.HORIZONTAL;
    gbc_jBtnImpression.insets = new Insets(0, 0, 5, 5);
    gbc_jBtnImpression.gridwidth = 4;
    gbc_jBtnImpression.gridx = 3;
    gbc_jBtnImpression.gridy = 13;
    getContentPane().add(jBtnImpression, gbc_jBtnImpression);
    jBAnnuler.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent arg0) {
        CadreOperationPlus.this.dispose();
        CadreOperationPlus.this.dispose();
        CadreOperationPlus.this.dispose();
      }
    });
    jBAnnuler.setText("Annuler");
    jBAnnuler.addMouseListener(new
                               CadreOperationPlus_jBAnnuler_mouseAdapter(this));
    jBOK.setText("Valider");
    // Valider is wired to Enter while it has focus, to mouse clicks and to the normal action
    // event; jBOK_actionPerformed forwards to boutonOK.
    jBOK.addKeyListener(new CadreOperationPlus_jBOK_keyAdapter(this));
    jBOK.addMouseListener(new CadreOperationPlus_jBOK_mouseAdapter(this));
    jBOK.addActionListener(new CadreOperationPlus_jBOK_actionAdapter(this));
    GridBagConstraints gbc_jBOK = new GridBagConstraints();
    gbc_jBOK.fill = GridBagConstraints.HORIZONTAL;
    gbc_jBOK.weighty = 0.05;
    gbc_jBOK.insets = new Insets(0, 0, 5, 5);
    gbc_jBOK.gridx = 2;
    gbc_jBOK.gridy = 15;
    this.getContentPane().add(jBOK, gbc_jBOK);
    GridBagConstraints gbc_jBAnnuler = new GridBagConstraints();
    gbc_jBAnnuler.fill = GridBagConstraints.HORIZONTAL;
    gbc_jBAnnuler.anchor = GridBagConstraints.WEST;
    gbc_jBAnnuler.insets = new Insets(0, 0, 5, 5);
    gbc_jBAnnuler.gridwidth = 2;
    gbc_jBAnnuler.gridx = 3;
    gbc_jBAnnuler.gridy = 15;
    this.getContentPane().add(jBAnnuler, gbc_jBAnnuler);
    try {
        // The icon is looked up next to this class; an IOException while reading it is printed and
        // the default icon stays.
        URL url = getClass().getResource("seq1.png");
        BufferedImage image = ImageIO.read(url);
        setIconImage(image);
    } catch (IOException e) {
        e.printStackTrace();
    }
    // Must come after the texts above are set, because it overwrites several of them and also adds
    // the automatic-dossier listener.
    initialisation();
  }

  // +++++++++++++++++++++++++++++++++++++
  public void jButton1_actionPerformed(ActionEvent e) {

  }

  // +++++++++++++++++++++++++++++++++++++
  public void boutonImprimer() {
    // Builds a print preview of the current operation's dossiers. The first dialog takes the first
    // 55 rows; past 55 dossiers, further dialogs start at dossiers 56, 111, 166 and so on, up to a
    // ninth one starting at 441. Nothing happens when jLabelNum is empty.
    // Application.ancienLookAndfeel is called again before each later dialog is created.
    Application.ancienLookAndfeel();
    int i;

    int nbTaMax, iNbDossiers, nbLigne;
    int iNoOperation = -1;
    String sNoOperation;

    // ----------------------------------------------------
    // lire le numero de l'operation actuelle
    // ----------------------------------------------------
    sNoOperation = jLabelNum.getText();
    // An empty label leaves iNoOperation at -1 and skips the whole method; a non-empty one is the
    // 1-based number, decremented below.
    if (sNoOperation.length()>0) iNoOperation = Integer.parseInt(sNoOperation);
    if (iNoOperation > -1) {
      iNoOperation--;
      // Slot 0 of the dossier array carries the count for the whole operation.
      iNbDossiers = Main.opTab[iNoOperation].dossiersclientB[0].nbDo;


      // ------------------------------------------------------
      // cadre d'impresson de la liste des dossiers
      // ------------------------------------------------------
      ImpListeDossiers dlg = new ImpListeDossiers();
      dlg.setSize(new Dimension(420, 630));
      Dimension dlgSize = dlg.getSize();
      Dimension frmSize = this.getSize();
      Point loc = this.getLocation();
      // Centres the 420x630 preview over this frame. Example: an 800x700 frame at (100, 50) puts
      // the dialog at ((800-420)/2+100, (700-630)/2+50) = (290, 85).
      dlg.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
      dlg.setTitle("Pr\u00e9visualisation impression dossiers");

      // ========================================
      // premiere partie
      // ========================================
      nbTaMax = iNbDossiers;

      i = 0;
      dlg.typeRecapitulatif = 2;
      dlg.sNomOperation = jTextAbreviation.getText();
      dlg.sAbreviationOperation = jTextOperation.getText();
      dlg.sComplement = jTextMaitreOuvrage.getText();
      dlg.sDateOperation = jTextDate.getText();
      dlg.bImproductive = jCheckBoxOperationImproductive.isSelected();
      dlg.nbLignes = nbTaMax;

      // -----------------------------------------------------------------------
      // remplir le tableau des dossiers
      // -----------------------------------------------------------------------
      for (i = 0; i < nbTaMax; i++) {
        // Each cell is filled in its own try, so a null entry on the way leaves only that cell
        // unset and the loop carries on. Column 0 is the 1-based row number, column 1 the
        // abbreviation and column 2 the name.
        try {dlg.contTable[i][0] = String.valueOf(i+1);} catch (NullPointerException e) {}
        try {dlg.contTable[i][1] = Main.opTab[iNoOperation].dossiersclientB[i].abreviationDossier;} catch (NullPointerException e) {}
        try {dlg.contTable[i][2] = Main.opTab[iNoOperation].dossiersclientB[i].nomDossier;} catch (NullPointerException e) {}
      }

      // --------------------------------------------------
      // enregistrer dans le fichier de permanence
      // --------------------------------------------------
      try {
        // The preview data is also serialised to the file implist under Start.javaHome, in a fixed
        // order: type, cotraitant, mois, salaire, annee, row count, the table, then OUI or NON for
        // external printing. A reader of that file must take the objects in this same order. Both
        // numbers are written as strings.
        FileOutputStream f = new FileOutputStream(Start.javaHome + "implist");
        ObjectOutputStream o = new ObjectOutputStream(f);
        o.writeObject(String.valueOf(dlg.typeRecapitulatif));
        o.writeObject(dlg.cotraitant);
        o.writeObject(dlg.mois);
        o.writeObject(dlg.salaire);
        o.writeObject(dlg.annee);
        // The full dossier count is written here, before the dialog's own count is cut to 55
        // further down.
        o.writeObject(String.valueOf(dlg.nbLignes));
        o.writeObject(dlg.contTable);
        String impExterne = "";
        // impressionExterne mirrors Main.paramGeneraux.impressionMac, and the file stores it as
        // OUI or NON.
        if (Main.paramGeneraux.impressionMac) dlg.impressionExterne = true;
        if (!Main.paramGeneraux.impressionMac) dlg.impressionExterne = false;
        if (dlg.impressionExterne) impExterne = "OUI";
        if (!dlg.impressionExterne) impExterne = "NON";
        o.writeObject(impExterne);
        o.close();
        f.close();
      }
      catch (IOException exc) {
        // A write failure is ignored; the preview dialogs still open with the data already in
        // memory.
        int iErreur = 1;
      }



      // ---------------------------------------------------------------------
      //  55 lignes par page
      // ---------------------------------------------------------------------

      nbLigne = nbTaMax;
      // With more than 55 dossiers the first dialog shows only 55 rows and is shifted 200 px left
      // and 30 px down, leaving room for the later dialogs.
      if (nbLigne>55) {
        dlg.nbLignes = 55;
        dlg.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x-200, (frmSize.height - dlgSize.height) / 2 + loc.y+30);
      }
      // The first dialog is made visible before any of the later ones is built.
      dlg.setVisible(true);


      // ========================================
      // deuxieme partie
      // ========================================
      if (nbLigne>55) {
        Application.ancienLookAndfeel();
        ImpListeDossiers dlg2 = new ImpListeDossiers();
        dlg2.setSize(new Dimension(420, 630));
        Dimension dlgSize2 = dlg2.getSize();
        Dimension frmSize2 = this.getSize();
        Point loc2 = this.getLocation();
        dlg2.setLocation( (frmSize2.width - dlgSize2.width) / 2 + 50+loc2.x, (frmSize2.height - dlgSize2.height) / 2 + loc2.y+30);
        dlg2.setTitle("Pr\u00e9visualisation impression dossiers (2)");

        i = 0;
        nbTaMax = nbLigne - 55;
        dlg2.nbLignes = nbTaMax;

        for (i = 0; i < nbTaMax; i++) {
          // Row numbers continue from the first page: i = 0 here is dossier 56, stored at index
          // 55.
          try {dlg2.contTable[i][0] = String.valueOf(i+55+1);} catch (NullPointerException e) {}
          try {dlg2.contTable[i][1] = Main.opTab[iNoOperation].dossiersclientB[i+55].abreviationDossier;} catch (NullPointerException e) {}
          try {dlg2.contTable[i][2] = Main.opTab[iNoOperation].dossiersclientB[i+55].nomDossier;} catch (NullPointerException e) {}
        }

        dlg2.setVisible(true);
      }

      // ========================================
      // troisieme partie
      // ========================================
      if (nbLigne>110) {
        Application.ancienLookAndfeel();
        ImpListeDossiers dlg2 = new ImpListeDossiers();
        dlg2.setSize(new Dimension(420, 630));
        Dimension dlgSize2 = dlg2.getSize();
        Dimension frmSize2 = this.getSize();
        Point loc2 = this.getLocation();
        dlg2.setLocation( (frmSize2.width - dlgSize2.width) / 2 + 50+50+ loc2.x, (frmSize2.height - dlgSize2.height) / 2 + loc2.y+30);
        dlg2.setTitle("Pr\u00e9visualisation impression dossiers (3)");

        i = 0;
        nbTaMax = nbLigne - 110;
        dlg2.nbLignes = nbTaMax;

        for (i = 0; i < nbTaMax; i++) {
          try {dlg2.contTable[i][0] = String.valueOf(i+110+1);} catch (NullPointerException e) {}
          try {dlg2.contTable[i][1] = Main.opTab[iNoOperation].dossiersclientB[i+110].abreviationDossier;} catch (NullPointerException e) {}
          try {dlg2.contTable[i][2] = Main.opTab[iNoOperation].dossiersclientB[i+110].nomDossier;} catch (NullPointerException e) {}
        }
        dlg2.setVisible(true);
      }
      // ========================================
      // quatrieme partie
      // ========================================
      if (nbLigne>165) {
        Application.ancienLookAndfeel();
        ImpListeDossiers dlg2 = new ImpListeDossiers();
        dlg2.setSize(new Dimension(420, 630));
        Dimension dlgSize2 = dlg2.getSize();
        Dimension frmSize2 = this.getSize();
        Point loc2 = this.getLocation();
        dlg2.setLocation( (frmSize2.width - dlgSize2.width) / 2 + 50+50+50+ loc2.x, (frmSize2.height - dlgSize2.height) / 2 + loc2.y+30);
        dlg2.setTitle("Pr\u00e9visualisation impression dossiers (4)");

        i = 0;
        nbTaMax = nbLigne - 165;
        dlg2.nbLignes = nbTaMax;

        for (i = 0; i < nbTaMax; i++) {
          // The offset is written as 110+55, that is 165; each later block adds another 55 (220,
          // 275, 330, 385, 440).
          try {dlg2.contTable[i][0] = String.valueOf(i+110+55+1);} catch (NullPointerException e) {}
          try {dlg2.contTable[i][1] = Main.opTab[iNoOperation].dossiersclientB[i+110+55].abreviationDossier;} catch (NullPointerException e) {}
          try {dlg2.contTable[i][2] = Main.opTab[iNoOperation].dossiersclientB[i+110+55].nomDossier;} catch (NullPointerException e) {}
        }
        dlg2.setVisible(true);
      }
      // ========================================
      // cinquieme partie
      // ========================================
      if (nbLigne>220) {
        Application.ancienLookAndfeel();
        ImpListeDossiers dlg2 = new ImpListeDossiers();
        dlg2.setSize(new Dimension(420, 630));
        Dimension dlgSize2 = dlg2.getSize();
        Dimension frmSize2 = this.getSize();
        Point loc2 = this.getLocation();
        dlg2.setLocation( (frmSize2.width - dlgSize2.width) / 2 + 50+50+50+50+ loc2.x, (frmSize2.height - dlgSize2.height) / 2 + loc2.y+30);
        dlg2.setTitle("Pr\u00e9visualisation impression dossiers (5)");

        i = 0;
        nbTaMax = nbLigne - 220;
        dlg2.nbLignes = nbTaMax;

        for (i = 0; i < nbTaMax; i++) {
          try {dlg2.contTable[i][0] = String.valueOf(i+110+55+55+1);} catch (NullPointerException e) {}
          try {dlg2.contTable[i][1] = Main.opTab[iNoOperation].dossiersclientB[i+110+55+55].abreviationDossier;} catch (NullPointerException e) {}
          try {dlg2.contTable[i][2] = Main.opTab[iNoOperation].dossiersclientB[i+110+55+55].nomDossier;} catch (NullPointerException e) {}
        }
        dlg2.setVisible(true);
      }

      // ========================================
      // sixieme partie
      // ========================================
      if (nbLigne>275) {
        Application.ancienLookAndfeel();
        ImpListeDossiers dlg2 = new ImpListeDossiers();
        dlg2.setSize(new Dimension(420, 630));
        Dimension dlgSize2 = dlg2.getSize();
        Dimension frmSize2 = this.getSize();
        Point loc2 = this.getLocation();
        dlg2.setLocation( (frmSize2.width - dlgSize2.width) / 2 + 50+50+50+50+50+ loc2.x, (frmSize2.height - dlgSize2.height) / 2 + loc2.y+30);
        dlg2.setTitle("Pr\u00e9visualisation impression dossiers (6)");

        i = 0;
        nbTaMax = nbLigne - 275;
        dlg2.nbLignes = nbTaMax;

        for (i = 0; i < nbTaMax; i++) {
          try {dlg2.contTable[i][0] = String.valueOf(i+110+55+55+55+1);} catch (NullPointerException e) {}
          try {dlg2.contTable[i][1] = Main.opTab[iNoOperation].dossiersclientB[i+110+55+55+55].abreviationDossier;} catch (NullPointerException e) {}
          try {dlg2.contTable[i][2] = Main.opTab[iNoOperation].dossiersclientB[i+110+55+55+55].nomDossier;} catch (NullPointerException e) {}
        }
        dlg2.setVisible(true);
      }

      // ========================================
      // septieme partie
      // ========================================
      if (nbLigne>330) {
        Application.ancienLookAndfeel();
        ImpListeDossiers dlg2 = new ImpListeDossiers();
        dlg2.setSize(new Dimension(420, 630));
        Dimension dlgSize2 = dlg2.getSize();
        Dimension frmSize2 = this.getSize();
        Point loc2 = this.getLocation();
        dlg2.setLocation( (frmSize2.width - dlgSize2.width) / 2 + 50+50+50+50+50+50+ loc2.x, (frmSize2.height - dlgSize2.height) / 2 + loc2.y+30);
        dlg2.setTitle("Pr\u00e9visualisation impression dossiers (7)");

        i = 0;
        nbTaMax = nbLigne - 330;
        dlg2.nbLignes = nbTaMax;

        for (i = 0; i < nbTaMax; i++) {
          try {dlg2.contTable[i][0] = String.valueOf(i+110+55+55+55+55+1);} catch (NullPointerException e) {}
          try {dlg2.contTable[i][1] = Main.opTab[iNoOperation].dossiersclientB[i+110+55+55+55+55].abreviationDossier;} catch (NullPointerException e) {}
          try {dlg2.contTable[i][2] = Main.opTab[iNoOperation].dossiersclientB[i+110+55+55+55+55].nomDossier;} catch (NullPointerException e) {}
        }
        dlg2.setVisible(true);
      }

      // ========================================
      // huitieme partie
      // ========================================
      if (nbLigne>385) {
        Application.ancienLookAndfeel();
        ImpListeDossiers dlg2 = new ImpListeDossiers();
        dlg2.setSize(new Dimension(420, 630));
        Dimension dlgSize2 = dlg2.getSize();
        Dimension frmSize2 = this.getSize();
        Point loc2 = this.getLocation();
        dlg2.setLocation( (frmSize2.width - dlgSize2.width) / 2 + 50+50+50+50+50+50+50+ loc2.x, (frmSize2.height - dlgSize2.height) / 2 + loc2.y+30);
        dlg2.setTitle("Pr\u00e9visualisation impression dossiers (8)");

        i = 0;
        nbTaMax = nbLigne - 385;
        dlg2.nbLignes = nbTaMax;

        for (i = 0; i < nbTaMax; i++) {
          try {dlg2.contTable[i][0] = String.valueOf(i+110+55+55+55+55+55+1);} catch (NullPointerException e) {}
          try {dlg2.contTable[i][1] = Main.opTab[iNoOperation].dossiersclientB[i+110+55+55+55+55+55].abreviationDossier;} catch (NullPointerException e) {}
          try {dlg2.contTable[i][2] = Main.opTab[iNoOperation].dossiersclientB[i+110+55+55+55+55+55].nomDossier;} catch (NullPointerException e) {}
        }
        dlg2.setVisible(true);
      }

      // ========================================
      // neuvieme partie
      // ========================================
      if (nbLigne>440) {
        Application.ancienLookAndfeel();
        ImpListeDossiers dlg2 = new ImpListeDossiers();
        dlg2.setSize(new Dimension(420, 630));
        Dimension dlgSize2 = dlg2.getSize();
        Dimension frmSize2 = this.getSize();
        Point loc2 = this.getLocation();
        dlg2.setLocation( (frmSize2.width - dlgSize2.width) / 2 + 50+50+50+50+50+50+50+50+ loc2.x, (frmSize2.height - dlgSize2.height) / 2 + loc2.y+30);
        dlg2.setTitle("Pr\u00e9visualisation impression dossiers (9)");

        i = 0;
        nbTaMax = nbLigne - 440;
        dlg2.nbLignes = nbTaMax;

        for (i = 0; i < nbTaMax; i++) {
          try {dlg2.contTable[i][0] = String.valueOf(i+110+55+55+55+55+55+55+1);} catch (NullPointerException e) {}
          try {dlg2.contTable[i][1] = Main.opTab[iNoOperation].dossiersclientB[i+110+55+55+55+55+55+55].abreviationDossier;} catch (NullPointerException e) {}
          try {dlg2.contTable[i][2] = Main.opTab[iNoOperation].dossiersclientB[i+110+55+55+55+55+55+55].nomDossier;} catch (NullPointerException e) {}
        }
        dlg2.setVisible(true);
      }

    }



  }

  // ++++++++++++++++++++++++++++++++++++++++
  public void this_windowOpened(WindowEvent e) {
  }

  // ++++++++++++++++++++++++++++++++++++++++
  void valideListeDossiers() {
    // 30000 marks "no number found": when neither label holds a number the list is emptied instead
    // of filled.
    int noClient = 30000;
    // ---------------------------------------------------------
    // recuperer le numero du client actuel
    // ---------------------------------------------------------
    String nb = jLabelNum.getText();
    if (nb.compareTo("") != 0) {
      // Like the other readers of jLabelNum, the 1-based label value is decremented below to get
      // the operation index.
      noClient = Integer.parseInt(nb);
    }
    else {
      // Falls back to jLabelNum2 when jLabelNum is empty.
      nb = jLabelNum2.getText();
      if (nb.compareTo("") != 0) {
        noClient = Integer.parseInt(nb);
      }
    }
    if (noClient != 30000) {
      noClient--;

      // -----------------------------------------------------------
      // afficher la liste des dossiers
      // -----------------------------------------------------------
      DefaultListModel listModel = new DefaultListModel();
      int nbDoMax = Main.opTab[noClient].dossiersclientB[0].nbDo;
      for (int i = 0; i < nbDoMax; i++) {
        // Rows read "abbreviation - name", the same format afficheListeDossiers uses, and are
        // added in index order, so the row index stays the dossier index.
        listModel.addElement(Main.opTab[noClient].dossiersclientB[i].abreviationDossier + " - " + Main.opTab[noClient].dossiersclientB[i].nomDossier);
      }
      Main.dlgOperationPlus.jListDossiers.setModel(listModel);
    }
    else {
      DefaultListModel listModel = new DefaultListModel();
      Main.dlgOperationPlus.jListDossiers.setModel(listModel);
    }
  }

  // ++++++++++++++++++++++++++++++++++++++++
  // afficher les donnees de l'operation a partir de son numero
  // ++++++++++++++++++++++++++++++++++++++++
  public void this_windowActivated(WindowEvent e) {
    // Runs each time the frame gains focus. The form is loaded from Main.opTab only when the
    // operation number differs from the one already shown, so unsaved edits are kept.
    Main.bRetourOperations = true;

    int n;
      // Plannings of type 1 and 3 relabel the owner field as a complement.
      if (Application.typePlanning==1) jLabel3.setText("Compl\u00e9ment :");
      if (Application.typePlanning==3) jLabel3.setText("Compl\u00e9ment :");
    String nb = jLabelNum.getText();
    if (nb.compareTo("") != 0 && !nb.equals(sOperationAffichee)) {
      sOperationAffichee = nb;
      n = Integer.parseInt(nb);
      n--;
      // All six form controls are overwritten from the stored operation, so opTab[n] must exist
      // for any number placed in the label.
      jTextOperation.setText(Main.opTab[n].nomOperation);
      jTextMaitreOuvrage.setText(Main.opTab[n].maitreOuvrage);
      jTextDate.setText(Main.opTab[n].dateCreation);
      jTextAbreviation.setText("");
      jTextAbreviation.setText(Main.opTab[n].abreviation);
      jCheckBoxOperationImproductive.setSelected(Main.opTab[n].operationImproductive);
      jCheckBoxOperationDesactivee.setSelected(Main.opTab[n].bAffaireDesactivee);
    }

    // Labels are rebuilt from Main.nper on every activation, including the deactivated check box
    // text that initialisation does not set.
    jLabel5.setText("Num\u00E9ro " + Main.nper(2) + " :");
    jLabel1.setText("Nom " + Main.nper(2) + " :");
    jLabel2.setText(Main.nper(3) + "s");
    jCheckBoxOperationImproductive.setText(Main.nper(2) +
                                           " improductive");
    jButton1.setText(Main.nper(
        3) +
                     " automatique");
    jCheckBoxOperationDesactivee.setText(Main.nper(2) +
                                         " d\u00E9sactiv\u00E9e");

    // mettre le focus sur l'abreviation
    jTextAbreviation.setFocusable(true);
    // Focus goes to the abbreviation field each time the window is activated.
    jTextAbreviation.requestFocus();

    // ----------------------------------------------------------
    // compte en lecture seule : desactiver la saisie
    // ----------------------------------------------------------
    if (Main.indexIdentifiant > -1) {
       // Only an account with read access but no write access on operations gets the read-only
       // form; every other combination of the two flags enables the controls. With
       // indexIdentifiant at -1 the enabled state is left as it was.
       if (!Main.comptes[Main.indexIdentifiant].ecritureOperationClient && Main.comptes[Main.indexIdentifiant].lectureOperationClient ) {
         jTextOperation.setEnabled(false);
         jTextMaitreOuvrage.setEnabled(false);
         jTextDate.setEnabled(false);
         jCheckBoxOperationImproductive.setEnabled(false);
         jCheckBoxOperationDesactivee.setEnabled(false);
         jListDossiers.setEnabled(false);
         jBtnDossierPLus2.setEnabled(false);
         jBtnDossierMoins2.setEnabled(false);
         jButton1.setEnabled(false);
         jBtnImpression.setEnabled(false);
         jBtnHaut.setEnabled(false);
         jBtnAZ.setEnabled(false);
         jBtnZa.setEnabled(false);
         jBtnBas.setEnabled(false);
         jBOK.setEnabled(false);
       }
       else {
         jTextAbreviation.setEnabled(true);
         jTextOperation.setEnabled(true);
         jTextMaitreOuvrage.setEnabled(true);
         jTextDate.setEnabled(true);
         jCheckBoxOperationImproductive.setEnabled(true);
         jCheckBoxOperationDesactivee.setEnabled(true);
         jListDossiers.setEnabled(true);
         jBtnDossierPLus2.setEnabled(true);
         jBtnDossierMoins2.setEnabled(true);
         jButton1.setEnabled(true);
         jBtnImpression.setEnabled(true);
         jBtnHaut.setEnabled(true);
         jBtnAZ.setEnabled(true);
         jBtnZa.setEnabled(true);
         jBtnBas.setEnabled(true);
         jBOK.setEnabled(true);
       }
     }

  }

  // +++++++++++++++++++++++++++++++++++++
  public void jBOK_actionPerformed(ActionEvent e) {
    boutonOK();
  }

  // +++++++++++++++++++++++++++++++++++++
  // enregistrement de l'operation (nouvelle ou existante)
  // +++++++++++++++++++++++++++++++++++++
  void enregistre() {
    // Builds a new Operation from the form instead of editing opTab[n] in place, then stores it at
    // index n. For an existing operation the dossiers and signature are carried over from the old
    // entry; for a new one a single empty slot with nbDo 0 is created and n is the next free
    // index.
    boolean nouvelleOperation = false;
        int n;

        // ------------------------------------------------------------------------
        // historique disque dur
        // ------------------------------------------------------------------------
        String sHistorique = "";
        String sHistorique2 = "";


        // copier dans le cadre de travail
        Operation opProvisoire = new Operation();
        opProvisoire.nomOperation = jTextOperation.getText();
        opProvisoire.maitreOuvrage = jTextMaitreOuvrage.getText();
        opProvisoire.dateCreation = jTextDate.getText();
        opProvisoire.abreviation = jTextAbreviation.getText();
        opProvisoire.operationImproductive = jCheckBoxOperationImproductive.isSelected();
        opProvisoire.bAffaireDesactivee = jCheckBoxOperationDesactivee.isSelected();
        // --------------------------------------------------------------------------
        // analyse pour l'historique
        // --------------------------------------------------------------------------
        sHistorique = sHistorique + opProvisoire.nomOperation+";";
        // The history line holds the six form values, each followed by a semicolon; the prefix and
        // index are put in front later, giving for example
        // "+Ope;7;Name;Owner;date;ABR;false;false;".
        sHistorique = sHistorique + opProvisoire.maitreOuvrage+";";
        sHistorique = sHistorique + opProvisoire.dateCreation+";";
        sHistorique = sHistorique + opProvisoire.abreviation+";";
        sHistorique = sHistorique + String.valueOf(opProvisoire.operationImproductive)+";";
        sHistorique = sHistorique + String.valueOf(opProvisoire.bAffaireDesactivee)+";";

        // recuperer le numero de l'operation actuelle
        String nb = jLabelNum.getText();
        if (nb.compareTo("") != 0) {
          // c'est lancien client
          n = Integer.parseInt(nb);
          n--;

          dossiersClients[] dossiersProvisoires = new dossiersClients[500];

          // -------------------------------------------------------------
          // copier les dossiers de l'operation existante
          // -------------------------------------------------------------
          for (int i=0;i<Main.opTab[n].dossiersclientB[0].nbDo;i++) {

              // Copies every dossier field by field into a new dossiersClients object, up to the
              // count in slot 0, so the new Operation gets the old dossiers at the same indexes;
              // each copy also carries its own nbDo, so slot 0 keeps the count.
              String abreviation = "";
              // An abbreviation that cannot be read stays empty instead of stopping the copy.
              try {abreviation = Main.opTab[n].dossiersclientB[i].abreviationDossier;} catch (NullPointerException e) {}

              dossiersClients dossierProvisoire = new dossiersClients();
              dossierProvisoire.abreviationDossier = abreviation;
              dossierProvisoire.complementDossier =  Main.opTab[n].dossiersclientB[i].complementDossier;
              dossierProvisoire.nomDossier =  Main.opTab[n].dossiersclientB[i].nomDossier;
              dossierProvisoire.nbDo = Main.opTab[n].dossiersclientB[i].nbDo;
              dossierProvisoire.estimationPrevisionnelleHT = Main.opTab[n].dossiersclientB[i].estimationPrevisionnelleHT;
              dossierProvisoire.estimationPrevisionnelleTTC = Main.opTab[n].dossiersclientB[i].estimationPrevisionnelleTTC;
              dossierProvisoire.estimationPrevisionnelleTVA = Main.opTab[n].dossiersclientB[i].estimationPrevisionnelleTVA;
              dossierProvisoire.estimationPrevisionnelleHeures = Main.opTab[n].dossiersclientB[i].estimationPrevisionnelleHeures;
              dossierProvisoire.tauxContractuel = Main.opTab[n].dossiersclientB[i].tauxContractuel;
              dossierProvisoire.tauxMarge = Main.opTab[n].dossiersclientB[i].tauxMarge;
              dossierProvisoire.tachesEstimations = Main.opTab[n].dossiersclientB[i].tachesEstimations;
              dossierProvisoire.chargeFixe = Main.opTab[n].dossiersclientB[i].chargeFixe;
              dossierProvisoire.totalChargeFixe = Main.opTab[n].dossiersclientB[i].totalChargeFixe;
              dossierProvisoire.afficherDossier = Main.opTab[n].dossiersclientB[i].afficherDossier;
              dossierProvisoire.bNafficherQueLesTachesDeLestimation = Main.opTab[n].dossiersclientB[i].bNafficherQueLesTachesDeLestimation;
              dossierProvisoire.sNomDate1 = Main.opTab[n].dossiersclientB[i].sNomDate1;
              dossierProvisoire.sNomDate2 = Main.opTab[n].dossiersclientB[i].sNomDate2;
              dossierProvisoire.sNomDate3 = Main.opTab[n].dossiersclientB[i].sNomDate3;
              dossierProvisoire.sDate1 = Main.opTab[n].dossiersclientB[i].sDate1;
              dossierProvisoire.sDate2 = Main.opTab[n].dossiersclientB[i].sDate2;
              dossierProvisoire.sDate3 = Main.opTab[n].dossiersclientB[i].sDate3;
              dossierProvisoire.bAffichageDate1 = Main.opTab[n].dossiersclientB[i].bAffichageDate1;
              dossierProvisoire.bAffichageDate2 = Main.opTab[n].dossiersclientB[i].bAffichageDate2;
              dossierProvisoire.bAffichageDate3 = Main.opTab[n].dossiersclientB[i].bAffichageDate3;
              dossierProvisoire.cColorTexte = Main.opTab[n].dossiersclientB[i].cColorTexte;
              dossierProvisoire.cColorFond = Main.opTab[n].dossiersclientB[i].cColorFond;
              dossierProvisoire.fPoliceDossier = Main.opTab[n].dossiersclientB[i].fPoliceDossier;
              dossierProvisoire.coutIndividuel = Main.opTab[n].dossiersclientB[i].coutIndividuel;
              dossierProvisoire.coutTotal = Main.opTab[n].dossiersclientB[i].coutTotal;
              dossierProvisoire.designation = Main.opTab[n].dossiersclientB[i].designation;
              dossierProvisoire.ecartEuros = Main.opTab[n].dossiersclientB[i].ecartEuros;
              dossierProvisoire.lieu = Main.opTab[n].dossiersclientB[i].lieu;
              dossierProvisoire.margeD = Main.opTab[n].dossiersclientB[i].margeD;
              dossierProvisoire.margeG = Main.opTab[n].dossiersclientB[i].margeG;
              dossierProvisoire.montant = Main.opTab[n].dossiersclientB[i].montant;
              dossierProvisoire.nbHeures = Main.opTab[n].dossiersclientB[i].nbHeures;
              dossierProvisoire.pcRealise = Main.opTab[n].dossiersclientB[i].pcRealise;
              dossierProvisoire.tauxD = Main.opTab[n].dossiersclientB[i].tauxD;
              dossierProvisoire.tauxG = Main.opTab[n].dossiersclientB[i].tauxG;
              dossierProvisoire.tempsPasse = Main.opTab[n].dossiersclientB[i].tempsPasse;
              dossierProvisoire.totalChargeVariable = Main.opTab[n].dossiersclientB[i].totalChargeVariable;
              dossierProvisoire.tva = Main.opTab[n].dossiersclientB[i].tva;
              dossierProvisoire.tachesHeures = Main.opTab[n].dossiersclientB[i].tachesHeures;

              opProvisoire.dossiersclientB[i] = dossierProvisoire;

          }

          // The electronic signature stays with an existing operation; a new operation gets a
          // fresh one from Main.signatureElectronique.
          opProvisoire.signatureElectronique = Main.opTab[n].signatureElectronique;

          // --------------------------------------
          // reporter le nombre d'operations sur la premiere operation
          // --------------------------------------
          if (n==0) {
            // Operation.nbOperations is static, since it is assigned through the class name, and
            // opTab[0] is about to be replaced by opProvisoire. The count read through the old
            // first entry is written back to the class field and to the new entry's nbOp.
            int nbOperations = Main.opTab[0].nbOperations;
            Operation.nbOperations = nbOperations;
            opProvisoire.nbOp = nbOperations;
          }

          sHistorique2 = "mOpe;";
        }
        else {

          sHistorique2 = "+Ope;";

          // ----------------------------------------------------------
          // nouvelle operation : aucun dossier pour l'instant
          // ----------------------------------------------------------
          dossiersClients dossierProvisoire = new dossiersClients();
          // Slot 0 must exist even with no dossiers, because the count nbDo is read from
          // dossiersclientB[0] throughout this class.
          dossierProvisoire.nbDo = 0;
          opProvisoire.dossiersclientB[0] = dossierProvisoire;
          opProvisoire.signatureElectronique = Main.signatureElectronique();


          // premier indice libre
          n = Main.opTab[0].nbOperations;
          // The next free index is the current count, which is then increased, and the label shows
          // the index plus one. Example: with 7 operations (indexes 0 to 6) the new one goes to
          // index 7, the count becomes 8 and jLabelNum reads 8.
          Main.opTab[0].nbOperations++;
          int nNouveau = n;
          nNouveau++;
          // Writing the number into jLabelNum turns the form into an existing operation, so the
          // next save replaces index n instead of adding yet another entry.
          jLabelNum.setText(String.valueOf(nNouveau));
          jLabelNum2.setText("");
          nouvelleOperation = true;

        }

        // The prefix is mOpe for a modified operation or +Ope for a new one, followed by the
        // 0-based index.
        sHistorique = sHistorique2 + String.valueOf(n)+";"+ sHistorique;
        CadreAffectation.ajouteLigneHistorique(sHistorique);

        // ---------------------------------------------------
        // mettre a jour le tableau des operations
        // ---------------------------------------------------
        Main.opTab[n] = opProvisoire;

        // pour une nouvelle operation seul le premier numero est mis a jour,
        // jLabelNum2 reste vide
        String s = Integer.toString(n+1);
        if (!nouvelleOperation) {jLabelNum2.setText(s);}

        Main.affichageListeOperations();

  }

  // +++++++++++++++++++++++++++++++++++++
  public void boutonOK() {
     // Closing requires a non-empty operation name and at least one dossier in the list. The form
     // is saved only if it was changed; size and position are then stored in
     // Main.parCadreOperations before the frame is disposed.
     String nomOperation= jTextOperation.getText();
     int nbDossiers = jListDossiers.getModel().getSize();

     if (nomOperation.compareTo("") != 0)  {
         if (nbDossiers >0) {
           // An unchanged form (flag still true) skips enregistre, so closing an untouched
           // operation writes no history line and does not set Main.modif.
           if (!drapeauEngistrement) {

             drapeauEngistrement = true;
             Main.modif = true;
             enregistre();
           }
           Main.parCadreOperations.l = (int) this.getSize().getWidth();
           Main.parCadreOperations.h = (int) this.getSize().getHeight();
           Main.parCadreOperations.xPos = (int) this.getLocation().getX();
           Main.parCadreOperations.yPos = (int) this.getLocation().getY();

           this.dispose();
         }
         else {
            // With Application.shareware2 set and no dossier yet, an automatic dossier is created
            // and the frame closes instead of showing the warning.
            if (Application.shareware2) {
              // automatique
              boutonAutomatique();
              if (!drapeauEngistrement) {
                drapeauEngistrement = true;
                Main.modif = true;
              }
              Main.parCadreOperations.l = (int) this.getSize().getWidth();
              Main.parCadreOperations.h = (int) this.getSize().getHeight();
              Main.parCadreOperations.xPos = (int) this.getLocation().getX();
              Main.parCadreOperations.yPos = (int) this.getLocation().getY();
              this.dispose();
            } else {
              JOptionPane.showMessageDialog(null,
                  "Il faut cr\u00E9er au minimum un " + Main.nper(3) +
                  " par " + Main.nper(2) +
                  " ! Sinon certains r\u00E9capitulatifs ne seront pas affich\u00E9s correctement..." +
                  "\nCr\u00E9er un dossier en cliquant sur + en haut ou sur dossier automatique en bas.",
                                            "Attention !",
                                            JOptionPane.INFORMATION_MESSAGE);
            }
         }
     }
     else {
       JOptionPane.showMessageDialog(null,
                                     "Il faut saisir au minimum un nom d'op\u00E9ration !",
                                     "Attention !", JOptionPane.INFORMATION_MESSAGE);
     }

     // garder la construction pour une utilisation ultterieure...
    Main.enregistreParametresjFrame(this, 0);


  }

  // +++++++++++++++++++++++++++++++++++++
  public void jBOK_mouseClicked(MouseEvent e) {

  }

  // +++++++++++++++++++++++++++++++++++++
  public void jBAnnuler_mouseClicked(MouseEvent e) {
    // Closes without saving the current field values; anything enregistre already stored during
    // earlier dossier actions stays in Main.opTab.
    this.dispose();
  }

  // +++++++++++++++++++++++++++++++++++++
  public void jBtnDossierPLus_actionPerformed(ActionEvent e) {
      // When Main.DA.bDossierAutomatique is on, dossiers are numbered through boutonAutomatique,
      // so the manual + path is refused with a message.
      if (Main.DA.bDossierAutomatique) {
        JOptionPane.showMessageDialog(null,
                                      "Le logiciel a \u00E9t\u00E9 configur\u00E9 pour une num\u00E9rotation automatique.\nCliquez sur Dossier Automatique",
                                      "Attention !",
                                      JOptionPane.INFORMATION_MESSAGE);
      }
      else {
        boutonDossierPlus2();
      }
  }

  // +++++++++++++++++++++++++++++++++++++
  public void afficheFenetreDossierPlus() {
      // Sizes and places Main.dlgDossierPLus: a stored geometry in Main.paramCadres[1] wins, and a
      // zero width there means none is stored.
      int l, h, x, y;
      Dimension dlgSize1;
      Dimension dlgSize3_1;
      Point loc3_1;

      // --------------------------------------------------------------------------------------------------------
      // pas de position memorisee : placer le cadre a droite du cadre des operations
      // --------------------------------------------------------------------------------------------------------
      if  (Main.paramCadres[1].l==0) {
         // Default: 450 px wide, as tall as the operation frame and 10 px to its right. Example: a
         // 600-wide frame at (100, 50) puts the dossier frame at (710, 50).
         h =  Main.dlgOperationPlus.getSize().height;
         Main.dlgDossierPLus.setSize(new Dimension(450, h));
         dlgSize1 = Main.dlgDossierPLus.getSize();
         l = Main.dlgOperationPlus.getSize().width;
         x = Main.dlgOperationPlus.getX();
         y = Main.dlgOperationPlus.getY();
         dlgSize3_1 = this.getSize();
         loc3_1 = this.getLocation();
         Main.dlgDossierPLus.setLocation(x+l+10, y);
      }
      else {
          // Stored width, height and position from Main.paramCadres[1] are applied as they are.
          Main.dlgDossierPLus.setSize(Main.paramCadres[1].l,Main.paramCadres[1].h)  ;
          Main.dlgDossierPLus.setLocation(Main.paramCadres[1].xPos,Main.paramCadres[1].yPos);
      }
  }

  // +++++++++++++++++++++++++++++++++++++
  public void boutonDossierPlus2() {

    // A dossier can only be created once the operation has a name.
    String nomOperation= jTextOperation.getText();
    if (nomOperation.compareTo("") == 0)  {
      JOptionPane.showMessageDialog(null,
          "Il faut d'abord indiquer un nom d'op\u00E9ration avant de cr\u00E9er un dossier !",
          "Attention !", JOptionPane.INFORMATION_MESSAGE);
      return;
    }

    // Saving first gives a new operation its index and its number in jLabelNum, which is then
    // passed to the dossier frame as jLblNumClient.
    if (!drapeauEngistrement) {
      drapeauEngistrement = true;
      enregistre();
    }


    // -------------------------------------------------------------------
    // appel du cadre pour un nouveau dossier
    // -------------------------------------------------------------------
    Main.dlgDossierPLus = new CadreDossierPlus();
    // A new CadreDossierPlus is created each time, and its static estimation state is reset to
    // zero estimations with an empty first table before it opens.
    Main.dlgDossierPLus.premierDemarrage = true;
    CadreDossierPlus.newEstimation = false; // car nouveau dossier
    CadreDossierPlus.nbEstimations = 0;
    ClassEstimationTableau es = new ClassEstimationTableau();
    es.nbEstimation = 0;
    CadreDossierPlus.esTab[0] = es;

    // Geometry is set only after Main.dlgDossierPLus holds the new frame, because
    // afficheFenetreDossierPlus works on that field.
    afficheFenetreDossierPlus();

    // jLblNum stays empty here, whereas editionDossier puts the 1-based dossier number in it.
    Main.dlgDossierPLus.jLblNum.setText("");
    Main.dlgDossierPLus.setTitle(Main.nper(3) + "s");

    String numClient = jLabelNum.getText();
    if (numClient.compareTo("") != 0) {
         Main.dlgDossierPLus.jLblNumClient.setText(numClient);
      }
      else {
         numClient = jLabelNum2.getText();
         if (numClient.compareTo("") != 0) {
            Main.dlgDossierPLus.jLblNumClient.setText(numClient);
         }
      }
      // All entry fields start empty for the new dossier.
      Main.dlgDossierPLus.jTextNomDossier.setText("");
      Main.dlgDossierPLus.jTextAbreviation.setText("");
      Main.dlgDossierPLus.jTextComplement.setText("");
      Main.dlgDossierPLus.jTextFieldEstimation.setText("");
      Main.dlgDossierPLus.jTextFieldTauxContractuel.setText("");
      Main.dlgDossierPLus.jTextFieldTauxMarge.setText("");
      Main.dlgDossierPLus.jTextFieldDate1.setText("");
      Main.dlgDossierPLus.jTextFieldDate2.setText("");
      Main.dlgDossierPLus.jTextFieldDate3.setText("");

      Main.dlgDossierPLus.setVisible(true);



  }

  // +++++++++++++++++++++++++++++++++++++
  public void jBtnDossierPLus2_mouseClicked(MouseEvent e) {

  }

  // +++++++++++++++++++++++++++++++++++++
  public void boutonDossierMoins2() {
    // ---------------------------------------------------------------------
    // enregistrer dans le cadre de travail avant la suppression car il faut
    // etre sur d'avoir le dernier num de dossie
    // ---------------------------------------------------------------------
    if (!drapeauEngistrement) {
      drapeauEngistrement = true;
      enregistre();
    }

    int i;
    int iSource;
        int iCourant;
        int selection;
        int noClient;
        int nbdoMax;
        int n;
        String numClient;
        String nb;
        String elementListe;

        // The operation index comes from jLabelNum, or from jLabelNum2 when the first is empty,
        // and is decremented below.
        noClient = 30000;
        numClient = jLabelNum.getText();
        if (numClient.compareTo("") != 0) {
          noClient = Integer.parseInt(numClient);
        }
        else {
          numClient = jLabelNum2.getText();
          if (numClient.compareTo("") != 0) {
            noClient = Integer.parseInt(numClient);
          }
        }
        noClient--;

        // Nothing is deleted without a selection; the final else asks for one.
        selection = jListDossiers.getSelectedIndex();
        if (selection != -1) {

          // ---------------------------------------------
          // recuperer le nom du dossier a supprimer
          // ---------------------------------------------
          String sNomDossierASupprimer = jListDossiers.getSelectedValue().toString();

          // ---------------------------------------------------------------------------
          // voir si une affectation est deja realisee :
          // si c'est le cas le dossier a supprimer ne doit pas etre
          // en cours d'utilisation pour aucune affectation !
          // ---------------------------------------------------------------------------
          n = -1;
          // The assignment scan compares against the index from jLabelNum only; with that label
          // empty, n stays -1 and the scan matches nothing.
          nb = jLabelNum.getText();
          if (nb.compareTo("") != 0) {
             // c'est lancien client
             n = Integer.parseInt(nb);
             n--;
          }
          int numDossierMax = 0;
          boolean affectationsExistent = false;
          // Scans 370 days per year over Main.nbAnnees and records the highest dossier index used
          // by any assignment of this operation. Deleting shifts every later dossier down one slot
          // while assignments store the dossier index, so deletion is refused when the selected
          // index is at or below that maximum. Example: assignments on dossiers 0 and 3 give a
          // maximum of 3, so dossiers 0 to 3 are locked and only 4 and above can be removed.
          for (int jour = 0; jour < (Main.nbAnnees * 370); jour++) {   //pour tous les jours de l'annee
            // nbAf in entry 0 of the day is used as that day's assignment count, the same pattern
            // as nbDo in slot 0.
            int nbAffectations = Main.lectureJourneeAffectation(jour).affectationJournee[0].nbAf;
            for (int numAffectation = 0; numAffectation < nbAffectations; numAffectation++) //du 1er al'affectation
            {
              int numDossier = Main.lectureJourneeAffectation(jour).affectationJournee[numAffectation].numDossier;
              int numOperation = Main.lectureJourneeAffectation(jour).affectationJournee[numAffectation].numOperation;
              // The flag becomes true as soon as a day has an assignment of this operation.
              if (n == numOperation) {
                affectationsExistent = true;
                if (numDossier > numDossierMax) numDossierMax = numDossier;
              }
            }
          }
          if ((selection <= numDossierMax) && affectationsExistent) {
            JOptionPane.showMessageDialog(null,
                "La suppression est impossible car ce dossier ou des dossiers suivants sont engag\u00E9s dans des affectations...",
                "Attention !", JOptionPane.INFORMATION_MESSAGE);
            return;
          }

          // JOptionPane.OK_OPTION and YES_OPTION share the value 0, so the Yes answer is caught by
          // the OK test below.
          int reponse = JOptionPane.showConfirmDialog(null,
              "Etes-vous s\u00FBr(e) de vouloir supprimer le dossier s\u00E9lectionn\u00E9 ?",
              "Attention : suppression",
              JOptionPane.YES_NO_OPTION);

          // oui
          if (reponse == JOptionPane.OK_OPTION) {

            // ------------------------------------------------
            // memoriser le dossier supprime pour
            // la comparaison avec tous les salaries
            // ------------------------------------------------
            CadreAffectation.ajouteLigneHistorique("-dossier;" + String.valueOf(selection) + ";" + sNomDossierASupprimer);


            // Compacts the array in place: i is the next destination slot, iSource and iCourant
            // advance together over the old slots, and the selected one is skipped. Example with 4
            // dossiers and selection 1: old slots 0, 2 and 3 end up in slots 0, 1 and 2, and the
            // count becomes 3; the old last slot keeps its object but falls outside the count.
            DefaultListModel listModel = new DefaultListModel();
            nbdoMax = Main.opTab[noClient].dossiersclientB[0].nbDo;
            i = 0;
            iSource = 0;
            iCourant = 0;
            while (iCourant < nbdoMax) {
              if (iCourant != selection) {
                elementListe = Main.opTab[noClient].dossiersclientB[iSource].abreviationDossier + " " + Main.opTab[
                    noClient].dossiersclientB[iSource].nomDossier;
                listModel.addElement(elementListe);
                // Each kept dossier is copied into a new dossiersClientsTableau object holding the
                // same field values.
                dossiersClientsTableau doProvisoire = new dossiersClientsTableau();
                doProvisoire.abreviationDossier = Main.opTab[noClient].dossiersclientB[iSource].abreviationDossier;
                doProvisoire.complementDossier = Main.opTab[noClient].dossiersclientB[iSource].complementDossier;
                doProvisoire.afficherDossier = Main.opTab[noClient].dossiersclientB[iSource].afficherDossier;
                doProvisoire.bNafficherQueLesTachesDeLestimation = Main.opTab[noClient].dossiersclientB[iSource].bNafficherQueLesTachesDeLestimation;
                doProvisoire.chargeFixe = Main.opTab[noClient].dossiersclientB[iSource].chargeFixe;
                doProvisoire.coutIndividuel = Main.opTab[noClient].dossiersclientB[iSource].coutIndividuel;
                doProvisoire.coutTotal = Main.opTab[noClient].dossiersclientB[iSource].coutTotal;
                doProvisoire.designation = Main.opTab[noClient].dossiersclientB[iSource].designation;
                doProvisoire.ecartEuros = Main.opTab[noClient].dossiersclientB[iSource].ecartEuros;
                doProvisoire.estimationPrevisionnelleHT = Main.opTab[noClient].dossiersclientB[iSource].estimationPrevisionnelleHT;
                doProvisoire.estimationPrevisionnelleTTC = Main.opTab[noClient].dossiersclientB[iSource].estimationPrevisionnelleTTC;
                doProvisoire.estimationPrevisionnelleTVA = Main.opTab[noClient].dossiersclientB[iSource].estimationPrevisionnelleTVA;
                doProvisoire.estimationPrevisionnelleHeures = Main.opTab[noClient].dossiersclientB[iSource].estimationPrevisionnelleHeures;
                doProvisoire.lieu = Main.opTab[noClient].dossiersclientB[iSource].lieu;
                doProvisoire.margeD = Main.opTab[noClient].dossiersclientB[iSource].margeD;
                doProvisoire.margeG = Main.opTab[noClient].dossiersclientB[iSource].margeG;
                doProvisoire.montant = Main.opTab[noClient].dossiersclientB[iSource].montant;
                doProvisoire.nbHeures = Main.opTab[noClient].dossiersclientB[iSource].nbHeures;
                doProvisoire.pcRealise = Main.opTab[noClient].dossiersclientB[iSource].pcRealise;
                doProvisoire.tauxContractuel = Main.opTab[noClient].dossiersclientB[iSource].tauxContractuel;
                doProvisoire.tauxD = Main.opTab[noClient].dossiersclientB[iSource].tauxD;
                doProvisoire.tauxG = Main.opTab[noClient].dossiersclientB[iSource].tauxG;
                doProvisoire.tauxMarge = Main.opTab[noClient].dossiersclientB[iSource].tauxMarge;
                doProvisoire.tempsPasse = Main.opTab[noClient].dossiersclientB[iSource].tempsPasse;
                doProvisoire.totalChargeFixe = Main.opTab[noClient].dossiersclientB[iSource].totalChargeFixe;
                doProvisoire.totalChargeVariable = Main.opTab[noClient].dossiersclientB[iSource].totalChargeVariable;
                doProvisoire.tva = Main.opTab[noClient].dossiersclientB[iSource].tva;
                doProvisoire.tachesEstimations = Main.opTab[noClient].dossiersclientB[iSource].tachesEstimations;
                doProvisoire.tachesHeures = Main.opTab[noClient].dossiersclientB[iSource].tachesHeures;
                doProvisoire.nbDo = Main.opTab[noClient].dossiersclientB[iSource].nbDo;
                doProvisoire.nomDossier = Main.opTab[noClient].dossiersclientB[iSource].nomDossier;
                doProvisoire.sNomDate1 = Main.opTab[noClient].dossiersclientB[iSource].sNomDate1;
                doProvisoire.sNomDate2 = Main.opTab[noClient].dossiersclientB[iSource].sNomDate2;
                doProvisoire.sNomDate3 = Main.opTab[noClient].dossiersclientB[iSource].sNomDate3;
                doProvisoire.sDate1 = Main.opTab[noClient].dossiersclientB[iSource].sDate1;
                doProvisoire.sDate2 = Main.opTab[noClient].dossiersclientB[iSource].sDate2;
                doProvisoire.sDate3 = Main.opTab[noClient].dossiersclientB[iSource].sDate3;
                doProvisoire.bAffichageDate1 = Main.opTab[noClient].dossiersclientB[iSource].bAffichageDate1;
                doProvisoire.bAffichageDate2 = Main.opTab[noClient].dossiersclientB[iSource].bAffichageDate2;
                doProvisoire.bAffichageDate3 = Main.opTab[noClient].dossiersclientB[iSource].bAffichageDate3;
                doProvisoire.cColorTexte = Main.opTab[noClient].dossiersclientB[iSource].cColorTexte;
                doProvisoire.cColorFond = Main.opTab[noClient].dossiersclientB[iSource].cColorFond;
                doProvisoire.fPoliceDossier = Main.opTab[noClient].dossiersclientB[iSource].fPoliceDossier;

                Main.opTab[noClient].dossiersclientB[i] = doProvisoire;

                // Every copy carries its source's nbDo, so the count in slot 0 is set again after
                // each copy; the same value is written once more after the loop.
                Main.opTab[noClient].dossiersclientB[0].nbDo = nbdoMax - 1; // moins 1 parceque on supprime un dossier
                i++;
              }
              else {
                // ----------------------------------------------------------------------
                //  vider le dossier supprime
                // ----------------------------------------------------------------------
                Main.opTab[noClient].dossiersclientB[i].abreviationDossier ="";
                // Reached when iCourant equals the selection, at which point i equals the
                // selection too. These fields are therefore blanked on the dossier being deleted,
                // just before the next copy overwrites its slot, or, if it was the last one,
                // before the count leaves it out.
                Main.opTab[noClient].dossiersclientB[i].complementDossier ="";
                Main.opTab[noClient].dossiersclientB[i].nomDossier ="";
                Main.opTab[noClient].dossiersclientB[i].afficherDossier = false;
              }
              iCourant++;
              iSource++;
            }

            // The list is rebuilt with "abbreviation name" rows during the loop, then set on the
            // frame stored in Main.dlgOperationPlus.
            Main.dlgOperationPlus.jListDossiers.setModel(listModel);
            Main.opTab[noClient].dossiersclientB[0].nbDo = nbdoMax - 1;

            JOptionPane.showMessageDialog(null, "La suppression a \u00E9t\u00E9 effectu\u00E9e correctement...",
                                          "Attention !", JOptionPane.INFORMATION_MESSAGE);
          }

          // non: ne rien faire
          if (reponse == JOptionPane.NO_OPTION) {
            // Closing the confirm dialog returns CLOSED_OPTION, which matches neither test, so no
            // message is shown.
            JOptionPane.showMessageDialog(null, "La suppression a \u00E9t\u00E9 abandonn\u00E9e...",
                                          "Attention !", JOptionPane.INFORMATION_MESSAGE);
          }
        }
        else {
          JOptionPane.showMessageDialog(null, "Vous devez s\u00E9lectionner le dossier \u00E0 supprimer !",
                                        "Attention !", JOptionPane.INFORMATION_MESSAGE);
        }





  }

  // +++++++++++++++++++++++++++++++++++++
  public void jBtnDossierMoins2_mouseClicked(MouseEvent e) {

  }

  // -------------------------------------------------------------------------------------------
  // edition du dossier selectionne dans la liste
  // -------------------------------------------------------------------------------------------
  public void editionDossier() {
      // With no selection getSelectedIndex returns -1, so jLblNum below becomes "0".
      int selection = jListDossiers.getSelectedIndex();

      // A fresh CadreDossierPlus is built for each edit, and its static estimation and
      // fixed-charge counters are reset before it opens.
      Main.dlgDossierPLus = new CadreDossierPlus();
      CadreDossierPlus.newEstimation = false;
      CadreDossierPlus.nbEstimations = 0;
      CadreDossierPlus.newChargeFixe = false;
      CadreDossierPlus.nbChargesFixes = 0;



      afficheFenetreDossierPlus();

      String numClient = jLabelNum.getText();
      if (numClient.compareTo("") != 0) {
        Main.dlgDossierPLus.jLblNumClient.setText(numClient);
      }
      else {
        numClient = jLabelNum2.getText();
        if (numClient.compareTo("") != 0) {
          Main.dlgDossierPLus.jLblNumClient.setText(numClient);
        }
      }
      // The dossier frame receives 1-based numbers: list index 2 becomes "3".
      selection++;
      String s = Integer.toString(selection);

      Main.dlgDossierPLus.jLblNum.setText(s);
      Main.dlgDossierPLus.setTitle(Main.nper(3) + "s");
      Main.dlgDossierPLus.premierDemarrage = true;
      Main.dlgDossierPLus.premierDemarrage2 = true;
      CadreDossierPlus.retourEstimations = false;
      Main.dlgDossierPLus.setVisible(true);

  }

  // +++++++++++++++++++++++++++++++++++++
  public void jListDossiers_mouseClicked(MouseEvent e) {
    // Only a double click opens the dossier for editing; a single click just selects it.
    if (e.getClickCount() == 2) {
      editionDossier();
    }
  }

  // +++++++++++++++++++++++++++++++++++++
  public void jTextOperation_actionPerformed(ActionEvent e) {
    jTextMaitreOuvrage.setFocusable(true);
    jTextMaitreOuvrage.requestFocus();
  }

  // +++++++++++++++++++++++++++++++++++++
  public void jTextAbreviation_actionPerformed(ActionEvent e) {
    // Enter in a text field fires its action event, and the fields pass focus along the chain
    // abbreviation, operation name, owner, date and finally Valider.
    jTextOperation.setFocusable(true);
    jTextOperation.requestFocus();
  }

  // +++++++++++++++++++++++++++++++++++++
  public void jTextMaitreOuvrage_actionPerformed(ActionEvent e) {
    jTextDate.setFocusable(true);
    jTextDate.requestFocus();
  }

  // +++++++++++++++++++++++++++++++++++++
  public void jTextDate_actionPerformed(ActionEvent e) {
    // The date field ends the chain by focusing Valider, where a further Enter is handled by
    // jBOK_keyPressed.
    jBOK.setFocusable(true);
    jBOK.requestFocus();

  }

  // +++++++++++++++++++++++++++++++++++++
  public void jBOK_keyPressed(KeyEvent e) {
    // Enter on the focused Valider button is forwarded to jBOK_mouseClicked with a null event,
    // since a key press has no mouse event to pass.
    int touche = e.getKeyCode();
    if (touche == KeyEvent.VK_ENTER) {
      jBOK_mouseClicked( (MouseEvent) null);
    }
  }

  // ------------------------------------------------------------------------------------------------
  // afficher la liste des dossiers de l'operation
  // ------------------------------------------------------------------------------------------------
  public void afficheListeDossiers(int noClient)   {
    // Rebuilds the list from the stored dossiers of the 0-based operation index noClient and shows
    // the count; after the loop i equals nbDoMax, so an operation with no dossiers shows 0.
    DefaultListModel listModel = new DefaultListModel();
    int nbDoMax = Main.opTab[noClient].dossiersclientB[0].nbDo;
    int i;
    for ( i = 0; i < nbDoMax; i++) {
       listModel.addElement(Main.opTab[noClient].dossiersclientB[i].abreviationDossier + " - " + Main.opTab[noClient].dossiersclientB[i].nomDossier);
    }
    Main.dlgOperationPlus.jListDossiers.setModel(listModel);
    jLabelNbDessiers.setText(String.valueOf(i));

  }

  // +++++++++++++++++++++++++++++++++++++
  public void boutonAutomatique() {
        int nbDossiers = 0;

        String nomOperation= jTextOperation.getText();
        if (nomOperation.compareTo("") == 0)  {
          JOptionPane.showMessageDialog(null,
              "Il faut d'abord indiquer un nom d'op\u00E9ration avant de cr\u00E9er un dossier !",
              "Attention !", JOptionPane.INFORMATION_MESSAGE);
          return;
        }

        // Default name: "D", the position the new dossier will take, "-", then the first four
        // characters of the operation name, or the whole name when it has four or fewer. Example:
        // operation "Chantier" with 2 dossiers listed gives "D3-Chan".
        String nomDossierAutomatique = "D";
        nbDossiers = jListDossiers.getModel().getSize();
        nbDossiers++;
        String sNbDossiers = String.valueOf(nbDossiers);
        sNbDossiers = sNbDossiers + "-";
        if (nomOperation.length() > 4) {
          nomDossierAutomatique = nomDossierAutomatique + sNbDossiers + nomOperation.substring(0, 4);
        }
        else {
          nomDossierAutomatique = nomDossierAutomatique + sNbDossiers + nomOperation;
        }
        // -------------------------------------------------------------------
        // numerotation automatique : respecter le format donne par l'utilisateur
        // -------------------------------------------------------------------
        if (Main.DA.bDossierAutomatique) {
           // With automatic numbering the name becomes the fixed part plus the current counter,
           // left-padded with zeros to the length of the stored variable part, and the counter
           // moves on for the next dossier. Example: fixed "AF-", variable part "0000", counter 42
           // gives "AF-0042" and the counter becomes 43. A number longer than the pattern is kept
           // whole.
           String sPartieFixe = "";
           sPartieFixe = Main.DA.sPartieFixe;
           int iPartieVariable=Main.DA.iNoDossierActuel;
           Main.DA.iNoDossierActuel++;
           String sPartieVariable = Main.DA.sPartieVariable;
           int iLongueurSouhaitee = sPartieVariable.length();
           sPartieVariable = String.valueOf(iPartieVariable);
           while (sPartieVariable.length()<iLongueurSouhaitee) {
             sPartieVariable="0"+sPartieVariable;
           }
           nomDossierAutomatique=sPartieFixe+sPartieVariable;

        }
        // ---------------------------------------------------------
        if (!drapeauEngistrement) {
          // Saving first ensures a new operation has its number in jLabelNum before the index is
          // read below.
          drapeauEngistrement = true;
          enregistre();
        }

        // ----------------------------------------------------------
        // creation du dossier
        // ----------------------------------------------------------
        dossiersClients doProvisoire = new dossiersClients();
        doProvisoire.nomDossier = nomDossierAutomatique;
        doProvisoire.abreviationDossier = nomDossierAutomatique;
        doProvisoire.afficherDossier = true;
        doProvisoire.bNafficherQueLesTachesDeLestimation = false;
        doProvisoire.sDate1 = "";
        doProvisoire.sDate2 = "";
        doProvisoire.sDate3 = "";

        // ----------------------------------------------------------
        // il faudrait aussi faire figurer les memes propriete que les
        // dossiers cree avec le bouton +
        // ----------------------------------------------------------
        String numClient = jLabelNum.getText();
        if (numClient.compareTo("") == 0) {
            numClient = jLabelNum2.getText();
            if (numClient.compareTo("") == 0) {}
         }
         // One of the two labels must hold a number here; with both empty, parseInt throws
         // NumberFormatException.
         int noClient = Integer.parseInt(numClient);
         noClient--;
         // The new dossier goes at index nbDo and the count in slot 0 is raised; when the
         // operation had no dossiers, slot 0 is this new object, so the increment applies to its
         // own nbDo.
         int n = Main.opTab[noClient].dossiersclientB[0].nbDo;
         Main.opTab[noClient].dossiersclientB[n] = doProvisoire;
         Main.opTab[noClient].dossiersclientB[0].nbDo++;

         // ----------------------------------------------------------
         // ajout a l'historique
         // ----------------------------------------------------------
         String sNomOperation = jTextOperation.getText();
         String sAbreviationOperation = jTextAbreviation.getText();
         // History entry: the new dossier index, the operation index, name and abbreviation, then
         // the dossier name twice (as name and abbreviation) and its two display flags.
         String sHistorique="+dosAuto;"+String.valueOf(n)+";noOperation;"+String.valueOf(noClient)+";nomOperation:"+sNomOperation+";abrevOperation:"+sAbreviationOperation+";"+nomDossierAutomatique+";"+
                            nomDossierAutomatique+";true;false;";
         CadreAffectation.ajouteLigneHistorique(sHistorique);

         // ---------------------------------------------------------
        // ajout a la liste a l'ecran
        // ---------------------------------------------------------
        afficheListeDossiers(noClient);

        // With automatic numbering the new dossier, last in the list, is selected and opened for
        // editing at once.
        if (Main.DA.bDossierAutomatique) {
          int iNbDossiers = this.jListDossiers.getModel().getSize();
          jListDossiers.setSelectedIndex(iNbDossiers-1);
          editionDossier();
        }

  }

  // +++++++++++++++++++++++++++++++++++++
  public void jButton1_mouseClicked(MouseEvent e) {
  }

  // +++++++++++++++++++++++++++++++++++++
  public void jTextAbreviation_keyPressed(KeyEvent e) {
    drapeauEngistrement = false;
  }

  // +++++++++++++++++++++++++++++++++++++
  public void jTextOperation_mouseClicked(MouseEvent e) {
    // Clicking into one of the text fields counts as a change too, so the next action that needs
    // saved data runs enregistre even if nothing was typed.
    drapeauEngistrement = false;
  }

  // +++++++++++++++++++++++++++++++++++++
  public void jTextMaitreOuvrage_mouseClicked(MouseEvent e) {
    drapeauEngistrement = false;
  }

  // +++++++++++++++++++++++++++++++++++++
  public void jTextDate_mouseClicked(MouseEvent e) {
    drapeauEngistrement = false;
  }

  // +++++++++++++++++++++++++++++++++++++
  public void jCheckBoxOperationImproductive_keyPressed(KeyEvent e) {
    drapeauEngistrement = false;
  }

  // +++++++++++++++++++++++++++++++++++++
  public void jCheckBoxOperationImproductive_mouseClicked(MouseEvent e) {
    // The improductive box marks a change on click or key; the deactivated box does so through its
    // action listener in jbInit.
    drapeauEngistrement = false;
  }

  // +++++++++++++++++++++++++++++++++++++
  public void jBtnDossierMoins2_actionPerformed(ActionEvent e) {
    boutonDossierMoins2();
  }

  // ++++++++++++++++++++++++++++++++++++++++++++
  public void boutonHaut() {
        // Moves the selected dossier one place up by swapping it with the one above, both in
        // dossiersclientB and in every stored assignment. jLabelNum must hold a number, as
        // parseInt is applied without a fallback.
        String sNomDossierAMonter;
        int selection, iNumDossier, nbDoMax;
        String numClient = jLabelNum.getText();
        int noClient = Integer.parseInt(numClient);
        noClient--;
        selection = jListDossiers.getSelectedIndex();

        if (selection == -1) {
          JOptionPane.showMessageDialog(null, "Il faut s\u00E9lectionner le dossier \u00E0 d\u00E9placer !",
                                        "Attention !", JOptionPane.INFORMATION_MESSAGE);
        }
        else {
            sNomDossierAMonter =  jListDossiers.getSelectedValue().toString();
            // ------------------------------------------------
            // memoriser le dossier monte pour
            // la comparaison avec tous les salaries
            // ------------------------------------------------
            CadreAffectation.ajouteLigneHistorique("haut.dossier;" + String.valueOf(selection) + ";" + sNomDossierAMonter);

            // ici on lie le bouton d'operation avec les dossiers on a le numero d'operation
            iNumDossier = selection;
            nbDoMax = Main.opTab[noClient].dossiersclientB[0].nbDo;
            // Index 0 cannot move up; the else branch warns and clears the selection so none is
            // restored afterwards.
            if (iNumDossier > 0) {
                dossiersClientsTableau proviDo1 = new dossiersClients();
                dossiersClientsTableau proviDo2 = new dossiersClients();
                proviDo1 = Main.opTab[noClient].dossiersclientB[iNumDossier];
                proviDo2 = Main.opTab[noClient].dossiersclientB[iNumDossier - 1];
                // Both objects get the full count, so whichever one lands in slot 0 after the swap
                // still carries nbDo.
                proviDo1.nbDo = nbDoMax;
                proviDo2.nbDo = nbDoMax;
                Main.opTab[noClient].dossiersclientB[iNumDossier] = proviDo2;
                Main.opTab[noClient].dossiersclientB[iNumDossier - 1] = proviDo1;

                Main.opTab[noClient].dossiersclientB[0].nbDo = nbDoMax;

                int numDossier, numOperation;
                // Assignments of this operation that point at either swapped index are rewritten
                // to the other index and saved back day by day. numDossier holds the value read
                // before any write, so an assignment moved from iNumDossier to iNumDossier-1 is
                // not matched again by the second test.
                for (int jour = 0; jour < (370*Main.nbAnnees); jour++) {
                    journeeAnnee ja1;
                    int nbAffectations = Main.lectureJourneeAffectation(jour).affectationJournee[0].nbAf;
                    for (int numAffectation = 0; numAffectation < nbAffectations; numAffectation++) //du 1er al'affectation
                    {
                      numOperation = Main.lectureJourneeAffectation(jour).affectationJournee[numAffectation].
                          numOperation;
                      if (numOperation == noClient){
                        numDossier = Main.lectureJourneeAffectation(jour).affectationJournee[numAffectation].
                            numDossier;
                        if (numDossier == iNumDossier) {
                          ja1 = Main.lectureJourneeAffectation(jour);
                          ja1.affectationJournee[numAffectation].numDossier = iNumDossier - 1;
                          Main.ecritureJourneeAffectation(jour, ja1);
                        }
                        if (numDossier == (iNumDossier - 1)) {
                          ja1 = Main.lectureJourneeAffectation(jour);
                          ja1.affectationJournee[numAffectation].numDossier = iNumDossier;
                          Main.ecritureJourneeAffectation(jour, ja1);
                        }
                      }
                    }
                }
            }
            else {
              JOptionPane.showMessageDialog(null,
                                            "Le dossier est d\u00E9j\u00E0 en haut ! Vous ne pouvez pas le monter davantage...",
                                            "Attention !", JOptionPane.INFORMATION_MESSAGE);
              selection = -1;
            }
            // The list is rebuilt from the swapped array before the selection is restored.
            afficheListeDossiers(noClient);
            if (selection != -1) {
              // ----------------------------------------
              // garder la selection sur le dossier deplace
              // ----------------------------------------
              selection--;
              jListDossiers.setSelectedIndex(selection);
              jListDossiers.ensureIndexIsVisible(selection);
            }
        }







  }

  // ++++++++++++++++++++++++++++++++++++++++++++
  public void jBtnHaut_mouseClicked(MouseEvent e) {

  }

  // +++++++++++++++++++++++++++++++++++++++++++
  public void boutonBas() {
        // Mirror of boutonHaut: swaps the selected dossier with the one below, rewrites
        // assignments that use either index and keeps the selection on the moved dossier. boutonAZ
        // calls it repeatedly to sort.
        String sNomDossierADescendre;
        int selection, iNumDossier, nbDoMax;
        String numClient = jLabelNum.getText();
        int noClient = Integer.parseInt(numClient);
        noClient--;
        selection = jListDossiers.getSelectedIndex();

        if (selection == -1) {
          JOptionPane.showMessageDialog(null, "Il faut s\u00E9lectionner le dossier \u00E0 d\u00E9placer !",
                                        "Attention !", JOptionPane.INFORMATION_MESSAGE);
        }
        else {
            sNomDossierADescendre =  jListDossiers.getSelectedValue().toString();
            // ------------------------------------------------
            // memoriser le dossier descendu pour
            // la comparaison avec tous les salaries
            // ------------------------------------------------
            CadreAffectation.ajouteLigneHistorique("bas.dossier;" + String.valueOf(selection) + ";" + sNomDossierADescendre);

            // ici on lie le bouton d'operation avec les dossiers on a le numero d'operation
            iNumDossier = selection;
            nbDoMax = Main.opTab[noClient].dossiersclientB[0].nbDo;
            // The last dossier (index nbDoMax-1) cannot move down. Example: with 5 dossiers only
            // indexes 0 to 3 can move.
            if (iNumDossier < nbDoMax-1) {
                dossiersClientsTableau proviDo1 = new dossiersClientsTableau();
                dossiersClientsTableau proviDo2 = new dossiersClientsTableau();
                proviDo1 = Main.opTab[noClient].dossiersclientB[iNumDossier];
                proviDo2 = Main.opTab[noClient].dossiersclientB[iNumDossier + 1];
                proviDo1.nbDo = nbDoMax;
                proviDo2.nbDo = nbDoMax;
                Main.opTab[noClient].dossiersclientB[iNumDossier] = proviDo2;
                Main.opTab[noClient].dossiersclientB[iNumDossier + 1] = proviDo1;

                int numDossier, numOperation;
                for (int jour = 0; jour < (370*Main.nbAnnees); jour++) {
                    journeeAnnee ja1;
                    int nbAffectations = Main.lectureJourneeAffectation(jour).affectationJournee[0].nbAf;
                    for (int numAffectation = 0; numAffectation < nbAffectations; numAffectation++) //du 1er al'affectation
                    {
                      numOperation = Main.lectureJourneeAffectation(jour).affectationJournee[numAffectation].
                          numOperation;
                      if (numOperation == noClient){
                        numDossier = Main.lectureJourneeAffectation(jour).affectationJournee[numAffectation].
                            numDossier;
                        // Both tests use numDossier as read before the write, so each assignment
                        // is changed at most once.
                        if (numDossier == iNumDossier) {
                          ja1 = Main.lectureJourneeAffectation(jour);

                          ja1.affectationJournee[numAffectation].numDossier = iNumDossier + 1;
                          Main.ecritureJourneeAffectation(jour, ja1);
                        }
                        if (numDossier == (iNumDossier + 1)) {
                          ja1 = Main.lectureJourneeAffectation(jour);
                          ja1.affectationJournee[numAffectation].numDossier = iNumDossier;
                          Main.ecritureJourneeAffectation(jour, ja1);
                        }
                      }
                    }
                }
            }
            else {
              JOptionPane.showMessageDialog(null,
                                            "Le dossier est d\u00E9j\u00E0 en bas ! Vous ne pouvez pas le descendre davantage...",
                                            "Attention !", JOptionPane.INFORMATION_MESSAGE);
              selection = -1;
            }
            afficheListeDossiers(noClient);
            if (selection != -1) {
              // ----------------------------------------
              // garder la selection sur le dossier deplace
              // ----------------------------------------
              selection++;
              jListDossiers.setSelectedIndex(selection);
              jListDossiers.ensureIndexIsVisible(selection);
            }
        }
  }

  // ++++++++++++++++++++++++++++++++++++++++
  public void jBtnBas_mouseClicked(MouseEvent e) {
  }

  /**
   * les boutons de tri alphabetique
   * ce qui suit n'est pas trivial...
   */

  // ++++++++++++++++++++++++++++++++++++++++
  public long chaineEnNombre(String nomDossier, int longueurMax) {
    // Turns the first six characters of a name into a number whose order follows the characters.
    // Each character code, with codes above 96 reduced by 32 to fold lower case onto upper case,
    // is multiplied by 10 to the power 10, 8, 6, 4, 2 and 0 for positions 0 to 5. Example: "Ab"
    // gives 65×10^10 + 66×10^8 = 656600000000. Names equal in their first six characters give
    // equal numbers, so the sorts leave them in their current relative order.
    long nombre;
    int i, j, max,decalage;

    nombre = 0;
    // la longueur passee en parametre est ignoree :
    // on utilise une longueur constante a 10 pour tous les dossiers
    longueurMax = 10;
    max = nomDossier.length();
    // Six characters at two decimal digits each use the powers down to 10^0; a seventh character
    // would need a negative exponent.
    if (max>6) max=6;
    for (i = 0; i < max; i++) {
        char c = nomDossier.charAt(i);
        j = c;
        // Only codes above 96 are shifted; other characters keep their code, so digits (48 to 57)
        // rank before letters.
        if (j > 96) j -= 32; // passer la lettre en majuscule
        // deux chiffres decimaux par caractere
        decalage = longueurMax - i*2;
        long baseNombre = (long) Math.pow(10, decalage);
        baseNombre = j * baseNombre;
        nombre += baseNombre;
    }
    return nombre;

  }
  // +++++++++++++++++++++++++++++++++++++++++
  public void boutonAZ() {
    // Sorts the dossiers A to Z by bubble sort, doing each swap through boutonBas so the
    // assignments and the history follow every move. A pass repeats until it makes no swap, and
    // nbDoMax is read again at each pass. Each swap scans all 370*nbAnnees days.
    String nomDossier;
    String nomDossierp1;
    boolean triEffectue = true;
    int nbDoMax;

    // Both sort buttons are disabled while the sort runs and enabled again at the end.
    jBtnZa.setEnabled(false);
    jBtnAZ.setEnabled(false);
    String numClient = jLabelNum.getText();
    int noClient = Integer.parseInt(numClient);
    noClient--;
    nbDoMax = Main.opTab[noClient].dossiersclientB[0].nbDo;

    // rechercher la longueur max de tous les dossiers
    int i, longueurMax;
    longueurMax=0;

    for(i=0;i<nbDoMax-1;i++)  {
       nomDossier = Main.opTab[noClient].dossiersclientB[i].nomDossier;
       if(nomDossier.length() > longueurMax) longueurMax = nomDossier.length();
    }

    // tri a bulles : descendre le dossier tant qu'il est plus grand que le suivant
    while (triEffectue) {
      triEffectue = false;
      nbDoMax = Main.opTab[noClient].dossiersclientB[0].nbDo;
      for(i=0;i<nbDoMax-1;i++)  {
        nomDossier = Main.opTab[noClient].dossiersclientB[i].nomDossier;
        nomDossierp1 = Main.opTab[noClient].dossiersclientB[i+1].nomDossier;
        // convertir les noms en nombres pour les comparer
        double noDossier = (double) chaineEnNombre(nomDossier,longueurMax);
        double noDossierp1 = (double) chaineEnNombre(nomDossierp1,longueurMax);
        // When dossier i ranks after dossier i+1 it is selected and moved down, and the loop goes
        // on from i+1. Example: names C, A, B: pass one moves C down twice, giving A, B, C; pass
        // two makes no swap and the sort stops.
        if (noDossier > noDossierp1) {
          triEffectue = true;
          jListDossiers.setSelectedIndex(i);
          boutonBas();
        }
      }
    }

    jBtnZa.setEnabled(true);
    jBtnAZ.setEnabled(true);
  }

  // +++++++++++++++++++++++++++++++++++++++
  public void jBtnAZ_mouseClicked(MouseEvent e) {
  }

  // +++++++++++++++++++++++++++++++++++++++++
  public void boutonZa() {
    // Sorts Z to A the same way, but moves the later dossier up through boutonHaut whenever it
    // ranks after the one before it.
    String nomDossier;
    String nomDossierp1;
    boolean triEffectue = true;
    int nbDoMax;

    jBtnZa.setEnabled(false);
    jBtnAZ.setEnabled(false);
    String numClient = jLabelNum.getText();
    int noClient = Integer.parseInt(numClient);
    noClient--;
    nbDoMax = Main.opTab[noClient].dossiersclientB[0].nbDo;

    // rechercher la longueur max de tous les dossiers
    int i, longueurMax;
    longueurMax=0;

    for(i=0;i<nbDoMax-1;i++)  {
       nomDossier = Main.opTab[noClient].dossiersclientB[i].nomDossier;
       if(nomDossier.length() > longueurMax) longueurMax = nomDossier.length();
    }

    // tri a bulles : monter le dossier suivant tant qu'il est plus grand (bouton haut)
    while (triEffectue) {
      triEffectue = false;
      nbDoMax = Main.opTab[noClient].dossiersclientB[0].nbDo;
      for(i=0;i<nbDoMax-1;i++)  {
        nomDossier = Main.opTab[noClient].dossiersclientB[i].nomDossier;
        nomDossierp1 = Main.opTab[noClient].dossiersclientB[i+1].nomDossier;
        // convertir les noms en nombres pour les comparer
        double noDossier = (double) chaineEnNombre(nomDossier,longueurMax);
        double noDossierp1 = (double) chaineEnNombre(nomDossierp1,longueurMax);
        // Example: names A, C, B. At i = 0, C ranks after A, so C moves up, giving C, A, B; at i =
        // 1, B ranks after A, giving C, B, A; the next pass makes no swap.
        if (noDossier < noDossierp1) {
          triEffectue = true;
          jListDossiers.setSelectedIndex(i+1);
          boutonHaut();
        }
      }
    }

    jBtnZa.setEnabled(true);
    jBtnAZ.setEnabled(true);


  }

  // ++++++++++++++++++++++++++++++++++++++++
  public void jBtnZa_mouseClicked(MouseEvent e) {
  }

  // +++++++++++++++++++++++++++++++
  public void this_componentResized(ComponentEvent e) {
      // Scales every font with the frame height: the size is height/50 + 1 (height×12/600 − 12 +
      // 13, truncated), raised to 14 when smaller and set to 20 when above 25. Example: 600 px
      // gives 13, raised to 14; 1000 px gives 21; 1300 px gives 27, set to 20.
      double largeur = this.getSize().getWidth();
      double hauteur = this.getSize().getHeight();

      int iPolice;
      double dPolice;
      dPolice = (hauteur*12/600);
      dPolice = dPolice - 12;
      dPolice = dPolice + 13;
      iPolice = (int) dPolice;
      if (iPolice<14) iPolice=14;
      if (iPolice>25) iPolice=20;

      // UIManager defaults are global, so these fonts apply to every JOptionPane created
      // afterwards anywhere in the application, not only to this frame's messages.
      UIManager.put("OptionPane.messageFont", new java.awt.Font("Times New Roman",0,iPolice));
      UIManager.put("OptionPane.buttonFont", new java.awt.Font("Times New Roman",0,iPolice));
      UIManager.put("OptionPane.font", new java.awt.Font("Times New Roman",0,iPolice));

      // The same size is applied to every component, including the scroll pane and both number
      // labels.
      jLabel5.setFont(new java.awt.Font("Times New Roman", 0, iPolice));
      jLabelNum.setFont(new java.awt.Font("Times New Roman", 0, iPolice));
      jLabelNum2.setFont(new java.awt.Font("Times New Roman", 0, iPolice));
      jBtnDossierPLus2.setFont(new java.awt.Font("Times New Roman", 0, iPolice));
      jLabel2.setFont(new java.awt.Font("Times New Roman", 0, iPolice));
      jBtnDossierMoins2.setFont(new java.awt.Font("Times New Roman", 0, iPolice));
      jLabelNbDessiers.setFont(new java.awt.Font("Times New Roman", 0, iPolice));
      jLabel4.setFont(new java.awt.Font("Times New Roman", 0, iPolice));
      jScrollPane1.setFont(new java.awt.Font("Times New Roman", 0, iPolice));
      jListDossiers.setFont(new java.awt.Font("Times New Roman", 0, iPolice));
      jTextAbreviation.setFont(new java.awt.Font("Times New Roman", 0, iPolice));
      jLabel1.setFont(new java.awt.Font("Times New Roman", 0, iPolice));
      jTextOperation.setFont(new java.awt.Font("Times New Roman", 0, iPolice));
      jLabel3.setFont(new java.awt.Font("Times New Roman", 0, iPolice));
      jTextMaitreOuvrage.setFont(new java.awt.Font("Times New Roman", 0, iPolice));
      jLabel7.setFont(new java.awt.Font("Times New Roman", 0, iPolice));
      jTextDate.setFont(new java.awt.Font("Times New Roman", 0, iPolice));
      jCheckBoxOperationImproductive.setFont(new java.awt.Font("Times New Roman", 0, iPolice));
      jCheckBoxOperationDesactivee.setFont(new java.awt.Font("Times New Roman", 0, iPolice));
      jButton1.setFont(new java.awt.Font("Times New Roman", 0, iPolice));
      jBtnHaut.setFont(new java.awt.Font("Times New Roman", 0, iPolice));
      jBtnBas.setFont(new java.awt.Font("Times New Roman", 0, iPolice));
      jBtnAZ.setFont(new java.awt.Font("Times New Roman", 0, iPolice));
      jBtnZa.setFont(new java.awt.Font("Times New Roman", 0, iPolice));
      jBtnImpression.setFont(new java.awt.Font("Times New Roman", 0, iPolice));
      jBOK.setFont(new java.awt.Font("Times New Roman", 0, iPolice));
      jBAnnuler.setFont(new java.awt.Font("Times New Roman", 0, iPolice));

  }
}
