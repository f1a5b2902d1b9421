package com.draneno.teditor.box;

import com.draneno.teditor.resource.ResEditor;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * La classe de gestion des icones.
 * elle cherche d'abord l'icone a cote de la classe TEditor,
 * puis dans le repertoire "icones".
 */

public class Images {
/**
 * Fonction donnant acces  une image en sortie
 * @return java.awt.Image
 * @param file java.lang.String
 */
public static Image getImage(String file) {
		// Stays null only if loading from the classpath URL throws; the file-system fallback
		// always assigns a value.
		Image image = null;
		String sep = System.getProperty("file.separator");

		//on instancie un buffer d'image
		Toolkit tk = Toolkit.getDefaultToolkit();

		//on essai d'abord de prendre la ressource du classpath
		URL url = com.draneno.teditor.box.TEditor.class.getResource("icones/"+file);

		if (url!=null){
			try{
				image = tk.getImage(url);
			}catch (Exception e){
				System.err.println( ResEditor.getString("teditor.dialog.image.error")+" "+url+" "+e );
			}
		}
		else {
			//sinon, on utilise la version classique
			image = tk.getImage("icones"+sep+file);			
		}

		//si on a eu une erreur, on l'affiche
		if (image == null){
			System.err.println( ResEditor.getString("teditor.dialog.image.error2")+" "+ file );
		}
	return image;
}
    /**
     * Looks on the classpath next to TEditor, then in the "icones" directory, through getImage.
     */
    public static ImageIcon getImageIcon(String icon){
		ImageIcon imageIcon = new ImageIcon(getImage(icon));
		return imageIcon;
	}

}
