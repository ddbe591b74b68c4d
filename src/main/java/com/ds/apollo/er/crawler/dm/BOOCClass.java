/*
 * Singleton model class BOOC in the ER package, child of Record, adding type, attributes,
 * interfaces, originated and modified; BusinessObject and Connection extend it.
 */
package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Package;

public final class BOOCClass extends ERCrawlerDataModelClass {

	private static final BOOCClass INSTANCE = new BOOCClass();

	private BOOCClass() {
		super(Package.ER, "BOOC", RecordClass.getInstance().getFullyQualifiedName(), "type", "attributes", "interfaces", "originated", "modified");
	}

	public static BOOCClass getInstance() {
		return INSTANCE;
	}
}
