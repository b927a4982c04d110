package evrono;

import java.io.Serializable;

// Variable des affectations
public class affectation extends affectationTableau implements Serializable
{
}
