package com.draneno.teditor.creation.template;

import com.draneno.teditor.box.EditorPanel;
import com.draneno.teditor.box.TEditor;
import com.draneno.teditor.creation.UpdateFormRubrics;
import com.draneno.teditor.resource.ResEditor;
import com.draneno.teditor.resource.ResTemplate;
import com.draneno.teditor.swing.component.AdminMessagesDisplayer;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;

import jvulcain.JV_Exception;
import jvulcain.JV_Int;
import jvulcain.JV_StruINFORUB;
import jvulcain.JV_StruINFORUBINTYPE;
import jvulcain.JV_StruINFOTYPE;
import jvulcain.JV_StruPARAMFICHE;
import jvulcain.Vulcain;

public class OutilsGlobal {

	private static Hashtable typeDocHashtable = new Hashtable();
	private static JV_StruINFORUBINTYPE struINFORUBINTYPE = null;
	
	final static public int INPUT = 0;
	final static public int TEXTAREA = 1;
	
	public static JV_StruINFORUBINTYPE getInfoRubInType(Vulcain vulc, String szTypeDoc, String szCodeRub){
		Hashtable rubTypeHashtable = new Hashtable();
		try{
			if(typeDocHashtable.containsKey(szTypeDoc)){
				typeDocHashtable.remove(szTypeDoc);
			}
			Vector lstStruINFORUBINTYPE = vulc.PosGetRubInType(szTypeDoc,1000);
			for(int i=0; i<lstStruINFORUBINTYPE.size();i++){
				struINFORUBINTYPE = (JV_StruINFORUBINTYPE)lstStruINFORUBINTYPE.elementAt(i);
				String codeRub = struINFORUBINTYPE.getCode();
				rubTypeHashtable.put(codeRub, struINFORUBINTYPE);
			}
		    typeDocHashtable.put(szTypeDoc,rubTypeHashtable);
		    return (JV_StruINFORUBINTYPE)((Hashtable)typeDocHashtable.get(szTypeDoc)).get(szCodeRub);
		}catch(JV_Exception jve){
			AdminMessagesDisplayer.displayMessage(jve.getMessage(), JOptionPane.ERROR_MESSAGE);
			return null;
		}
	}

	public static Hashtable getAllInfoRubInType(Vulcain vulc, String szTypeDoc){
		Hashtable rubTypeHashtable = new Hashtable();
		try{
			if(!typeDocHashtable.containsKey(szTypeDoc)){
				Vector lstStruINFORUBINTYPE = vulc.PosGetRubInType(szTypeDoc,1000); 
				for(int i=0; i<lstStruINFORUBINTYPE.size();i++){
					struINFORUBINTYPE = (JV_StruINFORUBINTYPE)lstStruINFORUBINTYPE.elementAt(i);
					String codeRub = struINFORUBINTYPE.getCode();
					rubTypeHashtable.put(codeRub, struINFORUBINTYPE);
				}
				typeDocHashtable.put(szTypeDoc,rubTypeHashtable);
				return rubTypeHashtable;
			}				
			else
				rubTypeHashtable = (Hashtable)typeDocHashtable.get(szTypeDoc);
				
		}catch(JV_Exception jve){
			AdminMessagesDisplayer.displayMessage(jve.getMessage(), JOptionPane.ERROR_MESSAGE);
		}
		return rubTypeHashtable;
	}

	public static void displayCalendrier(PrintStream ps ,String szCodeRub,int iNbTabs){
		ps.println(getXTabulation(iNbTabs)+"<A href=\"javascript:void ouvrir_calendrier('document.principal.POS_VAL_RUB_" + szCodeRub + "');\">");
		ps.println(getXTabulation(iNbTabs)+"<div class='iconcalendrier' title=\""+ResTemplate.getString("teditor.see.calendar")+"\"></div></a>");
	}
	
	public static void displayAssociation(PrintStream ps ,JV_StruINFORUB stInfoRub, String szTypeDoc, Vulcain vulc, int typeTemplate,int iNbTabs){
		String szCodeRub = stInfoRub.getCode();
		try {
			boolean isAssociation = false;
			Vector resultAssoc = vulc.PosGetAssociation(szTypeDoc, szCodeRub);
			if(resultAssoc.size() > 0){
				isAssociation = true;
			}
		 	ps.println(getXTabulation(iNbTabs)+"<a href=\"javascript:afficher_lien('" + szCodeRub + "')\">"); 
         	ps.println(getXTabulation(iNbTabs)+"<div class='iconlien' title='Fiches liées'></div></a>");
         	
         	if (isAssociation && ((typeTemplate == CreateAllFiche.CREATION) || ((typeTemplate == CreateAllFiche.CONSULTATION) && EditorPanel.getGenerationProperty("icone_association_en_consultation").equals("1")))){
         		ps.println(getXTabulation(iNbTabs)+"<a href=\"javascript:lancer_association('" + szCodeRub + "',1)\">");
         		ps.println(getXTabulation(iNbTabs)+"<div class='iconasso' title='Association'></div></a>");
         	}   
		} catch (JV_Exception e) {
			AdminMessagesDisplayer.displayMessage(e.getMessage(), JOptionPane.ERROR_MESSAGE);
		}
	}

	public static void displayVocabulaire(PrintStream ps ,String szTypeDoc, Vulcain vulc, JV_StruINFORUBINTYPE stInfoRubInType, boolean rechercheMode, JV_StruINFORUB stInfoRub,int iNbTabs){
		String szCodeRub = stInfoRub.getCode();
		String szNomIcon = "";
		String szLienFormTypeDoc = "document.principal.POS_TYPEDOC.value";
		String lien = null;
		if (stInfoRubInType.getCodeListeHier().length() > 0
				&& rechercheMode == false) {
				
				Vector cheminAsc = new Vector();
				String pere = stInfoRubInType.getCodePereHier();
				while (pere.length() != 0) {
					cheminAsc.insertElementAt(pere, 0);
					JV_StruINFORUBINTYPE stInfoRubPereInType = getInfoRubInType(vulc, szTypeDoc, pere);
					pere = (stInfoRubPereInType == null) ? "" : stInfoRubPereInType.getCodePereHier();
				}

				Vector cheminDesc = new Vector();
				String szRubEnCours = szCodeRub;
				cheminDesc.add(szRubEnCours);
				Hashtable hashRubrique = getAllInfoRubInType(vulc, szTypeDoc);
				boolean bTrouveFils = true;
				while (bTrouveFils) {
					bTrouveFils = false;
					Enumeration enumeration = hashRubrique.keys();
					JV_StruINFORUBINTYPE st;
					while (enumeration.hasMoreElements()) {
						String key = enumeration.nextElement().toString();
						st = (JV_StruINFORUBINTYPE) hashRubrique.get(key);
						if (st.getCodeListeHier().equals(stInfoRubInType.getCodeListeHier())
								&& st.getCodePereHier().equals(szRubEnCours)) {
							bTrouveFils = true;
							szRubEnCours = st.getCode();
							cheminDesc.add(szRubEnCours);
							break;
						}
					}
				}

				String szListeHier = "";
				for (int i = 0; i < cheminAsc.size(); i++) {
					szListeHier += ((String) cheminAsc.elementAt(i)) + "|";
				}
				for (int i = 0; i < cheminDesc.size(); i++) {
					szListeHier += ((String) cheminDesc.elementAt(i)) + "|";
				}
				szListeHier = szListeHier.substring(0, szListeHier.length() - 1);
				
				lien = "<a href=\"javascript:charger_vocabulaire_hierarchique('" + szListeHier + "', " + szLienFormTypeDoc + ", '" + szCodeRub.toString().trim() + "', 'document.principal.POS_VAL_RUB_" + szCodeRub.toString().trim() + "'";
				for (int i = 0; i < cheminAsc.size(); i++) {
					lien += ", '" + (String) cheminAsc.elementAt(i) + "'";
				}
				lien += ")\">";
			    ps.println(getXTabulation(iNbTabs)+lien);
			    szNomIcon = "hiera";
		}else{			
			ps.println(getXTabulation(iNbTabs)+"<a href=\"javascript:charger_vocabulaire(" + szLienFormTypeDoc + ", '" + szCodeRub + "', 'POS_VAL_RUB_" + szCodeRub + "')\">");
		}
		
		if (stInfoRubInType.getTypeLie().trim().length() > 0
				&& rechercheMode == false) {
			szNomIcon = "lie";
		}
		
		if (stInfoRub.isMonocritere()) {
			ps.println(getXTabulation(iNbTabs)+"<div class='iconvocmono"+szNomIcon+"' id='img_voc_"+szCodeRub+"' title='Vocabulaire'></div></a>");
		} else {
			ps.println(getXTabulation(iNbTabs)+"<div class='iconvocmulti"+szNomIcon+"' id='img_voc_"+szCodeRub+"' title='Vocabulaire'></div></a>");
		}

		if(rechercheMode == false){
			if (stInfoRub.isThesaurus()) {
			String codeThesaurus = stInfoRub.getCodeThesaurus();
				ps.println(getXTabulation(iNbTabs)+"<a href=\"javascript:charger_thesaurus('" + codeThesaurus + "','" + szCodeRub + "')\">");
				ps.println(getXTabulation(iNbTabs)+"<div class='iconvocmonothe' title='Vocabulaire'></div></a>");
			}
		}
	}

	public static boolean isDisplayRadioButton(Vulcain vulc, JV_StruINFORUBINTYPE stInfoRubInType, JV_StruINFORUB stInfoRub,String szCodeRub,int typeAction){
			
		if(stInfoRub.getTypeDomFerme() == 1 
           && stInfoRub.isMonocritere() == true 
           && stInfoRubInType.getOblig() == 1 ){
			if(typeAction != CreateAllFiche.RECHERCHE){
				JV_Int nbLus = new JV_Int(0);
		
				try {
					String szListeVocab = vulc.PosListVocab(stInfoRubInType.getTypeLie(), szCodeRub, 2, "", true, 5, nbLus);
					StringTokenizer strTok = new StringTokenizer(szListeVocab, "\u0002");
					String[] tokens = new String[strTok.countTokens()];
					
					int count = 0;
					while (strTok.hasMoreTokens()) {
						String str = strTok.nextToken();
						if (str.equals("\u0002")) {
							continue;
						}
						if (strTok.hasMoreTokens()) {
							if(stInfoRub.getType()==1||
							   stInfoRub.getType()==4||
							   stInfoRub.getType()==2) {
								tokens[count++] = str; 
							} else {  
								tokens[count++] = strTok.nextToken();
							}
						}
					}
					if (count == 2){
						return true;
						
					} else{
						return false;
					}	
				} catch (JV_Exception e) {	
					return false;
				}
		   }
		}
		
		return false;
	}	
	
	public static void displayInputText(PrintStream ps , Vulcain vulc, JV_StruINFORUBINTYPE stInfoRubInType, JV_StruINFORUB stInfoRub,String szCodeRub, int size, boolean bReadOnly, boolean bMajuscule,int typeAction, int iNbTabs){
		//gestion des champs en radiobouton
		boolean isRadioDisplay = false;
		
		if(stInfoRub.getTypeDomFerme() == 1 
           && stInfoRub.isMonocritere() == true 
           && stInfoRubInType.getOblig() == 1 ){
			if(typeAction != CreateAllFiche.RECHERCHE){
				JV_Int nbLus = new JV_Int(0);
		
				try {
					String szListeVocab = vulc.PosListVocab(stInfoRubInType.getTypeLie(), szCodeRub, 2, "", true, 5, nbLus);
					StringTokenizer strTok = new StringTokenizer(szListeVocab, "\u0002");
					String[] tokens = new String[strTok.countTokens()];
					String[] code  = new String[strTok.countTokens()];
					
					int count = 0;
					while (strTok.hasMoreTokens()) {
						String str = strTok.nextToken();
						if (str.equals("\u0002")) {
							continue;
						}
						if (strTok.hasMoreTokens()) {
							code[count] = str;
							
							if(stInfoRub.getType()==1||
							   stInfoRub.getType()==4||
							   stInfoRub.getType()==2) {
								tokens[count++] = str; 
							} else {  
								tokens[count++] = strTok.nextToken();
							}
						}
					}
					if (count == 2){
						isRadioDisplay = true;
						//gestion des checkbox si le type de la rubrique est YN
						//et que les codes sont 0 et 1.
						if(stInfoRub.getType()==1 && code[0].equals("0") && code[1].equals("1")){	
							ps.println(getXTabulation(iNbTabs)+"<input class='inputChampTypeRadio' type='checkbox' name='POS_VAL_RUB_" + szCodeRub + "[]' value=\"" + code[1] + "\">");
							ps.println(getXTabulation(iNbTabs)+"<input type='hidden' name='POS_VAL_CTRL_" + szCodeRub + "' value=\"{POS_VAL_RUB_" + szCodeRub + "}\">");
						}else{
							ps.println(getXTabulation(iNbTabs)+"<input class='inputChampTypeRadio' type='radio' name='POS_VAL_RUB_" + szCodeRub + "' value=\"" + code[0] + "\" CHECKED>"+"<span class=\"labelChamp\">"+tokens[0]+"</span>");
							ps.println(getXTabulation(iNbTabs)+"<input class='inputChampTypeRadio' type='radio' name='POS_VAL_RUB_" + szCodeRub + "' value=\"" + code[1] + "\">"+"<span class=\"labelChamp\">"+tokens[1]+"</span>");
							ps.println(getXTabulation(iNbTabs)+"<input type='hidden' name='POS_VAL_CTRL_" + szCodeRub + "' value=\"{POS_VAL_RUB_" + szCodeRub + "}\">");
						}
						
					} 	
				} catch (JV_Exception e) {	}
			}
		}
		
		if(!isRadioDisplay){	
			
		
			String szClassCss="inputChampType";
			String szStyle = "";
			String szJsOnChange = "";
			String szJsOnBlur = "";
			
			if (bReadOnly) {
				szClassCss="NonModif";
				
				if (isNumeriqueRubric(stInfoRub)) {
					szClassCss+=" champNum";
				}
			
			} else if (bMajuscule) {
			szStyle+="text-transform:uppercase;";
				
				if(typeAction != CreateAllFiche.RECHERCHE && (TEditor.getPanel() == null || TEditor.getPanel().isControlSaisie())){
		  		if(stInfoRub.isMonocritere()){
	  			 szJsOnBlur += "javascript:maximum(this,'"+stInfoRub.getLongueur()+"')";
		  		}
		  		if(stInfoRub.getControleDomFerme() >= 1){
	  			 szJsOnChange += "javascript:this.value=this.value.toUpperCase()";
	  		 }
				}
				
			} else {
			
				if (isNumeriqueRubric(stInfoRub)) {
					szClassCss+=" champNum";
				} else if (typeAction != CreateAllFiche.RECHERCHE && (TEditor.getPanel() == null || TEditor.getPanel().isControlSaisie())) {
				
			  	if(stInfoRub.getType()==2){
	  			 szJsOnBlur += "javascript:if(ValidateForm(this))maximum(this,'"+stInfoRub.getLongueur()+"')";
		  		} else if(stInfoRub.isMonocritere()){
	  			 szJsOnBlur += "javascript:maximum(this,'"+stInfoRub.getLongueur()+"');";
		  		}
				}
			}	
		 	
		 	
		 	ps.print(getXTabulation(iNbTabs)+"<input class='"+szClassCss+"'");
		 	
		 	if(szStyle.length()>0){
		 		ps.print(" style='"+szStyle+"'");
		 	}
		 	ps.print(" name='POS_VAL_RUB_" + szCodeRub + "' id='id_rub_" + szCodeRub + "' size='" + getSizeInput(size,INPUT) + "' value=\"{POS_VAL_RUB_" + szCodeRub + "}\"");
		 	if(szJsOnChange.length()>0){
		 		ps.print(" onChange=\""+szJsOnChange+"\"");
		 	}
		 	if(szJsOnBlur.length()>0){
		 		ps.print(" onBlur=\""+szJsOnBlur+"\"");
		 	}
		 	ps.println(">");
		}
	}	
	
	
	public static void displayTextArea(PrintStream ps , JV_StruINFORUB stInfoRub, int cols, int rows, boolean bReadOnly,boolean bMajuscule,int iNbTabs){
		String szCodeRub = stInfoRub.getCode();
		ps.println(getXTabulation(iNbTabs)+"<textarea class='"+(bReadOnly?"NonModif":"inputChampType")+"' "+(bMajuscule?"style='text-transform:uppercase;'":"")+" wrap='SOFT' name='POS_VAL_RUB_" + szCodeRub + "' id='id_rub_" + szCodeRub + "' cols='" + getSizeInput(cols,TEXTAREA)+ "' rows='" + rows + "'>{POS_VAL_RUB_" + szCodeRub + "}</textarea>");
	}
	
	public static boolean isNumeriqueRubric(JV_StruINFORUB stInfoRub) {
		
		if (stInfoRub.getType() != 1 && stInfoRub.getType() != 4) {
			return false;
		}
		return true;
	}
	
	
	public static int getSizeInput(int size, int type) {
		int newSize = 20;

		if (size < 45) {
			if (size > 0 && size < 3) {
				newSize = 1;
			} else if (size >= 3 && size < 13) {
				newSize = 10;
			} else if (size >= 13 && size < 23) {
				newSize = 15;
			} else if (size >= 23 && size < 33) {
				newSize = 40;
			} else if (size >= 33 && size < 43) {
				newSize = 60;
			} else {
				newSize = 70;
			}
		} else if (type == TEXTAREA) {
			newSize = 80;
		} else {
			newSize = 45;
		}

		return newSize;
	}

	public static String replaceSubstring(String psWord, String psReplace, String psNewSeg) {
		StringBuffer lsNewStr = new StringBuffer();
		int liFound = 0;
		int liLastPointer = 0;
		do {
			liFound = psWord.indexOf(psReplace, liLastPointer);
			if (liFound < 0) {
				lsNewStr.append(psWord.substring(liLastPointer, psWord.length()));
			} else {
				if (liFound > liLastPointer) {
					lsNewStr.append(psWord.substring(liLastPointer, liFound));
				}
				lsNewStr.append(psNewSeg);
				liLastPointer = liFound + psReplace.length();
			}
		} while (liFound > -1);
		return lsNewStr.toString();
	}
	
	public static void displayRegroupement(PrintStream ps , String repTpl, Vulcain vulc, JV_StruPARAMFICHE struPARAMFICHE,UpdateFormRubrics newFormFiche, Vector coordonnes, String codeDoc, JV_StruINFOTYPE struInfoTypeCopy, int mode, int iNbTabs){
		Vector vectRegroupement = new Vector();
		JV_StruINFORUB stInfoRub = null;
		System.out.println("Libelle : " + struPARAMFICHE.szLibelle.toString());
		vectRegroupement = newFormFiche.getRubricsParRegroupement(struPARAMFICHE.wX , struPARAMFICHE.wY);
		Vector coordRegroupement = newFormFiche.getCoordParPageRegroupement();
		int nbColonneRegroupement = newFormFiche.getNbColonneRegroupement();
		//On cree la premier ligne et premiere colonne
		int colspanRegroupement = 0;
	
		colspanRegroupement = 1;
		int endCoord = struPARAMFICHE.wX + struPARAMFICHE.wDX -20;
		if(struPARAMFICHE.wDX>160){
			for(int i=0; i<coordonnes.size(); i++){
				if(Integer.parseInt(coordonnes.elementAt(i).toString()) > struPARAMFICHE.wX + 20 && Integer.parseInt(coordonnes.elementAt(i).toString()) < endCoord - 20){
					colspanRegroupement++;
				}
			}
		}
		if(colspanRegroupement > 1){
			if(colspanRegroupement%2 == 0){//Si colspan paire on en cree une en plus
				colspanRegroupement++;
			}
		}else{
			colspanRegroupement = 0;
		}
		
		System.out.println("vectRegroupement.size() : " + vectRegroupement.size());
		if(vectRegroupement.size() > 0){
			   
			        ps.println(getXTabulation(iNbTabs)+(((TEditor.getPanel() != null) && TEditor.getPanel().isUseDiv())?"":"<td colspan='" + (colspanRegroupement + 1) + "' valign='top'>"));
			        iNbTabs++;
					ps.println(getXTabulation(iNbTabs)+"<fieldset class='groupe'>");
					iNbTabs++;
					if(struPARAMFICHE.szLibelle.toString().trim().length() > 0 
					   && !struPARAMFICHE.szLibelle.toString().trim().equals("-")
				       && !struPARAMFICHE.szLibelle.toString().trim().equals(".")){
			      		ps.println(getXTabulation(iNbTabs)+"<legend class='groupe'>"+struPARAMFICHE.szLibelle.toString().trim()+"</legend>");
			 		}
					if ((TEditor.getPanel() == null) || !TEditor.getPanel().isUseDiv()) {
						ps.println(getXTabulation(iNbTabs)+"<table class='groupe'>");
					}
					iNbTabs++;
					for(int i=0; i<vectRegroupement.size(); i++){
					 	ps.println(getXTabulation(iNbTabs)+((TEditor.getPanel() != null) && TEditor.getPanel().isUseDiv()?"<div class='ligne-dans-groupe'>":"<tr>"));
					    iNbTabs++;
					 	boolean bFirstEltInLine = true;
					    for(int j= ((Vector)vectRegroupement.elementAt(i)).size()-1 ; j >= 0 ; j--){
					    	JV_StruPARAMFICHE struParamFichereg = (JV_StruPARAMFICHE) ((Vector)vectRegroupement.elementAt(i)).elementAt(j);
					    	// pour les types 103 et 109, la rubrique precedente est conservee
					    	if(struParamFichereg.wTypeVal != 103 
					    	   && struParamFichereg.wTypeVal != 109){
					        try{		
					        	
								System.out.println("struParamFichereg.wTypeVal : " + struParamFichereg.wTypeVal);
								System.out.println("struParamFichereg.szLibelle : " + struParamFichereg.szLibelle.toString());
								
								stInfoRub = vulc.PosGetInfoRub(struParamFichereg.szLibelle.toString().trim());								
					        }catch(JV_Exception e){
					        	 
					        	if(EditorPanel.preventUser){
					        		
					        		if(!struParamFichereg.szLibelle.toString().trim().equals("")){
					    	    	   	AdminMessagesDisplayer.displayMessage(ResEditor.getString("teditor.dialog.consultation.error")+" "+struParamFichereg.szLibelle.toString().trim()+" "+ResEditor.getString("teditor.dialog.creation.error2")+" "+struInfoTypeCopy.getLibelle()+"\n "+e.toString().trim(),JOptionPane.WARNING_MESSAGE);
							    	} else{
							    		if(stInfoRub!=null){
							    			AdminMessagesDisplayer.displayMessage(ResEditor.getString("teditor.dialog.consultation.error")+" "+stInfoRub.getLibelle()+" "+ResEditor.getString("teditor.dialog.creation.error2")+" "+struInfoTypeCopy.getLibelle()+"\n "+e.toString().trim(),JOptionPane.WARNING_MESSAGE);
							    		}
							    	}
					        	}else{
					            	   e.printStackTrace(System.err);
					            }
					        	
					        	stInfoRub = null;
					        }
					    	}
							
							if (stInfoRub != null) {
								switch (mode) {
									case CreateAllFiche.CONSULTATION :										
										CreateConsultationFiche.printRegroupement(vulc,ps,repTpl,stInfoRub,struParamFichereg,codeDoc,(Vector)coordRegroupement.elementAt(0),nbColonneRegroupement,bFirstEltInLine,iNbTabs);
										break;
									case CreateAllFiche.CREATION :										
										CreateCreationFiche.printRegroupement(vulc,ps,stInfoRub,struParamFichereg,codeDoc,(Vector)coordRegroupement.elementAt(0),nbColonneRegroupement,bFirstEltInLine,iNbTabs);										
									    break;
									case CreateAllFiche.RECHERCHE :																		
									    CreateRechercheFiche.printRegroupement(vulc,ps,stInfoRub,struParamFichereg,codeDoc,(Vector)coordRegroupement.elementAt(0),nbColonneRegroupement,bFirstEltInLine,iNbTabs);
									    break;
								}
							}
							if(bFirstEltInLine){
								bFirstEltInLine = false;
							}
					    }
					    iNbTabs--;
					    ps.println(getXTabulation(iNbTabs)+((TEditor.getPanel() != null) && TEditor.getPanel().isUseDiv()?"</div>":"</tr>"));
					}
					if ((TEditor.getPanel() == null) || !TEditor.getPanel().isUseDiv()) {
						ps.println(getXTabulation(iNbTabs--)+"</table>");
					}
                    iNbTabs--;
		        	ps.println(getXTabulation(iNbTabs) + "</fieldset>");
				if ((TEditor.getPanel() != null) && TEditor.getPanel().isUseDiv()) {
					return;
				}
		        iNbTabs--;
				ps.println(getXTabulation(iNbTabs) + "</td>");
		}
	}
	
	public static String getXTabulation(int iNbTabs) {
		String tabs = "";

		switch (iNbTabs) {
		case 1:
			tabs = "\t";
			break;
		case 2:
			tabs = "\t\t";
			break;
		case 3:
			tabs = "\t\t\t";
			break;
		case 4:
			tabs = "\t\t\t\t";
			break;
		case 5:
			tabs = "\t\t\t\t\t";
			break;
		case 6:
			tabs = "\t\t\t\t\t\t";
			break;
		default:
			for (int i = 0; i < iNbTabs; i++) {
				tabs += "\t";
			}
			break;
	}
		return tabs;
	}
	
	
}
