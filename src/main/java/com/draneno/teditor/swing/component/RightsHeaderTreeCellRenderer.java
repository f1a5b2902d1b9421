/*
 * Table header renderer that draws a column title slanted at 45 degrees at the bottom of a
 * raised-bevel panel. The same panel is returned for every cell.
 */
package com.draneno.teditor.swing.component;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class RightsHeaderTreeCellRenderer extends JPanel implements TableCellRenderer {

	private boolean enabled = true;

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

	  // The panel is built once per title, so value, row and selection state are ignored.
	  return this;

	}

	public RightsHeaderTreeCellRenderer(String title, boolean enabled) {

		this.enabled = enabled;

		LeaningString leaningString = new LeaningString(title);
		leaningString.setAngle(45.0);
		leaningString.setPreferredSize(new Dimension(leaningString.getSizeX(), leaningString.getSizeY()));
		leaningString.setEnabled(enabled);
		GridBagLayout grid = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.SOUTH;
		c.insets = new Insets(0, 0, 0, 0);
		c.weightx = 0.0;
		// A non-zero weighty with the SOUTH anchor pushes the title to the bottom edge when the
		// header is taller.
		c.weighty = 10.0;
		this.setLayout(grid);
		this.add(leaningString, c);
		this.setBorder(BorderFactory.createRaisedBevelBorder());

	}

	public void setEnabled(boolean b) {
		// A renderer built disabled stays disabled. Otherwise the state is also passed to each
		// child, including the title.
		if (enabled == false) {
			return;
		}
		super.setEnabled(b);
		for (int i = 0; i < this.getComponentCount(); i++) {
			this.getComponent(i).setEnabled(b);
		}
	}
}
