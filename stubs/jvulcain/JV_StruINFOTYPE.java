/*
 * Stand-in : remplacement de la bibliotheque jvulcain du serveur de documents Poseidon,
 * ecrit pour ce projet (stubs/). Un type de document.
 */
package jvulcain;

import java.io.Serializable;

public class JV_StruINFOTYPE implements Serializable {
	private final String code, libelle;
	private final int hierarchie;
	private final boolean ficheParam;

	JV_StruINFOTYPE(String code, String libelle, int hierarchie, boolean ficheParam) {
		this.code = code;
		this.libelle = libelle;
		this.hierarchie = hierarchie;
		this.ficheParam = ficheParam;
	}

	public String getCode() {
		return code;
	}

	public String getLibelle() {
		return libelle;
	}

	public int getHierarchie() {
		return hierarchie;
	}

	public boolean isFicheParam() {
		return ficheParam;
	}
}
