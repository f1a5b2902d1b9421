/*
 * Stand-in : remplacement de la bibliotheque jvulcain du serveur de documents Poseidon,
 * ecrit pour ce projet (stubs/). Une nature de fichier.
 */
package jvulcain;

import java.io.Serializable;

public class JV_StruNATURE implements Serializable {
	private final String extension;

	JV_StruNATURE(String extension) {
		this.extension = extension;
	}

	public String getExtension() {
		return extension;
	}
}
