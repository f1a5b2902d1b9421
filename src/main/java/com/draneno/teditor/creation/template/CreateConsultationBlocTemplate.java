/*
 * Writes the HTML skeleton of a consultation-view template to a PrintStream, leaving placeholders
 * such as {MODE} or {POS_NUM_DOC} as literal text. createBeginTemplate writes the head, body tag,
 * form, hidden fields and title bar. The block methods write the file zone and table rubric zones.
 * createEndTemplate closes the form, body and html, and can close the ini stream. The output
 * changes with whether szTypeDoc is in EditorPanel's table-type list or viewer list, and with
 * whether the editor panel uses div mode. Call begin before end, with the block methods in
 * between.
 */
package com.draneno.teditor.creation.template;

import com.draneno.teditor.box.EditorPanel;
import com.draneno.teditor.box.TEditor;
import com.draneno.teditor.creation.CreateAllFiles;
import com.draneno.teditor.resource.ResURL;
import com.draneno.teditor.swing.component.AdminMessagesDisplayer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import javax.swing.JOptionPane;

public class CreateConsultationBlocTemplate {

  /**
   * crée le template pour l'entête et les controles communs a tous les types de
   * vue consultation
   */
  public static void createBeginTemplate(PrintStream ps, String szTypeDoc, String szNomTypeDoc) {

    // The shared head opening is written first so the title, stylesheet and script lines below
    // land inside it; the head is closed a few lines further down.
    CreateGeneralBlocTemplate.createEnteteHtml(ps);

    //balise titre
    ps.println("<TITLE>{TITRE_FENETRE}</TITLE>");

    //balise liens internes
    ps.println("<LINK REL=\"stylesheet\" type='text/css' href='../../../../include/style/style.css'>");
    // All resource paths climb four parent directories, so they resolve only if the generated page
    // sits at that depth below the include folder.
    ps.println("<LINK REL=\"stylesheet\" type='text/css' href='../../../../include/style/styletypedoc.css'>");
    ps.println("<LINK REL=\"stylesheet\" type='text/css' href='../../../../include/style/lrstyle.css'>");
    ps.println("<SCRIPT language='javascript' src='../../../../include/script/association.js'></SCRIPT>");
    ps.println("<SCRIPT language='javascript' src='../../../../include/script/vocabulaire.js'></SCRIPT>");
    ps.println("<SCRIPT language='javascript' src='../../../../include/script/fermeture.js'></SCRIPT>");
    ps.println("<SCRIPT language='javascript' src='../../../../include/script/saisie.js'></SCRIPT>");
    ps.println("<SCRIPT language='javascript' src='../../../../include/script/calendrier.js'></SCRIPT>");
    ps.println("<SCRIPT language='javascript' src='../../../../include/script/attente_fichier.js'></SCRIPT>");
    ps.println("<SCRIPT language='javascript' src='../../../../include/script/recupcontrolsaisie.js'></SCRIPT>");
    ps.println("<SCRIPT language='javascript' src='../../../../include/script/navigation.js'></SCRIPT>");
    ps.println("<SCRIPT language='javascript' src='../../../../include/script/action_tableau.js'></SCRIPT>");
    ps.println("<SCRIPT language='javascript' src='../../../../include/script/ajax_search.js'></SCRIPT>");

    //fonction onload
    ps.println("<base target=\"_self\">");
    ps.println("</HEAD>");
    ps.println(" ");

    // Table-type documents get no onBeforeUnLoad handler, while other types get
    // {CODE_ACTION_UNLOAD}. szTypeDoc must not be null, since it is lowercased into the body
    // class; for example "ABC" gives class tpl_consultation_abc.
    if (EditorPanel.getTypeTableauVector().contains(szTypeDoc))
    {
      ps.println("<body class='tpl_consultation tpl_consultation_" + szTypeDoc.toLowerCase() + "' "
              + "onLoad='initEcran();updateCtrlValue();appel_desactivation();{GRISE_CHAMP};'>");
    } else {
      ps.println("<body class='tpl_consultation tpl_consultation_" + szTypeDoc.toLowerCase() + "' "
              + "onLoad='initEcran();updateCtrlValue();appel_desactivation();{GRISE_CHAMP};' "
              + "onBeforeUnLoad=\"{CODE_ACTION_UNLOAD}\">");
    }
    ps.println("<form name='principal' ACTION='{URL_ATTENTE}' {TARGET} method='POST'>");
    ps.println("<input type='hidden' name='URL' value='{CODE_ACTION}'>");
    ps.println(" ");
    ps.println("<input type='hidden' name='POS_NUM_DOC' value='{POS_NUM_DOC}'>");
    // The type code is written literally here, unlike the other hidden values, which stay as
    // placeholders.
    ps.println("<input type='hidden' name='POS_TYPEDOC' value='" + szTypeDoc + "'>");
    ps.println("<input type='hidden' name='MODE' value='{MODE}'>");
    // Table types carry the parent document, rubric and main-mode fields; other types instead
    // carry the tab count read from CreateAllFiles.getNbPage() at generation time.
    if (EditorPanel.getTypeTableauVector().contains(szTypeDoc)) {
      ps.println(" ");
      ps.println("<input type='hidden' name='POS_TYPEDOC_PERE' value='{POS_TYPEDOC_PERE}'>");
      ps.println("<input type='hidden' name='POS_NUM_DOC_PERE' value='{POS_NUM_DOC_PERE}'>");
      ps.println("<input type='hidden' name='POS_CODE_RUB' value='{POS_CODE_RUB}'>");
      ps.println("<input type='hidden' name='MODE_PRINCIPAL' value='{MODE_PRINCIPAL}'>");
    } else {
      ps.println("<input type='hidden' name='NB_ONGLETS' value='" + CreateAllFiles.getNbPage() + "'>");
    }
    ps.println(" ");
    ps.println(" ");
    // The BEGIN/END marker comments are written into the output around the old-value hidden field,
    // so they delimit a named block in the template.
    ps.println("<!-- BEGIN BLOC_OLD_VALUE -->");
    ps.println("<input type='hidden' name='{NAME_OLD_RUB}' value=\"{VALUE_OLD_RUB}\">");
    ps.println("<!-- END BLOC_OLD_VALUE -->");

    ps.println(" ");

    //création de l'affichage avec viewer si besoin
    //la table contenant le viewer
    if (EditorPanel.getTypeWithViewer().contains(szTypeDoc)) {
      //la cellule qui va contenir la div contenant la fiche
      ps.println("<table border='0' id='main_table' width='100%' cellspacing='1' cellpadding='1'>");
      ps.println("<tr>");
      ps.println("<td id='td_fiche_index'>");
      ps.println("<div id='div_fiche_index'>");
    }

    // iNbTabs only controls indentation through getXTabulation. It goes 0, 1, 2, 3 for the Hermès
    // lines, back to 2 and 3 for the button cell, and ends at 0; the row and table tags use no
    // indent.
    int iNbTabs = 0;

    //table du template
    ps.println(OutilsGlobal.getXTabulation(iNbTabs) + "<table class='titrepage' width='100%'>");
    iNbTabs++;
    ps.println("<tr>");
    iNbTabs++;
    ps.println(OutilsGlobal.getXTabulation(iNbTabs) + "<td class='titrepage' width='50%'>{TITRE_ENTETE_PAGE}");
    iNbTabs++;
    //gère l'action Hermès
    ps.println(OutilsGlobal.getXTabulation(iNbTabs) + "<!-- BEGIN BLOC_MODIFICATION_HERMES -->");
    ps.println(OutilsGlobal.getXTabulation(iNbTabs) + "<!-- BEGIN BLOC_HERMES -->");
    ps.println(OutilsGlobal.getXTabulation(iNbTabs) + "<SELECT name='POS_ACTION_HERMES' onChange='appel_desactivation()'>");
    ps.println(OutilsGlobal.getXTabulation(iNbTabs) + "<!-- BEGIN POS_LISTE_ACTIONS_HERMES -->");
    ps.println(OutilsGlobal.getXTabulation(iNbTabs) + "<OPTION value=\"{POS_CODE_ACTION_HERMES}\" {SELECTED_ACTION_HERMES}> {POS_LIBELLE_ACTION_HERMES}</OPTION>");
    ps.println(OutilsGlobal.getXTabulation(iNbTabs) + "<!-- END POS_LISTE_ACTIONS_HERMES -->");
    ps.println(OutilsGlobal.getXTabulation(iNbTabs) + "</SELECT>");
    ps.println(OutilsGlobal.getXTabulation(iNbTabs) + "<input type='submit' class='bouton_sub' name='TYPE_ACTION' value=\"{LIBELLE_ACTION_HERMES}\">");
    ps.println(OutilsGlobal.getXTabulation(iNbTabs) + "<!-- END BLOC_HERMES -->");
    ps.println(OutilsGlobal.getXTabulation(iNbTabs) + "<!-- END BLOC_MODIFICATION_HERMES -->");
    iNbTabs--;
    ps.println(OutilsGlobal.getXTabulation(iNbTabs) + "</td>");
    ps.println(OutilsGlobal.getXTabulation(iNbTabs) + "<td class=\"titrepage\">");
    iNbTabs++;
    // Non-table types get one {BOUTON} placeholder, while table types get explicit modify, submit
    // and close buttons in their own nested table.
    if (!EditorPanel.getTypeTableauVector().contains(szTypeDoc)) {
      ps.println(OutilsGlobal.getXTabulation(iNbTabs) + "{BOUTON}");
    } //mode tableau
    else {

      ps.println(OutilsGlobal.getXTabulation(iNbTabs) + "<table>");
      iNbTabs++;
      ps.println(OutilsGlobal.getXTabulation(iNbTabs) + "<tr>");
      iNbTabs++;

      ps.println(OutilsGlobal.getXTabulation(iNbTabs) + "<!-- BEGIN BLOC_CONSULTATION -->");
      ps.println(OutilsGlobal.getXTabulation(iNbTabs) + "<td><input type='button' class='bouton' value='{LIBELLE_MODIFICATION}' onClick=\"{CODE_ACTION_MODIFIER}\"></td>");
      ps.println(OutilsGlobal.getXTabulation(iNbTabs) + "<!-- END BLOC_CONSULTATION -->");
      ps.println(OutilsGlobal.getXTabulation(iNbTabs) + "<!-- BEGIN BLOC_SUBMIT -->");
      ps.println(OutilsGlobal.getXTabulation(iNbTabs) + "<td><input type='submit' class='bouton_sub' name='TYPE_ACTION' value=\"{LIBELLE_ACTION}\"></td>");
      ps.println(OutilsGlobal.getXTabulation(iNbTabs) + "<!-- END BLOC_SUBMIT -->");
      ps.println(OutilsGlobal.getXTabulation(iNbTabs) + "<td><input type='button' class='bouton' name='FERMER' value='{LIBELLE_FERMER}' onClick=\"{CODE_ACTION_FERMER}\"></td>");

      iNbTabs--;
      ps.println(OutilsGlobal.getXTabulation(iNbTabs) + "</tr>");
      iNbTabs--;
      ps.println(OutilsGlobal.getXTabulation(iNbTabs) + "</table>");
    }
    iNbTabs--;
    ps.println(OutilsGlobal.getXTabulation(iNbTabs) + "</td>");
    iNbTabs--;
    ps.println("</tr>");
    iNbTabs--;
    ps.println("</table>");
    ps.println("<br>");
  }

  /**
   * insert the end of template
   */
  public static void createEndTemplate(PrintStream ps, FileOutputStream initFile, boolean createIniFile, String szTypeDoc) {
    // println on a PrintStream does not throw IOException, so inside this try only
    // initFile.close() can reach the catch.
    try {
      //création de la fin de la div du viewer
      if (EditorPanel.getTypeWithViewer().contains(szTypeDoc)) {
        // These lines close the div, cell, row and table opened in createBeginTemplate, with the
        // file viewer iframe placed in a second cell of the same row.
        ps.println("</div>");
        ps.println("</td>");

        ps.println("<td height='100%' valign='top'>");
        ps.println("<div id='div_affiche_fichier'>");
        ps.println("<iframe id='frm_affiche_fichier' name='frm_affiche_fichier' src='../../../vide.htm'  width='100%' height='100%' scrolling='no' frameborder='0'>");
        ps.println("</iframe>");
        ps.println("</div>");
        ps.println("</td>");

        ps.println("</tr>");
        ps.println("</table>");
      }

      ps.println("</form>");
      ps.println("</body>");
      ps.println("</html>");

      // initFile is closed only when createIniFile is true, and it must then be non-null;
      // otherwise the caller keeps ownership of it. ps itself is not closed here.
      if (createIniFile) {
        //on ferme si on crée
        initFile.close();
      }

    } //end try
    catch (IOException ioe) {
      // The error is shown to the user and not rethrown, so the caller continues as if the end had
      // been written.
      AdminMessagesDisplayer.displayMessage("errorCCFWP3=" + ioe.getMessage(), JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * crée la zone de fichiers
   */
  public static void createBlocFichier(PrintStream ps, String szTypeDoc, int iNbTabs) {
    // Writes the file iframe with no surrounding row or cell tags, unlike
    // createBlocFichierInTable.
    createBlocFichierIFrame(ps, szTypeDoc, iNbTabs);
  }

  /**
   * crée la zone de fichiers dans une table
   */
  public static void createBlocFichierInTable(PrintStream ps, String szTypeDoc, int iNbTabs) {
    //pas besoin des td dans le mode div 
    if (TEditor.getPanel() == null || !TEditor.getPanel().isUseDiv()) {
      // In table mode, which also applies when there is no panel, the caller's current row is
      // closed and a new row and cell are opened so the file zone gets its own line. The caller
      // must therefore be inside an open tr.
      ps.println(OutilsGlobal.getXTabulation(iNbTabs) + "</tr>");
      ps.println(OutilsGlobal.getXTabulation(iNbTabs) + "<tr><td>");
    }
    createBlocFichierIFrame(ps, szTypeDoc, iNbTabs);
    //pas besoin des td dans le mode div 
    if (TEditor.getPanel() == null || !TEditor.getPanel().isUseDiv()) {
      ps.println(OutilsGlobal.getXTabulation(iNbTabs) + "</td>");
    }

  }

  /**
   * The iframe URL comes from the ResURL key URL_IFRAME_FICHIERS, followed by the literal type
   * code and the placeholder parameters. iNbTabs indents only the two attribute lines.
   */
  private static void createBlocFichierIFrame(PrintStream ps, String szTypeDoc, int iNbTabs) {
    ps.println("<div class='bloc_fichier'>");
    ps.println("<iframe src=\"" + ResURL.getString("URL_IFRAME_FICHIERS") + "?POS_TYPEDOC=" + szTypeDoc + "&POS_NUM_DOC={POS_NUM_DOC}&MODE={MODE}&MODE_FICHIER={MODE_FICHIER}\"");
    ps.println(OutilsGlobal.getXTabulation(iNbTabs) + " name='fichier' id='fichierid' width='80%' height='100' scrolling='auto' ");
    ps.println(OutilsGlobal.getXTabulation(iNbTabs) + " frameborder='0'>");
    ps.println("</iframe>");
    ps.println("</div>");
  }

  /**
   * crée la zone de rubrique tableau
   */
  public static void createBlocRubriqueTableau(PrintStream ps, String typeDoc, String szRubrique, String szLibelle, int nbColonne, int iNbTabs) {

    //comme on n'a pas de colspan, il faut refermer des balises tr
    if (TEditor.getPanel() != null && TEditor.getPanel().isUseDiv()) {
      // iNbTabs is a local copy; each post-increment prints at the current depth and then deepens
      // it, so the caller's indentation is unaffected.
      ps.println(OutilsGlobal.getXTabulation(iNbTabs++) + "<div class='bloc-tableau'>");
    } else { //mode table
      // Table mode opens a three-column cell holding a nested table, so the caller must have a row
      // open.
      ps.println(OutilsGlobal.getXTabulation(iNbTabs++) + "<td colspan='3' align='center'>");
      ps.println(OutilsGlobal.getXTabulation(iNbTabs++) + "<table width='100%'>");
      ps.println(OutilsGlobal.getXTabulation(iNbTabs++) + "<tr>");
      ps.println(OutilsGlobal.getXTabulation(iNbTabs++) + "<td colspan='3' align='center'>");
    }

    // The hidden iframe is named from the rubric, for example "R1" gives frtableauR1, so each
    // rubric must be unique within the page.
    ps.println(OutilsGlobal.getXTabulation(iNbTabs) + "<iframe id='frtableau" + szRubrique + "' style='display: none;' name='frtableau" + szRubrique + "' width='760' height='278' scrolling='auto' frameborder='0'></iframe>");

    if (TEditor.getPanel() != null && TEditor.getPanel().isUseDiv()) {
      ps.println(OutilsGlobal.getXTabulation(iNbTabs--) + "</div>");
    } else {
      // Only the inner cell and row are closed here; the nested table stays open so the list row
      // below can be added to it.
      ps.println(OutilsGlobal.getXTabulation(iNbTabs--) + "</td>");
      ps.println(OutilsGlobal.getXTabulation(iNbTabs--) + "</tr>");
    }

    if (TEditor.getPanel() == null || !TEditor.getPanel().isUseDiv()) {
      // A second row and cell in the nested table hold the list div; in div mode, the div and
      // script follow the bloc-tableau div with no wrapper.
      ps.println(OutilsGlobal.getXTabulation(iNbTabs++) + "<tr>");
      ps.println(OutilsGlobal.getXTabulation(iNbTabs++) + "<td colspan='3' align='center'>");
    }

    ps.println(OutilsGlobal.getXTabulation(iNbTabs++) + "<div id='tableau" + szRubrique + "'>");
    ps.println(OutilsGlobal.getXTabulation(iNbTabs--) + "</div>");
    // The split strings still produce the literal placeholders; for typeDoc "T" and rubric "R1"
    // the call is lancerRequeteListeTableau('T', '{POS_NUM_DOC}', '{MODE}', 'R1', 'tableauR1').
    // The script comes after the div it targets, which must already be in the page when the inline
    // script runs.
    ps.println(OutilsGlobal.getXTabulation(iNbTabs++) + "<script>lancerRequeteListeTableau('" + typeDoc + "', '" + "{POS_NUM_DOC" + "}', '{MODE" + "}', '" + szRubrique + "', 'tableau" + szRubrique + "')");
    ps.println(OutilsGlobal.getXTabulation(iNbTabs--) + "</script>");

    if (TEditor.getPanel() == null || !TEditor.getPanel().isUseDiv()) {
      // These lines close the list cell and row, the nested table, and the outer three-column cell
      // opened at the start.
      ps.println(OutilsGlobal.getXTabulation(iNbTabs--) + "</td>");
      ps.println(OutilsGlobal.getXTabulation(iNbTabs--) + "</tr>");
      ps.println(OutilsGlobal.getXTabulation(iNbTabs--) + "</table>");
      ps.println(OutilsGlobal.getXTabulation(iNbTabs--) + "</td>");
    }

  }

  /**
   * Ends the caller's current row and starts a new one so the rubric begins on its own line, then
   * writes it with nbColonne 0. The tr tags are written even in div mode.
   */
  public static void createBlocRubriqueTableauNextLine(PrintStream ps, String typeDoc, String szRubrique, String szLibelle, int iNbTabs) {
    ps.println(OutilsGlobal.getXTabulation(iNbTabs) + "</tr>");
    ps.println(OutilsGlobal.getXTabulation(iNbTabs) + "<tr>");
    createBlocRubriqueTableau(ps, typeDoc, szRubrique, szLibelle, 0, iNbTabs);
  }
}
