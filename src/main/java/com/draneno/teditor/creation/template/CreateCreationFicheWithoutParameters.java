/*
 * Writes a creation form whose body CreateAllFiche.createPageWithoutParameter builds from the
 * rubric list that PosGetListRubTypeRech returns for the type code. The header, button bar and
 * closing tags come from CreateCreationBlocTemplate in the usual order.
 */
package com.draneno.teditor.creation.template;

import com.draneno.teditor.swing.component.AdminMessagesDisplayer;

import java.io.PrintStream;
import java.util.Vector;

import javax.swing.JOptionPane;

import jvulcain.JV_Exception;
import jvulcain.JV_StruINFOTYPE;
import jvulcain.Vulcain;

/**
 * Class CreateCreationFicheWithoutParameters.
 * Service graphique qui crée une interface graphique = sttructure et contenu HTML et javascript ...
  */
public class CreateCreationFicheWithoutParameters
{
	public CreateCreationFicheWithoutParameters(Vulcain _vulc, PrintStream ps, JV_StruINFOTYPE struInfoType, int iNbTabs)
	{
		try
		{

			Vector rubrics = new Vector();

			// A JV_Exception from this fetch stops before any HTML is written. If a later step
			// raises one, the output already printed stays in the stream without closing tags, and
			// an error dialog is shown.
			_vulc.PosGetListRubTypeRech(struInfoType.getCode(), rubrics);

			CreateCreationBlocTemplate.createBeginTemplate(ps, struInfoType.getCode(), struInfoType.getLibelle());

			CreateCreationBlocTemplate.createBoutonTemplate(ps, struInfoType.getLibelle(), struInfoType.getCode());

			CreateAllFiche.createPageWithoutParameter(_vulc, ps, rubrics, struInfoType.getCode(), CreateAllFiche.CREATION, iNbTabs);

            CreateCreationBlocTemplate.createEndTemplate(ps);
		}
		catch(JV_Exception jve)
		{
			AdminMessagesDisplayer.displayMessage("ErreurCCFWP:"+jve.getMessage(),JOptionPane.ERROR_MESSAGE);
		}
	}
}
