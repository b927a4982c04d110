package evrono;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Deuxième instance du programme pour ReseauTest (le poste client, dans sa propre JVM) : ouvre le
 * fichier partagé (evrono.fichier), essaie une fonction verrouillée, réserve des heures le jour
 * args[0], puis les supprime et quitte sur les ordres lus sur l'entrée standard.
 */
class ClientReseau {

  public static void main(String[] args) throws Exception {
    BufferedReader ordres = new BufferedReader(new InputStreamReader(System.in));
    Main main = Ihm.demarre();
    System.out.println(">client " + Application.client + " " + Main.nomServeurUtilisateur);

    Ihm.clic(Main.pan1.jBtnPlus);
    System.out.println(">refus " + Ihm.repond("OK"));

    int jour = Integer.parseInt(args[0]);
    Ihm.edt(() -> Main.pan4.ouvreJournee(jour - 1));
    CadreAffectation cadre = Ihm.fenetre(CadreAffectation.class);
    Ihm.edt(() -> {
      cadre.jTextnoCotraitant.setText("1");
      cadre.jTextnoOperation.setText("1");
      cadre.jTextnoDossier.setText("1");
      cadre.jTextnoTache.setText("1");
      cadre.jTextHeures.setText("7");
    });
    Ihm.plusTard(() -> cadre.jBtnPlus.doClick());
    Ihm.attend(() -> cadre.jTableAffectations.getRowCount() > 0);
    System.out.println(">reserve");

    ordres.readLine();
    // choix et clic d'un seul tenant : une activation de la fenêtre entre les deux remplit la table à neuf
    Ihm.plusTard(() -> {
      cadre.jTableAffectations.setRowSelectionInterval(0, 0);
      cadre.jBtnMoins.doClick();
    });
    Ihm.repond(null); // Oui (Yes selon la langue)
    Ihm.repond("OK");
    System.out.println(">supprime");

    ordres.readLine();
    Ihm.edt(() -> main.quitter());
  }
}
