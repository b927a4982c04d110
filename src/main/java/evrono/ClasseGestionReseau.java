/*
 * Two boolean mode flags, true and false, with no code here keeping them exclusive.
 */
package evrono;

public class ClasseGestionReseau implements java.io.Serializable {

boolean versionMonoposte=true;
boolean versionReseau=false;
}
