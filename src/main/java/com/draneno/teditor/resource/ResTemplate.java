/*
 * Serves strings from the template bundle, which is loaded for the default locale when the class
 * loads. reload swaps in the bundle named template_ plus the editor language.
 */
package com.draneno.teditor.resource;

import com.draneno.teditor.box.AdminConnexion;

import java.util.ResourceBundle;

public class ResTemplate {
	private static ResourceBundle resourceBundle =
		ResourceBundle.getBundle("template");
	
	public static String getString(String key) {
		return resourceBundle.getString(key);
	}
	
	public static void reload() {
		resourceBundle = ResourceBundle.getBundle("template_"+AdminConnexion.getLangEditor());
	}
}
