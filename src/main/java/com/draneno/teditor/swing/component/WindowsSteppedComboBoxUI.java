package com.draneno.teditor.swing.component;

import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Combo box UI used by MyJComboBox under the Windows look and feel: its popup is a MyComboPopup.
 */
class WindowsSteppedComboBoxUI extends BasicComboBoxUI implements SteppedComboBoxUI {

	protected ComboPopup createPopup() {
		return new MyComboPopup(comboBox);
	}

	public BasicComboPopup getPopup() {
		return (BasicComboPopup) popup;
	}

}
