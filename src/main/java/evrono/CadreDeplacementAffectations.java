/*
 * Builds a small window whose buttons shift every stored day of affectations over Main.nbAnnees *
 * 370 day indexes, reading and writing them through Main.lectureJourneeAffectation and
 * Main.ecritureJourneeAffectation. jbInit places the controls at fixed coordinates and wires each
 * button to its own adapter class, which passes the click back to a handler here. Each shifting
 * handler first asks for a yes/no confirmation. It then copies days one slot at a time, in a
 * direction chosen so that no source day is overwritten before it is read. Afterwards it calls
 * Main.pan4.insereCalendrier(false) and disposes the window; Ok only disposes it.
 */
package evrono;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

//******************************************************************
//
//                          Bouton magique de report d'affectations
//
//******************************************************************

public class CadreDeplacementAffectations extends JFrame{
	/**
	 * Any exception from jbInit is only printed, so the frame is still created even if setup
	 * stopped partway.
	 */
	public CadreDeplacementAffectations() {
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		// With a null layout, each component shows only at the bounds set for it here; a component
		// left without bounds has zero size.
		this.getContentPane().setLayout(null);
		jBtnOk.setBounds(new Rectangle(190, 233, 55, 19));
		jBtnOk.setText("Ok");
		jBtnOk.addMouseListener(new CadreDeplacementAffectations_jBtnOk_mouseAdapter(this));



		jBtnDeplacementHaut.setBounds(new Rectangle(39, 48, 336, 23));
		jBtnDeplacementHaut.setText(
				"D\u00e9placement jour pr\u00e9c\u00e9dent");
		// This button gets both an action listener, whose handler is empty, and a mouse listener
		// that does the actual shift.
		jBtnDeplacementHaut.addActionListener(new CadreDeplacementAffectations_jBtnDeplacementHaut_actionAdapter(this));
		jBtnDeplacementHaut.addMouseListener(new CadreDeplacementAffectations_jBtnDeplacementHaut_mouseAdapter(this));

		jBtnDeplacementBas.setBounds(new Rectangle(39, 80, 336, 23));
		jBtnDeplacementBas.setText(
				"D\u00e9placement jour suivant");
		jBtnDeplacementBas.addMouseListener(new CadreDeplacementAffectations_jBtnDeplacementBas_mouseAdapter(this));

		jLlb.setText("D\u00e9placement de l'int\u00e9gralit\u00e9 des affectations :");
		jLlb.setBounds(new Rectangle(17, 13, 376, 14));
		jBtnxJoursPrecedents.setBounds(new Rectangle(38, 160, 336, 23));
		jBtnxJoursPrecedents.setText(
				"D\u00e9placement x jour(s) pr\u00e9c\u00e9dent(s)");
		jBtnxJoursPrecedents.addMouseListener(new CadreDeplacementAffectations_jBtnxJoursPrecedents_mouseAdapter(this));

		jBtnxJoursSuivants.setBounds(new Rectangle(38, 190, 336, 23));
		jBtnxJoursSuivants.setText(
				"D\u00e9placement x jour(s) suivant(s)");
		jBtnxJoursSuivants.addMouseListener(new CadreDeplacementAffectations_jBtnxJoursSuivants_mouseAdapter(this));
		jLabel1.setText("x:");
		jLabel1.setBounds(new Rectangle(38, 125, 15, 19));
		// Both fields start at "0"; the x-day handlers read them with Integer.parseInt, which
		// throws NumberFormatException on text that is not an integer.
		jTextFieldX.setText("0");
		jTextFieldX.setBounds(new Rectangle(55, 125, 32, 19));
		jLabel2.setText("A partir du jour :");
		jLabel2.setBounds(new Rectangle(114, 125, 123, 19));
		jTextFieldJourDebut.setText("0");
		jTextFieldJourDebut.setBounds(new Rectangle(253, 126, 56, 19));
		this.getContentPane().add(jLlb, null);
		this.getContentPane().add(jBtnDeplacementHaut, null);
		this.getContentPane().add(jBtnDeplacementBas, null);
		this.getContentPane().add(jTextFieldX, null);
		this.getContentPane().add(jTextFieldJourDebut, null);
		this.getContentPane().add(jLabel2, null);
		this.getContentPane().add(jLabel1, null);
		this.getContentPane().add(jBtnxJoursSuivants, null);
		this.getContentPane().add(jBtnxJoursPrecedents, null);
		this.getContentPane().add(jBtnOk, null);
		try
		{
			// The icon is looked up beside this class; an IOException while reading it is printed,
			// and the frame keeps its default icon.
			URL monurl = getClass().getResource("seq1.png");
			BufferedImage image = ImageIO.read(monurl);
			this.setIconImage(image);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}		

	}


	//Déclaration des objets
	JButton jBtnOk = new JButton();
	JButton jBtnDeplacementHaut = new JButton();
	JButton jBtnDeplacementBas = new JButton();
	JLabel jLlb = new JLabel();
	JButton jBtnxJoursPrecedents = new JButton();
	JButton jBtnxJoursSuivants = new JButton();
	JLabel jLabel1 = new JLabel();
	JTextField jTextFieldX = new JTextField();
	JLabel jLabel2 = new JLabel();
	JTextField jTextFieldJourDebut = new JTextField();



	public void jBtnDeplacementHaut_mouseClicked(MouseEvent e) {
		int reponse=JOptionPane.showConfirmDialog(null, "Etes-vous s\u00fbr(e) de d\u00e9placer toutes les affectations ?", "Attention : d\u00e9placement", JOptionPane.YES_NO_OPTION);


		// Only a yes answer changes data; no, or closing the dialog, leaves every day as it was.
		if (reponse==JOptionPane.YES_OPTION) {

			// Ascending order lets day i take the contents of day i+1 before i+1 is itself
			// overwritten. With nbAnnees 2, i runs from 0 to 738 of 740 slots, and the last slot
			// keeps its old contents.
			int nbJourMax = Main.nbAnnees * 370;
			journeeAnnee ja1;
			journeeAnnee ja2;
			for (int i=0;i<nbJourMax-1;i++) {
				ja1 = new journeeAnnee();
				ja1 = Main.lectureJourneeAffectation(i);
				ja2 = new journeeAnnee();
				ja2 = Main.lectureJourneeAffectation(i+1);
				ja1 = ja2;
				Main.ecritureJourneeAffectation(i, ja1);
			}
			Main.pan4.insereCalendrier(false);

			dispose();

		}

	}

	public void jBtnDeplacementBas_mouseClicked(MouseEvent e) {
		int reponse=JOptionPane.showConfirmDialog(null, "Etes-vous s\u00fbr(e) de d\u00e9placer toutes les affectations ?", "Attention : d\u00e9placement", JOptionPane.YES_NO_OPTION);


		if (reponse==JOptionPane.YES_OPTION) {
			int nbJourMax = Main.nbAnnees * 370;
			journeeAnnee ja1 ;
			journeeAnnee ja2 ;
			// Descending order copies day i into i+1 before day i is overwritten. Slot 0 is never
			// written, so it still holds its old day, which now also sits in slot 1.
			for (int i=nbJourMax-2;i>=0;i--) {

				ja1 = new journeeAnnee();
				ja1 = Main.lectureJourneeAffectation(i+1);
				ja2 = new journeeAnnee();
				ja2 = Main.lectureJourneeAffectation(i);
				ja1 = ja2;
				Main.ecritureJourneeAffectation(i+1, ja1);
			}
			Main.pan4.insereCalendrier(false);

			dispose();
		}
	}

	/**
	 * Left empty; clicks on this button are handled through jBtnDeplacementHaut_mouseClicked
	 * instead.
	 */
	public void jBtnDeplacementHaut_actionPerformed(ActionEvent e) {

	}

	public void jBtnOk_mouseClicked(MouseEvent e) {
		dispose();
	}

	public void jBtnxJoursPrecedents_mouseClicked(MouseEvent e) {
		int x = Integer.parseInt(jTextFieldX.getText());
		int aPartirJour = Integer.parseInt(jTextFieldJourDebut.getText());
		String sX = String.valueOf(x);
		String saPartirJour = String.valueOf(aPartirJour);
		String sNewJour = String.valueOf(aPartirJour+x);
		// The message names day aPartirJour+x as the one whose contents land on aPartirJour.
		int reponse=JOptionPane.showConfirmDialog(null, "Etes-vous s\u00fbr(e) de d\u00e9placer toutes les affectations de " + sX+ " jours \u00e0 partir du jour "+saPartirJour+" ? \n(Les affectations du jour "+sNewJour+" seront affect\u00e9es au jour "+aPartirJour+").", "Attention : d\u00e9placement", JOptionPane.YES_NO_OPTION);
		int i,j;
		if (reponse==JOptionPane.YES_OPTION) {
			int nbJourMax = Main.nbAnnees * 370;
			int nbDepl= x;
			// Each outer pass moves days one slot earlier from aPartirJour on, so x passes shift
			// by x. With x 2 and day 10, slot 10 ends up with what was in slot 12, and an x of 0
			// or less makes no pass.
			for (j = 0;j<nbDepl;j++){			
				// The bound i+1 < nbJourMax-1 stops the copies at slot nbJourMax-3, which takes
				// slot nbJourMax-2; the last slot is neither read nor written here.
				for (i=aPartirJour;i+1<nbJourMax-1;i++) {
					Main.ecritureJourneeAffectation(i, Main.lectureJourneeAffectation(i+1));
				}
			}
			Main.pan4.insereCalendrier(false);
			dispose();
		}
	}

	public void jBtnxJoursSuivants_mouseClicked(MouseEvent e) {
		int x = Integer.parseInt(jTextFieldX.getText());
		int aPartirJour = Integer.parseInt(jTextFieldJourDebut.getText());
		String sX = String.valueOf(x);
		String saPartirJour = String.valueOf(aPartirJour);
		String sNewJour = String.valueOf(aPartirJour+x);
		int reponse=JOptionPane.showConfirmDialog(null, "Etes-vous s\u00fbr(e) de d\u00e9placer toutes les affectations de " + sX+ " jours \u00e0 partir du jour "+saPartirJour+" ? \n(Les affectations du jour "+aPartirJour+" seront affect\u00e9es au jour "+sNewJour+").", "Attention : d\u00e9placement", JOptionPane.YES_NO_OPTION);
		int i,j;
		if (reponse==JOptionPane.YES_OPTION) {
			int nbJourMax = Main.nbAnnees * 370;
			int nbDepl= x;

			for (j = 0;j<nbDepl;j++){			
				// Each pass walks down from slot nbJourMax-3 to aPartirJour, copying i into i+1 so
				// that no slot is read after it has been written; the second condition always
				// holds from that start. With x 3 and day 5, old day 5 ends in slot 8, and slots 5
				// to 7 hold empty journeeAnnee objects.
				for (i=nbJourMax-2-1;i>=aPartirJour && i+1<nbJourMax-1;i--) {
					Main.ecritureJourneeAffectation(i+1, Main.lectureJourneeAffectation(i));
				}
				// le jour de départ est vidé : ses affectations sont passées au jour suivant
				Main.ecritureJourneeAffectation(aPartirJour, new journeeAnnee());
			}
			Main.pan4.insereCalendrier(false);
			dispose();
		}
	}

}
