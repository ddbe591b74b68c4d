/*
 * Singleton model class PathType in the ER package, child of AdminRecord, with one own attribute,
 * named attributes.
 */
package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Package;

public final class PathTypeClass extends ERCrawlerDataModelClass {

	private static final PathTypeClass INSTANCE = new PathTypeClass();

	private PathTypeClass() {
		super(Package.ER, "PathType", AdminRecordClass.getInstance().getFullyQualifiedName(), "attributes");
	}

	public static PathTypeClass getInstance() {
		return INSTANCE;
	}
}
