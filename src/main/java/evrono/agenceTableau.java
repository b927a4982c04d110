package evrono;

import java.io.Serializable;

// Variable des agences
public class agenceTableau implements Serializable
{
    /**
     * Single field holding the agency data.
     */
    String champ;
}
