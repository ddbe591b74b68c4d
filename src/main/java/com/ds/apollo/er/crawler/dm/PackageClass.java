package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Packag3;

public final class PackageClass extends ERCrawlerDataModelClass {

	private static final PackageClass INSTANCE = new PackageClass();

	private PackageClass() {
		super(Packag3.ER, "Package", AdminRecordClass.getInstance().getFullyQualifiedName(), "members");
	}

	public static PackageClass getInstance() {
		return INSTANCE;
	}
}
