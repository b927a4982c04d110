/*
 * Runs startup for a Swing desktop program: it picks per-country contact and tax values, builds a
 * product reference from the OS and edition flags, runs a licence activation step, then opens the
 * centred main window. Activation encodes OS and user properties with code() and compares them
 * with copies stored in two places. One is Java Preferences, written by ecritureBaseRegistre and
 * read by lectureBaseRegistre. The other is a serialized object file under Start.javaHome, with
 * the result also checked against an "activation" table over Start.con. The static fields are
 * shared state: main fills the c* fields first, then loads the l* fields, and registreOK and the
 * inline comparisons need both sets filled. Each OS branch (first letter of os.name: L, W or M)
 * then either schedules new Application() on the Swing event thread or exits.
 */
package evrono;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.prefs.Preferences;
import java.util.stream.Stream;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class Application {

    static boolean shareware = true;
    static boolean shareware2 = true;
    static boolean bJtattoo = true;
    static String sRaisonSociale = "";
    static String sVille = "";
    static String sClefActivation = "";
    static String sNom = "";
    static String sTelephone = "";
    static String sIP = "";
    static String sHost = "";
    static String sReferenceLogiciel = "";
    boolean bMajExiste = false;
    boolean bMaintenanceInconnue = false;
    boolean bMaintenanceValide = false;
    boolean bMajSuspendue = false;
    /**
     * Five-slot array set up when the class loads; nothing in this class writes to it.
     */
    static String[] argumentsDemarrage = new String[5];
    static String pays = "France";
    static String sTel = "";
    static String sTel2 = "";
    static String sEmail = "";
    static String sEmail_cm2i = "";
    static String sSiteWeb = "";
    /**
     * Set to -1 until main assigns country rates (20/10 for France, 21/6 for Belgium).
     */
    static double tva1 = -1;
    static double tva2 = -1;
    static int etapeActivation = -1;
    static ClassActivation activation = new ClassActivation();
    static boolean fenetreSherewareAffichee = false;
    static boolean affichageTypePlanning = false;
    static int typePlanning = -1;
    static String computerName = "";
    static boolean client = false;
    static boolean serveur = false;
    static boolean modeServeur = false;
    static boolean fermeServeur = false;
    static boolean afficheServeur = false;

    /**
     * Assigned a random value from 1000 to 9998 each time an Application is constructed.
     */
    static int iServeurID;
    static boolean bServeurID_Deja_supprime = false;
    static boolean viewer = false;
    static String boutiqueShareware = "http://www.editeur.example/bshaseq.php";
    static boolean doublePilote = false;

    static Font policeDefaut = null;
    /**
     * Built when the class loads by asking the local graphics environment for every installed
     * font.
     */
    static Font listOfFonts[] = GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts();

    static String npd = "";

    boolean packFrame = false;

    //variables système
    //java
    static String javaVersion = "";
    static String javaChemin = "";
    static String javaOSarchitecture = "";
    static String javaCheminExtensions = "";
    static String javaUserName = "";
    static String systemType = "";
    //système
    static String osName = "";
    static String osArch = "";
    static String osVersion = "";
    static String userName = "";
    static String userHome = "";
    static String userDir = "";

    /**
     * Encoded forms, made by code(), of the current os.name, os.arch, os.version, user.name,
     * user.home and user.dir; main fills them before any comparison.
     */
    static String cosName = "";
    static String cosArch = "";
    static String cosVersion = "";
    static String cuserName = "";
    static String cuserHome = "";
    static String cuserDir = "";
    /**
     * Values read back from Preferences or from the activation files; each is compared with its c*
     * counterpart to decide whether activation still holds.
     */
    static String losName = "";
    static String losArch = "";
    static String losVersion = "";
    static String luserName = "";
    static String luserHome = "";
    static String luserDir = "";
    static String lNom = "";
    static String lRaisonSociale = "";
    static String lTelephone = "";
    static String lEmail = "";

    /**
     * cSha is compared with lSha, which is loaded from key se7 by lectureBaseRegistreSha.
     */
    static String cSha = "";
    static String lSha = "";
    static String cle = "";

    /**
     * Turns each character into the decimal text of twice its code minus one and joins the pieces
     * without separators. For example "A" (65) gives "129" and "ab" gives "193"+"195" = "193195".
     * An empty input returns an empty string.
     */
    public static String code(String c) {

        String ncode = "";
        int l = c.length();
        for (int i = 0; i < l; i++) {
            int touche = ((int) (c.charAt(i)));
            // The output holds only digits, plus a leading '-' for a char of value 0. That is why
            // the matches() calls in registreOK act as exact comparisons.
            touche = touche * 2 - 1;
            String stouche = String.valueOf(touche);
            ncode += stouche;
        }
        return ncode;
    }

    /**
     * Always returns an empty string as written.
     */
    public static String codeSha() {

        String ncode = "";

        return ncode;
    }

    /**
     * Keys under the "se" Preferences node: se1–se6 hold the six encoded system values and se7
     * holds the SHA value.
     */
    public static final String REALKEY1 = "se1";
    public static final String REALKEY2 = "se2";
    public static final String REALKEY3 = "se3";
    public static final String REALKEY4 = "se4";
    public static final String REALKEY5 = "se5";
    public static final String REALKEY6 = "se6";
    public static final String REALKEY7 = "se7";

    /**
     * Writes the six encoded current values to the user-root Preferences node "se".
     * lectureBaseRegistre reads them back into the l* fields with the same keys.
     */
    public static void ecritureBaseRegistre() {
        Preferences p = Preferences.userRoot();
        p.node("se");
        p.node("se").put(REALKEY1, cosName);
        p.node("se").put(REALKEY2, cosArch);
        p.node("se").put(REALKEY3, cosVersion);
        p.node("se").put(REALKEY4, cuserName);
        p.node("se").put(REALKEY5, cuserHome);
        p.node("se").put(REALKEY6, cuserDir);
    }

    /**
     * Loads the six stored values into the l* fields. It must run after the c* fields are set and
     * before registreOK.
     */
    public static void lectureBaseRegistre() {
        //Récupération
        Preferences p = Preferences.userRoot();//Même répertoire que ci-dessus
        p.node("se");
        // A missing key returns the key name itself, such as "se1". That text contains letters, so
        // it never equals a digit-only encoded value, and registreOK then fails on a fresh
        // machine.
        losName = p.node("se").get(REALKEY1, REALKEY1);
        losArch = p.node("se").get(REALKEY2, REALKEY2);
        losVersion = p.node("se").get(REALKEY3, REALKEY3);
        luserName = p.node("se").get(REALKEY4, REALKEY4);
        luserHome = p.node("se").get(REALKEY5, REALKEY5);
        luserDir = p.node("se").get(REALKEY6, REALKEY6);
    }

    public static void ecritureBaseRegistreSha() {
        Preferences p = Preferences.userRoot();
        p.node("se");
        p.node("se").put(REALKEY7, cSha);
    }

    public static void lectureBaseRegistreSha() {
        //Récupération
        Preferences p = Preferences.userRoot();//Même répertoire que ci-dessus
        p.node("se");
        // When key se7 is absent, the current lSha is passed as the default and so stays
        // unchanged.
        lSha = p.node("se").get(REALKEY7, lSha);
    }

    /**
     * Returns true only when all six loaded values match their encoded counterparts; any one
     * mismatch makes it false. Each l* string is tested with matches() against the c* string.
     */
    public static boolean registreOK() {
        boolean ok = true;
        if (!(losName.matches(cosName))) {
            ok = false;
        }
        if (!(losArch.matches(cosArch))) {
            ok = false;
        }
        if (!(losVersion.matches(cosVersion))) {
            ok = false;
        }
        if (!(luserName.matches(cuserName))) {
            ok = false;
        }
        if (!(luserHome.matches(cuserHome))) {
            ok = false;
        }
        if (!(luserDir.matches(cuserDir))) {
            ok = false;
        }
        return ok;
    }

    /**
     * Compares the stored SHA value with cSha in the same way as registreOK.
     */
    public static boolean registreOKsha() {
        boolean ok = true;
        if (!(lSha.matches(cSha))) {
            ok = false;
        }
        return ok;
    }

    /**
     * False when lSha is null or has length zero, true otherwise.
     */
    public static boolean registreExisteSha() {

        boolean ok = true;
        if (lSha == null) {
            ok = false;
        } else {
            if (lSha.length() < 1) {
                ok = false;
            }
        }
        return ok;
    }

    /**
     * Constructs and shows the main frame; main schedules this on the event thread after
     * activation has finished.
     */
    public Application() {

        iServeurID = 0;

        double iMin = 1000.0;
        double iMax = 9999.0;

        // Math.random() is in [0,1), so the product stays below 8999 and the cast gives 1000 to
        // 9998.
        iServeurID = (int) (iMin + Math.random() * (iMax - iMin));

        Main frame = new Main();

        //Valide les cadres ayant des tailles préférées.

        if (packFrame) {
            // packFrame is false unless changed, so by default the frame keeps its own size and is
            // only validated.
            frame.pack();
        } else {
            frame.validate();
        }
        //Afficher au centre de l'écran
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = frame.getSize();

        // The frame size is clamped to the screen so the centring offsets below cannot go
        // negative.
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        // Centres the frame. With a 1920x1080 screen and a 1000x700 frame, the location is (460,
        // 190).
        frame.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        frame.setVisible(true);
        try {
            // Called after the frame is visible; any exception is printed and the constructor
            // still returns.
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets the system look and feel when bJtattoo is true and silently ignores any failure.
     */
    static void ancienLookAndfeel() {
        if (bJtattoo) {
            try {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            } catch (UnsupportedLookAndFeelException e) {
            } catch (IllegalAccessException e) {
            } catch (InstantiationException e) {
            } catch (ClassNotFoundException e) {
            }
        }
    }

    /**
     * Same as ancienLookAndfeel, but each of the four failure kinds shows a dialog with a distinct
     * "erreur" number.
     */
    static void nouveauLookAndfeel() {
        if (bJtattoo) {
            try {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            } catch (UnsupportedLookAndFeelException ex) {
                JOptionPane.showMessageDialog(null, "erreur 1 " + ex.getMessage() + " " + ex.getLocalizedMessage());
            } catch (IllegalAccessException ex) {
                JOptionPane.showMessageDialog(null, "erreur 2 " + ex.getMessage() + " " + ex.getLocalizedMessage());
            } catch (InstantiationException ex) {
                JOptionPane.showMessageDialog(null, "erreur 3 " + ex.getMessage() + " " + ex.getLocalizedMessage());
            } catch (ClassNotFoundException ex) {
                JOptionPane.showMessageDialog(null, "erreur 4 " + ex.getMessage() + " " + ex.getLocalizedMessage());
            }
        }
    }

    //main
    public static void main(String[] args) {

        // Because pays is assigned here, only the France block below applies in this run.
        pays = "France";

        if (pays.compareTo("France") == 0) {

            tva1 = 20;
            tva2 = 10;
            sTel = "01 00 00 00 01";
            sTel2 = "01 00 00 00 02";
            sEmail_cm2i = "contact@editeur.example";
            sSiteWeb = "http://www.editeur.example/";
        }

        // Runs only if pays holds "Belgique". It leaves sTel2 unset.
        if (pays.compareTo("Belgique") == 0) {

            tva1 = 21;
            tva2 = 6;
            sTel = "02 000 00 01";
            sEmail_cm2i = "contact@editeur-be.example";
            sSiteWeb = "http://www.editeur-be.example/";
        }

        //recherche du nom de la machine
        try {
            // If the host name cannot be resolved, computerName keeps its empty default.
            computerName = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException ex) {
        }

        String s = System.getProperty("os.name");
        // pl is the first letter of os.name. It drives the reference code below and the choice of
        // OS branch later on.
        String pl = s.substring(0, 1);

        //variables système
        //système
        osName = System.getProperty("os.name");
        osArch = System.getProperty("os.arch");
        osVersion = System.getProperty("os.version");
        userName = System.getProperty("user.name");
        userHome = System.getProperty("user.home");
        userDir = System.getProperty("user.dir");

        // Encodes the current properties. Every later activation comparison is made against these
        // c* values.
        cosName = code(osName);
        cosArch = code(osArch);
        cosVersion = code(osVersion);
        cuserName = code(userName);
        cuserHome = code(userHome);
        cuserDir = code(userDir);
        systemType = pl;

        // Eight cases cover W or M crossed with the shareware and Main.bNdf flags, and at most one
        // matches. Any other first letter, such as L, leaves sReferenceLogiciel empty.
        if (systemType.compareTo("W") == 0 && shareware == false && Main.bNdf == false) {
            sReferenceLogiciel = "SEQPC";
        }

        if (systemType.compareTo("M") == 0 && shareware == false && Main.bNdf == false) {
            sReferenceLogiciel = "SEQMAC";
        }
        if (systemType.compareTo("W") == 0 && shareware == true && Main.bNdf == false) {
            sReferenceLogiciel = "SEQSHAPC";
        }
        if (systemType.compareTo("M") == 0 && shareware == true && Main.bNdf == false) {
            sReferenceLogiciel = "SEQSHAMAC";
        }
        if (systemType.compareTo("W") == 0 && shareware == false && Main.bNdf == true) {
            sReferenceLogiciel = "NDFPC";
        }
        if (systemType.compareTo("M") == 0 && shareware == false && Main.bNdf == true) {
            sReferenceLogiciel = "NDFMAC";
        }
        if (systemType.compareTo("W") == 0 && shareware == true && Main.bNdf == true) {
            sReferenceLogiciel = "NDFSHAPC";
        }
        if (systemType.compareTo("M") == 0 && shareware == true && Main.bNdf == true) {
            sReferenceLogiciel = "NDFSHAMAC";
        }

        // Stays true only if the activation path below completes without a database error. The
        // Windows and Mac branches test it to decide whether to show the anti-copy dialog.
        boolean bActivationCorrecte = true;

        // Activation is tried only when Start reports a successful connection and shareware is
        // false. Otherwise bActivationCorrecte becomes false.
        if (Start.bConnexionReussie == true && shareware == false) {

            // Display name handed to the activation dialog; the Ndf name and version replace the
            // default when Main.bNdf is set.
            String sNOM_LOGICIEL2 = Main.nomLogiciel + " - " + Main.numVersion;
            if (Main.bNdf) {
                sNOM_LOGICIEL2 = Main.sNomLogicielNdf + " - " + Main.sNumVersionNdf;
            }

            // The activation file sits in a "start" subfolder of Start.javaHome. The path
            // separator depends on pl, and on other systems it stays at the top level.
            String sNomFichierActivationAuto = "cm2i.jpg";
            if (pl.compareTo("W") == 0) {
                sNomFichierActivationAuto = "start\\" + sNomFichierActivationAuto;
            }
            if (pl.compareTo("M") == 0) {
                sNomFichierActivationAuto = "start/" + sNomFichierActivationAuto;
            }
            File fichierActivationAuto = new File(Start.javaHome + sNomFichierActivationAuto);

            // An existing file is validated against the database; a missing one goes straight to
            // the activation dialog in the else branch.
            if (fichierActivationAuto.exists() == true) {
                //lecture du codage dans le répertoire
                try {
                    // Reads eleven strings in a fixed order that must match the write order used
                    // further down. Any failure, such as a short or corrupt file, is swallowed and
                    // leaves the fields with whatever values they held before.
                    FileInputStream f = new FileInputStream(Start.javaHome + sNomFichierActivationAuto);
                    ObjectInputStream o = new ObjectInputStream(f);
                    losName = (String) o.readObject();
                    losArch = (String) o.readObject();
                    losVersion = (String) o.readObject();
                    luserName = (String) o.readObject();
                    luserHome = (String) o.readObject();
                    lNom = (String) o.readObject();
                    sNom = lNom;
                    lRaisonSociale = (String) o.readObject();
                    sRaisonSociale = lRaisonSociale;
                    lTelephone = (String) o.readObject();
                    sTelephone = lTelephone;
                    lEmail = (String) o.readObject();
                    sEmail = lEmail;
                    sHost = (String) o.readObject();
                    sIP = (String) o.readObject();
                    o.close();
                    f.close();
                } catch (Exception ex) {
                }

                // Set true only when the database holds a row for this email and reference whose
                // sixth column equals the email from the file.
                boolean bAdresseEmailExiste = false;

                try {
                    //Connection à la base de données
                    PreparedStatement st = Start.con.prepareStatement("SELECT * FROM activation where email=? AND  refLogiciel=?");
                    st.setString(1, lEmail);
                    st.setString(2, sReferenceLogiciel);
                    String sValeur=new String();
                    ResultSet rs = st.executeQuery();

                    // With no matching row, sValeur stays empty. The comparison below then fails
                    // unless lEmail is also empty, and the file is deleted.
                    boolean bRSExist = rs.next();
                    
                    if (bRSExist==true){
                    sValeur = rs.getString(6);
                    }
                    //on teste que l'adresse mail existe dans la base des activations
                    String adresseMail = sValeur;                   
                    if (adresseMail.compareTo(lEmail) == 0) {
                        bAdresseEmailExiste = true;
                    } else {
                        if (fichierActivationAuto.exists() == true) {
                            fichierActivationAuto.delete();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    bActivationCorrecte = false;
                }

                // Any difference in the five encoded fields, or an unconfirmed email, forces a new
                // activation. user.dir is not part of this test.
                if (losName.compareTo(cosName) != 0
                        || losArch.compareTo(cosArch) != 0
                        || losVersion.compareTo(cosVersion) != 0
                        || luserName.compareTo(cuserName) != 0
                        || luserHome.compareTo(cuserHome) != 0
                        || bAdresseEmailExiste == false) {

                    // Cleared so that, after the modal dialog closes, a still-empty sNom means
                    // nothing was entered.
                    sNom = "";

                    jDialogActivationAuto dlg = new jDialogActivationAuto();

                    // Static field read by the dialog, assigned after construction and before the
                    // dialog is shown.
                    jDialogActivationAuto.sNOM_LOGICIEL2 = sNOM_LOGICIEL2;

                    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
                    // The dialog takes half the screen width and a third of its height. On
                    // 1920x1080 that is 960x360, placed at (480, 360).
                    int largeur = dim.width / 2;
                    int hauteur = dim.height / 3;
                    dlg.setSize(largeur, hauteur);
                    Dimension dlgSize = dlg.getSize();
                    dlg.setLocation((int) ((dim.getWidth() - dlgSize.width) / 2), (int) (dim.getHeight() - dlgSize.height) / 2);
                    // Modal, so setVisible blocks until the dialog closes and sNom can be checked
                    // straight after.
                    dlg.setModal(true);
                    dlg.setVisible(true);

                    // Empty sNom shows a message and ends the process.
                    if (sNom.length() == 0) {
                        JOptionPane.showMessageDialog(
                                null,
                                "Les valeurs demand\u00e9es pour l'activation n'ont pas \u00e9t\u00e9 saisies. Sortie du logiciel.");
                        System.exit(0);
                    }
                    //enregistrer le codage dans la base SQL
                    String req = "INSERT INTO activation(reflogiciel,nom,raisonsociale,telephone,email,date,IP,host,action,commentaire)VALUES(?,?,?,?,?,?,?,?,'','')";
                    // Date, IP and host are turned to text with String.valueOf, so a null result
                    // becomes the text "null" rather than failing.
                    String dateActivation = String.valueOf(MessageDeFin.dateHeure());
                    String ipActivation = String.valueOf(CadreMaj.getIPAdress());
                    String hostActivation = String.valueOf(CadreMaj.getHostName());

                    // Inserts an activation row with empty action and comment. Only if that
                    // succeeds and no earlier error occurred are the Preferences and the file
                    // rewritten.
                    try {
                        //Connection à la base de données
                        PreparedStatement st = Start.con.prepareStatement(req);
                        st.setString(1, sReferenceLogiciel);
                        st.setString(2, sNom);
                        st.setString(3, sRaisonSociale);
                        st.setString(4, sTelephone);
                        st.setString(5, sEmail);
                        st.setString(6, dateActivation);
                        st.setString(7, ipActivation);
                        st.setString(8, hostActivation);
                        st.executeUpdate();
                        //écritures dans la base de registre et dans le répertoire
                        if (bActivationCorrecte == true) {
                            ecritureBaseRegistre();
                            // The old file is deleted before it is rewritten.
                            if (fichierActivationAuto.exists() == true) {
                                //efface
                                fichierActivationAuto.delete();
                            }
                            try {
                                //écriture répertoire
                                FileOutputStream f = new FileOutputStream(Start.javaHome + sNomFichierActivationAuto);
                                ObjectOutputStream o = new ObjectOutputStream(f);
                                //sortie
                                o.writeObject(cosName);                                   //1
                                o.writeObject(cosArch);                                   //2
                                o.writeObject(cosVersion);                                //3
                                o.writeObject(cuserName);                               //4
                                o.writeObject(cuserHome);                               //5
                                o.writeObject(sNom);                                      //6
                                o.writeObject(sRaisonSociale);                            //7
                                o.writeObject(sTelephone);                                //8
                                o.writeObject(sEmail);                               //9
                                o.writeObject(CadreMaj.getHostName());//10
                                o.writeObject(CadreMaj.getIPAdress());//11
                                o.close();
                                f.close();
                            } catch (IOException e) {
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        bActivationCorrecte = false;
                    }
                }
            } else {

                //le fichier n'existe pas donc on affiche la boite de dialogue pour ajouter les informations du client
                sNom = "";

                // The file is absent, so the same activation flow runs without a database check:
                // dialog, exit on empty name, insert, then store.
                jDialogActivationAuto dlg = new jDialogActivationAuto();

                jDialogActivationAuto.sNOM_LOGICIEL2 = sNOM_LOGICIEL2;

                Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
                int largeur = dim.width / 2;
                int hauteur = dim.height / 3;
                dlg.setSize(largeur, hauteur);
                Dimension dlgSize = dlg.getSize();
                dlg.setLocation((int) ((dim.getWidth() - dlgSize.width) / 2), (int) (dim.getHeight() - dlgSize.height) / 2);
                dlg.setModal(true);
                dlg.setVisible(true);

                if (sNom.length() == 0) {
                    JOptionPane.showMessageDialog(
                            null,
                            "Les valeurs demand\u00e9es pour l'activation n'ont pas \u00e9t\u00e9 saisies. Sortie du logiciel.");
                    System.exit(0);
                }
                //enregistrer le codage dans la base SQL
                String req = "INSERT INTO activation(refLogiciel,nom,raisonsociale,telephone,email,date,IP,host,action,commentaire)VALUES(?,?,?,?,?,?,?,?,'','')";
                String dateActivation = String.valueOf(MessageDeFin.dateHeure());
                String ipActivation = String.valueOf(CadreMaj.getIPAdress());
                String hostActivation = String.valueOf(CadreMaj.getHostName());

                try {
                    //Connection à la base de données
                    PreparedStatement st = Start.con.prepareStatement(req);
                    st.setString(1, sReferenceLogiciel);
                    st.setString(2, sNom);
                    st.setString(3, sRaisonSociale);
                    st.setString(4, sTelephone);
                    st.setString(5, sEmail);
                    st.setString(6, dateActivation);
                    st.setString(7, ipActivation);
                    st.setString(8, hostActivation);
                    st.executeUpdate();
                    //écritures dans la base de registre et dans le répertoire
                    if (bActivationCorrecte == true) {
                        // Preferences and the file are written only after the insert succeeded and
                        // bActivationCorrecte is still true; an insert failure turns the flag
                        // false instead.
                        ecritureBaseRegistre();
                        try {
                            //écriture répertoire
                            FileOutputStream f = new FileOutputStream(Start.javaHome + sNomFichierActivationAuto);
                            ObjectOutputStream o = new ObjectOutputStream(f);
                            //sortie
                            o.writeObject(cosName);                                   //1
                            o.writeObject(cosArch);                                   //2
                            o.writeObject(cosVersion);                                //3
                            o.writeObject(cuserName);                               //4
                            o.writeObject(cuserHome);                               //5
                            o.writeObject(sNom);                                      //6
                            o.writeObject(sRaisonSociale);                            //7
                            o.writeObject(sTelephone);                                //8
                            o.writeObject(sEmail);                               //9
                            o.writeObject(CadreMaj.getHostName());//10
                            o.writeObject(CadreMaj.getIPAdress());//11
                            o.close();
                            f.close();
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    bActivationCorrecte = false;
                }
            }

        } else {
            // No connection, or shareware mode, counts as failed activation for the checks that
            // follow.
            bActivationCorrecte = false;
        }

        // Applies the look and feel before any OS-specific window is created.
        nouveauLookAndfeel();

        // The Linux branch does no activation check. It swaps the splash image, then either
        // launches or exits depending on a SERIE file.
        if (pl.compareTo("L") == 0) {  //linux

            StartEcran.EcranDispose();

            StartEcran.Ecran(Toolkit.getDefaultToolkit().getImage(Start.javaHome + "start\\sequora-256.png"));
            // A SERIE file under Start.javaHome acts as a one-shot stop flag. If present it is
            // deleted and the process exits without opening the main window.
            File fichier = new File(Start.javaHome + "SERIE");
            if (!fichier.exists()) {
                //puis création Application pour le démarrage
                SwingUtilities.invokeLater(new Runnable() {

                    public void run() {
                        // new Application() runs later on the Swing event thread, after main has
                        // returned.
                        new Application();
                    }
                });
            }
            if (fichier.exists()) {
                fichier.delete();
                System.exit(0);
            }
        }

        if (pl.compareTo("W") == 0) {  //win

            // If an unpacked downsoft.exe exists under zip/unzipped, it replaces any downsoft.exe
            // in the user path. If the rename fails, the source is deleted anyway.
            File fz = new File(Start.javaUserPath + "zip\\unzipped\\downsoft.exe");
            if (fz.exists()) {
                File fzo = new File(Start.javaUserPath + "downsoft.exe");
                if (fzo.exists()) {
                    fzo.delete();
                }
                fz.renameTo(fzo);
                if (fz.exists()) {
                    fz.delete();
                }
            }

            // Every entry under the zip tree is registered for deletion when the JVM exits, in
            // reverse path order. The directory itself can be removed at once only if it is
            // already empty, since deleting a non-empty directory fails.
            fz = new File(Start.javaUserPath + "zip");
            if (fz.exists()) {
                try {
                    Stream<Path> files = Files.walk(Paths.get("zip"));
                    // The walk stream holds directory handles, so it is closed after use.
                    files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::deleteOnExit);
                    files.close();

                    fz = new File(Start.javaUserPath + "zip");
                    if (fz.exists()) {
                        fz.delete();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

            // Repeats the same cleanup when the zip folder still exists after the first pass.
            fz = new File(Start.javaUserPath + "zip");
            if (fz.exists()) {
                try {
                    Stream<Path> files = Files.walk(Paths.get("zip"));
                    files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::deleteOnExit);
                    files.close();

                    fz = new File(Start.javaUserPath + "zip");
                    if (fz.exists()) {
                        fz.delete();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

            // Leftover downsoft.bat and downsoft.txt files in the user path are removed before
            // startup continues.
            fz = new File(Start.javaUserPath + "downsoft.bat");
            if (fz.exists()) {
                fz.delete();
            }

            fz = new File(Start.javaUserPath + "downsoft.txt");
            if (fz.exists()) {
                fz.delete();
            }

            //destruction de l'écran de démarrage
            StartEcran.EcranDispose();
            //Affichage de evrono-256.png comme illustration de démarrage jusqu'à l'affichage de la fenêtre principale
            StartEcran.Ecran(Toolkit.getDefaultToolkit().getImage(Start.javaHome + "start\\sequora-256.png"));

            // Loads the stored Preferences values so registreOK can compare them with the c*
            // fields.
            lectureBaseRegistre();

            try {
                // The anti-copy dialog is shown only when all three hold: the stored values
                // differ, shareware is false, and activation failed.
                if (registreOK() == false && shareware == false && bActivationCorrecte == false) {

                    double dAleatoire2 = Math.random();
                    double dAleatoire3 = Math.random();

                    DialogueAntiCopie dlg = new DialogueAntiCopie();
                    dlg.setSize(410, 490);
                    Dimension dlgSize = dlg.getSize();
                    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
                    dlg.setLocation((int) ((dim.getWidth() - dlgSize.width) / 2), (int) (dim.getHeight() - dlgSize.height) / 2);
                    dlg.setModal(true);

                    // Formats the random sum; it is then trimmed and held to exactly eight
                    // characters.
                    DecimalFormat fText = new DecimalFormat("0 0 0 0 0 0 0 0");

                    dlg.jLabelNumSerie.setText("");

                    dlg.jTextFieldCleActivation.setText("");

                    double dAleatoire = Math.random();

                    // The three scaled randoms add up to less than 123456789 + 12345678 + 1234567
                    // = 137037034.
                    dAleatoire = dAleatoire * 123456789.00;
                    dAleatoire2 = dAleatoire2 * 12345678.0;
                    dAleatoire3 = dAleatoire3 * 1234567.0;

                    dAleatoire = dAleatoire + dAleatoire2 + dAleatoire3;

                    String sAleatoire = fText.format(dAleatoire);
                    sAleatoire = sAleatoire.trim();
                    // Pads short results with '5' up to eight characters, so "123456" becomes
                    // "12345655". Longer results are cut to their first eight characters.
                    while (sAleatoire.length() < 8) {
                        sAleatoire = sAleatoire + "5";

                    }
                    if (sAleatoire.length() > 8) {
                        sAleatoire = sAleatoire.substring(0, 8);
                    }

                    dlg.jLabelNumSerie.setText(sAleatoire);
                    dlg.setVisible(true);

                }

                // Same SERIE stop-flag handling as the Linux branch. Here the look and feel is
                // applied again on the event thread before the window is built.
                File fichier = new File(Start.javaHome + "SERIE");
                if (!fichier.exists()) {
                    //puis création Application pour le démarrage
                    SwingUtilities.invokeLater(new Runnable() {

                        public void run() {
                            try {
                                nouveauLookAndfeel();
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            new Application();
                        }
                    });
                }

                if (fichier.exists()) {
                    fichier.delete();
                    System.exit(0);
                }

            } catch (Exception ex) {
                // Any exception in this block shows a missing-files message and ends the process.
                JOptionPane.showMessageDialog(null, "Erreur PC : Certains fichiers sont manquants...");
                System.exit(0);
            }
        }

        if (pl.compareTo("M") == 0) {

            StartEcran.EcranDispose();

            // On Mac the stored values come from two serialized files rather than Preferences. A
            // failed read leaves the l* fields unchanged.
            StartEcran.Ecran(Toolkit.getDefaultToolkit().getImage(Start.javaHome + "start/evrono-256.png"));

            try {
                FileInputStream fichierSeq = new FileInputStream(Start.javaHome + "start/seq37.gif");
                ObjectInputStream fluxSeq = new ObjectInputStream(fichierSeq);
                losName = (String) fluxSeq.readObject();
                losArch = (String) fluxSeq.readObject();
                losVersion = (String) fluxSeq.readObject();
                luserName = (String) fluxSeq.readObject();
                luserHome = (String) fluxSeq.readObject();
                fluxSeq.close();
                fichierSeq.close();
            } catch (Exception ex2) {
            }
            // The "maj" file supplies only the encoded user.dir value.
            try {
                FileInputStream f = new FileInputStream(Start.javaHome + "maj");
                ObjectInputStream o = new ObjectInputStream(f);
                luserDir = (String) o.readObject();
                o.close();
                f.close();
            } catch (Exception ex) {
            }

            String javaHome = System.getProperty("java.home");
            // The java.home value is replaced, so the marker path is always
            // /Library/Preferences/.javas.
            javaHome = "/Library/Preferences";
            String clefJava = javaHome + "/.javas";
            File cJava = new File(clefJava);

            // Unlike the activation check above, this comparison includes user.dir. A mismatch
            // shows the anti-copy dialog only when shareware is false and activation failed.
            if (losName.compareTo(cosName) != 0
                    || losArch.compareTo(cosArch) != 0
                    || losVersion.compareTo(cosVersion) != 0
                    || luserName.compareTo(cuserName) != 0
                    || luserHome.compareTo(cuserHome) != 0
                    || luserDir.compareTo(cuserDir) != 0) {

                if (shareware == false && bActivationCorrecte == false) {
                    double dAleatoire2 = Math.random();
                    double dAleatoire3 = Math.random();

                    DialogueAntiCopie dlg = new DialogueAntiCopie();
                    dlg.setSize(410, 490);
                    Dimension dlgSize = dlg.getSize();
                    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
                    dlg.setLocation((int) ((dim.getWidth() - dlgSize.width) / 2), (int) (dim.getHeight() - dlgSize.height) / 2);
                    dlg.setModal(true);

                    DecimalFormat fText = new DecimalFormat("0 0 0 0 0 0 0 0");

                    dlg.jLabelNumSerie.setText("");

                    dlg.jTextFieldCleActivation.setText("");

                    double dAleatoire = Math.random();

                    dAleatoire = dAleatoire * 123456789.00;
                    dAleatoire2 = dAleatoire2 * 12345678.0;
                    dAleatoire3 = dAleatoire3 * 1234567.0;

                    dAleatoire = dAleatoire + dAleatoire2 + dAleatoire3;

                    // Same eight-character serial derivation as in the Windows branch.
                    String sAleatoire = fText.format(dAleatoire);
                    sAleatoire = sAleatoire.trim();
                    while (sAleatoire.length() < 8) {
                        sAleatoire = sAleatoire + "5";

                    }
                    if (sAleatoire.length() > 8) {
                        sAleatoire = sAleatoire.substring(0, 8);
                    }

                    dlg.jLabelNumSerie.setText(sAleatoire);
                    dlg.setVisible(true);

                }

            }

            // The existence of the .javas marker, with shareware false, only shows a success
            // message; it does not change the launch.
            if (cJava.exists() == true && shareware == false) {
                JOptionPane.showMessageDialog(null, "L'activation du logiciel S\u00e9quora est correcte.");
            }

            boolean ok;
            File ACTIV = new File(Start.javaHome + "activ.app");
            File data = new File(Start.javaHome + "activ.data");
            // Both tests pass whether or not the files exist, and ok is set to false just before
            // it is tested. As a result the Mac branch schedules the main window on every run.
            if (ACTIV.exists() == true || ACTIV.exists() == false) {
                if (data.exists() == true || data.exists() == false) {

                    try {
                        ok = false;

                        if (ok == false) {
                            SwingUtilities.invokeLater(new Runnable() {

                                public void run() {
                                    try {
                                        nouveauLookAndfeel();
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    }
                                    new Application();
                                }
                            });

                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(null, "Erreur Mac");
                        System.exit(0);
                    }
                }
            }
            // The block runs when both activation files exist but contains no statements.
            if (ACTIV.exists() == true && data.exists() == true) {

            }

        }
    }

    //Composant initialisation
    private void jbInit() throws Exception {
    }

}
