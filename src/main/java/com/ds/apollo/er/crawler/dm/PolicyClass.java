/*
 * Singleton model class Policy in the ER package, child of AdminRecord, adding types, formats and
 * states.
 */
package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Package;

public final class PolicyClass extends ERCrawlerDataModelClass {

	private static final PolicyClass INSTANCE = new PolicyClass();

	private PolicyClass() {
		super(Package.ER, "Policy", AdminRecordClass.getInstance().getFullyQualifiedName(), "types", "formats", "states");
	}

	public static PolicyClass getInstance() {
		return INSTANCE;
	}
}
