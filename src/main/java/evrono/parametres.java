package evrono;

import java.io.Serializable;

 class parametres extends parametresB implements Serializable {


// Année de début du fichier:

     String annee;

    /**
     * Leaves annee null until it is set elsewhere; nothing is initialised here.
     */
    public parametres() {
    }
}
