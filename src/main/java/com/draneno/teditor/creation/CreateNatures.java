/*
 * Writes the document natures with their file extensions to cstDefine, fetching the codes with
 * PosGetListeNatures and then making one PosGetInfoNature call per code. PHP applications get a
 * $tabNatures array keyed by code; other types get a LISTE_NATURE line followed by one
 * code=extension line per nature.
 */
package com.draneno.teditor.creation;

import com.draneno.teditor.box.TEditor;
import com.draneno.teditor.swing.component.AdminMessagesDisplayer;

import java.io.PrintStream;
import java.util.Vector;

import javax.swing.JOptionPane;

import jvulcain.JV_Exception;
import jvulcain.JV_StruCodeLibelle;
import jvulcain.JV_StruNATURE;
import jvulcain.Vulcain;

public class CreateNatures {

	public CreateNatures(Vulcain vulc, PrintStream cstDefine){
		
		
		Vector vectNature=new Vector();
		try {
			vulc.PosGetListeNatures(vectNature);
			if (TEditor.getPanel().getTypeAppli().equals("PHP"))
			{
				cstDefine.println("<?php \n");
				cstDefine.println("");
				cstDefine.println("// # Déclaration des natures.");
				cstDefine.println("$tabNatures = array();\n");
				cstDefine.println("");
			
				for (int i=0;i<vectNature.size();i++)
				{
					JV_StruCodeLibelle struCodeLibelle = (JV_StruCodeLibelle)vectNature.elementAt(i);	
					JV_StruNATURE struInfoNatPage=vulc.PosGetInfoNature(struCodeLibelle.getCode());
					// Example: code PDF with extension pdf gives $tabNatures["PDF"] =
					// array("pdf");
					cstDefine.println("$tabNatures[\""+struCodeLibelle.getCode()+"\"] = array(\""+struInfoNatPage.getExtension()+"\");");
				}
			
				cstDefine.println("");
				cstDefine.println("?>");
			}
			else // SERVLET
			{
				cstDefine.println("");
				cstDefine.println("# Listes des natures.");
				cstDefine.print("LISTE_NATURE=");
				
				// Codes and extensions are collected first so the LISTE_NATURE line is finished
				// before the code=extension lines; each code is followed by |, so codes A and B
				// give LISTE_NATURE=A|B|.
				String tabCode[]=new String[vectNature.size()];
				String tabExtension[]=new String[vectNature.size()];
				
				for (int i=0;i<vectNature.size();i++)
				{
					JV_StruCodeLibelle struCodeLibelle = (JV_StruCodeLibelle)vectNature.elementAt(i);	
					JV_StruNATURE struInfoNatPage = vulc.PosGetInfoNature(struCodeLibelle.getCode());
					tabCode[i]=struCodeLibelle.getCode();
					tabExtension[i]=struInfoNatPage.getExtension();
					cstDefine.print(struCodeLibelle.getCode()+"|");
	
				}
				cstDefine.println("");
				for (int i=0;i<tabCode.length;i++)
				{
					cstDefine.println(tabCode[i]+"="+tabExtension[i]);
				}
			}
	
			
		} catch (JV_Exception jve) {
			// A JV_Exception from either call is only shown in an error dialog; lines already
			// printed stay in the stream.
			AdminMessagesDisplayer.displayMessage(jve.getMessage(),JOptionPane.ERROR_MESSAGE);
			return;
		}
	}
}
