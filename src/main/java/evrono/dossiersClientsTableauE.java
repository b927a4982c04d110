/*
 * Adds a 50-slot ClassEstimationTableau array whose slots start null, since nothing here fills
 * them.
 */
package evrono;

import java.io.Serializable;

// Variable des dossiers clients
public class dossiersClientsTableauE extends dossiersClientsTableauF implements Serializable
{
    public ClassEstimationTableau[] tachesEstimations = new ClassEstimationTableau[50];
}
