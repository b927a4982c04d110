/*
 * Serializable charge record: a name, an int and a string type, a tariff, and an nbCharges count.
 */
package evrono;

import java.io.Serializable;

public class ClassChargeFixe implements Serializable {
    int nbCharges;
    String sNomCharge;
    int iTypeCharge;
    String sTypeCharge;
    double dTarifCharge;
       
    public ClassChargeFixe() {
    }
}
