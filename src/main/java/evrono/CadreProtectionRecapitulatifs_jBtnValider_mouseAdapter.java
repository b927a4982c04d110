/*
 * Relays each mouse click on Valider to jBtnValider_mouseClicked on the
 * CadreProtectionRecapitulatifs frame, which stores the summary password and closes.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreProtectionRecapitulatifs_jBtnValider_mouseAdapter extends MouseAdapter
    {
    private CadreProtectionRecapitulatifs adaptee;

    CadreProtectionRecapitulatifs_jBtnValider_mouseAdapter(CadreProtectionRecapitulatifs adaptee)
        {
        this.adaptee = adaptee;
        }

    public void mouseClicked(MouseEvent e)
        {
        adaptee.jBtnValider_mouseClicked(e);
        }
    }
