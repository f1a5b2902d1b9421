/*
 * Tree node for a menu editor that carries a label, a URL, a type string ("NODE" or "LINK"), an
 * icon name and a doc-label flag, and can be dragged as itself through Swing data transfer. Each
 * constructor and setLabel write the label both into the user object, which
 * DefaultMutableTreeNode.toString shows, and into labelNode, so the two stay equal.
 */
package com.draneno.teditor.box.tree;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

public class MenuNode extends DefaultMutableTreeNode
        implements Transferable, Serializable {
	
	String labelNode = "";
	/**
	 * URL du lien
	 */
	String urlNode = "";
	
	String typeNode = "NODE";
	
	String szIcone = "";
	
	boolean bTypeDocLabel = false;
	
	/**
	 * Separate from the child list that DefaultMutableTreeNode's add and insert keep; getChildren
	 * hands out this vector itself, so callers edit it in place.
	 */
	Vector childrenMenuNode = new Vector();
	
	public MenuNode(String label)
	{
		super();
		this.setUserObject(label);
		
		labelNode = label;
	}
	/**
	 * True gives "NODE", false gives "LINK".
	 */
	public MenuNode(String label,boolean bTypeNode)
	{
		super();
		this.setUserObject(label);
		this.labelNode = label;
		if (bTypeNode)
		    typeNode = "NODE";
		else
			 typeNode = "LINK";
	}
	
	/**
	 * Here the flag reads the other way: true gives "LINK", false gives "NODE".
	 */
	public MenuNode(String label, String url,boolean bTypeLink)
	{
		super();
		this.setUserObject(label);
		this.labelNode = label;
		if (bTypeLink)
		    typeNode = "LINK";
		else
			 typeNode = "NODE";
		
		this.urlNode = url;
	}
	
	
	public String getLabel()
	{
		return this.labelNode;
	}
	public String getUrl()
	{
		return this.urlNode;
	}
	
    public String getTypeNode()
    {
    	return this.typeNode;
    }
	
	public void setLabel(String label)
	{
		this.setUserObject(label);
		labelNode = label;
	}
	
	public void setUrl(String url)
	{
		this.urlNode = url;
	}
	
    /**
     * Any string is accepted, while the constructors only set "NODE" or "LINK".
     */
    public void setTypeNode(String type)
    {
    	typeNode = type;
    }
    
    public boolean isTypeDoclabel()
    {
    	return bTypeDocLabel;
    }
    
    public void setTypeDoclabel(boolean bTypeDoc)
    {
    	this.bTypeDocLabel = bTypeDoc;
    }
    
    public Vector getChildren()
	{
		return childrenMenuNode;
	}
    
    public String getIcone()
    {
    	return this.szIcone;
    }
    
    public void setIcone(String icone)
    {
    	this.szIcone = icone;
    }
    
    /**
     * The tooltip is the link URL, so a node built without one shows an empty string.
     */
    public String getToolTipText()
    {
    	return this.getUrl();
    }
    
    /**
     * The representation class is MenuNode, so a receiver asking for this flavor gets a MenuNode
     * object.
     */
    public static final DataFlavor INFO_FLAVOR =
            new DataFlavor(MenuNode.class, "Personal Information");
    
    /**
     * getTransferDataFlavors returns this array itself, so writing into the returned array changes
     * what later calls report.
     */
    static DataFlavor flavors[] = { INFO_FLAVOR, 
    };

    public static final boolean MALE = true;
    public static final boolean FEMALE = false;
 
    // Transferable methods
    public boolean isDataFlavorSupported(DataFlavor df) {
        return (df.equals(INFO_FLAVOR));
    }
 
 
    /**
     * Returns this same node, not a copy, so a drop target that moves it works on the dragged
     * instance.
     */
    public Object getTransferData(DataFlavor df)
            throws UnsupportedFlavorException, IOException {
        if (df.equals(INFO_FLAVOR)) {
            return this;
        } else {
            throw new UnsupportedFlavorException(df);
        }
    }
 
    public DataFlavor[] getTransferDataFlavors() {
        return flavors;
    }
 
    /**
     * Default serialization writes every non-transient field of this class, including the label,
     * URL, type, icon and the separate child vector.
     */
    private void writeObject(ObjectOutputStream out)
            throws IOException {
        out.defaultWriteObject();
    }
 
    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        in.defaultReadObject();
    }

 
}
