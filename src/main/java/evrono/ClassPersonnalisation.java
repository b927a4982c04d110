package evrono;

  public class ClassPersonnalisation  implements java.io.Serializable {

      /**
       * inbPersonnalisation is the row number in the table, while inoPersonnalisation numbers the
       * parameter.
       */
      int inbPersonnalisation;     //numéro dans la table
      int inoPersonnalisation;     //numéro du paramètre
      int inoFenetre;              // numéro de paramétrage Fenêtre
      String sNomFenetre;          //nom de la fenêtre

      String sPersonnalisation;    //nom de la personnalisation
      String sNouvelleValeur;
  }
