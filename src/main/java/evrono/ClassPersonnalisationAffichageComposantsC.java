/*
 * Adds a single String field, initialised empty, between B and D in the chain.
 */
package evrono;

// Personnalisation affichage des composants
 public class ClassPersonnalisationAffichageComposantsC extends ClassPersonnalisationAffichageComposantsD implements java.io.Serializable{

    String sNomIdentifiant = "";

}
