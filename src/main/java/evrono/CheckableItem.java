package evrono;

/**
 * Entree cochable de CheckedComboBox : un texte et une case.
 */
public class CheckableItem
{
  private final String text;
  private boolean selected;

  public CheckableItem(String text, boolean selected) {
    this.text = text;
    this.selected = selected;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  /**
   * This text is what the combo box renderer shows for the entry.
   */
  public String toString() {
    return text;
  }
}
