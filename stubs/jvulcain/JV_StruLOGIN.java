/*
 * Stand-in : remplacement de la bibliotheque jvulcain du serveur de documents Poseidon,
 * ecrit pour ce projet (stubs/). Parametres de connexion envoyes au serveur.
 */
package jvulcain;

import java.io.Serializable;

public class JV_StruLOGIN implements Serializable {
	final String client, application, utilisateur, motDePasse, extra;

	public JV_StruLOGIN(String client, String application, String utilisateur, String motDePasse, String extra) {
		this.client = client;
		this.application = application;
		this.utilisateur = utilisateur;
		this.motDePasse = motDePasse;
		this.extra = extra;
	}
}
