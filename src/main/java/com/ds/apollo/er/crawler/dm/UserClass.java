package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Packag3;

public final class UserClass extends ERCrawlerDataModelClass {

	private static final UserClass INSTANCE = new UserClass();

	private UserClass() {
		super(Packag3.ER, "User", AdminRecordClass.getInstance().getFullyQualifiedName());
	}

	public static UserClass getInstance() {
		return INSTANCE;
	}
}
