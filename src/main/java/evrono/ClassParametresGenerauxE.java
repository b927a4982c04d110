/*
 * Adds one serializable String field to the chain, initialised empty rather than null.
 */
package evrono;

public class ClassParametresGenerauxE extends ClassParametresGenerauxF implements java.io.Serializable {

 String fichierEnCours = "";

}
