/*
 * Builds the main Swing panel of a template editor, with four tabs (template options, menus,
 * connection page, constants) and Generate and Close buttons at the bottom. At construction it
 * localizes the file chooser labels, copies saved settings from AdminConnexion's properties into
 * the fields, and loads users, profiles and array-rubric lists from the server into static
 * vectors. It then builds the components lazily through their getters and wires one shared handler
 * to them. The handler keeps enabled states in step with the checkboxes. On Generate it validates
 * the input, saves the settings to teditor.ini and calls CreateAllFiles.generateTemplate. Static
 * fields with accessors hold data shared with other classes, such as document and template
 * vectors, tables, the menu tree and generation properties, so that data outlives any single
 * panel.
 */
package com.draneno.teditor.box;

import com.draneno.teditor.box.dialog.ConfigurationProfilDialog;
import com.draneno.teditor.box.dialog.ConfigurationTemplateDialog;
import com.draneno.teditor.creation.CreateAllFiles;
import com.draneno.teditor.resource.ResEditor;
import com.draneno.teditor.swing.component.AdminMessagesDisplayer;
import com.draneno.teditor.swing.component.MyJTextField;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import jvulcain.JV_Exception;
import jvulcain.JV_StruINFORUB;
import jvulcain.JV_StruINFORUBINTYPE;
import jvulcain.JV_StruINFOTYPE;
import jvulcain.JV_StruPROFIL;
import jvulcain.JV_StruUTIL;
import jvulcain.Vulcain;

/**
 * Classe principale de l'éditeur. 
 */

public class EditorPanel extends JPanel
{

	private static final long serialVersionUID = 1L;
	/**
	 * constante pour le mot de passe des paramètres de l'éditeur
	 */
	public static final String PARAM_PASSWORD = "ParamPassword";

	/**
	 * Constante pour la création de fiche
	 */
	public static final String CREATION_FICHE = "CreationFiche";

	/**
	 * Constante pour la recherche hiérarchique
	 */
	public static final String REC_HIERARCHY = "RechercheHierarchique";

	/**
	 * Constante pour la recherche multi critère
	 */
	public static final String REC_MULTI = "RechercheMulticritere";

	/**
	 * Constante pour la recherche par numéro de document
	 */
	public static final String REC_NUM_DOC = "RechercheNumDoc";

	/**
	 * Constante pour la recherche simple
	 */
	public static final String REC_SIMPLE = "RechercheSimple";

	/**
	 * Constante pour la recherche historique
	 */
	public static final String REC_HISTORY = "RechercheHistorique";

	/**
	 * Constante pour la recherche en texte
	 */
	public static final String REC_PLEINTEXTE = "RecherchePleinTexte";

	/**
	 * Constante pour la gestion des bibliothèques
	 */
	public static final String GES_BIB = "GestionBibliotheque";

	/**
	 * Constante pour la gestion des profils
	 */
	public static final String GES_PROFIL = "GestionProfil";

	/**
	 * Constante pour l'utilisation d'un menu prédéfini
	 */
	public static final String OPEN_MENU = "OpenMenu";

	/**
	 * Constante une autre utilisation de menu
	 */
	public static final String OTHER_MENU = "OtherMenu";

	/**
	 * Names of the four menu layouts. menuType starts as ARRAY_MENU_ICONE and getMenuType returns
	 * it; nothing in this class assigns it afterwards.
	 */
	public static final String ARBO_MENU = "MenuArborescent";
	public static final String ARBO_MENU_ICONE = "MenuArborescentIcone";
	public static final String ARRAY_MENU = "MenuTableau";
	public static final String ARRAY_MENU_ICONE = "MenuTableauIcone";

	/**
	 * Detail text posted through setErrorMessage during generation. After a failed run the
	 * Generate handler shows it once and then sets it back to null, so a later failure does not
	 * repeat old detail.
	 */
	private static String errorMessage = null;

	public String menuType = ARRAY_MENU_ICONE;

	/**
	 * Set from the teditor.prop.user property in updateFields and written back as "true" or
	 * "false" by updateFileIni. Being static, it is shared by every instance of the panel.
	 */
	public static boolean preventUser = false;

	/**
	 * Stored by setBoldNode and returned by getBoldNode; nothing else in this class reads it.
	 */
	private boolean boldNode = false;

	/**
	 * Vecteur des classes de documents et rubriques
	 */
	private static Vector documentVector = new Vector();

	/**
	 * Vecteur des classes de templates et rubriques
	 */
	private static Vector templateVector = new Vector();

	/**
	 * Vecteur des utilisateurs de Vulcain
	 */
	private static Vector userVector = new Vector();

	/**
	 * vecteur des fonctions
	 */
	private static Vector functionVector = new Vector();

	/**
	 * vecteur des services
	 */
	private static Vector serviceVector = new Vector();

	/**
	 * Vecteur de l'arbre
	 */
	private static Vector treeVector = new Vector();

	/**
	 * Vecteur des type de documents tableaux
	 */
	private static Vector typeTableauVector = new Vector();

	/**
	 * Vecteur des rubriques tableaux
	 */
	private static Vector rubTableauVector = new Vector();

	/**
	 * Vecteur des types qui ont un viewer
	 */
	private static Vector vectorTypeWithViewer = new Vector();

	/**
	 * table des de documents et rubriques
	 */
	private static Hashtable hashtable = new Hashtable();

	/**
	 * table des de documents et rubriques
	 */
	private static Hashtable fileHashtable = new Hashtable();

	/**
	 * table des code et lib des utilisateurs
	 */
	private static Hashtable libCodeHashtable = new Hashtable();

	/**
	 * Index des utilisateurs sélectionnés
	 */
	private static int selectionUser[] = null;

	/**
	 * Each component field below starts null and is built on the first call to its getter. Code
	 * should go through the getter, not the field, so the component exists and the same instance
	 * is reused.
	 */
	private JTabbedPane tabbedPane = null;

	private JPanel buttonPanel = null;

	private JPanel editorPanel = null;

	private JPanel templateEditorPanel = null;

	private JPanel menuEditorPanel = null;

	private JPanel creationPanel = null;

	private JPanel optionPanel = null;

	private JPanel accueilEditorPanel = null;

	private JPanel configurationPanel = null;

	/**
	 * The update flags of these tab panels (isUpdateMenu, isUpdateAccueil, isUpdateCst, isNature)
	 * let Generate go ahead even when no template-type checkbox is ticked.
	 */
	private MenusPanel menuPanel = null;

	private AccueilPanel accueilPanel = null;

	private ConstantesPanel constantesPanel = null;

	/**
	 * Jlabel pour le répertoire de génération des templates
	 */
	private JLabel repLabel = null;

	/**
	 * Jzone de saisie pour le répertoire de génération des templates
	 */
	private JTextField repTextField = null;

	/**
	 * Jzone de saisie pour le nom de l'application
	 */
	private JTextField nomApplicationTextField = null;

	/**
	 * Case à cocher pour la consultation
	 */
	private JCheckBox consultationCheckBox = null;

	/**
	 * Case à cocher pour la recherche
	 */
	private JCheckBox rechercheCheckBox = null;

	/**
	 * Case à cocher pour la création
	 */
	private JCheckBox creationCheckBox = null;

	/**
	 * Case à cocher pour les fichiers joins
	 */
	private JCheckBox fileCheckBox = null;

	/**
	 * Case à cocher pour les profils
	 */
	private JCheckBox profilCheckBox = null;

	/**
	 * Case à cocher pour le générateur USE ONGLET
	 */
	private JCheckBox ongletCheckBox = null;

	/**
	 * Case à cocher usediv
	 */
	private JCheckBox divCheckBox = null;

	/**
	 * Created ticked in its getter; isControlSaisie reports its state.
	 */
	private JCheckBox controlSaisieChexBox = null;

	/**
	 * Bouton radio aligner les colonnes sur un tableau
	 */
	private JRadioButton arrayButton = null;

	/**
	 * Shares a ButtonGroup with arrayButton, so only one of the two can be selected. Choosing it
	 * disables the onglet checkbox; choosing arrayButton enables it again.
	 */
	private JRadioButton SimpleGenerationRadioButton = null;

	/**
	 * Starts the validation and generation flow in IvjEventHandler.actionPerformed.
	 */
	private JButton genererButton = null;

	/**
	 * Disposes the frame, logs out of the server and ends the JVM.
	 */
	private JButton fermerButton = null;

	/**
	 * Opens a directory chooser whose folder is then written into repTextField.
	 */
	private JButton repButton = null;

	/**
	 * Created disabled. The handler enables it when documentsRadioButton is selected and at least
	 * one of the consultation, search or creation boxes is ticked.
	 */
	private JButton confTemplate = null;

	/**
	 * Created disabled and follows the profil checkbox. Unticking that box also gives
	 * CreateAllFiles a new empty profile vector.
	 */
	private JButton confProfilButton = null;

	/**
	 * Bouton radio tous les documents
	 */
	private JRadioButton allDocumentRadioButton = null;

	/**
	 * Bouton radio choix des documents
	 */
	private JRadioButton documentsRadioButton = null;

	/**
	 * Groupe d'alignement
	 */
	private ButtonGroup alignButtonGroup = null;

	/**
	 * Groupe de création
	 */
	private ButtonGroup creationButtonGroup = null;

	/**
	 * l'arbre pour modifier les menus
	 */
	private static JTree treeMenu = null;

	/**
	 * One listener registered on every wired button, radio button and checkbox in initConnections.
	 * It tells the sources apart by object identity.
	 */
	private IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * Filled by loadGenerationProperties from the teditor_gen.prop classpath resource and read
	 * through getGenerationProperty.
	 */
	public static Properties generation_properties = new Properties();

	/**
	 * The labels go into UIManager first, so any chooser built later is localized. updateFields
	 * creates the directory and application-name fields through their getters and fills them from
	 * saved properties. initialize then loads server data and lays out the panel.
	 */
	public EditorPanel()
	{
		super();

		initFileChooser();

		updateFields();

		initialize();
	}

	/**
	 * Méthode getGenererButton.
	 * 
	 * @return JButton
	 */

	private JButton getGenererButton()
	{
		// Created once with a localized label. Later calls return the same button, so the listener
		// added in initConnections stays attached to the instance that is shown.
		if (genererButton == null)
		{
			genererButton = new JButton(ResEditor
					.getString("teditor.button.generateButton"));
		}
		return genererButton;

	}

	/**
	 * Méthode getFermerButton.
	 * 
	 * @return JButton
	 */
	private JButton getFermerButton()
	{
		if (fermerButton == null)
		{
			fermerButton = new JButton(ResEditor
					.getString("teditor.button.closeButton"));
		}
		return fermerButton;

	}

	/**
	 * Méthode getRepButton.
	 * 
	 * @return JButton
	 */
	private JButton getRepButton()
	{
		if (repButton == null)
		{
			repButton = new JButton(Images.getImageIcon("folderopen.gif"));
		}
		return repButton;

	}

	/**
	 * Le panneau de fermeture et de génération de templates
	 * 
	 * @return JPanel
	 */
	private JPanel getButtonPanel()
	{
		// FlowLayout keeps Generate and Close centred side by side in the SOUTH area.
		if (buttonPanel == null)
		{
			buttonPanel = new JPanel();
			buttonPanel.setLayout(new FlowLayout());
			buttonPanel.add(getGenererButton());
			buttonPanel.add(getFermerButton());
		}
		return buttonPanel;
	}

	/**
	 * initialisation de l'éditeur principal.
	 */
	private void initialize()
	{

		// createUsersInfos must run before selectionUser is sized, because the array length is the
		// number of users loaded. With no users, or a failed load, the array has length zero.
		setLayout(new java.awt.BorderLayout());
		createUsersInfos();
		// Fills the static rubTableauVector and typeTableauVector in place.
		createRubTableaux(AdminConnexion.getVulcain(), rubTableauVector,
				typeTableauVector);
		selectionUser = new int[getUsersInfos().size()];
		add(getEditorPanel(), java.awt.BorderLayout.CENTER);
		add(getButtonPanel(), java.awt.BorderLayout.SOUTH);
		// These two getters are called for their side effect. They put the radio buttons into
		// groups and select the array-alignment and all-documents defaults.
		getAlignButtonGroup();
		getCreationButtonGroup();
		// Both scope radio buttons start disabled because no template-type box is ticked yet.
		// itemStateChanged enables them once one is ticked.
		getAllDocumentRadioButton().setEnabled(false);
		getDocumentsRadioButton().setEnabled(false);
		// Listeners are attached last, after every component has been built and given its default
		// state.
		initConnections();
	}

	/**
	 * Only the consultation, creation, search, profil and onglet checkboxes get the item listener.
	 * The div, input-control and file boxes have no listener, so changing them does not run the
	 * enable logic.
	 */
	private void initConnections()
	{
		getFermerButton().addActionListener(ivjEventHandler);
		getGenererButton().addActionListener(ivjEventHandler);
		getRepButton().addActionListener(ivjEventHandler);
		getConfTemplateButton().addActionListener(ivjEventHandler);
		getDocumentsRadioButton().addActionListener(ivjEventHandler);
		getAllDocumentRadioButton().addActionListener(ivjEventHandler);
		getConfProfilButton().addActionListener(ivjEventHandler);
		getConsultationCheckBox().addItemListener(ivjEventHandler);
		getCreationCheckBox().addItemListener(ivjEventHandler);
		getRechercheCheckBox().addItemListener(ivjEventHandler);
		getProfilCheckBox().addItemListener(ivjEventHandler);
		getOngletCheckBox().addItemListener(ivjEventHandler);
		getArrayButton().addActionListener(ivjEventHandler);
		getSimpleGenerationRadioButton().addActionListener(ivjEventHandler);
	}

	/**
	 * Méthode getEditorPanel.
	 * 
	 * @return JPanel
	 */
	private JPanel getEditorPanel()
	{
		if (editorPanel == null)
		{
			editorPanel = new JPanel();
			editorPanel.setLayout(new BorderLayout());
			editorPanel.add(getTabbedPane(), BorderLayout.CENTER);
		}
		return editorPanel;
	}

	/**
	 * An inner class, so it can call the enclosing panel's getters. One instance serves as both
	 * ActionListener and ItemListener for every wired control.
	 */
	class IvjEventHandler implements ActionListener, ItemListener
	{
		/**
		 * Works out the enabled states from the current ticks of all the boxes, not from the
		 * event, so the result is the same whichever box changed. Example: with only consultation
		 * ticked and documentsRadioButton selected, unticking consultation disables both radio
		 * buttons, the profil box and the configure-template button.
		 */
		public void itemStateChanged(ItemEvent ie)
		{
			// Unticking the profil box also replaces the profile list held by CreateAllFiles with
			// an empty vector.
			if (getProfilCheckBox().isSelected())
			{
				getConfProfilButton().setEnabled(true);
			}
			else if (getProfilCheckBox().isSelected() == false)
			{
				getConfProfilButton().setEnabled(false);
				Vector profils = new Vector();
				CreateAllFiles.setProfils(profils);
			}

			// With none of the three template types ticked, the scope and profile controls are
			// disabled. The profil box keeps its tick while disabled, and its configure button is
			// turned off with it.
			if (!getConsultationCheckBox().isSelected()
					&& !getCreationCheckBox().isSelected()
					&& !getRechercheCheckBox().isSelected())
			{
				getAllDocumentRadioButton().setEnabled(false);
				getDocumentsRadioButton().setEnabled(false);
				getProfilCheckBox().setEnabled(false);
				if (getProfilCheckBox().isSelected())
				{
					getConfProfilButton().setEnabled(false);
				}
				if (getDocumentsRadioButton().isSelected())
				{
					getConfTemplateButton().setEnabled(false);
				}
			}
			else
			{
				// Re-enabling turns each configure button back on only if the choice it depends on
				// is currently selected.
				getAllDocumentRadioButton().setEnabled(true);
				getDocumentsRadioButton().setEnabled(true);
				getProfilCheckBox().setEnabled(true);
				if (getProfilCheckBox().isSelected())
				{
					getConfProfilButton().setEnabled(true);
				}
				if (getDocumentsRadioButton().isSelected())
				{
					getConfTemplateButton().setEnabled(true);
				}
			}
		}

		/**
		 * Matches the event source by reference. Each getter returns its single cached instance,
		 * so the comparison finds the component that fired.
		 */
		public void actionPerformed(ActionEvent e)
		{
			// The two radio buttons share one ButtonGroup, so selecting one deselects the other.
			// The configure-template button is enabled only for the explicit document choice.
			if (e.getSource() == getDocumentsRadioButton())
			{
				if (getDocumentsRadioButton().isSelected())
				{
					getConfTemplateButton().setEnabled(true);
				}
				else
				{
					getConfTemplateButton().setEnabled(false);
				}

			}
			else if (e.getSource() == getAllDocumentRadioButton())
			{
				if (getAllDocumentRadioButton().isSelected())
				{
					getConfTemplateButton().setEnabled(false);
				}
				else
				{
					getConfTemplateButton().setEnabled(true);
				}
			}
			else if (e.getSource() == getConfTemplateButton())
			{
				// The wait cursor covers the server query for document types. It is reset before
				// the dialog is shown, and also in the catch path, so a failure does not leave the
				// wait cursor on the frame.
				TEditor.getFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
				try
				{
					// The type list is fetched again on each click and passed to the dialog.
					Vector vecStruInfoType = AdminConnexion.getVulcain()
							.PosGetTypes(100);
					ConfigurationTemplateDialog dialog = new ConfigurationTemplateDialog(
							vecStruInfoType);
					TEditor.getFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					dialog.show();
				}
				catch (JV_Exception jve)
				{
					AdminMessagesDisplayer
							.displayMessage(
									"Erreur lors de la récupération des types de documents :"
											+ jve.getMessage(), JOptionPane.ERROR_MESSAGE);
					TEditor.getFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			}
			else if (e.getSource() == getConfProfilButton())
			{
				TEditor.getFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
				ConfigurationProfilDialog dialog = new ConfigurationProfilDialog();
				TEditor.getFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				dialog.show();
			}
			else if (e.getSource() == getFermerButton())
			{
				// The frame is closed first, then the session is logged out and the socket closed.
				// A logout error is displayed, and System.exit(0) still runs afterwards.
				TEditor.getFrame().dispose();

				try
				{
					AdminConnexion.getVulcain().PosQuickLogout();
					AdminConnexion.getVulcain().closeSocket();
				}
				catch (JV_Exception jve)
				{
					AdminMessagesDisplayer.displayMessage(jve.getMessage(), JOptionPane.ERROR_MESSAGE);
				}
				System.exit(0);
			}
			else if (e.getSource() == getGenererButton())
			{
				// Checks run in order: a blank directory, then no work requested, then a path that
				// is not an existing directory. Settings are saved and generation starts only when
				// all three pass.
				if (getRepTextField().getText().trim().equals(""))
				{
					AdminMessagesDisplayer.displayMessage(ResEditor
							.getString("teditor.dialog.complete.directory"), JOptionPane.ERROR_MESSAGE);
				}
				else if (!getConsultationCheckBox().isSelected()
						&& !getCreationCheckBox().isSelected()
						&& !getRechercheCheckBox().isSelected()
						&& !getAccueilPanel().isUpdateAccueil()
						&& !getMenuPanel().isUpdateMenu()
						&& !getConstantesPanel().isUpdateCst()
						&& !getConstantesPanel().isNature())
				{
					// Reached only when no template type is ticked and none of the menu, home
					// page, constants or nature flags is set. Any one of these seven is enough to
					// go on.
					AdminMessagesDisplayer.displayMessage(ResEditor
							.getString("teditor.dialog.complete.type.template"),
							JOptionPane.ERROR_MESSAGE);
				}
				else
				{
					// The trimmed text is used both for this check and for generation, so spaces
					// around the path in the field are ignored.
					File dir = new File(getRepTextField().getText().trim());
					if (!dir.isDirectory())
					{
						AdminMessagesDisplayer.displayMessage(getRepTextField()
								.getText().trim()
								+ " "
								+ ResEditor.getString("teditor.dialog.not.directory"), JOptionPane.ERROR_MESSAGE);
					}
					else
					{
						// Settings are written to teditor.ini before generating, so the chosen
						// directory and application name are kept even if generation fails.
						updateFileIni();

						// generateTemplate runs on the event dispatch thread that called this
						// handler, so the wait cursor stays until it returns.
						setCursor(new Cursor(Cursor.WAIT_CURSOR));

						// Passes the static template vector and the three template-type flags; the
						// boolean result decides which message is shown.
						boolean bRetour = CreateAllFiles.generateTemplate(AdminConnexion.getVulcain(),
								getRepTextField().getText().trim(), getTemplateVector(),
								getConsultationCheckBox().isSelected(),
								getRechercheCheckBox().isSelected(),
								getCreationCheckBox().isSelected());
						setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

						if (bRetour == false)
						{
							// Detail posted through setErrorMessage during the run is shown with
							// the failure message and then cleared. Without detail, only the short
							// message appears.
							if (errorMessage != null)
							{
								AdminMessagesDisplayer.displayDetailedMessage(
										ResEditor.getString("teditor.dialog.template.not.generate"),
										errorMessage, JOptionPane.INFORMATION_MESSAGE, null);
								errorMessage = null;
							}
							else
							{
								AdminMessagesDisplayer.displayMessage(ResEditor
										.getString("teditor.dialog.template.not.generate"), JOptionPane.INFORMATION_MESSAGE);
							}
						}
						else
						{
							AdminMessagesDisplayer.displayMessage(ResEditor
									.getString("teditor.dialog.template.generate"), JOptionPane.INFORMATION_MESSAGE);
						}
					}
				}
			}
			else if (e.getSource() == getRepButton())
			{
				// The chooser opens at the folder currently in the field. When it closes, the
				// field takes the folder the chooser was showing.
				JFileChooser chooser = new JFileChooser(getRepTextField()
						.getText().trim());
				chooser.setDialogTitle(ResEditor.getString("FileChooser.title"));
				chooser.setVisible(true);
				chooser.showOpenDialog(TEditor.getFrame());
				getRepTextField().setText(chooser.getCurrentDirectory().getPath());
			}
			else if (e.getSource() == getSimpleGenerationRadioButton())
			{
				// The onglet checkbox is enabled only while array alignment is chosen. It keeps
				// its tick while disabled.
				getOngletCheckBox().setEnabled(false);
			}
			else if (e.getSource() == getArrayButton())
			{
				getOngletCheckBox().setEnabled(true);
			}
		}
	}

	/**
	 * Méthode getRepLabel.
	 * 
	 * @return JLabel
	 */
	private JLabel getRepLabel()
	{
		// The trailing space separates the label from the text field. When first built, the label
		// text is also printed to standard output.
		if (repLabel == null)
		{
			repLabel = new JLabel(ResEditor.getString("teditor.template.directory")
					+ " ");
			System.out.println("teditor.template.directory:"
					+ ResEditor.getString("teditor.template.directory"));
		}
		return repLabel;
	}
	/**
	 * Méthode getRepTextField.
	 * 
	 * @return JTextField
	 */
	private JTextField getRepTextField()
	{
		if (repTextField == null)
		{
			repTextField = new MyJTextField();
		}
		return repTextField;
	}

	/**
	 * Méthode getNomApplicationTextField.
	 * 
	 * @return JTextField
	 */
	private JTextField getNomApplicationTextField()
	{
		if (nomApplicationTextField == null)
		{
			// Starts with a built-in default name and a width of 30 columns. updateFields
			// overwrites the text when teditor.nomapplication is saved.
			nomApplicationTextField = new MyJTextField();
			nomApplicationTextField.setColumns(30);
			nomApplicationTextField.setText("apollon");
		}
		return nomApplicationTextField;
	}

	/**
	 * Méthode getConsultationCheckBox.
	 * 
	 * @return JCheckBox
	 */
	private JCheckBox getConsultationCheckBox()
	{
		if (consultationCheckBox == null)
		{
			consultationCheckBox = new JCheckBox(ResEditor
					.getString("teditor.template.consultation"));
		}
		return consultationCheckBox;
	}

	/**
	 * Méthode getCreationCheckBox.
	 * 
	 * @return JCheckBox
	 */
	private JCheckBox getCreationCheckBox()
	{
		if (creationCheckBox == null)
		{
			creationCheckBox = new JCheckBox(ResEditor
					.getString("teditor.template.creation"));
		}
		return creationCheckBox;
	}

	/**
	 * Méthode getRechercheCheckBox.
	 * 
	 * @return JCheckBox
	 */
	private JCheckBox getRechercheCheckBox()
	{
		if (rechercheCheckBox == null)
		{
			rechercheCheckBox = new JCheckBox(ResEditor
					.getString("teditor.template.recherche"));
		}
		return rechercheCheckBox;
	}

	/**
	 * Static, so generation code can post detail without a reference to the panel. The Generate
	 * handler reads the message and clears it after a failed run.
	 */
	public static void setErrorMessage(String message)
	{
		errorMessage = message;
	}

	/**
	 * Méthode getCreationPanel.
	 * 
	 * @return JPanel
	 */
	private JPanel getCreationPanel()
	{
		// Row 1 holds the three template-type boxes in columns 0 to 2. Rows 2 and 3 hold the scope
		// radio buttons, indented by 30 pixels, with the configure-template button at column 4 of
		// row 3. Row 4 holds the profil box, with its configure button also at column 4.
		if (creationPanel == null)
		{
			creationPanel = new JPanel();
			creationPanel.setLayout(new GridBagLayout());
			creationPanel.setBorder(new TitledBorder(ResEditor.getString("teditor.template")));
			GridBagConstraints consultationCheckBoxConstraints = new GridBagConstraints();
			consultationCheckBoxConstraints.gridx = 0;
			consultationCheckBoxConstraints.gridy = 1;
			consultationCheckBoxConstraints.fill = GridBagConstraints.HORIZONTAL;
			consultationCheckBoxConstraints.anchor = GridBagConstraints.NORTHWEST;
			consultationCheckBoxConstraints.insets = new Insets(5, 5, 0, 25);
			creationPanel.add(getConsultationCheckBox(),
					consultationCheckBoxConstraints);

			GridBagConstraints rechercheCheckBoxConstraints = new GridBagConstraints();
			rechercheCheckBoxConstraints.gridx = 1;
			rechercheCheckBoxConstraints.gridy = 1;
			rechercheCheckBoxConstraints.fill = GridBagConstraints.HORIZONTAL;
			rechercheCheckBoxConstraints.anchor = GridBagConstraints.NORTHWEST;
			rechercheCheckBoxConstraints.insets = new Insets(5, 5, 0, 25);
			creationPanel
					.add(getRechercheCheckBox(), rechercheCheckBoxConstraints);

			GridBagConstraints creationCheckBoxConstraints = new GridBagConstraints();
			creationCheckBoxConstraints.gridx = 2;
			creationCheckBoxConstraints.gridy = 1;
			creationCheckBoxConstraints.fill = GridBagConstraints.HORIZONTAL;
			creationCheckBoxConstraints.anchor = GridBagConstraints.NORTHWEST;
			creationCheckBoxConstraints.insets = new Insets(5, 5, 0, 5);
			creationPanel.add(getCreationCheckBox(),
					creationCheckBoxConstraints);

			GridBagConstraints allDocumentsRadioConstraints = new GridBagConstraints();
			allDocumentsRadioConstraints.gridx = 0;
			allDocumentsRadioConstraints.gridy = 2;
			allDocumentsRadioConstraints.gridwidth = 3;
			allDocumentsRadioConstraints.fill = GridBagConstraints.HORIZONTAL;
			allDocumentsRadioConstraints.anchor = GridBagConstraints.NORTHWEST;
			allDocumentsRadioConstraints.insets = new Insets(0, 30, 2, 5);
			creationPanel.add(getAllDocumentRadioButton(),
					allDocumentsRadioConstraints);

			GridBagConstraints documentsRadioConstraints = new GridBagConstraints();
			documentsRadioConstraints.gridx = 0;
			documentsRadioConstraints.gridy = 3;
			// Weight 1.0 gives this row the panel's extra vertical space, so the rows above stay
			// packed at the top.
			documentsRadioConstraints.weighty = 1.0;
			documentsRadioConstraints.gridwidth = 4;
			documentsRadioConstraints.fill = GridBagConstraints.HORIZONTAL;
			documentsRadioConstraints.anchor = GridBagConstraints.NORTHWEST;
			documentsRadioConstraints.insets = new Insets(0, 30, 2, 5);
			creationPanel.add(getDocumentsRadioButton(),
					documentsRadioConstraints);

			GridBagConstraints documentsButtonConstraints = new GridBagConstraints();
			documentsButtonConstraints.gridx = 4;
			documentsButtonConstraints.gridy = 3;
			documentsButtonConstraints.fill = GridBagConstraints.HORIZONTAL;
			documentsButtonConstraints.anchor = GridBagConstraints.NORTHWEST;
			documentsButtonConstraints.insets = new Insets(0, 5, 2, 5);
			creationPanel
					.add(getConfTemplateButton(), documentsButtonConstraints);

			GridBagConstraints profilConfConstraints = new GridBagConstraints();
			profilConfConstraints.gridx = 0;
			profilConfConstraints.gridy = 4;
			profilConfConstraints.gridwidth = 3;
			profilConfConstraints.fill = GridBagConstraints.HORIZONTAL;
			profilConfConstraints.anchor = GridBagConstraints.NORTHWEST;
			profilConfConstraints.insets = new Insets(0, 5, 0, 5);
			creationPanel.add(getProfilCheckBox(), profilConfConstraints);

			GridBagConstraints confProfilButtonConstraints = new GridBagConstraints();

			confProfilButtonConstraints.gridx = 4;
			confProfilButtonConstraints.gridy = 4;
			confProfilButtonConstraints.fill = GridBagConstraints.HORIZONTAL;
			confProfilButtonConstraints.anchor = GridBagConstraints.NORTHWEST;
			confProfilButtonConstraints.insets = new Insets(0, 5, 0, 5);
			creationPanel.add(getConfProfilButton(), confProfilButtonConstraints);
		}
		return creationPanel;
	}

	/**
	 * Row 0 holds the two alignment radio buttons, and rows 1 to 3 hold the onglet, div and
	 * input-control boxes, each spanning four columns.
	 */
	private JPanel getOptionPanel()
	{
		if (optionPanel == null)
		{
			optionPanel = new JPanel();
			optionPanel.setLayout(new GridBagLayout());
			optionPanel.setBorder(new TitledBorder(ResEditor
					.getString("teditor.options")));
			GridBagConstraints arrayAlignConstraints = new GridBagConstraints();
			arrayAlignConstraints.gridx = 0;
			arrayAlignConstraints.gridy = 0;
			arrayAlignConstraints.fill = GridBagConstraints.HORIZONTAL;
			arrayAlignConstraints.anchor = GridBagConstraints.NORTHWEST;
			arrayAlignConstraints.insets = new Insets(5, 5, 5, 120);
			optionPanel.add(getArrayButton(), arrayAlignConstraints);

			GridBagConstraints simpleGenerationButtonConstraints = new GridBagConstraints();
			simpleGenerationButtonConstraints.gridx = 1;
			simpleGenerationButtonConstraints.gridy = 0;
			simpleGenerationButtonConstraints.gridwidth = 6;
			simpleGenerationButtonConstraints.anchor = GridBagConstraints.NORTHWEST;
			simpleGenerationButtonConstraints.insets = new Insets(5, 5, 5, 5);
			optionPanel.add(getSimpleGenerationRadioButton(),
					simpleGenerationButtonConstraints);

			GridBagConstraints ongletCheckBoxConstraints = new GridBagConstraints();
			ongletCheckBoxConstraints.gridx = 0;
			ongletCheckBoxConstraints.gridy = 1;
			ongletCheckBoxConstraints.gridwidth = 4;
			ongletCheckBoxConstraints.fill = GridBagConstraints.HORIZONTAL;
			ongletCheckBoxConstraints.anchor = GridBagConstraints.NORTHWEST;
			ongletCheckBoxConstraints.insets = new Insets(0, 5, 0, 5);
			optionPanel.add(getOngletCheckBox(), ongletCheckBoxConstraints);

			// The onglet constraints object is reused for the div box. GridBagLayout copies the
			// constraints when a component is added, so the onglet box does not move.
			ongletCheckBoxConstraints.gridx = 0;
			ongletCheckBoxConstraints.gridy = 2;
			ongletCheckBoxConstraints.gridwidth = 4;
			ongletCheckBoxConstraints.fill = GridBagConstraints.HORIZONTAL;
			ongletCheckBoxConstraints.anchor = GridBagConstraints.NORTHWEST;
			ongletCheckBoxConstraints.insets = new Insets(0, 5, 0, 5);
			optionPanel.add(getDivCheckBox(), ongletCheckBoxConstraints);

			GridBagConstraints controlCheckBoxConstraints = new GridBagConstraints();
			controlCheckBoxConstraints.gridx = 0;
			controlCheckBoxConstraints.gridy = 3;
			controlCheckBoxConstraints.gridwidth = 4;
			controlCheckBoxConstraints.weightx = 1.0;
			controlCheckBoxConstraints.fill = GridBagConstraints.HORIZONTAL;
			controlCheckBoxConstraints.anchor = GridBagConstraints.NORTHWEST;
			controlCheckBoxConstraints.insets = new Insets(0, 5, 0, 5);
			optionPanel.add(getControlSaisieChexBox(),
					controlCheckBoxConstraints);
		}
		return optionPanel;
	}

	/**
	 * Stacks the configuration, template and option panels in rows 1 to 3 of one column. Placing
	 * the stack in BorderLayout.NORTH keeps it at its preferred height at the top of the tab.
	 */
	private JPanel getTemplateEditorPanel()
	{
		if (templateEditorPanel == null)
		{
			templateEditorPanel = new JPanel();
			templateEditorPanel.setLayout(new BorderLayout());
			JPanel pTop = new JPanel();
			pTop.setLayout(new GridBagLayout());
			GridBagConstraints configurationPanelConstraints = new GridBagConstraints();
			configurationPanelConstraints.gridx = 0;
			configurationPanelConstraints.gridy = 1;
			configurationPanelConstraints.gridwidth = 2;
			configurationPanelConstraints.weightx = 1.0;
			configurationPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
			configurationPanelConstraints.fill = GridBagConstraints.BOTH;
			configurationPanelConstraints.insets = new Insets(5, 5, 5, 5);
			pTop.add(getConfigurationPanel(), configurationPanelConstraints);
			// The same constraints object is reused for each row; only gridy changes.
			configurationPanelConstraints.gridy = 2;
			pTop.add(getCreationPanel(), configurationPanelConstraints);
			configurationPanelConstraints.gridy = 3;
			pTop.add(getOptionPanel(), configurationPanelConstraints);
			templateEditorPanel.add(pTop, BorderLayout.NORTH);
		}
		return templateEditorPanel;
	}

	private JPanel getMenuEditorPanel()
	{
		if (menuEditorPanel == null)
		{
			menuEditorPanel = new JPanel();
			menuEditorPanel.setLayout(new BorderLayout());
			menuEditorPanel.add(getMenuPanel());
		}
		return menuEditorPanel;
	}

	private JPanel getAccueilEditorPanel()
	{
		if (accueilEditorPanel == null)
		{
			accueilEditorPanel = new JPanel();
			accueilEditorPanel.setLayout(new BorderLayout());
			accueilEditorPanel.add(getAccueilPanel());
		}
		return accueilEditorPanel;
	}

	/**
	 * Public so other classes can read the option boxes. Both the onglet and div boxes start
	 * unticked.
	 */
	public JCheckBox getOngletCheckBox()
	{
		if (ongletCheckBox == null)
		{
			ongletCheckBox = new JCheckBox(ResEditor.getString("teditor.options.onglet"));
			ongletCheckBox.setSelected(false);
		}
		return ongletCheckBox;
	}

	public JCheckBox getDivCheckBox()
	{
		if (divCheckBox == null)
		{
			divCheckBox = new JCheckBox(ResEditor.getString("teditor.options.usediv"));
			divCheckBox.setSelected(false);
		}
		return divCheckBox;
	}

	private JCheckBox getControlSaisieChexBox()
	{
		if (controlSaisieChexBox == null)
		{
			controlSaisieChexBox = new JCheckBox(ResEditor
					.getString("teditor.control.seizures"));
			controlSaisieChexBox.setSelected(true);
		}
		return controlSaisieChexBox;
	}

	private JCheckBox getFileCheckBox()
	{
		if (fileCheckBox == null)
		{
			fileCheckBox = new JCheckBox(ResEditor
					.getString("teditor.options.display.all.consultation"));
		}
		return fileCheckBox;
	}

	/**
	 * Reports the tick state of the option box built by getFileCheckBox.
	 */
	public boolean useFile()
	{
		return getFileCheckBox().isSelected();
	}

	private AccueilPanel getAccueilPanel()
	{
		if (accueilPanel == null)
		{
			accueilPanel = new AccueilPanel();
		}
		return accueilPanel;
	}

	private MenusPanel getMenuPanel()
	{
		if (menuPanel == null)
		{
			menuPanel = new MenusPanel();
		}
		return menuPanel;
	}

	private JRadioButton getArrayButton()
	{
		if (arrayButton == null)
		{
			arrayButton = new JRadioButton(ResEditor
					.getString("teditor.options.align.array"));
		}
		return arrayButton;
	}

	/**
	 * Grouping makes the two alignment radio buttons exclusive. Array alignment is selected by
	 * default, which keeps the onglet checkbox enabled at start.
	 */
	private ButtonGroup getAlignButtonGroup()
	{
		if (alignButtonGroup == null)
		{
			alignButtonGroup = new ButtonGroup();
			alignButtonGroup.add(getArrayButton());
			alignButtonGroup.add(getSimpleGenerationRadioButton());
			getArrayButton().setSelected(true);
		}
		return alignButtonGroup;
	}

	/**
	 * Menu and home-page queries delegate to the lazily created tab panels, so they reflect what
	 * those tabs currently hold.
	 */
	public boolean isMenuCustom()
	{
		return getMenuPanel().isMenuCustom();
	}
	public boolean isMenuStandard()
	{
		return getMenuPanel().isMenuStandard();
	}
	public boolean isMenuDoc()
	{
		return getMenuPanel().isMenuDoc();
	}

	public boolean isUpdateMenu()
	{
		return getMenuPanel().isUpdateMenu();
	}

	public boolean isAccueil()
	{
		return getAccueilPanel().isUpdateAccueil();
	}

	public boolean isArrayAlign()
	{
		return getArrayButton().isSelected();
	}
	/**
	 * These setters store the caller's reference without copying, so later changes to the passed
	 * vector or table are seen through the getters.
	 */
	public static void setDocumentVector(Vector vector)
	{
		documentVector = vector;
	}
	public static Vector getDocumentVector()
	{
		return documentVector;
	}

	public static void setTemplateVector(Vector vector)
	{
		templateVector = vector;
	}
	public static Vector getTemplateVector()
	{
		return templateVector;
	}

	/**
	 * The document table is kept in the field named hashtable.
	 */
	public static void setTableDoc(Hashtable tableDoc)
	{
		hashtable = tableDoc;
	}
	public static Hashtable getTableDoc()
	{
		return hashtable;
	}

	public static void setFileTableDoc(Hashtable fileTableDoc)
	{
		fileHashtable = fileTableDoc;
	}
	public static Hashtable getFileTableDoc()
	{
		return fileHashtable;
	}

	/**
	 * Méthode getProfilCheckBox.
	 * 
	 * @return JCheckBox
	 */
	private JCheckBox getProfilCheckBox()
	{
		// Starts disabled; itemStateChanged enables it once any template-type box is ticked.
		if (profilCheckBox == null)
		{
			profilCheckBox = new JCheckBox(ResEditor
					.getString("teditor.configuration.profil"));
			profilCheckBox.setEnabled(false);
		}
		return profilCheckBox;
	}
	private JButton getConfTemplateButton()
	{
		if (confTemplate == null)
		{
			confTemplate = new JButton(ResEditor
					.getString("teditor.button.configureButton"));
			confTemplate.setEnabled(false);
		}
		return confTemplate;

	}

	private JButton getConfProfilButton()
	{
		if (confProfilButton == null)
		{
			confProfilButton = new JButton(ResEditor.getString("teditor.button.configureButton"));
			confProfilButton.setEnabled(false);
		}
		return confProfilButton;

	}

	/**
	 * The tabs are, in order, template editor, menus, connection page and constants. Adding each
	 * tab builds that tab's panel through its getter.
	 */
	private JTabbedPane getTabbedPane()
	{
		if (tabbedPane == null)
		{
			tabbedPane = new JTabbedPane();
			tabbedPane.add(ResEditor.getString("teditor.template.editor"),
					getTemplateEditorPanel());
			tabbedPane.add(ResEditor.getString("teditor.menu.editor"),
					getMenuEditorPanel());
			tabbedPane.add(ResEditor.getString("teditor.connexion.editor"),
					getAccueilEditorPanel());
			// ConstantesPanel is given this panel as its constructor argument.
			tabbedPane.add(ResEditor.getString("teditor.constantes.editor"),
					getConstantesPanel());
		}
		return tabbedPane;
	}
	
	public boolean isDocumentSelected()
	{
		return getDocumentsRadioButton().isSelected();
	}

	public String getDirectory()
	{
		return getRepTextField().getText().trim();
	}
	
	public String getNomApplication()
	{
		return getNomApplicationTextField().getText().trim();
	}

	/**
	 * Each key is applied only when present, so missing keys leave the field defaults, and
	 * preventUser keeps its current value when its key is absent.
	 */
	private void updateFields()
	{
		try
		{
			if (AdminConnexion.getProperty().get("teditor.directory") != null)
				getRepTextField().setText(
						AdminConnexion
								.getProperty().get("teditor.directory").toString().trim());

			if (AdminConnexion.getProperty().get("teditor.nomapplication") != null)
				getNomApplicationTextField().setText(
						AdminConnexion.getProperty().get("teditor.nomapplication")
								.toString().trim());

			if (AdminConnexion.getProperty().get("teditor.prevent.user") != null)
			{
				// Only the exact trimmed text "true" sets preventUser. For example, "TRUE" or
				// "yes" give false.
				if (AdminConnexion.getProperty().get("teditor.prevent.user")
						.toString().trim().equals("true"))
					preventUser = true;
				else
					preventUser = false;
			}
		} catch (Exception e)
		{
		}
	}

	/**
	 * Puts the connection parameters, directory, application name, language and the preventUser
	 * flag into the shared property set. It then stores the whole set, including keys loaded
	 * earlier, to teditor.ini in the working directory.
	 */
	private void updateFileIni()
	{
		String path = System.getProperty("user.dir")
				+ System.getProperty("file.separator") + "teditor.ini";

		try
		{
			AdminConnexion.getProperty().setProperty("teditor.server",
					AdminConnexion.getAdminConnexion().getServer());
			AdminConnexion.getProperty().setProperty("teditor.base",
					AdminConnexion.getAdminConnexion().getBase());
			AdminConnexion.getProperty().setProperty("teditor.port",
					AdminConnexion.getAdminConnexion().getPort());
			AdminConnexion.getProperty().setProperty("teditor.code.user",
					AdminConnexion.getAdminConnexion().getUser());
			AdminConnexion.getProperty().setProperty("teditor.directory",
					getRepTextField().getText().trim());
			AdminConnexion.getProperty().setProperty("teditor.nomapplication",
					getNomApplication());
			AdminConnexion.getProperty().setProperty("teditor.lang",
					AdminConnexion.getLangEditor());

			if (preventUser)
				AdminConnexion.getProperty().setProperty("teditor.prevent.user", "true");
			else
				AdminConnexion.getProperty().setProperty("teditor.prevent.user", "false");

			// try-with-resources closes the stream even if store throws.
			try (FileOutputStream out = new FileOutputStream(path))
			{
				// Properties.store writes this comment text as the header line at the top of the
				// file.
				AdminConnexion.getProperty().store(out, "Template Editor v9.10.29.004 EXAMPLECO(c) 2002");
			}
		} catch (Exception e)
		{
		}
	}

	public ConstantesPanel getConstantesPanel()
	{
		if (constantesPanel == null)
			constantesPanel = new ConstantesPanel(this);

		return constantesPanel;
	}
	/**
	 * Méthode getConfigurationPanel.
	 * 
	 * @return JPanel
	 */
	private JPanel getConfigurationPanel()
	{
		// Row 0 holds the label, the directory field (weight 1.0, so it takes the extra width) and
		// the folder button. Row 1 holds the application-name label and its field.
		if (configurationPanel == null)
		{
			configurationPanel = new JPanel();
			configurationPanel.setLayout(new GridBagLayout());
			configurationPanel.setBorder(new TitledBorder(ResEditor
					.getString("teditor.configuration.template")));
			GridBagConstraints repLabelConstraints = new GridBagConstraints();
			repLabelConstraints.gridx = 0;
			repLabelConstraints.gridy = 0;
			repLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
			repLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
			repLabelConstraints.insets = new Insets(5, 5, 0, 5);
			configurationPanel.add(getRepLabel(), repLabelConstraints);

			// One constraints object serves every cell here; each add stores a copy, so later
			// edits only affect the next component.
			repLabelConstraints.gridx = 1;
			repLabelConstraints.gridy = 0;
			repLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
			repLabelConstraints.weightx = 1.0;
			repLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
			repLabelConstraints.insets = new Insets(5, 5, 0, 5);
			configurationPanel.add(getRepTextField(), repLabelConstraints);

			repLabelConstraints.gridx = 2;
			repLabelConstraints.gridy = 0;
			// Setting weightx back to 0 keeps the button at its preferred width, so extra width
			// goes only to the directory field.
			repLabelConstraints.fill = GridBagConstraints.NONE;
			repLabelConstraints.weightx = 0.0;
			repLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
			repLabelConstraints.insets = new Insets(2, 5, 0, 5);
			configurationPanel.add(getRepButton(), repLabelConstraints);

			// fill stays NONE from the button's setting, so the name field in row 1 keeps its
			// 30-column preferred width instead of stretching.
			repLabelConstraints.gridx = 0;
			repLabelConstraints.gridy = 1;
			repLabelConstraints.weightx = 0.0;
			repLabelConstraints.fill = GridBagConstraints.NONE;
			configurationPanel
					.add(
							new JLabel(ResEditor
									.getString("teditor.template.nomapplication")
									+ " "), repLabelConstraints);

			repLabelConstraints.gridx = 1;
			repLabelConstraints.gridy = 1;
			configurationPanel.add(getNomApplicationTextField(), repLabelConstraints);
		}
		return configurationPanel;
	}

	/**
	 * Méthode getAllDocumentRadioButton.
	 * 
	 * @return JRadioButton
	 */
	private JRadioButton getAllDocumentRadioButton()
	{
		if (allDocumentRadioButton == null)
		{
			allDocumentRadioButton = new JRadioButton(ResEditor
					.getString("teditor.options.all.documents.create"));
		}
		return allDocumentRadioButton;
	}
	/**
	 * Méthode getDocumentsRadioButton.
	 * 
	 * @return JRadioButton
	 */
	private JRadioButton getDocumentsRadioButton()
	{
		if (documentsRadioButton == null)
		{
			documentsRadioButton = new JRadioButton(ResEditor
					.getString("teditor.options.document"));			
		}
		return documentsRadioButton;
	}

	/**
	 * Méthode getCreationButtonGroup.
	 * 
	 * @return ButtonGroup
	 */
	private ButtonGroup getCreationButtonGroup()
	{
		// All-documents is selected by default, which matches the configure-template button
		// starting disabled.
		if (creationButtonGroup == null)
		{
			creationButtonGroup = new ButtonGroup();
			creationButtonGroup.add(getAllDocumentRadioButton());
			creationButtonGroup.add(getDocumentsRadioButton());
			getAllDocumentRadioButton().setSelected(true);
		}
		return creationButtonGroup;
	}

	/**
	 * For each document type, walks its rubrics and keeps those linked to both a type and a rubric
	 * whose info type is 3. It adds the trimmed rubric code to prubTableauVector and the linked
	 * type to ptypeTableauVector, each only once. The vectors are filled in place. Example: two
	 * types that both link rubric "R1" to type "T" add "R1" and "T" once each.
	 */
	public static void createRubTableaux(Vulcain vulcain, Vector prubTableauVector,
			Vector ptypeTableauVector)
	{
		try
		{
			Vector vecStruInfoType = vulcain.PosGetTypes(100);

			for (int i = 0; i < vecStruInfoType.size(); i++)
			{
				JV_StruINFOTYPE infoType = (JV_StruINFOTYPE) vecStruInfoType
						.elementAt(i);

				// One server call per type, plus one per rubric linked to both a type and a
				// rubric, so the cost grows with the number of types and linked rubrics.
				Vector rubInType = vulcain.PosGetRubInType(infoType.getCode(), 200);

				for (int j = 0; j < rubInType.size(); j++)
				{
					JV_StruINFORUBINTYPE infoRubInType = (JV_StruINFORUBINTYPE) rubInType
							.elementAt(j);

					// seules les rubriques liées à un type et une rubrique sont examinées
					if (infoRubInType.getTypeLie().length() != 0
							&& infoRubInType.getRubLie().length() != 0)
					{
						JV_StruINFORUB struInfoRub = vulcain
								.PosGetInfoRub(infoRubInType.getCode());

						if (struInfoRub.getType() == 3)
						{
							// The rubric code is trimmed before the duplicate check and before it
							// is added, so codes that differ only in padding count once. The
							// linked type is stored as returned.
							if (!prubTableauVector.contains(infoRubInType.getCode().toString().trim()))
							{
								prubTableauVector.add(infoRubInType.getCode().toString().trim());
							}
							if (!ptypeTableauVector.contains(infoRubInType.getTypeLie()))
							{
								ptypeTableauVector.add(infoRubInType.getTypeLie());
							}
						}
					}
				}
			}
		} catch (JV_Exception jve)
		{
			// A server error stops the walk. The vectors keep whatever was added before the error,
			// and a message is shown.
			AdminMessagesDisplayer.displayMessage("Erreur à la création des documents tableaux :"
					+ jve.getMessage(), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Stores the caller's vector as the shared list that getTypeWithViewer returns.
	 */
	public static void createListeTypeWithViewer(Vector pvectorTypeWithViewer)
	{
		vectorTypeWithViewer = pvectorTypeWithViewer;
	}

	/**
	 * Fetches users and profiles in one call into two parallel vectors, where entry i of each
	 * describes the same user. It collects the distinct non-empty functions and services. Each
	 * user is inserted as [code, name, service, function] into userVector, which is kept ordered
	 * by code ignoring case.
	 */
	private void createUsersInfos()
	{
		try
		{
			Vector vecStruUTIL = new Vector();
			Vector vecStruPROFIL = new Vector();

			AdminConnexion.getVulcain().PosGetAllUtilProfil(vecStruUTIL, vecStruPROFIL);

			for (int i = 0; i < vecStruUTIL.size(); i++)
			{
				JV_StruUTIL util = (JV_StruUTIL) vecStruUTIL.elementAt(i);
				JV_StruPROFIL prof = (JV_StruPROFIL) vecStruPROFIL.elementAt(i);

				if (!functionVector.contains(prof.getFonction())
						&& prof.getFonction().length() > 0)
					functionVector.add(prof.getFonction());
				if (!serviceVector.contains(prof.getService())
						&& prof.getService().length() > 0)
					serviceVector.add(prof.getService());

				Vector element = new Vector();
				element.add(util.getUtilisateur());
				element.add(util.getNomUtil());
				element.add(prof.getService());
				element.add(prof.getFonction());

				if (!element.isEmpty())
				{
					// insertion triée par code utilisateur
					int k = 0;
					// The scan stops at the first stored code that is not smaller, so a new code
					// goes before any equal code already present. Example: with ADAM and ZOE
					// stored, "bob" compares greater than ADAM and less than ZOE, so it is
					// inserted at index 1.
					while (k < userVector.size())
					{
						String val1 = util.getUtilisateur().toString().trim();
						String val2 = ((Vector) userVector.elementAt(k)).elementAt(0)
								.toString().trim();
						int compare = val1.compareToIgnoreCase(val2);
						if (compare > 0)
						{
							k++;
						} else
							break;
					}
					userVector.insertElementAt(element, k);
				}
			}
		} catch (JV_Exception jve)
		{
			AdminMessagesDisplayer.displayMessage(jve.getMessage(), JOptionPane.ERROR_MESSAGE);
		}

	}
	public static Vector getUsersInfos()
	{
		return userVector;
	}
	/**
	 * Builds "code - name" display strings from the first two entries of each user record, in
	 * userVector order. Each string is mapped to its code in libCodeHashtable, so a chosen display
	 * string can be turned back into a code. Example: code "U1 " and name "Name" give "U1 - Name",
	 * mapped to "U1".
	 */
	public static String[] getUserslist()
	{
		String users[] = new String[getUsersInfos().size()];
		for (int j = 0; j < getUsersInfos().size(); j++)
		{
			users[j] = ((Vector) getUsersInfos().elementAt(j)).elementAt(0)
					.toString().trim()
					+ " - "
					+ ((Vector) getUsersInfos().elementAt(j)).elementAt(1)
							.toString().trim();
			libCodeHashtable.put(users[j], ((Vector) getUsersInfos().elementAt(j))
					.elementAt(0).toString().trim());
		}
		return users;
	}
	private JRadioButton getSimpleGenerationRadioButton()
	{
		if (SimpleGenerationRadioButton == null)
		{
			SimpleGenerationRadioButton = new JRadioButton(ResEditor
					.getString("teditor.generator.template.without.customize"));
		}
		return SimpleGenerationRadioButton;
	}

	public String getMenuType()
	{
		return menuType;
	}

	public void setBoldNode(boolean boldNode)
	{
		this.boldNode = boldNode;
	}

	public boolean getBoldNode()
	{
		return boldNode;
	}
	/**
	 * Initialisation des langues du filechooser.
	 */
	private void initFileChooser()
	{
		// UIManager defaults are global, so these localized labels apply to every JFileChooser
		// created afterwards in the application, including the directory chooser opened by
		// repButton.
		UIManager.put("FileChooser.lookInLabelText",
				ResEditor.getString("FileChooser.lookInLabelText"));

		UIManager.put("FileChooser.filesOfTypeLabelText",
				ResEditor.getString("FileChooser.filesOfTypeLabelText"));

		UIManager.put("FileChooser.upFolderToolTipText",
				ResEditor.getString("FileChooser.upFolderToolTipText"));

		UIManager.put("FileChooser.homeFolderToolTipText",
				ResEditor.getString("FileChooser.homeFolderToolTipText"));

		UIManager.put("FileChooser.newFolderToolTipText",
				ResEditor.getString("FileChooser.newFolderToolTipText"));

		UIManager.put("FileChooser.openButtonText",
				ResEditor.getString("FileChooser.openButtonText"));

		UIManager.put("FileChooser.openButtonToolTipText",
				ResEditor.getString("FileChooser.openButtonToolTipText"));

		UIManager.put("FileChooser.cancelButtonToolTipText",
				ResEditor.getString("FileChooser.cancelButtonToolTipText"));
		UIManager.put("FileChooser.cancelButtonText",
				ResEditor.getString("FileChooser.cancelButtonText"));
		UIManager.put("FileChooser.fileNameLabelText",
				ResEditor.getString("FileChooser.fileNameLabelText"));
	}

	/**
	 * Returns the stored array itself, so changes made by a caller are seen by every other caller.
	 */
	public static int[] getSelectionUser()
	{
		return selectionUser;
	}

	/**
	 * Copies the distinct function names into a new trimmed array and sorts it in String natural
	 * order. That order is case-sensitive, so names starting with an uppercase letter come before
	 * lowercase ones.
	 */
	public static String[] getListFonction()
	{
		String listeFonction[] = new String[functionVector.size()];
		for (int i = 0; i < functionVector.size(); i++)
		{
			listeFonction[i] = functionVector.elementAt(i).toString()
					.trim();
		}
		Arrays.sort(listeFonction);
		return listeFonction;

	}
	/**
	 * Same process as getListFonction, applied to the distinct service names.
	 */
	public static String[] getListService()
	{
		String listeService[] = new String[serviceVector.size()];
		for (int i = 0; i < serviceVector.size(); i++)
		{
			listeService[i] = serviceVector.elementAt(i).toString()
					.trim();
		}
		Arrays.sort(listeService);
		return listeService;

	}

	public String getTypeAppli()
	{
		return AdminConnexion.getAdminConnexion().getTypeAppli();
	}

	public String getRepertoire()
	{
		return getRepTextField().getText().trim();
	}
	/**
	 * Reads the field directly, so the box must already exist; the constructor builds it through
	 * getOptionPanel and initConnections.
	 */
	public boolean isOngletCheck()
	{
		return ongletCheckBox.isSelected();
	}

	public static void setTreeVector(Vector vect)
	{
		treeVector = vect;
	}

	public static Vector getTreeVector()
	{
		return treeVector;
	}

	public static void setTree(JTree tree)
	{
		treeMenu = tree;
	}

	public static JTree getTree()
	{
		return treeMenu;
	}

	public static Vector getTypeTableauVector()
	{
		return typeTableauVector;
	}

	public static Vector getRubTableauVector()
	{
		return rubTableauVector;
	}

	public static Vector getTypeWithViewer()
	{
		return vectorTypeWithViewer;
	}

	public boolean isControlSaisie()
	{
		return getControlSaisieChexBox().isSelected();
	}

	public boolean isUseDiv()
	{
		return getDivCheckBox().isSelected();
	}

	/**
	 * Loads teditor_gen.prop through the class loader of an InnerClass instance into the static
	 * generation_properties. A missing resource or a read error is caught, and the entries already
	 * held stay as they were.
	 */
	public static void loadGenerationProperties()
	{
		InnerClass ic = new InnerClass();
		URL configFileUrl = ic.getClass().getClassLoader().getResource(
				"teditor_gen.prop");
		try (InputStream in = configFileUrl.openStream())
		{
			generation_properties.load(in);
		} catch (Exception e)
		{
		}

	}

	/**
	 * Returns the trimmed value, or an empty string for an absent key, so callers never receive
	 * null. Example: a stored value " yes " comes back as "yes".
	 */
	public static String getGenerationProperty(String prop)
	{
		if (generation_properties.get(prop) == null)
			return "";
		else
			return generation_properties.get(prop).toString().trim();
	}
}
