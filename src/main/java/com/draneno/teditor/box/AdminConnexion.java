/*
 * Shows a fixed-size login window that reads teditor.ini from the working directory, fills the
 * connection fields from it, and on a valid connect click writes the fields back, opens a socket
 * on the shared Vulcain instance, logs in and creates a TEditor before disposing itself. State
 * shared with the rest of the program lives in public static members: the properties, the language
 * code, the preventUser flag and the single Vulcain instance. The constructor order matters:
 * properties load before the resources reload and before the language combo box chooses its first
 * item. Each widget is built once by a lazy getter, and one inner handler receives the combo box,
 * button and radio events.
 */
package com.draneno.teditor.box;

import com.draneno.teditor.resource.ResEditor;
import com.draneno.teditor.resource.ResTemplate;
import com.draneno.teditor.swing.component.AdminMessagesDisplayer;
import com.draneno.teditor.swing.component.MyJFrame;
import com.draneno.teditor.swing.component.MyJPasswordField;
import com.draneno.teditor.swing.component.MyJTextField;
import com.draneno.teditor.swing.component.PortField;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import jvulcain.JV_Exception;
import jvulcain.JV_StruLOGIN;
import jvulcain.Vulcain;

public class AdminConnexion extends MyJFrame {

  /**
   * Holds the window created by main; getAdminConnexion returns it, so it is null when the class
   * is constructed other than through main.
   */
  static private AdminConnexion frame = null;
  
  /**
   * Receives the editor window created once the login calls in the connect handler return without
   * an exception.
   */
  private TEditor teditor = null;  

  /**
   * Shared settings loaded from and saved to teditor.ini; it is created lazily by getProperty, so
   * read it through that getter, since the field itself can still be null.
   */
  public static Properties prop = null;
 
  /**
   * Single Vulcain instance shared by the program, created on the first getVulcain call; the login
   * handler opens its socket and logs in on it.
   */
  private static Vulcain vulc = null;
  
  /**
   * VERSION and REVISION are appended to a fixed prefix in initialize to form the text of
   * numVersionLabel.
   */
  public final static String VERSION = "004";
  public final static String REVISION = "002";
  
  /**
   * Two-letter language code; it stays empty until the ini file or the combo box sets it, and
   * getLangEditor narrows it to fr, en or it.
   */
  public static String lang = ""; //$NON-NLS-1$
  
  /**
   * Read from teditor.directory and written back unchanged on save; nothing in this class edits it
   * in between.
   */
  private String rep = ""; //$NON-NLS-1$
  
  /**
   * Mirrors teditor.prevent.user: updateFields sets it true only when the stored text is exactly
   * "true", and updateFileIni saves it back as "true" or "false".
   */
  public static boolean preventUser = false;
  
  private JLabel baseLabel = null;

  private JLabel passwordLabel = null;
  
  private JLabel userLabel = null;

  private JLabel serverLabel = null;

  private JLabel portLabel = null;

  private JLabel langLabel = null;

  private JLabel connexionLogoLabel = null;  

  private JLabel versionLabel = null;
  
  private JLabel numVersionLabel = null;
  
  private JComboBox langComboBox = null;
  
  private JTextField baseTextField = null;

  private JTextField userTextField = null;

  private MyJPasswordField passwordTextField = null;
  
  private JTextField serverTextField = null;

  private JTextField portTextField = null;

  private JPanel modulePanel = null;

  private JPanel infosPanel = null;

  private JPanel buttonPanel = null;
  
  private JPanel userPanel = null;

  private JPanel connectionPanel = null;

  private JPanel langPanel = null;

  private JButton connexionButton = null;

  private JButton cancelButton = null;
  
  private JPanel typeApplicationPanel = null;
  
  private JLabel appliTypeLabel = null;
  
  private JRadioButton servletRadioButton = null;
  
  private JRadioButton phpRadioButton = null;
  
  private ButtonGroup typeButtonGroup = null;
  
  /**
   * One handler instance serves the combo box, both buttons and both radio buttons; each method
   * dispatches on the event source by identity.
   */
  private IvjEventHandler ivjEventHandler = new IvjEventHandler();
  
  class IvjEventHandler implements ActionListener, ItemListener {
    /**
     * Maps the shown item to a code: FRANCAIS gives fr, ENGLISH gives en, and anything else, here
     * ITALIANO, gives it, after which reloadLabel redraws the texts in that language.
     */
    public void itemStateChanged(java.awt.event.ItemEvent ie) {
      if (ie.getSource() == AdminConnexion.this.getLangComboBox()) {
        if(AdminConnexion.this.getLangComboBox().getSelectedItem().toString().equals("FRANCAIS")) { //$NON-NLS-1$
          lang = "fr"; //$NON-NLS-1$
        }
        else if(AdminConnexion.this.getLangComboBox().getSelectedItem().toString().equals("ENGLISH")) { //$NON-NLS-1$
          lang = "en"; //$NON-NLS-1$
        }
        else {
          lang = "it"; //$NON-NLS-1$
        }
        AdminConnexion.this.reloadLabel();
      }
    }
    public void actionPerformed(ActionEvent e) {
      // The constructor disables the connect button, so choosing either application type is the
      // only step in this class that enables it.
      if( e.getSource() == AdminConnexion.this.getPhpRadioButton() || e.getSource() == AdminConnexion.this.getServletRadioButton() ) {
        AdminConnexion.this.getConnexionButton().setEnabled(true);
      }
      else if(e.getSource() == AdminConnexion.this.getCancelButton()) {
        // Cancel ends the whole JVM, not only this window, matching the window-closing listener
        // set in initConnections.
        AdminConnexion.this.dispose();
        System.exit(0);
      }
      else if(e.getSource() == AdminConnexion.this.getConnexionButton()) {
        // testFields shows its own error dialog and returns false at the first missing or bad
        // value, so nothing is saved or sent in that case.
        if (AdminConnexion.this.testFields()) {
          // Saving comes before the connection attempt, so the typed values are kept in
          // teditor.ini even when login then fails.
          AdminConnexion.this.updateFileIni();
          try {
            AdminConnexion.this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            // The base is upper-cased by getBase while user and password are only trimmed; the
            // first argument is the fixed text JAVA and the last is empty.
            JV_StruLOGIN struLogin = new JV_StruLOGIN("JAVA", AdminConnexion.this.getBase(), AdminConnexion.this.getUser(), AdminConnexion.this.getPassword(), ""); //$NON-NLS-1$ //$NON-NLS-2$
            AdminConnexion.this.getVulcain().openSocket(AdminConnexion.this.getServer(), Integer.parseInt(AdminConnexion.this.getPort()));
            // The login runs on the same shared instance whose socket was just opened, so it must
            // follow openSocket.
            AdminConnexion.this.getVulcain().PosQuickLogin(struLogin);          
            // The editor is created only when both calls above return without a JV_Exception; this
            // window is then disposed rather than exiting, so the program goes on in the editor.
            teditor = new TEditor();
            AdminConnexion.this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            AdminConnexion.this.dispose();
          }
          catch (JV_Exception jve) {
            // The window stays open with the default cursor restored, so the user can correct the
            // fields and press connect again.
            AdminMessagesDisplayer.displayMessage("Erreur à la connexion : " + jve.getMessage(), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
            AdminConnexion.this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
          }
        }
      }
    }
  }

  /**
   * Builds and shows the window. loadProperty runs first so that lang and prop are filled before
   * the resources reload and before getLangComboBox picks its initial item while getModulePanel
   * builds the content.
   */
  public AdminConnexion() {
    super(true);
    setSize(315, 480);
    loadProperty();
    EditorPanel.loadGenerationProperties();
    ResEditor.reload();
    ResTemplate.reload();
    setTitle(ResEditor.getString("teditor.connexion.generator")); //$NON-NLS-1$
    // Building the module panel builds every child panel through the lazy getters, and the combo
    // box selects its item here, before initConnections attaches the listener, so that first
    // selection does not trigger reloadLabel.
    getContentPane().add(getModulePanel());
    getConnexionButton().setEnabled(false);
    // Runs after the panels exist, so the listeners and the field values from the ini file land on
    // the same components that are shown.
    initialize();
    setIconImage(Images.getImage("template.gif")); //$NON-NLS-1$
    setResizable(false);
    setLocation(350,100);
    show();
  }
  
  /**
   * Picks a look and feel from the start of the lower-cased os.name: windows, mac, motif or system
   * each map to one class, and any other name falls back to Motif; any failure is ignored and
   * Swing keeps its default look.
   */
  public static void main(String[] args) {
     try {
        if (System.getProperty("os.name").toString().toLowerCase().startsWith("windows")) { //$NON-NLS-1$ //$NON-NLS-2$
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel"); //$NON-NLS-1$
        } else if (System.getProperty("os.name").toString().toLowerCase().startsWith("mac")) { //$NON-NLS-1$ //$NON-NLS-2$
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.mac.MacLookAndFeel"); //$NON-NLS-1$
        } else if (System.getProperty("os.name").toString().toLowerCase().startsWith("motif")) { //$NON-NLS-1$ //$NON-NLS-2$
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel"); //$NON-NLS-1$
        } else if (System.getProperty("os.name").toString().toLowerCase().startsWith("system")) { //$NON-NLS-1$ //$NON-NLS-2$
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } else {
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel"); //$NON-NLS-1$
        }
     } catch (Exception e) { }    
    // The window is kept in the static field so getAdminConnexion can return it.
    frame = new AdminConnexion();
  }
  
  private void loadProperty() {
    // The file is read from the current working directory, not from the user's home.
    String path = System.getProperty("user.dir") + System.getProperty("file.separator") + "teditor.ini"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    // A missing or unreadable file is ignored, leaving prop empty and lang unchanged, so the
    // window opens with empty fields and getLangEditor later falls back to fr.
    try (FileInputStream in = new FileInputStream(path)) {
      getProperty().load(in);
      if (getProperty().get("teditor.lang") != null) { //$NON-NLS-1$
        lang = getProperty().get("teditor.lang").toString().trim(); //$NON-NLS-1$
      }
    } 
    catch (Exception e) { }    
  }
  
  /**
   * Wires the listeners, copies the saved values into the fields, then sets the version text, for
   * example 11.0.00.004.002 from the two constants.
   */
  public void initialize() {
    initConnections();
    updateFields();
    getNumVersionLabel().setText("11.0.00." + VERSION + "." + REVISION); //$NON-NLS-1$ 
  }
  
  public void initConnections() {
    // Closing is handled by the listener below, so the close box ends the JVM just as Cancel does.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent we) {
        AdminConnexion.this.dispose();
        System.exit(0);
      }
    });
    getLangComboBox().addItemListener(ivjEventHandler);
    getConnexionButton().addActionListener(ivjEventHandler);
    getCancelButton().addActionListener(ivjEventHandler);
  }
  
  /**
   * Copies each saved key that is present into its field; an absent key leaves the field as it
   * was, and preventUser changes only when its key exists.
   */
  private void updateFields() {
    try {
      if (getProperty().get("teditor.server") != null) { //$NON-NLS-1$
        getServerTextField().setText(getProperty().get("teditor.server").toString().trim()); //$NON-NLS-1$
      }
      if (getProperty().get("teditor.base") != null) { //$NON-NLS-1$
        getBaseTextField().setText(getProperty().get("teditor.base").toString().trim()); //$NON-NLS-1$
      }
      if (getProperty().get("teditor.port") != null) { //$NON-NLS-1$
        getPortTextField().setText(getProperty().get("teditor.port").toString().trim()); //$NON-NLS-1$
      }
      if (getProperty().get("teditor.code.user") != null) { //$NON-NLS-1$
        getUserTextField().setText(getProperty().get("teditor.code.user").toString().trim()); //$NON-NLS-1$
      }
      if (getProperty().get("teditor.directory") != null) { //$NON-NLS-1$
        rep = getProperty().get("teditor.directory").toString().trim(); //$NON-NLS-1$
      }
      if (getProperty().get("teditor.prevent.user") != null) { //$NON-NLS-1$
        if(getProperty().get("teditor.prevent.user").toString().trim().equals("true")) { //$NON-NLS-1$
          preventUser = true;
        }
        else {
          preventUser = false;
        }
      }
    }
    catch (Exception e) { }
  }

  /**
   * Writes every connection field back into the shared properties and rewrites teditor.ini in the
   * working directory; any exception is ignored so a failed write does not stop the login.
   */
  private void updateFileIni() {
    String path = System.getProperty("user.dir") + System.getProperty("file.separator") + "teditor.ini"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    try {
      getProperty().setProperty("teditor.server", getServerTextField().getText().trim()); //$NON-NLS-1$
      getProperty().setProperty("teditor.base", getBaseTextField().getText().trim()); //$NON-NLS-1$
      getProperty().setProperty("teditor.port", getPortTextField().getText().trim()); //$NON-NLS-1$
      getProperty().setProperty("teditor.code.user", getUserTextField().getText().trim()); //$NON-NLS-1$
      getProperty().setProperty("teditor.directory", rep); //$NON-NLS-1$
      // The language goes through getLangEditor, so an unknown code is saved as fr.
      getProperty().setProperty("teditor.lang", getLangEditor() ); //$NON-NLS-1$
      if(preventUser) {
        getProperty().setProperty("teditor.prevent.user", "true"); //$NON-NLS-1$ //$NON-NLS-2$
      }
      else {
        getProperty().setProperty("teditor.prevent.user", "false"); //$NON-NLS-1$ //$NON-NLS-2$
      }
         
      // The stream is closed when the block ends, whether store succeeds or throws.
      try (FileOutputStream out = new FileOutputStream(path)) {
        getProperty().store(out, "Template Generator v9.10.29.004 EXAMPLECO(c) 2002"); //$NON-NLS-1$
      }
    } 
    catch (Exception e) { }

  }

  /**
   * Normalises the shared code and also writes the result back into lang: an empty value or one
   * outside en, fr and it, such as de, becomes fr, while en stays en.
   */
  public static String getLangEditor() {
    if(lang.equals("")) { //$NON-NLS-1$
      lang = "fr"; //$NON-NLS-1$
    }
    if( (! lang.equals("en"))  && (! lang.equals("fr")) && (! lang.equals("it"))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      lang = "fr"; //$NON-NLS-1$
    }
    return lang;
  }
  
  private JButton getConnexionButton() {
    if (connexionButton == null) {
      // The label is taken from ResEditor when the button is built; reloadLabel resets it when the
      // language changes.
      connexionButton = new JButton(ResEditor.getString("teditor.button.connexion")); //$NON-NLS-1$
    }
    return connexionButton;
  }

  private JButton getCancelButton() {
    if (cancelButton == null) {
      cancelButton = new JButton(ResEditor.getString("teditor.button.cancelButton")); //$NON-NLS-1$
    }
    return cancelButton;
  }

  /**
   * FlowLayout keeps the order in which the buttons are added, connect first and cancel second.
   */
  private JPanel getButtonPanel() {
    if (buttonPanel == null) {
      buttonPanel = new JPanel();
      buttonPanel.setLayout(new FlowLayout());
      buttonPanel.add(getConnexionButton());
      buttonPanel.add(getCancelButton());
    }
    return buttonPanel;
  }

  /**
   * Logo at the top, the stacked settings panels in the centre and the buttons at the bottom.
   */
  private JPanel getModulePanel() {
    if (modulePanel == null) {
      modulePanel = new JPanel();
      modulePanel.setLayout(new BorderLayout());
      modulePanel.add(getConnexionLogoLabel(), "North"); //$NON-NLS-1$
      modulePanel.add(getInfosPanel(), "Center"); //$NON-NLS-1$
      modulePanel.add(getButtonPanel(), "South"); //$NON-NLS-1$
    }
    return modulePanel;
  }
  
  /**
   * Two-column grid with labels in column 0 and values in column 1, where weightx 1.0 gives the
   * value column the extra width; the rows are version, base, server and port.
   */
  private JPanel getConnectionPanel() {
    if (connectionPanel == null) {
      connectionPanel = new JPanel();
      connectionPanel.setLayout(new GridBagLayout());
      connectionPanel.setBorder(new TitledBorder(ResEditor.getString("teditor.connexion"))); //$NON-NLS-1$
      
      GridBagConstraints versionLabelConstraints = new GridBagConstraints();
      versionLabelConstraints.gridx = 0;
      versionLabelConstraints.gridy = 0;
      versionLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
      versionLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
      versionLabelConstraints.insets = new Insets(0, 5, 5, 5);
      connectionPanel.add(getVersionLabel(), versionLabelConstraints);
      
      GridBagConstraints numVersionLabelConstraints = new GridBagConstraints();
      numVersionLabelConstraints.gridx = 1;
      numVersionLabelConstraints.gridy = 0;
      numVersionLabelConstraints.weightx = 1.0;
      numVersionLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
      numVersionLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
      numVersionLabelConstraints.insets = new Insets(0, 5, 5, 10);
      connectionPanel.add(getNumVersionLabel(), numVersionLabelConstraints);
      
      GridBagConstraints baseLabelConstraints = new GridBagConstraints();
      baseLabelConstraints.gridx = 0;
      baseLabelConstraints.gridy = 1;
      baseLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
      baseLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
      baseLabelConstraints.insets = new Insets(0, 5, 5, 5);
      connectionPanel.add(getBaseLabel(), baseLabelConstraints);
      
      GridBagConstraints baseTextFieldConstraints = new GridBagConstraints();
      baseTextFieldConstraints.gridx = 1;
      baseTextFieldConstraints.gridy = 1;
      baseTextFieldConstraints.weightx = 1.0;
      baseTextFieldConstraints.anchor = GridBagConstraints.NORTHWEST;
      baseTextFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
      baseTextFieldConstraints.insets = new Insets(0, 5, 5, 10);
      connectionPanel.add(getBaseTextField(), baseTextFieldConstraints);
      
      GridBagConstraints serverLabelConstraints = new GridBagConstraints();
      serverLabelConstraints.gridx = 0;
      serverLabelConstraints.gridy = 2;
      serverLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
      serverLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
      serverLabelConstraints.insets = new Insets(0, 5, 5, 5);
      connectionPanel.add(getServerLabel(), serverLabelConstraints);
      
      GridBagConstraints serverTextFieldConstraints = new GridBagConstraints();
      serverTextFieldConstraints.gridx = 1;
      serverTextFieldConstraints.gridy = 2;
      serverTextFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
      serverTextFieldConstraints.weightx = 1.0;
      serverTextFieldConstraints.anchor = GridBagConstraints.NORTHWEST;
      serverTextFieldConstraints.insets = new Insets(0, 5, 5, 10);
      connectionPanel.add(getServerTextField(), serverTextFieldConstraints);
      
      GridBagConstraints portLabelConstraints = new GridBagConstraints();
      portLabelConstraints.gridx = 0;
      portLabelConstraints.gridy = 3;
      portLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
      portLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
      portLabelConstraints.insets = new Insets(0, 5, 5, 5);
      connectionPanel.add(getPortLabel(), portLabelConstraints);
      
      GridBagConstraints portTextFieldConstraints = new GridBagConstraints();
      portTextFieldConstraints.gridx = 1;
      portTextFieldConstraints.gridy = 3;
      // This cell sets no fill, so the port field keeps its fixed 40 by 20 size instead of
      // stretching.
      portTextFieldConstraints.anchor = GridBagConstraints.NORTHWEST;
      portTextFieldConstraints.insets = new Insets(0, 5, 5, 10);
      connectionPanel.add(getPortTextField(), portTextFieldConstraints);
    }
    return connectionPanel;
  }
  
  /**
   * Grid of user code and password rows; the password label's weighty 1.0 takes the spare height
   * so both rows stay at the top.
   */
  private JPanel getUserPanel() {
    if (userPanel == null) {
      userPanel = new JPanel();
      userPanel.setLayout(new GridBagLayout());
      userPanel.setBorder(new TitledBorder(ResEditor.getString("teditor.user"))); //$NON-NLS-1$
      
      GridBagConstraints userLabelConstraints = new GridBagConstraints();
      userLabelConstraints.gridx = 0;
      userLabelConstraints.gridy = 0;
      userLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
      userLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
      userLabelConstraints.insets = new Insets(0, 5, 5, 5);
      userPanel.add(getUserLabel(), userLabelConstraints);
      
      GridBagConstraints userTextFieldConstraints = new GridBagConstraints();
      userTextFieldConstraints.gridx = 1;
      userTextFieldConstraints.gridy = 0;
      userTextFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
      userTextFieldConstraints.weightx = 1.0;
      userTextFieldConstraints.anchor = GridBagConstraints.NORTHWEST;
      userTextFieldConstraints.insets = new Insets(0, 5, 5, 10);
      userPanel.add(getUserTextField(), userTextFieldConstraints);
      
      GridBagConstraints passwordLabelConstraints = new GridBagConstraints();
      passwordLabelConstraints.gridx = 0;
      passwordLabelConstraints.gridy = 1;
      passwordLabelConstraints.weighty = 1.0;
      passwordLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
      passwordLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
      passwordLabelConstraints.insets = new Insets(0, 5, 5, 5);
      userPanel.add(getPasswordLabel(), passwordLabelConstraints);
      
      GridBagConstraints passwordTextFieldConstraints = new GridBagConstraints();
      passwordTextFieldConstraints.gridx = 1;
      passwordTextFieldConstraints.gridy = 1;
      passwordTextFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
      passwordTextFieldConstraints.weightx = 1.0;
      passwordTextFieldConstraints.anchor = GridBagConstraints.NORTHWEST;
      passwordTextFieldConstraints.insets = new Insets(0, 5, 5, 10);
      userPanel.add(getPasswordTextField(), passwordTextFieldConstraints);
    }
    return userPanel;
  }

  /**
   * Lays out the type label and the two radio buttons in one row and wires the buttons to the
   * shared handler.
   */
  private JPanel getTypeApplicationPanel() {
    if(typeApplicationPanel == null) {
      typeApplicationPanel = new JPanel();
      typeApplicationPanel.setLayout(new GridBagLayout());
      typeApplicationPanel.setBorder(new TitledBorder(ResEditor.getString("teditor.typeapplication"))); //$NON-NLS-1$
      
      GridBagConstraints typeApplicationConstraints = new GridBagConstraints();
      typeApplicationConstraints.gridx = 0;
      typeApplicationConstraints.gridy = 0;
      typeApplicationConstraints.weightx = 1.0;
      typeApplicationConstraints.fill = GridBagConstraints.HORIZONTAL;
      typeApplicationConstraints.anchor = GridBagConstraints.NORTHWEST;
      typeApplicationConstraints.insets = new Insets(0, 5, 5, 5);
      typeApplicationPanel.add(getTypeAppliLabel(), typeApplicationConstraints);
      
      // The same constraints object is reused for each cell; GridBagLayout copies the constraints
      // on add, so changing them afterwards does not move cells already added.
      typeApplicationConstraints.gridx = 1;
      typeApplicationConstraints.gridy = 0;
      typeApplicationConstraints.weightx = 0.0;
      typeApplicationConstraints.insets = new Insets(0, 5, 5, 5);
      typeApplicationPanel.add(getPhpRadioButton(), typeApplicationConstraints);
      
      typeApplicationConstraints.gridx = 2;
      typeApplicationConstraints.gridy = 0;
      typeApplicationConstraints.insets = new Insets(0, 5, 5, 10);
      typeApplicationPanel.add(getServletRadioButton(), typeApplicationConstraints);
      
      // Called for its side effect: grouping the two buttons lets at most one be selected.
      getTypeButtongroup();
      
      getServletRadioButton().addActionListener(ivjEventHandler);
      getPhpRadioButton().addActionListener(ivjEventHandler);
      
    }
    return typeApplicationPanel;
  }
  
  
  /**
   * Stacks the language, connection, user and application-type panels in one column, each filling
   * its cell.
   */
  private JPanel getInfosPanel() {
    if (infosPanel == null) {
      infosPanel = new JPanel();
      infosPanel.setLayout(new GridBagLayout());
      
      GridBagConstraints langPanelConstraints = new GridBagConstraints();
      langPanelConstraints.gridx = 0;
      langPanelConstraints.gridy = 0;
      langPanelConstraints.weightx = 1.0;
      langPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
      langPanelConstraints.fill = GridBagConstraints.BOTH;
      langPanelConstraints.insets = new Insets(5, 5, 5, 5);
      infosPanel.add(getLangPanel(), langPanelConstraints);

      GridBagConstraints connectionPanelConstraints = new GridBagConstraints();
      connectionPanelConstraints.gridx = 0;
      connectionPanelConstraints.gridy = 1;
      connectionPanelConstraints.weightx = 1.0;
      connectionPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
      connectionPanelConstraints.fill = GridBagConstraints.BOTH;
      connectionPanelConstraints.insets = new Insets(5, 5, 5, 5);
      infosPanel.add(getConnectionPanel(), connectionPanelConstraints);

      GridBagConstraints userPanelConstraints = new GridBagConstraints();
      userPanelConstraints.gridx = 0;
      userPanelConstraints.gridy = 2;
      userPanelConstraints.weightx = 1.0;
      userPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
      userPanelConstraints.fill = GridBagConstraints.BOTH;
      userPanelConstraints.insets = new Insets(5, 5, 5, 5);
      infosPanel.add(getUserPanel(), userPanelConstraints);
      
      // Reuses the user panel constraints for row 3 with weighty 1.0, so the type panel absorbs
      // any extra height.
      userPanelConstraints.weighty = 1.0;
      userPanelConstraints.gridy = 3;
      infosPanel.add(getTypeApplicationPanel(), userPanelConstraints);
    }
    return infosPanel;
  }

  /**
   * Lazily creates the shared properties so callers never see null, whether or not the ini file
   * was read.
   */
  public static Properties getProperty() {
    if(prop == null) {
      prop = new Properties();
    }
    return prop;
  }

  /**
   * Lazily creates the single shared instance; every caller gets the same object, including the
   * one whose socket the login opens.
   */
  public static Vulcain getVulcain() {
    if(vulc == null) {
      vulc = new Vulcain();
    }
    return vulc;
  }
  
  private JLabel getBaseLabel() {
    if (baseLabel == null) {
      // The trailing space separates the label text from its field; reloadLabel adds the same
      // space when it sets the text again.
      baseLabel = new JLabel(ResEditor.getString("teditor.connexion.base") + " "); //$NON-NLS-1$ //$NON-NLS-2$
    }
    return baseLabel;
  }

  private JTextField getBaseTextField() {
    if (baseTextField == null) {
      baseTextField = new MyJTextField();
    }
    return baseTextField;
  }
  
  private JLabel getUserLabel() {
    if (userLabel == null) {
      userLabel = new JLabel(ResEditor.getString("teditor.user.code") + " "); //$NON-NLS-1$ //$NON-NLS-2$
    }
    return userLabel;
  }

  private JTextField getUserTextField() {
    if (userTextField == null) {
      userTextField = new MyJTextField();
    }
    return userTextField;
  }

  private JLabel getPasswordLabel() {
    if (passwordLabel == null) {
      passwordLabel = new JLabel(ResEditor.getString("teditor.user.password") + " "); //$NON-NLS-1$ //$NON-NLS-2$
    }
    return passwordLabel;
  }

  private MyJPasswordField getPasswordTextField() {
    if (passwordTextField == null) {
      passwordTextField = new MyJPasswordField();
    }
    return passwordTextField;
  }
  
  private JLabel getServerLabel() {
    if (serverLabel == null) {
      serverLabel = new JLabel(ResEditor.getString("teditor.connexion.server") + " "); //$NON-NLS-1$ //$NON-NLS-2$
    }
    return serverLabel;
  }

  private JTextField getServerTextField() {
    if (serverTextField == null) {
      serverTextField = new MyJTextField();
    }
    return serverTextField;
  }

  private JLabel getPortLabel() {
    if (portLabel == null) {
      portLabel = new JLabel(ResEditor.getString("teditor.connexion.port") + " "); //$NON-NLS-1$ //$NON-NLS-2$
    }
    return portLabel;
  }

  private JTextField getPortTextField() {
    if (portTextField == null) {
      // Sized to a fixed 40 by 20 pixels; testFields separately requires exactly four characters.
      portTextField = new PortField(4);
      portTextField.setMaximumSize(new Dimension(40, 20));
      portTextField.setMinimumSize(new Dimension(40, 20));
      portTextField.setPreferredSize(new Dimension(40, 20));
    }
    return portTextField;
  }
  
  private JLabel getLangLabel() {
    if (langLabel == null) {
      langLabel = new JLabel(ResEditor.getString("teditor.connexion.lang")); //$NON-NLS-1$
    }
    return langLabel;
  }
  
  /**
   * The items' order must match the indexes 0, 1 and 2 chosen below and the strings compared in
   * itemStateChanged. Because getLangEditor only returns fr, en or it, the last branch is reached
   * only for it.
   */
  private JComboBox getLangComboBox() {
    if (langComboBox == null) {
      langComboBox = new JComboBox();
      langComboBox.addItem("FRANCAIS"); //$NON-NLS-1$
      langComboBox.addItem("ENGLISH"); //$NON-NLS-1$
      langComboBox.addItem("ITALIANO"); //$NON-NLS-1$
      if ( getLangEditor().equals("fr") ) { //$NON-NLS-1$
        langComboBox.setSelectedIndex(0);
      }
      else if( getLangEditor().equals("en") ) { //$NON-NLS-1$
        langComboBox.setSelectedIndex(1);
      }
      else {
        langComboBox.setSelectedIndex(2);
      }
      langComboBox.setMaximumSize(new Dimension(200, 20));
      langComboBox.setMinimumSize(new Dimension(200, 20));
      langComboBox.setPreferredSize(new Dimension(200, 20));
    }
    return langComboBox;
  }

  private JPanel getLangPanel() {
    if (langPanel == null) {
      langPanel = new JPanel();
      langPanel.setLayout(new GridBagLayout());
      langPanel.setBorder(new TitledBorder(ResEditor.getString("teditor.generator.lang"))); //$NON-NLS-1$
      
      GridBagConstraints langLabelConstraints = new GridBagConstraints();
      langLabelConstraints.gridx = 0;
      langLabelConstraints.gridy = 0;
      langLabelConstraints.weightx = 1.0;
      langLabelConstraints.weighty = 1.0;
      langLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
      langLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
      langLabelConstraints.insets = new Insets(5, 5, 5, 5);
      langPanel.add(getLangLabel(), langLabelConstraints);

      GridBagConstraints langComboBoxConstraints = new GridBagConstraints();
      langComboBoxConstraints.gridx = 1;
      langComboBoxConstraints.gridy = 0;
      langComboBoxConstraints.weightx = 1.0;
      langComboBoxConstraints.anchor = GridBagConstraints.NORTHWEST;
      langComboBoxConstraints.fill = GridBagConstraints.HORIZONTAL;
      langComboBoxConstraints.insets = new Insets(5, 5, 5, 5);
      langPanel.add(getLangComboBox(), langComboBoxConstraints);
    }
    return langPanel;
  }
  
  private JLabel getConnexionLogoLabel() {
    if (connexionLogoLabel == null) {
      connexionLogoLabel = new JLabel();
      connexionLogoLabel.setBorder(null);
      connexionLogoLabel.setRequestFocusEnabled(false);
      // The icon is set only when the image is found; otherwise the label stays empty at the top
      // of the window.
      Image image = Images.getImage("connexionF.gif"); //$NON-NLS-1$
      if(image != null) {
        connexionLogoLabel.setIcon(new ImageIcon(image));
      }
    }
    return connexionLogoLabel;
  }

  /**
   * Checks in order base, server, port, user, application type and port length, showing one error
   * dialog for the first failure; the password is not checked and may be empty. The port must be
   * exactly four characters after trimming, so 8080 passes and 80 fails.
   */
  private boolean testFields() {
    if (getBaseTextField().getText().trim().equals("")) { //$NON-NLS-1$
      AdminMessagesDisplayer.displayMessage(ResEditor.getString("teditor.dialog.complete.base"), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
      return false;     
    }
    if (getServerTextField().getText().trim().equals("")) { //$NON-NLS-1$
      AdminMessagesDisplayer.displayMessage(ResEditor.getString("teditor.dialog.complete.server"), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
      return false;
    }
    if (getPortTextField().getText().trim().equals("")) { //$NON-NLS-1$
      AdminMessagesDisplayer.displayMessage(ResEditor.getString("teditor.dialog.complete.port"), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
      return false;
    }
    if (getUserTextField().getText().trim().equals("")) { //$NON-NLS-1$
      AdminMessagesDisplayer.displayMessage(ResEditor.getString("teditor.dialog.complete.user"), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
      return false;
    }
    if (!getPhpRadioButton().isSelected() && !getServletRadioButton().isSelected() ) {
      AdminMessagesDisplayer.displayMessage(ResEditor.getString("teditor.dialog.complete.typeapplication"), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
      return false;
    }
    if (getPort().length() != 4) {
      AdminMessagesDisplayer.displayMessage(ResEditor.getString("teditor.dialog.bad.port"), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
      return false;
    }
    return true;
  }

  /**
   * Trims and upper-cases, so " dev " becomes DEV; the ini file keeps the field text trimmed but
   * not upper-cased.
   */
  public String getBase() {
    return getBaseTextField().getText().trim().toUpperCase();
  }
  
  public String getServer() {
    return getServerTextField().getText().trim();
  }

  public String getPort() {
    return getPortTextField().getText().trim();
  }

  public String getUser() {
    return getUserTextField().getText().trim();
  }
  
  /**
   * The password text is trimmed, so leading or trailing spaces are dropped before login.
   */
  public String getPassword() {
    return getPasswordTextField().getText().trim();
  }

  /**
   * Reloads both resource sets and reapplies the text of every label, button, titled border and
   * the window title listed here, creating a new border each time.
   */
  private void reloadLabel() {
    ResEditor.reload();
    ResTemplate.reload();
    getServerLabel().setText(ResEditor.getString("teditor.connexion.server") + " "); //$NON-NLS-1$ //$NON-NLS-2$
    getPortLabel().setText(ResEditor.getString("teditor.connexion.port") +  " "); //$NON-NLS-1$ //$NON-NLS-2$
    getBaseLabel().setText(ResEditor.getString("teditor.connexion.base") + " "); //$NON-NLS-1$ //$NON-NLS-2$
    getVersionLabel().setText(ResEditor.getString("teditor.connexion.version") + " "); //$NON-NLS-1$ //$NON-NLS-2$
    getUserLabel().setText(ResEditor.getString("teditor.user.code") + " "); //$NON-NLS-1$ //$NON-NLS-2$
    getPasswordLabel().setText(ResEditor.getString("teditor.user.password") + " "); //$NON-NLS-1$ //$NON-NLS-2$
    getLangLabel().setText(ResEditor.getString("teditor.connexion.lang")); //$NON-NLS-1$
    getUserPanel().setBorder(new TitledBorder(ResEditor.getString("teditor.user"))); //$NON-NLS-1$
    getConnectionPanel().setBorder(new TitledBorder(ResEditor.getString("teditor.connexion"))); //$NON-NLS-1$
    getLangPanel().setBorder(new TitledBorder(ResEditor.getString("teditor.generator.lang"))); //$NON-NLS-1$
    setTitle(ResEditor.getString("teditor.connexion.generator")); //$NON-NLS-1$
    getCancelButton().setText(ResEditor.getString("teditor.button.cancelButton")); //$NON-NLS-1$
    getConnexionButton().setText(ResEditor.getString("teditor.button.connexion")); //$NON-NLS-1$
  }

  /**
   * Returns the window created by main, or null when it has not run.
   */
  public static AdminConnexion getAdminConnexion() {
    return frame;
  }

  private JLabel getVersionLabel() {
    if (versionLabel == null) {
      versionLabel = new JLabel(ResEditor.getString("teditor.connexion.version")); //$NON-NLS-1$
    }
    return versionLabel;
  }

  /**
   * Empty until initialize sets the version text.
   */
  private JLabel getNumVersionLabel() {
    if (numVersionLabel == null) {
      numVersionLabel = new JLabel();
    }
    return numVersionLabel;
  }
  
  private JRadioButton getPhpRadioButton() {
    if (phpRadioButton == null) {
      phpRadioButton = new JRadioButton("PHP"); //$NON-NLS-1$
    }
    return phpRadioButton;
  }
  
  private JRadioButton getServletRadioButton() {
    if (servletRadioButton == null) {
      servletRadioButton = new JRadioButton("Servlet"); //$NON-NLS-1$
    }
    return servletRadioButton;
  }
  
  private ButtonGroup getTypeButtongroup() {
    if(typeButtonGroup == null) {
      typeButtonGroup = new ButtonGroup();
      typeButtonGroup.add(getPhpRadioButton());
      typeButtonGroup.add(getServletRadioButton());
    }
    return typeButtonGroup;
  }
  
  /**
   * Returns Servlet whenever PHP is not selected, including when neither button is selected;
   * testFields requires a choice before login.
   */
  public String getTypeAppli() {
    if(getPhpRadioButton().isSelected()) {
      return "PHP"; //$NON-NLS-1$
    }
    return "Servlet"; //$NON-NLS-1$
  }
  
  private JLabel getTypeAppliLabel() {
    if(appliTypeLabel == null) {
      appliTypeLabel = new JLabel(ResEditor.getString("teditor.type.application.apollon")); //$NON-NLS-1$ 
    }
    return appliTypeLabel;
  }
  
}
