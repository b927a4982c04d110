/*
 * Adds a link to one employee or co-contractor by number and name; bSalarieCotraitantAssocie
 * starts false.
 */
package evrono;

import java.io.Serializable;

public class ClassComptesB extends ClassComptesC implements Serializable {
    String sNoSalarieCotraitant;
    int iNoSalarieCotraitant;
    String sNomSalarieCotraitant;
    boolean bSalarieCotraitantAssocie=false;
    
    public ClassComptesB() {
    }
}
