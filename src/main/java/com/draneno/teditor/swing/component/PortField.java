/*
 * Digit-only text field capped at cols characters. cols is four by default and is set by the
 * constructor. createDefaultModel installs DigitDocument, which drops non-digits with a warning
 * and trims each insert to fit.
 */
package com.draneno.teditor.swing.component;

import com.draneno.teditor.resource.ResEditor;

import javax.swing.JOptionPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class PortField extends MyJTextField {

	private int cols = 4;

	class DigitDocument extends PlainDocument {

		private PortField parent;

		DigitDocument(PortField parent) {
			super();
			this.parent = parent;
		}

		public void insertString(int offs, String text, AttributeSet attrs)
				throws BadLocationException {
			if (text == null) {
				return;
			}

			String filteredString = text;

			StringBuffer filteredSB = new StringBuffer();
			char current;

			for (int i = 0; i < text.length(); i++) {
				current = filteredString.charAt(i);
				// Each rejected character shows its own warning, so inserting "a1b" warns twice
				// and keeps "1".
				if (Character.isDigit(current)) // digit
				{
					filteredSB.append(current);
				} else
					AdminMessagesDisplayer
							.displayMessage(
									ResEditor.getString("teditor.dialog.number.only"),
									JOptionPane.WARNING_MESSAGE);
			}

			filteredString = filteredSB.toString();
			int length = filteredString.length();

			// For a mid-text insert, only as many characters as free slots remain are kept.
			// Example: cols 4, text "12", "345" at offset 1 gives "1342".
			if (parent.getText() != null
					&& offs < parent.getText().length()) {
				super.insertString(offs, filteredString.substring(0, Math.min(
						cols - parent.getText().length(), length)), attrs);
			} else if (offs + length < cols) {
				super.insertString(offs, filteredString, attrs);
			} else {
				super.insertString(offs, filteredString.substring(0, cols
						- offs), attrs);
			}
		}
	}

	public PortField(int cols) {
		super();
		this.cols = cols;
	}

	protected Document createDefaultModel() {
		return new DigitDocument(this);
	}
}
