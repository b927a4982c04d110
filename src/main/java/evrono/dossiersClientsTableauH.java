package evrono;

import java.io.Serializable;

// Variable des dossiers clients
class dossiersClientsTableauH extends dossiersClientsTableauI implements Serializable
{
    /**
     * A new case file is shown unless this is cleared.
     */
    boolean    afficherDossier=true; //par défaut afficher


    public dossiersClientsTableauH() {
    }

}
