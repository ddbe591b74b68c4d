/*
 * Singleton model class Package in the ER package, child of AdminRecord, with one own attribute,
 * members.
 */
package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Package;

public final class PackageClass extends ERCrawlerDataModelClass {

	private static final PackageClass INSTANCE = new PackageClass();

	private PackageClass() {
		super(Package.ER, "Package", AdminRecordClass.getInstance().getFullyQualifiedName(), "members");
	}

	public static PackageClass getInstance() {
		return INSTANCE;
	}
}
