package evrono;

public class CotraitantTableauC extends CotraitantTableauD implements java.io.Serializable {

    /**
     * When true, the cotraitant is hidden from affectation entry and screen lists.
     */
    boolean bCotraitantDesactive = false;    // Si true le cotraitant n'apparait plus lors des
                                             // saisies d'affectation, cotraitants à l'écran ...

}
