package com.draneno.teditor.creation.menu;

import com.draneno.teditor.box.EditorPanel;
import com.draneno.teditor.box.tree.MenuNode;
import com.draneno.teditor.box.xml.Gen_StructMenuXML;
import com.draneno.teditor.box.xml.Gen_StructNoeudXML;
import com.draneno.teditor.resource.ResURL;

import java.io.FileOutputStream;
import java.util.Vector;

/**
 * Builds the menu from the tree in EditorPanel. Each top-level MenuNode becomes either a folder
 * with its whole subtree or a single link. The XML is then handed to CreateMenuWithXsl.
 */
public class CreateMenuCustom {
    /**
     * Shared by every level of the tree, so each "lien_" id is unique across the whole menu.
     * A top-level folder takes the current value and advances it, so two folders in a row never
     * share a "node_" id; after lien_3, the next folder is node_3.
     */
    private int cpt = 0;
    String codeType = "";
    String nomTypeDoc = "";
    
    
    /**
     * Depth-first recursion. A child's own subtree is built before the child is attached to its
     * parent. Below the top level there is no accueil/quitter handling: every link targets
     * "center".
     */
    private void createArboNode(Gen_StructNoeudXML gen_StruNoeudxml, MenuNode leMenuNode) {

    	
    	Vector vect = leMenuNode.getChildren();
        for(int i = 0 ; i < vect.size() ; i++) {  
        	cpt++;
            MenuNode noeudFille = (MenuNode)vect.elementAt(i); 
        	// Gen_StructMenuXML escapes the markup characters of labels and URLs.
        	Gen_StructNoeudXML gen_StruLienXML = new Gen_StructNoeudXML("lien_" + cpt, noeudFille.getLabel());
        	gen_StruLienXML.setUrl(noeudFille.getUrl());
        	gen_StruLienXML.setTarget("center");
        	// An empty icon falls back to "Document". Unlike the top level, the icon is not
        	// trimmed here.
        	if (noeudFille.getIcone().length() == 0) {
        	    gen_StruLienXML.setIcone("Document");
        	}
        	else {
        	    gen_StruLienXML.setIcone(noeudFille.getIcone());
        	}
        	if (noeudFille.getChildren().size() > 0) {
        		createArboNode(gen_StruLienXML, noeudFille);
        	}
            gen_StruNoeudxml.addNoeud(gen_StruLienXML);
        }
    }
    	
    
    /**
     * @param fos
     * @param base
     * @param fStyle
     */
    public CreateMenuCustom(FileOutputStream fos, String base, String fStyle, String menuPath) {
    	// Etape 1 récupérer les vecteur remplis au préala  le menu_custom
    	EditorPanel.getTableDoc();
        EditorPanel.getDocumentVector();
        Vector vecteur = EditorPanel.getTreeVector();
        Gen_StructMenuXML gen_StruMenuXML = new Gen_StructMenuXML("TheMenu");
        gen_StruMenuXML.setLibelle(base);
    	
    	
        
        for (int niv0 = 0; niv0 < vecteur.size(); niv0++) {
            MenuNode m = (MenuNode) vecteur.elementAt(niv0);
            
            // si le menu a des enfants ou si c'est un NODE
            if (m.getChildren().size() > 0 || m.getTypeNode().equals("NODE")) {
                // A node typed "NODE" becomes a folder even when it has no children.
                Gen_StructNoeudXML gen_StruNoeudxml = new Gen_StructNoeudXML("node_" + cpt++, m.getLabel());
                createArboNode(gen_StruNoeudxml, m);
                gen_StruMenuXML.addNoeud(gen_StruNoeudxml);
            } else  {
                cpt++;
                Gen_StructNoeudXML gen_StruLienXML = null;
                // Matching uses the trimmed URL. A URL that is already "javascript:void(0)" gets
                // the accueil id but falls through to target "center" below.
                if (m.getUrl().trim().equals(ResURL.getString("URL_AFFICHER_QUESTION")) ||
                    m.getUrl().trim().equals("javascript:void(0)")) {
                    gen_StruLienXML = new Gen_StructNoeudXML("accueil", m.getLabel());
                }
                else if (m.getUrl().trim().equals(ResURL.getString("URL_CLOSE"))) {
                    gen_StruLienXML = new Gen_StructNoeudXML("quitter", m.getLabel());
                }
                else {
                    gen_StruLienXML = new Gen_StructNoeudXML("lien_" + cpt, m.getLabel());
                }
                gen_StruLienXML.setUrl(m.getUrl());
                // The question URL is set first and then overwritten with javascript:void(0). Only
                // the target "centerbal" tells the stylesheet what to open.
                if (m.getUrl().trim().equals(ResURL.getString("URL_AFFICHER_QUESTION"))) {
                    gen_StruLienXML.setTarget("centerbal");
                    gen_StruLienXML.setUrl("javascript:void(0)");
                }
                else if (m.getUrl().trim().equals(ResURL.getString("URL_CLOSE"))) {
                    gen_StruLienXML.setTarget("_top");
                }
                else {
                    gen_StruLienXML.setTarget("center");
                }
                if (m.getIcone().trim().length() == 0) {
                    gen_StruLienXML.setIcone("Document");
                }
                else {
                    gen_StruLienXML.setIcone(m.getIcone());
                }
                gen_StruMenuXML.addNoeud(gen_StruLienXML);
            }
        }
            
        // The files are written by this constructor call as a side effect.
        new CreateMenuWithXsl(fos, gen_StruMenuXML, fStyle, menuPath);
        
    }
}
