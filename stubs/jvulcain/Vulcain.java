/*
 * Stand-in : remplacement de la bibliotheque jvulcain du serveur de documents Poseidon,
 * ecrit pour ce projet (stubs/). Client du serveur de remplacement ServeurPoseidon : chaque
 * appel Pos* est envoye sur la connexion TCP ouverte par openSocket et la reponse du serveur
 * est rendue a l'appelant.
 */
package jvulcain;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.Vector;

public class Vulcain {
	private Socket socket = null;
	private ObjectOutputStream out = null;
	private ObjectInputStream in = null;
	private JV_StruAPPL_CONNECTE applConnecte = null;

	public void openSocket(String host, int port) throws JV_Exception {
		try {
			socket = new Socket(host, port);
			socket.setTcpNoDelay(true);
			out = new ObjectOutputStream(new BufferedOutputStream(socket.getOutputStream()));
			out.flush();
			in = new ObjectInputStream(socket.getInputStream());
		} catch (IOException e) {
			socket = null;
			throw new JV_Exception("Serveur Poseidon injoignable (" + host + ":" + port + ") : " + e.getMessage());
		}
	}

	public void closeSocket() throws JV_Exception {
		try {
			if (socket != null)
				socket.close();
		} catch (IOException e) {
			throw new JV_Exception("Fermeture de la connexion impossible : " + e.getMessage());
		} finally {
			socket = null;
			applConnecte = null;
		}
	}

	/** Envoie un appel au serveur et rend sa reponse ; une JV_Exception du serveur est relancee. */
	private Object appel(String fonction, Object... arguments) throws JV_Exception {
		if (socket == null)
			throw new JV_Exception(fonction + " : aucune connexion au serveur Poseidon");
		Object reponse;
		try {
			out.writeObject(fonction);
			out.writeObject(arguments);
			out.flush();
			out.reset();
			reponse = in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new JV_Exception(fonction + " : connexion au serveur Poseidon perdue (" + e + ")");
		}
		if (reponse instanceof JV_Exception)
			throw (JV_Exception) reponse;
		return reponse;
	}

	public void PosQuickLogin(JV_StruLOGIN login) throws JV_Exception {
		applConnecte = (JV_StruAPPL_CONNECTE) appel("PosQuickLogin", login);
	}

	public void PosQuickLogout() throws JV_Exception {
		appel("PosQuickLogout");
		applConnecte = null;
	}

	public JV_StruAPPL_CONNECTE getStruAPPL_CONNECTE() {
		return applConnecte;
	}

	public Vector PosGetTypes(int max) throws JV_Exception {
		return (Vector) appel("PosGetTypes", max);
	}

	public Vector PosGetRubInType(String codeType, int max) throws JV_Exception {
		return (Vector) appel("PosGetRubInType", codeType, max);
	}

	public JV_StruINFORUB PosGetInfoRub(String codeRub) throws JV_Exception {
		return (JV_StruINFORUB) appel("PosGetInfoRub", codeRub);
	}

	public void PosGetParamIndex(String codeType, Vector paramFiche) throws JV_Exception {
		PosGetParamIndex(codeType, "", paramFiche);
	}

	public void PosGetParamIndex(String codeType, String profil, Vector paramFiche) throws JV_Exception {
		paramFiche.addAll((Vector) appel("PosGetParamIndex", codeType, profil));
	}

	public void PosGetListRubTypeRech(String codeType, Vector rubriques) throws JV_Exception {
		rubriques.addAll((Vector) appel("PosGetListRubTypeRech", codeType));
	}

	public Vector PosGetAssociation(String codeType, String codeRub) throws JV_Exception {
		return (Vector) appel("PosGetAssociation", codeType, codeRub);
	}

	public String PosListVocab(String codeType, String codeRub, int mode, String debutMot, boolean tri, int max, JV_Int nbLus) throws JV_Exception {
		Vector page = (Vector) appel("PosListVocab", codeType, codeRub, mode, debutMot, tri, max);
		nbLus.setValue((Integer) page.elementAt(0));
		return (String) page.elementAt(1);
	}

	public void PosGetListeNatures(Vector natures) throws JV_Exception {
		natures.addAll((Vector) appel("PosGetListeNatures"));
	}

	public JV_StruNATURE PosGetInfoNature(String codeNature) throws JV_Exception {
		return (JV_StruNATURE) appel("PosGetInfoNature", codeNature);
	}

	public Vector PosGetListeProfil(int genre) throws JV_Exception {
		return (Vector) appel("PosGetListeProfil", genre);
	}

	public void PosGetAllUtilProfil(Vector utilisateurs, Vector profils) throws JV_Exception {
		Vector reponse = (Vector) appel("PosGetAllUtilProfil");
		utilisateurs.addAll((Vector) reponse.elementAt(0));
		profils.addAll((Vector) reponse.elementAt(1));
	}
}
