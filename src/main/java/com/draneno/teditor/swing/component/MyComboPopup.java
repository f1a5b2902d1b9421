/*
 * Replaces the standard combo box popup so its list is as wide as the widest rendered item,
 * limited to the enclosing window, and placed inside that window. show measures the items, then
 * calls computePopupBounds for a position relative to the combo; a flag set after showing makes
 * the next mouse-driven selection update be skipped.
 */
package com.draneno.teditor.swing.component;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.basic.BasicComboPopup;

class MyComboPopup extends BasicComboPopup {
	@SuppressWarnings("unused")
	private Container parent = null;
	/**
	 * Set by show and cleared by the next updateListBoxSelectionForEvent call, which then leaves
	 * the list selection unchanged.
	 */
	private boolean justAfterShow = false;

	public MyComboPopup(JComboBox comboBox) {
		super(comboBox);
	}

	protected Rectangle computePopupBounds(int x, int y, int width, int height) {
		final Dimension windowSize = comboBox.getTopLevelAncestor().getSize();
		int newX = 0;
		int newY = y;
		if (x + width > windowSize.getWidth()) {
			// Shifts the popup left so its right edge sits 5 pixels inside the window: window
			// width 800, x 700 and width 200 give -105.
			newX = (int)windowSize.getWidth() - width - x - 5;
		}
		// Opens above the combo when the window has no room below, otherwise just under it.
		if (y + height > windowSize.getHeight()) {
			newY = -height;
		} else {
			newY = comboBox.getHeight();
		}
		return new Rectangle(newX, newY, width, height);
	}

	/**
	 * Show the popup
	 */
	public void show() {
		ListCellRenderer renderer = comboBox.getRenderer();
		int standardWidth = 0;

		for (int i = 0; i < comboBox.getItemCount(); i++) {
			Component comp =
					renderer.getListCellRendererComponent(list, comboBox.getItemAt(i), i, false, false);
			standardWidth = Math.max(standardWidth, comp.getPreferredSize().width);
		}

		// Width is at least the combo's own and at most the window width less 10.
		standardWidth =
				(int) Math.min(
						(comboBox.getTopLevelAncestor().getWidth() - 10), Math.max(
								standardWidth, comboBox.getSize().getWidth()));

		Point location = comboBox.getLocationOnScreen();
		Point parentLocation = comboBox.getTopLevelAncestor().getLocationOnScreen();
		Rectangle popupBounds =
				computePopupBounds((int) (location.getX() - parentLocation.getX()), (int) (location
						.getY() - parentLocation.getY()) + comboBox.getBounds().height, standardWidth,
						getPopupHeightForRowCount(comboBox.getMaximumRowCount()));

		scroller.setPreferredSize(popupBounds.getSize());
		scroller.setMinimumSize(popupBounds.getSize());
		scroller.setMaximumSize(popupBounds.getSize());

		list.invalidate();
		int selectedIndex = comboBox.getSelectedIndex();
		if (selectedIndex == -1) {
			list.clearSelection();
		} else {
			list.setSelectedIndex(selectedIndex);
		}
		list.ensureIndexIsVisible(list.getSelectedIndex());

		show(comboBox, popupBounds.x, popupBounds.y);

		justAfterShow = true;
	}

	protected void updateListBoxSelectionForEvent(MouseEvent anEvent, boolean shouldScroll) {
		if (justAfterShow) {
			justAfterShow = false;
		} else {
			super.updateListBoxSelectionForEvent(anEvent, shouldScroll);
		}
	}
}
