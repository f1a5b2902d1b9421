/*
 * Stand-in : remplacement de la bibliotheque jvulcain du serveur de documents Poseidon,
 * ecrit pour ce projet (stubs/). Entier modifiable, rempli par le serveur (nombre de lus).
 */
package jvulcain;

public class JV_Int {
	private int value;

	public JV_Int() {
		this(0);
	}

	public JV_Int(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
