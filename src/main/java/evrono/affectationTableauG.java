/*
 * Base of the affectation chain, holding one signatureElectronique string that starts null.
 */
package evrono;

import java.io.Serializable;

// Variable des affectations
public class affectationTableauG implements Serializable
{
    String signatureElectronique;
}
