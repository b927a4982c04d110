/*
 * Adds a single boolean flag, false by default, to the folder chain.
 */
package evrono;

import java.io.Serializable;

// Variable des dossiers clients
public class dossiersClientsTableauJ extends dossiersClientsTableauK implements Serializable
{
    boolean bNafficherQueLesTachesDeLestimation;
}
