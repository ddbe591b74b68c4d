/*
 * Singleton model class Property in the ER package, child of Record, adding name and value.
 */
package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Package;

public final class PropertyClass extends ERCrawlerDataModelClass {

	private static final PropertyClass INSTANCE = new PropertyClass();

	private PropertyClass() {
		super(Package.ER, "Property", RecordClass.getInstance().getFullyQualifiedName(), "name", "value");
	}

	public static PropertyClass getInstance() {
		return INSTANCE;
	}
}
