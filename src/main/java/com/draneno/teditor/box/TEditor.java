package com.draneno.teditor.box;

import com.draneno.teditor.resource.ResEditor;
import com.draneno.teditor.swing.component.AdminMessagesDisplayer;
import com.draneno.teditor.swing.component.MyJFrame;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import jvulcain.JV_Exception;

/**
 * La fenetre principale de l'editeur : elle contient le panel de l'editeur.
 */
public class TEditor extends MyJFrame {
     //les proprietes (lues et fixees).
     public static Properties prop=null;
     public static String lang="";
     //le panel de l'editeur
     private static EditorPanel editorPanel = null;
     //la frame (prsente  des fins de statiques)
     private static TEditor frame = null;
     /**
      * TEditor constructor.
      */
     public TEditor(){
          super(true);
          //on dimenssionne la page
          setSize( 740, 500 );
          //on fixe le titre de la Frame
          setTitle(ResEditor.getString("teditor.title")+" "+"11.0.00"+"."+AdminConnexion.VERSION+"."+AdminConnexion.REVISION
                                        		   +" - "+ResEditor.getString("teditor.title.application")+" "+AdminConnexion.getAdminConnexion().getBase()+ "["+AdminConnexion.getAdminConnexion().getUser()+"]" );

          //on ajoute le panel principal a la frame
          getContentPane().add( getEditorPanel() );
          //on ajoute les ecouteurs
          initialize();
          //on ajoute l'icone
          setIconImage(Images.getImage("template.gif"));
          //on place la Frame en x,y
          setLocation(50,20);
          //on fixe la frame (appele de getFrame() depuis les autres classes)
          frame = this;
          //on affiche la fenetre
          show();

     }
     /**
      * Return the EditorPanel property value.
      * @return EditorPanel
      */
     private EditorPanel getEditorPanel() {
            // The field is static, so every TEditor shares one EditorPanel built by the first
            // call.
            if (editorPanel == null) {
                //on instancie le panel
                editorPanel = new EditorPanel();
            }
            return editorPanel;
    }
     /**
      * Initialisation
      */
     private void initialize(){
        //on ajoute les ecouteurs
        //---------------------------------------------
        initConnections();
     }
     /**
      * Mthode de gestion des vnement de la fentre principal
      */
     private void initConnections(){
         //gestion de la fermeture de la frame
         setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		     // Add a window listener for close button
		     addWindowListener(new WindowAdapter() {
               // The default close operation does nothing, so this handler alone ends the program:
               // dispose, logout, close the socket, then exit.
               @Override
               public void windowClosing(WindowEvent we) {
					//on effectue un dispose
					TEditor.this.dispose();
                     //fermeture de la connexion
                     try {
                         // If the logout throws, closeSocket is skipped; the error is shown and
                         // System.exit still runs.
                         AdminConnexion.getVulcain().PosQuickLogout();
	                     AdminConnexion.getVulcain().closeSocket();
                     }catch ( JV_Exception jve ){
                         AdminMessagesDisplayer.displayMessage( jve.getMessage(), JOptionPane.ERROR_MESSAGE );
                     }
					//on quitte le programme
					System.exit(0);
		        }
          });
     }
	/**
	 * Retourne la jframe.
	 */
	public static JFrame getFrame(){
			// Null until the TEditor constructor assigns it, which happens after the EditorPanel
			// is built and before show.
			return frame;
	}
      public static EditorPanel getPanel(){
        // Null until the first TEditor has been constructed.
        return editorPanel;
      }
}
