package com.draneno.teditor.swing.component;

import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;

/**
 * Combo box UI used by MyJComboBox under the Metal look and feel: its popup is a MyComboPopup.
 */
class MetalSteppedComboBoxUI extends MetalComboBoxUI implements SteppedComboBoxUI {

	protected ComboPopup createPopup() {
		return new MyComboPopup(comboBox);
	}

	public BasicComboPopup getPopup() {
		return (BasicComboPopup) popup;
	}

}
