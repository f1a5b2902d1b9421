/*
 * Generates consultation, search and creation templates for the PHP session and checks folders,
 * file names and markup. The shared editor keeps whatever options the previous test left, so tests
 * set the options they need through cocher and put them back afterwards. Type folders sit under
 * interface/tpl/DEMO, and dossiers lists them sorted, leaving out the menu folder. The last test
 * calls the page-counting and page-splitting methods directly on hand-built form elements.
 */
package com.draneno.teditor.creation;

import static com.draneno.teditor.OutilsEssai.bouton;
import static com.draneno.teditor.OutilsEssai.clic;
import static com.draneno.teditor.OutilsEssai.clicCellule;
import static com.draneno.teditor.OutilsEssai.configurer;
import static com.draneno.teditor.OutilsEssai.generer;
import static com.draneno.teditor.OutilsEssai.lire;
import static com.draneno.teditor.OutilsEssai.premier;
import static com.draneno.teditor.OutilsEssai.repondre;
import static com.draneno.teditor.OutilsEssai.saisir;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.draneno.teditor.OutilsEssai;
import com.draneno.teditor.box.EditorPanel;
import com.draneno.teditor.resource.ResEditor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import jvulcain.JV_StruPARAMFICHE;

import org.junit.jupiter.api.Test;

/**
 * L'onglet Templates : génération de la consultation, de la recherche et de la création.
 */
class TemplatesTest extends SessionPHP {

	/**
	 * Clicks only when the state differs, so asking twice for the same value leaves the option set
	 * instead of toggling it back.
	 */
	static void cocher(String cle, boolean coche) throws Exception {
		if (option(cle).isSelected() != coche)
			clic(option(cle));
	}

	static void cocherLesTrois() throws Exception {
		cocher("teditor.template.consultation", true);
		cocher("teditor.template.recherche", true);
		cocher("teditor.template.creation", true);
	}

	Path dossier(String code) {
		return sortie.resolve("interface/tpl/DEMO/" + code);
	}

	String[] dossiers() {
		// Lists folder names other than menu, sorted so they can be compared as arrays. File.list
		// gives null when the folder does not exist, and Arrays.sort would then throw.
		String[] noms = dossier("").toFile().list((d, n) -> !n.equals("menu"));
		Arrays.sort(noms);
		return noms;
	}

	@Test
	void tousLesDocuments() throws Exception {
		cocherLesTrois();
		clic(option("teditor.options.all.documents.create"));
		assertEquals(ResEditor.getString("teditor.dialog.template.generate"), generer(editeur));

		// CON is written under the folder CO_, and since U sorts before _, the four types list as
		// COU, CO_, DOS, LIG.
		assertArrayEquals(new String[] { "COU", "CO_", "DOS", "LIG" }, dossiers());
		for (String code : dossiers()) {
			File[] tpl = dossier(code).toFile().listFiles((d, n) -> n.endsWith(".tpl"));
			// Three .tpl files per type, one per ticked template kind, and each must pass
			// verifierBalises.
			assertEquals(3, tpl.length, code);
			for (File f : tpl)
				OutilsEssai.verifierBalises(f);
		}
		String cou = lire(dossier("COU").resolve("consultation_COU_0.tpl"));
		// fiche paramétrée sans onglets : deux blocs repliables titrés
		assertTrue(cou.contains("<div id=\"bloc_id_1\"") && cou.contains(">Identification") && cou.contains(">Contenu"));
		assertTrue(cou.contains("<legend class='groupe'>Origine</legend>"));
		assertTrue(cou.contains("<iframe id='frtableauLIGNES'"));
		assertTrue(cou.contains("<div class='bloc_fichier'>"));
		// The ini file must hold exactly these two lines: the file link flag and one file cell.
		assertEquals("AFFICHER_LIEN_FICHIER=O\nNB_CELLULES_FICHIERS=1\n", lire(dossier("COU").resolve("initialisation_COU.ini")));
		assertTrue(cou.contains("class='labelObligatoireType premierSurLigne'>Titre</label>"));
		assertTrue(cou.contains("ouvrir_calendrier('document.principal.POS_VAL_RUB_DATECOU')"));
		assertTrue(cou.contains("type='radio' name='POS_VAL_RUB_PRIORITE' value=\"N\" CHECKED>"));
		assertTrue(cou.contains("charger_vocabulaire_hierarchique('PAYS|REGION|VILLE', document.principal.POS_TYPEDOC.value, 'VILLE', 'document.principal.POS_VAL_RUB_VILLE', 'PAYS', 'REGION')"));
		assertTrue(cou.contains("charger_thesaurus('THES','MOTSCLES')"));
		assertTrue(cou.contains("lancer_association('REFDOS',1)"));
		// les rubriques remplies automatiquement ne sont pas saisies à la création
		String creation = lire(dossier("COU").resolve("creation_COU_0.tpl"));
		assertFalse(creation.contains("POS_VAL_RUB_NUMDOC") || creation.contains("POS_VAL_RUB_AUTEUR"));
		// The field name K H keeps its space in the input name.
		assertTrue(lire(dossier("DOS").resolve("consultation_DOS_0.tpl")).contains("name='POS_VAL_RUB_K H'"));
		assertTrue(lire(dossier("LIG").resolve("consultation_LIG_0.tpl")).contains("name='POS_TYPEDOC_PERE'"));
		// sans fiche paramétrée : le formulaire générique d'une colonne
		assertTrue(lire(dossier("CO_").resolve("recherche_CON_0.tpl")).contains("<td class='champType'>\n\t\t\t\t\t<label for='id_rub_TITRE'"));
	}

	@Test
	void documentsChoisis() throws Exception {
		cocherLesTrois();
		AbstractButton choisis = option("teditor.options.document");
		clic(choisis);
		repondre(w -> {
			JTable table = premier(w, JTable.class, c -> true);
			clicCellule(table, 3, 2); // DOS
			clicCellule(table, 4, 2); // CON
			clicCellule(table, 4, 3); // CON : bloc des fichiers
			bouton(w, ResEditor.getString("teditor.button.okButton")).doClick();
		});
		clic(configurer(choisis));
		generer(editeur);

		// Only the two chosen types get folders, and the file block appears only for CON, the type
		// whose column 3 was ticked.
		assertArrayEquals(new String[] { "CO_", "DOS" }, dossiers());
		assertTrue(lire(dossier("CO_").resolve("consultation_CON_0.tpl")).contains("<div class='bloc_fichier'>"));
		assertTrue(Files.exists(dossier("CO_").resolve("initialisation_CON.ini")));
		assertFalse(lire(dossier("DOS").resolve("consultation_DOS_0.tpl")).contains("bloc_fichier"));

		// tout désélectionner puis OK : plus aucun document choisi
		repondre(w -> {
			bouton(w, ResEditor.getString("teditor.button.allunselectButton")).doClick();
			bouton(w, ResEditor.getString("teditor.button.okButton")).doClick();
		});
		clic(configurer(choisis));
		// repertoire() from SessionPHP supplies a new empty output directory, so the listing below
		// shows only what the second generation wrote.
		repertoire();
		generer(editeur);
		// With no document chosen, the application folder exists but holds no type folder besides
		// menu.
		assertArrayEquals(new String[0], dossiers());
		// Clicking the all-documents option again puts it back for the tests that follow.
		clic(option("teditor.options.all.documents.create"));
	}

	@Test
	void profils() throws Exception {
		cocherLesTrois();
		AbstractButton profils = option("teditor.configuration.profil");
		cocher("teditor.configuration.profil", true);
		repondre(w -> {
			JTable table = premier(w, JTable.class, c -> true);
			// Rows are profiles and column 1 their tick; ARCHIVISTE is row 0 and gets ticked
			// below.
			assertEquals("ARCHIVISTE", table.getValueAt(0, 0));
			// un second clic défait le premier
			Object lecteur = table.getValueAt(1, 1);
			clicCellule(table, 1, 1);
			clicCellule(table, 1, 1);
			assertEquals(lecteur, table.getValueAt(1, 1));
			clicCellule(table, 0, 1);
			bouton(w, ResEditor.getString("teditor.button.okButton")).doClick();
		});
		clic(configurer(profils));
		generer(editeur);

		// A ticked profile adds templates whose names carry the profile, alongside the plain ones.
		// DOS gets none for ARCHIVISTE, and the ARCHIVISTE consultation has no Contenu block.
		assertTrue(Files.exists(dossier("COU").resolve("consultation_COU_ARCHIVISTE_0.tpl")));
		assertTrue(Files.exists(dossier("COU").resolve("creation_COU_ARCHIVISTE_0.tpl")));
		assertTrue(Files.exists(dossier("COU").resolve("consultation_COU_0.tpl")));
		assertFalse(Files.exists(dossier("DOS").resolve("consultation_DOS_ARCHIVISTE_0.tpl")));
		assertFalse(lire(dossier("COU").resolve("consultation_COU_ARCHIVISTE_0.tpl")).contains("Contenu"));
		cocher("teditor.configuration.profil", false);
	}

	@Test
	void rubriqueHorsDuType() throws Exception {
		// la fiche du profil LECTEUR cite ECHEANCE, qui n'est pas une rubrique de COU ;
		// teditor.prevent.user=true fait signaler les erreurs des rubriques
		EditorPanel.preventUser = true;
		cocherLesTrois();
		cocher("teditor.configuration.profil", true);
		repondre(w -> {
			JTable table = premier(w, JTable.class, c -> true);
			// The LECTEUR row is clicked only if unticked, since each click toggles it.
			if (table.getValueAt(1, 1).equals(false))
				clicCellule(table, 1, 1);
			bouton(w, ResEditor.getString("teditor.button.okButton")).doClick();
		});
		clic(configurer(option("teditor.configuration.profil")));
		String message = generer(editeur);
		// preventUser is static, so it is reset right after generation to leave the other tests
		// unaffected.
		EditorPanel.preventUser = false;
		cocher("teditor.configuration.profil", false);

		assertEquals(ResEditor.getString("teditor.dialog.template.generate"), message, OutilsEssai.messages.toString());
		// Exactly one message is recorded, yet generation still ends with the success text and
		// leaves ECHEANCE out of the LECTEUR template.
		assertEquals(1, OutilsEssai.messages.size(), OutilsEssai.messages.toString());
		String lecteur = lire(dossier("COU").resolve("consultation_COU_LECTEUR_0.tpl"));
		assertTrue(lecteur.contains("name='POS_VAL_RUB_TITRE'") && !lecteur.contains("ECHEANCE"), lecteur);
	}

	@Test
	void ongletsEtDivs() throws Exception {
		cocherLesTrois();
		cocher("teditor.options.onglet", true);
		cocher("teditor.options.usediv", true);
		generer(editeur);
		cocher("teditor.options.onglet", false);
		cocher("teditor.options.usediv", false);

		File consultation = dossier("COU").resolve("consultation_COU_0.tpl").toFile();
		OutilsEssai.verifierBalises(consultation);
		String cou = lire(consultation.toPath());
		assertTrue(cou.contains("<div id='ONGLET_1' class='divonglet' style='display:none'>"));
		// With divs the tab content is a div, not a table; the double space in the attribute is
		// part of the expected output.
		assertTrue(cou.contains("<div  class='contenuonglet'>") && !cou.contains("<table class='contenuonglet'>"));
		// le type des lignes d'une rubrique tableau garde des blocs, sans onglets
		assertTrue(lire(dossier("LIG").resolve("consultation_LIG_0.tpl")).contains("class=\"tableonglet\""));
	}

	@Test
	void sansPersonnalisationNiControle() throws Exception {
		cocherLesTrois();
		clic(option("teditor.generator.template.without.customize"));
		cocher("teditor.control.seizures", false);
		generer(editeur);
		// Align array is clicked after generation so the without-customize choice does not carry
		// over to the tests that follow.
		clic(option("teditor.options.align.array"));
		cocher("teditor.control.seizures", true);

		String cou = lire(dossier("COU").resolve("consultation_COU_0.tpl"));
		assertFalse(cou.contains("bloc_id_0") || cou.contains("Identification"));
		assertTrue(cou.contains("<table width='100%' cellspacing='0' border='1'>"));
		// maximum(this must not appear once input checks are off.
		assertFalse(cou.contains("maximum(this"));
	}

	@Test
	void erreursBenignes() throws Exception {
		cocherLesTrois();
		JTextField repertoire = premier(editeur, JTextField.class, c -> true);
		// A blank directory, a missing directory and no template kind each stop generation with
		// their own message. The final check shows nothing was written to the output directory.
		saisir(repertoire, " ");
		assertEquals(ResEditor.getString("teditor.dialog.complete.directory"), generer(editeur));
		saisir(repertoire, sortie.resolve("absent").toString());
		// For a missing directory the message is the path, a space, then the resource text.
		assertEquals(sortie.resolve("absent") + " " + ResEditor.getString("teditor.dialog.not.directory"), generer(editeur));
		saisir(repertoire, sortie.toString());
		cocher("teditor.template.consultation", false);
		cocher("teditor.template.recherche", false);
		cocher("teditor.template.creation", false);
		assertEquals(ResEditor.getString("teditor.dialog.complete.type.template"), generer(editeur));
		assertEquals(0, sortie.toFile().list().length);
	}

	@Test
	void pagesDeLaFicheParametree() {
		// Elements are given with their page numbers: page 0 holds a title, a field, a colour
		// element and a group; page 1 holds three elements; page 2 a table field; page 5 one
		// field.
		Vector fiche = new Vector();
		fiche.add(element(106, 0, "Identification", 0));
		fiche.add(element(100, 0, "TITRE", 0));
		fiche.add(element(107, 0, "", 0x0000FF));
		fiche.add(element(102, 0, "Origine", 0));
		fiche.add(element(103, 1, "", 0));
		fiche.add(element(107, 1, "", 0));
		fiche.add(element(109, 1, "", 0));
		fiche.add(element(104, 2, "LIGNES", 0));
		fiche.add(element(100, 5, "HORS", 0));
		int nbPages = CreateAllFiles.compteurPageFicheParametree(fiche);
		// Pages 0, 1, 2 and 5 give a count of 4, not the highest page plus one, which would be 6;
		// an empty form gives 0.
		assertEquals(4, nbPages);
		assertEquals(0, CreateAllFiles.compteurPageFicheParametree(new Vector()));

		String[] titres = new String[3], couleurs = new String[3];
		Vector[] rubriques = new Vector[3], regroupements = new Vector[3];
		// Only three pages are analysed, so the page-5 element HORS falls outside; slot i of each
		// array receives page i.
		CreateAllFiles.analyseFicheParametree(fiche, 3, titres, rubriques, regroupements, couleurs);
		assertArrayEquals(new String[] { "Identification", null, null }, titres);
		// Colour 0x0000FF on page 0 comes out as ff0000, its bytes reversed. Page 1's colour
		// element holding 0 gives CCCCCC, and page 2, which has no colour element, stays null.
		assertArrayEquals(new String[] { "ff0000", "CCCCCC", null }, couleurs);
		assertEquals(1, rubriques[0].size());
		assertEquals(1, regroupements[0].size());
		assertEquals(2, rubriques[1].size());
		// Page 0 has one field, TITRE, and one group, Origine; page 1 has two fields; page 2 has
		// the LIGNES table.
		assertEquals(1, rubriques[2].size());
	}

	/**
	 * Builds a form element with only type, page, label and background colour set.
	 */
	static JV_StruPARAMFICHE element(int type, int page, String libelle, int couleur) {
		JV_StruPARAMFICHE element = new JV_StruPARAMFICHE();
		element.wTypeVal = type;
		element.wNumPage = page;
		element.szLibelle = libelle;
		element.dwCouleurFond = couleur;
		return element;
	}
}
