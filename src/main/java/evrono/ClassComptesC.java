/*
 * Adds one boolean, false by default, to the serialized account chain.
 */
package evrono;

import java.io.Serializable;

public class ClassComptesC extends ClassComptesD implements Serializable {
    boolean bNafficherQueLaSaisieDesAffectations;
    
    public ClassComptesC() {
    }
}
