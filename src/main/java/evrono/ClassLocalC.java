/*
 * Root of the local chain, holding 20 slots of file paths with parallel sizes; iNbFichiers starts
 * at 0.
 */
package evrono;

import java.io.Serializable;

public class ClassLocalC implements Serializable {
    int iNbFichiers=0;
    String[] sCheminFichier=new String[20];
    double[] dTailleFichier=new double[20];    
    
    public ClassLocalC() {
    }
}
