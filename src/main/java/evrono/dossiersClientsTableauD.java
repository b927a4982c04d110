package evrono;

import java.io.Serializable;

// Variable des dossiers clients
public class dossiersClientsTableauD extends dossiersClientsTableauE implements Serializable
{
    /**
     * Gap in euros and the percentage achieved.
     */
    double ecartEuros;
    double pcRealise;
}
