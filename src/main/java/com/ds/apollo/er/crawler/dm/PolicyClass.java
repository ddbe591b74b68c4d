package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Packag3;

public final class PolicyClass extends ERCrawlerDataModelClass {

	private static final PolicyClass INSTANCE = new PolicyClass();

	private PolicyClass() {
		super(Packag3.ER, "Policy", AdminRecordClass.getInstance().getFullyQualifiedName(), "types", "formats", "states");
	}

	public static PolicyClass getInstance() {
		return INSTANCE;
	}
}
