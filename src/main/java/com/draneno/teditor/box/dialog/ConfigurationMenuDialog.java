/*
 * Shows a modal dialog where the user chooses, for each information type in the given vector,
 * which of five document flags apply, and sets one parameter password checkbox. createVector
 * builds one row vector per type from the types and from the flags already stored in EditorPanel.
 * MyTableModel shows those rows under an extra first row whose boolean cells switch a whole column
 * at once. Clicks and space presses go through IvjEventHandler, which sets the shared click flag
 * just before calling the model's setValueAt, so stored flags change only where click was just
 * set. OK writes the rows back to EditorPanel; Cancel closes without writing.
 */
package com.draneno.teditor.box.dialog;

import com.draneno.teditor.box.EditorPanel;
import com.draneno.teditor.box.TEditor;
import com.draneno.teditor.resource.ResEditor;
import com.draneno.teditor.swing.component.AlternativeCellRenderer;
import com.draneno.teditor.swing.component.MultiEditorsTable;
import com.draneno.teditor.swing.component.MyJDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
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
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import jvulcain.JV_StruINFOTYPE;

public class ConfigurationMenuDialog extends MyJDialog
{
    /**
     * Code of each information type, in the same order as vecStruInfoType and vectorModel; table
     * row r shows codes[r - 1] because of the header row.
     */
    private String[] codes = null;
    JPanel buttonPanel = null;
    JPanel generalPanel = null;
    JPanel confPanel = null;
    JPanel selectButtonPanel = null;
    JButton okButton = null;
    JButton annulerButton = null;
    JButton selectButton = null;
    JButton deselectButton = null;

    private JTable table = null;

    private MyTableModel tableModel = null;
    private JScrollPane scrollPane = null;

    private JCheckBox checkBoxEditor = new JCheckBox();
    private JCheckBox paramCheckBox = null;
    private JCheckBox pleinTexteCheckBox = new JCheckBox();
    private JCheckBox elabCheckBox = new JCheckBox();
    private JCheckBox simpleCheckBox = new JCheckBox();
    private JCheckBox hieraCheckBox = new JCheckBox();
    private JCheckBox creationCheckBox = new JCheckBox();

    /**
     * Checkbox editor returned by the table for every column except 1 and 2.
     */
    private TableCellEditor cellEditor1 = new DefaultCellEditor(checkBoxEditor);

    /**
     * Information types passed to the constructor; createVector reads it, so it must be set before
     * initialize runs.
     */
    private Vector vecStruInfoType = null;
    /**
     * One Vector per type: the display name at index 0, then five "0"/"1" strings backing table
     * columns 2 to 6.
     */
    private Vector vectorModel = null;
    /**
     * Codes of types whose hierarchy level is above zero; only their rows get a real checkbox in
     * column 5.
     */
    private Vector hierVector = null;
    /**
     * Shared by the event handler and the table model: setValueAt changes nothing unless it is
     * true, and resets it after a toggle.
     */
    private boolean click = false;

    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    
    /**
       Dialog box to configure the menu. 
     */
    public ConfigurationMenuDialog(Vector vecStruInfoType)
    {
	this.setSize(650, 450);
        this.setTitle(ResEditor.getString("teditor.dialog.document.title"));
	this.setModal(true);
        // Stored before initialize, because createVector, called from there, reads it.
        this.vecStruInfoType = vecStruInfoType;
        initialize();
    }

    /**
     * Include all EventListeners
     */
    class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.MouseListener, java.awt.event.KeyListener
    {
	/**
	 * Dispatches on the source button; each branch reads the row list through getTable(), so it
	 * relies on the model installed in initialize.
	 */
	public void actionPerformed(java.awt.event.ActionEvent e)
	{
	    if(e.getSource() == getAnnulerButton())
	    {
		dispose();
	    }
	    else if(e.getSource() == getOKButton())
	    {
                // Rebuilds the two values kept by EditorPanel: a map from display name to its five
                // flags, and the list of names with at least one flag at 1.
                Vector vect =
                    ((MyTableModel)getTable().getModel()).getObjetList();
                Vector element = null;
                Vector documentVector = new Vector();
		Hashtable tableDoc  = new Hashtable();

                for (int i = 0; i < vect.size(); i++)
                {
		    element = (Vector)vect.elementAt(i);
		    Vector vector = new Vector();
		    
		    // Starts at 1 to skip the name; a row ["Letter","0","1","0","0","0"] puts
		    // ["0","1","0","0","0"] in the map and lists "Letter" once, since the contains check
		    // stops duplicates.
		    for(int j = 1; j < element.size(); j++)
		    {
                        //type
			vector.addElement(element.elementAt(j));
			//type de document
			if(!documentVector.contains(element.elementAt(0).toString()) && (Integer.parseInt(element.elementAt(j).toString()) == 1))
			    documentVector.add(element.elementAt(0).toString());
		    }
		    // A later row with the same display name replaces the earlier map entry.
		    tableDoc.put(element.elementAt(0), vector);			    
                }
		// The password choice travels as a marker entry in the same document list, which
		// initialize looks for when the dialog is opened again.
		if(paramCheckBox.isSelected())
		    documentVector.add(EditorPanel.PARAM_PASSWORD);
                        
		// When no flag is set and the password box is unchecked, the empty choice replaces the
		// earlier one.
		EditorPanel.setDocumentVector(documentVector);
		EditorPanel.setTableDoc(tableDoc);
		
		dispose();
	    }
	    else if(e.getSource() == getSelectButton())
	    {
		Vector vector = 
                    ((MyTableModel)getTable().getModel()).getObjetList();
                Vector vect = null;
                
                // Rebuilds each row in place: elements are removed from index 5 down to 1 so the
                // lower indexes stay valid, leaving only the name, then five flags are appended.
                for(int i = 0; i < vector.size(); i++)
		{
                    vect = (Vector)vector.elementAt(i);
		    vect.removeElementAt(5);
		    vect.removeElementAt(4);
		    vect.removeElementAt(3);
		    vect.removeElementAt(2);
		    vect.removeElementAt(1);
		    vect.addElement("1");
		    vect.addElement("1");
		    vect.addElement("1");

		    // The hierarchical flag (index 4, column 5) is set only for types in hierVector;
		    // codes[i] matches row i because both come from position i of vecStruInfoType.
		    if(hierVector.contains(codes[i]))
			vect.addElement("1");
		    else
			vect.addElement("0");
		    vect.addElement("1");
		}

		((MyTableModel)getTable().getModel()).setObjetList(vector);
		((MyTableModel)getTable().getModel()).selectAll();
		((MyTableModel)getTable().getModel()).
                    fireTableDataChanged();
	    }
	    else if(e.getSource() == getDeselectButton())
	    {
		Vector vector = 
                    ((MyTableModel)getTable().getModel()).getObjetList();
                Vector vect = null;
                // Same rebuilding as the select branch with every flag at "0"; unSelectAll then
                // turns off the header switches still on.
                for(int i = 0; i < vector.size(); i++)
		{
                    vect = (Vector)vector.elementAt(i);
		    vect.removeElementAt(5);		
		    vect.removeElementAt(4);
		    vect.removeElementAt(3);
		    vect.removeElementAt(2);
		    vect.removeElementAt(1);
		    vect.addElement("0");
		    vect.addElement("0");
		    vect.addElement("0");
		    vect.addElement("0");
		    vect.addElement("0");
		}
		((MyTableModel)getTable().getModel()).setObjetList(vector);
		((MyTableModel)getTable().getModel()).unSelectAll();
		((MyTableModel)getTable().getModel()).
                    fireTableDataChanged();
	    }
	}
	
	public void mouseClicked(java.awt.event.MouseEvent e)
	{
	    // setValueAt only acts while click is true and resets it, so the flag must be set just
	    // before the call. Clicks on columns 0 and 1, or on the blank hierarchical cell of a
	    // non-hierarchical type, clear it again, so a later setValueAt from an editor is not taken
	    // as a toggle.
	    click = true;
	    int row = getTable().rowAtPoint(e.getPoint());
	    int col = getTable().columnAtPoint(e.getPoint());
	    if (row >=0 && col >= 2 && getTable().getModel().getValueAt(row, col) instanceof Boolean)
				((MyTableModel)getTable().getModel()).setValueAt(null, row, col);
	    else
				click = false;
					
	}
	
	public void mouseExited(java.awt.event.MouseEvent e) {}
	public void mousePressed(java.awt.event.MouseEvent e) {}
	public void mouseEntered(java.awt.event.MouseEvent e) {}
	public void mouseReleased(java.awt.event.MouseEvent e) {}
	
	/**
	 * Space toggles the selected cell as a click would, using the table's selected row and column
	 * instead of the pointer position.
	 */
	public void keyTyped(KeyEvent e)
	{
	        if (e.getKeyChar() == KeyEvent.VK_SPACE)
	        {
	            click = true;
	            int col = getTable().getSelectedColumn();
	            int row = getTable().getSelectedRow();
	            if (row >= 0 && col >= 2 && getTable().getModel().getValueAt(row, col) instanceof Boolean)
	                ((MyTableModel)getTable().getModel()).setValueAt(null, row, col);
	            else
	                click = false;
	        }
	}
	public void keyReleased(KeyEvent e) {}
	public void keyPressed(KeyEvent e) {}
    }

    /**
     * Model over objList with one extra first row: row 0 holds the column switches, and row r
     * shows objList element r - 1, whose index c - 1 backs column c. Flags are shown as Booleans
     * read from "0"/"1" strings.
     */
    class MyTableModel extends DefaultTableModel
    {
	String[] columnName = { ResEditor.getString("teditor.dialog.options.code"),
                            ResEditor.getString("teditor.dialog.document.document"),
                            ResEditor.getString("teditor.dialog.document.fulltext"),
                            ResEditor.getString("teditor.dialog.document.simple"),
                            ResEditor.getString("teditor.dialog.document.elaboree"),
                            ResEditor.getString("teditor.dialog.document.hierarchical"),
                            ResEditor.getString("teditor.dialog.document.creation") };

	/**
	 * Row vectors shown by the table; initialize sets it to vectorModel, and the buttons edit its
	 * rows in place.
	 */
	Vector objList = new Vector();
	/**
	 * objList index and column of the last cell toggled by setValueAt.
	 */
	int rowBis = -1;
	int colBis = -1;
        /**
         * State of the five header switches, one per column 2 to 6 at index col - 2; 1 means the
         * column was last switched on.
         */
        int[] selections = new int[5];

	public int getColumnCount()
	{
	    return columnName.length;
	}
	
	public int getRowCount()
	{
	    // One more than the list size to make room for the header row: three types give four rows.
	    // Returns 0 when no list is set.
	    if(objList != null) return objList.size() + 1;
	    else return 0;		
	}
	
	/**
	 * Acts only while click is true and clears click in whichever branch runs. The value argument
	 * is never stored; the call toggles. Header calls need col from 2 to 6, since selections is
	 * indexed by col - 2.
	 */
	public void setValueAt(Object value, int row, int col)
	{
	    if(click && row == 0)
	    {
		click = false;
		Vector vector = 
                    ((MyTableModel)getTable().getModel()).getObjetList();
				
				// Switching a column on writes "1" into every row at index col - 1, except column
				// 5 where types outside hierVector get "0"; switching off writes "0" everywhere.
				// For col 3 with selections[1] == 0, every row's index 2 becomes "1" and
				// selections[1] becomes 1.
				if(selections[col - 2] == 0)
				{
					selections[col - 2] = 1;
					for(int i = 0; i < vector.size(); i++)
					{
                        Vector vect = (Vector)vector.elementAt(i);
                        vect.removeElementAt(col - 1);

                        // getValueAt(i + 1, 0) gives codes[i], the code of row vector i.
                        if (col == 5
                            && !hierVector.contains(getValueAt(i + 1, 0)))
                            vect.insertElementAt("0", col - 1);
                        else
                            vect.insertElementAt("1", col - 1);
                    }
			    }
			    else
			    {
				    selections[col - 2] = 0;
				    for(int i = 0; i < vector.size(); i++)
				    {
                        Vector vect = (Vector)vector.elementAt(i);
                        vect.removeElementAt(col - 1);
                        vect.insertElementAt("0", col - 1);
                    }
			    }

			    ((MyTableModel)getTable().getModel()).setObjetList(vector);
			    ((MyTableModel)getTable().getModel()).
                    fireTableDataChanged();
	    }
	    else if(click && col != 0 && col != 1)
	    {
		// Flips one row's flag at index col - 1: when the check finds "0" it becomes "1",
		// otherwise "0". Columns 0 and 1 are excluded, so code and name are not toggled.
		if(((Vector)objList.elementAt(row - 1)).
                   elementAt(col - 1).toString() == "0")
		{
		    ((Vector)objList.elementAt(row - 1)).removeElementAt(col - 1);
		    ((Vector)objList.elementAt(row - 1)).insertElementAt("1", col - 1);		
		}
		else
		{
		    ((Vector)objList.elementAt(row - 1)).removeElementAt(col - 1);
		    ((Vector)objList.elementAt(row - 1)).insertElementAt("0", col - 1);
		}

		// Only this cell is redrawn; the column's header switch keeps its state.
		this.fireTableCellUpdated(row, col);
		rowBis = row - 1;
		colBis = col; 
		click = false;
	    }


	}
	
	/**
	 * Row 0 gives the header: an empty code, the select-all label and a Boolean per column from
	 * selections. Other rows map to codes[row - 1] and objList element row - 1; column 5 of a type
	 * outside hierVector shows a blank string, which keeps the click and key handlers from
	 * toggling it.
	 */
	public Object getValueAt(int row, int col)
	{
	    if(row == 0)
	    {
		if(col == 0)                   return("");
		else if(col == 1)              return ResEditor.getString("teditor.button.allselectButton");
		else
		{
		    if(selections[col -2] == 0) return new Boolean(false);
		    else                        return new Boolean(true);
		}
	    }
	    else if(col == 0)              return codes[row - 1];
	    else if(col == 1)              
		return((Vector)objList.elementAt(row - 1)).
		        elementAt(col - 1).toString();
	    else if((col == 5) && (!hierVector.contains(getValueAt(row,0))))
		return " ";
	    else
	    {
		// Flags are parsed as integers, so only 0 reads as false and any other number as true.
		if(Integer.parseInt(((Vector)objList.elementAt(row - 1)).
                                    elementAt(col - 1).toString()) == 0)
		    return new Boolean(false);
		else
		    return new Boolean(true);
	    }
	}
	
	public String getColumnName(int col)
	{
	    return columnName[col];
	}
	
	/**
	 * Column 0 is not editable, nor column 5 where the row's code is not in hierVector; all other
	 * cells are.
	 */
	public boolean isCellEditable(int row, int col)
	{
            if(col == 5 && 
               !hierVector.contains(getValueAt(row,0)))
		return false;
            
	    if(col != 0) return true;
	    else return false;
	}
	
	/**
	 * Returns the live list, so the handler's edits act on the model's rows directly.
	 */
	public Vector getObjetList()
	{
	    return objList;
	}
	
	public void setObjetList(Vector list)
	{
	    this.objList = list;
	}
	
	public boolean isCellSelected(int row, int column)
	{
	    return true;
	}
        
	/**
	 * Switches on each header column still off through setValueAt, which sets that flag in every
	 * row; click is set before each call because setValueAt resets it.
	 */
	public void selectAll()
	{
		for(int i = 2; i < selections.length + 2; i++)
		{
			if(selections[i - 2] == 0)
			{
			    click = true;
			    setValueAt(null, 0, i);
			}
		}
	}
        
	/**
	 * Mirror of selectAll: switches off each header column still on, writing "0" into every row.
	 */
	public void unSelectAll()
	{
		for(int i = 2; i < selections.length + 2; i++)
		{
			if(selections[i - 2] == 1)
			{
			    click = true;
			    setValueAt(null, 0, i);
			}
		}
	}
    }
    
    /**
     * Order matters: createVector fills codes, hierVector and vectorModel before the model gets
     * the rows, and the model must be on the table before initColumnSize sizes its columns.
     */
    private void initialize()
    {
	createVector();
	Vector documentVector = EditorPanel.getDocumentVector();
	
	// A password marker stored by an earlier OK restores the checkbox.
	if(documentVector.contains(EditorPanel.PARAM_PASSWORD))
	    getParamCheckBox().setSelected(true);

	
	((MyTableModel)getTableModel()).setObjetList(vectorModel);
	getTable().setModel(getTableModel());
	
	if(!TEditor.getPanel().getMenuType().
           equals(EditorPanel.ARBO_MENU))
	{
	    TEditor.getPanel().getMenuType().equals(EditorPanel.ARBO_MENU_ICONE);
	}
	
	initColumnSize();
	this.getContentPane().setLayout(new BorderLayout());
	this.getContentPane().add(getGeneralPanel(), BorderLayout.CENTER);
	// Listeners are added last, once every component exists.
	initConnections();
    }

    private void initConnections()
    {
	getOKButton().addActionListener(ivjEventHandler);
	getAnnulerButton().addActionListener(ivjEventHandler);
	getSelectButton().addActionListener(ivjEventHandler);
	getDeselectButton().addActionListener(ivjEventHandler);
	// The same handler takes the table's mouse and key events to toggle flags.
	getTable().addMouseListener(ivjEventHandler);
	getTable().addKeyListener(ivjEventHandler);
    }

    /**
     * Panel principal
     */
    private JPanel getGeneralPanel()
    {
	// Lazily builds the main panel: configuration area in the centre, OK and Cancel below.
	if (generalPanel == null)
        {
	    generalPanel = new javax.swing.JPanel();
	    generalPanel.setLayout(new java.awt.BorderLayout());
	    generalPanel.add(getConfPanel(), java.awt.BorderLayout.CENTER);
	    generalPanel.add(getButtonPanel(), java.awt.BorderLayout.SOUTH);
	}
	return generalPanel;
    }

    /**
     * Creation du panel avec les boutons ok et annuler
     */
    private JPanel getButtonPanel()
    {
	if (buttonPanel == null)
        {
	    buttonPanel = new javax.swing.JPanel();
	    buttonPanel.setLayout(new java.awt.FlowLayout());
	    buttonPanel.add(getOKButton(), null);
	    buttonPanel.add(getAnnulerButton(), null);
	}
	return buttonPanel;
    }

    /**
     * Panel de configuration
     */
    private JPanel getConfPanel()
    {
	// Stacks the password checkbox, the table's scroll pane and the select/deselect buttons in one
	// column; only the scroll pane has vertical weight, so it takes any extra height.
	if (confPanel == null)
        {
	    confPanel = new JPanel();
	    confPanel.setLayout(new GridBagLayout());
	    confPanel.setBorder(new TitledBorder(ResEditor.
                                                 getString("teditor.dialog.property")));
            
	    GridBagConstraints paramCheckBoxConstraints = 
                new GridBagConstraints();
	    paramCheckBoxConstraints.gridx = 0;
	    paramCheckBoxConstraints.gridy = 1;
	    paramCheckBoxConstraints.weightx = 1.0;
	    paramCheckBoxConstraints.anchor = GridBagConstraints.NORTHWEST;
	    paramCheckBoxConstraints.fill = GridBagConstraints.HORIZONTAL;
	    paramCheckBoxConstraints.insets =  new Insets(5, 5, 5, 5);
	    confPanel.add(getParamCheckBox(), paramCheckBoxConstraints);

	    GridBagConstraints scrollpaneConstraints = 
                new GridBagConstraints();
	    scrollpaneConstraints.gridx = 0;
	    scrollpaneConstraints.gridy = 2;
	    scrollpaneConstraints.weightx = 1.0;
	    scrollpaneConstraints.weighty = 1.0;
	    scrollpaneConstraints.anchor = GridBagConstraints.NORTHWEST;
	    scrollpaneConstraints.fill = GridBagConstraints.BOTH;
	    scrollpaneConstraints.insets =  new Insets(5, 5, 5, 5);
	    confPanel.add(getScrollPane(), scrollpaneConstraints);
            
	    GridBagConstraints selectButtonPanelConstraints = 
                new GridBagConstraints();
	    selectButtonPanelConstraints.gridx = 0;
	    selectButtonPanelConstraints.gridy = 3;
	    selectButtonPanelConstraints.weightx = 1.0;
	    selectButtonPanelConstraints.anchor = GridBagConstraints.SOUTH;
	    selectButtonPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
	    selectButtonPanelConstraints.insets =  new Insets(5, 5, 5, 5);
	    confPanel.add(getSelectButtonPanel(), selectButtonPanelConstraints);
	}
	return confPanel;
    }
    /**
     * Creation du bouton ok
     */
    private JButton getOKButton()
    {
	if (okButton == null)
	    okButton = new JButton(ResEditor.getString("teditor.button.okButton"));
	return okButton;
    }

    /**
     * Creation du bouton annuler
     */
    private JButton getAnnulerButton()
    {
	if (annulerButton == null)
	    annulerButton = new JButton(ResEditor.getString("teditor.button.cancelButton"));
	return annulerButton;
    }

    /**
     * Table
     */
    private JTable getTable()
    {
	if (table == null)
        {
	    // The table asks for an editor per cell: none for columns 1 and 2, the shared checkbox
	    // editor otherwise.
	    table = new MultiEditorsTable()
		{
		    public TableCellEditor getCellEditor(int row, int col)
			{
			    if(col == 1 || col == 2)
                                return null;
			    else
				return cellEditor1;
			}
		};
            
	    table.setBackground(Color.white);
	    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	    table.setRowHeight(20);
	    TableCellEditor defaultCellEditor = new 
                DefaultCellEditor(new JTextField());
            
	    table.setDefaultEditor(Object.class, defaultCellEditor);
	    table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
	    // A second click listener starts editing the selected cell except in columns 1 and 2.
	    table.addMouseListener(new MouseAdapter()
		{
		    public void mouseClicked(MouseEvent e)
                    {
			JTable table = (JTable)e.getSource();
			int row = table.getSelectedRow();
			int col = table.getSelectedColumn();
			if(col != 1 && col != 2)
			    table.editCellAt(row, col);
                    }
		});
	    table.setDoubleBuffered(true);
	    table.setRowSelectionAllowed(false);
            // One renderer serves every common value class, so Booleans and the blank column 5
            // string share its look.
            TableCellRenderer renderer = new AlternativeCellRenderer(true);
            
            table.setDefaultRenderer(Object.class,  renderer);
            table.setDefaultRenderer(Number.class,  renderer);
            table.setDefaultRenderer(Date.class,    renderer); 
            table.setDefaultRenderer(Boolean.class, renderer);
            table.setDefaultRenderer(Icon.class,    renderer);
        }
	return table;
    }

    /**
     * Creation du scrollPane
     */
    private JScrollPane getScrollPane()
    {
	if (scrollPane == null)
	{
            scrollPane = new JScrollPane(getTable());
	    scrollPane.setVerticalScrollBarPolicy(
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
	    scrollPane.setHorizontalScrollBarPolicy(
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	    scrollPane.getViewport().setBackground(getTable().getBackground());
	    // Header preferred size is 20 by 20 pixels, its width taken from the row height.
	    getTable().getTableHeader().
                setPreferredSize(new Dimension(getTable().getRowHeight(), 20));
	    getTable().invalidate();
	    getTable().repaint();
	    getTable().revalidate();
	}
	
	return scrollPane;
    }
    
    /**
     * Creation du tableModel
     */
    private TableModel getTableModel()
    {
	// Lazily created; initialize installs it on the table.
	if(tableModel == null)
	    tableModel = new MyTableModel();
	return tableModel;
    }
    
    /**
     * Builds codes, hierVector and vectorModel from vecStruInfoType, taking each type's flags from
     * EditorPanel's stored map when its display name is in the stored document list, and "0" for
     * all five otherwise.
     */
    private void createVector()
    {
	vectorModel = new Vector();
	Vector element = new Vector();
	hierVector = new Vector();
	Vector documentVector = EditorPanel.getDocumentVector();
	Hashtable table  = EditorPanel.getTableDoc();
	
	codes = new String[vecStruInfoType.size()];
	
	for(int l = 0; l < vecStruInfoType.size(); l++)
	{
	    JV_StruINFOTYPE struInfoType = 
                (JV_StruINFOTYPE)vecStruInfoType.elementAt(l);

	    String codeType   = struInfoType.getCode();
	    String nomTypeDoc = struInfoType.getLibelle();
	    
	    if(struInfoType.getHierarchie() > 0)
		hierVector.add(codeType);
		
	    codes[l] = codeType;
	    element.addElement(nomTypeDoc);
	

	    if(documentVector.contains(nomTypeDoc))
	    {
		// The stored map and list are keyed by display name, as the OK button writes them.
		Vector vect = (Vector)table.get(nomTypeDoc);
		try
		{
		    // Copies the five stored flags, turning anything other than 1 into "0".
		    for(int i = 0;i < 5; i++)
                    {
                        if (Integer.parseInt(vect.elementAt(i).toString()) 
                            == 1)
                            element.addElement("1");
                        else
                            element.addElement("0");
		    }
		}
		catch(Exception e)
		{
		    // Any failure, such as a missing map entry, a non-numeric flag or a stored vector
		    // shorter than five, keeps the flags read so far and pads the row to six elements with
		    // "0"; a stored vector of three flags gives the name, three flags and two "0".
		    for(int i = element.size();i < 6; i++)
			element.addElement("0");
		}
	    }
	    else
	    {
		element.addElement("0");
		element.addElement("0");
		element.addElement("0");
		element.addElement("0");
		element.addElement("0");
	    }
	    
	    // element is reused for every type, so a copy is stored before it is cleared.
	    vectorModel.add((Vector)element.clone());
	    element.clear();
	}
    }

    /**
     * Creation de la checkBox du mot de passe des parametres
     */
    private JCheckBox getParamCheckBox() 
    {
	if (paramCheckBox == null)
	{
	    paramCheckBox = new 
                JCheckBox(ResEditor.getString("teditor.dialog.standard.parameter.password"));
	}
	return paramCheckBox;
    }

    /**
     * Widths: code 20, name 120, column 3 held at 80 and column 6 at 60 by equal minimum and
     * maximum, columns 2, 4 and 5 preferred at 70.
     */
    private void initColumnSize()
    {
	TableColumnModel columns = getTable().getColumnModel();
	getTable().getModel();
	for(int i = columns.getColumnCount() - 1; i >= 0; i--)
	{
	    TableColumn col = columns.getColumn(i);

	    if(i == 0)
	    {
		col.setPreferredWidth(20);
	    }
	    else if(i == 1)
	    {
		col.setPreferredWidth(120);
	    }
	    else if(i == 3)
	    {
		col.setPreferredWidth(80);
		col.setWidth(80);
		col.setMaxWidth(80);
		col.setMinWidth(80);
	    }
	    else if(i == 6)
	    {
		col.setPreferredWidth(60);
		col.setWidth(60);
		col.setMaxWidth(60);
		col.setMinWidth(60);
	    }
	    else
		col.setPreferredWidth(70);
	}

    }

    /**
     * Creation du bouton select
     */
    private JButton getSelectButton()
    {
	if (selectButton == null)
	    selectButton = new 
                JButton(ResEditor.getString("teditor.button.allselectButton"));
	return selectButton;
    }

    /**
     * Creation du bouton deselect
     */
    private JButton getDeselectButton()
    {
	if (deselectButton == null)
	    deselectButton = new 
                JButton(ResEditor.getString("teditor.button.allunselectButton"));
	return deselectButton;
    }

    /**
     * Creation du panel avec les boutons select et deselect
     */
    private JPanel getSelectButtonPanel()
    {
	// Lazily builds the row of select-all and deselect-all buttons placed under the table.
	if (selectButtonPanel == null)
	{
	    selectButtonPanel = new javax.swing.JPanel();
	    selectButtonPanel.setLayout(new java.awt.FlowLayout());
	    selectButtonPanel.add(getSelectButton(), null);
	    selectButtonPanel.add(getDeselectButton(), null);
	}
	return selectButtonPanel;
    }
}
