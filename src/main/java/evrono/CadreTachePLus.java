package evrono;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Window for creating or editing a task in one of two tables, Main.taTabG or Main.taTab.
 */
public class CadreTachePLus extends JFrame
{
	/**
	 * Errors during UI construction are only printed, so the window may open partly built.
	 */
	public CadreTachePLus()
	{
		try
		{
			jbInit();
		}
		
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Builds the form. The layout is null, so every component needs explicit bounds or it will not
	 * appear.
	 */
	private void jbInit() throws Exception 
	{
		getContentPane().setLayout(null);
		jTextComplement.setText("jTextComplement");
		jTextComplement.setBounds(new Rectangle(138, 137, 177, 20));
		jTextComplement.addActionListener(new CadreTachePLus_jTextComplement_actionAdapter(this));
		jBtnAnnuler.addActionListener(new CadreTachePLus_jBtnAnnuler_actionAdapter(this));
		jBtnValider.addMouseListener(new CadreTachePLus_jBtnValider_mouseAdapter(this));
		// This adapter calls jBtnValider_actionPerformed, so the button's action event is what
		// saves the task.
		jBtnValider.addActionListener(new CadreTachePLus_jButton2_actionAdapter(this));
		this.addWindowListener(new CadreTachePLus_this_windowAdapter(this));
		jlblNumTAche.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLblCode.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLblAbrevation.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLblDenomination.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jLablComplement.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jBtnValider.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jBtnValider.addKeyListener(new CadreTachePLus_jBtnValider_keyAdapter(this));
		jBtnAnnuler.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jCheckBoxTacheImproductive.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jCheckBoxTacheImproductive.setToolTipText("Par exemple pour les tâches internes au cabinet.");
		jCheckBoxTacheImproductive.setText("Tâche improductive");
		jCheckBoxTacheImproductive.setBounds(new Rectangle(138, 168, 177, 17));
		jLblType.setHorizontalAlignment(SwingConstants.RIGHT);
		jLblType.setBounds(new Rectangle(294, 25, 50, 16));
		jTextCode.addActionListener(new CadreTachePLus_jTextCode_actionAdapter(this));
		jTextAbreviation.addActionListener(new CadreTachePLus_jTextAbreviation_actionAdapter(this));
		jTextDenomination.addActionListener(new CadreTachePLus_jTextDenomination_actionAdapter(this));
		getContentPane().add(jTextComplement, null);
		jTextDenomination.setText("jTextDenomination");
		jTextDenomination.setBounds(new Rectangle(138, 111, 177, 20));
		jBtnValider.setBounds(new Rectangle(19, 201, 101, 24));
		jBtnValider.setBorder(null);
		jBtnValider.setText("Valider");
		jLblAbrevation.setText("Abréviation :");
		jLblAbrevation.setBounds(new Rectangle(20, 87, 99, 17));
		jLablComplement.setText("Complément :");
		jLablComplement.setBounds(new Rectangle(20, 137, 104, 20));
		jlblNumTAche.setText("Numéro de Tâche :");
		jlblNumTAche.setBounds(new Rectangle(20, 21, 112, 24));
		jBtnAnnuler.setBounds(new Rectangle(138, 201, 102, 24));
		jBtnAnnuler.setBorder(null);
		jBtnAnnuler.setText("Annuler");
		jLblCode.setText("Code :");
		jLblCode.setBounds(new Rectangle(20, 59, 104, 18));
		jTextAbreviation.setText("jTextAbreviation");
		jTextAbreviation.setBounds(new Rectangle(138, 85, 177, 20));
		jTextCode.setText("jTextCode");
		jTextCode.setBounds(new Rectangle(138, 58, 177, 20));
		jLblNum.setText("Num");
		jLblNum.setBounds(new Rectangle(138, 21, 113, 24));
		getContentPane().add(jLblDenomination, null);
		getContentPane().add(jLblNum, null);
		getContentPane().add(jTextCode, null);
		getContentPane().add(jTextAbreviation, null);
		getContentPane().add(jLblCode, null);
		getContentPane().add(jBtnAnnuler, null);
		getContentPane().add(jlblNumTAche, null);
		getContentPane().add(jLablComplement, null);
		getContentPane().add(jLblAbrevation, null);
		getContentPane().add(jBtnValider, null);
		getContentPane().add(jTextDenomination, null);
		getContentPane().add(jCheckBoxTacheImproductive, null);
		getContentPane().add(jLblType, null);
		jLblDenomination.setText("Dénomination :");
		jLblDenomination.setBounds(new Rectangle(20, 114, 111, 15));
        // The icon is looked up relative to this class's package.
        URL url = CadreTachePLus.this.getClass().getResource("seq1.png");
        BufferedImage image;
        try
        {
            image = ImageIO.read(url);
            this.setIconImage(image);
        }
        
        catch (IOException e)
        {
            e.printStackTrace();
        }

		// jLblType is never shown. It holds the target table code ("G", "FG" or "F") and selects
		// the table and list used.
		jLblType.setVisible(false);
		
	}
	
	JTextField jTextComplement = new JTextField();
	JLabel jLblDenomination = new JLabel();
	JLabel jLblNum = new JLabel();
	JTextField jTextCode = new JTextField();
	JTextField jTextAbreviation = new JTextField();
	JLabel jLblCode = new JLabel();
	JButton jBtnAnnuler = new JButton();
	JLabel jlblNumTAche = new JLabel();
	JLabel jLablComplement = new JLabel();
	JLabel jLblAbrevation = new JLabel();
	JButton jBtnValider = new JButton();
	JTextField jTextDenomination = new JTextField();
	JCheckBox jCheckBoxTacheImproductive = new JCheckBox();
	JLabel jLblType = new JLabel();
	// Type and number of the task whose values are currently shown in the fields.
	private String sTacheChargee = null;

	/**
	 * No listener calls this; the action adapter targets jBtnValider_actionPerformed.
	 */
	public void jButton2_actionPerformed(ActionEvent e)
	{		
	}


	public void jBtnValider_actionPerformed(ActionEvent e)
	{
		bouttonValider();
	}

	public void jBtnAnnuler_actionPerformed(ActionEvent e) 
	{
		this.dispose(); 
		
	}
	
	/**
	 * Saves the form into a task table, refreshes the matching list, stores the window geometry
	 * and closes. Nothing is saved while the abbreviation is empty.
	 */
	public void bouttonValider()
	{
		String nom = jTextAbreviation.getText();
		
		// The abbreviation is the only required field; the others may be empty.
		if(nom.compareTo("") != 0)
		{
			// On crée une nouvelle tâche provisoire.
			tache taProvisoire = new tache();
			// On souhaite sauvegarder les modifications apportées
			// à cette tâche.
			taProvisoire.code = jTextCode.getText();
			taProvisoire.abreviation = jTextAbreviation.getText();
			taProvisoire.denomination = jTextDenomination.getText();
			taProvisoire.complement = jTextComplement.getText();
		    // On lit la propriété "tâche improductive" pour la tâche sélectionnée
		    taProvisoire.tacheImproductive = jCheckBoxTacheImproductive.isSelected();

	

			// On récupère le numéro de la tâche sélectionnée.
			String nb = jLblNum.getText();
	
			// S'il n'y a pas de tâche sélectionnée, on ajoute simplement la nouvelle tâche
			// dans la table des tâches.
			if(nb.compareTo("") != 0)
			{
				// Sinon :
	
				// On enregistre l'index de la tâche sélectionnée.
				int n = Integer.parseInt(nb);
				// jLblNum holds a 1-based task number, so "2" edits array slot 1. It must be empty
				// or a valid integer, or parseInt throws.
				int n2 = n - 1;
				// On récupère le nombre de tâches de la table des tâches.
	
				if(jLblType.getText().compareTo("G") == 0)
				{
					// The count is read before the slot is overwritten. When editing task 1, slot
					// 0 is replaced by a task without the count, so it is written back below.
					n = Main.taTabG[0].nbTa;
					// A l'emplacement où se trouve la tâche dont on souhaite éditer les propriétés,
					// on remplace l'ancienne tâche par la nouvelle.
					Main.taTabG[n2] = taProvisoire;
					// On renseigne le nombre de tâches en tant que premier élément de la table des tâches.
					Main.taTabG[0].nbTa = n;
				}
	
				else
				{
					// On récupère le nombre de tâches de la table des tâches.
					n = Main.taTab[0].nbTa;
					// A l'emplacement où se trouve la tâche dont on souhaite éditer les propriétés,
					// on remplace l'ancienne tâche par la nouvelle.
					Main.taTab[n2] = taProvisoire;
					// On modifie  le nombre de tâche
					Main.taTab[0].nbTa = n;
				}
			}
	
			else
			{
				// On traite alors le cas où aucune tâche n'est sélectionnée.
	
				// On incrémente le nombre de tâches dans la table des tâches.
	
				if(jLblType.getText().compareTo("G") == 0)
				{
					// Element 0 stores the count. With nbTa = 3, the new task goes to slot 3 and
					// the count becomes 4. The array must have room for one more task.
					int n = Main.taTabG[0].nbTa + 1;
					// On insère la nouvelle tâche à l'emplacement du nouveau nombre de tâches.
					Main.taTabG[n-1] = taProvisoire;
					// On renseigne le nouveau nombre de tâches dans la première tâche de la table des tâches.
					Main.taTabG[0].nbTa = n;
				}
	
				else
				{
					// Any type other than "G" writes to Main.taTab, even when no list below is
					// refreshed.
					int n = Main.taTab[0].nbTa + 1;
					// On insère la nouvelle tâche à l'emplacement du nouveau nombre de tâches.
					Main.taTab[n-1] = taProvisoire;
					// On renseigne le nouveau nombre de tâches dans la première tâche de la table des tâches.
					Main.taTab[0].nbTa = n;
				}
			}
	
			// On remplit la liste à l'aide des informations de la table des tâches.
			if(jLblType.getText().compareTo("G") == 0)
			{
				// La liste des tâches générales est préalablement vidée...
				DefaultListModel<String> listModel = new DefaultListModel<String>();
				// On récupère le nombre de tâches dans la table des tâches générales.
				int nbTaMax = Main.taTabG[0].nbTa;
				// The list is rebuilt from scratch, so its order always follows the table order.
				for(int i=0 ; i<nbTaMax ; i++)
				{
					String sDenomination = "";
					// A null denomination is shown as empty rather than as "null".
					if(Main.taTabG[i].denomination != null)
					{
						sDenomination = Main.taTabG[i].denomination;
					}
					// Pour la tâche i, on reconstitue l'entrée à faire dans la liste ...
					String s = Main.taTabG[i].code + " " + Main.taTabG[i].abreviation + " " + sDenomination;
					// ... Puis on l'ajoute à la liste
					listModel.addElement(s);
				}
				// On insère les informations contenues dans la table des tâches dans la liste
				Main.dlgGestionTache.jListTachesGenerales.setModel(listModel);
			}
	
			// "FG" and "F" share Main.taTab but show it in different lists.
			if(jLblType.getText().compareTo("FG") == 0 || jLblType.getText().compareTo("F") == 0)
			{
				// Idem que pour les tâches générales...
				DefaultListModel<String> listModel = new DefaultListModel<String>();
				int nbTaMax = Main.taTab[0].nbTa;
				for(int i=0 ; i<nbTaMax ; i++)
				{
					String sDenomination = "";
					if(Main.taTab[i].denomination != null)
					{
						sDenomination = Main.taTab[i].denomination;
					}
					String s = Main.taTab[i].code + " " + Main.taTab[i].abreviation + " " + sDenomination;
					listModel.addElement(s);
				}
				if(jLblType.getText().compareTo("FG") == 0)
				{
					Main.dlgGestionTache.jListTachesFichier.setModel(listModel);
				}
				if(jLblType.getText().compareTo("F") == 0)
				{
					Main.pan2.jListTaches.setModel(listModel);
				}
			}
			// Mémorise la taille et la position de la fenêtre.
	
			Main.parCadreTaches.l = (int)this.getSize().getWidth();
			// The size and position are saved only on a successful validation; cancelling keeps
			// the previous values.
			Main.parCadreTaches.h = (int)this.getSize().getHeight();
			Main.parCadreTaches.xPos = (int)this.getLocation().getX();
			Main.parCadreTaches.yPos = (int)this.getLocation().getY();

			// Disposing here only happens after the save; the message branch below keeps the
			// window open.
			this.dispose(); // pour fermer la Dialogue
		}
		
		else
		{
			// Si la saisie de l'abréviation n'a pas été effectué, un message d'erreur est affiché
			JOptionPane.showMessageDialog(null, "La saisie de l'abréviation est obligatoire ! La validation est annulée...", "Attention !", JOptionPane.INFORMATION_MESSAGE);
		}
	}

	public void jBtnValider_mouseClicked(MouseEvent e)
	{		

	}


	/**
	 * Runs on every activation, but the fields are reloaded from the table only when the target
	 * task differs from the one already shown, so typed entries are kept.
	 */
	public void this_windowActivated(WindowEvent e)
	{
		String sTache = jLblType.getText() + "/" + jLblNum.getText();
		if(sTache.equals(sTacheChargee))
		{
			return;
		}
		sTacheChargee = sTache;

		// On récupère les informations de la tache sélectionnée et on les affiche dans
		// les champs correspondants.		
		jTextCode.setText("");
		// The fields are cleared first so an empty task number leaves a blank form for a new task.
		jTextAbreviation.setText("");
		jTextDenomination.setText("");
		jTextComplement.setText("");


		if(jLblType.getText().compareTo("G") == 0)
		{
			String nb = jLblNum.getText();
			if(nb.compareTo("") != 0)
			{
				// Same 1-based numbering as on save: "1" reads slot 0.
				int n = Integer.parseInt(nb);
				n = n-1;
				jTextCode.setText(Main.taTabG[n].code);
				jTextAbreviation.setText(Main.taTabG[n].abreviation);
				jTextDenomination.setText(Main.taTabG[n].denomination);
				jTextComplement.setText(Main.taTabG[n].complement);
                // The checkbox is only set when a task number is given.
                jCheckBoxTacheImproductive.setSelected(Main.taTabG[n].tacheImproductive);
			}
		}
		else
		{
			String nb = jLblNum.getText();
			if(nb.compareTo("") != 0)
			{
				int n = Integer.parseInt(nb);
				n = n-1;
				jTextCode.setText(Main.taTab[n].code);
				jTextAbreviation.setText(Main.taTab[n].abreviation);
				jTextDenomination.setText(Main.taTab[n].denomination);
				jTextComplement.setText(Main.taTab[n].complement);
                jCheckBoxTacheImproductive.setSelected(Main.taTab[n].tacheImproductive);
			}
		}


	}

	public void jTextCode_actionPerformed(ActionEvent e)
	{
		// On donne le focus au champ abbréviation
		jTextAbreviation.setFocusable(true);
		// Enter in each text field moves focus to the next one: code, abbreviation, denomination,
		// complement, then the validate button.
		jTextAbreviation.requestFocus();
	}

	public void jTextAbreviation_actionPerformed(ActionEvent e)
	{
		// On donne le focus au champ de dénomination
		jTextDenomination.setFocusable(true);
		jTextDenomination.requestFocus();
	}

	public void jTextDenomination_actionPerformed(ActionEvent e)
	{
		// On donne le focus au champ du complément
		jTextComplement.setFocusable(true);
		jTextComplement.requestFocus();
	}

	public void jTextComplement_actionPerformed(ActionEvent e)
	{
		// Enter in the last field lands on the validate button so the keyboard can finish the
		// entry.
		jBtnValider.setFocusable(true);
		jBtnValider.requestFocus();
	}

	public void jBtnValider_keyPressed(KeyEvent e)
	{
		// Only Enter is handled; other keys do nothing here.
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			jBtnValider_mouseClicked(null);

		}
	}

	
}
