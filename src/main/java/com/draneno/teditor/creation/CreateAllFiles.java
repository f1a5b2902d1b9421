/*
 * Generates a site's configuration files and document templates from the type descriptions read
 * through a Vulcain connection. generateTemplate is the entry point: it checks the target folder,
 * reconnects, builds the folder tree with createAllDirectories and, depending on the options
 * checked in the editor panel, writes the index, menu, constants, natures and closed-domain files.
 * It then calls genererTemplateType for each selected document type. createAllDirectories stores
 * the folder paths in static fields that the later steps read, so it must run first; nbPages
 * likewise keeps the page count of the most recently analysed form.
 */
package com.draneno.teditor.creation;

import com.draneno.teditor.box.AdminConnexion;
import com.draneno.teditor.box.EditorPanel;
import com.draneno.teditor.box.TEditor;
import com.draneno.teditor.creation.menu.CreateMenuCustom;
import com.draneno.teditor.creation.menu.CreateMenuDoc;
import com.draneno.teditor.creation.menu.CreateMenuStd;
import com.draneno.teditor.creation.template.CreateConsultationFiche;
import com.draneno.teditor.creation.template.CreateConsultationFicheWithoutParameters;
import com.draneno.teditor.creation.template.CreateCreationFiche;
import com.draneno.teditor.creation.template.CreateCreationFicheWithoutParameters;
import com.draneno.teditor.creation.template.CreateRechercheFiche;
import com.draneno.teditor.creation.template.CreateRechercheFicheWithoutParameters;
import com.draneno.teditor.resource.ResEditor;
import com.draneno.teditor.swing.component.AdminMessagesDisplayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Vector;

import javax.swing.JOptionPane;

import jvulcain.JV_Exception;
import jvulcain.JV_StruINFOTYPE;
import jvulcain.JV_StruLOGIN;
import jvulcain.JV_StruPARAMFICHE;
import jvulcain.Vulcain;

/**
 * classe gérant la creation des templates de fiches
 */
public class CreateAllFiles {
   /**
    * Profiles for which extra per-profile templates are written; getProfils creates an empty
    * vector on first read, and setProfils replaces it.
    */
   public static Vector listProfils = null;
   /**
    * Output folders set by createAllDirectories and read by the writing steps; rep keeps the last
    * target folder for getRepertoire, and repClasses stays empty for PHP applications.
    */
   private static String repMenu       = "",
                         repConfig      = "",
                         repConfigW    = "",
          							     repClasses    = "",
   				                 repBase       = "",
                         rep           = "";

   /**
    * Page count of the last form analysed by genererTemplateType, exposed through getNbPage.
    */
   private static int nbPages = 0;

   //----------------------------------------------------------------------------
   public static boolean generateTemplate(Vulcain vulcain, String repertoire, Vector typesVector, boolean consult, boolean rech, boolean creat) {
      int l;

      // The name of the connected application serves as the base name for the login, the template
      // sub-folder and the menu file name.
      String base = vulcain.getStruAPPL_CONNECTE().getApplication();
      // Only this assignment updates the static field returned by getRepertoire; the local rep
      // declared below shadows it for the rest of the method.
      rep = repertoire;     

      // Each stream stays null unless its option is selected, and each is closed right after its
      // generator has run.
      FileOutputStream menuFile = null, 
            indexFile = null, 
            cstFilePHP = null,
            cstFileJS = null,
            natureFileFos = null,
            dfFileFos = null;

      PrintStream index = null, 
            cstPHP = null,
            cstJS = null,
            naturePs = null,
            dfPs = null;


      // Le repertoire specifie par l'utilisateur
      String rep = repertoire;

      // Le repertoire sous forme de fichier
      File dir = new File(rep);
// Tester si c'est un vrai repertoire..
      if (!dir.isDirectory()) {
         // A missing or non-folder path is reported both on the console and in a dialog, and
         // nothing is generated.
         System.out.println(rep + " " + ResEditor.getString("teditor.dialog.not.directory"));
         AdminMessagesDisplayer.displayMessage(rep + " " + ResEditor.getString("teditor.dialog.not.directory") , JOptionPane.ERROR_MESSAGE );
         return false;
      }

      try {
         // The admin session is logged out and its socket closed, then a socket to the same server
         // and port is opened on the given connection and the base is logged in again. A
         // non-numeric port makes parseInt throw NumberFormatException, which neither catch clause
         // below handles.
         AdminConnexion.getVulcain().PosQuickLogout();
         AdminConnexion.getVulcain().closeSocket();
         JV_StruLOGIN struLogin = new JV_StruLOGIN("JAVA", base  ,
                                                  AdminConnexion.getAdminConnexion().getUser(), AdminConnexion.getAdminConnexion().getPassword(), "");
         vulcain.openSocket(AdminConnexion.getAdminConnexion().getServer(), Integer.parseInt(AdminConnexion.getAdminConnexion().getPort()));
         AdminConnexion.getVulcain().PosQuickLogin(struLogin);

         // Must run before any file is written, because it sets repMenu, repConfig, repConfigW and
         // repBase.
         createAllDirectories(rep,base);

         boolean consulter = consult,
                  recherchers = rech,
                  creer = creat;

         // On recupere les infotypes
         Vector vecStruInfoType = vulcain.PosGetTypes(100);


         /**
          * *****
          * On cree ensuite index (que si index accueil selectionne)
          * *****
          */
         if ((TEditor.getPanel() != null) && TEditor.getPanel().isAccueil()) {
            // The index name follows the application type: index.php for PHP, index.jsp for any
            // other type.
            if (TEditor.getPanel().getTypeAppli().equals("PHP")) {
               indexFile = new FileOutputStream(dir + File.separator + "index.php");
               index = new PrintStream(indexFile);
            } else {
               indexFile = new FileOutputStream(dir + File.separator + "index.jsp");
               index = new PrintStream(indexFile);
            }
   
            // Only the constructor receives the stream before the file is closed on the next line,
            // so all index content is written during construction.
            CreateIndexFile createIndex = new CreateIndexFile(vecStruInfoType, index, base);
            indexFile.close();
         }
         /**
          * *****
          * On cree ensuite menu (que si menu selectionne)
          * *****
          */
         if ((TEditor.getPanel() != null) && TEditor.getPanel().isUpdateMenu()) {

            String menuPath = "";
            // Written as menu_util_<base>.html in the menu folder. The menu option chooses one of
            // three builders; if none of the three is set, the file is still created but left
            // empty.
            menuFile = new FileOutputStream(repMenu + File.separator + "menu_util_" + base + ".html");
            menuPath = repMenu + File.separator + "menu_util_" + base + ".html";
            if (TEditor.getPanel().isMenuDoc()) {
               CreateMenuDoc lCreateMenuDoc = new CreateMenuDoc(vecStruInfoType, menuFile, base, TEditor.getPanel().getMenuType(), menuPath);
            } else if (TEditor.getPanel().isMenuStandard()) {
               CreateMenuStd lCreateMenuStd = new CreateMenuStd(vecStruInfoType, menuFile, base, TEditor.getPanel().getMenuType(), menuPath);
            } else if (TEditor.getPanel().isMenuCustom()) {
               CreateMenuCustom lCreateMenuCust = new CreateMenuCustom(menuFile, base, TEditor.getPanel().getMenuType(), menuPath);
            }
   
            menuFile.close();
         }
         /**
          * ****
          * constantesPHP.conf
          * ****
          */
         if ((TEditor.getPanel() != null) && TEditor.getPanel().getConstantesPanel().isUpdateCst()) {
            // PHP applications get constantesPHP.conf and others constantesServlets.properties,
            // always next to constantes.js in the configuration folder.
            cstFilePHP = new FileOutputStream(repConfig + File.separator + (TEditor.getPanel().getTypeAppli().equals("PHP") ? "constantesPHP.conf" : "constantesServlets.properties"));
            cstPHP = new PrintStream(cstFilePHP);
            cstFileJS = new FileOutputStream(repConfig + File.separator + "constantes.js");
            cstJS = new PrintStream(cstFileJS);
            new CreateConstantes(cstPHP, cstJS);
            cstFilePHP.close();
            cstFileJS.close();
         }
         /**
          * ****
          * natures.conf
          * ****
          */
         if ((TEditor.getPanel() != null) && TEditor.getPanel().getConstantesPanel().isNature()) {
            // The natures file goes into configuration_w, named natures.conf for PHP and
            // naturesServlets.properties otherwise.
            natureFileFos = new FileOutputStream(repConfigW + File.separator + (TEditor.getPanel().getTypeAppli().equals("PHP") ? "natures.conf" : "naturesServlets.properties")) ;

            naturePs = new PrintStream(natureFileFos);
            new CreateNatures(vulcain, naturePs);
            natureFileFos.close();
         }
         /**
          * ****
          * domaine_ferme.js
          * ****
          */
         if ((TEditor.getPanel() != null) && (TEditor.getPanel().getConstantesPanel().getListeRubriqueDomaineFerme().length() >0))     {  
            // Written only when the list of closed-domain fields entered in the constants panel is
            // not empty.
            dfFileFos = new FileOutputStream(repConfigW + File.separator + "domaine_ferme.js") ;
            dfPs = new PrintStream(dfFileFos);
            CreateValeursDomaineFerme.creerValeursDomaineFerme(vulcain, dfPs, TEditor.getPanel().getConstantesPanel().getListeRubriqueDomaineFerme());
            dfFileFos.close();
         } 

         /**
          * *****
          * On recupere la liste des profils
          * *****
          */
         Vector vectProfil = getProfils();
         
         /**
          * **************************************************
          ** On applique la generation pour tous les infoTypes
          * **************************************************
          */
         for (l = 0; l < vecStruInfoType.size(); l++) {
            // A type is generated if the panel exists and no specific document is selected, or if
            // typesVector holds its label or its code. With no panel, only the listed types are
            // generated.
            JV_StruINFOTYPE struInfoType = (JV_StruINFOTYPE) vecStruInfoType.elementAt(l);
            if ( (TEditor.getPanel() != null && !TEditor.getPanel().isDocumentSelected()) ||
                 (typesVector.contains(struInfoType.getLibelle())) ||  (typesVector.contains(struInfoType.getCode())) )  {
               // on genere le template
               genererTemplateType(vulcain, vectProfil, struInfoType, repBase, consulter, recherchers, creer);
            }
         }
         
         // Reached only if every step succeeded. An IOException or JV_Exception sends its message
         // to the editor panel and the method returns false.
         return true;

      } catch (IOException ioe) {
         EditorPanel.setErrorMessage(ioe.getMessage());
      } catch (JV_Exception e) {
         EditorPanel.setErrorMessage(e.getMessage());
      }
      return false;
   }

   /**
    *  Methode qui genere le template a partir du type de document
    * @param vulcain Vulcain 
    * @param vectProfil Vector
    * @param struInfoType JV_StruINFOTYPE
    * @param prepBase java.lang.String repertoire de base des templates
    * @param consult boolean
    * @param rech boolean
    * @param creat boolean
    * @exception java.io.IOException
    * @exception JV_Exception
    */
   public static void genererTemplateType(Vulcain vulcain, 
                                           Vector vectProfil, 
                                           JV_StruINFOTYPE struInfoType, 
                                           String prepBase,
                                           boolean consult,
                                           boolean rech,
                                           boolean creat) throws IOException, JV_Exception {

   // The three output streams stay null for any template kind whose flag is false.
   FileOutputStream fos = null, 
                    recherche = null,
                    creation = null;

   PrintStream ps = null, 
               rec = null,
               crea = null;      

   // Code CON is stored in a folder named CO_; every other code uses its own name as the folder.
   String codeTypeRep = struInfoType.getCode().equals("CON") ? "CO_" : struInfoType.getCode();
   // Sans consultation, recherche ni creation, il n'y a aucun template a ecrire pour ce type.
   if (!consult && !rech && !creat) return;
   // Runs one more time than there are profiles. The extra last pass uses an empty profile, which
   // stands for the form without a profile, so two profiles give three passes.
   for (int s = 0; s < vectProfil.size() + 1; s++) {

      String profil = "";
      // Profiles are converted with toString, so the vector may hold any objects whose text is the
      // profile name.
      if (s<vectProfil.size()) profil = vectProfil.elementAt(s).toString();

      // Fiche parametree
      Vector vecParamFiche = new Vector();
      // An empty profile asks for the form settings of the type alone; otherwise the profile's own
      // settings are requested. Both calls fill vecParamFiche.
      if (profil.length() == 0) {
            vulcain.PosGetParamIndex(struInfoType.getCode(), vecParamFiche);
         } else {
            vulcain.PosGetParamIndex(struInfoType.getCode(), profil, vecParamFiche);
         }

      
      File repdoc = new File(prepBase + File.separator + codeTypeRep);
      // Called again on each profile pass; mkdir does nothing when the folder already exists.
      repdoc.mkdir();
      // Passed to the template generators with a trailing separator, so they can append file names
      // directly.
      String repTpl = (prepBase + File.separator + codeTypeRep + File.separator) ;            

      // On compte le nombre de pages de la fiche parametree
      nbPages = compteurPageFicheParametree(vecParamFiche);

      // The four arrays are indexed by page number from 0 to nbPages-1; analyseFicheParametree
      // creates the two vector arrays, while titles and colours stay null for pages that have no
      // entry of that kind.
      String[] sztabTitrePage = new String[nbPages];
      Vector[] sztabRubriqueParPage = new Vector[nbPages];
      Vector[] sztabRegroupementParPage = new Vector[nbPages];
      String[] tabColorPage = new String[nbPages];

      analyseFicheParametree(vecParamFiche, nbPages, sztabTitrePage, sztabRubriqueParPage, sztabRegroupementParPage, tabColorPage);           
         
      //pour savoir si la fiche a ete parametree
      boolean paramExist = false;
      // A form counts as set up when at least one page holds a field. With zero pages the loop
      // does not run and the flag stays false.
      for (int m = 0; m < sztabRubriqueParPage.length; m++) {
         if (sztabRubriqueParPage[m].size() > 0 ) {
            paramExist = true;
            break;
         }
      }

      // A profile with no fields of its own gets no files; the pass without a profile is always
      // written.
      if (paramExist || (profil.length() == 0)) {
         if (rech) {
            // File names follow kind_code[_profil]_0.tpl: for code ABC, profile P1 gives
            // recherche_ABC_P1_0.tpl and the pass without a profile gives recherche_ABC_0.tpl.
            recherche = new FileOutputStream(repdoc + File.separator + "recherche_" + struInfoType.getCode() + (profil.length()==0 ? "" : "_") + profil + "_0.tpl");
            rec = new PrintStream(recherche);
         } 
         if (creat) {
            creation = new FileOutputStream(repdoc + File.separator + "creation_" + struInfoType.getCode() + (profil.length()==0 ? "" : "_") + profil + "_0.tpl");
            crea = new PrintStream(creation);
         } 
         if (consult) {
            fos = new FileOutputStream(repdoc + File.separator + "consultation_" + struInfoType.getCode() + (profil.length()==0 ? "" : "_") + profil + "_0.tpl");
            ps = new PrintStream(fos);
         }
         //ETAPE 1 
         //on construit UpdateForm dans tous les cas
         UpdateFormRubrics newFormFiche = null;
         // The early return guarantees that at least one flag is set, so newFormFiche is always
         // built and never null below.
         if (consult || rech || creat)
            newFormFiche = new UpdateFormRubrics(vulcain, ps, struInfoType, nbPages, tabColorPage, sztabTitrePage, sztabRubriqueParPage, sztabRegroupementParPage); 
         // ETAPE 2 Construction de la partie CONSULTATION au sein de updateForm afin de pouvoir determiner l arbre du doc
         
         boolean bGenerationFicheParam = true;
         // The page layout is dropped, and the generators without parameters are used, when
         // UpdateFormRubrics found no fields, when the type has no form setup, or when the panel
         // does not ask for table alignment.
         if (newFormFiche.getRubrics().length == 0) bGenerationFicheParam = false;
         if (!struInfoType.isFicheParam()) bGenerationFicheParam = false;
         // pas de tableau si l'alignement par tableau n'est pas demande
         if ((TEditor.getPanel() != null) && (!TEditor.getPanel().isArrayAlign())) bGenerationFicheParam = false;
        
         if (consult){
            if (!bGenerationFicheParam) new CreateConsultationFicheWithoutParameters(vulcain, ps, repTpl, struInfoType);
            else {     
                      new CreateConsultationFiche(vulcain, ps, repTpl, struInfoType, 
                                  tabColorPage,
                                  sztabTitrePage,
                                  newFormFiche.getRubrics(),
                                  nbPages,
                                  newFormFiche.getNbColonne(),
                                  newFormFiche.getCoordParPage(),
                                  newFormFiche);
            }
            // Both the PrintStream and the underlying file are closed here, once per profile pass.
            ps.close();
            fos.close();
         }



         if (rech) {
            if (!bGenerationFicheParam) new CreateRechercheFicheWithoutParameters(vulcain, rec, struInfoType);
            else {     
                     new CreateRechercheFiche(vulcain, rec, repTpl, struInfoType, 
                                  tabColorPage,
                                  sztabTitrePage,
                                  newFormFiche.getRubrics(),
                                  nbPages,
                                  newFormFiche.getNbColonne(),
                                  newFormFiche.getCoordParPage(),
                                  newFormFiche);
            }
            rec.close();
            recherche.close();
         } 
         

         if (creat) {
            if (!bGenerationFicheParam) new CreateCreationFicheWithoutParameters(vulcain, crea, struInfoType, 0);
            else {     
                     new CreateCreationFiche(vulcain, crea, repTpl, struInfoType, 
                                  tabColorPage,
                                  sztabTitrePage,
                                  newFormFiche.getRubrics(),
                                  nbPages,
                                  newFormFiche.getNbColonne(),
                                  newFormFiche.getCoordParPage(),
                                  newFormFiche);
            }
            crea.close();
            creation.close();
         } 



      }  
   }
}

   /**
    * Counts form pages from entries of type 100, 103, 104 or 109. The counter grows by one each
    * time an entry's page number is at least the current count. Pages 0, 0, 1 give 0>=0 so 1, then
    * 0>=1 no, then 1>=1 so 2, for a result of 2. It never grows by more than one per entry, so a
    * lone entry on page 3 gives 1.
    */
   public static int compteurPageFicheParametree(Vector vecParamFiche) {
      int inbPages = 0;
      JV_StruPARAMFICHE struPARAMFICHE;

      for (int i = 0; i < vecParamFiche.size(); i++) {
         struPARAMFICHE = (JV_StruPARAMFICHE) vecParamFiche.elementAt(i);
         if ( (struPARAMFICHE.wTypeVal == 109) ||
              (struPARAMFICHE.wTypeVal == 103) ||
              (struPARAMFICHE.wTypeVal == 100) ||
              (struPARAMFICHE.wTypeVal == 104)) {
            if (struPARAMFICHE.wNumPage >= inbPages) {
               inbPages++;
            }
         }
      
      }

      return inbPages;
   }

   /**
    * Sorts the entries page by page, scanning the whole vector once for each page. Entries whose
    * page number is at or above nbPages are ignored. Types 100, 103, 104 and 109 go to the page's
    * fields, type 102 goes to its groups, type 106 sets its title and type 107 sets its background
    * colour.
    */
   public static void analyseFicheParametree(Vector vecParamFiche, int nbPages, String[] psztabTitrePage, Vector[] psztabRubriqueParPage, Vector[] psztabRegroupementParPage, String[] ptabColorPage) {
      int k;
      JV_StruPARAMFICHE struPARAMFICHE;

      
      for (int j = 0; j < nbPages; j++) {
         // New vectors are created for each page, so the caller's arrays only need to be sized to
         // nbPages.
         psztabRubriqueParPage[j] = new Vector();
         psztabRegroupementParPage[j] = new Vector();

         for (k = 0; k < vecParamFiche.size(); k++) {
            struPARAMFICHE = (JV_StruPARAMFICHE)vecParamFiche.elementAt(k);

            if (struPARAMFICHE.wNumPage == j) {
               switch (struPARAMFICHE.wTypeVal) {
                  case 100 : {
                        psztabRubriqueParPage[j].addElement(struPARAMFICHE);
                     }
                     break;
                  case 102 : {
                        psztabRegroupementParPage[j].addElement(struPARAMFICHE);
                     }
                     break;
                  case 103 : {
                        psztabRubriqueParPage[j].addElement(struPARAMFICHE);
                        struPARAMFICHE = (JV_StruPARAMFICHE) (psztabRubriqueParPage[j].elementAt(psztabRubriqueParPage[j].size() - 1));
                     }
                     break;
                  case 104 : {
                        psztabRubriqueParPage[j].addElement(struPARAMFICHE);
                     }
                     break;
                  case 106 : {
                        psztabTitrePage[j] = struPARAMFICHE.szLibelle.toString().trim();
                     }
                     break;
                  case 107 : {
                     // The low and high bytes of the stored colour are swapped before it is turned
                     // into hex. For example, 0x0000FF gives 0xFF0000 and so ff0000. The result
                     // has no leading zeros, so 0x00FF00 stays ff00. A colour of zero falls back
                     // to CCCCCC.
                     int iRouge = (struPARAMFICHE.dwCouleurFond & 0x000ff)<< 16;
                     int iVert  = (struPARAMFICHE.dwCouleurFond & 0x0ff00);
                     int iBleu  = (struPARAMFICHE.dwCouleurFond & 0xff0000) >> (8 * 2);
                     int iCouleur = iRouge+iVert+iBleu;
                     if (iCouleur == 0) {
                        ptabColorPage[j] = "CCCCCC";
                        break;
                     } else {
                        ptabColorPage[j] = Integer.toHexString(iCouleur);
                     }
                  }
                  break;
                  case 109 : {
                     psztabRubriqueParPage[j].addElement(struPARAMFICHE);
                  }
                  break;
                  default:
                  break;
               }
            }
         }
      }
   }

   //pour recuperer l'ensemble des profils ferme poseidon


   
   /**
    * 
    * @param _vulc Vulcain
    * @return Vector
    */
   public static Vector getListeProfilPoseidon(Vulcain _vulc) {
      // Returns an empty vector when the call fails. A JV_Exception is shown in the editor panel,
      // and any other exception is shown in an error dialog.
      Vector vector = new Vector();      
      try {
         vector = _vulc.PosGetListeProfil(1);

      } catch (JV_Exception jve) { 
         EditorPanel.setErrorMessage(jve.getMessage());
      } catch (Exception e) {     
         AdminMessagesDisplayer.displayMessage(e.getMessage() , JOptionPane.ERROR_MESSAGE );
      }
      return vector;
   }


   /**
    * @param profils Vector la liste des profils
    */
   public static void setProfils(Vector profils) {
      listProfils = profils;
   }


   /**
    * Never returns null; the empty vector created here is stored, so later reads return the same
    * object.
    */
   public static Vector getProfils() {
      if (listProfils == null)
         listProfils = new Vector();
      return listProfils;
   }

   /**
    * Builds the output tree one level at a time: configuration and configuration_w, then
    * WEB-INF/classes/ressource unless the application type is PHP, then interface/tpl/<base>/menu.
    * Parents are created before their children because mkdir creates only one level. Failures of
    * mkdir are not checked.
    */
   public static void createAllDirectories(String rep, String base) {
     String repWebInf;
     
     repConfig = rep + File.separator + "configuration";
     File fileConfig = new File(repConfig);
     if (!fileConfig.isDirectory()) fileConfig.mkdir();      

     repConfigW = rep + File.separator + "configuration_w";
     File fileConfigW = new File(repConfigW);
     if (!fileConfigW.isDirectory()) fileConfigW.mkdir();
     
     repClasses = "";
     // With no panel, the servlet layout with WEB-INF is chosen.
     if (TEditor.getPanel() == null || !TEditor.getPanel().getTypeAppli().equals("PHP")){
        repWebInf    = rep + File.separator + "WEB-INF";
        File fileWebInf = new File(repWebInf);
        if (!fileWebInf.isDirectory()) fileWebInf.mkdir();
        
        repClasses = repWebInf + File.separator + "classes";
        File fileClasses = new File(repClasses);
        if (!fileClasses.isDirectory()) fileClasses.mkdir();

        String  repResources = repClasses + File.separator + "ressource";
        File fileRessources = new File(repResources);
        if (!fileRessources.isDirectory()) fileRessources.mkdir();
     } 
     String repInterface= rep + File.separator + "interface";
     File fileInterface = new File(repInterface);
     if (!fileInterface.isDirectory()) fileInterface.mkdir();            
     
     String repTpl = repInterface + File.separator + "tpl";
     File fileTpl = new File(repTpl);
     if (!fileTpl.isDirectory()) fileTpl.mkdir();         
     
     // Templates for each document type are written in sub-folders of this base folder, and the
     // menu folder sits inside it.
     repBase= repTpl + File.separator + base;
     File fileBase = new File(repBase);
     if (!fileBase.isDirectory()) fileBase.mkdir();        
     
     repMenu= repBase + File.separator + "menu";
     File fileMenu= new File(repMenu);
     if (!fileMenu.isDirectory()) fileMenu.mkdir();              
     
   }
   
   public static String getRepertoire () {
      return rep;
   }

   /**
    * Gives the page count of the last form analysed, or 0 before any generation.
    */
   public static int getNbPage () {
      return nbPages;
   }
}
