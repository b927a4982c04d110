/*
 * Checks that starting the program shows the main window and that the first Main.taTabG entry
 * reports a positive nbTa.
 */
package evrono;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DemarrageTest {

  @Test
  void startOuvreLaFenetrePrincipale() throws Exception {
    Main main = Ihm.demarre();
    assertTrue(main.isShowing());
    assertTrue(Main.taTabG[0].nbTa > 0);
  }
}
