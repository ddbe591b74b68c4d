/*
 * Singleton model class InterfaceType in the ER package, child of AdminRecord, adding attributes
 * and types.
 */
package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Package;

public final class InterfaceTypeClass extends ERCrawlerDataModelClass {

	private static final InterfaceTypeClass INSTANCE = new InterfaceTypeClass();

	private InterfaceTypeClass() {
		super(Package.ER, "InterfaceType", AdminRecordClass.getInstance().getFullyQualifiedName(), "attributes", "types");
	}

	public static InterfaceTypeClass getInstance() {
		return INSTANCE;
	}
}
