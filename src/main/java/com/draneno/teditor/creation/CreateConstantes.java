/*
 * Generates the configuration constants of a generated web application from the settings held by
 * AdminConnexion and TEditor's constants panel, all in one constructor run. The server-side file
 * goes to cstDefine either as PHP define() calls inside a CONSTANTE include guard or, for any
 * other application type, as key=value lines. Browser-side values go to cstJS as JavaScript var
 * statements, and several values (menu width, site URL, webdav mode) appear in both outputs and
 * must stay consistent. Finally the shared AdminConnexion property set is cleared, refilled from
 * the same panel and saved as <base>.ini in the working directory.
 */
package com.draneno.teditor.creation;

import com.draneno.teditor.box.AdminConnexion;
import com.draneno.teditor.box.TEditor;
import com.draneno.teditor.swing.component.AdminMessagesDisplayer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import javax.swing.JOptionPane;

public class CreateConstantes {


	/**
	 * Output selectors passed to formatCommentaire and formatConstante; the constructor picks
	 * APPLI_PHP only when the panel's application type is exactly "PHP".
	 */
	public static final int APPLI_PHP = 1;
	public static final int APPLI_SERVLET = 2;
	
	/**
	 * Server and port are read from AdminConnexion at construction and written both as
	 * POS_SERVEUR/POS_PORT and as base.server/base.port in the .ini file.
	 */
	String	server	="";
	String	port	="";
	
	/**
	 * Ignores typeApplication: the "# " prefix works for both outputs, since PHP accepts # as a
	 * line comment and a properties file treats # lines as comments.
	 */
	static public String formatCommentaire(int typeApplication,String comment){
		return "# " + comment;
	}
	
	/**
	 * Builds one constant line. For APPLI_PHP every value is quoted, so (APPLI_PHP, "POS_PORT",
	 * "8080") gives define("POS_PORT", "8080"); while any other type gives POS_PORT=8080. The
	 * value is inserted verbatim.
	 */
	static public String formatConstante(int typeApplication,String code,String valeur){
		String retour;
		if (typeApplication==APPLI_PHP)
			retour = "define(\"" + code + "\", \"" + valeur + "\");";
		else
			retour = code+"="+valeur;
		
		return retour;
	}
	
	/**
	 * Holds each of the three four-element coordinate arrays read below in turn; indices 0 to 3
	 * are top, left, width and height, so each getter must return at least four entries.
	 */
	String[] coord=new String[4];
	
	/**
	 * Writes everything through the two streams without closing them, so the caller owns both.
	 * AdminConnexion and TEditor.getPanel() must already be set up, as every value is read from
	 * them.
	 */
	public CreateConstantes(PrintStream cstDefine, PrintStream cstJS) {
		server = AdminConnexion.getAdminConnexion().getServer();
		port = AdminConnexion.getAdminConnexion().getPort();
		
		int typeApplication;
		// The comparison is case-sensitive: "php" or any other value selects the servlet format.
		if (TEditor.getPanel().getTypeAppli().equals("PHP"))
			typeApplication = APPLI_PHP;
		else
			typeApplication = APPLI_SERVLET;
			
		
		// For PHP the constants are enclosed in if (!defined("CONSTANTE")) { ... } so including
		// the file twice does not redefine them; the closing brace and ?> are written at the end.
		if (typeApplication==APPLI_PHP)
		{
			cstDefine.println("<?php \n");
			cstDefine.println("if (!defined(\"CONSTANTE\"))");
			cstDefine.println("{");
			cstDefine.println("");
			cstDefine.println("define(\"CONSTANTE\", 1);");
			cstDefine.println("");
		}
		cstDefine.println(formatCommentaire(typeApplication,"Serveur et Port pour la connexion"));
		cstDefine.println(formatConstante(typeApplication,"POS_SERVEUR", server));
		cstDefine.println(formatConstante(typeApplication,"POS_PORT", port));
		cstDefine.println("");

		// Nombres de réponses par page de résultats.
		cstDefine.println("");
		cstDefine.println(formatCommentaire(typeApplication,"Nombres de réponses par page de résultats."));
		// Numeric panel values become strings by concatenation with "", so 20 is written as "20".
		cstDefine.println(formatConstante(typeApplication,"NB_REPONSES_PAR_PAGE", TEditor.getPanel().getConstantesPanel().getNbRepPage()+""));
		
		// Nombres de page de résultats à afficher avant le bouton page suivantes.
		cstDefine.println(formatCommentaire(typeApplication,"Nombres de page de résultats à afficher avant le bouton page suivantes."));
		cstDefine.println("");
		cstDefine.println(formatConstante(typeApplication,"NB_PAGES_AFFICHEES", TEditor.getPanel().getConstantesPanel().getNbPageRes()+""));
		cstDefine.println("");		

		// Nombres de locutions pour la recherche élaborée
		cstDefine.println(formatCommentaire(typeApplication,"Nombres de locutions pour la recherche élaborée."));
		cstDefine.println(formatConstante(typeApplication,"CST_NB_LOC_RECH_ELA", TEditor.getPanel().getConstantesPanel().getNbLocutionRechElab()+""));
		cstDefine.println("");		

		// Type de tri : CROISSANT:1, DECROISSANT:2 et AUCUN:0.
		cstDefine.println(formatCommentaire(typeApplication,"Type de tri : CROISSANT:1, DECROISSANT:2 et AUCUN:0."));
		// Maps the sort code to a number: "CROISSANT" gives 1, "DECROISSANT" gives 2, and any
		// other code gives 0.
		String tri = TEditor.getPanel().getConstantesPanel().getTriCode();
		if (tri.equals("CROISSANT")){
			cstDefine.println(formatConstante(typeApplication,"CST_TYPE_TRI", 1+""));
		}
		else if (tri.equals("DECROISSANT")){
			cstDefine.println(formatConstante(typeApplication,"CST_TYPE_TRI", 2+""));
		}		
		else
			cstDefine.println(formatConstante(typeApplication,"CST_TYPE_TRI", 0+""));
		cstDefine.println("");		
		
		// Ouverture automatique lorsqu'on a une seule réponse : 1(oui) et 0(non).
		cstDefine.println(formatCommentaire(typeApplication,"Ouverture automatique lorsqu'on a une seule réponse : 1(oui) et 0(non)."));
		// Booleans are written as 1 or 0 here, whereas the .ini file below stores the same setting
		// as true or false.
		if (TEditor.getPanel().getConstantesPanel().isOpenAuto()){
			cstDefine.println(formatConstante(typeApplication,"CST_OUVERTURE_AUTO", 1+""));
		}else
			cstDefine.println(formatConstante(typeApplication,"CST_OUVERTURE_AUTO", 0+""));
		cstDefine.println("");
		
		// Constantes concernant l'ouverture de la page des fichiers.
		coord = TEditor.getPanel().getConstantesPanel().getOpenFileCoord();
		cstDefine.println(formatCommentaire(typeApplication,"Constantes concernant l'ouverture de la page des fichiers."));
		// File page window position and size, taken in top, left, width, height order from the
		// coordinate array.
		cstDefine.println(formatConstante(typeApplication,"CST_TOP_FILE",coord[0]));
		cstDefine.println(formatConstante(typeApplication,"CST_LEFT_FILE",coord[1]));
		cstDefine.println(formatConstante(typeApplication,"CST_WIDTH_FILE",coord[2]));
		cstDefine.println(formatConstante(typeApplication,"CST_HEIGHT_FILE",coord[3]));
		cstDefine.println("");
		
		// Mode connecté.
		if (typeApplication!=APPLI_PHP)
			cstDefine.println(formatConstante(typeApplication,"CST_MODE_CONNECTE", "1"));
		// CST_MODE_CONNECTE is emitted only for servlet output, fixed at 1; PHP output has no such
		// constant. This blank line is written in both cases.
		cstDefine.println("");

		// Système.
		cstDefine.println(formatCommentaire(typeApplication,"Systeme 0 pour Windows , 1 pour UNIX"));
		cstDefine.println(formatConstante(typeApplication,"CST_UNIX", TEditor.getPanel().getConstantesPanel().getSystem()+""));
		cstDefine.println("");


		// Langage.
		cstDefine.println(formatCommentaire(typeApplication,"Langage (fr -> francais, it -> italien, en -> anglais)"));
		cstDefine.println(formatConstante(typeApplication,"CST_LANG", TEditor.getPanel().getConstantesPanel().getLang()));
		cstDefine.println("");
		
		// Impression.
		cstDefine.println(formatCommentaire(typeApplication,"Impression "));
		// CST_IMPRIMER, CST_PANIER, CST_MACRO_WORD and several later constants are fixed values,
		// not read from the panel.
		cstDefine.println(formatConstante(typeApplication,"CST_IMPRIMER", "1"));
		cstDefine.println("");

		// Affichage du choix du profil dans la liste resumee
		cstDefine.println(formatCommentaire(typeApplication,"Affichage du choix des profils de liste résumée."));
		cstDefine.println(formatConstante(typeApplication,"CST_AFFICHER_CHOIX_PROFIL",TEditor.getPanel().getConstantesPanel().isProfil_LR()?"1":"0"));
		cstDefine.println("");
		
		// Exportation excel.		
		cstDefine.println(formatCommentaire(typeApplication,"Exportation 0 et 1 (exportation excel)."));
		cstDefine.println(formatConstante(typeApplication,"CST_EXPORTER",TEditor.getPanel().getConstantesPanel().isExportExcel()?"1":"0"));
		cstDefine.println("");

		// Panier.
		cstDefine.println(formatCommentaire(typeApplication,"Affichage du panier"));
		cstDefine.println(formatConstante(typeApplication,"CST_PANIER", "0"));
		cstDefine.println("");
		
		cstDefine.println(formatCommentaire(typeApplication,"Nombre de réponse maximum pour afficher directement la liste résumée"));
		cstDefine.println(formatConstante(typeApplication,"NB_REPONSES_MAX_LR", TEditor.getPanel().getConstantesPanel().getNbMaxRepLr()+""));
		cstDefine.println("");

		// Activation ou non des macros.
		cstDefine.println(formatCommentaire(typeApplication,"utilisation des macros ou des librairies RTF"));
		cstDefine.println(formatConstante(typeApplication,"CST_MACRO_WORD", "0"));
		cstDefine.println("");

		// Activation ou non du cgi Webdav. 
		cstDefine.println(formatCommentaire(typeApplication,"Utilisation de posdav.exe oui(1) ou de l'applet (2) ou aucune utilisation(0)."));
		// The same getUseWebdav() value is written again to the JavaScript file as
		// CST_UTIL_WEB_DAV and to the .ini as base.util_pos_dav_point_pow.
		cstDefine.println(formatConstante(typeApplication,"CST_UTIL_POS_DAV_POINT_POW",TEditor.getPanel().getConstantesPanel().getUseWebdav()+""));
		cstDefine.println("");

		
		// Gestion des dossiers.
		cstDefine.println(formatCommentaire(typeApplication,"Gestion des dossiers oui(1) ou non(0)."));
		// CST_GESTION_DOSSIER is always 1 in the output, while the .ini stores the panel's
		// isGestionDossier() value.
		cstDefine.println(formatConstante(typeApplication,"CST_GESTION_DOSSIER", "1"));
		cstDefine.println(formatCommentaire(typeApplication,"Affichage du bouton 'Dossiers pères' 0(non) ou 1(oui)."));
		cstDefine.println(formatConstante(typeApplication,"CST_DOSSIER_PERE", TEditor.getPanel().getConstantesPanel().isDisplayDossierPere() ? "1" : "0"));
		cstDefine.println("");
		
		// La largeur du menu.
		cstDefine.println(formatCommentaire(typeApplication,"Largeur de la frame du menu."));
		// 220 is repeated as LARGEUR_FRM_MENU in the JavaScript file, so both must change
		// together.
		cstDefine.println(formatConstante(typeApplication,"LARGEUR_FRM_MENU", "220"));
		
		// Confimation a la fermeture.
		cstDefine.println(formatCommentaire(typeApplication,"Confimation à la fermeture."));
		cstDefine.println(formatConstante(typeApplication,"CST_CONFIRM_FERMETURE", "1"));
		cstDefine.println("");
		
		cstDefine.println(formatCommentaire(typeApplication,"Nom et url de l'application."));
		cstDefine.println(formatConstante(typeApplication,"NOM_APPLICATION", TEditor.getPanel().getNomApplication()));
		// The site URL is the application name with a leading slash, e.g. name "biblio" gives
		// "/biblio"; the JavaScript URL_SITE is built the same way.
		cstDefine.println(formatConstante(typeApplication,"URL_SITE", "/"+TEditor.getPanel().getNomApplication()));
		cstDefine.println("");

		// Gestion du multi-profil.
		cstDefine.println(formatCommentaire(typeApplication,"Gestion du multi-profil."));
		cstDefine.println(formatConstante(typeApplication,"CST_AFFICHAGE_PROFIL_BAL", "0"));
		cstDefine.println("");


		// Drag and drop.
		cstDefine.println(formatCommentaire(typeApplication,"Gestion du drag and drop."));
		cstDefine.println(formatConstante(typeApplication,"DRAG_AND_DROP", "1"));
		cstDefine.println("");


		// Gestion webdav.
		cstDefine.println(formatCommentaire(typeApplication,"Gestion webdav."));
		cstDefine.println(formatConstante(typeApplication,"URL_WEBDAV", "/webdav/"));
		cstDefine.println(formatConstante(typeApplication,"REP_WEBDAV", "webdav"));
		cstDefine.println(formatConstante(typeApplication,"CHEMIN_WEBDAV", ""));
		cstDefine.println(formatConstante(typeApplication,"TYPE_MODIFICATION_FICHIER", "2"));
		cstDefine.println(formatConstante(typeApplication,"MODE_PORTAIL", "1"));


		cstDefine.println("");

		// Closes the PHP include guard; servlet output needs no closing line.
		if (typeApplication==APPLI_PHP)
		{
			cstDefine.println("}");
			cstDefine.println("?>");
		}
		
		//FICHIER JAVASCRIPT
		
		coord = TEditor.getPanel().getConstantesPanel().getOpenFicheLieeCoord();
		cstJS.println("// Constantes concernant l'ouverture de la page des fiches liées.");
		// The linked record window uses its own coordinate array, distinct from the file page one;
		// entries are inserted unquoted into the JavaScript.
		cstJS.println("var CST_TOP_ASSO=" + coord[0] + ";");
		cstJS.println("var CST_LEFT_ASSO=" + coord[1] + ";");
		cstJS.println("var CST_WIDTH_ASSO=" + coord[2] + ";");
		cstJS.println("var CST_HEIGHT_ASSO=" + coord[3] + ";");
		cstJS.println("");

		cstJS.println("// Constantes concernant l'ouverture de la page du panier.");
		// Basket and print window geometry are fixed values, not taken from the panel.
		cstJS.println("var CST_PANIER_TOP=100;");
		cstJS.println("var CST_PANIER_LEFT=100;");
		cstJS.println("var CST_PANIER_HEIGHT=100;");
		cstJS.println("var CST_PANIER_WIDTH=300;");
		cstJS.println("");

		cstJS.println("// Constantes concernant l'ouverture de la page d'impression.");
		cstJS.println("var CST_WIDTH_IMP=650;");
		cstJS.println("var CST_HEIGHT_IMP=350;");
		cstJS.println("var CST_TOP_IMP=150;");
		cstJS.println("var CST_LEFT_IMP=200;");
		cstJS.println("//Utilisation de posdav.exe oui(1) ou de l'applet (2) ou aucune utilisation(0).");
		cstJS.println("var CST_UTIL_WEB_DAV=" + TEditor.getPanel().getConstantesPanel().getUseWebdav() +";");

		
		cstJS.println("");
		cstJS.println("// PHP (1) ou SERVLET (2)");
		// Repeats the same "PHP" test as at the top, so CST_TYPE_APPLI matches APPLI_PHP (1) or
		// APPLI_SERVLET (2).
		if (TEditor.getPanel().getTypeAppli().equals("PHP"))
			cstJS.println("var CST_TYPE_APPLI=1");
		else // SERVLET
			cstJS.println("var CST_TYPE_APPLI=2");
		
		cstJS.println("var LARGEUR_FRM_MENU=\"220\"");
		
		cstJS.println("var URL_SITE=\"/" + TEditor.getPanel().getNomApplication() + "\"");
		
		//Sauvegarde du fichier .ini
		final String path = System.getProperty("user.dir") + System.getProperty("file.separator") + AdminConnexion.getAdminConnexion().getBase() + ".ini";
		
		// The property set is shared through AdminConnexion; clearing it first keeps keys from an
		// earlier load out of the saved file, so only the keys set below are written.
		AdminConnexion.getProperty().clear();
		AdminConnexion.getProperty().setProperty("base.server",server);
		AdminConnexion.getProperty().setProperty("base.port",port);
		// Unlike the constants file, booleans here are saved as "true" or "false" through string
		// concatenation.
		AdminConnexion.getProperty().setProperty("base.nb_rep_par_page",TEditor.getPanel().getConstantesPanel().getNbRepPage()+"");
		AdminConnexion.getProperty().setProperty("base.nb_pages_affichees",TEditor.getPanel().getConstantesPanel().getNbPageRes()+"");
		AdminConnexion.getProperty().setProperty("base.nb_loc_rech_ela",TEditor.getPanel().getConstantesPanel().getNbLocutionRechElab()+"");
		AdminConnexion.getProperty().setProperty("base.typetri",TEditor.getPanel().getConstantesPanel().getTriCode());
		AdminConnexion.getProperty().setProperty("base.ouverture_auto",TEditor.getPanel().getConstantesPanel().isOpenAuto()+"");
		// Re-reads the file page coordinates, since coord still holds the linked record values
		// from the JavaScript section.
		coord = TEditor.getPanel().getConstantesPanel().getOpenFileCoord();
		AdminConnexion.getProperty().setProperty("base.top_file",coord[0]);
		AdminConnexion.getProperty().setProperty("base.left_file",coord[1]);
		AdminConnexion.getProperty().setProperty("base.width_file",coord[2]);
		AdminConnexion.getProperty().setProperty("base.height_file",coord[3]);
		AdminConnexion.getProperty().setProperty("base.unix",TEditor.getPanel().getConstantesPanel().getSystem()+"");
		AdminConnexion.getProperty().setProperty("base.lang",TEditor.getPanel().getConstantesPanel().getLang());
		AdminConnexion.getProperty().setProperty("base.afficher_choix_profil",TEditor.getPanel().getConstantesPanel().isProfil_LR()+"");
		AdminConnexion.getProperty().setProperty("base.exporter",TEditor.getPanel().getConstantesPanel().isExportExcel()+"");
		AdminConnexion.getProperty().setProperty("base.panier","0");
		AdminConnexion.getProperty().setProperty("base.nb_reponses_max_lr",TEditor.getPanel().getConstantesPanel().getNbMaxRepLr()+"");
		AdminConnexion.getProperty().setProperty("base.util_pos_dav_point_pow",TEditor.getPanel().getConstantesPanel().getUseWebdav()+"");
		// base.gestion_dossier, base.util_web_dav, base.nature and base.b_onglet exist only in the
		// .ini and have no matching output constant.
		AdminConnexion.getProperty().setProperty("base.gestion_dossier",TEditor.getPanel().getConstantesPanel().isGestionDossier()+"");
		AdminConnexion.getProperty().setProperty("base.util_web_dav",TEditor.getPanel().getConstantesPanel().isWebdav()+"");
		AdminConnexion.getProperty().setProperty("base.affDossiersPeres",TEditor.getPanel().getConstantesPanel().isDisplayDossierPere()+"");
		AdminConnexion.getProperty().setProperty("base.nature",TEditor.getPanel().getConstantesPanel().isNature()+"");
		AdminConnexion.getProperty().setProperty("base.b_onglet",TEditor.getPanel().isOngletCheck()+"");
		
		// try-with-resources closes the file stream even on failure; an IOException is only shown
		// in an error dialog, so the constructor still completes and both output streams keep what
		// was written.
		try (FileOutputStream out = new FileOutputStream(path)) {
			// Properties.store writes the given header and a timestamp as comment lines before the
			// key=value pairs.
			AdminConnexion.getProperty().store(out, AdminConnexion.getAdminConnexion().getBase() + " ACME(c) 2013");
		}
		catch (IOException e) {AdminMessagesDisplayer.displayMessage(e.getMessage(), JOptionPane.ERROR_MESSAGE);}
	}
}
