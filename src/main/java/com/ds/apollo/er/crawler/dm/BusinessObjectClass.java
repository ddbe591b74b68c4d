package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Packag3;

public final class BusinessObjectClass extends ERCrawlerDataModelClass {

	private static final BusinessObjectClass INSTANCE = new BusinessObjectClass();

	private BusinessObjectClass() {
		super(Packag3.ER_BUSINESS_OBJECTS, "BusinessObject", BOOCClass.getInstance().getFullyQualifiedName(), "name", "revision", "policy", "current");
	}

	public static BusinessObjectClass getInstance() {
		return INSTANCE;
	}
}
