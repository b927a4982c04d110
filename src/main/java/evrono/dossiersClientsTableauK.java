/*
 * Holds per-folder display settings: three date names and three date values that start empty,
 * three visibility flags that start true, text and background colours both black, and a font that
 * starts null.
 */
package evrono;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;

// Variable des dossiers clients
public class dossiersClientsTableauK extends dossiersClientsTableauL implements Serializable
{

    String sNomDate1="";
    String sNomDate2="";
    String sNomDate3="";

    String sDate1="";
    String sDate2="";
    String sDate3="";

    boolean bAffichageDate1=true;
    boolean bAffichageDate2=true;
    boolean bAffichageDate3=true;

    Color cColorTexte=Color.black;
    Color cColorFond=Color.black;
    Font fPoliceDossier=null;

}
