package evrono;

import java.io.Serializable;

// Variable des affectations
public class affectationTableau extends affectationTableauD implements Serializable
{
    // nombre d'affectations de la journee (lu dans la premiere affectation)
    int nbAf;
    int numCotraitant;
    int numOperation;
    int numDossier;
    int numTache;

    double nbHeures;   // heures travaillees ce jour
    /**
     * The reserve fields are part of the serialized form; with no declared serialVersionUID,
     * changing fields may stop older saved files from deserializing.
     */
    int intReserve1;
    int intReserve2;
    int intReserve3;
    double dblReserve1;
    double dblReserve2;
    double dblReserve3;
    String strReserve1;
    String strReserve2;
    String strReserve3;

    String typeAffectation="";   // types : jours, horaires, différences d'horaires
}
