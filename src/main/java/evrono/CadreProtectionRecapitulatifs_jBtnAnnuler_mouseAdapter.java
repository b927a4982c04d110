/*
 * Relays each mouse click on Annuler to jBtnAnnuler_mouseClicked on the
 * CadreProtectionRecapitulatifs frame given at construction, which simply disposes that frame.
 */
package evrono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CadreProtectionRecapitulatifs_jBtnAnnuler_mouseAdapter extends MouseAdapter
    {
    private CadreProtectionRecapitulatifs adaptee;

    CadreProtectionRecapitulatifs_jBtnAnnuler_mouseAdapter(CadreProtectionRecapitulatifs adaptee)
        {
        this.adaptee = adaptee;
        }

    public void mouseClicked(MouseEvent e)
        {
        adaptee.jBtnAnnuler_mouseClicked(e);
        }
    }
