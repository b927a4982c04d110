/*
 * Shows a preview window for a weekly co-contractor summary and prints that window either to a
 * printer or to a PDF file, one page per window. Each print path hides the buttons, renders the
 * whole frame through print(Graphics, PageFormat, int), then moves the static row window forward
 * by 45. If rows remain, it writes the shared static state to the file "impcos" and opens a new
 * window for the next page, or launches an external program instead. Because the page and row
 * counters are static, every window in the chain reads and advances the same values.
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
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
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

public class ImpCadreCotraitantsSemaine extends JFrame implements Printable {

	/**
	 * All static fields are shared by every instance, which is how each new page window inherits
	 * the report data and page position from the window that opened it.
	 */
	static String dateDebut ="";
	static String dateFin ="";
	static int typeRecapitulatif = 0;
	static int nbLignes = 0;
	static int nbPages = 0;
	/**
	 * First row of the current page. Each print call adds 45 to it before deciding whether another
	 * page exists.
	 */
	static int nbLignesDebut = 0;
	static int nbLignesFin = 0;
	/**
	 * One-based position shown in the window title as noPage/nbPages. It is only incremented here,
	 * so the caller must set it for the first page.
	 */
	static int noPage= 0;
	int nbLignesRestantes = 0;
	static String cotraitant ="";
	static String salaire= "";
	static String mois = "";
	static String annee ="";
	static String semaine = "";
	/**
	 * Fixed table of 2000 rows by 12 columns, holding the report cells. It is serialized whole,
	 * however many rows are used.
	 */
	static String[][] contTable = new String[2000][12];
	/**
	 * When true, closing or finishing this window ends the whole JVM instead of only disposing the
	 * frame.
	 */
	boolean impressionExterne = false;

	public ImpCadreCotraitantsSemaine() {
		try {
			jbInit();
		}
		catch (Exception exception) {
			exception.printStackTrace();
		}
	}
	private void jbInit() throws Exception {
		// A null layout means every component is placed by the setBounds calls below, so resizing
		// the frame does not move them.
		this.getContentPane().setLayout(null);
		this.getContentPane().setBackground(Color.white);
		jBtnImprimer.setBounds(new Rectangle(117, 566, 87, 21));
		jBtnImprimer.setText("Imprimer");
		jBtnImprimer.addMouseListener(new ImpCadreCotraitantsSemaine_jBtnImprimer_mouseAdapter(this));
		jBtnAnnuler.setBounds(new Rectangle(209, 566, 87, 21));
		jBtnAnnuler.setText("Annuler");
		jBtnAnnuler.addMouseListener(new ImpCadreCotraitantsSemaine_jBtnAnnuler_mouseAdapter(this));
		jPanel1.setBackground(Color.white);
		jPanel1.setOpaque(false);
		jPanel1.setBounds(new Rectangle(-2, 0, 422, 595));
		jPanel1.setLayout(null);
		this.getContentPane().add(jBtnAnnuler, null);
		this.getContentPane().add(jBtnImprimer, null);
		
		jBtnImprimerPdf.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				imprimerPDF();
			}
		});
		getContentPane().add(jBtnImprimerPdf);
		this.getContentPane().add(jPanel1, null);
		jBtnImprimerPdf.setText("PDF");
		jBtnImprimerPdf.setBounds(new Rectangle(117, 566, 87, 21));
		// This second setBounds replaces the one above, leaving the PDF button at x=27, left of
		// the Imprimer button at x=117.
		jBtnImprimerPdf.setBounds(27, 566, 87, 21);

		try {
			// The window icon is loaded as a class-path resource next to this class. A read
			// failure is only printed and the window still opens.
			URL url = getClass().getResource("seq1.png");
			BufferedImage im = ImageIO.read(url);
			setIconImage(im);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	JButton jBtnImprimer = new JButton();
	JButton jBtnAnnuler = new JButton();
	impressionCOSemaine jPanel1 = new impressionCOSemaine();
	private final JButton jBtnImprimerPdf = new JButton();

	/**
	 * Prints this frame into Start.javaHome + "impression.pdf", opens the file with the desktop
	 * viewer, then chains to the next page exactly as the printer button does.
	 */
	public void imprimerPDF() {
		PDFPrinterJob printer = (PDFPrinterJob)PDFPrinterJob.getPrinterJob();
		// The buttons are hidden first because print() renders the whole frame, so visible buttons
		// would appear on the page.
		jBtnImprimer.setVisible(false);
		jBtnImprimerPdf.setVisible(false);
		jBtnAnnuler.setVisible(false);
		
		PageFormat pageFormat = printer.defaultPage();
		// Summary types 8 and 9 use a wide layout, so the paper is forced to A4 with no margins
		// and turned landscape. Every other type keeps the default paper in portrait.
		if (ImpCadreCotraitantsSemaine.typeRecapitulatif ==8){
			Paper A4;
			double lpi;
			A4 = pageFormat.getPaper();
			lpi = 72 / 25.4;
			// A4 : 210 x 297 mm
			A4.setSize(595.2755905511812, 841.8897637795277);
			A4.setImageableArea(0, 0, 595.2755905511812, 841.8897637795277);
			pageFormat.setPaper(A4);
			pageFormat.setOrientation(PageFormat.LANDSCAPE);
		} 
		else if (ImpCadreCotraitantsSemaine.typeRecapitulatif ==9){
			Paper A4;
			double lpi;
			A4 = pageFormat.getPaper();
			lpi = 72 / 25.4;
			// A4 : 210 x 297 mm
			A4.setSize(595.2755905511812, 841.8897637795277);
			A4.setImageableArea(0, 0, 595.2755905511812, 841.8897637795277);
			pageFormat.setPaper(A4);
			pageFormat.setOrientation(PageFormat.LANDSCAPE);
		} else {
			pageFormat.setOrientation(PageFormat.PORTRAIT);
		}
		// The user may still change the format here, and validatePage then adjusts the result to
		// what the job supports.
		pageFormat = printer.pageDialog(pageFormat);
		printer.validatePage(pageFormat);
		printer.setPrintable(this,pageFormat);
		try {
			printer.print(Start.javaHome + "impression.pdf");

			if (Desktop.isDesktopSupported()) {
				try {
					File myFile = new File(Start.javaHome + "impression.pdf");
					Desktop.getDesktop().open(myFile);
				} catch (IOException ex) {
					// An exception while opening or writing the file is reported as the PDF
					// already being open, because a viewer holding the file blocks writing it
					// again.
					JOptionPane.showMessageDialog(null,"Attention, le PDF est déjà ouvert ! Veuillez le fermer pour pouvoir créer un nouveau PDF");
				}
			}
		} catch (PrinterException  e) {
			JOptionPane.showMessageDialog(null,"Attention, le PDF est déjà ouvert ! Veuillez le fermer pour pouvoir créer un nouveau PDF");
			e.printStackTrace();
		
		}

		jBtnImprimer.setVisible(true);
		jBtnImprimerPdf.setVisible(false);
		jBtnAnnuler.setVisible(true);
		// permet d'imprimer les pages suivantes au besoin.
		int i;
		ObjectOutputStream o;

		// Example: with nbLignes=100 and nbLignesDebut=0, the start moves to 45 and a second
		// window shows rows 45 to 90. The next print moves it to 90, and nbLignesFin is capped at
		// 100. The print after that moves it to 135, so no further window opens.
		nbLignesDebut = nbLignesDebut + 45;
		if ((nbLignes - nbLignesDebut) > 0 )
		{

			ImpCadreCotraitantsSemaine dlg = new ImpCadreCotraitantsSemaine();
			nbPages = nbPages;
			nbLignes = nbLignes;
			noPage = (noPage+1);
			nbLignesDebut = nbLignesDebut ;
			nbPages = nbPages;
			nbLignesFin = nbLignesDebut + 45;
			if (nbLignesFin > nbLignes){
				nbLignesFin = nbLignes;
			}

			dlg.setSize(new Dimension(423, 620));
			// Types 8 and 9 need a wider 820×600 window, with the buttons and content panel moved
			// to match the landscape layout.
			if (ImpCadreCotraitantsSemaine.typeRecapitulatif ==8){
				dlg.setSize(new Dimension(820, 600));
				dlg.jBtnImprimer.setBounds(new Rectangle(317, 540, 87, 21));
				dlg.jBtnAnnuler.setBounds(new Rectangle(409, 540, 87, 21));
				dlg.jPanel1.setBounds(new Rectangle(-2, 0, 780, 500));

			}
			if (ImpCadreCotraitantsSemaine.typeRecapitulatif ==9){
				dlg.setSize(new Dimension(820, 600));
				dlg.jBtnImprimer.setBounds(new Rectangle(317, 540, 87, 21));
				dlg.jBtnAnnuler.setBounds(new Rectangle(409, 540, 87, 21));
				dlg.jPanel1.setBounds(new Rectangle(-2, 0, 780, 500));

			}

			Dimension dlgSize = dlg.getSize();
			Dimension frmSize = this.getSize();
			Point loc = this.getLocation();
			// Centres the new window on this one. Example: a 423×620 frame and an 820×600 window
			// give x offset (423−820)/2 = −198 and y offset 10, so the wider window extends left
			// of this one.
			dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,(frmSize.height - dlgSize.height) / 2 + loc.y);
			typeRecapitulatif = typeRecapitulatif;
			if (typeRecapitulatif ==1){
				cotraitant = cotraitant;
				semaine = semaine;
				salaire = salaire;
			}
			if (typeRecapitulatif ==2){
				cotraitant = cotraitant ;
				salaire = salaire;
			}
			if (typeRecapitulatif ==3){
				typeRecapitulatif = typeRecapitulatif;
			}
			if (typeRecapitulatif ==4){
				typeRecapitulatif = typeRecapitulatif;
			}
			i = 0;
			{
				nbLignes = nbLignes;
				contTable = contTable;

				// The values are written in a fixed order: type, cotraitant, mois, salaire, annee,
				// row count, table, OUI/NON flag, then semaine. Anything reading "impcos" must
				// read them in exactly this sequence. A write error only sets i and the chain
				// carries on.
				FileOutputStream f = null;
				try {
					f = new FileOutputStream(Start.javaHome + "impcos");
					o = new ObjectOutputStream(f);
					o.writeObject(String.valueOf(typeRecapitulatif));
					o.writeObject(cotraitant);
					o.writeObject(mois);
					o.writeObject(salaire);
					o.writeObject(annee);
					o.writeObject(String.valueOf(nbLignes));
					o.writeObject(contTable);
					String impExterne = "";
					// The new window's external flag mirrors the global impressionMac setting and
					// is stored as "OUI" or "NON" so the reader of the file gets it as text.
					if (Main.paramGeneraux.impressionMac)
						dlg.impressionExterne = true;

					if (!Main.paramGeneraux.impressionMac)
						dlg.impressionExterne = false;

					if (dlg.impressionExterne)
						impExterne ="OUI";

					if (!dlg.impressionExterne)
						impExterne ="NON";

					o.writeObject(impExterne);
					o.writeObject(semaine);

					o.close();
					f.close();
				}
				catch (IOException e1) {
					i=1;
				}
			}
			dlg.setTitle(("Prévisualisation récapitulatif ("+noPage+"/"+ nbPages+")"));
			if (!Main.paramGeneraux.impressionMac)
				dlg.show();

			// With impressionMac set, the next page goes to an external program instead of a
			// window, picked by the first letter of os.name ("M" or "W"). The new window is
			// disposed before launching, and a launch failure shows a message.
			if (Main.paramGeneraux.impressionMac){
				String s=System.getProperty("os.name");
				// An os.name starting with neither letter, such as "Linux", launches nothing, and
				// the next page is then neither shown nor printed.
				String pl = s.substring(0, 1);
				if (pl.compareTo("M")==0) {
					try {
						dlg.dispose();
						Runtime.getRuntime().exec("open IMPCOSEM.jar");
					} catch (Exception ex){
						JOptionPane.showMessageDialog(null,"Erreur Mac");
					}
				}
				if (pl.compareTo("W")==0) {
					try {
						dlg.dispose();
						Runtime.getRuntime().exec("IMPCOSEMW.exe");
					} catch (Exception ex){
						JOptionPane.showMessageDialog(null,"Erreur PC");
					}
				}
			}


		}

		// An instance started for external printing ends the process once its page is done.
		// Otherwise only this window closes, and any next-page window stays open.
		if (impressionExterne){
			System.exit(0);
		}

		this.dispose();
	}

	/**
	 * Sends this frame to a physical printer, using the same A4 landscape rule for types 8 and 9,
	 * then opens or launches the next page as imprimerPDF does.
	 */
	public void jBtnImprimer_mouseClicked(MouseEvent e) {

		PrinterJob job = PrinterJob.getPrinterJob();
		jBtnImprimer.setVisible(false);
		jBtnImprimerPdf.setVisible(false);
		jBtnAnnuler.setVisible(false);
		// If the print dialog is cancelled, nothing is printed, but the row window still advances
		// and the next page is still opened below.
		if (job.printDialog()) {
			PageFormat pageFormat = job.defaultPage();
			if (typeRecapitulatif==8){
				Paper A4;
				double lpi;
				A4 = pageFormat.getPaper();
				lpi = 72 / 25.4;
				// A4 : 210 x 297 mm
				A4.setSize(595.2755905511812, 841.8897637795277);
				A4.setImageableArea(0, 0, 595.2755905511812, 841.8897637795277);
				pageFormat.setPaper(A4);
				pageFormat.setOrientation(PageFormat.LANDSCAPE);
			}
			else if (typeRecapitulatif==9){
				Paper A4;
				double lpi;
				A4 = pageFormat.getPaper();
				lpi = 72 / 25.4;
				// A4 : 210 x 297 mm
				A4.setSize(595.2755905511812, 841.8897637795277);
				A4.setImageableArea(0, 0, 595.2755905511812, 841.8897637795277);
				pageFormat.setPaper(A4);
				pageFormat.setOrientation(PageFormat.LANDSCAPE);
			} else {
				pageFormat.setOrientation(PageFormat.PORTRAIT);
			}
			pageFormat = job.pageDialog(pageFormat);
			job.validatePage(pageFormat);
			job.setPrintable(this,pageFormat);
			try {
				job.print();
			} catch (Exception ee) {
				// getMessage() can return null, so it is turned into text without calling a method
				// on it.
				String s = String.valueOf(ee.getMessage());
				s = s + ( " " + ee.getLocalizedMessage());
				JOptionPane.showMessageDialog(null, s, "Erreur impression séquora !", JOptionPane.INFORMATION_MESSAGE);

			}
		}

		jBtnImprimer.setVisible(true);
		jBtnImprimerPdf.setVisible(true);
		jBtnAnnuler.setVisible(true);
		// permet d'imprimer les pages suivantes au besoin.
		int i;
		ObjectOutputStream o;

		// The page-advance and hand-off steps below match those in imprimerPDF, so a change to one
		// path needs the same change in the other.
		nbLignesDebut = nbLignesDebut + 45;
		if ((nbLignes - nbLignesDebut) > 0 )
		{
			ImpCadreCotraitantsSemaine dlg = new ImpCadreCotraitantsSemaine();
			nbPages = nbPages;
			nbLignes = nbLignes;
			noPage = (noPage+1);
			nbLignesDebut = nbLignesDebut ;
			nbPages = nbPages;
			nbLignesFin = nbLignesDebut + 45;
			if (nbLignesFin > nbLignes){
				nbLignesFin = nbLignes;
			}
			dlg.setSize(new Dimension(423, 620));
			if (typeRecapitulatif==8){
				dlg.setSize(new Dimension(820, 600));
				dlg.jBtnImprimer.setBounds(new Rectangle(317, 540, 87, 21));
				dlg.jBtnAnnuler.setBounds(new Rectangle(409, 540, 87, 21));
				dlg.jPanel1.setBounds(new Rectangle(-2, 0, 780, 500));
			}
			if (typeRecapitulatif==9){
				dlg.setSize(new Dimension(820, 600));
				dlg.jBtnImprimer.setBounds(new Rectangle(317, 540, 87, 21));
				dlg.jBtnAnnuler.setBounds(new Rectangle(409, 540, 87, 21));
				dlg.jPanel1.setBounds(new Rectangle(-2, 0, 780, 500));
			}
			Dimension dlgSize = dlg.getSize();
			Dimension frmSize = this.getSize();
			Point loc = this.getLocation();
			dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,(frmSize.height - dlgSize.height) / 2 + loc.y);
			typeRecapitulatif = typeRecapitulatif;
			if (typeRecapitulatif ==1){
				cotraitant = cotraitant;
				semaine = semaine;
				salaire = salaire;
			}
			if (typeRecapitulatif ==2){
				cotraitant = cotraitant ;
				salaire = salaire;
			}
			if (typeRecapitulatif ==3){
				typeRecapitulatif = typeRecapitulatif;
			}
			if (typeRecapitulatif ==4){
				typeRecapitulatif = typeRecapitulatif;
			}
			i = 0;
			{
				nbLignes = nbLignes;
				contTable = contTable;

				FileOutputStream f = null;
				try {
					f = new FileOutputStream(Start.javaHome + "impcos");
					o = new ObjectOutputStream(f);
					o.writeObject(String.valueOf(typeRecapitulatif));
					o.writeObject(cotraitant);
					o.writeObject(mois);
					o.writeObject(salaire);
					o.writeObject(annee);
					o.writeObject(String.valueOf(nbLignes));
					o.writeObject(contTable);
					String impExterne = "";
					if (Main.paramGeneraux.impressionMac)
						dlg.impressionExterne = true;

					if (!Main.paramGeneraux.impressionMac)
						dlg.impressionExterne = false;

					if (dlg.impressionExterne)
						impExterne ="OUI";

					if (!dlg.impressionExterne)
						impExterne ="NON";

					o.writeObject(impExterne);
					o.writeObject(semaine);

					o.close();
					f.close();
				}
				catch (IOException e1) {
					i=1;
				}
			}
			dlg.setTitle(("Prévisualisation récapitulatif ("+noPage+"/"+ nbPages+")"));
			if (!Main.paramGeneraux.impressionMac)
				dlg.show();

			if (Main.paramGeneraux.impressionMac){
				String s=System.getProperty("os.name");
				String pl = s.substring(0, 1);
				if (pl.compareTo("M")==0) {
					try {
						dlg.dispose();
						Runtime.getRuntime().exec("open IMPCOSEM.jar");
					} catch (Exception ex){
						JOptionPane.showMessageDialog(null,"Erreur Mac");
					}
				}
				if (pl.compareTo("W")==0) {
					try {
						dlg.dispose();
						Runtime.getRuntime().exec("IMPCOSEMW.exe");
					} catch (Exception ex){
						JOptionPane.showMessageDialog(null,"Erreur PC");
					}
				}
			}


		}

		if (impressionExterne){
			System.exit(0);
		}

		this.dispose();
	}

	public void jBtnAnnuler_mouseClicked(MouseEvent e) {
		// Cancelling follows the same exit rule as printing but does not advance the rows or open
		// a next page.
		if (impressionExterne){
			System.exit(0);
		}
		this.dispose();
	}

	/**
	 * Renders the entire frame, buttons and panel included, scaled to fit one sheet.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex)
	throws PrinterException {
		// Each window holds one page, so the job is told that only index 0 exists. Later pages
		// come from the new windows opened after printing.
		if (pageIndex >= 1) {
			return Printable.NO_SUCH_PAGE;
		}
		Graphics2D g2D = (Graphics2D) g;
		double scaleX = pf.getImageableWidth() / this.getWidth();
		double scaleY = pf.getImageableHeight() / this.getHeight();
		// The smaller ratio keeps the aspect ratio and fits both directions. Example: a 423×620
		// frame on a portrait page 595×842 points gives 1.41 and 1.36, so the scale is 1.36.
		double scale = Math.min(scaleX, scaleY);
		g2D.translate(pf.getImageableX(), pf.getImageableY());
		g2D.scale(scale, scale);
		print(g2D);
		return Printable.PAGE_EXISTS;
	}


}
