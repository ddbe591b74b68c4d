package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Packag3;

public final class UnitClass extends ERCrawlerDataModelClass {

	private static final UnitClass INSTANCE = new UnitClass();

	private UnitClass() {
		super(Packag3.ER, "Unit", RecordClass.getInstance().getFullyQualifiedName(), "name", "dimension");
	}

	public static UnitClass getInstance() {
		return INSTANCE;
	}
}
