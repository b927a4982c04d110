/*
 * Serializable charge record: a name, an int and a string type, a unit tariff, and an nbChargesDi
 * count.
 */
package evrono;

import java.io.Serializable;

public class ClassChargesDiverses implements Serializable {
    int nbChargesDi;
    String sNomCharge;
    int iTypeCharge;
    String sTypeCharge;
    double dTarifUnitaire;
       
    public ClassChargesDiverses() {
    }
}
