/*
 * Stand-in : serveur de documents Poseidon de remplacement, ecrit pour ce projet (stubs/).
 * Il charge une base depuis un fichier texte lisible (voir stubs/demo.base) et repond aux
 * appels du client Vulcain de ce dossier, un fil par connexion.
 * Lancement : java -cp target/teditor.jar jvulcain.ServeurPoseidon <port> <fichier base>
 */
package jvulcain;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ServeurPoseidon implements Runnable {
	private final ServerSocket serverSocket;
	private String base = "";
	private final List<String[]> utilisateurs = new ArrayList<>();
	private final Vector<String> profils = new Vector<>();
	private final Map<String, String> natures = new LinkedHashMap<>();
	private final Map<String, JV_StruINFORUB> rubriques = new LinkedHashMap<>();
	private final Map<String, JV_StruINFOTYPE> types = new LinkedHashMap<>();
	private final Map<String, Vector<JV_StruINFORUBINTYPE>> rubriquesDuType = new LinkedHashMap<>();
	private final Map<String, Vector<JV_StruCodeLibelle>> rubriquesRecherche = new LinkedHashMap<>();
	private final Map<String, Vector<JV_StruPARAMFICHE>> fiches = new LinkedHashMap<>();
	private final List<String[]> vocabulaire = new ArrayList<>();
	private final List<String[]> associations = new ArrayList<>();

	public ServeurPoseidon(int port, String fichierBase) throws IOException {
		charger(fichierBase);
		serverSocket = new ServerSocket(port);
	}

	public static void main(String[] args) throws IOException {
		if (args.length != 2) {
			System.err.println("Usage : ServeurPoseidon <port> <fichier base>");
			System.exit(1);
		}
		ServeurPoseidon serveur = new ServeurPoseidon(Integer.parseInt(args[0]), args[1]);
		System.out.println("Serveur Poseidon de remplacement : base " + serveur.base + " sur le port " + args[0]);
		serveur.run();
	}

	/** Lit le fichier : une ligne MOT-CLE|champ|champ..., # pour un commentaire. */
	private void charger(String fichierBase) throws IOException {
		int numero = 0;
		for (String ligne : Files.readAllLines(Paths.get(fichierBase), StandardCharsets.UTF_8)) {
			numero++;
			if (ligne.trim().isEmpty() || ligne.startsWith("#"))
				continue;
			String[] f = ligne.split("\\|", -1);
			try {
				switch (f[0]) {
				case "BASE":
					base = f[1];
					break;
				case "UTIL":
					utilisateurs.add(new String[] { f[1], f[2], f[3], f[4], f[5] });
					break;
				case "PROFIL":
					profils.add(f[1]);
					break;
				case "NATURE":
					natures.put(f[1], f[2]);
					break;
				case "RUB":
					rubriques.put(f[1], new JV_StruINFORUB(f[1], f[2], n(f[3]), n(f[4]), n(f[5]), f[6].equals("1"), f[7].equals("1"), f[8], n(f[9])));
					break;
				case "TYPE":
					types.put(f[1], new JV_StruINFOTYPE(f[1], f[2], n(f[3]), f[4].equals("1")));
					rubriquesDuType.put(f[1], new Vector<>());
					rubriquesRecherche.put(f[1], new Vector<>());
					break;
				case "RUBTYPE":
					rubriquesDuType.get(f[1]).add(new JV_StruINFORUBINTYPE(f[2], n(f[3]), f[4].equals("1"), f[5].equals("1"), f[6], f[7], f[8], f[9], f[10]));
					if (f[11].equals("1"))
						rubriquesRecherche.get(f[1]).add(new JV_StruCodeLibelle(f[2]));
					break;
				case "FICHE":
					JV_StruPARAMFICHE element = new JV_StruPARAMFICHE();
					element.wTypeVal = n(f[3]);
					element.wNumPage = n(f[4]);
					element.wX = n(f[5]);
					element.wY = n(f[6]);
					element.wDX = n(f[7]);
					element.wDY = n(f[8]);
					element.dwCouleurFond = Integer.parseInt(f[9], 16);
					element.szLibelle = f[10];
					fiches.computeIfAbsent(f[1] + "|" + f[2], k -> new Vector<>()).add(element);
					break;
				case "VOCAB":
					vocabulaire.add(new String[] { f[1], f[2], f[3], f[4] });
					break;
				case "ASSOC":
					associations.add(new String[] { f[1], f[2], f[3] + "|" + f[4] });
					break;
				default:
					throw new IllegalArgumentException("mot-cle inconnu " + f[0]);
				}
			} catch (RuntimeException e) {
				throw new IOException(fichierBase + " ligne " + numero + " : " + e, e);
			}
		}
	}

	private static int n(String valeur) {
		return valeur.isEmpty() ? 0 : Integer.parseInt(valeur);
	}

	public void run() {
		while (!serverSocket.isClosed()) {
			try {
				Socket client = serverSocket.accept();
				new Thread(() -> servir(client)).start();
			} catch (IOException e) {
				return;
			}
		}
	}

	/** Une session : les appels sont refuses tant que PosQuickLogin n'a pas reussi. */
	private void servir(Socket client) {
		boolean connecte = false;
		try (Socket s = client) {
			s.setTcpNoDelay(true);
			ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(s.getOutputStream()));
			out.flush();
			ObjectInputStream in = new ObjectInputStream(s.getInputStream());
			while (true) {
				String fonction = (String) in.readObject();
				Object[] a = (Object[]) in.readObject();
				Object reponse;
				try {
					if (fonction.equals("PosQuickLogin")) {
						reponse = login((JV_StruLOGIN) a[0]);
						connecte = true;
					} else if (!connecte) {
						throw new JV_Exception(fonction + " : aucun utilisateur connecte");
					} else if (fonction.equals("PosQuickLogout")) {
						connecte = false;
						reponse = null;
					} else {
						reponse = repondre(fonction, a);
					}
				} catch (JV_Exception e) {
					reponse = e;
				}
				out.writeObject(reponse);
				out.flush();
				out.reset();
			}
		} catch (IOException | ClassNotFoundException e) {
			// fin de la connexion
		}
	}

	private JV_StruAPPL_CONNECTE login(JV_StruLOGIN login) throws JV_Exception {
		if (!login.application.equals(base))
			throw new JV_Exception("Base inconnue : " + login.application);
		for (String[] u : utilisateurs) {
			if (u[0].equals(login.utilisateur)) {
				if (!u[1].equals(login.motDePasse))
					throw new JV_Exception("Mot de passe incorrect pour l'utilisateur " + login.utilisateur);
				return new JV_StruAPPL_CONNECTE(base);
			}
		}
		throw new JV_Exception("Utilisateur inconnu : " + login.utilisateur);
	}

	private Object repondre(String fonction, Object[] a) throws JV_Exception {
		switch (fonction) {
		case "PosGetTypes":
			return premiers(new Vector<>(types.values()), (Integer) a[0]);
		case "PosGetRubInType":
			return premiers(rubriquesDuType.get(type(a[0])), (Integer) a[1]);
		case "PosGetInfoRub":
			return rubrique(a[0]);
		case "PosGetParamIndex":
			if (!a[1].equals("") && !profils.contains(a[1]))
				throw new JV_Exception("Profil inconnu : " + a[1]);
			return new Vector<>(fiches.getOrDefault(type(a[0]) + "|" + a[1], new Vector<>()));
		case "PosGetListRubTypeRech":
			return new Vector<>(rubriquesRecherche.get(type(a[0])));
		case "PosGetAssociation":
			Vector<String> liees = new Vector<>();
			String typeAssoc = type(a[0]), rubAssoc = rubrique(a[1]).getCode();
			for (String[] as : associations)
				if (as[0].equals(typeAssoc) && as[1].equals(rubAssoc))
					liees.add(as[2]);
			return liees;
		case "PosListVocab":
			return listeVocabulaire((String) a[0], (String) a[1], (String) a[3], (Integer) a[5]);
		case "PosGetListeNatures":
			Vector<JV_StruCodeLibelle> codes = new Vector<>();
			for (String code : natures.keySet())
				codes.add(new JV_StruCodeLibelle(code));
			return codes;
		case "PosGetInfoNature":
			if (!natures.containsKey(a[0]))
				throw new JV_Exception("Nature inconnue : " + a[0]);
			return new JV_StruNATURE(natures.get(a[0]));
		case "PosGetListeProfil":
			return new Vector<>(profils);
		case "PosGetAllUtilProfil":
			Vector<JV_StruUTIL> utils = new Vector<>();
			Vector<JV_StruPROFIL> profilsUtil = new Vector<>();
			for (String[] u : utilisateurs) {
				utils.add(new JV_StruUTIL(u[0], u[2]));
				profilsUtil.add(new JV_StruPROFIL(u[3], u[4]));
			}
			Vector<Vector<?>> reponse = new Vector<>();
			reponse.add(utils);
			reponse.add(profilsUtil);
			return reponse;
		default:
			throw new JV_Exception("Fonction inconnue : " + fonction);
		}
	}

	private String type(Object code) throws JV_Exception {
		if (!types.containsKey(code))
			throw new JV_Exception("Type de document inconnu : " + code);
		return (String) code;
	}

	private JV_StruINFORUB rubrique(Object code) throws JV_Exception {
		if (!rubriques.containsKey(code))
			throw new JV_Exception("Rubrique inconnue : " + code);
		return rubriques.get(code);
	}

	private static <T> Vector<T> premiers(Vector<T> liste, int max) {
		return new Vector<>(liste.subList(0, Math.min(max, liste.size())));
	}

	/**
	 * Valeurs d'une rubrique, triees par libelle, a partir du premier libelle qui suit debutMot :
	 * [nombre lu, "code\u0002libelle\u0002code\u0002libelle..."]. Le type "" ou "000" donne le
	 * vocabulaire general de la rubrique, un autre type celui de ses fiches.
	 */
	private Vector<Object> listeVocabulaire(String codeType, String codeRub, String debutMot, int max) throws JV_Exception {
		rubrique(codeRub);
		String typeVoc = codeType.isEmpty() ? "000" : codeType;
		if (!typeVoc.equals("000"))
			type(typeVoc);
		List<String[]> valeurs = new ArrayList<>();
		for (String[] v : vocabulaire)
			if (v[0].equals(typeVoc) && v[1].equals(codeRub) && v[3].compareTo(debutMot) > 0)
				valeurs.add(v);
		valeurs.sort((v1, v2) -> v1[3].compareTo(v2[3]));
		StringBuilder liste = new StringBuilder();
		int lus = Math.min(max, valeurs.size());
		for (int i = 0; i < lus; i++)
			liste.append(i == 0 ? "" : "\u0002").append(valeurs.get(i)[2]).append('\u0002').append(valeurs.get(i)[3]);
		Vector<Object> page = new Vector<>();
		page.add(lus);
		page.add(liste.toString());
		return page;
	}
}
