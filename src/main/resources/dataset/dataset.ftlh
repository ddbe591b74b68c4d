<!DOCTYPE html>
<html lang="en">
<head>
<meta charset="utf-8">
<title>Data set ${dataSetDetails.id}</title>
<link rel="stylesheet" href="css/bootstrap-reboot.min.css">
<link rel="stylesheet" href="css/bootstrap.min.css">
<link rel="stylesheet" href="css/main.css">
</head>
<body>
<p><a href="datasets.html">Data sets</a></p>
<h1>Data set ${dataSetDetails.id}</h1>
<h2>Partitions</h2>
<table class="table table-sm">
<tr><th>Partition</th><th>Type</th><th>Created</th><th>Keys</th></tr>
<#list partitionsDetails as p>
<tr><td><a href="partition_${p.id}.html">${p.id}</a></td><td>${p.type}</td><td>${p.creationDateTime}</td><td>${p.nbDataValuesPerKey?size}</td></tr>
</#list>
</table>
<h2>Keys</h2>
<table class="table table-sm">
<tr><th>Key</th><th>Partitions</th></tr>
<#list partitionsDetailsPerKey as k, ps>
<tr><td>${k}</td><td><#list ps as p><a href="partition_${p.id}_${p.nbDataValuesPerKey?keys?seq_index_of(k)}.html">${p.type} ${p.creationDateTime}</a><#sep><br></#list></td></tr>
</#list>
</table>
</body>
</html>
