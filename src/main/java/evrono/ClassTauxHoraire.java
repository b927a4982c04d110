/*
 * Serializable hourly-rate record with no behavior: an application date as text and as Date, base
 * rate and charges, weekly hours, then five numbered overtime tiers.
 */
package evrono;

import java.util.Date;

// Taux horaire
public class ClassTauxHoraire implements java.io.Serializable {

  int noTauxHoraire;
  int nbTauxHoraire;

  String sDateDebutApplication; // Format JJ/MM/AAAA
  /**
   * Held next to the string form; nothing in this class keeps the two in step.
   */
  Date DateDebutApplication;
  double dTauxHoraire; // Taux horaire
  double dChargesHoraire; // Charges horaire

  double dNbHeuresSemaine;
  /**
   * Five identical groups follow, each giving a rate, a start and an end threshold, and a charge
   * for one tier.
   */
  double dTauxHeuresSup1;
  double dHeureDepSup1;
  double dHeureFinSup1;
  double dChargesHorairesSup1;
  double dTauxHeuresSup2;
  double dHeureDepSup2;
  double dHeureFinSup2;
  double dChargesHorairesSup2;
  double dTauxHeuresSup3;
  double dHeureDepSup3;
  double dHeureFinSup3;
  double dChargesHorairesSup3;
  double dTauxHeuresSup4;
  double dHeureDepSup4;
  double dHeureFinSup4;
  double dChargesHorairesSup4;
  double dTauxHeuresSup5;
  double dHeureDepSup5;
  double dHeureFinSup5;
  double dChargesHorairesSup5;
}
