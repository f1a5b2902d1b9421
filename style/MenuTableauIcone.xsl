<?xml version="1.0" encoding="UTF-8"?>
<!-- Menu en tableau avec icones : chaque dossier est une ligne de titre suivie de ses liens ;
     les sous-dossiers sont decales d'un cran. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8" indent="yes"/>

  <xsl:template match="/MENU">
    <html>
      <head>
        <title><xsl:value-of select="LIBELLE"/></title>
        <link rel="stylesheet" type="text/css" href="../../../../include/style/style.css"/>
      </head>
      <body class="menu">
        <table class="menu" id="{REFERENCE}" cellspacing="0" cellpadding="2">
          <tr><th class="menu" colspan="2"><xsl:value-of select="LIBELLE"/></th></tr>
          <xsl:apply-templates select="DOSSIER|LIEN"/>
        </table>
      </body>
    </html>
  </xsl:template>

  <xsl:template match="DOSSIER">
    <tr id="{REFERENCE}">
      <td class="dossier" colspan="2" style="padding-left:{count(ancestor::DOSSIER) * 16}px">
        <img src="../../../../images/icons/dossier.gif" alt=""/>
        <xsl:text> </xsl:text>
        <xsl:value-of select="LIBELLE"/>
      </td>
    </tr>
    <xsl:apply-templates select="DOSSIER|LIEN"/>
  </xsl:template>

  <xsl:template match="LIEN">
    <tr id="{REFERENCE}">
      <td class="icone" style="padding-left:{count(ancestor::DOSSIER) * 16}px">
        <img src="../../../../images/icons/{ICONE}.gif" alt="{ICONE}"/>
      </td>
      <td class="lien">
        <a href="{URL}" target="{TARGET}"><xsl:value-of select="LIBELLE"/></a>
      </td>
    </tr>
  </xsl:template>
</xsl:stylesheet>
