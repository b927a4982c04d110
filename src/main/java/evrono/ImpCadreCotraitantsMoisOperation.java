/*
 * Shows a one-page print preview frame and sends it to a PDF file or a printer, page by page.
 * Paging state lives in static fields shared by every instance: each print advances nbLignesDebut
 * by 45 and, while rows remain, opens a new instance for the next page. Before that, the
 * parameters and table are serialized to the impcom file, and Main.paramGeneraux.impressionMac
 * decides whether the new window is shown or an external program is launched. print() draws the
 * whole frame scaled onto one page, and this_componentResized rescales the panel and the static
 * scale factors.
 */
package evrono;

import com.qoppa.pdfWriter.PDFPrinterJob;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class ImpCadreCotraitantsMoisOperation extends JFrame implements Printable
{
	/**
	 * Being static, these values are shared by the current window and the next-page window it
	 * creates, which is how paging position and report data pass from one page to the next.
	 */
	static int typeRecapitulatif = 0;
	static int nbLignes = 0;
	static int nbPages = 0;
	/**
	 * nbLignesDebut and nbLignesFin bound the current page's rows in steps of 45; with nbLignes
	 * 100, pages start at 0, 45 and 90, and the last end is capped at 100.
	 */
	static int nbLignesDebut = 0;
	static int nbLignesFin = 0;
	static int noPage = 0;
	int nbLignesRestantes = 0;
	static double largeurEchelle = 1;
	static double hauteurEchelle = 1;
	static String cotraitant = "";
	static String salaire = "";
	static String mois = "";
	static String annee = "";
	/**
	 * Holds up to 2000 rows of 5 columns; the whole array is serialized to impcom regardless of
	 * nbLignes.
	 */
	static String[][] contTable = new String[2000][5];

	/**
	 * When true, closing this window ends the whole JVM instead of disposing the frame; in this
	 * code it is set only on the next-page window, from impressionMac.
	 */
	boolean impressionExterne = false;
	static int iNoOperation;

	//Création boutons:
	JButton jBtnImprimerPdf = new JButton();

	public ImpCadreCotraitantsMoisOperation()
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
	private void jbInit() throws Exception
	{
		// With no layout manager every component is placed by absolute bounds, which
		// this_componentResized later moves.
		getContentPane().setLayout(null);
		getContentPane().setBackground(Color.white);
		jBtnImprimer.setBounds(new Rectangle(116, 566, 90, 20));
		jBtnImprimer.setText("Imprimer");
		jBtnImprimer.addMouseListener(new ImpCadreCotraitantsMoisOperation_jBtnImprimer_mouseAdapter(this));
		jBtnAnnuler.setBounds(new Rectangle(214, 566, 90, 20));
		jBtnAnnuler.setText("Annuler");
		jBtnAnnuler.addMouseListener(new ImpCadreCotraitantsMoisOperation_jBtnAnnuler_mouseAdapter(this));
		jPanel1.setBackground(Color.white);
		jPanel1.setOpaque(false);
		jPanel1.setBounds(new Rectangle(-2, 0, 423, 595));
		jPanel1.setLayout(null);

		addComponentListener(new ImpCadreCotraitantsMoisOperation_this_componentAdapter(this));
		this.getContentPane().add(jBtnAnnuler, null);
		this.getContentPane().add(jBtnImprimer, null);
		this.getContentPane().add(jBtnImprimerPdf, null); // Ajout bouton imprimer PDF
		this.getContentPane().add(jPanel1, null);

	    jBtnImprimerPdf.addActionListener(new ActionListener(){
	      public void actionPerformed(ActionEvent e)
	      {
	        imprimerPdf();
	      }
	    });
	    jBtnImprimerPdf.setText("PDF");
		jBtnImprimerPdf.setBounds(new Rectangle(116, 566, 90, 20));
		jBtnImprimerPdf.setBounds(22, 566, 90, 20);

	    // icone fenetre
	    try {
	        // The icon is looked up beside this class; an IOException while reading it is printed
	        // and the frame keeps the default icon.
	        URL url = getClass().getResource("seq1.png");
	        BufferedImage bims = ImageIO.read(url);
	        this.setIconImage(bims);
	      }
	      catch (IOException ex) {
	        ex.printStackTrace();
	      }

	}
	//Déclaration et création boutons:
	JButton jBtnImprimer = new JButton();
	JButton jBtnAnnuler = new JButton();


	impressionCOMoisOperation jPanel1 = new impressionCOMoisOperation();

	// imprimer PDF
	public void imprimerPdf() {
		// Restoring the reference size and unit scale first means print() scales from a fixed 425
		// by 633 frame whatever size the user resized it to.
		setSize(new Dimension(425, 633));
		jPanel1.setBounds(new Rectangle(-1, 0, 423, 595));
		largeurEchelle = 1;
		hauteurEchelle = 1;
	    jPanel1.repaint();
		String imprName = "impressionSalarieMois.pdf";
		PDFPrinterJob qPDF = (PDFPrinterJob) PDFPrinterJob.getPrinterJob();

		// The buttons are hidden during printing because print() paints the whole frame and would
		// otherwise put them on the page.
		jBtnImprimer.setVisible(false);
		jBtnImprimerPdf.setVisible(false);
		jBtnAnnuler.setVisible(false);

	    qPDF.setPrintable(this);
	    qPDF.setCopies(1);

		try{
			// If the file cannot be written or opened, the same message about the PDF being
			// already open is shown.
			qPDF.print(Start.javaHome + imprName);
			if (Desktop.isDesktopSupported()) {
				try {
					File myFile = new File(Start.javaHome + imprName);
					Desktop.getDesktop().open(myFile);
				} catch (IOException ex) {
					JOptionPane.showMessageDialog(null, "Attention, le PDF est déjà ouvert ! Veuillez le fermer pour pouvoir créer un nouveau PDF");
				}
			}
		}
		catch (PrinterException e) {
			JOptionPane.showMessageDialog(null, "Attention, le PDF est déjà ouvert ! Veuillez le fermer pour pouvoir créer un nouveau PDF");
		    e.printStackTrace();
		}
		jBtnImprimer.setVisible(true);
		jBtnImprimerPdf.setVisible(true);
		jBtnAnnuler.setVisible(true);

		// Paging advances 45 rows after every export; starting from 0 with 100 rows, the start
		// becomes 45, rows remain, so a window covering 45 to 90 opens; a later start of 135
		// leaves none.
		nbLignesDebut = nbLignesDebut + 45;
	    if (nbLignes - nbLignesDebut > 0) {
		    ImpCadreCotraitantsMoisOperation dlg = new ImpCadreCotraitantsMoisOperation();
		    nbPages = nbPages;
		    nbLignes = nbLignes;
		    noPage++;
		    nbLignesDebut = nbLignesDebut;
		    nbPages = nbPages;
		    nbLignesFin = nbLignesDebut + 45;
		    // The last page ends at nbLignes, so with 100 rows and a start of 90 the end is 100,
		    // not 135.
		    if (nbLignesFin > nbLignes) {nbLignesFin = nbLignes;}
		    dlg.setSize(new Dimension(423, 620));

		    //Center the window
		    Dimension dlgSize = dlg.getSize();
		    Dimension frmSize = getSize();
		    Point loc = this.getLocation();
		    // Centers the new window over this one; a 425 by 633 frame and a 423 by 620 window
		    // give offsets of 1 and 6 by integer division.
		    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);

		    typeRecapitulatif = typeRecapitulatif;

			if (typeRecapitulatif == 1) {
				cotraitant = cotraitant;
				mois = mois;
				salaire = salaire;
				annee = annee;
		    }
			if (typeRecapitulatif == 2) {
				mois = mois;
				annee = annee;
		    }
			if (typeRecapitulatif == 3) {
				annee = annee;
		    }

			int i = 0;

			contTable = contTable;
	        //parameter
	        try{
	            // Objects are written in a fixed order: type, cotraitant, mois, salaire, annee and
	            // nbLignes as strings, then the table, then OUI or NON; any reader of impcom must
	            // follow it.
	            FileOutputStream f = new FileOutputStream (Start.javaHome + "impcom");
	            ObjectOutputStream o = new ObjectOutputStream(f);
	            o.writeObject(String.valueOf(typeRecapitulatif));
	            o.writeObject(cotraitant);
		    	o.writeObject(mois);
	            o.writeObject(salaire);
	            o.writeObject(annee);
	            o.writeObject(String.valueOf(nbLignes));
		    	o.writeObject(contTable);
			    String impExterne = "";
			    // The next window is marked for external printing exactly when impressionMac is
			    // set, and that choice is also written as the last object.
			    if (Main.paramGeneraux.impressionMac) {
			    	dlg.impressionExterne = true;
			    }
			    if (!Main.paramGeneraux.impressionMac) {
			    	dlg.impressionExterne = false;
			    }
			    if (dlg.impressionExterne) {
			    	impExterne = "OUI";
			    }
			    if (!dlg.impressionExterne) {
			    	impExterne = "NON";
			    }
			    o.writeObject(impExterne);
	            o.close();
	            f.close();
	        }
	        catch (IOException ioe) {
	        int tmp = 1;
	        }
			dlg.setTitle("Prévisualisation " + String.valueOf(noPage) + "/" + String.valueOf(nbPages));
			// Without impressionMac the next page is shown in this process; with it, the window is
			// disposed and an external program prints instead.
			if (!Main.paramGeneraux.impressionMac) {
				dlg.show();
			}
			if (Main.paramGeneraux.impressionMac){
				String s = System.getProperty("os.name");
				// Only the first letter of os.name picks the launcher: M runs the jar through
				// open, W runs the executable, and any other system launches nothing.
				String pl = s.substring(0, 1);
				if (pl.compareTo("M") == 0) {
					try{
						dlg.dispose();
				        Runtime.getRuntime().exec("open IMPCOMOIS.jar");
				    }
					catch (Exception ex) {
				    javax.swing.JOptionPane.showMessageDialog(null, "Erreur Mac");
			        // A launch failure shows a message.
				    }
			    }
				if (pl.compareTo("W") == 0) {
					try{
						dlg.dispose();
				        Runtime.getRuntime().exec("IMPCOMOISW.exe");
				    }
					catch (Exception ex) {
			        javax.swing.JOptionPane.showMessageDialog(null, "Erreur PC");
				    }
			    }
			}
		}
	    // A window marked for external printing ends the whole program; otherwise only this frame
	    // closes, after any next-page window has been opened.
	    if (impressionExterne) {
	    	System.exit(0);
	    }
	    else {
		    dispose();
	    }
 	}
	/**
	 * Same flow as imprimerPdf but through the system print dialog; even if the dialog is
	 * cancelled, paging still advances and this window closes.
	 */
	public void jBtnImprimer_mouseClicked(MouseEvent e)
	{
		setSize(new Dimension(425, 633));
		jPanel1.setBounds(new Rectangle(-1, 0, 423, 595));
		largeurEchelle = 1;
		hauteurEchelle = 1;
	    jPanel1.repaint();
		PrinterJob job = PrinterJob.getPrinterJob() ;
		jBtnImprimer.setVisible(false);
		jBtnImprimerPdf.setVisible(false);
		jBtnAnnuler.setVisible(false);

		job.setPrintable(this);
		if (job.printDialog()){
			try{job.print();}
		 	catch(Exception ee){
			 	// getMessage() may be null, which String.valueOf turns into "null".
			 	String s = String.valueOf(ee.getMessage());
			 	s = s +" " +ee.getLocalizedMessage();
			 	JOptionPane.showMessageDialog(null,s,"Erreur impression séquora !",JOptionPane.INFORMATION_MESSAGE);
			}
		}
		jBtnImprimer.setVisible(true);
		jBtnImprimerPdf.setVisible(true);
		jBtnAnnuler.setVisible(true);

		// From here the paging, impcom file and next-window hand-off match imprimerPdf step for
		// step.
		nbLignesDebut = nbLignesDebut + 45;
	    if (nbLignes - nbLignesDebut > 0) {
		    ImpCadreCotraitantsMoisOperation dlg = new ImpCadreCotraitantsMoisOperation();
		    nbPages = nbPages;
		    nbLignes = nbLignes;
		    noPage++;
		    nbLignesDebut = nbLignesDebut;
		    nbPages = nbPages;
		    nbLignesFin = nbLignesDebut + 45;
		    if (nbLignesFin > nbLignes) {nbLignesFin = nbLignes;}
		    dlg.setSize(new Dimension(423, 620));

		    //Center the window
		    Dimension dlgSize = dlg.getSize();
		    Dimension frmSize = getSize();
		    Point loc = this.getLocation();
		    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);

		    typeRecapitulatif = typeRecapitulatif;

			if (typeRecapitulatif == 1) {
				cotraitant = cotraitant;
				mois = mois;
				salaire = salaire;
				annee = annee;
		    }
			if (typeRecapitulatif == 2) {
				mois = mois;
				annee = annee;
		    }
			if (typeRecapitulatif == 3) {
				annee = annee;
		    }

			int i = 0;

			contTable = contTable;
	        //paramètres
	        try{
	            FileOutputStream f = new FileOutputStream (Start.javaHome + "impcom");
	            ObjectOutputStream o = new ObjectOutputStream(f);
	            o.writeObject(String.valueOf(typeRecapitulatif));
	            o.writeObject(cotraitant);
		    	o.writeObject(mois);
	            o.writeObject(salaire);
	            o.writeObject(annee);
	            o.writeObject(String.valueOf(nbLignes));
		    	o.writeObject(contTable);
			    String impExterne = "";
			    if (Main.paramGeneraux.impressionMac) {
			    	dlg.impressionExterne = true;
			    }
			    if (!Main.paramGeneraux.impressionMac) {
			    	dlg.impressionExterne = false;
			    }
			    if (dlg.impressionExterne) {
			    	impExterne = "OUI";
			    }
			    if (!dlg.impressionExterne) {
			    	impExterne = "NON";
			    }
			    o.writeObject(impExterne);
	            o.close();
	            f.close();
	        }
	        catch (IOException ioe) {
	        int tmp = 1;
	        }
			dlg.setTitle("Prévisualisation " + String.valueOf(noPage) + "/" + String.valueOf(nbPages));
			if (!Main.paramGeneraux.impressionMac) {
				dlg.show();
			}
			if (Main.paramGeneraux.impressionMac){
				String s = System.getProperty("os.name");
				String pl = s.substring(0, 1);
				if (pl.compareTo("M") == 0) {				try{
					dlg.dispose();
			        Runtime.getRuntime().exec("open IMPCOMOIS.jar");
			    }
				catch (Exception ex) {
			    javax.swing.JOptionPane.showMessageDialog(null, "Erreur Mac");
			    }
			    }
				if (pl.compareTo("W") == 0) {
				try{
					dlg.dispose();
			        Runtime.getRuntime().exec("IMPCOMOISW.exe");
			    }
				catch (Exception ex) {
		        javax.swing.JOptionPane.showMessageDialog(null, "Erreur PC");
			    }
			    }
			}
		}
	    if (impressionExterne) {
	    	System.exit(0);
	    }
	    else {
		    dispose();
	    }
 	}
	/**
	 * Cancels without printing or advancing the page; the JVM exit or frame dispose follows the
	 * same rule as after printing.
	 */
	public void jBtnAnnuler_mouseClicked(MouseEvent e)
	{
	    if (impressionExterne) {
	    	System.exit(0);
	    }
	    else {
		    dispose();
	    }
	}
  /**
   * Prints only page index 0 and reports NO_SUCH_PAGE for later indexes, so each window yields
   * exactly one page.
   */
  public int print(Graphics g,PageFormat pf,int pageIndex)
      throws java.awt.print.PrinterException
  {
	  int resultat = NO_SUCH_PAGE;
      Graphics2D g2D = (Graphics2D) g;
      if (pageIndex >= 1)
      {return Printable.NO_SUCH_PAGE;}
      else
      {
    	  double scaleX = pf.getImageableWidth() / this.getWidth();
    	  double scaleY = pf.getImageableHeight() / this.getHeight();
    	  // The smaller ratio keeps the frame's proportions; a 468 by 648 imageable area and a 425
    	  // by 633 frame give 1.10 and 1.02, so 1.02 is used.
    	  double scale = Math.min(scaleX ,scaleY);
    	  g2D.translate(pf.getImageableX() ,pf.getImageableY());
    	  g2D.scale(scale, scale);
		  // This calls the frame's inherited print(Graphics), which paints it and its components
		  // into the scaled graphics, not this three-argument method.
		  this.print(g2D);
		  resultat = Printable.PAGE_EXISTS;
      }
  	  return resultat;
    }
	public void this_componentResized(ComponentEvent e)
	{

		// l1 puts Imprimer left of center; width 425 with 90-wide buttons gives l1 89.5, so
		// Imprimer sits at 89, Annuler at 179 and PDF at 0.
		double largeur = this.getSize().getWidth();
		double hauteur = this.getSize().getHeight();
		double l1 = (largeur/2-33 - jBtnImprimer.getSize().getWidth());

		jBtnImprimer.setLocation( (int)(l1-50),(int)(hauteur-70));
		jBtnAnnuler.setLocation( (int)(l1+66+jBtnImprimer.getSize().getWidth()-70),(int)(hauteur-70));
		// à partir de la gauche de  la feuille:
		jBtnImprimer.setLocation( (int)(50),(int)(hauteur-70));
		jBtnAnnuler.setLocation( (int)(50+jBtnImprimer.getSize().getWidth()+20),(int)(hauteur-70));
		// position initiale
		jBtnImprimer.setLocation( (int)(l1),(int)(hauteur-70));
		jBtnAnnuler.setLocation( (int)(l1+jBtnImprimer.getSize().getWidth()),(int)(hauteur-70));
		jBtnImprimerPdf.setLocation( (int)(l1-jBtnImprimer.getSize().getWidth()),(int)(hauteur-70));


		// The panel keeps a 474 to 592 shape and grows only once the window is taller than 630;
		// both scale factors become h / 592, so a height of 945 gives h 888, width 711 and scales
		// of 1.5.
		double h = 592;
		if (hauteur>630){
			h=592*hauteur/630;
		}
	    jPanel1.setBounds(new Rectangle(-1, 0, (int)(h*474/592),(int) h));
		largeurEchelle = h*474/592/474;
		hauteurEchelle = h/592;
	}

}
