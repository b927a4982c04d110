package evrono;

// Variable des dossiers clients
public class dossiersClients extends dossiersClientsTableau
{
}
