/*
 * Mutable holder of a check box's text, selected and enabled flags and an int property, which
 * defaults to UNDEFINED. The renderer reads the text, selected and enabled values to draw the
 * cell. toString returns the text, so code that prints the value shows the label.
 */
package com.draneno.teditor.swing.component;

/**
 * Class to hold data objects used by tables with 
 * {@link AlternativeCellRenderer} renderers.
 */
public class CheckBoxData 
{
	/**
	 * Sentinel value of property when it has not been set.
	 */
	public static int UNDEFINED = -1;
    private boolean isSelected = false;
	private boolean isEnabled = true;
	private String text = "";
	private int property = UNDEFINED;
    
	public CheckBoxData()
	{
		super();
	}
	
	public CheckBoxData(String text)
	{
		this.text = text;
	}
	
	public CheckBoxData(String text, boolean isSelected)
	{
		this.text = text;
		this.isSelected = isSelected;
	}
	
	
	public int getProperty()
	{
		return this.property;
	}
	
	public String getText()
	{
		return this.text;
	}
	
	
	public boolean isEnabled()
	{
		return this.isEnabled;
	}
	
	public boolean isSelected()
	{
		return this.isSelected;
	}
	
	public void setEnabled(boolean isEnabled)
	{
		this.isEnabled = isEnabled;
	}
	
	public void setProperty(int property)
	{
		this.property = property;
	}
	
	public void setSelected(boolean isSelected)
	{
		this.isSelected = isSelected;
	}
	
	public void setText(String text)
	{
		this.text = text;
	}
	
	
	/**
	 * Return currently set text
	 * @return currently set text
	 */
	public String toString()
	{
		return this.text;
	}
}
