package com.draneno.teditor.swing.component;

import javax.swing.JFrame;

/**
 * Custom Frames with auto registering with WindowsManager.
 * The frame does not exit on close: each subclass decides what closing does.
 * 
 * @see WindowsManager
 * 
 */

public class MyJFrame extends JFrame {
	private boolean autoDispatchMnemonics = true;

	/**
	 * Constructor, passing wether to apply a complex mnemonics algorithm or not
	 * to the components of this frame
	 * 
	 * @param autoDispatchMnemonics
	 *            see description
	 */
	public MyJFrame(boolean autoDispatchMnemonics) {
		super();
		this.autoDispatchMnemonics = autoDispatchMnemonics;
		WindowsManager.windowAdded(this);
	}

	/**
	 * Dispatch mnemonics if wanted
	 */
	public void show() {
		if (autoDispatchMnemonics) {
			MnemonicsToolKit.updateMnemonics(getContentPane(), null);
		}
		super.show();
	}
}
