/*
 * Writes a search template for a fiche type without page parameters. It fills rubrics from
 * PosGetListRubTypeRech, then emits the same opening, button and closing blocks as
 * CreateRechercheFiche around a single page built by createPageWithoutParameter.
 */
package com.draneno.teditor.creation.template;

import com.draneno.teditor.swing.component.AdminMessagesDisplayer;

import java.io.PrintStream;
import java.util.Vector;

import javax.swing.JOptionPane;

import jvulcain.JV_Exception;
import jvulcain.JV_StruINFOTYPE;
import jvulcain.Vulcain;

public class CreateRechercheFicheWithoutParameters {
	public CreateRechercheFicheWithoutParameters(Vulcain vulcain,
			PrintStream ps, JV_StruINFOTYPE struInfoType) {
		Vector rubrics = new Vector();
		try {
			vulcain.PosGetListRubTypeRech(struInfoType.getCode(), rubrics);

			// Block new, debut
			CreateRechercheBlocTemplate.createBeginTemplate(ps, struInfoType.getCode(),
					struInfoType.getLibelle());

			// Block des RapideFiches
			CreateRechercheBlocTemplate.createBoutonTemplate(ps, struInfoType.getLibelle());

			// Block du panel de gauche
			CreateAllFiche.createPageWithoutParameter(vulcain, ps, rubrics,
				struInfoType.getCode(), CreateAllFiche.RECHERCHE, 0);

			// Block new, fin
			CreateRechercheBlocTemplate.createEndTemplate(ps);
		} catch (JV_Exception jve) {
			// A JV_Exception from any step ends up here. If it is thrown after the opening block,
			// the stream keeps a partial template.
			AdminMessagesDisplayer.displayMessage(
					"errorCRFWP1=" + jve.getMessage(), JOptionPane.ERROR_MESSAGE);
		}
	}
}
