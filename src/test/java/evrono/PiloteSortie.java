package evrono;

/**
 * Lancé dans une JVM à part (Ihm.jvmAPart) par les tests où le programme finit par System.exit :
 * démarre avec le fichier args[0] s'il est donné, clique « tester », tape le mot de passe args[1]
 * s'il est donné, puis écrit chaque message affiché (">message") et y répond.
 */
class PiloteSortie {

  public static void main(String[] args) throws Exception {
    Class.forName(java.awt.event.MouseEvent.class.getName()); // avant toute fenêtre, comme Ihm
    // Only args[0] reaches the program; args[1] is typed later.
    Start.main(args.length > 0 ? new String[] {args[0]} : new String[0]);
    Ihm.clic(Ihm.bouton(Ihm.fenetre(DialogueShareware.class), "Cliquez-ici pour tester"));
    if (args.length > 1) {
      CadreProtectionVerif f = Ihm.fenetre(CadreProtectionVerif.class);
      Ihm.edt(() -> f.jTextMotPasse.setText(args[1]));
      Ihm.clic(f.jBtnValider);
    }
    // This loop never ends by itself. The JVM stops through the program's System.exit, or repond
    // fails after its 20 s wait.
    while (true) {
      System.out.println(">" + Ihm.repond(null));
    }
  }
}
