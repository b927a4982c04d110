package evrono;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumnModel;

/**
 * Weekly preview frame; it also prints itself as a single page scaled to fit the printer's
 * imageable area.
 */
public class CadrePrevisualisationSemaine extends JFrame implements Printable {
	static String dateDebut = "";
	static String dateFin   = "";
	JButton jBtnOK          = new JButton();
	JList jListMois1        = new JList();
	JLabel jLblTauxHoraire  = new JLabel();
	JList jListCotraitants  = new JList();
	JScrollPane jScrollPane1 = new JScrollPane();
	JList jListSemaines     = new JList();   
	JButton jBtnImpression  = new JButton();
	JLabel jLblType         = new JLabel();
	TableColumnModel colModel = jTable1.getColumnModel();
	JLabel jLblNb           = new JLabel();
	public void jListSemaines_mouseClicked(MouseEvent e) {
		String typeFiche = jLblType.getText();
		if (typeFiche.compareTo("Semaines2")==0) remplitTableSemaineSaisieQuotidienne();		
		if (typeFiche.compareTo("Semaines")==0) remplitTable();		
		jLblNb.setText(String.valueOf(jTable1.getRowCount()));
	}	
	public void this_windowActivated(WindowEvent e) {
		jListSemaines.setEnabled(false);
		jListMois1.setVisible(false);
		Application.nouveauLookAndfeel();
		String sLigneHistorique = this.getTitle();
		CadreAffectation.ajouteLigneHistorique(sLigneHistorique);
	}
	public void jBtnImpression_mouseClicked(MouseEvent e) {
		PrinterJob job = PrinterJob.getPrinterJob();
		// Both buttons are hidden while printing so they do not appear on paper, then shown again
		// whatever the dialog result.
		jBtnImpression.setVisible(false);
		jBtnOK.setVisible(false);
		job.setPrintable(this);
		if (job.printDialog()) {
			try { job.print(); } catch(Exception PrintException) {};
		}
		jBtnImpression.setVisible(true);
		jBtnOK.setVisible(true);		
	}
	/**
	 * Only page 0 exists. The frame is scaled by the smaller of the width and height ratios so its
	 * aspect is kept; for example, a 500-wide imageable area and an 1000-wide frame give 0.5
	 * unless the height ratio is smaller.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException {
		if (pageIndex >= 1) {  return Printable.NO_SUCH_PAGE;  }
		Graphics2D g2D = (Graphics2D) g;
		double rapportlongueur = pf.getImageableWidth() / getWidth();
		double rapporthauteur = pf.getImageableHeight() / getHeight();
		double rapport = Math.min (rapportlongueur, rapporthauteur);
		g2D.translate (pf.getImageableX(), pf.getImageableY());
		g2D.scale (rapport, rapport);
		print (g2D);
		return Printable.PAGE_EXISTS;
	}
	public void this_mouseClicked(MouseEvent e) {

	}
	public void this_componentResized(ComponentEvent e) {
		String typeFiche = jLblType.getText();
		int iLargeur   = this.getWidth();
		this.getHeight();
		if (typeFiche.compareTo("OpDoCfCvMTAA")==0) {
			jScrollPane1.setBounds(new Rectangle(5, 7, iLargeur-20, 528));
			colModel.getColumn(0).setPreferredWidth(200);
		}
	}
	public void jBtnImprimer_mouseClicked(MouseEvent e) {
		Application.ancienLookAndfeel();
		ImpCadreCotraitantsSemaine dlg = new ImpCadreCotraitantsSemaine();		
		if (jListSemaines.isVisible())  {
			dlg.typeRecapitulatif = 1;
			dlg.cotraitant = (String)jListCotraitants.getSelectedValue();
			dlg.semaine    = (String)jListSemaines.getSelectedValue();
			dlg.salaire    = jLblTauxHoraire.getText();			
		}
		if (!jListSemaines.isVisible()) { 
			dlg.typeRecapitulatif = 2;
			dlg.cotraitant = (String)jListCotraitants.getSelectedValue();
			dlg.salaire    = jLblTauxHoraire.getText();
		}
		// These tests compare references with ==, so they match only when the label holds the same
		// String instance as the literal, not merely equal text.
		if (jLblType.getText()=="OpTa")         dlg.typeRecapitulatif = 3;
		if (jLblType.getText()=="OpDo")         dlg.typeRecapitulatif = 5;
		if (jLblType.getText()=="OpDoCfCv")     dlg.typeRecapitulatif = 7;
		if (jLblType.getText()=="OpDoCfCvM")    dlg.typeRecapitulatif = 8;
		if (jLblType.getText()=="OpDoCfCvMTAA") dlg.typeRecapitulatif = 9;
		if (jLblType.getText()=="OpDoHe") {
			dlg.typeRecapitulatif = 10;
			dlg.dateDebut = dateDebut;
			dlg.dateFin   = dateFin;
		}
		// Types 8 and 9 get a wide 800x600 dialog for their extra columns; all others use 423x620.
		if (dlg.typeRecapitulatif<8) dlg.setSize(new Dimension(423, 620));
		if (dlg.typeRecapitulatif==8) dlg.setSize(new Dimension(800, 600));
		if (dlg.typeRecapitulatif==9) dlg.setSize(new Dimension(800, 600));
		if (dlg.typeRecapitulatif==10) dlg.setSize(new Dimension(423, 620));
		Dimension frmSize = dlg.getSize();
		Dimension appSize = this.getSize();
		Point appLoc = this.getLocation();
		// Centres the dialog on this frame; the offset can be negative when the dialog is larger
		// than the frame.
		dlg.setLocation((appSize.width - frmSize.width) / 2 + appLoc.x,
				(appSize.height - frmSize.height) / 2 + appLoc.y);
		dlg.nbLignes = jTable1.getRowCount();	
		// A page holds 45 rows, so the first page ends at row 45 or at the last row if there are
		// fewer.
		if (dlg.nbLignes>45) dlg.nbLignesFin = 45;
		else dlg.nbLignesFin = dlg.nbLignes;
		dlg.nbLignesDebut = 0;
		int nblignes = 0;
		dlg.noPage = 1;
		dlg.nbPages = 0;
		// Counts pages by steps of 45: 90 rows give 2 pages, 91 give 3, and 0 rows give 0.
		while (nblignes<dlg.nbLignes) {
			nblignes = nblignes+45;
			dlg.nbPages=dlg.nbPages + 1;
		}
//		debut tableau
		for (int i=0;i<jTable1.getRowCount();i++) {
			String cont = (String)jTable1.getModel().getValueAt(i, 0);
			dlg.contTable[i][0] = cont;
			cont = (String)jTable1.getModel().getValueAt(i, 1);
			dlg.contTable[i][1] = cont;
			cont = (String)jTable1.getModel().getValueAt(i, 2);
			dlg.contTable[i][2] = cont;
			cont = (String)jTable1.getModel().getValueAt(i, 3);
			dlg.contTable[i][3] = cont;
			// For OpDoHe column 4 is not read, so contTable[i][4] gets the column 3 value that is
			// still held in cont.
			if (jLblType.getText()!="OpDoHe") cont =(String)jTable1.getModel().getValueAt(i, 4);
			dlg.contTable[i][4] = cont;
			// Each type copies its own number of columns: OpDo up to 6, OpDoCfCv up to 7,
			// OpDoCfCvM up to 9, OpDoCfCvMTAA up to 11.
			if (jLblType.getText()=="OpDo") {
				cont = (String)jTable1.getModel().getValueAt(i, 5);
				dlg.contTable[i][5] = cont;
				cont = (String)jTable1.getModel().getValueAt(i, 6);
				dlg.contTable[i][6] = cont;
			}
			if (jLblType.getText()=="OpDoCfCv") {
				cont = (String)jTable1.getModel().getValueAt(i, 5);
				dlg.contTable[i][5] = cont;
				cont = (String)jTable1.getModel().getValueAt(i, 6);
				dlg.contTable[i][6] = cont;
				cont = (String)jTable1.getModel().getValueAt(i, 7);
				dlg.contTable[i][7] = cont;
			}
			if (jLblType.getText()=="OpDoCfCvM") {
				cont = (String)jTable1.getModel().getValueAt(i, 5);
				dlg.contTable[i][5] = cont;
				cont = (String)jTable1.getModel().getValueAt(i, 6);
				dlg.contTable[i][6] = cont;
				cont = (String)jTable1.getModel().getValueAt(i, 7);
				dlg.contTable[i][7] = cont;
				cont = (String)jTable1.getModel().getValueAt(i, 8);
				dlg.contTable[i][8] = cont;
				cont = (String)jTable1.getModel().getValueAt(i, 9);
				dlg.contTable[i][9] = cont;	
				dlg.jBtnImprimer.setBounds(new Rectangle(317, 540, 87, 21));
				dlg.jBtnAnnuler.setBounds(new Rectangle(409, 540, 87, 21));
				dlg.jPanel1.setBounds(new Rectangle(-2, 0, 780, 500));
				}
			if (jLblType.getText()=="OpDoCfCvMTAA") {
				cont = (String)jTable1.getModel().getValueAt(i, 5);
				dlg.contTable[i][5] = cont;
				cont = (String)jTable1.getModel().getValueAt(i, 6);
				dlg.contTable[i][6] = cont;
				cont = (String)jTable1.getModel().getValueAt(i, 7);
				dlg.contTable[i][7] = cont;
				cont = (String)jTable1.getModel().getValueAt(i, 8);
				dlg.contTable[i][8] = cont;
				cont = (String)jTable1.getModel().getValueAt(i, 9);
				dlg.contTable[i][9] = cont;	
				cont = (String)jTable1.getModel().getValueAt(i, 10);
				dlg.contTable[i][10] = cont;	
				cont = (String)jTable1.getModel().getValueAt(i, 11);
				dlg.contTable[i][11] = cont;		
				dlg.jBtnImprimer.setBounds(new Rectangle(317, 540, 87, 21));
				dlg.jBtnAnnuler.setBounds(new Rectangle(409, 540, 87, 21));
				dlg.jPanel1.setBounds(new Rectangle(-2, 0, 780, 500));
				}
		}
//		fin tableau
		try {
			// The objects are written in a fixed order (type, cotraitant, mois, salaire, annee,
			// row count, table, OUI/NON flag, semaine); any reader of this file must read them in
			// the same order.
			FileOutputStream out = new FileOutputStream(Start.javaHome + "impcos");
			ObjectOutputStream str = new ObjectOutputStream(out);
			str.writeObject(String.valueOf(dlg.typeRecapitulatif));
			str.writeObject(dlg.cotraitant);
			str.writeObject(dlg.mois);
			str.writeObject(dlg.salaire);
			str.writeObject(dlg.annee);
			str.writeObject(String.valueOf(dlg.nbLignes));
			str.writeObject(dlg.contTable);
			String impExterne = ""; 
			// The external-printing flag simply mirrors the general parameter and is stored as
			// "OUI" or "NON".
			if (Main.paramGeneraux.impressionMac==true)  dlg.impressionExterne = true;
			if (Main.paramGeneraux.impressionMac==false) dlg.impressionExterne = false;
			if (dlg.impressionExterne==true) impExterne = "OUI";
			if (dlg.impressionExterne==false) impExterne = "NON";
			str.writeObject(impExterne);
			str.writeObject(dlg.semaine);
			str.close();
			out.close();
		} catch (IOException q){};
		dlg.setTitle("Prévisualisation récapitulatif");
		// Without external printing the dialog is shown in-process; otherwise it is disposed and
		// an external program is started.
		if (Main.paramGeneraux.impressionMac==false) dlg.show();
		if (Main.paramGeneraux.impressionMac==true) {
			String s 	 = System.getProperty("os.name");
			// The platform is chosen by the first letter of os.name: "M" launches the jar and "W"
			// the exe; any other system launches nothing.
			String pl    = s.substring(0,1);
			if (pl.compareTo("M")==0) {
				try {
					dlg.dispose();
					Runtime.getRuntime().exec("open IMPCOSEM.jar");
				} catch(Exception n) {
					JOptionPane.showMessageDialog( null,"Erreur Mac");
					// A launch failure ends the whole application after the message.
					System.exit(0);
				}
			}				
			if (pl.compareTo("W")==0) {
				try {
					dlg.dispose();
					Runtime.getRuntime().exec("IMPCOSEMW.exe");
				} catch(Exception n) {
					JOptionPane.showMessageDialog( null,"Erreur PC");
					System.exit(0);
				}
			}				
		}
	}
}
