package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Packag3;

public final class DimensionClass extends ERCrawlerDataModelClass {

	private static final DimensionClass INSTANCE = new DimensionClass();

	private DimensionClass() {
		super(Packag3.ER, "Dimension", AdminRecordClass.getInstance().getFullyQualifiedName(), "units");
	}

	public static DimensionClass getInstance() {
		return INSTANCE;
	}
}
