package evrono;

import java.awt.BorderLayout;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * Stand-in ecrit pour ce projet : la page d'activation en ligne (url) n'est pas chargee.
 * Aucune connexion n'est ouverte et Application.etapeActivation n'est jamais modifie ici.
 */
public class EditorPaneFrame extends JFrame
{
  JEditorPane jEditorPane1 = new JEditorPane();
  JScrollPane jScrollPane1 = new JScrollPane();

  public EditorPaneFrame(String url) {
    try {
      jbInit();
    }
    catch(Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * The pane is read-only and sits in a scroll pane filling the centre of the content pane's
   * default BorderLayout.
   */
  private void jbInit() throws Exception {
    setTitle("Activation");
    setSize(400, 300);
    jEditorPane1.setEditable(false);
    jScrollPane1.getViewport().add(jEditorPane1);
    this.getContentPane().add(jScrollPane1, BorderLayout.CENTER);
  }
}
