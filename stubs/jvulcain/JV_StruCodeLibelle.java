/*
 * Stand-in : remplacement de la bibliotheque jvulcain du serveur de documents Poseidon,
 * ecrit pour ce projet (stubs/). Couple code / libelle.
 */
package jvulcain;

import java.io.Serializable;

public class JV_StruCodeLibelle implements Serializable {
	private final String code;

	JV_StruCodeLibelle(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
