package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Packag3;

public final class PolicyStateUserAccessClass extends ERCrawlerDataModelClass {

	private static final PolicyStateUserAccessClass INSTANCE = new PolicyStateUserAccessClass();

	private PolicyStateUserAccessClass() {
		super(Packag3.ER, "PolicyStateUserAccess", RecordClass.getInstance().getFullyQualifiedName(), "user", "access", "filter");
	}

	public static PolicyStateUserAccessClass getInstance() {
		return INSTANCE;
	}
}
