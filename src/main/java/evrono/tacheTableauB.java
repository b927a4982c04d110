package evrono;

import java.io.Serializable;

/**
 * Task flag, false by default, marking the operation as unproductive.
 */
public class tacheTableauB implements Serializable {
	
	// Indique si l'opération (tâche) est improductive:
	
	boolean tacheImproductive=false;

	public tacheTableauB() {
	}

}
