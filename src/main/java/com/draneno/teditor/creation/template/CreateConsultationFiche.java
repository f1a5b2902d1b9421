/*
 * Generates the consultation template for one document type. The constructor writes the template's
 * opening, has CreateAllFiche lay out every page, adds the attached-file block if no entry did so,
 * then closes the template. printRubric handles a whole line of entries, walked from the end, and
 * printRegroupement handles a single entry; both emit each rubric according to its wTypeVal code.
 * They share static state: vulc and struInfoTypeCopy set by the constructor, rubs for skipping
 * repeated rubrics, aff_fichier so the file block is written once per fiche, and the lazily opened
 * ini file with its createIniFile flag. The constructor must therefore run before either print
 * method, and this state serves one fiche at a time.
 */
package com.draneno.teditor.creation.template;

import com.draneno.teditor.box.EditorPanel;
import com.draneno.teditor.box.TEditor;
import com.draneno.teditor.creation.UpdateFormRubrics;
import com.draneno.teditor.resource.ResEditor;
import com.draneno.teditor.resource.ResTemplate;
import com.draneno.teditor.swing.component.AdminMessagesDisplayer;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import javax.swing.JOptionPane;

import jvulcain.JV_Exception;
import jvulcain.JV_StruINFORUB;
import jvulcain.JV_StruINFOTYPE;
import jvulcain.JV_StruPARAMFICHE;
import jvulcain.Vulcain;

/**
 * Cette classe a pour role de creer les fiches de consultation pour un document
 */
public class CreateConsultationFiche {

	/**
	 * Set by each constructor call and used by printRubric for rubric lookups; printRegroupement
	 * takes its own Vulcain argument instead.
	 */
	private static Vulcain vulc = null; // objet vulcain
	/**
	 * Last coordinates given to printRubric; the constructor hands it to createAllPage as it
	 * stands, which is null until printRubric has run once.
	 */
	private static Vector coord = null;
	/**
	 * Trimmed labels of rubrics already emitted; an entry whose non-empty label is listed here is
	 * skipped. It is static and not cleared in this class, so the check spans every call of both
	 * print methods.
	 */
	public static Vector rubs = new Vector(); // contient les rubriques
												// inserees
	private static boolean createIniFile = false;
	/**
	 * Opened lazily under repTpl as initialisation_<code>.ini by whichever path first needs the
	 * file-link settings; init wraps it for println.
	 */
	public static FileOutputStream initFile = null;
	public static PrintStream init = null;
	/**
	 * Document type of the fiche in progress; its code names the ini file and the blocks, and its
	 * label appears in error messages.
	 */
	private static JV_StruINFOTYPE struInfoTypeCopy = null;
	/**
	 * True once a file block has been written or deferred for the current fiche.
	 */
	private static boolean aff_fichier = false;

	/**
	 * Constructeur de la classe CreateConsultationFiche.
	 * 
	 * @param vulc
	 *            l'objet vulcain
	 * @param ps
	 *            le flux de sortie du template
	 * @param repTpl
	 *            le repertoire du template en cours
	 * @param struInfoType
	 *            le type de document
	 * @param tabColorPage
	 *            les couleurs de chaque page
	 * @param sztabTitrePage
	 *            les titres des divers pages
	 * @param rubrics
	 *            les rubriques par page
	 * @param nbPages
	 *            le nombre de pages
	 * @param nbColonne
	 *            le nombres de colonnes par page
	 * @param coordsParPage
	 *            les coordonnees par page pour les regroupements
	 * @param newFormFiche
	 *            un objet de UpdateFormRubrics
	 */
	public CreateConsultationFiche(Vulcain vulc, PrintStream ps, String repTpl,
			JV_StruINFOTYPE struInfoType, String[] tabColorPage,
			String[] sztabTitrePage, Vector[] rubrics, int nbPages,
			int[] nbColonne, Vector coordsParPage,
			UpdateFormRubrics newFormFiche) {
		try {

			CreateConsultationFiche.vulc = vulc;
			CreateConsultationFiche.struInfoTypeCopy = struInfoType;
			// Reset before the pages are built so that any file entry met while laying them out is
			// recorded here; if none is, the block is added below.
			aff_fichier = false;

			CreateConsultationBlocTemplate.createBeginTemplate(ps,
					struInfoType.getCode(), struInfoType.getLibelle());
			CreateAllFiche.createAllPage(ps, repTpl, nbPages, struInfoType,
					sztabTitrePage, tabColorPage, coord, coordsParPage,
					rubrics, nbColonne, CreateAllFiche.CONSULTATION, newFormFiche);
			if (!aff_fichier) {
				// && binds tighter than ||, so the block is written when no panel exists, or when
				// a document is selected and the second element of the file-table entry for this
				// type's label parses to 1. Example: a null panel writes it without reading the
				// table, while a selected document whose entry holds "0" there does not.
				if (TEditor.getPanel() == null
						|| TEditor.getPanel().isDocumentSelected()
						&& Integer
								.parseInt(((Vector) EditorPanel
										.getFileTableDoc().get(
												struInfoType.getLibelle()))
										.elementAt(1).toString()) == 1) {
					CreateConsultationBlocTemplate.createBlocFichier(ps,
							struInfoType.getCode(), 0);

					if (!CreateConsultationFiche.createIniFile) {
						// repTpl is concatenated directly, so it must end with a path separator:
						// for code FAC in "tpl/" the file is tpl/initialisation_FAC.ini.
						CreateConsultationFiche.initFile = new FileOutputStream(
								repTpl + "initialisation_"
										+ struInfoType.getCode() + ".ini");
						CreateConsultationFiche.init = new PrintStream(
								CreateConsultationFiche.initFile);
						CreateConsultationFiche.createIniFile = true;
					}

					CreateConsultationFiche.init
							.println("AFFICHER_LIEN_FICHIER=O");
					CreateConsultationFiche.init
							.println("NB_CELLULES_FICHIERS=1");
				}
			}

			// The flag, not the stream, tells whether this fiche opened the ini file, because
			// initFile still holds the previous fiche's stream when nothing opened a new one.
			CreateConsultationBlocTemplate.createEndTemplate(ps,
					CreateConsultationFiche.initFile,
					CreateConsultationFiche.createIniFile, struInfoType
							.getCode());

			// Cleared so the next fiche opens its own ini file. The catch below clears it too.
			CreateConsultationFiche.createIniFile = false;
		} catch (Exception e) {
			CreateConsultationFiche.createIniFile = false;
			// Errors go to standard output and an error dialog, and whatever was already printed
			// to ps stays written.
			System.out.println(e.getClass());
			System.out.println(e.getLocalizedMessage());
			AdminMessagesDisplayer.displayMessage(e.getMessage(), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Cette methode a pour role de creer les rubriques en
	 * debutant par la fin
	 * 
	 */
	public static void printRubric(PrintStream ps, String repTpl, Vector ligne,
			int nbColonne, Vector coordonnee, UpdateFormRubrics newFormFiche, int iNbTabs)

	{
		// Table rubrics not in the last position are queued here with their labels and written
		// after the loop in the order met, which is the reverse of their order in ligne.
		Vector rubTableau = new Vector();
		Vector libelleRubTableau = new Vector();
		// Set when a file entry is not last in ligne, so its block is written after the whole line
		// instead of inside it.
		boolean afficher_fichier = false;
		JV_StruINFORUB stInfoRub = null;
		JV_StruPARAMFICHE struPARAMFICHE = null;
		// Only the first ordinary rubric emitted from this line is told that it starts the line.
		boolean bFirstEltInLine = true;

		CreateConsultationFiche.coord = coordonnee;

		try {
			// Walks from the last entry to the first, so index ligne.size()-1 is handled first;
			// the 109 and 104 branches test for that index.
			for (int m = (ligne.size() - 1); m >= 0; m--) {
				struPARAMFICHE = (JV_StruPARAMFICHE) ligne.elementAt(m);

				// Code 102 is a grouping, handed whole to OutilsGlobal together with the shared
				// document type.
				if (struPARAMFICHE.wTypeVal == 102) {
					OutilsGlobal.displayRegroupement(ps, repTpl, vulc,
							struPARAMFICHE, newFormFiche, coordonnee,
							CreateConsultationFiche.struInfoTypeCopy.getCode(),
							CreateConsultationFiche.struInfoTypeCopy, CreateAllFiche.CONSULTATION, iNbTabs);
				} else {
					if (struPARAMFICHE.wTypeVal != 103
							&& struPARAMFICHE.wTypeVal != 109) {
						// Only non-empty labels go through the duplicate check; an empty label
						// still reaches PosGetInfoRub below.
						if (!struPARAMFICHE.szLibelle.toString().trim()
								.equals("")) {
							if (rubs.contains(struPARAMFICHE.szLibelle
									.toString().trim())
									|| struPARAMFICHE.szLibelle.toString()
											.trim().equals("")) {
								// A repeated rubric is skipped entirely, so nothing is written for
								// its second occurrence.
								continue;
							} else {
								rubs.add(struPARAMFICHE.szLibelle.toString()
										.trim());
							}
						}

						stInfoRub = vulc.PosGetInfoRub(struPARAMFICHE.szLibelle
								.toString().trim());
					}

					if (struPARAMFICHE.wTypeVal == 103) { // cle hierarchique
						// The layout switches between a div and a table cell on the panel's useDiv
						// setting; with no panel a td is used.
						ps.println(OutilsGlobal.getXTabulation(iNbTabs) + (TEditor.getPanel() != null && TEditor.getPanel().isUseDiv() ? "<div class='champType'>" : "<td class='champType'>"));
						CreateAllFiche
								.printLabelStandard(ps, ResTemplate
										.getString("teditor.template.hierarchical.key"), iNbTabs);
						ps
								.println("<input name='POS_VAL_RUB_K H' id='id_rub_kh' class='inputChampType' size='25' value=\"{POS_VAL_RUB_K H}\">");
						ps.println(OutilsGlobal.getXTabulation(iNbTabs) + (TEditor.getPanel() != null && TEditor.getPanel().isUseDiv() ? "</div>" : "</td>"));
					} else if (struPARAMFICHE.wTypeVal == 109) {
						// Only the first file entry of a fiche counts; later ones are ignored
						// because aff_fichier stays true until the next constructor call.
						if (!aff_fichier) {
							aff_fichier = true;
							// Example: in a three-entry line, the entry at index 2 is handled
							// first and gets the in-table block here, while one at index 0 is
							// deferred to the block after the loop.
							if (m == (ligne.size() - 1)) {
								CreateConsultationBlocTemplate
										.createBlocFichierInTable(ps,
												CreateConsultationFiche.struInfoTypeCopy
														.getCode(), iNbTabs);

								if (!CreateConsultationFiche.createIniFile) {
									CreateConsultationFiche.initFile = new FileOutputStream(
											repTpl
													+ "initialisation_"
													+ CreateConsultationFiche.struInfoTypeCopy
															.getCode() + ".ini");
									CreateConsultationFiche.init = new PrintStream(
											CreateConsultationFiche.initFile);
									CreateConsultationFiche.createIniFile = true;
								}

								CreateConsultationFiche.init
										.println("AFFICHER_LIEN_FICHIER=O");
								CreateConsultationFiche.init
										.println("NB_CELLULES_FICHIERS=1");
							} else {
								afficher_fichier = true;
								continue;
							}
						}
					} else if (struPARAMFICHE.wTypeVal == 104) {
						// The first-handled table rubric gets the full block sized by nbColonne;
						// the others only get a follow-on line after the loop.
						if (m == (ligne.size() - 1)) {
							CreateConsultationBlocTemplate
									.createBlocRubriqueTableau(
											ps,
											CreateConsultationFiche.struInfoTypeCopy
													.getCode(),
											struPARAMFICHE.szLibelle.toString()
													.trim(),
											stInfoRub.getLibelle().toString()
													.trim(), nbColonne, 0);
						} else {
							rubTableau.add(struPARAMFICHE.szLibelle.toString()
									.trim());
							libelleRubTableau.add(stInfoRub.getLibelle());
						}
					} else {
						// Every other code is an ordinary rubric, written by CreateAllFiche from
						// the looked-up rubric info.
						CreateAllFiche.nextPrintRubrics(
								CreateConsultationFiche.vulc, ps, stInfoRub,
								struPARAMFICHE,
								CreateConsultationFiche.struInfoTypeCopy
										.getCode(), coordonnee, CreateAllFiche.CONSULTATION,
								bFirstEltInLine, iNbTabs);
						if (bFirstEltInLine) {
							bFirstEltInLine = false;
						}
					}
				}
			}

			// Each queued table rubric is written with the next-line variant at indentation 0.
			if (!rubTableau.isEmpty()) {
				for (int i = 0; i < rubTableau.size(); i++) {
					CreateConsultationBlocTemplate
							.createBlocRubriqueTableauNextLine(
									ps,
									CreateConsultationFiche.struInfoTypeCopy
											.getCode().toString().trim(),
									rubTableau.elementAt(i).toString().trim(),
									libelleRubTableau.elementAt(i).toString()
											.trim(), 0);
				}
			}

			// A deferred file entry is written after the line as a standalone file block, with the
			// same ini settings as the in-table case.
			if (afficher_fichier) {
				CreateConsultationBlocTemplate.createBlocFichier(ps,
						CreateConsultationFiche.struInfoTypeCopy.getCode(), 0);

				if (!CreateConsultationFiche.createIniFile) {
					CreateConsultationFiche.initFile = new FileOutputStream(
							repTpl
									+ "initialisation_"
									+ CreateConsultationFiche.struInfoTypeCopy
											.getCode() + ".ini");
					CreateConsultationFiche.init = new PrintStream(
							CreateConsultationFiche.initFile);
					CreateConsultationFiche.createIniFile = true;
				}

				CreateConsultationFiche.init.println("AFFICHER_LIEN_FICHIER=O");
				CreateConsultationFiche.init.println("NB_CELLULES_FICHIERS=1");
			}
		} catch (JV_Exception ex) {
			// With preventUser set, a warning names the failing rubric by its label or, when the
			// label is empty, by the looked-up rubric libelle; if neither is available nothing is
			// shown. Otherwise the stack trace goes to standard error.
			if (EditorPanel.preventUser) {
				if (!struPARAMFICHE.szLibelle.toString().trim().equals("")) {
					AdminMessagesDisplayer.displayMessage(ResEditor.getString("teditor.dialog.consultation.error")
									+ " "
									+ struPARAMFICHE.szLibelle.toString()
											.trim()
									+ " "
									+ ResEditor
											.getString("teditor.dialog.creation.error2")
									+ " "
									+ CreateConsultationFiche.struInfoTypeCopy
											.getLibelle() + "\n "
									+ ex.toString().trim(), JOptionPane.WARNING_MESSAGE);
				} else if (stInfoRub != null) {
					AdminMessagesDisplayer.displayMessage(ResEditor.getString("teditor.dialog.consultation.error")
									+ " "
									+ stInfoRub.getLibelle()
									+ " "
									+ ResEditor
											.getString("teditor.dialog.creation.error2")
									+ " "
									+ CreateConsultationFiche.struInfoTypeCopy
											.getLibelle() + "\n "
									+ ex.toString().trim(), JOptionPane.WARNING_MESSAGE);
				}
			} else {
				ex.printStackTrace(System.err);
			}
		} catch (Exception e) {
			// Reported the same way as a JV_Exception.
			if (EditorPanel.preventUser) {
				if (!struPARAMFICHE.szLibelle.toString().trim().equals("")) {
					AdminMessagesDisplayer.displayMessage(ResEditor.getString("teditor.dialog.consultation.error")
									+ " "
									+ struPARAMFICHE.szLibelle.toString()
											.trim()
									+ " "
									+ ResEditor
											.getString("teditor.dialog.creation.error2")
									+ " "
									+ CreateConsultationFiche.struInfoTypeCopy
											.getLibelle() + "\n "
									+ e.toString().trim(), JOptionPane.WARNING_MESSAGE);
				} else if (stInfoRub != null) {
					AdminMessagesDisplayer.displayMessage(ResEditor.getString("teditor.dialog.consultation.error")
									+ " "
									+ stInfoRub.getLibelle()
									+ " "
									+ ResEditor
											.getString("teditor.dialog.creation.error2")
									+ " "
									+ CreateConsultationFiche.struInfoTypeCopy
											.getLibelle() + "\n "
									+ e.toString().trim(), JOptionPane.WARNING_MESSAGE);
				}
			} else {
				e.printStackTrace(System.err);
			}
		}
	}

	/**
	 * Cree une rubrique d'un regroupement.
	 * 
	 * @param vulc
	 * @param ps
	 * @param repTpl
	 * @param stInfoRub
	 * @param struPARAMFICHE
	 * @param codeDoc
	 * @param coordonnee
	 * @param nbColonne
	 * @param bFirstEltInLine
	 * @param iNbTabs
	 */
	public static void printRegroupement(Vulcain vulc, PrintStream ps,
			String repTpl, JV_StruINFORUB stInfoRub,
			JV_StruPARAMFICHE struPARAMFICHE, String codeDoc,
			Vector coordonnee, int nbColonne, boolean bFirstEltInLine, int iNbTabs) {

		try {
			// Same duplicate check as printRubric, but a repeat returns at once; the stInfoRub
			// argument is replaced by the lookup for every code except 103 and 109.
			if (struPARAMFICHE.wTypeVal != 103
					&& struPARAMFICHE.wTypeVal != 109) {
				if (!struPARAMFICHE.szLibelle.toString().trim().equals("")) {
					if (rubs.contains(struPARAMFICHE.szLibelle.toString()
							.trim())
							|| struPARAMFICHE.szLibelle.toString().trim()
									.equals("")) {
						return;
					} else {
						rubs.add(struPARAMFICHE.szLibelle.toString().trim());
					}
				}

				stInfoRub = vulc.PosGetInfoRub(struPARAMFICHE.szLibelle
						.toString().trim());
			}

			if (struPARAMFICHE.wTypeVal == 103) { // cle hierarchique
				ps.println(OutilsGlobal.getXTabulation(iNbTabs)+(TEditor.getPanel() != null && TEditor.getPanel().isUseDiv() ? "<div class='champType'>" : "<td class='champType'>"));
				CreateAllFiche
						.printLabelStandard(ps, ResTemplate
								.getString("teditor.template.hierarchical.key"), iNbTabs);
				ps
						.println("<input name='POS_VAL_RUB_K H' id='id_rub_kh' class='inputChampType' size='25' value=\"{POS_VAL_RUB_K H}\">");
				ps.println(OutilsGlobal.getXTabulation(iNbTabs) + (TEditor.getPanel() != null && TEditor.getPanel().isUseDiv() ? "</div>" : "</td>"));
			} else if (struPARAMFICHE.wTypeVal == 109) {
				// Unlike printRubric, the file block is always placed inside the table here, since
				// a single entry has no line position to test.
				if (!aff_fichier) {
					aff_fichier = true;
					CreateConsultationBlocTemplate.createBlocFichierInTable(ps,
							codeDoc, iNbTabs);

					if (!CreateConsultationFiche.createIniFile) {
						CreateConsultationFiche.initFile = new FileOutputStream(
								repTpl + "initialisation_" + codeDoc + ".ini");
						CreateConsultationFiche.init = new PrintStream(
								CreateConsultationFiche.initFile);
						CreateConsultationFiche.createIniFile = true;
					}

					CreateConsultationFiche.init
							.println("AFFICHER_LIEN_FICHIER=O");
					CreateConsultationFiche.init
							.println("NB_CELLULES_FICHIERS=1");
				}
			} else if (struPARAMFICHE.wTypeVal == 104) {
				// A table rubric always gets its full block here, at the given indentation.
				CreateConsultationBlocTemplate.createBlocRubriqueTableau(ps,
						CreateConsultationFiche.struInfoTypeCopy.getCode(),
						struPARAMFICHE.szLibelle.toString().trim(),
						stInfoRub.getLibelle(), nbColonne, iNbTabs);
			} else {
				// Ordinary rubrics use the caller's codeDoc, not the stored document type's code.
				CreateAllFiche.nextPrintRubrics(vulc, ps, stInfoRub,
						struPARAMFICHE, codeDoc, coordonnee, CreateAllFiche.CONSULTATION,
						bFirstEltInLine, iNbTabs);
			}
		} catch (JV_Exception ex) {
			if (EditorPanel.preventUser) {
				if (!struPARAMFICHE.szLibelle.toString().trim().equals("")) {
					AdminMessagesDisplayer.displayMessage(ResEditor.getString("teditor.dialog.consultation.error")
									+ " "
									+ struPARAMFICHE.szLibelle.toString()
											.trim()
									+ " "
									+ ResEditor
											.getString("teditor.dialog.creation.error2")
									+ " "
									+ CreateConsultationFiche.struInfoTypeCopy
											.getLibelle() + "\n "
									+ ex.toString().trim(), JOptionPane.WARNING_MESSAGE);
				} else if (stInfoRub != null) {
					AdminMessagesDisplayer.displayMessage(ResEditor.getString("teditor.dialog.consultation.error")
									+ " "
									+ stInfoRub.getLibelle()
									+ " "
									+ ResEditor
											.getString("teditor.dialog.creation.error2")
									+ " "
									+ CreateConsultationFiche.struInfoTypeCopy
											.getLibelle() + "\n "
									+ ex.toString().trim(), JOptionPane.WARNING_MESSAGE);
				}
			} else {
				ex.printStackTrace(System.err);
			}
		} catch (Exception e) {
			if (EditorPanel.preventUser) {
				// For a generic exception with no rubric info, a warning appears only if the entry
				// has a label; with rubric info, the label is preferred and the rubric libelle is
				// used when the label is empty.
				if (stInfoRub == null) {
					if (!struPARAMFICHE.szLibelle.toString().trim().equals("")) {
						AdminMessagesDisplayer.displayMessage(ResEditor.getString("teditor.dialog.consultation.error")
										+ " "
										+ struPARAMFICHE.szLibelle.toString()
												.trim()
										+ " "
										+ ResEditor
												.getString("teditor.dialog.creation.error2")
										+ " "
										+ CreateConsultationFiche.struInfoTypeCopy
												.getLibelle() + "\n "
										+ e.toString().trim(), JOptionPane.WARNING_MESSAGE);
					}
				} else if (!struPARAMFICHE.szLibelle.toString().trim().equals("")) {
					AdminMessagesDisplayer.displayMessage(ResEditor.getString("teditor.dialog.consultation.error")
									+ " "
									+ struPARAMFICHE.szLibelle.toString()
											.trim()
									+ " "
									+ ResEditor
											.getString("teditor.dialog.creation.error2")
									+ " "
									+ CreateConsultationFiche.struInfoTypeCopy
											.getLibelle() + "\n "
									+ e.toString().trim(), JOptionPane.WARNING_MESSAGE);
				} else if (stInfoRub != null) {
					AdminMessagesDisplayer.displayMessage(ResEditor.getString("teditor.dialog.consultation.error")
									+ " "
									+ stInfoRub.getLibelle()
									+ " "
									+ ResEditor
											.getString("teditor.dialog.creation.error2")
									+ " "
									+ CreateConsultationFiche.struInfoTypeCopy
											.getLibelle() + "\n "
									+ e.toString().trim(), JOptionPane.WARNING_MESSAGE);
				}
			} else {
				e.printStackTrace(System.err);
			}
		}
	}
}
