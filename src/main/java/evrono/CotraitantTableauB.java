/*
 * Adds a twenty-slot ClassTauxHoraire array whose slots start null.
 */
package evrono;

public class CotraitantTableauB extends CotraitantTableauC implements java.io.Serializable {

 ClassTauxHoraire tauxHoraire[] = new ClassTauxHoraire[20];

}
