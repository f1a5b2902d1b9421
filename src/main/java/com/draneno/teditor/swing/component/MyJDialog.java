package com.draneno.teditor.swing.component;

import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Custom Dialogs with auto-localisation and auto registering with
 * WindowsManager.
 * 
 * @see WindowsManager
 * 
 */

public class MyJDialog extends JDialog {
	private boolean locateAutomatically = true;
	private boolean autoDispatchMnemonics = true;
	/**
	 * This list is shared by all dialogs: a dialog is added on show and removed on dispose.
	 */
	private static Vector openedDialogs = new Vector();

	/**
	 * Constructor
	 */
	public MyJDialog() {
		super(JOptionPane.getFrameForComponent(WindowsManager.getActiveWindow()));
		WindowsManager.windowAdded(this);
	}

	/**
	 * Constructor, passing wether to apply a complex mnemonics algorithm or not
	 * to the components of this dialog
	 * 
	 * @param autoDispatchMnemonics
	 *            see description
	 */
	public MyJDialog(boolean autoDispatchMnemonics) {
		this();
		this.autoDispatchMnemonics = autoDispatchMnemonics;
	}

	/**
	 * Close all opened dialogs
	 */
	public static void closeAllDialogs() {
		// The loop goes backwards because dispose removes each dialog from the list while it runs.
		for (int i = openedDialogs.size() - 1; i >= 0; i--) {
			((MyJDialog) openedDialogs.get(i)).dispose();
		}
	}

	public void dispose() {
		openedDialogs.remove(this);
		super.dispose();
	}

	public void setLocation(int x, int y) {
		super.setLocation(x, y);
		// Once a position is set explicitly, later show calls no longer centre the dialog on its
		// owner.
		locateAutomatically = false;
	}

	/**
	 * Auto locate if wanted
	 */
	public void show() {
		if (locateAutomatically) {
			setLocationRelativeTo(getOwner());
			// setLocationRelativeTo goes through setLocation, which is not an explicit position.
			locateAutomatically = true;
		}
		if (autoDispatchMnemonics) {
			// Mnemonics are recomputed on every show, so buttons added after construction are
			// included.
			MnemonicsToolKit.updateMnemonics(getContentPane(), null);
		}
		if (!openedDialogs.contains(this))
			openedDialogs.add(this);
		super.show();
	}
}
