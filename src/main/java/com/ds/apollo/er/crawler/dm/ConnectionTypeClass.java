/*
 * Singleton model class ConnectionType in the ER package, child of AdminRecord, adding attributes,
 * fromTypes and toTypes to what it inherits.
 */
package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Package;

public final class ConnectionTypeClass extends ERCrawlerDataModelClass {

	private static final ConnectionTypeClass INSTANCE = new ConnectionTypeClass();

	private ConnectionTypeClass() {
		super(Package.ER, "ConnectionType", AdminRecordClass.getInstance().getFullyQualifiedName(), "attributes", "fromTypes", "toTypes");
	}

	public static ConnectionTypeClass getInstance() {
		return INSTANCE;
	}
}
