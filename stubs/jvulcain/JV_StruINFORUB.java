/*
 * Stand-in : remplacement de la bibliotheque jvulcain du serveur de documents Poseidon,
 * ecrit pour ce projet (stubs/). Definition d'une rubrique, commune a tous les types.
 */
package jvulcain;

import java.io.Serializable;

public class JV_StruINFORUB implements Serializable {
	private final String code, libelle, codeThesaurus;
	private final int type, typeDomFerme, controleDomFerme, longueur;
	private final boolean monocritere, thesaurus;

	JV_StruINFORUB(String code, String libelle, int type, int typeDomFerme, int controleDomFerme,
			boolean monocritere, boolean thesaurus, String codeThesaurus, int longueur) {
		this.code = code;
		this.libelle = libelle;
		this.type = type;
		this.typeDomFerme = typeDomFerme;
		this.controleDomFerme = controleDomFerme;
		this.monocritere = monocritere;
		this.thesaurus = thesaurus;
		this.codeThesaurus = codeThesaurus;
		this.longueur = longueur;
	}

	public String getCode() {
		return code;
	}

	public String getLibelle() {
		return libelle;
	}

	public int getType() {
		return type;
	}

	public int getTypeDomFerme() {
		return typeDomFerme;
	}

	public int getControleDomFerme() {
		return controleDomFerme;
	}

	public boolean isMonocritere() {
		return monocritere;
	}

	public boolean isThesaurus() {
		return thesaurus;
	}

	public String getCodeThesaurus() {
		return codeThesaurus;
	}

	public int getLongueur() {
		return longueur;
	}
}
