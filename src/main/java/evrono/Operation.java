package evrono;

import java.io.Serializable;

// Variable des operations
public class Operation extends OperationTableau implements Serializable
{
}
