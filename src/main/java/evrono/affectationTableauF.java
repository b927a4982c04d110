/*
 * Holds three comment strings; the constructor sets all three to empty strings so they start
 * non-null, unlike signatureElectronique inherited from affectationTableauG.
 */
package evrono;

import java.io.Serializable;

// Variable des affectations
public class affectationTableauF extends affectationTableauG implements Serializable
{
    String    commentaire;

    String    commentaire2;
    String    commentaire3;

    public affectationTableauF() {
        commentaire = "";
        commentaire2 = "";
        commentaire3 = "";

    }

}
