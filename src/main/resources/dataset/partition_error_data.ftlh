<!DOCTYPE html>
<html lang="en">
<head>
<meta charset="utf-8">
<title>${key}</title>
<link rel="stylesheet" href="css/bootstrap-reboot.min.css">
<link rel="stylesheet" href="css/bootstrap.min.css">
<link rel="stylesheet" href="css/main.css">
</head>
<body>
<p><a href="partition_${partitionDetails.id}.html">Partition ${partitionDetails.id}</a></p>
<h1>${key}</h1>
<table class="table table-sm">
<tr><th>Message</th><th>Stack trace</th></tr>
<#list values as v>
<tr><td>${v.message!}</td><td><pre>${v.stackTrace!}</pre></td></tr>
</#list>
</table>
</body>
</html>
