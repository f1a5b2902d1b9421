package com.draneno.teditor.creation.template;

import com.draneno.teditor.box.EditorPanel;
import com.draneno.teditor.box.TEditor;
import com.draneno.teditor.swing.component.AdminMessagesDisplayer;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import javax.swing.JOptionPane;

import jvulcain.JV_Exception;
import jvulcain.JV_StruINFOTYPE;
import jvulcain.Vulcain;

/**
 * Cette classe a pour role de creer les fiches de consultation pour un document
 * (document sans parametre)
 */
public class CreateConsultationFicheWithoutParameters {

	/**
	 * These are instance fields, unlike in CreateConsultationFiche, so each fiche starts with no
	 * ini file open.
	 */
	boolean createIniFile = false;
	public FileOutputStream initFile = null;
	public PrintStream init = null;

	/**
	 * Constructeur de la classe CreateConsultationFicheWithoutParameters.
	 * 
	 * @param vulc
	 *            l'objet vulcain
	 * @param ps
	 *            le flux de sortie du template
	 * @param repTpl
	 *            le repertoire du template en cours
	 * @param struInfoType
	 *            le type de document
	 */
	public CreateConsultationFicheWithoutParameters(Vulcain vulc,
			PrintStream ps, String repTpl, JV_StruINFOTYPE struInfoType) {
		try {
			Vector rubrics = new Vector();
			// Fills rubrics from Vulcain for this document code. A lookup failure ends in the
			// errorCCFWP1 message.
			vulc.PosGetListRubTypeRech(struInfoType.getCode(), rubrics);

			CreateConsultationBlocTemplate.createBeginTemplate(ps,
					struInfoType.getCode(), struInfoType.getLibelle());
			CreateAllFiche.createPageWithoutParameter(vulc, ps, rubrics,
					struInfoType.getCode(), CreateAllFiche.CONSULTATION, 0);

			// Same rule as in CreateConsultationFiche: the block is always added without an editor
			// panel, and otherwise only when element 1 of the file-table entry parses to 1.
			if (TEditor.getPanel() == null
					|| TEditor.getPanel().isDocumentSelected()
					&& Integer
							.parseInt(((Vector) EditorPanel.getFileTableDoc()
									.get(struInfoType.getLibelle()))
									.elementAt(1).toString()) == 1) {
				CreateConsultationBlocTemplate.createBlocFichier(ps, struInfoType.getCode(), 0);
				
				if (!createIniFile) {
					this.initFile = new FileOutputStream(repTpl
							+ "initialisation_" + struInfoType.getCode()
							+ ".ini");
					this.init = new PrintStream(this.initFile);
					this.createIniFile = true;
				}

				this.init.println("AFFICHER_LIEN_FICHIER=O");
				this.init.println("NB_CELLULES_FICHIERS=1");
			}

			// Not reached after any exception, so a fiche that failed gets no template end.
			CreateConsultationBlocTemplate.createEndTemplate(ps, this.initFile,
					this.createIniFile, struInfoType.getCode());
		} catch (JV_Exception jve) {
			AdminMessagesDisplayer.displayMessage(new StringBuilder("errorCCFWP1=").append(jve.getMessage()).toString(),
					JOptionPane.ERROR_MESSAGE);
		}

		catch (Exception e) {
			AdminMessagesDisplayer.displayMessage(new StringBuilder("errorCCFWP2=").append(e.getMessage()).toString(),
					JOptionPane.ERROR_MESSAGE);
		}
	}
}
