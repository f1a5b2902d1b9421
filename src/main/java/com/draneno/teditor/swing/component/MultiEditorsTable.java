/*
 * A JTable that tracks its own cursor cell apart from Swing's selection and handles key events,
 * and plain single left presses, with its own code. One shared text field, wrapped in
 * MyDefaultCellEditor, edits the cells: prepareEditor loads the cell text and attaches the context
 * listener and editionStopper, and stopCellEditing detaches them, so each prepare must be followed
 * by a stop. Cells holding Boolean or CheckBoxData are toggled instead of edited. selectCell moves
 * the cursor and the row selection. Arrows, Enter, Tab, Space and Ctrl+C move the cursor, open
 * editors or copy. Long String values show as wrapped HTML tooltips.
 */
package com.draneno.teditor.swing.component;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.FocusManager;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class MultiEditorsTable extends JTable
{
    /**
     * The one editor both getCellEditor overloads return, so it is non-null whenever the
     * constructor has finished, whether or not an edit is running.
     */
    private TableCellEditor cellEditor = null;
    /**
     * Text field wrapped by cellEditor. getEditor returns it for each cell, so the combo-box
     * branches in this class apply only when a subclass overrides getEditor.
     */
    private JTextField editorComponent = null;

    /**
     * May be null. When set, it is registered as a document listener and, for non-editable combos,
     * as an item listener on the active editor. It also gets an action event after each toggle and
     * is passed to the renderer.
     */
    private ContextListener context = null;

    /**
     * Set by setEnabled; while false, isCellEditable returns false for every cell.
     */
    private boolean enabled = true;
    /**
     * Cursor cell, written only by selectCell. Values outside the table, such as -1, leave the
     * cursor off all cells; key handling reads these fields rather than Swing's lead selection.
     */
    private int internalEditingRow = 0;
    private int internalEditingColumn = 0;

    
    /**
     * Editor that asks getEditor for a component per cell and falls back to the wrapped text field
     * when that returns null. It then reads the value back from whichever component it handed out.
     */
    class MyDefaultCellEditor extends DefaultCellEditor
    {
        public Component currentEditor = null;
        
        public MyDefaultCellEditor(JTextField aTextField)
        {
            super(aTextField);

            // A single click is enough to start editing, which matches processMouseEvent calling
            // editCellAt on a single press.
            setClickCountToStart(1);
        }
        
        public Component getTableCellEditorComponent(JTable aTable, Object aValue, boolean aIsSelected, int aRow, int aColumn)
        {
            // Kept so getCellEditorValue and stopCellEditing work on the same component that was
            // returned here.
            currentEditor = getEditor(aRow, aColumn);

            if(currentEditor == null)
                currentEditor = super.getTableCellEditorComponent(aTable, aValue, aIsSelected, aRow, aColumn);

            return currentEditor;
        }

        public Object getCellEditorValue()
        {
            // An editable combo yields the text typed in its editor; a non-editable one yields its
            // selected item.
            if( currentEditor instanceof JComboBox )
            {
                JComboBox combo = (JComboBox) currentEditor;

                if( combo.isEditable() )
                    return combo.getEditor().getItem();
                else
                    return combo.getSelectedItem();
            }
            else
                if( currentEditor instanceof JTextField )
                    return ((JTextField) currentEditor).getText();

            return super.getCellEditorValue();
        }

        public boolean stopCellEditing()
        {
            // A table with no rows reports success at once and skips the listener removal and the
            // super call.
            if( getRowCount() == 0)
                return true;

            JTextField textFieldEditor = null;
            JComboBox comboBoxEditor = null;

            // Chooses the text field with the same rules as prepareEditor, so the removals below
            // match the listeners it added.
            if( currentEditor instanceof JComboBox )
            {
                comboBoxEditor = (JComboBox) currentEditor;
                textFieldEditor = (JTextField) ((JComboBox) currentEditor).getEditor().getEditorComponent();
            }
            else
                if( currentEditor instanceof JTextField )
                    textFieldEditor = (JTextField) currentEditor;
                else
                    textFieldEditor = MultiEditorsTable.this.editorComponent;

            // The item listener was added only to non-editable combos, so it is removed only from
            // them.
            if(comboBoxEditor != null)
                if(!comboBoxEditor.isEditable())
                    comboBoxEditor.removeItemListener(context);

            textFieldEditor.getDocument().removeDocumentListener(context);

            if(comboBoxEditor != null)
                comboBoxEditor.removeActionListener(editionStopper);
            textFieldEditor.removeActionListener(editionStopper);

            // super.stopCellEditing fires editingStopped, which makes JTable write the value and
            // remove the editor. The local editing flag clears only when that succeeded.
            isEditing = !super.stopCellEditing();
            return !isEditing;
        }
    }

    public MultiEditorsTable()
    {
        // Builds a table with no context listener; nothing is notified of edits or toggles.
        this(null);
    }

    public MultiEditorsTable(ContextListener aContext)
    {
        super();

        // Stored before the renderer is built below, since the renderer takes it as a constructor
        // argument.
        context = aContext;

        setSelectionForeground(SystemColor.textHighlightText);

        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        setGridColor(Color.gray);

        // Turning cell selection off clears both row and column selection, and row selection is
        // then turned back on. isCellSelected therefore depends on the row alone: whole rows are
        // highlighted, even though selectCell also sets the column selection.
        setCellSelectionEnabled(false);
        setRowSelectionAllowed(true);

        setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        getTableHeader().setReorderingAllowed(false);
        setRowHeight(18);

        {
            // If the system highlight colours for text and background are equal, selected text
            // would be unreadable, so fixed blue and white are used instead.
            if(SystemColor.textHighlightText.equals(SystemColor.textHighlight))
            {
                setSelectionBackground(Color.blue);
                setSelectionForeground(Color.white);
            }
            else
                setSelectionBackground(SystemColor.textHighlight);
        }

        // On each selection change any edit is ended. The cursor moves only if its row is no
        // longer selected. Example: cursor on row 2 and the user selects row 5 with column 1
        // selected gives selectCell(5, 1).
        getSelectionModel()
                .addListSelectionListener
                (
                        new ListSelectionListener() {

                            public void valueChanged(ListSelectionEvent aEvent)
                            {
                                MultiEditorsTable.this.getCellEditor().stopCellEditing();

                                int[] selectedRows = MultiEditorsTable.this.getSelectedRows();
                                MultiEditorsTable.this.getSelectedColumns();

                                boolean rowOk = false,
                                        colOk = false;

                                for(int i=0 ; i<selectedRows.length ; i++)
                                {
                                    if(internalEditingRow == selectedRows[i])
                                        rowOk = true;
                                }

                                if(!rowOk)
                                {
                                    // getMinSelectionIndex is -1 for an empty selection, so
                                    // clearing the selection also clears the cursor.
                                    int row = MultiEditorsTable.this.getSelectionModel().getMinSelectionIndex();
                                    int col = -1;
                                    if(MultiEditorsTable.this.getColumnModel().getSelectedColumnCount() > 0)
                                        col = MultiEditorsTable.this.getColumnModel().getSelectedColumns()[0];
                                    selectCell(row, col);
                                }
                            }
                        }
                );

        editorComponent = new MyJTextField();
        cellEditor = new MyDefaultCellEditor(editorComponent);

        // One renderer instance, given the context, draws Object, Number, Date, Boolean and Icon
        // columns, replacing JTable's per-class defaults such as the check box for Boolean.
        TableCellRenderer renderer = new AlternativeCellRenderer(context);
        setDefaultRenderer(java.lang.Object.class, renderer);
        setDefaultRenderer(java.lang.Number.class, renderer);
        setDefaultRenderer(java.util.Date.class, renderer);
        setDefaultRenderer(java.lang.Boolean.class, renderer);
        setDefaultRenderer(javax.swing.Icon.class, renderer);
    }
    
    /**
     * Opens the editor for a cell, or toggles it when it holds a Boolean or CheckBoxData. The
     * toggle case returns false because no editor opens. Either way the row and column become
     * selected and the cursor lands on the cell first.
     */
    public boolean editCellAt(int aRow, int aCol, java.util.EventObject aEvent)
    {
        // Modifiers are compared for equality, so a right click or a Shift+left click returns
        // false. Non-mouse events such as keys pass this check.
        if(aEvent != null && aEvent instanceof MouseEvent)
            if( ((MouseEvent) aEvent).getModifiers() != InputEvent.BUTTON1_MASK )
                return false;

        if(!isCellEditable(aRow, aCol))
            return false;

        // Setting the row selection fires the selection listener, which ends any edit. The
        // explicit stop and selectCell that follow put the cursor on the target even when the row
        // was already selected.
        getSelectionModel().setSelectionInterval(aRow, aRow);
        getColumnModel().getSelectionModel().setSelectionInterval(aCol, aCol);
        getCellEditor().stopCellEditing();

        selectCell(aRow, aCol);

        if( aRow >= getRowCount() || aCol >= getColumnCount() )
            return false;

        if( isCellActivable(aRow, aCol) )
        {
            activateCell(aRow, aCol);
            return false;
        }

        // super.editCellAt fetches cellEditor and calls prepareEditor. The local flag is set
        // because isEditing() reports it, and focus moves so typing reaches the editor instead of
        // processKeyEvent.
        if(super.editCellAt(aRow, aCol, aEvent))
        {
            isEditing = true;

            getEditorComponent().requestFocus();

            return true;
        }

        return false;
    }

    public TableCellEditor getCellEditor()
    {
        return cellEditor;
    }

    /**
     * The row and column are ignored; every cell shares cellEditor.
     */
    public TableCellEditor getCellEditor(int aRow, int aColumn)
    {
        return cellEditor;
    }

    /**
     * Per-cell hook used by MyDefaultCellEditor and setModel. As shown, it returns the shared text
     * field for every cell, which is still null while JTable's own constructor runs.
     */
    public java.awt.Component getEditor(int aRow, int aColumn)
    {
        return editorComponent;
    }

    public boolean isCellEditable(int aRow, int aColumn)
    {
        // Bounds are checked before the model is asked, so the -1 cursor values used elsewhere
        // simply read as not editable.
        if(!enabled || aRow<0 || aColumn<0 || aRow>=getRowCount() || aColumn>=getColumnCount())
            return false;

        return super.isCellEditable(aRow, aColumn);
    }

    /**
     * super.prepareEditor calls getTableCellEditorComponent, which sets currentEditor. The cell
     * text is then loaded and listeners attached here; stopCellEditing removes them. Both methods
     * pick the text field by the same rules.
     */
    public Component prepareEditor(TableCellEditor aEditor, int aRow, int aColumn)
    {
        Component editor = super.prepareEditor(aEditor, aRow, aColumn);
        JTextField textFieldEditor = null;
        JComboBox comboBoxEditor = null;

        Object value = getValueAt(aRow, aColumn);
    
        if( editor instanceof JComboBox )
        {
            comboBoxEditor = (JComboBox) editor;

            // The combo selects the cell value; its editor text is then overwritten below with
            // that value's toString.
            comboBoxEditor.setSelectedItem(value);
 
            textFieldEditor = (JTextField) comboBoxEditor.getEditor().getEditorComponent();
        }
        else
        {
            if( editor instanceof JTextField )
                textFieldEditor = (JTextField) editor;
            else
                textFieldEditor = editorComponent;
        }

        // A null value shows as an empty field instead of the text "null".
        String text = "";
        if(value!=null)
            text = value.toString();
        textFieldEditor.setText(text);

        if(context != null)
        {
            if(comboBoxEditor != null)
                if(!comboBoxEditor.isEditable())
                    comboBoxEditor.addItemListener(context);

            textFieldEditor.getDocument().addDocumentListener(context);
        }

        // editionStopper ends the edit when the combo or the text field fires an action event; for
        // a text field that is the Enter key.
        if(comboBoxEditor != null)
            comboBoxEditor.addActionListener(editionStopper);
        textFieldEditor.addActionListener(editionStopper);

        return editor;
    }

    /**
     * Ends any edit, then enables or greys the column header renderers that are Components.
     * Columns without a header renderer return null, which fails the instanceof test. The flag is
     * stored for isCellEditable.
     */
    public void setEnabled(boolean aFlag)
    {
        cellEditor.stopCellEditing();

        for(int i=0 ; i<getColumnCount() ; i++)
        {
            TableCellRenderer renderer = getColumnModel().getColumn(i).getHeaderRenderer();
            if(renderer instanceof Component)
                ((Component) renderer).setEnabled(aFlag);
        }
        getTableHeader().repaint();

        enabled = aFlag;
        super.setEnabled(aFlag);
    }

    /**
     * JTable's own constructor calls this before this class's field initialisers run. At that
     * point cellEditor is null, hence the null check.
     */
    public void setModel(TableModel aModel)
    {
        if(getCellEditor()!=null)
            getCellEditor().stopCellEditing();
        super.setModel(aModel);

        // Presets each combo editor that getEditor returns to that cell's model value, as text for
        // editable combos and as the selected item otherwise.
        for(int i=0 ; i<aModel.getRowCount() ; i++)
        {
            for(int j=0 ; j<aModel.getColumnCount() ; j++)
            {
                Object value = aModel.getValueAt(i, j);

                Component editor = getEditor(i, j);
                if( editor instanceof JComboBox )
                {
                    JComboBox combo = (JComboBox) editor;

                    if( combo.isEditable() )
                        combo.getEditor().setItem(value);
                    else
                        combo.setSelectedItem(value);
                }
            }
        }

        // With no columns nothing is resized; one column and several columns use different fit
        // modes.
        switch( aModel.getColumnCount() )
        {
            case 0 :
                break;
            case 1 :
                sizeColumnsToFit(JTable.AUTO_RESIZE_OFF);
                break;
            default :
                sizeColumnsToFit(JTable.AUTO_RESIZE_NEXT_COLUMN);
                break;
        };

        
        // The cursor goes to the first editable cell, or to (0, 0) when there is none.
        selectFirstEditableCell();
    }

    /**
     * A single shared instance, so the removeActionListener calls in stopCellEditing find the
     * listener that prepareEditor added.
     */
    private ActionListener editionStopper =
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    cellEditor.stopCellEditing();
                }
            };

    /**
     * Editing flag returned by isEditing(). editCellAt sets it and
     * MyDefaultCellEditor.stopCellEditing clears it.
     */
    private boolean isEditing = false;

    /**
     * Holds listeners given to addKeyListener; processKeyEvent calls them itself. It is null while
     * JTable's constructor runs, which is why addKeyListener checks for null.
     */
    private Vector keyListeners = new Vector();

    /**
     * Copy of the mouse listeners, used to deliver the presses that processMouseEvent handles
     * without calling super.
     */
    private Vector mouseListeners = new Vector();

    /**
     * Negates a Boolean or CheckBoxData cell: TRUE becomes Boolean.FALSE. A CheckBoxData cell is
     * written back as a plain Boolean of the negated state. The context is notified and the row
     * range repainted. Other values are left alone.
     */
    protected void activateCell(int aRow, int aColumn)
    {
        Object currentValue = getValueAt(aRow, aColumn);

        if(!isCellActivable(aRow, aColumn))
            return;

        if(currentValue instanceof Boolean)
        {
            getCellEditor().stopCellEditing();

            boolean bool = ((Boolean) currentValue).booleanValue();
            setValueAt(new Boolean(!bool), aRow, aColumn);
            if(context!=null)
                context.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
            // An update event for that row and column makes JTable repaint the changed cell
            // region.
            tableChanged(new TableModelEvent(getModel(), aRow, aRow, aColumn));
        }
        else
            if(currentValue instanceof CheckBoxData)
            {
                getCellEditor().stopCellEditing();

                boolean bool = ((CheckBoxData) currentValue).isSelected();
                setValueAt(new Boolean(!bool), aRow, aColumn);
                if(context!=null)
                    context.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
                tableChanged(new TableModelEvent(getModel(), aRow, aRow, aColumn));
            }
    }

    /**
     * Listeners are not passed to super, so AWT does not deliver to them; processKeyEvent does,
     * after the table's own handling. Listeners added during JTable's own construction find
     * keyListeners null and are dropped.
     */
    public void addKeyListener(KeyListener aListener)
    {
        if(aListener==null || keyListeners==null)
            return;

        keyListeners.addElement(aListener);
    }

    public void addMouseListener(MouseListener aListener)
    {
        // Registered with super for ordinary delivery. Listeners added during JTable's
        // construction are not copied, because mouseListeners is still null then.
        super.addMouseListener(aListener);

        if(aListener==null || mouseListeners==null)
            return;

        mouseListeners.addElement(aListener);
    }

    // Escapes the text and breaks it into HTML lines of about 50 characters for tooltips.
    private String getHTMLDescription(String aDescription)
    {
        // Null or empty text gives no tooltip.
        if(aDescription == null || aDescription.length()==0)
            return null;

        // The trailing space lets indexOf find a space after the last word, so newLimit never
        // turns negative.
        aDescription += (" ");
        int sizeDescription = aDescription.length();
        String newDescription = "";
        int nb = 0,
            charPassed = 0;
        int defaultLimit   = 50;
        int oldLimit = 0,
            limit = 50,
            newLimit = 0;
        int limitDescription = 500;

        for(int i=0 ; i<sizeDescription ; i++)
        {
            // Distance from the current line start to the next space. Example: with ten-letter
            // words, spaces fall at 10, 21, 32, 43 and 54. At i=44 this gives 54, over 50, so
            // limit becomes 43+1 and the line breaks at 44, just after the fourth space.
            newLimit = (aDescription.indexOf(" ", i) - charPassed);

            if(newLimit > defaultLimit)
                if(((newLimit-nb) > defaultLimit))
                    limit = defaultLimit;
                else
                    if((oldLimit+1)<defaultLimit)
                        limit = oldLimit+1;
                    else
                        limit = defaultLimit;

            oldLimit = newLimit;

            if(nb == limit || aDescription.charAt(i) == '\n')
            {
                newDescription += "<p>";

                limit = nb;
                charPassed += limit;
                limit = defaultLimit;
                oldLimit = 0;
                newLimit = 0;
                nb = 0;

                // Once a line break falls past the 500th character, "..." is appended and the rest
                // is dropped.
                if(i > limitDescription)
                {
                    newDescription += "...<p>";
                    break;
                }
            }
            nb++;

            if(aDescription.charAt(i)=='<')
                newDescription += "&lt;";
            else
                if(aDescription.charAt(i)=='>')
                    newDescription += "&gt;";
                else
                    newDescription += aDescription.charAt(i);
        }


        newDescription =
            "<html>"+
            "<body><font size=-1 color=black>"+newDescription+"</font></body>"+
            "</html>";

        return newDescription;
    }

    /**
     * Places the tooltip over the cell's top-left corner, shifted up and left, so it overlays the
     * cell text. Null lets Swing pick its default position.
     */
    public Point getToolTipLocation(MouseEvent aEvent)
    {
        if(getToolTipText(aEvent) != null)
        {
            int row = rowAtPoint(aEvent.getPoint());
            int col = columnAtPoint(aEvent.getPoint());
    
            Point pt = getCellRect(row, col, true).getLocation();
    
            pt.translate(-1, -2);
    
            return pt;
        }

        return null;
    }

    /**
     * Only String values get a tooltip, and password renderers get none. Example: a column 200
     * pixels wide and text 150 pixels wide gives 180 < 200, so no tooltip is shown because the
     * text already fits.
     */
    protected String getToolTipText(int aRow, int aColumn)
    {
        final Object value = getValueAt(aRow, aColumn);

        final Component rendererComponent = getDefaultRenderer(getModel().getColumnClass(aColumn)).getTableCellRendererComponent(this, value, false, false, aRow, aColumn);

        if( rendererComponent instanceof JPasswordField)
            return null;

        if(value != null)
            if(value instanceof String)
            {
                JLabel label = new MyJLabel();
                final String valueToDisplay = value.toString();

                if(valueToDisplay.length()>50)
                {
                    // Text longer than 50 characters needs the width of its first 50 characters
                    // plus 65 pixels. If the window from WindowsManager is narrower, no tooltip is
                    // shown.
                    int sizeChars = label.getFontMetrics(label.getFont()).charsWidth(valueToDisplay.toCharArray(), 0, 50) + 45+20;
                    if(WindowsManager.getWindowAncestor(this).getWidth()<sizeChars)
                        return null;
                }

                if( valueToDisplay != null)
                    if( ( label.getFontMetrics(label.getFont()).charsWidth(valueToDisplay.toCharArray(), 0, valueToDisplay.length()) + 30 ) < getColumnModel().getColumn(aColumn).getWidth() )
                        return null;

                return valueToDisplay;
            }

        return null;
    }

    public String getToolTipText(MouseEvent aEvent)
    {

        int row = rowAtPoint(aEvent.getPoint());
        int col = columnAtPoint(aEvent.getPoint());

        if(row>=0 && col>=0)
        {
            String valueToDisplay = getToolTipText(row, col);
            // Empty text is excluded here; other text is wrapped into HTML.
            if(valueToDisplay != null && !valueToDisplay.equals(""))
                return getHTMLDescription(valueToDisplay);
        }

        return null;
    }

    /**
     * When focus arrives from elsewhere and no edit is running, the cursor is cleared. The next
     * Tab then starts from the first or last editable cell, and a click re-selects its cell right
     * after this call.
     */
    public void grabFocus()
    {
        if(!hasFocus())
        {
            if(!isEditing)
                selectCell(-1, -1);

            super.grabFocus();
        }
    }

    /**
     * Decides toggle versus edit by the cell's value type alone; editability is checked by
     * callers.
     */
    protected boolean isCellActivable(int aRow, int aColumn)
    {
        final Object currentValue = getValueAt(aRow, aColumn);

        if(!(currentValue instanceof Boolean) && !(currentValue instanceof CheckBoxData))
            return false;

        return true;
    }

    /**
     * Reports this class's own flag instead of JTable's test for an active editor.
     */
    public boolean isEditing()
    {
        return isEditing;
    }

    /**
     * Handles key presses at the cursor cell. Enter on an editable cell starts or ends editing.
     * Plain arrows move the cursor, wrapping around and skipping cells that are not editable.
     * Ctrl+C copies. While a combo is being edited, other keys go to the combo.
     */
    private void keyPressed(int aRow, int aColumn, KeyEvent aEvent)
    {

        int oldRow = aRow,
            oldCol = aColumn;

        if(aEvent.getKeyChar() == '\n' && isCellEditable(aRow, aColumn))
        {
            if( isEditing )
            {
                getCellEditor().stopCellEditing();

                selectCell(aRow, aColumn);
            }
            else
                editCellAt(aRow, aColumn);
        }
        else
        {
            // JComboBox makes processKeyEvent public, so keys can be forwarded to it while it
            // edits.
            if( isEditing && getEditorComponent() instanceof JComboBox )
                ((JComboBox) getEditorComponent()).processKeyEvent(aEvent);
            else
                if(aEvent.getModifiers() == 0)
                {
                    if(aEvent.getKeyCode() == KeyEvent.VK_UP)
                    {
                        cellEditor.stopCellEditing();

                        // Arrows do nothing while no cursor cell is set, nor Up on a table
                        // without rows.
                        if(aRow == -1 || aColumn == -1 || getRowCount() == 0)
                            return;

                        // Steps upward with wrap-around until it reaches an editable cell or comes
                        // back to the start. Example: three rows, cursor on row 0 and no other
                        // editable row gives rows 2, 1, 0, then the line below moves to row 2.
                        do
                            aRow = (aRow>0) ? aRow-1 : getRowCount()-1;

                        while(!((aRow == oldRow && aColumn == oldCol) || isCellEditable(aRow, aColumn)));

                        // When no other cell in the column is editable, the cursor still moves one
                        // step.
                        if(aRow == oldRow && aColumn == oldCol)
                            aRow = (aRow>0) ? aRow-1 : getRowCount()-1;
                    }
                    else
                        if(aEvent.getKeyCode() == KeyEvent.VK_DOWN)
                        {
                            cellEditor.stopCellEditing();

                            if(aRow == -1 || aColumn == -1)
                                return;

                            // Same search as for Up, moving downward and wrapping from the last
                            // row to row 0.
                            do
                                aRow = (aRow<(getRowCount()-1)) ? aRow+1 : 0;

                            while(!((aRow == oldRow && aColumn == oldCol) || isCellEditable(aRow, aColumn)));

                            if(aRow == oldRow && aColumn == oldCol)
                                aRow = (aRow<(getRowCount()-1)) ? aRow+1 : 0;
                        }
                        else
                            if(aEvent.getKeyCode() == KeyEvent.VK_LEFT)
                            {
                                cellEditor.stopCellEditing();

                                // Left does nothing on a table without columns.
                                if(aRow == -1 || aColumn == -1 || getColumnCount() == 0)
                                    return;

                                // Same search along the row, moving left and wrapping to the last
                                // column.
                                do
                                    aColumn = (aColumn>0) ? aColumn-1 : getColumnCount()-1;

                                while(!((aRow == oldRow && aColumn == oldCol) || isCellEditable(aRow, aColumn)));

                                if(aRow == oldRow && aColumn == oldCol)
                                    aColumn = (aColumn>0) ? aColumn-1 : getColumnCount()-1;
                            }
                            else
                                if(aEvent.getKeyCode() == KeyEvent.VK_RIGHT)
                                {
                                    cellEditor.stopCellEditing();

                                    if(aRow == -1 || aColumn == -1)
                                        return;

                                    // Same search along the row, moving right and wrapping to
                                    // column 0.
                                    do
                                        aColumn = (aColumn<(getColumnCount()-1)) ? aColumn+1 : 0;

                                    while(!((aRow == oldRow && aColumn == oldCol) || isCellEditable(aRow, aColumn)));

                                    if(aRow == oldRow && aColumn == oldCol)
                                        aColumn = (aColumn<(getColumnCount()-1)) ? aColumn+1 : 0;
                                }
                                else
                                    return;

                    selectCell(aRow, aColumn);
                }
                else
                    if(aEvent.getKeyCode() == KeyEvent.VK_C && aEvent.isControlDown())
                    {
                        // Ctrl+C copies the cursor cell only when it holds a String. If the system
                        // clipboard fails, CopyPasteBuffer is used instead. Other values beep.
                        // A cursor outside the cells, as on an empty table, has no value.
                        Object value = (internalEditingRow >= 0 && internalEditingRow < getRowCount() && internalEditingColumn >= 0 && internalEditingColumn < getColumnCount()) ? getValueAt(internalEditingRow, internalEditingColumn) : null;

                        if(value instanceof String)
                            try
                            {
                                ClipboardOwner clipBoardOwner = new ClipboardOwner()
                                                                    {
                                                                        // Losing clipboard ownership needs no action.
                                                                        public void lostOwnership(Clipboard aClipboard, Transferable aContents) {}
                                                                    };
                                Toolkit.getDefaultToolkit()
                                        .getSystemClipboard()
                                            .setContents(new StringSelection(value.toString()), clipBoardOwner);
                            }
                            catch (Exception exc)
                            {
                                CopyPasteBuffer.setBufferedValue((String) value);
                            }
                        else
                            Toolkit.getDefaultToolkit().beep();
                    }
        }
    }

    /**
     * Key releases get no handling of their own; processKeyEvent still passes them to the
     * registered listeners.
     */
    private void keyReleased(int aRow, int aColumn, java.awt.event.KeyEvent aEvent) {}

    /**
     * Space toggles the cursor cell when it is editable and holds a Boolean or CheckBoxData. Tab
     * moves to the next editable cell in reading order, and Shift+Tab to the previous one, then
     * opens it unless it is a toggle cell. Other typed keys leave the cursor where it is.
     */
    private void keyTyped(int aRow, int aColumn, java.awt.event.KeyEvent aEvent)
    {
        if(aEvent.getKeyChar() == ' ' && isCellEditable(aRow, aColumn))
        {
            activateCell(aRow, aColumn);
        }
        else
            if(aEvent.getKeyChar() == '\t')
            {
                cellEditor.stopCellEditing();

                if(getRowCount() == 0)
                {
                    // With no rows the Tab goes to JTable's own handling instead.
                    super.processKeyEvent(aEvent);
                    return;
                }

                if(!aEvent.isShiftDown())
                {
                    if(aRow == -1 || aColumn == -1)
                    {
                        selectFirstEditableCell();

                        Object currentValue = getValueAt(internalEditingRow, internalEditingColumn);

                        if( isCellEditable(internalEditingRow, internalEditingColumn) && !((currentValue instanceof Boolean)|| (currentValue instanceof CheckBoxData)))
                            editCellAt(internalEditingRow, internalEditingColumn);

                        return;
                    }

                    // A single-column table sends Tab straight to the next component.
                    if(getColumnCount()<2)
                    {
                        FocusManager.getCurrentManager().focusNextComponent(this);
                        return;
                    }

                    // Example: two rows and three columns, cursor at (0, 2): Tab gives (1, 0).
                    // From (1, 2), Tab hands focus onward and returns with the cursor unchanged.
                    do
                    {
                        if(aColumn<(getColumnCount()-1))
                            aColumn++;
                        else
                        {
                            aColumn = 0;
    
                            if(aRow<(getRowCount()-1))
                                aRow++;
                            else
                            {
                                aRow = 0;
    
                                FocusManager.getCurrentManager().focusNextComponent(this);

                                return;
                            }
                        }
                    }
                    while((aRow != internalEditingRow || aColumn != internalEditingColumn) && !isCellEditable(aRow, aColumn));
                }
                else
                {
                    if(aRow == -1 || aColumn == -1)
                    {
                        selectLastEditableCell();

                        Object currentValue = getValueAt(internalEditingRow, internalEditingColumn);

                        if( isCellEditable(internalEditingRow, internalEditingColumn) && !((currentValue instanceof Boolean)|| (currentValue instanceof CheckBoxData)))
                            editCellAt(internalEditingRow, internalEditingColumn);

                        return;
                    }

                    if(getColumnCount()<2)
                    {
                        FocusManager.getCurrentManager().focusPreviousComponent(this);
                        return;
                    }

                    // Mirror of the forward search: moves left, wraps to the previous row's last
                    // column, and leaving before (0, 0) hands focus backward.
                    do
                    {
                        if(aColumn>0)
                            aColumn--;
                        else
                        {
                            aColumn = getColumnCount()-1;
    
                            if(aRow>0)
                                aRow--;
                            else
                            {
                                aRow = getRowCount()-1;
    
                                FocusManager.getCurrentManager().focusPreviousComponent(this);

                                return;
                            }
                        }
                    }
                    while((aRow != internalEditingRow || aColumn != internalEditingColumn) && !isCellEditable(aRow, aColumn));
                }

                Object currentValue = getValueAt(aRow, aColumn);

                if( isCellEditable(aRow, aColumn) && !((currentValue instanceof Boolean)|| (currentValue instanceof CheckBoxData)))
                    editCellAt(aRow, aColumn);
            }

        selectCell(aRow, aColumn);

        repaint();
    }

    /**
     * The focus border goes only on the cursor cell while the table has focus, not on Swing's lead
     * cell. isSelected follows the whole-row rule set in the constructor.
     */
    public Component prepareRenderer(TableCellRenderer aRenderer, int aRow, int aColumn)
    {
        Object value = getValueAt(aRow, aColumn);
        boolean isSelected = isCellSelected(aRow, aColumn);

        boolean rowIsAnchor = (internalEditingRow == aRow);
        boolean colIsAnchor = (internalEditingColumn == aColumn);
        boolean hasFocus = rowIsAnchor && colIsAnchor && hasFocus();

        return aRenderer.getTableCellRendererComponent
        (
            this,
            value,
            isSelected,
            hasFocus,
            aRow,
            aColumn
        );
    }

    public void processKeyEvent(KeyEvent aEvent)
    {
        // The cursor is captured before handling so both the old and the new cursor cells are
        // repainted afterward.
        int row = internalEditingRow,
            col = internalEditingColumn;

        if(aEvent.getID()==KeyEvent.KEY_PRESSED)
            keyPressed(row, col, aEvent);
        else
            if(aEvent.getID()==KeyEvent.KEY_TYPED)
                keyTyped(row, col, aEvent);
            else
                if(aEvent.getID()==KeyEvent.KEY_RELEASED)
                    keyReleased(row, col, aEvent);

        // Registered key listeners run after the table's own handling, so they see the cursor
        // already moved.
        for(int i=0 ; i<keyListeners.size() ; i++)
            if(aEvent.getID() == KeyEvent.KEY_PRESSED)
                ((KeyListener) keyListeners.elementAt(i)).keyPressed(aEvent);
            else
                if(aEvent.getID() == KeyEvent.KEY_TYPED)
                    ((KeyListener) keyListeners.elementAt(i)).keyTyped(aEvent);
                else
                    if(aEvent.getID() == KeyEvent.KEY_RELEASED)
                        ((KeyListener) keyListeners.elementAt(i)).keyReleased(aEvent);

        repaint(getCellRect(row, col, true));

        repaint(getCellRect(internalEditingRow, internalEditingColumn, true));

        // super.processKeyEvent is not called, so JTable's default key handling is skipped. Events
        // are consumed unless Alt is held, which leaves Alt shortcuts to other handlers.
        if(!aEvent.isAltDown())
            aEvent.consume();
    }

    protected void processMouseEvent(MouseEvent aEvent)
    {
        // Any click, press or release first takes focus through grabFocus.
        if(aEvent.getID() == MouseEvent.MOUSE_CLICKED
        || aEvent.getID() == MouseEvent.MOUSE_PRESSED
        || aEvent.getID() == MouseEvent.MOUSE_RELEASED)
            grabFocus();

        // A plain single left press is handled here instead of by JTable. Double clicks and other
        // buttons fall through to super.
        if( aEvent.getModifiers() == InputEvent.BUTTON1_MASK
        && aEvent.getID() == MouseEvent.MOUSE_PRESSED
        && aEvent.getClickCount() < 2 )
        {
            cellEditor.stopCellEditing();

            int row = rowAtPoint( new Point(aEvent.getX(), aEvent.getY()) );
            int col = columnAtPoint( new Point(aEvent.getX(), aEvent.getY()) );

            // A press outside the cells moves the cursor to (0, 0) and returns without notifying
            // listeners.
            if( row < 0
            || row >= getRowCount()
            || col < 0
            || col >= getColumnCount() )
            {
                selectCell(0, 0);

                return;
            }

            selectCell(row, col);

            if( isCellActivable(row, col) )
            {
                activateCell(row, col);
            }
            else
                editCellAt(row, col);

            // super is skipped for this press, so the copied listeners are told about it here.
            for(int i=0 ; i<mouseListeners.size() ; i++)
                ((MouseListener) mouseListeners.get(i)).mousePressed(aEvent);

            return;
        }

        super.processMouseEvent(aEvent);
    }

    /**
     * Moves the cursor and selects that row and column, scrolling it into view. The cursor is
     * stored before the selection changes, so the selection listener finds its row selected and
     * does not call back. An unchanged cursor returns at once; an out-of-range one is stored
     * without touching the selection.
     */
    public void selectCell(int aRow, int aCol)
    {
        if(aRow==internalEditingRow && aCol==internalEditingColumn)
            return;

        internalEditingRow = aRow;
        internalEditingColumn = aCol;

        if(aRow>=0 && aRow<getRowCount() && aCol>=0 && aCol<getColumnCount())
        {
            setRowSelectionInterval(aRow, aRow);
            setColumnSelectionInterval(aCol, aCol);

            scrollRectToVisible(getCellRect(aRow, aCol, false));
        }
    }

    private void selectFirstEditableCell()
    {
        // Clearing first stops the early return in selectCell from skipping reselection when the
        // target equals the current cursor.
        selectCell(-1, -1);

        // Row-major scan from the top-left; the fallback (0, 0) is used even when that cell is not
        // editable.
        for(int i=0 ; i<getRowCount() ; i++)
            for(int j=0 ; j<getColumnCount() ; j++)
                if(isCellEditable(i, j))
                {
                    selectCell(i, j);
                    return;
                }

        selectCell(0, 0);
    }

    private void selectLastEditableCell()
    {
        selectCell(-1, -1);

        // Reverse scan from the bottom-right. With no editable cell the fallback is the last row
        // and column, which is -1 for a dimension that is empty.
        for(int i=getRowCount()-1 ; i>=0 ; i--)
            for(int j=getColumnCount()-1 ; j>=0 ; j--)
                if(isCellEditable(i, j))
                {
                    selectCell(i, j);
                    return;
                }

        selectCell(getRowCount()-1, getColumnCount()-1);
    }
}
