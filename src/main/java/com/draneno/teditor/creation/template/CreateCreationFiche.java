/*
 * Generates the creation form for one document type and, through two static helpers, prints its
 * rubrics while skipping any rubric label already printed. The constructor stores the Vulcain
 * session and type info in static fields, then writes the header, the button bar, all pages
 * through CreateAllFiche.createAllPage and the closing tags, in that order. printRubric and
 * printRegroupement read those static fields, so they depend on a constructor having run first,
 * and both record printed labels in the shared rubs vector. A lookup failure is reported for its
 * own rubric and does not stop the loop.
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

/**
 * Class CreateCreationFiche.
 * Service graphique qui crée une interface graphique = sttructure et contenu HTML et javascript ...
 * les onglets et les rubriques d' un type doc
 */
public class CreateCreationFiche
{

	/**
	 * Set by each constructor call and read by printRubric for rubric lookups and grouping
	 * display. Because the field is static, the latest construction applies to every later call.
	 */
	private static Vulcain vulc = null;

	/**
	 * Holds the coordinate vector passed to the most recent printRubric call. It is null until
	 * that first call, and whatever it holds is what the constructor hands to createAllPage.
	 */
	private static Vector coord = null;

	//Vecteurs contenant les rubriques déjà affiché
	public static Vector rubs = new Vector();

	/**
	 * Type info from the latest constructor call. printRubric passes its code to the output
	 * helpers, and both print methods put its label into error messages.
	 */
	private static JV_StruINFOTYPE struInfoTypeCopy = null;


	/**
	 * All three template calls and createAllPage write to the same stream, so their order sets the
	 * page layout: head and form fields, title buttons, page content, then closing tags. vulc and
	 * struInfoTypeCopy are assigned before any output, so the static printers see this type
	 * whenever they are called.
	 */
	public CreateCreationFiche(Vulcain _vulc, PrintStream ps, String repTpl, JV_StruINFOTYPE struInfoType,
			String tabColorPage[], String sztabTitrePage[], Vector[] rubrics, int nbPages, int[] nbColonne,
			Vector coordsParPage, UpdateFormRubrics newFormFiche)
	{
		vulc = _vulc;
		struInfoTypeCopy = struInfoType;

		CreateCreationBlocTemplate.createBeginTemplate(ps, struInfoType.getCode(), struInfoType.getLibelle());

		CreateCreationBlocTemplate.createBoutonTemplate(ps, struInfoType.getLibelle(), struInfoType.getCode());

		CreateAllFiche.createAllPage(ps, repTpl, nbPages, struInfoType, sztabTitrePage, tabColorPage, coord,
				coordsParPage, rubrics, nbColonne, CreateAllFiche.CREATION, newFormFiche);

		CreateCreationBlocTemplate.createEndTemplate(ps);
	}

	/**
	 * Prints one line of form cells. Elements are visited from last to first, so for a line [A,
	 * B], B is handled first with bFirstEltInLine true and A gets false. The flag only flips after
	 * nextPrintRubrics has printed a real rubric, so skipped, duplicate or grouping entries leave
	 * it true for the next element. This method also stores coordonnee into the static coord.
	 */
	public static void printRubric(PrintStream ps, String repTpl, Vector ligne, Vector coordonnee,
			UpdateFormRubrics newFormFiche, int iNbTabs)
	{

		boolean bFirstEltInLine = true;
		coord = coordonnee;

		for (int m = ligne.size() - 1; m >= 0; m--)
		{
			JV_StruPARAMFICHE struPARAMFICHE = (JV_StruPARAMFICHE) ligne.elementAt(m);

			JV_StruINFORUB stInfoRub = null;

			try
			{

				// A grouping is displayed before the duplicate check below, so it is output even
				// if its label was already recorded. Its label is then recorded, but the type test
				// below keeps it from reaching nextPrintRubrics.
				if (struPARAMFICHE.wTypeVal == 102) //est un regroupement
				{
					OutilsGlobal.displayRegroupement(ps, repTpl, vulc, struPARAMFICHE, newFormFiche, coordonnee,
							struInfoTypeCopy.getCode(), struInfoTypeCopy, CreateAllFiche.CREATION, iNbTabs);
				}

				// continue moves on to the next element without going through the catch blocks.
				// Labels are compared after trimming, so "A " and "A" count as the same rubric,
				// and an empty label is never recorded.
				if (rubs.contains(struPARAMFICHE.szLibelle.toString().trim())
						|| struPARAMFICHE.szLibelle.toString().trim().equals(""))
					continue;

				// The label is recorded before the lookup, so a rubric whose lookup or printing
				// throws stays marked and is skipped by later calls instead of being retried.
				rubs.add(struPARAMFICHE.szLibelle.toString().trim());

				// Types 104, 109, 103 and 102 are recorded but get no rubric info lookup and no
				// output here.
				if (struPARAMFICHE.wTypeVal != 104 && struPARAMFICHE.wTypeVal != 109 &&
                		struPARAMFICHE.wTypeVal != 103 && struPARAMFICHE.wTypeVal != 102)
				{
					stInfoRub = vulc.PosGetInfoRub(struPARAMFICHE.szLibelle.toString().trim());

					CreateAllFiche.nextPrintRubrics(vulc, ps, stInfoRub, struPARAMFICHE, struInfoTypeCopy.getCode(),
							coordonnee, CreateAllFiche.CREATION, bFirstEltInLine, iNbTabs);

					if (bFirstEltInLine)
					{
						bFirstEltInLine = false;
					}
				}

			}
			catch (JV_Exception ex)
			{
				// When EditorPanel.preventUser is set, the failure appears as a warning dialog
				// naming the rubric label and the type label; otherwise it only goes to standard
				// error. In both cases the loop carries on with the next element.
				if (EditorPanel.preventUser)
				{
					if (!struPARAMFICHE.szLibelle.toString().trim().equals(""))

						AdminMessagesDisplayer.displayMessage(ResEditor.getString("teditor.dialog.creation.error1")
                                      				                            +" "
                                      				                            +struPARAMFICHE.szLibelle.toString().trim()
                                      				                            +" "
                                      				                            +ResEditor.getString("teditor.dialog.creation.error2")
                                      				                            +" "
                                      				                            + struInfoTypeCopy.getLibelle() + "\n "
                                      				                            	+ ex.toString().trim(), JOptionPane.WARNING_MESSAGE);
				}
				else
				{
					ex.printStackTrace(System.err);
				}
			}
			catch (Exception e)
			{
				// Any other exception is reported the same way. If the label is blank, the message
				// falls back to the label from the rubric info, provided the lookup got that far.
				if (EditorPanel.preventUser)
				{
					if (!struPARAMFICHE.szLibelle.toString().trim().equals(""))
					{
						AdminMessagesDisplayer.displayMessage(ResEditor.getString("teditor.dialog.creation.error1")
                                    				                            + " "
                                    				                            + struPARAMFICHE.szLibelle.toString().trim()
                                    				                            + " "
                                    				                            + ResEditor.getString("teditor.dialog.creation.error2")
                                    				                            + " "
                                    				                            + struInfoTypeCopy.getLibelle()
                                    				                            + "\n "
                                    				                            + e.toString().trim(), JOptionPane.WARNING_MESSAGE);

					}
					else if (stInfoRub != null)
					{
						AdminMessagesDisplayer.displayMessage(ResEditor.getString("teditor.dialog.creation.error1")
                                                                                        + " "
                                                                                        + stInfoRub.getLibelle()
                                                                                        + " "
                                                                                        + ResEditor.getString("teditor.dialog.creation.error2")
                                                                                        + " "
                                                                                        + struInfoTypeCopy.getLibelle()
                                                                                        + "\n "
                                                                                        + e.toString().trim(), JOptionPane.WARNING_MESSAGE);
					}
				}
				else
				{
					e.printStackTrace(System.err);
				}
			}

		}

	}

	/**
	 *  Affiche une rubrique d'un regroupement si elle n'a pas déjà été affichée.
	 */
	public static void printRegroupement(Vulcain vulc, PrintStream ps, JV_StruINFORUB stInfoRub,
			JV_StruPARAMFICHE struPARAMFICHE, String szTypeDoc, Vector coordonnee, int nbColonne,
			boolean bFirstEltInLine, int iNbTabs)
	{

		// rubs is shared with printRubric, so a rubric printed inside a grouping is not printed
		// again on a form line, and the reverse also holds. A blank label returns at once.
		if (rubs.contains(struPARAMFICHE.szLibelle.toString().trim()) || struPARAMFICHE.szLibelle.toString().trim().equals(""))
			return;

		rubs.add(struPARAMFICHE.szLibelle.toString().trim());

		try
		{

			// Unlike printRubric, this test does not exclude type 102, so a grouping entry here
			// goes through the lookup and nextPrintRubrics. The stInfoRub argument is overwritten
			// by the lookup result before it is used.
			if (struPARAMFICHE.wTypeVal != 104 && struPARAMFICHE.wTypeVal != 109
					&& struPARAMFICHE.wTypeVal != 103)
			{

				stInfoRub = vulc.PosGetInfoRub(struPARAMFICHE.szLibelle.toString().trim());

				CreateAllFiche.nextPrintRubrics(vulc, ps, stInfoRub, struPARAMFICHE, szTypeDoc, coordonnee, CreateAllFiche.CREATION,
						bFirstEltInLine, iNbTabs);

			}
		}
		catch (JV_Exception ex)
		{
			// The type label in these messages comes from struInfoTypeCopy, so it names the type
			// from the latest constructor call rather than szTypeDoc.
			if (EditorPanel.preventUser)
			{
				if (!struPARAMFICHE.szLibelle.toString().trim().equals(""))

					AdminMessagesDisplayer.displayMessage(ResEditor.getString("teditor.dialog.creation.error1")
								                                            		+ " "
								                                            		+struPARAMFICHE.szLibelle.toString().trim()
								                                            		+ " "
								                                            		+ ResEditor.getString("teditor.dialog.creation.error2")
								                                            		+ " "
								                                            		+ struInfoTypeCopy.getLibelle()
								                                            		+ "\n "
								                                            		+ ex.toString().trim(), JOptionPane.WARNING_MESSAGE);
                else if (stInfoRub != null)
				{
					AdminMessagesDisplayer.displayMessage(ResEditor.getString("teditor.dialog.creation.error1")
																			        + " "
																			        + stInfoRub.getLibelle()
																			        + " "
																			        + ResEditor.getString("teditor.dialog.creation.error2")
																			        + " "
																			        + struInfoTypeCopy.getLibelle()
																			        + "\n "
																			        + ex.toString().trim(), JOptionPane.WARNING_MESSAGE);
				}
			}
			else
			{
				ex.printStackTrace(System.err);
			}
		}
		catch (Exception e)
		{
			// Other exceptions get the same dialog or stack trace. Nothing is rethrown, so a
			// failing rubric never propagates out of this method.
			if (EditorPanel.preventUser)
			{
				if (!struPARAMFICHE.szLibelle.toString().trim().equals(""))
				{
					AdminMessagesDisplayer.displayMessage(ResEditor.getString("teditor.dialog.creation.error1")
																							+ " "
																							+ struPARAMFICHE.szLibelle.toString().trim()
																							+ " "
																							+ ResEditor.getString("teditor.dialog.creation.error2")
																							+ " "
																							+ struInfoTypeCopy.getLibelle()
																							+ "\n "
																							+ e.toString().trim(), JOptionPane.WARNING_MESSAGE);
				}
				else if (stInfoRub != null)
				{
					AdminMessagesDisplayer.displayMessage(ResEditor.getString("teditor.dialog.creation.error1")
																											+ " "
																											+ stInfoRub.getLibelle()
																											+ " "
																											+ ResEditor.getString("teditor.dialog.creation.error2")
																											+ " "
																											+ struInfoTypeCopy.getLibelle()
																											+ "\n "
																											+ e.toString().trim(), JOptionPane.WARNING_MESSAGE);
				}
			}
			else
				e.printStackTrace(System.err);
		}

	}
}
