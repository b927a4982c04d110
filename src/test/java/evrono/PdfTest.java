package evrono;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * Bouton PDF d'une prévisualisation : la liste des opérations (pan1, Imprimer) écrite en PDF.
 */
class PdfTest {

  @Test
  void boutonPdfDeLaListeDesOperationsEcritUnPdf() throws Exception {
    Ihm.demarre();
    Ihm.saisitOperation("Ecole", 1);
    // Start.javaHome is joined with no separator, so it must already end with one.
    File pdf = new File(Start.javaHome + "liste-operations-clients.pdf");
    // Deleted first so a file left by an earlier run cannot pass the test.
    pdf.delete();

    Ihm.clic(Main.pan1.jBImpression);
    ImpCadreOperationsNew dlg = Ihm.fenetre(ImpCadreOperationsNew.class);
    Ihm.plusTard(() -> Ihm.bouton(dlg, "PDF").doClick());
    // sans visionneuse PDF sur le poste, l'ouverture du fichier est signalée : on ferme le message
    while (Ihm.edt(dlg::isDisplayable)) Ihm.repond(null);

    byte[] contenu = Files.readAllBytes(pdf.toPath());
    pdf.delete();
    // A PDF file starts with the bytes "%PDF". ISO-8859-1 maps each byte to exactly one character.
    assertEquals("%PDF", new String(contenu, 0, 4, "ISO-8859-1"));
  }
}
