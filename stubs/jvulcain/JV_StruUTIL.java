/*
 * Stand-in : remplacement de la bibliotheque jvulcain du serveur de documents Poseidon,
 * ecrit pour ce projet (stubs/). Un utilisateur.
 */
package jvulcain;

import java.io.Serializable;

public class JV_StruUTIL implements Serializable {
	private final String utilisateur, nomUtil;

	JV_StruUTIL(String utilisateur, String nomUtil) {
		this.utilisateur = utilisateur;
		this.nomUtil = nomUtil;
	}

	public String getUtilisateur() {
		return utilisateur;
	}

	public String getNomUtil() {
		return nomUtil;
	}
}
