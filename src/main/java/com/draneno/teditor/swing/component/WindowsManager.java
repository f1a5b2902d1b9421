package com.draneno.teditor.swing.component;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Static helper that tracks the active window and shows a wait cursor until pending events have
 * been processed.
 */
public class WindowsManager {

    /**
     * The active Window.
     */
    private static Window activeWindow = null;

    /**
     * Thread object which change the cursor if the application doesn't restore it.
     */
    private static Thread thread = null;

    /**
     * Milliseconds delay between two settings of the wait cursor.
     */
    private static int delay = 100;

    /**
     * Number of time the application is in waiting state.
     */
    private static int waitCounter = 0;

    /**
     * Collection of the Windows in waiting state.
     */
    private static Vector windowsWithWaitCursor = new Vector();

    /**
     * Wait Cursor runnable object.
     */
    private static Runnable waitCursorRunnable = new WaitCursorRunnable();

    /**
     * One listener is shared by all windows. windowAdded must be called for each window so
     * activeWindow follows activation.
     */
    private static MyActiveWindowListener myActiveWindowListener = new MyActiveWindowListener();

    /**
     * Wait Cursor runnable which sets the cursor to Cursor.WAIT_CURSOR in the active Window periodically,
     * until the thread is interrupted.
     */
    private static class WaitCursorRunnable implements Runnable {

	public void run() {
	    try {
		Window activeWindow = getActiveWindow();
		// With no window showing there is no cursor to set.
		if (activeWindow == null)
		    return;
		// The window is recorded when the thread starts. The restore step later resets the cursor
		// on the most recently recorded window.
		windowsWithWaitCursor.addElement(activeWindow);

		while (true) {
		    // The wait cursor is reapplied every delay milliseconds (100), overriding cursor
		    // changes made elsewhere while waiting.
		    Thread.sleep(delay);
		    setCursor(activeWindow, Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
	    } catch (InterruptedException ie) {}
	}
    }

    private static class MyActiveWindowListener extends WindowAdapter {

	public void windowActivated(WindowEvent e) {
	    activeWindow = (Window)e.getSource();
	}
    }

    public static Window getActiveWindow() {
	Frame[] frames = Frame.getFrames();

	// The cached window is returned only while something inside it still holds focus.
	if (activeWindow != null && activeWindow.getFocusOwner() != null)
	    return activeWindow;

	// If activeWindow is not null, we already had the focus, but we lost it. We default to the
	// top window of its Frame if no new active window can be found.
	Window defaultWindow = null;
	if (activeWindow != null)
	    defaultWindow = getActiveWindow(JOptionPane.getFrameForComponent(activeWindow));

	// Fall back on checking all Frames obtained from Frame.getFrames().
	for (int i = 0; i < frames.length; i++) {
	    // Only showing frames count. The first one found becomes the default when no frame has a
	    // focus owner.
	    if (frames[i].isShowing()) {
		Window topOfFrame = getActiveWindow(frames[i]);
		if (defaultWindow == null)
		    defaultWindow = topOfFrame;
		if (topOfFrame.getFocusOwner() != null) {
		    activeWindow = topOfFrame;
		    return topOfFrame;
		}
	    }
	}
	activeWindow = defaultWindow;
	return defaultWindow;
    }

    private static Window getActiveWindow(Window base) {
	try {
	    Window[] owned = base.getOwnedWindows();

	    // Owned windows are scanned last to first. A visible modal dialog wins, and the search
	    // descends into it, so nested modals resolve to the innermost one.
	    for (int i = owned.length - 1; i >= 0; i--)
		if (owned[i].isVisible() && owned[i] instanceof Dialog && ((Dialog)owned[i]).isModal())
		    return getActiveWindow(owned[i]);

	    // Otherwise, looks for a visible modal dialog nested under a non-modal owned window.
	    for (int i = owned.length - 1; i >= 0; i--) {
		Window active = getActiveWindow(owned[i]);

		if (active.isVisible() && active instanceof Dialog && ((Dialog)active).isModal())
		    return active;
	    }
	    return base;
	} catch (Exception e) {
	    // Any exception during the walk falls back on base.
	    return base;
	}
    }

    public static Window getWindowAncestor(final Component c) {
	// The search starts at c's parent, so c itself is never returned. The result is null for a
	// component outside any window.
	for (Container p = c.getParent(); p != null; p = p.getParent()) {
	    if (p instanceof Window)
		return (Window)p;
	}
	return null;
    }

    private static void setCursor(Component comp, Cursor cursor) {
	comp.setCursor(cursor);

	// Recursion continues only into heavyweight containers.
	if (comp instanceof Container && !comp.isLightweight()) {
	    Container compC = (Container)comp;

	    for (int i = 0; i < compC.getComponentCount(); i++)
		setCursor(compC.getComponent(i), cursor);
	}
    }

    public static void waitCursor() {
	// Nested calls are counted, and only the first one starts the thread.
	waitCounter++;
	if (waitCounter == 1) {
	    thread = new Thread(waitCursorRunnable);
	    thread.setPriority(Thread.MAX_PRIORITY);
	    thread.start();
	}

	// Each call queues one decrement. The count reaches zero only after the events queued before
	// those decrements have run. Example: two calls start one thread, and the cursor is restored
	// after the second decrement.
	SwingUtilities.invokeLater(new Runnable() {
	    public void run() {
		waitCounter--;

		if (waitCounter == 0) {
		    thread.interrupt();

		    if (windowsWithWaitCursor.size() > 0) {
			Window windowWithWaitCursor = (Window)windowsWithWaitCursor.elementAt(windowsWithWaitCursor.size() - 1);

			setCursor(windowWithWaitCursor, Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			// setCursor doesn't result in a mouse moved event on Windows, so post one.
			Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new MouseEvent(windowWithWaitCursor, MouseEvent.MOUSE_MOVED, 0, 0, 0, 0, 0, false));

			// Drops the entry whose cursor was just restored.
			windowsWithWaitCursor.removeElementAt(windowsWithWaitCursor.size() - 1);
		    }
		}
	    }
	});
    }

    public static void windowAdded(Window window) {
	window.addWindowListener(myActiveWindowListener);
    }
}
