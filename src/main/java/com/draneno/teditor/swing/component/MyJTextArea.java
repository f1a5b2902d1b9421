package com.draneno.teditor.swing.component;

import java.awt.Insets;

import javax.swing.JTextArea;

/**
 * Text area with a 2-pixel left margin. Copy, cut and paste fall back on CopyPasteBuffer where the
 * system clipboard raises SecurityException.
 */
public  class MyJTextArea extends JTextArea {

	/** Construct any MyJTextArea with as margin object
	 */
	public MyJTextArea() {
	  super();
	  setMargin(new Insets(0,2,0,0));
	}
	
    String[][]  table = {
				{" ?", "\u00A0?"},
				{" :", "\u00A0:"},
				{" !", "\u00A0!"},
    };
    
/**
 * Override copy method to fall back on the CopyPasteBuffer when the system
 * clipboard cannot be accessed.
 */
public void copy() {
	try {
	  super.copy();
    } catch (SecurityException se) {
    	// The selection is kept in the shared buffer, so a later paste in any of these components
    	// can still retrieve it.
    	CopyPasteBuffer.setBufferedValue(getSelectedText());
    }
}

/**
 * Override cut method to fall back on the CopyPasteBuffer when the system
 * clipboard cannot be accessed.  Note that we need to check the editable and enabled properties because cut()
 * is a public method.  This route is not protected by the setEnabled() of the component
 */
public void cut() {
  // Blocks a cut through a direct call while the component is read-only or disabled; it only
  // beeps.
  if (isEditable() && isEnabled()) {
    try {
	  super.cut();
	} catch (SecurityException se) {
	  // The buffer is filled before the text is rebuilt, while the selection still exists.
	  CopyPasteBuffer.setBufferedValue(getSelectedText());
      // The selection offsets count in the untrimmed text.
      String text = super.getText();
	  int selectionBeginIndex = getSelectionStart();
	  int selectionEndIndex = getSelectionEnd();
	  StringBuffer buf = new StringBuffer(text.length());
	  buf.append(text.substring(0, selectionBeginIndex));
	  buf.append(text.substring(selectionEndIndex));
	  setText(buf.toString());
      // The caret stays where the removed selection began.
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
    String text = super.getText().trim();
	if (text == null)
	 return "";
	else
	 return text;
}

/**
 * Override paste method to fall back on the CopyPasteBuffer when the system
 * clipboard cannot be accessed.  Note that we need to check the editable and
 * enabled properties because paste() is a public method.  This route is not protected by the setEnabled()
 * of the component.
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
  if (s !=null)
    super.setText(s);
  else
    super.setText("");
  // The caret always returns to 0, so long text is shown from its start. Null becomes an empty
  // text.
  setCaretPosition(0);
}

}
