/*
 * Emits JavaScript arrays mapping codes to labels for each field's closed vocabulary. For each
 * code in szListeRubrique it pages through PosListVocab in batches of 60, concatenates the
 * separator-delimited results, then splits them into code/label pairs written as
 * tabRubCombo<code>["code"]= "label"; lines.
 */
package com.draneno.teditor.creation;

import com.draneno.teditor.swing.component.AdminMessagesDisplayer;

import java.io.PrintStream;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

import jvulcain.JV_Exception;
import jvulcain.JV_Int;
import jvulcain.Vulcain;

public class CreateValeursDomaineFerme {


	static public void creerValeursDomaineFerme(Vulcain vulc,PrintStream cstDefine,String szListeRubrique){
		// Field codes are separated by ;, so "A;B" yields two arrays; an empty list still yields
		// one empty code.
		String tabCodeRub[]=szListeRubrique.split(";");
        
        int iNbDemandes = 60; 
        

        try {
        	// One-character word separator; one is appended after each batch so consecutive
        	// batches stay separated.
        	byte[] b = {2};
        	String token=new String(b,0,b.length);
			cstDefine.println("// La liste des rubriques.");
			cstDefine.println("var LISTE_RUB_COMBO=\""+szListeRubrique+"\";");
		    for (int i=0;i<tabCodeRub.length;i++)
			{
				cstDefine.println("var tabRubCombo"+tabCodeRub[i]+" = new Array();");
				JV_Int jvnbLus = new JV_Int();
				int iNbLusTotal=0;
				String sListeCompleteVocab="";
				String sDebutMot="";
				
				do{
					String sVocab = vulc.PosListVocab("000",tabCodeRub[i],3,sDebutMot,true,iNbDemandes,jvnbLus);
					sVocab=sVocab.trim() + token;
					sListeCompleteVocab+=sVocab;
		
					iNbLusTotal+=jvnbLus.getValue();
				
					// Le dernier mot lu sert de point de départ à la lecture suivante.
					if (sVocab.length()>0){
						int pos0=0;
						int pos1=0;
						int pos2=0;
						
						// The text between the last two separators becomes the next request's
						// start word; paging stops once a batch returns fewer than 60 entries or
						// the start word is empty.
						pos0=sVocab.lastIndexOf(token,sVocab.length());
						if (pos0!=-1)
							pos1=sVocab.lastIndexOf(token,pos0-1);
						
						if ((pos0!=-1)&&(pos1!=-1))
							sDebutMot=sVocab.substring(pos1+1,pos0);

					}
					
				}while ((jvnbLus.getValue()>=iNbDemandes)&&(sDebutMot.length()>0));
				
				
				StringTokenizer strToken = new StringTokenizer(sListeCompleteVocab, token, false);
					
				for (int j=0;j<iNbLusTotal;j++){
					try{
						String code=strToken.nextToken();
						if (code!=null){
							String libelle=strToken.nextToken();
							if (libelle!=null){
									// Double quotes are escaped for the JavaScript string, so Ab"c
									// becomes Ab\"c; running out of tokens ends the loop through
									// NoSuchElementException.
									libelle=libelle.replaceAll("\"", "\\\\\"");
							 		cstDefine.println("tabRubCombo" + tabCodeRub[i] + "[\"" + code + "\"]= \"" + libelle + "\";");
							}else
								break;
						}else
							break;
					}catch (NoSuchElementException nsee){
						break;
					}
				}
			}
		
		
		} catch (JV_Exception jve) {
			AdminMessagesDisplayer.displayMessage(jve.getMessage(),JOptionPane.ERROR_MESSAGE);
			return;
		}
	}
}
