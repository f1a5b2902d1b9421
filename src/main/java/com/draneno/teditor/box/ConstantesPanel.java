/*
 * Builds a Swing form for a base's constants: a radio pair that enables or disables the form, plus
 * combo boxes, number fields and check boxes grouped in three titled sub-panels stacked at the top
 * of a BorderLayout. On construction it lays out the widgets, connects the radio pair to
 * IvjEventHandler, then reads a .ini Properties file named after the current base and copies each
 * known key into its widget. Each widget is created lazily by its getter and cached in a field, so
 * every caller gets the same instance. Callers read the user's choices through the public is/get
 * methods, which turn widget state back into values such as CROISSANT, fr, or 0 and 1.
 */
package com.draneno.teditor.box;

import com.draneno.teditor.resource.ResEditor;
import com.draneno.teditor.swing.component.NumberTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.FileInputStream;
import java.util.Properties;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class ConstantesPanel extends javax.swing.JPanel {

	private static final long serialVersionUID = 1L;
/**
 * Properties read from the base's .ini file. The getProperty method creates them on first use and
 * loadProperty fills them. The field is package-visible and getProperty is public, so other code
 * shares this same instance.
 */
Properties prop = null;
/**
 * Owner panel. updateConstants sets its onglet check box from base.b_onglet, so it must be
 * non-null whenever that key is present.
 */
private EditorPanel parentPanel = null;
private javax.swing.JPanel constantePanel = null;
private javax.swing.JPanel naturePanel = null;
private javax.swing.JPanel rubriqueDomaineFermePanel = null;

/**
 * Held together in buttonGroup, so at most one of the pair is selected; getButtonGroup selects the
 * no-constants button at start.
 */
private JRadioButton noConstantesRadioButton = null;
private JRadioButton constantesRadioButton = null;
private JTextField nbRepPageTextField = null;
private JTextField nbPageResultatTextField = null;
private JTextField textFieldListeRubriqueDomaineFerme = null;
/**
 * Kept as NumberTextField, although their getters return them as JTextField.
 */
private NumberTextField nbLocutionRechElaTextField = null;
private NumberTextField nbMaxRepLrTextField = null;
private JCheckBox openAutoCheckBox = null;
private JCheckBox profilCheckBox = null;
private JCheckBox exportCheckBox = null;
private JCheckBox gestionDossierCheckBox = null;
private JCheckBox affDossierPereCheckBox = null;
private JCheckBox natureCheckBox = null;
private JComboBox triComboBox = null;
private JComboBox systemComboBox = null;
private JComboBox langComboBox = null;
private JComboBox webdavComboBox = null;
private ButtonGroup buttonGroup = null;

/**
 * One listener instance, shared by both radio buttons.
 */
private IvjEventHandler ivjEventHandler = new IvjEventHandler();

/**
 * Enables or disables the thirteen constant widgets in one go, depending on which radio button
 * raised the event. It checks only the source, not getStateChange(), so a deselection event from a
 * button runs the same branch as a selection. natureCheckBox and the domaine ferme text field are
 * never touched here.
 */
class IvjEventHandler implements ItemListener {
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource() == getConstRadioButton()) {
			getOpenAutoCheckBox().setEnabled(true);
			getSystemComboBox().setEnabled(true);
			getTriComboBox().setEnabled(true);
			getNbPageResultatTextField().setEnabled(true);
			getNbRepPageTextField().setEnabled(true);
			getLangComboBox().setEnabled(true);
			getLR_ProfilCheckBox().setEnabled(true);
			getNbLocutionRechElaTextField().setEnabled(true);
			getExportCheckBox().setEnabled(true);
			getNbMaxRepLrTextField().setEnabled(true);			
			getGestionDossierCheckBox().setEnabled(true);
			getWebdavComboBox().setEnabled(true);
			getAffDossierPereCheckBox().setEnabled(true);
		} else if (e.getSource() == getNoConstRadioButton()) {
			getOpenAutoCheckBox().setEnabled(false);
			getSystemComboBox().setEnabled(false);
			getTriComboBox().setEnabled(false);
			getNbPageResultatTextField().setEnabled(false);
			getNbRepPageTextField().setEnabled(false);
			getLangComboBox().setEnabled(false);			
			getLR_ProfilCheckBox().setEnabled(false);
			getNbLocutionRechElaTextField().setEnabled(false);
			getExportCheckBox().setEnabled(false);
			getNbMaxRepLrTextField().setEnabled(false);			
			getGestionDossierCheckBox().setEnabled(false);
			getWebdavComboBox().setEnabled(false);
			getAffDossierPereCheckBox().setEnabled(false);
		}
	}
}


/**
 * editorPanel is stored before initialize runs, because updateConstants, called at the end of
 * initialize, may use it.
 */
public ConstantesPanel(EditorPanel editorPanel) {
	super();
	this.parentPanel = editorPanel;
	initialize();
}

/**
 * Builds the layout, then adds the listeners, then loads the file. getButtonGroup runs first and
 * selects the no-constants radio before any listener exists, so that first selection triggers no
 * handler. The widgets start disabled through their own getters instead.
 */
private void initialize() {
	getButtonGroup();
	this.setLayout(new BorderLayout());

        //First panel
	JPanel pTop = new JPanel();
        pTop.setLayout(new GridBagLayout());
        
        // One constraints object is reused for all three rows; only the fields changed between
        // adds differ. The constants panel gets fill BOTH and weighty 1, while the other two rows
        // fill only horizontally and get no vertical weight.
        GridBagConstraints labelTextConstraints = new GridBagConstraints();
	labelTextConstraints.weightx = 1.0;
	labelTextConstraints.fill = GridBagConstraints.BOTH;
        labelTextConstraints.weighty = 1.0;
	labelTextConstraints.anchor = GridBagConstraints.NORTHWEST;
	labelTextConstraints.gridx = 0;
	labelTextConstraints.gridy = 0;
        pTop.add(getConstantePanel(), labelTextConstraints);
        
        labelTextConstraints.fill = GridBagConstraints.HORIZONTAL;
        labelTextConstraints.weighty = 0.0;
        labelTextConstraints.gridy = 1;
        pTop.add(getNaturePanel(), labelTextConstraints);    
        labelTextConstraints.gridy = 2;
        pTop.add(getRubriqueDomaineFermePanel(), labelTextConstraints);    
        
	// pTop sits in NORTH, so it keeps its preferred height and any extra vertical space in this
	// panel stays empty below it.
	add(pTop, BorderLayout.NORTH);

	
	// Listeners are attached before updateConstants runs, but updateConstants never changes the
	// radio buttons. Loading the file therefore leaves the widgets disabled until the user picks
	// the update radio.
	initConnections();

	updateConstants();
}

private void initConnections() {
	getConstRadioButton().addItemListener(ivjEventHandler);
	getNoConstRadioButton().addItemListener(ivjEventHandler);
}

/**
 * Copies each known key from the properties into its widget; when a key is absent, the widget
 * keeps its built-in default. A boolean key selects its box only when the trimmed value equals
 * "true" exactly, so "TRUE" or "1" clears it. Numeric keys are trimmed and set as text unparsed.
 */
private void updateConstants(){
	loadProperty();
	if (getProperty().get("base.nb_loc_rech_ela") != null)
		getNbLocutionRechElaTextField().setText(getProperty().get("base.nb_loc_rech_ela").toString().trim());
	if (getProperty().get("base.nb_pages_affichees") != null)
		getNbPageResultatTextField().setText(getProperty().get("base.nb_pages_affichees").toString().trim());
	if (getProperty().get("base.nb_reponses_max_lr") != null)
		getNbMaxRepLrTextField().setText(getProperty().get("base.nb_reponses_max_lr").toString().trim());
	if (getProperty().get("base.nb_rep_par_page") != null)
		getNbRepPageTextField().setText(getProperty().get("base.nb_rep_par_page").toString().trim());
	if (getProperty().get("base.gestion_dossier") != null){
		if (getProperty().get("base.gestion_dossier").toString().trim().equals("true"))
			getGestionDossierCheckBox().setSelected(true);
		else
			getGestionDossierCheckBox().setSelected(false);
	}
	if (getProperty().get("base.afficher_choix_profil") != null){
		if (getProperty().get("base.afficher_choix_profil").toString().trim().equals("true"))
			getLR_ProfilCheckBox().setSelected(true);
		else
			getLR_ProfilCheckBox().setSelected(false);
	}
	if (getProperty().get("base.ouverture_auto") != null){
		if (getProperty().get("base.ouverture_auto").toString().trim().equals("true"))
			getOpenAutoCheckBox().setSelected(true);
		else
			getOpenAutoCheckBox().setSelected(false);
	}
	if (getProperty().get("base.exporter") != null){
		if (getProperty().get("base.exporter").toString().trim().equals("true"))
			getExportCheckBox().setSelected(true);
		else
			getExportCheckBox().setSelected(false);
	}
	// This key drives a check box owned by parentPanel, not one of this panel's widgets.
	if (getProperty().get("base.b_onglet") != null){
		if (getProperty().get("base.b_onglet").toString().trim().equals("true"))
			parentPanel.getOngletCheckBox().setSelected(true);
		else
			parentPanel.getOngletCheckBox().setSelected(false);
	}			
	// Only the exact value "0" selects WINDOWS (index 1); any other value, such as "1", selects
	// UNIX. getSystem maps back the other way: UNIX gives 1 and WINDOWS gives 0.
	if (getProperty().get("base.unix") != null){
		if (getProperty().get("base.unix").toString().trim().equals("0"))
			getSystemComboBox().setSelectedIndex(1);
		else
			getSystemComboBox().setSelectedIndex(0);
	}
	// CROISSANT gives index 0 and DECROISSANT gives index 1. Any other value falls to index 2, the
	// none entry; getTriCode reverses this mapping.
	if (getProperty().get("base.typetri") != null){
		if (getProperty().get("base.typetri").toString().trim().equals("CROISSANT"))
			getTriComboBox().setSelectedIndex(0);
		else if (getProperty().get("base.typetri").toString().trim().equals("DECROISSANT"))
			getTriComboBox().setSelectedIndex(1);
		else
			getTriComboBox().setSelectedIndex(2);
	}
	// fr and en select their own entries. Every other value, unknown codes included, selects
	// ITALIANO, and this replaces the editor-language choice made in getLangComboBox.
	if (getProperty().get("base.lang") != null){
		if (getProperty().get("base.lang").toString().trim().equals("fr"))
			getLangComboBox().setSelectedIndex(0);
		else if (getProperty().get("base.lang").toString().trim().equals("en"))
			getLangComboBox().setSelectedIndex(1);
		else
			getLangComboBox().setSelectedIndex(2);
	}
        // Only the literal "false" selects the no-use entry; any other value selects the applet
        // entry, which getUseWebdav reports as 2.
        if (getProperty().get("base.util_web_dav") != null){
            if (getProperty().get("base.util_web_dav").toString().trim().equals("false"))
                getWebdavComboBox().setSelectedIndex(0);
            else
                    getWebdavComboBox().setSelectedIndex(1);
        }
	if (getProperty().get("base.affDossiersPeres") != null){
            if (getProperty().get("base.affDossiersPeres").toString().trim().equals("true"))
                getAffDossierPereCheckBox().setSelected(true);
            else
                    getAffDossierPereCheckBox().setSelected(false);
	}
        if (getProperty().get("base.nature") != null){
            if (getProperty().get("base.nature").toString().trim().equals("true"))
                getNatureCheckBox().setSelected(true);
            else
                    getNatureCheckBox().setSelected(false);
        }
    }
    
/**
 * Reads the file <user.dir><separator><base>.ini, with the base name taken from AdminConnexion,
 * into the shared Properties. Any exception, such as a missing file, is ignored, so the properties
 * stay as they were and the widgets stay on their defaults. load adds entries to any existing ones
 * rather than replacing them.
 */
private void loadProperty(){
	String path = System.getProperty("user.dir") + System.getProperty("file.separator")+ AdminConnexion.getAdminConnexion().getBase() + ".ini";
	try(FileInputStream in = new FileInputStream (path)){
		getProperty().load(in);
	}catch(Exception e){}
}
    
/**
 * Lazily builds the main titled panel. The radio pair goes on row 0, label and widget pairs go in
 * columns 0 and 1 on rows 3 to 11, and check boxes go two per row on rows 13 to 15. GridBagLayout
 * gives empty rows no height, so the gaps in the gridy numbering add no space.
 */
private JPanel getConstantePanel() {
	if (constantePanel == null) {
		constantePanel = new JPanel();
		constantePanel.setLayout(new GridBagLayout());
                constantePanel.setBorder(new TitledBorder(ResEditor.getString("teditor.update.constants.title")));
                                
		GridBagConstraints constantesConstraints = new GridBagConstraints();
		constantesConstraints.gridx = 0;
		constantesConstraints.gridy = 0;
		constantesConstraints.gridwidth = 1;
		constantesConstraints.fill = GridBagConstraints.HORIZONTAL;
		constantesConstraints.anchor = GridBagConstraints.NORTHWEST;	
		constantesConstraints.insets = new Insets(0, 5, 0, 5);
		constantePanel.add(getConstRadioButton(), constantesConstraints);
                
		constantesConstraints.gridx = 1;
		constantePanel.add(getNoConstRadioButton(), constantesConstraints);	
                
                // This second constraints object has no fill, so combo boxes and text fields keep
                // their fixed preferred sizes instead of stretching.
                GridBagConstraints labelTextConstraints = new GridBagConstraints();
		labelTextConstraints.gridx = 0;
		labelTextConstraints.gridy = 3;
                labelTextConstraints.weightx = 0.0;
		labelTextConstraints.anchor = GridBagConstraints.NORTHWEST;	
		labelTextConstraints.insets = new Insets(0, 5, 5, 5);
		constantePanel.add(new JLabel(ResEditor.getString("teditor.system.constants")), labelTextConstraints);
                labelTextConstraints.gridx = 1;
		labelTextConstraints.gridy = 3;
		constantePanel.add(getSystemComboBox(), labelTextConstraints);

		labelTextConstraints.gridx = 0;
		labelTextConstraints.gridy = 4;
		constantePanel.add(new JLabel(ResEditor.getString("teditor.sorting.constants")), labelTextConstraints);
		labelTextConstraints.gridx = 1;
		labelTextConstraints.gridy = 4;
		constantePanel.add(getTriComboBox(), labelTextConstraints);


		labelTextConstraints.gridx = 0;
		labelTextConstraints.gridy = 5;
		constantePanel.add(new JLabel(ResEditor.getString("teditor.lang.constants")), labelTextConstraints);
		labelTextConstraints.gridx = 1;
		labelTextConstraints.gridy = 5;
		constantePanel.add(getLangComboBox(), labelTextConstraints);

                
                labelTextConstraints.gridx = 0;
		labelTextConstraints.gridy = 7;
		constantePanel.add(new JLabel(ResEditor.getString("teditor.use.webdav")), labelTextConstraints);
                labelTextConstraints.gridx = 1;
		labelTextConstraints.gridy = 7;
		constantePanel.add(getWebdavComboBox(), labelTextConstraints);
                
		labelTextConstraints.gridx = 0;
		labelTextConstraints.gridy = 8;
		constantePanel.add(new JLabel(ResEditor.getString("teditor.answers.pages.constants")), labelTextConstraints);
		labelTextConstraints.gridx = 1;
		labelTextConstraints.gridy = 8;
		constantePanel.add(getNbRepPageTextField(), labelTextConstraints);

		labelTextConstraints.gridx = 0;
		labelTextConstraints.gridy = 9;
		constantePanel.add(new JLabel(ResEditor.getString("teditor.result.page.constants")), labelTextConstraints);
		labelTextConstraints.gridx = 1;
		labelTextConstraints.gridy = 9;
		constantePanel.add(getNbPageResultatTextField(), labelTextConstraints);
		
		labelTextConstraints.gridx = 0;
		labelTextConstraints.gridy = 10;
		constantePanel.add(new JLabel(ResEditor.getString("teditor.locutions.advanced.search")), labelTextConstraints);
		labelTextConstraints.gridx = 1;
		labelTextConstraints.gridy = 10;
		constantePanel.add(getNbLocutionRechElaTextField(), labelTextConstraints);
                

                labelTextConstraints.gridx = 0;
		labelTextConstraints.gridy = 11;
		constantePanel.add(new JLabel(ResEditor.getString("teditor.cst.response.display.label")), labelTextConstraints);
		labelTextConstraints.gridx = 1;
		labelTextConstraints.gridy = 11;
		constantePanel.add(getNbMaxRepLrTextField(), labelTextConstraints);
                
              
                // The check boxes use fresh default constraints with only the anchor set, so they
                // get no insets and no fill, unlike the rows above.
                GridBagConstraints openAutoCheckBoxConstraints = new GridBagConstraints();
		openAutoCheckBoxConstraints.gridx = 0;
		openAutoCheckBoxConstraints.gridy = 13;
		openAutoCheckBoxConstraints.anchor = GridBagConstraints.NORTHWEST;
		constantePanel.add(getOpenAutoCheckBox(), openAutoCheckBoxConstraints);

		openAutoCheckBoxConstraints.gridx = 1;
		openAutoCheckBoxConstraints.gridy = 13;
		constantePanel.add(getExportCheckBox(), openAutoCheckBoxConstraints);
		
                openAutoCheckBoxConstraints.gridx = 0;
                openAutoCheckBoxConstraints.gridy = 14;
                constantePanel.add(getLR_ProfilCheckBox(), openAutoCheckBoxConstraints);
            
                openAutoCheckBoxConstraints.gridx = 1;
		openAutoCheckBoxConstraints.gridy = 14;
		constantePanel.add(getAffDossierPereCheckBox(), openAutoCheckBoxConstraints);

                openAutoCheckBoxConstraints.gridx = 0;
                openAutoCheckBoxConstraints.gridy = 15;
                constantePanel.add(getGestionDossierCheckBox(), openAutoCheckBoxConstraints);
                                                    
	}
	return constantePanel;
}
/**
 * Opens a new non-modal dialog holding an editable help text on the expected format of the domaine
 * ferme list. Each click builds a separate dialog at a fixed 420 by 200 size.
 */
public void afficherDialogueRubriqueDomaineFerme() {
    JDialog dialog = new JDialog();
    JTextArea ta = new JTextArea(40, 40);
    String s = new String();
     s = "- Ajouter les rubriques mococritères à domaine fermé \nséparés par des point-virgules.\n";
    s += "- Exemple : AAA;BBB;\n";
    s += "- Les valeurs seront générées dans le fichier \n'domaine_ferme.js' mais ne seront pas mises à jour \nautomatiquement lors de la modification de valeurs.";
    ta.setText(s);
    	dialog.getContentPane().add(ta);
    	dialog.setSize(420, 200);
        dialog.setVisible(true);
}
/**
 * Lazily builds the titled panel that holds the single nature check box. weightx 1 and horizontal
 * fill let the box take the panel's full width.
 */
private JPanel getNaturePanel(){
    if (naturePanel == null){
        naturePanel = new JPanel();
        naturePanel.setLayout(new GridBagLayout());
        naturePanel.setBorder(new TitledBorder(ResEditor.getString("teditor.nature.title")));
 
        GridBagConstraints natureCheckBoxConstraints = new GridBagConstraints();
        natureCheckBoxConstraints.gridx = 0;
        natureCheckBoxConstraints.gridy = 1;
        natureCheckBoxConstraints.fill = GridBagConstraints.HORIZONTAL;
        natureCheckBoxConstraints.weightx = 1.0;
        natureCheckBoxConstraints.anchor = GridBagConstraints.NORTHWEST;	
        natureCheckBoxConstraints.insets = new Insets(0, 10, 0, 5);
        naturePanel.add(getNatureCheckBox(), natureCheckBoxConstraints);                            
    }
    return naturePanel;
}
/**
 * Lazily builds the row with a label, the list text field and a "..." button that opens the help
 * dialog. The same resource key supplies both the border title and the label text.
 */
private JPanel getRubriqueDomaineFermePanel(){
    if (rubriqueDomaineFermePanel == null){
        rubriqueDomaineFermePanel = new JPanel();
        rubriqueDomaineFermePanel.setLayout(new GridBagLayout());
        rubriqueDomaineFermePanel.setBorder(new TitledBorder(ResEditor.getString("teditor.cst.rubrique_df.display.label")));
        
         GridBagConstraints labelTextConstraints = new GridBagConstraints();
        labelTextConstraints.weightx = 1.0;
	labelTextConstraints.fill = GridBagConstraints.HORIZONTAL;
	labelTextConstraints.insets = new Insets(0, 10, 0, 5);
	labelTextConstraints.anchor = GridBagConstraints.NORTHWEST;
	labelTextConstraints.gridx = 0;
	labelTextConstraints.gridy = 0;
	rubriqueDomaineFermePanel.add(new JLabel(ResEditor.getString("teditor.cst.rubrique_df.display.label")), labelTextConstraints);	
	labelTextConstraints.gridx = 1;
	rubriqueDomaineFermePanel.add(getTextFieldListeRubriqueDomaineFerme(), labelTextConstraints);	

        JButton buttonAfficheRubriqueDF = new JButton("...");
        buttonAfficheRubriqueDF.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        	afficherDialogueRubriqueDomaineFerme();
    	}
        });
        
        // The button gets fill NONE so it keeps its own size, while the label and field to its
        // left fill horizontally.
        labelTextConstraints.fill = GridBagConstraints.NONE;
	labelTextConstraints.gridx = 2;
	rubriqueDomaineFermePanel.add(buttonAfficheRubriqueDF, labelTextConstraints);	
    	
    }
    return rubriqueDomaineFermePanel;
}


/**
 * Creates the Properties on first use, so loadProperty and updateConstants work in either order.
 * Later calls return the same instance, whether or not it has been filled.
 */
public Properties getProperty(){
	if ( prop == null )
		prop = new Properties();
	return prop;
}
private JRadioButton getNoConstRadioButton() {
	if (noConstantesRadioButton == null) {
		noConstantesRadioButton = new JRadioButton(ResEditor.getString("teditor.not.update.constants"));
	}
	return noConstantesRadioButton;
}
private JRadioButton getConstRadioButton() {
	if (constantesRadioButton == null) {
		constantesRadioButton = new JRadioButton(ResEditor.getString("teditor.update.constants"));
	}
	return constantesRadioButton;
}
/**
 * Starts at "10" and disabled until the update radio is chosen. Its minimum, maximum and preferred
 * sizes are all pinned to 40 by 20.
 */
private JTextField getNbRepPageTextField() {
	if (nbRepPageTextField == null) {
		nbRepPageTextField = new NumberTextField();
		nbRepPageTextField.setText("10");
		nbRepPageTextField.setEnabled(false);
		nbRepPageTextField.setMaximumSize(new Dimension(40,20));
		nbRepPageTextField.setMinimumSize(new Dimension(40,20));
		nbRepPageTextField.setPreferredSize(new Dimension(40,20));
	}
	return nbRepPageTextField;
}
/**
 * Shows "20" by default, while getNbPageRes falls back to 10 when the field is blank.
 */
private JTextField getNbPageResultatTextField() {
	if (nbPageResultatTextField == null) {
		nbPageResultatTextField = new NumberTextField();
		nbPageResultatTextField.setText("20");
		nbPageResultatTextField.setEnabled(false);
		nbPageResultatTextField.setMaximumSize(new Dimension(40,20));
		nbPageResultatTextField.setMinimumSize(new Dimension(40,20));
		nbPageResultatTextField.setPreferredSize(new Dimension(40,20));
	}
	return nbPageResultatTextField;
}
/**
 * Item order matters: updateConstants selects by index 0, 1 and 2, and getTriCode compares the
 * selected label with the same three resource strings.
 */
private JComboBox getTriComboBox() {
	if (triComboBox == null) {
		triComboBox = new JComboBox();
                triComboBox.addItem(ResEditor.getString("teditor.growing.constants"));
                triComboBox.addItem(ResEditor.getString("teditor.decreasing.constants"));
                triComboBox.addItem(ResEditor.getString("teditor.none.constants"));
		triComboBox.setSelectedIndex(0);
		triComboBox.setEnabled(false);
		triComboBox.setMaximumSize(new Dimension(200,20));
		triComboBox.setMinimumSize(new Dimension(200,20));
		triComboBox.setPreferredSize(new Dimension(200,20));
	}
	return triComboBox;
}
/**
 * The items are literal rather than localized, so getSystem can compare the selection with "UNIX"
 * directly.
 */
private JComboBox getSystemComboBox() {
	if (systemComboBox == null) {
		systemComboBox = new JComboBox();
		systemComboBox.addItem("UNIX");
		systemComboBox.addItem("WINDOWS");
		systemComboBox.setSelectedIndex(0);
		systemComboBox.setMaximumSize(new Dimension(200,20));
		systemComboBox.setMinimumSize(new Dimension(200,20));
		systemComboBox.setPreferredSize(new Dimension(200,20));
		systemComboBox.setEnabled(false);
	}
	return systemComboBox;
}

private JCheckBox getLR_ProfilCheckBox() {
	if (profilCheckBox == null) {
		profilCheckBox = new JCheckBox(ResEditor.getString("teditor.profile.choose"));
		profilCheckBox.setEnabled(false);
	}
	return profilCheckBox;
}

private JCheckBox getOpenAutoCheckBox() {
	if (openAutoCheckBox == null) {
		openAutoCheckBox = new JCheckBox(ResEditor.getString("teditor.open.auto.constants"));
		openAutoCheckBox.setEnabled(false);
	}
	return openAutoCheckBox;
}
private JCheckBox getExportCheckBox() {
	if (exportCheckBox == null) {
		exportCheckBox = new JCheckBox(ResEditor.getString("teditor.display.export.button"));
		exportCheckBox.setEnabled(false);
	}
	return exportCheckBox;
}
private JCheckBox getGestionDossierCheckBox() {
	if (gestionDossierCheckBox == null) {
		gestionDossierCheckBox = new JCheckBox(ResEditor.getString("teditor.management.file"));
		gestionDossierCheckBox.setEnabled(false);
	}
	return gestionDossierCheckBox;
}
private JCheckBox getAffDossierPereCheckBox() {
	if (affDossierPereCheckBox == null) {
		affDossierPereCheckBox = new JCheckBox(ResEditor.getString("teditor.directory.father"));
		affDossierPereCheckBox.setEnabled(false);
	}
	return affDossierPereCheckBox;
}
/**
 * Unlike the other check boxes, this one is never disabled, either by its getter or by
 * IvjEventHandler.
 */
private JCheckBox getNatureCheckBox() {
	if (natureCheckBox == null) {
		natureCheckBox = new JCheckBox(ResEditor.getString("teditor.nature.checkox"));
	}
	return natureCheckBox;
}

/**
 * Adding both buttons to one group makes them mutually exclusive. Selecting the no-constants
 * button here gives the form its initial disabled state.
 */
private ButtonGroup getButtonGroup() {
	if (buttonGroup == null) {
		buttonGroup = new ButtonGroup();
		buttonGroup.add(getConstRadioButton());
		buttonGroup.add(getNoConstRadioButton());
		getNoConstRadioButton().setSelected(true);
	}
	return buttonGroup;
}

public boolean isUpdateCst(){
	return getConstRadioButton().isSelected();
}
/**
 * Like the other check-box getters, this reads only the selected state, not whether the box is
 * enabled. It therefore reflects loaded values even while the no-constants radio is selected.
 */
public boolean isOpenAuto(){
	return getOpenAutoCheckBox().isSelected();
}
public boolean isProfil_LR(){
	return getLR_ProfilCheckBox().isSelected();
}
/**
 * Returns 1 for UNIX and 0 for WINDOWS, so a loaded base.unix of "0" comes back as 0.
 */
public int getSystem(){
	if (getSystemComboBox().getSelectedItem().toString().equals("UNIX"))
		return 1;

	return 0;
}
/**
 * Maps the localized label back to a code by comparing it with the same resource strings used to
 * fill the box. Anything that matches neither of the first two strings returns AUCUN.
 */
public String getTriCode(){
	if (getTriComboBox().getSelectedItem().toString().equals(ResEditor.getString("teditor.growing.constants")))
		return "CROISSANT";
	else if (getTriComboBox().getSelectedItem().toString().equals(ResEditor.getString("teditor.decreasing.constants")))
		return "DECROISSANT";
	else
		return "AUCUN";
}
/**
 * Trims the text and parses it, so "  7 " returns 7. Blank text returns 10 and also writes "10"
 * into the field, so the widget then shows the value actually used.
 */
public int getNbPageRes(){
	int nbPageRes = 10;

	if (!getNbPageResultatTextField().getText().trim().equals(""))
		nbPageRes = Integer.parseInt(getNbPageResultatTextField().getText().trim());
	else
		getNbPageResultatTextField().setText("10");
	
	return nbPageRes;
}
/**
 * Follows the same rule as getNbPageRes, with the same fallback of 10, which here also matches the
 * field's initial text.
 */
public int getNbRepPage(){
	int nbRepPage = 10;

	if (!getNbRepPageTextField().getText().trim().equals(""))
		nbRepPage = Integer.parseInt(getNbRepPageTextField().getText().trim());
	else
		getNbRepPageTextField().setText("10");
	
	return nbRepPage;
}
/**
 * Returns a fresh array of four fixed strings on each call, so a caller may change its copy
 * without affecting later calls.
 */
public String[] getOpenFileCoord(){
	String[] coord = {"50","200","500","450"};
	return coord;			
}
/**
 * Follows the same pattern, with its own four fixed values.
 */
public String[] getOpenFicheLieeCoord(){
	String[] coord = {"100","100","850","400"};						
	return coord;
}
/**
 * Return the NbLocutionRechElaTextField property value.
 * @return javax.swing.JTextField
 */
private JTextField getNbLocutionRechElaTextField() {
	// Starts at "5", the same value getNbLocutionRechElab falls back to.
	if (nbLocutionRechElaTextField == null) {
		nbLocutionRechElaTextField = new NumberTextField();
		nbLocutionRechElaTextField.setSize(40, 20);
		nbLocutionRechElaTextField.setPreferredSize(new java.awt.Dimension(40, 20));
		nbLocutionRechElaTextField.setMinimumSize(new java.awt.Dimension(40, 20));
		nbLocutionRechElaTextField.setText("5");
		nbLocutionRechElaTextField.setEnabled(false);
	}
	return nbLocutionRechElaTextField;
}
/**
 * Return the LangComboBox property value.
 * @return javax.swing.JComboBox
 */
private JComboBox getLangComboBox() {
	// The initial selection follows AdminConnexion.getLangEditor(): fr and en pick their own
	// entries, and any other code picks ITALIANO. updateConstants may later override this from
	// base.lang.
	if (langComboBox == null) {
		langComboBox = new JComboBox();
		langComboBox.addItem("FRANCAIS");
		langComboBox.addItem("ENGLISH");
		langComboBox.addItem("ITALIANO");
		
		if (AdminConnexion.getLangEditor().equals("fr"))
			langComboBox.setSelectedIndex(0);
		else if (AdminConnexion.getLangEditor().equals("en"))
			langComboBox.setSelectedIndex(1);
		else
			langComboBox.setSelectedIndex(2);

		langComboBox.setMaximumSize(new java.awt.Dimension(200, 20));
		langComboBox.setMinimumSize(new java.awt.Dimension(200, 20));
		langComboBox.setPreferredSize(new java.awt.Dimension(200, 20));
		langComboBox.setEnabled(false);
	}
	return langComboBox;
}

/**
 * Return the WebdavComboBox property value.
 * @return javax.swing.JComboBox
 */
private JComboBox getWebdavComboBox() {
	// Has two entries: index 0 is the no-use entry, and isWebdav treats any index above 0 as use.
	if (webdavComboBox == null) {
            webdavComboBox = new JComboBox();
            webdavComboBox.addItem(ResEditor.getString("teditor.webdav.no_use"));
            webdavComboBox.addItem(ResEditor.getString("teditor.webdav.use_applet"));
            webdavComboBox.setSelectedIndex(0);
            
            webdavComboBox.setEnabled(false);
	}
	return webdavComboBox;
}
/**
 * Return the NbMaxRepLrTextField property value.
 * @return javax.swing.JTextField
 */
private JTextField getNbMaxRepLrTextField() {
	// Starts at "100", the fallback of getNbMaxRepLr.
	if (nbMaxRepLrTextField == null) {
		nbMaxRepLrTextField = new NumberTextField();
		nbMaxRepLrTextField.setSize(40, 20);
		nbMaxRepLrTextField.setPreferredSize(new java.awt.Dimension(40, 20));
		nbMaxRepLrTextField.setMinimumSize(new java.awt.Dimension(40, 20));
		nbMaxRepLrTextField.setText("100");
		nbMaxRepLrTextField.setEnabled(false);
	}
	return nbMaxRepLrTextField;
}
/**
 * Reverses the base.lang mapping: FRANCAIS gives fr, ENGLISH gives en, and the only other item,
 * ITALIANO, gives it.
 */
public String getLang(){
	if (getLangComboBox().getSelectedItem().toString().equals("FRANCAIS"))
		return "fr";
	else if (getLangComboBox().getSelectedItem().toString().equals("ENGLISH"))
		return "en";
	else
		return "it";
}
public boolean isExportExcel(){
	return getExportCheckBox().isSelected();
}

/**
 * Returns 5 for blank text and leaves the field unchanged. For unparsable text, parseInt throws
 * before nb is reassigned, so the result is still 5 and the field is reset to "5". The text "12"
 * returns 12.
 */
public int getNbLocutionRechElab(){
	int nb = 5;
	try{
		String nbLoc = getNbLocutionRechElaTextField().getText().trim();
		if (nbLoc.length() > 0)
			nb = Integer.parseInt(nbLoc);
	}catch(NumberFormatException nbe){
		getNbLocutionRechElaTextField().setText("5");
	}
	return nb;
}
/**
 * Uses the same scheme with 100: "abc" resets the field to "100" and returns 100, while blank text
 * returns 100 without touching the field.
 */
public int getNbMaxRepLr(){
	int nb = 100;
	try{
		String nbRep = getNbMaxRepLrTextField().getText().trim();
		if (nbRep.length() > 0)
			nb = Integer.parseInt(nbRep);
	}catch(NumberFormatException nbe){
		getNbMaxRepLrTextField().setText("100");
	}
	return nb;
}
/**
 * True for the applet entry at index 1, false for the no-use entry at index 0.
 */
public boolean isWebdav(){
    if (getWebdavComboBox().getSelectedIndex() > 0)
        return true;
    
    return false;
}
public boolean isNature(){
    if (getNatureCheckBox().isSelected())
        return true;
    
    return false;
}
/**
 * Returns the raw text as typed, neither trimmed nor split on semicolons.
 */
public String getListeRubriqueDomaineFerme(){
    return getTextFieldListeRubriqueDomaineFerme().getText();
}
private JTextField getTextFieldListeRubriqueDomaineFerme() {
	if (textFieldListeRubriqueDomaineFerme == null) {
            textFieldListeRubriqueDomaineFerme = new JTextField();
            textFieldListeRubriqueDomaineFerme.setMaximumSize(new Dimension(160,20));
            textFieldListeRubriqueDomaineFerme.setMinimumSize(new Dimension(160,20));
            textFieldListeRubriqueDomaineFerme.setPreferredSize(new Dimension(160,20));
	}
	return textFieldListeRubriqueDomaineFerme;
}
/**
 * Compares the selected item with the two localized labels: the no-use entry gives 0 and the
 * applet entry gives 2. A selection matching neither label stays 0. isWebdav gives a boolean view
 * of the same choice.
 */
public int getUseWebdav(){
    int webdavValue = 0;
    if (getWebdavComboBox().getSelectedItem().equals(ResEditor.getString("teditor.webdav.no_use")))
        webdavValue = 0;
    if (getWebdavComboBox().getSelectedItem().equals(ResEditor.getString("teditor.webdav.use_applet")))
        webdavValue = 2;
    
    return webdavValue;
}
public boolean isGestionDossier(){
    if (getGestionDossierCheckBox().isSelected())
        return true;
    
    return false;
}
public boolean isDisplayDossierPere(){
    if (getAffDossierPereCheckBox().isSelected())
        return true;
    
    return false;
}
}
