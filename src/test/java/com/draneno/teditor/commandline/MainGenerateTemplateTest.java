/*
 * Runs MainGenerateTemplate as a separate headless JVM in a fresh output directory per test,
 * against one demo server started for the whole class. It checks exit codes, console output and
 * the generated templates. The served base is the demo base plus a type ERR whose form names a
 * field FANTOME that the base lacks.
 */
package com.draneno.teditor.commandline;

import static com.draneno.teditor.OutilsEssai.lire;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.draneno.teditor.OutilsEssai;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * La ligne de commande, lancée comme dans le README, sans écran.
 */
class MainGenerateTemplateTest {
	static int port;
	/**
	 * New empty directory for each test; it is both the process's working directory and its -r
	 * output.
	 */
	Path sortie;
	/**
	 * Console output of the last lancer call, passed as the assertion message so failures show it.
	 */
	String console;

	@BeforeAll
	static void serveur() throws Exception {
		// la base de démonstration, plus un type dont le formulaire cite une rubrique absente
		Path base = Files.createTempFile("demo", ".base");
		List<String> lignes = new ArrayList<>(Files.readAllLines(OutilsEssai.RACINE.resolve("stubs/demo.base")));
		lignes.addAll(List.of("TYPE|ERR|Erreur|0|0", "RUBTYPE|ERR|FANTOME|0|0|1||||||1"));
		Files.write(base, lignes);
		port = OutilsEssai.demarrerServeur(base);
	}

	@BeforeEach
	void repertoire() throws Exception {
		sortie = Files.createTempDirectory("cli");
	}

	int lancer(String... options) throws Exception {
		List<String> commande = new ArrayList<>(List.of(OutilsEssai.javaBin(), "-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"),
				MainGenerateTemplate.class.getName()));
		commande.addAll(Arrays.asList(options));
		Path journal = Files.createTempFile("cli", ".log");
		// Output and errors are merged into one log file, which is read back only after the
		// process ends.
		Process p = new ProcessBuilder(commande).directory(sortie.toFile()).redirectErrorStream(true).redirectOutput(journal.toFile()).start();
		int code = p.waitFor();
		console = lire(journal);
		return code;
	}

	int generer(String base, String motDePasse, String types, String... autres) throws Exception {
		// Options shared by every generation run; -r sends the output into sortie so the tests can
		// list it.
		List<String> options = new ArrayList<>(List.of("-s", "localhost", "-p", "" + port, "-a", base, "-U", "ADMIN", "-P", motDePasse, "-l", types, "-r", sortie.toString()));
		options.addAll(Arrays.asList(autres));
		return lancer(options.toArray(new String[0]));
	}

	@Test
	void generation() throws Exception {
		// Exit code 0 is expected; on failure the assertion message shows the tool's console.
		assertEquals(0, generer("DEMO", "admin", "COU,LIG", "-V", "COU"), console);

		String[] dossiers = sortie.toFile().list();
		Arrays.sort(dossiers);
		assertArrayEquals(new String[] { "COU", "LIG" }, dossiers);
		for (String code : dossiers) {
			// Each type gets three *_0.tpl files, and each must have balanced tags.
			File[] tpl = sortie.resolve(code).toFile().listFiles((d, n) -> n.endsWith("_0.tpl"));
			assertEquals(3, tpl.length);
			for (File f : tpl)
				OutilsEssai.verifierBalises(f);
		}
		// LIG est le type des lignes de la rubrique tableau de COU
		String ligne = lire(sortie.resolve("LIG/consultation_LIG_0.tpl"));
		assertTrue(ligne.contains("<input type='hidden' name='POS_TYPEDOC_PERE' value='{POS_TYPEDOC_PERE}'>") && !ligne.contains("NB_ONGLETS"));
		assertTrue(lire(sortie.resolve("COU/consultation_COU_0.tpl")).contains("<td id='td_fiche_index'>"));
		assertFalse(ligne.contains("td_fiche_index"));
	}

	@Test
	void erreurs() throws Exception {
		// Without -P and -l the tool exits non-zero and prints its usage.
		assertTrue(lancer("-s", "localhost", "-p", "" + port, "-a", "DEMO", "-U", "ADMIN", "-r", sortie.toString()) != 0);
		assertTrue(console.contains("Usage: Teditor-command-line"), console);

		// A refused login exits with 255; an unknown type XYZ also exits with 255 and writes no
		// folder at all.
		assertEquals(255, generer("DEMO", "faux", "COU"));
		assertTrue(console.contains("Mot de passe incorrect pour l'utilisateur ADMIN"), console);

		assertEquals(255, generer("DEMO", "admin", "XYZ"));
		assertEquals(0, sortie.toFile().list().length);
	}

	@Test
	void messagesSurLaConsole() throws Exception {
		// The unknown field does not make the run fail: the exit code is 0 and the error is
		// printed.
		assertEquals(0, generer("DEMO", "admin", "ERR"), console);
		assertTrue(console.contains("errorCCFWP1=Rubrique inconnue : FANTOME"), console);
	}
}
