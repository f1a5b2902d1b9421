/*
 * Generates the home page, constants, natures and a standard menu with history for a Servlet
 * session, then checks the Servlet form of each file. It does not extend SessionPHP: it opens its
 * own session and temporary output directory. It checks that JSP replaces index.php and that
 * properties files replace PHP define statements.
 */
package com.draneno.teditor.creation;

import static com.draneno.teditor.OutilsEssai.bouton;
import static com.draneno.teditor.OutilsEssai.clic;
import static com.draneno.teditor.OutilsEssai.configurer;
import static com.draneno.teditor.OutilsEssai.generer;
import static com.draneno.teditor.OutilsEssai.lire;
import static com.draneno.teditor.OutilsEssai.premier;
import static com.draneno.teditor.OutilsEssai.repondre;
import static com.draneno.teditor.OutilsEssai.saisir;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.draneno.teditor.OutilsEssai;
import com.draneno.teditor.resource.ResEditor;

import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/**
 * Les mêmes fichiers pour une application Servlet : page JSP, fichiers de propriétés, URL des servlets.
 */
class ServletTest {

	@Test
	void applicationServlet() throws Exception {
		// As in SessionPHP, the editor's first text field takes the output directory.
		Container editeur = OutilsEssai.connecter("Servlet");
		Path sortie = Files.createTempDirectory("servlet");
		saisir(premier(editeur, JTextField.class, c -> true), sortie.toString());
		// Home page, constants and natures are turned on by clicking their buttons. Nothing in
		// this class uses the editor afterwards, so they are not switched back.
		clic(bouton(editeur, ResEditor.getString("teditor.create.connexion")));
		clic(bouton(editeur, ResEditor.getString("teditor.update.constants")));
		clic(bouton(editeur, ResEditor.getString("teditor.nature.checkox")));
		AbstractButton standard = bouton(editeur, ResEditor.getString("teditor.menu.standard"));
		clic(standard);
		repondre(w -> {
			bouton(w, ResEditor.getString("teditor.dialog.standard.recherche.history")).doClick();
			bouton(w, ResEditor.getString("teditor.button.okButton")).doClick();
		});
		clic(configurer(standard));
		generer(editeur);

		assertTrue(lire(sortie.resolve("index.jsp")).startsWith("<%@ page contentType=\"text/html\" %>\n<%-- Page d'accueil de l'application DEMO --%>"));
		String constantes = lire(sortie.resolve("configuration/constantesServlets.properties"));
		// Properties are name=value lines. The newlines around each entry make sure it is a whole
		// line, and no PHP define may appear.
		assertTrue(constantes.contains("\nCST_LANG=fr\n") && constantes.contains("\nNB_REPONSES_PAR_PAGE=10\n") && !constantes.contains("define("));
		assertTrue(lire(sortie.resolve("configuration/constantes.js")).contains("var CST_TYPE_APPLI=2"));
		// The natures list joins the names with | and ends with a trailing |, followed by one line
		// per nature giving its extension.
		assertTrue(lire(sortie.resolve("configuration_w/naturesServlets.properties")).contains("LISTE_NATURE=PDF|DOC|\nPDF=pdf\nDOC=doc\n"));
		assertTrue(lire(sortie.resolve("interface/tpl/DEMO/menu/menu_util_DEMO.html")).contains("<a href=\"servlet/Historique\" target=\"center\">Historique</a>"));
		// The output also gets a WEB-INF/classes/ressource folder.
		assertTrue(Files.isDirectory(sortie.resolve("WEB-INF/classes/ressource")));
	}
}
