/*
 * Adds four independent boolean flags, all false by default, extending ClassParametresGenerauxJ.
 */
package evrono;

  public class ClassParametresGenerauxI extends ClassParametresGenerauxJ implements java.io.Serializable {

      boolean bAfficheAbrevOperationRecap=false;
      boolean bAfficheAbrevDossierRecap=false;
      boolean bAfficheAbrevTacheRecap=false;
      boolean bAfficheAbrevSalarieRecap=false;

}
