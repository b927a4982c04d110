/*
 * Boots the desktop application: it works out the operating system from the first letter of
 * os.name, derives the program folder and the per-user data folder into static fields, and copies
 * up to five launch arguments into Application.argumentsDemarrage. On macOS it also creates the
 * data folders, shows a splash image and registers open-file, about and quit handlers with
 * java.awt.Desktop. It then runs a JDBC query against an activation database to set
 * bConnexionReussie, applies the look and feel, and hands the original args to evrono.Application
 * through StartEcran.invokeMain before closing the splash.
 */
package evrono;

import java.awt.Desktop;
import java.awt.Toolkit;
import java.awt.desktop.OpenFilesEvent;
import java.io.File;
import java.security.CodeSource;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JOptionPane;

public class Start {

    /**
     * Text for the About dialog; it is built only on macOS, and the about handler reads it each
     * time the dialog opens.
     */
    static String sMsg = "";
    /**
     * Becomes true only when the activation query returns the expected value in its first row; it
     * stays false on any error.
     */
    static boolean bConnexionReussie=false;
    /**
     * Connection to the activation database, kept in this static field after main finishes.
     */
    static Connection con=null;
    static String sOSName = "";
    /**
     * First letter of os.name, such as M for Mac OS X or W for Windows 10.
     */
    static String systemType = "";
    /**
     * Base folder of the program's resources; the splash image path is appended straight to it, so
     * it must end with a separator.
     */
    static String javaHome = "";
    static String javaRecord = "";
    /**
     * Per-user data folder, ending with a separator once main has run; main briefly stores the
     * user name here while it builds the path.
     */
    static String javaUserPath = "";
    static String javaUser="";
    static boolean bVersionMac=false;
    static int nbOuverturesDialogueChoixTypesPlannings=0;



    /**
     * Separator for built paths: it stays a backslash except in the non-store Mac branch, which
     * sets a slash.
     */
    static String sSeparateurChemin="\\";
    
    /**
     * Chooses between the two Mac folder layouts in main: folders under the user's home when true,
     * /Library plus Documents when false.
     */
    static boolean appleStore = false;

    /**
     * Returns the folder that holds the code source of Application, that is the parent of the jar
     * or class folder; the path comes from a URL, so spaces arrive as %20, which main decodes.
     */
    public static String getApplicationPath() {

        CodeSource codeSource = Application.class.getProtectionDomain().getCodeSource();

        File rootPath = null;
        try {
            rootPath = new File(codeSource.getLocation().getPath());
        } catch (Exception e) {
        }
 
        return rootPath.getParentFile().getPath();
    }

    public static void main(String[] args) {

        String sCheminApplication;
        String sGauche,sDroit;
        int index20=-1;


        String osName = System.getProperty("os.name");

        sOSName = osName;
        // Only this letter picks a branch: M selects macOS, and every other value, Linux included,
        // takes the Windows-style branch below.
        String osInitial = osName.substring(0, 1);
        systemType = osInitial;

        File currentDir = new File(".");// c'est à dire le répertoire courant

        //Récupération du répertoire des données java (Linux ou Windows)
        String previousUserPath = javaUserPath;

        javaUser= System.getProperty("user.name");
        javaUserPath = System.getProperty("user.name");
        sCheminApplication=getApplicationPath();


        // Remplacement des "%20" du chemin par des espaces
        index20=sCheminApplication.indexOf("%20");
        // Replaces each %20 with a space, one at a time, so C:/Mes%20Apps/lib becomes C:/Mes
        // Apps/lib; other percent escapes are left as they are.
        while (index20 > -1) {
            sGauche = sCheminApplication.substring(0, index20);
            sDroit = sCheminApplication.substring(index20 + 3, sCheminApplication.length());
            sCheminApplication = sGauche + " " + sDroit;

            index20=sCheminApplication.indexOf("%20");
        }

        // The slots are blanked first because the copy below stops at the first missing argument,
        // so unused slots must already hold an empty string.
        Application.argumentsDemarrage[0] = "";
        Application.argumentsDemarrage[1] = "";
        Application.argumentsDemarrage[2] = "";
        Application.argumentsDemarrage[3] = "";
        Application.argumentsDemarrage[4] = "";

        // With two arguments, slots 0 and 1 are copied and the exception at args[2] ends the copy,
        // leaving slots 2 to 4 empty; any argument past the fifth is ignored.
        try {
            Application.argumentsDemarrage[0] = args[0];
            Application.argumentsDemarrage[1] = args[1];
            Application.argumentsDemarrage[2] = args[2];
            Application.argumentsDemarrage[3] = args[3];
            Application.argumentsDemarrage[4] = args[4];
        }
        catch (ArrayIndexOutOfBoundsException e) {}


        osInitial.compareTo("L");
        
        if (osInitial.compareTo("M") == 0) {

            bVersionMac=true;

            // Store layout: everything lives under the user's home folder, and mkdirs also creates
            // any missing parent folders.
            if (appleStore==true)
            {
                //*********************************************
                javaHome="/Users/"+javaUser+"/EvronoLib";
                javaUserPath="/Users/"+javaUser+"/Documents/Evrono";
                File dossierEvrono = new File(javaUserPath);
                dossierEvrono.mkdirs();
                dossierEvrono = new File("/Users/"+javaUser+"/EvronoLib/Evrono");
                dossierEvrono.mkdirs();
                dossierEvrono = new File("/Users/"+javaUser+"/EvronoLib/sAnnulations");
                dossierEvrono.mkdirs();
                dossierEvrono = new File("/Users/"+javaUser+"/EvronoLib/sFichierO");
                dossierEvrono.mkdir();
                dossierEvrono = new File("/Users/"+javaUser+"/EvronoLib/sFichierF");
                dossierEvrono.mkdirs();


                // The trailing slash lets callers append a file name directly.
                javaUserPath=javaUserPath+"/";
                //*********************************************
            }
            else
            {
                bVersionMac=true;

                //Dossiers de Evrono sans passer par le store d'Apple.
                //*********************************************
                javaHome="/Library/Evrono/";

                // javaUserPath still holds the user name here, so the result is
                // /Users/name/Documents/Evrono.
                javaUserPath = "/Users/" + javaUserPath + "/" + "Documents/Evrono";

                File dossierEvrono = new File(javaUserPath);
                dossierEvrono.mkdir();

                javaUserPath=javaUserPath+"/";
                sSeparateurChemin="/";

                //*********************************************
            }


            
        } else {

            javaHome="";

            javaUserPath = currentDir.getAbsolutePath();

            // Both folders point at the application directory with a trailing backslash, for
            // example C:\Apps\Prog\ for a jar in that folder.
            javaHome=sCheminApplication+"\\";
            javaUserPath = sCheminApplication+"\\";
            sSeparateurChemin="\\";
        }

        //-------------------------------------
        //Système
        osName = System.getProperty("os.name");
        osInitial = osName.substring(0, 1);
        systemType = osInitial;


        // Affichage de l'écran de démarrage
        if (osInitial.compareTo("W") == 0) {
            // Only W and M get a splash image, each with its own separator; on other systems no
            // splash is shown here.
            StartEcran.Ecran(Toolkit.getDefaultToolkit().getImage(javaHome + "start\\sequora-128.png"));
        }

        if (osInitial.compareTo("M") == 0) {
            StartEcran.Ecran(Toolkit.getDefaultToolkit().getImage(javaHome + "start/evrono-128.png"));
            // Moves Swing menus to the macOS screen menu bar; it has to be set before the
            // application's frames are built, so it comes before invokeMain.
            System.setProperty("apple.laf.useScreenMenuBar", "true");

            Desktop desktop = Desktop.getDesktop();
            if (desktop.isSupported(Desktop.Action.APP_OPEN_FILE)) {

                // When the system asks the app to open documents, only the first file's absolute
                // path is kept, and it replaces launch argument 0.
                desktop.setOpenFileHandler((OpenFilesEvent ae) -> {
                    Application.argumentsDemarrage[0] = ae.getFiles().get(0).getAbsolutePath();
                    for (File file:ae.getFiles()) {
                    }
                });

            }


            desktop = Desktop.getDesktop();
            if (desktop.isSupported(Desktop.Action.APP_OPEN_FILE)) {


                desktop.setOpenFileHandler((OpenFilesEvent ae) -> {
                    Application.argumentsDemarrage[0] = ae.getFiles().get(0).getAbsolutePath();
                    for (File file:ae.getFiles()) {
                    }
                });

            }


            // Message de la boîte "A propos"
            sMsg="A propos de ";
            sMsg+="Séquora";
            sMsg+="\n"+"Logiciel de pointage des heures pour Mac & PC";
            // The version line uses Main.sNumVersionNdf when Main.bNdf is set and Main.numVersion
            // otherwise.
            if (!Main.bNdf)
                sMsg+="\n"+"Version n° "+ Main.numVersion;
            else
                sMsg+="\n"+"Version n° "+ Main.sNumVersionNdf;

            sMsg+="\n\nCopyright © Société Exemple 2004-2026";


            desktop.setAboutHandler((ae) -> {
                JOptionPane
                        .showMessageDialog(null,
                                sMsg);

            });


            // A quit request from the system menu only shows a dialog that points to File, Quit.
            desktop.setQuitHandler((event, response) -> {
                JOptionPane
                        .showMessageDialog(null,
                                "Pour quitter le logiciel,"+"\n"+"utilisez le menu Fichier, Sous-menu Quitter");

            });

        }

        //Connexion au serveur d'activation
        try {
            // The system property evrono.serveurActivation overrides the database URL; without it
            // the built-in address is used.
            String url = System.getProperty("evrono.serveurActivation", "jdbc:mysql://203.0.113.10/app_activation");
            con = DriverManager.getConnection( url, "DB_USER", "DB_PASSWORD");
            Statement st = con.createStatement();
            ResultSet rs=null;
            rs = st.executeQuery("SELECT * FROM test_connexion" );
            boolean bRSExiste = rs.next();
            if( bRSExiste ) {
                String sValeur = rs.getString(1);
                // Activation counts only if the first column of the first row equals this fixed
                // string; with no row the flag stays false, and a null value throws and is caught
                // below.
                if( sValeur.compareTo("72171087") == 0 ) {
                    bConnexionReussie=true;
                }
            }
        } catch( Exception e ) {
            // Any failure, such as a missing driver or an unreachable server, is only printed, and
            // startup continues with bConnexionReussie false.
            e.printStackTrace();
        }

        Application.nouveauLookAndfeel();

        // Passes the original args, not argumentsDemarrage, to evrono.Application.
        StartEcran.invokeMain("evrono.Application", args);

        // The splash is closed only after invokeMain returns.
        StartEcran.EcranDispose();

    }
}
