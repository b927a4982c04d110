/*
 * Top of a four-class serializable chain (this class, then B, C and D) that holds only fields and
 * no behavior. This level adds seven boolean masking flags, all false through Java field defaults.
 */
package evrono;

 // Personnalisation affichage des composants
 public class ClassPersonnalisationAffichageComposants  extends ClassPersonnalisationAffichageComposantsB implements java.io.Serializable{

  // Affectations
    boolean cadreAffectationMasquageHeureDebut;
    boolean cadreAffectationMasquageHeureFin;
    boolean cadreAffectationMasquageImpression;
    boolean cadreAffectationMasquageHeureCharges;
    boolean cadreAffectationMasquageEstimationTache;
    boolean cadreAffectationMasquageModificationTache;
    boolean cadreAffectationMasquageAbreviationOperation;
 }
