/*
 * Renders the application's index page into the given stream from a template in the tpl folder of
 * the working directory, using index_php.tpl for PHP applications and index_jsp.tpl otherwise.
 */
package com.draneno.teditor.creation;

import com.draneno.teditor.box.AdminConnexion;
import com.draneno.teditor.box.TEditor;
import com.draneno.teditor.swing.component.AdminMessagesDisplayer;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Vector;

import javax.swing.JOptionPane;

public class CreateIndexFile {

	public CreateIndexFile(Vector vecStruInfoType,PrintStream index,String base)
	{
		Template t= null;
		
		try {
			File fichier1 = new File(System.getProperties().get("user.dir") + "/tpl/");
			t = new Template( fichier1.getCanonicalPath());
			
			if (TEditor.getPanel().getTypeAppli().equals("PHP"))
				t.setFile("index", "index_php.tpl");
			else
				t.setFile("index", "index_jsp.tpl");

			t.setVariable("POS_APPLICATION",AdminConnexion.getAdminConnexion().getBase());
			t.setVariable("POS_DEFAUT_USER","");
			// setBlock binds BLOC_USERS to bloc_users, which is then set to an empty string, like
			// POS_DEFAUT_USER and AFFICHE_DATE.
			t.setBlock("index", "BLOC_USERS", "bloc_users");		
			t.setVariable("bloc_users","");
			t.setVariable("AFFICHE_DATE","");
						
			PrintWriter out=new PrintWriter(index);
			t.pparse(out, "MyOutput", "index", true);
			
		} catch (IOException ioe) {
			AdminMessagesDisplayer.displayMessage(ioe.getMessage(),JOptionPane.ERROR_MESSAGE);
			return;
		}
	}
	
	
}
