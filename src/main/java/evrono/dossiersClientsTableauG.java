package evrono;

import java.io.Serializable;

// Variable des dossiers clients
public class dossiersClientsTableauG extends dossiersClientsTableauH implements Serializable
{
    /**
     * Contract rate and margin rate, both zero by default.
     */
    public double tauxContractuel = 0;             // taux contractuel
    public double tauxMarge = 0;                   // taux marge

}
