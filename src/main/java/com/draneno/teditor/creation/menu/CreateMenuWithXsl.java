/*
 * Writes a menu structure to disk twice, first as XML and then as a stylesheet result. It picks an
 * XSL file from the menu style, prints the menu's XML to menu_<base>.xml in the working directory,
 * then hands that file, the stylesheet and a stream on menuPath to SimpleTransform.
 */
package com.draneno.teditor.creation.menu;

import com.draneno.teditor.box.AdminConnexion;
import com.draneno.teditor.box.EditorPanel;
import com.draneno.teditor.box.xml.Gen_StructMenuXML;
import com.draneno.teditor.box.xml.SimpleTransform;
import com.draneno.teditor.swing.component.AdminMessagesDisplayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

import javax.swing.JOptionPane;

public class CreateMenuWithXsl {
    /**
     * The file field holds the stylesheet chosen by the constructor, and its value is passed
     * straight to SimpleTransform.
     */
    File file = null;

    public CreateMenuWithXsl(FileOutputStream fos, Gen_StructMenuXML gen_StruMenuXML, String fStyle, String menuPath) {
        String nameStyle = "";
        // The four styles map to the tree or table stylesheet, each with or without icons.
        if (fStyle.equals(EditorPanel.ARBO_MENU)){
            nameStyle = "MenuArbo.xsl";
        }
        else if (fStyle.equals(EditorPanel.ARRAY_MENU)){
            nameStyle = "MenuTableau.xsl";
        }
        else if (fStyle.equals(EditorPanel.ARBO_MENU_ICONE)){
            nameStyle = "MenuArboIcone.xsl";
        }
        else if (fStyle.equals(EditorPanel.ARRAY_MENU_ICONE)){
            nameStyle = "MenuTableauIcone.xsl";
        }

        if (fStyle.equals(EditorPanel.OTHER_MENU)) {            
            if (nameStyle != null) {
                file = new File(nameStyle);
            }              
        }
        else {
            // For example, with user.dir set to /app and the style ARBO_MENU, the stylesheet path
            // becomes /app/style/MenuArbo.xsl.
            file = new File(System.getProperties().get("user.dir")+"/style/"+nameStyle);
        }

        FileOutputStream fosXmlFile = null;
        FileOutputStream fosHtmlFile = null;
        PrintStream      psXmlFile= null;
        try {
            // The XML file name comes from the current admin connection's base, so each base
            // overwrites only its own menu_<base>.xml file.
            fosXmlFile = new FileOutputStream(System.getProperties().get("user.dir")+"/menu_"+AdminConnexion.getAdminConnexion().getBase()+".xml");
            psXmlFile = new PrintStream(fosXmlFile, false, "ISO-8859-1");
            psXmlFile.println(gen_StruMenuXML.getDisplayXML());
            fosXmlFile.close();
            
            File fileXML = new File(System.getProperties().get("user.dir")+"/menu_"+AdminConnexion.getAdminConnexion().getBase()+".xml");
            // Opening menuPath creates or truncates the output file before the transform runs.
            fosHtmlFile = new FileOutputStream(menuPath);
            new SimpleTransform(fileXML, file, fosHtmlFile);
        }
        catch (Exception e) {
            // Every failure, I/O or transform, is only shown as an error message. The
            // constructor still returns normally, so callers cannot tell the menu was not
            // produced.
            AdminMessagesDisplayer.displayMessage(e.getMessage(), JOptionPane.ERROR_MESSAGE);
        }      
    }
}
