package evrono;

public class CotraitantTableau extends CotraitantTableauB implements java.io.Serializable {

     // nombre de cotraitants (static : non enregistre sur disque, voir nbCo)
     static int nbCotraitants;
     // nombre de cotraitants memorise dans le premier cotraitant
     int nbCo;

     /**
      * The text fields start as empty strings rather than null, so a new cotraitant has a value in
      * each of them.
      */
     String nom = "";
     String prenom = "";
     String dateCreation = "";
     String dateNaissance = "";
     String fonction = "";

     double salaireHoraire;   // salaire horaire
     double chargeHoraire;    // charges horaires
}
