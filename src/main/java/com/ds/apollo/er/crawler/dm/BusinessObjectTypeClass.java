/*
 * Singleton model class BusinessObjectType in the ER package, child of AdminRecord, adding
 * attributes and derivedFrom. Its fully qualified name is the ER prefix, a dot, then
 * BusinessObjectType.
 */
package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Package;

public final class BusinessObjectTypeClass extends ERCrawlerDataModelClass {

	private static final BusinessObjectTypeClass INSTANCE = new BusinessObjectTypeClass();

	private BusinessObjectTypeClass() {
		super(Package.ER, "BusinessObjectType", AdminRecordClass.getInstance().getFullyQualifiedName(), "attributes", "derivedFrom");
	}

	public static BusinessObjectTypeClass getInstance() {
		return INSTANCE;
	}
}
