/*
 * Shows a fixed-size Swing window for server mode. It lists the connected clients from the files
 * in the clients directory and the pending assignment files from the affectations directory, with
 * a traffic-light icon for the backlog. Two one-second Swing timers drive it. The first refreshes
 * the lists and polls a stop-request directory for this server's ID. The second counts
 * Main.decompteTimer down, calls Main.integrationAffectationsClients every 30 ticks and sends one
 * activity email at 19:00. Every close path first calls nbClients(), which refuses while clients
 * are listed, and window activation decides whether server mode may start, writing or removing a
 * "serveur" marker file through the shared Application and Main state.
 */
package evrono;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.imageio.ImageIO;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

/**
 * Instance field initialisers run before the constructor body, so the timers, icons and lists
 * declared further down already exist when jbInit() wires and starts them.
 */
public class CadreServeur extends JFrame
{
    /**
     * Set once the 19:00 email has gone out, and cleared by the countdown timer at any other
     * minute, so each day gets a single send.
     */
    boolean b19h = false;
    
    /**
     * Once true it stays true, so each refusal branch in this_windowActivated shows its dialog at
     * most once, even though activation events keep coming.
     */
    boolean impossibiliteServeur = false;
    
    /**
     * Static, so events are gathered for the whole run. They are appended one per line to the
     * 19:00 email body and cleared after that.
     */
    static ArrayList<String> evenementsServeurs = new ArrayList<String>();
    
    JCheckBox jCbxServeurObligatoire = null;
    
    /**
     * Pads to at least two digits: 7 gives "07" and 19 stays "19"; a four-digit year passes
     * through whole.
     */
    static DecimalFormat FormatHoraire = new DecimalFormat("00");
    
    /**
     * The countdown timer reads its selected state on every tick to decide whether the 19:00 email
     * is sent.
     */
    JCheckBox jCbxEmailActivite = new JCheckBox("Adresser un email automatique d'activité tous les jours à 19h");

    public CadreServeur()
    {
        // Closing is left to the listener, which disposes only when nbClients() returns 0;
        // otherwise the dialog from nbClients() is shown and the window stays.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        this.addWindowListener(new WindowAdapter()
        {
                public void windowClosing(WindowEvent e)
                {
                    if (nbClients()==0)
                    {
                        Application.modeServeur = false;
                        Application.afficheServeur = false;
                        // Both timers are stopped before dispose; otherwise they would keep
                        // refreshing the lists and calling integrationAffectationsClients after
                        // the window is gone.
                        timer.stop(); timerDecompteTimer.stop();
                        dispose();
                    }
                }
        });
        
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            // A failure inside jbInit is only printed, and the frame is kept with whatever was
            // built up to that point.
            e.printStackTrace();
        }
    }
    
    
    
    JPanel  contentPane;
    
    private void jbInit() throws Exception
    {
        // Absolute layout: every component is placed by setBounds, and one added without bounds
        // has zero size and does not show.
        getContentPane().setLayout( null );
        
        contentPane = (JPanel)(getContentPane());
        contentPane.setLayout(null);

        setJMenuBar(jMenuBar1);

        this.addWindowListener(new CadreServeur_this_windowAdapter(this));
        
        jMenuReseau.setFont(new Font("Times New Roman", Font.PLAIN, 11));
        jMenuReseau.setText("Réseau");
        jMenuItemModeClient.setFont(new Font("Times New Roman", Font.PLAIN, 11));
        jMenuItemModeClient.setText("Mode client");
        jMenuItemModeClient.addActionListener(new CadreServeur_jMenuItemModeClient_actionAdapter(this));
        jMenuFichier.setFont(new Font("Times New Roman", Font.PLAIN, 11));
        jMenuFichier.setText("Fichier");
        jMenuItemQuitter.setFont(new Font("Times New Roman", Font.PLAIN, 11));
        jMenuItemQuitter.setText("Quitter");
        jMenuItemQuitter.addActionListener(new CadreServeur_jMenuItemQuitter_actionAdapter(this));

        jLabel1.setFont(new Font("Times New Roman", Font.PLAIN, 11));
        jLabel1.setText("Clients Séquora connectés");
        jLabel1.setBounds(new Rectangle(4, 0, 184, 16));
        
        jLblServeurID.setFont(new Font("Times New Roman", Font.PLAIN, 11));
        jLblServeurID.setText("");
        
        jLabel2.setFont(new Font("Times New Roman", Font.PLAIN, 11));
        jLabel2.setText("Clients connectés");
        jLabel2.setBounds(new Rectangle(8, 1, 267, 16));
        
        jLabel3.setFont(new Font("Times New Roman", Font.PLAIN, 11));
        jLabel3.setText("Affectations transmises au serveur");
        jLabel3.setBounds(new Rectangle(4, 94, 267, 16));
        
        
        jLabelNbClientsConnectes.setFont(new Font("Times New Roman", Font.PLAIN, 11));
        jLabelNbClientsConnectes.setText("0");
        jLabelNbClientsConnectes.setBounds(new Rectangle(287, 83, 22, 16));

        jScrollPane1.setBounds(new Rectangle(3, 15, 279, 84));
        jScrollPane2.setBounds(new Rectangle(3, 108, 279, 84));

        jLabelDecompteTimer.setFont(new Font("Times New Roman", Font.PLAIN, 11));
        jLabelDecompteTimer.setText("0");
        jLabelDecompteTimer.setBounds(new Rectangle(287, 176, 22, 16));

        // The button only displays the green, orange or red icon that affichageListeClients picks
        // from the number of pending assignments.
        jButton1.setBounds(new Rectangle(281, 108, 19, 44));
        jButton1.setBorder(titledBorder1);

        jMenuClients2.setFont(new Font("Times New Roman", Font.PLAIN, 11));
        jMenuClients2.setText("Clients");
        jMenuItemDeconnexionClientForcee.setFont(new Font("Times New Roman", Font.PLAIN, 11));
        jMenuItemDeconnexionClientForcee.setText("Déconnexion forcée client");
        jMenuItemDeconnexionClientForcee.addActionListener(new CadreServeur_jMenuItemDeconnexionClientForcee_actionAdapter(this));

        jMenuBar1.add(jMenuFichier);
        jMenuBar1.add(jMenuReseau);
        jMenuBar1.add(jMenuClients2);
        jMenuBar1.add(jMenuClients2);
        jMenuReseau.add(jMenuItemModeClient);
        jMenuFichier.add(jMenuItemQuitter);
        contentPane.add(jLabel3);
        contentPane.add(jLabel1);
        contentPane.add(jLabelNbClientsConnectes);
        contentPane.add(jScrollPane1);
        contentPane.add(jScrollPane2);
        contentPane.add(jLabelDecompteTimer);
        contentPane.add(jButton1);
        jScrollPane2.setViewportView(jList2);
        jScrollPane1.setViewportView(jList1);
        jMenuClients2.add(jMenuItemDeconnexionClientForcee);
        
        // Resizing is off because the absolute positions would not follow a new size.
        this.setResizable(false);

        
        try
        {
            // The icon is read from a resource next to this class; an IOException is printed and
            // the default window icon stays.
            URL locSeq = this.getClass().getResource("seq1.png");
            BufferedImage image = ImageIO.read(locSeq);
            setIconImage(image);
        }
        catch(IOException ie)
        {
            ie.printStackTrace();
        }
        // Started here rather than at construction, after the components they update have been
        // added.
        timer.start();
        timerDecompteTimer.start();
        // Green until the first tick counts the pending assignments.
        jButton1.setIcon(imageFeuVert);

        jCbxServeurObligatoire = new JCheckBox("Interdire les connexions clients si serveur éteint");
        jCbxServeurObligatoire.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                // Drops the last four characters of the open file path to get a folder name; for
                // example "/data/planning.abc" gives "/data/planning".
                String nomRepertoire = Main.cheminFichierOuvert.substring(0,Main.cheminFichierOuvert.length()-4);
                String sNomFichier = nomRepertoire+"/"+"serveurObligatoire";
                // The marker holds computerName.userName, the same identity affichageListeClients
                // uses to keep the server's own entry out of the client list.
                String sNomServeur = Application.computerName+"."+Application.userName;

                if (jCbxServeurObligatoire.isSelected())
                {
                    try
                    {
                        // Ecriture du fichier
                        FileOutputStream f = new FileOutputStream(sNomFichier);
                        // Java serialization is used, so the String can only be read back through
                        // an ObjectInputStream.
                        ObjectOutputStream o = new ObjectOutputStream(f);
                        o.writeObject(sNomServeur);
                        o.close();
                        f.close();
                    } catch (IOException e1)
                    {
                        int i = 1;
                    }
                }
                else
                {
                    // Unticking removes the marker; its absence is the "off" state, so nothing is
                    // written.
                    File f = new File(sNomFichier);
                    if (f.exists()) { f.delete(); }
                }
            }
        });
        jCbxServeurObligatoire.setFont(new Font("Times New Roman", Font.PLAIN, 11));
        jCbxServeurObligatoire.setBounds(4, 193, 267, 23);
        getContentPane().add(jCbxServeurObligatoire);
        
        JPanel panel = new JPanel();
        panel.setBackground(Color.GRAY);
        panel.setBounds(287, 155, 10, 10);
        getContentPane().add(panel);
        
        jLblServeurID.setHorizontalAlignment(SwingConstants.RIGHT);
        jLblServeurID.setBounds(211, 1, 71, 14);
        getContentPane().add(jLblServeurID);
        
        
        
        jLblSynchronisation.setFont(new Font("Times New Roman", Font.PLAIN, 11));
        jLblSynchronisation.setBounds(4, 233, 296, 14);
        getContentPane().add(jLblSynchronisation);
        
        
        jCbxEmailActivite.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (jCbxEmailActivite.isSelected())
                {
                    String sSendersEmail = "";
                    
                    try
                    {
                        // If Main.cEmail is still null, the NullPointerException is swallowed and
                        // sSendersEmail stays "", which the length test below treats as not
                        // configured.
                        sSendersEmail = Main.cEmail.sSendersEmail;
                    }
                    catch (NullPointerException npe) {}
                    
                    // A null or empty sender address shows the same dialog and unticks the box.
                    if (sSendersEmail == null)
                    {
                        JOptionPane.showMessageDialog( null, "Pour utiliser cette fonctionnalité, il faut d'abord valider les Paramètres d'emails dans le menu Outils" );
                        jCbxEmailActivite.setSelected(false);
                    }
                    else
                    {
                        if (sSendersEmail.length()==0)
                        {
                            JOptionPane.showMessageDialog( null, "Pour utiliser cette fonctionnalité, il faut d'abord valider les Paramètres d'emails dans le menu Outils" );
                            jCbxEmailActivite.setSelected(false);
                        }
                    }
                    
                    Main.paramGeneraux.bEnvoiEmailActiviteAutomatique = true; 
                }
                else { Main.paramGeneraux.bEnvoiEmailActiviteAutomatique = false;  }
            }
        });
        jCbxEmailActivite.setFont(new Font("Times New Roman", Font.PLAIN, 11));
        jCbxEmailActivite.setBounds(4, 215, 366, 14);

        getContentPane().add(jCbxEmailActivite);
        
        // In shareware mode the clock-synchronisation warning is hidden.
        if (Application.shareware) { jLblSynchronisation.setVisible(false); }
        
        // The first event of the activity log, sent in the next 19:00 email.
        evenementsServeurs.add("Ouverture Client Serveur");

    }
    
    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu jMenuReseau = new JMenu();
    JMenuItem jMenuItemModeClient = new JMenuItem();
    JMenu jMenuFichier = new JMenu();
    JMenuItem jMenuItemQuitter = new JMenuItem();
    
    /**
     * The three light icons are resources next to Main; affichageListeClients swaps them on
     * jButton1.
     */
    ImageIcon imageFeuVert = new ImageIcon( Main.class.getResource("feuVert.gif"));
    ImageIcon imageFeuOrange = new ImageIcon( Main.class.getResource("feuOrange.gif")); 
    ImageIcon imageFeuRouge = new ImageIcon( Main.class.getResource("feuRouge.gif")); 
    
    JLabel jLblServeurID = new JLabel("");
    JLabel jLblSynchronisation = new JLabel("Attention ! L'heure des postes clients doit être synchronisée. ");
    
    /**
     * First timer: on every tick it refreshes both lists and the countdown label, then checks the
     * stop directory for a file named after this server's ID.
     */
    Timer timer = new Timer(1000, new ActionListener()
    {
            // action à faire toutes les secondes...
 
            public void actionPerformed(ActionEvent evt)
            {
                // affichageListeClients installs a new model, which drops the selection, so the
                // row index is saved and put back. It is the position that comes back, not the
                // name, so if the listing order changes the highlight lands on whichever client
                // now sits at that row.
                int noClientSelectionne = jList1.getSelectedIndex();
                affichageListeClients();
                
                jLabelDecompteTimer.setText(String.valueOf(Main.decompteTimer));
                
                // Reselection du client sélectionné avant affichage
                jList1.setSelectedIndex(noClientSelectionne);
 
                // Un fichier portant l'ID du serveur dans le dossier StopServeur demande l'arrêt du serveur
                File repertoire3 = new File( Main.nomRepertoireStopServeur);
                File[] liste_serveursID = repertoire3.listFiles();
                // listFiles gives null when the directory is missing or unreadable; the refresh
                // above has already run, and only the stop check is skipped.
                if (liste_serveursID == null) { return ; }
 
                boolean bServeurIDSupprime = false;
                if (liste_serveursID.length>0)
                {
                    for (int i=0;i<liste_serveursID.length;i++)
                    {
                        String sNomFichier = liste_serveursID[i].getName();
                        // The file name must equal the ID written in decimal; with iServeurID 42,
                        // a file named "42" matches.
                        if (sNomFichier.compareTo(String.valueOf(Application.iServeurID))==0)
                        {
                            File f = new File(Main.nomRepertoireStopServeur+"/"+String.valueOf(Application.iServeurID));
                            // The request file is deleted before quitting so the next tick does
                            // not act on it again. Quitting still goes through nbClients(), so
                            // with clients connected a dialog appears and the server keeps
                            // running.
                            if (f.exists()) { f.delete(); bServeurIDSupprime = true; jMenuItemQuitter_actionPerformed(null); }
                        }
                    }
                }
            }
        }
        );

    /**
     * Second timer: it also refreshes the lists, runs the 30-tick integration cycle and handles
     * the daily email.
     */
    Timer timerDecompteTimer = new Timer(1000, new ActionListener()
    {
        // action à faire toutes les secondes...

        public void actionPerformed(ActionEvent evt)
        {
                int noClientSelectionne = jList1.getSelectedIndex();
                affichageListeClients();
                
                // Counts down once per tick. Going from 1 to 0 resets the count to 30 and
                // integrates the clients' assignments, so integration runs about every 30 seconds.
                // The label then shows 30.
                Main.decompteTimer--;
                if (Main.decompteTimer<=0) { Main.decompteTimer = 30; Main.integrationAffectationsClients(); }
                
                // Reselection du client sélectionné avant affichage
                jList1.setSelectedIndex(noClientSelectionne);
                
                jLabelDecompteTimer.setText(String.valueOf(Main.decompteTimer));
                
                
                
                ////////////////////////////
                // Déclenchement email à 19h
                ////////////////////////////
                
                Date date = new Date();
                
                // Calendar.MONTH is zero-based, hence the +1 below: March is 2 and is shown as
                // "03". The date is built as day/month/year.
                Calendar calendar = GregorianCalendar.getInstance();
                calendar.setTime(date);
                int iHeures = calendar.get(Calendar.HOUR_OF_DAY);
                int iMinutes = calendar.get(Calendar.MINUTE);

                String sDate = FormatHoraire.format(calendar.get(Calendar.DAY_OF_MONTH))+"/"+(FormatHoraire.format(calendar.get(Calendar.MONTH)+1))+"/"+String.valueOf((FormatHoraire.format(calendar.get(Calendar.YEAR))));
                String sHoraire = FormatHoraire.format(iHeures)+":"+FormatHoraire.format(iMinutes);
                
                // The current hour and minute are printed to standard output on every tick.
                System.out.println(sHoraire);
                
                // The tick runs every second, so "19:00" matches about 60 times; b19h keeps the
                // email to one send, and is reset once 19:00 has passed for the next day.
                if (sHoraire.compareTo("19:00")!=0) b19h = false;
                if
                (
                    sHoraire.compareTo("19:00")==0 && b19h == false 
                    && jCbxEmailActivite.isSelected()
                )
                {
                    // Fills the shared email object: a fixed subject in sObjet, and sSujet
                    // starting with the date and followed by one line per logged event.
                    Main.cEmail.sObjet = "Séquora - activité serveur";

                    Main.cEmail.sSujet = sDate;

                    int iNbEvenementsServeur = evenementsServeurs.size();
        
                    if (iNbEvenementsServeur>0)
                    {
                        for (int e=0;e<iNbEvenementsServeur;e++)
                        {
                            String sContenu = evenementsServeurs.get(e).toString();

                            Main.cEmail.sSujet += "\n"+sContenu;
                        }

                        // The log is cleared once copied, so the next day's email holds only newer
                        // events.
                        evenementsServeurs.clear();
                    }

                    // A send error is only printed, and b19h is still set below, so there is no
                    // retry during that minute.
                    try { Main.cEmail.sendEmail(2); } catch (Exception e1) { e1.printStackTrace(); }

                    System.out.println("Envoi email");
                    
                    b19h = true;
                }
        }
    }
    );
    
    /**
     * jList1 holds the connected client names and jList2 holds assignment paths relative to the
     * affectations directory.
     */
    JList jList1 = new JList();
    JList jList2 = new JList();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel jLabelNbClientsConnectes = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JScrollPane jScrollPane2 = new JScrollPane();
    JLabel jLabelDecompteTimer = new JLabel();
    JButton jButton1 = new JButton();
    TitledBorder titledBorder1 = new TitledBorder("");
    JMenu jMenuClients = new JMenu();
    JMenu jMenuClients2 = new JMenu();
    JMenuItem jMenuItemDeconnexionClientForcee = new JMenuItem();
    

    /**
     * Counts the entries of jList1's model, which is the state at the last timer refresh, not a
     * fresh directory read. When the count is above zero it warns with a singular or plural
     * message (2 gives "2 clients sont connectés"). It saves the window geometry whatever the
     * result, and each close path checks for 0.
     */
    public int nbClients()
    {
        // retourne le nbre de clients connectés
        int nbClients = 0;
        
        
        nbClients = jList1.getModel().getSize();

        if (nbClients>0)
        {
            if (nbClients>1)
            {
                JOptionPane.showMessageDialog( null, String.valueOf(nbClients)+ " clients sont connectés, nous ne pouvez pas fermer le serveur Séquora...","Attention !",JOptionPane.INFORMATION_MESSAGE );
            }
            else
            {
                JOptionPane.showMessageDialog( null, String.valueOf(nbClients)+ " client est connecté, nous ne pouvez pas fermer le serveur Séquora...","Attention !",JOptionPane.INFORMATION_MESSAGE );
            }
        }
        
        enregistreParametresFenetreServeur();
        
        return(nbClients);
    }

    /**
     * Copies the frame size and position into Main.parCadreServeur; no file is written here.
     */
    public void enregistreParametresFenetreServeur()
    {
        Main.parCadreServeur.l = (int)this.getSize().getWidth();
        Main.parCadreServeur.h = (int)this.getSize().getHeight();
        Main.parCadreServeur.xPos = (int)this.getLocation().getX();
        Main.parCadreServeur.yPos = (int)this.getLocation().getY();
    }
 
    /**
     * Rebuilds both lists from the file system. Part one lists the client marker files, and part
     * two lists the assignment files and sets the light.
     */
    public void affichageListeClients()
    {
        // Affichage client
        boolean fermetureOk = true;
        int nbClients = 0;
        int nbAffectations = 0;
        
        File repertoire3 = new File( Main.nomRepertoireClients);
        File[] liste_clients = repertoire3.listFiles(); // fichiers des clients connectés

        // Runs only in server mode with a readable clients directory. When skipped, jList1 keeps
        // its previous model and the count label below shows 0.
        if (liste_clients != null && Application.serveur)
        {
            DefaultListModel listModel;

            listModel = new DefaultListModel();

            if (liste_clients.length>0)
            {
                for (int i=0;i<liste_clients.length;i++)
                {
                    String nomFichier = liste_clients[i].getName();

                    // le poste serveur n'est pas listé parmi les clients
                    if (nomFichier.compareTo(Application.computerName+"."+Application.userName)!=0)
                    {
                        listModel.addElement(nomFichier);
                        nbClients++;
                    }
                }
            }

            jList1.setModel(listModel);
        }

        jLabelNbClientsConnectes.setText(String.valueOf(nbClients));

        
        
        
        boolean fichierAffectationsInsere = false;
        
        // The affectations directory holds one folder per client. Each folder has assignment files
        // at its top level plus "modif" and "supp" subfolders, listed as "client/file",
        // "client/modif/file" and "client/supp/file".
        repertoire3 = new File( Main.nomRepertoireAffectations); // dossier affectation
        liste_clients = repertoire3.listFiles();
        
        if (liste_clients != null && Application.serveur)
        {
            DefaultListModel listModel = new DefaultListModel();
            
            if (liste_clients.length>0) // Liste de dossiers
            {
                for (int i=0;i<liste_clients.length;i++) // Rep affectation
                {
                    String nomFichier = liste_clients[i].getName(); // nom dossier client
                    
                    // Création acces au fichier
                    File repertoire4 = new File( Main.nomRepertoireAffectations+"/"+nomFichier);
                    File[] liste_clients2 = repertoire4.listFiles(); // fichiers d'affectation
                    
                    if (liste_clients2!=null)
                    {
                        if (liste_clients2.length>0)
                        {
                            for (int j=0;j<liste_clients2.length;j++)
                            {
                                String nomFichier2 = liste_clients2[j].getName(); // nom fichier
                                String cheminFichier = Main.nomRepertoireAffectations+"/"+nomFichier+"/"+nomFichier2; // affectation

                                // The two subfolder names are skipped here because their contents
                                // are listed by the dedicated passes below.
                                if (nomFichier2.compareTo("modif")==0 || nomFichier2.compareTo("supp")==0)
                                {
                                    continue;
                                }

                                // The names are split at the first '_'. A name without one gives
                                // pos -1, so substring throws and the rest of this refresh is
                                // abandoned.
                                int pos = nomFichier2.indexOf("_");

                                String sNomFichier = nomFichier2.substring(0,pos);
                                String sNomTache = nomFichier2.substring(pos+1,nomFichier2.length());
                                
                                listModel.addElement(nomFichier+"/"+nomFichier2);

                            }
                        }
                    }
                    
                    
                    // Création acces au fichier
                    repertoire4 = new File( Main.nomRepertoireAffectations+"/"+nomFichier+"/"+"modif");
                    // The same listing for the "modif" subfolder; a missing subfolder gives null
                    // and is skipped.
                    liste_clients2 = repertoire4.listFiles(); // fichiers modif
                    
                    if (liste_clients2!=null)
                    {
                        if (liste_clients2.length>0)
                        {
                            for (int j=0;j<liste_clients2.length;j++)
                            {
                                String nomFichier2 = liste_clients2[j].getName(); // nom fichier
                                
                                String cheminFichier = Main.nomRepertoireAffectations+"/"+nomFichier+"/"+"modif"+"/"+nomFichier2; // affectation

                                int pos = nomFichier2.indexOf("_");

                                String sNomFichier = nomFichier2.substring(0,pos);
                                String sNomTache = nomFichier2.substring(pos+1,nomFichier2.length());

                                listModel.addElement(nomFichier+"/"+"modif"+"/"+nomFichier2);
                            }
                        }
                    }
                    
                    
                    // Création acces au fichier
                    repertoire4 = new File( Main.nomRepertoireAffectations+"/"+nomFichier+"/"+"supp");
                    // The same listing for the "supp" subfolder.
                    liste_clients2 = repertoire4.listFiles(); // fichiers supp
                    
                    if (liste_clients2!=null)
                    {
                        if (liste_clients2.length>0)
                        {
                            for (int j=0;j<liste_clients2.length;j++)
                            {
                                String nomFichier2 = liste_clients2[j].getName(); // nom fichier

                                String cheminFichier = Main.nomRepertoireAffectations+"/"+nomFichier+"/"+"supp"+"/"+nomFichier2; // affectation

                                int pos = nomFichier2.indexOf("_");

                                String sNomFichier = nomFichier2.substring(0,pos);
                                String sNomTache = nomFichier2.substring(pos+1,nomFichier2.length());

                                listModel.addElement(nomFichier+"/"+"supp"+"/"+nomFichier2);
                            }
                        }
                    }

                }
            }

            jList2.setModel(listModel);
            // Light selection: 0 entries gives green, 1 gives orange, and more than 1 gives red.
            // The red test comes last, so 1 entry while Main.ouvertureFichierThreadEnCours is true
            // ends on red.
            nbAffectations = jList2.getModel().getSize();

            if (nbAffectations == 0)
            {
                jButton1.setIcon(imageFeuVert);
            }
            if (nbAffectations == 1)
            {
                jButton1.setIcon(imageFeuOrange);
            }
            if (nbAffectations>1 || Main.ouvertureFichierThreadEnCours)
            {
                jButton1.setIcon(imageFeuRouge);
            }
        }
    }    
    
    // Fermeture en mode client
    public void jMenuItemModeClient_actionPerformed(ActionEvent e)
    {
        // Switching back to client mode is allowed only when no client is listed. It then removes
        // the "serveur" marker that this_windowActivated writes, stops both timers and closes the
        // window.
        if (nbClients()==0)
        {
        Application.modeServeur = false;
        
        // Start.javaHome is joined to "serveur" with no separator added, the same path used when
        // the marker is written.
        File serveur = new File(Start.javaHome+"serveur");
        if (serveur.exists()) { serveur.delete(); }
        
        Application.afficheServeur = false;
        timer.stop(); timerDecompteTimer.stop();
        dispose();
        }
    }
    
    // Fermeture
    public void jMenuItemQuitter_actionPerformed(ActionEvent e)
    {
        // Quitting also needs zero clients. It sets Application.fermeServeur rather than leaving
        // modeServeur, and stops both timers before dispose.
        if (nbClients()==0)
        {
            Application.fermeServeur = true;
            Application.afficheServeur = false;
            timer.stop(); timerDecompteTimer.stop();
            dispose();
        }
    }

    public void this_windowActivated(WindowEvent e)
    {
        // Runs on every activation and refreshes the server ID label each time.
        jLblServeurID.setText("SID:"+String.valueOf(Application.iServeurID));
        
        // Server mode needs an open file. Without one, a single explanatory dialog is shown and
        // the window falls back to client mode through jMenuItemModeClient_actionPerformed.
        if (Main.nomFichierOuvert.compareTo("")==0
        && impossibiliteServeur == false)
        {
            impossibiliteServeur = true;

            JOptionPane.showMessageDialog( null, "Pour pouvoir passer en mode serveur, il faut d'abord ouvrir un fichier Séquora \nou en créer un et l'enregister sur votre serveur puis l'ouvrir. \nA bientôt en mode Serveur...\n\nEnsuite ouvrez le même fichier Séquora depuis les postes clients...","Attention !",JOptionPane.INFORMATION_MESSAGE );

            Application.modeServeur = false;
            jMenuItemModeClient_actionPerformed(null);


        }
        else if (Application.client == true && impossibiliteServeur == false)
        {
            impossibiliteServeur = true;

            JOptionPane.showMessageDialog( null, "Un utilisateur a déjà ouvert le fichier Séquora. \nIl faut le fermer pour pouvoir démarrer le serveur qui doit ouvrir le fichier en premier.\nA bientôt en mode Serveur...","Attention !",JOptionPane.INFORMATION_MESSAGE );

            Application.modeServeur = false;
            jMenuItemModeClient_actionPerformed(null);
        }
        else if (Main.nomFichierOuvert.compareTo("")!=0
        && Application.client == false)
        {
            
            
            // With a file open and not acting as a client, network mode and automatic project
            // opening are switched on.
            Application.afficheServeur = true;
            
            Main.geRe.versionMonoposte = false;
            Main.geRe.versionReseau = true;
            
            Main.paramGeneraux.ouvertureAffaireAutomatique = true;

            // Propagation du serveur en cours
            try
            {
                // Ecriture du fichier
                FileOutputStream f = new FileOutputStream(Start.javaHome+"serveur");
                ObjectOutputStream o = new ObjectOutputStream(f);
                // The marker holds a serialized version string, Main.sNumVersionNdf when Main.bNdf
                // is set and Main.numVersion otherwise; jMenuItemModeClient_actionPerformed
                // deletes it.
                if (Main.bNdf == false) { o.writeObject(Main.numVersion); }
                else { o.writeObject(Main.sNumVersionNdf); }
                o.close();
                f.close();
            } catch (IOException e1)
            {
                int i = 1;
            }
            
            Application.afficheServeur = true;
        }
    }
    
    /**
     * Forces a client off by deleting its marker under Main.nomRepertoire + "/clients/", named
     * after the selected entry.
     */
    public void jMenuItemDeconnexionClientForcee_actionPerformed(ActionEvent e)
    {
        int noClientSelectionne = jList1.getSelectedIndex();
        
        if (noClientSelectionne>-1)
        {
            String sClientSelectionne = jList1.getSelectedValue().toString();
            int reponse = JOptionPane.showConfirmDialog(null, "Voulez vous vraiment déconnecter le client sélectionné ? : "+sClientSelectionne+" \nvérifier au préalable que le logiciel client est effectivement fermé...", "Attention : modification",JOptionPane.YES_NO_CANCEL_OPTION);

            // Only YES acts; NO, CANCEL or closing the dialog leave the marker in place.
            if (reponse == JOptionPane.YES_OPTION)
            {
                // Effacer le fichier chez les clients
                String nomFichier = Main.nomRepertoire+"/clients/"+sClientSelectionne;
                File fichier2 = new File(nomFichier);
                // The list is refreshed at once so the removed client disappears. The warning that
                // the client program must really be closed is shown only if the file existed.
                if (fichier2.exists()==true) { fichier2.delete(); affichageListeClients(); JOptionPane.showMessageDialog( null, "Le logiciel client Séquora sur l'ordinateur "+sClientSelectionne+" doit obligatoirement être fermé. Vérifier impérativement.","Attention !",JOptionPane.INFORMATION_MESSAGE ); }
            }
        }
        else
        {
            // With no row selected (index -1), only this prompt is shown.
            JOptionPane.showMessageDialog( null, "Il faut d'abord sélectionner un client Séquora...","Attention !",JOptionPane.INFORMATION_MESSAGE );
        }
    }

}
