/*
 * Holds one phase's hours and amount; fields of non-Serializable superclasses are not serialized.
 */
package evrono;

import java.io.Serializable;

class tachesNbHeuresTableau extends tachesNbHeuresTableauB implements Serializable{

    double nbHeuresPhase;
    double montantPhase;

    public tachesNbHeuresTableau() {
    }
}
