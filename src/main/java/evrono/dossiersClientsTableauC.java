/*
 * Adds seven plain double fields to the folder record chain; they start at zero, and the class has
 * no methods.
 */
package evrono;

import java.io.Serializable;

// Variable des dossiers clients
public class dossiersClientsTableauC extends dossiersClientsTableauD implements Serializable
{
    double estimationPrevisionnelleHT;
    double estimationPrevisionnelleTVA;
    double estimationPrevisionnelleTTC;

    double tva;

    double nbHeures;
    double montant;
}
