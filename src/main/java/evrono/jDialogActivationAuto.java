/*
 * Collects a user's name, company name, email and phone in a Swing dialog, checks each field, and
 * on success copies them into static fields of Application and closes itself. The title and a
 * centred banner label are built from the static sNOM_LOGICIEL2 each time the window is activated,
 * so callers set it before showing the dialog. A resize listener scales the fonts of the labels,
 * fields and button to the window width, and also sets the global JOptionPane fonts used by the
 * validation messages. Pressing Enter or clicking Valider runs validation(), and the dialog stays
 * open until every check passes.
 */
package evrono;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;

public class jDialogActivationAuto extends JDialog {

	// Stockage du nom du logiciel, pour créer le titre :
	
	static String sNOM_LOGICIEL2 = "";

	private final JPanel contentPanel = new JPanel();
	private JTextField jTxtFRaisonSociale = new JTextField();
	private JTextField jTxtFNom = new JTextField();
	private JTextField jTxtFEmail = new JTextField();
	private JTextField jTxtFTelephone = new JTextField();
	JLabel lblNewLabel_4 = new JLabel("Votre téléphone");
	JLabel lblNewLabel_3 = new JLabel("Votre adresse email");
	JLabel lblNewLabel_2 = new JLabel("Votre raison sociale");
	JLabel lblNewLabel_1 = new JLabel("Votre Nom");
	JLabel lblNewLabel = new JLabel("Saisissez une seule fois les informations ci-dessous");
	JButton jBtnValider = new JButton("Valider");
	/**
	 * Banner in the top-left cell; its text comes from sNOM_LOGICIEL2 on activation, not from
	 * here.
	 */
	private final JLabel jLblVersion = new JLabel("");
	
	/**
	 * Standalone launch: EXIT_ON_CLOSE ends the JVM when this dialog closes, and a construction
	 * exception is only printed.
	 */
	public static void main(String[] args) {
		try {
			jDialogActivationAuto dialog = new jDialogActivationAuto();
			dialog.setDefaultCloseOperation(JDialog.EXIT_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public jDialogActivationAuto() {
		
		// Rebuilt on every activation rather than in the constructor, so a value assigned to
		// sNOM_LOGICIEL2 after construction but before the window gains focus still appears.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowActivated(WindowEvent arg0) {
				
				// Stockage du nom du logiciel, pour créer le titre :
				
				setTitle("Activation automatique du logiciel "+sNOM_LOGICIEL2);
				
				jLblVersion.setText(" - "+sNOM_LOGICIEL2+" - ");
				
			}
		});
		// Fonts are set on each component by hand, so a component added to the form needs its own
		// setFont here or it keeps its default size.
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {

				double largeur=(double)getSize().getWidth();
				double hauteur=(double)getSize().getHeight();
				
				// Taille de police => on reproportionne à la fenêtre

				double dPolice=largeur*12/500;
				// The -12 and +13 together add 1, so the size is width*12/500 + 1: a 638-pixel
				// width gives 15.312 + 1 = 16.312, truncated to 16.
				dPolice=dPolice-12;
				dPolice=dPolice+13;
				
				int iPolice=(int)(dPolice);
				
				// Clamped to 14..25 points: widths under about 542 pixels are raised to 14, and
				// from 1000 pixels up the size stays 25.
				if (iPolice<14) iPolice=14;
				if (iPolice>25) iPolice=25;
				// UIManager keys are application-wide, so every JOptionPane created afterwards,
				// including the validation messages below, uses this size.
				UIManager.put("OptionPane.messageFont",new Font("Times New Roman", Font.PLAIN,iPolice));
        		UIManager.put("OptionPane.buttonFont" ,new Font("Times New Roman", Font.PLAIN,iPolice));
        		UIManager.put("OptionPane.font" ,new Font("Times New Roman", Font.PLAIN,iPolice));
		        
        		lblNewLabel.setFont(new Font("Times New Roman",Font.PLAIN,iPolice));
        		lblNewLabel_1.setFont(new Font("Times New Roman",Font.PLAIN,iPolice));
        		lblNewLabel_2.setFont(new Font("Times New Roman",Font.PLAIN,iPolice));
        		lblNewLabel_3.setFont(new Font("Times New Roman",Font.PLAIN,iPolice));				
        		lblNewLabel_4.setFont(new Font("Times New Roman",Font.PLAIN,iPolice));				

        		jTxtFNom.setFont(new Font("Times New Roman",Font.PLAIN,iPolice));				
        		jTxtFRaisonSociale.setFont(new Font("Times New Roman",Font.PLAIN,iPolice));
        		jTxtFEmail.setFont(new Font("Times New Roman",Font.PLAIN,iPolice));
        		jTxtFTelephone.setFont(new Font("Times New Roman",Font.PLAIN,iPolice));				

        		jBtnValider.setFont(new Font("Times New Roman",Font.PLAIN,iPolice));				
        		
        		jLblVersion.setFont(new Font("Times New Roman",Font.PLAIN,iPolice));
        		
			}
		});
		setBounds(100, 100, 638, 312);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		GridBagLayout gbl_contentPanel = new GridBagLayout();
		// Column 1 ends with weight 1.0 and column 0 with the 0.5 taken from the name label's
		// weightx, so extra width splits two to one in favour of the fields; each row gets weighty
		// 0.2 from its components, so extra height is shared equally.
		gbl_contentPanel.columnWidths = new int[]{0, 0, 0};
		gbl_contentPanel.rowHeights = new int[]{0, 0, 0, 0, 0, 0};
		gbl_contentPanel.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		gbl_contentPanel.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		
		jLblVersion.setHorizontalAlignment(SwingConstants.CENTER);
		jLblVersion.setBackground(new Color(211, 211, 211));
		jLblVersion.setBorder(new BevelBorder(BevelBorder.LOWERED, null, null, null, null));
		contentPanel.setLayout(gbl_contentPanel);
		GridBagConstraints gbc_jLblVersion = new GridBagConstraints();
		gbc_jLblVersion.fill = GridBagConstraints.BOTH;
		gbc_jLblVersion.insets = new Insets(0, 0, 5, 5);
		gbc_jLblVersion.gridx = 0;
		gbc_jLblVersion.gridy = 0;
		contentPanel.add(jLblVersion, gbc_jLblVersion);
		GridBagConstraints gbc_lblNewLabel = new GridBagConstraints();
		gbc_lblNewLabel.weightx = 0.5;
		gbc_lblNewLabel.weighty = 0.2;
		gbc_lblNewLabel.anchor = GridBagConstraints.EAST;
		gbc_lblNewLabel.insets = new Insets(0, 0, 5, 0);
		gbc_lblNewLabel.gridx = 1;
		gbc_lblNewLabel.gridy = 0;
		contentPanel.add(lblNewLabel, gbc_lblNewLabel);
		GridBagConstraints gbc_lblNewLabel_1 = new GridBagConstraints();
		gbc_lblNewLabel_1.weightx = 0.5;
		gbc_lblNewLabel_1.weighty = 0.2;
		gbc_lblNewLabel_1.anchor = GridBagConstraints.EAST;
		gbc_lblNewLabel_1.insets = new Insets(0, 0, 5, 5);
		gbc_lblNewLabel_1.gridx = 0;
		gbc_lblNewLabel_1.gridy = 1;
		contentPanel.add(lblNewLabel_1, gbc_lblNewLabel_1);
		GridBagConstraints gbc_jTxtFNom = new GridBagConstraints();
		gbc_jTxtFNom.insets = new Insets(0, 0, 5, 0);
		gbc_jTxtFNom.weightx = 0.5;
		gbc_jTxtFNom.weighty = 0.2;
		gbc_jTxtFNom.fill = GridBagConstraints.HORIZONTAL;
		gbc_jTxtFNom.gridx = 1;
		gbc_jTxtFNom.gridy = 1;
		contentPanel.add(jTxtFNom, gbc_jTxtFNom);
		jTxtFNom.setColumns(10);
		GridBagConstraints gbc_lblNewLabel_2 = new GridBagConstraints();
		gbc_lblNewLabel_2.weighty = 0.2;
		gbc_lblNewLabel_2.insets = new Insets(0, 0, 5, 5);
		gbc_lblNewLabel_2.anchor = GridBagConstraints.EAST;
		gbc_lblNewLabel_2.gridx = 0;
		gbc_lblNewLabel_2.gridy = 2;
		contentPanel.add(lblNewLabel_2, gbc_lblNewLabel_2);
		GridBagConstraints gbc_jTxtFRaisonSociale = new GridBagConstraints();
		gbc_jTxtFRaisonSociale.weighty = 0.2;
		gbc_jTxtFRaisonSociale.insets = new Insets(0, 0, 5, 0);
		gbc_jTxtFRaisonSociale.fill = GridBagConstraints.HORIZONTAL;
		gbc_jTxtFRaisonSociale.gridx = 1;
		gbc_jTxtFRaisonSociale.gridy = 2;
		contentPanel.add(jTxtFRaisonSociale, gbc_jTxtFRaisonSociale);
		jTxtFRaisonSociale.setColumns(10);
		GridBagConstraints gbc_lblNewLabel_3 = new GridBagConstraints();
		gbc_lblNewLabel_3.weighty = 0.2;
		gbc_lblNewLabel_3.anchor = GridBagConstraints.EAST;
		gbc_lblNewLabel_3.insets = new Insets(0, 0, 5, 5);
		gbc_lblNewLabel_3.gridx = 0;
		gbc_lblNewLabel_3.gridy = 3;
		contentPanel.add(lblNewLabel_3, gbc_lblNewLabel_3);
		GridBagConstraints gbc_jTxtFEmail = new GridBagConstraints();
		gbc_jTxtFEmail.weighty = 0.2;
		gbc_jTxtFEmail.insets = new Insets(0, 0, 5, 0);
		gbc_jTxtFEmail.fill = GridBagConstraints.HORIZONTAL;
		gbc_jTxtFEmail.gridx = 1;
		gbc_jTxtFEmail.gridy = 3;
		contentPanel.add(jTxtFEmail, gbc_jTxtFEmail);
		jTxtFEmail.setColumns(10);
		GridBagConstraints gbc_lblNewLabel_4 = new GridBagConstraints();
		gbc_lblNewLabel_4.weighty = 0.2;
		gbc_lblNewLabel_4.anchor = GridBagConstraints.EAST;
		gbc_lblNewLabel_4.insets = new Insets(0, 0, 0, 5);
		gbc_lblNewLabel_4.gridx = 0;
		gbc_lblNewLabel_4.gridy = 4;
		contentPanel.add(lblNewLabel_4, gbc_lblNewLabel_4);
		GridBagConstraints gbc_jTxtFTelephone = new GridBagConstraints();
		gbc_jTxtFTelephone.weighty = 0.2;
		gbc_jTxtFTelephone.fill = GridBagConstraints.HORIZONTAL;
		gbc_jTxtFTelephone.gridx = 1;
		gbc_jTxtFTelephone.gridy = 4;
		contentPanel.add(jTxtFTelephone, gbc_jTxtFTelephone);
		jTxtFTelephone.setColumns(10);
		JPanel buttonPane = new JPanel();
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		GridBagLayout gbl_buttonPane = new GridBagLayout();
		// Column 0 is an empty 499-pixel spacer, so the button, spanning columns 1 and 2 from
		// gridx 1, sits at the right over a combined minimum width of 112 pixels.
		gbl_buttonPane.columnWidths = new int[]{499, 47, 65, 0};
		gbl_buttonPane.rowHeights = new int[]{23, 0};
		gbl_buttonPane.columnWeights = new double[]{0.0, 0.0, 0.0, Double.MIN_VALUE};
		gbl_buttonPane.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		buttonPane.setLayout(gbl_buttonPane);
		jBtnValider.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {

				validation();
			}
		});
		
		
		jBtnValider.setActionCommand("OK");
		GridBagConstraints gbc_jBtnValider = new GridBagConstraints();
		gbc_jBtnValider.fill = GridBagConstraints.HORIZONTAL;
		gbc_jBtnValider.gridwidth = 2;
		gbc_jBtnValider.anchor = GridBagConstraints.EAST;
		gbc_jBtnValider.gridx = 1;
		gbc_jBtnValider.gridy = 0;
		buttonPane.add(jBtnValider, gbc_jBtnValider);
		// Makes Enter anywhere in the dialog run validation() through the same listener as a
		// click.
		getRootPane().setDefaultButton(jBtnValider);
		
		// A relative file name, resolved against the process working directory.
		Image icone = Toolkit.getDefaultToolkit().getImage("medicis.gif");
		setIconImage(icone); 
		
	}
    
    /**
     * Runs every check without stopping at the first error, so one click can raise several message
     * boxes; bValidationOK only records that some check failed.
     */
    public void validation() {
    	boolean bValidationOK=true;
    	String sNom;
    	String sRaisonSociale;
    	String sEmail;
    	String sTelephone;
    	
    	// Text is taken as typed, with no trimming, so a field holding only spaces passes the
    	// empty checks.
    	sNom=jTxtFNom.getText();
    	sRaisonSociale=jTxtFRaisonSociale.getText();
    	sEmail=jTxtFEmail.getText();
    	sTelephone=jTxtFTelephone.getText();
    	
    	if ((sNom.length()==0)) {
    		JOptionPane.showMessageDialog(null,"Le nom est obligatoire et ne vous sera demandé qu'une seule fois...");
    		bValidationOK=false;
    	}
    	if ((sRaisonSociale.length()==0)) {
    		JOptionPane.showMessageDialog(null,"La raison sociale est obligatoire et ne vous sera demandée qu'une seule fois...");
    		bValidationOK=false;
    	}
    	if ((sEmail.length()==0)) {
    		JOptionPane.showMessageDialog(null,"L'adresse email est obligatoire et ne vous sera demandée qu'une seule fois...");
    		bValidationOK=false;
    	}
    	else {
    		// pos is -1 when there is no '@' and 0 when '@' is the first character; both fail.
    		int pos=sEmail.indexOf("@");

    		if (pos<1) {
    			JOptionPane.showMessageDialog(null,"L'adresse email est incorrecte..");
    			bValidationOK=false;
    		}
    		
    		int pos2=sEmail.indexOf(".",pos);
    		if (pos2<0) {
    			JOptionPane.showMessageDialog(null,"L'adresse email est incorrecte..");
    			bValidationOK=false;
    		}
    		
    	}
    	
    	if ((sTelephone.length()==0)) {
    		JOptionPane.showMessageDialog(null,"Le téléphone est obligatoire et ne vous sera demandé qu'une seule fois...");
    		bValidationOK=false;
    	}
    	else if (sTelephone.length()<8) {
    		JOptionPane.showMessageDialog(null,"Le téléphone est incorrect...");
    		bValidationOK=false;
    	}
    	
    	// Application is written only here, after all checks pass; a failed attempt leaves it
    	// unchanged and the dialog open for correction.
    	if (bValidationOK) {
    		// Mémorise les informations dans les variables statiques:
    		
    		Application.sNom=sNom;
    		Application.sRaisonSociale=sRaisonSociale;
    		Application.sTelephone=sTelephone;
    		Application.sEmail=sEmail;
    		
    		// Et ferme le JDIALOG
    		
        	dispose();
    	}
    }
}
