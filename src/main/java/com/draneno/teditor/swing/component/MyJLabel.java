package com.draneno.teditor.swing.component;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Custom JLabel whose text is preceded by a space as left margin.
 * 
 */

public class MyJLabel extends JLabel {
	public MyJLabel() {
		super();
	}

	/**
	 * Constructor
	 */
	public MyJLabel(String text) {
		super(" " + text);
	}

	/**
	 * Constructor
	 */
	public MyJLabel(String text, Icon icon, int position) {
		super(" " + text, icon, position);
	}

	/**
	 * Constructor
	 */
	public MyJLabel(Icon icon) {
		super(icon);
	}

	/**
	 * Constructor
	 */
	public MyJLabel(Icon icon, int position) {
		super(icon, position);
	}

	/**
	 * Override setText
	 */
	public void setText(String text) {
		// Null text becomes "" with no leading space; any other text, even "", gets one space in
		// front.
		if (text != null) {
			super.setText(" " + text);
		} else {
			super.setText("");
		}
	}
}
