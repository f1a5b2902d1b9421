package com.draneno.teditor.swing.component;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * Custom JComboBox.
 * 
 */

public class MyJComboBox extends JComboBox {
	// true when the constructor is finished
	protected boolean constructorFinished = false;
	// true if the item "" has to be added when there is no selection
	protected boolean autoRemoveEmptyChoice = false;
	// true if a listener has been added to this component
	protected boolean listenerAdded = false;
	protected boolean mustFireSelectionEvent = false;
	private BasicComboBoxUI ui = null;

	protected KeyListener arrowsListener = new ArrowsListener();

	/**
	 * Constructor
	 */
	public MyJComboBox(boolean autoRemoveEmptyChoice) {
		super();
		this.autoRemoveEmptyChoice = autoRemoveEmptyChoice;
		String lookAndFeel = UIManager.getLookAndFeel().getClass().getName();
		if (lookAndFeel.equals("com.sun.java.swing.plaf.windows.WindowsLookAndFeel")) {
			ui = new WindowsSteppedComboBoxUI();
		} else if (lookAndFeel.equals("com.sun.java.swing.plaf.motif.MotifLookAndFeel")) {
			ui = new MotifSteppedComboBoxUI();
		} else {
			ui = new MetalSteppedComboBoxUI();
		}
		setUI(ui);
		setPreferredSize(new Dimension(140, 21));
		setMinimumSize(new Dimension(140, 21));
		addKeyListener(arrowsListener);
		setLightWeightPopupEnabled(false);
		// Starting from "" means the first real selection fires DESELECTED for "" before its
		// SELECTED event.
		selectedItemReminder = "";
		constructorFinished = true;
	}

	@Override
	public void addItemListener(ItemListener listener) {
		super.addItemListener(listener);
		/*
		 * A listener has been added after the constructor of this component has
		 * finished so it is legal to fire events now
		 */
		if (constructorFinished) {
			listenerAdded = true;
		}
		// A selection event asked for before any listener existed is replayed here, once: the flag
		// is cleared, and fireSelectionEvent sets it again only while no listener may be told.
		if (mustFireSelectionEvent) {
			mustFireSelectionEvent = false;
			fireSelectionEvent();
		}
	}

	public void fireSelectionEvent() {
		if (listenerAdded) {
			// Nothing is fired while the empty choice is selected; because getSelectedItem maps
			// null to "", this also covers having no selection.
			if (!getSelectedItem().equals("")) {
				fireItemStateChanged(new ItemEvent(this, 0, "", ItemEvent.DESELECTED));
				fireItemStateChanged(new ItemEvent(this, 0, getSelectedItem(), ItemEvent.SELECTED));
			}
		} else {
			mustFireSelectionEvent = true;
		}
	}

	public JList getPopupList() {
		return ((SteppedComboBoxUI) ui).getPopup().getList();
	}

	/**
	 * This never returns null: no selection reads as "".
	 */
	public Object getSelectedItem() {
		Object result = super.getSelectedItem();
		if (result != null) {
			return result;
		} else {
			return "";
		}
	}

	public void setModel(ComboBoxModel model) {
		super.setModel(model);
		/*
		 * Offer an empty choice first, unless the model holds a single value.
		 */
		if (constructorFinished && autoRemoveEmptyChoice) {
			// With autoRemoveEmptyChoice, a model of zero or several items gets "" inserted at
			// index 0 and selected. A one-item model gets no "" and has its only item selected,
			// with an explicit event.
			if (model.getSize() != 1) {
				insertItemAt("", 0);
			} else {
				// insertItemAt("", 0) also fires an item event so if there is
				// the only choice in the table we must manually fireItemEvent
				fireSelectionEvent();
			}

			setSelectedIndex(0);
		}
	}

	public void setSelectedItem(Object item) {
		// A null item is ignored, so the selection cannot be cleared through this method.
		if (item == null) {
			return;
		}
		dataModel.setSelectedItem(item);
		editor.setItem(dataModel.getSelectedItem());
		// Choosing a real value removes the "" entry, so the empty choice is offered only until
		// something is picked.
		if (constructorFinished && autoRemoveEmptyChoice && item != null && !item.equals("")) {
			removeItem("");
		}
		selectedItemReminder = item;
	}

	/**
	 * Process key arrows and return.
	 */
	private class ArrowsListener extends KeyAdapter {
		public void keyPressed(KeyEvent e) {
			boolean popupVisible = isPopupVisible();
			if (popupVisible) {
				int index = getPopupList().getSelectedIndex();
				if (e.getKeyCode() == KeyEvent.VK_UP && index > 0) {
					setSelectedIndex(index - 1);
				} else if (e.getKeyCode() == KeyEvent.VK_DOWN && index < getModel().getSize() - 1) {
					setSelectedIndex(index + 1);
				} else if (index != -1 && e.getKeyCode() == KeyEvent.VK_ENTER) {
					setSelectedIndex(index);
					hidePopup();
				}
			} else {
				if (e.getKeyCode() == KeyEvent.VK_UP) {
					showPopup();
				} else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					showPopup();
				}
			}
			// Up, Down and Enter are consumed whether or not the popup is open, so default combo
			// handling never sees them.
			if (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN
					|| e.getKeyCode() == KeyEvent.VK_ENTER) {
				e.consume();
			}
		}
	}
	
	/**
	 * If return is pressed with a combo on a MultiEditorsTable then return is
	 * processed by the table.
	 */
	public void processKeyEvent(KeyEvent e) {
		// Enter pressed on a combo inside a MultiEditorsTable is handled by the table, not the
		// combo.
		if (e.getID() == KeyEvent.KEY_PRESSED && e.getKeyCode() == KeyEvent.VK_ENTER
				&& getParent() instanceof MultiEditorsTable) {
			((MultiEditorsTable) getParent()).processKeyEvent(e);
		} else {
			super.processKeyEvent(e);
		}
	}

	/**
	 * Fires the deselection of the previous item, then the selection of the
	 * new one.
	 */
	@Override
	protected void selectedItemChanged() {
		if (selectedItemReminder != null) {
			fireItemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, selectedItemReminder,
					ItemEvent.DESELECTED));
		}
		selectedItemReminder = getModel().getSelectedItem();
		if (selectedItemReminder != null) {
			fireItemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, selectedItemReminder,
					ItemEvent.SELECTED));
		}
	}

}
