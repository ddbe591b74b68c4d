package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Packag3;

public final class BusinessObjectTypeClass extends ERCrawlerDataModelClass {

	private static final BusinessObjectTypeClass INSTANCE = new BusinessObjectTypeClass();

	private BusinessObjectTypeClass() {
		super(Packag3.ER, "BusinessObjectType", AdminRecordClass.getInstance().getFullyQualifiedName(), "attributes", "derivedFrom");
	}

	public static BusinessObjectTypeClass getInstance() {
		return INSTANCE;
	}
}
