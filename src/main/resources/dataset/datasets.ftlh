<!DOCTYPE html>
<html lang="en">
<head>
<meta charset="utf-8">
<title>Data sets</title>
<link rel="stylesheet" href="css/bootstrap-reboot.min.css">
<link rel="stylesheet" href="css/bootstrap.min.css">
<link rel="stylesheet" href="css/main.css">
</head>
<body>
<h1>Data sets</h1>
<table class="table table-sm">
<tr><th>Data set</th><th>Latest partition</th><th>Partitions per type</th></tr>
<#list dataSetsDetails as d>
<tr><td><a href="dataset_${d.id?url('UTF-8')}.html">${d.id}</a></td><td>${d.latestCreationDateTime!"-"}</td>
<td><#list d.nbPartitionsPerType as t, n>${t}: ${n} partitions, ${d.nbKeysPerType[t]} keys, ${d.nbValuesPerType[t]} values<#sep><br></#list></td></tr>
</#list>
</table>
</body>
</html>
