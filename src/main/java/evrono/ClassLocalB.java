/*
 * Adds a cheminEnCours string, empty by default, which the field of the same name in ClassLocal
 * hides.
 */
package evrono;

import java.io.Serializable;

public class ClassLocalB extends ClassLocalC implements Serializable {
    String cheminEnCours="";

    public ClassLocalB() {
    }
}
