/*
 * Stand-in : remplacement de la bibliotheque jvulcain du serveur de documents Poseidon,
 * ecrit pour ce projet (stubs/). Une rubrique dans un type de document.
 */
package jvulcain;

import java.io.Serializable;

public class JV_StruINFORUBINTYPE implements Serializable {
	private final String code, defaut, typeLie, rubLie, codeListeHier, codePereHier;
	private final int oblig;
	private final boolean majuscule, modifiable;

	JV_StruINFORUBINTYPE(String code, int oblig, boolean majuscule, boolean modifiable, String defaut,
			String typeLie, String rubLie, String codeListeHier, String codePereHier) {
		this.code = code;
		this.oblig = oblig;
		this.majuscule = majuscule;
		this.modifiable = modifiable;
		this.defaut = defaut;
		this.typeLie = typeLie;
		this.rubLie = rubLie;
		this.codeListeHier = codeListeHier;
		this.codePereHier = codePereHier;
	}

	public String getCode() {
		return code;
	}

	public int getOblig() {
		return oblig;
	}

	public boolean isMajuscule() {
		return majuscule;
	}

	public boolean isModifiable() {
		return modifiable;
	}

	public String getDefaut() {
		return defaut;
	}

	public String getTypeLie() {
		return typeLie;
	}

	public String getRubLie() {
		return rubLie;
	}

	public String getCodeListeHier() {
		return codeListeHier;
	}

	public String getCodePereHier() {
		return codePereHier;
	}
}
