package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Packag3;

public final class PropertyClass extends ERCrawlerDataModelClass {

	private static final PropertyClass INSTANCE = new PropertyClass();

	private PropertyClass() {
		super(Packag3.ER, "Property", RecordClass.getInstance().getFullyQualifiedName(), "name", "value");
	}

	public static PropertyClass getInstance() {
		return INSTANCE;
	}
}
