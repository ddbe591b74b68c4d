/*
 * Singleton model class Dimension in the ER package, child of AdminRecord, with one own attribute,
 * units.
 */
package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Package;

public final class DimensionClass extends ERCrawlerDataModelClass {

	private static final DimensionClass INSTANCE = new DimensionClass();

	private DimensionClass() {
		super(Package.ER, "Dimension", AdminRecordClass.getInstance().getFullyQualifiedName(), "units");
	}

	public static DimensionClass getInstance() {
		return INSTANCE;
	}
}
