/*
 * Gives each client folder a fixed table of 100 tachesNbHeures entries, each created with
 * montantPhase and nbHeuresPhase at zero, so the table has no null slots once construction
 * succeeds.
 */
package evrono;

import java.io.Serializable;

// Variable des dossiers clients
class dossiersClientsTableauB extends dossiersClientsTableauC implements Serializable
{
    public tachesNbHeuresTableau[] tachesHeures = new tachesNbHeuresTableau[100];

    //Construire la table
    public dossiersClientsTableauB() {
        try {
            jbInit();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    //Initialiser la table
    private void jbInit() throws Exception {

        tachesNbHeures tacheHeures;
        // The bound matches the array length of 100; if an exception occurs, it is only printed
        // and the remaining slots stay null.
        for( int t=0; t<100; t++ ) {
            tacheHeures = new tachesNbHeures();
            tacheHeures.montantPhase=0;
            tacheHeures.nbHeuresPhase=0;
            tachesHeures[t]= tacheHeures;
        }
    }
}
