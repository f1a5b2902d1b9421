package com.draneno.teditor.swing.component;

import com.draneno.teditor.TypeLancement;
import com.draneno.teditor.resource.ResEditor;

import java.awt.AWTPermission;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * Makes sure that <CODE>JOptionPane</CODE> messages have the correct size
 *
 */
public class AdminMessagesDisplayer {

    /** Default title for dialogs */
    public final static String DEFAULT_TITLE = "Template Editor";

/** Extra information for popup */
    private static JComponent extra = null;
    /**
     * A single shared listener, which displayOptionMessage attaches to every JButton option.
     */
    private static ButtonListener listener = new ButtonListener();

    /**
     * Add an extra information that will be added to the popup just below the main message
     */
    public static void addExtraComponent(JComponent component) {
    	// Applies only to the next dialog: getTextArea reads it and popup resets it to null, so
    	// call this right before the display method.
    	extra = component;
    }

    /**
     * Recurses through every nested container except extra. Whenever a container's children
     * include a button and its last child is a JComponent, that last child hands focus back to the
     * first child.
     */
    private static void buildFocusChain(Container container) {
        Component[] cmp = container.getComponents();

        // When the container holds a button, close the focus cycle so that
        // the last component hands the focus back to the first one
        for (int i = 0; i < cmp.length; i++) {

            // if cmp[i] is a button, set the next focusable component of the last component to the first component
            if (cmp[i] instanceof JButton && cmp[cmp.length - 1] instanceof JComponent) {
                ((JComponent) cmp[cmp.length - 1]).setNextFocusableComponent(cmp[0]);
            }

            // cmp[] is a container, down recurse into it.
            // Don't process extra (just in case) - it could be a
            // component we are using in a quest dialog
            if (cmp[i] instanceof Container && cmp[i] != extra) {
                buildFocusChain((Container) cmp[i]);
            }
        }
    }

    /**
     * Display a dialog of given {@link javax.swing.JOptionPane} type with a YES and NO options as default
     *
     * @param message message that will be displayed in the popup
     * @param messageType Specifies the icon to display for this popup. Valid
     * values are {@link javax.swing.JOptionPane#ERROR_MESSAGE},
     * {@link javax.swing.JOptionPane#INFORMATION_MESSAGE},
     * {@link javax.swing.JOptionPane#WARNING_MESSAGE},
     * {@link javax.swing.JOptionPane#QUESTION_MESSAGE}, and
     * {@link javax.swing.JOptionPane#PLAIN_MESSAGE}
     * @return an integer indicating the option chosen by the user, or
     * 2 if the user closed the window without selecting an
     * option
     */
    public static int displayDefaultOptionMessage(String message, int messageType) {
        // Yes is index 0 and No is index 1; No is preselected.
        Object[] options = {ResEditor.getString("teditor.button.yesButton"), ResEditor.getString("teditor.button.noButton")};
        JOptionPane pane = new JOptionPane(getTextArea(message), messageType, JOptionPane.DEFAULT_OPTION, null, options, options[1]);

        pane.setMessageType(messageType);

        // popup the dialog in the middle of the app
        popup(pane, DEFAULT_TITLE);

        // popup returns only after the dialog closes while modal is true. After setNonModal no
        // choice has been made yet at this point, so 2 is returned.
        Object selectedValue = pane.getValue();
        int maxCounter = options.length;


        for (int counter = 0; counter < maxCounter; counter++) {
            if (options[counter].equals(selectedValue)) {
                return counter;
            }
        }
        return 2;
    }

    /**
     * Display a dialog of given {@link javax.swing.JOptionPane} type with a YES and NO options as default
     *
     * @param message message that will be displayed in the popup
     * @param messageType Specifies the icon to display for this popup. Valid
     * values are {@link javax.swing.JOptionPane#ERROR_MESSAGE},
     * {@link javax.swing.JOptionPane#INFORMATION_MESSAGE},
     * {@link javax.swing.JOptionPane#WARNING_MESSAGE},
     * {@link javax.swing.JOptionPane#QUESTION_MESSAGE}, and
     * {@link javax.swing.JOptionPane#PLAIN_MESSAGE}
     * @return an integer indicating the option chosen by the user, or
     * 2 if the user closed the window without selecting an
     * option
     */
    public static int displayDefaultOptionMessage(String message, String windowTitle, int messageType) {
        Object[] options = {ResEditor.getString("teditor.button.yesButton"), ResEditor.getString("teditor.button.noButton")};
        JOptionPane pane = new JOptionPane(getTextArea(message), messageType, JOptionPane.DEFAULT_OPTION, null, options, options[1]);

        pane.setMessageType(messageType);

        // popup the dialog in the middle of the app
        popup(pane, windowTitle);

        Object selectedValue = pane.getValue();
        int maxCounter = options.length;


        for (int counter = 0; counter < maxCounter; counter++) {
            if (options[counter].equals(selectedValue)) {
                return counter;
            }
        }
        return 2;
    }

/**
 * Display a dialog with the specified message and default title
 *
 * @param message message that will be displayed in the popup
 * @param details details associated with the message
 * @param messageType Specifies the icon to display for this popup. Valid
 * values are {@link javax.swing.JOptionPane#ERROR_MESSAGE},
 * {@link javax.swing.JOptionPane#INFORMATION_MESSAGE},
 * {@link javax.swing.JOptionPane#WARNING_MESSAGE},
 * {@link javax.swing.JOptionPane#QUESTION_MESSAGE}, and
 * {@link javax.swing.JOptionPane#PLAIN_MESSAGE}
 * @param dimension Size to used to display just the details.
 * If null, 300x300 is used.
 */
public static void displayDetailedMessage(String message, String details, int messageType, Dimension dimension) {
	displayDetailedMessage(message, details, DEFAULT_TITLE, messageType, dimension);
}

/**
 * Display a dialog with the specified message
 *
 * @param message message that will be displayed in the popup
 * @param details details associated with the message
 * @param windowTitle specify the popup window title
 * @param messageType Specifies the icon to display for this popup. Valid
 * values are {@link javax.swing.JOptionPane#ERROR_MESSAGE},
 * {@link javax.swing.JOptionPane#INFORMATION_MESSAGE},
 * {@link javax.swing.JOptionPane#WARNING_MESSAGE},
 * {@link javax.swing.JOptionPane#QUESTION_MESSAGE}, and
 * {@link javax.swing.JOptionPane#PLAIN_MESSAGE}
 * @param dimension Size to used to display just the details.
 * If null, 300x300 is used.
 */
public static void displayDetailedMessage(String message, String details, String windowTitle, int messageType, Dimension dimension) {
	Object[] options = {ResEditor.getString("teditor.button.okButton"), ResEditor.getString("teditor.button.detailsButton")};

	// Details (index 1) is the default button, and only pressing it opens the second dialog.
	int res = displayOptionMessage(message, windowTitle, messageType, options, options[1]);

	if (res==1) {
		JDialog dialog;
		// The parent is the active window, which must be a Frame or a JDialog; anything else fails
		// the cast.
		if (WindowsManager.getActiveWindow() instanceof Frame)
			dialog = new JDialog((Frame)WindowsManager.getActiveWindow());
		else
			dialog = new JDialog((JDialog)WindowsManager.getActiveWindow());

		if (dimension != null)
			dialog.setSize(dimension);
		else
			dialog.setSize(300,300);

		dialog.setTitle("...");
		dialog.setLocationRelativeTo(WindowsManager.getActiveWindow());
		Point newLocation = dialog.getLocation();
		dialog.setLocation(newLocation);
		// Modal, so show blocks until the details window is closed.
		dialog.setModal(true);

		JScrollPane scrollpane = new JScrollPane();
		JTextArea textArea = new MyJTextArea();

		// A monospaced font at the text area's current size keeps column-aligned details aligned.
		textArea.setFont(new Font("Courier", Font.PLAIN, textArea.getFont().getSize()));
		textArea.setEditable(false);
		textArea.setText(details);

		scrollpane.setViewportView(textArea);
		dialog.setContentPane(scrollpane);
		dialog.show();
		dialog.dispose();
	}
}

/**
 * Display a dialog that will request the user to input something by selecting one choice
 *
 * @param message message that will be displayed in the popup
 * @param messageType Specifies the icon to display for this popup. Valid
 * values are {@link javax.swing.JOptionPane#ERROR_MESSAGE},
 * {@link javax.swing.JOptionPane#INFORMATION_MESSAGE},
 * {@link javax.swing.JOptionPane#WARNING_MESSAGE},
 * {@link javax.swing.JOptionPane#QUESTION_MESSAGE}, and
 * {@link javax.swing.JOptionPane#PLAIN_MESSAGE}
 * @param selectionValues an array of Objects that gives the possible selections
 * @param initialSelectionValue the value used to initialize the input field
 * @return user's selected choice
 */
public static String displayInputMessage(String message, int messageType, Object[] selectionValues, Object initialSelectionValue) {
    return displayInputMessage(message, DEFAULT_TITLE, messageType, selectionValues, initialSelectionValue);
}
    
    /**
     * Display a dialog that will request the user to input something by selecting one choice
     *
     * @param message message that will be displayed in the popup
     * @param messageType Specifies the icon to display for this popup. Valid
     * values are {@link javax.swing.JOptionPane#ERROR_MESSAGE},
     * {@link javax.swing.JOptionPane#INFORMATION_MESSAGE},
     * {@link javax.swing.JOptionPane#WARNING_MESSAGE},
     * {@link javax.swing.JOptionPane#QUESTION_MESSAGE}, and
     * {@link javax.swing.JOptionPane#PLAIN_MESSAGE}
     * @param selectionValues an array of Objects that gives the possible selections
     * @param initialSelectionValue the value used to initialize the input field
     * @return user's selected choice
     */
    public static String displayInputMessage(String message, String windowTitle, int messageType, Object[] selectionValues, Object initialSelectionValue) {
        Object[] options = {ResEditor.getString("teditor.button.okButton"), ResEditor.getString("teditor.button.cancelButton")};
        // The QUESTION_MESSAGE given here is replaced by messageType below, which also picks the icon
        // in popup.
        JOptionPane pane = new JOptionPane(getTextArea(message), JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null, options, options[0]);

        pane.setWantsInput(true);
        pane.setSelectionValues(selectionValues);
        pane.setInitialSelectionValue(initialSelectionValue);
        pane.setMessageType(messageType);

        popup(pane, windowTitle);

        // The input value is cast to String, so selectionValues must hold Strings.
        String inputValue = (String) pane.getInputValue();

        // JOptionPane leaves UNINITIALIZED_VALUE when no input was committed, and callers get null
        // instead. With custom options the input is committed by every button, so only OK keeps it.
        if ((inputValue != null && inputValue.equals(JOptionPane.UNINITIALIZED_VALUE)) || !options[0].equals(pane.getValue())) {
            inputValue = null;
        }

        return inputValue;
    }
    
/**
 * Display a dialog with the specified message and default title
 *
 * @param message message that will be displayed in the popup
 * @param messageType Specifies the icon to display for this popup. Valid
 * values are {@link javax.swing.JOptionPane#ERROR_MESSAGE},
 * {@link javax.swing.JOptionPane#INFORMATION_MESSAGE},
 * {@link javax.swing.JOptionPane#WARNING_MESSAGE},
 * {@link javax.swing.JOptionPane#QUESTION_MESSAGE}, and
 * {@link javax.swing.JOptionPane#PLAIN_MESSAGE}
 */
public static void displayMessage(String message, int messageType) {
    displayMessage(message, DEFAULT_TITLE, messageType);
}

/**
 * Display a dialog with the specified message
 *
 * @param message message that will be displayed in the popup
 * @param windowTitle specify the popup window title
 * @param messageType Specifies the icon to display for this popup. Valid
 * values are {@link javax.swing.JOptionPane#ERROR_MESSAGE},
 * {@link javax.swing.JOptionPane#INFORMATION_MESSAGE},
 * {@link javax.swing.JOptionPane#WARNING_MESSAGE},
 * {@link javax.swing.JOptionPane#QUESTION_MESSAGE}, and
 * {@link javax.swing.JOptionPane#PLAIN_MESSAGE}
 */
public static void displayMessage(String message, String windowTitle, int messageType) {
    // En ligne de commande, le message va sur la console.
    if (TypeLancement.LANCEMENT_LIGNE_COMMANDE) {
        System.out.println(message);
        return;
    }
    JOptionPane pane = new JOptionPane(getTextArea(message), messageType);

    pane.setMessageType(messageType);

    popup(pane, windowTitle);
}

/**
 * Display a dialog with a specific list of options
 *
 * @param message message that will be displayed in the popup
 * @param messageType Specifies the icon to display for this popup. Valid
 * values are {@link javax.swing.JOptionPane#ERROR_MESSAGE},
 * {@link javax.swing.JOptionPane#INFORMATION_MESSAGE},
 * {@link javax.swing.JOptionPane#WARNING_MESSAGE},
 * {@link javax.swing.JOptionPane#QUESTION_MESSAGE}, and
 * {@link javax.swing.JOptionPane#PLAIN_MESSAGE}
 * @param options lets programs specify options
 * @param defaultOption represent the default selection
 * @return an integer indicating the option chosen by the user, or
 * 2 if the user closed the window without selecting an
 * option
 */
public static int displayOptionMessage(String message, int messageType, Object[] options, Object defaultOption) {
	return displayOptionMessage(message, DEFAULT_TITLE, messageType, options, defaultOption);
}

/**
 * Display a dialog with a specific list of options
 *
 * @param message message that will be displayed in the popup
 * @param windowTitle specify the popup window title
 * @param messageType Specifies the icon to display for this popup. Valid
 * values are {@link javax.swing.JOptionPane#ERROR_MESSAGE},
 * {@link javax.swing.JOptionPane#INFORMATION_MESSAGE},
 * {@link javax.swing.JOptionPane#WARNING_MESSAGE},
 * {@link javax.swing.JOptionPane#QUESTION_MESSAGE}, and
 * {@link javax.swing.JOptionPane#PLAIN_MESSAGE}
 * @param options lets programs specify options
 * @param defaultOption represent the default selection
 * @return an integer indicating the option chosen by the user, or
 * 2 if the user closed the window without selecting an
 * option
 */
public static int displayOptionMessage(String message, String windowTitle, int messageType, Object[] options, Object defaultOption) {
    // Only JButton options get the shared listener. It stores the button itself as the pane value,
    // so the index lookup below finds it; other options use the buttons the pane creates.
    for (int i = 0; i < options.length; i++) {
        if (options[i] instanceof JButton) {
            ((JButton) options[i]).addActionListener(listener);
        }
    }

    JOptionPane pane = new JOptionPane(getTextArea(message), messageType, JOptionPane.DEFAULT_OPTION, null, options, defaultOption);

	popup(pane, windowTitle);

	Object selectedValue = pane.getValue();
	int maxCounter = options.length;


	for (int counter = 0; counter < maxCounter; counter++) {
		if (options[counter].equals(selectedValue)) {
			return counter;
		}
	}
	// 2 is returned when the dialog was closed without a choice, or when no option equals the
	// value.
	return 2;
}

/**
 * Create the textArea to display in the JOptionPane. If extra is not null
 * it will put a JPanel with a layout manager that will define where to display both components
 */
private static Object getTextArea(String message) {
    // The text area must stay the first component of the panel, because popup fetches it with
    // getComponent(0).
    JTextArea area = new MultiLineLabel(message);

    area.setFont(new Font("Arial", Font.PLAIN, 12));

    area.setRequestFocusEnabled(false);

    if (extra == null) {
        return area;
    } else {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(area, BorderLayout.NORTH);
        panel.add(extra, BorderLayout.SOUTH);
        return panel;
    }
}

/**
 * Check if we are running in applet mode or not
 */
private static boolean isAppletMode(JDialog dialog) {
    // The security manager refuses showWindowWithoutWarningBanner when it wants a warning banner
    // on the window. popup adds 15 pixels of height for it.
    SecurityManager securityManager = System.getSecurityManager();

    try {
        if (securityManager != null) securityManager.checkPermission(new AWTPermission("showWindowWithoutWarningBanner"));
    } catch (SecurityException se) {
        return true;
    }

    return false;
}

/* Maintain default behavior or not */
/* Default behavior as default */
private static boolean modal = true;

/* Popup a dialog with a specific size and position */
private static void popup(JOptionPane pane, String windowTitle) {
	Icon icon = null;

	// Plain and unknown types get an empty ImageIcon, so the default branch still yields an icon
	// whose width can be read below.
	switch (pane.getMessageType()) {
		case JOptionPane.ERROR_MESSAGE:
			icon = UIManager.getIcon("OptionPane.errorIcon");
			break;

		case JOptionPane.INFORMATION_MESSAGE:
			icon = UIManager.getIcon("OptionPane.informationIcon");
			break;
        case JOptionPane.WARNING_MESSAGE:
            icon = UIManager.getIcon("OptionPane.warningIcon");
            break;
        case JOptionPane.QUESTION_MESSAGE:
            icon = UIManager.getIcon("OptionPane.questionIcon");
            break;
        default:
			icon = new ImageIcon();
			break;
	}

	pane.setIcon(icon);

	JTextArea textArea;

	if (extra == null) {
		// This matches getTextArea: the message is either the text area itself or a panel whose
		// first component is the text area.
		textArea = (JTextArea) pane.getMessage();
	} else {
		textArea = (JTextArea) ((JPanel) pane.getMessage()).getComponent(0);
	}

	String text = textArea.getText();
	// Count the rows and the longest row, wrapping lines at spaces around 60 chars
	int textLength = 0;
	int nbRows = 0;
	int pos = 0;
	int nextRc;
	int nextSpace;
	int prevSpace;
	int totalTextLenght = text.length();
	
	// Splits the text into rows. A row ends at the next newline if that is less than 60 characters
	// away; otherwise it ends at the last space within 60 characters. When fewer than 60
	// characters remain, or no such space exists, the rest of the text forms one row. Example: 130
	// characters with a space every 10th character give rows of 59, 50 and 21, so nbRows is 3 and
	// textLength is 59. Empty text counts as one row.
	do {

		// The search starts after pos, so the newline ending the previous row is counted in the
		// next row's length.
		nextRc = text.indexOf("\n", pos+1);

		if (nextRc-pos >= 60 || nextRc == -1) {

			nextSpace = pos;
			do {
				prevSpace = nextSpace;
				nextSpace = text.indexOf(" ", nextSpace+1);

			} while(nextSpace != -1 && nextSpace-pos < 60);

			if (prevSpace != pos && totalTextLenght-pos >= 60) {
				nextRc = prevSpace;
			} else {
				nextRc = totalTextLenght;
			}
		}

		textLength = Math.max(textLength, nextRc-pos);
		++nbRows;
		pos = nextRc;
	} while(pos != totalTextLenght);

	// This is half the longest row, e.g. 59 gives 29 columns. createDialog packs the dialog using
	// this value, so it must be set before the dialog is created.
	textArea.setColumns(textLength/2);

	if (extra == null) {
	    //Add extra distance between border and text
	    textArea.setMargin(new Insets(0,2,0,0));
	} else {
	    //Add extra distance between text and the extra component
	    textArea.setMargin(new Insets(0,2,5,0));
	}

	JDialog dialog = pane.createDialog(WindowsManager.getActiveWindow(), windowTitle);

	buildFocusChain(dialog);

	// set the dialog height from the number of rows
	int rowHeight = dialog.getContentPane().getFontMetrics(textArea.getFont()).getHeight();
	// Example: 3 rows of a 15-pixel font give 45 + 125 = 170 pixels before the additions below.
	int height = rowHeight*nbRows + 125;

	// add some height for the applet mode
	if (isAppletMode(dialog)) {
		height += 15;
	}

    if (pane.getWantsInput()) {
        height += 22;
    }

	// make room for the extra component
	if (extra != null) {
	    height += extra.getPreferredSize().getHeight() + 5;
	}

	if (pane.getUI().getClass().getName().equals("com.sun.java.swing.plaf.motif.MotifOptionPaneUI")) {
		height += 15;
	}

	// textArea.getWidth() is the width laid out when createDialog packed the dialog. 69 pixels are
	// added to the text and icon widths.
	dialog.setSize(textArea.getWidth() + icon.getIconWidth() + 69, height);

	//Force le maintien du comportement par defaut
	dialog.setModal(modal);
	// setNonModal therefore affects only this one dialog.
	modal = true; // restore default behavior

	// extra is already placed in the pane, so clearing it does not affect this dialog.
	extra = null; // reset variable

	// deal with mnemonics
	MnemonicsToolKit.updateMnemonics(dialog, null);

	// When modal, show blocks until the dialog closes, which is why callers can read the pane
	// value right after popup. The closed dialog is then disposed.
	dialog.show();
	if (dialog.isModal())
		dialog.dispose();
}

/**
 * Force to display a popup a non modal
 */
public static void setNonModal() {
    // One-shot: popup restores modality after the next dialog. Methods that read a choice then
    // return 2 or null.
    modal = false;
}

/**
 * A listener that will close the JOptionPane with the option associated with it
 */
private static class ButtonListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
        JButton sourceButton = (JButton) e.getSource();
        // Assumes the button sits in a panel directly inside the JOptionPane and that its window
        // is a JDialog. The button itself becomes the pane value.
        JOptionPane parentPane = (JOptionPane) sourceButton.getParent().getParent();

        parentPane.setValue(sourceButton);

        ((JDialog) sourceButton.getTopLevelAncestor()).dispose();
    }
}

}
