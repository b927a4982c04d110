package evrono;

import java.io.Serializable;

/**
 * Settings level holding the software version number, empty by default.
 */
public class parametresC extends parametresE implements Serializable{

     // Numéro de version du logiciel :

     String numVersionEvrono="";

    public parametresC() {
    }
}
