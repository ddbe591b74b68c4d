package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Packag3;

public final class AdminRecordClass extends ERCrawlerDataModelClass {

	private static final AdminRecordClass INSTANCE = new AdminRecordClass();

	private AdminRecordClass() {
		super(Packag3.ER, "AdminRecord", RecordClass.getInstance().getFullyQualifiedName(), "name", "description");
	}

	public static AdminRecordClass getInstance() {
		return INSTANCE;
	}
}
