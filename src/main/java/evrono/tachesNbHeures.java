/*
 * Serializable task-hours record adding no fields of its own.
 */
package evrono;

import java.io.Serializable;

class tachesNbHeures extends tachesNbHeuresTableau implements Serializable{

    public tachesNbHeures() {
    }
}
