package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Packag3;

public final class RoleClass extends ERCrawlerDataModelClass {

	private static final RoleClass INSTANCE = new RoleClass();

	private RoleClass() {
		super(Packag3.ER, "Role", RPGClass.getInstance().getFullyQualifiedName());
	}

	public static RoleClass getInstance() {
		return INSTANCE;
	}
}
