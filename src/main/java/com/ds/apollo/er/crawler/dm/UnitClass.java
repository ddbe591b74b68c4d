/*
 * Singleton model class Unit in the ER package, child of Record, adding name and dimension.
 */
package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Package;

public final class UnitClass extends ERCrawlerDataModelClass {

	private static final UnitClass INSTANCE = new UnitClass();

	private UnitClass() {
		super(Package.ER, "Unit", RecordClass.getInstance().getFullyQualifiedName(), "name", "dimension");
	}

	public static UnitClass getInstance() {
		return INSTANCE;
	}
}
