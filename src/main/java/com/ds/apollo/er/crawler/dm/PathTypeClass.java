package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Packag3;

public final class PathTypeClass extends ERCrawlerDataModelClass {

	private static final PathTypeClass INSTANCE = new PathTypeClass();

	private PathTypeClass() {
		super(Packag3.ER, "PathType", AdminRecordClass.getInstance().getFullyQualifiedName(), "attributes");
	}

	public static PathTypeClass getInstance() {
		return INSTANCE;
	}
}
