package evrono;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.beans.PropertyChangeEvent;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class CadreAffectation extends JFrame implements Printable {

	static JLabel jLblDate = new JLabel();
	JComboBox jCmbCotraitants = new JComboBox();
    JComboBox jCmbOperations = new JComboBox();
    JTextField jTextHeures = new JTextField();
    JLabel jLblJour = new JLabel();
    JLabel jLabel2 = new JLabel();
    JComboBox jCmbTaches = new JComboBox();
    JComboBox jCmbDossiers = new JComboBox();
    JTextField jTextnoOperation = new JTextField();
    JTextField jTextnoDossier = new JTextField();
    JTextField jTextnoTache = new JTextField();
    JLabel jLblOperation = new JLabel();
    JLabel jLblDossier = new JLabel();
    JLabel jLblTache = new JLabel();
    JTextField jTextOp = new JTextField();
    JTextField jTextDo = new JTextField();
    JTextField jTextTa = new JTextField();
    JLabel jLblCotraitant = new JLabel();
    JTextField jTextnoCotraitant = new JTextField();
    JTextField jTextCo = new JTextField();
    JLabel jLblTypeAffectation = new JLabel();
    JLabel jLblJour2 = new JLabel();
    JTextField jTextHeureDebut = new JTextField();
    JComboBox jCmbDossiersNo = new JComboBox();
    JComboBox jCmbOperationsNo = new JComboBox();
    JComboBox jCmbCotraitantsNo = new JComboBox();
    JComboBox jCmbTachesNo = new JComboBox();
    
    public void jCmbDossiers_actionPerformed(ActionEvent e) {
    
        int numDossier = jCmbDossiers.getSelectedIndex();
        
        if (numDossier == -1)
        	return;
        
        	String sNumDossier = "";
        try {
        	// jCmbDossiersNo holds, at the same position as each visible label in jCmbDossiers,
        	// the index of that dossier in dossiersclientB; hidden dossiers are skipped, so the
        	// combo position and the stored index can differ.
        	sNumDossier = jCmbDossiersNo.getItemAt(numDossier).toString();
        } catch (NullPointerException n) {
        }
        
        	// An empty string here means the parallel number combo had no entry at that position,
        	// and the selection is then ignored.
        	if (sNumDossier.length() > 0)
        	   {
	        	numDossier = Integer.parseInt(sNumDossier);
	
	        	jTextDo.setText((String) jCmbDossiers.getSelectedItem());
	        	numDossier = numDossier + 1;
        		jTextnoDossier.setText(String.valueOf(numDossier)); 
        		if (Main.tachesEstimations)
        			remplitListeTachesEstimations();

        	// The operation field holds a one-based number, so a blank or non-numeric value makes
        	// parseInt throw here.
        	String sNoOperation = jTextnoOperation.getText();
        	int numOperation = Integer.parseInt (sNoOperation);
        	numOperation = numOperation - 1;
        	
        	boolean bNafficherQueLesTachesDeLestimation = false;
        	try {
			// dossiersclientB is indexed from 0 while jTextnoDossier shows the stored index plus
			// one, so numDossier - 1 undoes the increment made above; a missing dossier entry
			// leaves the flag false.
			bNafficherQueLesTachesDeLestimation = Main.opTab[numOperation].dossiersclientB[numDossier - 1].bNafficherQueLesTachesDeLestimation;
		} catch (NullPointerException e1) {
		}
        	
        	if (bNafficherQueLesTachesDeLestimation)
        		remplitListeTachesEstimations();
        	else
        		remplitListeTaches ();
        }
        }
    
    public void jCmbTaches_actionPerformed(ActionEvent e) {
        int numTache = jCmbTaches.getSelectedIndex();
        // The number combo maps the visible position to the task number as stored; the field then
        // shows that number plus one, e.g. stored 4 is shown as 5.
        String sNoTacheFichier = jCmbTachesNo.getModel().getElementAt(numTache).toString();
        numTache = Integer.parseInt(sNoTacheFichier);
        jTextTa.setText((String) jCmbTaches.getSelectedItem());
        numTache = numTache + 1;
        jTextnoTache.setText(String.valueOf(numTache));
        // In start/end time mode the next field to fill is the start time instead of the hour
        // count.
        if (!Main.bHeureDebutHeureFin)
        {
        	jTextHeures.setFocusable(true);
        	jTextHeures.requestFocus();	
        }
        else
        {
        	jTextHeureDebut.setFocusable(true);
        	jTextHeureDebut.requestFocus();	
        }
    	}
    
    /**
     * Only in client mode: compares the name typed for the selected cotraitant with "nom prenom"
     * from the server table at the same index, and exits the whole application when they differ.
     */
    public void verifServeur()
    {
    	if (Application.client == true)
    	{
    		boolean bDifferenceDetectee = false;
    		String sNoCotraitant = jTextnoCotraitant.getText();
    		String sNomCotraitant = jTextCo.getText();
    		  int iNoCotraitant = Integer.parseInt(sNoCotraitant);
    		  // jTextnoCotraitant is one-based, so an empty or non-numeric field makes parseInt
    		  // throw before any comparison.
    		  iNoCotraitant--;
    		String sNomCotraitantServeur = Main.coTabServeur[iNoCotraitant].nom + " "+ Main.coTabServeur[iNoCotraitant].prenom;
			if (sNomCotraitantServeur.compareTo(sNomCotraitant) !=0)
				bDifferenceDetectee = true;
			
    		if (bDifferenceDetectee)
    		{
    			// These two calls run before the dialog is shown, and the process ends with
    			// System.exit right after it is closed.
    			Main.eec(2);
    			Main.lec(2);
    			JOptionPane.showMessageDialog(null,
        				"Une différence entre les données du serveur et celle de ce client a été détectée. "+ "\n"+
        				"Il est nécessaire de redémarrer le serveur."+ "\n"+
        				"En attendant que ce redémarrage soit effectué, ce client Séquora va être fermé.");
    				System.exit(0);
    		}
    		}
    }


    
    public void jCmbCotraitants_actionPerformed(ActionEvent e) {
        jTextnoCotraitant.setText("");
        jTextCo.setText("");
        jLblCotraitant.setText("");
        int numCotraitantNo = jCmbCotraitants.getSelectedIndex();
        // Keeps the number combo on the same position as the name combo so its item gives the
        // table index of the chosen cotraitant.
        jCmbCotraitantsNo.setSelectedIndex(numCotraitantNo);
        int numCotraitant = Integer.parseInt(jCmbCotraitantsNo.getSelectedItem().toString());
        // Both the table index and the combo position are kept in Main; selectionneCotraitant
        // later reselects by the combo position.
        Main.indexCotraitantSelectionnePourAffectation = numCotraitant;
        Main.indexCMBCotraitantSelectionnePourAffectation = numCotraitantNo;
        
        jTextCo.setText((String) jCmbCotraitants.getSelectedItem());
        numCotraitant = numCotraitant + 1;
        jTextnoCotraitant.setText(String.valueOf(numCotraitant));
        
        jTextOp.setFocusable(true);
    	jTextOp.requestFocus();	
    	verifServeur();
    	}

    void miseEnPlaceDossiers ()
    {
    	
        
        jTextDo.setFocusable(true);
    	jTextDo.requestFocus();
    	
    	// -1 stays when the field is not a number, which becomes -2 after the decrement and makes
    	// the method return without touching the combos.
    	int numOperation = -1;
        
        try
        {
        String sNumOperation = jTextnoOperation.getText();
        numOperation = Integer.parseInt(sNumOperation);
        }
        catch (NumberFormatException e)
        {
        }
        numOperation = numOperation - 1;
        if (numOperation == -2)
        	return;
        DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
        DefaultComboBoxModel ComboBoxModelno = new DefaultComboBoxModel();
    	int i;
    	// The dossier count is read from the first entry, so the array must hold at least one
    	// dossier even when none is displayed.
    	int nbOpMax = Main.opTab[numOperation].dossiersclientB[0].nbDo;
		for (i = 0; i<nbOpMax; i++)
    	{
			if (Main.opTab[numOperation].dossiersclientB[i].afficherDossier == true)
				{
				// Only dossiers flagged afficherDossier get an entry, and the number model
				// receives the matching array index so both models stay aligned.
				ComboBoxModel.addElement(Main.opTab[numOperation].dossiersclientB[i].nomDossier + " - "+ Main.opTab[numOperation].dossiersclientB[i].nomDossier);
    			ComboBoxModelno.addElement(String.valueOf(i));
				}
    	}
    	// No dossier is preselected, so the user must choose one explicitly.
    	ComboBoxModel.setSelectedItem(null);
    	
    	jCmbDossiers.setModel(ComboBoxModel);
        jCmbDossiersNo.setModel(ComboBoxModelno);        
    	jCmbDossiers.setEditable(false);
    	
    	// i is the loop count, not the number of displayed dossiers, so this branch runs when the
    	// operation has exactly one dossier whatever its display flag.
    	if (i == 1)
    	{
    		i = i -1;
    		jTextDo.setText (Main.opTab[numOperation].dossiersclientB[i].nomDossier);
    		jTextnoDossier.setText ("1");
        	if (Main.tachesEstimations) 
        		remplitListeTachesEstimations();
    
    		jTextTa.setFocusable(true);
        	jTextTa.requestFocus();	
    	}	
    }
    
    public void jTextOp_actionPerformed(ActionEvent e) {
    }
    
    public void jTextnoDossier_keyPressed(KeyEvent e) {
    	}
    
    public void jTextDo_actionPerformed(ActionEvent e) {
    	jTextTa.setFocusable(true);
    	jTextTa.requestFocus();
    	if (Main.tachesEstimations == true )
    		remplitListeTachesEstimations();
    	else
    		remplitListeTaches();
    	}
    
    public void jTextTa_actionPerformed(ActionEvent e) {
	    if (!Main.bHeureDebutHeureFin)
	    {
        	jTextHeures.setFocusable(true);
        	jTextHeures.requestFocus();	
	    }
	    else
	    {
    	jTextHeureDebut.setFocusable(true);
    	jTextHeureDebut.requestFocus();	
	    }
    	}
    
    
    public void jTextOp_keyPressed(KeyEvent e) {
       jTextnoOperation.setText("");
        String recherche = jTextOp.getText(); 
        int iCodeTouche = e.getKeyCode();
        // Key codes up to 17 (Enter, Shift, Ctrl and the like) are not added to the search, since
        // the typed character is not yet in the field during keyPressed.
        if (iCodeTouche > 17 )
        	recherche = jTextOp.getText() + e.getKeyChar();
        recherche = recherche.toUpperCase(); 
       int iLongRecherche = recherche.length();
        if (iLongRecherche > 0) {
            int i;
            DefaultListModel listModelfm = new DefaultListModel();
            for ( i= 0; i < jCmbOperations.getModel().getSize(); i++) {
            String elementListe = "";
            try{
            	elementListe = jCmbOperations.getModel().getElementAt(i).toString(); 
            	elementListe = elementListe.toUpperCase();
            	// Every matching label overwrites the previous one, so the last operation whose
            	// name starts with the input wins.
            	if (elementListe.startsWith(recherche)) {
                int numOperationNo = i;
                jCmbOperationsNo.setSelectedIndex(numOperationNo);
                int numOperation = Integer.parseInt(jCmbOperationsNo.getSelectedItem().toString());
                jTextnoOperation.setText(String.valueOf(numOperation + 1));
                jLblOperation.setText(elementListe);                
            }
            } catch (NullPointerException n) {}
        }
        	// Key code 10 is Enter; dossiers are loaded only when a match has set the operation
        	// number.
        	if (iCodeTouche==10 && jTextOp.getText().length()>0 && jTextnoOperation.getText().length()>0)
        	{
        		miseEnPlaceDossiers();
        	}
        }
        else
        	{
        		jTextnoOperation.setText("");
        		jLblOperation.setText("");
        	}
    }
    
    public void jTextOp_inputMethodTextChanged(InputMethodEvent event) {
        jTextOp.getText(); 
    }
    
    public void jTextOp_keyReleased(KeyEvent e) {
    }
    
    public void jTextOp_keyTyped(KeyEvent e) {
        jTextOp.getText();
    }
    
    public void jTextOp_propertyChange(PropertyChangeEvent evt) {
        jTextOp.getText();
    }
    
    public void jTextDo_keyPressed(KeyEvent e) {
    	
        String recherche;
        
        // The threshold here is 13, so Shift and Ctrl do add their key char, unlike the operation
        // field.
        if (e.getKeyCode() > 13 )
        	recherche = jTextDo.getText() + e.getKeyChar();
        else
        	recherche = jTextDo.getText(); 
        recherche = recherche.toUpperCase(); 
        if (recherche.length() > 0) {
            int i;
            DefaultListModel listModelfm = new DefaultListModel();
            for ( i= 0; i < jCmbDossiers.getModel().getSize(); i++) {
            String elementListe = jCmbDossiers.getModel().getElementAt(i).toString(); 
            elementListe = elementListe.toUpperCase();
            // Dossiers match anywhere in the label, not only at its start.
            if (elementListe.indexOf(recherche)>-1) {
                 // The number model gives the dossiersclientB index directly, hence no decrement
                 // when reading the flag below.
                 int noDossier = Integer.parseInt(jCmbDossiersNo.getItemAt(i).toString());
                jTextnoDossier.setText(String.valueOf(noDossier + 1));
                jLblDossier.setText(elementListe);
                
                String sNoOperation = jTextnoOperation.getText();
            	int numOperation = Integer.parseInt (sNoOperation);
            	numOperation = numOperation - 1;
            	boolean bNafficherQueLesTachesDeLestimation = false;
            	try {
            		bNafficherQueLesTachesDeLestimation = Main.opTab[numOperation].dossiersclientB[noDossier].bNafficherQueLesTachesDeLestimation;
            	} catch (NullPointerException e1) {}
        	if (bNafficherQueLesTachesDeLestimation)
        		remplitListeTachesEstimations();
        	else
        		remplitListeTaches ();
                
            	}
        }}
        else 
        	{
        		jTextnoDossier.setText("");
        		jLblDossier.setText("");
        	}
    }
    
    public void jTextTa_keyPressed(KeyEvent e) {
    	String recherche = "";
    	boolean trouve = false;
        if (e.getKeyCode() > 13 )
        	recherche = jTextTa.getText() + e.getKeyChar();
        else
        	recherche = jTextTa.getText(); 
        recherche = recherche.toUpperCase(); 
        int longueurRecherche = recherche.length();
        if (longueurRecherche > 0) {
            int i= 0;
            DefaultListModel listModelfm = new DefaultListModel();
            // First pass: prefix match on each label; the last matching label is kept. When the
            // end of the list is reached without a prefix match, a second pass searches for the
            // input inside the labels.
            while (true){
            if (i >= jCmbTaches.getModel().getSize())
            	{
            	// Aucun libellé ne commence par la saisie : recherche de la saisie à l'intérieur des libellés
            	if (!trouve)
            		{
            		for (i= 0; i < jCmbTaches.getModel().getSize(); i++) 
            		    {
            			String elementListe = jCmbTaches.getModel().getElementAt(i).toString(); 
            		    elementListe = elementListe.toUpperCase();
            		    String elementListeSub = "";
            		    // Labels no longer than the input are skipped in this second pass, so an
            		    // exact full-length match is only found by the prefix pass.
            		    if (elementListe.length() >  recherche.length())
            		    	{
            		    	for (int n = 0; n + recherche.length() < elementListe.length()+1; n++)
                		    {
            		    	elementListeSub = elementListe.substring(n, n + recherche.length());
            		    	if (elementListeSub.startsWith(recherche)) 
            		    		{
            			        String sNoTacheFichier = jCmbTachesNo.getModel().getElementAt(i).toString();
            			        int numTache = Integer.parseInt(sNoTacheFichier);
            			        jTextnoTache.setText(String.valueOf(numTache + 1));
            			        jLblTache.setText(elementListe);
            			        // Setting n to the label length ends the inner scan after the
            			        // first occurrence in this label.
            			        n= elementListe.length() ;
            		    		}
                		    	}                                                     
            		        }
            		       }
            		    }
                return;
            	}
               
            String elementListe = jCmbTaches.getModel().getElementAt(i).toString();
            elementListe = elementListe.toUpperCase();                                                     
                if (elementListe.startsWith(recherche)) 
                	{
                    // The prefix pass shows position plus one, whereas the substring pass uses the
                    // stored task number from jCmbTachesNo; the two agree only when no task is
                    // hidden.
                    jTextnoTache.setText(String.valueOf(i + 1));
                    jLblTache.setText(elementListe);
                    trouve = true;
                	}
                i++;
            }
        }
        else 
            {
        		jTextnoTache.setText("");
        		jLblTache.setText("");
            }
    }
    
    public void jTextCo_keyPressed(KeyEvent e) {
       String recherche;
       
       if (e.getKeyCode() > 13 )
       	  recherche = jTextCo.getText() + e.getKeyChar();
       else
       	  recherche = jTextCo.getText(); 
       
       recherche = recherche.toUpperCase(); 
       if (recherche.length() > 0) {
           int i;
           DefaultListModel listModelfm = new DefaultListModel();
           for ( i= 0; i < jCmbCotraitants.getModel().getSize(); i++) {
           String elementListe = jCmbCotraitants.getModel().getElementAt(i).toString(); 
           elementListe = elementListe.toUpperCase();
           // As for operations, the last cotraitant whose label starts with the input is the one
           // kept, and the server check runs for each match.
           if (elementListe.startsWith(recherche)) {                
                    jLblCotraitant.setText(elementListe);
                jCmbCotraitantsNo.setSelectedIndex (i);
                    int numCotraitant = Integer.parseInt(jCmbCotraitantsNo.getSelectedItem().toString());
                    Main.indexCotraitantSelectionnePourAffectation = numCotraitant;
                    Main.indexCMBCotraitantSelectionnePourAffectation = i;
                    jTextnoCotraitant.setText(String.valueOf(numCotraitant + 1));
          	verifServeur();       
       }}}
       else
       	{
       		jTextnoCotraitant.setText("");
       		jLblCotraitant.setText("");
       	}
        
   }
  
    public void selectionneCotraitant (int noCot)
    {
    	// noCot is a zero-based index into Main.coTab; the field shows it plus one.
    	jTextnoCotraitant.setText(String.valueOf(noCot + 1));
    	String elementListe = Main.coTab[noCot].nom;
    	jLblCotraitant.setText(elementListe);
    	// Relies on indexCMBCotraitantSelectionnePourAffectation having been set to the combo
    	// position of this cotraitant beforehand.
    	jCmbCotraitants.setSelectedIndex(Main.indexCMBCotraitantSelectionnePourAffectation);
    	verifServeur();
        
    	   jTextOp.setFocusable(true);
           jTextOp.requestFocus();
    }
    public void jTextCo_actionPerformed(ActionEvent e) {
    	jTextOp.setFocusable(true);
        jTextOp.requestFocus();
        verifServeur();;
    }      
    
/******************************************************************************
* Impression
******************************************************************************/
    public int print(Graphics g, PageFormat pf, int pageIndex)
            throws PrinterException {
        return 0;
    }

    public void this_windowClosing(WindowEvent e) {
    }

    public void this_windowOpened(WindowEvent e) {
    }    

    public void this_componentShown(ComponentEvent e) {
    }
   
    public void this_windowClosed(WindowEvent e) {
    }

    public void jButtonOk_mouseClicked(MouseEvent e) {
    }
    
    /******************************************************************************
     * Boutons :
     *  - Valider
     *  - Affectations de charges
     ******************************************************************************/

    /**
     * Bouton Valider une saisie.
     *
     */
     public void boutonValider ()
     {    	 
        	 // Saves the entry first, then stores the frame size and position so the next opening
        	 // restores them.
        	 boutonPlus();
        	 
        	 Main.parCadreAffectations.l = (int) getSize().getWidth();
        	 Main.parCadreAffectations.h = (int) getSize().getHeight();
        	 Main.parCadreAffectations.xPos = (int) getLocation().getX();
        	 Main.parCadreAffectations.yPos = (int) getLocation().getY();
        	   
        	 // Marks the data as modified before the window is released and the lock is ended.
        	 Main.modif = true;
        	 
        	   dispose();
        	   
        	   finVerrouillage();
     }
      
    public void jBtnValider_mouseClicked(MouseEvent e) {
         }
    
    /**
     * Affectations des charges.
     *
     */
    public void boutonAffectationCharges ()
    {
    	// charges non disponibles si mode client
			  if (Application.client == false)
			  {
				   CadreAffectationCharges dlg ;
		    	   dlg = new CadreAffectationCharges();
				   dlg.setSize(new Dimension(800, 600 ));
				   //Centre la boîte de dialogue.
				   Dimension dlgSize = dlg.getSize();
				   Dimension frmSize = this.getSize();
				   Point loc = this.getLocation();
				   // Centers the 800 x 600 dialog over this frame; with a 1000 x 800 frame at
				   // (100, 50) it is placed at (200, 150).
				   dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
				                    (frmSize.height - dlgSize.height) / 2 + loc.y);
				   dlg.setTitle("Affectation des charges");
				   DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
				   int i;
				   int nbOpMax = OperationTableau.nbOperations;
	    		   // Names and abbreviations are added in the same order, so both combos share
	    		   // positions with Main.opTab.
	    		   for (i= 0; i < nbOpMax; i++) {
	    			   ComboBoxModel.addElement(Main.opTab[i].nomOperation);
	    		   }
	    	       ComboBoxModel.setSelectedItem (null);
	               dlg.jCmbOperations.setModel(ComboBoxModel);
	               dlg.jCmbOperations.setEditable(false);
	               
	               DefaultComboBoxModel ComboBoxModela = new DefaultComboBoxModel();
	    		   
	    		   nbOpMax = OperationTableau.nbOperations;
	    		   for (i= 0; i < nbOpMax; i++) {
	    			   ComboBoxModela.addElement(Main.opTab[i].abreviation);
	    		   }
	    	       ComboBoxModela.setSelectedItem (null);
	               dlg.jCmbAbrevOperations.setModel(ComboBoxModela);
	               dlg.jCmbAbrevOperations.setEditable(false);               
	               
	               DefaultComboBoxModel ComboBoxModel2 = new DefaultComboBoxModel();
				   int nbCoMax = CotraitantTableau.nbCotraitants;
	    		   for (i= 0; i < nbCoMax; i++) {
	    			   ComboBoxModel2.addElement(Main.coTab[i].nom + " "+Main.coTab[i].prenom);
	    		   }
		           ComboBoxModel2.setSelectedItem (null);
			       dlg.jCmbCotraitants.setModel(ComboBoxModel2);	 
			       dlg.jCmbCotraitants.setEditable(false);
	               
			       DefaultComboBoxModel ComboBoxModel3 = new DefaultComboBoxModel();
	    		   // The charge count is read from the first entry, so chargesD must hold at least
	    		   // one element.
	    		   int nbChMax = Main.chargesD[0].nbChargesDi;
	    		   for (i= 0; i < nbChMax; i++) {
	    			   String contenu = Main.chargesD[i].sNomCharge + " "+String.valueOf(Main.chargesD[i].dTarifUnitaire);
	    			   ComboBoxModel3.addElement(contenu);}
	    		   ComboBoxModel3.setSelectedItem (null);			   
	    		   dlg.jCmbCharges.setModel(ComboBoxModel3);	 
	    		   dlg.jCmbCharges.setEditable(false);
	    		   dlg.jLabel2.setText(jLabel2.getText());	 
	    		   dlg.jLblDate.setText(jLblDate.getText());	 
	    		   dlg.jLblJour.setText(jLblJour.getText());	 
	    		   dlg.jLblJour2.setText(jLblJour2.getText());	 
	    		   dlg.jLblTypeAffectation.setText(jLblTypeAffectation.getText());
	    		   
	    		   // The lists must be filled after the models and labels are set, and before the
	    		   // dialog is shown.
	    		   dlg.remplitListe();
				   dlg.setVisible(true);
				   
			 }
			 else
			 {
					JOptionPane.showMessageDialog(null,
			        		"La fonction est actuellement verrouillée par "+Main.nomServeurUtilisateur,
							"Attention !", JOptionPane.INFORMATION_MESSAGE);					 
			 }
       
    }
      
    public void jBtnAffectationCharges_mouseClicked(MouseEvent e) {
     }    
   
    public void jBtnValider_actionPerformed(ActionEvent e) {
    	boutonValider ();
    }
     
}
