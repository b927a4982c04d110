/*
 * Shows the account list held in Main.comptes and lets the user add, edit or delete accounts, then
 * close the window. afficheListe rebuilds the list from Main.comptes each time the frame is
 * activated. Row i of the list is Main.comptes[i], and bouttonModifier and bouttonMoins rely on
 * this when they use the selected index. Adding and editing open a CadreComptesPlus dialog that is
 * sized from and centred on this frame, while deleting compacts the array in place. fermeture only
 * closes the frame while some account holds both read and write rights on accounts. A resize
 * listener rescales the widgets' fonts and JOptionPane's fonts.
 */
package evrono;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

	/**
	 * L'écran de gestion des comptes administrateur : ajout, suppression, modification des comptes...
	 */
	public class CadreComptes extends JFrame {
		/**
		 * The resize listener refers to widget fields. Their field initialisers create them before
		 * this constructor body runs, so the listener can be registered before jbInit lays them
		 * out.
		 */
		public CadreComptes() {
			
			this.addComponentListener(new ComponentAdapter() {
				public void componentResized(ComponentEvent e) {
					double largeur = CadreComptes.this.getSize().getWidth();
					double hauteur = CadreComptes.this.getSize().getHeight();			
					// Font size follows the width only: width*12/800, plus a net one point from
					// the next line, truncated and clamped to 14..20. At 800 px this gives
					// 12+1=13, raised to 14; at 1200 px, 19; at 1600 px, 25, capped at 20.
					double dPolice =largeur*12.0/800.0;
					//on fixe ensuite une nouvelle taille de la police

					dPolice=dPolice-12.0;dPolice=dPolice+13.0;
					int iPolice=(int)dPolice;
					if(iPolice<14){iPolice=14;}if(iPolice>20){iPolice=20;}
					// UIManager keys are application-wide defaults, so every JOptionPane created
					// afterwards, including fermeture's warning, uses this size, not only dialogs
					// opened from this frame.
					UIManager.put("OptionPane.messageFont", new Font("Times New Roman", Font.PLAIN, iPolice));
					UIManager.put("OptionPane.buttonFont", new Font("Times New Roman", Font.PLAIN, iPolice));
					UIManager.put( "OptionPane.font", new Font("Times New Roman", Font.PLAIN, iPolice ));
					jBtnPlus.setFont(new Font("Times New Roman", Font.PLAIN, iPolice));
					jBtnMoins.setFont(new Font("Times New Roman", Font.PLAIN, iPolice));
					jBtnModif.setFont(new Font("Times New Roman", Font.PLAIN, iPolice));
					jListComptes.setFont(new Font("Times New Roman", Font.PLAIN, iPolice));
					lblNewLabel.setFont(new Font("Times New Roman", Font.PLAIN, iPolice));
					lblLaModificationDe.setFont(new Font("Times New Roman", Font.PLAIN, iPolice));
					jBtnValider.setFont(new Font("Times New Roman", Font.PLAIN, iPolice));
				}
			});			
			
			
			// A failure while building the layout is only printed; the constructor still returns a
			// frame, possibly with widgets missing from the grid.
			try  {
				jbInit();
			}  catch(Exception exception) {
				exception.printStackTrace();
			}
			
		}
		
		/**
		 * Construction des composants de la fenêtre "Comptes d'utilisateurs".
		 * @throws Exception
		 */
		private void jbInit() throws Exception
		{	
			setTitle("Comptes d'utilisateurs");
			// Through this adapter, this_windowActivated rebuilds the list from Main.comptes each
			// time the frame becomes the active window.
			this.addWindowListener(new CadreComptes_this_windowAdapter(this));
			GridBagLayout gridBagLayout = new GridBagLayout();
			// The layout-level weights are all zero except the trailing Double.MIN_VALUE entries.
			// GridBagLayout takes the larger of these and the components' own weights, so the
			// components' weighty 0.1, or 0.6 for the list row, decide how extra space is shared.
			gridBagLayout.columnWidths = new int[] {10, 77, 77, 338, 0, 0};
			gridBagLayout.rowHeights = new int[] {17, 20, 300, 14, 19, 0, 0, 0};
			gridBagLayout.columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
			gridBagLayout.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
			getContentPane().setLayout(gridBagLayout);
			// Size 12 is only a starting value; the resize listener replaces it with 14..20 once a
			// resize event arrives.
			jListComptes.setFont(new java.awt.Font("Times New Roman" ,
				0,
				12));
			// Double-clicks on a row reach jListComptes_mouseClicked through this adapter, which
			// opens the edit dialog for that row.
			jListComptes.addMouseListener(new CadreComptes_jListComptes_mouseAdapter(this));
			jBtnPlus.setFont(new java.awt.Font("Times New Roman" ,
				0,
				12));
			// The work sits in the ActionListener, so keyboard activation of the + button opens
			// the new-account dialog as well as a mouse click.
			jBtnPlus.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					bouttonPlus();
				}
			});
			jBtnPlus.setText("+");
			jBtnPlus.addMouseListener(new CadreComptes_jBtnPlus_mouseAdapter(this));
			GridBagConstraints gbc_jBtnPlus = new GridBagConstraints();
			gbc_jBtnPlus.weighty = 0.1;
			gbc_jBtnPlus.fill = GridBagConstraints.HORIZONTAL;
			gbc_jBtnPlus.insets = new Insets(0, 0, 5, 5);
			gbc_jBtnPlus.gridx = 1;
			gbc_jBtnPlus.gridy = 1;
			getContentPane().add(jBtnPlus, gbc_jBtnPlus);
			jBtnMoins.setFont(new java.awt.Font("Times New Roman" ,
				0,
				12));
			// Deletion also runs from the ActionListener; bouttonMoins does nothing when no row is
			// selected.
			jBtnMoins.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					bouttonMoins();
				}
			});
			jBtnMoins.setText("-");
			jBtnMoins.addMouseListener(new CadreComptes_jBtnMoins_mouseAdapter(this));
			GridBagConstraints gbc_jBtnMoins = new GridBagConstraints();
			gbc_jBtnMoins.weighty = 0.1;
			gbc_jBtnMoins.fill = GridBagConstraints.HORIZONTAL;
			gbc_jBtnMoins.insets = new Insets(0, 0, 5, 5);
			gbc_jBtnMoins.gridx = 2;
			gbc_jBtnMoins.gridy = 1;
			getContentPane().add(jBtnMoins, gbc_jBtnMoins);
			jBtnModif.setFont(new Font("Times New Roman", Font.PLAIN, 12));
			// This does the same as a double-click on a list row: bouttonModifier edits the
			// selected account.
			jBtnModif.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					bouttonModifier();
				}
			});
			jBtnModif.setText("M");
			jBtnModif.addMouseListener(new CadreComptes_jBtnModif_mouseAdapter(this));
			GridBagConstraints gbc_jBtnModif = new GridBagConstraints();
			gbc_jBtnModif.weighty = 0.1;
			gbc_jBtnModif.anchor = GridBagConstraints.WEST;
			gbc_jBtnModif.fill = GridBagConstraints.HORIZONTAL;
			gbc_jBtnModif.insets = new Insets(0, 0, 5, 5);
			gbc_jBtnModif.gridx = 3;
			gbc_jBtnModif.gridy = 1;
			getContentPane().add(jBtnModif, gbc_jBtnModif);
			// The scroll pane spans the three button columns in row 2, and its weighty of 0.6
			// against 0.1 for the other rows gives it most of any extra height.
			GridBagConstraints gbc_jScrollPane1 = new GridBagConstraints();
			gbc_jScrollPane1.weightx = 1.0;
			gbc_jScrollPane1.weighty = 0.6;
			gbc_jScrollPane1.fill = GridBagConstraints.BOTH;
			gbc_jScrollPane1.insets = new Insets(0, 0, 5, 5);
			gbc_jScrollPane1.gridwidth = 3;
			gbc_jScrollPane1.gridx = 1;
			gbc_jScrollPane1.gridy = 2;
			getContentPane().add(jScrollPane1, gbc_jScrollPane1);
			jScrollPane1.setViewportView(jListComptes);
			jBtnValider.setFont(new Font("Times New Roman", Font.PLAIN, 12));
			// Closing goes through fermeture(), which can refuse to close; the mouse adapter's
			// handler leaves it to this listener.
			jBtnValider.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					fermeture();									
				}
			});
			jBtnValider.setText("Fermer");
			jBtnValider.addMouseListener(new CadreComptes_jBtnValider_mouseAdapter(this));
			lblNewLabel.setFont(new Font("Times New Roman", Font.PLAIN, 12));
			// The labels on rows 3 and 4 read as one sentence split across two lines, each
			// spanning the same three columns as the list.
			GridBagConstraints gbc_lblNewLabel = new GridBagConstraints();
			gbc_lblNewLabel.weighty = 0.1;
			gbc_lblNewLabel.fill = GridBagConstraints.HORIZONTAL;
			gbc_lblNewLabel.insets = new Insets(0, 0, 5, 5);
			gbc_lblNewLabel.gridwidth = 3;
			gbc_lblNewLabel.gridx = 1;
			gbc_lblNewLabel.gridy = 3;
			getContentPane().add(lblNewLabel, gbc_lblNewLabel);
			lblLaModificationDe.setFont(new Font("Times New Roman", Font.PLAIN, 12));
			GridBagConstraints gbc_lblLaModificationDe = new GridBagConstraints();
			gbc_lblLaModificationDe.weighty = 0.1;
			gbc_lblLaModificationDe.fill = GridBagConstraints.HORIZONTAL;
			gbc_lblLaModificationDe.insets = new Insets(0, 0, 5, 5);
			gbc_lblLaModificationDe.gridwidth = 3;
			gbc_lblLaModificationDe.gridx = 1;
			gbc_lblLaModificationDe.gridy = 4;
			getContentPane().add(lblLaModificationDe, gbc_lblLaModificationDe);
			GridBagConstraints gbc_jBtnValider = new GridBagConstraints();
			gbc_jBtnValider.weighty = 0.1;
			gbc_jBtnValider.insets = new Insets(0, 0, 5, 5);
			gbc_jBtnValider.anchor = GridBagConstraints.WEST;
			gbc_jBtnValider.fill = GridBagConstraints.HORIZONTAL;
			// Fermer sits alone on row 5, in column 3 under the M button.
			gbc_jBtnValider.gridx = 3;
			gbc_jBtnValider.gridy = 5;
			getContentPane().add(jBtnValider, gbc_jBtnValider);			
			// Toolkit.getImage resolves the bare name cal2.gif against the process's working
			// directory.
			Image icone=Toolkit.getDefaultToolkit().getImage("cal2.gif"); 
			setIconImage(icone);
			
		} // fin de jbInit()
		
		/**
		 * Only the first nbComptes entries are checked. Accounts with (write, read) rights of
		 * (true,false) and (false,true) give no match, so the frame stays open; one account with
		 * (true,true) lets dispose run.
		 */
		public void fermeture(){//on vérifie qu'il y ait au moins un compte avec les droits de lecture et d'écriture sur les comptes
			// The count is read from element 0, so Main.comptes must hold at least one slot. With
			// a count of 0 the loop is skipped and closing is refused.
			int nbtaMax=Main.comptes[0].nbComptes;
			boolean bAdminAvecDroitsComptes=false;

		for(int nIndex=0;nIndex<nbtaMax;nIndex++)
		{
			if((Main.comptes[nIndex].ecritureComptes==true)&&(Main.comptes[nIndex].lectureComptes==true))
			{
				bAdminAvecDroitsComptes=true;
			}			
		}	
		if(bAdminAvecDroitsComptes==true)	
		{
			dispose();
		}else
		{
			//on veut être sûr qu'à la prochaine connexion, il pourra créer des comptes
			JOptionPane.showMessageDialog(null,"Attention ! Aucun compte ne dispose des droits de création de compte...\nIl faut obligatoirement créer unn compte Administrateur avec tous les droits avant de sortir.");
		}
		}
		
		/**
		 * Ouvre un cadre de dialogue CadreComptesPlus
		 */
		
		public void bouttonPlus(){
		CadreComptesPlus dlg = new CadreComptesPlus();
		double dLargeur=this.getWidth();
		double dHauteur=this.getHeight();
		dHauteur=dHauteur*1.0;
		// The dialog takes this frame's height, and its width keeps an 800:620 ratio to that
		// height; a 620 px tall frame gives an 800x620 dialog whatever this frame's width.
		dLargeur=dHauteur*800.0/620.0;
		dlg.setSize((int)dLargeur,(int)dHauteur);
		//on centre la fenêtre dlg par rapport à la fenêtre maitre
		Dimension dlgSize = dlg.getSize();
	    Dimension frmSize = this.getSize();
	    Point loc = this.getLocation();
	    // The dialog is offset by half the size difference plus this frame's position. For a frame
	    // 1000 wide at x=100 and an 800 wide dialog, x = 100 + 100 = 200. A dialog wider than the
	    // frame gets a negative offset and overhangs both sides.
	    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
	    // Only jLblType is set here. bouttonModifier instead sets "M", puts a row number in
	    // jLblNum and loads the account into the dialog.
	    dlg.jLblType.setText("P");
	    // No list refresh happens here; the list is rebuilt when this_windowActivated runs.
	    dlg.setVisible(true);	
		}
		
		public void jBtnPlus_mouseClicked(MouseEvent e) {
			
		}
		
		/**
		 * Le clic passe aussi par l'ActionListener, dont fermeture() ferme la fenêtre ou la garde
		 * ouverte.
		 * @param e
		 */
		
		public void jBtnValider_mouseClicked(MouseEvent e) {
		}
		
		/**
		 * Ouvre la fenêtre CadreComptesPlus pour modifier la ligne sélectionnée
		 */
		
		public void bouttonModifier()
		{
			//on cherche la valeur sélectionnée dans la liste, et on affiche ce qu'il faut dans le cadre comptesplus
			int index=jListComptes.getSelectedIndex();
			// JList allows multiple selection by default, and getSelectedIndex then returns the
			// lowest selected row, so only that account is edited.
			if(index>-1)//s'il y a bien une valeur sélectionnée 
			{
				CadreComptesPlus dlg = new CadreComptesPlus();
				double dLargeur=this.getWidth();
				double dHauteur=this.getHeight();
				dHauteur=dHauteur*1.0;
				// The sizing and centring are the same as in bouttonPlus: the height is copied and
				// the width follows the 800:620 ratio.
				dLargeur=dHauteur*800.0/620.0;
				dlg.setSize((int)dLargeur,(int)dHauteur);
				//on centre la fenêtre dlg par rapport à la fenêtre maitre
				Dimension dlgSize = dlg.getSize();
			    Dimension frmSize = this.getSize();
			    Point loc = this.getLocation();
			    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
			    
			    dlg.jLblType.setText("M");
			    // jLblNum shows a 1-based number (row 0 shows 1), while afficheCompte gets the
			    // 0-based index into Main.comptes. The index matches the list row because
			    // afficheListe adds accounts in array order.
			    dlg.jLblNum.setText(String.valueOf(index+1));
			    dlg.afficheCompte(index);
				dlg.setVisible(true);
			}
			
		}

		public void jBtnModif_mouseClicked(MouseEvent e) {
			
		}
		
		/**
		 * affiche la liste des comptes 
		 */
		
		public void afficheListe(){
			// A fresh model replaces the old one. Rows removed from Main.comptes disappear, and
			// JList.setModel also clears the current selection.
			DefaultListModel<String> listModel = new DefaultListModel<String>();
			int nImax=Main.comptes[0].nbComptes;
			//on recopie la liste des comptes dans la liste
			for(int nI=0;nI<nImax;nI++)
			{
				// Each row is identifiant, a space, then email. When nbComptes is 0 the list
				// becomes empty.
				listModel.addElement(Main.comptes[nI].identifiant+" "+Main.comptes[nI].email);
			}//fin de for(int nI=0
			jListComptes.setModel(listModel);
		}
		
		public void this_windowActivated(WindowEvent e) {
			// This is the only place the list is filled, so it appears once the frame becomes
			// active and is rebuilt every time the frame becomes active again.
			afficheListe();
		}
		
		public void jListComptes_mouseClicked(MouseEvent e) {
			// Only a click count of exactly 2 matches; the third click of a quick sequence has
			// count 3 and is ignored.
			if (e.getClickCount()==2)//sur un double-clic
			{
				bouttonModifier();
			}
		}
		
		/**
		 * Row i shows Main.comptes[i]. bouttonModifier and bouttonMoins use the selected row
		 * number directly as an array index, so the list must be rebuilt after any change to the
		 * array.
		 */
		JList<String> jListComptes = new JList<String>();
		
		/**
		 * supprime la ligne sélectionnée dans la listbox
		 */
		
		public void bouttonMoins(){
			// Deletion compacts Main.comptes in place: entries before the selection are copied
			// onto their own slots and later ones shift down by one. With accounts A,B,C,D and C
			// selected, slots 0..2 become copies of A, B and D, and the count drops to 3.
			int selection=jListComptes.getSelectedIndex();//numéro du compte sélectionné
			if(selection>-1){//si une ligne est sélectionnée dans la liste
			// The history line is written before the array changes, while getSelectedValue still
			// returns the row being deleted.
			String sLigneHistorique="Suppression compte "+jListComptes.getSelectedValue().toString();
			CadreAffectation.ajouteLigneHistorique(sLigneHistorique);
			int newIndex=0;
			int nbtaMax=Main.comptes[0].nbComptes;
			for (int i= 0; i < nbtaMax; i++) {				
				if (i != selection) {
					// Each kept account is copied into a new ClassComptes object. Only the fields
					// listed here are carried over, and nbComptes is not among them.
					ClassComptes coProvisoire=new ClassComptes();
					coProvisoire.email=Main.comptes[i].email;
					coProvisoire.identifiant=Main.comptes[i].identifiant;
					coProvisoire.motPasse=Main.comptes[i].motPasse;
					coProvisoire.ecritureAffectations=Main.comptes[i].ecritureAffectations;
					coProvisoire.ecritureComptes=Main.comptes[i].ecritureComptes;
					coProvisoire.ecritureCotraitantSalarie=Main.comptes[i].ecritureCotraitantSalarie;
					coProvisoire.ecritureOperationClient=Main.comptes[i].ecritureOperationClient;
					coProvisoire.ecritureTache=Main.comptes[i].ecritureTache;
					coProvisoire.lectureAffectations=Main.comptes[i].lectureAffectations;
					coProvisoire.lectureComptes=Main.comptes[i].lectureComptes;
					coProvisoire.lectureCotraitantSalarie=Main.comptes[i].lectureCotraitantSalarie;
					coProvisoire.lectureOperationClient=Main.comptes[i].lectureOperationClient;
					coProvisoire.lectureRécapitulatifs=Main.comptes[i].lectureRécapitulatifs;
					coProvisoire.lectureTache=Main.comptes[i].lectureTache;
					// newIndex trails i by one after the selected slot, so a write never lands on
					// an entry that is still to be read.
					Main.comptes[newIndex++] = coProvisoire;
					// Slot 0 may now hold a new object without the count, so the count is set
					// again on Main.comptes[0] after each copy; this class only ever reads it from
					// element 0.
					Main.comptes[0].nbComptes=nbtaMax-1;
			} else {
				// The selected slot is blanked: empty strings and each listed right set to false.
				// If a later account follows, its copy then takes over this slot.
				Main.comptes[selection].email="";
				Main.comptes[selection].identifiant="";
				Main.comptes[selection].motPasse="";
				Main.comptes[selection].ecritureAffectations=false;
				Main.comptes[selection].ecritureComptes=false;
				Main.comptes[selection].ecritureCotraitantSalarie=false;
				Main.comptes[selection].ecritureOperationClient=false;
				Main.comptes[selection].ecritureTache=false;
				Main.comptes[selection].lectureAffectations=false;
				Main.comptes[selection].lectureComptes=false;
				Main.comptes[selection].lectureCotraitantSalarie=false;
				Main.comptes[selection].lectureOperationClient=false;
				Main.comptes[selection].lectureRécapitulatifs=false;
				Main.comptes[selection].lectureTache=false;
				}
			}
			// Setting the count after the loop covers deleting the only account, when no copy ran
			// and the loop never set it.
			Main.comptes[0].nbComptes=nbtaMax-1;//on a supprimé un compte
			afficheListe();//on affiche la liste avec une ligne en moins
			}
			
		}
		
		public void jBtnMoins_mouseClicked(MouseEvent e) {
			
		}
		
		/**
		 * Des instances globales servant de variables globales a ce cadre
		 */
		
		
		JButton jBtnPlus = new JButton();
		JButton jBtnMoins = new JButton();
		JButton jBtnValider = new JButton();
		JScrollPane jScrollPane1 = new JScrollPane();
		JButton jBtnModif = new JButton();
		/**
		 * This label continues the sentence begun in lblNewLabel. Both labels sit under the list
		 * and are resized by the resize listener.
		 */
		private final JLabel lblLaModificationDe = new JLabel("ci-dessus qui est indépendante");
		JLabel lblNewLabel = new JLabel("la modification de la liste des utilisateurs n'entraine pas de modification de la liste des comptes ");

		
	}//fin de classe CadreComptes
