/*
 * Root of the account chain; its one flag defaults to false and is serialized with every subclass.
 */
package evrono;

import java.io.Serializable;

public class ClassComptesE implements Serializable {
    boolean bDesactiveSaisieHebdomadaire=false;
    
    public ClassComptesE() {
    }
}
