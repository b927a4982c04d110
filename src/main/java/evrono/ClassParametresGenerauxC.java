/*
 * Serializable link in a field-only chain, adding one boolean that starts false.
 */
package evrono;

public class ClassParametresGenerauxC extends ClassParametresGenerauxD implements java.io.Serializable {

 boolean SuppressionSemaineS00 = false;

}
