<!DOCTYPE html>
<html lang="en">
<head>
<meta charset="utf-8">
<title>Partition ${partitionDetails.id}</title>
<link rel="stylesheet" href="css/bootstrap-reboot.min.css">
<link rel="stylesheet" href="css/bootstrap.min.css">
<link rel="stylesheet" href="css/main.css">
</head>
<body>
<h1>Partition ${partitionDetails.id}</h1>
<p>${partitionDetails.type}, created ${partitionDetails.creationDateTime}</p>
<h2>Properties</h2>
<table class="table table-sm">
<#list partitionDetails.properties as name, value>
<tr><th>${name}</th><td>${value}</td></tr>
</#list>
</table>
<h2>Keys</h2>
<table class="table table-sm">
<tr><th>Key</th><th>Values</th></tr>
<#list partitionDetails.nbDataValuesPerKey as k, n>
<tr><td><a href="partition_${partitionDetails.id}_${k?index}.html">${k}</a></td><td>${n}</td></tr>
</#list>
</table>
</body>
</html>
