package evrono;

import java.io.Serializable;

/**
 * Root of the settings chain, holding the summary viewing password.
 */
public class parametresE implements Serializable {

     // Mémorisation du mot de passe pour consulter les récapitulatifs:
 	
	 String motPasseRecapitulatif;


    public parametresE() {
    }
}
