/*
 * Writes the HTML form markup for a document type's record screen to a PrintStream, in
 * consultation, creation or search mode. createAllPage lays out pages either as clickable tabs or
 * as collapsible blocks, chosen from the editor panel settings and the type code, and passes each
 * line of positioned rubrics to the printRubric method of the class for that mode.
 * nextPrintRubrics writes one positioned rubric cell, and createPageWithoutParameter builds a
 * one-column page when there is no layout. Indentation is tracked by an iNbTabs counter, raised
 * after an opening tag and lowered before its closing tag.
 */
package com.draneno.teditor.creation.template;

import com.draneno.teditor.box.EditorPanel;
import com.draneno.teditor.box.TEditor;
import com.draneno.teditor.creation.UpdateFormRubrics;
import com.draneno.teditor.swing.component.AdminMessagesDisplayer;

import java.io.PrintStream;
import java.util.Vector;

import javax.swing.JOptionPane;

import jvulcain.JV_Exception;
import jvulcain.JV_StruCodeLibelle;
import jvulcain.JV_StruINFORUB;
import jvulcain.JV_StruINFORUBINTYPE;
import jvulcain.JV_StruINFOTYPE;
import jvulcain.JV_StruPARAMFICHE;
import jvulcain.Vulcain;

public class CreateAllFiche {
	/**
	 * Mode values compared against the typeCreation argument of every method here; any other value
	 * selects none of the mode branches.
	 */
	public static final int CONSULTATION=0;
	public static final int CREATION=1;
	public static final int RECHERCHE=2;



	/**
	 * Writes the tab strip, if any, then one container per page, holding one row per line of
	 * rubrics. nbPages must not exceed the lengths of sztabTitrePage, rubrics, nbColonne and
	 * coordsParPage.
	 */
	public static void createAllPage(PrintStream ps,String repTpl,int nbPages,JV_StruINFOTYPE struInfoType,String[] sztabTitrePage,String[] tabColorPage,Vector coord,Vector coordsParPage,Vector[] rubrics,int[] nbColonne,int typeCreation,UpdateFormRubrics newFormFiche)
	{

		// Empties the static rubs collections of the three mode writers before any page is
		// written, so each generation starts with empty collections.
		CreateConsultationFiche.rubs=new Vector<>();
		CreateCreationFiche.rubs=new Vector<>();
		CreateRechercheFiche.rubs=new Vector<>();

		int iNbTabs=0;

		//Onglets
		if(TEditor.getPanel()==null || (TEditor.getPanel().isOngletCheck() && ! EditorPanel.getTypeTableauVector().contains(struInfoType.getCode()))){
			// This test is the exact negation of the per-page block-mode test below, so tab
			// headers are written only when the pages become ONGLET divs. Tab k calls
			// affiche_onglet(k), which matches div ONGLET_k.
			ps.println(OutilsGlobal.getXTabulation(iNbTabs)+"<table class='titresonglet' cellspacing='0' cellpadding='0'>");
			iNbTabs++;	//table
			ps.println(OutilsGlobal.getXTabulation(iNbTabs)+"<tr>");
			iNbTabs++;	//tr
			for(int k = 0; k < sztabTitrePage.length; k++) {
				String className=(k==0?"titreongletsel":"titreongletnotsel");
				ps.println(OutilsGlobal.getXTabulation(iNbTabs)+"<td id='label_onglet_"+k+"' class='" + className + "' onClick=\"javascript:void affiche_onglet("+k+")\">"+sztabTitrePage[k]+"</td>");
			}
			// An empty trailing cell fills the rest of the strip after the last tab.
			ps.println(OutilsGlobal.getXTabulation(iNbTabs)+"<td class='titreongletnooglet'>&nbsp;</td>");
			iNbTabs--;	//tr
			ps.println(OutilsGlobal.getXTabulation(iNbTabs)+"</tr>");
			iNbTabs--;	//table
			ps.println(OutilsGlobal.getXTabulation(iNbTabs)+"</table>");
		}


		for(int j = 0; j < nbPages; j++)
		{

			iNbTabs=0;
			// Block mode is used when a panel exists and either tabs are disabled or the type code
			// is in the table-type list; each page gets a titled block with a toggle icon.
			if(TEditor.getPanel()!=null && (! TEditor.getPanel().isOngletCheck() || EditorPanel.getTypeTableauVector().contains(struInfoType.getCode()))){//modèle sans onglets : blocs repliables
				ps.println("<br>");
				ps.println(OutilsGlobal.getXTabulation(iNbTabs)+"<div class=\"tableonglet\">");
				iNbTabs++;	//div
				ps.println(OutilsGlobal.getXTabulation(iNbTabs)+"<p class=\"tableonglet\">");
				ps.println(OutilsGlobal.getXTabulation(iNbTabs)+"<span class=\"tableonglet\">"+sztabTitrePage[j]);
				// The toggle passes 'id_'+j for page j; for example, page 2 uses img_id_2 and
				// bloc_id_2.
				ps.println(OutilsGlobal.getXTabulation(iNbTabs)+"<a onClick=\"afficheMasqueBloc('id_"+j+"')\"><img id=\"img_id_"+j+"\" src=\"../../../../images/icons/moins1.gif\" class=\"iconbloc\"></a>");
				ps.println(OutilsGlobal.getXTabulation(iNbTabs)+"</span></p>");
				ps.println(OutilsGlobal.getXTabulation(iNbTabs)+"<div id=\"bloc_id_"+j+"\" class=\"blocamasquer\" cellspacing=\"0\" width=\"100%\">");
				iNbTabs++;	//div
			}else{
				// Tab mode: only page 0 starts visible, and the others are written with
				// display:none.
				ps.println(OutilsGlobal.getXTabulation(iNbTabs)+"<div id='ONGLET_"+j+"' class='divonglet' style='display:" +((j==0)?"":"none")+"'>");
			}
			// isUseDiv picks div markup for the page container and its rows; otherwise table and
			// tr are used, and the same choice is repeated at every closing tag.
			ps.println(OutilsGlobal.getXTabulation(iNbTabs)+((TEditor.getPanel()!=null && TEditor.getPanel().isUseDiv())?"<div  class='contenuonglet'>":"<table class='contenuonglet'>"));
			iNbTabs++;	//table ou div
			// The coord argument is replaced here, so each page is laid out against its own entry
			// in coordsParPage.
			coord=(Vector)coordsParPage.elementAt(j);

			int updateTD=0;

			// Each element of rubrics[j] is one line: a Vector whose last element is the
			// JV_StruPARAMFICHE read below.
			for(int k = 0; k < rubrics[j].size(); k++)
			{
				ps.println(OutilsGlobal.getXTabulation(iNbTabs)+((TEditor.getPanel()!=null && TEditor.getPanel().isUseDiv())?"<div class='ligne-de-groupes'>":"<tr>"));
				iNbTabs++;	//tr
				// coord must hold at least nbColonne[j] entries, each parseable as an int;
				// otherwise this loop throws.
				for(int z = 0; z < nbColonne[j]; z++) {
					int cX = ((JV_StruPARAMFICHE)((Vector)rubrics[j].elementAt(k)).elementAt(((Vector)rubrics[j].elementAt(k)).size()-1)).wX;
					if(cX > Integer.parseInt(coord.elementAt(z).toString())+20) {updateTD++;}
				}
					// Only the mode's printRubric writes the cells; a typeCreation outside the
					// three constants leaves the row empty.
					if(typeCreation == CONSULTATION)
						CreateConsultationFiche.printRubric(ps,repTpl,(Vector)rubrics[j].elementAt(k),nbColonne[j],coord,newFormFiche,iNbTabs);
					else if(typeCreation == CREATION)
						CreateCreationFiche.printRubric(ps,repTpl,(Vector)rubrics[j].elementAt(k),coord,newFormFiche,iNbTabs);
					else if(typeCreation == RECHERCHE)
						CreateRechercheFiche.printRubric(ps,repTpl,(Vector)rubrics[j].elementAt(k),coord,newFormFiche,iNbTabs);
					updateTD=0;

				iNbTabs--;	//tr
				ps.println(OutilsGlobal.getXTabulation(iNbTabs)+((TEditor.getPanel()!=null && TEditor.getPanel().isUseDiv())?"</div>":"</tr>"));
			}


			iNbTabs--;	//table
			ps.println(OutilsGlobal.getXTabulation(iNbTabs)+((TEditor.getPanel()!=null && TEditor.getPanel().isUseDiv())?"</div>":"</table>"));

			// Block mode closes two divs, the inner content div and the outer block; tab mode
			// closes the single ONGLET div.
			if(TEditor.getPanel()!=null && (! TEditor.getPanel().isOngletCheck() || EditorPanel.getTypeTableauVector().contains(struInfoType.getCode()))){
				ps.println(OutilsGlobal.getXTabulation(iNbTabs)+"</div>");
				iNbTabs--;	//div
				ps.println(OutilsGlobal.getXTabulation(iNbTabs)+"</div>");
			}else{
				iNbTabs--;	//div
				ps.println(OutilsGlobal.getXTabulation(iNbTabs)+"</div>");
			}

		}

	}




	/**
	 * Builds a bordered outer table containing an inner table of label and field cells, one rubric
	 * per row, from the rubric code list of document type codeDoc.
	 */
	public static void createPageWithoutParameter(Vulcain vulc,PrintStream ps,Vector rubrics,String codeDoc,int typeCreation,int iNbTabs)
	{
		// Columns per row; the row open and close arithmetic below works for any positive value.
		int nbCol=1;
		// A JV_Exception from a Vulcain lookup stops the page and is shown as an error dialog
		// prefixed errorCCFWP1, leaving the tags already written unclosed.
		try{
			int position=0;
			ps.println(OutilsGlobal.getXTabulation(iNbTabs)+"<table width='100%' cellspacing='0' border='1'>");
			iNbTabs++;	//table
			ps.println(OutilsGlobal.getXTabulation(iNbTabs)+"<tr>");
			iNbTabs++;	//tr
			ps.println(OutilsGlobal.getXTabulation(iNbTabs)+"<td>");
			iNbTabs++;	//td
			ps.println(OutilsGlobal.getXTabulation(iNbTabs)+"<table cellspacing='0' width='100%' border=\"0\">");
			iNbTabs++;	//table
			for(int i = 0; i < rubrics.size(); i++)
			{
				boolean bMajuscule=false;
				boolean bReadOnly=false;
				String szCodeRub = ((JV_StruCodeLibelle)rubrics.elementAt(i)).getCode();
				JV_StruINFORUBINTYPE stInfoRubInType = OutilsGlobal.getInfoRubInType(vulc,codeDoc,szCodeRub);
				if(stInfoRubInType.isMajuscule())  bMajuscule=true;
				// Read-only applies only in consultation mode, and only to rubrics the type marks
				// as not modifiable.
				if(!stInfoRubInType.isModifiable() && typeCreation==CONSULTATION)  bReadOnly=true;
				// In creation mode, rubrics whose default starts with AUTO or equals $[NUM_INFO]
				// get no cell and do not advance position.
				if(!(typeCreation==CREATION) || !(stInfoRubInType.getDefaut().startsWith("AUTO") || stInfoRubInType.getDefaut().toString().trim().equals("$[NUM_INFO]"))){
					position++;
					// A row opens before positions 1, nbCol+1, and so on, and closes after each
					// multiple of nbCol; with nbCol=2 and 3 shown rubrics, rows hold 1-2 and then
					// 3, and the last row is closed after the loop.
					if(((position-1)%nbCol)==0){
						ps.println(OutilsGlobal.getXTabulation(iNbTabs)+"<tr>");
						iNbTabs++;	//tr
					}
					JV_StruINFORUB stInfoRub = vulc.PosGetInfoRub(((JV_StruCodeLibelle)rubrics.elementAt(i)).getCode());
					ps.println(OutilsGlobal.getXTabulation(iNbTabs)+"<td class='champType'>");

					printLabelRubric(ps, stInfoRubInType, stInfoRub, typeCreation, true,iNbTabs);
					iNbTabs++;	//td

					// Search mode always uses a single-line input, 10 wide for type 2 (given a
					// calendar) and 25 otherwise; a vocabulary picker is added for closed-domain
					// or hierarchical-list rubrics unless radio buttons are used.
					if(typeCreation == RECHERCHE) {
						int lg=0;
						if(stInfoRub.getType()==2) lg=10;
						else lg=25;
						OutilsGlobal.displayInputText(ps,vulc,stInfoRubInType,stInfoRub,((JV_StruCodeLibelle)rubrics.elementAt(i)).getCode(),lg,bReadOnly,bMajuscule,typeCreation,iNbTabs);
						if(stInfoRub.getType()==2) OutilsGlobal.displayCalendrier(ps,((JV_StruCodeLibelle)rubrics.elementAt(i)).getCode(),iNbTabs);
						else if(((stInfoRub.getTypeDomFerme()>0 || stInfoRubInType.getCodeListeHier().length()>0) && (stInfoRubInType.isModifiable() || typeCreation!=CONSULTATION))
							&& !OutilsGlobal.isDisplayRadioButton(vulc,stInfoRubInType,stInfoRub,stInfoRub.getCode(),typeCreation))
							OutilsGlobal.displayVocabulaire(ps,codeDoc,vulc,stInfoRubInType,(typeCreation==RECHERCHE),stInfoRub,iNbTabs);
					}
					else {
						// Rubrics that are not monocritere get a 25-column, 2-row text area.
						// Unlike search mode, the vocabulary test here also accepts a linked type.
						if(!stInfoRub.isMonocritere()){
							OutilsGlobal.displayTextArea(ps,stInfoRub,25,2,bReadOnly,bMajuscule, iNbTabs);
							if(stInfoRubInType!=null && !stInfoRubInType.getRubLie().equals("")){
								OutilsGlobal.displayAssociation(ps,stInfoRub,codeDoc,vulc,typeCreation,iNbTabs);
							}
							if((stInfoRub.getTypeDomFerme()>0 || stInfoRubInType.getCodeListeHier().length()>0  || stInfoRubInType.getTypeLie().length()>0) && (stInfoRubInType.isModifiable() || typeCreation!=CONSULTATION || stInfoRub.isThesaurus())
								&& !OutilsGlobal.isDisplayRadioButton(vulc,stInfoRubInType,stInfoRub,stInfoRub.getCode(),typeCreation))
								OutilsGlobal.displayVocabulaire(ps,codeDoc,vulc,stInfoRubInType,(typeCreation==RECHERCHE),stInfoRub,iNbTabs);
						}
						else{
							// Monocritere type-2 rubrics get a 10-wide input plus a calendar, with
							// no association or vocabulary.
							if(stInfoRub.getType()==2){
								OutilsGlobal.displayInputText(ps,vulc,stInfoRubInType,stInfoRub,((JV_StruCodeLibelle)rubrics.elementAt(i)).getCode(),10,bReadOnly,bMajuscule, typeCreation, iNbTabs);
								OutilsGlobal.displayCalendrier(ps,((JV_StruCodeLibelle)rubrics.elementAt(i)).getCode(),iNbTabs);
							}
							else{
								OutilsGlobal.displayInputText(ps,vulc,stInfoRubInType,stInfoRub, szCodeRub,25,bReadOnly,bMajuscule, typeCreation, iNbTabs);
								if(stInfoRubInType!=null && !stInfoRubInType.getRubLie().equals("")){
									OutilsGlobal.displayAssociation(ps,stInfoRub,codeDoc,vulc,typeCreation,iNbTabs);
								}
								if((stInfoRub.getTypeDomFerme()>0 || stInfoRubInType.getCodeListeHier().length()>0 || stInfoRubInType.getTypeLie().length()>0) && (stInfoRubInType.isModifiable() || typeCreation!=CONSULTATION )
									&& !OutilsGlobal.isDisplayRadioButton(vulc,stInfoRubInType,stInfoRub,stInfoRub.getCode(),typeCreation))
									OutilsGlobal.displayVocabulaire(ps,codeDoc,vulc,stInfoRubInType,(typeCreation==RECHERCHE),stInfoRub,iNbTabs);
							}
						}
					}

					iNbTabs--;	//td
					ps.println(OutilsGlobal.getXTabulation(iNbTabs)+"</td>");
					if((position%nbCol)==0){
						iNbTabs--;	//tr
						ps.println(OutilsGlobal.getXTabulation(iNbTabs)+"</tr>");
					}
				}
			}
			// Closes a row left open when the shown count is not a multiple of nbCol.
			if((position%nbCol)!=0){
				iNbTabs--;	//tr
				ps.println(OutilsGlobal.getXTabulation(iNbTabs)+"</tr>");
			}
			iNbTabs--;	//table
			ps.println(OutilsGlobal.getXTabulation(iNbTabs)+"</table>");
			iNbTabs--;	//td
			ps.println(OutilsGlobal.getXTabulation(iNbTabs)+"</td>");
			iNbTabs--;	//tr
			ps.println(OutilsGlobal.getXTabulation(iNbTabs)+"</tr>");
			iNbTabs--;	//table
			ps.println(OutilsGlobal.getXTabulation(iNbTabs)+"</table>");
		}
		catch(JV_Exception jve) {AdminMessagesDisplayer.displayMessage("errorCCFWP1="+jve.getMessage(),JOptionPane.ERROR_MESSAGE);}
	}



	/**
	 * Writes one label-and-field cell for a rubric positioned by struPARAMFICHE. It writes nothing
	 * when the type has no entry for the rubric, or in creation mode when the rubric is
	 * auto-valued.
	 */
	public static void nextPrintRubrics(Vulcain vulc,PrintStream ps,JV_StruINFORUB stInfoRub,JV_StruPARAMFICHE struPARAMFICHE,String codeDoc,Vector coord,int typeCreation, boolean bFirstEltInLine, int iNbTabs)
	{

		boolean bMajuscule=false;
		boolean bReadOnly=false;
		JV_StruINFORUBINTYPE stInfoRubInType = null;
		stInfoRubInType = OutilsGlobal.getInfoRubInType(vulc,codeDoc,stInfoRub.getCode());

		if(stInfoRubInType!=null){
			//On prend les infos de la rubrique dans le type
			if(stInfoRubInType.isMajuscule())  bMajuscule=true;
			if(!stInfoRubInType.isModifiable() && typeCreation==CONSULTATION)  bReadOnly=true;
			//Calcul du colspan
			int colspan=0;
			// The rubric spans horizontally from wX to wX+wDX, and colspan counts the column
			// coordinates that fall within it.
			int endCoord = struPARAMFICHE.wX+struPARAMFICHE.wDX;
			System.out.println("Affichage rubrique "+stInfoRub.getCode());
			System.out.println("Position  wX:"+struPARAMFICHE.wX);
			System.out.println("Largeur  wDX:"+struPARAMFICHE.wDX);
			// Only rubrics wider than 160 are checked for spanning. A coordinate counts if it lies
			// between wX-10 and the right edge, which tolerates a start slightly left of the
			// column.
			if(struPARAMFICHE.wDX>160){
				System.out.println("Parcourt des coordonnées "+stInfoRub.getCode());
				for(int i=0; i<coord.size();i++){
					System.out.println("coord"+i+":"+coord.elementAt(i).toString());
					if(Integer.parseInt(coord.elementAt(i).toString())>=struPARAMFICHE.wX-10 && Integer.parseInt(coord.elementAt(i).toString()) <= endCoord)colspan++;
				}
			}
			String colspanString="";
			if(colspan>1){
				// n covered columns become 2n-1 cells; for example, wX=100 and wDX=300 with coords
				// 100, 250 and 400 gives n=3 and colspan 5.
				colspan=(colspan-1)*2+1;
				colspanString=" colspan='"+colspan+"' ";
			}
			System.out.println("Colspan déduit:"+colspan);
			System.out.println("----------------------------");

			/***Affichage des titres **********************/
			if((typeCreation==CREATION) && (stInfoRubInType.getDefaut().startsWith("AUTO") || stInfoRubInType.getDefaut().toString().trim().equals("$[NUM_INFO]"))  ){

			}
			else{
				// Div mode ignores the computed colspan, which only goes into the td.
				ps.println(OutilsGlobal.getXTabulation(iNbTabs)+((TEditor.getPanel()!=null && TEditor.getPanel().isUseDiv())?"<div class='champType'>":"<td class='champType'"+colspanString+">"));

				printLabelRubric(ps, stInfoRubInType, stInfoRub, typeCreation,bFirstEltInLine,iNbTabs);
				iNbTabs++; //td

				int size,rows;
				//On essaie d'estimer le bon nombre de ligne/colonne
				if(struPARAMFICHE.wDY>25){
					// Width is one character per 8 units of wDX, capped at 45. For example,
					// wDX=200 gives 25, and wDX below 8 gives 0, which is replaced by 10.
					size=struPARAMFICHE.wDX/8;
					// Height is one row per 30 units; for example, wDY=90 gives 3, and wDY=40
					// gives 1, which becomes 2 for multi-valued rubrics. A wDY of 26 to 29 yields
					// 0.
					rows=(struPARAMFICHE.wDY/30);
					if(size>60)size=60;
					if(size>45)size=45;
					if(size==0)size=10;
					if(rows==1 && !stInfoRub.isMonocritere())rows=2;
				}
				else{
					size=struPARAMFICHE.wDX/8;
					if(size>60)size=60;
					if(size>45)size=45;
					if(size==0)size=10;
					rows=1;
				}
				// Type-2 rubrics always get width 10, overriding the layout estimate.
				if(stInfoRub.getType()==2) size=10;
				// Monocritere rubrics get a single-line input, and others a text area sized by
				// size and rows.
				if(stInfoRub.isMonocritere()){
					OutilsGlobal.displayInputText(ps,vulc,stInfoRubInType,stInfoRub,stInfoRub.getCode(),size,bReadOnly,bMajuscule,typeCreation, iNbTabs);
				}
				else {
					OutilsGlobal.displayTextArea(ps,stInfoRub,size,rows,bReadOnly,bMajuscule,iNbTabs);
				}
				if(stInfoRub.getType()==2){
					OutilsGlobal.displayCalendrier(ps,stInfoRub.getCode(),iNbTabs);
				}
				if((stInfoRub.getTypeDomFerme()>0 || stInfoRubInType.getCodeListeHier().length()>0 || stInfoRub.isThesaurus() || stInfoRubInType.getTypeLie().length()>0) && (stInfoRubInType!=null && stInfoRubInType.isModifiable() || typeCreation!=CONSULTATION || stInfoRub.isThesaurus())
					&& !OutilsGlobal.isDisplayRadioButton(vulc,stInfoRubInType,stInfoRub,stInfoRub.getCode(),typeCreation))
					OutilsGlobal.displayVocabulaire(ps,codeDoc,vulc,stInfoRubInType,(typeCreation==RECHERCHE),stInfoRub,iNbTabs);
				// Associations are never shown in search mode.
				if(typeCreation!=RECHERCHE && stInfoRubInType!=null && !stInfoRubInType.getRubLie().equals("")){
					OutilsGlobal.displayAssociation(ps,stInfoRub,codeDoc,vulc,typeCreation,iNbTabs);
				}

				iNbTabs--; //td
				ps.println(OutilsGlobal.getXTabulation(iNbTabs)+((TEditor.getPanel()!=null && TEditor.getPanel().isUseDiv())?"</div>":"</td>"));
			}
		}
	}

	/**
	 * Writes the label tied to the id 'id_rub_' plus the rubric code. The mode argument is not
	 * used.
	 */
	public static void printLabelRubric(PrintStream ps, JV_StruINFORUBINTYPE stInfoRubInType,JV_StruINFORUB stInfoRub, int mode, boolean bFirstEltInLine, int iNbTabs){
		String szClassCss = "labelChampType";
		// A mandatory rubric (getOblig()==1) gets the labelObligatoireType class; premierSurLigne
		// is added for the first cell of a line.
		if(stInfoRubInType.getOblig()==1)szClassCss="labelObligatoireType";
		if(bFirstEltInLine)szClassCss+=" premierSurLigne";
		ps.println(OutilsGlobal.getXTabulation(iNbTabs)+"<label for='id_rub_"+stInfoRub.getCode()+"' class='"+szClassCss+"'>"+stInfoRub.getLibelle()+"</label>");
	}

	/**
	 * Writes a plain label with the labelChampType class, always pointing at the id id_rub_kh.
	 */
	public static void printLabelStandard(PrintStream ps,String label, int iNbTabs){
		ps.println(OutilsGlobal.getXTabulation(iNbTabs)+"<label for='id_rub_kh' class='labelChampType'>"+label+"</label>");
	}




}
