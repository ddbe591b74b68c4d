package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Packag3;

public final class InterfaceClass extends ERCrawlerDataModelClass {

	private static final InterfaceClass INSTANCE = new InterfaceClass();

	private InterfaceClass() {
		super(Packag3.ER_INTERFACES, "Interface", RecordClass.getInstance().getFullyQualifiedName(), "interfaceType", "attributes");
	}

	public static InterfaceClass getInstance() {
		return INSTANCE;
	}
}
