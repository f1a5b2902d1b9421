package com.draneno.teditor.box.xml;

import java.io.File;
import java.io.OutputStream;

import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Transforme le XML du menu avec la feuille de style XSL et écrit le résultat dans out.
 */
public class SimpleTransform
{
  public SimpleTransform(File fileXML, File fileXSL, OutputStream out) throws TransformerException
  {
    TransformerFactory.newInstance().newTransformer(new StreamSource(fileXSL))
        .transform(new StreamSource(fileXML), new StreamResult(out));
  }
}
