package evrono;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.print.Printable;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Window listing one day's affectations. Cells open the cotraitant's monthly or weekly sheet, edit
 * fields or enter a comment.
 */
public class CadreAffectation extends JFrame implements Printable{

    int rowClicDroit=0;
    int colClicDroit=0;
    /**
     * -1 means no table row has been chosen yet for modification.
     */
    int selectionLigneTable=-1;
    /**
     * Static, so every instance shares the same date label.
     */
    static JLabel jLblDate=new JLabel();
    JLabel jLblJour=new JLabel();
    JTable jTableAffectations = new JTable(model);

    JScrollPane jScrollPaneTableAffectations = new JScrollPane();


    JComboBox jCmbSemaine = new JComboBox();
    JPopupMenu jPopupMenu1 = new JPopupMenu();

    /**
     * Holds, for each table row, the affectation number it shows. It is read through getItemAt
     * with the selected row.
     */
    JComboBox jCmbLignesNoAffectations= new JComboBox();

    public void afficheCotraitantMois(Dimension frmSize,Point loc,int i) {
// Contrôle des droits de lecture des récapitulatifs
       if ((Main.comptes[0].nbComptes == 0) || ((Main.comptes[0].nbComptes>0)&& (Main.comptes[Main.indexIdentifiant].lectureRécapitulatifs))) {
               boolean récapOk = true;
               // A password is asked only when a non-empty recap password is set.
               if (Main.param.motPasseRecapitulatif != null) {
                   if (Main.param.motPasseRecapitulatif.compareTo("") != 0) {
                       //Lecture mdp prédéfini
                       String value = new String();
                       value = JOptionPane.showInputDialog("Saisissez le mot de passe de visualisation des récapitulatifs :");
                       if (Main.param.motPasseRecapitulatif.compareTo(value) != 0) {
                           récapOk = false;
                           JOptionPane.showMessageDialog(null, "Mot de passe erroné !", "Attention !", JOptionPane.INFORMATION_MESSAGE);
                       }
                   }
               }
               if (récapOk) {
                   Dimension dlgSize;
                   int indexselect=i;

                   CadreCotraitantsMois dlg = new CadreCotraitantsMois();

                   dlg.setSize(new Dimension(1000, 740));
                   dlgSize = dlg.getSize();
                   dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
                   dlg.setTitle("Fiche mensuelle d'un " + Main.nper(4) );

                   int max = CotraitantTableau.nbCotraitants;
                   DefaultListModel listMod2 = new DefaultListModel();
                   for (int t = 0; t < CotraitantTableau.nbCotraitants; t++) {
                       listMod2.addElement(Main.coTab[t].nom+" "+Main.coTab[t].prenom);
                   }

                   dlg.jListCotraitants.setVisible(true);
                   dlg.jListCotraitants.setModel(listMod2);
                   String sannee = Main.jTextAnnee.getText();
                   int anneejour = Integer.parseInt(sannee);

                   // Lists Main.nbAnnees consecutive years, starting from the year typed in
                   // Main.jTextAnnee.
                   int t=0;
                   DefaultListModel listMod = new DefaultListModel();
                   while (t < Main.nbAnnees) {
                       sannee = String.valueOf(anneejour);
                       listMod.addElement(sannee);
                       anneejour++;
                       t++;
                   }
                   dlg.jListAnnees.setModel(listMod);

                   dlg.jLblAnnee.setText("");
                   dlg.jLblTauxHoraire.setText("");
                   dlg.jBtnAnnee.setVisible(false);
                   dlg.jLabelEuros.setVisible(false);
                   dlg.show();

                   //Ajuste à l'affectation :
                   int jour=Integer.parseInt(jLblJour.getText());
                   // indexselect is the affectation number taken from jCmbLignesNoAffectations,
                   // not the table row, so it indexes affectationJournee directly.
                   int numcotraitant=Main.lectureJourneeAffectation(jour).affectationJournee[indexselect].numCotraitant;
                   String sdate=jLblDate.getText();
                   // jLblDate is split on spaces: the third word is the month name and the fourth
                   // the year. The text needs at least four spaces, or the substring calls fail.
                   int pos1=sdate.indexOf(" ");
                   int pos2=sdate.indexOf(" ",pos1+1);
                   int pos3=sdate.indexOf(" ",pos2+1);
                   int pos4=sdate.indexOf(" ",pos3+1);
                   String smois=sdate.substring(pos2+1,pos3);
                   String sannees=sdate.substring(pos3+1,pos4);
                   int imois=0;
                   // Maps the French month name to a 0-based index for jListMois2. A name that
                   // matches nothing leaves imois at 0 (janvier).
                   if (smois.compareTo("janvier")==0) imois=0;
                   if (smois.compareTo("février")==0) imois=1;
                   if (smois.compareTo("mars")==0) imois=2;
                   if (smois.compareTo("avril")==0) imois=3;
                   if (smois.compareTo("mai")==0) imois=4;
                   if (smois.compareTo("juin")==0) imois=5;
                   if (smois.compareTo("juillet")==0) imois=6;
                   if (smois.compareTo("août")==0) imois=7;
                   if (smois.compareTo("septembre")==0) imois=8;
                   if (smois.compareTo("octobre")==0) imois=9;
                   if (smois.compareTo("novembre")==0) imois=10;
                   if (smois.compareTo("décembre")==0) imois=11;

                   // numcotraitant is used as a list index, so the cotraitant list must be in
                   // coTab order, as built above.
                   dlg.jListCotraitants.setSelectedIndex(numcotraitant);
                   // The year is selected by its text, so it must fall inside the nbAnnees years
                   // listed above, or nothing gets selected.
                   dlg.jListAnnees.setSelectedValue(sannees, true);
                   dlg.jListMois2.setSelectedIndex(imois);
                   dlg.jLblAnnee.setText(sannees);
                   dlg.jBtnAnnee.setText("Récap. "+sannees);
                   // The click handler is called directly with null so the month sheet fills
                   // without a real mouse event.
                   dlg.jListMois2_mouseClicked(null);
               }
       }
       else{  JOptionPane.showMessageDialog(null, "Limitation de compte...", "Attention !", JOptionPane.INFORMATION_MESSAGE);
       }

}


    public void afficheCotraitantSemaine(Dimension frmSize,Point loc,int indexselect) {
// Contrôle des droits de lecture des récapitulatifs
       if ((Main.comptes[0].nbComptes == 0) || ((Main.comptes[0].nbComptes>0)&& (Main.comptes[Main.indexIdentifiant].lectureRécapitulatifs))) {
               boolean récapOk = true;
               // As for the monthly sheet, the password prompt appears only when a non-empty recap
               // password is set.
               if (Main.param.motPasseRecapitulatif != null) {
                   if (Main.param.motPasseRecapitulatif.compareTo("") != 0) {
                       //Lecture mdp prédéfini
                       String value = new String();
                       value = JOptionPane.showInputDialog("Saisissez le mot de passe de visualisation des récapitulatifs :");
                       if (Main.param.motPasseRecapitulatif.compareTo(value) != 0) {
                           récapOk = false;
                           JOptionPane.showMessageDialog(null, "Mot de passe erroné !", "Attention !", JOptionPane.INFORMATION_MESSAGE);
                       }
                   }
               }
               if (récapOk) {
                   //Cherche numéro semaine de la liste semaines :
                   Dimension dlgSize;
                   CadreCotraitantsSemaine dlg;
                   // Only the first entry of jCmbSemaine is read. The week label starts at the "S"
                   // after " - " and runs to the next space. For example "... - S12 ..." gives
                   // "S12".
                   String maSemaine=jCmbSemaine.getModel().getElementAt(0).toString();
                   int poss=maSemaine.indexOf(" - S");
                   int posss=maSemaine.indexOf(" ",poss+4);
                   String semaine=maSemaine.substring(poss+3,posss);
                   int jour = Integer.parseInt(jLblJour.getText());
                   int numcotraitant = Main.lectureJourneeAffectation(jour).affectationJournee[indexselect].numCotraitant;
                   String sdate = jLblDate.getText();

                   int pos1 = sdate.indexOf(" ");
                   int pos2 = sdate.indexOf(" ", pos1 + 1);
                   int pos3 = sdate.indexOf(" ", pos2 + 1);
                   int pos4 = sdate.indexOf(" ", pos3 + 1);

                   String smois = sdate.substring(pos2 + 1, pos3);
                   String sannees = sdate.substring(pos3 + 1, pos4);

                   // The year is appended to form a key like "S12-<year>", which is compared with
                   // the entries of jListSemaines.
                   semaine=semaine+"-"+sannees;
                   // Semaine sélectionnée récupérée

                   dlg = new CadreCotraitantsSemaine();
                   dlg.jLblType.setVisible(false);
                   dlg.jLblType.setText("Semaines2");
                   dlg.setSize(new Dimension(830, 600));
                   dlgSize = dlg.getSize();
                   // The frmSize and loc arguments are overwritten here, so the weekly sheet is
                   // always centred on this frame.
                   frmSize = this.getSize();
                   loc = this.getLocation();
                   dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
                   dlg.setTitle("Fiche hebdomadaire d'un " + Main.nper(4)+ " (Saisie quotidienne)");

                   int max = CotraitantTableau.nbCotraitants;
                   DefaultListModel listMod2 = new DefaultListModel();
                   for (int t = 0; t < CotraitantTableau.nbCotraitants; t++) {
                       listMod2.addElement(Main.coTab[t].nom+" "+Main.coTab[t].prenom);
                   }

                   dlg.jListCotraitants.setModel(listMod2);
                   dlg.jLblAnnee.setText(Main.jTextAnnee.getText());
                   dlg.jLblTauxHoraire.setText("");
                   dlg.jLabelEuros.setVisible(false);

                   DefaultListModel listMod3 = new DefaultListModel();
                   for (int t = 0; t < Main.pan5.jListSemaines.getModel().getSize(); t++) {
                       listMod3.addElement(Main.pan5.jListSemaines.getModel().getElementAt(t));
                   }
                   dlg.jListSemaines.setModel(listMod3);

                   dlg.show(); // Attention, affichage fait avant la sélection dans les listes

                   //Ajuste à l'affectation :
                   dlg.jListCotraitants.setSelectedIndex(numcotraitant);

                   int numselect=-1;
                   int ttotal=dlg.jListSemaines.getModel().getSize();
                   // Setting t past ttotal ends the loop at the first matching week.
                   for(int t=0;t<ttotal;t++){
                       String m=dlg.jListSemaines.getModel().getElementAt(t).toString();
                       if(semaine.compareTo(m)==0){numselect=t;t=ttotal+1;}
                   }

                   // If no week matches, the list stays unselected and the weekly sheet is not
                   // filled.
                   if(numselect>-1){
                   dlg.jListSemaines.setSelectedIndex(numselect);
                   dlg.jListSemaines.ensureIndexIsVisible(numselect);
                   // Called with null, as for the monthly sheet, to fill the selected week without
                   // a real click.
                   dlg.jListSemaines_mouseClicked(null);
                   }
               }
           }

               else{  JOptionPane.showMessageDialog(null, "Limitation de compte...", "Attention !", JOptionPane.INFORMATION_MESSAGE);
               }
}


    public void jTableAffectations_mouseClicked(MouseEvent e) {
      int col=-1;
      int row=-1;
      // Button 3 is the right button. The clicked cell is stored for use by the popup menu
      // actions.
      if(e.getButton()==3){ //Clic droit : menu contextuel
         Point p=new Point(e.getX(),e.getY());
          col=jTableAffectations.columnAtPoint(p);
          row=jTableAffectations.rowAtPoint(p);
          rowClicDroit=row;
          colClicDroit=col;
          // Right-clicking also selects the row, so popup actions act on the row under the cursor.
          // Outside any row, rowAtPoint returns -1.
          jTableAffectations.setRowSelectionInterval(row,row);
          // The popup is placed in frame coordinates: the scroll pane's offset plus 40 pixels puts
          // it near the cursor.
          jPopupMenu1.show(this,e.getX(),(this.jScrollPaneTableAffectations.getY()+e.getY()+40));
     }
     else{
          int selection=-1;
          int selectioncol=jTableAffectations.getSelectedColumn();

          if (selectioncol==0){ //clic sur le cotraitant : fiche mensuelle
          // Table rows map to affectation numbers through jCmbLignesNoAffectations, whose items
          // run parallel to the table rows.
          selection=Integer.parseInt(CadreAffectation.this.jCmbLignesNoAffectations.getItemAt(CadreAffectation.this.jTableAffectations.getSelectedRow()).toString());
          Dimension frmSize = this.getSize();
          Point loc = this.getLocation();
          this.afficheCotraitantMois(frmSize,loc,selection);
       }

          if (selectioncol==1){ //clic sur le cotraitant : fiche hebdomadaire
          selection=Integer.parseInt(CadreAffectation.this.jCmbLignesNoAffectations.getItemAt(CadreAffectation.this.jTableAffectations.getSelectedRow()).toString());
          Dimension frmSize = this.getSize();
          Point loc = this.getLocation();
          this.afficheCotraitantSemaine(frmSize,loc,selection);
      }

          // Columns 4 to 6 hold the editable affectation fields. Their current value is passed to
          // boutonModif with the column number.
          if (e.getClickCount() == 1 && selectioncol==4) {
               selectionLigneTable=jTableAffectations.getSelectedRow();
               String valeur=jTableAffectations.getModel().getValueAt(selectionLigneTable,selectioncol).toString();
               boutonModif(4,valeur);
          }

         if (e.getClickCount() == 1 && selectioncol==5) {
               selectionLigneTable=jTableAffectations.getSelectedRow();
               String valeur=jTableAffectations.getModel().getValueAt(selectionLigneTable,selectioncol).toString();
               boutonModif(5,valeur);
          }

         if (e.getClickCount() == 1 && selectioncol==6) {
               selectionLigneTable=jTableAffectations.getSelectedRow();
               String valeur=jTableAffectations.getModel().getValueAt(selectionLigneTable,selectioncol).toString();
               boutonModif(6,valeur);
          }  else{ //Fin du contrôle des colonnes d'affectation
       // Modification affectation
         if (e.getClickCount() == 55 && selectioncol != 7){
           CadreAffectationModif dlg = new CadreAffectationModif();
           selection=Integer.parseInt(CadreAffectation.this.jCmbLignesNoAffectations.getItemAt(CadreAffectation.this.jTableAffectations.getSelectedRow()).toString());
           dlg.jLblNoAffectation.setText(Integer.toString(selection));

           Dimension dlgSize;
           Dimension frmSize = this.getSize();
           Point loc = this.getLocation();
           dlg.setSize(new Dimension(600, 475));
           dlgSize = dlg.getSize();

           dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
           dlg.setTitle("Modification de l'affectation");

           //Liste des opérations :
           int i=0;
           // Operations are listed in opTab order, so a combo index equals an operation number.
           DefaultComboBoxModel ComboBoxModel = new DefaultComboBoxModel();
           int max=OperationTableau.nbOperations;
           for(i=0;i<max;i++){
                 ComboBoxModel.addElement(Main.opTab[i].nomOperation);
           }
           // No item is preselected, so the dialog starts without a choice.
           ComboBoxModel.setSelectedItem(null);
           dlg.jCmbOperations.setModel(ComboBoxModel);
           dlg.jCmbOperations.setEditable(false);

          //Liste des cotraitants

           DefaultComboBoxModel listeCotraitants = new DefaultComboBoxModel();
           int max2=CotraitantTableau.nbCotraitants;
           for(i=0;i<max2;i++){
                 listeCotraitants.addElement(Main.coTab[i].nom+" "+Main.coTab[i].prenom);
           }
           listeCotraitants.setSelectedItem(null);
           dlg.jCmbCotraitants.setModel(listeCotraitants);
           dlg.jCmbCotraitants.setEditable(false);
           dlg.jLblDate.setText(jLblDate.getText());
           dlg.jLblJour.setText(jLblJour.getText());

           int jour=Integer.parseInt(jLblJour.getText());
           int numcotraitant=Main.lectureJourneeAffectation(jour).affectationJournee[selection].numCotraitant;
           int numoperation=Main.lectureJourneeAffectation(jour).affectationJournee[selection].numOperation;
           int numtache=Main.lectureJourneeAffectation(jour).affectationJournee[selection].numTache;
           int numdossier=Main.lectureJourneeAffectation(jour).affectationJournee[selection].numDossier;
           double nbheures=Main.lectureJourneeAffectation(jour).affectationJournee[selection].nbHeures;
           dlg.jLblCotraitants.setText(Main.coTab[numcotraitant].nom);
           dlg.jLblOperations.setText(Main.opTab[numoperation].nomOperation);
           // A dossier number is local to its operation and is looked up in that operation's
           // dossiersclientB.
           dlg.jLblDossiers.setText(Main.opTab[numoperation].dossiersclientB[numdossier].nomDossier);
           String p=Main.taTab[numtache].code+" "+Main.taTab[numtache].abreviation;
           dlg.jLblTaches.setText(p);
           dlg.jLblHeures.setText(Double.toString(nbheures));
           // The raw numbers are passed in labels alongside the names so the dialog can work with
           // indices.
           dlg.jLblnCotraitants.setText(Integer.toString(numcotraitant));
           dlg.jLblnDossiers.setText(Integer.toString(numdossier));
           dlg.jLblnOperations.setText(Integer.toString(numoperation));
           dlg.jLblnTaches.setText(Integer.toString(numtache));

           dlg.setVisible(true);
         } //Fin modification

         // Saisie d'un commentaire
         if (e.getClickCount() == 1 && selectioncol==7){ //Sur une ligne de tableau
           // The row is kept before the dialog so it can be selected again after the table is
           // refreshed.
           int noLigneSelectionne = jTableAffectations.getSelectedRow();
           selection=Integer.parseInt(CadreAffectation.this.jCmbLignesNoAffectations.getItemAt(CadreAffectation.this.jTableAffectations.getSelectedRow()).toString());
           int jour=Integer.parseInt(jLblJour.getText());
           String commentaire=Main.lectureJourneeAffectation(jour).affectationJournee[selection].commentaire;
           commentaire = JOptionPane.showInputDialog("Saisissez le commentaire :", commentaire);
           // showInputDialog returns null on cancel. The stored comment is then left unchanged and
           // the table is not refreshed.
           if(commentaire!=null){
             Main.lectureJourneeAffectation(jour).affectationJournee[selection].commentaire=commentaire;
             this.remplitListe();
           }

          selectionLigneTable=jTableAffectations.getSelectedRow();
          // Restores the selection on the row that was edited.
          jTableAffectations.setRowSelectionInterval(noLigneSelectionne,noLigneSelectionne);
          boutonModif(7, "");
        }

        if (e.getClickCount() == 55 && selectioncol==7){ //Sur une ligne de tableau
          // The row is kept before the dialog so it can be selected again afterwards.
          int noLigneSelectionne = jTableAffectations.getSelectedRow();
          selection=Integer.parseInt(CadreAffectation.this.jCmbLignesNoAffectations.getItemAt(CadreAffectation.this.jTableAffectations.getSelectedRow()).toString());
          int jour=Integer.parseInt(jLblJour.getText());
          String commentaire=Main.lectureJourneeAffectation(jour).affectationJournee[selection].commentaire;
          commentaire = JOptionPane.showInputDialog("Saisissez le commentaire :", commentaire);
          // A null result means the dialog was cancelled. Only a confirmed entry is stored,
          // followed by a table refresh.
          if(commentaire!=null){
            Main.lectureJourneeAffectation(jour).affectationJournee[selection].commentaire=commentaire;
            this.remplitListe();
          }

         selectionLigneTable=jTableAffectations.getSelectedRow();
         jTableAffectations.setRowSelectionInterval(noLigneSelectionne,noLigneSelectionne);
         boutonModif(7, "");
       }

    } //Fin du ELSE des colonnes modif affectation
  }



  }
  // Neutralise la saisie clavier dans la table
   public void jTableAffectations_keyTyped(KeyEvent e) {
     // Clearing the key code keeps typed keys from acting on the table.
     e.setKeyCode(0);

   }

   /**
    * Clearing the key code keeps pressed keys from acting on the table.
    */
   public void jTableAffectations_keyPressed(KeyEvent e) {
     e.setKeyCode(0);
   }
}
