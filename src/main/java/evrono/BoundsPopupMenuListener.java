package evrono;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * Ajuste la liste deroulante d'une JComboBox a son ouverture : popupPlusLarge = aussi large que
 * l'entree la plus longue (au moins la largeur de la combo), popupAuDessus = ouverte au-dessus.
 */
public class BoundsPopupMenuListener implements PopupMenuListener
{
  private boolean popupPlusLarge;
  private boolean popupAuDessus;

  public BoundsPopupMenuListener(boolean popupPlusLarge, boolean popupAuDessus) {
    this.popupPlusLarge = popupPlusLarge;
    this.popupAuDessus = popupAuDessus;
  }

  public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    final JComboBox combo = (JComboBox) e.getSource();
    // La taille de la liste est fixee par la combo apres cet evenement : on ajuste ensuite.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        ajustePopup(combo);
      }
    });
  }

  public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
  }

  public void popupMenuCanceled(PopupMenuEvent e) {
  }

  void ajustePopup(JComboBox combo) {
    // Under Basic-derived look and feels, accessible child 0 is the popup; if it is anything else,
    // nothing is adjusted.
    Object enfant = combo.getAccessibleContext().getAccessibleChild(0);
    if (!(enfant instanceof BasicComboPopup))
      return;
    BasicComboPopup popup = (BasicComboPopup) enfant;
    if (!popup.isVisible())
      return;
    JScrollPane scroll = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, popup.getList());
    Dimension d = scroll.getPreferredSize();
    if (popupPlusLarge) {
      Insets insets = scroll.getInsets();
      int largeur = popup.getList().getPreferredSize().width + insets.left + insets.right;
      // The vertical scroll bar shows only when the items outnumber the visible rows, for example
      // 12 items with 8 rows, so its width is added only then.
      if (combo.getItemCount() > combo.getMaximumRowCount())
        largeur += scroll.getVerticalScrollBar().getPreferredSize().width;
      d.width = Math.max(d.width, largeur);
    }
    scroll.setPreferredSize(d);
    scroll.setMaximumSize(d);
    popup.invalidate();
    // Showing the popup again at y equal to minus its height puts its bottom edge on the combo's
    // top.
    if (popupAuDessus)
      popup.show(combo, 0, -popup.getPreferredSize().height);
    else
      popup.pack();
  }
}
