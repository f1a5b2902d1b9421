/*
 * Shows a list whose String rows get a tooltip only when they are too wide to read in place.
 * getToolTipText(MouseEvent) finds the row under the pointer, getToolTipText(int) checks the text
 * width, getHTMLDescription wraps the text into HTML lines, and getToolTipLocation places the tip
 * at that row's cell.
 */
package com.draneno.teditor.swing.component;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.ToolTipManager;

public class MyJList extends JList {
	
public MyJList() {
	super();
	// Registering is needed because no tooltip text is ever set, so Swing would not otherwise ask
	// this list for one.
	ToolTipManager.sharedInstance().registerComponent(this);
}

public MyJList(Object[] obj) {
	super(obj);
	ToolTipManager.sharedInstance().registerComponent(this);
}

public MyJList(Vector v) {
	super(v);
	ToolTipManager.sharedInstance().registerComponent(this);
}

public MyJList(ListModel dataModel) {
	super(dataModel);
	ToolTipManager.sharedInstance().registerComponent(this);
}

/**
 * Wraps the description into HTML lines of about 50 characters, escaping
 * angle brackets and cutting it after 500 characters.
 */
private String getHTMLDescription(String description) {
	String   newDescription,valueToDisplay;
	int limit=0,utiliteLimit=50;
	int nb=0,oldNb=0;
    int sizeDescription;
	int charPassed = 0;
	
	if (description == null || description.length() == 0)
		return null;

	valueToDisplay = description;
	// The added space ensures indexOf below always finds one, even for the last word.
	valueToDisplay += " ";
	sizeDescription = valueToDisplay.length();
	newDescription = "";
	limit = utiliteLimit;
	for(int i = 0 ; i < sizeDescription ; i++)  {
	    // Distance from the start of the current line to the end of the current word.
	    int newLimit = valueToDisplay.indexOf(" ", i) - charPassed;
	    
	    // When the word runs past column 50, the line breaks just after the previous word, or is
	    // cut at 50 if the word alone is too long or no earlier break fits.
	    if(newLimit > utiliteLimit) {
			if((newLimit-nb) > utiliteLimit)
			    limit = utiliteLimit;
			else if((oldNb+1) < utiliteLimit)
			    limit = oldNb+1;
			else
			 	limit = utiliteLimit;		
	    }
	    oldNb = newLimit;
		if(nb==limit || valueToDisplay.charAt(i) == '\n') {
		    newDescription += "<p>";
			charPassed += nb;
			nb = oldNb = newLimit = limit = 0;
			limit = utiliteLimit;
			// Past about 500 characters the rest is dropped behind an ellipsis.
			if(i > utiliteLimit*10) {
				newDescription += "...<p>";
				break;
			}
		}
		nb++;
		if(valueToDisplay.charAt(i) == '<')
			newDescription += "&lt;";
		else if(valueToDisplay.charAt(i) == '>')
			newDescription += "&gt;";
		else
			newDescription += valueToDisplay.charAt(i);
    }
    newDescription = "<html><body>"+"<font size=-1 color=black>" + newDescription + "</font></body></html>";
	return newDescription;
}

/* (non-Javadoc)
 * @see javax.swing.JComponent#getToolTipLocation(java.awt.event.MouseEvent)
 */
public Point getToolTipLocation(MouseEvent e) {

    if (getToolTipText(e) != null) {
	    int row = locationToIndex(e.getPoint());
	    Point pt;
	    // The row is valid here because a tooltip exists, and the tip goes slightly up and left of
	    // the cell's top-left corner.
	    pt = getCellBounds(row,row).getLocation();
	    pt.translate(-1,-2);
	    return pt;
	   } else
	     return null;
}

protected String getToolTipText(int row) 
{
  Object value = getModel().getElementAt(row);
  
  if(value != null && value instanceof String) {
	JLabel labelLocal;
	String valueToDisplay;
	int sc;
	
	labelLocal = new MyJLabel();
	valueToDisplay = value.toString();

	if (valueToDisplay.length() > 50) {
		// A long text also needs its first 50 characters plus 65 px to fit the window, or no
		// tooltip is shown.
		sc = labelLocal.getFontMetrics(labelLocal.getFont()).charsWidth(valueToDisplay.toCharArray(), 0, 50)+65;
		if(WindowsManager.getWindowAncestor(this).getWidth() < sc)
			return null;
	}
	
	// No tooltip when the whole text plus 30 px fits the list width, since it is then fully
	// visible.
	sc = labelLocal.getFontMetrics(labelLocal.getFont()).charsWidth(valueToDisplay.toCharArray(), 0, valueToDisplay.length())+30;
    if(sc < getWidth())
    	return null;

	return valueToDisplay;
  }
  
  return null;
}

/* (non-Javadoc)
 * @see javax.swing.JComponent#getToolTipText(java.awt.event.MouseEvent)
 */
public String getToolTipText(MouseEvent e) {
    int index = locationToIndex(e.getPoint());
    
	if(index < 0)
		return null;
	String value = getToolTipText(index); 
	if (value == null || value.equals(""))
	    return null;
	else 
	  return getHTMLDescription( value );
}
}
