package evrono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.print.Printable;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JTable;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.qoppa.pdfWriter.PDFPrinterJob;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Récapitulatifs du menu Récapitulatifs sur des données saisies dans les fenêtres (année 2026) :
 * Martin (20 €/h) et Durand (30 €/h), opérations Ecole et Mairie de deux dossiers chacune.
 * Martin : lundi 16 mars Ecole/dossier 1/tâche 1 7 h, mardi 17 Ecole/dossier 2/tâche 2 3 h,
 * mercredi 18 Mairie/dossier 1/tâche 1 4 h, lundi 2 mars Ecole/dossier 1/tâche 3 2 h,
 * mardi 12 mai Ecole/dossier 1/tâche 1 6 h, et 3 unités d'une charge diverse à 12 € le 2 mars.
 * Durand : lundi 16 mars Mairie/dossier 2/tâche 2 5 h, puis 60 €/h à partir du 17 mars.
 */
class RecapitulatifsTest {

  static Main main;
  static DecimalFormat Decimale = new DecimalFormat("0.00");

  @BeforeAll
  static void donnees() throws Exception {
    main = Ihm.demarre();
    Ihm.edt(() -> {
      Main.jTextAnnee.setText("2026");
      Main.jTextAnnee.postActionEvent();
    });
    Ihm.saisitCotraitant("Martin", "Paul", "20");
    Ihm.saisitCotraitant("Durand", "Anne", "30");
    Ihm.saisitOperation("Ecole", 2);
    Ihm.saisitOperation("Mairie", 2);
    Ihm.saisitHeures(75, 0, 0, 0, 0, "7");
    Ihm.saisitHeures(75, 1, 1, 1, 1, "5");
    Ihm.saisitHeures(76, 0, 0, 1, 1, "3");
    Ihm.saisitHeures(77, 0, 1, 0, 0, "4");
    Ihm.saisitHeures(61, 0, 0, 0, 2, "2");
    Ihm.saisitHeures(132, 0, 0, 0, 0, "6");

    Ihm.menu(main, "Outils", "Charges diverses");
    CadreChargesDiverses charges = Ihm.fenetre(CadreChargesDiverses.class);
    Ihm.revientSur(charges, charges::isActive);
    Ihm.clic(charges.jBtnPlus);
    CadreChargesDiversesPlus charge = Ihm.fenetre(CadreChargesDiversesPlus.class);
    Ihm.revientSur(charge, charge::isActive);
    Ihm.edt(() -> {
      charge.jTextFieldNomCharge.setText("Nacelle");
      charge.jTextFieldTarifEuros.setText("12");
    });
    Ihm.clic(charge.jBtnValider);
    // la liste des charges se remplit quand l'utilisateur revient sur elle
    Ihm.revientSur(charges.jTableChargesDiverses, () -> charges.jTableChargesDiverses.getRowCount() == 1);
    Ihm.clic(charges.jBtnValider);
    CadreAffectation jour = ouvreJour(61);
    Ihm.edt(() -> jour.jBtnAffectationCharges.doClick());
    CadreAffectationCharges affectation = Ihm.fenetre(CadreAffectationCharges.class);
    Ihm.edt(() -> {
      affectation.jCmbCotraitants.setSelectedIndex(0);
      affectation.jCmbOperations.setSelectedIndex(0);
      affectation.jCmbDossiers.setSelectedIndex(0);
      affectation.jCmbCharges.setSelectedIndex(0);
      affectation.jTextNbUnites.setText("3");
      affectation.jBtnPlus.doClick();
      affectation.jBtnValider.doClick();
      jour.dispose();
    });

    // Durand passe à 60 € de l'heure le 17 mars, lendemain de sa seule journée saisie
    CadreCotraitantPlus co = ficheCotraitant(1, "Durand");
    Ihm.edt(() -> co.jButton1.doClick());
    CadreListeSalairesHoraires liste = Ihm.fenetre(CadreListeSalairesHoraires.class);
    Ihm.edt(() -> liste.jButtonPlus.doClick());
    CadreListeSalairesHorairesPlus taux = Ihm.fenetre(CadreListeSalairesHorairesPlus.class);
    Ihm.edt(() -> {
      taux.jTextField1.setText("17/03/2026");
      taux.jTextField2.setText("35");
      taux.jTextField3.setText("60");
      taux.jButtonValider.doClick();
      liste.jButtonValider.doClick();
      co.jBValider.doClick();
    });
  }

  /** Double-clic sur le jour n° {@code jour} du calendrier (pan4) : sa fenêtre d'affectations. */
  static CadreAffectation ouvreJour(int jour) throws Exception {
    JList liste = Main.pan4.jListDates;
    Rectangle r = Ihm.edt(() -> {
      liste.ensureIndexIsVisible(jour - 1);
      return liste.getCellBounds(jour - 1, jour - 1);
    });
    Ihm.clicEn(liste, new Point(r.x + 5, r.y + r.height / 2), 2);
    CadreAffectation cadre = Ihm.fenetre(CadreAffectation.class);
    Ihm.revientSur(cadre, cadre::isActive); // son activation remplit la table à neuf
    return cadre;
  }

  /** Ouvre le récapitulatif par le menu et attend qu'il soit actif (il grise ses listes à l'activation). */
  static <T extends JFrame> T ouvre(String article, Class<T> classe) throws Exception {
    Ihm.menu(main, "Récapitulatifs", article);
    T f = Ihm.fenetre(classe);
    Ihm.revientSur(f, f::isActive);
    return f;
  }

  /** Un clic de souris sur la ligne {@code index} de la liste. */
  static void choisit(JList liste, int index) throws Exception {
    Rectangle r = Ihm.edt(() -> liste.getCellBounds(index, index));
    Ihm.clicEn(liste, new Point(r.x + 5, r.y + r.height / 2), 1);
  }

  static void choisit(JList liste, String valeur) throws Exception {
    int index = Ihm.edt(() -> {
      for (int i = 0; i < liste.getModel().getSize(); i++) if (valeur.equals(liste.getModel().getElementAt(i))) return i;
      return -1;
    });
    choisit(liste, index);
  }

  /** La cellule de la colonne {@code colonne} de la ligne dont la 1re colonne commence par {@code libelle}. */
  static String cellule(JTable table, String libelle, int colonne) throws Exception {
    return Ihm.edt(() -> {
      for (int r = 0; r < table.getModel().getRowCount(); r++) {
        Object v = table.getModel().getValueAt(r, 0);
        if (v != null && v.toString().startsWith(libelle)) return String.valueOf(table.getModel().getValueAt(r, colonne)).replace(',', '.');
      }
      return null;
    });
  }

  static String semaineDuLundi16Mars() {
    // le calendrier nomme une semaine d'après son samedi
    GregorianCalendar c = new GregorianCalendar(2026, Calendar.MARCH, 21);
    c.setMinimalDaysInFirstWeek(4);
    return String.format("S%02d-2026", c.get(Calendar.WEEK_OF_YEAR));
  }

  @Test
  void ficheHebdomadaireEtSonExportCsv() throws Exception {
    CadreCotraitantsSemaine f = ouvre("Semaine (saisie quotidienne)", CadreCotraitantsSemaine.class);
    choisit(f.jListCotraitants, 0);
    choisit(f.jListSemaines, semaineDuLundi16Mars());
    assertEquals("14.00", cellule(f.jTable1, "TOTAL GLOBAL", 3));
    assertEquals("280.00", cellule(f.jTable1, "TOTAL GLOBAL", 5));

    File csv = new File(Files.createTempDirectory("recap").toFile(), "semaine.csv");
    Ihm.clic(f.jBtnExport);
    Ihm.choisitFichier(csv);
    Ihm.attend(csv::exists);
    String texte = Files.readString(csv.toPath()).replace(',', '.');
    assertTrue(texte.contains("TOTAL GLOBAL;;TOTAUX;14.00;0.00;280.00;"), texte);
    Ihm.edt(f::dispose);
  }

  @Test
  void ficheDuMoisParSemainesEtMois() throws Exception {
    CadreCotraitantsSemaineMois f = ouvre("Mois (saisie quotidienne)", CadreCotraitantsSemaineMois.class);
    choisit(f.jListCotraitants, 0);
    choisit(f.jListSemaines, "03/2026");
    assertEquals("16.00", cellule(f.jTable1, "TOTAL GLOBAL", 3));
    assertEquals("320.00", cellule(f.jTable1, "TOTAL GLOBAL", 4));
    Ihm.edt(f::dispose);
  }

  /** "Tâches sur une période" du 16 au 16 mars : les 7 h de Martin ce jour-là, pas celles de toute l'année. */
  @Test
  void tachesSurUnePeriodeDUnSeulJour() throws Exception {
    CadreCotraitantsSemaine f = ouvre("Tâches sur une période", CadreCotraitantsSemaine.class);
    Ihm.edt(() -> {
      f.jTflDateDebut.setText("16/03/2026");
      f.jTflDateFin.setText("16/03/2026");
    });
    choisit(f.jListCotraitants, 0);
    // le tableau se remplit sur un autre fil ; le total global s'écrit en dernier
    Ihm.attend(() -> {
      try {
        String total = String.valueOf(cellule(f.jTable1, "TOTAL GLOBAL", 3));
        return !total.equals("null") && !total.isEmpty();
      } catch (Exception e) {
        return false;
      }
    });
    assertEquals("7.00", cellule(f.jTable1, "TOTAL GLOBAL", 3));
    Ihm.edt(f::dispose);
  }

  /** Le mode "OpDo" des quatre fiches par semaine : une ligne par opération, dossier et tâche, sur toute la période, le montant en dernière colonne. */
  @Test
  void operationsDossiersDesFichesParSemaine() throws Exception {
    Object[][] fiches = {{main.jMenuItemSemaineOpDo, CadreCotraitantsSemaine.class}, {main.jMenuItemSemaineMoisOpDo, CadreCotraitantsSemaineMois.class},
        {main.jMenuItem35HOpDo, Cadre35HCotraitantsSemaine.class}, {main.jMenuItem39HOpDo, Cadre39HCotraitantsSemaine.class}};
    for (Object[] fiche : fiches) {
      Ihm.edt(() -> ((javax.swing.JMenuItem) fiche[0]).doClick(0));
      JFrame f = Ihm.fenetre((Class<? extends JFrame>) fiche[1]);
      Ihm.revientSur(f, f::isActive);
      JTable table = (JTable) f.getClass().getDeclaredField("jTable1").get(f);
      choisit((JList) f.getClass().getDeclaredField("jListCotraitants").get(f), 0);
      assertEquals("13.00", cellule(table, "Ecole", 3), f.getTitle());
      assertEquals("27.00", cellule(table, "TOTAL GLOBAL", 3), f.getTitle());
      assertEquals("590.00", cellule(table, "TOTAL GLOBAL", table.getColumnCount() - 1), f.getTitle());
      Ihm.edt(f::dispose);
    }
  }

  /** Le mode "OpDoHe" ôte une colonne après chaque remplissage : un nouveau clic refait le même tableau. */
  @Test
  void operationsDossiersHeuresAuFilDesClics() throws Exception {
    Object[][] fiches = {{main.jMenuItemSemaineOpDoHe, CadreCotraitantsSemaine.class}, {main.jMenuItemSemaineMoisOpDoHe, CadreCotraitantsSemaineMois.class},
        {main.jMenuItemPrevSemaineOpDoHe, CadrePrevisualisationSemaine.class}};
    for (Object[] fiche : fiches) {
      Ihm.edt(() -> ((javax.swing.JMenuItem) fiche[0]).doClick(0));
      JFrame f = Ihm.fenetre((Class<? extends JFrame>) fiche[1]);
      Ihm.revientSur(f, f::isActive);
      JTable table = (JTable) f.getClass().getDeclaredField("jTable1").get(f);
      JList cotraitants = (JList) f.getClass().getDeclaredField("jListCotraitants").get(f);
      choisit(cotraitants, 0);
      int colonnes = table.getColumnCount();
      for (int co : new int[] {1, 0}) {
        choisit(cotraitants, co);
        assertEquals(colonnes, table.getColumnCount(), f.getTitle());
        assertEquals("27.00", cellule(table, "TOTAL GLOBAL", 2), f.getTitle());
        assertEquals("590.00", cellule(table, "TOTAL GLOBAL", colonnes - 1), f.getTitle());
      }
      Ihm.edt(f::dispose);
    }
  }

  /** Le mode "OpDoHe" : Imprimer ouvre l'aperçu des lignes du tableau, dont le PDF porte les totaux du tableau. */
  @Test
  void operationsDossiersHeuresImprimees() throws Exception {
    Object[][] fiches = {{main.jMenuItemSemaineOpDoHe, CadreCotraitantsSemaine.class, ImpCadreCotraitantsSemaine.class},
        {main.jMenuItemSemaineMoisOpDoHe, CadreCotraitantsSemaineMois.class, ImpCadreCotraitantsSemaineMois.class}};
    for (Object[] fiche : fiches) {
      JFrame f = ouvre((JMenuItem) fiche[0], (Class<? extends JFrame>) fiche[1]);
      JTable table = (JTable) champ(f, "jTable1");
      choisit((JList) champ(f, "jListCotraitants"), 0);
      Ihm.clic((Component) champ(f, "jBtnImprimer"));
      String total = ligne(pdf(Ihm.fenetre((Class<? extends JFrame>) fiche[2])), "TOTAL GLOBAL");
      assertTrue(total.contains(cellule(table, "TOTAL GLOBAL", 2)), total);
      assertTrue(total.endsWith(euros(cellule(table, "TOTAL GLOBAL", table.getColumnCount() - 1))), total);
      Ihm.edt(f::dispose);
    }
  }

  /**
   * Le PDF du mode "OpDo" : les totaux en euros du tableau, même au-delà de 1 000 €
   * (Martin passé à 50 €/h : 22 h à 50 € et 5 h à 30 €), et la période du premier au dernier jour saisi.
   */
  @Test
  void operationsDossiersMontantsEtPeriodeDuPdf() throws Exception {
    Object[][] fiches = {{main.jMenuItemSemaineOpDo, CadreCotraitantsSemaine.class, 5}, {main.jMenuItemPrevSemaineOpDo, CadrePrevisualisationSemaine.class, 4}};
    tauxDeMartin("50");
    try {
      for (Object[] fiche : fiches) {
        JFrame f = ouvre((JMenuItem) fiche[0], (Class<? extends JFrame>) fiche[1]);
        JTable table = (JTable) champ(f, "jTable1");
        choisit((JList) champ(f, "jListCotraitants"), 0);
        String texte = textePdf((Component) champ(f, "jBtnImprimer"));
        assertEquals("1250.00", cellule(table, "TOTAL GLOBAL", (int) fiche[2]), f.getTitle());
        assertTrue(ligne(texte, "TOTAL GLOBAL").endsWith(euros("1250.00")), texte);
        assertTrue(f instanceof CadrePrevisualisationSemaine || texte.contains("Du 02/03/2026 au 12/05/2026"), texte);
        Ihm.edt(f::dispose);
      }
    } finally {
      tauxDeMartin("20");
    }
  }

  /** Les aperçus des fiches mensuelle et annuelle relisent dans leur PDF des totaux de 1 000 € et plus (Martin passé à 100 €/h). */
  @Test
  void montantsDesFichesMensuelleEtAnnuelleDansLeurPdf() throws Exception {
    tauxDeMartin("100");
    try {
      CadreCotraitantsMois mois = ouvre("Fiche mensuelle", CadreCotraitantsMois.class);
      choisit(mois.jListCotraitants, 0);
      choisit(mois.jListAnnees, "2026");
      choisit(mois.jListMois2, 2);
      Ihm.plusTard(mois.jBtnImprimer::doClick);
      String texte = pdf(Ihm.fenetre(ImpCadreCotraitantsMois.class));
      assertTrue(ligne(texte, "TOTAL GLOBAL").endsWith(euros("1600.00")), texte);
      Ihm.edt(mois::dispose);
      CadreCotraitantsAnnee annee = ouvre("Fiche annuelle", CadreCotraitantsAnnee.class);
      choisit(annee.jListCotraitants, 0);
      choisit(annee.jListAnnees, "2026");
      Ihm.clic(annee.jBtnImprimer);
      texte = pdf(Ihm.fenetre(ImpCadreCotraitantsAnnee.class));
      assertTrue(ligne(texte, "TOTAL GLOBAL").endsWith(euros("2200.00")), texte);
      Ihm.edt(annee::dispose);
    } finally {
      tauxDeMartin("20");
    }
  }

  /** La fiche du co-traitant n° {@code index} : double-clic sur lui dans pan3. */
  static CadreCotraitantPlus ficheCotraitant(int index, String nom) throws Exception {
    Rectangle r = Ihm.edt(() -> Main.pan3.jListCotraitant.getCellBounds(index, index));
    Ihm.clicEn(Main.pan3.jListCotraitant, r.getLocation(), 2);
    CadreCotraitantPlus co = Ihm.fenetre(CadreCotraitantPlus.class);
    Ihm.attend(() -> nom.equals(co.jTextNom.getText()));
    return co;
  }

  /** Le taux horaire de Martin changé dans sa fiche, Valider. */
  static void tauxDeMartin(String taux) throws Exception {
    CadreCotraitantPlus co = ficheCotraitant(0, "Martin");
    Ihm.edt(() -> {
      co.jTextSalaireHoraire.setText(taux);
      co.jBValider.doClick();
    });
  }

  /** Un montant du tableau tel que l'aperçu l'écrit. */
  static String euros(String montant) {
    return new DecimalFormat("###,###,##0.00 €").format(Double.parseDouble(montant));
  }

  static <T extends JFrame> T ouvre(JMenuItem article, Class<T> classe) throws Exception {
    Ihm.edt(() -> article.doClick(0));
    T f = Ihm.fenetre(classe);
    Ihm.revientSur(f, f::isActive);
    return f;
  }

  static Object champ(JFrame f, String nom) throws Exception {
    return f.getClass().getDeclaredField(nom).get(f);
  }

  /** Le texte du PDF de l'aperçu : par son bouton PDF (aperçu hebdomadaire), sinon son impression écrite par le même PDFPrinterJob. */
  static String pdf(JFrame apercu) throws Exception {
    File pdf = new File(Start.javaHome + "impression.pdf");
    pdf.delete();
    if (apercu instanceof ImpCadreCotraitantsSemaine) {
      Ihm.plusTard(() -> Ihm.bouton(apercu, "PDF").doClick());
      // sans visionneuse PDF sur le poste, l'ouverture du fichier est signalée : on ferme le message
      while (Ihm.edt(apercu::isDisplayable)) Ihm.repond(null);
    } else {
      PDFPrinterJob job = (PDFPrinterJob) PDFPrinterJob.getPrinterJob();
      Ihm.edt(() -> {
        job.setPrintable((Printable) apercu, job.defaultPage());
        job.print(pdf.getPath());
        apercu.dispose();
        return null;
      });
    }
    return new PdfTextExtractor(new PdfReader(pdf.getPath())).getTextFromPage(1);
  }

  /** La ligne du texte qui commence par {@code debut}. */
  static String ligne(String texte, String debut) {
    return Arrays.stream(texte.split("\n")).map(String::trim).filter(l -> l.startsWith(debut)).findFirst().orElse(texte);
  }

  @Test
  void ficheMensuelle() throws Exception {
    CadreCotraitantsMois f = ouvre("Fiche mensuelle", CadreCotraitantsMois.class);
    choisit(f.jListCotraitants, 0);
    choisit(f.jListAnnees, "2026");
    choisit(f.jListMois2, 2);
    assertEquals("12.00", cellule(f.jTable1, "Ecole", 1));
    assertEquals("16.00", cellule(f.jTable1, "TOTAL GLOBAL", 1));
    assertEquals("320.00", cellule(f.jTable1, "TOTAL GLOBAL", 2));
    Ihm.edt(f::dispose);
  }

  @Test
  void ficheAnnuelle() throws Exception {
    CadreCotraitantsAnnee f = ouvre("Fiche annuelle", CadreCotraitantsAnnee.class);
    choisit(f.jListCotraitants, 0);
    choisit(f.jListAnnees, "2026");
    assertEquals("22.00", cellule(f.jTable1, "TOTAL GLOBAL", 1));
    assertEquals("440.00", cellule(f.jTable1, "TOTAL GLOBAL", 2));
    Ihm.edt(f::dispose);
  }

  @Test
  void ficheMensuelleDeToutesLesOperationsAvecCommentaires() throws Exception {
    CadreCotraitantsMoisOperationToutesCommentaires f = ouvre("Fiche mensuelle de toutes les opérations avec", CadreCotraitantsMoisOperationToutesCommentaires.class);
    choisit(f.jListCotraitants, 0);
    choisit(f.jListAnnees, "2026");
    choisit(f.jListMois2, 2);
    // deux opérations : les heures du mois ne sont comptées qu'une fois
    assertTrue(f.jLblHeuresSup.getText().startsWith(Decimale.format(16) + " heures"), f.jLblHeuresSup.getText());
    Ihm.edt(f::dispose);
  }

  @Test
  void ficheMensuelleDuneOperation() throws Exception {
    CadreCotraitantsMoisOperation f = ouvre("Fiche mensuelle d'une", CadreCotraitantsMoisOperation.class);
    Ihm.edt(() -> f.jComboBoxOperations.setSelectedIndex(0));
    choisit(f.jListAnnees, "2026");
    choisit(f.jListCotraitants, 0);
    choisit(f.jListMois2, 2);
    assertEquals("12.0", cellule(f.jTable1, "Total", 1));
    assertEquals("240.0", cellule(f.jTable1, "Total", 2));
    Ihm.edt(f::dispose);
  }

  @Test
  void chargesDiversesDuMois() throws Exception {
    CadreCotraitantsMoisChargesD f = ouvre("Charges diverses du mois", CadreCotraitantsMoisChargesD.class);
    choisit(f.jListAnnees, "2026");
    choisit(f.jListCotraitants, 0);
    choisit(f.jListMois2, 2);
    assertEquals("3.00", cellule(f.jTable1, "Ecole", 1));
    assertEquals("36.00", cellule(f.jTable1, "TOTAL GLOBAL", 2));
    Ihm.edt(f::dispose);
  }

  @Test
  void operationDossierParCotraitantTacheEtJour() throws Exception {
    CadreOperationsDossiersCotraitantsTachesJour f = ouvre("Opérations - dossiers par jour", CadreOperationsDossiersCotraitantsTachesJour.class);
    choisit(f.jListOperationsDossiers, 0);
    assertEquals("15.00", cellule(f.jTableCotraitantsTaches, "Totaux", 3));
    assertEquals("300.00", cellule(f.jTableCotraitantsTaches, "Totaux", 4));
    Ihm.edt(f::dispose);
    // ici et dans sa variante "(montants)", les 5 h de Durand du 16 mars au taux de ce jour (30 €), non à celui
    // du 17 (60 €), dans les deux tris
    Object[][] fenetres = {{main.jMenuItemOperationsDossiersJour, CadreOperationsDossiersCotraitantsTachesJour.class},
        {main.jMenuItemChargesOperationsDossiersJour, CadreChargesOperationsDossiersCotraitantsTachesJour.class}};
    for (Object[] fenetre : fenetres) {
      JFrame g = ouvre((JMenuItem) fenetre[0], ((Class<?>) fenetre[1]).asSubclass(JFrame.class));
      JTable table = (JTable) champ(g, "jTableCotraitantsTaches");
      choisit((JList) champ(g, "jListOperationsDossiers"), 3);
      assertEquals("150.00", cellule(table, "Totaux", 4), g.getTitle());
      JButton tri = (JButton) champ(g, "jBtnTriCotraitants");
      Ihm.edt(() -> tri.doClick());
      assertEquals("150.00", cellule(table, "Totaux", 4), g.getTitle());
      Ihm.edt(g::dispose);
    }
  }

  /** Supprimer Zorro, sans heures, laisse à Durand sa période à 60 € du 17 mars. */
  @Test
  void suppressionDunCotraitantGardeLesPeriodesDesAutres() throws Exception {
    Ihm.saisitCotraitant("Zorro", "Léo", "10");
    choisit(Main.pan3.jListCotraitant, 2);
    Ihm.plusTard(() -> Main.pan3.jBMoinsCotraitant.doClick());
    Ihm.repond(null);
    Ihm.repond("OK");
    assertEquals(2, CotraitantTableau.nbCotraitants);
    assertEquals(60.0, Main.tauxHoraire(new GregorianCalendar(2026, Calendar.MARCH, 17), 1));
  }

  /**
   * "Prévisionnel / réalisé par tâches" hors "OpDo" : les heures sous l'en-tête des heures et le montant sous celui du
   * montant, à l'écran, dans le CSV et dans le PDF. La saisie hebdomadaire lit le samedi : 1 h le samedi 21 mars, ôtée à la fin.
   */
  @Test
  void previsionnelParTachesHeuresEtMontantsSousLeursEntetes() throws Exception {
    Ihm.saisitHeures(80, 0, 0, 0, 0, "1");
    try {
      Object[][] modes = {{main.jMenuItemPrevTachesSemaines2, 15.0, 300.0}, {main.jMenuItemPrevTachesSemaines, 1.0, 20.0},
          {main.jMenuItemPrevTachesTaches, 23.0, 460.0}, {main.jMenuItemPrevTachesOpTa, 28.0, 610.0}};
      for (Object[] mode : modes) {
        Ihm.edt(() -> ((JMenuItem) mode[0]).doClick(0));
        CadrePrevisualisationTachesSemaine f = Ihm.fenetre(CadrePrevisualisationTachesSemaine.class);
        Ihm.revientSur(f, f::isActive);
        choisit(f.jListCotraitants, 0);
        if (f.jListSemaines.isVisible()) choisit(f.jListSemaines, semaineDuLundi16Mars());
        String heures = String.valueOf(mode[1]), montant = String.valueOf(mode[2]);
        assertEquals(heures, cellule(f.jTable1, "TOTAL GLOBAL", f.model.findColumn("Heures")), f.getTitle());
        assertEquals(montant, cellule(f.jTable1, "TOTAL GLOBAL", f.model.findColumn("Montant €")), f.getTitle());

        File csv = new File(Files.createTempDirectory("recap").toFile(), "taches.csv");
        Ihm.clic(f.jBtnExport);
        Ihm.choisitFichier(csv);
        Ihm.attend(csv::exists);
        List<String> lignes = Files.readAllLines(csv.toPath(), Charset.defaultCharset());
        List<String> entete = Arrays.asList(lignes.get(0).split(";"));
        String[] total = lignes.stream().filter(l -> l.startsWith("TOTAL GLOBAL")).findFirst().get().split(";");
        assertEquals(heures, total[entete.indexOf("Heures")], f.getTitle());
        assertEquals(montant, total[entete.indexOf("Montant €")], f.getTitle());

        // au PDF, la ligne des totaux donne les heures puis le montant en euros, sous "Montant" (rien sous "H.Sup")
        String texte = textePdf(f.jBtnImprimer).replace(" ", "");
        assertTrue(texte.contains("TOTAUX" + Decimale.format(mode[1]) + euros(montant).replace(" ", "")), texte);
        Ihm.edt(f::dispose);
      }
    } finally {
      CadreAffectation jour = ouvreJour(80);
      Ihm.attend(() -> jour.jTableAffectations.getRowCount() == 1);
      Ihm.plusTard(() -> {
        jour.jTableAffectations.setRowSelectionInterval(0, 0);
        jour.jBtnMoins.doClick();
      });
      Ihm.repond(null);
      Ihm.repond("OK");
      Ihm.edt(() -> jour.jBtnValider.doClick());
    }
  }

  /** Le bouton Imprimer, puis PDF dans l'aperçu : le texte de la première page du PDF. */
  static String textePdf(Component imprimer) throws Exception {
    Ihm.clic(imprimer);
    return pdf(Ihm.fenetre(ImpCadreCotraitantsSemaine.class));
  }

  /**
   * "Opérations - dossiers par co-traitant et tâche" lit chaque jour à sa date : dates d'Ecole/dossier 1 au PDF, et les
   * 5 h de Durand du 16 mars au taux de ce jour (30 €), non à celui du 17 (60 €).
   */
  @Test
  void operationDossierParCotraitantEtTacheAuJourDit() throws Exception {
    CadreOperationsDossiersCotraitantsTaches f = ouvre("Opérations - dossiers par co-traitant", CadreOperationsDossiersCotraitantsTaches.class);
    choisit(f.jListOperationsDossiers, 0);
    String texte = textePdf(f.jBtnImprimer);
    assertTrue(texte.contains("Du 02/03/2026 au 12/05/2026"), texte);
    choisit(f.jListOperationsDossiers, 3);
    assertEquals("150.00", cellule(f.jTableCotraitantsTaches, "Durand", 4));
    Ihm.edt(f::dispose);
  }

  @Test
  void motDePasseDesRecapitulatifs() throws Exception {
    Ihm.menu(main, "Protection", "Mot de passe des récapitulatifs");
    CadreProtectionRecapitulatifs p = Ihm.fenetre(CadreProtectionRecapitulatifs.class);
    Ihm.edt(() -> p.jTextMotPasse.setText("rec"));
    Ihm.clic(p.jBtnValider);
    try {
      CadreProtectionRecapitulatifsVerif v = demandeFicheMensuelle("faux");
      assertTrue(Ihm.repond("OK").startsWith("Mot de passe erroné"));
      Ihm.edt(v::dispose);
      assertFalse(Ihm.edt(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof CadreCotraitantsMois && w.isShowing())));
      demandeFicheMensuelle("rec");
      Ihm.edt(Ihm.fenetre(CadreCotraitantsMois.class)::dispose);
    } finally {
      Main.param.motPasseRecapitulatif = "";
    }
  }

  static CadreProtectionRecapitulatifsVerif demandeFicheMensuelle(String motPasse) throws Exception {
    Ihm.menu(main, "Récapitulatifs", "Fiche mensuelle");
    CadreProtectionRecapitulatifsVerif v = Ihm.fenetre(CadreProtectionRecapitulatifsVerif.class);
    Ihm.edt(() -> v.jTextMotPasse.setText(motPasse));
    Ihm.clic(v.jBtnValider);
    return v;
  }
}
