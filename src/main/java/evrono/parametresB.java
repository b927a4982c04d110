/*
 * Adds a password string, null until set, to the serialized settings.
 */
package evrono;

import java.io.Serializable;

 class parametresB extends parametresC implements Serializable {


// Mot de passe:

     String motPasse;

    public parametresB() {
    }
}
