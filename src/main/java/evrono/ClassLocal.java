/*
 * Serializable local settings: four dfu strings, four opened-file names and a current path, all
 * empty by default, on top of the B and C fields.
 */
package evrono;

import java.io.Serializable;

public class ClassLocal extends ClassLocalB implements Serializable {
    String dfu1="";
    String dfu2="";
    String dfu3="";
    String dfu4="";
    String nomFichierOuvert1="";
    String nomFichierOuvert2="";
    String nomFichierOuvert3="";
    String nomFichierOuvert4="";
    /**
     * Hides ClassLocalB.cheminEnCours: code typed as ClassLocal reads this field, and both fields
     * are serialized.
     */
    String cheminEnCours="";
    
    public ClassLocal() {
    }

}
