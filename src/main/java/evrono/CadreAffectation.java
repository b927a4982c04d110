package evrono;

import java.awt.print.Printable;
import java.text.DecimalFormat;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

public class CadreAffectation extends JFrame implements Printable {

    private static final long serialVersionUID = 1L;

    Timer timer;

    /**
     * This flag is static, so it is shared by every instance of this frame rather than kept per
     * window.
     */
    static boolean bRetourAffectationModif = false ;

    /**
     * These two fields record the cell under the last right click, for use by the popup menu
     * actions; both start at row 0, column 0.
     */
    int rowClicDroit = 0;
    int colClicDroit = 0;

    /**
     * This count is also static and shared across instances, so it keeps its value between frames
     * unless it is reset explicitly.
     */
    static int nbHeuresSupSaisies = 0;
    int iNbAffichageErreurs = 0 ;
    /**
     * A value of -1 means no row is selected; any code that reads this index must check for -1
     * before using it as a row of the table model.
     */
    int selectionLigneTable = -1; // valeur -1 pour indiquer pas de sélection

    /**
     * The date label is static, so every instance of this frame displays and updates the same
     * label component.
     */
    static JLabel jLblDate = new JLabel();
    JComboBox jCmbCotraitants = new JComboBox();
    JComboBox jCmbOperations = new JComboBox();
    JLabel jLabel1 = new JLabel();
    JTextField jTextHeures = new JTextField();
    JButton jBtnPlus = new JButton();
    JList jListAffectations = new JList();
    JLabel jLblJour = new JLabel();
    JButton jBtnImpression = new JButton();
    JLabel jLabel2 = new JLabel();
    JComboBox jCmbTaches = new JComboBox();
    JComboBox jCmbDossiers = new JComboBox();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel5 = new JLabel();
    JButton jBtnMoins = new JButton();

    JTextField jTextnoOperation = new JTextField();

    JTextField jTextnoDossier = new JTextField();

    JTextField jTextnoTache = new JTextField();

    ButtonGroup buttonGroup1 = new ButtonGroup();
    ButtonGroup buttonGroup2 = new ButtonGroup();
    ButtonGroup buttonGroup3 = new ButtonGroup();
    ButtonGroup buttonGroup4 = new ButtonGroup();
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
    JScrollPane jScrollPaneAffectations = new JScrollPane();
    JLabel jLblTypeAffectation = new JLabel();
    JButton jBtnValider = new JButton();
    JLabel jLblJour2 = new JLabel();
    JButton jBtnAffectationCharges = new JButton();

    // pour la table des affectations
    DefaultTableModel model = new DefaultTableModel(){
        // Every cell reports non-editable, so the affectation table cannot be edited in place;
        // changes to a row have to go through the frame's own controls.
        public boolean isCellEditable(int row, int column){
            return false;
        }
    };
    JTable jTableAffectations = new JTable( model );
    JScrollPane jScrollPaneTableAffectations = new JScrollPane();
    /**
     * This column model is taken from the table as it is built, so it stays valid only while the
     * table keeps the same column model instance.
     */
    TableColumnModel colModel = jTableAffectations.getColumnModel();

    JButton jBtnModif = new JButton();

    JButton jBtnAnnuler = new JButton();
    JCheckBox jCheckBoxTachesEstimations = new JCheckBox();

    /**
     * The pattern always gives two decimal places, so 7.5 is shown as "7.50" and 3 as "3.00".
     */
    static DecimalFormat Decimale = new DecimalFormat("0.00");

    JTextField jTextForfait = new JTextField();
    JLabel jLabel6 = new JLabel();
    JComboBox jCmbAbrevOperations = new JComboBox();
    JLabel jLabel7 = new JLabel();
    JTextField jTextHeuresSup = new JTextField();
    JComboBox jCmbSemaine = new JComboBox();
    JComboBox jCmbJours = new JComboBox();

    JTextField jTextHeureFin = new JTextField();
    JTextField jTextHeureDebut = new JTextField();
    JLabel jLabel8 = new JLabel();
    JLabel jLabel9 = new JLabel();
    JLabel jLblNbHeuresT = new JLabel();
    JButton jBtnImpressionCotraitant = new JButton();
    JButton jBtnExportCSV = new JButton();

    JComboBox jCmbCotraitantsImpression = new JComboBox();

    JButton jBtnx2 = new JButton();
    JCheckBox jCheckBoxConserverDossier = new JCheckBox();
    JButton jBtnx2Demain = new JButton();
    JButton jBtnx2Hier = new JButton();

    JButton jBtnCopier = new JButton();
    JButton jBtnColler = new JButton();
    JButton jBtnAide = new JButton();

    JPopupMenu jPopupMenu1 = new JPopupMenu();
    JMenuItem jMenuItemModifier = new JMenuItem();
    JMenuItem jMenuItemSupprimer = new JMenuItem();
    JMenuItem jMenuItemDupliquer = new JMenuItem();

    JComboBox jCmbDossiersNo = new JComboBox();
    JButton jBtnInitialisation = new JButton();

    JMenuBar jMenuBar = new JMenuBar();
    JMenu jMenuMode = new JMenu();
    JMenuItem jMenuItemModeNormal = new JMenuItem();
    JMenuItem jMenuItemModeSimplifie = new JMenuItem();

    JComboBox jCmbOperationsNo = new JComboBox();

    JLabel jLabelMentionValidation = new JLabel();

    JComboBox jCmbCotraitantsNo = new JComboBox();
    JComboBox jCmbTachesNo = new JComboBox();
    private final JLabel jLblNbHeuresT2 = new JLabel();

    JComboBox jCmbLignesNoAffectations = new JComboBox();

    //Construct the frame
    public CadreAffectation() {
	// Any exception raised while the components are built is only printed, so the frame is still
	// created, possibly only partly set up.
	try {
	    jbInit();
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }
}
