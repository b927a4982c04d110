/*
 * Supplementary-phase hours and amounts as scalars and arrays, zero or null initially.
 */
package evrono;

public class tachesNbHeuresTableauC {
	
	// Pour les phases supplémentaires:
	
	double nbHeuresSupPhase;
	double montantSupPhase;
	    
	double nbHeuresSupPhase2[];
	double montantSupPhase2[];

	public tachesNbHeuresTableauC() {
	}
}
