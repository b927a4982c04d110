/*
 * Lets the user pick months from a scrollable list and export the choice through static fields.
 * Clicking Exporter copies the selected entries into Main.moisAnneeExport and their count into
 * Main.iNbMoisAnneeExport, then disposes the dialog. jbInit sets no list data, so jListMois shows
 * entries only after the caller supplies them. Clicks on the list go to jListMois_mouseClicked,
 * whose body is empty.
 */
package evrono;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;


public class DialogueChoixMois extends JDialog
{
  JPanel panel1 = new JPanel();
  /**
   * Raw JList. Its entries must be Strings, because the export copies them into a String[].
   */
  JList jListMois = new JList();

  JLabel jLabel1 = new JLabel();
  JScrollPane jScrollPane1 = new JScrollPane();


  public DialogueChoixMois(Frame owner, String title, boolean modal)
  {
    super(owner, title, modal);
    try
    {
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      jbInit();
    }
    catch(Exception exception)
    {
      exception.printStackTrace();
    }
  }

  public DialogueChoixMois()
  {
    this(new Frame(), "DialogueChoixMois", false);
  }


  private void jbInit() throws Exception
  {
    panel1.setLayout(null);
    getContentPane().setLayout(null);
    jListMois.addMouseListener(new DialogueChoixMois_jListMois_mouseAdapter(this));
    jLabel1.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel1.setText("Choix du mois à exporter :");
    jLabel1.setBounds(new Rectangle(13, 9, 150, 19));
    jScrollPane1.setBounds(new Rectangle(31, 32, 119, 298));
    setResizable(false);
    getContentPane().add(panel1, null);
    getContentPane().add(jLabel1);
    getContentPane().add(jScrollPane1);
    jScrollPane1.setViewportView(jListMois);
    // panel1 is a 1×1 panel near the bottom edge; the visible components are added directly to the
    // content pane.
    panel1.setBounds(new Rectangle(0, 352, 1, 1));

    JButton jBtnExporter = new JButton("Exporter");
    jBtnExporter.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        // getSelectedValues() returns an Object[], copy it into a String[]
        Object[] selection = jListMois.getSelectedValues();
        // Arrays.copyOf with String[].class throws ArrayStoreException for any non-String entry.
        // An empty selection yields a zero-length array and a count of 0.
        Main.moisAnneeExport = Arrays.copyOf(selection, selection.length, String[].class);
        Main.iNbMoisAnneeExport = Main.moisAnneeExport.length;
        dispose();
      }
    });
    jBtnExporter.setBounds(31, 342, 119, 23);
    getContentPane().add(jBtnExporter);
  }

  /**
   * Reached through DialogueChoixMois_jListMois_mouseAdapter on every click in the list; the body
   * is empty.
   */
  public void jListMois_mouseClicked(MouseEvent e)
  {
  }
}
