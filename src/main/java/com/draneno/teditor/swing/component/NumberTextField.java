/*
 * Text field whose warning message is a localized notice for any character other than 0 to 9.
 */
package com.draneno.teditor.swing.component;

import com.draneno.teditor.resource.ResEditor;

public class NumberTextField extends MyJTextField {

	  public String getWarningMessage(char c, int offset){
		if ((c < '0') || (c > '9'))
		  return ResEditor.getString("teditor.dialog.number.only");
		return null;
	  }

}
