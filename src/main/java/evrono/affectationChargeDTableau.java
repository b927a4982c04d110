/*
 * Serializable data holder with no methods: it repeats the field set of affectationChargeCTableau
 * and inherits a free-text charge label and amount from affectationChargeDTableauB.
 */
package evrono;

import java.io.Serializable;

public class affectationChargeDTableau extends affectationChargeDTableauB implements Serializable
{
    int nbAf;
    int numCotraitant;
    int	numOperation;

    double nbUnites;
    int numCharge;
    int intReserve1;
    int intReserve2;
    int intReserve3;
    double dblReserve1;
    double dblReserve2;
    double dblReserve3;
    String strReserve1;
    String strReserve2;
    String strReserve3;

    int numDossier;

    String typeAffectation="";
}
