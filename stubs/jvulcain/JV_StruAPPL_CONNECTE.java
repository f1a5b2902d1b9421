/*
 * Stand-in : remplacement de la bibliotheque jvulcain du serveur de documents Poseidon,
 * ecrit pour ce projet (stubs/). Application (base) de la connexion en cours.
 */
package jvulcain;

import java.io.Serializable;

public class JV_StruAPPL_CONNECTE implements Serializable {
	private final String application;

	JV_StruAPPL_CONNECTE(String application) {
		this.application = application;
	}

	public String getApplication() {
		return application;
	}
}
