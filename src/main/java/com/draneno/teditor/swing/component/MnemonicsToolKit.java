package com.draneno.teditor.swing.component;

import java.awt.Component;
import java.awt.Container;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;

/**
 * Assigns keyboard mnemonics, letters A to Z only, to buttons, menus and menu items so that no two
 * share a letter within one container or one menu level.
 */
public class MnemonicsToolKit {

	/**
	 * Compute which mnemonics to assign to the given labels, never using a
	 * forbidden one. Letters found in a single label are assigned first;
	 * otherwise a letter shared by several labels goes to the label having the
	 * fewest possible mnemonics. Returns null if some label gets no mnemonic.
	 * Case insensitive: the given array of labels is converted to upper case.
	 */
	private static char[] computeMnemonics(String[] labels, char[] forbiddenMnemonics) {
		int nbLabels = labels.length;
		// Every slot is filled with '*' below; '*' marks a label with no mnemonic yet.
		char[] mnemonics = new char[nbLabels]; // * if none
		// An empty label array counts as success and returns an empty array, not null.
		if (labels.length == 0) {
			return mnemonics;
		}
		// occurences[c - 'A'] is how many still unassigned labels contain letter c and may take
		// it. For example, "OK" and "OPEN" give O=2 and K=P=E=N=1.
		int[] occurences = new int[26];
		int[] nbCandidates = new int[nbLabels]; // how many possible mnemonics
												// this label has
		// Convert everything to upper case to get uniform comparisons
		for (int i = 0; i < nbLabels; i++) {
			// This writes back into the caller's array; the callers here pass arrays built only
			// for this call.
			labels[i] = labels[i].toUpperCase();
			mnemonics[i] = '*';
		}
		// initialize
		for (int c = 'A'; c <= 'Z'; c++) {
			boolean mnemonicIsAllowed = true;
			if (forbiddenMnemonics != null) {
				for (int k = 0; k < forbiddenMnemonics.length; k++) {
					if (forbiddenMnemonics[k] == c) {
						mnemonicIsAllowed = false;
					}
				}
			}
			if (mnemonicIsAllowed) {
				for (int i = 0; i < nbLabels; i++) {
					// A letter counts once per label however often it appears, since indexOf only
					// tests presence.
					if (labels[i].indexOf(c) != -1) {
						occurences[c - 'A']++;
						nbCandidates[i]++;
					}
				}
			}
		}
		// The loop runs while some unassigned label still has a letter left. A label whose
		// candidates drop to 0 stays '*', which makes the whole result null.
		boolean canAssignMore = false;
		for (int i = 0; i < nbLabels; i++) {
			if ((mnemonics[i] == '*') && (nbCandidates[i] > 0)) {
				canAssignMore = true;
			}
		}
		// start common part
		while (canAssignMore) {
			// First pass: each unassigned label takes its first letter that no other remaining
			// label can use. With "OK" and "OPEN", "OK" takes K because O is shared; then O is no
			// longer shared, so "OPEN" takes O in the same pass.
			boolean aCandidateWasUnique = false;
			for (int i = 0; i < nbLabels; i++) {
				if (mnemonics[i] == '*') { // no mnemonic yet
					for (int j = 0; j < labels[i].length(); j++) {
						char currentChar = labels[i].charAt(j);
						if (currentChar >= 'A' && currentChar <= 'Z') {
							if (occurences[currentChar - 'A'] == 1) {
								// unique
								aCandidateWasUnique = true;
								mnemonics[i] = currentChar;
								// Zeroing the count keeps the letter from being picked again; the
								// loop below drops it from each label's candidate count.
								occurences[currentChar - 'A'] = 0;
								for (int k = 0; k < nbLabels; k++) {
									if (labels[k].indexOf(currentChar) != -1) {
										nbCandidates[k]--;
									}
								}
								// The assigned label leaves the pool, so each of its letters loses
								// one possible taker. This can make a letter unique for labels
								// later in this pass.
								for (int c = 'A'; c <= 'Z'; c++) {
									if (labels[i].indexOf(c) != -1) {
										occurences[c - 'A']--;
									}
								}
								break;
							}
						}
					}
				}
			}
			// The second pass runs only when no letter was unique anywhere, and it assigns exactly
			// one label before the check is repeated.
			if (!aCandidateWasUnique) {
				// take the first letter shared by several labels
				int minOccurence = -1;
				char minChar = '*';
				for (int i = 0; i < occurences.length; i++) {
					if (occurences[i] > 1) {
						if (minOccurence != -1) {
							minOccurence = Math.min(minOccurence, occurences[i]);
						} else {
							minOccurence = occurences[i];
							minChar = (char) (i + 'A');
						}
					}
				}
				// assign it to the label having the fewest candidates
				int indexToBeAssigned = -1;
				for (int i = 0; i < nbLabels; i++) {
					if ((mnemonics[i] == '*') && (labels[i].indexOf(minChar) != -1)) {
						if ((indexToBeAssigned == -1) || (nbCandidates[i] < nbCandidates[indexToBeAssigned])) {
							indexToBeAssigned = i;
						}
					}
				}
				mnemonics[indexToBeAssigned] = minChar;
				occurences[minChar - 'A'] = 0;
				for (int k = 0; k < nbLabels; k++) {
					if (labels[k].indexOf(minChar) != -1) {
						nbCandidates[k]--;
					}
				}
				for (char c = 'A'; c <= 'Z'; c++) {
					if (labels[indexToBeAssigned].indexOf(c) != -1) {
						occurences[c - 'A']--;
					}
				}
			}
			canAssignMore = false;
			for (int i = 0; i < nbLabels; i++) {
				if ((mnemonics[i] == '*') && (nbCandidates[i] > 0)) {
					canAssignMore = true;
				}
			}
		}
		// end common part
		for (int i = 0; i < nbLabels; i++) {
			if (mnemonics[i] == '*') {
				return null;
			}
		}
		return mnemonics;
	}

	/**
	 * Returns a Vector of the AbstractButtons with a text found in the given
	 * container, searching recursively through the non-button containers.
	 * 
	 * @param container the parent container
	 * @param componentTypes the type of component accepted
	 * @param componentsFound the Vector to return at the end
	 * @return the Vector returned
	 */
	private static Vector getComponentList(Container container, Class[] componentTypes, Vector componentsFound) {
		// Classes must match exactly, so subclasses of the listed types are skipped. A button's
		// own children are not searched. Buttons with null or empty text are left out because they
		// have no letter for a mnemonic.
		int i, j;
		for (i = 0; i < container.getComponentCount(); i++) {
			Component comp = container.getComponent(i);
			if (comp instanceof AbstractButton) {
				for (j = 0; j < componentTypes.length; j++) {
					if (comp.getClass().equals(componentTypes[j]) && ((AbstractButton) comp).getText() != null
							&& !((AbstractButton) comp).getText().equals("")) {
						componentsFound.addElement(comp);
					}
				}
			} else if (comp instanceof Container) {
				getComponentList((Container) comp, componentTypes, componentsFound);
			}
		}
		return componentsFound;
	}
        
	/**
	 * Returns a char[] containing all mnemonics that can be used without having
	 * to calculate assignations.
	 */
	public static char[] getUsedMnemonics(Container container) {
		// A button's current mnemonic is reported only when it occurs in the upper-cased text.
		// Letter key codes equal their upper-case characters.
		int i;
		// consider only buttons with a text
		Vector buttons = getComponentList(container, new Class[] { JButton.class, JCheckBox.class, JRadioButton.class },
				new Vector());
		Vector mnemonics = new Vector();
		AbstractButton current;
		for (i = 0; i < buttons.size(); i++) {
			current = (AbstractButton) buttons.elementAt(i);
			// add this possible mnemonic to the vector of possibilities
			if (current.getText().toUpperCase().indexOf(current.getMnemonic()) != -1) {
				mnemonics.addElement(new Character((char) current.getMnemonic()));
			}
		}
		char[] result = new char[mnemonics.size()];
		for (i = 0; i < result.length; i++) {
			result[i] = ((Character) mnemonics.elementAt(i)).charValue();
		}
		return result;
	}

	/**
	 * Sets the mnemonics automatically to the AbstractButton components.
	 * Sometimes this method cannot calculate a result, so it sets all mnemonics
	 * to '*' which is none. You can use this method to avoid having to set all
	 * components' mnemonics manually.
	 */
	public static void updateMnemonics(Container container, char[] usedMnemonics) {
		// when trying to find an assignation, start with most restrictive
		// configuration first
		if (!updateMnemonics(container, new Class[] { JButton.class, JCheckBox.class, JRadioButton.class },
				usedMnemonics)) {
			// Each retry drops one type, radio buttons first and then check boxes, so the
			// remaining types can still get mnemonics when all of them cannot.
			if (!updateMnemonics(container, new Class[] { JButton.class, JCheckBox.class }, usedMnemonics)) {
				if (!updateMnemonics(container, new Class[] { JButton.class }, usedMnemonics)) {
					// If even plain buttons cannot all be served, every listed button gets '*' as
					// its mnemonic, which is not a letter of any label.
					Vector abstractButtons = getComponentList(container,
							new Class[] { JButton.class, JCheckBox.class, JRadioButton.class }, new Vector());
					for (int i = 0; i < abstractButtons.size(); i++) {
						((AbstractButton) abstractButtons.elementAt(i)).setMnemonic('*');
					}
				}
			}
		}
	}

	/**
	 * Sets the mnemonics automatically to the AbstractButton components. With
	 * the given class types only. Reluctant to change possible mnemonics.
	 */
	private static boolean updateMnemonics(Container container, Class[] componentTypes, char[] usedMnemonics) {
		// Returns false without changing any button when no assignment is found. A button keeps
		// its mnemonic if it is a letter in its text that is not yet claimed, with earlier buttons
		// in container order winning. All other buttons are recomputed.
		int i;
		if (usedMnemonics == null) {
			usedMnemonics = new char[0];
		}
		boolean[] used = new boolean[26];
		for (i = 0; i < usedMnemonics.length; i++) {
			if (usedMnemonics[i] >= 'A' && usedMnemonics[i] <= 'Z') {
				used[usedMnemonics[i] - 'A'] = true;
			}
		}
		// consider only buttons with a text
		Vector buttons = getComponentList(container, componentTypes, new Vector());
		Vector buttonsToChange = new Vector();
		AbstractButton current;
		for (i = 0; i < buttons.size(); i++) {
			current = (AbstractButton) buttons.elementAt(i);
			// check buttons' mnemonics for correctness of that button
			// mnemonics specified + unique
			if (current.getMnemonic() >= 'A' && current.getMnemonic() <= 'Z'
					&& current.getText().toUpperCase().indexOf(current.getMnemonic()) != -1
					&& !used[current.getMnemonic() - 'A']) {
				// mnemonic was good, add this mnemonic to the array
				used[current.getMnemonic() - 'A'] = true;
			} else {
				// not a good mnemonic, add this button to found list and
				// change
				buttonsToChange.addElement(current);
			}
		}
		String[] labelsToChange = new String[buttonsToChange.size()];
		// This is sized for the caller's letters plus the kept ones. Duplicate or non-letter
		// entries leave trailing zero chars, which never match a letter in computeMnemonics.
		char[] newUsedMnemonics = new char[usedMnemonics.length + buttons.size() - buttonsToChange.size()];
		int newCounter = 0;
		for (char c = 0; c <= 'Z' - 'A'; c++) {
			if (used[c]) {
				newUsedMnemonics[newCounter++] = (char) (c + 'A');
			}
		}
		for (i = 0; i < buttonsToChange.size(); i++) {
			labelsToChange[i] = ((AbstractButton) (buttonsToChange.elementAt(i))).getText();
		}
		char[] mnemonics = MnemonicsToolKit.computeMnemonics(labelsToChange, newUsedMnemonics);
		if (mnemonics != null) {
			for (i = 0; i < buttonsToChange.size(); i++) {
				((AbstractButton) (buttonsToChange.elementAt(i))).setMnemonic(mnemonics[i]);
			}
		}
		if ((mnemonics != null)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Existing mnemonics are overwritten: each item first takes the first letter of its text,
	 * keeps it if free, and is otherwise recomputed with the other clashing items. If no
	 * assignment is found, every item at this level gets '*'. Submenus then avoid the letters that
	 * were forbidden or kept at this level.
	 */
	private static void updateMnemonics(JMenu menu, char[] usedMnemonics) {
		int i, j;
		if (usedMnemonics == null) {
			usedMnemonics = new char[0];
		}
		boolean[] used = new boolean[26];
		for (i = 0; i < usedMnemonics.length; i++) {
			if (usedMnemonics[i] >= 'A' && usedMnemonics[i] <= 'Z') {
				used[usedMnemonics[i] - 'A'] = true;
			}
		}
		// skip the null items (separators)
		Vector menuItems = new Vector();
		JMenuItem current;
		for (i = 0; i < menu.getItemCount(); i++) {
			if (menu.getItem(i) != null) {
				menuItems.addElement(menu.getItem(i));
			}
		}
		Vector menuItemsToChange = new Vector();
		for (i = 0; i < menuItems.size(); i++) {
			current = (JMenuItem) menuItems.elementAt(i);
			// Choose the first letter of the text as mnemonic
			for (j = 0; j < current.getText().length(); j++) {
				char possibleMnemonic = current.getText().toUpperCase().charAt(j);
				if (possibleMnemonic >= 'A' && possibleMnemonic <= 'Z') {
					current.setMnemonic(possibleMnemonic);
					break;
				}
			}
			// A text without a letter A to Z leaves a mnemonic outside A to Z, which must change too.
			if (current.getMnemonic() < 'A' || current.getMnemonic() > 'Z' || used[current.getMnemonic() - 'A']) {
				// mnemonic already taken, this item has to change
				menuItemsToChange.addElement(current);
			} else {
				// mnemonic is free, keep it
				used[current.getMnemonic() - 'A'] = true;
			}
		}
		String[] labelsToChange = new String[menuItemsToChange.size()];
		char[] newUsedMnemonics = new char[usedMnemonics.length + menuItems.size() - menuItemsToChange.size()];
		int newCounter = 0;
		for (char c = 0; c <= 'Z' - 'A'; c++) {
			if (used[c]) {
				newUsedMnemonics[newCounter++] = (char) (c + 'A');
			}
		}
		for (i = 0; i < menuItemsToChange.size(); i++) {
			labelsToChange[i] = ((JMenuItem) (menuItemsToChange.elementAt(i))).getText();
		}
		char[] mnemonics = MnemonicsToolKit.computeMnemonics(labelsToChange, newUsedMnemonics);
		if (mnemonics != null) {
			for (i = 0; i < menuItemsToChange.size(); i++) {
				((JMenuItem) (menuItemsToChange.elementAt(i))).setMnemonic(mnemonics[i]);
			}
		} else {
			for (i = 0; i < menuItems.size(); i++) {
				((JMenuItem) (menuItems.elementAt(i))).setMnemonic('*');
			}
		}
		// deals with menus inside that one
		for (i = 0; i < menuItems.size(); i++) {
			if (menuItems.elementAt(i) instanceof JMenu) {
				updateMnemonics((JMenu) (menuItems.elementAt(i)), newUsedMnemonics);
			}
		}
	}

	/**
	 * This uses the same scheme for top-level menus, and every component of the bar is cast to
	 * JMenu. It returns each menu's final mnemonic in bar order, which may be '*'.
	 */
	public static char[] updateMnemonics(JMenuBar bar, char[] usedMnemonics) {
		int i, j;
		if (usedMnemonics == null) {
			usedMnemonics = new char[0];
		}
		boolean[] used = new boolean[26];
		for (i = 0; i < usedMnemonics.length; i++) {
			if (usedMnemonics[i] >= 'A' && usedMnemonics[i] <= 'Z') {
				used[usedMnemonics[i] - 'A'] = true;
			}
		}
		// list containing all menus in the menu bar
		Vector menus = new Vector();
		for (i = 0; i < bar.getComponentCount(); i++) {
			menus.addElement(bar.getComponent(i));
		}
		Vector menusToChange = new Vector();
		for (i = 0; i < menus.size(); i++) {
			JMenu current = (JMenu) menus.elementAt(i);
			// Choose the first letter of the text as mnemonic
			for (j = 0; j < current.getText().length(); j++) {
				char possibleMnemonic = current.getText().toUpperCase().charAt(j);
				if (possibleMnemonic >= 'A' && possibleMnemonic <= 'Z') {
					current.setMnemonic(possibleMnemonic);
					break;
				}
			}
			// A title without a letter A to Z leaves a mnemonic outside A to Z, which must change too.
			if (current.getMnemonic() < 'A' || current.getMnemonic() > 'Z' || used[current.getMnemonic() - 'A']) {
				// mnemonic already taken, this menu has to change
				menusToChange.addElement(current);
			} else {
				// mnemonic is free, keep it
				used[current.getMnemonic() - 'A'] = true;
			}
		}
		String[] labelsToChange = new String[menusToChange.size()];
		char[] newUsedMnemonics = new char[usedMnemonics.length + menus.size() - menusToChange.size()];
		int newCounter = 0;
		for (char c = 0; c <= 'Z' - 'A'; c++) {
			if (used[c]) {
				newUsedMnemonics[newCounter++] = (char) (c + 'A');
			}
		}
		for (i = 0; i < menusToChange.size(); i++) {
			labelsToChange[i] = ((JMenu) (menusToChange.elementAt(i))).getText();
		}
		char[] mnemonics = MnemonicsToolKit.computeMnemonics(labelsToChange, newUsedMnemonics);
		if (mnemonics != null) {
			for (i = 0; i < menusToChange.size(); i++) {
				((JMenu) (menusToChange.elementAt(i))).setMnemonic(mnemonics[i]);
			}

		} else {
			for (i = 0; i < menus.size(); i++) {
				((JMenu) (menus.elementAt(i))).setMnemonic('*');
			}
		}
		// deals with the items of each menu
		for (i = 0; i < menus.size(); i++) {
			updateMnemonics((JMenu) (menus.elementAt(i)), newUsedMnemonics);
		}
		char[] result = new char[menus.size()];
		for (i = 0; i < menus.size(); i++) {
			result[i] = (char) ((JMenu) (menus.elementAt(i))).getMnemonic();
		}
		return result;
	}

}
