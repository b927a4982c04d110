/*
 * Root of this serializable chain: one flag, an hour/minute int pair, and a seven-entry boolean
 * array.
 */
package evrono;

public class ClassParametresGenerauxJ  implements java.io.Serializable {

  boolean bEnvoiEmailActiviteAutomatique=false;
  int iHeureEnvoiEmailActiviteAutomatique =0;
  int iMinutesEnvoiEmailActiviteAutomatique=0;
  boolean [] bJourEnvoiEmailActiviteAutomatique=new boolean[7];
}
