package com.draneno.teditor;

/**
 * Classe d'aide lors des lancements depuis TEditor.
 * permet d'adapter les actions dans les classes liees au type de lancement.
 */

public class TypeLancement {
	//variable pour connaitre le mode de lancement (ligne de commande ou normal)
	public static boolean LANCEMENT_LIGNE_COMMANDE =false;
	
	
	
}
