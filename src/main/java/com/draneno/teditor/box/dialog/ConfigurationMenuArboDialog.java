/*
 * Modal dialog that edits the shared document vector held by EditorPanel. That vector lists which
 * document-type rows are checked and which option checkboxes are ticked. On construction the
 * dialog reads the vector: a table row is marked when its label is in it, and a checkbox is ticked
 * when its EditorPanel constant is in it. OK writes a fresh vector of checked labels followed by
 * ticked constants through EditorPanel.setDocumentVector, and Cancel only closes. The table is
 * backed by MyTableModel, whose rows are two-element vectors [label, flag], with type codes kept
 * apart in the codes array. Every widget is built lazily by its getter, so layout code and the
 * event handler share the same instances.
 */
package com.draneno.teditor.box.dialog;

import com.draneno.teditor.box.EditorPanel;
import com.draneno.teditor.resource.ResEditor;
import com.draneno.teditor.swing.component.MultiEditorsTable;
import com.draneno.teditor.swing.component.MultiLineLabel;
import com.draneno.teditor.swing.component.MyJDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import jvulcain.JV_StruINFOTYPE;

public class ConfigurationMenuArboDialog extends MyJDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Type codes indexed like the table rows. createVector fills this array and getValueAt reads
	 * it for column 0; the codes are not stored inside the row vectors.
	 */
	private String[] codes = null;

	MultiLineLabel textLabel = null;

	JPanel buttonPanel = null;

	JPanel generalPanel = null;

	JPanel confPanel = null;

	JPanel creationPanel = null;

	JPanel recherchePanel = null;

	JPanel paramPanel = null;

	JPanel documentPanel = null;

	JPanel buttonDocPanel = null;

	JPanel rightPanel = null;

	JButton okButton = null;

	JButton annulerButton = null;

	JButton selectButton = null;

	JButton deselectButton = null;

	private JTable table = null;

	private MyTableModel tableModel = null;

	private JScrollPane scrollPane = null;

	/**
	 * Declared before checkBoxCellEditor because field initializers run in textual order, so the
	 * DefaultCellEditor below is built around this instance rather than null.
	 */
	private JCheckBox checkBoxEditor = new JCheckBox();

	private JCheckBox paramCheckBox = null;

	private JCheckBox creationFicheCheckBox = null;

	private JCheckBox recHierarchyCheckBox = null;

	private JCheckBox recMultiCheckBox = null;

	private JCheckBox recNumDocCheckBox = null;

	private JCheckBox recSimpleCheckBox = null;

	private JCheckBox recHistoriqueCheckBox = null;

	private JCheckBox recPleinTexteCheckBox = null;

	private JCheckBox gesBibCheckBox = null;
	
	private JCheckBox gesProfilCheckBox = null;

	/**
	 * One editor shared by every row of the selection column; the table's getCellEditor override
	 * hands it out for any column other than 0 and 1.
	 */
	private TableCellEditor checkBoxCellEditor = new DefaultCellEditor(checkBoxEditor);

	/**
	 * Input list of JV_StruINFOTYPE entries; row i of the table, codes[i] and entry i always refer
	 * to the same type.
	 */
	private Vector vecStruInfoType = null;

	/**
	 * Rows built by createVector. The model is given this same Vector object, so toggling a cell
	 * changes these row vectors directly.
	 */
	private Vector vectorModel = null;

	/**
	 * Single listener registered on all four buttons; actionPerformed tells them apart by
	 * comparing the event source with each lazy getter's instance.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * vecStruInfoType must be stored before initialize runs, because createVector reads it to size
	 * codes and build the rows.
	 */
	public ConfigurationMenuArboDialog(Vector vecStruInfoType) {
		setSize(650, 500);
		setTitle(ResEditor.getString("teditor.dialog.tree.title"));
		setModal(true);
		this.vecStruInfoType = vecStruInfoType;
		initialize();
	}

	/**
	 * Only the OK branch writes back to EditorPanel. Select, deselect and table clicks change only
	 * the dialog's own row vectors, which are rebuilt each time a dialog is created.
	 */
	class IvjEventHandler implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			Vector vt = null;
			Vector vect = null;
			if (e.getSource() == getSelectButton()) {
				vt = ((MyTableModel) getTable().getModel()).getObjetList();
				for (int i = 0; i < vt.size(); i++) {
					vect = (Vector) vt.elementAt(i);
					// Removing index 1 and appending puts the new flag back at index 1 only
					// because each row holds exactly two elements, as createVector builds them;
					// getValueAt reads the flag at col - 1 for column 2.
					vect.removeElementAt(1);
					vect.addElement("1");
				}
				((MyTableModel) getTable().getModel()).setObjetList(vt);
				((MyTableModel) getTable().getModel()).fireTableDataChanged();

			} else if (e.getSource() == getDeselectButton()) {
				// Same rewrite as the select branch but with "0"; fireTableDataChanged then makes
				// the table repaint every checkbox, not one cell.
				vt = ((MyTableModel) getTable().getModel()).getObjetList();
				for (int i = 0; i < vt.size(); i++) {
					vect = (Vector) vt.elementAt(i);
					vect.removeElementAt(1);
					vect.addElement("0");
				}
				((MyTableModel) getTable().getModel()).setObjetList(vt);
				((MyTableModel) getTable().getModel()).fireTableDataChanged();

			} else if (e.getSource() == getAnnulerButton()) {
				// Closes without calling setDocumentVector, so the shared vector keeps its
				// previous content and the next dialog shows the old state.
				dispose();
			} else if (e.getSource() == getOKButton()) {
				// Builds the replacement document vector from the current rows and checkboxes.
				vect = ((MyTableModel) getTable().getModel()).getObjetList();
				Vector vt_tmp = null;
				Vector vectAnnuler = new Vector();
				// The inner loop scans every element after the label, which for two-element rows
				// is just the flag. The contains test keeps a label shared by several rows from
				// being added twice: rows [A,"1"], [B,"0"], [A,"1"] yield [A].
				for (int i = 0; i < vect.size(); i++) {
					vt_tmp = (Vector) vect.elementAt(i);
					for (int j = 1; j < vt_tmp.size(); j++) {
						// parseInt throws NumberFormatException on a non-numeric flag; every flag
						// written in this class is "0" or "1", so only "1" adds the label.
						if (!vectAnnuler.contains(vt_tmp.elementAt(0).toString())
								&& Integer.parseInt(vt_tmp.elementAt(j).toString()) == 1) {
							vectAnnuler.add(vt_tmp.elementAt(0).toString());
						}
					}

				}

				// Option constants are appended to the same vector as the labels, so initialize
				// and createVector can both recover their state from one list with contains.
				if (getParamCheckBox().isSelected()) {
					vectAnnuler.add(EditorPanel.PARAM_PASSWORD);
				}

				if (getRecPleinTexteCheckBox().isSelected()) {
					vectAnnuler.add(EditorPanel.REC_PLEINTEXTE);
				}

				if (getRecHierarchyCheckBox().isSelected()) {
					vectAnnuler.add(EditorPanel.REC_HIERARCHY);
				}

				if (getRecHistoriqueCheckBox().isSelected()) {
					vectAnnuler.add(EditorPanel.REC_HISTORY);
				}

				if (getRecMultiCheckBox().isSelected()) {
					vectAnnuler.add(EditorPanel.REC_MULTI);
				}

				if (getRecNumDocCheckBox().isSelected()) {
					vectAnnuler.add(EditorPanel.REC_NUM_DOC);
				}

				if (getRecSimpleCheckBox().isSelected()) {
					vectAnnuler.add(EditorPanel.REC_SIMPLE);
				}

				if (getCreationFicheCheckBox().isSelected()) {
					vectAnnuler.add(EditorPanel.CREATION_FICHE);
				}

				if (getGesBibCheckBox().isSelected()) {
					vectAnnuler.add(EditorPanel.GES_BIB);
				}
				
				if (getGesProfilCheckBox().isSelected()) {
					vectAnnuler.add(EditorPanel.GES_PROFIL);
				}
				
				// Replaces the shared vector wholesale. The checked state the next dialog shows
				// comes only from this list.
				EditorPanel.setDocumentVector(vectAnnuler);
				dispose();
			}
		}
	}

	/**
	 * Keeps its rows in objList and overrides the row count, value, editability and class
	 * accessors, so these methods never use DefaultTableModel's own data. Column 0 comes from
	 * codes[row]; columns 1 and 2 come from row element col - 1, so label is index 0 and flag
	 * index 1.
	 */
	class MyTableModel extends DefaultTableModel {
		String[] columnName = { ResEditor.getString("teditor.dialog.options.code"),
		        ResEditor.getString("teditor.dialog.options.document"),
		        ResEditor.getString("teditor.dialog.options.selection") };

		/**
		 * Starts empty, giving zero rows until initialize installs vectorModel through
		 * setObjetList.
		 */
		Vector objList = new Vector();

		/**
		 * Row and column of the last toggled cell, with -1 meaning none; setValueAt uses them to
		 * drop the second update one click produces.
		 */
		int rowBis = -1;

		int colBis = -1;

		/**
		 * @see javax.swing.table.TableModel#getColumnCount()
		 */

		public int getColumnCount() {
			return columnName.length;
		}

		/**
		 * @see javax.swing.table.TableModel#getRowCount()
		 */
		public int getRowCount() {
			// A null list is shown as an empty table rather than failing.
			if (objList != null) {
				return objList.size();
			}
			return 0;
		}

		/**
		 * Toggles the selection flag of the cell; a repeated update of the
		 * same cell right after is ignored.
		 * 
		 * @see javax.swing.table.DefaultTableModel#setValueAt(java.lang.Object,
		 *      int, int)
		 */
		@Override
		public void setValueAt(Object value, int row, int col) {
			// The incoming value is ignored and the stored flag is flipped instead. Trace for cell
			// (3,2) starting at "0": first call flips it to "1" and records 3,2. A second call on
			// (3,2) clears the record and returns, leaving "1". A third call flips it back to "0".
			if (col == 0 || col == 1) {
				return;
			} else {
				if (rowBis == row && colBis == col) {
					rowBis = -1;
					colBis = -1;
					return;
				} else {
					// Column 2 maps to index 1 of the row, the flag; removal then insertion at the
					// same index keeps the label at index 0.
					if (((Vector) objList.elementAt(row)).elementAt(col - 1).toString() == "0") {
						((Vector) objList.elementAt(row)).removeElementAt(col - 1);
						((Vector) objList.elementAt(row)).insertElementAt("1", col - 1);
					} else {
						((Vector) objList.elementAt(row)).removeElementAt(col - 1);
						((Vector) objList.elementAt(row)).insertElementAt("0", col - 1);
					}

					// Repaints only this cell; the row vector has already been changed in place.
					this.fireTableCellUpdated(row, col);
					rowBis = row;
					colBis = col;
				}
			}

		}

		/**
		 * @see javax.swing.table.TableModel#getValueAt(int, int)
		 */
		@Override
		public Object getValueAt(int row, int col) {
			// Column 0 needs codes to be at least as long as objList; both are sized from
			// vecStruInfoType in createVector.
			if (col == 0) {
				return codes[row];
			} else if (col == 1) {
				return ((Vector) objList.elementAt(row)).elementAt(col - 1).toString();
			} else {
				// Flag "0" shows an unchecked box and any other integer, here "1", a checked box.
				// A flag that is not numeric throws when the cell is painted.
				if (Integer.parseInt(((Vector) objList.elementAt(row)).elementAt(col - 1).toString()) == 0) {
					return new Boolean(false);
				}
				return new Boolean(true);
			}
		}

		/**
		 * @see javax.swing.table.TableModel#getColumnName(int)
		 */

		public String getColumnName(int col) {
			return columnName[col];
		}

		/**
		 * @see javax.swing.table.TableModel#isCellEditable(int, int)
		 */
		@Override
		public boolean isCellEditable(int row, int col) {
			// Only the selection column is editable; together with the getCellEditor override this
			// keeps code and label read-only.
			if (col == 0 || col == 1) {
				return false;
			}
			return true;
		}

		public Vector getObjetList() {
			return objList;
		}

		public void setObjetList(Vector list) {
			objList = list;
		}

		/**
		 * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
		 */
		@Override
		public Class getColumnClass(int column) {
			// Reporting Boolean for column 2 makes JTable's default renderer draw a checkbox
			// there, matching the Boolean objects getValueAt returns.
			if (column == 0 || column == 1) {
				return String.class;
			}
			return Boolean.class;
		}

		public boolean isCellSelected(int row, int column) {
			return true;
		}
	}

	private void initialize() {
		// Must run before setObjetList below, since it creates vectorModel and codes; the
		// constructor has already stored vecStruInfoType.
		createVector();
		// Same shared vector createVector searched for labels; here it is searched for option
		// constants to pre-tick the checkboxes.
		Vector vect = EditorPanel.getDocumentVector();

		if (vect.contains(EditorPanel.CREATION_FICHE)) {
			getCreationFicheCheckBox().setSelected(true);
		}
		if (vect.contains(EditorPanel.PARAM_PASSWORD)) {
			getParamCheckBox().setSelected(true);
		}
		if (vect.contains(EditorPanel.REC_PLEINTEXTE)) {
			getRecPleinTexteCheckBox().setSelected(true);
		}
		if (vect.contains(EditorPanel.REC_HIERARCHY)) {
			getRecHierarchyCheckBox().setSelected(true);
		}
		if (vect.contains(EditorPanel.REC_HISTORY)) {
			getRecHistoriqueCheckBox().setSelected(true);
		}
		if (vect.contains(EditorPanel.REC_MULTI)) {
			getRecMultiCheckBox().setSelected(true);
		}
		if (vect.contains(EditorPanel.REC_NUM_DOC)) {
			getRecNumDocCheckBox().setSelected(true);
		}
		if (vect.contains(EditorPanel.REC_SIMPLE)) {
			getRecSimpleCheckBox().setSelected(true);
		}
		if (vect.contains(EditorPanel.GES_BIB)) {
			getGesBibCheckBox().setSelected(true);
		}
		if (vect.contains(EditorPanel.GES_PROFIL)) {
			getGesProfilCheckBox().setSelected(true);
		}
		
		
		((MyTableModel) getTableModel()).setObjetList(vectorModel);
		// The model is installed before the column model is read, so the column model already
		// holds the model's three columns when the widths are set.
		getTable().setModel(getTableModel());
		TableColumn tc;
		TableColumnModel columns = getTable().getColumnModel();
		getTable().getModel();
		// Only columns 0 and 1 get preferred widths of 20 and 120; column 2 keeps its default.
		// Under AUTO_RESIZE_ALL_COLUMNS these widths act as shares of the available width, not
		// fixed sizes.
		for (int i = columns.getColumnCount() - 1; i >= 0; i--) {
			tc = columns.getColumn(i);
			if (i == 0) {
				tc.setPreferredWidth(20);
			} else if (i == 1) {
				tc.setPreferredWidth(120);
			}
		}

		// getGeneralPanel builds the whole component tree by calling the nested lazy getters, so
		// every widget exists once this returns.
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(getGeneralPanel(), BorderLayout.CENTER);
		// Listeners are attached last; because the getters are lazy, these calls return the same
		// buttons already placed in the layout.
		initConnections();
	}

	private void initConnections() {
		getOKButton().addActionListener(ivjEventHandler);
		getAnnulerButton().addActionListener(ivjEventHandler);
		getSelectButton().addActionListener(ivjEventHandler);
		getDeselectButton().addActionListener(ivjEventHandler);
	}

	/**
	 * 
	 * @return JPanel
	 */
	private JPanel getGeneralPanel() {
		// Options panel on the left, document table in the centre taking the remaining width, OK
		// and Cancel along the bottom.
		if (generalPanel == null) {
			generalPanel = new JPanel();
			generalPanel.setLayout(new BorderLayout());
			generalPanel.add(getConfPanel(), BorderLayout.WEST);
			generalPanel.add(getRightPanel(), BorderLayout.CENTER);
			generalPanel.add(getButtonPanel(), BorderLayout.SOUTH);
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

	private JPanel getDocumentPanel() {
		if (documentPanel == null) {
			documentPanel = new JPanel();
			// Single-column grid: info label, scrolling table, then the select-all and
			// deselect-all buttons. Only the scroll pane row has weighty, so it absorbs all extra
			// height.
			documentPanel.setLayout(new GridBagLayout());
			documentPanel.setBorder(new TitledBorder(ResEditor.getString("teditor.dialog.tree.target")));
			GridBagConstraints texteLabelConstraints = new GridBagConstraints();
			texteLabelConstraints.gridx = 0;
			texteLabelConstraints.gridy = 0;
			texteLabelConstraints.weightx = 1.0;
			texteLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
			texteLabelConstraints.fill = GridBagConstraints.BOTH;
			texteLabelConstraints.insets = new Insets(5, 5, 5, 5);
			documentPanel.add(getTexteLabel(), texteLabelConstraints);
			GridBagConstraints scrolConstraints = new GridBagConstraints();
			scrolConstraints.gridx = 0;
			scrolConstraints.gridy = 1;
			scrolConstraints.weightx = 1.0;
			scrolConstraints.weighty = 1.0;
			scrolConstraints.anchor = GridBagConstraints.NORTHWEST;
			scrolConstraints.fill = GridBagConstraints.BOTH;
			scrolConstraints.insets = new Insets(5, 5, 5, 5);
			documentPanel.add(getScrollPane(), scrolConstraints);
			GridBagConstraints buttonDocConstraints = new GridBagConstraints();
			buttonDocConstraints.gridx = 0;
			buttonDocConstraints.gridy = 2;
			buttonDocConstraints.weightx = 1.0;
			buttonDocConstraints.anchor = GridBagConstraints.NORTHWEST;
			buttonDocConstraints.fill = GridBagConstraints.HORIZONTAL;
			buttonDocConstraints.insets = new Insets(5, 5, 5, 5);
			documentPanel.add(getButtonDocPanel(), buttonDocConstraints);
		}
		return documentPanel;
	}

	/**
	 * 
	 * @return JPanel
	 */
	private JPanel getConfPanel() {
		// Three stacked panels: creation (weighty 0), search (weighty 3) and parameters (weighty
		// 1). Extra vertical space is split 3:1 between search and parameters while the creation
		// panel keeps its preferred height.
		if (confPanel == null) {
			confPanel = new JPanel();
			confPanel.setLayout(new GridBagLayout());
			GridBagConstraints creationConstraints = new GridBagConstraints();
			creationConstraints.gridx = 0;
			creationConstraints.gridy = 0;
			creationConstraints.weightx = 1.0;
			creationConstraints.anchor = GridBagConstraints.NORTHWEST;
			creationConstraints.fill = GridBagConstraints.BOTH;
			creationConstraints.insets = new Insets(0, 5, 5, 5);
			confPanel.add(getCreationPanel(), creationConstraints);
			GridBagConstraints rechercheConstraints = new GridBagConstraints();
			rechercheConstraints.gridx = 0;
			rechercheConstraints.gridy = 1;
			rechercheConstraints.weightx = 1.0;
			rechercheConstraints.weighty = 3.0;
			rechercheConstraints.anchor = GridBagConstraints.NORTHWEST;
			rechercheConstraints.fill = GridBagConstraints.BOTH;
			rechercheConstraints.insets = new Insets(5, 5, 5, 5);
			confPanel.add(getRecherchePanel(), rechercheConstraints);
			GridBagConstraints paramConstraints = new GridBagConstraints();
			paramConstraints.gridx = 0;
			paramConstraints.gridy = 2;
			paramConstraints.weightx = 1.0;
			paramConstraints.weighty = 1.0;
			paramConstraints.anchor = GridBagConstraints.NORTHWEST;
			paramConstraints.fill = GridBagConstraints.BOTH;
			paramConstraints.insets = new Insets(5, 5, 0, 5);
			confPanel.add(getParamPanel(), paramConstraints);
		}
		return confPanel;
	}

	private JButton getOKButton() {
		if (okButton == null) {
			okButton = new JButton(ResEditor.getString("teditor.button.okButton"));
		}
		return okButton;
	}

	private JButton getAnnulerButton() {
		if (annulerButton == null) {
			annulerButton = new JButton(ResEditor.getString("teditor.button.cancelButton"));
		}
		return annulerButton;
	}

	/**
	 * @return JTable
	 */
	private JTable getTable() {
		// Built once; the code and label columns get no editor while the selection column shares
		// checkBoxCellEditor.
		if (table == null) {
			table = new MultiEditorsTable() {
				// The code and label columns 0 and 1 get no editor from this override. The selection
				// column uses the checkbox editor.
				public TableCellEditor getCellEditor(int row, int col) {
					if (col == 0 || col == 1) {
						return null;
					} else {
						return checkBoxCellEditor;
					}
				}
			};
			table.setBackground(Color.white);
			// Clicks still set a selected row and column, which the mouse listener reads to choose
			// the cell to edit.
			table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			table.setRowHeight(20);
			DefaultCellEditor dce = new DefaultCellEditor(new JTextField());
			table.setDefaultEditor(Object.class, dce);
			table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
			table.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					JTable tmpTab = (JTable) e.getSource();
					int row = tmpTab.getSelectedRow();
					int col = tmpTab.getSelectedColumn();
					// Editing is started by hand only for the selection column. The press already
					// toggled the flag, and setValueAt drops this second call of the same click.
					if (col != 0 && col != 1) {
						tmpTab.editCellAt(row, col);
					}
				}
			});
			table.setDoubleBuffered(true);
			// Turns off row highlighting so a click does not colour the whole row.
			table.setRowSelectionAllowed(false);
		}
		return table;
	}

	private JScrollPane getScrollPane() {
		if (scrollPane == null) {
			scrollPane = new JScrollPane(getTable());
			scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			// Matches the viewport to the table's white background so the space below the last row
			// does not show in a different colour.
			scrollPane.getViewport().setBackground(getTable().getBackground());
			// The header's preferred height is fixed at 20 pixels; its width argument is the row
			// height, also 20.
			getTable().getTableHeader().setPreferredSize(new Dimension(getTable().getRowHeight(), 20));
			getTable().invalidate();
			getTable().repaint();
			getTable().revalidate();
		}
		return scrollPane;
	}

	/**
	 * @return TableModel
	 */
	private TableModel getTableModel() {
		// Created on first call; initialize calls this before getTable, so the table is built with
		// its own default model and this one is set on it afterwards.
		if (tableModel == null) {
			tableModel = new MyTableModel();
		}
		return tableModel;
	}

	/**
	 * Builds one row per document type: its label and its selection flag.
	 */
	private void createVector() {
		// Matching is by label (getLibelle), not code, the same key the OK branch stores. Example:
		// types (X, "Doc A") and (Y, "Doc B") with "Doc B" in the shared vector give rows ["Doc
		// A","0"] and ["Doc B","1"] and codes {X, Y}.
		JV_StruINFOTYPE type = null;
		vectorModel = new Vector();
		Vector vObj = new Vector();
		Vector vect = EditorPanel.getDocumentVector();
		codes = new String[vecStruInfoType.size()];
		for (int l = 0; l < vecStruInfoType.size(); l++) {
			type = (JV_StruINFOTYPE) vecStruInfoType.elementAt(l);
			String codeType = type.getCode();
			codes[l] = codeType;
			String nomTypeDoc = type.getLibelle();
			vObj.addElement(nomTypeDoc);
			if (vect.contains(nomTypeDoc)) {
				vObj.addElement("1");
			} else {
				vObj.addElement("0");
			}
			// The clone is a shallow copy taken before vObj is cleared for reuse. Without it every
			// row would be the same Vector object, which ends up empty after the last clear.
			vectorModel.add(vObj.clone());
			vObj.clear();
		}
	}

	private JCheckBox getParamCheckBox() {
		if (paramCheckBox == null) {
			paramCheckBox = new JCheckBox(ResEditor.getString("teditor.dialog.standard.parameter.password"));
		}
		return paramCheckBox;
	}

	/**
	 * Holds only the password-parameter checkbox, whose ticked state maps to
	 * EditorPanel.PARAM_PASSWORD.
	 */
	private JPanel getParamPanel() {
		if (paramPanel == null) {
			paramPanel = new JPanel();
			paramPanel.setLayout(new GridBagLayout());
			paramPanel.setBorder(new TitledBorder(ResEditor.getString("teditor.dialog.standard.parameter")));
			GridBagConstraints paramCheckBoxConstraints = new GridBagConstraints();
			paramCheckBoxConstraints.gridx = 0;
			paramCheckBoxConstraints.gridy = 0;
			paramCheckBoxConstraints.weightx = 1.0;
			paramCheckBoxConstraints.anchor = GridBagConstraints.NORTHWEST;
			paramCheckBoxConstraints.fill = GridBagConstraints.HORIZONTAL;
			paramCheckBoxConstraints.insets = new Insets(5, 5, 0, 5);
			paramPanel.add(getParamCheckBox(), paramCheckBoxConstraints);
		}
		return paramPanel;
	}

	/**
	 * Holds only the record-creation checkbox, mapped to EditorPanel.CREATION_FICHE.
	 */
	private JPanel getCreationPanel() {
		if (creationPanel == null) {
			creationPanel = new JPanel();
			creationPanel.setLayout(new GridBagLayout());
			creationPanel.setBorder(new TitledBorder(ResEditor.getString("teditor.dialog.standard.creation")));
			GridBagConstraints paramCheckBoxConstraints = new GridBagConstraints();
			paramCheckBoxConstraints.gridx = 0;
			paramCheckBoxConstraints.gridy = 0;
			paramCheckBoxConstraints.weightx = 1.0;
			paramCheckBoxConstraints.anchor = GridBagConstraints.NORTHWEST;
			paramCheckBoxConstraints.fill = GridBagConstraints.HORIZONTAL;
			paramCheckBoxConstraints.insets = new Insets(0, 5, 5, 5);
			creationPanel.add(getCreationFicheCheckBox(), paramCheckBoxConstraints);
		}
		return creationPanel;
	}

	private JCheckBox getCreationFicheCheckBox() {
		if (creationFicheCheckBox == null) {
			creationFicheCheckBox = new JCheckBox(ResEditor.getString("teditor.dialog.standard.creation.display"));
		}
		return creationFicheCheckBox;
	}

	/**
	 * Eight checkboxes stacked in rows 0 to 7, including the two management options. This sets
	 * on-screen order only; the order constants are written by the OK branch is fixed separately
	 * in actionPerformed.
	 */
	private JPanel getRecherchePanel() {
		if (recherchePanel == null) {
			recherchePanel = new JPanel();
			recherchePanel.setLayout(new GridBagLayout());
			recherchePanel.setBorder(new TitledBorder(ResEditor.getString("teditor.dialog.standard.recherche")));
			GridBagConstraints hierarchyConstraints = new GridBagConstraints();
			hierarchyConstraints.gridx = 0;
			hierarchyConstraints.gridy = 0;
			hierarchyConstraints.weightx = 1.0;
			hierarchyConstraints.anchor = GridBagConstraints.NORTHWEST;
			hierarchyConstraints.fill = GridBagConstraints.HORIZONTAL;
			hierarchyConstraints.insets = new Insets(5, 5, 5, 5);
			recherchePanel.add(getRecHierarchyCheckBox(), hierarchyConstraints);
			GridBagConstraints multiConstraints = new GridBagConstraints();
			multiConstraints.gridx = 0;
			multiConstraints.gridy = 1;
			multiConstraints.weightx = 1.0;
			multiConstraints.anchor = GridBagConstraints.NORTHWEST;
			multiConstraints.fill = GridBagConstraints.HORIZONTAL;
			multiConstraints.insets = new Insets(5, 5, 5, 5);
			recherchePanel.add(getRecMultiCheckBox(), multiConstraints);
			GridBagConstraints numDocConstraints = new GridBagConstraints();
			numDocConstraints.gridx = 0;
			numDocConstraints.gridy = 2;
			numDocConstraints.weightx = 1.0;
			numDocConstraints.anchor = GridBagConstraints.NORTHWEST;
			numDocConstraints.fill = GridBagConstraints.HORIZONTAL;
			numDocConstraints.insets = new Insets(5, 5, 5, 5);
			recherchePanel.add(getRecNumDocCheckBox(), numDocConstraints);
			GridBagConstraints simpleConstraints = new GridBagConstraints();
			simpleConstraints.gridx = 0;
			simpleConstraints.gridy = 3;
			simpleConstraints.weightx = 1.0;
			simpleConstraints.anchor = GridBagConstraints.NORTHWEST;
			simpleConstraints.fill = GridBagConstraints.HORIZONTAL;
			simpleConstraints.insets = new Insets(5, 5, 5, 5);
			recherchePanel.add(getRecSimpleCheckBox(), simpleConstraints);
			GridBagConstraints historiqueConstraints = new GridBagConstraints();
			historiqueConstraints.gridx = 0;
			historiqueConstraints.gridy = 4;
			historiqueConstraints.weightx = 1.0;
			historiqueConstraints.anchor = GridBagConstraints.NORTHWEST;
			historiqueConstraints.fill = GridBagConstraints.HORIZONTAL;
			historiqueConstraints.insets = new Insets(5, 5, 5, 5);
			recherchePanel.add(getRecHistoriqueCheckBox(), historiqueConstraints);
			GridBagConstraints pleinTexteConstraints = new GridBagConstraints();
			pleinTexteConstraints.gridx = 0;
			pleinTexteConstraints.gridy = 5;
			pleinTexteConstraints.weightx = 1.0;
			pleinTexteConstraints.anchor = GridBagConstraints.NORTHWEST;
			pleinTexteConstraints.fill = GridBagConstraints.HORIZONTAL;
			pleinTexteConstraints.insets = new Insets(5, 5, 5, 5);
			recherchePanel.add(getRecPleinTexteCheckBox(), pleinTexteConstraints);
			GridBagConstraints gesBibConstraints = new GridBagConstraints();
			gesBibConstraints.gridx = 0;
			gesBibConstraints.gridy = 6;
			gesBibConstraints.weightx = 1.0;
			gesBibConstraints.anchor = GridBagConstraints.NORTHWEST;
			gesBibConstraints.fill = GridBagConstraints.HORIZONTAL;
			gesBibConstraints.insets = new Insets(5, 5, 5, 5);
			recherchePanel.add(getGesBibCheckBox(), gesBibConstraints);
			
			GridBagConstraints gesProfilConstraints = new GridBagConstraints();
			gesProfilConstraints.gridx = 0;
			gesProfilConstraints.gridy = 7;
			gesProfilConstraints.weightx = 1.0;
			gesProfilConstraints.anchor = GridBagConstraints.NORTHWEST;
			gesProfilConstraints.fill = GridBagConstraints.HORIZONTAL;
			gesProfilConstraints.insets = new Insets(5, 5, 5, 5);
			recherchePanel.add(getGesProfilCheckBox(), gesProfilConstraints);
		}
		return recherchePanel;
	}

	private JCheckBox getRecHierarchyCheckBox() {
		if (recHierarchyCheckBox == null) {
			recHierarchyCheckBox = new JCheckBox(ResEditor.getString("teditor.dialog.standard.recherche.hierarchical"));
		}
		return recHierarchyCheckBox;
	}

	private JCheckBox getRecMultiCheckBox() {
		if (recMultiCheckBox == null) {
			recMultiCheckBox = new JCheckBox(ResEditor.getString("teditor.dialog.standard.recherche.multi"));
		}
		return recMultiCheckBox;
	}

	private JCheckBox getRecNumDocCheckBox() {
		if (recNumDocCheckBox == null) {
			recNumDocCheckBox = new JCheckBox(ResEditor.getString("teditor.dialog.standard.recherche.numero"));
		}
		return recNumDocCheckBox;
	}

	private JCheckBox getRecSimpleCheckBox() {
		if (recSimpleCheckBox == null) {
			recSimpleCheckBox = new JCheckBox(ResEditor.getString("teditor.dialog.standard.recherche.simple"));
		}
		return recSimpleCheckBox;
	}

	private JCheckBox getRecHistoriqueCheckBox() {
		if (recHistoriqueCheckBox == null) {
			recHistoriqueCheckBox = new JCheckBox(ResEditor.getString("teditor.dialog.standard.recherche.history"));
		}
		return recHistoriqueCheckBox;
	}

	private JCheckBox getRecPleinTexteCheckBox() {
		if (recPleinTexteCheckBox == null) {
			recPleinTexteCheckBox = new JCheckBox(ResEditor.getString("teditor.dialog.standard.recherche.fulltext"));
		}
		return recPleinTexteCheckBox;
	}

	/**
	 * @return MultiLineLabel
	 */
	private MultiLineLabel getTexteLabel() {
		// Text comes from the teditor.dialog.tree.infos resource; MultiLineLabel displays it in
		// 12-point plain Arial.
		if (textLabel == null) {
			String s = ResEditor.getString("teditor.dialog.tree.infos");
			textLabel = new MultiLineLabel(s);
			Font font = new Font("Arial", Font.PLAIN, 12);
			textLabel.setFont(font);
		}
		return textLabel;
	}

	private JButton getSelectButton() {
		if (selectButton == null) {
			selectButton = new JButton(ResEditor.getString("allselectButton"));
		}
		return selectButton;
	}

	private JButton getDeselectButton() {
		if (deselectButton == null) {
			deselectButton = new JButton(ResEditor.getString("allunselectButton"));
		}
		return deselectButton;
	}

	/**
	 * 
	 * @return JPanel
	 */
	private JPanel getButtonDocPanel() {
		// FlowLayout centres the two buttons under the table; the listener tells them apart by
		// identity, not label.
		if (buttonDocPanel == null) {
			buttonDocPanel = new JPanel();
			buttonDocPanel.setLayout(new FlowLayout());
			buttonDocPanel.add(getSelectButton());
			buttonDocPanel.add(getDeselectButton());
		}
		return buttonDocPanel;
	}

	/**
	 * 
	 * @return JPanel
	 */
	private JPanel getRightPanel() {
		// Vertical gap of 10 is set, but only the CENTER slot is filled, so the document panel
		// takes the whole area.
		if (rightPanel == null) {
			rightPanel = new JPanel();
			rightPanel.setLayout(new BorderLayout(0, 10));
			rightPanel.add(getDocumentPanel(), BorderLayout.CENTER);
		}
		return rightPanel;
	}

	/**
	 * Ticked state maps to EditorPanel.GES_BIB in both initialize and the OK branch.
	 */
	private JCheckBox getGesBibCheckBox() {
		if (gesBibCheckBox == null) {
			gesBibCheckBox = new JCheckBox(ResEditor.getString("teditor.dialog.standard.gestion.biblio"));
		}
		return gesBibCheckBox;
	}
	
	/**
	 * Ticked state maps to EditorPanel.GES_PROFIL; it is placed last in the search panel.
	 */
	private JCheckBox getGesProfilCheckBox() {
		if (gesProfilCheckBox == null) {
			gesProfilCheckBox = new JCheckBox(ResEditor.getString("teditor.gest.profile.list"));
		}
		return gesProfilCheckBox;
	}
}
