/*
 * Serializable account record at the bottom of the chain ClassComptesE, D, C and B. It adds login,
 * password, email and read/write booleans per area, all false by default, to the inherited fields.
 */
package evrono;

import java.io.Serializable;

public class ClassComptes extends ClassComptesB implements Serializable {
    int nbComptes;
    int noComptes;
    String identifiant;
    String motPasse;
    String email;
    boolean lectureOperationClient;
    boolean ecritureOperationClient;
    boolean lectureTache;
    boolean ecritureTache;
    boolean lectureCotraitantSalarie;
    boolean ecritureCotraitantSalarie;
    boolean lectureAffectations;
    boolean ecritureAffectations;
    boolean lectureRécapitulatifs;
    boolean lectureComptes;
    boolean ecritureComptes;
    
    public ClassComptes() {
    }
}
