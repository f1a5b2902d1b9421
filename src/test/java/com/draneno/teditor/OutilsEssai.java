package com.draneno.teditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.draneno.teditor.box.AdminConnexion;
import com.draneno.teditor.box.TEditor;
import com.draneno.teditor.resource.ResEditor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Outils des essais : le serveur de remplacement dans un autre processus, un répertoire de travail
 * neuf, la connexion par la fenêtre de login, et un veilleur qui lit et ferme les fenêtres modales
 * comme le ferait l'utilisateur.
 */
public class OutilsEssai {

	public static final Path RACINE = Paths.get(System.getProperty("user.dir")).toAbsolutePath();
	public static final List<String> messages = Collections.synchronizedList(new ArrayList<>());
	private static final Deque<Consumer<Window>> reponses = new ArrayDeque<>();
	private static final List<Throwable> erreurs = Collections.synchronizedList(new ArrayList<>());
	private static final Map<Window, Boolean> vues = Collections.synchronizedMap(new IdentityHashMap<>());
	private static Process serveur = null;
	private static Thread veilleur = null;

	/** Lance jvulcain.ServeurPoseidon comme le README, sur un port libre à quatre chiffres. */
	public static int demarrerServeur(Path base) throws Exception {
		int port = 0;
		for (Random r = new Random(); port == 0;) {
			int p = 2000 + r.nextInt(7000);
			try (ServerSocket s = new ServerSocket(p)) {
				port = p;
			} catch (IOException occupe) {
			}
		}
		serveur = new ProcessBuilder(javaBin(), "-cp", System.getProperty("java.class.path"), "jvulcain.ServeurPoseidon",
				"" + port, base.toString()).inheritIO().start();
		Runtime.getRuntime().addShutdownHook(new Thread(serveur::destroy));
		for (int i = 0; i < 100; i++) {
			try (Socket s = new Socket("localhost", port)) {
				return port;
			} catch (IOException pasEncore) {
				Thread.sleep(100);
			}
		}
		throw new IllegalStateException("le serveur ne répond pas");
	}

	public static void arreterServeur() throws InterruptedException {
		serveur.destroy();
		serveur.waitFor();
	}

	public static String javaBin() {
		return Paths.get(System.getProperty("java.home"), "bin", "java").toString();
	}

	/** Un répertoire de travail neuf, avec tpl/ et style/ comme à la racine du dépôt. */
	public static Path travail() throws IOException {
		Path dir = Files.createTempDirectory("teditor");
		for (String d : new String[] { "tpl", "style" }) {
			Files.createDirectories(dir.resolve(d));
			try (Stream<Path> fichiers = Files.list(RACINE.resolve(d))) {
				for (Path f : (Iterable<Path>) fichiers::iterator)
					Files.copy(f, dir.resolve(d).resolve(f.getFileName()));
			}
		}
		System.setProperty("user.dir", dir.toString());
		return dir;
	}

	/** Lance le serveur de démonstration et ouvre la fenêtre de login dans un répertoire neuf. */
	public static int ouvrirLogin() throws Exception {
		int port = demarrerServeur(RACINE.resolve("stubs/demo.base"));
		travail();
		veiller();
		SwingUtilities.invokeAndWait(() -> AdminConnexion.main(new String[0]));
		return port;
	}

	/** Remplit la fenêtre de login et clique Connexion. */
	public static void saisirLogin(String base, int port, String utilisateur, String motDePasse, String typeAppli) throws Exception {
		Container login = AdminConnexion.getAdminConnexion().getContentPane();
		List<JTextField> champs = tous(login, JTextField.class, c -> true);
		// ordre des champs : base, serveur, port, utilisateur, mot de passe
		String[] valeurs = { base, "localhost", "" + port, utilisateur, motDePasse };
		SwingUtilities.invokeAndWait(() -> {
			for (int i = 0; i < valeurs.length; i++)
				champs.get(i).setText(valeurs[i]);
		});
		clic(bouton(login, typeAppli));
		clic(bouton(login, ResEditor.getString("teditor.button.connexion")));
	}

	/** Session complète : connexion au serveur de démonstration en ADMIN. */
	public static Container connecter(String typeAppli) throws Exception {
		int port = ouvrirLogin();
		saisirLogin("DEMO", port, "ADMIN", "admin", typeAppli);
		assertTrue(TEditor.getFrame() != null && TEditor.getFrame().isShowing(), "fenêtre principale ouverte " + messages);
		return TEditor.getFrame().getContentPane();
	}

	/** Le veilleur note le texte des messages et ferme chaque fenêtre modale. */
	public static synchronized void veiller() {
		if (veilleur != null)
			return;
		veilleur = new Thread(() -> {
			while (true) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
				for (Window w : Window.getWindows()) {
					if (w instanceof Dialog && ((Dialog) w).isModal() && w.isShowing() && vues.put(w, true) == null) {
						JOptionPane pane = premier(w, JOptionPane.class, c -> true);
						if (pane != null)
							messages.add(premier(pane, JTextArea.class, c -> true).getText());
						Consumer<Window> reponse;
						synchronized (reponses) {
							reponse = reponses.poll();
						}
						SwingUtilities.invokeLater(() -> {
							try {
								if (reponse != null)
									reponse.accept(w);
								else if (pane != null)
									premier(pane, JButton.class, c -> true).doClick();
								else
									w.dispose();
							} catch (Throwable t) {
								// une réponse qui échoue ferme sa fenêtre ; clic() relance l'erreur
								erreurs.add(t);
								w.dispose();
							}
						});
					}
				}
			}
		});
		veilleur.setDaemon(true);
		veilleur.start();
	}

	/** La prochaine fenêtre modale recevra cette réponse au lieu d'être fermée. */
	public static void repondre(Consumer<Window> reponse) {
		synchronized (reponses) {
			reponses.add(reponse);
		}
	}

	/** Réponse à une saisie : le texte, puis OK. */
	public static Consumer<Window> saisie(String texte) {
		return w -> {
			premier(w, JTextField.class, c -> true).setText(texte);
			bouton(w, ResEditor.getString("teditor.button.okButton")).doClick();
		};
	}

	/** Réponse à l'ajout d'un lien : le lien prêt de ce libellé, puis OK. */
	public static Consumer<Window> lienPret(String libelle) {
		return w -> {
			JComboBox<?> liens = premier(w, JComboBox.class, c -> true);
			for (int i = 0; i < liens.getItemCount(); i++)
				if (liens.getItemAt(i).toString().equals(libelle))
					liens.setSelectedIndex(i);
			bouton(w, ResEditor.getString("teditor.button.okButton")).doClick();
		};
	}

	public static void clic(AbstractButton b) throws Exception {
		assertTrue(b.isEnabled(), "bouton actif : " + b.getText());
		surSwing(b::doClick);
	}

	/** Lance l'action sur le fil de Swing et relance l'erreur d'une réponse donnée pendant l'action. */
	public static void surSwing(Runnable action) throws Exception {
		SwingUtilities.invokeAndWait(action);
		if (!erreurs.isEmpty())
			throw new AssertionError(erreurs.remove(0));
	}

	/** Un clic de souris sur une cellule de table, comme l'utilisateur. */
	public static void clicCellule(JTable table, int ligne, int colonne) {
		Rectangle r = table.getCellRect(ligne, colonne, true);
		int x = r.x + r.width / 2, y = r.y + r.height / 2;
		long t = System.currentTimeMillis();
		table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, t, InputEvent.BUTTON1_MASK, x, y, 1, false, MouseEvent.BUTTON1));
		table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, t, InputEvent.BUTTON1_MASK, x, y, 1, false, MouseEvent.BUTTON1));
		table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, t, InputEvent.BUTTON1_MASK, x, y, 1, false, MouseEvent.BUTTON1));
	}

	public static <T extends Component> List<T> tous(Container c, Class<T> classe, Predicate<T> filtre) {
		List<T> trouves = new ArrayList<>();
		for (Component f : c.getComponents()) {
			if (classe.isInstance(f) && filtre.test(classe.cast(f)))
				trouves.add(classe.cast(f));
			if (f instanceof Container)
				trouves.addAll(tous((Container) f, classe, filtre));
		}
		return trouves;
	}

	public static <T extends Component> T premier(Container c, Class<T> classe, Predicate<T> filtre) {
		List<T> trouves = tous(c, classe, filtre);
		return trouves.isEmpty() ? null : trouves.get(0);
	}

	public static AbstractButton bouton(Container c, String texte) {
		AbstractButton b = premier(c, AbstractButton.class, x -> texte.equals(x.getText()));
		if (b == null)
			fail("pas de bouton " + texte);
		return b;
	}

	/** Le bouton Configurer qui suit ce bouton dans son panneau. */
	public static JButton configurer(AbstractButton voisin) {
		Component[] freres = voisin.getParent().getComponents();
		for (int i = List.of(freres).indexOf(voisin); i < freres.length; i++)
			if (freres[i] instanceof JButton)
				return (JButton) freres[i];
		throw new AssertionError("pas de bouton Configurer");
	}

	public static void saisir(JTextComponent champ, String texte) throws Exception {
		SwingUtilities.invokeAndWait(() -> champ.setText(texte));
	}

	/** Clique Générer et rend le message affiché ensuite. */
	public static String generer(Container editeur) throws Exception {
		messages.clear();
		clic(bouton(editeur, ResEditor.getString("teditor.button.generateButton")));
		assertTrue(!messages.isEmpty(), "un message après Générer");
		return messages.get(messages.size() - 1);
	}

	public static String lire(Path f) throws IOException {
		return new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
	}

	private static final Pattern BALISE = Pattern.compile("<(/?)([a-zA-Z][a-zA-Z0-9]*)[^>]*>");
	private static final List<String> VIDES = List.of("input", "img", "br", "base", "link", "meta", "option");

	/** Chaque balise ouverte est fermée, dans l'ordre (commentaires et scripts mis à part). */
	public static void verifierBalises(File fichier) throws IOException {
		String html = lire(fichier.toPath()).replaceAll("(?s)<!--.*?-->", "").replaceAll("(?is)<script[^>]*>.*?</script>", "");
		Deque<String> ouvertes = new ArrayDeque<>();
		Matcher m = BALISE.matcher(html);
		while (m.find()) {
			String balise = m.group(2).toLowerCase();
			if (VIDES.contains(balise))
				continue;
			if (m.group(1).isEmpty())
				ouvertes.push(balise);
			else
				assertEquals(balise, ouvertes.poll(), fichier + " : </" + balise + "> à la position " + m.start());
		}
		assertTrue(ouvertes.isEmpty(), fichier + " : non fermées " + ouvertes);
	}
}
