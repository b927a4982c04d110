/*
 * Serializable holder with no behaviour: strings for one action and its login and IP data, two
 * boolean flags, and an iNbActions count.
 */
package evrono;

import java.io.Serializable;

public class ClassAction implements Serializable {
    int iNbActions;
    
    int iNoAction;
    String sNomAction;
    String sContenuAction;
    String sHeureAction;
    String sDateAction;
    String sOrdinateur;
    String sUtilisateur;
    String sIdentifiant;
    String sMotDePasse;
    String sIP;
    boolean bClient;
    boolean bServeur;
    
    public ClassAction() {
    }
}
