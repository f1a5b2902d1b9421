/*
 * Stand-in : remplacement de la bibliotheque jvulcain du serveur de documents Poseidon,
 * ecrit pour ce projet (stubs/). Un element de la fiche parametree d'un type.
 */
package jvulcain;

import java.io.Serializable;

public class JV_StruPARAMFICHE implements Serializable {
	public int wTypeVal, wNumPage, wX, wY, wDX, wDY, dwCouleurFond;
	public String szLibelle = "";
}
