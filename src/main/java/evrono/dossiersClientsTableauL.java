package evrono;

import java.io.Serializable;

// Variable des dossiers clients
public class dossiersClientsTableauL implements Serializable
{
    /**
     * Estimated hours for the case file, zero by default.
     */
    double estimationPrevisionnelleHeures;
}
