/*
 * Base class for the PHP tests: one logged-in editor is shared by every test of a class, and each
 * test gets a new temporary output directory typed into the editor's first text field.
 */
package com.draneno.teditor.creation;

import static com.draneno.teditor.OutilsEssai.bouton;
import static com.draneno.teditor.OutilsEssai.premier;
import static com.draneno.teditor.OutilsEssai.saisir;

import com.draneno.teditor.OutilsEssai;
import com.draneno.teditor.resource.ResEditor;

import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/**
 * Une session PHP ouverte par la fenêtre de login, et un répertoire de sortie neuf pour chaque essai.
 */
abstract class SessionPHP {
	/**
	 * Static, so every test of the class works on the same editor; a test that changes options
	 * must set them back.
	 */
	static Container editeur;
	Path sortie;

	@BeforeAll
	static void session() throws Exception {
		editeur = OutilsEssai.connecter("PHP");
	}

	@BeforeEach
	void repertoire() throws Exception {
		sortie = Files.createTempDirectory("sortie");
		saisir(premier(editeur, JTextField.class, c -> true), sortie.toString());
	}

	/**
	 * Finds a button in the editor by the label its resource key resolves to.
	 */
	static AbstractButton option(String cle) {
		return bouton(editeur, ResEditor.getString(cle));
	}
}
