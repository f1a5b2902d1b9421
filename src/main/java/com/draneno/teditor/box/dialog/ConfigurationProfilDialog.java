/*
 * Shows a modal dialog where the user ticks which profiles to keep, then stores the ticked names
 * with CreateAllFiles.setProfils. createVector reads the available profiles and the current
 * selection from CreateAllFiles and builds two parallel vectors: codeProfilVector holds the names
 * shown in column 0, and vectorModel holds one [name, "0"/"1"] row per profile, which MyTableModel
 * reads and toggles. The select-all and deselect-all buttons rewrite every flag, OK scans the rows
 * for "1", and Cancel closes without touching the stored selection. The constructor runs
 * initialize, which fills the vectors before the model is attached and the columns are sized.
 */
package com.draneno.teditor.box.dialog;

import com.draneno.teditor.box.AdminConnexion;
import com.draneno.teditor.creation.CreateAllFiles;
import com.draneno.teditor.resource.ResEditor;
import com.draneno.teditor.swing.component.AdminMessagesDisplayer;
import com.draneno.teditor.swing.component.MultiEditorsTable;
import com.draneno.teditor.swing.component.MultiLineLabel;
import com.draneno.teditor.swing.component.MyJDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class ConfigurationProfilDialog extends MyJDialog {

	private Vector vecStruInfoType = null;
	/**
	 * Table rows, each a two-element Vector [profile name, flag "1" or "0"], handed to the model
	 * as its objList.
	 */
	private Vector vectorModel = null;
	private Vector copyDocumentVector = null;
	/**
	 * Profile names in the same order as vectorModel; column 0 of the table is read from here, not
	 * from the rows.
	 */
	private Vector codeProfilVector=null;
	JPanel buttonPanel = null;
	JPanel generalPanel = null;
	JPanel confPanel = null;
	JPanel selectButtonPanel=null;
	JButton okButton = null;
	JButton annulerButton = null;
	JButton selectButton=null;
	JButton deselectButton=null;
	private JTable table = null;
	private JScrollPane scrollPane = null;
	/**
	 * One checkbox editor shared by every cell of the choice column.
	 */
	private JCheckBox checkBoxEditor = new JCheckBox();
	private TableCellEditor checkBoxCellEditor = new DefaultCellEditor(checkBoxEditor);
	MultiLineLabel textLabel = null;

	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * One listener serves all four buttons, telling them apart by event source; it edits the
	 * model's row list in place.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == ConfigurationProfilDialog.this.getAnnulerButton()) {
				dispose();
			} else if (e.getSource() == ConfigurationProfilDialog.this.getOKButton()) {
				Vector profils=new Vector();
				Vector vector=((MyTableModel) getTable().getModel()).getObjetList();
				Vector vect=null;
				// Keeps only rows whose flag is "1", in table order; rows [A,"1"], [B,"0"],
				// [C,"1"] give [A, C].
				for(int i=0;i<vector.size();i++){
					vect=(Vector)vector.elementAt(i);
					if((vect.elementAt(1)).toString().equals("1")){
						profils.add(vect.elementAt(0).toString());
					}	
				}
				// Replaces the stored selection, which createVector reads back the next time the
				// dialog is built.
				CreateAllFiles.setProfils(profils);
				dispose();
			} else if (e.getSource() == ConfigurationProfilDialog.this.getSelectButton()) {
				Vector vector=((MyTableModel) getTable().getModel()).getObjetList();
				Vector vect=null;
				for(int i=0;i<vector.size();i++){
					vect=(Vector)vector.elementAt(i);
					// Removing index 1 and then appending puts the new flag back at index 1 only
					// because each row holds just the name and one flag.
					vect.removeElementAt(1);
					vect.addElement("1");
				}	
				((MyTableModel) getTable().getModel()).setObjetList(vector);
				((MyTableModel) getTable().getModel()).fireTableDataChanged();
			}else if (e.getSource() == ConfigurationProfilDialog.this.getDeselectButton()) {
				Vector vector=((MyTableModel) getTable().getModel()).getObjetList();
				Vector vect=null;
				for(int i=0;i<vector.size();i++){
					vect=(Vector)vector.elementAt(i);
					vect.removeElementAt(1);
					vect.addElement("0");
				}	
				((MyTableModel) getTable().getModel()).setObjetList(vector);
				((MyTableModel) getTable().getModel()).fireTableDataChanged();
			}

		}

	}

	private MyTableModel tableModel = null;

	/**
	 * Column 0 comes from codeProfilVector and column 1 from objList, so both vectors must keep
	 * the same length and order.
	 */
	class MyTableModel extends DefaultTableModel {
		String[] columnName =
			{
				ResEditor.getString("teditor.profils"),
				ResEditor.getString("teditor.choice")};
		Vector objList = new Vector();
		/**
		 * Row and column of the last cell toggled, or -1 when there is none.
		 */
		int rowBis = -1;
		int colBis = -1;
		public int getColumnCount() {
			return columnName.length;
		}

		public int getRowCount() {
			if (objList != null)
				return (objList.size());
			else
				return 0;
		}

		/**
		 * The passed value is ignored; an accepted call flips the flag instead. A call on the same
		 * cell as the previous toggle is dropped and clears the memory: with flag "0", a first
		 * call on (2,1) makes it "1" and remembers (2,1), a second call on (2,1) leaves "1" and
		 * resets to -1, and a third flips it back to "0".
		 */
		public void setValueAt(Object value, int row, int col) {
			try {
				if (col != 0) {

					if (rowBis == row && colBis == col) {
						rowBis = -1;
						colBis = -1;
					} else {
						// change the status of the attribute
						if (((Vector) objList.elementAt(row)).elementAt(1).toString()
							== "0") {
							try {
								((Vector) objList.elementAt(row)).removeElementAt(1);
							} catch (Exception e) {
							}
							((Vector) objList.elementAt(row)).insertElementAt("1", 1);
						} else {
							try {
								((Vector) objList.elementAt(row)).removeElementAt(1);
								((Vector) objList.elementAt(row)).insertElementAt("0", 1);
							} catch (Exception e) {
							}
						}
						fireTableCellUpdated(row, col);
						rowBis = row;
						colBis = col;
					}
				}
			} catch (ArrayIndexOutOfBoundsException ae) {
				// An out-of-range row is reported to the user rather than thrown to Swing.
				AdminMessagesDisplayer.displayMessage(
					ae.getMessage(),
					JOptionPane.ERROR_MESSAGE);
			}
		}

		/**
		 * The flag is parsed as an integer: "1" gives true, while "0" or an unparsable value gives
		 * false.
		 */
		public Object getValueAt(int row, int col) {
			if (col == 0)
				return (codeProfilVector.elementAt(row)).toString();
			else {
				int numb = 0;
				try {
					numb =
						Integer.parseInt(
							((Vector) objList.elementAt(row)).elementAt(1).toString());
				} catch (Exception e) {
					numb = 0;
				}

				if (numb == 0) {
					return new Boolean(false);
				} else {
					return new Boolean(true);
				}
			}

		}

		public String getColumnName(int col) {
			return columnName[col];
		}

		/**
		 * Only the choice column is editable; profile names are read-only.
		 */
		public boolean isCellEditable(int row, int col) {
			if (col != 0)
				return true;
			else
				return false;
		}

		public Vector getObjetList() {
			return objList;
		}

		public void setObjetList(Vector list) {
			// Keeps the given vector itself, so rows changed through getObjetList show in the
			// table once fireTableDataChanged runs.
			objList = list;
		}

		/* (non-Javadoc)
		 * @see javax.swing.table.TableModel#getColumnClass(int)
		 */
		public Class getColumnClass(int column) {
			// Reporting Boolean for column 1 lets JTable draw that column as checkboxes.
			if (column == 0)
				return String.class;
			else
				return Boolean.class;
		}

		public boolean isCellSelected(int row, int column) {
			return true;
		}

	}

	/**
	 * Fixed 400x450 modal window; initialize builds the content before it is shown.
	 */
	public ConfigurationProfilDialog() {
		super();
		setSize(400, 450);
		setTitle(ResEditor.getString("teditor.choice.profil"));
		setModal(true);
		initialize();
	}

	/**
	 * createVector must run first because the model is given vectorModel and reads
	 * codeProfilVector for its names.
	 */
	private void initialize() {
		createVector();
		((MyTableModel) getTableModel()).setObjetList(vectorModel);
		// The model is attached before initColumnSize so the column model already has the model's
		// two columns.
		getTable().setModel(getTableModel());
		initColumnSize();
		getContentPane().setLayout(new java.awt.BorderLayout());
		getContentPane().add(getGeneralPanel(), "Center");
		initConnections();

	}

	private void initConnections() {
		getOKButton().addActionListener(ivjEventHandler);
		getAnnulerButton().addActionListener(ivjEventHandler);
		getSelectButton().addActionListener(ivjEventHandler);
		getDeselectButton().addActionListener(ivjEventHandler);
	}

	/**
	 * set column size 
	 */
	private void initColumnSize() {
		TableColumnModel columns = getTable().getColumnModel();
		getTable().getModel();
		TableColumn column;
		// The name column is pinned at 250 pixels; the choice column prefers 45, and the last
		// branch covers any further column.
		for (int i = columns.getColumnCount() - 1; i >= 0; i--) {
			column = columns.getColumn(i);
			if (i == 0) {
				column.setPreferredWidth(250);
				column.setWidth(250);
				column.setMaxWidth(250);
				column.setMinWidth(250);
			} else if (i == 1) {
				column.setPreferredWidth(45);

			} else {
				column.setPreferredWidth(70);

			}
		}
	}

	private void createVector() {
		try {
			vectorModel = new Vector();
			codeProfilVector = new Vector();
			Vector element = new Vector();
			// The available profiles come from CreateAllFiles using AdminConnexion.getVulcain(),
			// the current selection from CreateAllFiles.getProfils().
			Vector profilVector =CreateAllFiles.getListeProfilPoseidon(AdminConnexion.getVulcain());
			Vector profils=CreateAllFiles.getProfils();
			for (int l = 0; l < profilVector.size(); l++) {
				element.addElement(profilVector.elementAt(l).toString());
				// A profile starts ticked when its name is already in the stored selection.
				if(profils.contains(profilVector.elementAt(l).toString()))
					element.addElement("1");
				else
					element.addElement("0");
				codeProfilVector.add(profilVector.elementAt(l).toString());
				// The row is cloned because the same element vector is reused and cleared for the
				// next profile; without the clone every row would share one emptied vector.
				vectorModel.add(element.clone());
				element.clear();
			}
		} catch (Exception e) {
			// On failure the rows added so far stay in place, so the table can show a partial
			// list.
			AdminMessagesDisplayer.displayMessage(
				e.getMessage(),
				JOptionPane.ERROR_MESSAGE);
		}
	}

	private JPanel getGeneralPanel() {
		if (generalPanel == null) {
			generalPanel = new JPanel();
			generalPanel.setLayout(new BorderLayout());
			generalPanel.add(getConfPanel(), "Center");
			generalPanel.add(getButtonPanel(), "South");
		}
		return generalPanel;
	}

	private JPanel getButtonPanel() {
		if (buttonPanel == null) {
			buttonPanel = new JPanel();
			buttonPanel.setLayout(new FlowLayout());
			buttonPanel.add(getOKButton());
			buttonPanel.add(getAnnulerButton());
		}
		return buttonPanel;
	}

	private JPanel getConfPanel() {
		if (confPanel == null) {
			confPanel = new JPanel();
			confPanel.setLayout(new GridBagLayout());
			confPanel.setBorder(
				new TitledBorder(ResEditor.getString("teditor.dialog.property")));

			// Label in grid row 0, table in row 1 (the only one with weighty, so it takes the
			// spare height), select buttons in row 2.
			GridBagConstraints textLabelConstraints = new GridBagConstraints();
			textLabelConstraints.gridx = 0;
			textLabelConstraints.gridy = 0;
			textLabelConstraints.weightx = 1.0;
			textLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
			textLabelConstraints.fill = GridBagConstraints.BOTH;
			textLabelConstraints.insets = new Insets(5, 5, 5, 5);
			confPanel.add(getTexteLabel(), textLabelConstraints);

			GridBagConstraints scrollpaneConstraints = new GridBagConstraints();
			scrollpaneConstraints.gridx = 0;
			scrollpaneConstraints.gridy = 1;
			scrollpaneConstraints.weightx = 1.0;
			scrollpaneConstraints.weighty = 1.0;
			scrollpaneConstraints.anchor = GridBagConstraints.NORTHWEST;
			scrollpaneConstraints.fill = GridBagConstraints.BOTH;
			scrollpaneConstraints.insets = new Insets(5, 5, 5, 5);
			confPanel.add(getScrollPane(), scrollpaneConstraints);

			GridBagConstraints selectButtonPanelConstraints = new GridBagConstraints();
			selectButtonPanelConstraints.gridx = 0;
			selectButtonPanelConstraints.gridy = 2;
			selectButtonPanelConstraints.weightx = 1.0;
			selectButtonPanelConstraints.anchor = GridBagConstraints.SOUTH;
			selectButtonPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
			selectButtonPanelConstraints.insets = new Insets(5, 5, 5, 5);
			confPanel.add(getSelectButtonPanel(), selectButtonPanelConstraints);
		}
		return confPanel;
	}

	private JScrollPane getScrollPane() {
		if (scrollPane == null) {
			scrollPane = new JScrollPane(getTable());
			scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			scrollPane.getViewport().setBackground(getTable().getBackground());
			// Gives the table header a height of 20 pixels.
			getTable().getTableHeader().setPreferredSize(
				new Dimension(getTable().getRowHeight(), 20));
			getTable().invalidate();
			getTable().repaint();
			getTable().revalidate();
		}
		return scrollPane;
	}

	/**
	 * get the profil table
	 */
	private JTable getTable() {
		if (table == null) {
			// Replaces the table's own editor lookup: checkbox editor for the choice column, none
			// for names.
			table = new MultiEditorsTable() {
				public TableCellEditor getCellEditor(int row, int col) {
					// The profile column 0 gets null here; the choice column gets the checkbox editor.
					if (col != 0) {
						return checkBoxCellEditor;
					} else {
						return null;
					}
				}
			};
			table.setBackground(Color.white);

			table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			table.setRowHeight(20);
			DefaultCellEditor defaultCellEditor =
				new DefaultCellEditor(new JTextField());
			// Text-field editor for Object cells.
			table.setDefaultEditor(Object.class, defaultCellEditor);

			table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

			// Clicks go through editCellAt so the flag also reacts to the mouse listener, paired
			// with the repeat filter in setValueAt.
			table.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					JTable table = (JTable) e.getSource();
					int row = table.getSelectedRow();
					int col = table.getSelectedColumn();
					// The choice column is sent to editCellAt: the press toggled the flag, and this
					// second call of the same click is dropped by setValueAt.
					if(col != 0){
						table.editCellAt(row, col);
					}
				}
			});
			table.setDoubleBuffered(true);
			table.setRowSelectionAllowed(false);
		}

		return table;
	}

	private TableModel getTableModel() {
		if (tableModel == null) {
			tableModel = new MyTableModel();
		}
		return tableModel;
	}

	/**
	 * get the okButton
	 */
	private JButton getOKButton() {
		if (okButton == null) {
			okButton = new JButton(ResEditor.getString("teditor.button.okButton"));
		}
		return okButton;
	}

	/**
	 * get the CancelButton
	 */
	private JButton getAnnulerButton() {
		if (annulerButton == null) {
			annulerButton = new JButton(ResEditor.getString("teditor.button.cancelButton"));
		}
		return annulerButton;
	}

	/**
	 * get the texteLabel
	 */
	private MultiLineLabel getTexteLabel() {

		if (textLabel == null) {
			String text = ResEditor.getString("teditor.profil.label");
			textLabel = new MultiLineLabel(text);
			// Plain 12-point Arial for the instruction text.
			textLabel.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));

		}
		return textLabel;
	}

/**
 * Lazily creates the select-all button; its handler sets every flag to "1".
 */
private JButton getSelectButton() {
	if(selectButton==null){
		selectButton=new JButton(ResEditor.getString("teditor.button.allselectButton"));
	}
	return selectButton;
}

/**
 * Lazily creates the deselect-all button; its handler sets every flag to "0".
 */
private JButton getDeselectButton() {
	if(deselectButton==null){
		deselectButton= new JButton(ResEditor.getString("teditor.button.allunselectButton"));	
	}
	return deselectButton;
}

/**
 * Row under the table holding the select-all and deselect-all buttons, kept apart from OK and
 * Cancel at the bottom.
 */
private JPanel getSelectButtonPanel() {
	if(selectButtonPanel==null){
		selectButtonPanel=new JPanel();
		selectButtonPanel.setLayout(new FlowLayout());
		selectButtonPanel.add(getSelectButton());
		selectButtonPanel.add(getDeselectButton());
	}
	return selectButtonPanel;
}

}
