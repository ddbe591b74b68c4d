package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Packag3;

public final class AccessListClass extends ERCrawlerDataModelClass {

	private static final AccessListClass INSTANCE = new AccessListClass();

	private AccessListClass() {
		super(Packag3.ER, "AccessList", RecordClass.getInstance().getFullyQualifiedName(), "userAccesses");
	}

	public static AccessListClass getInstance() {
		return INSTANCE;
	}
}
