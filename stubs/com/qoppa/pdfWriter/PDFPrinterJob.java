/*
 * Stand-in for Qoppa's jPDFWriter class com.qoppa.pdfWriter.PDFPrinterJob, written for this project
 * from the callers (Imp* frames): it renders each page of the Printable into a PDF file with OpenPDF.
 */
package com.qoppa.pdfWriter;

import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.FileOutputStream;

import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

public class PDFPrinterJob extends PrinterJob
{
  private Printable printable;
  private PageFormat pageFormat;
  private int copies = 1;
  private String jobName = "";
  private boolean cancelled = false;

  public static PrinterJob getPrinterJob() {
    return new PDFPrinterJob();
  }

  public void print(String fileName) throws PrinterException {
    PageFormat pf = pageFormat != null ? pageFormat : defaultPage();
    float w = (float) pf.getWidth();
    float h = (float) pf.getHeight();
    Document document = new Document(new Rectangle(w, h), 0, 0, 0, 0);
    try {
      PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(fileName));
      document.open();
      PdfContentByte cb = writer.getDirectContent();
      for (int i = 0; !cancelled; i++) {
        PdfTemplate page = cb.createTemplate(w, h);
        Graphics2D g = page.createGraphics(w, h);
        int res = printable.print(g, pf, i);
        g.dispose();
        if (res == Printable.NO_SUCH_PAGE)
          break;
        if (i > 0)
          document.newPage();
        cb.addTemplate(page, 0, 0);
      }
      document.close();
    }
    catch (PrinterException e) {
      throw e;
    }
    catch (Exception e) {
      PrinterException pe = new PrinterException(e.toString());
      pe.initCause(e);
      throw pe;
    }
  }

  public void setPrintable(Printable painter) {
    printable = painter;
  }

  public void setPrintable(Printable painter, PageFormat format) {
    printable = painter;
    pageFormat = format;
  }

  /**
   * Only page 0's Printable and PageFormat are kept, and print(String) then asks that one
   * Printable for every page; a PrinterJob given a Pageable takes each page's own Printable and
   * format from it.
   */
  public void setPageable(Pageable document) {
    setPrintable(document.getPrintable(0), document.getPageFormat(0));
  }

  public boolean printDialog() {
    return true;
  }

  public PageFormat pageDialog(PageFormat page) {
    return PrinterJob.getPrinterJob().pageDialog(page);
  }

  public PageFormat defaultPage(PageFormat page) {
    return (PageFormat) page.clone();
  }

  public PageFormat validatePage(PageFormat page) {
    return page;
  }

  public void print() throws PrinterException {
    throw new PrinterException("PDFPrinterJob : utiliser print(String fileName)");
  }

  public void setCopies(int copies) {
    this.copies = copies;
  }

  public int getCopies() {
    return copies;
  }

  public String getUserName() {
    return System.getProperty("user.name");
  }

  public void setJobName(String jobName) {
    this.jobName = jobName;
  }

  public String getJobName() {
    return jobName;
  }

  public void cancel() {
    cancelled = true;
  }

  public boolean isCancelled() {
    return cancelled;
  }
}
