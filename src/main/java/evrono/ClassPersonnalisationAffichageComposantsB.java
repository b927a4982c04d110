/*
 * Three boolean flags paired by number with three String names; the flags default to false and the
 * names to empty.
 */
package evrono;

// Personnalisation Affichage des composants
  public class ClassPersonnalisationAffichageComposantsB extends ClassPersonnalisationAffichageComposantsC implements java.io.Serializable{


    boolean bAffichageDate1Dossier;
    boolean bAffichageDate2Dossier;
    boolean bAffichageDate3Dossier;

    String sNomDate1 = "";
    String sNomDate2 = "";
    String sNomDate3 = "";

}
