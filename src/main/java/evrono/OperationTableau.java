package evrono;

import java.io.Serializable;

// Variable des operations
public class OperationTableau implements Serializable
{
    // nombre d'operations (static : non enregistre sur disque, voir nbOp)
    static int nbOperations;
    // nombre d'operations memorise dans la premiere operation
    int nbOp;

    /**
     * Text fields start empty rather than null, so lists and printing can read them directly.
     */
    String nomOperation = "";
    String abreviation = "";
    String maitreOuvrage = "";
    String dateCreation = "";
    /**
     * Unlike the fields above, this one has no default and starts null.
     */
    String signatureElectronique;

    boolean operationImproductive;   // operation improductive
    boolean bAffaireDesactivee;      // operation desactivee

    // totaux des recapitulatifs
    double nbHeures;
    double nbHeuresSup;
    double montantEuros;
    double nbUnitesC;
    double nbUnitesD;
    double montantEurosD;

    // dossiers de l'operation (nombre dans dossiersclientB[0].nbDo)
    dossiersClientsTableau[] dossiersclientB = new dossiersClientsTableau[500];
}
