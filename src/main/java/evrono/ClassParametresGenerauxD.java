/*
 * Serializable chain link adding one String field that starts empty rather than null.
 */
package evrono;

public class ClassParametresGenerauxD extends ClassParametresGenerauxE implements java.io.Serializable {

 String cheminEnCours = "";

}
