/*
 * Renders table cells with alternating row backgrounds and picks a display component by value
 * type. String values first have characters the text-field font cannot show replaced. Boolean and
 * CheckBoxData values go through one shared check box inside a padded panel. JLabel and ImageIcon
 * values go through one shared label inside a panel, and password-editor cells of a
 * MultiEditorsTable go through a password field. Other values use the default label. The same few
 * components are reused for every cell, so each call resets their text, colors and border before
 * returning one of them.
 */
package com.draneno.teditor.swing.component;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cells renderer with support for alternate row colors.
 */
public class AlternativeCellRenderer extends DefaultTableCellRenderer
{
	private JCheckBox checkBox = null;
	private JPanel checkBoxPanel = null;
	private boolean grayFirstColumn = false;
	private JLabel label = null;
	private JPanel labelPanel = null;
	private JPasswordField passwordField = null;

	public AlternativeCellRenderer(boolean grayFirstColumn)
	{
		this(null, grayFirstColumn);
	}

	public AlternativeCellRenderer()
	{
		this(null, false);
	}
	
	/**
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(
	 *      javax.swing.JTable, Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(
			final JTable table, 
			Object value, 
			final boolean isSelected, 
			final boolean hasFocus, 
			final int row, 
			final int column)
			
	{
		
		if (value instanceof String)
			value = replaceBackLine(value.toString(), true);
        
		// The focus flag is passed as false so the default renderer adds no focus border of its
		// own; the focus border is applied further down for every component type.
		JComponent component = (JComponent)super.getTableCellRendererComponent(table, value, isSelected, false, 
				row, column);
	   
		// activeComponent receives the enabled state and foreground, while component is the one
		// returned and receives the background and border. In the CheckBoxData branch
		// activeComponent stays the default label, so the check box keeps the color chosen in that
		// branch.
		JComponent activeComponent = component;
		if (value instanceof Boolean) {
            activeComponent = checkBox;
            // A plain Boolean shows a centered box with no text, so text and alignment left over
            // from an earlier CheckBoxData cell must be reset here.
            checkBox.setSelected(((Boolean)value).booleanValue());
            checkBox.setText("");
            checkBox.setForeground(Color.black);
            component = checkBoxPanel;
            checkBox.setHorizontalAlignment(SwingConstants.CENTER);
        } 
        else if (value instanceof CheckBoxData) {
        	CheckBoxData cbd = (CheckBoxData)value;
        	checkBox.setSelected(cbd.isSelected());
        	
        	checkBox.setText(cbd.getText());
        	checkBox.setHorizontalAlignment(SwingConstants.LEFT);
        	component = checkBoxPanel;
        	checkBox.setForeground(Color.black);
        	// Disabled data is drawn in the inactive-text color, unless the row is selected, in
        	// which case the selection foreground wins.
        	if (!cbd.isEnabled())
        	    checkBox.setForeground(SystemColor.textInactiveText);
        	if (isSelected) {    
        	    checkBox.setForeground(table.getSelectionForeground());
        	} 
        }
        else if (value instanceof JLabel) {
            activeComponent = label;
        	component = labelPanel;
        	label.setText(((JLabel)value).getText());
        	label.setIcon(((JLabel)value).getIcon());
        }
        else if (value instanceof ImageIcon) {
           activeComponent = label;
           component = labelPanel;
           label.setText(null);
           label.setIcon((ImageIcon)value);
        }
        else if ((table instanceof MultiEditorsTable) 
                  && (((MultiEditorsTable)table).getEditor(row, column) instanceof JPasswordField))
        {
           component = passwordField;
           activeComponent = passwordField;
           
           if (value == null)
              passwordField.setText("");
           else  
               passwordField.setText(value.toString());
        }

		activeComponent.setEnabled(table.isEnabled());
		component.setOpaque(true);
		
        activeComponent.setForeground(Color.black);
        // Alternate row color
        if (grayFirstColumn && (row == 0))
        	component.setBackground(new Color(214,211,206));
        
        else if (row%2==0)
			component.setBackground(Color.white);
        else
			component.setBackground(new Color(206,209,255,60));
		
		// Selection overrides the row color chosen above, so this step must come after it.
		if (isSelected)
		{
			activeComponent.setForeground(table.getSelectionForeground());
			component.setBackground(table.getSelectionBackground());
		}
		// The border is set on every call because the panels are shared; without the else branch a
		// panel would keep the yellow border from a previously focused cell.
		if(hasFocus)
            component.setBorder(BorderFactory.createLineBorder(Color.yellow));
        else
        	component.setBorder((component == checkBoxPanel || component == labelPanel) ? new EmptyBorder(0, 10, 0, 10) : null);
			
        // Only the default label reaches this step, and it gets a leading space; "abc" is shown as
        // " abc".
        if (component instanceof JLabel)
           ((JLabel)component).setText(" "+ ((JLabel)component).getText());
		return component;
	}
	
		public AlternativeCellRenderer(ContextListener context)
	{
		this(context, false);
	}
	
		/**
		 * When a context is given it is registered as an action listener on the shared check box.
		 * Both panels get 10-pixel left and right padding, which the focus logic restores when a
		 * cell has no focus.
		 */
		public AlternativeCellRenderer(ContextListener context, boolean grayFirstColumn)
	{
		this.grayFirstColumn = grayFirstColumn;
		checkBox = new JCheckBox();
		checkBox.setHorizontalAlignment(SwingConstants.CENTER);
		checkBox.setVerticalAlignment(SwingConstants.CENTER);
        
        if (context != null)
            checkBox.addActionListener(context);
        
		checkBox.setOpaque(false);
		checkBoxPanel = new JPanel();
		checkBoxPanel.setLayout(new BorderLayout());
		checkBoxPanel.setBorder(new EmptyBorder(0, 10, 0, 10));
		checkBoxPanel.add(checkBox, BorderLayout.CENTER);
		checkBoxPanel.setOpaque(true);
        label = new MyJLabel();
        label.setOpaque(false);
        labelPanel = new JPanel();
        labelPanel.setLayout(new BorderLayout());
        labelPanel.setBorder(new EmptyBorder(0, 10, 0, 10));
        // Placing the label at WEST keeps label text and icons left-aligned within the cell.
        labelPanel.add(label, BorderLayout.WEST);
        labelPanel.setOpaque(true);
        passwordField = new MyJPasswordField();
        passwordField.setBorder(null);
		setOpaque(true);
	}

	/*
	 * Verify if value to display conatins non-printable characters and 
	 * back them up according to param.
	 */
	private static String replaceBackLine(String text, boolean display)
	{
		String newText = "";
		int size = text.length();

		char [] textChar = text.toCharArray();

		// The result is built character by character. With display false, newline, tab, form feed
		// and carriage return become two-character escapes such as "\n", and any other whitespace
		// the font lacks is dropped.
		for (int i = 0 ; i < size ; i++)
		{
			if(((Font) UIManager.getDefaults().get("TextField.font")).canDisplay(textChar[i]))
			{
				newText += textChar[i];
			}
			else
			{
				if (Character.isWhitespace(textChar[i]))
				{
					if (display)
						newText += " ";
					else
					{
						if (textChar[i] == '\n')
							newText += "\\n";
						if (textChar[i] == '\t')
							newText += "\\t";
						if (textChar[i] == '\f')
							newText += "\\f";
						if (textChar[i] == '\r')
							newText += "\\r";
					}

				}

				else
				{
					newText += "\\u" + String.format("%04x", (int) textChar[i]);
				}
			}
		}
		return newText;
	}
}
