package com.draneno.teditor.swing.component;

import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.event.DocumentListener;

/**
 * This interface serves the main purpose of shorting class definitions that
 * need to implement the multiple listeners interfaces. Clients need to 
 * register only instances of classes implementing this listener, instead
 * of ActionListener, ItemListener and DocumentListener separately.
 *
 */

public interface ContextListener 
   extends ActionListener, DocumentListener, ItemListener
{
}
