package com.draneno.teditor.swing.component;

import java.awt.Insets;

/**
 * A JTextArea multi-line JLabel, with word wrap.
 *
 */

public class MultiLineLabel extends MyJTextArea
{
	public MultiLineLabel(String text)
	{
		super();
		setWrapStyleWord(true);
		setLineWrap(true);
		// A null background inherits the parent's colour, so the text area looks like a label.
		setBackground(null);
		setEditable(false);
		setMargin(new Insets(0, 3, 0, 0));
		setText(text);
	}
}
