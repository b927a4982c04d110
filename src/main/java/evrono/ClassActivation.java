/*
 * Serializable holder of an email, an active flag and three contact strings.
 */
package evrono;

import java.io.Serializable;

public class ClassActivation implements Serializable {
    String email;
    boolean active;
    String nom;
    String ville;
    String tel;
    
    public ClassActivation() {
    }
}
