/*
 * Presents seven checkboxes, each tied to one masking flag of the shared Main.persoMasquage for
 * the assignment frame. Valider copies every checkbox state into its flag, sets Main.modif and
 * closes the window; Annuler closes it without writing. jbInit leaves every box unselected, so
 * unless other code ticks them first, validating writes false for each box the user left unticked.
 */
package evrono;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;

public class CadrePersonnalisationCadreAffectation extends JFrame {
    /**
     * Exceptions thrown while building are printed and swallowed, which can leave a partly built
     * window.
     */
    public CadrePersonnalisationCadreAffectation() {
        try {
            jbInit();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * With a null layout, each component is placed only by its setBounds rectangle. The checkboxes
     * stack at x 64 from y 34 to y 209, about 29 pixels apart, and the two buttons sit below them
     * at y 234.
     */
    private void jbInit() throws Exception {
        //on rend NULL la disposition
        this.getContentPane().setLayout(null);

        //on rend visible le bouton ok
        jBtnValider.setBounds(new Rectangle(126, 234, 86, 20));
        jBtnValider.setFont(new java.awt.Font("Times New Roman", 0, 11));
        jBtnValider.setText("Valider");
        jBtnValider.addMouseListener(new CadrePersonnalisationCadreAffectation_jBtnValider_mouseAdapter(this));

        // This button gets its listener here but its bounds, font and text only at the end of
        // jbInit. These are plain property settings, so the order does not change the result.
        jBtnAnnuler.addMouseListener(new CadrePersonnalisationCadreAffectation_jBtnAnnuler_mouseAdapter(this));
        
        jCheckBoxMasquageHeureDebut.setFont(new java.awt.Font("Times New Roman", 0, 11));
        jCheckBoxMasquageHeureDebut.setText("masquage heure début cadre affectation");
        jCheckBoxMasquageHeureDebut.setBounds(new Rectangle(64, 34, 432, 14));
        jCheckBoxMasquageEstimationTache.setFont(new java.awt.Font("Times New Roman", 0, 11));
        jCheckBoxMasquageEstimationTache.setText("masquage estimation tâches cadre affectation");
        jCheckBoxMasquageEstimationTache.setBounds(new Rectangle(64, 151, 432, 14));
        jCheckBoxMasquageBoutonCharge.setFont(new java.awt.Font("Times New Roman", 0, 11));
        jCheckBoxMasquageBoutonCharge.setToolTipText("");
        jCheckBoxMasquageBoutonCharge.setText("masquage bouton charges cadre affectation");
        jCheckBoxMasquageBoutonCharge.setBounds(new Rectangle(64, 122, 432, 14));
        jCheckBoxMasquageModificationAffectation.setFont(new java.awt.Font("Times New Roman", 0, 11));
        jCheckBoxMasquageModificationAffectation.setText("masquage modification tâche cadre affectation");
        jCheckBoxMasquageModificationAffectation.setBounds(new Rectangle(64, 180, 432, 14));
        jCheckBoxMasquageBoutonImpression.setFont(new java.awt.Font("Times New Roman", 0, 11));
        jCheckBoxMasquageBoutonImpression.setText("masquage bouton impression cadre affectation");
        jCheckBoxMasquageBoutonImpression.setBounds(new Rectangle(64, 92, 432, 14));
        jCheckBoxMasquageHeureFin.setFont(new java.awt.Font("Times New Roman", 0, 11));
        jCheckBoxMasquageHeureFin.setActionCommand("masquage heure fin cadre affectation");
        jCheckBoxMasquageHeureFin.setText("masquage heure fin cadre affectation");
        jCheckBoxMasquageHeureFin.setBounds(new Rectangle(64, 63, 432, 14));
        jCheckBoxMasquageAbreviationOperation.setFont(new java.awt.Font("Times New Roman", 0, 11));
        jCheckBoxMasquageAbreviationOperation.setActionCommand("masquage abréviation opération cadre affectation");
        jCheckBoxMasquageAbreviationOperation.setText("masquage abréviation opération cadre affectation");
        jCheckBoxMasquageAbreviationOperation.setBounds(new Rectangle(64, 209, 432, 14));
        // The add order differs from the vertical order on screen; under a null layout only the
        // bounds decide where each box appears.
        this.getContentPane().add(jCheckBoxMasquageHeureDebut);
        this.getContentPane().add(jCheckBoxMasquageEstimationTache);
        this.getContentPane().add(jCheckBoxMasquageBoutonCharge);
        this.getContentPane().add(jCheckBoxMasquageHeureFin);
        this.getContentPane().add(jCheckBoxMasquageBoutonImpression);
        this.getContentPane().add(jBtnAnnuler);
        this.getContentPane().add(jBtnValider);
        this.getContentPane().add(jCheckBoxMasquageAbreviationOperation);
        this.getContentPane().add(jCheckBoxMasquageModificationAffectation);
        jBtnAnnuler.setBounds(new Rectangle(217, 234, 86, 20));
        jBtnAnnuler.setFont(new java.awt.Font("Times New Roman", 0, 11));
        jBtnAnnuler.setText("Annuler");
        
               // The icon is looked up in this class's package; an IOException is printed and the
               // default icon is kept.
               try {
                  URL url = getClass().getResource("seq1.png");
                  BufferedImage img = ImageIO.read(url);
                  setIconImage(img);
                }
                catch (IOException e) {
                  e.printStackTrace();
                }

    }

    JButton jBtnValider = new JButton();
    JButton jBtnAnnuler = new JButton();
    JCheckBox jCheckBoxMasquageHeureDebut = new JCheckBox();
    JCheckBox jCheckBoxMasquageEstimationTache = new JCheckBox();
    JCheckBox jCheckBoxMasquageBoutonCharge = new JCheckBox();
    JCheckBox jCheckBoxMasquageModificationAffectation = new JCheckBox();
    JCheckBox jCheckBoxMasquageBoutonImpression = new JCheckBox();
    JCheckBox jCheckBoxMasquageHeureFin = new JCheckBox();
    JCheckBox jCheckBoxMasquageAbreviationOperation = new JCheckBox();

    /**
     * The box and flag names do not always match. The print-button box feeds
     * cadreAffectationMasquageImpression, the charges box feeds
     * cadreAffectationMasquageHeureCharges, and the modification box feeds
     * cadreAffectationMasquageModificationTache.
     */
    public void jBtnValider_mouseClicked(MouseEvent e) {
      Main.persoMasquage.cadreAffectationMasquageHeureDebut = this.jCheckBoxMasquageHeureDebut.isSelected();
      Main.persoMasquage.cadreAffectationMasquageHeureFin = this.jCheckBoxMasquageHeureFin.isSelected();
      Main.persoMasquage.cadreAffectationMasquageImpression = this.jCheckBoxMasquageBoutonImpression.isSelected();
      Main.persoMasquage.cadreAffectationMasquageHeureCharges = this.jCheckBoxMasquageBoutonCharge.isSelected();
      Main.persoMasquage.cadreAffectationMasquageEstimationTache = this.jCheckBoxMasquageEstimationTache.isSelected();
      Main.persoMasquage.cadreAffectationMasquageModificationTache = this.jCheckBoxMasquageModificationAffectation.isSelected();
      Main.persoMasquage.cadreAffectationMasquageAbreviationOperation = this.jCheckBoxMasquageAbreviationOperation.isSelected();
      // Main.modif is set only after all seven flags are written, and never on Annuler.
      Main.modif = true;
      this.dispose();
    }

    /**
     * Closes without touching persoMasquage.
     */
    public void jBtnAnnuler_mouseClicked(MouseEvent e) {
        this.dispose();

    }
}
