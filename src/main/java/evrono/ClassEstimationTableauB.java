/*
 * Base class that adds a planned-hours value to each estimate row.
 */
package evrono;

import java.io.Serializable;

public class ClassEstimationTableauB implements Serializable {
    double estimationPrevisionnelleHeures;
    
    public ClassEstimationTableauB() {
    }
}
