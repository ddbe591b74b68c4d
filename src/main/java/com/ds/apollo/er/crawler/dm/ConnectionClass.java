/*
 * Singleton model class Connection in its own ER_CONNECTIONS package, child of BOOC, adding the
 * attributes from and to.
 */
package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Package;

public final class ConnectionClass extends ERCrawlerDataModelClass {

	private static final ConnectionClass INSTANCE = new ConnectionClass();

	private ConnectionClass() {
		super(Package.ER_CONNECTIONS, "Connection", BOOCClass.getInstance().getFullyQualifiedName(), "from", "to");
	}

	public static ConnectionClass getInstance() {
		return INSTANCE;
	}
}
