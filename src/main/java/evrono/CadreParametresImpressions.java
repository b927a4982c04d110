/*
 * Builds a window for editing the headings that printouts use for Opération, Dossier and
 * Co-traitant, each in a text field prefilled with a default. Both buttons act only through mouse
 * adapters that call back into this frame. Valider copies the three texts into Main.paramGeneraux,
 * falls back to a default for any null or empty text, sets Main.modif and closes the window, while
 * Annuler just closes it. No ActionListener is registered, so only a mouse click on a button
 * triggers it.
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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class CadreParametresImpressions extends JFrame 
{
	public CadreParametresImpressions() 
	{
		// Any exception from building the window is printed and swallowed, so the frame is still
		// returned even if some controls were never added.
		try 
		{
			jbInit();
		}catch(Exception e) {e.printStackTrace();}
	}
	private void jbInit() throws Exception 
	{
		this.setTitle("Paramètres impressions");
		this.getContentPane().setLayout( null );
		jButtonValider.setBounds(new Rectangle(110, 266, 93, 20));
		jButtonValider.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jButtonValider.setText("Valider");
		jButtonValider.addMouseListener(new CadreParametresImpressions_jButtonValider_mouseAdapter(this));
		jButtonAnnuler.addMouseListener(new CadreParametresImpressions_jButtonAnnuler_mouseAdapter(this));
		jLabel1.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLabel1.setText("Dossier :");
		jLabel1.setBounds(new Rectangle(24, 119, 198, 15));
		jLabel2.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLabel2.setText("Intitulés pour les impressions :");
		jLabel2.setBounds(new Rectangle(24, 12, 198, 15));
		jLabel3.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLabel3.setText("Co-traitant :");
		jLabel3.setBounds(new Rectangle(24, 178, 198, 15));
		jLabel4.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLabel4.setText("Opération :");
		jLabel4.setBounds(new Rectangle(24, 64, 198, 15));
		jTextFieldOperations.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jTextFieldOperations.setText("Opération");
		jTextFieldOperations.setBounds(new Rectangle(24, 87, 267, 17));
		jTextFieldDossiers.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jTextFieldDossiers.setText("Dossier");
		jTextFieldDossiers.setBounds(new Rectangle(24, 141, 267, 17));
		jTextFieldCotraitants.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jTextFieldCotraitants.setText("Co-traitant");
		jTextFieldCotraitants.setBounds(new Rectangle(24, 200, 267, 17));
		getContentPane().add(jButtonValider);
		getContentPane().add(jButtonAnnuler);
		getContentPane().add(jLabel2);
		getContentPane().add(jLabel1);
		getContentPane().add(jLabel4);
		getContentPane().add(jLabel3);
		getContentPane().add(jTextFieldDossiers);
		getContentPane().add(jTextFieldOperations);
		getContentPane().add(jTextFieldCotraitants);
		jButtonAnnuler.setBounds(new Rectangle(215, 266, 93, 20));
		jButtonAnnuler.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jButtonAnnuler.setText("Annuler");
		
		// A missing seq1.png makes ImageIO.read throw IllegalArgumentException, which escapes this
		// catch and is printed by the constructor. By then all controls are already added.
		try
		{
			URL url = this.getClass().getResource("seq1.png");
			BufferedImage img = ImageIO.read(url);
			this.setIconImage(img);
		}catch(IOException e) {e.printStackTrace();}
		
	}
	JButton jButtonValider = new JButton();
	JButton jButtonAnnuler = new JButton();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JTextField jTextFieldOperations = new JTextField();
	JTextField jTextFieldDossiers = new JTextField();
	JTextField jTextFieldCotraitants = new JTextField();
    public void jButtonValider_mouseClicked(MouseEvent e)
    {
		Main.paramGeneraux.nomImpressionOperation = jTextFieldOperations.getText();
		Main.paramGeneraux.nomImpressionDossier = jTextFieldDossiers.getText();
		Main.paramGeneraux.nomImpressionCotraitant = jTextFieldCotraitants.getText();
		// The null checks come before the empty checks because compareTo called on null would
		// throw NullPointerException.
		if(Main.paramGeneraux.nomImpressionCotraitant == null)Main.paramGeneraux.nomImpressionCotraitant = "Co-traitant";
		if(Main.paramGeneraux.nomImpressionDossier == null)Main.paramGeneraux.nomImpressionDossier = "Dossier";
		if(Main.paramGeneraux.nomImpressionOperation == null)Main.paramGeneraux.nomImpressionOperation = "Operation";
		// Only an exactly empty text is replaced. Clearing the Opération field stores "Operation"
		// without the accent, while a text made only of spaces is kept as it is.
		if(Main.paramGeneraux.nomImpressionCotraitant.compareTo("")==0)Main.paramGeneraux.nomImpressionCotraitant = "Co-traitant";
		if(Main.paramGeneraux.nomImpressionDossier.compareTo("")==0)Main.paramGeneraux.nomImpressionDossier = "Dossier";
		if(Main.paramGeneraux.nomImpressionOperation.compareTo("")==0)Main.paramGeneraux.nomImpressionOperation = "Operation";
		// Main.modif is set on every validation, whether or not a heading changed.
		Main.modif = true;
		dispose();
    }
    public void jButtonAnnuler_mouseClicked(MouseEvent e)
    {
    	dispose();
    }
}
