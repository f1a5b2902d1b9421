<%@ page contentType="text/html" %>
<%-- Page d'accueil de l'application {POS_APPLICATION} --%>
<html>
<head>
<title>{POS_APPLICATION}</title>
<link rel="stylesheet" type="text/css" href="include/style/style.css">
</head>
<body>
<h1>{POS_APPLICATION}</h1>
<p>{AFFICHE_DATE}</p>
<form name="connexion" method="post" action="index.jsp">
<input type="hidden" name="POS_APPLICATION" value="{POS_APPLICATION}">
<p>Utilisateur : <input type="text" name="POS_UTILISATEUR" value="{POS_DEFAUT_USER}">
<select name="POS_LISTE_UTILISATEURS" onChange="document.connexion.POS_UTILISATEUR.value=this.value">
<!-- BEGIN BLOC_USERS -->
<option value="{POS_CODE_USER}">{POS_NOM_USER}</option>
<!-- END BLOC_USERS -->
</select></p>
<p>Mot de passe : <input type="password" name="POS_MOT_DE_PASSE"></p>
<p><input type="submit" value="Connexion"></p>
</form>
</body>
</html>
