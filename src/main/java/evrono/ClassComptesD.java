/*
 * Adds a boolean flag and two parallel 500-slot arrays pairing numbers with names; each slot stays
 * null until set.
 */
package evrono;

import java.io.Serializable;

public class ClassComptesD extends ClassComptesE implements Serializable {
    boolean bModeClientUniquement=false;
    Integer[] iNoCotraitantSalarieAutorise=new Integer[500];    
    String[] sNomCotraitantSalarieAutorise=new String[500];
    
    public ClassComptesD() {
    }
}
