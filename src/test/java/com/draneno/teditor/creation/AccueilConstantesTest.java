/*
 * Drives the shared PHP editor through its checkboxes, generates into the fresh output directory
 * and checks the written home page, constants files, natures file and closed-domain script. Each
 * test switches its options on, calls generer, then switches them off again, because SessionPHP
 * shares one editor across tests and renews only the output directory. One test calls Template
 * directly, without the editor, to check how far substitution expands.
 */
package com.draneno.teditor.creation;

import static com.draneno.teditor.OutilsEssai.bouton;
import static com.draneno.teditor.OutilsEssai.clic;
import static com.draneno.teditor.OutilsEssai.generer;
import static com.draneno.teditor.OutilsEssai.lire;
import static com.draneno.teditor.OutilsEssai.messages;
import static com.draneno.teditor.OutilsEssai.premier;
import static com.draneno.teditor.OutilsEssai.saisir;
import static com.draneno.teditor.OutilsEssai.tous;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.draneno.teditor.box.ConstantesPanel;
import com.draneno.teditor.box.TEditor;
import com.draneno.teditor.resource.ResEditor;
import com.draneno.teditor.swing.component.NumberTextField;

import java.awt.Container;
import java.time.Duration;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Page d'accueil, constantes, natures et listes des domaines fermés d'une application PHP.
 */
class AccueilConstantesTest extends SessionPHP {

	/**
	 * Returns every combo box under the container. The tests pick system, sort order, language and
	 * WebDAV by position 0 to 3, so they rely on the order tous returns.
	 */
	static List<JComboBox> listes(Container constantes) {
		return tous(constantes, JComboBox.class, c -> true);
	}

	@Test
	void pageAccueil() throws Exception {
		// The option is switched on just before generating and off right after, so the shared
		// editor is left as the other tests expect it.
		clic(option("teditor.create.connexion"));
		generer(editeur);
		clic(option("teditor.not.create.connexion"));

		String index = lire(sortie.resolve("index.php"));
		assertTrue(index.contains("<title>DEMO</title>") && index.contains("$POS_APPLICATION = \"DEMO\";"));
		// The user select must be empty here: two newlines between the onChange attribute and the
		// closing tag.
		assertTrue(index.contains("onChange=\"document.connexion.POS_UTILISATEUR.value=this.value\">\n\n</select>"), index);
		// No brace may remain in the page, so every placeholder of the home page template was
		// replaced.
		assertFalse(index.contains("{"));
	}

	@Test
	void constantesRelues() throws Exception {
		ConstantesPanel constantes = TEditor.getPanel().getConstantesPanel();
		clic(option("teditor.update.constants"));
		List<JComboBox> listes = listes(constantes);
		// The selections are made on the event dispatch thread with invokeAndWait, so they are in
		// place before the text entry and generation that follow.
		SwingUtilities.invokeAndWait(() -> {
			listes.get(0).setSelectedItem("WINDOWS");
			listes.get(1).setSelectedItem(ResEditor.getString("teditor.decreasing.constants"));
			listes.get(2).setSelectedItem("ITALIANO");
			listes.get(3).setSelectedItem(ResEditor.getString("teditor.webdav.use_applet"));
		});
		// The first NumberTextField holds the number of answers per page, written out as
		// NB_REPONSES_PAR_PAGE.
		saisir(tous(constantes, NumberTextField.class, c -> true).get(0), "25");
		clic(option("teditor.management.file"));
		clic(option("teditor.options.onglet"));
		clic(option("teditor.open.auto.constants"));
		generer(editeur);
		clic(option("teditor.not.update.constants"));

		String conf = lire(sortie.resolve("configuration/constantesPHP.conf"));
		assertTrue(conf.startsWith("<?php") && conf.trim().endsWith("?>"));
		// Each pair is checked as a whole define statement. For example "CST_LANG\", \"it\"" must
		// appear as define("CST_LANG", "it"); so ITALIANO gives it, WINDOWS gives CST_UNIX 0 and
		// the decreasing sort gives CST_TYPE_TRI 2.
		for (String constante : new String[] { "CST_LANG\", \"it\"", "NB_REPONSES_PAR_PAGE\", \"25\"", "CST_TYPE_TRI\", \"2\"",
				"CST_UNIX\", \"0\"", "CST_OUVERTURE_AUTO\", \"1\"", "CST_UTIL_POS_DAV_POINT_POW\", \"2\"" })
			assertTrue(conf.contains("define(\"" + constante + ");"), constante);
		assertTrue(lire(sortie.resolve("configuration/constantes.js")).contains("var CST_UTIL_WEB_DAV=2;"));

		// au démarrage suivant, l'onglet relit DEMO.ini
		clic(option("teditor.options.onglet"));
		// A new ConstantesPanel built after generation must show every value chosen above, which
		// proves they were stored and read back rather than kept in the old panel.
		ConstantesPanel relu = new ConstantesPanel(TEditor.getPanel());
		List<JComboBox> relues = listes(relu);
		assertEquals("WINDOWS", relues.get(0).getSelectedItem());
		assertEquals(ResEditor.getString("teditor.decreasing.constants"), relues.get(1).getSelectedItem());
		assertEquals("ITALIANO", relues.get(2).getSelectedItem());
		assertEquals(ResEditor.getString("teditor.webdav.use_applet"), relues.get(3).getSelectedItem());
		assertEquals("25", tous(relu, NumberTextField.class, c -> true).get(0).getText());
		assertTrue(bouton(relu, ResEditor.getString("teditor.management.file")).isSelected());
		// The tab option clicked before the reread is still selected, so it is clicked once more
		// to leave it off for the tests that follow.
		assertTrue(option("teditor.options.onglet").isSelected());
		clic(option("teditor.options.onglet"));
	}

	@Test
	void modeleQuiSeCite() throws Exception {
		// The bloc variable contains its own placeholder, so a substitution that kept expanding
		// its result would never end; the five-second timeout turns that into a failure.
		Template modele = new Template(sortie.toString());
		modele.setVariable("bloc", "<li>{bloc}</li>");
		modele.setVariable("page", "<ul>{bloc}</ul>");
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> modele.parse("resultat", "page", false));
		// Expansion goes one level deep: the {bloc} in page becomes the bloc value, and the {bloc}
		// inside that value stays as text.
		assertEquals("<ul><li>{bloc}</li></ul>", modele.getVariableValue("resultat"));
	}

	@Test
	void reponsesParPageVide() throws Exception {
		clic(option("teditor.update.constants"));
		JTextField reponsesParPage = tous(TEditor.getPanel().getConstantesPanel(), NumberTextField.class, c -> true).get(0);
		// An empty count is not kept: generation writes 10 to the file and also puts 10 back into
		// the field.
		saisir(reponsesParPage, "");
		generer(editeur);
		clic(option("teditor.not.update.constants"));

		assertTrue(lire(sortie.resolve("configuration/constantesPHP.conf")).contains("define(\"NB_REPONSES_PAR_PAGE\", \"10\");"));
		assertEquals("10", reponsesParPage.getText());
	}

	@Test
	void naturesEtDomainesFermes() throws Exception {
		// la liste des domaines fermés est écrite avec les autres fichiers demandés, ici les natures
		JTextField liste = premier(TEditor.getPanel().getConstantesPanel(), JTextField.class, c -> !(c instanceof NumberTextField));
		// INCONNUE is unknown to the test server, so generation records a message for it but still
		// ends with the usual success text.
		saisir(liste, "PRIORITE;TITRE;INCONNUE");
		clic(option("teditor.nature.checkox"));
		String message = generer(editeur);
		clic(option("teditor.nature.checkox"));
		// The list is emptied again so later tests in the shared editor start with no
		// closed-domain fields.
		saisir(liste, "");

		String natures = lire(sortie.resolve("configuration_w/natures.conf"));
		assertTrue(natures.contains("$tabNatures[\"PDF\"] = array(\"pdf\");\n$tabNatures[\"DOC\"] = array(\"doc\");"), natures);

		assertTrue(messages.contains("Rubrique inconnue : INCONNUE"), messages.toString());
		assertEquals(ResEditor.getString("teditor.dialog.template.generate"), message);
		// PRIORITE gets one line per stored value, while TITRE and INCONNUE get only an empty
		// array declaration.
		assertEquals("// La liste des rubriques.\nvar LISTE_RUB_COMBO=\"PRIORITE;TITRE;INCONNUE\";\n"
				+ "var tabRubComboPRIORITE = new Array();\ntabRubComboPRIORITE[\"N\"]= \"Normale\";\ntabRubComboPRIORITE[\"U\"]= \"Urgente\";\n"
				+ "var tabRubComboTITRE = new Array();\nvar tabRubComboINCONNUE = new Array();\n",
				lire(sortie.resolve("configuration_w/domaine_ferme.js")));
	}
}
