package evrono;

import java.io.Serializable;

// Variable des dossiers clients
public class dossiersClientsTableauF extends dossiersClientsTableauG implements Serializable
{
    // charges fixes
    public ClassChargeFixe[] chargeFixe = new ClassChargeFixe[50];

    /**
     * Identifier, label and place start empty; totals and summary figures start at zero.
     */
    public String no = "";
    public String designation = "";
    public String lieu = "";
    public double totalChargeFixe = 0;
    public double totalChargeVariable = 0;

    /* les données de synthése */
    public double tempsPasse = 0;       // temps passé
    public double coutIndividuel = 0;// cout individuel
    public double coutTotal = 0;           // cout de revient (coût total)
    public double margeG = 0;                 // marge global
    public double margeD = 0;                 // marge par jour
    public double tauxG = 0;                 // taux de rentabilité global
    public double tauxD = 0;                 // taux de rentabilité par jour

}
