/*
 * Singleton model class SearchIndexConfig in the ER package, child of Record, with one own
 * attribute, indexedAttributes.
 */
package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Package;

public final class SearchIndexConfigClass extends ERCrawlerDataModelClass {

	private static final SearchIndexConfigClass INSTANCE = new SearchIndexConfigClass();

	private SearchIndexConfigClass() {
		super(Package.ER, "SearchIndexConfig", RecordClass.getInstance().getFullyQualifiedName(), "indexedAttributes");
	}

	public static SearchIndexConfigClass getInstance() {
		return INSTANCE;
	}
}
