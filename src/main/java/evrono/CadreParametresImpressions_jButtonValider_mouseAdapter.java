/*
 * Sends each mouse click on the Valider button of CadreParametresImpressions to
 * jButtonValider_mouseClicked, the only path by which its edited headings are saved.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreParametresImpressions_jButtonValider_mouseAdapter extends MouseAdapter {
    private CadreParametresImpressions adaptee;
    CadreParametresImpressions_jButtonValider_mouseAdapter(CadreParametresImpressions adaptee)
    {
        this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e)
    {
    	adaptee.jButtonValider_mouseClicked(e);
    }
}
