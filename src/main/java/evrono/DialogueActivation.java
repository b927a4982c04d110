/*
 * Email-entry dialog that starts an activation request and waits for its outcome. Activer checks
 * the email length, resets the shared Application.etapeActivation to -1, stores the email, calls
 * MessageDeFin.ecriture_params and opens an EditorPaneFrame on a query URL built from email, name
 * and version. A 200 ms Swing timer started with the layout polls that shared value: 1 closes the
 * frame and the dialog, and 2 closes the frame and asks the user to click Activer again after
 * validating by email. Annuler and the close box dispose the dialog.
 */
package evrono;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;

public class DialogueActivation extends JDialog {
    JPanel panel1 = new JPanel();
    JLabel jLabel1 = new JLabel();
    JTextField jTxtFEmail = new JTextField();
    JButton jBtnActiver = new JButton();
    JButton jBtnAnnuler = new JButton();
    JLabel jLabel2 = new JLabel();

    /**
     * Polling timer built by the method of the same name; the frame it closes is set by
     * bouttonActiver.
     */
    Timer timerActivationPremier;
    JFrame frame = null;

    // Surveille l'étape d'activation : 1 = activé, 2 = validation par email attendue
    private Timer timerActivationPremier(){
        ActionListener action = new ActionListener(){
            public void actionPerformed(ActionEvent event) {
                // Any other value, such as the -1 set on each Activer click, leaves each tick
                // without effect.
                if ( Application.etapeActivation == 1 || Application.etapeActivation == 2 ){
                       if ( Application.etapeActivation == 1 ){
                            // Each branch stops the timer first so the next tick cannot repeat the
                            // action, for instance showing the message twice.
                            timerActivationPremier.stop();
                            frame.dispose();
                            dispose();
                       }
                       if ( Application.etapeActivation == 2 ){
                            timerActivationPremier.stop();
                            frame.dispose();
                            // The dialog stays open, so the user can click Activer again, which
                            // restarts the timer.
                            JOptionPane.showMessageDialog(null, "Une fois la validation effectuée via votre email cliquer à nouveau sur Activer ...");
                       }
                }
           }
        };
        // Ticks every 200 ms; this method does not start the timer.
        return  new Timer(200,action);
    }

    /**
     * Errors from jbInit are printed and swallowed, so construction returns a dialog even when
     * layout fails partway.
     */
    public DialogueActivation(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        try {
            // Closing the window disposes the dialog rather than hiding it.
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            jbInit();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public DialogueActivation() {
        // Uses a fresh, unshown Frame as owner and is non-modal.
        this(new Frame(), "DialogueActivation", false);
    }

    private void jbInit() throws Exception {
        // Null layouts: each component is placed by the absolute bounds set below.
        panel1.setLayout(null);
        getContentPane().setLayout(null);
        jLabel1.setFont(new java.awt.Font("Times New Roman", 0, 11));
        jLabel1.setText("Adresse email :");
        jLabel1.setBounds(new Rectangle(23, 51, 96, 14));

        jTxtFEmail.setFont(new java.awt.Font("Times New Roman", 0, 11));
        jTxtFEmail.setBounds(new Rectangle(117, 48, 249, 18));

        jBtnActiver.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(ActionEvent evenement) {
                  bouttonActiver();
                }
        });
        jBtnActiver.setBounds(new Rectangle(54, 83, 115, 19));
        jBtnActiver.setFont(new java.awt.Font("Times New Roman", 0, 11));
        jBtnActiver.setToolTipText("");
        jBtnActiver.setText("Activer");
        // Mouse adapters run in addition to the action listeners; this one forwards to an empty
        // handler.
        jBtnActiver.addMouseListener(new DialogueActivation_jBtnActiver_mouseAdapter(this));

        jBtnAnnuler.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        dispose();
                    }
                });

        jBtnAnnuler.setBounds(new Rectangle(213, 83, 115, 19));
        jBtnAnnuler.setFont(new java.awt.Font("Times New Roman", 0, 11));
        jBtnAnnuler.setToolTipText("");
        jBtnAnnuler.setText("Annuler");
        jBtnAnnuler.addMouseListener(new DialogueActivation_jBtnAnnuler_mouseAdapter(this));
        jLabel2.setFont(new java.awt.Font("Times New Roman", 0, 11));
        jLabel2.setText("Pour activer votre logiciel saisissez une adresse email valide :");
        jLabel2.setBounds(new Rectangle(23, 18, 346, 17));
        this.setResizable(false);
        this.addWindowListener(new DialogueActivation_this_windowAdapter(this));
        getContentPane().add(jLabel1);
        getContentPane().add(jTxtFEmail);
        getContentPane().add(jBtnActiver);
        getContentPane().add(jBtnAnnuler);
        getContentPane().add(jLabel2);
        // Added last, panel1 is lowest in z-order, so it covers the area behind the other
        // components.
        getContentPane().add(panel1, null);
        panel1.setBounds(new Rectangle(-25, 0, 577, 300));


        timerActivationPremier = timerActivationPremier();
        // Polling begins as soon as the dialog is built, before any Activer click.
        timerActivationPremier.start();

    }


    // Click sur le bouton activer
     public void bouttonActiver(){

                   String email = jTxtFEmail.getText();
                   // Only the length is checked: a 6-character entry passes, and a 5-character one
                   // is refused with a message.
                   if( email.length() > 5 ){
                                   // Resetting to -1 before the timer runs keeps an outcome of 1
                                   // or 2 left from an earlier attempt from ending this one at the
                                   // first tick.
                                   Application.etapeActivation  = - 1;
                                   timerActivationPremier.start();        // On lance le timer

                                   String params = "";
                                   String nomLogiciel = "";
                                   String versionLogiciel = "";
                                   nomLogiciel = "SEQ";
                                   versionLogiciel = String.valueOf(Main.numVersion);

                                   // With Main.bNdf set, the version sent comes from
                                   // Main.sNumVersionNdf instead of Main.numVersion.
                                   if ( Main.bNdf ){
                                       versionLogiciel = String.valueOf(Main.sNumVersionNdf);
                                   }
                                   // The query carries the email, the fixed name and the version
                                   // under em, nl and vl.
                                   params = "http://activation.example/activ/activ.php?em="+email + "&nl="+ nomLogiciel +"&vl="+ versionLogiciel;
                                   Application.activation.email = email;
                                   MessageDeFin.ecriture_params();
                                   // Kept in the field so the timer can dispose it; showing then
                                   // hiding leaves the frame in existence but off screen.
                                   frame =  new EditorPaneFrame(params);
                                   frame.show();
                                   frame.hide();

                   } else  JOptionPane.showMessageDialog(null, "Veuillez saisir d'abord une adresse email valide...");
      }

    /**
     * Empty: the Activer click is handled by its action listener.
     */
    public void jBtnActiver_mouseClicked(MouseEvent e) {
    }

    /**
     * Also reached on every Annuler click, alongside the action listener's dispose.
     */
    public void jBtnAnnuler_mouseClicked(MouseEvent e) {
        dispose();
    }

    /**
     * Empty; window activation forwarded by the adapter ends here.
     */
    public void this_windowActivated(WindowEvent e) {
    }
}
