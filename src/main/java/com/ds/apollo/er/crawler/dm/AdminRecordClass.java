/*
 * Singleton model class AdminRecord in the ER package, child of Record, adding name and
 * description; at least ten classes in this package name it as parent.
 */
package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Package;

public final class AdminRecordClass extends ERCrawlerDataModelClass {

	private static final AdminRecordClass INSTANCE = new AdminRecordClass();

	private AdminRecordClass() {
		super(Package.ER, "AdminRecord", RecordClass.getInstance().getFullyQualifiedName(), "name", "description");
	}

	public static AdminRecordClass getInstance() {
		return INSTANCE;
	}
}
