package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Packag3;

public final class InterfaceTypeClass extends ERCrawlerDataModelClass {

	private static final InterfaceTypeClass INSTANCE = new InterfaceTypeClass();

	private InterfaceTypeClass() {
		super(Packag3.ER, "InterfaceType", AdminRecordClass.getInstance().getFullyQualifiedName(), "attributes", "types");
	}

	public static InterfaceTypeClass getInstance() {
		return INSTANCE;
	}
}
