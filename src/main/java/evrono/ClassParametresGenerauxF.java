/*
 * Holds eight serializable String labels, a singular and a plural form for each of four names, all
 * starting empty. The class only stores them and has no behavior of its own.
 */
package evrono;

public class ClassParametresGenerauxF extends ClassParametresGenerauxG implements java.io.Serializable {

 String  nomImpressionClient="";
 String  nomImpressionOperation="";
 String  nomImpressionDossier="";
 String  nomImpressionCotraitant="";

 String  nomImpressionClientPluriel="";
 String  nomImpressionOperationPluriel="";
 String  nomImpressionDossierPluriel="";
 String  nomImpressionCotraitantPluriel="";
}
