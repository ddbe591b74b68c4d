package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Packag3;

public final class RPGClass extends ERCrawlerDataModelClass {

	private static final RPGClass INSTANCE = new RPGClass();

	private RPGClass() {
		super(Packag3.ER, "RPG", UserClass.getInstance().getFullyQualifiedName(), "assignments");
	}

	public static RPGClass getInstance() {
		return INSTANCE;
	}
}
