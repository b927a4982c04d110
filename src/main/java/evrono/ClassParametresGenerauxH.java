/*
 * Adds a boolean switch and an int defaulting to 5*60000 = 300000.
 */
package evrono;

public class ClassParametresGenerauxH extends  ClassParametresGenerauxI implements java.io.Serializable {

 boolean bSauvegardeAutomatiqueDesactivee=false;
 int iTimerSauvegardeAutomatique=(5*60000);

}
