/*
 * Serializable window settings: xPos, yPos, the ints l and h, a title, a window number and name,
 * and a count.
 */
package evrono;

import java.io.Serializable;

public class ClassParametresFenetres implements Serializable {
    int xPos;
    int yPos;
    int l;
    int h;
    String titre;
    int iNoFenetre;
    String sNomFenetre;
    int iNbParams;
    
    public ClassParametresFenetres() {
    }
}
