/*
 * Swing form that edits one rate record, hourly or daily depending on Main.modeHeures. Each record
 * has a start date, a weekly duration, a base rate and charge, and two overtime bands, each with a
 * from/to range, a rate and a charge. jbInit builds the absolutely positioned layout and wires the
 * buttons. Valider runs boutonValider, which parses the date and all eleven numeric fields into a
 * new ClassTauxHoraire and writes it into the shared Main.tauxHoraire array, whose slot 0 also
 * carries the record count. Before validating, jLabelNum must hold either an empty string, to
 * append, or a 1-based position, to replace.
 */
package evrono;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class CadreListeSalairesHorairesPlus extends JFrame
{
	/**
	 * Builds the form through jbInit; any exception from that setup is printed and swallowed, so
	 * the frame is still returned even if construction stopped partway.
	 */
	public CadreListeSalairesHorairesPlus()
	{
		try
		{
			jbInit();
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}

	/**
	 * Sets fonts, texts and bounds on the components, wires the listeners and adds the components
	 * to the content pane, then loads the icon and applies hour or day wording.
	 */
	private void jbInit() throws Exception
	{
		// With no layout manager, a component shows only where its own setBounds places it, so any
		// added component needs explicit bounds.
		getContentPane().setLayout(null);
		jLabel1.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLabel1.setText("N° salaire horaire :");
		jLabel1.setBounds(new Rectangle(18, 22, 104, 21));
		jTextField1.setBounds(new Rectangle(18, 73, 228, 18));
		jLabel4.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLabel4.setText("Durée hebdomadaire :");
		jLabel4.setBounds(new Rectangle(18, 100, 135, 19));
		jTextField2.setBounds(new Rectangle(172, 100, 94, 19));
		jLabel5.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLabel5.setText("Taux horaire :");
		jLabel5.setBounds(new Rectangle(18, 130, 135, 19));
		jLabel3.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLabelNum.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jTextField3.setBounds(new Rectangle(172, 130, 94, 19));
		jLabel6.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLabel6.setText("Charge horaire :");
		jLabel6.setBounds(new Rectangle(18, 159, 135, 19));
		jTextField4.setBounds(new Rectangle(172, 159, 94, 19));
		jLabel7.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLabel7.setText("Heures sup 1 :");
		jLabel7.setBounds(new Rectangle(18, 188, 135, 19));
		jLabel8.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLabel8.setText("De :");
		jLabel8.setBounds(new Rectangle(18, 219, 31, 19));
		// The overtime fields (5 to 12) start disabled; boutonValider still reads them, and an
		// empty field there is stored as 0.
		jTextField5.setEnabled(false);
		jTextField5.setBounds(new Rectangle(53, 219, 37, 19));
		jLabel9.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLabel9.setText("à :");
		jLabel9.setBounds(new Rectangle(98, 219, 26, 19));
		jTextField6.setEnabled(false);
		jTextField6.setBounds(new Rectangle(120, 219, 37, 19));
		jLabel10.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLabel10.setText("Taux horaire :");
		jLabel10.setBounds(new Rectangle(18, 251, 105, 19));
		jTextField7.setEnabled(false);
		jTextField7.setBounds(new Rectangle(125, 251, 94, 19));
		jLabel11.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLabel11.setText("Charge horaire :");
		jLabel11.setBounds(new Rectangle(18, 281, 106, 19));
		jTextField8.setEnabled(false);
		jTextField8.setBounds(new Rectangle(126, 281, 94, 19));
		jLabel12.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLabel12.setText("heures");
		jLabel12.setBounds(new Rectangle(166, 219, 100, 19));
		jLabel13.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLabel13.setText("Heures sup 2 :");
		jLabel13.setBounds(new Rectangle(18, 315, 135, 19));
		jLabel14.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLabel14.setText("De :");
		jLabel14.setBounds(new Rectangle(18, 343, 31, 19));
		jTextField9.setEnabled(false);
		jTextField9.setBounds(new Rectangle(53, 343, 37, 19));
		jLabel15.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLabel15.setText("à :");
		jLabel15.setBounds(new Rectangle(96, 343, 31, 19));
		jTextField10.setEnabled(false);
		jTextField10.setBounds(new Rectangle(114, 343, 37, 19));
		jLabel16.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLabel16.setText("heures");
		jLabel16.setBounds(new Rectangle(159, 343, 100, 19));
		jLabel17.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLabel17.setText("Taux horaire :");
		jLabel17.setBounds(new Rectangle(18, 373, 105, 19));
		jTextField11.setEnabled(false);
		jTextField11.setBounds(new Rectangle(127, 373, 94, 19));
		jLabel18.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLabel18.setText("Charge horaire :");
		jLabel18.setBounds(new Rectangle(18, 402, 107, 19));
		jTextField12.setEnabled(false);
		jTextField12.setBounds(new Rectangle(127, 401, 94, 19));
		// Validation is triggered by the action listener rather than the mouse adapter, so
		// keyboard activation of the button also validates.
		jButtonValider.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				boutonValider();
			}
		});
		jButtonValider.setBounds(new Rectangle(77, 456, 74, 24));
		jButtonValider.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jButtonValider.setBorder(null);
		jButtonValider.setText("Valider");
		// This adapter forwards clicks to jButtonValider_mouseClicked, which does nothing.
		jButtonValider.addMouseListener(new CadreListeSalairesHorairesPlus_jButtonValider_mouseAdapter(this));
		jButtonAnnuler.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});
		jButtonAnnuler.setBounds(new Rectangle(158, 456, 74, 24));
		jButtonAnnuler.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jButtonAnnuler.setBorder(null);
		jButtonAnnuler.setText("Annuler");
		jButtonAnnuler.addMouseListener(new CadreListeSalairesHorairesPlus_jButtonAnnuler_mouseAdapter(this));
		jLabelNum2.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLabelNum2.setText("jLabelNum2");
		jLabelNum2.setBounds(new Rectangle(126, 22, 48, 21));
		jLabel2.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel2.setText("ex : 15/11/2008");
		jLabel2.setBounds(new Rectangle(159, 57, 87, 14));
		// On every activation the wording is re-set from Main.modeHeures, so it follows a mode
		// change made while this frame exists.
		this.addWindowListener(new CadreListeSalairesHorairesPlus_this_windowAdapter(this));
		getContentPane().add(jLabel1);
		getContentPane().add(jLabelNum2);
		jLabel3.setText("Date début :");
		jLabel3.setBounds(new Rectangle(18, 57, 81, 14));
		getContentPane().add(jLabelNum);
		getContentPane().add(jTextField1);
		getContentPane().add(jLabel4);
		getContentPane().add(jTextField2);
		getContentPane().add(jTextField3);
		getContentPane().add(jLabel5);
		getContentPane().add(jLabel6);
		getContentPane().add(jTextField4);
		getContentPane().add(jTextField8);
		getContentPane().add(jLabel8);
		getContentPane().add(jTextField5);
		getContentPane().add(jLabel9);
		getContentPane().add(jTextField6);
		getContentPane().add(jLabel12);
		getContentPane().add(jLabel10);
		getContentPane().add(jTextField7);
		getContentPane().add(jLabel11);
		getContentPane().add(jLabel7);
		getContentPane().add(jLabel13);
		getContentPane().add(jLabel14);
		getContentPane().add(jTextField9);
		getContentPane().add(jLabel15);
		getContentPane().add(jTextField10);
		getContentPane().add(jLabel16);
		getContentPane().add(jLabel17);
		getContentPane().add(jTextField11);
		getContentPane().add(jTextField12);
		getContentPane().add(jButtonValider);
		getContentPane().add(jButtonAnnuler);
		getContentPane().add(jLabel18);
		getContentPane().add(jLabel2);
		getContentPane().add(jLabel3);
		jLabelNum.setText("jLabelNum");
		jLabelNum.setBounds(new Rectangle(126, 22, 48, 21));

		try
		{

			// The icon is looked up relative to this class's package; only an IOException from
			// reading it is caught here.
			URL batiment = this.getClass().getResource("seq1.png");
			BufferedImage image = ImageIO.read(batiment);
			this.setIconImage(image);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		setTitle("Salaires horaires plus");
		// In day mode this branch changes jLabel17, jLabel12 and jLabel1; jLabel5 and jLabel6 get
		// daily wording only from this_windowActivated.
		if (Main.modeHeures == true)
		{
			setTitle("Salaires horaires plus");
			jLabel17.setText("Taux horaire :");

		}
		else
		{
			setTitle("Salaires journaliers plus");
			jLabel17.setText("Taux journalier :");
			jLabel12.setText("jours");
			jLabel1.setText("N° salaire journalier :");
		}
	}

	/**
	 * Components are created by field initializers, which run before the constructor body calls
	 * jbInit, so they all exist when jbInit configures them.
	 */
	JLabel jLabel1 = new JLabel();
	JLabel jLabelNum = new JLabel();
	JLabel jLabel3 = new JLabel();
	/**
	 * Start date text, parsed in boutonValider with the short French date format.
	 */
	JTextField jTextField1 = new JTextField();
	JLabel jLabel4 = new JLabel();
	JTextField jTextField2 = new JTextField();
	JLabel jLabel5 = new JLabel();
	JTextField jTextField3 = new JTextField();
	JLabel jLabel6 = new JLabel();
	JTextField jTextField4 = new JTextField();
	JLabel jLabel7 = new JLabel();
	JLabel jLabel8 = new JLabel();
	JTextField jTextField5 = new JTextField();
	JLabel jLabel9 = new JLabel();
	JTextField jTextField6 = new JTextField();
	JLabel jLabel10 = new JLabel();
	JTextField jTextField7 = new JTextField();
	JLabel jLabel11 = new JLabel();
	JTextField jTextField8 = new JTextField();
	JLabel jLabel12 = new JLabel();
	JLabel jLabel13 = new JLabel();
	JLabel jLabel14 = new JLabel();
	JTextField jTextField9 = new JTextField();
	JLabel jLabel15 = new JLabel();
	JTextField jTextField10 = new JTextField();
	JLabel jLabel16 = new JLabel();
	JLabel jLabel17 = new JLabel();
	JTextField jTextField11 = new JTextField();
	JLabel jLabel18 = new JLabel();
	JTextField jTextField12 = new JTextField();
	JButton jButtonValider = new JButton();
	JButton jButtonAnnuler = new JButton();
	JLabel jLabelNum2 = new JLabel();
	JLabel jLabel2 = new JLabel();

	/**
	 * Validates the start date first. Only when it parses are the numeric fields read in screen
	 * order into a fresh ClassTauxHoraire, which is stored in Main.tauxHoraire before the frame
	 * closes; otherwise a message is shown and nothing is stored.
	 */
	public void boutonValider()
	{

		// On commence par vérifier que la date est correctement rentree
		boolean dateOk = false;
		// The short French format reads day/month/year, so 15/11/2008 parses as 15 November 2008;
		// the initial current-time value of dateDep is used only as a placeholder and is never
		// stored when parsing fails.
		DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
		Date dateDep = new Date();

		try
		{

			dateDep = df.parse(jTextField1.getText());
			dateOk = true;
		}
		catch (ParseException pe)
		{
			dateOk = false;

		}
		if (dateOk == true)
		{
			// c'est bon, on met a jour les donnees de cette ligne

			ClassTauxHoraire thProvisoire = new ClassTauxHoraire();

			// The raw text is stored as typed rather than reformatted from dateDep, so an entry
			// like 15/11/08 is kept exactly in that form.
			thProvisoire.sDateDebutApplication = jTextField1.getText();
			thProvisoire.DateDebutApplication = dateDep;

			String sValeur = jTextField2.getText();
			double dValeur;
			try
			{
				// Each numeric field follows the same three steps: parse the trimmed text as a
				// double with a dot decimal point, else retry with commas and dots swapped, else
				// use 0.
				dValeur = Double.valueOf(jTextField2.getText().trim()).doubleValue();
			}
			catch (NumberFormatException ex)
			{
				// Swaps each comma for a dot and each dot for a comma, one character per pass;
				// each pass appends exactly one character, so the loop ends after sValeur.length()
				// passes. Example: 12,5 becomes 12.5 and parses as 12.5, while 1.234,5 becomes
				// 1,234.5 and still fails.
				String heure2 = "";
				int d = 0;
				int f = 1;
				while (heure2.length() < sValeur.length())
				{
					String lettre = sValeur.substring(d, f);
					if (lettre.compareTo(",") == 0)
						lettre = ".";
					else if (lettre.compareTo(".") == 0)
						lettre = ",";
					heure2 = heure2 + lettre;
					d++;
					f++;
				}
				try
				{
					dValeur = Double.valueOf(heure2.trim()).doubleValue();
				}
				catch (NumberFormatException ex2)
				{
					// Empty or non-numeric input becomes 0 instead of an error, so a blank field
					// is saved as 0.
					dValeur = 0;
				}
			}
			thProvisoire.dNbHeuresSemaine = dValeur;

			// The remaining blocks repeat the same pattern, mapping fields 3 to 12 in order to the
			// rate, the charge, then band 1 start, end, rate and charge, then band 2 start, end,
			// rate and charge.
			sValeur = jTextField3.getText();
			try
			{
				dValeur = Double.valueOf(jTextField3.getText().trim()).doubleValue();
			}
			catch (NumberFormatException ex)
			{
				String heure2 = "";
				int d = 0;
				int f = 1;
				while (heure2.length() < sValeur.length())
				{
					String lettre = sValeur.substring(d, f);
					if (lettre.compareTo(",") == 0)
						lettre = ".";
					else if (lettre.compareTo(".") == 0)
						lettre = ",";
					heure2 = heure2 + lettre;
					d++;
					f++;
				}
				try
				{
					dValeur = Double.valueOf(heure2.trim()).doubleValue();
				}
				catch (NumberFormatException ex2)
				{
					dValeur = 0;
				}
			}
			thProvisoire.dTauxHoraire = dValeur;

			sValeur = jTextField4.getText();
			try
			{
				dValeur = Double.valueOf(jTextField4.getText().trim()).doubleValue();
			}
			catch (NumberFormatException ex)
			{
				String heure2 = "";
				int d = 0;
				int f = 1;
				while (heure2.length() < sValeur.length())
				{
					String lettre = sValeur.substring(d, f);
					if (lettre.compareTo(",") == 0)
						lettre = ".";
					else if (lettre.compareTo(".") == 0)
						lettre = ",";
					heure2 = heure2 + lettre;
					d++;
					f++;
				}
				try
				{
					dValeur = Double.valueOf(heure2.trim()).doubleValue();
				}
				catch (NumberFormatException ex2)
				{
					dValeur = 0;
				}
			}
			thProvisoire.dChargesHoraire = dValeur;

			sValeur = jTextField5.getText();
			try
			{
				dValeur = Double.valueOf(jTextField5.getText().trim()).doubleValue();
			}
			catch (NumberFormatException ex)
			{
				String heure2 = "";
				int d = 0;
				int f = 1;
				while (heure2.length() < sValeur.length())
				{
					String lettre = sValeur.substring(d, f);
					if (lettre.compareTo(",") == 0)
						lettre = ".";
					else if (lettre.compareTo(".") == 0)
						lettre = ",";
					heure2 = heure2 + lettre;
					d++;
					f++;
				}
				try
				{
					dValeur = Double.valueOf(heure2.trim()).doubleValue();
				}
				catch (NumberFormatException ex2)
				{
					dValeur = 0;
				}
			}
			thProvisoire.dHeureDepSup1 = dValeur;

			sValeur = jTextField6.getText();
			try
			{
				dValeur = Double.valueOf(jTextField6.getText().trim()).doubleValue();
			}
			catch (NumberFormatException ex)
			{
				String heure2 = "";
				int d = 0;
				int f = 1;
				while (heure2.length() < sValeur.length())
				{
					String lettre = sValeur.substring(d, f);
					if (lettre.compareTo(",") == 0)
						lettre = ".";
					else if (lettre.compareTo(".") == 0)
						lettre = ",";
					heure2 = heure2 + lettre;
					d++;
					f++;
				}
				try
				{
					dValeur = Double.valueOf(heure2.trim()).doubleValue();
				}
				catch (NumberFormatException ex2)
				{
					dValeur = 0;
				}
			}
			thProvisoire.dHeureFinSup1 = dValeur;

			sValeur = jTextField7.getText();
			try
			{
				dValeur = Double.valueOf(jTextField7.getText().trim()).doubleValue();
			}
			catch (NumberFormatException ex)
			{
				String heure2 = "";
				int d = 0;
				int f = 1;
				while (heure2.length() < sValeur.length())
				{
					String lettre = sValeur.substring(d, f);
					if (lettre.compareTo(",") == 0)
						lettre = ".";
					else if (lettre.compareTo(".") == 0)
						lettre = ",";
					heure2 = heure2 + lettre;
					d++;
					f++;
				}
				try
				{
					dValeur = Double.valueOf(heure2.trim()).doubleValue();
				}
				catch (NumberFormatException ex2)
				{
					dValeur = 0;
				}
			}
			thProvisoire.dTauxHeuresSup1 = dValeur;

			sValeur = jTextField8.getText();
			try
			{
				dValeur = Double.valueOf(jTextField8.getText().trim()).doubleValue();
			}
			catch (NumberFormatException ex)
			{
				String heure2 = "";
				int d = 0;
				int f = 1;
				while (heure2.length() < sValeur.length())
				{
					String lettre = sValeur.substring(d, f);
					if (lettre.compareTo(",") == 0)
						lettre = ".";
					else if (lettre.compareTo(".") == 0)
						lettre = ",";
					heure2 = heure2 + lettre;
					d++;
					f++;
				}
				try
				{
					dValeur = Double.valueOf(heure2.trim()).doubleValue();
				}
				catch (NumberFormatException ex2)
				{
					dValeur = 0;
				}
			}
			thProvisoire.dChargesHorairesSup1 = dValeur;
			sValeur = jTextField9.getText();
			try
			{
				dValeur = Double.valueOf(jTextField9.getText().trim()).doubleValue();
			}
			catch (NumberFormatException ex)
			{
				String heure2 = "";
				int d = 0;
				int f = 1;
				while (heure2.length() < sValeur.length())
				{
					String lettre = sValeur.substring(d, f);
					if (lettre.compareTo(",") == 0)
						lettre = ".";
					else if (lettre.compareTo(".") == 0)
						lettre = ",";
					heure2 = heure2 + lettre;
					d++;
					f++;
				}
				try
				{
					dValeur = Double.valueOf(heure2.trim()).doubleValue();
				}
				catch (NumberFormatException ex2)
				{
					dValeur = 0;
				}
			}
			thProvisoire.dHeureDepSup2 = dValeur;

			sValeur = jTextField10.getText();
			try
			{
				dValeur = Double.valueOf(jTextField10.getText().trim()).doubleValue();
			}
			catch (NumberFormatException ex)
			{
				String heure2 = "";
				int d = 0;
				int f = 1;
				while (heure2.length() < sValeur.length())
				{
					String lettre = sValeur.substring(d, f);
					if (lettre.compareTo(",") == 0)
						lettre = ".";
					else if (lettre.compareTo(".") == 0)
						lettre = ",";
					heure2 = heure2 + lettre;
					d++;
					f++;
				}
				try
				{
					dValeur = Double.valueOf(heure2.trim()).doubleValue();
				}
				catch (NumberFormatException ex2)
				{
					dValeur = 0;
				}
			}
			thProvisoire.dHeureFinSup2 = dValeur;

			sValeur = jTextField11.getText();
			try
			{
				dValeur = Double.valueOf(jTextField11.getText().trim()).doubleValue();
			}
			catch (NumberFormatException ex)
			{
				String heure2 = "";
				int d = 0;
				int f = 1;
				while (heure2.length() < sValeur.length())
				{
					String lettre = sValeur.substring(d, f);
					if (lettre.compareTo(",") == 0)
						lettre = ".";
					else if (lettre.compareTo(".") == 0)
						lettre = ",";
					heure2 = heure2 + lettre;
					d++;
					f++;
				}
				try
				{
					dValeur = Double.valueOf(heure2.trim()).doubleValue();
				}
				catch (NumberFormatException ex2)
				{
					dValeur = 0;
				}
			}
			thProvisoire.dTauxHeuresSup2 = dValeur;

			sValeur = jTextField12.getText();
			try
			{
				dValeur = Double.valueOf(jTextField12.getText().trim()).doubleValue();
			}
			catch (NumberFormatException ex)
			{
				String heure2 = "";
				int d = 0;
				int f = 1;
				while (heure2.length() < sValeur.length())
				{
					String lettre = sValeur.substring(d, f);
					if (lettre.compareTo(",") == 0)
						lettre = ".";
					else if (lettre.compareTo(".") == 0)
						lettre = ",";
					heure2 = heure2 + lettre;
					d++;
					f++;
				}
				try
				{
					dValeur = Double.valueOf(heure2.trim()).doubleValue();
				}
				catch (NumberFormatException ex2)
				{
					dValeur = 0;
				}
			}
			thProvisoire.dChargesHorairesSup2 = dValeur;

			// et on met a jour la liste des taux horaires en mémoire
			int n;
			// jLabelNum selects the target slot: a number replaces that record, while empty text
			// appends. Slot 0 of Main.tauxHoraire also holds the record count in nbTauxHoraire, so
			// any write to slot 0 must carry the count over.
			String nb = jLabelNum.getText();
			if (nb.compareTo("") != 0)
			{
				n = Integer.parseInt(nb);
				n--;
				// Replacing record 1 overwrites slot 0, so the count is copied from the old slot 0
				// onto the new record before the swap.
				if (n == 0)
					thProvisoire.nbTauxHoraire = Main.tauxHoraire[0].nbTauxHoraire;
			}
			else
			{
				// Appending uses the current count as the next free index and increments the count
				// on slot 0; with 3 records, the new one goes to index 3 and the count becomes 4.
				// Main.tauxHoraire[0] must exist even when the count is 0.
				n = Main.tauxHoraire[0].nbTauxHoraire;
				Main.tauxHoraire[0].nbTauxHoraire++;
				// With an empty list, the increment just applied lands on the slot 0 object that
				// is about to be replaced, so the new record is given a count of 1 directly.
				if (n == 0)
					thProvisoire.nbTauxHoraire = n + 1;
			}
			// The index must lie within Main.tauxHoraire; the frame closes only after the store
			// succeeds.
			Main.tauxHoraire[n] = thProvisoire;
			this.dispose();
		} // dateOk = true
		else
		{
			// On a bad date nothing is stored and the frame stays open for correction.
			JOptionPane.showMessageDialog(null, "Le format de la date de début n'est pas valide. Veuillez la saisir au format jj/mm/aaaa", "Attention",
					JOptionPane.INFORMATION_MESSAGE);
			jTextField1.setFocusable(true);
		}
	}

	/**
	 * Left empty; validation runs through the action listener wired in jbInit.
	 */
	public void jButtonValider_mouseClicked(MouseEvent e)
	{

	}

	/**
	 * Cancel path from the mouse adapter; the action listener on the same button also disposes,
	 * and nothing is written to Main.tauxHoraire.
	 */
	public void jButtonAnnuler_mouseClicked(MouseEvent e)
	{
		this.dispose();
	}

	/**
	 * Reapplies the title and labels from Main.modeHeures each time the window is activated, so
	 * the wording matches the mode at the moment the frame gains focus.
	 */
	public void this_windowActivated(WindowEvent e)
	{
		if (Main.modeHeures == true)
		{
			setTitle("Salaires horaires plus");
			jLabel17.setText("Taux horaire :");

		}
		else
		{
			// Day mode also renames the base rate and charge labels here, which jbInit leaves in
			// hourly wording.
			setTitle("Salaires journaliers plus");
			jLabel5.setText("Taux journalier :");
			jLabel6.setText("Charge journalière :");
			jLabel12.setText("jours");
			jLabel1.setText("N° salaire journalier :");
		}
	}

}
