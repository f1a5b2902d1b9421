/*
 * Exercises the menu options of the shared PHP session. Each test ticks an option, queues the
 * dialog's answers with repondre, confirms through the configure button, then generates and reads
 * the user menu HTML and the XML menu file in the working directory. Answers are queued before the
 * click that opens the dialog. The class orders its tests by @Order so that serveurArrete, which
 * stops the server, runs after all the others.
 */
package com.draneno.teditor.creation;

import static com.draneno.teditor.OutilsEssai.bouton;
import static com.draneno.teditor.OutilsEssai.clic;
import static com.draneno.teditor.OutilsEssai.clicCellule;
import static com.draneno.teditor.OutilsEssai.configurer;
import static com.draneno.teditor.OutilsEssai.generer;
import static com.draneno.teditor.OutilsEssai.lienPret;
import static com.draneno.teditor.OutilsEssai.lire;
import static com.draneno.teditor.OutilsEssai.messages;
import static com.draneno.teditor.OutilsEssai.premier;
import static com.draneno.teditor.OutilsEssai.repondre;
import static com.draneno.teditor.OutilsEssai.saisie;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.draneno.teditor.OutilsEssai;
import com.draneno.teditor.box.AdminConnexion;
import com.draneno.teditor.box.EditorPanel;
import com.draneno.teditor.box.TEditor;
import com.draneno.teditor.box.dialog.ConfigurationMenuArboDialog;
import com.draneno.teditor.box.tree.MenuNode;
import com.draneno.teditor.resource.ResEditor;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * L'onglet Menus : menu standard, menu par type de document et menu personnalisé (application PHP).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MenusTest extends SessionPHP {

	/**
	 * Path of the generated user menu for the DEMO application inside the current output
	 * directory.
	 */
	String menu() throws Exception {
		return lire(sortie.resolve("interface/tpl/DEMO/menu/menu_util_DEMO.html"));
	}

	/**
	 * Clicks the dialog's OK button, found by its resource label.
	 */
	static void ok(java.awt.Window w) {
		bouton(w, ResEditor.getString("teditor.button.okButton")).doClick();
	}

	@Test
	void menuStandard() throws Exception {
		AbstractButton standard = option("teditor.menu.standard");
		clic(standard);
		// The answer is queued before configurer opens the dialog. It ticks creation, simple
		// search and password change and leaves history unticked, which the assertion on
		// historique.php below relies on.
		repondre(w -> {
			bouton(w, ResEditor.getString("teditor.dialog.standard.creation.display")).doClick();
			bouton(w, ResEditor.getString("teditor.dialog.standard.recherche.simple")).doClick();
			bouton(w, ResEditor.getString("teditor.dialog.standard.parameter.password")).doClick();
			ok(w);
		});
		clic(configurer(standard));
		// seul le menu est demandé : aucun template
		assertEquals(ResEditor.getString("teditor.dialog.template.generate"), generer(editeur));

		String html = menu();
		assertTrue(html.contains("<a href=\"creation.php\" target=\"center\">Cr&eacute;er une fiche</a>"), html);
		assertTrue(html.contains("<a href=\"recherche_simple_frame.php\" target=\"center\">Recherche simple</a>"));
		assertTrue(html.contains("<a href=\"changer_mot_de_passe.php\" target=\"center\">Changer le mot de passe</a>"));
		assertFalse(html.contains("historique.php"));
		// le HTML écrit les accents en entités ; le XML du menu est écrit dans le jeu de caractères qu'il déclare
		byte[] xml = Files.readAllBytes(Paths.get(System.getProperty("user.dir"), "menu_DEMO.xml"));
		// The bytes are decoded as ISO-8859-1, so the é of Créations matches only if the file
		// really uses the charset it declares.
		String texte = new String(xml, StandardCharsets.ISO_8859_1);
		assertTrue(texte.startsWith("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>") && texte.contains("<LIBELLE>Créations</LIBELLE>"));
		// The application folder holds a single entry, the menu folder, so no template folder was
		// produced.
		assertEquals(1, Files.list(sortie.resolve("interface/tpl/DEMO")).count());
	}

	@Test
	void menuParTypeDeDocument() throws Exception {
		AbstractButton parDocument = bouton(TEditor.getFrame().getContentPane(), ResEditor.getString("teditor.menu.document"));
		clic(parDocument);
		repondre(w -> {
			AbstractButton toutSelectionner = bouton(w, ResEditor.getString("teditor.button.allselectButton"));
			toutSelectionner.doClick();
			toutSelectionner.doClick();
			JTable table = premier(w, JTable.class, c -> true);
			// Row 3 is the DOS type and column 5 its hierarchical search cell, set to true. COU in
			// row 1 shows a blank string there instead.
			assertEquals("DOS", table.getModel().getValueAt(3, 0));
			assertEquals(true, table.getModel().getValueAt(3, 5), "recherche hiérarchique du type hiérarchique");
			assertEquals(" ", table.getModel().getValueAt(1, 5));
			// la case vide de COU ne coche pas la recherche hiérarchique cachée
			clicCellule(table, 1, 5);
			ok(w);
		});
		clic(configurer(parDocument));
		// Position 3 of the Courrier entry in the document table holds the hierarchical search
		// flag as the string 0, so clicking the blank cell changed nothing.
		assertEquals("0", ((Vector) EditorPanel.getTableDoc().get("Courrier")).get(3), "recherche hiérarchique de COU");
		generer(editeur);

		String html = menu();
		assertTrue(html.contains("Dossier</td>") && html.contains("Courrier</td>"), html);
		assertTrue(html.contains("<a href=\"param_recherche_simple.php?POS_TYPEDOC=COU\" target=\"center\">Recherche simple</a>"));
		assertTrue(html.contains("<a href=\"creation_fiche.php?POS_TYPEDOC=CON\" target=\"center\">Cr&eacute;ation</a>"));
		// The & in the type label is written as &amp; in the HTML.
		assertTrue(html.contains("Contrat &amp; avenant</td>"), html);
		assertTrue(html.contains("param_recherche_cle.php?POS_TYPEDOC=DOS"));
		assertFalse(html.contains("param_recherche_cle.php?POS_TYPEDOC=COU"));

		// tout désélectionner puis OK : le menu n'a plus de type de document
		repondre(w -> {
			bouton(w, ResEditor.getString("teditor.button.allunselectButton")).doClick();
			ok(w);
		});
		clic(configurer(parDocument));
		generer(editeur);
		// After everything is deselected, no link in the menu carries a POS_TYPEDOC parameter.
		assertFalse(menu().contains("POS_TYPEDOC="), menu());
	}

	@Test
	void menuPersonnalise() throws Exception {
		AbstractButton personnalise = option("teditor.custom.menu");
		clic(personnalise);
		repondre(w -> {
			// The tree is built as follows: a folder at the root, then a link inside it once row 1
			// is selected, then two links at the root once the selection is cleared. Each add
			// opens its own dialog, and those dialogs are answered by the queued handlers below.
			JTree arbre = premier(w, JTree.class, c -> true);
			bouton(w, ResEditor.getString("teditor.button.addFolderButton")).doClick();
			arbre.setSelectionRow(1);
			bouton(w, ResEditor.getString("teditor.button.addLinkButton")).doClick();
			arbre.clearSelection();
			bouton(w, ResEditor.getString("teditor.button.addLinkButton")).doClick();
			bouton(w, ResEditor.getString("teditor.button.addLinkButton")).doClick();
			ok(w);
		});
		// These answers are consumed in the order the add buttons open their dialogs: the folder
		// label first, then the three links.
		repondre(saisie("Recherches & liens"));
		repondre(lienPret("Courrier - Recherche simple"));
		repondre(lienPret("Accueil"));
		repondre(lienPret("Quitter"));
		clic(configurer(personnalise));
		// Three top-level entries: the folder, which holds the first link, and the two root links.
		assertEquals(3, EditorPanel.getTreeVector().size());
		generer(editeur);

		String html = menu();
		int dossier = html.indexOf("Recherches &amp; liens</td>");
		int lien = html.indexOf("<a href=\"param_recherche_simple.php?POS_TYPEDOC=COU\" target=\"center\">Courrier - Recherche simple</a>");
		int accueil = html.indexOf("<a href=\"javascript:void(0)\" target=\"centerbal\">Accueil</a>");
		int quitter = html.indexOf("<a href=\"fermer.php\" target=\"_top\">Quitter</a>");
		// The positions must follow tree order. indexOf gives -1 for a missing string, so the
		// chain starting at 0 < dossier also requires every string to be present.
		assertTrue(0 < dossier && dossier < lien && lien < accueil && accueil < quitter, html);
		String xml = lire(Paths.get(System.getProperty("user.dir"), "menu_DEMO.xml"));
		assertTrue(xml.contains("<REFERENCE>accueil</REFERENCE>") && xml.contains("<REFERENCE>quitter</REFERENCE>"));

		// la fenêtre rouvre l'arbre confirmé ; Annuler ne change rien
		repondre(w -> {
			JTree arbre = premier(w, JTree.class, c -> true);
			assertEquals(3, arbre.getModel().getChildCount(arbre.getModel().getRoot()));
			bouton(w, ResEditor.getString("teditor.button.addFolderButton")).doClick();
			// The folder input gets no label, so the root still has three children.
			assertEquals(3, arbre.getModel().getChildCount(arbre.getModel().getRoot()), "saisie annulée");
			arbre.setSelectionRow(1);
			bouton(w, ResEditor.getString("teditor.button.deleteButton")).doClick();
			// Delete on row 1 is followed by Cancel, so the tree confirmed earlier must come back
			// unchanged.
			bouton(w, ResEditor.getString("teditor.button.cancelButton")).doClick();
		});
		// A text dialog is filled with Autre and then cancelled; the label check below shows the
		// first entry keeps its name.
		repondre(w -> {
			premier(w, JTextField.class, c -> true).setText("Autre");
			bouton(w, ResEditor.getString("teditor.button.cancelButton")).doClick();
		});
		clic(configurer(personnalise));
		assertEquals("Recherches & liens", ((MenuNode) EditorPanel.getTreeVector().get(0)).getLabel());
		assertEquals(3, EditorPanel.getTree().getModel().getChildCount(EditorPanel.getTree().getModel().getRoot()));
	}

	@Test
	void menuArborescent() throws Exception {
		// The types come straight from the server connection, and the document vector is replaced
		// by an empty one before the dialog runs.
		Vector types = AdminConnexion.getVulcain().PosGetTypes(100);
		EditorPanel.setDocumentVector(new Vector());
		repondre(w -> {
			JTable table = premier(w, JTable.class, c -> true);
			// un second clic décoche
			clicCellule(table, 0, 2);
			clicCellule(table, 0, 2);
			// Row 0, clicked twice, ends unchecked and row 2 ends checked, so Dossier is the only
			// type chosen.
			clicCellule(table, 2, 2);
			ok(w);
		});
		// The dialog is shown on the Swing thread and closed by the queued answer's OK.
		OutilsEssai.surSwing(() -> new ConfigurationMenuArboDialog(types).show());
		assertEquals(List.of("Dossier"), EditorPanel.getDocumentVector());

		// tout désélectionner puis OK vide le choix
		repondre(w -> {
			bouton(w, ResEditor.getString("allunselectButton")).doClick();
			ok(w);
		});
		OutilsEssai.surSwing(() -> new ConfigurationMenuArboDialog(types).show());
		assertEquals(List.of(), EditorPanel.getDocumentVector());
	}

	@Test
	@Order(Integer.MAX_VALUE)
	void serveurArrete() throws Exception {
		// Stopping the shared server is why this test carries the highest order: any test after it
		// would lose the connection.
		OutilsEssai.arreterServeur();
		AbstractButton parDocument = bouton(TEditor.getFrame().getContentPane(), ResEditor.getString("teditor.menu.document"));
		clic(parDocument);
		// Earlier messages are cleared so that index 0 is the first message produced by this
		// configuration.
		messages.clear();
		clic(configurer(parDocument));
		assertTrue(messages.get(0).startsWith("PosGetTypes : connexion au serveur Poseidon perdue"), messages.toString());
		// The lost connection is reported as a message and the main frame stays on screen.
		assertTrue(TEditor.getFrame().isShowing());
		// The menu option is turned off again through its not-create button.
		clic(option("teditor.menu.not.create"));
	}
}
