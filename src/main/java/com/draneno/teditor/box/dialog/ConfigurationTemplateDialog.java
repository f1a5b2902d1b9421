/*
 * Shows a modal table in which the user chooses, for each information type passed in, whether its
 * document is selected and whether its file option is on, and hands the choice to EditorPanel on
 * OK. createVector builds one row vector per JV_StruINFOTYPE as [label, selection, file], with
 * "0"/"1" strings seeded from EditorPanel's template vector and file table, plus a parallel list
 * of codes for the first column. MyTableModel shows those rows below an extra row 0 whose check
 * boxes toggle a whole column. Mouse clicks and the space key set the shared click flag and then
 * call setValueAt, which ignores any call made without that flag and toggles the cell from its
 * current content. The OK handler turns the rows back into the template list and the
 * label-to-flags table.
 */
package com.draneno.teditor.box.dialog;

import com.draneno.teditor.box.EditorPanel;
import com.draneno.teditor.resource.ResEditor;
import com.draneno.teditor.swing.component.AdminMessagesDisplayer;
import com.draneno.teditor.swing.component.AlternativeCellRenderer;
import com.draneno.teditor.swing.component.MultiEditorsTable;
import com.draneno.teditor.swing.component.MultiLineLabel;
import com.draneno.teditor.swing.component.MyJDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import jvulcain.JV_StruINFOTYPE;

/**
 * Modal dialog built in the constructor; every widget is created lazily by its getter, so
 * initialize and the layout getters can reach them in any order.
 */
public class ConfigurationTemplateDialog extends MyJDialog
{
    /**
     * Input list of JV_StruINFOTYPE objects, one table row each, in the same order as
     * codeRubricVector and the row vectors.
     */
    private Vector vecStruInfoType = null;
    /**
     * Row vectors of the form [label, selection, file], each flag holding "0" or "1"; it becomes
     * the model's objList, so toggles in the table change these same vectors.
     */
    private Vector vectorModel = null;
    private Vector copyDocumentVector = null;
    /**
     * Codes for column 0; index i belongs to table row i+1 because row 0 is the select-all row.
     */
    private Vector codeRubricVector = null;
    private Hashtable copytable;
    /**
     * Set just before a mouse or key toggle and by selectAll/unSelectAll; MyTableModel.setValueAt
     * acts only while it is true and resets it, so each gesture toggles at most one cell or one
     * column.
     */
    private boolean click = false;
    JPanel buttonPanel = null;
    JPanel generalPanel = null;
    JPanel confPanel = null;
    JPanel selectButtonPanel = null;

    JButton okButton = null;
    JButton annulerButton = null;
    JButton selectButton = null;
    JButton deselectButton = null;
    private JTable table = null;
    private JScrollPane scrollPane = null;
    /**
     * Check box editor returned by the table's getCellEditor for every column except 1 and 2.
     */
    private JCheckBox checkBoxEditor = new JCheckBox();
    private TableCellEditor cellEditor1 = new DefaultCellEditor(checkBoxEditor);
    MultiLineLabel textLabel = null;
    IvjEventHandler ivjEventHandler = new IvjEventHandler();

    /**
     * One listener for the four buttons and for the table's mouse and key events, registered in
     * initConnections.
     */
    class IvjEventHandler implements java.awt.event.ActionListener, MouseListener, KeyListener
    {
        public void actionPerformed(java.awt.event.ActionEvent e)
        {
            if(e.getSource() == ConfigurationTemplateDialog.this.getAnnulerButton())
            {
                dispose();
            } else if(e.getSource() == ConfigurationTemplateDialog.this.getOKButton())
            {
                // Rows are [label, selection, file]; for each one a [selection, file] vector is
                // built.
                Vector vect = ((MyTableModel)getTable().getModel()).getObjetList();

                Vector element = null;

                Vector templateVector = new Vector();
                Hashtable fileTableDoc = new Hashtable();
                for(int i = 0; i < vect.size(); i++)
                {
                    element = (Vector)vect.elementAt(i);

                    Vector vector = new Vector();
                    // Starting at index 1 skips the label, so vector ends up as [selection, file].
                    for(int j = 1; j < element.size(); j++)
                    {
                        vector.addElement(element.elementAt(j));
                        // A label enters templateVector once if either flag is 1; for example a
                        // row [label, "0", "1"] is included, with flags ["0", "1"].
                        if(!templateVector.contains(element.elementAt(0).toString()) && Integer.parseInt(element.elementAt(j).toString()) == 1){
                            templateVector.add(element.elementAt(0).toString());
                        }
                    }
                    // Rows with both flags 0 are left out, so fileTableDoc only holds labels that
                    // are also in templateVector; createVector later reads index 1 of these
                    // vectors as the file flag.
                    if(templateVector.contains(element.elementAt(0).toString())){
                        fileTableDoc.put(element.elementAt(0), vector);
                    }

                }

                // When nothing is checked, the empty choice replaces the earlier one.
                EditorPanel.setTemplateVector(templateVector);
                // createVector reads both back through EditorPanel's getters the next time the
                // dialog is built.
                EditorPanel.setFileTableDoc(fileTableDoc);

                dispose();
                return;
            } else if(e.getSource() == ConfigurationTemplateDialog.this.getSelectButton())
            {
                // Select all rewrites each row vector in place to [label, "1", "1"].
                Vector vector = ((MyTableModel) getTable().getModel()).getObjetList();
                for(int i = 0; i < vector.size(); i++)
                {
                    Vector vect = (Vector)vector.elementAt(i);
                    // Index 2 is removed before index 1 so that the first removal does not shift
                    // the second target.
                    vect.removeElementAt(2);// Supresion du element en position 2
                    vect.removeElementAt(1);// Supresion du element en position 1
                    // After the appends, selectAll below only flips row-0 flags still at 0; its
                    // column writes repeat the "1" already stored, so the header check boxes end
                    // up matching the rows.
                    vect.addElement("1");
                    vect.addElement("1");
                }
                ((MyTableModel) getTable().getModel()).setObjetList(vector);
                ((MyTableModel)getTable().getModel()).selectAll();
                ((MyTableModel)getTable().getModel()).fireTableDataChanged();
            } else if(e.getSource() == ConfigurationTemplateDialog.this.getDeselectButton())
            {
                Vector vector = ((MyTableModel) getTable().getModel()).getObjetList();
                for(int i = 0; i < vector.size(); i++)
                {
                    // Mirror of select all: each row becomes [label, "0", "0"], then unSelectAll
                    // clears any row-0 flag still at 1.
                    Vector vect = (Vector)vector.elementAt(i);
                    vect.removeElementAt(2);// Supresion du element en position 2
                    vect.removeElementAt(1);// Supresion du element en position 1
                    vect.addElement("0");
                    vect.addElement("0");
                }
                ((MyTableModel) getTable().getModel()).setObjetList(vector);
                ((MyTableModel)getTable().getModel()).unSelectAll();
                ((MyTableModel)getTable().getModel()).fireTableDataChanged();
            }
            return;
        }

        /**
         * Maps the click point to a cell; points outside any row and columns 0 and 1 clear the
         * flag, otherwise the model toggles that cell, or the whole column when row is 0.
         */
        public void mouseClicked(MouseEvent e)
        {
            //*********Recuperation de la ligne et de la colonne selectionné par la souris*********
            click = true;
            int row = getTable().rowAtPoint(e.getPoint());
            int col = getTable().columnAtPoint(e.getPoint());
            // col < 2 also covers -1, which columnAtPoint returns when the point lies past the
            // last column.
            if((row < 0) || (col < 2))
            {
                click = false;
                return;
            } else
            {
                ((MyTableModel)getTable().getModel()).setValueAt(null, row, col);
            }
        }

        public void mouseExited(MouseEvent e)
        {}

        public void mousePressed(MouseEvent e)
        {}

        public void mouseEntered(MouseEvent e)
        {}

        public void mouseReleased(MouseEvent e)
        {}

        /**
         * Space toggles the currently selected cell exactly as a mouse click does; getKeyChar is
         * compared with VK_SPACE, both being the space character.
         */
        public void keyTyped(KeyEvent e)
        {
            //*********Recuperation de la ligne et de la colonne selectionné par la touche *********
            if (e.getKeyChar() == KeyEvent.VK_SPACE)
            {
                click = true;
                int col = getTable().getSelectedColumn();
                int row = getTable().getSelectedRow();
                // getSelectedRow and getSelectedColumn return -1 when nothing is selected, which
                // the same test rejects.
                if((row < 0) || (col < 2))
                {
                    click = false;
                    return;
                } else
                {
                    ((MyTableModel)getTable().getModel()).setValueAt(null, row, col);
                }
            }
        }

        public void keyReleased(KeyEvent e)
        {}

        public void keyPressed(KeyEvent e)
        {}
    }

    private MyTableModel tableModel = null;

    /**
     * Model over objList with one extra leading row; table column c (c >= 1) maps to index c-1 of
     * a row vector, and column 0 comes from codeRubricVector.
     */
    class MyTableModel extends DefaultTableModel
    {
        String[] columnName = {ResEditor.getString("teditor.dialog.options.code"), ResEditor.getString("teditor.dialog.options.document"), ResEditor.getString("teditor.dialog.options.selection"), ResEditor.getString("teditor.dialog.options.file")};
        Vector objList = new Vector();
        int rowBis = -1;
        int colBis = -1;
        /**
         * Select-all state of check box columns 2 and 3, stored at index col-2; 1 means the row-0
         * box is checked.
         */
        int[] selections = new int[2];

        public int getColumnCount()
        {
            //**************Retourne le nombre de colonnes***************
            return columnName.length;
        }

        public int getRowCount()
        {
            //****************Retourne le nombre de lignes*****************
            if(objList != null)
            {
                // The +1 is the select-all row 0, so data row r lives at objList index r-1; a null
                // list gives no rows at all.
                return objList.size()+1;
            } else
            {
                return 0;
            }
        }

        /**
         * The value argument is ignored: the cell's current content decides the new one. Calls
         * made while click is false change nothing, so a JTable editor commit outside the dialog's
         * handlers leaves the data as it is.
         */
        public void setValueAt(Object value, int row, int col)
        {
            try
            {
                // Row 0 toggles a whole column: clicking row 0 of column 3 with selections[1] == 0
                // sets it to 1 and writes "1" at index 2 of every row vector.
                if(click && (row == 0))
                {
                    click = false;
                    Vector vector = ((MyTableModel) getTable().getModel()).getObjetList();
                    if(selections[col-2] == 0)
                    {
                        selections[col-2] = 1;
                        for(int i = 0; i < vector.size(); i++)
                        {
                            Vector vect = (Vector)vector.elementAt(i);
                            // Removing and then inserting at the same index replaces the flag
                            // without shifting the other positions.
                            vect.removeElementAt(col-1);
                            vect.insertElementAt("1", col-1);
                        }
                    } else {
                        selections[col-2] = 0;
                        for(int i = 0; i < vector.size(); i++)
                        {
                            Vector vect = (Vector)vector.elementAt(i);
                            vect.removeElementAt(col-1);
                            vect.insertElementAt("0", col-1);
                        }
                    }

                    ((MyTableModel) getTable().getModel()).setObjetList(vector);
                    ((MyTableModel)getTable().getModel()).fireTableDataChanged();
                    return;
                }

                if(!click)
                {
                    return;
                }

                click = false;

                // A file flag can only be toggled while the row's selection is checked;
                // getValueAt(row, 2) returns that as a Boolean.
                if(col == 3 && !(Boolean)getValueAt(row, 2))
                {
                    return;
                }

                if((col == 0) || (col == 1))
                {
                    return;
                } else
                {
                    // A "0" flag becomes "1"; any other value becomes "0".
                    if(((Vector)objList.elementAt(row-1)).elementAt(col-1).toString() == "0")
                    {
                        try
                        {
                            ((Vector)objList.elementAt(row-1)).removeElementAt(col-1);
                        } catch(Exception e)
                        {}
                        ((Vector)objList.elementAt(row-1)).insertElementAt("1", col-1);
                    } else
                    {
                        try
                        {
                            ((Vector)objList.elementAt(row-1)).removeElementAt(col-1);
                            ((Vector)objList.elementAt(row-1)).insertElementAt("0", col-1);
                            // Unchecking the selection also writes "0" at index 2, so the row's
                            // file flag is cleared together with it.
                            if(col == 2)
                            {
                                ((Vector)objList.elementAt(row-1)).removeElementAt(2);
                                ((Vector)objList.elementAt(row-1)).insertElementAt("0", 2);
                            }
                        } catch(Exception e)
                        {}
                    }
                }

                fireTableCellUpdated(row, col);
                fireTableDataChanged();

            } catch(ArrayIndexOutOfBoundsException ae)
            {
                // Index errors are shown in an error message box and the call returns normally
                // instead of propagating.
                AdminMessagesDisplayer.displayMessage(ae.getMessage(), JOptionPane.ERROR_MESSAGE);
            }
            return;
        }

        /**
         * Row 0 shows an empty code, the localized select-all text and the selections flags; other
         * rows read codeRubricVector and the row vector at row-1.
         */
        public Object getValueAt(int row, int col)
        {
            if(row == 0)
            {
                if(col == 0)
                {
                    return "";
                }
                if(col == 1)
                {
                    return ResEditor.getString("teditor.button.allselectButton");
                }
                else
                {
                    if(selections[col - 2] == 0)
                    {
                        return new Boolean(false);
                    } else
                    {
                        return new Boolean(true);
                    }
                }
            }

            if(col == 0)
            {
                return codeRubricVector.elementAt(row-1).toString();
            }
            if(col == 1)
            {
                return ((Vector)objList.elementAt(row-1)).elementAt(col-1).toString();
            } else
            {
                // Flags that do not parse as an int count as unchecked; any nonzero number is
                // shown as checked.
                int numb = 0;
                try
                {
                    numb = Integer.parseInt(((Vector)objList.elementAt(row-1)).elementAt(col-1).toString());
                } catch(Exception e)
                {
                    numb = 0;
                }
                if(numb == 0)
                {
                    return new Boolean(false);
                } else
                {
                    return new Boolean(true);
                }
            }
        }

        public String getColumnName(int col)
        {
            //**********Retourne le nom de la colonne passé en parametre***************
            return columnName[col];
        }

        /**
         * Only the two check box columns are editable, row 0 included.
         */
        public boolean isCellEditable(int row, int col)
        {
            if((col == 0) || (col == 1))
            {
                return false;
            } else
            {
                return true;
            }
        }

        public Vector getObjetList()
        {
            return this.objList;
        }

        public void setObjetList(Vector list)
        {
            objList = list;
        }

        /**
         * Sets click before each call because setValueAt clears it; only columns whose row-0 flag
         * is 0 are toggled, so a second call in a row changes nothing.
         */
        public void selectAll()
        {
            for(int i = 2; i < selections.length+2; i++)
            {
                if(selections[i-2] == 0)
                {
                    click = true;
                    setValueAt(null, 0, i);
                }
            }
        }

        /**
         * Same as selectAll, but toggles only the columns whose row-0 flag is 1.
         */
        public void unSelectAll(){
            for(int i = 2; i < selections.length+2; i++)
            {
                if(selections[i-2] == 1)
                {
                    click = true;
                    setValueAt(null, 0, i);
                }
            }
        }

        /**
         * Boolean for columns 2 and 3 makes JTable choose its Boolean renderer, which getTable
         * sets to the shared AlternativeCellRenderer.
         */
        public Class getColumnClass(int column)
        {
            if(column == 0 || column == 1)
            {
                return String.class;
            } else
            {
                return Boolean.class;
            }
        }

        public boolean isCellSelected(int row, int column)
        {
            return true;
        }
    }

    /**
     * Size, title and modality are set before initialize builds the content.
     */
    public ConfigurationTemplateDialog(Vector vecStruInfoType)
    {
        this.setSize(500, 550);
        this.setTitle(ResEditor.getString("teditor.dialog.options.title"));
        this.setModal(true);

        this.vecStruInfoType = vecStruInfoType;
        initialize();
    }

    /**
     * createVector must run before setObjetList so the model receives the filled vectorModel, and
     * initColumnSize must follow setModel because JTable rebuilds its columns from a new model.
     */
    private void initialize()
    {
        createVector();
        EditorPanel.getDocumentVector();
        ((MyTableModel) getTableModel()).setObjetList(vectorModel);
        getTable().setModel(getTableModel());
        initColumnSize();
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(getGeneralPanel(), BorderLayout.CENTER);
        initConnections();
    }

    /**
     * Listeners are attached last, once every component exists; the same handler serves all
     * buttons and the table.
     */
    private void initConnections()
    {
        getOKButton().addActionListener(ivjEventHandler);
        getAnnulerButton().addActionListener(ivjEventHandler);
        getSelectButton().addActionListener(ivjEventHandler);
        getDeselectButton().addActionListener(ivjEventHandler);
        getTable().addMouseListener(ivjEventHandler);
        getTable().addKeyListener(ivjEventHandler);
    }

    /**
     * Table area in the center, OK and Cancel along the bottom.
     */
    private JPanel getGeneralPanel()
    {
        if(generalPanel == null)
        {
            generalPanel = new JPanel();
            generalPanel.setLayout(new BorderLayout());
            generalPanel.add(getConfPanel(), BorderLayout.CENTER);
            generalPanel.add(getButtonPanel(), BorderLayout.SOUTH);
        }
        return generalPanel;
    }

    private JPanel getButtonPanel()
    {
        if(buttonPanel == null)
        {
            buttonPanel = new JPanel();
            buttonPanel.setLayout(new FlowLayout());
            buttonPanel.add(getOKButton());
            buttonPanel.add(getAnnulerButton());
        }
        return buttonPanel;
    }

    /**
     * Stacks the info label, the table and the select/deselect buttons in one column; only the
     * scroll pane has a weighty, so it takes all extra height.
     */
    private JPanel getConfPanel()
    {
        if(confPanel == null)
        {
            confPanel = new JPanel();
            confPanel.setLayout(new GridBagLayout());
            confPanel.setBorder(new TitledBorder(ResEditor.getString("teditor.dialog.property")));
            java.awt.GridBagConstraints consTextLabel = new java.awt.GridBagConstraints();
            consTextLabel.gridx = 0;
            consTextLabel.gridy = 0;
            consTextLabel.weightx = 1.0;
            consTextLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
            consTextLabel.fill = java.awt.GridBagConstraints.BOTH;
            consTextLabel.insets = new Insets(5, 5, 5, 5);
            confPanel.add(getTexteLabel(), consTextLabel);
            java.awt.GridBagConstraints consScrollpane = new java.awt.GridBagConstraints();
            consScrollpane.gridx = 0;
            consScrollpane.gridy = 1;
            consScrollpane.weightx = 1.0;
            consScrollpane.weighty = 1.0;
            consScrollpane.anchor = java.awt.GridBagConstraints.NORTHWEST;
            consScrollpane.fill = java.awt.GridBagConstraints.BOTH;
            consScrollpane.insets = new Insets(5, 5, 5, 5);
            confPanel.add(getScrollPane(), consScrollpane);
            java.awt.GridBagConstraints consSelectButtonPanel = new java.awt.GridBagConstraints();
            consSelectButtonPanel.gridx = 0;
            consSelectButtonPanel.gridy = 2;
            consSelectButtonPanel.weightx = 1.0;
            consSelectButtonPanel.anchor = java.awt.GridBagConstraints.SOUTH;
            consSelectButtonPanel.fill = java.awt.GridBagConstraints.HORIZONTAL;
            consSelectButtonPanel.insets = new Insets(5, 5, 5, 5);
            confPanel.add(getSelectButtonPanel(), consSelectButtonPanel);
        }
        return confPanel;
    }

    private JButton getOKButton()
    {
        if(okButton == null)
        {
            okButton = new JButton(ResEditor.getString("teditor.button.okButton"));
        }
        return okButton;
    }

    private JButton getAnnulerButton()
    {
        if(annulerButton == null)
        {
            annulerButton = new JButton(ResEditor.getString("teditor.button.cancelButton"));
        }
        return annulerButton;
    }

    private JTable getTable()
    {
        if(table == null)
        {
            table = new MultiEditorsTable() {
                 // Columns 1 and 2 get no editor, so JTable opens no edit session there and
                 // toggles in column 2 come only from the event handler; the other columns use the
                 // shared check box editor.
                 public TableCellEditor getCellEditor(int row, int col) {
                    if(col == 1 || col == 2) 
                        return null;
                    else
                        return cellEditor1;
                 }
            };
            table.setBackground(Color.white);
            table.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
            table.setRowHeight(20);
            javax.swing.DefaultCellEditor defaultCellEditor = new javax.swing.DefaultCellEditor(new javax.swing.JTextField());
            table.setDefaultEditor(Object.class, defaultCellEditor);
            table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
            // Starts editing the selected cell on a click, except in columns 1 and 2; this
            // listener is added before the dialog's handler.
            table.addMouseListener(new java.awt.event.MouseAdapter()
            {
                public void mouseClicked(java.awt.event.MouseEvent e)
                {
                    JTable table = (JTable) e.getSource();
                    int row = table.getSelectedRow();
                    int col = table.getSelectedColumn();
                    if(col == 1 || col == 2) return;
                    table.editCellAt(row, col);
                }
            });
            table.setDoubleBuffered(true);
            table.setRowSelectionAllowed(false);
            // One renderer instance serves every default class, so text and check box columns
            // share its look.
            TableCellRenderer renderer = new AlternativeCellRenderer(true);
            table.setDefaultRenderer(java.lang.Object.class, renderer);
            table.setDefaultRenderer(java.lang.Number.class, renderer);
            table.setDefaultRenderer(java.util.Date.class, renderer);
            table.setDefaultRenderer(java.lang.Boolean.class, renderer);
            table.setDefaultRenderer(javax.swing.Icon.class, renderer);
        }
        return table;
    }

    /**
     * The viewport takes the table's white background so the area below the last row matches it,
     * and the header height is fixed at 20.
     */
    private JScrollPane getScrollPane()
    {
        if(scrollPane == null)
        {
            scrollPane = new JScrollPane(getTable());
            scrollPane.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
            scrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            scrollPane.getViewport().setBackground(getTable().getBackground());
            getTable().getTableHeader().setPreferredSize(new java.awt.Dimension(getTable().getRowHeight(), 20));
            getTable().invalidate();
            getTable().repaint();
            getTable().revalidate();
        }
        return scrollPane;
    }

    private TableModel getTableModel()
    {
        if(tableModel == null)
        {
            tableModel = new MyTableModel();
        }
        return tableModel;
    }

    /**
     * Builds one row per info type: [label, "1", file] when the label is in EditorPanel's template
     * vector, otherwise [label, "0", "0"]. file is "1" only when index 1 of the stored vector for
     * that label parses to 1; a missing entry or a bad value throws inside the try and gives "0".
     */
    private void createVector()
    {
        vectorModel = new Vector();
        codeRubricVector = new Vector();
        Vector element = new Vector();
        Vector documentVector = EditorPanel.getTemplateVector();
        Hashtable table = EditorPanel.getFileTableDoc();
        Vector vect = null;
        for(int l = 0; l < vecStruInfoType.size(); l++){
            JV_StruINFOTYPE struInfoType = (JV_StruINFOTYPE)vecStruInfoType.elementAt(l);
            String codeType = struInfoType.getCode();
            String nomTypeDoc = struInfoType.getLibelle();
            // Codes go to a separate list in the same order as vectorModel.
            codeRubricVector.add(codeType);
            element.addElement(nomTypeDoc);
            if(documentVector.contains(nomTypeDoc)){
                vect = (Vector)table.get(nomTypeDoc);
                element.addElement("1");
                try{
                    if(Integer.parseInt(vect.elementAt(1).toString()) == 1){
                        element.addElement("1");
                    }else{
                        element.addElement("0");
                    }
                }catch(Exception e){
                    element.addElement("0");
                }
            } else{
                element.addElement("0");
                element.addElement("0");
            }
            // element is reused for every type, so a clone is stored and the original cleared;
            // adding element itself would leave every row sharing one emptied vector.
            vectorModel.add(element.clone());
            element.clear();
        }
    }

    private MultiLineLabel getTexteLabel()
    {
        if(textLabel == null)
        {
            String texte = ResEditor.getString("teditor.dialog.options.infos");
            textLabel = new MultiLineLabel(texte);
            textLabel.setFont(new Font("Arial", Font.PLAIN, 12));
        }
        return textLabel;
    }

    /**
     * Columns 0 and 2 are pinned to 45 and 60 pixels by equal minimum and maximum widths; column 1
     * prefers 120 and the rest 70, and AUTO_RESIZE_ALL_COLUMNS spreads the remaining width over
     * the resizable ones.
     */
    private void initColumnSize()
    {
        TableColumn column = null;
        TableColumnModel columns = getTable().getColumnModel();
        getTable().getModel();
        int i;
        for(i = columns.getColumnCount()-1; i >= 0; i--)
        {
            column = columns.getColumn(i);
            if(i == 0)
            {
                column.setPreferredWidth(45);
                column.setWidth(45);
                column.setMaxWidth(45);
                column.setMinWidth(45);
            }else if(i == 1)
            {
                column.setPreferredWidth(120);
            }else if(i == 2)
            {
                column.setPreferredWidth(60);
                column.setWidth(60);
                column.setMaxWidth(60);
                column.setMinWidth(60);
            }
            else
            {
                column.setPreferredWidth(70);
            }
        }
    }

    private JButton getSelectButton()
    {
        if(selectButton == null)
        {
            selectButton = new JButton(ResEditor.getString("teditor.button.allselectButton"));
        }
        return selectButton;
    }

    private JButton getDeselectButton()
    {
        if(deselectButton == null)
        {
            deselectButton = new JButton(ResEditor.getString("teditor.button.allunselectButton"));
        }
        return deselectButton;
    }

    /**
     * Select-all and deselect-all buttons sit under the table, apart from OK and Cancel.
     */
    private JPanel getSelectButtonPanel()
    {
        if(selectButtonPanel == null)
        {
            selectButtonPanel = new JPanel();
            selectButtonPanel.setLayout(new FlowLayout());
            selectButtonPanel.add(getSelectButton());
            selectButtonPanel.add(getDeselectButton());
        }
        return selectButtonPanel;
    }

}
