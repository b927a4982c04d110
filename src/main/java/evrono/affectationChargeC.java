/*
 * Declares no members of its own; all its fields come from affectationChargeCTableau.
 */
package evrono;

import java.io.Serializable;

public class affectationChargeC extends affectationChargeCTableau implements Serializable
{
}
