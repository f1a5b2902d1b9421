/*
 * Writes the opening and closing HTML of a creation-screen template to a PrintStream, along with
 * its title bar of buttons. Callers print createBeginTemplate first, then createBoutonTemplate,
 * then the page body, and finish with createEndTemplate, which closes the form and body that the
 * first call opened. Brace tokens such as {TITRE_FENETRE} are written literally. The hidden fields
 * in the form depend on whether the document type appears in EditorPanel.getTypeTableauVector().
 */
package com.draneno.teditor.creation.template;

import com.draneno.teditor.box.EditorPanel;
import com.draneno.teditor.creation.CreateAllFiles;

import java.io.PrintStream;

/**
 * Class CreateCreationBlocTemplate.
 * Service graphique qui crée une interface graphique = sttructure et contenu HTML et javascript ...
 */
public class CreateCreationBlocTemplate
{

    public static void createBeginTemplate(PrintStream crea, String szTypeDoc, String szNomTypeDoc)
    {

        CreateGeneralBlocTemplate.createEnteteHtml(crea);

        crea.println("<TITLE>{TITRE_FENETRE}</TITLE>");

        // The style and script paths are relative and climb four directories from wherever the
        // generated page is served, so the include folder has to sit at that depth.
        crea.println("<LINK REL=\"stylesheet\" type='text/css' href='../../../../include/style/style.css'>");
        crea.println("<LINK REL=\"stylesheet\" type='text/css' href='../../../../include/style/styletypedoc.css'>");
        crea.println("<LINK REL=\"stylesheet\" type='text/css' href='../../../../include/style/lrstyle.css'>");
        crea.println("<SCRIPT language='javascript' src='../../../../include/script/association.js'></SCRIPT>");
        crea.println("<SCRIPT language='javascript' src='../../../../include/script/vocabulaire.js'></SCRIPT>");
        crea.println("<SCRIPT language='javascript' src='../../../../include/script/fermeture.js'></SCRIPT>");
        crea.println("<SCRIPT language='javascript' src='../../../../include/script/saisie.js'></SCRIPT>");
        crea.println("<SCRIPT language='javascript' src='../../../../include/script/calendrier.js'></SCRIPT>");
        crea.println("<SCRIPT language='javascript' src='../../../../include/script/recupcontrolsaisie.js'></SCRIPT>");
        crea.println("<SCRIPT language='javascript' src='../../../../include/script/navigation.js'></SCRIPT>");
        crea.println("<SCRIPT language='javascript' src='../../../../include/script/action_tableau.js'></SCRIPT>");
        crea.println("<SCRIPT language='javascript' src='../../../../include/script/ajax_search.js'></SCRIPT>");

        crea.println("<base target=\"_self\">");
        crea.println("</HEAD>");
        crea.println(" ");
        // szTypeDoc is lowercased into a second CSS class, so a type "FACT" gives class
        // 'tpl_creation tpl_creation_fact'. A null type throws NullPointerException here, after
        // the head has already been written. The onLoad handler calls its four functions in the
        // order listed and passes the {RUB_ERREUR} token as a string to the last one.
        crea.println("<body class='tpl_creation tpl_creation_" + szTypeDoc.toLowerCase() + "' "
                    +
                    "onLoad='initEcran();"
                    +"updateCtrlValue();"
                    +"appel_desactivation();"
                    +"focus_to_rub_obligatoire(\"{RUB_ERREUR}\");'"
                    +">");

        // Types found in the table-type list get a form that carries parent-document and
        // linked-rubric fields plus ENCHAINER. All other types get NB_ONGLETS instead. Both
        // branches open the same form and include LISTE_RUB_VERROUILLEES.
        if (EditorPanel.getTypeTableauVector().contains(szTypeDoc))
        {
            crea.println("<form name='principal' ACTION='{URL_ATTENTE}' method='POST'>");
            crea.println("<input type='hidden' name='URL' value='{CODE_ACTION}'>");
            crea.println("<input type='hidden' name='POS_TYPEDOC' value=\"" + szTypeDoc + "\">");
            crea.println("<input type='hidden' name='POS_CODE_RUB_LIE' value='{POS_CODE_RUB_LIE}'>");
            crea.println("<input type='hidden' name='POS_VALEUR_RUB_LIE' value='{POS_VALEUR_RUB_LIE}'>");
            crea.println("<input type='hidden' name='POS_NUM_DOC_PERE' value='{POS_NUM_DOC_PERE}'>");
            crea.println("<input type='hidden' name='POS_TYPEDOC_PERE' value='{POS_TYPEDOC_PERE}'>");
            crea.println("<input type='hidden' name='POS_CODE_RUB' value='{POS_CODE_RUB}'>");
            crea.println("<input type='hidden' name='ENCHAINER' value='{ENCHAINER}'>");
        	crea.println("<input type='hidden' name='LISTE_RUB_VERROUILLEES' value='{LISTE_RUB_VERROUILLEES}'>");
        }
        else
        {
            crea.println("<form name='principal' ACTION='{URL_ATTENTE}' method='POST'>");
            crea.println("<input type='hidden' name='URL' value='{CODE_ACTION}'>");
            crea.println(" ");
            crea.println("<input type='hidden' name='POS_TYPEDOC' value='" + szTypeDoc + "'>");
            // The tab count is read from CreateAllFiles.getNbPage() at the moment of this call, so
            // it must already hold the intended value before createBeginTemplate runs.
            crea.println("<input type='hidden' name='NB_ONGLETS' value='" + CreateAllFiles.getNbPage() + "'>");
            crea.println("<input type='hidden' name='LISTE_RUB_VERROUILLEES' value='{LISTE_RUB_VERROUILLEES}'>");
            crea.println(" ");
        }

    }
    /**
     * Writes a full-width title table whose left cell holds the {TITRE_ENTETE_PAGE} token and
     * whose right cell holds a nested table of three buttons. iNbTabs tracks nesting depth for
     * OutilsGlobal.getXTabulation: it climbs 0, 1, 2, 3, 4 and reaches 5 on the button cells, then
     * each closing tag steps it back down, so the outer table close and the trailing BR are
     * written at level 0.
     */
    public static void createBoutonTemplate(PrintStream crea, String szNomTypeDoc, String szTypeDoc)
    {
        int iNbTabs = 0;

        crea.println(OutilsGlobal.getXTabulation(iNbTabs)+"<table class='titrepage' width='100%'>");
        iNbTabs ++;

        crea.println(OutilsGlobal.getXTabulation(iNbTabs)+"<tr>");
        iNbTabs ++;

        crea.println(OutilsGlobal.getXTabulation(iNbTabs)+"<td class='titrepage' width='50%'>{TITRE_ENTETE_PAGE}</td>");

        crea.println(OutilsGlobal.getXTabulation(iNbTabs)+"<td class='titrepage'>");
        iNbTabs ++;

        crea.println(OutilsGlobal.getXTabulation(iNbTabs)+"<table>");
        iNbTabs ++;

        crea.println(OutilsGlobal.getXTabulation(iNbTabs)+"<tr>");
        iNbTabs ++;

        // Only this button is a submit, so it posts the form opened in createBeginTemplate to its
        // {URL_ATTENTE} action. The other two are plain buttons that only run their onClick
        // attribute.
        crea.println(OutilsGlobal.getXTabulation(iNbTabs)+"<td><input type='submit' class='bouton_sub' value=\"{LIBELLE_ACTION}\"></td>");
        crea.println(OutilsGlobal.getXTabulation(iNbTabs)+"<td><input type='button' class='bouton' value='{VOCABULAIRE}' onClick=\"{FCT_JS_VOC_GEN}\"></td>");
        crea.println(OutilsGlobal.getXTabulation(iNbTabs)+"<td><input type='button' class='bouton' value='{LIBELLE_FERMER}' onClick=\"{CODE_ACTION_FERMER}\"></td>");

        iNbTabs --;

        crea.println(OutilsGlobal.getXTabulation(iNbTabs)+"</tr>");

        iNbTabs --;
        crea.println(OutilsGlobal.getXTabulation(iNbTabs)+"</table>");

        iNbTabs --;
        crea.println(OutilsGlobal.getXTabulation(iNbTabs)+"</td>");

        iNbTabs --;
        crea.println(OutilsGlobal.getXTabulation(iNbTabs)+"</tr>");

        iNbTabs --;
        crea.println(OutilsGlobal.getXTabulation(iNbTabs)+"</table>");

        crea.println(OutilsGlobal.getXTabulation(iNbTabs)+"<BR>");

    }

    /**
     * This must be the last call. It closes the form opened by createBeginTemplate, then body and
     * html, and it neither flushes nor closes the stream.
     */
    public static void createEndTemplate(PrintStream crea)
    {
        crea.println("</form>");
        crea.println("</body>");
        crea.println("</html>");
    }
}
