/*
 * Holds one menu entry for XML output: a reference, a label, a URL, target and icon, and child
 * entries, which Gen_StructMenuXML reads to choose between writing a folder and a link.
 */
package com.draneno.teditor.box.xml;

import java.util.Vector;

public class Gen_StructNoeudXML
{
  private String szReference = "";
  private String szLibelle = "";
  /**
   * Live child list; once it holds any entry, Gen_StructMenuXML writes this entry as a DOSSIER and
   * recurses into the children.
   */
  private Vector vectNoeudXML = new Vector();
  /**
   * URL, target and icon start as empty strings, so an entry never given them writes empty
   * elements.
   */
  private String szUrl = "";
  private String szTarget = "";
  private String szIcone = "";
  
  public Gen_StructNoeudXML(String szReference, String szLibelle)
  {
    this.szReference = szReference;
    this.szLibelle = szLibelle;
  }
  
  public Vector getVectNoeudXML()
  {
    return this.vectNoeudXML;
  }
  
  public String getReference()
  {
    return this.szReference;
  }
  
  public String getLibelle()
  {
    return this.szLibelle;
  }
  
  public String getURL()
  {
    return this.szUrl;
  }
  
  public String getTarget()
  {
    return this.szTarget;
  }
  
  public String getIcone()
  {
    return this.szIcone;
  }
  
  public void setReference(String reference)
  {
    this.szReference = reference;
  }
  
  public void setLibelle(String libelle)
  {
    this.szLibelle = libelle;
  }
  
  public void setUrl(String szUrl)
  {
    this.szUrl = szUrl;
  }
  
  public void setTarget(String target)
  {
    this.szTarget = target;
  }
  
  public void setIcone(String szIcone)
  {
    this.szIcone = szIcone;
  }
  
  public void addNoeud(Gen_StructNoeudXML noeud)
  {
    this.vectNoeudXML.add(noeud);
  }
}
