/*
 * Serves strings from the teditor bundle, which is loaded for the default locale when the class
 * loads. reload swaps in the bundle named teditor_ plus the editor language.
 */
package com.draneno.teditor.resource;

import com.draneno.teditor.box.AdminConnexion;

import java.util.ResourceBundle;

public class ResEditor {
	private static ResourceBundle resourceBundle =
		ResourceBundle.getBundle("teditor");
	
	public static String getString(String key) {
		return resourceBundle.getString(key);
	}
	
	public static void reload() {
		resourceBundle = ResourceBundle.getBundle("teditor_"+AdminConnexion.getLangEditor());
	}
}
