/*
 * Holds per-phase hour and amount arrays, both null until assigned.
 */
package evrono;

public class tachesNbHeuresTableauB extends tachesNbHeuresTableauC{

    double nbHeuresPhase2[];
    double montantPhase2[];
    
    public tachesNbHeuresTableauB() {
    }
}
