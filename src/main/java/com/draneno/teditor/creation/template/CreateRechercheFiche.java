/*
 * Writes a search template for one fiche type to a PrintStream. The constructor emits the opening
 * block, then the button block, then every page through CreateAllFiche.createAllPage in RECHERCHE
 * mode, then the closing block. The static printRubric and printRegroupement methods emit single
 * rubrics and share static state with the constructor. vulc and struInfoTypeCopy are set by the
 * constructor and must be set before either method runs. coord is set by printRubric, and rubs
 * records each label already handled so that a rubric is printed at most once. Nothing in this
 * class clears rubs, so labels carry over from one construction to the next.
 */
package com.draneno.teditor.creation.template;

import com.draneno.teditor.box.EditorPanel;
import com.draneno.teditor.creation.UpdateFormRubrics;
import com.draneno.teditor.resource.ResEditor;
import com.draneno.teditor.swing.component.AdminMessagesDisplayer;

import java.io.PrintStream;
import java.util.Vector;

import javax.swing.JOptionPane;

import jvulcain.JV_Exception;
import jvulcain.JV_StruINFORUB;
import jvulcain.JV_StruINFOTYPE;
import jvulcain.JV_StruPARAMFICHE;
import jvulcain.Vulcain;

public class CreateRechercheFiche {
	private static Vulcain vulc = null;
	/**
	 * Only printRubric sets this. The constructor passes its current value to createAllPage, and
	 * that value is null until printRubric has run once.
	 */
	private static Vector coord = null;
	
	/**
	 * Holds the trimmed labels already handled by printRubric or printRegroupement. A label is
	 * added before its lookup, so a label whose lookup fails is not tried again.
	 */
	public static Vector rubs = new Vector();
	/**
	 * The static methods take its code for nextPrintRubrics and its label for their error
	 * messages.
	 */
	private static JV_StruINFOTYPE struInfoTypeCopy = null; 
	
	/**
	 * CreateRechercheFiche.
	 * Construction de la recherche de Fiche suivant le type de Fiche selectionne
	 * 
	 * @param vulcain
	 * @param ps
	 * @param repTpl
	 * @param struInfoType
	 * @param tabColorPage
	 * @param sztabTitrePage
	 * @param rubrics
	 * @param nbPages
	 * @param nbColonne
	 * @param coordsParPage
	 * @param newFormFiche
	 */
	public CreateRechercheFiche(Vulcain vulcain,
			PrintStream ps,
			String repTpl,
			JV_StruINFOTYPE struInfoType,
			String[] tabColorPage,
			String[] sztabTitrePage,
			Vector[] rubrics,
			int nbPages,
			int[] nbColonne,
			Vector coordsParPage, 
			UpdateFormRubrics newFormFiche) {
		vulc = vulcain;
		
		struInfoTypeCopy = struInfoType;
		
		// Block new, debut
		CreateRechercheBlocTemplate.createBeginTemplate(ps, struInfoType.getCode(), struInfoType.getLibelle());

		// Block des RapideFiches
		CreateRechercheBlocTemplate.createBoutonTemplate(ps, struInfoType.getLibelle());

		// Block du panel, fin
		CreateAllFiche.createAllPage(ps, repTpl, nbPages, struInfoType, sztabTitrePage, tabColorPage,
				coord, coordsParPage, rubrics, nbColonne, CreateAllFiche.RECHERCHE, newFormFiche);

		// Block new, fin
		CreateRechercheBlocTemplate.createEndTemplate(ps);
	}

	/**
	 * printRubric.
	 * Creation d'une Rubrique normal et d'un regroupement
	 * 
	 * @param ps
	 * @param repTpl
	 * @param ligne
	 * @param coordonnee
	 * @param newFormFiche
	 * @param iNbTabs
	 */
	public static void printRubric(PrintStream ps,
			String repTpl, Vector ligne, Vector coordonnee, UpdateFormRubrics newFormFiche, int iNbTabs) {
		// Stays true until the first rubric is printed through nextPrintRubrics, so only that
		// rubric in the line gets the first-element flag.
		boolean bFirstEltInLine = true;
		JV_StruINFORUB stInfoRub = null;
		coord = coordonnee;
		
		// Walks ligne from the last element to the first. For ligne [A, B, A], index 2 (A) prints
		// with the flag true and B prints with it false. Index 0 is then skipped because A is
		// already in rubs.
		for (int m = ligne.size() - 1; m >= 0; m--) {
			JV_StruPARAMFICHE struPARAMFICHE = (JV_StruPARAMFICHE)ligne.elementAt(m);
			try {
				/* Requete Regroupement */
				if (struPARAMFICHE.wTypeVal == 102)
					OutilsGlobal.displayRegroupement(ps, repTpl, vulc, struPARAMFICHE,
							newFormFiche, coord,
							struInfoTypeCopy.getCode(), struInfoTypeCopy, CreateAllFiche.RECHERCHE, iNbTabs);
				/* Requete Rubrique */
				/* Element Particuler */
				/* Demande si Rubrique a deje ete demande */
				if (!rubs.contains(struPARAMFICHE.szLibelle.toString().trim()) && !struPARAMFICHE.szLibelle.toString().trim().equals("")) {
					// The label is recorded even for the excluded type codes below, so a later
					// element with the same label is skipped whatever its type.
					rubs.add(struPARAMFICHE.szLibelle.toString().trim());
					// Type 102 elements were already passed to displayRegroupement above. Elements
					// of types 102, 103, 104 and 109 are not looked up as rubrics here.
					if (struPARAMFICHE.wTypeVal != 104 &&
							struPARAMFICHE.wTypeVal != 109 &&
							struPARAMFICHE.wTypeVal != 103 &&
							struPARAMFICHE.wTypeVal != 102) {
						stInfoRub = vulc.PosGetInfoRub(struPARAMFICHE.szLibelle.toString().trim());
						CreateAllFiche.nextPrintRubrics(vulc, ps, stInfoRub, struPARAMFICHE, struInfoTypeCopy.getCode(), coordonnee, CreateAllFiche.RECHERCHE, bFirstEltInLine, iNbTabs);
						if (bFirstEltInLine)
							bFirstEltInLine = false;
					}
				}
			} catch (JV_Exception ex) {
				// A JV_Exception is reported only when EditorPanel.preventUser is set, while other
				// exceptions are always reported below.
				if (EditorPanel.preventUser)
					if (!struPARAMFICHE.szLibelle.toString().trim().equals("")) {
						AdminMessagesDisplayer.displayMessage(ResEditor.getString("teditor.dialog.search.error1") + " " + struPARAMFICHE.szLibelle.toString().trim() + " " + ResEditor.getString("teditor.dialog.creation.error2")+" " + struInfoTypeCopy.getLibelle()+ "\n " + ex.toString().trim(), JOptionPane.WARNING_MESSAGE);
					} else {
						// When the label is empty, the message falls back to stInfoRub. It holds
						// the rubric from the latest completed lookup in this call, which may
						// belong to an earlier element. If no lookup has completed yet, nothing is
						// shown.
						if (stInfoRub != null) {
							AdminMessagesDisplayer.displayMessage(ResEditor.getString("teditor.dialog.search.error1") + " " + stInfoRub.getLibelle() + " " + ResEditor.getString("teditor.dialog.creation.error2")+" " + struInfoTypeCopy.getLibelle()+ "\n " + ex.toString().trim(), JOptionPane.WARNING_MESSAGE);
						}
					}
			} catch (Exception ex) {
				if (!struPARAMFICHE.szLibelle.toString().trim().equals("")) {
					AdminMessagesDisplayer.displayMessage(ResEditor.getString("teditor.dialog.search.error1") + " " + struPARAMFICHE.szLibelle.toString().trim() + " " + ResEditor.getString("teditor.dialog.creation.error2")+" " + struInfoTypeCopy.getLibelle()+ "\n " + ex.toString().trim(), JOptionPane.WARNING_MESSAGE);
				} else {
					if (stInfoRub != null) {
						AdminMessagesDisplayer.displayMessage(ResEditor.getString("teditor.dialog.search.error1") + " " + stInfoRub.getLibelle() + " " + ResEditor.getString("teditor.dialog.creation.error2")+" " + struInfoTypeCopy.getLibelle()+ "\n " + ex.toString().trim(), JOptionPane.WARNING_MESSAGE);
					}
				}
			}
		}
	}
	
	/**
	 * printRegroupement.
	 * Creation d'un nouveau regroupement a integrer dans un template
	 * 
	 * @param vulc
	 * @param ps
	 * @param stInfoRub
	 * @param struPARAMFICHE
	 * @param szTypeDoc
	 * @param coordonnee
	 * @param nbColonne
	 * @param bFirstEltInLine
	 * @param iNbTabs
	 */
	public static void printRegroupement(Vulcain vulc, PrintStream ps, JV_StruINFORUB stInfoRub, JV_StruPARAMFICHE struPARAMFICHE, String szTypeDoc, Vector coordonnee,
			int nbColonne, boolean bFirstEltInLine, int iNbTabs) {
		try {
			// This method shares rubs with printRubric, so a label printed by either method is
			// skipped by the other.
			if (!rubs.contains(struPARAMFICHE.szLibelle.toString().trim()) && !struPARAMFICHE.szLibelle.toString().trim().equals("")) {
				rubs.add(struPARAMFICHE.szLibelle.toString().trim());
				// Unlike in printRubric, type 102 passes this check, so such elements are looked
				// up and printed as rubrics.
				if (struPARAMFICHE.wTypeVal != 104 &&
						struPARAMFICHE.wTypeVal != 109 &&
						struPARAMFICHE.wTypeVal != 103) {
					stInfoRub = vulc.PosGetInfoRub(struPARAMFICHE.szLibelle.toString().trim());
					// Passes bFirstEltInLine through unchanged, because this method keeps no
					// per-line flag of its own.
					CreateAllFiche.nextPrintRubrics(vulc, ps, stInfoRub, struPARAMFICHE, struInfoTypeCopy.getCode(), coordonnee, CreateAllFiche.RECHERCHE, bFirstEltInLine, iNbTabs);
				}
			}
		} catch (JV_Exception ex) {
			// Error reporting works as in printRubric: a JV_Exception is reported only when
			// preventUser is set. When the label is empty, the stInfoRub argument serves as the
			// fallback.
			if (EditorPanel.preventUser)
				if (!struPARAMFICHE.szLibelle.toString().trim().equals("")) {
					AdminMessagesDisplayer.displayMessage(ResEditor.getString("teditor.dialog.search.error1") + " " + struPARAMFICHE.szLibelle.toString().trim() + " " + ResEditor.getString("teditor.dialog.creation.error2")+" " + struInfoTypeCopy.getLibelle()+ "\n " + ex.toString().trim(), JOptionPane.WARNING_MESSAGE);
				} else {
					if (stInfoRub != null) {
						AdminMessagesDisplayer.displayMessage(ResEditor.getString("teditor.dialog.search.error1") + " " + stInfoRub.getLibelle() + " " + ResEditor.getString("teditor.dialog.creation.error2")+" " + struInfoTypeCopy.getLibelle()+ "\n " + ex.toString().trim(), JOptionPane.WARNING_MESSAGE);
					}
				}
		} catch (Exception ex) {
			if (!struPARAMFICHE.szLibelle.toString().trim().equals("")) {
				AdminMessagesDisplayer.displayMessage(ResEditor.getString("teditor.dialog.search.error1") + " " + struPARAMFICHE.szLibelle.toString().trim() + " " + ResEditor.getString("teditor.dialog.creation.error2")+" " + struInfoTypeCopy.getLibelle()+ "\n " + ex.toString().trim(), JOptionPane.WARNING_MESSAGE);
			} else {
				if (stInfoRub != null) {
					AdminMessagesDisplayer.displayMessage(ResEditor.getString("teditor.dialog.search.error1") + " " + stInfoRub.getLibelle() + " " + ResEditor.getString("teditor.dialog.creation.error2")+" " + struInfoTypeCopy.getLibelle()+ "\n " + ex.toString().trim(), JOptionPane.WARNING_MESSAGE);
				}
			}
		}
	}
}
