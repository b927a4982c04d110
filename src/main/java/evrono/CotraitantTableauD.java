/*
 * Root of this chain: one String field, null until assigned.
 */
package evrono;

public class CotraitantTableauD implements java.io.Serializable {

     String signatureElectronique;
}
