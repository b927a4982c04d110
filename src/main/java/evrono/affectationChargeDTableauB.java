/*
 * Holds a free charge's label and amount, which start empty and zero.
 */
package evrono;

import java.io.Serializable;

public class affectationChargeDTableauB implements Serializable
{
    String sLibelleChargeLibre="";
    double dMontantChargeLibre=0;

}
