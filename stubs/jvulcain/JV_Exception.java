/*
 * Stand-in : remplacement de la bibliotheque jvulcain du serveur de documents Poseidon,
 * ecrit pour ce projet (stubs/). Exception levee par les appels au serveur.
 */
package jvulcain;

public class JV_Exception extends Exception {
	public JV_Exception(String message) {
		super(message);
	}

	public JV_Exception(JV_Exception cause) {
		super(cause.getMessage(), cause);
	}
}
