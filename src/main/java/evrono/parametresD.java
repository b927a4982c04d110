/*
 * Holds a year count, zero by default, and is not Serializable.
 */
package evrono;

public class parametresD {

    int nbAnnees;
}
