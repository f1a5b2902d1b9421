package com.draneno.teditor.creation.template;

import java.io.PrintStream;
import java.nio.charset.Charset;

/**
 * Blocs communs a tous les templates.
 */
public class CreateGeneralBlocTemplate {

  /**
   * crée l'ouverture du document HTML et de son entête ; l'appelant écrit ensuite les balises
   * TITLE, LINK et SCRIPT puis </HEAD>. Le jeu de caractères annoncé est celui dans lequel
   * le PrintStream écrit.
   */
  public static void createEnteteHtml(PrintStream ps) {
    ps.println("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">");
    ps.println("<HTML>");
    ps.println("<HEAD>");
    ps.println("<META http-equiv='Content-Type' content='text/html; charset=" + Charset.defaultCharset().name() + "'>");
  }
}
