/*
 * Serializable charge record: a name, an int and a string type, a unit tariff, and an nbChargesCo
 * count.
 */
package evrono;

import java.io.Serializable;

public class ClassChargesCotraitants implements Serializable {
    int nbChargesCo;
    String sNomCharge;
    int iTypeCharge;
    String sTypeCharge;
    double dTarifUnitaire;
       
    public ClassChargesCotraitants() {
    }
}
