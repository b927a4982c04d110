package evrono;

import java.io.Serializable;

// Variable des dossiers clients
public class dossiersClientsTableauI extends dossiersClientsTableauJ implements Serializable
{
    /**
     * Left null until a signature is assigned.
     */
    String signatureElectronique;
}
