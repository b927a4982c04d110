/*
 * Dialog that reads one charge's name and euro price and writes it into the shared Main.chargesD
 * array. The caller fills jLabelNum before showing it: empty text appends a new charge, while a
 * 1-based number overwrites that slot. Validation, from the Valider button or from Enter in the
 * price field, parses the price, stores a fresh ClassChargesDiverses and closes the window. The
 * charge count lives only on Main.chargesD[0].nbChargesDi, so any write to slot 0 must carry that
 * count over.
 */
package evrono;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class CadreChargesDiversesPlus extends JFrame {
    public CadreChargesDiversesPlus() {
      try
      {
        jbInit();
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }

    }
  private void jbInit() throws Exception
  {

    // Null layout: every component is placed only by the pixel rectangles given to setBounds
    // below.
    getContentPane().setLayout(null);

    jLblNomCharge.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLblNomCharge.setText("Nom Charge :");
    jLblNomCharge.setBounds(new Rectangle(14, 54, 81, 19));
    jLblTarif.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLblTarif.setText("Tarif € :");
    jLblTarif.setBounds(new Rectangle(14, 96, 79, 19));
    jTextFieldTarifEuros.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jTextFieldTarifEuros.setBounds(new Rectangle(112, 96, 185, 19));
      jTextFieldTarifEuros.addKeyListener(new CadreChargesDiversesPlus_jTextFieldTarifEuros_keyAdapter(this));
    jBtnValider.setBounds(new Rectangle(83, 139, 79, 18));
    jBtnValider.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnValider.setText("Valider");
    jBtnValider.addMouseListener(new CadreChargesDiversesPlus_jBtnValider_mouseAdapter(this));
    jBtnAnnuler.setBounds(new Rectangle(179, 139, 79, 18));
    jBtnAnnuler.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jBtnAnnuler.setText("Annuler");
    jBtnAnnuler.addMouseListener(new CadreChargesDiversesPlus_jBtnAnnuler_mouseAdapter(this));
    jTextFieldNomCharge.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabelNum.setText("jLabelNum");
    jLabelNum.setBounds(new Rectangle(131, 12, 66, 24));
    jLabel2.setFont(new java.awt.Font("Times New Roman", 0, 12));
    jLabel2.setText("Numéro de charge :");
    jLabel2.setBounds(new Rectangle(14, 12, 112, 24));
    // jLabelNum2 is drawn almost on top of jLabelNum and only shows a number; validation reads
    // jLabelNum alone.
    jLabelNum2.setText("jLabelNum2");
    jLabelNum2.setBounds(new Rectangle(128, 13, 66, 24));
    jTextFieldNomCharge.setBounds(new Rectangle(112, 54, 185, 19));
    getContentPane().add(jBtnAnnuler);
    getContentPane().add(jBtnValider);
    getContentPane().add(jLabel2);
    getContentPane().add(jLabelNum);
    getContentPane().add(jLabelNum2);
    getContentPane().add(jLblNomCharge);
    getContentPane().add(jLblTarif);
    getContentPane().add(jTextFieldTarifEuros);
    getContentPane().add(jTextFieldNomCharge);

      // The relative name resolves seq1.png in the evrono package; a read failure only prints the
      // trace and keeps the default icon.
      try {
          // Lecture du fichier .png contenant l'image à mettre en icône
          URL url = getClass().getResource("seq1.png");
          BufferedImage img = ImageIO.read(url);
          // Affectation de l'image comme icône de la fenêtre (à gauche)
          this.setIconImage(img);

      } catch (IOException e) {
          e.printStackTrace();
      }

  }
  JLabel jLblNomCharge = new JLabel();

  JLabel jLblTarif = new JLabel();

  JTextField jTextFieldNomCharge = new JTextField();

  JTextField jTextFieldTarifEuros = new JTextField();

  JButton jBtnValider = new JButton();

  JButton jBtnAnnuler = new JButton();

  JLabel jLabelNum = new JLabel();

  JLabel jLabel2 = new JLabel();

  JLabel jLabelNum2 = new JLabel();

    public void jBtnAnnuler_mouseClicked(MouseEvent e) {
        dispose();
    }

    public void jBtnValider_mouseClicked(MouseEvent e) {

        double tarifChargeEuros;
        ClassChargesDiverses cdProvisoire=new ClassChargesDiverses(); // donnée provisoire

        cdProvisoire.sNomCharge=jTextFieldNomCharge.getText(); // Lit le nom

        String sTarifCharge=jTextFieldTarifEuros.getText();

        try
        {
            // A plain Java double such as "12.5" parses here; surrounding spaces are trimmed
            // first.
            tarifChargeEuros=Double.valueOf(jTextFieldTarifEuros.getText().trim()).doubleValue(); // charge le tarif
        }
        catch (NumberFormatException exc)
        {
            String lettre;
            String heure2= "";
            int d=0;
            int f=1;
            // Swaps each comma with a dot and each dot with a comma, one character per pass, so
            // "12,5" becomes "12.5" and parses to 12.5.
            while (heure2.length()<sTarifCharge.length())
            {
                lettre=sTarifCharge.substring(d, f);
                if (lettre.compareTo(",")==0)
                {
                    lettre=".";
                }
                else if (lettre.compareTo(".")==0)
                {
                    lettre=",";
                }
                heure2=heure2+lettre;
                d++;
                f++;
            }

            try
            {
                tarifChargeEuros=Double.valueOf(heure2.trim()).doubleValue(); // charge le tarif
            }
            catch (NumberFormatException exc2)
            {
                // Empty or unreadable input, such as "abc" or "1.234,5" (swapped to "1,234.5"),
                // ends up as a price of 0.
                tarifChargeEuros=0; // charge le tarif avec 0€ par défaut !
            }

        }

        cdProvisoire.dTarifUnitaire=tarifChargeEuros;

        int n;
        String nb=jLabelNum.getText();

        if (nb.compareTo("")!=0)
        {
            // jLabelNum is 1-based: text "3" targets index 2.
            n=Integer.parseInt(nb)-1; // si le nombre existe, indique la position du nb provisoire dans le tableau de données
            if (n==0)
            {
                // The object being replaced at index 0 carried the charge count, so the new one
                // must take it over or the count would be lost.
                cdProvisoire.nbChargesDi=Main.chargesD[0].nbChargesDi; // conserve le nombre de charges diverses
            }
        }
        else
        {
            // Appending: with 4 charges the new one goes to index 4 and the count becomes 5, kept
            // on the current slot-0 object.
            n=Main.chargesD[0].nbChargesDi; // sinon, nouvelle charge placée en fin de tableau
            Main.chargesD[0].nbChargesDi=Main.chargesD[0].nbChargesDi+1; // incrémente le nombre de chargesD !
            // With no charges yet, the count was raised on the old slot-0 object, which the store
            // below replaces, so the new object is given count 1 itself.
            if (n==0)
            {
                // Crée le nombre de charges diverses au 1er enregistrement

                cdProvisoire.nbChargesDi=n+1;

            }
        }

        Main.chargesD[n]=cdProvisoire;

      // Closing lets the list window rebuild its table when it is activated again.
      dispose();

    }

    public void jTextFieldTarifEuros_keyReleased(KeyEvent e) {

        if (e.getKeyCode()==KeyEvent.VK_ENTER)
        {
            // The validation handler ignores its event, so passing null is enough.
            jBtnValider_mouseClicked(null); // lance la validation
        }

    }




}
