/*
 * Adds one boolean, false by default, between ClassParametresGeneraux and
 * ClassParametresGenerauxC.
 */
package evrono;

import java.io.Serializable;

public class ClassParametresGenerauxB extends ClassParametresGenerauxC implements Serializable {
    boolean impressionMac=false;
    
    public ClassParametresGenerauxB() {
    }
}
