/*
 * Writes the opening and closing HTML of a search-screen template and its title bar of buttons,
 * following the creation variant but with fewer scripts. createBeginTemplate leaves the form open;
 * createBoutonTemplate and the page body follow, and createEndTemplate closes form, body and html.
 * Brace tokens are written literally.
 */
package com.draneno.teditor.creation.template;

import com.draneno.teditor.creation.CreateAllFiles;

import java.io.PrintStream;

/**
 * Class CreateRechercheBlocTemplate.
 * Service graphique qui crée une interface graphique = structure et contenu HTML et javascript ...
 * les onglets et les rubriques d' un type doc
 */
public class CreateRechercheBlocTemplate
{

	public static void createBeginTemplate(PrintStream rec, String szTypeDoc, String szNomTypeDoc)
	{

		CreateGeneralBlocTemplate.createEnteteHtml(rec);

		// Level 1 indents only the style links, scripts and base element. The title, the head
		// close and the body parts are printed without indentation.
		int iNbTabs = 1;

		rec.println("<TITLE>{TITRE_FENETRE}</TITLE>");

        // The paths climb four directories, the same relative include tree the creation screen
        // uses.
        rec.println(OutilsGlobal.getXTabulation(iNbTabs)+"<LINK REL=\"stylesheet\" type='text/css' href='../../../../include/style/style.css'>");
        rec.println(OutilsGlobal.getXTabulation(iNbTabs)+"<LINK REL=\"stylesheet\" type='text/css' href='../../../../include/style/styletypedoc.css'>");
        rec.println(OutilsGlobal.getXTabulation(iNbTabs)+"<LINK REL=\"stylesheet\" type='text/css' href='../../../../include/style/lrstyle.css'>");

        rec.println(OutilsGlobal.getXTabulation(iNbTabs)+"<SCRIPT language='javascript' src='../../../../include/script/vocabulaire.js'></SCRIPT>");
        rec.println(OutilsGlobal.getXTabulation(iNbTabs)+"<SCRIPT language='javascript' src='../../../../include/script/fermeture.js'></SCRIPT>");
        rec.println(OutilsGlobal.getXTabulation(iNbTabs)+"<SCRIPT language='javascript' src='../../../../include/script/calendrier.js'></SCRIPT>");
        rec.println(OutilsGlobal.getXTabulation(iNbTabs)+"<SCRIPT language='javascript' src='../../../../include/script/navigation.js'></SCRIPT>");
        rec.println(OutilsGlobal.getXTabulation(iNbTabs)+"<SCRIPT language='javascript' src='../../../../include/script/ajax_search.js'></SCRIPT>");

        rec.println(OutilsGlobal.getXTabulation(iNbTabs)+"<base target=\"_self\">");
        rec.println("</HEAD>");
        rec.println(" ");
        // The type code is lowercased into a second class, so "FACT" gives 'tpl_recherche_fiche
        // tpl_recherche_fiche_fact'. A null type throws NullPointerException at this point. onLoad
        // calls only initEcran, with no error-focus token.
        rec.println("<body class='tpl_recherche_fiche tpl_recherche_fiche_"+szTypeDoc.toLowerCase()+"' onLoad='initEcran();'>");
        rec.println("<form name='principal' ACTION='{URL_ATTENTE}' method='POST'>");
        rec.println("<input type='hidden' name='URL' value='{CODE_ACTION}'>");
        rec.println(" ");
        // The form carries URL, POS_TYPEDOC and NB_ONGLETS but no locked-rubric list. The tab
        // count is whatever CreateAllFiles.getNbPage() returns at the moment of the call.
        rec.println("<input type='hidden' name='POS_TYPEDOC' value='"+szTypeDoc+"'>");
        rec.println("<input type='hidden' name='NB_ONGLETS' value='" + CreateAllFiles.getNbPage() + "'>");
        rec.println(" ");

	}

	/**
	 * Builds the same two-column title layout as the creation version, with the submit button
	 * first and two plain buttons after it. The depth rises from 0 to 5 on the button cells, then
	 * steps back down with each closing tag. The outer table opening tag and the final BR are
	 * printed without getXTabulation.
	 */
	public static void createBoutonTemplate(PrintStream rec, String szNomTypeDoc)
	{

                    int iNbTabs = 0;


                    rec.println("<table class='titrepage' width='100%'>");
                    iNbTabs ++;

                    rec.println(OutilsGlobal.getXTabulation(iNbTabs)+"<tr>");
                    iNbTabs ++;
                    rec.println(OutilsGlobal.getXTabulation(iNbTabs)+"<td class='titrepage' width='50%'>{TITRE_ENTETE_PAGE}</td>");

                    rec.println(OutilsGlobal.getXTabulation(iNbTabs)+"<td class='titrepage'>");
                    iNbTabs ++;

                    rec.println(OutilsGlobal.getXTabulation(iNbTabs)+"<table>");
                    iNbTabs ++;

                    rec.println(OutilsGlobal.getXTabulation(iNbTabs)+"<tr>");
                    iNbTabs ++;

                    rec.println(OutilsGlobal.getXTabulation(iNbTabs)+"<td><input type='submit' class='bouton_sub' value=\"{LIBELLE_ACTION}\"> </td>");
                    rec.println(OutilsGlobal.getXTabulation(iNbTabs)+"<td><input type='button' class='bouton' value='{VOCABULAIRE}' onClick=\"{FCT_JS_VOC_GEN}\"></td>");
                    rec.println(OutilsGlobal.getXTabulation(iNbTabs)+"<td><input type='button' class='bouton' value='{LIBELLE_FERMER}' onClick=\"{CODE_ACTION_FERMER}\"> </td>");

                    iNbTabs --;

                    rec.println(OutilsGlobal.getXTabulation(iNbTabs)+"</tr>");

                    iNbTabs --;
                    rec.println(OutilsGlobal.getXTabulation(iNbTabs)+"</table>");

                    iNbTabs --;
                    rec.println(OutilsGlobal.getXTabulation(iNbTabs)+"</td>");

                    iNbTabs --;
                    rec.println(OutilsGlobal.getXTabulation(iNbTabs)+"</tr>");

                    iNbTabs --;
                    rec.println(OutilsGlobal.getXTabulation(iNbTabs)+"</table>");

                    iNbTabs --;
                    rec.println("<BR>");



    }

    /**
     * This must be the last call. It closes the form opened by createBeginTemplate, then body and
     * html, and leaves the stream open.
     */
    public static void createEndTemplate(PrintStream rec)
    {
        rec.println("</form>");
        rec.println("</body>");
        rec.println("</html>");
    }
}
