/*
 * Builds a Swing panel offering two mutually exclusive radio buttons, labelled from ResEditor
 * strings and laid out in a titled GridBag panel pinned to the top of a BorderLayout. The
 * constructor first lays out the buttons through initialize, then groups them and selects the
 * first one by default. Callers read the choice through isUpdateAccueil.
 */
package com.draneno.teditor.box;

import com.draneno.teditor.resource.ResEditor;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

/**
 * Classe gerant le choix de la page d'accueil
 */
public class AccueilPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	
	private JRadioButton noAccueilRadioButton = null;
	private JRadioButton accueilRadioButton = null;
	private ButtonGroup accueilButtonGroup = null;
     /**
      * AccueilPanel constructor.
      */
     public AccueilPanel(){
          super();
          //on initialise les panels
          initialize();
          // Puts both buttons into one ButtonGroup and selects the first, so a new panel reports
          // false from isUpdateAccueil until the user picks the second button.
          getAccueilButtonGroup();
     }
        /**
     * Mthode d'initialisation
     */
    private void initialize() {
    	 //---------------------------------------------------------------
         // panel de la page d'accueil
         //---------------------------------------------------------------
		 JPanel connexionPanelTop = new JPanel();
         connexionPanelTop.setLayout( new GridBagLayout() );
         connexionPanelTop.setBorder( new TitledBorder( ResEditor.getString("teditor.creation.connexion.title") ) );
     	
         //----- case "pas de page d'accueil" -----
         GridBagConstraints noAccueilButtonConstraints = new GridBagConstraints();
         noAccueilButtonConstraints.gridx = 0;
         noAccueilButtonConstraints.gridy = 0;
         noAccueilButtonConstraints.gridwidth = 2;
         // The weight on row 0 gives column 0 all extra width, and HORIZONTAL fill on both rows
         // lets each button stretch across the panel.
         noAccueilButtonConstraints.weightx = 1.0;
         noAccueilButtonConstraints.fill = GridBagConstraints.HORIZONTAL;
         noAccueilButtonConstraints.anchor = GridBagConstraints.NORTHWEST;
         // A top gap of 5 here and a bottom gap of 5 on the second button, with 0 between them,
         // keep the two buttons tightly stacked inside a 5-pixel margin.
         noAccueilButtonConstraints.insets = new Insets( 5, 5, 0, 5 );
         connexionPanelTop.add( getNoAccueilRadioButton(), noAccueilButtonConstraints);
         
         //----- autoconnexion au document) -----
         GridBagConstraints accueilButtonConstraints = new GridBagConstraints();
         accueilButtonConstraints.gridx = 0;
         accueilButtonConstraints.gridy = 1;
         accueilButtonConstraints.gridwidth = 2;
         accueilButtonConstraints.fill = GridBagConstraints.HORIZONTAL;
         accueilButtonConstraints.anchor = GridBagConstraints.NORTHWEST;
         accueilButtonConstraints.insets = new Insets( 0, 5, 5, 5 );
         connexionPanelTop.add( getAccueilRadioButton(), accueilButtonConstraints );
         
         //---------------------------------------------
         //on affiche
         setLayout( new BorderLayout() );
         // NORTH keeps the grid panel at its preferred height instead of letting it stretch over
         // the whole area.
         add( connexionPanelTop, BorderLayout.NORTH );
    }
    /**
     * Retourne ou initialise le bouon
     * @return javax.swing.JRadioButton
     */
    private JRadioButton getNoAccueilRadioButton() {
    	// The getter creates the button lazily and then returns that same instance, so the layout
    	// and the button group share it.
    	if( noAccueilRadioButton == null ){
    		noAccueilRadioButton = new JRadioButton( ResEditor.getString("teditor.not.create.connexion") );
    	}
		return noAccueilRadioButton;
	}
	/**
	 * Retourne ou initialise le bouon
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getAccueilRadioButton() {
		if( accueilRadioButton == null ){
			accueilRadioButton = new JRadioButton( ResEditor.getString("teditor.create.connexion") );
		}
		return accueilRadioButton;
	}
	/**
	 * Retourne ou initialise le buttonGroup
	 * @return javax.swing.ButtonGroup
	 */
	private ButtonGroup getAccueilButtonGroup() {
		if( accueilButtonGroup == null ){
			accueilButtonGroup = new ButtonGroup();
			accueilButtonGroup.add( getNoAccueilRadioButton() );
			accueilButtonGroup.add( getAccueilRadioButton() );
			// This default is set only on the first call, when the group is created.
			getNoAccueilRadioButton().setSelected( true );
		}
		return accueilButtonGroup;
	}
	
	public boolean isUpdateAccueil(){
		// The result is true only when the second button is selected.
		return getAccueilRadioButton().isSelected();
	}
}
