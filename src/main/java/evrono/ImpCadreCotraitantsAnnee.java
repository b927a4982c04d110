/*
 * Previews one page of a listing in an impressionCOAnnee panel and outputs it either to a printer
 * through a print dialog or to a PDF file, painting the whole frame scaled onto one sheet. Paging
 * lives in static fields that every instance shares. After each output the start line advances.
 * While lines remain, a new frame is built for the next page, the listing is serialized to the
 * impcom file under Start.javaHome, and that frame is either shown or, when
 * Main.paramGeneraux.impressionMac is set, replaced by a launched external program. Resizing moves
 * the buttons and rescales the panel, storing the factors in static fields.
 */
package evrono;

import com.qoppa.pdfWriter.PDFPrinterJob;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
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

public class ImpCadreCotraitantsAnnee extends JFrame implements Printable 
{
	/**
	 * This field and the counters and texts below are static, apart from nbLignesRestantes and
	 * impressionExterne. Every instance therefore reads and writes the same values, including the
	 * next-page frame built in imprimer and imprimerPdf. Values 1, 2 and 3 choose which texts are
	 * passed on.
	 */
	static int typeRecapitulatif = 0;
	static int nbLignes = 0;
	static int nbPages = 0;
	static int nbLignesDebut = 0;
	static int nbLignesFin = 0;
	static int noPage = 0;
	int nbLignesRestantes = 0;
	static double largeurEchelle = 1;//1 normal
	static double hauteurEchelle = 1;//1 normal
	static String cotraitant = "";
	static String salaire = "";
	static String mois = "";
	static String annee = "";
	/**
	 * Holds up to 2000 rows of five text columns. The whole array is written to the impcom file on
	 * each page change.
	 */
	static String[][] contTable = new String [2000][5];
	/**
	 * Belongs to each instance and defaults to false. It is set on each next-page frame from
	 * Main.paramGeneraux.impressionMac; when true, both Annuler and the end of printing stop the
	 * whole JVM instead of closing the window.
	 */
	boolean impressionExterne = false;
	
	public ImpCadreCotraitantsAnnee() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{
		getContentPane().setLayout( null );
		getContentPane().setBackground( Color.white );
		jPanel1.setBackground( Color.white );
		jPanel1.setOpaque( false );
		jPanel1.setBounds(new Rectangle(-2, 0, 423, 595));
		jPanel1.setLayout(null);
		// Every resize runs this_componentResized, which repositions the buttons and rescales
		// jPanel1.
		this.addComponentListener(new ImpCadreCotraitantsAnnee_this_componentAdapter(this));
		jBtnImprimerPdf.setFont(new java.awt.Font("Times New Roman", 0, 12));
		getContentPane().add(jBtnImprimerPdf, null);
		getContentPane().add(jBtnImprimer, null);
		getContentPane().add(jBtnAnnuler, null);
		getContentPane().add(jPanel1, null);
		jBtnAnnuler.setBounds(264, 566, 117, 20);
		jBtnAnnuler.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jBtnAnnuler.setText("Annuler");
		jBtnImprimer.setBounds(146, 566, 117, 20);
		jBtnImprimer.setFont(new java.awt.Font("Times New Roman", 0, 12));
		jBtnImprimer.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						imprimer();
					}
				});
		jBtnImprimer.setText("Imprimer");
		jBtnImprimer.addMouseListener(new ImpCadreCotraitantsAnnee_jBtnImprimer_mouseAdapter(this));
		jBtnAnnuler.addMouseListener(new ImpCadreCotraitantsAnnee_jBtnAnnuler_mouseAdapter(this));
		jBtnImprimerPdf.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						imprimerPdf();
					}
				});
		jBtnImprimerPdf.setText("PDF");
		jBtnImprimerPdf.setBounds(new Rectangle(116, 566, 90, 20));
		// These bounds replace the previous ones, so the PDF button ends at (23, 566), left of
		// Imprimer.
		jBtnImprimerPdf.setBounds(23, 566, 117, 20);
		//il lit seq1.png directement
		try
          {
			URL url = this.getClass().getResource("seq1.png") ;
			BufferedImage img = ImageIO.read(url);
			this.setIconImage(img);
		} 
          catch (IOException e) 
          {
				e.printStackTrace();
		}
	}

	JButton jBtnImprimerPdf = new JButton();
	JButton jBtnImprimer = new JButton();
	JButton jBtnAnnuler = new JButton();

	impressionCOAnnee jPanel1 = new impressionCOAnnee();

	public void jBtnImprimer_mouseClicked(MouseEvent e) {

	}

	/**
	 * In external mode cancelling ends the whole process; otherwise only this window closes.
	 */
	public void jBtnAnnuler_mouseClicked(MouseEvent e) 
	{
		if (impressionExterne)
		  {System.exit(0);}
		this.dispose();
	}

	/**
	 * Prints only page index 0, scaled by the smaller page-to-frame ratio so the whole frame fits.
	 * The callers hide the buttons beforehand.
	 */
	@Override
	public int print(java.awt.Graphics gr, java.awt.print.PageFormat pf, int pageNumber)
			throws java.awt.print.PrinterException {
		// La première page à imprimer
		if (pageNumber >= 1)
			return Printable.NO_SUCH_PAGE;
		// Conversion des dimensions de la page au bon format
		java.awt.Graphics2D g2D = (java.awt.Graphics2D) gr;
		double scaleX = pf.getImageableWidth() / getWidth();
		double scaleY = pf.getImageableHeight() / getHeight();
		double scale = Math.min(scaleX, scaleY);
		g2D.translate(pf.getImageableX(), pf.getImageableY());
		// Mise à l'échelle des dimensions de la page
		g2D.scale(scale, scale);
		// Dessin de l'interface graphique
		this.print(g2D);
		return Printable.PAGE_EXISTS;
	}

	/**
	 * The buttons sit 70 px above the bottom edge, with Imprimer centred and Annuler and PDF one
	 * and a quarter button widths to either side. For example, width 425, height 633 and button
	 * width 117 give x values of 154, 300 and 7 at y 563.
	 */
	public void this_componentResized(ComponentEvent e) 
	{
		int iPolice=12;
		jBtnImprimer.setFont(new java.awt.Font("Times New Roman", 0, iPolice));
	    jBtnAnnuler.setFont(new java.awt.Font("Times New Roman", 0, iPolice));
	    jBtnImprimerPdf.setFont(new java.awt.Font("Times New Roman", 0, iPolice));
		double l = getSize().getWidth();
      	double h = getSize().getHeight();
      	l=l/2-jBtnImprimer.getSize().getWidth()/2;
      	jBtnImprimer.setLocation((int)(l),(int)(h-70));
      	jBtnAnnuler.setLocation((int)(l+5*jBtnImprimer.getSize().getWidth()/4),(int)(h-70));
      	jBtnImprimerPdf.setLocation((int)(l-5*jBtnImprimer.getSize().getWidth()/4),(int)(h-70));
      	// The panel keeps a 474:592 aspect and never drops below a height of 592. A height of 945
      	// gives an hRef of 888 and a width of 711. Both scale factors reduce to hRef/592, which is
      	// 1.5 in that example.
      	double hRef=592;
      	if(h>630) hRef=592*h/630;      	
      	jPanel1.setBounds(new Rectangle(-1, 0,(int)(hRef*474/592),(int)hRef));
      	largeurEchelle=(hRef*474/592)/474;
      	hauteurEchelle=hRef/592;
	}
////////////////////////////////Impression//////////////////////////////////
	public void imprimer()
    {
		ImpCadreCotraitantsAnnee dlg;
        // Restores the reference size and unit scales, so the page prints at its nominal layout
        // however the user resized the window.
        this.setSize(new Dimension(425, 633));
  	   	jPanel1.setBounds(new Rectangle(-1, 0, 423, 595));
  	   	largeurEchelle=1;
      	hauteurEchelle=1;
      	jPanel1.repaint();
		// On definit l'objet imprimable
		java.awt.print.PrinterJob printJob = java.awt.print.PrinterJob.getPrinterJob();
		jBtnImprimer.setVisible(false);
		jBtnImprimerPdf.setVisible(false);
		jBtnAnnuler.setVisible(false);
		printJob.setPrintable(this);
		// A cancelled dialog prints nothing, but the paging below still moves on to the next
		// block.
		if (printJob.printDialog())
		{
			try 
			{
				printJob.print();
			} 
			catch (Exception ee)
			{
				// getMessage can return null, which String.valueOf turns into "null".
				String s = String.valueOf(ee.getMessage());
				s = s + " " + ee.getLocalizedMessage();
				JOptionPane.showMessageDialog(null, s, "Erreur impression séquora !", JOptionPane.INFORMATION_MESSAGE);
			}
		}
		jBtnImprimer.setVisible(true);
		jBtnImprimerPdf.setVisible(true);
		jBtnAnnuler.setVisible(true);
		// Each page holds 45 lines. Take nbLignes 100 and nbLignesDebut 0: the first pass moves to
		// 45 and sets nbLignesFin to 90. The second moves to 90 and clamps nbLignesFin from 135 to
		// 100. The third moves to 135 and opens no further page.
		nbLignesDebut+=45;
		if(nbLignes-nbLignesDebut>0)
		  {
			  dlg = new ImpCadreCotraitantsAnnee();	          
			  nbPages=nbPages;
			  nbLignes=nbLignes;
			  noPage++;
			  nbLignesDebut=nbLignesDebut;			  
			  nbPages=nbPages;
			  nbLignesFin=nbLignesDebut+45;
		      if(nbLignesFin>nbLignes) {nbLignesFin=nbLignes;}
    		  dlg.setSize(new Dimension(423, 620));
          	  Dimension dlgSize = dlg.getSize();
          	  Dimension frmSize = this.getSize();
	    	  Point loc = this.getLocation();
          	  // Centres the new frame over this one. Going from 425x633 to 423x620, the offset is
          	  // (1, 6).
          	  dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
	          //Information pour le constructeur d'ouverture et de la sauvegarde des elements
	            typeRecapitulatif=typeRecapitulatif;
	            // Type 1 passes contractor, month, salary and year; type 2 passes month and year;
	            // type 3 passes the year only.
	            if(typeRecapitulatif==1){
	            	dlg.cotraitant=cotraitant;
	            	dlg.mois=mois;
	            	dlg.salaire=salaire;
	            	dlg.annee=annee;}
	            if(typeRecapitulatif==2){
	            	dlg.mois=mois;
	            	dlg.annee=annee;}
	            if(typeRecapitulatif==3){dlg.annee=annee;}
	            int i=0;
	            dlg.contTable=contTable;
	            try
	             {
	              // Ecriture d'un objet
	                FileOutputStream f = new FileOutputStream(Start.javaHome+"impcom");
	                ObjectOutputStream o = new ObjectOutputStream(f);
	                o.writeObject(String.valueOf(typeRecapitulatif));
	                o.writeObject(cotraitant);
	                o.writeObject(mois);
	                o.writeObject(salaire);
	                o.writeObject(annee);
	                o.writeObject(String.valueOf(nbLignes));
	                o.writeObject(contTable);
	                String impExterne="";
	                if(Main.paramGeneraux.impressionMac==true)
	                  {dlg.impressionExterne=true;}
	                if(Main.paramGeneraux.impressionMac!=true)
	                  {dlg.impressionExterne=false;}
	                if(dlg.impressionExterne==true)impExterne="OUI";
	                if(dlg.impressionExterne!=true)impExterne="NON";
	                o.writeObject(impExterne);
	                o.close();
	                f.close();
	             }
		          catch(IOException err)
		            {int i1=1;}	
		          //Mise a jour de la page
		          dlg.setTitle("Prévisualisation "+String.valueOf(noPage)+"/"+String.valueOf(nbPages));
		      // Without external mode the next page is shown as a preview. With it, the frame is
		      // disposed and a separate program is started instead.
		      if(Main.paramGeneraux.impressionMac!=true)
		        {dlg.show();}
		      if(Main.paramGeneraux.impressionMac==true)
		        {
			      String s = System.getProperty("os.name");
			  	  // Only the first letter of os.name is tested. "M" runs the open command on
			  	  // IMPCOMOIS.jar and "W" runs IMPCOMOISW.exe. Any other system starts nothing and
			  	  // leaves the new frame hidden.
			  	  String pl = s.substring(0,1);
			  	  if(pl.compareTo("M")==0)//Mac
			  	    {try {
			  	    	     dlg.dispose();
			  	            Runtime.getRuntime().exec("open IMPCOMOIS.jar");
			  	         }
			  	        catch (Exception ex){JOptionPane.showMessageDialog(null, "Erreur Mac");}
			  	    }
			  	  if(pl.compareTo("W")==0)//Windows
			  	  {
			  	        try {dlg.dispose();Runtime.getRuntime().exec("IMPCOMOISW.exe");}
			  	        catch (Exception ex){JOptionPane.showMessageDialog(null, "Erreur PC");}
			  	  }
		        }
		  }
		// In external mode the process ends here. Otherwise this frame closes, and the next-page
		// frame, if there is one, stays open.
		if(impressionExterne){
	        System.exit(0);
	      }
		this.dispose();
    }
///////////////////////////////
////////////////////////////////PDF//////////////////////////////////
	public void imprimerPdf()
    {
		ImpCadreCotraitantsAnnee dlg;
       this.setSize(new Dimension(425, 633));
  	   jPanel1.setBounds(new Rectangle(-1, 0, 423, 595));
  	   largeurEchelle=1;
      	hauteurEchelle=1;
      	jPanel1.repaint();
		// On definit l'objet imprimable
        PDFPrinterJob printer = (PDFPrinterJob)PDFPrinterJob.getPrinterJob();
		jBtnImprimer.setVisible(false);
		jBtnImprimerPdf.setVisible(false);
		jBtnAnnuler.setVisible(false);
		printer.setPrintable(this);
		try {
			// Every page targets the same file path. Any PrinterException, or an IOException while
			// opening the file, shows the warning that the PDF is already open.
			printer.print(Start.javaHome+"impressionSalarieAnnee.pdf");
			 if (Desktop.isDesktopSupported())
		        {
		               //creates an instance of File for the output file
		              File myFile = new File(Start.javaHome+"impressionSalarieAnnee.pdf");
		             try{//open the specified output file
		                  Desktop.getDesktop().open(myFile);
		                }catch (IOException ex) {JOptionPane.showMessageDialog(null, "Attention, le PDF est déjà ouvert ! Veuillez le fermer pour pouvoir créer un nouveau PDF");}
		        }
		} catch (PrinterException e) {
			JOptionPane.showMessageDialog(null, "Attention, le PDF est déjà ouvert ! Veuillez le fermer pour pouvoir créer un nouveau PDF");
			e.printStackTrace();
		}
		jBtnImprimer.setVisible(true);
		jBtnImprimerPdf.setVisible(true);
		jBtnAnnuler.setVisible(true);
		// The paging, impcom hand-off and external launch below match imprimer step for step, so
		// the file format and page count stay consistent only if both change together.
		nbLignesDebut+=45;
		if(nbLignes-nbLignesDebut>0)
		  {
			  dlg = new ImpCadreCotraitantsAnnee();	          
			  nbPages=nbPages;
			  nbLignes=nbLignes;
			  noPage++;
			  nbLignesDebut=nbLignesDebut;			  
			  nbPages=nbPages;
			  nbLignesFin=nbLignesDebut+45;
		      if(nbLignesFin>nbLignes) {nbLignesFin=nbLignes;}
    		  dlg.setSize(new Dimension(423, 620));
          	  Dimension dlgSize = dlg.getSize();
          	  Dimension frmSize = this.getSize();
	    	  Point loc = this.getLocation();
          	  dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
	          //Information pour le constructeur d'ouverture et de la sauvegarde des elements
	            typeRecapitulatif=typeRecapitulatif;
	            if(typeRecapitulatif==1){
	            	dlg.cotraitant=cotraitant;
	            	dlg.mois=mois;
	            	dlg.salaire=salaire;
	            	dlg.annee=annee;}
	            if(typeRecapitulatif==2){
	            	dlg.mois=mois;
	            	dlg.annee=annee;}
	            if(typeRecapitulatif==3){dlg.annee=annee;}
	            int i=0;
	            dlg.contTable=contTable;
	            try
	             {
	              // Ecriture d'un objet
	                FileOutputStream f = new FileOutputStream(Start.javaHome+"impcom");
	                ObjectOutputStream o = new ObjectOutputStream(f);
	                o.writeObject(String.valueOf(typeRecapitulatif));
	                o.writeObject(cotraitant);
	                o.writeObject(mois);
	                o.writeObject(salaire);
	                o.writeObject(annee);
	                o.writeObject(String.valueOf(nbLignes));
	                o.writeObject(contTable);
	                String impExterne="";
	                if(Main.paramGeneraux.impressionMac==true)
	                  {dlg.impressionExterne=true;}
	                if(Main.paramGeneraux.impressionMac!=true)
	                  {dlg.impressionExterne=false;}
	                if(dlg.impressionExterne==true)impExterne="OUI";
	                if(dlg.impressionExterne!=true)impExterne="NON";
	                o.writeObject(impExterne);
	                o.close();
	                f.close();
	             }
		          catch(IOException err)
		            {int i1=1;}	
		         
		          //Mise a jour de la page
		          dlg.setTitle("Prévisualisation "+String.valueOf(noPage)+"/"+String.valueOf(nbPages));
		      if(Main.paramGeneraux.impressionMac!=true)
		        {dlg.show();}
		      if(Main.paramGeneraux.impressionMac==true)
		        {
			      String s = System.getProperty("os.name");
			  	  String pl = s.substring(0,1);
			  	  if(pl.compareTo("M")==0)//Mac
			  	    {try {
			  	    	     dlg.dispose();
			  	            Runtime.getRuntime().exec("open IMPCOMOIS.jar");
			  	         }
			  	        catch (Exception ex){JOptionPane.showMessageDialog(null, "Erreur Mac");}
			  	    }
			  	  if(pl.compareTo("W")==0)//Windows
			  	  {
			  	        try {dlg.dispose();Runtime.getRuntime().exec("IMPCOMOISW.exe");}
			  	        catch (Exception ex){JOptionPane.showMessageDialog(null, "Erreur PC");}
			  	  }
		        }
		  }
		if(impressionExterne){
	        System.exit(0);
	      }
		this.dispose();
    }
///////////////////////////////
}
