/*
 * Shows a fixed-layout preview frame of one recap page and prints it as a single scaled page. When
 * nbLignes exceeds 90 after printing, it hands its data on to an ImpCadreCotraitantsSemaine3 frame
 * for page 3. All that data lives in static fields, so every instance of this class sees whatever
 * a caller set before showing it. The same data is also serialized to a file under Start.javaHome.
 * When Main.paramGeneraux.impressionMac is set, an external program that reads this file is
 * launched instead of the page 3 preview.
 */
package evrono;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class ImpCadreCotraitantsSemaine2 extends JFrame implements java.awt.print.Printable

{

	/**
	 * Selects which text fields are handed on: 1 copies cotraitant, semaine and salaire, 2 copies
	 * cotraitant and salaire, and 3 or any other value copies none of them.
	 */
	static	int typeRecapitulatif=0;

	static int nbLignes=0;
	
	static	String cotraitant="";
	static	String salaire="";
	static	String mois="";
	static	String annee="";
	static	String semaine="";
	
	/**
	 * Up to 2000 rows of 5 cells; it is passed on by reference, so the next frame reads this same
	 * array.
	 */
	static String  contTable[][] = new String[2000][5];
	/**
	 * When true, closing this frame ends the whole JVM through System.exit instead of only
	 * disposing the frame.
	 */
	boolean impressionExterne=false;
	
	static int nbLignesDebut=0;
	
	static int nbLignesFin=0;
	
	static int nbPages=0;
	
	static int noPage=0;
	
	
	public ImpCadreCotraitantsSemaine2()
	
	{
		
		try	{jbInit();} catch(Exception exception) {exception.printStackTrace();}
	
	}
	
	private void jbInit() throws Exception
	
	{
	
	// With a null layout, every child is placed only by the absolute bounds set below.
	getContentPane().setLayout(null);getContentPane().setBackground(Color.white);
	
		
	jBtnImprimer.setBounds(new Rectangle(117, 566, 87, 21));
	
	jBtnImprimer.setText("Imprimer");
	
	jBtnImprimer.addMouseListener(new ImpCadreCotraitantsSemaine2_jBtnImprimer_mouseAdapter(this));
	
		
	jBtnAnnuler.setBounds(new Rectangle(209, 566, 87, 21));
	
	jBtnAnnuler.setText("Annuler");
	
	jBtnAnnuler.addMouseListener(new ImpCadreCotraitantsSemaine2_jBtnAnnuler_mouseAdapter(this));
	
	
	jPanel1.setBackground(Color.white);
	
	jPanel1.setOpaque(false);
	
	jPanel1.setBounds(new Rectangle(-2, 0, 422, 595));
	
	jPanel1.setLayout(null);
	
	getContentPane().add(jBtnAnnuler);getContentPane().add(jBtnImprimer);
	
	getContentPane().add(jPanel1);
	
		
	try	{
		
		// The icon is loaded from this class's own package; an IOException only prints a stack
		// trace and leaves the default icon.
		URL url=getClass().getResource("seq1.png");
		
        BufferedImage imgIconGt = ImageIO.read(url);
        
        setIconImage(imgIconGt);
		
		}
	
         catch (IOException e) 	{e.printStackTrace();}

	}
	
	
	JButton jBtnImprimer=new JButton(); JButton jBtnAnnuler=new JButton();
	
	impressionCOSemaine2 jPanel1 = new impressionCOSemaine2();
	
	
	public void jBtnImprimer_mouseClicked(MouseEvent e)
	
	{
		
		PrinterJob job = PrinterJob.getPrinterJob();
		 
		// The buttons are hidden so the frame image drawn by print leaves them out; they are shown
		// again whether the dialog was cancelled or printing failed.
		jBtnImprimer.setVisible(false);
		jBtnAnnuler.setVisible(false);

	 	job.setPrintable(this);
	 
	 	// printDialog returns false when the user cancels, and then nothing is printed.
	 	if (job.printDialog())
	 	{
	 		
	 		try	{job.print();}
	 
			catch(Exception ee)
	 			{ 

	 			String  s= "";
	 		
	 			// String.valueOf gives "null" if the exception carries no message.
	 			s = String.valueOf(ee.getMessage());
	 			s = s + " "+ee.getLocalizedMessage();

	 		// The message type 1 is JOptionPane.INFORMATION_MESSAGE.
	 		JOptionPane.showMessageDialog(null, s, "Erreur impression séquora !", 1);
	 		
	 		}
 
	}
	 
	 	jBtnImprimer.setVisible(true);
		jBtnAnnuler.setVisible(true);
	

		
		// Rows beyond 90 go to page 3, which gets nbLignesDebut 90 and nbLignesFin equal to
		// nbLignes; with 120 rows, it receives a start of 90 and an end of 120.
		if (nbLignes > 90)
	 	{	 
			
			Application.ancienLookAndfeel();
			
			ImpCadreCotraitantsSemaine3 dlg = null; dlg = new ImpCadreCotraitantsSemaine3();
	
			dlg.nbPages=nbPages;
			
			dlg.nbLignes=nbLignes;
			dlg.noPage=3;
						
	
			dlg.nbLignesDebut=90; 
	 		dlg.nbLignesFin=nbLignes;
	 		dlg.nbPages=nbPages;
	 		
		dlg.setSize(new Dimension(423, 620)); Dimension dlgSize = dlg.getSize();
			
		Dimension frmSize = getSize(); Point   loc = getLocation();
		
		// Centres the new frame on this one: if this frame is 423x620 at (100, 50), the equal-size
		// new frame also lands at (100, 50).
		dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
		
		// These fields are static, so assigning them through dlg sets them for the whole
		// ImpCadreCotraitantsSemaine3 class.
		dlg.typeRecapitulatif=this.typeRecapitulatif;
		
		if (dlg.typeRecapitulatif==1)
			
		{
			
			dlg.cotraitant=this.cotraitant;
			dlg.semaine=this.semaine;
			dlg.salaire=this.salaire;
			
			
		}

		
		
		if (dlg.typeRecapitulatif==2)
		{
			
			dlg.cotraitant=this.cotraitant;
			
			dlg.salaire=this.salaire;
		}

		if (dlg.typeRecapitulatif==3)
		{
			
			dlg.typeRecapitulatif=3;

		}

		int i=0;
		

		dlg.nbLignes=nbLignes;
			
		dlg.contTable=this.contTable;
		
		// Save the print data for the external printing program
		try
		{
		
		// Nine objects are written in a fixed order: the type as text, cotraitant, mois, salaire,
		// annee, the line count as text, the table, "OUI" or "NON", and semaine. The reading
		// program must read them in that same order. An IOException silently skips the rest of the
		// write.
		FileOutputStream f  = new FileOutputStream(Start.javaHome+"impcos"); ObjectOutputStream o = new ObjectOutputStream(f);
		
		o.writeObject(String.valueOf(dlg.typeRecapitulatif));o.writeObject(dlg.cotraitant);
		
		o.writeObject(dlg.mois);o.writeObject(dlg.salaire);o.writeObject(dlg.annee);
		
		o.writeObject(String.valueOf(dlg.nbLignes));o.writeObject(dlg.contTable);
		
		// impressionExterne on the next frame mirrors Main.paramGeneraux.impressionMac and is
		// written to the file as "OUI" or "NON".
		String impExterne=""; if (Main.paramGeneraux.impressionMac) dlg.impressionExterne=true;
		
		if (!Main.paramGeneraux.impressionMac) dlg.impressionExterne=false;
		
		if (dlg.impressionExterne) impExterne="OUI";
		
		if (!dlg.impressionExterne) impExterne="NON";

		o.writeObject(impExterne);o.writeObject(dlg.semaine);o.close();f.close();
			
		}
		catch(IOException ioe) {int code=1;}
		

		// The title shows page 3 out of nbPages; for example, it reads "(3/4)" when nbPages is 4.
		dlg.setTitle("Prévisualisation récapitulatif (3/"+String.valueOf(nbPages)+")");
		if (!Main.paramGeneraux.impressionMac) dlg.show();

			
		if (Main.paramGeneraux.impressionMac)
		{
	        String s = System.getProperty("os.name");

	        // The first letter of os.name picks the launcher. "M" (as in "Mac OS X") opens
	        // IMPCOSEM.jar and "W" (as in "Windows 10") runs IMPCOSEMW.exe, both resolved against
	        // the working directory. The preview frame is disposed first, since in this mode it is
	        // never shown.
	        String pl = s.substring(0,1); 

	        if (pl.compareTo("M")==0)
	        	
	        {
	 
	  	  
			try
			{

				dlg.dispose();
				
			  	Runtime.getRuntime().exec("open IMPCOSEM.jar");

			}
			catch (Exception ex)
			{	   
				// A failure to launch shows a message.
				JOptionPane.showMessageDialog(null, "Erreur Mac");
			}
					
	        }
	         
	        if (pl.compareTo("W")==0)
		  	  
				{

					try
					{

						dlg.dispose();
												
					  	Runtime.getRuntime().exec("IMPCOSEMW.exe");

					}
					catch (Exception ex)
					{	   
						JOptionPane.showMessageDialog(null, "Erreur PC");
					}
			
				}
		}	
		
	 	}


	 	
	 	// This runs whether or not printing happened and whether or not page 3 was opened.
	 	if (this.impressionExterne) {System.exit(0);}
	 	
		this.dispose();
	 	
	}


	
	public void jBtnAnnuler_mouseClicked(MouseEvent e)
	
	{
	
		
		if (this.impressionExterne) {System.exit(0);}
		
		this.dispose();

	}

	
	/**
	 * Only page index 0 exists, so the frame always prints as exactly one page.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException
	
	{
		 
		if ( pageIndex >= 1 ) return Printable.NO_SUCH_PAGE;

	 	Graphics2D g2D = (Graphics2D) g;
		
	 	// The smaller ratio is used so the whole frame fits undistorted. For a 468x648 point area
	 	// and a 423x620 frame, scaleX is about 1.106 and scaleY about 1.045, so 1.045 is used.
	 	double scaleX = pf.getImageableWidth() / (double) getWidth();

		double scaleY = pf.getImageableHeight() / (double) getHeight();
		
		double scale  = Math.min(scaleX, scaleY);
		
		g2D.translate( pf.getImageableX(), pf.getImageableY() );
		
		g2D.scale(scale, scale);

		// Component.print draws the frame and its visible children into the translated, scaled
		// graphics.
		print(g2D);
	
		return Printable.PAGE_EXISTS;
		
	}
	
		
}
