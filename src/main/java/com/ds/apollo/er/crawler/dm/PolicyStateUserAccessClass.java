/*
 * Singleton model class PolicyStateUserAccess in the ER package, a direct child of Record rather
 * than of PolicyState, adding user, access and filter.
 */
package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Package;

public final class PolicyStateUserAccessClass extends ERCrawlerDataModelClass {

	private static final PolicyStateUserAccessClass INSTANCE = new PolicyStateUserAccessClass();

	private PolicyStateUserAccessClass() {
		super(Package.ER, "PolicyStateUserAccess", RecordClass.getInstance().getFullyQualifiedName(), "user", "access", "filter");
	}

	public static PolicyStateUserAccessClass getInstance() {
		return INSTANCE;
	}
}
