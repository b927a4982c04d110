package evrono;
import java.awt.event.MouseEvent;
import java.awt.print.Printable;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class CadreCotraitantsSemaine extends JFrame implements Printable
{
	// gestion selection dossier
	static int [] iNoDossierSelectionne = new int[2000] ;
	int iNbDossiers = -1;
	int iNbDossiersSelectionnees = 0;
	// gestion Table
	MyDefaultTableModel model = new MyDefaultTableModel();	
	// composants
	JButton jBtnFacturationGescant = new JButton();
	CheckedComboBox jComboBoxCheckDossiers = new CheckedComboBox<>();
	JButton jBtnOK = new JButton();
	JList jListMois1 = new JList<>();
	JLabel jLblTauxHoraire = new JLabel();
	JLabel jLabelEuros = new JLabel();
	JList jListCotraitants = new JList<>();
	JScrollPane jScrollPane1 = new JScrollPane();
	JTable jTable1 = new JTable(model);
	JScrollPane jScrollPane2 = new JScrollPane();
	JList jListSemaines = new JList<>();
	JButton jBtnExport = new JButton();
	JLabel jLblType = new JLabel();
	JButton jBtnImprimer = new JButton();
	JLabel jLblNb = new JLabel();
	//  selection dossiers
	public void selectionneDossier()
	{
		iNbDossiersSelectionnees = 0;
		iNbDossiers = jComboBoxCheckDossiers.getModel().getSize();
		String sDossiersSelectionnes  = "";
		for(int i = 0; i < iNbDossiers; i++)
		{
			// A slot counts as selected when its value is 0 or more; only the first iNbDossiers
			// slots (the combo size) are read, so the combo must not hold more than 2000 entries.
			if (iNoDossierSelectionne[i] > -1)
			{
				iNbDossiersSelectionnees++;
				sDossiersSelectionnes = sDossiersSelectionnes + " " + String.valueOf(i) ;
			}
		}
		// Re-Creation Ficher affiche
		String typeFiche = jLblType.getText();
		// Only the OpTa sheet is rebuilt when the folder selection changes.
		if(typeFiche.compareTo("OpTa") == 0)
				remplitTableOpTa();
		return;
	}
	// export csv de la table
	public void export()
	{
		JFileChooser jFileChooser2 = new JFileChooser();
		jFileChooser2.setFileFilter(new FileFilter()
		{
			public boolean accept(File f)
			{
				String name = f.getName().toLowerCase();
				if (name.endsWith(".csv") || f.isDirectory())
				{
					return true;
				} 
				else
				{ 
					return false;
				}				
			}
			public String getDescription()
			{ 
				return "fichiers export csv"; 
			} 
		});
		
		new File(".");
		String nomF = Start.javaUserPath;
		// The last character of javaUserPath is dropped (for example a trailing separator) before
		// it is used as the starting folder.
		nomF = nomF.substring(0, nomF.length() - 1);
		File f2 = new File(nomF);
		jFileChooser2.setCurrentDirectory(f2);
		int returnVal = jFileChooser2.showSaveDialog(this);
		if(returnVal == JFileChooser.APPROVE_OPTION) 
		{
			jFileChooser2.getSelectedFile().getName();
			String dir = jFileChooser2.getSelectedFile().getPath();
			String extension ;
			String nf2 = dir;
			int l = nf2.length();
			// ".csv" is appended when the last four characters differ from it; names of four
			// characters or fewer get no extension.
			if(l > 4)
			{
				int l2 = l-4;
				extension = nf2.substring(l2);
				if(extension.compareTo(".csv") != 0)
					nf2 = dir+".csv";
			}
			// Names shorter than three characters are not written.
			if(l > 2)
			{
				String sLigne = "";
				String sValeur;
				String sContenuCellule;
				try
				{
					FileWriter fileWriter =  new FileWriter(nf2);
					BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
					int iNbLignes 	= model.getRowCount();
					int iNbColonnes = model.getColumnCount();
					// ecriture en-tete
					for(int colonne=0; colonne < iNbColonnes; colonne++)
					{
						// The header comes from the view's column headers and the cells from the
						// model, so both must list the same columns in the same order.
						sValeur = jTable1.getColumnModel().getColumn(colonne).getHeaderValue().toString();
						sLigne = sLigne + sValeur + ";";
					}
					bufferedWriter.write(sLigne);
					bufferedWriter.newLine();
					// ecriture des donnees
					for(int ligne=0; ligne < iNbLignes; ligne++)
					{
						sLigne = "";
						for(int colonne=0; colonne < iNbColonnes; colonne++)
						{
							sContenuCellule = "";
							try
							{
								// An empty cell holds null, and the exception leaves an empty
								// field instead of stopping the export.
								sContenuCellule = model.getValueAt(ligne,colonne).toString();
							}
							catch (NullPointerException ex)
							{}
							// Every field, including the last one, ends with ";" and is written
							// unquoted, so a value that contains ";" shifts the columns that
							// follow it.
							sLigne = sLigne + sContenuCellule + ";";
						}
						bufferedWriter.write(sLigne);
						bufferedWriter.newLine();			
					}
					bufferedWriter.close();
				}
				catch(IOException e)
				{}
			}
		}
		return;
	}
	public void redimensionnementFenetre()
	{
		  double dLargeur;
		  double dHauteur;
		  double x;
		  double y;

		  dLargeur = this.getWidth();		
		  dHauteur = this.getHeight();
		  x = jScrollPane1.getX();
		  y = jScrollPane1.getY();
		  // The table fills the frame to 20 px from the right and 60 px from the bottom, and the
		  // buttons sit 55 px above the bottom edge.
		  jScrollPane1.setSize((int) (dLargeur-20-x),(int) (dHauteur-60-y));
		  x = jBtnOK.getX();
		  jBtnOK.setLocation((int)x,(int)(dHauteur-55));	
		  x = jBtnExport.getX();
		  jBtnExport.setLocation((int)x,(int)(dHauteur-55));	
		  x = jBtnImprimer.getX();
		  jBtnImprimer.setLocation((int)x,(int)(dHauteur-55));	
		  x = jBtnFacturationGescant.getX();
		  jBtnFacturationGescant.setLocation((int)x,(int)(dHauteur-55));	
		  // The count label is right-aligned with the table's right edge.
		  x = jScrollPane1.getX()+jScrollPane1.getWidth() - jLblNb.getWidth();
		  jLblNb.setLocation((int)x,(int)(dHauteur-55));	
		  jScrollPane2.setSize(jScrollPane2.getWidth(),jScrollPane1.getHeight());
		  
		  return;
	}
	/**
	 * vColIndex is a view index, which is translated to a model index before anything is removed;
	 * the table model must be a MyDefaultTableModel or the cast fails.
	 */
	public void removeColumnAndData(JTable table,int vColIndex)
	{
		MyDefaultTableModel model2 = (MyDefaultTableModel) table.getModel();
		TableColumn col = table.getColumnModel().getColumn(vColIndex);
		int columnModelIndex = col.getModelIndex();
		Vector data = model2.getDataVector();
		Vector colIds = model2.getColumnIdentifiers();
		// Remove the column from the table
		table.removeColumn(col);
		// Remove the column header from the table model
		colIds.removeElementAt(columnModelIndex);
		// Each row is a Vector sharing the header's index order, so the cell at columnModelIndex
		// is dropped to keep every row as wide as colIds.
		for (int r = 0; r < data.size(); r++)
		{
			Vector row = (Vector)data.get(r);
			row.removeElementAt(columnModelIndex);
		}
		model2.setDataVector(data, colIds);
		// Correct the model indices in the TableColumn objects by decrementing those that follow the deletion
		Enumeration colonnes = table.getColumnModel().getColumns();
		while (colonnes.hasMoreElements())
		{
			TableColumn c = (TableColumn)colonnes.nextElement();
			// Views at or after the deleted model index are shifted down by one so each remaining
			// view column still reads its own data after the model shrinks.
			if (c.getModelIndex() >= columnModelIndex)
			{
				c.setModelIndex(c.getModelIndex()-1);
			}
		}
		model2.fireTableStructureChanged();
		
		return;
	}	
	class MyDefaultTableModel extends DefaultTableModel
	{
		public Vector getColumnIdentifiers()
		{
			return columnIdentifiers;
		}
	}
	//	liste des Cotraitants
	public void jListCotraitants_mouseClicked(MouseEvent e)
	{
		// Called with null to rebuild the month list and the table without changing the hourly
		// rate label.
		if(e != null)
		{
			int numCotraitant = jListCotraitants.getSelectedIndex();
			// A click with no list selection gives index -1, which is out of bounds for the coTab
			// array.
			double salaireHoraire = Main.coTab[numCotraitant].salaireHoraire;
			jLblTauxHoraire.setText(String.valueOf(salaireHoraire));
			jLabelEuros.setVisible(true);
		}
		DefaultListModel listModel2 = new DefaultListModel();
		listModel2.addElement("JANVIER");
		listModel2.addElement("FEVRIER");
		listModel2.addElement("MARS");
		listModel2.addElement("AVRIL");
		listModel2.addElement("MAI");
		listModel2.addElement("JUIN");
		listModel2.addElement("JUILLET");
		listModel2.addElement("AOUT");
		listModel2.addElement("SEPTEMBRE");
		listModel2.addElement("OCTOBRE");
		listModel2.addElement("NOVEMBRE");
		listModel2.addElement("DECEMBRE");
		jListMois1.setModel(listModel2); 
		String s = "";
		int i = 0;
		boolean flag = false;
		// vidage de la table
		while( ! flag )
		{
			i = 0;
			flag = true;
			while( i < jTable1.getModel().getRowCount())
			{
				model.removeRow(i);
				flag = false;
			}
			i++;
		}	 
		jListSemaines.setEnabled(true);
		String typeFiche = jLblType.getText();
		if(typeFiche.compareTo("Taches") == 0)
			 remplitTableTaches();
		if(typeFiche.compareTo("TachesSemaine") == 0)
			{
				jListSemaines.setVisible(true);
				jScrollPane2.setVisible(true);
			}
		if(typeFiche.compareTo("OpTa") == 0)
			 remplitTableOpTa();
		if(typeFiche.compareTo("OpDo") == 0)
			 remplitTableOpDo();
		if(typeFiche.compareTo("OpDoHe") == 0)
		{
			 remplitTableOpDoHe();
			 jTable1.setEnabled(true);
			 // The third view column (index 2) is removed from both the view and the model after
			 // the OpDoHe fill, so the export also omits it.
			 removeColumnAndData(jTable1,2);
		};
		jLblNb.setText(String.valueOf(jTable1.getRowCount()));
		return;
	}
}
