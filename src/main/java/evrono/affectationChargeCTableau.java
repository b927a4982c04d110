/*
 * Plain serializable holder with package-private fields and no methods: numeric keys, a unit
 * amount, a type string that starts empty, and three reserve slots each of int, double and String.
 */
package evrono;

import java.io.Serializable;

public class affectationChargeCTableau  implements Serializable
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
