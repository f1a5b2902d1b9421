/*
 * Builds an XML menu document as a string from a reference, a label and a list of
 * Gen_StructNoeudXML entries, walking nested entries recursively. getDisplayXML clears the shared
 * displayXML buffer, writes the header, lets displayDossierXML and displayLienXML append each
 * entry's elements, then closes MENU. The two display methods only append to that buffer, so they
 * belong inside getDisplayXML; called alone they extend whatever the last build left.
 */
package com.draneno.teditor.box.xml;

import java.util.Vector;

public class Gen_StructMenuXML
{
  private String szReference = "";
  private String szLibelle = "";
  private String displayXML = "";
  private Vector vectNoeudXML = new Vector();
  
  public Gen_StructMenuXML(String szReference)
  {
    this.szReference = szReference;
  }
  
  public String getReference()
  {
    return this.szReference;
  }
  
  public void setReference(String reference)
  {
    this.szReference = reference;
  }
  
  public String getLibelle()
  {
    return this.szLibelle;
  }
  
  public void setLibelle(String libelle)
  {
    this.szLibelle = libelle;
  }
  
  public Vector getVectNoeudXML()
  {
    return this.vectNoeudXML;
  }
  
  public void addNoeud(Gen_StructNoeudXML noeud)
  {
    this.vectNoeudXML.add(noeud);
  }
  
  public String getDisplayXML()
  {
    this.displayXML = "";
    
    this.displayXML += "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>";
    
    this.displayXML += "\n<MENU>";
    
    this.displayXML += "\n\t<REFERENCE>" + escape(this.szReference) + "</REFERENCE>";
    this.displayXML += "\n\t<LIBELLE>" + escape(this.szLibelle) + "</LIBELLE>";
    
    for (int i = 0; i < this.vectNoeudXML.size(); i++)
    {
      Gen_StructNoeudXML structNoeudXML = (Gen_StructNoeudXML)this.vectNoeudXML.elementAt(i);
      
      // A top-level entry becomes a LIEN only when it has no children and both URL and icon are
      // non-empty; a childless entry with URL "a.htm" but no icon is written as an empty DOSSIER
      // and its URL is dropped.
      if ((structNoeudXML.getVectNoeudXML().size() == 0) && (structNoeudXML.getURL().length() > 0) && (structNoeudXML.getIcone().length() > 0)) {
        displayLienXML(structNoeudXML);
      } else {
        displayDossierXML(structNoeudXML);
      }
    }
    this.displayXML += "\n</MENU>";
    
    return this.displayXML;
  }
  
  public void displayDossierXML(Gen_StructNoeudXML structNoeudXML)
  {
    // Indentation is fixed at one and two tabs, so nested folders are not indented deeper than
    // their parents.
    this.displayXML += "\n\t<DOSSIER>";
    
    this.displayXML += "\n\t\t<REFERENCE>" + escape(structNoeudXML.getReference()) + "</REFERENCE>";
    this.displayXML += "\n\t\t<LIBELLE>" + escape(structNoeudXML.getLibelle()) + "</LIBELLE>";
    for (int i = 0; i < structNoeudXML.getVectNoeudXML().size(); i++)
    {
      Gen_StructNoeudXML noeud = (Gen_StructNoeudXML)structNoeudXML.getVectNoeudXML().elementAt(i);
      
      // Below the top level any childless entry is written as a LIEN, even with an empty URL or
      // icon.
      if (noeud.getVectNoeudXML().size() == 0) {
        displayLienXML(noeud);
      } else {
        displayDossierXML(noeud);
      }
    }
    this.displayXML += "\n\t</DOSSIER>";
  }
  
  public void displayLienXML(Gen_StructNoeudXML structNoeudXML)
  {
    this.displayXML += "\n\t<LIEN>";
    
    this.displayXML += "\n\t\t<REFERENCE>" + escape(structNoeudXML.getReference()) + "</REFERENCE>";
    this.displayXML += "\n\t\t<LIBELLE>" + escape(structNoeudXML.getLibelle()) + "</LIBELLE>";
    this.displayXML += "\n\t\t<URL>" + escape(structNoeudXML.getURL()) + "</URL>";
    this.displayXML += "\n\t\t<TARGET>" + escape(structNoeudXML.getTarget()) + "</TARGET>";
    this.displayXML += "\n\t\t<ICONE>" + escape(structNoeudXML.getIcone()) + "</ICONE>";
    
    this.displayXML += "\n\t</LIEN>";
  }
  
  /**
   * Values are written as XML text: "&", "<" and ">" become entities.
   */
  private static String escape(String value)
  {
    // "&" is replaced first so the ampersands added by the later entities are not escaped again:
    // "a<b&c" gives "a&lt;b&amp;c".
    return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }
}
