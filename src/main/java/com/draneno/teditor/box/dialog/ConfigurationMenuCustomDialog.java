/*
 * Lets the user build a custom menu tree of folder and link nodes in a modal dialog. It starts
 * from a deep copy of the tree held by EditorPanel, so closing with Annuler leaves that tree
 * untouched. The constructor first fills the ready-made links from the document types. Then
 * initialize copies the tree, builds the layout and wires every button to one shared listener.
 * Add, rename and delete go through treeModel so the JTree is notified, and getSelectedNode never
 * returns the root. On OK, each top-level node's getChildren() list is rebuilt from the tree, and
 * those nodes and the JTree are handed to EditorPanel.
 */
package com.draneno.teditor.box.dialog;

import com.draneno.teditor.box.EditorPanel;
import com.draneno.teditor.box.tree.MenuNode;
import com.draneno.teditor.resource.ResEditor;
import com.draneno.teditor.resource.ResTemplate;
import com.draneno.teditor.resource.ResURL;
import com.draneno.teditor.swing.component.AdminMessagesDisplayer;
import com.draneno.teditor.swing.component.MyJDialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import jvulcain.JV_StruINFOTYPE;

/**
 * Construction du menu personnalisé : un arbre de dossiers ("NODE") et de liens ("LINK").
 * La fenêtre travaille sur une copie de l'arbre confirmé ; OK le rend à EditorPanel, Annuler
 * ne change rien.
 */
public class ConfigurationMenuCustomDialog extends MyJDialog {

	private JTree tree = null;
	/**
	 * Every structural change goes through this model so the view is notified; it must exist
	 * before getTree first builds the JTree, which reads it.
	 */
	private DefaultTreeModel treeModel = null;
	/**
	 * Root of the working copy; only its direct children go into the vector given to
	 * setTreeVector, and it can never be selected for rename or delete.
	 */
	private MenuNode root = null;
	/** Liens proposés : accueil, quitter et les pages de chaque type de document. */
	private Vector liensPrets = new Vector();

	JButton okButton = null;
	JButton annulerButton = null;
	JButton dossierButton = null;
	JButton lienButton = null;
	JButton renommerButton = null;
	JButton supprimerButton = null;

	/**
	 * One handler serves all six buttons and dispatches on the event source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * Order matters: liensPrets is filled before initialize, and EditorPanel's tree is read only
	 * once, here, so later changes to it are not seen by this dialog.
	 */
	public ConfigurationMenuCustomDialog(Vector vecStruInfoType) {
		setSize(500, 450);
		setTitle(ResEditor.getString("teditor.custom.menu"));
		// Modal : show bloque l'appelant jusqu'à OK ou Annuler.
		setModal(true);
		createLiensPrets(vecStruInfoType);
		initialize();
	}

	class IvjEventHandler implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == getAnnulerButton()) {
				dispose();
			} else if (e.getSource() == getOKButton()) {
				//on recopie l'arbre dans les enfants de chaque noeud
				Vector vect = new Vector();
				// Only the root's direct children are collected; copyChildren first makes each
				// one's getChildren() match its tree children, all the way down.
				for (int i = 0; i < root.getChildCount(); i++) {
					MenuNode node = (MenuNode) root.getChildAt(i);
					copyChildren(node);
					vect.add(node);
				}
				EditorPanel.setTreeVector(vect);
				// The whole JTree, root included, becomes the confirmed tree that the next dialog
				// copies in initialize.
				EditorPanel.setTree(getTree());
				dispose();
			} else if (e.getSource() == getDossierButton()) {
				String label = AdminMessagesDisplayer.displayInputMessage(ResEditor.getString("teditor.dialog.custom.label"), JOptionPane.QUESTION_MESSAGE, null, "");
				// A cancelled prompt (null) or a blank label adds nothing; the label is stored
				// trimmed, so "  Aide " becomes "Aide".
				if (label != null && label.trim().length() > 0) {
					addNode(new MenuNode(label.trim(), true));
				}
			} else if (e.getSource() == getLienButton()) {
				MenuNode lien = askLink();
				if (lien != null) {
					addNode(lien);
				}
			} else if (e.getSource() == getRenommerButton()) {
				MenuNode node = getSelectedNode();
				if (node != null) {
					String label = AdminMessagesDisplayer.displayInputMessage(ResEditor.getString("teditor.dialog.custom.label"), JOptionPane.QUESTION_MESSAGE, null, node.getLabel());
					if (label != null && label.trim().length() > 0) {
						node.setLabel(label.trim());
						// nodeChanged tells the view the row's text changed, so it is redrawn with
						// its new label.
						treeModel.nodeChanged(node);
					}
				}
			} else if (e.getSource() == getSupprimerButton()) {
				MenuNode node = getSelectedNode();
				if (node != null) {
					// Removes the node with its whole subtree; with nothing selected, or only the
					// root, getSelectedNode gives null and nothing happens.
					treeModel.removeNodeFromParent(node);
				}
			}
		}
	}

	private void initialize() {
		// On repart de l'arbre confirmé, recopié pour qu'Annuler le laisse intact.
		if (EditorPanel.getTree() != null) {
			// Deep copy, so edits made here never reach the confirmed tree unless OK hands them
			// over.
			root = copyNode((MenuNode) EditorPanel.getTree().getModel().getRoot());
		} else {
			// No confirmed tree yet: start from an empty root.
			root = new MenuNode("Menu", true);
		}
		treeModel = new DefaultTreeModel(root);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(new JScrollPane(getTree()), BorderLayout.CENTER);

		JPanel editPanel = new JPanel(new GridLayout(4, 1, 5, 5));
		editPanel.add(getDossierButton());
		editPanel.add(getLienButton());
		editPanel.add(getRenommerButton());
		editPanel.add(getSupprimerButton());
		JPanel rightPanel = new JPanel(new BorderLayout());
		rightPanel.add(editPanel, BorderLayout.NORTH);
		getContentPane().add(rightPanel, BorderLayout.EAST);

		JPanel buttonPanel = new JPanel(new FlowLayout());
		buttonPanel.add(getOKButton());
		buttonPanel.add(getAnnulerButton());
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);

		// The getters return the same instances that were added to the layout, which the handler's
		// source checks rely on.
		getOKButton().addActionListener(ivjEventHandler);
		getAnnulerButton().addActionListener(ivjEventHandler);
		getDossierButton().addActionListener(ivjEventHandler);
		getLienButton().addActionListener(ivjEventHandler);
		getRenommerButton().addActionListener(ivjEventHandler);
		getSupprimerButton().addActionListener(ivjEventHandler);
	}

	/**
	 * Les liens prêts, construits comme dans CreateMenuDoc.
	 */
	private void createLiensPrets(Vector vecStruInfoType) {
		// Two fixed links come first: the welcome page with its icon, and close with no icon.
		liensPrets.add(createLink(ResTemplate.getString("teditor.menu.document.welcome.page"), ResURL.getString("URL_AFFICHER_QUESTION"), ResEditor.getString("teditor.menu.icone.accueil")));
		liensPrets.add(createLink(ResTemplate.getString("teditor.menu.close"), ResURL.getString("URL_CLOSE"), ""));
		for (int l = 0; l < vecStruInfoType.size(); l++) {
			JV_StruINFOTYPE struInfotype = (JV_StruINFOTYPE) vecStruInfoType.elementAt(l);
			// Each label is prefixed with the type's name, and each URL gets the type code as its
			// query; a type with code COU gives URLs ending in ?POS_TYPEDOC=COU.
			String nomTypeDoc = struInfotype.getLibelle() + " - ";
			String param = "?POS_TYPEDOC=" + struInfotype.getCode();
			liensPrets.add(createLink(nomTypeDoc + ResTemplate.getString("teditor.menu.document.search.simple"), ResURL.getString("URL_PARAM_RECHERCHE_SIMPLE") + param, ResEditor.getString("teditor.menu.icone.rech_fiche")));
			liensPrets.add(createLink(nomTypeDoc + ResTemplate.getString("teditor.menu.document.search.advanced"), ResURL.getString("URL_PARAM_RECHERCHE_ELABOREE") + param, ResEditor.getString("teditor.menu.icone.rech_ela")));
			// The hierarchical-search link exists only when getHierarchie() is 1, so each type
			// gives four links or three.
			if (struInfotype.getHierarchie() == 1) {
				liensPrets.add(createLink(nomTypeDoc + ResTemplate.getString("teditor.menu.document.search.hierarchical"), ResURL.getString("URL_PARAM_RECHERCHE_CLE") + param, ResEditor.getString("teditor.menu.icone.rech_cle")));
			}
			liensPrets.add(createLink(nomTypeDoc + ResTemplate.getString("teditor.menu.document.creation"), ResURL.getString("URL_CREATION_DOC") + param, ResEditor.getString("teditor.menu.icone.creation")));
		}
	}

	private MenuNode createLink(String label, String url, String icone) {
		MenuNode lien = new MenuNode(label, url, true);
		lien.setIcone(icone);
		return lien;
	}

	/**
	 * Demande un lien : un lien prêt remplit le libellé et l'URL, que l'utilisateur peut changer.
	 */
	private MenuNode askLink() {
		// The combo works on a copy of the ready links, so the blank entry inserted at index 0
		// never enters liensPrets; it is preselected, so no ready link is chosen by default.
		final JComboBox liensCombo = new JComboBox(new Vector(liensPrets));
		liensCombo.insertItemAt("", 0);
		liensCombo.setSelectedIndex(0);
		final JTextField labelField = new JTextField(30);
		final JTextField urlField = new JTextField(30);
		// Picking a ready link overwrites both fields; picking the blank entry again leaves them
		// as they are.
		liensCombo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (liensCombo.getSelectedItem() instanceof MenuNode) {
					labelField.setText(((MenuNode) liensCombo.getSelectedItem()).getLabel());
					urlField.setText(((MenuNode) liensCombo.getSelectedItem()).getUrl());
				}
			}
		});
		JPanel panel = new JPanel(new GridLayout(4, 1));
		panel.add(liensCombo);
		panel.add(new JLabel(ResEditor.getString("teditor.dialog.custom.label")));
		panel.add(labelField);
		JPanel urlPanel = new JPanel(new BorderLayout());
		urlPanel.add(new JLabel(ResEditor.getString("teditor.dialog.custom.url") + " "), BorderLayout.WEST);
		urlPanel.add(urlField, BorderLayout.CENTER);
		panel.add(urlPanel);
		AdminMessagesDisplayer.addExtraComponent(panel);
		Object[] options = { ResEditor.getString("teditor.button.okButton"), ResEditor.getString("teditor.button.cancelButton") };
		int choix = AdminMessagesDisplayer.displayOptionMessage(ResEditor.getString("teditor.button.addLinkButton"), JOptionPane.QUESTION_MESSAGE, options, options[0]);
		// Any choice but the first option (OK) gives null, as does a blank label or URL; the
		// caller then adds nothing.
		if (choix != 0 || labelField.getText().trim().length() == 0 || urlField.getText().trim().length() == 0) {
			return null;
		}
		// A typed link starts with an empty icon.
		MenuNode lien = createLink(labelField.getText().trim(), urlField.getText().trim(), "");
		// L'icône du lien prêt est gardée tant que son URL n'a pas été changée.
		if (liensCombo.getSelectedItem() instanceof MenuNode && ((MenuNode) liensCombo.getSelectedItem()).getUrl().equals(lien.getUrl())) {
			lien.setIcone(((MenuNode) liensCombo.getSelectedItem()).getIcone());
		}
		return lien;
	}

	/**
	 * Ajoute dans le dossier sélectionné, à côté du lien sélectionné, ou à la racine.
	 */
	private void addNode(MenuNode node) {
		// With a link selected in folder A, the new node is appended at the end of A; with a
		// folder selected, inside it; with nothing or the root selected, at the end of the root.
		MenuNode parent = getSelectedNode();
		if (parent == null) {
			parent = root;
		} else if (parent.getTypeNode().equals("LINK")) {
			parent = (MenuNode) parent.getParent();
		}
		treeModel.insertNodeInto(node, parent, parent.getChildCount());
		// Expands and scrolls so the new node is visible even in a collapsed or long tree.
		getTree().scrollPathToVisible(new TreePath(node.getPath()));
	}

	private MenuNode getSelectedNode() {
		// The root counts as no selection.
		if (getTree().getSelectionPath() == null || getTree().getSelectionPath().getLastPathComponent() == root) {
			return null;
		}
		return (MenuNode) getTree().getSelectionPath().getLastPathComponent();
	}

	private MenuNode copyNode(MenuNode node) {
		// Copies label, URL, type and icon, then the children recursively, so the copy shares no
		// node with the original.
		MenuNode copy = new MenuNode(node.getLabel(), node.getUrl(), node.getTypeNode().equals("LINK"));
		copy.setIcone(node.getIcone());
		for (int i = 0; i < node.getChildCount(); i++) {
			copy.add(copyNode((MenuNode) node.getChildAt(i)));
		}
		return copy;
	}

	/**
	 * CreateMenuCustom lit les enfants dans getChildren() : on y recopie ceux de l'arbre.
	 */
	private void copyChildren(MenuNode node) {
		// Clearing first makes the list match the tree exactly, whatever it held before.
		node.getChildren().clear();
		for (int i = 0; i < node.getChildCount(); i++) {
			node.getChildren().add(node.getChildAt(i));
			copyChildren((MenuNode) node.getChildAt(i));
		}
	}

	private JTree getTree() {
		if (tree == null) {
			// Built once, on first call, from treeModel.
			tree = new JTree(treeModel);
		}
		return tree;
	}

	/**
	 * Each button is built once, so the instance in the layout is the one the handler compares
	 * against.
	 */
	private JButton getOKButton() {
		if (okButton == null)
			okButton = new JButton(ResEditor.getString("teditor.button.okButton"));
		return okButton;
	}

	private JButton getAnnulerButton() {
		if (annulerButton == null)
			annulerButton = new JButton(ResEditor.getString("teditor.button.cancelButton"));
		return annulerButton;
	}

	private JButton getDossierButton() {
		if (dossierButton == null)
			dossierButton = new JButton(ResEditor.getString("teditor.button.addFolderButton"));
		return dossierButton;
	}

	private JButton getLienButton() {
		if (lienButton == null)
			lienButton = new JButton(ResEditor.getString("teditor.button.addLinkButton"));
		return lienButton;
	}

	private JButton getRenommerButton() {
		if (renommerButton == null)
			renommerButton = new JButton(ResEditor.getString("teditor.button.renameButton"));
		return renommerButton;
	}

	private JButton getSupprimerButton() {
		if (supprimerButton == null)
			supprimerButton = new JButton(ResEditor.getString("teditor.button.deleteButton"));
		return supprimerButton;
	}
}
