package evrono;

import java.io.Serializable;

// Variable des dossiers clients
public class dossiersClientsTableau extends dossiersClientsTableauB implements Serializable
{
    // nombre de dossiers de l'operation (lu dans le premier dossier)
    int nbDo;

    /**
     * These strings start empty, so a new dossier never holds a null name.
     */
    String nomDossier = "";
    String abreviationDossier = "";
    String complementDossier = "";
}
