/*
 * Command-line entry that logs in to a Vulcain server, loads generation settings and tables
 * through EditorPanel, and writes a template for each server document type listed on the command
 * line. main parses and checks the options, connects, turns the -l and -V lists into trimmed
 * codes, then asks the server for its types and calls CreateAllFiles.genererTemplateType for every
 * type whose code was listed. One static Vulcain connection is shared by every method here, and
 * the run ends in System.exit with 0 or -1.
 */
package com.draneno.teditor.commandline;

import com.martiansoftware.jsap.FlaggedOption;
import com.martiansoftware.jsap.JSAP;
import com.martiansoftware.jsap.JSAPResult;
import com.draneno.teditor.TypeLancement;
import com.draneno.teditor.box.EditorPanel;
import com.draneno.teditor.creation.CreateAllFiles;

import java.util.Properties;
import java.util.Vector;

import jvulcain.JV_Exception;
import jvulcain.JV_StruINFOTYPE;
import jvulcain.JV_StruLOGIN;
import jvulcain.Vulcain;

public class MainGenerateTemplate
{
  public static String directory = "c:/temp/";
  
  /**
   * Single connection used by connexionPoseidon, the generation loop and deconnexionPoseidon; it
   * must be opened before any server call.
   */
  private static Vulcain vulc = new Vulcain();
  
  public static boolean preventUser = false;
  
  public static String lang = null;
  
  private static Vector rubTableauVector = new Vector();
  private static Vector typeTableauVector = new Vector();
  
  public static Properties prop = null;
  
  /**
   * Trimmed document type codes taken from -l; typeDocContains matches against it.
   */
  private static Vector vectypeDoc = new Vector();
  
  public static void main(String[] args)
    throws Exception
  {
    JSAP jsapParser = new JSAP();
    JSAPResult options = null;
    boolean connexionOk = false;
    // Exit code stays -1 unless a template is generated and no server error stops the run.
    int iSortie = -1;
    try
    {
      // Required options are server, application, port (parsed as an integer), user, document list
      // and output directory; the password defaults to empty and the viewer list is optional.
      jsapParser.registerParameter(new FlaggedOption("serveur").setShortFlag('s')
        .setLongFlag("serveur").setRequired(true));
      jsapParser.registerParameter(new FlaggedOption("application")
        .setShortFlag('a').setLongFlag("application").setRequired(true));
      jsapParser.registerParameter(new FlaggedOption("port").setShortFlag('p')
        .setLongFlag("port").setRequired(true).setStringParser(JSAP.INTEGER_PARSER));
      jsapParser.registerParameter(new FlaggedOption("user")
        .setShortFlag('U').setLongFlag("user").setRequired(true));
      jsapParser.registerParameter(new FlaggedOption("password")
        .setShortFlag('P').setLongFlag("password").setDefault(""));

      jsapParser.registerParameter(new FlaggedOption("listedocs")
        .setShortFlag('l').setLongFlag("listedocs").setRequired(true));
      jsapParser.registerParameter(new FlaggedOption("listedocsviewer")
        .setShortFlag('V').setLongFlag("listedocsviewer"));
      jsapParser.registerParameter(new FlaggedOption("repertoire")
        .setShortFlag('r').setLongFlag("repertoire").setRequired(true));
      
      options = jsapParser.parse(args);
      // A missing required option or a non-integer port fails here; the usage is printed and the
      // exception ends main before any connection is made.
      if (!options.success()) {
        System.err.println("Usage: Teditor-command-line Version : 11.0.00.004.002 " + "Usage : " + jsapParser.getUsage());
        throw new IllegalArgumentException("Syntax error");
      }
    }
    catch (Exception e)
    {
      throw (Exception)e.fillInStackTrace();
    }
    TypeLancement.LANCEMENT_LIGNE_COMMANDE = true;
    
    EditorPanel.preventUser = false;
    

    try
    {
      connexionOk = connexionPoseidon(options.getString("application"), 
        options.getString("user"), options.getString("password"), 
        options.getString("serveur"), options.getInt("port"));
      
      // Runs only after the login succeeded, because connexionPoseidon throws on failure and
      // control jumps to the catch.
      EditorPanel.loadGenerationProperties();
      
      if ((options.getString("listedocs") != null) && (options.getString("listedocs").length() != 0))
      {
        // Empty entries from ",," or a trailing comma are skipped. Entries are trimmed, so "A, B"
        // gives "A" and "B", as the server codes they are matched with.
        String[] lsttypeDoc = options.getString("listedocs").split(",");
        for (int i = 0; i < lsttypeDoc.length; i++) {
          String typeDoc = lsttypeDoc[i].trim();
          if (typeDoc.length() != 0)
          {
            System.out.println("type |" + typeDoc + "|");
            vectypeDoc.add(typeDoc);
          }
        }
      }
      // Passes EditorPanel's own vectors, not the rubTableauVector and typeTableauVector held by
      // this class.
      EditorPanel.createRubTableaux(getVulcain(), EditorPanel.getRubTableauVector(), EditorPanel.getTypeTableauVector());
      


      Vector vectorTypeWithViewer = new Vector();
      if ((options.getString("listedocsviewer") != null) && (options.getString("listedocsviewer").length() != 0))
      {
        // Parsed like -l, dropping blank entries, but the codes go to EditorPanel, not to
        // vectypeDoc.
        String[] typeDocViewer = options.getString("listedocsviewer").split(",");
        for (int i = 0; i < typeDocViewer.length; i++) {
          String typeDoc = typeDocViewer[i].trim();
          if (typeDoc.length() != 0) {
            vectorTypeWithViewer.add(typeDoc);
          }
        }
      }
      EditorPanel.createListeTypeWithViewer(vectorTypeWithViewer);
      
      Vector vectProfil = new Vector();
      

      // Each returned code is trimmed before lookup, so "FACT " on the server matches "FACT" given
      // with -l.
      Vector vecStruInfoType = getVulcain().PosGetTypes(100);
      for (int l = 0; l < vecStruInfoType.size(); l++)
      {
        JV_StruINFOTYPE struInfoType = (JV_StruINFOTYPE)vecStruInfoType.elementAt(l);
        // A listed code the server does not return is skipped silently; if none match, iSortie
        // stays -1.
        if (typeDocContains(struInfoType.getCode().trim()))
        {
          CreateAllFiles.genererTemplateType(getVulcain(), vectProfil, 
            struInfoType, options.getString("repertoire"), true, true, true);
          
          // One generated type is enough for success, but a later JV_Exception resets the code to
          // -1.
          iSortie = 0;
        }
      }
    }
    catch (JV_Exception e)
    {
      // connexionPoseidon has already printed a login error. Any other server error stops the
      // generation partway, so it is printed and the exit code is not success.
      if (connexionOk) System.out.println(e.getMessage());
      iSortie = -1;
    }
    finally
    {
      // An exception other than JV_Exception still passes through here, so the connection is
      // closed before it leaves main and System.exit is not reached.
      if (connexionOk) {
        deconnexionPoseidon();
      }
    }
    System.exit(iSortie);
  }
  
  /**
   * Opens the socket, then logs in over it as application vnomappli; returns true on success,
   * otherwise prints the server message and throws, so it never returns false.
   */
  public static boolean connexionPoseidon(String vnomappli, String vcode_user, String vpassword, String vserver, int vport)
    throws JV_Exception
  {
    boolean connexionOk = false;
    try
    {
      JV_StruLOGIN struLogin = new JV_StruLOGIN("JAVA", vnomappli, vcode_user, vpassword, "");
      
      vulc.openSocket(vserver, vport);
      vulc.PosQuickLogin(struLogin);
      connexionOk = true;
      return connexionOk;
    }
    catch (JV_Exception jve)
    {
      System.out.println(jve.getMessage());
      throw new JV_Exception(jve);
    }
  }
  
  /**
   * Logs out before closing the socket; errors are printed, not thrown, so they cannot replace an
   * exception already leaving main.
   */
  public static void deconnexionPoseidon()
  {
    try
    {
      vulc.PosQuickLogout();
      vulc.closeSocket();
    }
    catch (JV_Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public static Vulcain getVulcain()
  {
    return vulc;
  }
  
  public static Properties getProperty()
  {
    // Created on first call and the same object returned afterwards.
    if (prop == null) {
      prop = new Properties();
    }
    return prop;
  }
  
  public static Vector getRubTableauVector()
  {
    return rubTableauVector;
  }
  
  public static Vector getTypeTableauVector()
  {
    return typeTableauVector;
  }
  
  /**
   * Exact, case-sensitive match on the trimmed code; an empty list matches nothing.
   */
  public static boolean typeDocContains(String code)
  {
    return vectypeDoc.contains(code);
  }
}
