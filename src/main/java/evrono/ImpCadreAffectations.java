/*
 * Previews and prints one page of a day's assignment summary in a Swing window, the page being a
 * slice of at most 45 rows of the shared static table contTable, from nbLignesDebut to
 * nbLignesFin. The inner panel paints the title, page counter, column headings and rows, plus
 * totals for hourly summaries; print() scales the whole window onto one sheet. Clicking Imprimer
 * prints through the printer dialog, advances the static counters and rebuilds the table from the
 * day's assignments. It then opens a new instance for the next page, or writes the data to a file
 * and starts an external printing program. All page state is static, so each new instance paints
 * what the previous one left.
 */
package evrono;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.text.DecimalFormat;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class ImpCadreAffectations extends JFrame implements Printable {

  /* Impression de la description d'une affectation journalière */

  static int typeRecapitulatif = 0;
  /**
   * Static, like the counters around it, so values set before a window is built are the ones its
   * panel reads when it paints.
   */
  static int nbLignes = 0;
  static int nbPages = 0;
  /**
   * The painted rows run from index nbLignesDebut inclusive to nbLignesFin exclusive.
   */
  static int nbLignesDebut = 0;
  static int nbLignesFin = 0;
  static int noPage = 0;
  int nbLignesRestantes = 0;

  static String cotraitant = "";
  static String salaire = "";
  static String mois = "";
  static String annee = "";

  /**
   * Up to 2000 rows of ten text cells; painting reads columns 0 to 4 and 6 and checks column 5,
   * and a null number cell paints as 0.00 because texteVersDouble turns null into 0.
   */
  static String[][] contTable = new String[2000][10];

  /**
   * When true, closing this window ends the whole JVM instead of disposing only this window.
   */
  boolean impressionExterne = false;

  /**
   * Draws the page itself; its paintComponent reads only the static fields of the outer class.
   */
  impression2 jPanel1 = new impression2();

  public ImpCadreAffectations() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
        
  private void jbInit() throws Exception {
    // Absolute positioning: every component gets explicit bounds, laid out for the 420 by 594
    // window size set when a next page is opened.
    this.getContentPane().setLayout(null);
    this.getContentPane().setBackground(Color.white);
    jBtnImprimer.setBounds(new Rectangle(126, 516, 86, 20));
    jBtnImprimer.setText("Imprimer");
    jBtnImprimer.addMouseListener(new ImpCadreAffectations_jBtnImprimer_mouseAdapter(this));
    jBtnAnnuler.addMouseListener(new ImpCadreAffectations_jBtnAnnuler_mouseAdapter(this));
    jPanel1.setBackground(Color.white);
    jPanel1.setOpaque(false);
    jPanel1.setBounds(new Rectangle(-1, 0, 421, 540));
    jPanel1.setLayout(null);
    jLblJour.setText("jLblJour");
    jLblJour.setBounds(new Rectangle(365, 0, 49, 15));
    jLblDate.setText("jLblDate");
    jLblDate.setBounds(new Rectangle(154, -1, 191, 16));
    this.getContentPane().add(jPanel1);
    jPanel1.add(jLblDate, null);
    jPanel1.add(jLblJour, null);
    this.getContentPane().add(jBtnAnnuler, null);
    this.getContentPane().add(jBtnImprimer, null);
    jBtnAnnuler.setBounds(new Rectangle(219, 516, 86, 20));
    jBtnAnnuler.setText("Annuler");

    //  icône de la fenêtre
    try {
      // The icon is read from seq1.png next to this class on the class path; a read failure is
      // printed and the window keeps its default icon.
      URL fileURL = getClass().getResource("seq1.png");
      BufferedImage img = ImageIO.read(fileURL);
      this.setIconImage(img);
    }  catch (IOException e) {
      e.printStackTrace();
    }

    // les labels du jour et de la date restent toujours invisibles
    jLblJour.setVisible(false);
    jLblDate.setVisible(false);
  }

  JButton jBtnImprimer = new JButton();
  JButton jBtnAnnuler = new JButton();
  JLabel jLblJour = new JLabel();
  JLabel jLblDate = new JLabel();

  public void jBtnAnnuler_mouseClicked(MouseEvent e) {
    // System.exit does not return, so dispose is reached only when this window is not flagged for
    // external printing.
    if(impressionExterne) {
      System.exit(0);   /* arrêt mac, impression externe */     
    }        
    dispose();  /* arrêt windows, impression java */
  }

  class impressionThread extends Thread{
  public void run(){
  }
  }
  public int print (Graphics g, PageFormat pf, int pageIndex) throws PrinterException {
  // Only page index 0 exists, so each print job holds one sheet; further pages come from the next
  // window opened by jBtnImprimer_mouseClicked.
  if(pageIndex>=1){    
      return Printable.NO_SUCH_PAGE;
    }
    Graphics2D g2D = (Graphics2D)g;

    double xLg=pf.getImageableWidth()/(this.getWidth());
    double yLg=pf.getImageableHeight()/(this.getHeight());
    // One factor for both axes keeps the window's proportions and fits it to the printable area;
    // for example a 451 by 697 area and a 420 by 594 window give 1.074 and 1.173, so 1.074 is
    // used.
    double dde=Math.min(xLg,yLg);

    // Décalage de l'origine
    g2D.translate(pf.getImageableX(),pf.getImageableY());
    // pour limiter (redim) à la zone des marges
    g2D.scale(dde,dde);
    // Container.print paints this frame and its visible children into the scaled graphics, which
    // is why the buttons are hidden before the job runs.
    print(g2D);
    return Printable.PAGE_EXISTS;
  }

  class impression2 extends JPanel {
  /**
   * Returns x minus the rendered width of s in font f; calling it once with x and once with 0
   * yields a left edge that right-aligns numbers.
   */
  int lXd(int x,Graphics2D d,Font f,String s){
    FontMetrics fm = d.getFontMetrics(f);
    Rectangle2D rect = fm.getStringBounds(s,d);
    int textWidth = (int)(rect.getWidth());        
    textWidth=x-textWidth;
    return textWidth;
  }  
  public void paintComponent(Graphics comp){
    // Two decimals are always shown, for example 7.5 becomes 7.50.
    DecimalFormat Decimale = new DecimalFormat("0.00");
    Graphics2D d = (Graphics2D)comp;
    d.setBackground(Color.white);

    // classe ImpCadreAffectations jPanel1.paintComponent
    int y=10;
    int inc=30;
    int y1=1;
    int y2=0;
    int y3;
    Color c1=Color.gray;
    Color c2=Color.blue;
    Font f= new Font("TimesRoman",0,8);
    d.setFont(f);
    d.setStroke(new BasicStroke((float)0.5));

    y1=1;
    String contenu="";
    int x=10;

    // Type 1 is the hourly summary and type 2 the miscellaneous charges; with any other value no
    // title, headings or rows are drawn.
    if(typeRecapitulatif==1){
      // titre
      x=10;
      contenu="AFFECTATIONS HORAIRES :";
      d.drawString(contenu,x,y);
    }
    if(typeRecapitulatif==2){
      // titre
      x=10;
      contenu="AFFECTATIONS CHARGES DIVERSES :";
      d.drawString(contenu,x,y);
    }

    // x is 10 here for both types, so the page counter, such as (2/3), starts at 390.
    contenu="("+noPage+"/";
    contenu=contenu+nbPages+")";    
    d.drawString(contenu,x+380,y);
    y=y+10;
    contenu="";
    y=y+10;
    x=10;
    // annee holds the date label's text once a next page has been built.
    d.drawString(annee,x,y);
    y2=y;
    y2=y2+10;

    // libellés des colonnes

    y=y+20;
    if(typeRecapitulatif==1){
      x=10;
      contenu="CO-TRAITANTS";
      d.drawString(contenu,x,y);

      x=80;
      contenu="OPERATIONS";
      d.drawString(contenu,x,y);

      x=200;
      contenu="DOSSIERS";
      d.drawString(contenu,x,y);

      x=300;
      contenu="TACHES";
      d.drawString(contenu,x,y);

      // Main.modeHeures changes only the headings; the same columns 4 and 6 are printed either
      // way.
      if(Main.modeHeures) {
        x=345;
        contenu="HEURES";
        d.drawString(contenu,x,y);

        x=380;
        contenu="H. SUP";
        d.drawString(contenu,x,y);
      }
      else {
        x=345;
        contenu="JOURS";
        d.drawString(contenu,x,y);

        x=380;
        contenu="";
        d.drawString(contenu,x,y);
      }
    }
    if(typeRecapitulatif==2){
      x=10;
      contenu="CO-TRAITANTS";
      d.drawString(contenu,x,y);

      x=100;
      contenu="OPERATIONS";
      d.drawString(contenu,x,y);

      x=240;
      contenu="DOSSIERS";
      d.drawString(contenu,x,y);

      x=340;
      contenu="CHARGES";
      d.drawString(contenu,x,y);

      x=380;
      contenu="UNITES";
      d.drawString(contenu,x,y);
    }
    y3=y;
    y3=y3+10;
    y=y+20;
    double totalHeures=0;
    double totalHeuresSup=0;
    // Rows are drawn one under another with no page-height check, so only the 45-row slice keeps
    // them on the sheet.
    for (int i=nbLignesDebut; i<nbLignesFin; i++){
      if(typeRecapitulatif==1 && contTable[i][5]!="-1"){
        x=10;
        contenu=contTable[i][0];
        d.drawString(contenu,x,y);

        x=80;
        contenu=contTable[i][1];
        d.drawString(contenu,x,y);

        contenu=contTable[i][2];
        // Dossier and task names are cut to 19 and 9 characters to fit their columns.
        if(contenu.length()>19) contenu=contenu.substring(0,19);
        x=200;
        d.drawString(contenu,x,y);

        contenu=contTable[i][3];
        if(contenu.length()>9) contenu=contenu.substring(0,9);
        x=300;
        d.drawString(contenu,x,y);

        contenu=Decimale.format(texteVersDouble(contTable[i][4]));
        x=355;
        // Right alignment: the left edge is x - w(text) + w("00.00"), so every number ends where
        // "00.00" drawn at x would end; "5.00" therefore starts one digit width to the right of
        // "12.50".
        d.drawString(contenu,lXd(x,d,f,contenu)-lXd(0,d,f,"00.00"),y);

        contenu=Decimale.format(texteVersDouble(contTable[i][6]));
        x=385;
        d.drawString(contenu,lXd(x,d,f,contenu)-lXd(0,d,f,"00.00"),y);

        // Totals add the parsed cell values, so a cell that cannot be parsed counts as 0.
        double heures=texteVersDouble(contTable[i][4]);
        totalHeures=totalHeures+heures;
        totalHeuresSup=totalHeuresSup+texteVersDouble(contTable[i][6]);

        y=y+10;
      }
      if(typeRecapitulatif==2 && contTable[i][5]!="-1"){
        x=10;
        contenu=contTable[i][0];
        d.drawString(contenu,x,y);

        x=100;
        contenu=contTable[i][1];
        d.drawString(contenu,x,y);

        contenu=contTable[i][2];
        if(contenu.length()>19) contenu=contenu.substring(0,19);
        x=240;
        d.drawString(contenu,x,y);

        contenu=contTable[i][3];
        if(contenu.length()>9) contenu=contenu.substring(0,9);
        x=340;
        d.drawString(contenu,x,y);

        // Units are printed as stored, without number formatting.
        contenu=contTable[i][4];
        x=380;
        d.drawString(contenu,x,y);

        y=y+10;
      }
    }
    // Totals go on the line after the last row, at the same right-aligned positions as the row
    // values.
    if(typeRecapitulatif==1){
      contenu=Decimale.format(totalHeures);
      x=355;
      d.drawString(contenu,lXd(x,d,f,contenu)-lXd(0,d,f,"00.00"),y);

      contenu=Decimale.format(totalHeuresSup);
      x=385;
      d.drawString(contenu,lXd(x,d,f,contenu)-lXd(0,d,f,"00.00"),y);
    }
        
    // cadres
    //                                        x ,y ,larg, haut
    d.drawRect(4,y1,420-14,(y+4+10+4)-y1);
    // 2ème cadre
    d.drawRect(4,y2,420-14,(y+4+10+4)-y2);
    // 3ème cadre
    d.drawRect(4,y3,420-14,(y+4+10+4)-y3);
  }
  }
  static String supprimeEspaces(String texte) {
    // suppression des espaces (y compris insécables) d'une chaine alphanumérique
    String texte2 = "";
    String texte1L = "";
    int i=0;
    if(texte == null || texte.compareTo("")==0) return texte2;
    // Keeps every character except ordinary spaces and the no-break characters 160 and 8239; null
    // or empty input gives "", and "1 234,50" gives "1234,50".
    for(i=0; i<texte.length(); i++) {
      texte1L = texte.substring(i,i+1);
      char cLettre = texte1L.charAt(0);
      int ascii = (int) cLettre;
      if(texte1L.compareTo(" ")!=0 && ascii!=160 && ascii!=8239) texte2 = texte2 + texte1L;
    }
    return texte2;
  }
        
  /**
   * Accepts spaces, one trailing euro or percent sign, and either a dot or a comma as the decimal
   * separator; text that still fails to parse gives 0.
   */
  double texteVersDouble(String valeur) {
    // retourne un Double de la valeur d'un champ texte
    double montant=0;
    if(valeur != null) {
      valeur = supprimeEspaces(valeur);
      if(valeur.length() > 0) {
        String texte = valeur.substring(valeur.length()-1,valeur.length());
        // Only one trailing sign is removed, so "12 %" becomes "12".
        if(texte.compareTo("€")==0) valeur = valeur.substring(0,valeur.length()-1);
        if(texte.compareTo("%")==0) valeur = valeur.substring(0,valeur.length()-1);
      }
    }
    if(valeur == null) { valeur = "0"; }
    if(valeur.length() == 0) { valeur = "0"; }
    String heure = valeur;
    try {
      montant = Double.valueOf(valeur.trim()).doubleValue();
      return montant;
    }
    catch(NumberFormatException ex) {
      String heure2 = "";
      int d=0;
      int f=1;
      // Fallback swaps every comma with a dot and every dot with a comma, so "1234,50" becomes
      // "1234.50" and parses to 1234.5.
      while(heure2.length()<heure.length()) {
        String lettre = heure.substring(d,f);
        if(lettre.compareTo(",")==0) {lettre=".";} else {
          if(lettre.compareTo(".")==0) { lettre=","; }
        }
        heure2=heure2+lettre;
        d++;
        f++;
      }
      try {
        montant = Double.valueOf(heure2.trim()).doubleValue();
        return montant;
      }
      catch(NumberFormatException ex2) {
        montant=0;
        return montant;
      }
    }
  }

  public void jBtnImprimer_mouseClicked(MouseEvent e) {
    // classe ImpCadreAffectations---jBtnImprimer_mouseClicked(...)

    PrinterJob job = PrinterJob.getPrinterJob();
    // print() paints this frame, so the buttons are hidden while the dialog and the job run.
    job.setPrintable(this);
    jBtnImprimer.setVisible(false);
    jBtnAnnuler.setVisible(false);
    jLblJour.setVisible(false);
    jLblDate.setVisible(false);

    if(job.printDialog()){
      try{
        // A failing job is ignored and the code still moves on to the next page.
        job.print();
      }catch(Exception pe){
      }
    }
    jBtnImprimer.setVisible(true);
    jBtnAnnuler.setVisible(true);

    // passage à la page suivante

    nbLignesDebut = nbLignesDebut + 45;

    // calculs des lignes restantes ! nbLignes est l'indice de la dernière ligne (pages suivantes,
    // charges diverses) ; la 1re page des affectations horaires y met le nombre de lignes
    int rest = nbLignes-nbLignesDebut;
    // Example: a first hourly page with nbLignes 50 gives rest 50 - 45 = 5, so a second page
    // opens; a later page with last index 94 and start 90 gives 4 + 1 = 5.
    if(noPage > 1 || typeRecapitulatif == 2) { rest++; }

    if(rest > 0) {

      // impression d'une 2ème page et des pages suivantes si nécessaire
      ImpCadreAffectations dlgImpression2 = new ImpCadreAffectations();
      nbPages = nbPages;
      nbLignes = nbLignes;
      noPage++;
      nbLignesDebut = nbLignesDebut;
      nbPages = nbPages;
      nbLignesFin = nbLignesDebut + 45; // numéro de la ligne finissant la page
      // With start 45 and nbLignes 49 the end becomes 50, so rows 45 to 49 are shown; this uses
      // nbLignes as it stands before the table is reloaded below.
      if(nbLignesFin>nbLignes) { nbLignesFin = nbLignes+1; }
      dlgImpression2.setSize(new Dimension(420, 594));
      Dimension dlgSize = dlgImpression2.getSize();
      Dimension frmSize = this.getSize();
      Point loc = this.getLocation();
      // Centres the new window over this one.
      dlgImpression2.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
      dlgImpression2.jLblJour.setText(this.jLblJour.getText());
      dlgImpression2.jLblDate.setText(this.jLblDate.getText());

      // libellé de la fenêtre
      String contenu = "("+noPage+"/";
      contenu = contenu+nbPages+")";
      dlgImpression2.setTitle("PREVISUALISATION IMPRESSION         "+contenu+"");

      // tableau résumé des affectations journalières

      int jour = Integer.parseInt(jLblJour.getText());

      // One less than nbAf of entry 0; the loop below rewrites rows 0 to this value inclusive and
      // leaves higher rows as they were.
      int numAffectation = Main.lectureJourneeAffectation(jour).affectationJournee[0].nbAf-1;

      nbLignes=numAffectation;
      annee = jLblDate.getText();

      String cotraitant2 = "";
      String operation2 = "";
      String dossier2 = "";
      String tache2 = "";
      String heure2 = "";
      String affectation = "";
      int numCotraitant2 = 0;
      int numOperation2 = 0;
      int numDossier2 = 0;
      int numTache2 = 0;

      for(int i=0; i<numAffectation+1; i++) {
        cotraitant2 = "";
        numCotraitant2 = Main.lectureJourneeAffectation(jour).affectationJournee[i].numCotraitant;
        // Entries with numCotraitant -1 are not written. Their contTable rows are only marked
        // "-1" in column 5, so painting skips them.
        if(numCotraitant2!=-1) {
          cotraitant2 = Main.coTab[numCotraitant2].nom;
          numOperation2 = Main.lectureJourneeAffectation(jour).affectationJournee[i].numOperation;
          operation2 = Main.opTab[numOperation2].nomOperation;
          numDossier2 = 0;
          // When the operation has no dossier data, the NullPointerException is caught and dossier
          // index 0 and an empty name are used.
          try {
            if(Main.opTab[numOperation2].dossiersclientB[0].nbDo>0) {
              numDossier2 = Main.lectureJourneeAffectation(jour).affectationJournee[i].numDossier;
            }
          }
          catch(NullPointerException npe) { numDossier2 = 0; }
          dossier2 = "";
          try {
            if(Main.opTab[numOperation2].dossiersclientB[0].nbDo>0) {
              dossier2 = Main.opTab[numOperation2].dossiersclientB[numDossier2].nomDossier;
            }
          } catch(NullPointerException npe) { dossier2=""; }
          numTache2 = Main.lectureJourneeAffectation(jour).affectationJournee[i].numTache;
          // A missing task entry gives an empty task label.
          try {
            if(Main.taTab[0].nbTa>0) { tache2 = ""; }
            tache2 = Main.taTab[numTache2].code+" "+Main.taTab[numTache2].abreviation;
          }
          catch(NullPointerException npe) { tache2 = ""; }
          heure2 = String.valueOf(Main.lectureJourneeAffectation(jour).affectationJournee[i].nbHeures);
          affectation = cotraitant2+" "+operation2+" Dossier : "+dossier2+" Tâche : "+tache2+" -> "+heure2+" heures";
          contTable[i][0] = cotraitant2;
          contTable[i][1] = operation2;
          contTable[i][2] = dossier2;
          contTable[i][3] = tache2;
          contTable[i][4] = heure2;
          contTable[i][5] = String.valueOf(numCotraitant2);
        }
        else { contTable[i][5] = "-1"; }
      }

      // struct [i][0] : co-traitant
      // struct [i][1] : Libellé de l'opération
      // struct [i][2] : Libellé du dossier client
      // struct [i][3] : Libellé de la tâche
      // struct [i][4] : heure
      // struct [i][5] : N° co-traitant. Sert à indiquer une fin de tableau en mettant -1. Cela oblige à mettre cette valeur à la première ligne qui suit la dernière ligne d'un tableau

      // typeRecapitulatif=1    > 'AFFECTATION HORAIRE'
      // typeRecapitulatif=2    > 'AFFECTATION CHARGE'

      // nbLignes : nombre de lignes total
      typeRecapitulatif=1;
      try {
        // Objects are written in this order: type, cotraitant, mois, salaire, annee, row bound,
        // the whole table, then "OUI" or "NON" for external printing; a write failure is ignored.
        FileOutputStream f = new FileOutputStream(Start.javaHome+"implist");
        ObjectOutputStream o = new ObjectOutputStream(f);
        // Ecriture des objets
        o.writeObject(String.valueOf(typeRecapitulatif));
        o.writeObject(cotraitant);
        o.writeObject(mois);
        o.writeObject(salaire);
        o.writeObject(annee);
        o.writeObject(String.valueOf(nbLignes));
        o.writeObject(contTable);
        String impExterne="";
        if(Main.paramGeneraux.impressionMac) dlgImpression2.impressionExterne = true;
        if(!Main.paramGeneraux.impressionMac) dlgImpression2.impressionExterne = false;
        if(dlgImpression2.impressionExterne) { impExterne="OUI"; }
        if(!dlgImpression2.impressionExterne) { impExterne="NON"; }
        o.writeObject(impExterne);

        o.close();
        f.close();
      } catch (java.io.IOException e2){
        int i=1;
      }
      // Without external printing the new window is shown as a preview; with it, the new window is
      // disposed and a program is started according to the first letter of os.name, M or W, and
      // for any other letter nothing is started.
      if(!Main.paramGeneraux.impressionMac) { dlgImpression2.show(); }
      // impression Mac OS Externe
      if(Main.paramGeneraux.impressionMac) {
        String s = System.getProperty("os.name");
        String pl = s.substring(0,1);
        if(pl.compareTo("M")==0) {
          try {
            dlgImpression2.dispose();
            Process pr = Runtime.getRuntime().exec("open IMPLIST.jar");
          }
          catch (Exception ex) { JOptionPane.showMessageDialog(null, "Erreur Mac"); }
        }
        // impression Windows Externe
        if(pl.compareTo("W")==0) {
          try {
            dlgImpression2.dispose();
            Process pr = Runtime.getRuntime().exec("IMPLISTW.exe");
          }
          catch (Exception ex) { JOptionPane.showMessageDialog(null, "Erreur PC"); }
        }
      }
    }
    // This window closes in every case; only a window flagged for external printing ends the JVM.
    if(impressionExterne) {
      System.exit(0);   /* arrêt mac, impression externe */
    }
    dispose();
  }
}
