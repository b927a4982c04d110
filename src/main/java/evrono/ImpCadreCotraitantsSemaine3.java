/*
 * Shows page 3 of the recap in a fixed-layout frame and prints it as one scaled page.
 * ImpCadreCotraitantsSemaine2 fills its static fields before showing it, so all instances share
 * those values. The print button hides both buttons, runs the print dialog, shows them again and
 * then closes the frame. Unlike page 2, it opens no further page.
 */
package evrono;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class ImpCadreCotraitantsSemaine3 extends JFrame implements java.awt.print.Printable

{

	static	int typeRecapitulatif=0;


	static int nbLignes=0;
	
	static	String cotraitant="";
	static	String salaire="";
	static	String mois="";
	static	String annee="";
	static	String semaine="";
	
	static String  contTable[][] = new String[2000][5];
	/**
	 * When true, either button ends the JVM via System.exit rather than disposing the frame;
	 * ImpCadreCotraitantsSemaine2 sets it from Main.paramGeneraux.impressionMac.
	 */
	boolean impressionExterne=false;
	
	static int nbLignesDebut=0;
	
	static int nbLignesFin=0;
	
	static int nbPages=0;
	
	static int noPage=0;
	
	public ImpCadreCotraitantsSemaine3()
	
	{
		
		try	{jbInit();} catch(Exception exception) {exception.printStackTrace();}
	
	}
	
	private void jbInit() throws Exception
	
	{
	
	getContentPane().setLayout(null);getContentPane().setBackground(Color.white);
	
		
	jBtnImprimer.setBounds(new Rectangle(117, 566, 87, 21));
	
	jBtnImprimer.setText("Imprimer");
	
	jBtnImprimer.addMouseListener(new ImpCadreCotraitantsSemaine3_jBtnImprimer_mouseAdapter(this));
	
		
	jBtnAnnuler.setBounds(new Rectangle(209, 566, 87, 21));
	
	jBtnAnnuler.setText("Annuler");
	
	jBtnAnnuler.addMouseListener(new ImpCadreCotraitantsSemaine3_jBtnAnnuler_mouseAdapter(this));
	
	
	jPanel1.setBackground(Color.white);
	
	// A non-opaque panel does not paint its own background, so the white content pane shows around
	// what it draws.
	jPanel1.setOpaque(false);
	
	jPanel1.setBounds(new Rectangle(-2, 0, 422, 595));
	
	jPanel1.setLayout(null);
	
	getContentPane().add(jBtnAnnuler);getContentPane().add(jBtnImprimer);
	
	getContentPane().add(jPanel1);
	
		
	try	{
		
		URL url=getClass().getResource("seq1.png");
		
        BufferedImage imgIconGt = ImageIO.read(url);
        
        setIconImage(imgIconGt);
		
		}
	
         catch (IOException e) 	{e.printStackTrace();}

	}
	
	
	JButton jBtnImprimer=new JButton(); JButton jBtnAnnuler=new JButton();
	
	impressionCOSemaine3 jPanel1 = new impressionCOSemaine3();
	
	
	public void jBtnImprimer_mouseClicked(MouseEvent e)
	
	{
	
		
		PrinterJob job = PrinterJob.getPrinterJob();
		 
		// The buttons are hidden so the printed frame image leaves them out.
		jBtnImprimer.setVisible(false);
		jBtnAnnuler.setVisible(false);

	 	job.setPrintable(this);
	 
	 	if (job.printDialog())
	 	{
	 		
	 		try	{job.print();}
	 
			catch(Exception ee)
	 			{ 

	 			String  s= "";
	 		
	 			s = String.valueOf(ee.getMessage());
	 			s = s + " "+ee.getLocalizedMessage();

	 		JOptionPane.showMessageDialog(null, s, "Erreur impression séquora !", 1);
	 		
	 		}
	 
	 	}
	 	
	 	jBtnImprimer.setVisible(true);
		jBtnAnnuler.setVisible(true);

		// This is reached after printing, cancellation or a print error alike, so the frame always
		// closes after this button is clicked.
		if (this.impressionExterne) {System.exit(0);}
		
		this.dispose();
	 	
	}


	
	public void jBtnAnnuler_mouseClicked(MouseEvent e)
	
	{
	
		
		if (this.impressionExterne) {System.exit(0);}
		
		this.dispose();

	}

	
	public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException
	
	{
		 
		
		// The frame is a single page, so any index from 1 on reports no such page.
		if ( pageIndex >= 1 ) return Printable.NO_SUCH_PAGE;

	 	Graphics2D g2D = (Graphics2D) g;
		
	 	// The smaller of the two ratios fits the whole frame into the imageable area while keeping
	 	// its proportions.
	 	double scaleX = pf.getImageableWidth() / (double) getWidth();

		double scaleY = pf.getImageableHeight() / (double) getHeight();
		
		double scale  = Math.min(scaleX, scaleY);
		
		g2D.translate( pf.getImageableX(), pf.getImageableY() );
		
		g2D.scale(scale, scale);

		print(g2D);
	
		return Printable.PAGE_EXISTS;
		
	}
	
	
}
