package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Packag3;

public final class GroupClass extends ERCrawlerDataModelClass {

	private static final GroupClass INSTANCE = new GroupClass();

	private GroupClass() {
		super(Packag3.ER, "Group", RPGClass.getInstance().getFullyQualifiedName());
	}

	public static GroupClass getInstance() {
		return INSTANCE;
	}
}
