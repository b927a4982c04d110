/*
 * Serializable general settings: a last-file path, empty by default, and a boolean off by default,
 * on top of the B and C parents.
 */
package evrono;

import java.io.Serializable;

public class ClassParametresGeneraux extends ClassParametresGenerauxB implements Serializable {
    String cheminDernierFichier="";
    boolean ouvertureAffaireAutomatique=false;
    
    public ClassParametresGeneraux() {
    }
}
