package com.draneno.teditor.creation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.TreeMap;

/**
 * Holds template file paths and text variables by name. Text placeholders are written {name}. A
 * loaded file's text is stored as a variable under its own id.
 */
public class Template {

   /**
    * Map of filenames
    * (path <String>)
    */
   protected Map filenames = new TreeMap();

   /**
    * Map of variables
    */
   protected Map variables = new TreeMap();

   /**
    * Path of the root directory
    */
   protected String rootpath;




// ----------------------------------------------------------------
// Constructor
// ----------------------------------------------------------------
   /**
    * Constructor
    */
   public Template() throws FileNotFoundException
   {
      // Uses the current working directory as the root.
      this(".");
   }


// ----------------------------------------------------------------
// Constructor
// ----------------------------------------------------------------
   /**
    * Constructor
    */
   public Template(String path) throws FileNotFoundException
   {
      setRootPath(path);
   }


// ----------------------------------------------------------------
// setRootPath
// ----------------------------------------------------------------
   /**
    * setRootPath
    */
   public void setRootPath(String path) throws FileNotFoundException
   {
      // A null path becomes "", and the next step turns that into "/", the filesystem root.
      this.rootpath = (path==null?"":path);

      // setFile joins rootpath and filename with no separator, so the root must end with "/".
      if (!(rootpath.endsWith("/"))) {
         rootpath = rootpath + "/";
      }

/* tester s'il s'agit d'un répertoire
 */
      File f = new File(rootpath);
      if (!f.isDirectory()) {
         throw new FileNotFoundException("Template.java: \""+path+"\" n'est pas un répertoire!");
      }
   }


// ----------------------------------------------------------------
// setFile
// ----------------------------------------------------------------
   /**
    * associates an id with a file.
    *
    * If the filename starts with "/", then it's an absolute path
    * otherwise it's a relative path to the rootpath.
    *
    */
   public void setFile(String id, String filename) throws FileNotFoundException
   {
      String s = null;
      if (filename!=null && filename.startsWith("/")) {
         s = filename.toString();
      } else {
         s = rootpath + filename;
      }

      File f = new File(s);
      if (!f.exists()) {
         throw new FileNotFoundException("Template.java: le template \""+s+"\" n'existe pas!");
      }
      if (!f.isFile()) {
         throw new FileNotFoundException("Template.java: \""+s+"\" ne "
            +"correspond pas a un fichier template!");
      }
      // A second call with the same id replaces the path. If that id's text was already loaded,
      // loadFile keeps the old text.
      filenames.put(id, s);
   }


// ----------------------------------------------------------------
// loadFile
// ----------------------------------------------------------------
   /**
    * loads the contents of a file declared with setFile()
    */
   protected void loadFile(String id)
      throws NoSuchElementException, IOException
   {
      // The text is cached under the id. Any variable already set under that name is used instead
      // of reading the file.
      if (variables.containsKey(id)) {
         return;
      }

      if (!(filenames.containsKey(id))) {
         throw new NoSuchElementException("Template.java: l'id \""+id+"\" n'a "
            +"pas été déclaré!");
      }

      File f = new File((String)filenames.get(id));
      String line = null;
      StringBuffer sb = new StringBuffer();
      FileReader fr = new FileReader(f);
      BufferedReader br = new BufferedReader(fr);
      try {
         while ((line = br.readLine())!=null) {
            // readLine drops line terminators, so each line, including the last, ends with {#BR#}.
            // For example, "a\nb" is stored as "a{#BR#}b{#BR#}".
            sb.append(line+"{#BR#}");
         }
      } finally {
         br.close();
      }
      setVariable(id, sb.toString());
      // Reset on every load, so any value the caller gave #BR# is replaced by the platform line
      // separator.
      setVariable("#BR#", System.getProperty("line.separator"));
   }


// ----------------------------------------------------------------
// setVariable
// ----------------------------------------------------------------
   /**
    * associates a value with an identifier
    */
   public void setVariable(String name, String value)
   {
      variables.put(name, value);
   }


// ----------------------------------------------------------------
// getVariableValue
// ----------------------------------------------------------------
   /**
    * returns the value of a variable.
    *
    * @throws NoSuchElementException if the variable isn't declared.
    */
   public String getVariableValue(String name) throws NoSuchElementException
   {
      // containsKey is tested instead of get() != null, so a name mapped to null returns null
      // rather than throwing.
      if (variables.containsKey(name)) {
         return (String)variables.get(name);
      }
      throw new NoSuchElementException("Template.java: la variable \""+name+"\" n'est pas declarée!");
   }


// ----------------------------------------------------------------
// setBlock
// ----------------------------------------------------------------
   /**
    * Detects block in HTML
    *
    * @param fileId - identifier of template file. The file should
    *        be declared before with setFile() and must contain the
    *        block.
    *   ex: <!-- BEGIN blockname --> ... <!-- END blockname -->
    *       the whole block, markers included, is replaced by
    *       {varName} and the blockName variable holds the contents
    *       of the block.
    *
    * @param blockName - name of the block inside the template. The
    *        block must be inside the template specified by fileId.
    * @param varName - identifier of bloc. If not stated, the identifier is
    *        the name of the block.
    */
   public void setBlock(String fileId, String blockName, String varName)
      throws NoSuchElementException, IOException
   {
      // Blocks are cut out of the cached text, and the result is stored back under fileId. A
      // second call for the same block finds no markers and changes nothing.
      loadFile(fileId);
      if (varName==null || varName.length()==0) {
         varName = blockName;
      }

      String deb = null;
      String fin = null;

      String result = getVariableValue(fileId);

      deb = "<!-- BEGIN " + blockName + " -->";
      int i = result.indexOf(deb);
      // If either marker is missing, the file text is left as it was.
      if (i > -1) {
         fin = "<!-- END " + blockName + " -->";
         int j = result.indexOf(fin);
         if (j > -1) {
            // The inner text is stored under blockName, while the placeholder uses varName. With
            // varName "rows", the file gets {rows}, and "row" holds the block, ready for
            // parse("rows", "row", true).
            setVariable(blockName,
               result.substring(i+deb.length(),j));
            result = result.substring(0, i) + "{" + varName + "}"
               + result.substring(j+fin.length());
            setVariable(fileId, result);
         }
      }
   }


// ----------------------------------------------------------------
// parse
// ----------------------------------------------------------------
   /**
    * parses the <u>sourceVar</u> and put the result in <u>targetVar</u>.
    *
    * @param targetVar - variable in which we store the result of the substitution
    * @param sourceVar - variable - or template - from which we get the contents
    * @param append - if true, appends the result of the substitution to the current
    *        contents of the <u>targetVar</u> instead of replacing it.
    */
   public void parse(String targetVar, String sourceVar, boolean append)
      throws NoSuchElementException, IOException
   {
      // Substituting first reads the source before the target changes, so the target may also be
      // the source.
      String subst = substitute(sourceVar);

      // Gives append a starting value of "".
      if (!(variables.containsKey(targetVar))) {
         setVariable(targetVar, "");
      }

      if (append) {
         subst = getVariableValue(targetVar) + subst;
      }

      setVariable(targetVar, subst);

   }


// ----------------------------------------------------------------
// substitute
// ----------------------------------------------------------------
   /**
    * proceeds to the substitution of the variables
    */
   protected String substitute(String name) throws NoSuchElementException, IOException
   {
      // sourceVar may be a file id, and its text is then loaded on first use.
      if (filenames.containsKey(name)) {
         loadFile(name);
      }

      // Keys are visited once, in TreeMap order. A placeholder brought in by an inserted value is
      // replaced only if its key sorts later. For example, "#BR#" sorts before letters, so {#BR#}
      // inside an inserted value stays as it is. Placeholders with no variable are left unchanged.
      Iterator iter = variables.keySet().iterator();
      String var = null;
      String result = getVariableValue(name);
      String deb = null;
      int i = 0;

      while (iter.hasNext()) {
         var = (String)iter.next();
         deb = "{" + var + "}";
         i = result.indexOf(deb);
         while (i>-1) {
            result = result.substring(0, i)
               + getVariableValue(var)
               + result.substring(i+deb.length());
            // Resuming after the inserted value leaves the same placeholder inside it as it is, so
            // a value that holds its own placeholder is inserted once.
            i = result.indexOf(deb, i+getVariableValue(var).length());
         }
      }

      // Not stored. parse() stores the result.
      return result;
   }


// ----------------------------------------------------------------
// print
// ----------------------------------------------------------------
   /**
    * outputs the value of an "internal" variable on specified stream
    */
   public void print(Writer writer, String name) throws NoSuchElementException, IOException
   {
      writer.write(getVariableValue(name));
      writer.flush();
   }


// ----------------------------------------------------------------
// pparse
// ----------------------------------------------------------------
   /**
    * Calls parse(targetVar, sourceVar, append) and prints the value of targetVar
    */
   public void pparse(Writer writer, String targetVar, String sourceVar, boolean append)
      throws NoSuchElementException, IOException
   {
      parse(targetVar, sourceVar, append);
      print(writer, targetVar);
   }

}
