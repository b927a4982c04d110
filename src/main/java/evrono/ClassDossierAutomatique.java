/*
 * Serializable settings, off by default, with an empty fixed part, a variable part starting at "1"
 * and a current number starting at 1.
 */
package evrono;

import java.io.Serializable;

public class ClassDossierAutomatique implements Serializable {
    boolean bDossierAutomatique=false;
    String sPartieFixe="";
    String sPartieVariable="1";
    int iNoDossierActuel=1;

    public ClassDossierAutomatique() {
    }
}
