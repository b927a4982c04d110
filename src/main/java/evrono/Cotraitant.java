/*
 * Serializable cotraitant type; every field comes from CotraitantTableau and its parent.
 */
package evrono;

public class Cotraitant extends CotraitantTableau implements java.io.Serializable {
}
