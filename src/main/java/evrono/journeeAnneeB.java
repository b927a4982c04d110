/*
 * Holds two 50-slot charge arrays per day; construction puts one zeroed charge in slot 0 of each
 * and leaves the other slots null.
 */
package evrono;

import java.io.Serializable;

public class journeeAnneeB implements Serializable{

     // Charges propres (machines,...):

     affectationChargeDTableau chargesD[]=new affectationChargeDTableau[50];
     affectationChargeCTableau chargesC[]=new affectationChargeCTableau[50];

    public journeeAnneeB() {
       try {
            jbInit();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Private, so the subclass's own jbInit does not override it; both run, this one first,
     * through the constructor chain.
     */
    private void jbInit() throws Exception {
    for (int i=0;i<1;i++) {
            affectationChargeDTableau charge=new affectationChargeDTableau();
            charge.nbAf=0;
            chargesD[i]=charge;
        }
        for (int i=0;i<1;i++) {
                affectationChargeCTableau charge=new affectationChargeCTableau();
                charge.nbAf=0;
                chargesC[i]=charge;
        }
    }
}
