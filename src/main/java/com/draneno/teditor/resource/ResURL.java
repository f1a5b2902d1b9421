/*
 * Serves URL strings from either the url_servlet bundle or the url_php bundle, chosen by the
 * panel's application type.
 */
package com.draneno.teditor.resource;

import com.draneno.teditor.box.TEditor;

import java.util.ResourceBundle;

public class ResURL {
	private static ResourceBundle resourceBundle = ResourceBundle.getBundle("template");
	
	public static String getString(String key) {
		// The bundle is chosen again on every call: url_servlet when a panel exists and its type
		// is not PHP, otherwise url_php. Because of this, the initial template bundle is never
		// read.
		if (TEditor.getPanel() != null && !TEditor.getPanel().getTypeAppli().equals("PHP")) {
			resourceBundle = ResourceBundle.getBundle("url_servlet");
		} else {
			resourceBundle = ResourceBundle.getBundle("url_php");
		}
		return resourceBundle.getString(key);
	}
	
	public static void reload() {
		if (TEditor.getPanel().getTypeAppli().equals("PHP")) {
			resourceBundle = ResourceBundle.getBundle("url_php");
		} else {
			resourceBundle = ResourceBundle.getBundle("url_servlet");
		}
	}
}
