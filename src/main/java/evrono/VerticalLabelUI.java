/*
 * Paints a JLabel's icon and text turned a quarter turn by running BasicLabelUI's ordinary
 * horizontal layout in swapped coordinates. The preferred size swaps width and height, the layout
 * area uses the component's height as its width, and a copy of the graphics is rotated and shifted
 * so that layout lands inside the component.
 */
package evrono;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Libelle ecrit a la verticale : clockwise = true de haut en bas, false de bas en haut.
 */
public class VerticalLabelUI extends BasicLabelUI
{
  protected boolean clockwise;

  public VerticalLabelUI(boolean clockwise) {
    this.clockwise = clockwise;
  }

  public Dimension getPreferredSize(JComponent c) {
    Dimension d = super.getPreferredSize(c);
    // A label that wants 80x16 lying flat asks for 16x80 here.
    return new Dimension(d.height, d.width);
  }

  public void paint(Graphics g, JComponent c) {
    JLabel label = (JLabel) c;
    String text = label.getText();
    Icon icon = label.isEnabled() ? label.getIcon() : label.getDisabledIcon();
    if (icon == null && text == null)
      return;

    FontMetrics fm = g.getFontMetrics();
    Insets insets = c.getInsets();
    // The layout area is measured as if the component lay on its side: its width is the height
    // minus top and bottom insets.
    Rectangle paintViewR = new Rectangle(0, 0, c.getHeight() - insets.top - insets.bottom,
        c.getWidth() - insets.left - insets.right);
    Rectangle paintIconR = new Rectangle();
    Rectangle paintTextR = new Rectangle();
    String clippedText = layoutCL(label, fm, text, icon, paintViewR, paintIconR, paintTextR);

    Graphics2D g2 = (Graphics2D) g.create();
    if (clockwise) {
      g2.rotate(Math.PI / 2);
      // After a clockwise quarter turn x points down and y points left, so shifting y by minus the
      // width brings the drawing back inside the component.
      g2.translate(insets.top, -c.getWidth() + insets.right);
    } else {
      g2.rotate(-Math.PI / 2);
      g2.translate(-c.getHeight() + insets.bottom, insets.left);
    }
    if (icon != null)
      icon.paintIcon(c, g2, paintIconR.x, paintIconR.y);
    if (text != null) {
      int textX = paintTextR.x;
      // Text is drawn from its baseline, so the ascent is added to the top of the text rectangle.
      int textY = paintTextR.y + fm.getAscent();
      if (label.isEnabled())
        paintEnabledText(label, g2, clippedText, textX, textY);
      else
        paintDisabledText(label, g2, clippedText, textX, textY);
    }
    g2.dispose();
  }
}
