/*
 * Builds the document-type menu and hands it to CreateMenuWithXsl for output. The menu is built in
 * a fixed order: first a welcome folder, then one folder for each entry of vecStruInfoType whose
 * label appears in EditorPanel's document list, then an expert-search folder, then an optional
 * password folder. Inside each type folder, link flags read from EditorPanel's document table
 * decide which search and creation links it gets. All work happens in the constructor, and node
 * order in the output is the order of the addNoeud calls.
 */
package com.draneno.teditor.creation.menu;

import com.draneno.teditor.box.EditorPanel;
import com.draneno.teditor.box.xml.Gen_StructMenuXML;
import com.draneno.teditor.box.xml.Gen_StructNoeudXML;
import com.draneno.teditor.resource.ResEditor;
import com.draneno.teditor.resource.ResTemplate;
import com.draneno.teditor.resource.ResURL;

import java.io.FileOutputStream;
import java.util.Hashtable;
import java.util.Vector;

import jvulcain.JV_StruINFOTYPE;

public class CreateMenuDoc {
    /**
     * codeType and nomTypeDoc are overwritten on each pass of the type loop, so after construction
     * they hold the values of the last entry in vecStruInfoType.
     */
    String codeType = "";
    String nomTypeDoc = "";

    
    /**
     * Every element of vecStruInfoType is cast to JV_StruINFOTYPE, so any other element type
     * throws a ClassCastException out of the constructor.
     */
    public CreateMenuDoc(Vector vecStruInfoType, FileOutputStream fos, String base, String fStyle, String menuPath) {
    	

    	// Etape 1 récupérer les vecteur remplis au préala  le menu_custom
    	Hashtable tableDoc = EditorPanel.getTableDoc();
        // contains uses equals, so one list serves two purposes: it holds the labels of the
        // enabled document types and flag constants such as PARAM_PASSWORD.
        Vector documentVector = EditorPanel.getDocumentVector();
        // The root node is named TheMenu and labelled with the base name, which the other menu
        // builders also use.
        Gen_StructMenuXML gen_StruMenuXML = new Gen_StructMenuXML("TheMenu");
        gen_StruMenuXML.setLibelle(base);
    	
        
        // Creation doc principal: dossier Accueil
        Gen_StructNoeudXML gen_StruLienDossierXML = new Gen_StructNoeudXML("accueil", ResTemplate.getString("teditor.menu.document.welcome.page"));
        // The welcome folder and its only link share the id "accueil". The link's URL does nothing
        // when followed, and it targets the "centerbal" frame rather than "center".
        Gen_StructNoeudXML gen_StruLienXML        = new Gen_StructNoeudXML("accueil", ResTemplate.getString("teditor.menu.document.welcome.page"));
        gen_StruLienXML.setUrl("javascript:void(0)");
        gen_StruLienXML.setTarget("centerbal");
        gen_StruLienXML.setIcone(ResEditor.getString("teditor.menu.icone.accueil"));
        gen_StruLienDossierXML.addNoeud(gen_StruLienXML);
        gen_StruMenuXML.addNoeud(gen_StruLienDossierXML);
        
        // The loop index l, not a running count, builds every id in a type folder. Skipped types
        // therefore leave gaps: if entries 0 and 2 match and entry 1 does not, the folders are
        // document0 and document2.
        for (int l = 0; l < vecStruInfoType.size(); l++) {
            // The cast here is the one the constructor comment refers to; a non-JV_StruINFOTYPE
            // element fails on this line.
            JV_StruINFOTYPE struInfotype = (JV_StruINFOTYPE)vecStruInfoType.elementAt(l);
            codeType   = struInfotype.getCode();
            nomTypeDoc = struInfotype.getLibelle();
            // The match is by label (getLibelle), not by code. A type whose label is missing from
            // documentVector gets no folder at all.
            if (documentVector.contains(nomTypeDoc)) {
                Gen_StructNoeudXML gen_StruDocXML = new Gen_StructNoeudXML("document" + l, nomTypeDoc);
                // The table entry for this label must be a Vector of at least five values whose
                // toString parses as an int. A missing entry, a shorter vector or a non-numeric
                // value throws out of the constructor, since nothing here catches it.
                Vector vect = (Vector)tableDoc.get(nomTypeDoc);
                /* vect position 0 fulltext
                                 1 rech simple
                                 2 rech ela
                                 3 rech hierar
                                 4 create 
                   repond par 0 ou 1
                */
                // 1 fulltext
                if (Integer.parseInt(vect.elementAt(0).toString()) == 1) {
                    // The full-text link carries no POS_TYPEDOC parameter, so its URL is the same
                    // for every document type.
                    Gen_StructNoeudXML gen_StruLienPleinTexteXML = new Gen_StructNoeudXML("lien_excalibur_" + l, ResTemplate.getString("teditor.menu.document.fulltext"));
                    gen_StruLienPleinTexteXML.setUrl(ResURL.getString("URL_AFFICHER_RECHERCHE_FTX"));
                    gen_StruLienPleinTexteXML.setTarget("center");
                    gen_StruLienPleinTexteXML.setIcone(ResEditor.getString("teditor.menu.icone.rech_FullText"));
                    gen_StruDocXML.addNoeud(gen_StruLienPleinTexteXML);
                }
    
                // 2 rech simple
                if (Integer.parseInt(vect.elementAt(1).toString()) == 1) {
                    Gen_StructNoeudXML gen_StruLienRechercheXML = new Gen_StructNoeudXML("lien_recherche_simple_" + l, ResTemplate.getString("teditor.menu.document.search.simple"));
                    // The type code is appended as a query parameter. For example, code FAC gives
                    // the URL_PARAM_RECHERCHE_SIMPLE value followed by ?POS_TYPEDOC=FAC.
                    gen_StruLienRechercheXML.setUrl(ResURL.getString("URL_PARAM_RECHERCHE_SIMPLE")+"?POS_TYPEDOC="+codeType);
                    gen_StruLienRechercheXML.setTarget("center");
                    gen_StruLienRechercheXML.setIcone(ResEditor.getString("teditor.menu.icone.rech_fiche"));
                    gen_StruDocXML.addNoeud(gen_StruLienRechercheXML);
                }
                
                // 3 rech ela
                if (Integer.parseInt(vect.elementAt(2).toString()) == 1) {
                    Gen_StructNoeudXML gen_StruLienRechercheXML = new Gen_StructNoeudXML("lien_recherche_elaboree_" + l, ResTemplate.getString("teditor.menu.document.search.advanced"));
                    gen_StruLienRechercheXML.setUrl(ResURL.getString("URL_PARAM_RECHERCHE_ELABOREE")+"?POS_TYPEDOC="+codeType);
                    gen_StruLienRechercheXML.setTarget("center");
                    gen_StruLienRechercheXML.setIcone(ResEditor.getString("teditor.menu.icone.rech_ela"));
                    gen_StruDocXML.addNoeud(gen_StruLienRechercheXML);
                }
    
                // 4 rech hier
                if (Integer.parseInt(vect.elementAt(3).toString()) == 1 && struInfotype.getHierarchie() == 1) {
                    // Two conditions must both hold for this link: flag 3 must be set, and the
                    // type itself must report getHierarchie() == 1. Either one alone is not
                    // enough.
                    Gen_StructNoeudXML gen_StruLienRechercheXML = new Gen_StructNoeudXML("lien_recherche_cle_hier_" + l, ResTemplate.getString("teditor.menu.document.search.hierarchical"));
                    gen_StruLienRechercheXML.setUrl(ResURL.getString("URL_PARAM_RECHERCHE_CLE")+"?POS_TYPEDOC="+codeType);
                    gen_StruLienRechercheXML.setTarget("center");
                    gen_StruLienRechercheXML.setIcone(ResEditor.getString("teditor.menu.icone.rech_cle"));
                    gen_StruDocXML.addNoeud(gen_StruLienRechercheXML);
                }
                
                // 5 create
                if (Integer.parseInt(vect.elementAt(4).toString()) == 1) {
                    // Creation links go to URL_CREATION_DOC with the type code, unlike
                    // CreateMenuStd, which uses a single URL_CREATION link.
                    Gen_StructNoeudXML gen_StruLienCreationXML = new Gen_StructNoeudXML("lien_creation_" + l, ResTemplate.getString("teditor.menu.document.creation"));
                    gen_StruLienCreationXML.setUrl(ResURL.getString("URL_CREATION_DOC")+"?POS_TYPEDOC="+codeType);
                    gen_StruLienCreationXML.setTarget("center");
                    gen_StruLienCreationXML.setIcone(ResEditor.getString("teditor.menu.icone.creation"));
                    gen_StruDocXML.addNoeud(gen_StruLienCreationXML);
                }
     
                // The type folder is added even when all five flags are 0, in which case it
                // appears empty.
                gen_StruMenuXML.addNoeud(gen_StruDocXML);

            }
        }
                
        // MultiCrit
        Gen_StructNoeudXML gen_StruDossierMultiCritXML = new Gen_StructNoeudXML("rechExpertes", ResTemplate.getString("teditor.menu.document.search.expert"));
        // The expert-search folder and its three links are added unconditionally; no entry in
        // documentVector affects them.
        Gen_StructNoeudXML gen_StruLienMultiCritXML    = new Gen_StructNoeudXML("rech_elab", ResTemplate.getString("teditor.menu.document.search.multi"));
        gen_StruLienMultiCritXML.setUrl(ResURL.getString("URL_RECHERCHE_ELABOREE_FRAME"));
        gen_StruLienMultiCritXML.setTarget("center");
        gen_StruLienMultiCritXML.setIcone(ResEditor.getString("teditor.menu.icone.rech_ela"));
        gen_StruDossierMultiCritXML.addNoeud(gen_StruLienMultiCritXML);
    	
        // Historique de documents
        Gen_StructNoeudXML gen_StruLienHistoriqueXML   = new Gen_StructNoeudXML("rech_historique", ResTemplate.getString("teditor.menu.document.history"));
        gen_StruLienHistoriqueXML.setUrl(ResURL.getString("URL_HISTORIQUE"));
        gen_StruLienHistoriqueXML.setTarget("center");
        gen_StruLienHistoriqueXML.setIcone(ResEditor.getString("teditor.menu.icone.rech_historique"));
        gen_StruDossierMultiCritXML.addNoeud(gen_StruLienHistoriqueXML);
        
        // Recherche par numero de documents
        Gen_StructNoeudXML gen_StruLienNumDocXML = new Gen_StructNoeudXML("rech_num_doc", ResTemplate.getString("teditor.menu.document.number"));
        gen_StruLienNumDocXML.setUrl(ResURL.getString("URL_PARAM_RECHERCHE_POS_NUM_DOC"));
        gen_StruLienNumDocXML.setTarget("center");
        gen_StruLienNumDocXML.setIcone(ResEditor.getString("teditor.menu.icone.rech_numero"));
        gen_StruDossierMultiCritXML.addNoeud(gen_StruLienNumDocXML);
        
        // The expert-search folder is appended only after all three of its links are in place.
        gen_StruMenuXML.addNoeud(gen_StruDossierMultiCritXML);
                
        // Parametrage des informations de connection
        if (documentVector.contains(EditorPanel.PARAM_PASSWORD)) {
            // This folder is created only when PARAM_PASSWORD is in documentVector. Its id is
            // "param", whereas CreateMenuStd uses "parametrage".
            Gen_StructNoeudXML gen_StruDossierParamXML = new Gen_StructNoeudXML("param", ResTemplate.getString("teditor.menu.document.parameter"));
            Gen_StructNoeudXML gen_StruLienParamXML    = new Gen_StructNoeudXML("lien_param", ResTemplate.getString("teditor.menu.document.password2"));
            gen_StruLienParamXML.setUrl(ResURL.getString("URL_CHANGE_PASSWORD"));
            gen_StruLienParamXML.setTarget("center");
            gen_StruLienParamXML.setIcone(ResEditor.getString("teditor.menu.icone.password"));
            gen_StruDossierParamXML.addNoeud(gen_StruLienParamXML);
            gen_StruMenuXML.addNoeud(gen_StruDossierParamXML);
        }
        
        // Output failures are caught and shown inside CreateMenuWithXsl, so this constructor
        // returns normally even when no file is written.
        new CreateMenuWithXsl(fos, gen_StruMenuXML, fStyle, menuPath);
    }            
}
