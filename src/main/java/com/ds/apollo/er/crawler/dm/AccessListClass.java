/*
 * Singleton model class AccessList in the ER package, child of Record, adding userAccesses. Its
 * constructor calls RecordClass.getInstance, so Record initializes first.
 */
package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Package;

public final class AccessListClass extends ERCrawlerDataModelClass {

	private static final AccessListClass INSTANCE = new AccessListClass();

	private AccessListClass() {
		super(Package.ER, "AccessList", RecordClass.getInstance().getFullyQualifiedName(), "userAccesses");
	}

	public static AccessListClass getInstance() {
		return INSTANCE;
	}
}
