/*
 * Serializable row of a per-task estimate: planned HT, TVA and TTC amounts, rate, hours, amount,
 * gap and percentage, plus the planned hours inherited from ClassEstimationTableauB.
 */
package evrono;

import java.io.Serializable;

public class ClassEstimationTableau extends ClassEstimationTableauB implements Serializable {
    int nbEstimation;
    
    int noTache;
    String nomTache;
    double estimationPrevisionnelleHT;
    double estimationPrevisionnelleTVA;
    double estimationPrevisionnelleTTC;
    double tva;
    double nbHeures;
    double montant;
    double ecartEuros;
    double pcRealise;
       
    public ClassEstimationTableau() {
    }
}
