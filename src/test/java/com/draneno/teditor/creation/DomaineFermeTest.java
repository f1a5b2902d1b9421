/*
 * Checks that reading closed-domain values page by page returns every value exactly once, against
 * a small server started on a temporary base file. The base declares two fields with 130 and 120
 * values, both larger than one page, and the generated script is captured in memory and split into
 * lines.
 */
package com.draneno.teditor.creation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.draneno.teditor.OutilsEssai;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jvulcain.JV_StruLOGIN;
import jvulcain.Vulcain;

import org.junit.jupiter.api.Test;

/**
 * Les valeurs d'un domaine fermé sont lues par pages de 60, chaque page repartant du dernier mot lu.
 */
class DomaineFermeTest {

	@Test
	void lectureParPages() throws Exception {
		// Each base line is a pipe-separated record: the two RUB lines declare GRANDE and PILE,
		// and the VOCAB lines added below fill them.
		List<String> base = new ArrayList<>(List.of("BASE|PAGES", "UTIL|U|p|Essai||", "RUB|GRANDE|Grande|0|1|0|1|0||3", "RUB|PILE|Pile|0|1|0|1|0||3"));
		for (int i = 0; i < 130; i++)
			base.add(String.format("VOCAB|000|GRANDE|G%03d|Valeur %03d", i, i));
		for (int i = 0; i < 120; i++)
			base.add(String.format("VOCAB|000|PILE|P%03d|Valeur %03d", i, i));
		Path fichier = Files.createTempFile("pages", ".base");
		Files.write(fichier, base);
		Vulcain vulcain = new Vulcain();
		vulcain.openSocket("localhost", OutilsEssai.demarrerServeur(fichier));
		vulcain.PosQuickLogin(new JV_StruLOGIN("JAVA", "PAGES", "U", "p", ""));

		ByteArrayOutputStream sortie = new ByteArrayOutputStream();
		CreateValeursDomaineFerme.creerValeursDomaineFerme(vulcain, new PrintStream(sortie, true, "UTF-8"), "GRANDE;PILE");
		List<String> lignes = Arrays.asList(sortie.toString("UTF-8").split("\n"));

		// Line count: two lines before the first field, then 1 declaration plus 130 values for
		// GRANDE and 1 plus 120 for PILE, 254 in all. GRANDE's values sit at 3 to 132, and PILE's
		// declaration at 133, so P119 lands at 134 + 119 = 253.
		assertEquals(2 + 1 + 130 + 1 + 120, lignes.size());
		assertEquals("tabRubComboGRANDE[\"G000\"]= \"Valeur 000\";", lignes.get(3));
		assertEquals("tabRubComboGRANDE[\"G129\"]= \"Valeur 129\";", lignes.get(132));
		assertEquals("var tabRubComboPILE = new Array();", lignes.get(133));
		assertEquals("tabRubComboPILE[\"P119\"]= \"Valeur 119\";", lignes.get(253));
		// No line may appear twice, so a page that restarted on a value already read would fail
		// here.
		assertTrue(lignes.stream().distinct().count() == lignes.size());
	}
}
