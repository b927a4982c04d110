package evrono;

// Variable des agences
public class agence extends agenceTableau
{
}
