/*
 * Tests the login window against the demo server that OutilsEssai starts in a separate process,
 * with one window and one port shared by all tests. The tests run in @Order sequence because later
 * ones rely on the state left behind: language switching, refused logins, then the successful
 * login that hides the window and writes teditor.ini.
 */
package com.draneno.teditor.box;

import static com.draneno.teditor.OutilsEssai.bouton;
import static com.draneno.teditor.OutilsEssai.messages;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.draneno.teditor.OutilsEssai;
import com.draneno.teditor.resource.ResEditor;

import java.io.FileInputStream;
import java.nio.file.Paths;
import java.util.Properties;

import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * La fenêtre de login contre le serveur de remplacement : les refus, puis la bonne connexion.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ConnexionTest {
	static int port;

	@BeforeAll
	static void login() throws Exception {
		port = OutilsEssai.ouvrirLogin();
	}

	@Test
	@Order(1)
	void changementDeLangue() throws Exception {
		AdminConnexion login = AdminConnexion.getAdminConnexion();
		// French is the starting language; each language choice must relabel both the title and
		// the connect button.
		assertEquals("Générateur de templates", login.getTitle());
		JComboBox<?> langues = OutilsEssai.premier(login.getContentPane(), JComboBox.class, c -> true);
		SwingUtilities.invokeAndWait(() -> langues.setSelectedItem("ENGLISH"));
		assertEquals("Template generator", login.getTitle());
		bouton(login.getContentPane(), "Connect");
		SwingUtilities.invokeAndWait(() -> langues.setSelectedItem("ITALIANO"));
		bouton(login.getContentPane(), "Connessione");
		SwingUtilities.invokeAndWait(() -> langues.setSelectedItem("FRANCAIS"));
		bouton(login.getContentPane(), "Connexion");
	}

	@Test
	@Order(2)
	void refus() throws Exception {
		// messages gets the text of each modal message closed by the watcher, so indexes 0 and 1
		// are the two refusals, in order.
		messages.clear();
		OutilsEssai.saisirLogin("", port, "ADMIN", "admin", "PHP");
		assertEquals(ResEditor.getString("teditor.dialog.complete.base"), messages.get(0));

		OutilsEssai.saisirLogin("DEMO", port, "ADMIN", "faux", "PHP");
		assertEquals("Erreur à la connexion : Mot de passe incorrect pour l'utilisateur ADMIN", messages.get(1));
		// A refused login opens no main frame and keeps the login window shown.
		assertNull(TEditor.getFrame());
		assertTrue(AdminConnexion.getAdminConnexion().isShowing());
	}

	@Test
	@Order(3)
	void iconeAbsenteSansErreur() {
		// A missing image gives an icon of width -1 instead of an error.
		assertEquals(-1, Images.getImageIcon("absente.gif").getIconWidth());
	}

	@Test
	@Order(4)
	void connexionOuvreLaFenetrePrincipale() throws Exception {
		// The base is typed in lower case, yet the title shows DEMO, while the ini keeps the base
		// as typed.
		OutilsEssai.saisirLogin("demo", port, "ADMIN", "admin", "Servlet");
		assertTrue(TEditor.getFrame().isShowing());
		assertFalse(AdminConnexion.getAdminConnexion().isShowing());
		assertTrue(TEditor.getFrame().getTitle().endsWith("Base DEMO[ADMIN]"), TEditor.getFrame().getTitle());
		assertEquals(4, OutilsEssai.premier(TEditor.getFrame().getContentPane(), JTabbedPane.class, c -> true).getTabCount());

		Properties ini = new Properties();
		ini.load(new FileInputStream(Paths.get(System.getProperty("user.dir"), "teditor.ini").toFile()));
		assertEquals("demo", ini.getProperty("teditor.base"));
		assertEquals("" + port, ini.getProperty("teditor.port"));
		assertEquals("ADMIN", ini.getProperty("teditor.code.user"));
		// The password must appear neither as a saved value nor inside a list of values.
		assertFalse(ini.toString().contains("admin,") || ini.containsValue("admin"), "pas de mot de passe : " + ini);
	}
}
