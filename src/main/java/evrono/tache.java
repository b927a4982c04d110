package evrono;

import java.io.Serializable;

// Variable des taches
public class tache extends tacheTableauB implements Serializable {

	// nombre de taches (lu dans la premiere tache du tableau)
	int nbTa;

	String code = "";
	String abreviation = "";
	/**
	 * Unlike the other strings, denomination starts null rather than empty.
	 */
	String denomination;
	String complement = "";

	public tache() {
	}

}
