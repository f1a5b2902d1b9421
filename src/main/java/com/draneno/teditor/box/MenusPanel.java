package com.draneno.teditor.box;

import com.draneno.teditor.box.dialog.ConfigurationMenuCustomDialog;
import com.draneno.teditor.box.dialog.ConfigurationMenuDialog;
import com.draneno.teditor.box.dialog.ConfigurationMenuStdDialog;
import com.draneno.teditor.resource.ResEditor;
import com.draneno.teditor.swing.component.AdminMessagesDisplayer;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

import jvulcain.JV_Exception;

/**
 * Classe gerant le choix et la configuration des menus
 */
public class MenusPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	
	private JPanel creationPanel = null;
	private JButton configureButton = null;
	private JButton confStdButton = null;
    private JButton confCustomButton = null;
	private JRadioButton noMenuButton = null;
	private JRadioButton menuDocButton = null;
	private JRadioButton menuStandButton = null;
	private JRadioButton menuCustomButton = null;
	private ButtonGroup buttonGroup = null;
    /**
     * One handler serves every button; each callback tells them apart by comparing the event
     * source.
     */
    private IvjEventHandler ivjEventHandler = new IvjEventHandler();


     /**
      * MenusPanel constructor.
      */
     public MenusPanel(){
         super();
         //on initialise les panels
         initialize();
         // Builds the group after initialize, once the listeners are attached; only the no-menu
         // button is preselected, and it has no listener, so no ItemEvent fires.
         getButtonGroup();
     }
     /**
      * Retourne ou initialise le panel.
      */
     public JPanel getCreationPanel(){
         // Built once; later calls return the same panel, so the layout is never added twice.
         if( creationPanel == null ){
             //---------------------------------------------------------------
             // panel de creation de menu
             //---------------------------------------------------------------
             creationPanel = new JPanel();
             creationPanel.setLayout( new GridBagLayout() );
             creationPanel.setBorder( new TitledBorder( ResEditor.getString("teditor.menu") ) );
         	
             //----- case "pas de menu" -----
             GridBagConstraints noMenuButtonConstraints = new GridBagConstraints();
             noMenuButtonConstraints.gridx = 0;
             noMenuButtonConstraints.gridy = 0;
             noMenuButtonConstraints.gridwidth = 2;
             // The only component with horizontal weight; without it GridBagLayout keeps the grid
             // packed in the centre.
             noMenuButtonConstraints.weightx = 1.0;
             noMenuButtonConstraints.fill = GridBagConstraints.HORIZONTAL;
             noMenuButtonConstraints.anchor = GridBagConstraints.NORTHWEST;
             noMenuButtonConstraints.insets = new Insets( 2, 5, 5, 5 );
             creationPanel.add( getNoMenuButton(), noMenuButtonConstraints);
             
             //----- case "menu standard du dossier) -----
             GridBagConstraints menuStandButtonConstraints = new GridBagConstraints();
             menuStandButtonConstraints.gridx = 0;
             menuStandButtonConstraints.gridy = 1;
             menuStandButtonConstraints.fill = GridBagConstraints.HORIZONTAL;
             menuStandButtonConstraints.anchor = GridBagConstraints.NORTHWEST;
             menuStandButtonConstraints.insets = new Insets( 2, 5, 5, 5 );
             creationPanel.add( getMenuStandButton(), menuStandButtonConstraints );
             
             //----- case "configuration du menu standard) -----
             GridBagConstraints configureStdButtonConstraints = new GridBagConstraints();
             configureStdButtonConstraints.gridx = 1;
             configureStdButtonConstraints.gridy = 1;
             configureStdButtonConstraints.anchor = GridBagConstraints.NORTHWEST;
             configureStdButtonConstraints.insets = new Insets( 2, 5, 5, 5 );
             creationPanel.add( getConfStdButton(), configureStdButtonConstraints );
             
             //----- case "menu propre au document) -----
             GridBagConstraints menuDocButtonConstraints = new GridBagConstraints();
             menuDocButtonConstraints.gridx = 0;
             menuDocButtonConstraints.gridy = 2;
             menuDocButtonConstraints.anchor = GridBagConstraints.NORTHWEST;
             // The wider right inset separates the radio button from its configuration button in
             // column 1.
             menuDocButtonConstraints.insets = new Insets( 2, 5, 5, 20 );
             creationPanel.add( getMenuDocButton(), menuDocButtonConstraints );
             
             //----- case "configuration du menu document) -----
             GridBagConstraints configureButtonConstraints = new GridBagConstraints();
             configureButtonConstraints.gridx = 1;
             configureButtonConstraints.gridy = 2;
             configureButtonConstraints.anchor = GridBagConstraints.NORTHWEST;
             configureButtonConstraints.insets = new Insets( 2, 5, 5, 5 );
             creationPanel.add( getConfigureButton(), configureButtonConstraints );
             
             //----- case "menu custom) -----
             GridBagConstraints menuCustomButtonConstraints = new GridBagConstraints();
             menuCustomButtonConstraints.gridx = 0;
             // Row 3 is empty, and GridBagLayout gives empty rows no height, so this shows
             // directly under row 2.
             menuCustomButtonConstraints.gridy = 4;
             // Vertical weight on the last row absorbs extra height, and the NORTHWEST anchor
             // keeps the rows packed at the top.
             menuCustomButtonConstraints.weighty = 1.0;
             menuCustomButtonConstraints.anchor = GridBagConstraints.NORTHWEST;
             menuCustomButtonConstraints.insets = new Insets( 2, 5, 5, 20 );
             creationPanel.add( getMenuCustomButton(), menuCustomButtonConstraints);
             
             //----- case "configuration du menu custom) -----
             GridBagConstraints confCustomButtonConstraints = new GridBagConstraints();
             confCustomButtonConstraints.gridx = 1;
             confCustomButtonConstraints.gridy = 4;
             confCustomButtonConstraints.weighty = 1.0;
             confCustomButtonConstraints.anchor = GridBagConstraints.NORTHWEST;
             confCustomButtonConstraints.insets = new Insets( 2, 5, 5, 5 );
             creationPanel.add( getConfCustomButton(), confCustomButtonConstraints );
         }
         return creationPanel;
     }
     /**
      * Mthode d'initialisation
      */
     private void initialize(){
         //---------------------------------------------
         //on affiche
         setLayout( new BorderLayout() );
         add( getCreationPanel(),BorderLayout.NORTH );

         //on ajoute les ecouteurs
         //---------------------------------------------
         initConnections();

     }
     /**
      * Ajout des ecouteurs.
      */
     private void initConnections(){
         //radiobutton creation
         getConfigureButton().addActionListener(ivjEventHandler);
         getConfStdButton().addActionListener(ivjEventHandler);
         getConfCustomButton().addActionListener(ivjEventHandler);

         getMenuDocButton().addItemListener(ivjEventHandler);
         getMenuStandButton().addItemListener(ivjEventHandler);
         getMenuCustomButton().addItemListener(ivjEventHandler);
     }
     /**
      * Retourne ou construit le bouton.
      */
     private JRadioButton getNoMenuButton(){
         if( noMenuButton == null ){
             noMenuButton = new JRadioButton( ResEditor.getString("teditor.menu.not.create") );
         }
         return noMenuButton;
     }
	/**
	 * Retourne ou construit le bouton.
	 */
	private JRadioButton getMenuStandButton(){
		if( menuStandButton == null ){
			menuStandButton = new JRadioButton( ResEditor.getString("teditor.menu.standard"));
		}
		return menuStandButton;
	}     
 	/**
 	 * Retourne ou construit le bouton.
 	 */
	private JButton getConfStdButton(){
		if( confStdButton == null ){
			confStdButton = new JButton( ResEditor.getString("teditor.button.configureButton"));
			// Every configuration button starts disabled because "no menu" is the initial choice;
			// itemStateChanged enables it only while its radio button is selected.
			confStdButton.setEnabled(false);
		}
		return confStdButton;
	}
	 
     /**
      * Retourne ou construit le bouton.
      */
     private JRadioButton getMenuDocButton(){
         if( menuDocButton == null ){
             menuDocButton = new JRadioButton( ResEditor.getString("teditor.menu.document") );
         }
         return menuDocButton;
     }

	 
     /**
      * Retourne ou construit le bouton.
      */
     private JButton getConfigureButton(){
         if( configureButton == null ){
             configureButton = new JButton( ResEditor.getString("teditor.button.configureButton") );
             configureButton.setEnabled(false);
         }
         return configureButton;
     }
    /**
     * Retourne ou construit le bouton custom
     */
    private JRadioButton getMenuCustomButton(){
        if( menuCustomButton == null ){
            menuCustomButton = new JRadioButton( ResEditor.getString("teditor.custom.menu") );
        }
        return menuCustomButton;
    }

    /**
     * Retourne ou construit le bouton custom
     */
    private JButton getConfCustomButton(){
        if( confCustomButton == null ){
            confCustomButton = new JButton( ResEditor.getString("teditor.button.configureButton") );
            confCustomButton.setEnabled(false);
        }
        return confCustomButton;
    }

    	
     /**
      * Retourne ou construit le buttonGroup
      */
     private ButtonGroup getButtonGroup(){
         if( buttonGroup == null ){
             buttonGroup = new ButtonGroup();
             buttonGroup.add( getMenuDocButton() );
             buttonGroup.add( getMenuStandButton() );
             buttonGroup.add( getNoMenuButton() );
             buttonGroup.add( getMenuCustomButton() );
     

             // Selected after the group is filled, so the group clears any other button that was
             // selected.
             getNoMenuButton().setSelected( true );
         }
         return buttonGroup;
     }
     /**
      * Cette methode vous permet de savoir s'il faut M.A.J. le menu.
      */
     public boolean isUpdateMenu(){
         // True for any of the three menu kinds: standard, document or custom.
         return !getNoMenuButton().isSelected();
     }
	/**
	 * Cette methode vous permet de savoir si nous sommes en menu standard
	 */
	public boolean isMenuStandard(){
		return getMenuStandButton().isSelected();
	}    
     /**
      * Cette methode vous permet de savoir si nous sommes en menu personnalise
      */
     public boolean isMenuCustom(){
         return getMenuCustomButton().isSelected();
     }
     /**
      * Cette methode vous permet de savoir si nous sommes en menu propre au documents
      */
     public boolean isMenuDoc(){
         return getMenuDocButton().isSelected();
     }
     /**
      * Cette methode vous permet de savoir s'il faut M.A.J. un menu personnalise.
      */
     public boolean isCustom(){
         // Same condition as isMenuCustom.
         return getMenuCustomButton().isSelected();
     }
 

     /**
      * Classe interne.
      */
     class IvjEventHandler implements ActionListener, ItemListener{
         /**
          * Mthode principale.
          */
         public void actionPerformed( ActionEvent e ){
             //si l'utilisateur a clique sur le bouton de configuration
        	 
             if( e.getSource() == MenusPanel.this.getConfigureButton() ){
					// getFrame() returns null until the TEditor constructor has assigned it.
					TEditor.getFrame().setCursor( new Cursor(Cursor.WAIT_CURSOR) );
					try {
						//on affiche le ConfigurationMenuDialog
						Vector vecStruInfoType = AdminConnexion.getVulcain().PosGetTypes(100);
						ConfigurationMenuDialog dialog = new ConfigurationMenuDialog(vecStruInfoType);

						// Reset before show so the wait cursor covers only the type query and
						// dialog construction.
						TEditor.getFrame().setCursor( new Cursor(Cursor.DEFAULT_CURSOR) );

						dialog.show();

					} catch (JV_Exception jve) {
						//s'il y a un probleme, on l'affiche
						AdminMessagesDisplayer.displayMessage(jve.getMessage(), JOptionPane.ERROR_MESSAGE);
						// Restores the cursor on failure too; otherwise it would stay on wait.
						TEditor.getFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					}
                 
             } //si l'utilisateur a cliqu sur le bouton standard, on affiche la config standard
             else if( e.getSource() == MenusPanel.this.getConfStdButton() )    {
	             // This dialog is built without the type list, so there is no server call and no
	             // try block.
	             TEditor.getFrame().setCursor( new Cursor(Cursor.WAIT_CURSOR) );
				 ConfigurationMenuStdDialog dialog = new ConfigurationMenuStdDialog();

				TEditor.getFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				dialog.show();

             } //si l'utilisateur a cliqu sur le bouton personnalis, on ouvre la config
             else if( e.getSource() == MenusPanel.this.getConfCustomButton() )    {
					// The try starts before the wait cursor, so a failure in the type query still
					// reaches the cursor reset in the catch.
					try {
						//on affiche le ConfigurationMenuCustomDialog
				       TEditor.getFrame().setCursor( new Cursor(Cursor.WAIT_CURSOR) );
						
						Vector vecStruInfoType = AdminConnexion.getVulcain().PosGetTypes(100);
						ConfigurationMenuCustomDialog dialog = new ConfigurationMenuCustomDialog(vecStruInfoType);
						
						TEditor.getFrame().setCursor( new Cursor(Cursor.DEFAULT_CURSOR) );

						dialog.show();

					} catch (JV_Exception jve) {
						//s'il y a un probleme, on l'affiche
						AdminMessagesDisplayer.displayMessage(jve.getMessage(), JOptionPane.ERROR_MESSAGE);
						TEditor.getFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					}

             } 
         }
         /**
          * Gestion de l'etat du bouton Configuration de menu
          */
         public void itemStateChanged( ItemEvent ie ){
             //si c'est le bouton menu propre au document
        	 
        	if( ie.getSource() == MenusPanel.this.getMenuDocButton() ){
                 //si le bouton est selectionne
                 if( MenusPanel.this.getMenuDocButton().isSelected() ){
                     //on active la config
                     MenusPanel.this.getConfigureButton().setEnabled( true );
                 } //sinon
                 else {
                     //on desactive la config
                     MenusPanel.this.getConfigureButton().setEnabled( false );
                     //on raz le vecteur de documents
         		 	EditorPanel.setDocumentVector( new Vector() );
		 	//on raz la table de documents
	            EditorPanel.setTableDoc( new Hashtable() );
                 }
         	}
         	// Separate ifs, not else-if: each ItemEvent has a single source, so at most one branch
         	// applies.
         	if( ie.getSource() == MenusPanel.this.getMenuStandButton()){
                //si le bouton est selectionne
                if( MenusPanel.this.getMenuStandButton().isSelected() ){
                    //on active la config standard
                    MenusPanel.this.getConfStdButton().setEnabled( true );
                } //sinon
                else {
                    //on desactive la config
                    MenusPanel.this.getConfStdButton().setEnabled( false );
                    //on raz le vecteur de documents
        		 	EditorPanel.setDocumentVector( new Vector() );
		 	//on raz la table de documents
	            EditorPanel.setTableDoc( new Hashtable() );

                }    	
        	}
            // Same pattern for the custom menu: enable its configuration button on selection,
            // disable it and clear the document collections on deselection.
            if( ie.getSource() == MenusPanel.this.getMenuCustomButton()){
                //si le bouton est selectionne
                if( MenusPanel.this.getMenuCustomButton().isSelected() ){
                    //on active la config personnalisee
                    MenusPanel.this.getConfCustomButton().setEnabled( true );
                } //sinon
                else {
                    //on desactive la config
                    MenusPanel.this.getConfCustomButton().setEnabled( false );
                    //on raz le vecteur de documents
        		 	EditorPanel.setDocumentVector( new Vector() );
		 	//on raz la table de documents
	            EditorPanel.setTableDoc( new Hashtable() );
	
                }    	
        	}
        	
         }
     }
 }
