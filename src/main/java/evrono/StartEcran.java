/*
 * Shows an image centred on the screen in a borderless window, removes it on request, and starts
 * another class's main method by reflection; Ecran and EcranDispose share the window through the
 * static field.
 */
package evrono;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.lang.reflect.Method;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

/**
 * Ecran de demarrage et lancement de la classe principale.
 */
public class StartEcran
{
  static JWindow ecran = null;

  public static void Ecran(Image image) {
    ImageIcon icone = new ImageIcon(image);
    ecran = new JWindow();
    ecran.getContentPane().add(new JLabel(icone));
    // Math.max keeps each side at least one pixel, since ImageIcon reports a size of -1 when the
    // image did not load.
    ecran.setSize(Math.max(icone.getIconWidth(), 1), Math.max(icone.getIconHeight(), 1));
    Dimension ecranSize = Toolkit.getDefaultToolkit().getScreenSize();
    ecran.setLocation((ecranSize.width - ecran.getWidth()) / 2, (ecranSize.height - ecran.getHeight()) / 2);
    ecran.setVisible(true);
  }

  public static void EcranDispose() {
    if (ecran != null) {
      ecran.dispose();
      ecran = null;
    }
  }

  public static void invokeMain(String className, String[] args) {
    try {
      Method main = Class.forName(className).getMethod("main", String[].class);
      // The cast to Object passes args as the one String[] argument instead of spreading it as
      // varargs; any failure, including one thrown inside main, is only printed.
      main.invoke(null, (Object) args);
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
}
