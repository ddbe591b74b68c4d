/*
 * Singleton model class Interface in the ER_INTERFACES package, child of Record, adding
 * interfaceType and attributes.
 */
package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Package;

public final class InterfaceClass extends ERCrawlerDataModelClass {

	private static final InterfaceClass INSTANCE = new InterfaceClass();

	private InterfaceClass() {
		super(Package.ER_INTERFACES, "Interface", RecordClass.getInstance().getFullyQualifiedName(), "interfaceType", "attributes");
	}

	public static InterfaceClass getInstance() {
		return INSTANCE;
	}
}
