/*
 * Shows recap tables of time assignments in a four-column table (label or date, hours or days,
 * amount, comment) backed by one DefaultTableModel that every rebuild empties and refills.
 * Clicking a co-contractor shows its rate and lists the operation names. Picking a year fills the
 * year label. The year button then builds an annual per-operation table, and a month click calls
 * cotraitantMois for a dated detail of the chosen co-contractor's month. Both recaps walk every
 * day from January 1 of the first year in the year list, read that day's assignments through Main,
 * and accumulate hours and amounts in the shared Main.opTab entries, which they reset first. The
 * table can then be exported as semicolon CSV, printed as an image of the window, or serialized to
 * a file read by a preview dialog or an external print program.
 */
package evrono;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ContainerEvent;
import java.awt.event.KeyEvent;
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
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.swing.BorderFactory;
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
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Window that is also its own Printable, so jBtnImpression_mouseClicked can hand it to a
 * PrinterJob. The event methods below are called through the small adapter classes at the end of
 * the file, each of which forwards one listener callback to this frame.
 */
public class CadreCotraitantsMoisOperationToutesCommentaires extends JFrame implements Printable{

  /**
   * Single model behind jTable1. The recap methods, the CSV export and the print serialization all
   * read or rebuild it, so its four columns must keep the order set in jbInit.
   */
  DefaultTableModel model = new DefaultTableModel();
  JTable jTable1 = new JTable(model);

  /**
   * The table is shown through this scroll pane, which is the component actually added to the
   * content pane and positioned.
   */
  JScrollPane scrollPane = new JScrollPane(jTable1);
  /**
   * Set to true by a co-contractor click; cotraitantMois sets it true itself before testing it and
   * clears it afterwards.
   */
  boolean moisClique = false;
  /**
   * Taken when the field is initialised, which works because jTable1 is built on the line before;
   * jbInit uses it to widen the first column once the columns exist.
   */
  TableColumnModel colModel = jTable1.getColumnModel();

  /**
   * Builds the whole window through jbInit. An exception there is only printed, so the frame can
   * come up with some of its components or columns missing.
   */
  public CadreCotraitantsMoisOperationToutesCommentaires()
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

    /**
     * Pattern with exactly two decimals, e.g. 7.5 gives "7.50". The separator follows the default
     * locale, which is why the zero-row filters accept both "0.00" and "0,00".
     */
    static DecimalFormat Decimale = new DecimalFormat ("0.00");

      /**
       * Lays out every component by absolute bounds, wires the listeners, creates the four table
       * columns and fills the month list. The columns must exist before renderers are set on
       * indices 1 and 2.
       */
      private void jbInit() throws Exception
      {
          // With a null layout nothing is sized automatically, so each component added below needs
          // setBounds or it stays zero-sized.
          getContentPane().setLayout(null);
          jBtnOK.setBounds(new Rectangle(371, 654, 111, 19));
        jBtnOK.setFont(new java.awt.Font("Times New Roman", 0, 12));
         jBtnOK.setText("Ok");
         // Buttons and lists report clicks through mouse adapters, so these handlers run on
         // mouseClicked rather than on an ActionEvent; only jBtnExport uses an ActionListener.
         jBtnOK.addMouseListener(new CadreCotraitantsMoisOperationToutesCommentaires_jBtnOK_mouseAdapter(this));
         jListCotraitants.setToolTipText("Simple-click sur le " + Main.nper(4));
         jListCotraitants.addMouseListener(new CadreCotraitantsMoisOperationToutesCommentaires_jListCotraitants_mouseAdapter(this));
        scrollPane.setBounds(new Rectangle(183, 20, 702, 617));
       jTable1.setBounds(new Rectangle(183, 20, 489, 511));
       jTable1.addContainerListener(new CadreCotraitantsMoisOperationToutesCommentaires_jTable1_containerAdapter(this));
       jLblAnnee.setFont(new java.awt.Font("Times New Roman", 0, 12));
         jLblAnnee.setHorizontalAlignment(SwingConstants.RIGHT);
       jLblAnnee.setText("");
           jLblAnnee.setBounds(new Rectangle(948, 267, 57, 15));
       jLblTauxHoraire.setHorizontalAlignment(SwingConstants.RIGHT);
       jLblTauxHoraire.setText("jLblTauxHoraire");
        jLblTauxHoraire.setBounds(new Rectangle(76, 18, 80, 14));
        jListMois.setBounds(new Rectangle(11, 352, 164, 203));
         // jListMois and jList1 both get the same adapter type, which forwards to
         // jListMois_mouseClicked.
         jListMois.addMouseListener(new CadreCotraitantsMoisOperationToutesCommentaires_jList1_mouseAdapter(this));
        jList1.setBounds(new Rectangle(14, 355, 157, 204));
       jList1.addMouseListener(new CadreCotraitantsMoisOperationToutesCommentaires_jList1_mouseAdapter(this));
        jListCotraitants.addMouseListener(new CadreCotraitantsMoisOperationToutesCommentaires_jListCotraitants_mouseAdapter(this));
       jBtnAnnee.setBounds(new Rectangle(905, 264, 101, 20));
       jBtnAnnee.setFont(new java.awt.Font("Times New Roman", 0, 11));
       jBtnAnnee.setText("jButton1");
       jBtnAnnee.addKeyListener(new CadreCotraitantsMoisOperationToutesCommentaires_jBtnAnnee_keyAdapter(this));
       jBtnAnnee.addMouseListener(new CadreCotraitantsMoisOperationToutesCommentaires_jBtnAnnee_mouseAdapter(this));
         jBtnImpression.setBounds(new Rectangle(496, 654, 111, 19));
         jBtnImpression.setFont(new java.awt.Font("Times New Roman", 0, 12));
         jBtnImpression.setText("Imprimer écran");
         jBtnImpression.addMouseListener(new CadreCotraitantsMoisOperationToutesCommentaires_jBtnImpression_mouseAdapter(this));
         jLabelEuros.setText("€");
         jLabelEuros.setBounds(new Rectangle(163, 18, 15, 15));
     // Frame-level listeners; the window adapter makes each activation of the window call
     // this_windowActivated.
     addMouseListener(new CadreCotraitantsMoisOperationToutesCommentaires_this_mouseAdapter(this));
     addWindowListener(new CadreCotraitantsMoisOperationToutesCommentaires_this_windowAdapter(this));
     // A click in this month list builds the monthly detail through jListMois2_mouseClicked.
     jListMois2.setToolTipText("Simple-click sur le mois");
         jListMois2.setBounds(new Rectangle(906, 330, 99, 228));
         jListMois2.addMouseListener(new CadreCotraitantsMoisOperationToutesCommentaires_jListMois2_mouseAdapter(this));
         jBtnImprimer.setBounds(new Rectangle(620, 654, 111, 19));
         jBtnImprimer.setFont(new java.awt.Font("Times New Roman", 0, 12));
         jBtnImprimer.setText("Imprimer");
         jBtnImprimer.addMouseListener(new CadreCotraitantsMoisOperationToutesCommentaires_jBtnImprimer_mouseAdapter(this));
         jScrollPane1.setBounds(new Rectangle(8, 39, 163, 539));
         jListAnnees.setBounds(new Rectangle(906, 38, 99, 222));
         jListAnnees.addMouseListener(new CadreCotraitantsMoisOperationToutesCommentaires_jListAnnees_mouseAdapter(this));
         jLblChoixAnnee.setFont(new java.awt.Font("Times New Roman", 0, 12));
         jLblChoixAnnee.setText("Choix année :");
         jLblChoixAnnee.setBounds(new Rectangle(906, 20, 114, 18));
         jLblChoixMois.setFont(new java.awt.Font("Times New Roman", 0, 12));
         jLblChoixMois.setText("Choix mois :");
         jLblChoixMois.setBounds(new Rectangle(907, 314, 102, 14));
         jLblHeuresSup.setBorder(BorderFactory.createEtchedBorder());
         jLblHeuresSup.setBounds(new Rectangle(183, 2, 702, 17));
         jLabelChoixOperation.setFont(new java.awt.Font("Times New Roman", 0, 12));
         jLabelChoixOperation.setText("Choix opération :");
         jLabelChoixOperation.setBounds(new Rectangle(10, 589, 114, 18));
         jComboBoxOperations.setBounds(new Rectangle(12, 618, 161, 19));
         // From here on the components are placed in the content pane; jScrollPane1 shows
         // jListCotraitants as its viewport.
         getContentPane().add(scrollPane);
     getContentPane().add(jLabelEuros);
     getContentPane().add(jLblTauxHoraire);
     getContentPane().add(jBtnOK);
         getContentPane().add(jBtnImprimer);
         getContentPane().add(jBtnImpression);
         getContentPane().add(jListMois2);
         getContentPane().add(jListAnnees);
         getContentPane().add(jLblChoixAnnee);
         getContentPane().add(jLblChoixMois);
       getContentPane().add(jBtnAnnee);
       getContentPane().add(jLblAnnee);
         getContentPane().add(jLblHeuresSup);
         getContentPane().add(jScrollPane1);
         jScrollPane1.setViewportView(jListCotraitants);
         getContentPane().add(jLabelChoixOperation);
         getContentPane().add(jComboBoxOperations);
         // Column 0 holds labels or dates, 1 hours or days, 2 amounts and 3 comments.
         // cotraitantMois and jBtnImprimer_mouseClicked address these indices directly.
         model.addColumn("Date");
         // The header of column 1 is chosen once from Main.modeHeures when the window is built and
         // does not follow later changes of that flag.
         if (Main.modeHeures) model.addColumn("Nombre Heures");
         else model.addColumn("Nombre Jours");
         model.addColumn("Montant Euros");
         model.addColumn("Commentaires");
         jScrollPane1.setViewportView(jListCotraitants);
         // The icon is read from a resource next to this class. An IOException is only printed,
         // and the window keeps its default icon.
         try
         {
             URL urlIconeJFrame = getClass().getResource("seq1.png");
             BufferedImage imageJFrame;
             imageJFrame = javax.imageio.ImageIO.read(urlIconeJFrame);
             setIconImage(imageJFrame);
         } catch (IOException e) {
             e.printStackTrace();
     }

         // One right-aligned renderer is shared by the hours and amount columns, so the numbers
         // line up on the right.
         TableColumnModel colmodel = jTable1.getColumnModel();
         TableColumn col2 = colmodel.getColumn(1);
         TableColumn col3 = colmodel.getColumn(2);
         DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
         renderer.setHorizontalAlignment(SwingConstants.RIGHT);
         col2.setCellRenderer(renderer);
         col3.setCellRenderer(renderer);
         // The screen-print button and the operation chooser with its label start hidden.
         jBtnImpression.setVisible(false);
         jComboBoxOperations.setVisible(false);
         jLabelChoixOperation.setVisible(false);
         for(int i = 0; i < Main.opTab[0].nbOperations; i++)
         {
         }
         // Month names in calendar order, so a selected index equals GregorianCalendar.MONTH (0
         // for JANVIER, 11 for DECEMBRE), which cotraitantMois compares directly.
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
         jListMois2.setModel(listModel2);
         // Wired as an ActionListener, so the export also fires when the focused button is pressed
         // from the keyboard, unlike the mouse-adapter buttons.
         jBtnExport.addActionListener(new ActionListener() {
         	public void actionPerformed(ActionEvent e) {
                 exportCSVExcel();
         	}
         });
         jBtnExport.setText("Export");
         jBtnExport.setFont(new java.awt.Font("Times New Roman", 0, 12));
         // The second setBounds call replaces this one, so the button ends up beside the other
         // bottom buttons.
         jBtnExport.setBounds(new Rectangle(245, 546, 111, 19));
         jBtnExport.setBounds(745, 654, 111, 19);
         getContentPane().add(jBtnExport);
         // Gives the label column a preferred width of 200, wider than the default of the other
         // three columns.
         colModel.getColumn(0).setPreferredWidth(200);
     }

  JButton jBtnOK = new JButton();
  /**
   * Co-contractor list. Its selected index is used directly as an index into Main.coTab and is
   * compared with each assignment's numCotraitant.
   */
  JList jListCotraitants = new JList();
  /**
   * Holds the chosen year as text. It is set by a year-list click and parsed with Integer.parseInt
   * by the year button and by the month list.
   */
  JLabel jLblAnnee= new JLabel();
  /**
   * Shows the selected co-contractor's rate as text; cotraitantMois compares this text with
   * "MENSUEL" to choose its branch.
   */
  JLabel jLblTauxHoraire = new JLabel();
  JList jListMois = new JList();

    JList jList1 = new JList();

  JButton jBtnAnnee = new JButton();

    JButton jBtnImpression = new JButton();

    JLabel jLabelEuros = new JLabel();

    /**
     * Month list whose selected index picks the month for cotraitantMois.
     */
    JList jListMois2 = new JList();

    JButton jBtnImprimer = new JButton();

    JScrollPane jScrollPane1 = new JScrollPane();

    /**
     * Year list. Its first element is the start year of every day scan, while the selected element
     * only sets the label and the button text.
     */
    JList jListAnnees = new JList();

    JLabel jLblChoixAnnee = new JLabel();

    JLabel jLblChoixMois = new JLabel();

    /**
     * Etched label above the table that shows hours worked and overtime for the monthly detail.
     */
    JLabel jLblHeuresSup = new JLabel();

    JLabel jLabelChoixOperation = new JLabel();

    /**
     * Hidden chooser whose selected index, -1 when nothing is selected, is passed to the print
     * preview.
     */
    JComboBox jComboBoxOperations = new JComboBox();

    private final JButton jBtnExport = new JButton();

 /**
  * Closes this frame only; Main.opTab keeps the totals last accumulated.
  */
 public void jBtnOK_mouseClicked(MouseEvent e)
  {
    dispose();
  }

/**
 * Asks for a target file, writes the header row and then every model row as semicolon-separated
 * text, and opens the result with the desktop's default application. Errors are reported in
 * dialogs rather than thrown.
 */
public void exportCSVExcel() {

	JFileChooser jFileChooser2 = new JFileChooser();

	// The filter shows directories and names ending in .csv in any letter case, since the name is
	// lower-cased first.
	jFileChooser2.setFileFilter(new javax.swing.filechooser.FileFilter() {

	    	public boolean accept(File f) {
	    		String name = f.getName().toLowerCase();
	    		if (name.endsWith(".csv") || f.isDirectory()) {
	    			return true;
	    		}
	    		return false;
	       	}

	    	public String getDescription() {
	    	    return "fichiers export csv";
	    	}
	    });
        new File(".");
        String nomF = Start.javaUserPath;
        // Drops the last character of the user path before using it as the chooser's starting
        // directory.
        nomF = nomF.substring( 0, nomF.length()-1);
        File f = new File(nomF);  
        jFileChooser2.setCurrentDirectory(f);

	    if (jFileChooser2.showSaveDialog(this) == JFileChooser.APPROVE_OPTION ) {

	    	String nomfile= jFileChooser2.getSelectedFile().getName();
		    	String dir = jFileChooser2.getSelectedFile().getPath();
	    	String nf2 = dir;
	    	int l=nf2.length();
	    	String sLigne = "";

	    	// Appends ".csv" when the last four characters differ from it exactly. The check is
	    	// case-sensitive, so "rapport" becomes "rapport.csv" and "rapport.CSV" becomes
	    	// "rapport.CSV.csv".
	    	if(l>4)
	     	{
	    		int l2=l-4;
	    		String extension = nf2.substring(l2);

	    		if(extension.compareTo(".csv")!=0)
	     		{
	    			nf2 = dir + ".csv";
	     		}
	     	}
	    	// Uses the length of the path as chosen, before any extension was added; a path of two
	    	// characters or fewer writes nothing.
	    	if(l>2)
	     	{
	     		try
	     		{
	                // FileWriter encodes with the platform default charset, which decides how
	                // accented headers and comments are stored.
	                FileWriter fileWriter=new FileWriter(nf2);
	                BufferedWriter bufferedWriter=new BufferedWriter(fileWriter);
	                int iNbLignes=model.getRowCount();
	                int iNbColonnes=model.getColumnCount();

	                for (int colonne=0;colonne<iNbColonnes;colonne++)
	                {
	                    // Header text comes from the table's column objects, while the cells below
	                    // come from the model, both by the same index.
	                    String sValeur=jTable1.getColumnModel().getColumn(colonne).getHeaderValue().toString();
	                    // Every value, including the last, is followed by ";", so each line ends
	                    // with a separator. Values are written without quoting.
	                    sLigne+=sValeur+";";
	                }
	                bufferedWriter.write(sLigne);
	                bufferedWriter.newLine();

	                for (int ligne=0;ligne<iNbLignes;ligne++)
	                {
	                    sLigne="";

	                    for (int colonne=0;colonne<iNbColonnes;colonne++)
	                    {
                             String sContenuCellule="";

                             try
                             {
	                            // Rows created from an empty array hold null cells. toString on
	                            // null throws NullPointerException, which is caught, so such a
	                            // cell is written as an empty string.
	                            sContenuCellule=model.getValueAt(ligne,colonne).toString();
                             } catch(java.lang.NullPointerException e1)
                             {

                             }
	                        sLigne+=sContenuCellule+";";
	                    }
	                    bufferedWriter.write(sLigne);
	                    bufferedWriter.newLine();
	                }
	                // Closing flushes the buffer, so the file is complete before it is handed to
	                // the desktop application.
	                bufferedWriter.close();

	                // Any IOException from Desktop.open shows the "file already open" message,
	                // whatever its cause; the written file is kept.
	                if (Desktop.isDesktopSupported()) {

	                        try {
	                            File myFile = new File(nf2);
	                            Desktop.getDesktop().open(myFile);
	                        } catch (IOException ex) {
	                        	JOptionPane.showMessageDialog(null, "Attention, le fichier est déjà ouvert ! Veuillez le fermer pour pouvoir créer un nouveau fichier");
	                        }
	                    }
	             } catch (IOException e1) { JOptionPane.showMessageDialog(null, "Erreur lors de l'export du fichier : " + e1.getMessage(), "Attention !", JOptionPane.ERROR_MESSAGE); }
	     	}
	     }

}

 /**
  * Receives component-added events of the table and ignores them.
  */
 public void jTable1_componentAdded(ContainerEvent e)
   {
   }

   /**
    * Receives clicks from jListMois and jList1 and ignores them.
    */
   public void jListMois_mouseClicked(MouseEvent e)
   {

  }


 /**
  * Shows the clicked co-contractor's rate, resets the month list, and rebuilds the table with one
  * row per operation plus a TOTAUX row, all with empty figures. A selected entry is required: with
  * no selection the index is -1 and the Main.coTab lookup throws.
  */
 public void jListCotraitants_mouseClicked(MouseEvent e)
  {
	  moisClique = true;
    int numCotraitant = jListCotraitants.getSelectedIndex();
    double salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
    // The rate is written as the plain text of a double, e.g. 12.5 becomes "12.5".
    jLblTauxHoraire.setText(String.valueOf(salaireHoraire));
		jLabelEuros.setVisible(true);


       // Setting a fresh month model also clears any previously selected month.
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
       jListMois2.setModel(listModel2);
		// i is never advanced here. Removing row 0 shifts the others up, so the loop runs until
		// the model is empty.
		int i = 0;
       while(i < jTable1.getModel().getRowCount())
  	  {
  		model.removeRow(i);
  	  }
	   i = 0;
       // The operation count is read from the first entry of Main.opTab. Each operation gets a row
       // named after it, and its nbHeures is cleared; row index equals operation index in this
       // table.
       while(i < Main.opTab[0].nbOperations)
       {
            // A row added from an empty array is padded with null cells up to the column count.
            model.addRow(new Object[] {});

            String s = Main.opTab[i].nomOperation;
           Main.opTab[i].nbHeures = 0;
	       jTable1.getModel().setValueAt(new String(s), i, 0);
          i++;
       }
      // After the loop i equals the operation count, so TOTAUX lands on the row right after the
      // last operation.
      String s = "TOTAUX";
            model.addRow(new Object[] {});

  		  jTable1.getModel().setValueAt(new String(s), i, 0);
       s = "";
      i = 0;
          // Columns 1 and 2 are set to empty strings for every operation row, and then for the
          // TOTAUX row at index i.
          while(i < Main.opTab[0].nbOperations)
          {
            jTable1.getModel().setValueAt(new String(s), i, 1);
            jTable1.getModel().setValueAt(new String(s), i, 2);
             i++;
          }
      jTable1.getModel().setValueAt(new String(s), i, 1);
      jTable1.getModel().setValueAt(new String(s), i, 2);

   }


    public void jList1_mouseClicked(MouseEvent e)
    {

    }

    /**
     * Builds the annual table for the year in jLblAnnee. Its rows are the client operations, their
     * partial total, a blank row, a heading, the unproductive operations, their partial total and
     * a global total. It sums every assignment of that year whatever its co-contractor. A year
     * must be selected in jListAnnees, otherwise only a message is shown.
     */
    public void jBtnAnnee_mouseClicked(MouseEvent e)
    {
       int selection = jListAnnees.getSelectedIndex();
       if(selection != -1)
       {
          int i = 0;
          double totalHeuresGlobal = 0;
          double totalMontantsGlobal = 0;
          double totalHeuresClients = 0;
          double totalMontantsClients = 0;
          double totalHeuresImproductives = 0;
          double totalMontantsImproductives = 0;
          int posClient = 0;
          int posTotalClient = 0;
          int posImprod = 0;
          int posTotalImprod = 0;
          int posTotalGlobal = 0;
          // Same emptying idiom: row 0 is removed until none remain.
          while(i < jTable1.getModel().getRowCount())
          {
             model.removeRow(i);
          }
          i = 0;
          int i2 = 0;
          // Client operations come first. i walks opTab while i2 counts table rows, so a client
          // operation's row index can differ from its opTab index.
          posClient = i2;
          // lignes des opérations clients
          while(i < Main.opTab[0].nbOperations)
          {
             if (Main.opTab[i].operationImproductive == false)
             {
                model.addRow(new Object[] {});
                String s = Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures = 0;
                jTable1.getModel().setValueAt(new String(s), i2, 0);
                i2++;
             }
             i++;
          }
          // With 3 client and 2 unproductive operations the layout is: rows 0-2 clients, 3 client
          // total, 4 blank, 5 heading, 6-7 unproductive, 8 unproductive total, 9 global total.
          // This gives posTotalClient=3, posImprod=6, posTotalImprod=8 and posTotalGlobal=9.
          String s = "TOTAL PARTIEL CLIENTS";
          model.addRow(new Object[] {});
          jTable1.getModel().setValueAt(new String(s), i2, 0);
          posTotalClient = i2;
          i2++;
          model.addRow(new Object[] {});
          i2++;
          s = "OPERATIONS IMPRODUCTIVES :";
          model.addRow(new Object[] {});
          jTable1.getModel().setValueAt(new String(s), i2, 0);
          i = 0;
          i2++;
          posImprod = i2;
          // lignes des opérations improductives
          while(i < Main.opTab[0].nbOperations)
          {
             if (Main.opTab[i].operationImproductive == true)
             {
                model.addRow(new Object[] {});
                s = Main.opTab[i].nomOperation;
                Main.opTab[i].nbHeures = 0;
                jTable1.getModel().setValueAt(new String(s), i2, 0);
                i2++;
             }
             i++;
          }
          s = "TOTAL PARTIEL IMPRODUCTIVES";
          model.addRow(new Object[] {});
          jTable1.getModel().setValueAt(new String(s), i2, 0);
          posTotalImprod = i2;
          // Number of unproductive rows, 2 in the example above. Zero triggers removal of the
          // whole unproductive block further down.
          int nbImproductives = posTotalImprod - posImprod;
          i2++;
          s = "TOTAL GLOBAL";
          model.addRow(new Object[] {});
          jTable1.getModel().setValueAt(new String(s), i2, 0);
          posTotalGlobal = i2;
          s = "";
          i = 0;
          // Rows 0 through the operation count get empty strings in columns 1 and 2. Other rows
          // keep null cells until a figure is written, and the cleanup at the end removes any row
          // whose two cells are both still null.
          while(i < Main.opTab[0].nbOperations)
          {
             jTable1.getModel().setValueAt(new String(s), i, 1);
             jTable1.getModel().setValueAt(new String(s), i, 2);
             i++;
          }
          jTable1.getModel().setValueAt(new String(s), i, 1);
          jTable1.getModel().setValueAt(new String(s), i, 2);
          int moisClick = 0;
          int numCotraitant = jListCotraitants.getSelectedIndex();
          // The scan starts on January 1 of the first year in the list, not the selected one;
          // iAnneeSelection, parsed from the label, decides which days are summed.
          String nomAnnee = (String) jListAnnees.getModel().getElementAt(0);
          int iAnneeSelection = Integer.parseInt(jLblAnnee.getText());
          String date = "01/01/" + nomAnnee;
          String tauxHoraire = jLblTauxHoraire.getText();
          int annee = 0;
          DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
          int isdate = 0;
          i = 0;
          // Hours and amounts of every operation start from zero before the scan accumulates into
          // them.
          while(i < Main.opTab[0].nbOperations)
          {
             Main.opTab[i].nbHeures = 0;
             Main.opTab[i].montantEuros = 0;
             i++;
          }
          try
          {
             annee = Integer.parseInt(nomAnnee);
             isdate = 1;
          } catch (Exception ex)
          {
             isdate = 0;
          }
          // A first list entry that is not a number, or lies outside 1980 to 2100, skips the scan
          // and leaves every figure at zero.
          if (isdate == 1 && (annee < 1980 || annee > 2100)) isdate = 0;
          if (isdate == 1)
          {
             int numJour = 0;
             annee = Integer.parseInt(nomAnnee);
             GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
             calendrier.setMinimalDaysInFirstWeek(4);
             // The loop below covers Main.nbAnnees whole years from the start year, advancing one
             // day per pass until the calendar's year reaches the end.
             int an = calendrier.get(GregorianCalendar.YEAR);
             i = 0;
             String nomMois = "";
             DefaultListModel listModel = new DefaultListModel();
             // cumul des affectations de chaque jour de l'année choisie
             while(an < annee + Main.nbAnnees)
             {
                int jour = calendrier.get(GregorianCalendar.DAY_OF_MONTH);
                int mois = calendrier.get(GregorianCalendar.MONTH);
                int jourAnnee = calendrier.get(GregorianCalendar.DAY_OF_YEAR);
                // jourAnnee is replaced by a running day counter from the start date, so it keeps
                // growing across years: after a 365-day start year, January 1 of the next year is
                // day 366. That counter is the index passed to Main.lectureJourneeAffectation.
                jourAnnee = numJour + 1;
                if (an == iAnneeSelection)
                {
                   // The number of the day's assignments is read from the first entry of the
                   // returned array, and each field is fetched with a new call for the same day.
                   for(i = 0; i < Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf; i++)
                   {
                      int numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
                      int numOperation2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
                      double heure2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
                      double forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
                      // Rate of the assignment's own co-contractor on the current calendar day.
                      double salaireHoraire = Main.tauxHoraire(calendrier, numCotraitant2);
                      double montant = 0;
                      // The amount is hours times rate unless a positive flat amount is set, which
                      // then replaces it. For example, 8 hours at 20 gives 160, but a flat amount
                      // of 150 gives 150.
                      if (heure2 > 0) montant = salaireHoraire * heure2;
                      if (forfait > 0) montant = forfait;
                      // Assignments with operation -1 have no operation and are left out of every
                      // total.
                      if (numOperation2 != -1)
                      {
                         Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].nbHeures + heure2;
                         Main.opTab[numOperation2].montantEuros = Main.opTab[numOperation2].montantEuros + montant;
                      }
                   }
                }
                calendrier.add(GregorianCalendar.DAY_OF_YEAR, 1);
                an = calendrier.get(GregorianCalendar.YEAR);
                numJour++;
             }
          }
          // posC and posI walk the client and unproductive rows in opTab order, the same order in
          // which those rows were created, so each operation's figures land on its own row.
          i = 0;
          int posC = posClient;
          int posI = posImprod;
          while(i < Main.opTab[0].nbOperations)
          {
             if (Main.opTab[i].operationImproductive == true) totalHeuresImproductives += Main.opTab[i].nbHeures;
             if (Main.opTab[i].operationImproductive == false) totalHeuresClients += Main.opTab[i].nbHeures;
             totalHeuresGlobal += Main.opTab[i].nbHeures;
             // Hours use the two-decimal pattern; amounts are rounded with roundit and formatted
             // with Main.Monetaire.
             s = Decimale.format( Main.opTab[i].nbHeures );
             if (Main.opTab[i].operationImproductive == true) jTable1.getModel().setValueAt(new String(s), posI, 1);
             if (Main.opTab[i].operationImproductive == false) jTable1.getModel().setValueAt(new String(s), posC, 1);
             double montant = Main.opTab[i].montantEuros;
             // Totals add the unrounded amounts and are rounded once afterwards, so they can
             // differ by a cent from the sum of the displayed rows.
             if (Main.opTab[i].operationImproductive == true) totalMontantsImproductives += montant;
             if (Main.opTab[i].operationImproductive == false) totalMontantsClients += montant;
             totalMontantsGlobal += montant;
             montant = roundit(montant, 2);
             s = Main.Monetaire.format( montant );
             if (Main.opTab[i].operationImproductive == true)
             {
                jTable1.getModel().setValueAt(new String(s), posI, 2);
                posI++;
             }
             if (Main.opTab[i].operationImproductive == false)
             {
                jTable1.getModel().setValueAt(new String(s), posC, 2);
                posC++;
             }
             i++;
          }
          // After the loop posC points at the client total row and posI at the unproductive total
          // row (3 and 8 in the example), so these hour totals go to those rows.
          s = Main.Monetaire.format( totalHeuresClients );
          jTable1.getModel().setValueAt(new String(s), posC, 1);
          s = Main.Monetaire.format( totalHeuresImproductives );
          jTable1.getModel().setValueAt(new String(s), posI, 1);
          s = Main.Monetaire.format( totalHeuresGlobal );
          jTable1.getModel().setValueAt(new String(s), posTotalGlobal, 1);
          totalMontantsGlobal = roundit(totalMontantsGlobal, 2);
          totalMontantsClients = roundit(totalMontantsClients, 2);
          totalMontantsImproductives = roundit(totalMontantsImproductives, 2);
          s = Main.Monetaire.format( totalMontantsClients );
          jTable1.getModel().setValueAt(new String(s), posTotalClient, 2);
          s = Main.Monetaire.format( totalMontantsImproductives );
          jTable1.getModel().setValueAt(new String(s), posTotalImprod, 2);
          s = Main.Monetaire.format( totalMontantsGlobal );
          jTable1.getModel().setValueAt(new String(s), posTotalGlobal, 2);
          // sans opération improductive, on retire le bloc correspondant
          if (nbImproductives == 0)
          {
             // Rows are removed from the bottom up so earlier indices stay valid. With 3 client
             // and no unproductive operations, rows 6 (unproductive total), 5 (heading), 4 (blank)
             // and 3 (client total) go, leaving the clients followed by TOTAL GLOBAL.
             model.removeRow(posTotalImprod );
             model.removeRow(posTotalClient + 2 );
             model.removeRow(posTotalClient + 1 );
             model.removeRow(posTotalClient );
          }
          // suppression des lignes vides ou à zéro
          boolean flag = false;
          // The inner scan still advances i after a removal, so the row that moved up into
          // position i is not checked in that pass. Passes repeat until one removes nothing.
          while(flag == false)
          {
             i = 0;
             flag = true;
             while(i < jTable1.getModel().getRowCount())
             {
                String cont = (String)jTable1.getModel().getValueAt(i, 1);
                String cont2 = (String)jTable1.getModel().getValueAt(i, 2);
                // A row is dropped when both figure cells are null, or when both read zero with
                // either decimal separator.
                if ((cont == null) && (cont2 == null))
                {
                   model.removeRow(i);
                   flag = false;
                } else if (((cont.compareTo("0.00") == 0) || (cont.compareTo("0,00") == 0)) && ((cont2.compareTo("0.00") == 0) || (cont2.compareTo("0,00") == 0)))
                {
                   model.removeRow(i);
                   flag = false;
                }
                i++;
             }
          }
       }
       else JOptionPane.showMessageDialog(null, "Il faut d'abord s\u00e9lectionner l'ann\u00e9e !");
   }

   /**
    * Hides the three bottom buttons so they are not part of the printed image, runs the print
    * dialog and the job, then shows all three again. A cancelled dialog prints nothing, and print
    * errors are ignored.
    */
   public void jBtnImpression_mouseClicked(MouseEvent e)
  {
       PrinterJob job = PrinterJob.getPrinterJob();
       jBtnImpression.setVisible(false);
       jBtnImprimer.setVisible(false);
       jBtnOK.setVisible(false);
       job.setPrintable((Printable)this);
       if(job.printDialog())
       {
            try
            {
               job.print();
            }
            catch(Exception exception) { }
        }
      jBtnImpression.setVisible(true);
      jBtnOK.setVisible(true);
      jBtnImprimer.setVisible(true);
  }

  /**
   * Prints one page only: index 0 draws the whole frame, and any later index returns NO_SUCH_PAGE.
   * The smaller of the two ratios keeps the proportions; a 468 by 648 imageable area and a 1040 by
   * 700 frame give 0.45 and about 0.93, so 0.45 is used.
   */
  public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException
  {
       if(pageIndex >= 1)
           return Printable.NO_SUCH_PAGE;
       Graphics2D g2D = (Graphics2D)g;
       double scaleX = pf.getImageableWidth() / getWidth();
       double scaleY = pf.getImageableHeight() / getHeight();
       double scale = Math.min(scaleX,scaleY);
       g2D.translate(pf.getImageableX(), pf.getImageableY());
       g2D.scale(scale, scale);
       // This one-argument print is the component's own painting of the frame into the scaled
       // graphics, not a call back into this method.
       print(g2D);
       return Printable.PAGE_EXISTS;
  }

  public void this_mouseClicked(MouseEvent e)
  {

  }

  /**
   * Runs on every activation, not just the first opening, so each return to this window adds a
   * history line with the title. jBtnImprimer_mouseClicked calls Application.ancienLookAndfeel
   * before its preview, and coming back here calls Application.nouveauLookAndfeel again.
   */
  public void this_windowActivated(WindowEvent e)
  {
	     Application.nouveauLookAndfeel();
       String sLigneHistorique = "Ouverture r\u00e9capitulatif : " + getTitle();
	   CadreAffectation.ajouteLigneHistorique(sLigneHistorique);

  }


/**
 * Rounds to Places decimals only when the decimal text of Num has more digits than that. For
 * example, 12.125 with 2 places gives Math.round(1212.5)/100 = 12.13, while 12.5 is returned
 * unchanged. Math.round rounds halves upward, so -2.125 gives -2.12. With Places of zero or less
 * the result is Math.round(Num) as a whole number.
 */
public double roundit(double Num, int Places){
    if (Places>0){
         if ((String.valueOf(Num).length()-String.valueOf(Num).lastIndexOf('.'))>Places+1){
                 double Rounder=Math.pow(10,Places);
                 return Math.round(Num*Rounder)/Rounder;
         }
         else return Num;
    }
    else{
         return Math.round(Num);
    }
}

/**
 * Builds the month detail for the selected co-contractor. Each operation with assignments in the
 * selected month of iAnnee gets a heading row with its name, one row per assignment with date,
 * hours, amount and comment, and a Total row; a Total global row ends the table. The month comes
 * from jListMois2, and with no month selected the index -1 matches no month, so only Total global
 * is shown.
 */
void cotraitantMois(int iAnnee)
  {
    	moisClique = true;
        int i = 0;
        double totalHeuresGlobal = 0;
        double totalMontantsGlobal = 0;
        double totalHeuresClients = 0;
        double totalMontantsClients = 0;
        double totalHeuresImproductives = 0;
        double totalMontantsImproductives = 0;
        int posClient = 0;
        int posTotalClient = 0;
        int posImprod = 0;
        int posTotalImprod = 0;
        int posTotalGlobal = 0;
        double totalHeuresClientsProductives = 0;
        double totalMontantsClientsProductives = 0;
        double totalHeuresClientsImproductives = 0;
        double totalMontantsClientsImproductives = 0;
        double totalHeuresSupClientsProductives = 0;
        double totalHeuresSupClientsImproductives = 0;
        int posClientProductive = 0;
        int posClientImproductive = 0;
        int posTotalClientProductive = 0;
        int posTotalClientImproductive = 0;
        // Same emptying idiom as in the other builders.
        while(i < jTable1.getModel().getRowCount())
        {
           model.removeRow(i);
        }
        i = 0;
        int i2 = 0;
        posClient = i2;
        // This pass and the next add no rows. They clear nbHeures, nbUnitesC and nbUnitesD of
        // every operation in Main.opTab and count positions.
        while(i < Main.opTab[0].nbOperations)
        {
           if (Main.opTab[i].operationImproductive == false)
           {
              String s = Main.opTab[i].nomOperation;
              Main.opTab[i].nbHeures = 0;
              Main.opTab[i].nbUnitesC = 0;
              Main.opTab[i].nbUnitesD = 0;
              i2++;
           }
           i++;
        }
        String s = "TOTAL PARTIEL CLIENTS";
        posTotalClient = i2;
        i2++;
        i2++;
        s = "OPERATIONS IMPRODUCTIVES :";
        i = 0;
        i2++;
        posImprod = i2;
        while(i < Main.opTab[0].nbOperations)
        {
           if (Main.opTab[i].operationImproductive == true)
           {
              s = Main.opTab[i].nomOperation;
              Main.opTab[i].nbHeures = 0;
              Main.opTab[i].nbUnitesC = 0;
              Main.opTab[i].nbUnitesD = 0;
              i2++;
           }
           i++;
        }
        s = "TOTAL PARTIEL IMPRODUCTIVES";
        posTotalImprod = i2;
        int nbImproductives = posTotalImprod - posImprod;
        i2++;
        s = "TOTAL GLOBAL";
        int iNoLigne = 0;
        posTotalGlobal = i2;
        s = "";
        i = 0;
        while(i < Main.opTab[0].nbOperations)
        {
           boolean operationImproductive = Main.opTab[i].operationImproductive;
           i++;
        }
        moisClique = true;
        if (moisClique)
        {
           moisClique = false;
           int moisClick = 0;
           moisClick = jListMois2.getSelectedIndex();
           int numCotraitant = jListCotraitants.getSelectedIndex();
           // The day scan starts on January 1 of the first year in the list; iAnnee, taken from
           // the year label, selects which year's month is listed.
           String nomAnnee = (String) jListAnnees.getModel().getElementAt(0);
           String date = "01/01/" + nomAnnee;
           String tauxHoraire = jLblTauxHoraire.getText();
           int annee = 0;
           DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
           int isdate = 0;
           i = 0;
           while(i < Main.opTab[0].nbOperations)
           {
              Main.opTab[i].nbHeures = 0;
              Main.opTab[i].montantEuros = 0;
              i++;
           }
           int ii = 0;
           double dTotalHeures = 0;
           double dTotalMontants = 0;
           int iNbAffectationsTrouvees = 0;
           // une section par opération : affectations du mois choisi puis total
           while(ii < Main.opTab[0].nbOperations)
           {
              iNbAffectationsTrouvees = 0;
              try
              {
                 annee = Integer.parseInt(nomAnnee);
                 isdate = 1;
              } catch (Exception ex)
              {
                 isdate = 0;
              }
              if (isdate == 1 && (annee < 1980 || annee > 2100)) isdate = 0;
              if (isdate == 1)
              {
                 int numJour = 0;
                 annee = Integer.parseInt(nomAnnee);
                 GregorianCalendar calendrier = new GregorianCalendar(annee, 0, 1);
                 calendrier.setMinimalDaysInFirstWeek(4);
                 int an = calendrier.get(GregorianCalendar.YEAR);
                 i = 0;
                 String nomMois = "";
                 DefaultListModel listModel = new DefaultListModel();
                 while(an < annee + Main.nbAnnees)
                 {
                    int jour = calendrier.get(GregorianCalendar.DAY_OF_MONTH);
                    int mois = calendrier.get(GregorianCalendar.MONTH);
                    int jourAnnee = calendrier.get(GregorianCalendar.DAY_OF_YEAR);
                    jourAnnee = numJour + 1;
                    // Only days of the selected month in the year iAnnee are read.
                    if (moisClick == mois && iAnnee == an)
                    {
                       for(i = 0; i < Main.lectureJourneeAffectation(jourAnnee).affectationJournee[0].nbAf; i++)
                       {
                          int numCotraitant2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numCotraitant;
                          int numOperation2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].numOperation;
                          double heure2 = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].nbHeures;
                          double forfait = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].dForfait;
                          String sCommentaire = Main.lectureJourneeAffectation(jourAnnee).affectationJournee[i].commentaire;
                          double salaireHoraire = Main.tauxHoraire(calendrier, numCotraitant2);
                          double montant = 0;
                          // Within the day, only assignments of the operation being built count.
                          if (ii == numOperation2)
                          {
                             if (heure2 > 0) montant = salaireHoraire * heure2;
                             if (forfait > 0) montant = forfait;
                             // Unless the rate text is "MENSUEL", only the selected
                             // co-contractor's assignments are summed and listed. Row iNoLigne is
                             // the row just added.
                             if (tauxHoraire.compareTo("MENSUEL") != 0 && numOperation2 != -1 && numCotraitant == numCotraitant2)
                             {
                                Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].nbHeures + heure2;
                                Main.opTab[numOperation2].montantEuros = Main.opTab[numOperation2].montantEuros + montant;
                                String sJour = "";
                                // Day and month are zero-padded: day 5 of month index 2 gives
                                // "05/03/" followed by iAnnee.
                                if (jour < 10) sJour = "0";
                                sJour = sJour + String.valueOf(jour);
                                String sMois = "";
                                if (mois + 1 < 10) sMois = "0";
                                sMois = sMois + String.valueOf(mois + 1);
                                String sDate = "";
                                sDate = sJour + "/" + sMois + "/" + String.valueOf(iAnnee);
                                // ligne d'en-tête de l'opération à la première affectation trouvée
                                if (iNbAffectationsTrouvees == 0)
                                {
                                   // The heading row is written just before the first matching
                                   // assignment, so an operation without one leaves no rows. Its
                                   // three other cells are empty strings.
                                   model.addRow(new Object[] {});
                                   String sNomOperation = Main.opTab[ii].nomOperation;
                                   jTable1.getModel().setValueAt(new String(sNomOperation), iNoLigne, 0);
                                   jTable1.getModel().setValueAt(new String(""), iNoLigne, 1);
                                   jTable1.getModel().setValueAt(new String(""), iNoLigne, 2);
                                   jTable1.getModel().setValueAt(new String(""), iNoLigne, 3);
                                   iNoLigne++;
                                }
                                iNbAffectationsTrouvees++;
                                model.addRow(new Object[] {});
                                jTable1.getModel().setValueAt(new String(sDate), iNoLigne, 0);
                                // Hours are the raw double text, e.g. 7.5 gives "7.5", not the
                                // two-decimal format.
                                String sHeures = String.valueOf(heure2);
                                jTable1.getModel().setValueAt(new String(sHeures), iNoLigne, 1);
                                // Line amounts are rounded before they join dTotalMontants, so the
                                // final total sums the displayed amounts. Each operation's Total,
                                // by contrast, rounds its own unrounded sum from opTab.
                                montant = roundit(montant, 2);
                                String sMontant = Main.Monetaire.format( montant );
                                jTable1.getModel().setValueAt(new String(sMontant), iNoLigne, 2);
                                try
                                {
                                   // A null comment makes new String throw NullPointerException,
                                   // which is caught, so the comment cell stays null.
                                   jTable1.getModel().setValueAt(new String(sCommentaire), iNoLigne, 3);
                                } catch (NullPointerException e1)
                                {
                                }
                                dTotalHeures += heure2;
                                dTotalMontants += montant;
                                iNoLigne++;
                             }
                             // With a "MENSUEL" rate, every co-contractor's assignments for the
                             // operation are summed into opTab, and no rows are written.
                             if (tauxHoraire.compareTo("MENSUEL") == 0 && numOperation2 != -1)
                             {
                                Main.opTab[numOperation2].nbHeures = Main.opTab[numOperation2].nbHeures + heure2;
                                Main.opTab[numOperation2].montantEuros = Main.opTab[numOperation2].montantEuros + montant;
                             }
                          }
                       }
                    }
                    calendrier.add(GregorianCalendar.DAY_OF_YEAR, 1);
                    an = calendrier.get(GregorianCalendar.YEAR);
                    numJour++;
                 }
              }
              // After each operation's scan, the totals are recomputed from opTab. Of these, only
              // the hours total reaches the screen, through the overtime label.
              i = 0;
              int posC = posClient;
              int posI = posImprod;
              totalHeuresGlobal = 0; totalHeuresClients = 0; totalHeuresImproductives = 0;
              totalMontantsGlobal = 0; totalMontantsClients = 0; totalMontantsImproductives = 0;
              while(i < Main.opTab[0].nbOperations)
              {
                 s = Decimale.format( Main.opTab[i].nbHeures );
                 if (Main.opTab[i].operationImproductive == true) totalHeuresImproductives += Main.opTab[i].nbHeures;
                 if (Main.opTab[i].operationImproductive == false) totalHeuresClients += Main.opTab[i].nbHeures;
                 totalHeuresGlobal += Main.opTab[i].nbHeures;
                 if (tauxHoraire.compareTo("MENSUEL") != 0)
                 {
                    double montant;
                    try
                    {
                       montant = Double.valueOf(jLblTauxHoraire.getText().trim()).doubleValue();
                    } catch (NumberFormatException ex)
                    {
                       montant = 0;
                    }
                    montant = Main.opTab[i].montantEuros;
                    totalMontantsGlobal += montant;
                    if (Main.opTab[i].operationImproductive == true) totalMontantsImproductives += montant;
                    if (Main.opTab[i].operationImproductive == false) totalMontantsClients += montant;
                    double a = montant;
                    a *= 100;
                    a = (int)(a + 0.5);
                    a /= 100;
                    montant = a;
                    s = Decimale.format( montant );
                 }
                 if (tauxHoraire.compareTo("MENSUEL") == 0)
                 {
                    double montant = Main.opTab[i].montantEuros;
                    totalMontantsGlobal += montant;
                    if (Main.opTab[i].operationImproductive == true) totalMontantsImproductives += montant;
                    if (Main.opTab[i].operationImproductive == false) totalMontantsClients += montant;
                    double a = montant;
                    a *= 100;
                    a = (int)(a + 0.5);
                    a /= 100;
                    montant = a;
                    s = Decimale.format( montant );
                 }
                 i++;
              }
              s = Decimale.format( totalHeuresClients );
              s = Decimale.format( totalHeuresImproductives );
              s = Decimale.format( totalHeuresGlobal );
              String sHeuresSup = s + " heures travaillées";
              // durées mensuelles pour 35 h et 40 h par semaine
              double trentecinqheures = 151.6666667;
              // These are 35 × 52 / 12 and 40 × 52 / 12. For example, 160 hours worked gives 8.33
              // over the 35-hour base and a negative 40-hour figure, so only "8.33 HSup/35" is
              // appended.
              double quaranteheures = 173.3333333;
              double sup35 = totalHeuresGlobal - trentecinqheures;
              double sup40 = totalHeuresGlobal - quaranteheures;
              // Rounds by adding 0.5 and truncating to int: 8.3333 gives 833.83, then 833, then
              // 8.33.
              double a = sup35;
              a *= 100;
              a = (int)(a + 0.5);
              a /= 100;
              sup35 = a;
              if (sup35 > 0) sHeuresSup = sHeuresSup + "  " + String.valueOf(sup35) + " HSup/35";
              a = sup40;
              a *= 100;
              a = (int)(a + 0.5);
              a /= 100;
              sup40 = a;
              if (sup40 > 0) sHeuresSup = sHeuresSup + "  " + String.valueOf(sup40) + " HSup/40";
              // Set on every operation pass; the last pass sees all the accumulated hours, so the
              // final text covers the whole month.
              jLblHeuresSup.setText(sHeuresSup);
              a = totalMontantsGlobal;
              a *= 100;
              a = (int)(a + 0.5);
              a /= 100;
              totalMontantsGlobal = a;
              a = totalMontantsImproductives;
              a *= 100;
              a = (int)(a + 0.5);
              a /= 100;
              totalMontantsImproductives = a;
              a = totalMontantsClients;
              a *= 100;
              a = (int)(a + 0.5);
              a /= 100;
              totalMontantsClients = a;
              s = Decimale.format( totalMontantsClients );
              s = Decimale.format( totalMontantsImproductives );
              s = Decimale.format( totalMontantsGlobal );
              // The Total row is added only after at least one detail row, and it stores the
              // rounded sums back into opTab.
              if (iNbAffectationsTrouvees > 0)
              {
                 model.addRow(new Object[] {});
                 jTable1.getModel().setValueAt(new String("Total"), iNoLigne, 0);
                 Main.opTab[ii].nbHeures = roundit(Main.opTab[ii].nbHeures, 2);
                 String sHeures = String.valueOf(Main.opTab[ii].nbHeures);
                 jTable1.getModel().setValueAt(new String(sHeures), iNoLigne, 1);
                 Main.opTab[ii].montantEuros = roundit(Main.opTab[ii].montantEuros, 2);
                 String sMontant = Main.Monetaire.format( Main.opTab[ii].montantEuros );
                 jTable1.getModel().setValueAt(new String(sMontant), iNoLigne, 2);
                 iNoLigne++;
              }
              ii++;
           }
           // The Total global row is always added, even when no assignment was found, and shows
           // the sums of the listed lines.
           model.addRow(new Object[] {});
           jTable1.getModel().setValueAt(new String("Total global"), iNoLigne, 0);
           dTotalHeures = roundit(dTotalHeures, 2);
           String sHeures = String.valueOf(dTotalHeures);
           jTable1.getModel().setValueAt(new String(sHeures), iNoLigne, 1);
           dTotalMontants = roundit(dTotalMontants, 2);
           String sMontant = Main.Monetaire.format( dTotalMontants );
           jTable1.getModel().setValueAt(new String(sMontant), iNoLigne, 2);
           // suppression des lignes à zéro
           boolean flag = false;
           // Same repeat-until-stable scan as in the annual table; here a row goes only when both
           // its figure cells read zero with either separator.
           while(flag == false)
           {
              i = 0;
              flag = true;
              while(i < jTable1.getModel().getRowCount())
              {
                 String cont = (String)jTable1.getModel().getValueAt(i, 1);
                 String cont2 = (String)jTable1.getModel().getValueAt(i, 2);
                 if (((cont != null) || (cont2 != null)) && ((cont.compareTo("0.00") == 0) || (cont.compareTo("0,00") == 0)) && ((cont2.compareTo("0.00") == 0) || (cont2.compareTo("0,00") == 0)))
                 {
                    model.removeRow(i);
                    flag = false;
                 }
                 i++;
              }
           }
           flag = false;
        }
  }


  /**
   * Requires a year in jLblAnnee, which a click in the year list sets; the label text is parsed
   * and passed as the year to list.
   */
  public void jListMois2_mouseClicked(MouseEvent e)
  {
      String sAnnee = jLblAnnee.getText();
         if (sAnnee.compareTo("") != 0)
         {
         int iAnnee = Integer.parseInt(sAnnee);
            cotraitantMois(iAnnee);
         } else
         JOptionPane.showMessageDialog(null, "Il faut d'abord s\u00e9lectionner l'ann\u00e9e...", "Attention !", JOptionPane.INFORMATION_MESSAGE);

  }

  /**
   * Prepares the print preview. It copies the table and header data into static fields of
   * ImpCadreCotraitantsMoisOperationCommentaires and serializes them to a file under
   * Start.javaHome. It then shows the preview dialog or, when Main.paramGeneraux.impressionMac is
   * set, starts an external program chosen by operating system.
   */
  public void jBtnImprimer_mouseClicked(MouseEvent e)
  {
       
       Application.ancienLookAndfeel();
		
       ImpCadreCotraitantsMoisOperationCommentaires dlg = new ImpCadreCotraitantsMoisOperationCommentaires();

       dlg.setSize(new Dimension(423, 620));
       Dimension dlgSize = dlg.getSize();
       Dimension frmSize = getSize();
       Point loc = getLocation();
       // The centred location is then replaced by setBounds, which gives the preview the whole
       // usable screen area.
       dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);

	   Rectangle usableRect = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();

	   dlg.setBounds(usableRect);
	   int i = 0;

       // -1 when the hidden combo has no selection.
       ImpCadreCotraitantsMoisOperationCommentaires.iNoOperation = jComboBoxOperations.getSelectedIndex();

       // typeRecapitulatif is chosen from what is visible: 1 with the co-contractor list, 2 with
       // only the month list, 3 with neither. Only type 1 also fills cotraitant and salaire, and
       // annee stays empty when no year is selected.
       if (jListCotraitants.isVisible())
       {
           ImpCadreCotraitantsMoisOperationCommentaires.typeRecapitulatif = 1;
           ImpCadreCotraitantsMoisOperationCommentaires.cotraitant = (String)jListCotraitants.getSelectedValue();
           ImpCadreCotraitantsMoisOperationCommentaires.mois = (String)jListMois2.getSelectedValue();
           ImpCadreCotraitantsMoisOperationCommentaires.salaire = jLblTauxHoraire.getText();
           int selection = jListAnnees.getSelectedIndex();
           ImpCadreCotraitantsMoisOperationCommentaires.annee = "";
           if(selection != -1) ImpCadreCotraitantsMoisOperationCommentaires.annee = (String)jListAnnees.getSelectedValue();
       }

       if (jListCotraitants.isVisible() == false  && jListMois2.isVisible())
       {
           ImpCadreCotraitantsMoisOperationCommentaires.typeRecapitulatif = 2;
           ImpCadreCotraitantsMoisOperationCommentaires.mois = (String)jListMois2.getSelectedValue();
           int selection = jListAnnees.getSelectedIndex();
           ImpCadreCotraitantsMoisOperationCommentaires.annee = "";
           if(selection != -1) ImpCadreCotraitantsMoisOperationCommentaires.annee = (String)jListAnnees.getSelectedValue();
       }

       if (jListCotraitants.isVisible() == false  && jListMois2.isVisible() == false)
       {
           ImpCadreCotraitantsMoisOperationCommentaires.typeRecapitulatif = 3;
           int selection = jListAnnees.getSelectedIndex();
           ImpCadreCotraitantsMoisOperationCommentaires.annee = "";
           if(selection != -1) ImpCadreCotraitantsMoisOperationCommentaires.annee = (String)jListAnnees.getSelectedValue();

       }
       i = 0;
       ImpCadreCotraitantsMoisOperationCommentaires.nbLignes = jTable1.getModel().getRowCount();
       int nblignes = 0;
       // 45 lignes par page imprimée
       if (ImpCadreCotraitantsMoisOperationCommentaires.nbLignes > 45) ImpCadreCotraitantsMoisOperationCommentaires.nbLignesFin = 45;
       else ImpCadreCotraitantsMoisOperationCommentaires.nbLignesFin = ImpCadreCotraitantsMoisOperationCommentaires.nbLignes;
       // The first page runs from row 0 to nbLignesFin, which is 45 or the row count if smaller.
       ImpCadreCotraitantsMoisOperationCommentaires.nbLignesDebut = 0;
       nblignes = 0;
       ImpCadreCotraitantsMoisOperationCommentaires.noPage = 1;
       ImpCadreCotraitantsMoisOperationCommentaires.nbPages = 0;
       // Page count is the row count divided by 45, rounded up: 0 rows give 0 pages, 45 give 1, 46
       // give 2, and 100 give 3.
       while (nblignes < ImpCadreCotraitantsMoisOperationCommentaires.nbLignes)
       {
           nblignes += 45;
           ImpCadreCotraitantsMoisOperationCommentaires.nbPages ++;
       }

       // Every cell is copied as a String. The model holds only strings or null, so the casts
       // hold, and contTable must have room for every row.
       while (i < jTable1.getModel().getRowCount())
       {
            String cont = (String)jTable1.getModel().getValueAt(i, 0);
            ImpCadreCotraitantsMoisOperationCommentaires.contTable[i][0] = cont;
            cont = (String)jTable1.getModel().getValueAt(i, 1);
            ImpCadreCotraitantsMoisOperationCommentaires.contTable[i][1] = cont;
            cont = (String)jTable1.getModel().getValueAt(i, 2);
            ImpCadreCotraitantsMoisOperationCommentaires.contTable[i][2] = cont;
           cont = (String)jTable1.getModel().getValueAt(i, 3);
           ImpCadreCotraitantsMoisOperationCommentaires.contTable[i][3] = cont;
          i++;
       }
       int i1;
       try
        {
            // Values are written in a fixed order: type, co-contractor, month, rate, year, row
            // count, table, then "OUI" or "NON" for external printing. The reader of this file
            // must follow that order. An IOException is swallowed, and the preview still opens.
            FileOutputStream f =  new FileOutputStream(Start.javaHome + "impcom");
            ObjectOutputStream o = new ObjectOutputStream(f);
            o.writeObject(String.valueOf(ImpCadreCotraitantsMoisOperationCommentaires.typeRecapitulatif));
            o.writeObject(ImpCadreCotraitantsMoisOperationCommentaires.cotraitant);
            o.writeObject(ImpCadreCotraitantsMoisOperationCommentaires.mois);
            o.writeObject(ImpCadreCotraitantsMoisOperationCommentaires.salaire);
            o.writeObject(ImpCadreCotraitantsMoisOperationCommentaires.annee);
            o.writeObject(String.valueOf(ImpCadreCotraitantsMoisOperationCommentaires.nbLignes));
            o.writeObject(ImpCadreCotraitantsMoisOperationCommentaires.contTable);

            String impExterne = "";
            // The flag mirrors Main.paramGeneraux.impressionMac and is also written to the file as
            // "OUI" or "NON".
            if(Main.paramGeneraux.impressionMac) dlg.impressionExterne = true;
            if(!Main.paramGeneraux.impressionMac) dlg.impressionExterne = false;
            if(dlg.impressionExterne) impExterne = "OUI";
            if(!dlg.impressionExterne) impExterne = "NON";
            o.writeObject(impExterne);
            o.close();
            f.close();
        }  catch (IOException e2) { i1 = 1; }

       dlg.setTitle("Prévisualisation récapitulatif");
	   // The preview dialog is shown only when external printing is off.
	   if(!Main.paramGeneraux.impressionMac)dlg.show();
       
       if(Main.paramGeneraux.impressionMac)
       {
    // The first letter of os.name selects the program: "M" for names such as "Mac OS X", "W" for
    // Windows. Other systems start nothing, and the dialog stays undisplayed. A failing exec shows
    // a message and returns.
    String s = System.getProperty("os.name");
    String pl  = s.substring(0, 1);
    if (pl.compareTo("M")==0) {
    try {
    	dlg.dispose();
        Runtime.getRuntime().exec("open IMPCOMOIS.jar");
    } catch(Exception e9)
       {
        JOptionPane.showMessageDialog(null, "Erreur Mac");
        return;
       }
    }
    if (pl.compareTo("W")==0) {
    try {
    	dlg.dispose();
        Runtime.getRuntime().exec("IMPCOMOISW.exe");
    } catch(Exception e9)
       {
        JOptionPane.showMessageDialog(null, "Erreur PC");
        return;
       }
    }
       }
   }

  /**
   * Copies the selected year into jLblAnnee and the year button's text. Nothing is recomputed
   * until the button or a month is clicked.
   */
  public void jListAnnees_mouseClicked(MouseEvent e)
  {
        int selection = jListAnnees.getSelectedIndex();
    		if(selection != -1)
    		{
       		String sAnnee = (String) jListAnnees.getModel().getElementAt(selection);

       		jLblAnnee.setText(sAnnee);
       		jBtnAnnee.setText("Récap. " + sAnnee);
          }
    }
  /**
   * Key events on the year button are forwarded here and ignored.
   */
  public void jBtnAnnee_keyTyped(KeyEvent e)
  {

  }

  public void jBtnAnnee_keyReleased(KeyEvent e)
  {

  }
}

/**
 * Forwards the table's component-added events to jTable1_componentAdded.
 */
class CadreCotraitantsMoisOperationToutesCommentaires_jTable1_containerAdapter extends java.awt.event.ContainerAdapter
{
    /**
     * Frame that receives the forwarded events, set once by the constructor.
     */
    CadreCotraitantsMoisOperationToutesCommentaires adaptee;

    CadreCotraitantsMoisOperationToutesCommentaires_jTable1_containerAdapter(CadreCotraitantsMoisOperationToutesCommentaires adaptee)
   {
        this.adaptee = adaptee;
    }

    public void componentAdded(ContainerEvent e)
    {
        adaptee.jTable1_componentAdded(e);
    }
}

/**
 * Installed on both jListMois and jList1; forwards their clicks to jListMois_mouseClicked.
 */
class CadreCotraitantsMoisOperationToutesCommentaires_jList1_mouseAdapter extends java.awt.event.MouseAdapter
{
    CadreCotraitantsMoisOperationToutesCommentaires adaptee;

    CadreCotraitantsMoisOperationToutesCommentaires_jList1_mouseAdapter(CadreCotraitantsMoisOperationToutesCommentaires adaptee)
   {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e)
    {
        adaptee.jListMois_mouseClicked(e);
    }
}

/**
 * Installed on jListCotraitants; each click reaches jListCotraitants_mouseClicked.
 */
class CadreCotraitantsMoisOperationToutesCommentaires_jListCotraitants_mouseAdapter extends java.awt.event.MouseAdapter
{
    CadreCotraitantsMoisOperationToutesCommentaires adaptee;

    CadreCotraitantsMoisOperationToutesCommentaires_jListCotraitants_mouseAdapter(CadreCotraitantsMoisOperationToutesCommentaires adaptee)
    {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e)
    {
        adaptee.jListCotraitants_mouseClicked(e);
    }
}

/**
 * Forwards OK-button clicks, which close the frame.
 */
class CadreCotraitantsMoisOperationToutesCommentaires_jBtnOK_mouseAdapter extends java.awt.event.MouseAdapter
{
  CadreCotraitantsMoisOperationToutesCommentaires adaptee;

  CadreCotraitantsMoisOperationToutesCommentaires_jBtnOK_mouseAdapter(CadreCotraitantsMoisOperationToutesCommentaires adaptee)
  {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e)
  {
    adaptee.jBtnOK_mouseClicked(e);
  }
}



/**
 * Forwards clicks of the screen-print button to the Printable path.
 */
class CadreCotraitantsMoisOperationToutesCommentaires_jBtnImpression_mouseAdapter extends java.awt.event.MouseAdapter
{
    CadreCotraitantsMoisOperationToutesCommentaires adaptee;

    CadreCotraitantsMoisOperationToutesCommentaires_jBtnImpression_mouseAdapter(CadreCotraitantsMoisOperationToutesCommentaires adaptee)
   {
        this.adaptee = adaptee;
    }
  public void mouseClicked(MouseEvent e)
  {
     adaptee.jBtnImpression_mouseClicked(e);
  }
}

/**
 * Forwards clicks to the handler that fills and serializes the preview data.
 */
class CadreCotraitantsMoisOperationToutesCommentaires_jBtnImprimer_mouseAdapter extends java.awt.event.MouseAdapter
{
    CadreCotraitantsMoisOperationToutesCommentaires adaptee;

    CadreCotraitantsMoisOperationToutesCommentaires_jBtnImprimer_mouseAdapter(CadreCotraitantsMoisOperationToutesCommentaires adaptee)
   {
        this.adaptee = adaptee;
    }
  public void mouseClicked(MouseEvent e)
  {
     adaptee.jBtnImprimer_mouseClicked(e);
  }
}

/**
 * Forwards year-button clicks to the annual recap builder.
 */
class CadreCotraitantsMoisOperationToutesCommentaires_jBtnAnnee_mouseAdapter extends java.awt.event.MouseAdapter
{
    CadreCotraitantsMoisOperationToutesCommentaires adaptee;

    CadreCotraitantsMoisOperationToutesCommentaires_jBtnAnnee_mouseAdapter(CadreCotraitantsMoisOperationToutesCommentaires adaptee)
    {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e)
    {
        adaptee.jBtnAnnee_mouseClicked(e);
    }
}

/**
 * Forwards typed and released keys of the year button to two empty handlers.
 */
class CadreCotraitantsMoisOperationToutesCommentaires_jBtnAnnee_keyAdapter extends java.awt.event.KeyAdapter
{
    CadreCotraitantsMoisOperationToutesCommentaires adaptee;

    CadreCotraitantsMoisOperationToutesCommentaires_jBtnAnnee_keyAdapter(CadreCotraitantsMoisOperationToutesCommentaires adaptee)
    {
        this.adaptee = adaptee;
    }

    public void keyTyped(KeyEvent e)
    {
        adaptee.jBtnAnnee_keyTyped(e);
    }

    public void keyReleased(KeyEvent e)
    {
        adaptee.jBtnAnnee_keyReleased(e);
    }
}

/**
 * Forwards clicks on the frame itself to an empty handler.
 */
class CadreCotraitantsMoisOperationToutesCommentaires_this_mouseAdapter extends java.awt.event.MouseAdapter
{
    CadreCotraitantsMoisOperationToutesCommentaires adaptee;

    CadreCotraitantsMoisOperationToutesCommentaires_this_mouseAdapter(CadreCotraitantsMoisOperationToutesCommentaires adaptee)
    {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e)
    {
        adaptee.this_mouseClicked(e);
    }
}

/**
 * Makes every activation of the window log a history line through this_windowActivated.
 */
class CadreCotraitantsMoisOperationToutesCommentaires_this_windowAdapter extends java.awt.event.WindowAdapter
{
    CadreCotraitantsMoisOperationToutesCommentaires adaptee;

    CadreCotraitantsMoisOperationToutesCommentaires_this_windowAdapter(CadreCotraitantsMoisOperationToutesCommentaires adaptee)
    {
        this.adaptee = adaptee;
 	}

	public void windowActivated(WindowEvent e)
	{
		adaptee.this_windowActivated(e);
	}
}

/**
 * Month-list clicks start the monthly detail through jListMois2_mouseClicked.
 */
class CadreCotraitantsMoisOperationToutesCommentaires_jListMois2_mouseAdapter extends java.awt.event.MouseAdapter
{
    CadreCotraitantsMoisOperationToutesCommentaires adaptee;

    CadreCotraitantsMoisOperationToutesCommentaires_jListMois2_mouseAdapter(CadreCotraitantsMoisOperationToutesCommentaires adaptee)
    {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e)
    {
        adaptee.jListMois2_mouseClicked(e);
    }
}
/**
 * Year-list clicks copy the selected year into the label and the button.
 */
class CadreCotraitantsMoisOperationToutesCommentaires_jListAnnees_mouseAdapter extends java.awt.event.MouseAdapter
{
    CadreCotraitantsMoisOperationToutesCommentaires adaptee;

    CadreCotraitantsMoisOperationToutesCommentaires_jListAnnees_mouseAdapter(CadreCotraitantsMoisOperationToutesCommentaires adaptee)
    {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e)
    {
        adaptee.jListAnnees_mouseClicked(e);
    }
}
