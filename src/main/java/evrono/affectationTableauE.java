/*
 * Adds nbHeuresSup, zeroed in the constructor after affectationTableauF has set its comments.
 */
package evrono;

import java.io.Serializable;

// Variable des affectations
public class affectationTableauE extends affectationTableauF implements Serializable
{
    double nbHeuresSup;

    public affectationTableauE() {
        nbHeuresSup =   0;
    }
}
