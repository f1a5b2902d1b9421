package com.draneno.teditor.swing.component;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JPasswordField;

/**
 * Customized JPasswordField.
 *
 */
public class MyJPasswordField extends javax.swing.JPasswordField {

	/**
	 * Foreground color restored when the field is enabled again.
	 */
	private Color foregroundColor = getForeground();
	
	/**
	 * This constructor will construct a MyJPasswordField and add a FocusListener
	 */
    public MyJPasswordField() {
        super();

		addFocusListener(new FocusListener() {
        public void focusGained(FocusEvent e) {}

        // Clearing the selection on focus loss keeps the password from staying highlighted.
        public void focusLost(FocusEvent e) {
	        ((JPasswordField)e.getSource()).setSelectionEnd(0);	
	    }
      });
	  setMargin(new Insets(0,2,0,0));
	  setMinimumSize(new Dimension(16,21));
	  setPreferredSize(new Dimension(16,21));
	}
	
/**
 * Override copy method to only beep
 */
public void copy() {
	// The password can never be placed on the clipboard; copy and cut only beep.
	getToolkit().beep();
}

/**
 * Override cut method to only beep
 */
public void cut() {
  getToolkit().beep();
}

/**
 * Override getText to return "" instead of null
 *
 * @return     Value of text for this field
 */
public String getText() {
    String text = super.getText();
	// Callers can use the result without a null check.
	if (text == null)
	 return "";
	else
	 return text;
}

/**
 * Override paste method to fall back on the CopyPasteBuffer when the system
 * clipboard cannot be accessed.
 */
public void paste() {
    try {
	    super.paste();
    } catch (SecurityException se) {
      // When the system clipboard throws SecurityException, the value from CopyPasteBuffer
      // replaces the current selection.
      String toInsert = CopyPasteBuffer.getBufferedValue();
      String text = new String(getPassword());
		int selectionBeginIndex = getSelectionStart();
		int selectionEndIndex = getSelectionEnd();
 	 StringBuffer buf = new StringBuffer(text.length() + toInsert.length());
	 buf.append(text.substring(0, selectionBeginIndex));
	 buf.append(toInsert);
	 // The caret ends right after the inserted text.
	 int caretPosition = buf.length();
	 buf.append(text.substring(selectionEndIndex));
	 setText(buf.toString());
     setCaretPosition(caretPosition);
    }
}

 /**
  * Workaround: setEnabled does not apply the default behavior on the foreground color.
  *
  * @param     b - Specifies whether or not this component should be enabled.
  * @see       java.awt.Component#isEnabled
  * @see       java.awt.Component#isLightweight
  */
 public void setEnabled(boolean b) {
    super.setEnabled(b);
    // Restores the color captured at construction, so the disabled color does not remain after
    // re-enabling.
    if (b)
      setForeground(foregroundColor);
    else
      setForeground(getDisabledTextColor());
 }

}
