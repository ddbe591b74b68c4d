/*
 * Root model class Record in the ER package: its parent name is null and its one own attribute is
 * id.
 */
package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Package;

public final class RecordClass extends ERCrawlerDataModelClass {

	private static final RecordClass INSTANCE = new RecordClass();

	private RecordClass() {
		super(Package.ER, "Record", null, "id");
	}

	public static RecordClass getInstance() {
		return INSTANCE;
	}
}
