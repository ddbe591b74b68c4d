/*
 * Singleton model class Path in the ER_PATHS package, child of Record, adding pathType, owner and
 * elements.
 */
package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Package;

public final class PathClass extends ERCrawlerDataModelClass {

	private static final PathClass INSTANCE = new PathClass();

	private PathClass() {
		super(Package.ER_PATHS, "Path", RecordClass.getInstance().getFullyQualifiedName(), "pathType", "owner", "elements");
	}

	public static PathClass getInstance() {
		return INSTANCE;
	}
}
