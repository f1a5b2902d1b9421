/*
 * A modal dialog that lets the user choose which standard menu entries are shown. It reads and
 * writes a vector of EditorPanel constants through EditorPanel's static getDocumentVector and
 * setDocumentVector. The constructor calls initialize, which builds the panel tree through lazy
 * getters, wires both buttons to one listener, then ticks each checkbox whose constant is already
 * in that vector. OK builds a new vector from the ticked boxes, hands it to EditorPanel and
 * closes; Cancel closes without writing anything. Each component is created on its getter's first
 * call and cached in a field, so later calls return that same instance.
 */
package com.draneno.teditor.box.dialog;

import com.draneno.teditor.box.EditorPanel;
import com.draneno.teditor.resource.ResEditor;
import com.draneno.teditor.swing.component.MyJDialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * Permet de choisir les menus standards affichés
 * 
 */
public class ConfigurationMenuStdDialog extends MyJDialog {
	/**
	 * Component fields stay null until their getter first runs; code should go through the
	 * getters, since reading a field directly can see null.
	 */
	JPanel buttonPanel=null;
	JPanel generalPanel = null;
	JPanel confPanel = null;
	JPanel creationPanel=null;
	JPanel recherchePanel = null;
	JPanel paramPanel = null;
	JButton okButton = null;
	JButton annulerButton = null;
	private JCheckBox paramCheckBox = null;
	private JCheckBox creationFicheCheckBox = null;
	private JCheckBox recHierarchyCheckBox = null;
	private JCheckBox recMultiCheckBox = null;
	private JCheckBox recNumDocCheckBox = null;
	private JCheckBox recSimpleCheckBox = null;
	private JCheckBox recHistoriqueCheckBox = null;
	private JCheckBox recPleinTexteCheckBox = null;
	private JCheckBox gesBibCheckBox = null;
	private JCheckBox gesProfilCheckBox = null;
	private Vector vectorModel= null;
	

	/**
	 * One listener is shared by both buttons and tells them apart by event source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * The size and modality are set before initialize builds the content. Because the dialog is
	 * modal, a caller's setVisible(true) blocks until dispose is called from the listener.
	 */
	public ConfigurationMenuStdDialog() {
		super();
		setSize(380,460);
		setTitle(ResEditor.getString("teditor.dialog.standard.title"));
		setModal(true);
		initialize();
	}

	/**
	 * Compares the event source by identity against the getters' results; this works only because
	 * each getter returns its cached instance rather than a new button.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			// Cancel disposes without calling setDocumentVector, so EditorPanel keeps its previous
			// selection unchanged.
			if (e.getSource() == getAnnulerButton())
				dispose();
			else if (e.getSource() == getOKButton()) {
				//on regarde si l'utilisateur 
				//a coché une ou plusieurs checkbox
				Vector v=new Vector();
				
				// A fresh vector is filled in this fixed order, which differs from the on-screen
				// order. For example, ticking only the simple search box and the creation box
				// gives [REC_SIMPLE, CREATION_FICHE]. With nothing ticked, an empty vector is
				// stored, replacing any earlier selection.
				if (getParamCheckBox().isSelected()){
					v.add(EditorPanel.PARAM_PASSWORD);
				}
				if (getRecPleinTexteCheckBox().isSelected()){
					v.add(EditorPanel.REC_PLEINTEXTE);
				}
				if (getRecHierarchyCheckBox().isSelected()){
					v.add(EditorPanel.REC_HIERARCHY);
				}
				if (getRecHistoriqueCheckBox().isSelected()){
					v.add(EditorPanel.REC_HISTORY);
				}
				if (getRecMultiCheckBox().isSelected()){
					v.add(EditorPanel.REC_MULTI);
				}
				if (getRecNumDocCheckBox().isSelected()){
					v.add(EditorPanel.REC_NUM_DOC);
				}
				if (getRecSimpleCheckBox().isSelected()){
					v.add(EditorPanel.REC_SIMPLE);
				}
				if (getCreationFicheCheckBox().isSelected()){
					v.add(EditorPanel.CREATION_FICHE);
				}
				if (getGesBibCheckBox().isSelected()){
					v.add(EditorPanel.GES_BIB);
				}
				if (getGesProfilCheckBox().isSelected()){
					v.add(EditorPanel.GES_PROFIL);
				}
				
				//on positionne le vector visible dans EditorPanel
				EditorPanel.setDocumentVector(v);
				// Disposing after the vector is stored means the new selection is already in place
				// when the caller's modal setVisible call returns.
				dispose();
			}
		}
	}

	/**
	 * Builds the layout and listeners first, then copies the current state into the checkboxes.
	 * Each box defaults to unticked, so only constants found in the vector change anything.
	 */
	private void initialize() {
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(getGeneralPanel(), "Center");
		initConnections();

		// The vector returned here must be non-null because contains is called on it directly;
		// contains compares with equals. A duplicate constant just ticks the same box again, and
		// unknown entries are ignored.
		Vector v=EditorPanel.getDocumentVector();
		//creation 
		if (v.contains(EditorPanel.CREATION_FICHE))
			getCreationFicheCheckBox().setSelected(true);
		//param
		if (v.contains(EditorPanel.PARAM_PASSWORD))
			getParamCheckBox().setSelected(true);
		//rechercher
		if (v.contains(EditorPanel.REC_PLEINTEXTE))
			getRecPleinTexteCheckBox().setSelected(true);
		// Each search constant is checked independently, so any combination of search boxes can
		// start ticked.
		if (v.contains(EditorPanel.REC_HIERARCHY))
			getRecHierarchyCheckBox().setSelected(true);
		if (v.contains(EditorPanel.REC_HISTORY))
			getRecHistoriqueCheckBox().setSelected(true);
		if (v.contains(EditorPanel.REC_MULTI))
			getRecMultiCheckBox().setSelected(true);
		if (v.contains(EditorPanel.REC_NUM_DOC))
			getRecNumDocCheckBox().setSelected(true);
		if (v.contains(EditorPanel.REC_SIMPLE))
			getRecSimpleCheckBox().setSelected(true);
		//gestionBibliotheque
		if (v.contains(EditorPanel.GES_BIB))
			getGesBibCheckBox().setSelected(true);
		if (v.contains(EditorPanel.GES_PROFIL))
			getGesProfilCheckBox().setSelected(true);
	}

	/**
	 * Must run once only: calling it again would register the listener twice, and each OK click
	 * would then run the handler twice.
	 */
	private void initConnections() {
		//     on branche les boutons sur le gestionnaire d'événements
		getOKButton().addActionListener(ivjEventHandler);
		getAnnulerButton().addActionListener(ivjEventHandler);
	}

	/**
	 * Return the generalPanel property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getGeneralPanel() {
		// The configuration panel takes the BorderLayout center, which receives all extra space,
		// while the button row stays at its preferred height along the south edge.
		if (generalPanel == null) {
			generalPanel = new JPanel();
			generalPanel.setLayout(new BorderLayout());
			generalPanel.add(getConfPanel(), "Center");
			generalPanel.add(getButtonPanel(), "South");
		}
		return generalPanel;
	}
	
	/**
	 * Return the buttonPanel property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getButtonPanel() {
		if (buttonPanel == null) {
			buttonPanel = new JPanel();
			buttonPanel.setLayout(new FlowLayout());
			buttonPanel.add(getOKButton());
			buttonPanel.add(getAnnulerButton());
		}
		return buttonPanel;
	}
	
	/**
	 * Return the confPanel property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getConfPanel() {
		// Stacks three titled sections in column 0 at rows 1, 2 and 3; GridBagLayout treats the
		// unused row 0 as empty, so nothing is left blank above. The creation section has the
		// default weighty 0 and keeps its preferred height.
		if (confPanel == null) {
			confPanel = new JPanel();
			confPanel.setLayout(new GridBagLayout());
			//creation
			GridBagConstraints cgbc1 = new GridBagConstraints();
			cgbc1.gridx=0;
			cgbc1.gridy = 1;
			cgbc1.weightx = 1.0;
			cgbc1.anchor= GridBagConstraints.NORTHWEST;
			cgbc1.fill=GridBagConstraints.BOTH;
			// Insets are top 5, left 5, bottom 0, right 5, so sections are separated only by their
			// top gap.
			cgbc1.insets = new java.awt.Insets(5,5,0,5);
			confPanel.add(getCreationPanel(), cgbc1);
			//recherche
			GridBagConstraints gbc1 = new GridBagConstraints();
			gbc1.gridx=0;
			gbc1.gridy = 2;
			gbc1.weightx = 1.0;
			// Extra vertical space is split between rows by weighty, here 3 for search against 1
			// for parameters. For example, 80 spare pixels give about 60 to the search section and
			// 20 to the parameter section.
			gbc1.weighty=3;
			gbc1.anchor= GridBagConstraints.NORTHWEST;
			gbc1.fill=GridBagConstraints.BOTH;
			gbc1.insets = new java.awt.Insets(5,5,0,5);
			confPanel.add(getRecherchePanel(), gbc1);
			//configuration
			GridBagConstraints gbc2 = new GridBagConstraints();
			gbc2.gridx=0;
			gbc2.gridy = 3;
			gbc2.weightx = 1.0;
			gbc2.weighty = 1;
			gbc2.anchor= GridBagConstraints.NORTHWEST;
			gbc2.fill=GridBagConstraints.BOTH;
			gbc2.insets = new java.awt.Insets(5,5,0,5);
			confPanel.add(getParamPanel(), gbc2);
		}
		return confPanel;
	}

	/**
	 * Return the OKButton property value.
	 * @return javax.swing.JButton
	 */
	private JButton getOKButton() {
		// The label comes from the editor's resource bundle. The listener is attached in
		// initConnections, not here.
		if (okButton == null) {
			okButton = new JButton(ResEditor.getString("teditor.button.okButton"));
		}
		return okButton;
	}
	/**
	 * Return the AnnulerButton property value.
	 * @return javax.swing.JButton
	 */
	private JButton getAnnulerButton() {
		if (annulerButton == null) {
			annulerButton = new JButton(ResEditor.getString("teditor.button.cancelButton"));
		}
		return annulerButton;
	}

	/**
	 * Return the paramPanel property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getParamPanel() {
		// Holds the single password parameter checkbox in a titled border. The box fills the row
		// horizontally and hugs the top-left corner of its cell.
		if (paramPanel == null) {
			paramPanel = new JPanel();
			paramPanel.setLayout(new GridBagLayout());
			//on définit une bordure comprenant un label
			paramPanel.setBorder(new TitledBorder(ResEditor.getString("teditor.dialog.standard.parameter")));
			GridBagConstraints cgbc1 = new GridBagConstraints();
			cgbc1.gridx=0;
			cgbc1.gridy = 0;
			cgbc1.weightx = 1.0;
			cgbc1.anchor= GridBagConstraints.NORTHWEST;
			cgbc1.fill=GridBagConstraints.HORIZONTAL;
			cgbc1.insets = new java.awt.Insets(5,5,0,5);
			paramPanel.add(getParamCheckBox(), cgbc1);
		}
		return paramPanel;
	}
	
	/**
	 * Return the creationPanel property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getCreationPanel() {
		// Unlike the other sections, this checkbox has a top inset of 0, so it sits closer to its
		// border title.
		if (creationPanel == null) {
			creationPanel = new JPanel();
			creationPanel.setLayout(new GridBagLayout());
			//on définit une bordure comprenant un label
			creationPanel.setBorder(new TitledBorder(ResEditor.getString("teditor.dialog.standard.creation")));
			GridBagConstraints cgbc1 = new GridBagConstraints();
			cgbc1.gridx=0;
			cgbc1.gridy = 0;
			cgbc1.weightx = 1.0;
			cgbc1.anchor= GridBagConstraints.NORTHWEST;
			cgbc1.fill=GridBagConstraints.HORIZONTAL;
			cgbc1.insets = new java.awt.Insets(0,5,0,5);
			creationPanel.add(getCreationFicheCheckBox(), cgbc1);
		}
		return creationPanel;
	}
	
	/**
	 * Return the CreationFicheCheckBox property value.
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getCreationFicheCheckBox() {
		if (creationFicheCheckBox == null) {
			creationFicheCheckBox = new JCheckBox(ResEditor.getString("teditor.dialog.standard.creation.display"));
		}
		return creationFicheCheckBox;
	}

	/**
	 * Return the recherchePanel property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getRecherchePanel() {
		// Holds eight checkboxes in rows 0 to 7: hierarchy, multi, document number, simple,
		// history, full text, then the two management boxes (GesBib and GesProfil) in the same
		// titled section. Every row has weighty 0, so when this panel grows from its weight of 3,
		// GridBagLayout puts the spare height around the grid rather than between rows.
		if (recherchePanel == null) {
			recherchePanel = new JPanel();
			recherchePanel.setLayout(new GridBagLayout());
			//on définit une bordure comprenant un label
			recherchePanel.setBorder(new TitledBorder(ResEditor.getString("teditor.dialog.standard.recherche")));
			GridBagConstraints cgbc1 = new GridBagConstraints();
			cgbc1.gridx=0;
			cgbc1.gridy = 0;
			cgbc1.weightx = 1.0;
			cgbc1.anchor= GridBagConstraints.NORTHWEST;
			cgbc1.fill=GridBagConstraints.HORIZONTAL;
			cgbc1.insets = new java.awt.Insets(5,5,0,5);
			// A separate constraints object is built per row; each differs from the previous one
			// only in gridy.
			recherchePanel.add(getRecHierarchyCheckBox(), cgbc1);
			GridBagConstraints cgbc2 = new GridBagConstraints();
			cgbc2.gridx=0;
			cgbc2.gridy = 1;
			cgbc2.weightx = 1.0;
			cgbc2.anchor= GridBagConstraints.NORTHWEST;
			cgbc2.fill=GridBagConstraints.HORIZONTAL;
			cgbc2.insets = new java.awt.Insets(5,5,0,5);
			recherchePanel.add(getRecMultiCheckBox(), cgbc2);
			GridBagConstraints cgbc3 = new GridBagConstraints();
			cgbc3.gridx=0;
			cgbc3.gridy = 2;
			cgbc3.weightx = 1.0;
			cgbc3.anchor= GridBagConstraints.NORTHWEST;
			cgbc3.fill=GridBagConstraints.HORIZONTAL;
			cgbc3.insets = new java.awt.Insets(5,5,0,5);
			recherchePanel.add(getRecNumDocCheckBox(), cgbc3);
			GridBagConstraints cgbc4 = new GridBagConstraints();
			cgbc4.gridx=0;
			cgbc4.gridy = 3;
			cgbc4.weightx = 1.0;
			cgbc4.anchor= GridBagConstraints.NORTHWEST;
			cgbc4.fill=GridBagConstraints.HORIZONTAL;
			cgbc4.insets = new java.awt.Insets(5,5,0,5);
			recherchePanel.add(getRecSimpleCheckBox(), cgbc4);
			GridBagConstraints cgbc5 = new GridBagConstraints();
			cgbc5.gridx=0;
			cgbc5.gridy = 4;
			cgbc5.weightx = 1.0;
			cgbc5.anchor= GridBagConstraints.NORTHWEST;
			cgbc5.fill=GridBagConstraints.HORIZONTAL;
			cgbc5.insets = new java.awt.Insets(5,5,0,5);
			recherchePanel.add(getRecHistoriqueCheckBox(), cgbc5);
			GridBagConstraints cgbc6 = new GridBagConstraints();
			cgbc6.gridx=0;
			cgbc6.gridy = 5;
			cgbc6.weightx = 1.0;
			cgbc6.anchor= GridBagConstraints.NORTHWEST;
			cgbc6.fill=GridBagConstraints.HORIZONTAL;
			cgbc6.insets = new java.awt.Insets(5,5,0,5);
			recherchePanel.add(getRecPleinTexteCheckBox(), cgbc6);
			GridBagConstraints cgbc7 = new GridBagConstraints();
			cgbc7.gridx=0;
			cgbc7.gridy = 6;
			cgbc7.weightx = 1.0;
			cgbc7.anchor= GridBagConstraints.NORTHWEST;
			cgbc7.fill=GridBagConstraints.HORIZONTAL;
			cgbc7.insets = new java.awt.Insets(5,5,0,5);
			// The management boxes are placed here with the search boxes, although the OK handler
			// adds their constants alongside the others regardless of section.
			recherchePanel.add(getGesBibCheckBox(), cgbc7);
			GridBagConstraints cgbc8 = new GridBagConstraints();
			cgbc8.gridx=0;
			cgbc8.gridy = 7;
			cgbc8.weightx = 1.0;
			cgbc8.anchor= GridBagConstraints.NORTHWEST;
			cgbc8.fill=GridBagConstraints.HORIZONTAL;
			cgbc8.insets = new java.awt.Insets(5,5,0,5);
			recherchePanel.add(getGesProfilCheckBox(), cgbc8);
		}
		return recherchePanel;
	}

	/**
	 * Return the RecHierarchyCheckBox property value.
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getRecHierarchyCheckBox() {
		if (recHierarchyCheckBox == null) {
			// Fully qualified JCheckBox is the same class as the imported one; the label text is
			// looked up by resource key on first creation only.
			recHierarchyCheckBox = new javax.swing.JCheckBox(ResEditor.getString("teditor.dialog.standard.recherche.hierarchical"));
		}
		return recHierarchyCheckBox;
	}
	
	/**
	 * Return the RecMultiCheckBox property value.
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getRecMultiCheckBox() {
		if (recMultiCheckBox == null) {
			recMultiCheckBox = new javax.swing.JCheckBox(ResEditor.getString("teditor.dialog.standard.recherche.multi"));
		}
		return recMultiCheckBox;
	}
	
	/**
	 * Return the RecNumDocCheckBox property value.
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getRecNumDocCheckBox() {
		if (recNumDocCheckBox == null) {
			recNumDocCheckBox = new javax.swing.JCheckBox(ResEditor.getString("teditor.dialog.standard.recherche.numero"));
		}
		return recNumDocCheckBox;
	}
	
	/**
	 * Return the RecSimpleCheckBox property value.
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getRecSimpleCheckBox() {
		if (recSimpleCheckBox == null) {
			recSimpleCheckBox = new javax.swing.JCheckBox(ResEditor.getString("teditor.dialog.standard.recherche.simple"));
		}
		return recSimpleCheckBox;
	}
	
	/**
	 * Return the RecHistoriqueCheckBox property value.
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getRecHistoriqueCheckBox() {
		if (recHistoriqueCheckBox == null) {
			recHistoriqueCheckBox = new javax.swing.JCheckBox(ResEditor.getString("teditor.dialog.standard.recherche.history"));
		}
		return recHistoriqueCheckBox;
	}
	
	/**
	 * Return the RecPleinTexteCheckBox property value.
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getRecPleinTexteCheckBox() {
		if (recPleinTexteCheckBox == null) {
			recPleinTexteCheckBox = new javax.swing.JCheckBox(ResEditor.getString("teditor.dialog.standard.recherche.fulltext"));
		}
		return recPleinTexteCheckBox;
	}

	/**
	 * Return the GesBibCheckBox property value.
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getGesBibCheckBox() {
		if (gesBibCheckBox == null) {
			gesBibCheckBox = new javax.swing.JCheckBox(ResEditor.getString("teditor.dialog.standard.gestion.biblio"));
		}
		return gesBibCheckBox;
	}
	
	/**
	 * Return the GesProfil property value.
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getGesProfilCheckBox() {
		if (gesProfilCheckBox == null) {
			// This label uses the key teditor.gest.profile.list rather than the
			// teditor.dialog.standard prefix shared by the other boxes.
			gesProfilCheckBox =new javax.swing.JCheckBox(ResEditor.getString("teditor.gest.profile.list"));
		}
		return gesProfilCheckBox;
	}
	
	/**
	 * Return the ParamCheckBox property value.
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getParamCheckBox() {
		// Its selection maps to EditorPanel.PARAM_PASSWORD both when reading the initial state and
		// when OK builds the new vector.
		if (paramCheckBox == null) {
			paramCheckBox = new javax.swing.JCheckBox(ResEditor.getString("teditor.dialog.standard.parameter.password"));
		}
		return paramCheckBox;
	}

}
