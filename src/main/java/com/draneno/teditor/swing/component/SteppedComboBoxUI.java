package com.draneno.teditor.swing.component;

import javax.swing.plaf.basic.BasicComboPopup;

/**
 * Implemented by combo box UIs that give callers access to their popup list.
 */
interface SteppedComboBoxUI {

	/** Gets an instance of the popup up list.
	* @return the popup
	*/
	public BasicComboPopup getPopup();

}
