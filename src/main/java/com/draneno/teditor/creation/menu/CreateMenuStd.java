/*
 * Builds the standard menu without looking at document types, then hands it to CreateMenuWithXsl.
 * It adds a welcome folder first, then an optional creation folder, then a search folder, then an
 * optional password folder. Each optional link or folder depends on one flag constant being
 * present in EditorPanel's document list. The search folder is always appended, even when no flag
 * adds a link to it, and it also holds the library and profile management links. Link order inside
 * a folder follows the order of the checks.
 */
package com.draneno.teditor.creation.menu;

import com.draneno.teditor.box.EditorPanel;
import com.draneno.teditor.box.xml.Gen_StructMenuXML;
import com.draneno.teditor.box.xml.Gen_StructNoeudXML;
import com.draneno.teditor.resource.ResEditor;
import com.draneno.teditor.resource.ResTemplate;
import com.draneno.teditor.resource.ResURL;

import java.io.FileOutputStream;
import java.util.Vector;

public class CreateMenuStd {
    /**
     * Neither field is assigned anywhere in this class, so both keep their initial empty strings.
     */
    String codeType = "";
    String nomTypeDoc = "";

    /**
     * The whole menu is built and written during construction. vecStruInfoType is not read by this
     * builder.
     */
    public CreateMenuStd(Vector vecStruInfoType, FileOutputStream fos, String base, String fStyle, String menuPath) {
        
        // documentVector is the only source of flags here. Each optional entry is included only
        // when its EditorPanel constant is present, tested with equals.
        Vector documentVector = EditorPanel.getDocumentVector();
        Gen_StructMenuXML gen_StruMenuXML = new Gen_StructMenuXML("TheMenu");
        gen_StruMenuXML.setLibelle(base);
    	
        // Creation doc principal dossier Accueil
        Gen_StructNoeudXML gen_StruLienDossierXML = new Gen_StructNoeudXML("accueil", ResTemplate.getString("teditor.menu.document.welcome.page"));
        // The welcome link has the same id, URL and "centerbal" target as in CreateMenuDoc.
        Gen_StructNoeudXML gen_StruLienXML =        new Gen_StructNoeudXML("accueil", ResTemplate.getString("teditor.menu.document.welcome.page"));
        gen_StruLienXML.setUrl("javascript:void(0)");
        gen_StruLienXML.setTarget("centerbal");
        gen_StruLienXML.setIcone(ResEditor.getString("teditor.menu.icone.accueil"));
        gen_StruLienDossierXML.addNoeud(gen_StruLienXML);
        gen_StruMenuXML.addNoeud(gen_StruLienDossierXML);
        
                
        // Dossier creations
        if (documentVector.contains(EditorPanel.CREATION_FICHE)) {
            // The creation folder exists only when CREATION_FICHE is set, and its single link goes
            // to URL_CREATION with no document-type parameter.
            Gen_StructNoeudXML gen_StruCreationXML = new Gen_StructNoeudXML("creation", ResTemplate.getString("teditor.menu.document.creations"));
            Gen_StructNoeudXML gen_StruLienCreationXML = new Gen_StructNoeudXML("lien_creation", ResTemplate.getString("teditor.menu.document.creation.fiche"));
            gen_StruLienCreationXML.setUrl(ResURL.getString("URL_CREATION"));
            gen_StruLienCreationXML.setTarget("center");
            gen_StruLienCreationXML.setIcone(ResEditor.getString("teditor.menu.icone.creation"));
            gen_StruCreationXML.addNoeud(gen_StruLienCreationXML);
            gen_StruMenuXML.addNoeud(gen_StruCreationXML);
        }

        // Dossier recherche
        Gen_StructNoeudXML gen_StruRechercheXML = new Gen_StructNoeudXML("recherche", ResTemplate.getString("teditor.menu.folder.searches"));
        // Recherche hierarchique
        if (documentVector.contains(EditorPanel.REC_HIERARCHY)) {
            // Hierarchical search here is one link to URL_RECHERCHE_CLE with no type code. In
            // CreateMenuDoc it is one link per type.
            Gen_StructNoeudXML gen_StruLienRechHierarchyXML = new Gen_StructNoeudXML("lien_rech_hierarchy", ResTemplate.getString("teditor.menu.document.hierarchical"));
            gen_StruLienRechHierarchyXML.setUrl(ResURL.getString("URL_RECHERCHE_CLE"));
            gen_StruLienRechHierarchyXML.setTarget("center");
            gen_StruLienRechHierarchyXML.setIcone(ResEditor.getString("teditor.menu.icone.rech_cle"));
            gen_StruRechercheXML.addNoeud(gen_StruLienRechHierarchyXML);
        }
        // Recherche multi critere ou elaboree sur un type de document
        if (documentVector.contains(EditorPanel.REC_MULTI)) {
            // The multi-criteria link points to the same URL_RECHERCHE_ELABOREE_FRAME page that
            // CreateMenuDoc puts in its expert-search folder.
            Gen_StructNoeudXML gen_StruLienRechMultiXML    = new Gen_StructNoeudXML("lien_rech_multi", ResTemplate.getString("teditor.menu.document.search.multi"));
            gen_StruLienRechMultiXML.setUrl(ResURL.getString("URL_RECHERCHE_ELABOREE_FRAME"));
            gen_StruLienRechMultiXML.setTarget("center");
            gen_StruLienRechMultiXML.setIcone(ResEditor.getString("teditor.menu.icone.rech_ela"));
            gen_StruRechercheXML.addNoeud(gen_StruLienRechMultiXML);
        }
        // Recherche par numero de documents
        if (documentVector.contains(EditorPanel.REC_NUM_DOC)) {
            // The number-search link's label comes from the key teditor.menu.document.for.number,
            // while CreateMenuDoc uses teditor.menu.document.number for the same URL.
            Gen_StructNoeudXML gen_Stru_Lien_Rech_NumDocXML = new Gen_StructNoeudXML("lien_rech_numdoc", ResTemplate.getString("teditor.menu.document.for.number"));
            gen_Stru_Lien_Rech_NumDocXML.setUrl(ResURL.getString("URL_PARAM_RECHERCHE_POS_NUM_DOC"));
            gen_Stru_Lien_Rech_NumDocXML.setTarget("center");
            gen_Stru_Lien_Rech_NumDocXML.setIcone(ResEditor.getString("teditor.menu.icone.rech_numero"));
            gen_StruRechercheXML.addNoeud(gen_Stru_Lien_Rech_NumDocXML);
        }
        // Recherche Simple
        if (documentVector.contains(EditorPanel.REC_SIMPLE)) {
            // The simple-search link opens URL_RECHERCHE_SIMPLE_FRAME with no type code.
            Gen_StructNoeudXML gen_StruLienRechSimpleXML    = new Gen_StructNoeudXML("lien_rech_simple", ResTemplate.getString("teditor.menu.folder.simple2"));
            gen_StruLienRechSimpleXML.setUrl(ResURL.getString("URL_RECHERCHE_SIMPLE_FRAME"));
            gen_StruLienRechSimpleXML.setTarget("center");
            gen_StruLienRechSimpleXML.setIcone(ResEditor.getString("teditor.menu.icone.rech_fiche"));
            gen_StruRechercheXML.addNoeud(gen_StruLienRechSimpleXML);
        }
        // Recherche Historique
        if (documentVector.contains(EditorPanel.REC_HISTORY)) {
            Gen_StructNoeudXML gen_StruLienRechHistXML    = new Gen_StructNoeudXML("lien_rech_historique", ResTemplate.getString("teditor.menu.document.history"));
            gen_StruLienRechHistXML.setUrl(ResURL.getString("URL_HISTORIQUE"));
            gen_StruLienRechHistXML.setTarget("center");
            gen_StruLienRechHistXML.setIcone(ResEditor.getString("teditor.menu.icone.rech_historique"));
            gen_StruRechercheXML.addNoeud(gen_StruLienRechHistXML);
        }
        // Recherche sur l'ensemble des documents
        if (documentVector.contains(EditorPanel.REC_PLEINTEXTE)){
            // The full-text link uses the fulltext2 label key, but its URL and icon are the same
            // as in CreateMenuDoc.
            Gen_StructNoeudXML gen_StruLienRechFulltextXML    = new Gen_StructNoeudXML("lien_rech_excalibur", ResTemplate.getString("teditor.menu.document.fulltext2"));
            gen_StruLienRechFulltextXML.setUrl(ResURL.getString("URL_AFFICHER_RECHERCHE_FTX"));
            gen_StruLienRechFulltextXML.setTarget("center");
            gen_StruLienRechFulltextXML.setIcone(ResEditor.getString("teditor.menu.icone.rech_FullText"));
            gen_StruRechercheXML.addNoeud(gen_StruLienRechFulltextXML);
        }
        
        // gestion de bibliotheque
        if (documentVector.contains(EditorPanel.GES_BIB)){
            // The library management link sits inside the search folder, not in a folder of its
            // own.
            Gen_StructNoeudXML gen_StruLienGesBibXML    = new Gen_StructNoeudXML("lien_ges_bib", ResTemplate.getString("teditor.menu.gestion.bib"));
            gen_StruLienGesBibXML.setUrl(ResURL.getString("URL_AFFICHER_GES_BIB"));
            gen_StruLienGesBibXML.setTarget("center");
            gen_StruLienGesBibXML.setIcone(ResEditor.getString("teditor.menu.icone.gest_Bib"));
            gen_StruRechercheXML.addNoeud(gen_StruLienGesBibXML);
        }
        
        // gestion de profil
        if (documentVector.contains(EditorPanel.GES_PROFIL)){
            // The profile management link, like the library link, is also placed in the search
            // folder.
            Gen_StructNoeudXML gen_StruLienGesProfilXML    = new Gen_StructNoeudXML("lien_ges_profil", ResTemplate.getString("teditor.menu.gestion.profil"));
            gen_StruLienGesProfilXML.setUrl(ResURL.getString("URL_AFFICHER_GES_PROFIL"));
            gen_StruLienGesProfilXML.setTarget("center");
            gen_StruLienGesProfilXML.setIcone(ResEditor.getString("teditor.menu.icone.gest_profil"));
            gen_StruRechercheXML.addNoeud(gen_StruLienGesProfilXML);
        }
        
        // This line runs whatever the flags are, so when none of the eight search or management
        // flags is set, the menu shows an empty search folder.
        gen_StruMenuXML.addNoeud(gen_StruRechercheXML);
                
        // Parametrage des informations de connection
        if (documentVector.contains(EditorPanel.PARAM_PASSWORD)){
            // The password folder is added only when PARAM_PASSWORD is set. Its id is
            // "parametrage", while CreateMenuDoc uses "param".
            Gen_StructNoeudXML gen_StruDossierParamXML    = new Gen_StructNoeudXML("parametrage", ResTemplate.getString("teditor.menu.document.parameter"));
            Gen_StructNoeudXML gen_StruLienParamXML    = new Gen_StructNoeudXML("lien_param", ResTemplate.getString("teditor.menu.document.password2"));
            gen_StruLienParamXML.setUrl(ResURL.getString("URL_CHANGE_PASSWORD"));
            gen_StruLienParamXML.setTarget("center");
            gen_StruLienParamXML.setIcone(ResEditor.getString("teditor.menu.icone.password"));
            gen_StruDossierParamXML.addNoeud(gen_StruLienParamXML);
            gen_StruMenuXML.addNoeud(gen_StruDossierParamXML);
        }
        
        // Errors while writing or transforming are handled inside CreateMenuWithXsl, so this
        // constructor does not report them.
        new CreateMenuWithXsl(fos, gen_StruMenuXML, fStyle, menuPath);
    }
}
