/*
 * Stand-in : remplacement de la bibliotheque jvulcain du serveur de documents Poseidon,
 * ecrit pour ce projet (stubs/). Service et fonction d'un utilisateur.
 */
package jvulcain;

import java.io.Serializable;

public class JV_StruPROFIL implements Serializable {
	private final String service, fonction;

	JV_StruPROFIL(String service, String fonction) {
		this.service = service;
		this.fonction = fonction;
	}

	public String getService() {
		return service;
	}

	public String getFonction() {
		return fonction;
	}
}
