/*
 * Root of this chain: one boolean flag, false by default, serializable.
 */
package evrono;

public class ClassPersonnalisationAffichageComposantsD implements java.io.Serializable{

    boolean bMettreLesInitialesDansLesAffectations;
}
