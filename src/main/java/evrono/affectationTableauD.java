/*
 * Adds dForfait, which its constructor zeroes after the parent constructors have run.
 */
package evrono;

import java.io.Serializable;

// Variable des affectations
public class affectationTableauD extends affectationTableauE implements Serializable
{
    double  dForfait;

    public affectationTableauD() {
        dForfait =   0;
    }
}
