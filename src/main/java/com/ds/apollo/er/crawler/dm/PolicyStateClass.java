/*
 * Singleton model class PolicyState in the ER package, child of Record rather than AdminRecord,
 * adding name and userAccesses.
 */
package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Package;

public final class PolicyStateClass extends ERCrawlerDataModelClass {

	private static final PolicyStateClass INSTANCE = new PolicyStateClass();

	private PolicyStateClass() {
		super(Package.ER, "PolicyState", RecordClass.getInstance().getFullyQualifiedName(), "name", "userAccesses");
	}

	public static PolicyStateClass getInstance() {
		return INSTANCE;
	}
}
