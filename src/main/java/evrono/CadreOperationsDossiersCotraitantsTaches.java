/*
 * Shows a table for one operation and dossier picked from a list, with one row per cotraitant and
 * tâche giving summed hours, overtime hours and amounts, then a totals row, and can send that
 * table to a print preview. jbInit lays out the frame with absolute bounds, then builds the five
 * columns and the empty rows. A click on the list calls remplitTable, which rebuilds the rows,
 * scans every stored day's assignments for the chosen pair, fills the figures and drops rows that
 * are all zero. The Imprimer handler copies the table, the selected names and the static
 * dateDebut/dateFin into static fields of ImpCadreCotraitantsSemaine and writes them to a file. It
 * then shows a preview or hands off to an external program. Clicking Ok disposes the frame, and
 * each activation logs a history line.
 */
package evrono;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class CadreOperationsDossiersCotraitantsTaches extends JFrame
{
    /**
     * Static, so every instance shares them. remplitTable sets them to the formatted dates of the
     * first and last matching assignment, and printing reads them; both stay empty when nothing
     * matches.
     */
    static String dateDebut = "", dateFin = "";
    /**
     * Year whose 1 January is day 1 of the day-by-day scan in remplitTable.
     */
    int anneeDep ;
    
    /**
     * Declared before jTableCotraitantsTaches so that field's initializer receives this model
     * rather than null, since instance fields initialize in textual order.
     */
    DefaultTableModel model = new DefaultTableModel();
    /**
     * Uses the default locale's decimal separator, so values come out as "12.50" or "12,50"; the
     * zero-row filter in remplitTable checks both forms.
     */
    static DecimalFormat Decimale = new DecimalFormat("0.00");
    
    /**
     * Count of cotraitant/tâche rows built by remplitTableInitiale, which is also the index of the
     * totals row that follows them.
     */
    int nbLignes = 0;
    /**
     * Names of the operation and dossier last chosen in remplitTable, passed to the print preview.
     */
    String sNomOperation = "";
    String sNomDossier = "";
   
    public CadreOperationsDossiersCotraitantsTaches()
    {
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    private void jbInit()  throws Exception
    {
    // With a null layout, every component below is placed only by its explicit setBounds
    // rectangle.
    this.getContentPane().setLayout(null);
       try
   {
       // The resource is looked up relative to this class's package; an IOException while reading
       // it just leaves the default icon.
       URL url = this.getClass().getResource("seq1.png");
       BufferedImage img = javax.imageio.ImageIO.read(url);
       setIconImage(img);
   }
   catch (IOException e)
   {
       e.printStackTrace();
   }
       this.addWindowListener(new CadreOperationsDossiersCotraitantsTaches_this_windowAdapter(this));
       jButton1.setBounds(new Rectangle(430, 543, 111, 19));
       jButton1.setFont(new Font("Times New Roman", 0, 12));
       jButton1.setText("Ok");
       jButton1.addMouseListener(new CadreOperationsDossiersCotraitantsTaches_jButton1_mouseAdapter(this));
       jListOperationsDossiers.addMouseListener(new CadreOperationsDossiersCotraitantsTaches_jListOperationsDossiers_mouseAdapter(this));
       jLblChoixOperationsDossiers.setText("Choix " + Main.nper(2) + " - " + Main.nper(3) + " :");
       jLblChoixOperationsDossiers.setBounds(new Rectangle(12, 14, 246, 13));
       jScrollPaneCotraitantsTaches.setBounds(new Rectangle(268, 12, 520, 527));
       jBtnImprimer.addMouseListener(new CadreOperationsDossiersCotraitantsTaches_jBtnImprimer_mouseAdapter(this));
       jLblType.setText("jLblType");
       jLblType.setBounds(new Rectangle(13, 1, 132, 11));
       jScrollPane1.setBounds(new Rectangle(12, 29, 247, 511));
       this.getContentPane().add(jLblChoixOperationsDossiers);
       this.getContentPane().add(jScrollPaneCotraitantsTaches);
       this.getContentPane().add(jButton1);
       this.getContentPane().add(jBtnImprimer);
       this.getContentPane().add(jLblType);
       this.getContentPane().add(jScrollPane1);
       jScrollPane1.setViewportView(jListOperationsDossiers);
       jScrollPaneCotraitantsTaches.setViewportView(jTableCotraitantsTaches);
       jBtnImprimer.setBounds(new Rectangle(547, 543, 111, 19));
       jBtnImprimer.setText("Imprimer");
       
  
    // Columns must exist before remplitTableInitiale, which writes into columns 0 and 1, and
    // before the renderers below fetch columns 2 to 4; the table creates its columns from the
    // model as they are added.
    model.addColumn(Main.nper(4)+"s");
    model.addColumn(Main.nper(5)+"s");
    if ( Main.modeHeures)
        model.addColumn("Heures");
    else
        model.addColumn("Jours");
    // The fourth column holds overtime hours; its header is blank when counting in days, though
    // remplitTable still fills its cells.
    if ( Main.modeHeures)
        model.addColumn("H. Sup");
    else
        model.addColumn("");
    model.addColumn("Montant");
    remplitTableInitiale();
    
      // colModel was taken from the table at construction; the table keeps adding columns to that
      // same model object, so column 0 exists here.
      colModel.getColumn(0).setPreferredWidth(180);

     TableColumnModel colmodel = jTableCotraitantsTaches.getColumnModel();
     TableColumn col3 = colmodel.getColumn(2);
     TableColumn col4 = colmodel.getColumn(3);
     TableColumn col5 = colmodel.getColumn(4);
     // One right-aligned renderer is shared by the three numeric columns so figures line up at the
     // right edge.
     DefaultTableCellRenderer der3 = new DefaultTableCellRenderer();
     der3.setHorizontalAlignment(JLabel.RIGHT);
     col3.setCellRenderer(der3);
     col4.setCellRenderer(der3);
     col5.setCellRenderer(der3);

   
}
    JButton jButton1 = new JButton();
    JButton jBtnImprimer = new JButton();
    JList jListOperationsDossiers = new JList();
    JTable jTableCotraitantsTaches = new JTable(model);
    JLabel jLblChoixOperationsDossiers = new JLabel();
    JScrollPane jScrollPaneCotraitantsTaches = new JScrollPane();
    JLabel jLblType = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    TableColumnModel colModel = jTableCotraitantsTaches.getColumnModel();

    /**
     * Ok button: closes and releases this frame.
     */
    public void jButton1_mouseClicked(MouseEvent e)
    {
        this.dispose();
   }
   
   /**
    * Appends rows without clearing the model first, so callers must start from an empty model; the
    * counts come from element 0 of Main.coTab and Main.taTab. Example: 3 cotraitants and 4 tâches
    * give rows 0 to 11 in cotraitant-major order, plus the blank totals row 12, leaving nbLignes
    * at 12.
    */
   void remplitTableInitiale()
   {
       // Une ligne par couple cotraitant / tâche, plus une ligne pour les totaux
       int i = 0;
       int nbCotraitants = Main.coTab[i].nbCotraitants;
       int nbTaches = 0;
       String nomCotraitant = "", nomTache = "";
       nbLignes = 0;
       
       for (i = 0; i < nbCotraitants; i++)
       {
           nbTaches =  Main.taTab[0].nbTa;
           
           for (int j = 0; j < nbTaches; j++)
           {
               nomCotraitant = Main.coTab[i].nom;
               nomTache = Main.taTab[j].code + " " + Main.taTab[j].abreviation ;
           
               model.addRow(new Object[] {});
               
               jTableCotraitantsTaches.getModel().setValueAt(new String(nomCotraitant),nbLignes, 0);
               jTableCotraitantsTaches.getModel().setValueAt(new String(nomTache),nbLignes, 1);
               
               nbLignes++;
           }
       }
      
       // Totals row, left blank here and filled by remplitTable.
       model.addRow(new Object[] {});
          
     
   }
   
   /**
    * Rebuilds the table for the list index selection. It clears and recreates the rows, maps the
    * index to an operation and dossier, and accumulates per-row figures over every stored day. It
    * then writes those figures with a totals row and removes rows whose three figures all read
    * zero.
    */
   void remplitTable(int selection)
   {
       
       boolean termine = false;;
       dateDebut = "";
       dateFin = "";
       
       // The inner loop keeps removing row 0 until the model is empty; the outer loop then makes
       // one more pass that removes nothing, and stops.
       while ( termine == false)
       {
           int i = 0;
           termine = true;
           
           while ( i < jTableCotraitantsTaches.getModel().getRowCount())
           {
               model.removeRow(i);
               termine = false;
           }
           i++;
       }
       
       remplitTableInitiale();

       // Per-row accumulators indexed like the table rows, so nbCotraitants × nbTaches must stay
       // within 20000.
       double nbHeures[] = new double[20000];
       double nbHeuresSup[] = new double[20000];
       double montant[] = new double[20000];

       for ( int i = 0; i < 20000; i++)
       {
           nbHeures[i] = 0.0;
           nbHeuresSup[i] = 0.0;
           montant[i] = 0.0;
       }

       
       int noOperation, noDossier, noCotraitant, noTache;
       
       double nbHeuresAffectees;
       double nbHeuresAffecteesSup;
       double forfait;
       
       String nomOperation,nomDossier;
       
       int numCotraitant, numTache;
       int numOperationChoisie = -1;
       int numDossierChoisi = -1;
       
       int i = 0;
       int j;
       int noLigne = 0;
       
       // Maps the list index to an operation/dossier pair by counting each operation's dossiers in
       // turn, which assumes the list shows them in the same order. Example: if operation 0 has 2
       // dossiers, selection 3 gives operation 1, dossier 1. With no match, both choices stay -1,
       // so no assignment passes the filter and every figure stays 0.
       int nbOpMax = Main.opTab[i].nbOperations;
       while ( i < nbOpMax)
       {
           int nbDossiers = 0;
           nbDossiers = Main.opTab[i].dossiersclientB[0].nbDo;
           for ( j = 0; j < nbDossiers; j++)
           {
               nomOperation = Main.opTab[i].nomOperation;
               nomDossier = Main.opTab[i].dossiersclientB[j].nomDossier ;

               if ( noLigne ==  selection)
               {
                   numOperationChoisie = i;
                   numDossierChoisi = j;
                   sNomOperation =  nomOperation;
                   sNomDossier = nomDossier;
               }
               noLigne++;
            }
           i++;
        }
           

       i = 1;
       // Le jour 1 est le 1er janvier de anneeDep, comme l'onglet Calendrier l'enregistre ; chaque
       // tour de la boucle avance d'un jour i et le calendrier.
       GregorianCalendar calendrier = new GregorianCalendar(anneeDep, 0, 1);
       // Requires at least four days in the first week of the year for any week field computed
       // from this calendar.
       calendrier.setMinimalDaysInFirstWeek(4);
   // On parcourt toutes les journées à la recherche des affectations
      
       while ( i <  370 * Main.nbAnnees)
       {
           int nbAffectations;
// On lit les tables  AffectationJournee
        
           nbAffectations =  Main.lectureJourneeAffectation(i).affectationJournee[0].nbAf;
        
           // The day's assignment count is read from element 0 of its affectationJournee array.
           for ( j = 0; j < nbAffectations; j++)
           {
               
                   noOperation = Main.lectureJourneeAffectation(i).affectationJournee[j].numOperation;
                   noDossier = Main.lectureJourneeAffectation(i).affectationJournee[j].numDossier;
                   noCotraitant = Main.lectureJourneeAffectation(i).affectationJournee[j].numCotraitant;
                   noTache = Main.lectureJourneeAffectation(i).affectationJournee[j].numTache;
                   nbHeuresAffectees = Main.lectureJourneeAffectation(i).affectationJournee[j].nbHeures;
                   nbHeuresAffecteesSup = Main.lectureJourneeAffectation(i).affectationJournee[j].nbHeuresSup;
                   forfait = Main.lectureJourneeAffectation(i).affectationJournee[j].dForfait;
                  
                   // Only assignments of the chosen operation and dossier count. The nested loop
                   // then walks every cotraitant/tâche pair to reach the row index k × nbTaches +
                   // l; for example, cotraitant 2 and tâche 1 with 4 tâches lands on row 9.
                   if ( noOperation ==  numOperationChoisie && noDossier == numDossierChoisi)
                   {
                       int nbCotraitants = Main.coTab[0].nbCotraitants;
                       noLigne = 0;
                       
                       for ( int k = 0; k < nbCotraitants; k++)
                       {
                           int nbTaches = Main.taTab[0].nbTa;
                           for ( int l = 0; l < nbTaches; l++)
                           {
                               
                               numCotraitant = (int) k;
                               numTache = (int) l;
                                
                               // The rate is fetched with the calendar set to the current day, so
                               // each assignment is priced with the value returned for its own
                               // date.
                               double tauxHoraire = (double) Main.tauxHoraire(calendrier, k);
                               
                               if (( numCotraitant ==  noCotraitant) && (numTache == noTache))
                               {
                                   // Date du premier élément
                           if ( dateDebut.compareTo("") == 0)
                               dateDebut = Main.dateString(calendrier);
                               
                                   // Date du dernier élément
                                                       dateFin = Main.dateString(calendrier);
                                                      
                                   // Hours and overtime from every matching assignment are summed
                                   // separately per row.
                                   nbHeures[noLigne] = nbHeures[noLigne] + nbHeuresAffectees;
                                   nbHeuresSup[noLigne] = nbHeuresSup[noLigne] + nbHeuresAffecteesSup;
                                   double dMontant = 0.0;
                              
                                   // The amount is hours × rate when hours are positive, and the
                                   // forfait replaces it when the forfait is positive; overtime
                                   // adds nothing. Example: 7 h at 30 gives 210, but with a
                                   // forfait of 150 the line adds 150.
                                   if (nbHeuresAffectees > 0.0)
                                       dMontant = nbHeuresAffectees * tauxHoraire;
                                   
                                   if ( forfait > 0)
                                       dMontant = forfait; 
                                   montant[noLigne] = montant[noLigne] + dMontant ;
                               }
                               // Advances on every pair, matched or not, so the index stays
                               // aligned with the rows built by remplitTableInitiale.
                               noLigne = noLigne + 1;

                           }
                        }
                   }
           }
           i++;
           // The calendar and the day number advance together, so dates and rates follow day i.
           calendrier.add(Calendar.DAY_OF_YEAR, 1);
       }

    i = 0;
    noLigne = 0;
    double totalNbHeures = 0;
    double totalNbHeuresSup = 0;
    double totalMontant = 0;
    int nbCotraitants = Main.coTab[0].nbCotraitants;
       
       // Writes the formatted figures into columns 2 to 4 of each pair's row, in the same
       // cotraitant-major order, while summing the unrounded doubles for the totals.
       for (i = 0; i < nbCotraitants; i++)
       {
           int nbTaches = Main.taTab[0].nbTa;
           
           for (j = 0; j < nbTaches; j++)
           {
               String nomCotraitant = Main.coTab[i].nom;
               String nomTache = Main.taTab[j].code + " " + Main.taTab[j].denomination ;
           
               String sNbHeures = Decimale.format(nbHeures[noLigne]);
               String sNbHeuresSup = Decimale.format(nbHeuresSup[noLigne]);
               String sMontant = Decimale.format(montant[noLigne]);
               
               jTableCotraitantsTaches.getModel().setValueAt(new String(sNbHeures),noLigne, 2);
               jTableCotraitantsTaches.getModel().setValueAt(new String(sNbHeuresSup),noLigne, 3);
               jTableCotraitantsTaches.getModel().setValueAt(new String(sMontant),noLigne, 4);
              
               totalNbHeures = totalNbHeures +  nbHeures[noLigne];
               totalNbHeuresSup = totalNbHeuresSup +  nbHeuresSup[noLigne];
               totalMontant = totalMontant +  montant[noLigne];
               
               noLigne++;
            }
       }

           String sTotalNbHeures = Decimale.format(totalNbHeures);
           String sTotalNbHeuresSup = Decimale.format(totalNbHeuresSup);
           String sTotalMontant = Decimale.format(totalMontant);
           
           // After the loop, noLigne equals nbLignes, the totals row added last by
           // remplitTableInitiale; column 0 stays empty there.
           jTableCotraitantsTaches.getModel().setValueAt(new String("Totaux"),noLigne, 1);
           jTableCotraitantsTaches.getModel().setValueAt(new String(sTotalNbHeures),noLigne, 2);
           jTableCotraitantsTaches.getModel().setValueAt(new String(sTotalNbHeuresSup),noLigne, 3);
           jTableCotraitantsTaches.getModel().setValueAt(new String(sTotalMontant),nbLignes, 4);
           
           // On supprime les lignes nulles
        
        String cont,cont2,cont3;
        termine = false;
       
        // Removing a row shifts later rows up, so passes repeat until one full pass removes
        // nothing.
        while ( termine == false)
        {
           i = 0;
           termine = true;
           
           while ( i < jTableCotraitantsTaches.getModel().getRowCount())
           {
                cont = (String) jTableCotraitantsTaches.getModel().getValueAt(i, 2);
                cont2 = (String) jTableCotraitantsTaches.getModel().getValueAt(i, 4);
                cont3 = (String) jTableCotraitantsTaches.getModel().getValueAt(i, 3);
                // Compares the formatted text rather than the doubles, accepting either decimal
                // separator. A row goes only when hours, overtime and amount all read zero, which
                // can include the totals row.
                if (( (cont.compareTo("0.00") == 0)||(cont.compareTo("0,00") == 0)) && ((cont2.compareTo("0.00") == 0)||(cont2.compareTo("0,00") == 0)) && ((cont3.compareTo("0.00") == 0)||(cont3.compareTo("0,00") == 0)))
                {
                    model.removeRow(i);
                    termine = false;
                }
                i++;
            }
        }
    }

   public void jListOperationsDossiers_mouseClicked(MouseEvent e)
   {
       // Index -1 means nothing is selected, so the click is ignored.
       int selection = jListOperationsDossiers.getSelectedIndex();
       
       if ( selection != -1)
          remplitTable(selection);
       
   }
   
   /**
    * Copies the selection and the table into static fields of ImpCadreCotraitantsSemaine and
    * writes them to a file. It then either shows the preview dialog or, when
    * paramGeneraux.impressionMac is set, launches an external program chosen by operating system.
    */
   public void jBtnImprimer_mouseClicked(MouseEvent e)
   {
        Application.ancienLookAndfeel();
       ImpCadreCotraitantsSemaine dlg = new ImpCadreCotraitantsSemaine();
       Dimension dlgSize = new Dimension(423, 620);
       dlg.setSize(dlgSize);
       dlgSize = dlg.getSize();
       Dimension frmSize = this.getSize();
       Point loc = this.getLocation();
       // Centers the dialog over this frame. Example: an 800 × 600 frame at (100, 50) and the 423
       // × 620 dialog give x = 377 / 2 + 100 = 288 and y = -20 / 2 + 50 = 40.
       dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);

       // The operation and dossier names go into the fields named cotraitant and semaine, which
       // the file below also writes.
       ImpCadreCotraitantsSemaine.cotraitant = sNomOperation;
       ImpCadreCotraitantsSemaine.semaine = sNomDossier;
       ImpCadreCotraitantsSemaine.dateDebut = dateDebut;
       ImpCadreCotraitantsSemaine.dateFin = dateFin;
       // Type 4 is set only when the label reads "OpDo"; otherwise the static field keeps its
       // previous value.
       if ( jLblType.getText() == "OpDo")
            ImpCadreCotraitantsSemaine.typeRecapitulatif = 4;
       
       // On calcule de nombre de pages
       int i = 0;
       int nblignes = 0;
       ImpCadreCotraitantsSemaine.nbLignes = jTableCotraitantsTaches.getRowCount();
       // The first page covers at most 45 rows. The loop gives pages = ceiling(rows / 45), e.g.
       // 100 rows → 3 pages and 0 rows → 0 pages.
       if ( ImpCadreCotraitantsSemaine.nbLignes > 45) 
           ImpCadreCotraitantsSemaine.nbLignesFin = 45;
       else
           ImpCadreCotraitantsSemaine.nbLignesFin = ImpCadreCotraitantsSemaine.nbLignes;
       ImpCadreCotraitantsSemaine.nbLignesDebut = 0;
       nblignes = 0;
       ImpCadreCotraitantsSemaine.noPage = 1;
       ImpCadreCotraitantsSemaine.nbPages = 0;
       while ( nblignes < ImpCadreCotraitantsSemaine.nbLignes)
       {
           nblignes = nblignes + 45;
           ImpCadreCotraitantsSemaine.nbPages++;
       }
       
       String cont;
        
        // Clears the whole 2000 × 12 grid so cells from a longer earlier table do not remain. Only
        // the first five columns are then filled, so the table must stay within 2000 rows.
        for ( int z = 0; z < 2000; z++)
            for ( int y = 0; y < 12; y++)
                ImpCadreCotraitantsSemaine.contTable[z][y] = "";
        
       
        for ( i = 0; i < jTableCotraitantsTaches.getModel().getRowCount(); i++)
        {
            cont = (String) jTableCotraitantsTaches.getModel().getValueAt(i, 0);
            ImpCadreCotraitantsSemaine.contTable[i][0] = cont;
            cont = (String) jTableCotraitantsTaches.getModel().getValueAt(i, 1);
            ImpCadreCotraitantsSemaine.contTable[i][1] = cont;
            cont = (String) jTableCotraitantsTaches.getModel().getValueAt(i, 2);
            ImpCadreCotraitantsSemaine.contTable[i][2] = cont;
            cont = (String) jTableCotraitantsTaches.getModel().getValueAt(i, 3);
            ImpCadreCotraitantsSemaine.contTable[i][3] = cont;
            cont = (String) jTableCotraitantsTaches.getModel().getValueAt(i, 4);
            ImpCadreCotraitantsSemaine.contTable[i][4] = cont;
         }
        
       try
       {
           // ObjectOutputStream fixes the format: any reader must read the objects back in exactly
           // this order, with the numbers as Strings and contTable as one array object.
           FileOutputStream f = new FileOutputStream(Start.javaHome + "impcos");
           ObjectOutputStream o = new ObjectOutputStream(f);
         
       
       o.writeObject(String.valueOf(ImpCadreCotraitantsSemaine.typeRecapitulatif));
       o.writeObject(ImpCadreCotraitantsSemaine.cotraitant);
       o.writeObject(ImpCadreCotraitantsSemaine.mois);
       o.writeObject(ImpCadreCotraitantsSemaine.salaire);
       o.writeObject(ImpCadreCotraitantsSemaine.annee);
       o.writeObject(String.valueOf(ImpCadreCotraitantsSemaine.nbLignes));
        
        o.writeObject(ImpCadreCotraitantsSemaine.contTable);
        
        String impExterne = "";
       
       // Together the two ifs make impressionExterne mirror paramGeneraux.impressionMac, and it is
       // then stored as "OUI" or "NON".
       if ( Main.paramGeneraux.impressionMac)
           dlg.impressionExterne = true;
       
       if ( !Main.paramGeneraux.impressionMac)
           dlg.impressionExterne = false;
       
       
       if ( dlg.impressionExterne)
            impExterne = "OUI";
       if ( !dlg.impressionExterne)
            impExterne = "NON";
       
       o.writeObject(impExterne);
       o.writeObject(ImpCadreCotraitantsSemaine.semaine);
        
        o.close();
        f.close();
}

       catch (IOException ie)
       {
           // A write failure is dropped here, and the method goes on to the preview step with the
           // static fields already set.
           int cou = 1;         
       }

       dlg.setTitle("Prévisualisation récapitulatif");
       
       if ( !Main.paramGeneraux.impressionMac)
        dlg.show();
       
       // In external mode the dialog is never shown. It is disposed and a program is launched by
       // the first letter of os.name, "M" or "W"; any other system launches nothing.
       if ( Main.paramGeneraux.impressionMac)
       {
           // Version Mac ou version PC
           String s = System.getProperty("os.name");
           String pl = s.substring(0,1);
           
           if ( pl.compareTo("M") == 0)
           {
                
               try
               {
                   dlg.dispose();
                   Runtime rt = Runtime.getRuntime();
                   // The command is resolved against the working directory; a failure to start it
                   // shows an error box.
                   rt.exec("open IMPCOSEM.jar");
               }
               catch ( Exception chk)
               {
                   JOptionPane.showMessageDialog(null,"Erreur Mac");
               } 
           }
           if ( pl.compareTo("W") == 0)
           {
               try
               {
                   dlg.dispose();
                   Runtime rt = Runtime.getRuntime();
                   rt.exec("IMPCOSEMW.exe");
               }
               catch ( Exception chk)
               {
                    JOptionPane.showMessageDialog(null,"Erreur PC");
               }
             
           }
           
           
       }
      
       
  }
   
   /**
    * Runs on every activation, not only the first, so a history line with the frame title is added
    * each time the window regains focus.
    */
   public void this_windowActivated(WindowEvent e)
   {
       // On passe au nouveau look and feel
       Application.nouveauLookAndfeel();
       
       String sLigneHistorique = "Ouverture récapitulatif : " + this.getTitle();
       CadreAffectation.ajouteLigneHistorique(sLigneHistorique);
   }
}
