/*
 * Exercises shared Swing components, one behaviour per test: a cancelled input dialog, arrow keys
 * on tables with no rows or no columns, a renderer going from a label value to an icon, menu
 * mnemonics, cut and paste with throwing clipboard actions, and redrawing a leaning title. Only
 * the dialog test goes through OutilsEssai.
 */
package com.draneno.teditor.swing.component;

import static com.draneno.teditor.OutilsEssai.bouton;
import static com.draneno.teditor.OutilsEssai.premier;
import static com.draneno.teditor.OutilsEssai.repondre;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import com.draneno.teditor.OutilsEssai;
import com.draneno.teditor.resource.ResEditor;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.time.Duration;
import java.util.Arrays;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

/**
 * Les composants Swing communs aux fenêtres du générateur.
 */
class ComposantsTest {

	@Test
	void saisieAnnulee() throws Exception {
		OutilsEssai.veiller();
		// Registered before the dialog opens on the line below: it types into the first text field
		// found and clicks the button labelled with the cancel resource string.
		repondre(w -> {
			premier(w, JTextField.class, c -> true).setText("Courrier");
			bouton(w, ResEditor.getString("teditor.button.cancelButton")).doClick();
		});
		// Starts as "" rather than null, so assertNull passes only if the dialog call really ran
		// and returned null.
		String[] saisie = { "" };
		OutilsEssai.surSwing(() -> saisie[0] = AdminMessagesDisplayer.displayInputMessage("Libellé", "Titre", JOptionPane.QUESTION_MESSAGE, null, ""));
		assertNull(saisie[0]);
	}

	static void touche(MultiEditorsTable table, int code) {
		// Calls processKeyEvent directly, so no focus or visible window is needed.
		table.processKeyEvent(new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
	}

	@Test
	void flechesSurTableVide() {
		// le clic sur une table vide met le curseur sur la première case
		MultiEditorsTable sansLigne = new MultiEditorsTable();
		sansLigne.setModel(new DefaultTableModel(0, 2));
		sansLigne.selectCell(0, 0);
		MultiEditorsTable sansColonne = new MultiEditorsTable();
		sansColonne.setModel(new DefaultTableModel(2, 0));
		sansColonne.selectCell(0, 0);
		// Fails if either key takes over five seconds, for instance by never returning; JUnit runs
		// this block on another thread.
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> {
			touche(sansLigne, KeyEvent.VK_UP);
			touche(sansColonne, KeyEvent.VK_LEFT);
		});
	}

	@Test
	void iconeApresLibelle() {
		AlternativeCellRenderer rendu = new AlternativeCellRenderer();
		JTable table = new JTable(2, 1);
		// Row 0 gets a label value first, so the renderer has just handled text when the icon cell
		// on row 1 is drawn.
		rendu.getTableCellRendererComponent(table, new JLabel("Libellé"), false, false, 0, 0);
		JPanel cellule = (JPanel) rendu.getTableCellRendererComponent(table, new ImageIcon(), false, false, 1, 0);
		// The cast expects a JPanel for an icon value, whose first child label must not keep
		// "Libellé" from row 0.
		assertEquals("", ((JLabel) cellule.getComponent(0)).getText());
	}

	@Test
	void mnemoniquesDuMenu() {
		JMenuBar barre = new JMenuBar();
		JMenu fichier = new JMenu("Fichier");
		fichier.add(new JMenuItem("Ouvrir"));
		fichier.add(new JMenuItem("Fermer"));
		barre.add(fichier);
		// un titre sans lettre latine
		barre.add(new JMenu("?"));
		// The asserts expect O, the first letter of Ouvrir, but E, not the first letter F, for
		// Fermer.
		MnemonicsToolKit.updateMnemonics(barre, null);
		assertEquals('O', fichier.getItem(0).getMnemonic());
		assertEquals('E', fichier.getItem(1).getMnemonic());
	}

	@Test
	void couperCollerSansPressePapiers() throws Exception {
		MyJTextArea zone = new MyJTextArea();
		AbstractAction refus = new AbstractAction("refus") {
			public void actionPerformed(ActionEvent e) {
				throw new SecurityException("presse-papiers refusé");
			}
		};
		// With both actions throwing, the asserts expect cut and paste to move the text anyway.
		zone.getActionMap().put("cut", refus);
		zone.getActionMap().put("paste", refus);
		zone.setText("  abc def  ");
		// Offsets 2 to 5 hold "abc"; cutting them leaves two spaces plus " def  ", that is "   def
		// ".
		zone.select(2, 5);
		zone.cut();
		assertEquals("   def  ", zone.getDocument().getText(0, zone.getDocument().getLength()));
		// Pasting at offset 2 puts "abc" back after the two leading spaces.
		zone.setCaretPosition(2);
		zone.paste();
		assertEquals("  abc def  ", zone.getDocument().getText(0, zone.getDocument().getLength()));
	}

	static int[] pixels(LeaningString titre) {
		// BufferedImage throws IllegalArgumentException if the title reports a width or height of
		// 0.
		BufferedImage image = new BufferedImage(titre.getWidth(), titre.getHeight(), BufferedImage.TYPE_INT_ARGB);
		titre.paint(image.getGraphics());
		return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
	}

	@Test
	void titreIncline() {
		LeaningString titre = new LeaningString("Abc");
		int[] avant = pixels(titre);
		titre.setText("Wxyz");
		// Arrays.equals is also false when setText changes the title's size, since the arrays then
		// differ in length.
		assertFalse(Arrays.equals(avant, pixels(titre)));
	}
}
