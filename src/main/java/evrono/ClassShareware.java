/*
 * Serializable record: a Calendar, separate day, month and year ints, a count, a user name and an
 * activation flag that starts false.
 */
package evrono;

import java.util.Calendar;

public class ClassShareware implements java.io.Serializable {

  // Donnée pour le shareware
 Calendar dateDebutTests;
 int  jourDebutTests ;
 int  moisDebutTests ;
 int  anneeDebutTests ;
 int nbUtilisations;
 String utilisateur;
 boolean activation = false;
}
