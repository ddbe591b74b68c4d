/*
 * Singleton model class BusinessObject, placed in the ER_BUSINESS_OBJECTS package rather than ER,
 * child of BOOC, adding name, revision, policy and current. Initializing it initializes BOOCClass
 * and RecordClass first.
 */
package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Package;

public final class BusinessObjectClass extends ERCrawlerDataModelClass {

	private static final BusinessObjectClass INSTANCE = new BusinessObjectClass();

	private BusinessObjectClass() {
		super(Package.ER_BUSINESS_OBJECTS, "BusinessObject", BOOCClass.getInstance().getFullyQualifiedName(), "name", "revision", "policy", "current");
	}

	public static BusinessObjectClass getInstance() {
		return INSTANCE;
	}
}
