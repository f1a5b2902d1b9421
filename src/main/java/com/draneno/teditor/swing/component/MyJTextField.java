package com.draneno.teditor.swing.component;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * Single-line field with a 2-pixel margin. It selects all text on focus and uses the same
 * CopyPasteBuffer fallbacks as MyJTextArea.
 */
public class MyJTextField extends JTextField {
	/**
	 * Selects the whole text on focus gain and clears the selection on focus loss.
	 */
	public MyJTextField() {
	  super();
	  setMargin(new Insets(0,2,0,0));
		addFocusListener(new FocusListener() {
        public void focusGained(FocusEvent e) {
		    // Holds the same lock as requestFocus while changing the selection.
		    synchronized(focusLock) {
			    JTextField tf = (JTextField)e.getSource();
		        tf.setSelectionStart(0);
			    // The whole text is selected on focus gain so typing replaces it.
			    tf.setSelectionEnd(tf.getText().length());	
		    }
		}
        public void focusLost(FocusEvent e) {
			synchronized(focusLock) {
	          ((JTextField)e.getSource()).setSelectionEnd(0);
		    }
		  }
      });
		setMinimumSize(new Dimension(16,21));
		setPreferredSize(new Dimension(16,21));
	}

public void copy() {
    try {
	    super.copy();
    } catch (SecurityException se) {
      CopyPasteBuffer.setBufferedValue(getSelectedText());
    }
}

protected Document createDefaultModel() {
    // Called from the JTextField constructor, before this class's field initializers have run.
    return new FilteringDocument(this);
}

/*
 * For the cut and paste operations, we look to see the setting of the editable and enabled properties before executing.
 * If false, then we don't execute the cut/paste.
 */

/**
 * Override cut method to fall back on the CopyPasteBuffer when the system
 * clipboard cannot be accessed.
 */
public void cut() {
	if (isEditable() && isEnabled()) {
		try {
		  super.cut();
		} catch (SecurityException se) {
		  CopyPasteBuffer.setBufferedValue(getSelectedText());
	      // The selection offsets count in the untrimmed text.
	      String text = super.getText();
		  int selectionBeginIndex = getSelectionStart();
		  int selectionEndIndex = getSelectionEnd();
		  StringBuffer buf = new StringBuffer(text.length());
		  buf.append(text.substring(0, selectionBeginIndex));
		  buf.append(text.substring(selectionEndIndex));
		  setText(buf.toString());
	      setCaretPosition(selectionBeginIndex);
		}
	} else
	  getToolkit().beep();
}

/**
 * Override getText to Trim off whitespace and return "" if null.
 *
 * @return     Value of text for this field
 */
public String getText() {
    String text = super.getText();
	if (text == null)
	 return "";
	else
	 return text.trim();
}

/**
 * Subclasses such as NumberTextField override this per-character hook. Here every character gets
 * null, meaning no warning.
 */
public String getWarningMessage(char c, int offset) {
	return null;
}

/**
 * Override paste method to fall back on the CopyPasteBuffer when the system
 * clipboard cannot be accessed.
 */
public void paste() {
	if (isEditable() && isEnabled()) {
	  try {
		  super.paste();
	  } catch (SecurityException se) {
	    String toInsert = CopyPasteBuffer.getBufferedValue();
	    String text = super.getText();
		int selectionBeginIndex = getSelectionStart();
		int selectionEndIndex = getSelectionEnd();
	 StringBuffer buf = new StringBuffer(text.length() + toInsert.length());
	 buf.append(text.substring(0, selectionBeginIndex));
	 buf.append(toInsert);
	 int caretPosition = buf.length();
	 buf.append(text.substring(selectionEndIndex));
	 setText(buf.toString());
	    setCaretPosition(caretPosition);
      }
  } else
	getToolkit().beep();
}

/**
 * This method overrides the setText method so that the caret is moved
 * to index 0.
 *
 * @param   s   the new text to be set; if the s is {@code null},
 *              an empty string will be set as the new text
 */
public void setText(String s) {
  if (s !=null) {
    super.setText(s);
    // The caret is moved to 0 only for non-null text.
    setCaretPosition(0);
  } else
    super.setText("");
}

/**
 * Field initializers run right after super(), so the lock exists before the constructor body adds
 * the focus listener that uses it.
 */
private Object focusLock = new Object();
public void requestFocus(){
	synchronized(focusLock) {
		super.requestFocus();
		// After the focus request, the field is invalidated, repainted and revalidated under the
		// same lock.
		invalidate();
		repaint();
		revalidate();
	}
}

}
