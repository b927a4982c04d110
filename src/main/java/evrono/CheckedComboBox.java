/*
 * Turns a combo box into a multi-select list. While the popup is open, each selection toggles the
 * chosen CheckableItem and records its new state in the static arrays of CadreCotraitantsSemaine.
 * It also sets garderOuvert, so the popup's next close request is ignored. The custom renderer
 * draws each popup row as a check box that shows the item's state.
 */
package evrono;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Liste deroulante a cases a cocher (filtre multi-dossiers de CadreCotraitantsSemaine).
 * Cocher l'entree i met CadreCotraitantsSemaine.iNoDossierSelectionne[i] a 1 (-1 si decochee)
 * et leve CadreCotraitantsSemaine.bDossierJusteSelectionne ; la liste reste ouverte.
 */
public class CheckedComboBox<E> extends JComboBox<E>
{
  /**
   * Set by a toggle and cleared by the next setPopupVisible call, so it cancels exactly one close
   * request.
   */
  boolean garderOuvert = false;

  public CheckedComboBox() {
    setRenderer(new ListCellRenderer<Object>() {
      JCheckBox check = new JCheckBox();
      JLabel label = new JLabel();
      public Component getListCellRendererComponent(JList<?> list, Object value, int index,
          boolean isSelected, boolean cellHasFocus) {
        // Index -1 is the closed box's own display area, which gets plain text instead of a check
        // box.
        if (index < 0) {
          label.setText(value == null ? "" : value.toString());
          return label;
        }
        check.setText(value == null ? "" : value.toString());
        check.setSelected(value instanceof CheckableItem && ((CheckableItem) value).isSelected());
        check.setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
        check.setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
        check.setFont(list.getFont());
        return check;
      }
    });
  }

  public void setPopupVisible(boolean v) {
    if (!v && garderOuvert) {
      garderOuvert = false;
      return;
    }
    garderOuvert = false;
    super.setPopupVisible(v);
  }

  protected void fireActionEvent() {
    int i = getSelectedIndex();
    if (isPopupVisible() && i > -1 && getItemAt(i) instanceof CheckableItem) {
      CheckableItem item = (CheckableItem) getItemAt(i);
      item.setSelected(!item.isSelected());
      // Index i must be within iNoDossierSelectionne. For example, checking entry 2 stores 1 at
      // index 2, and unchecking it stores -1.
      CadreCotraitantsSemaine.iNoDossierSelectionne[i] = item.isSelected() ? 1 : -1;
      CadreCotraitantsSemaine.bDossierJusteSelectionne = true;
      garderOuvert = true;
      Object popup = getAccessibleContext().getAccessibleChild(0);
      if (popup instanceof ComboPopup)
        ((ComboPopup) popup).getList().repaint();
    }
    super.fireActionEvent();
  }
}
