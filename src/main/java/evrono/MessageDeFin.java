package evrono;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import javax.swing.JProgressBar;

/**
 * Traitements de fin : état suivi par DialogueSauvegardeEnCours et écriture des paramètres du
 * poste, relus par Main.lecture_params().
 */
public class MessageDeFin {

  static boolean traitementFinEncours = false;
  static JProgressBar jProgressBar1 = new JProgressBar();

  static String dateHeure() {
    return Main.dateCourante() + " " + Main.heureCourante();
  }

  /**
   * Ordre : Application.activation, Main.sha, Main.persoMasquageLocal, Main.taTabG, Main.cEmail.
   */
  static void ecriture_params() {
    try {
      // The five objects must stay in this order; Main.lecture_params() reads them back in the
      // same sequence.
      ObjectOutputStream o = new ObjectOutputStream(new FileOutputStream(Main.fichierParametres()));
      o.writeObject(Application.activation);
      o.writeObject(Main.sha);
      o.writeObject(Main.persoMasquageLocal);
      o.writeObject(Main.taTabG);
      o.writeObject(Main.cEmail);
      o.close();
    }
    catch (IOException e) {
      // The error is only printed; a partly written file may remain and nothing is shown to the
      // user.
      e.printStackTrace();
    }
  }
}
