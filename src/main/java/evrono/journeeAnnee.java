/*
 * Adds to the per-day charge slots a 500-slot array of daily assignments, of which construction
 * fills only slot 0 with a zeroed affectation.
 */
package evrono;

import java.io.Serializable;

public class journeeAnnee extends journeeAnneeB implements Serializable{

     /**
      * Static, so shared by all instances and left out of serialized objects.
      */
     static int numJournee;
// Les affectations d'une journée au travail, absences, ...

     affectationTableau affectationJournee[]=new affectationTableau[500];

    public journeeAnnee() {
        try {
            jbInit();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        for (int i=0;i<1;i++) {
            affectation newAffectation=new affectation();
            newAffectation.nbHeures=0;
            newAffectation.numCotraitant=0;
            newAffectation.numOperation=0;
            newAffectation.nbAf=0;
            affectationJournee[i]=newAffectation;
        }
    }
    
}
