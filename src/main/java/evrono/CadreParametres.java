/*
 * Builds a general settings window with absolutely placed checkboxes for several options, two text
 * fields for automatic dossier numbering, and Valider and Annuler buttons. Valider runs
 * boutonValider through an ActionListener. That method first checks that the variable part is a
 * number, then copies each control's state into Main.paramGeneraux and Main.DA, sets Main.modif
 * and closes the window. Annuler only closes the window, so nothing is written. jbInit gives the
 * controls fixed defaults and reads nothing from those settings.
 */
package evrono;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class CadreParametres extends JFrame 
{
	public CadreParametres() 
	{
		// Any exception thrown while the window is built, including one from icon loading, is
		// printed and swallowed, so the constructor still returns a frame that may lack the
		// components not yet added.
		try 
		{
			jbInit();
		}catch(Exception e) {e.printStackTrace();}
	}
	private void jbInit() throws Exception 
{
		this.setTitle("Paramètres généraux");
		// With no layout manager, a component appears only where its setBounds call places it, and
		// a component added without bounds has zero size.
		this.getContentPane().setLayout( null );
		// Valider works through this ActionListener, so keyboard activation saves as well. The
		// mouse adapter added just below forwards to jBtnValider_mouseClicked, which is empty.
		jBtnValider.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				boutonValider();
			}
		});
		jBtnValider.setBounds(new Rectangle(175, 256, 93, 20));
		jBtnValider.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jBtnValider.setText("Valider");
		jBtnValider.addMouseListener(new CadreParametres_jBtnValider_mouseAdapter(this));
		// Annuler has both an ActionListener and a mouse adapter, and each of them only calls
		// dispose, so no setting is touched.
		jBtnAnnuler.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				dispose();
			}
			
		});
		jBtnAnnuler.addMouseListener(new CadreParametres_jBtnAnnuler_mouseAdapter(this));
		jCheckBoxOuvertureAutomatiqueAffaire.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jCheckBoxOuvertureAutomatiqueAffaire.setToolTipText("Permet au logiciel d'ouvrir automatiquement la dernière affaire utilisée avant la précédente fermeture.");
		jBtnAnnuler.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jCheckBoxImpressionExterne.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jCheckBoxImpressionExterne.setToolTipText("A cocher en cas de problème d'impression.");
		jCheckBoxImpressionExterne.setActionCommand("Impression indépendante");
		jCheckBoxImpressionExterne.setText("Impression indépendante");
		jCheckBoxImpressionExterne.setBounds(new Rectangle(27, 55, 248, 20));
		jBtnAnnuler.setBounds(new Rectangle(278, 256, 93, 20));
		jBtnAnnuler.setText("Annuler");
		jCheckBoxSuppressionSemaineS00.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jCheckBoxSuppressionSemaineS00.setText("Suppression des semaines S00-");
		jCheckBoxSuppressionSemaineS00.setBounds(new Rectangle(27, 84, 258, 20));
		getContentPane().add(jBtnValider);
		getContentPane().add(jBtnAnnuler);
		getContentPane().add(jCheckBoxOuvertureAutomatiqueAffaire);
		getContentPane().add(jCheckBoxImpressionExterne);
		getContentPane().add(jCheckBoxSuppressionSemaineS00);
		jCheckBoxOuvertureAutomatiqueAffaire.setText("Ouverture automatique affaire");
		jCheckBoxOuvertureAutomatiqueAffaire.setBounds(new Rectangle(27, 25, 265, 20));
		jCbxNumerotationAutomatiqueDossiers.setText("Numérotation automatique dossiers :");
		jCbxNumerotationAutomatiqueDossiers.setFont(new java.awt.Font("Times New Roman", 0, 12));
		// When setBounds is called twice, the later call sets the final position, so this checkbox
		// ends at y=111, below the S00 option and not on top of it.
		jCbxNumerotationAutomatiqueDossiers.setBounds(new Rectangle(27, 84, 258, 20));
		jCbxNumerotationAutomatiqueDossiers.setBounds(27, 111, 258, 20);
		getContentPane().add(jCbxNumerotationAutomatiqueDossiers);
		
		lblNewLabel.setFont(new Font("Times New Roman", Font.PLAIN, 12));
		lblNewLabel.setBounds(47, 138, 73, 14);
		getContentPane().add(lblNewLabel);
		
		lblPartieVariable.setFont(new Font("Times New Roman", Font.PLAIN, 12));
		lblPartieVariable.setBounds(202, 138, 110, 14);
		getContentPane().add(lblPartieVariable);
		// The default numbering pair is the fixed part D and the variable part 0001. boutonValider
		// stores both texts and parses the variable part as the counter.
		jTxfPartieFixe.setText("D");
		jTxfPartieFixe.setFont(new java.awt.Font("Times New Roman", 0, 12));
		
		jTxfPartieFixe.setBounds(115, 135, 57, 20);
		getContentPane().add(jTxfPartieFixe);
		jTxfPartieFixe.setColumns(10);
		jTxfPartieVariable.setText("0001");
		jTxfPartieVariable.setFont(new java.awt.Font("Times New Roman", 0, 12));
		
		jTxfPartieVariable.setColumns(10);
		jTxfPartieVariable.setBounds(287, 135, 57, 20);
		getContentPane().add(jTxfPartieVariable);
		
		lblprochainDossierCr.setFont(new Font("Times New Roman", Font.PLAIN, 12));
		lblprochainDossierCr.setBounds(260, 163, 134, 14);
		getContentPane().add(lblprochainDossierCr);
		jCbxDesactivationSauvegardeAutomatique.setText("Désactivation sauvegarde automatique");
		jCbxDesactivationSauvegardeAutomatique.setFont(new java.awt.Font("Times New Roman", 0, 12));
		
		// The same applies here: the y=84 rectangle is replaced by y=184, and on the next checkbox
		// by y=214 with a wider width for its longer text.
		jCbxDesactivationSauvegardeAutomatique.setBounds(new Rectangle(27, 84, 258, 20));
		jCbxDesactivationSauvegardeAutomatique.setBounds(27, 184, 258, 20);
		getContentPane().add(jCbxDesactivationSauvegardeAutomatique);
		jCbxAfficheAbrevDossierRecap.setText("Affiche l'abréviation des dossiers sur les récapitulatifs");
		jCbxAfficheAbrevDossierRecap.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jCbxAfficheAbrevDossierRecap.setBounds(new Rectangle(27, 84, 258, 20));
		jCbxAfficheAbrevDossierRecap.setBounds(27, 214, 367, 20);
		getContentPane().add(jCbxAfficheAbrevDossierRecap);
		
		try
		{
			// If seq1.png is not found next to this class, getResource returns null and
			// ImageIO.read throws IllegalArgumentException. This catch does not take that
			// exception, but the constructor's catch prints it. Icon loading is the last step, so
			// by then all controls are already added.
			URL url = this.getClass().getResource("seq1.png");
			BufferedImage img = ImageIO.read(url);
			this.setIconImage(img);
		}catch(IOException e) {e.printStackTrace();}
	}
	/**
	 * The controls are package-visible fields, initialised before the constructor body runs, so
	 * jbInit can configure them and other classes in the package can read or preset them.
	 */
	JButton jBtnValider = new JButton();
	JCheckBox jCheckBoxOuvertureAutomatiqueAffaire = new JCheckBox();
	JButton jBtnAnnuler = new JButton();
	JCheckBox jCheckBoxImpressionExterne = new JCheckBox();
	JCheckBox jCheckBoxSuppressionSemaineS00 = new JCheckBox();
	JCheckBox jCbxNumerotationAutomatiqueDossiers = new JCheckBox();
	JTextField jTxfPartieFixe = new JTextField();
	JTextField jTxfPartieVariable = new JTextField();
	JCheckBox jCbxDesactivationSauvegardeAutomatique = new JCheckBox();
	JLabel lblNewLabel = new JLabel("Partie Fixe :");
	JLabel lblPartieVariable = new JLabel("Partie Variable :");
	JCheckBox jCbxAfficheAbrevDossierRecap = new JCheckBox();
	private final JLabel lblprochainDossierCr = new JLabel("(prochain dossier créé)");
	public void boutonValider()
	{
		// The variable part must be numeric. For "0001" the counter becomes 1 while the text keeps
		// its leading zeros. A non-numeric text is refused before any setting is written, and the
		// window stays open.
		int iNoDossierActuel;
		try { iNoDossierActuel = Integer.parseInt(jTxfPartieVariable.getText()); }
		catch (NumberFormatException ex)
		{
			JOptionPane.showMessageDialog(null, "La partie variable doit être un nombre.", "Attention !", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		Main.paramGeneraux.ouvertureAffaireAutomatique = jCheckBoxOuvertureAutomatiqueAffaire.isSelected();
		Main.paramGeneraux.impressionMac = jCheckBoxImpressionExterne.isSelected();
		Main.paramGeneraux.SuppressionSemaineS00 = jCheckBoxSuppressionSemaineS00.isSelected();
		// Main.DA receives the switch, both texts as typed and the parsed counter. For example, D
		// and 0012 give sPartieVariable "0012" and iNoDossierActuel 12. The text is not trimmed,
		// so " 12" already fails parsing above.
		Main.DA.bDossierAutomatique = jCbxNumerotationAutomatiqueDossiers.isSelected();
		Main.DA.sPartieFixe = jTxfPartieFixe.getText();
		Main.DA.sPartieVariable = jTxfPartieVariable.getText();
		Main.DA.iNoDossierActuel = iNoDossierActuel;
		Main.paramGeneraux.bSauvegardeAutomatiqueDesactivee = jCbxDesactivationSauvegardeAutomatique.isSelected();
		Main.paramGeneraux.bAfficheAbrevDossierRecap = jCbxAfficheAbrevDossierRecap.isSelected();
		// Main.modif is set on every accepted validation, even when no value has changed.
		Main.modif=true;
		dispose();
	}
    /**
     * Empty: the ActionListener registered in jbInit already handles Valider, so a mouse click
     * does nothing more here.
     */
    public void jBtnValider_mouseClicked(MouseEvent e){}
    /**
     * Reached through CadreParametres_jBtnAnnuler_mouseAdapter on a mouse click, and closes the
     * window without writing any setting.
     */
    public void jBtnAnnuler_mouseClicked(MouseEvent e)
    {
    	dispose();
    }
}
