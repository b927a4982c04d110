/*
 * Adds two boolean flags to the serializable chain, initialised true and false respectively.
 */
package evrono;

public class ClassParametresGenerauxG extends  ClassParametresGenerauxH implements java.io.Serializable {

 boolean bModeAffectationsNormal=true;
 boolean bModeAffectationsSimplifie=false;

}
