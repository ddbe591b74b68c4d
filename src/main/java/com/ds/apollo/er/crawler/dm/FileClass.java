/*
 * Singleton model class File in the ER package, child of Record, adding name, format and size.
 */
package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Package;

public final class FileClass extends ERCrawlerDataModelClass {

	private static final FileClass INSTANCE = new FileClass();

	private FileClass() {
		super(Package.ER, "File", RecordClass.getInstance().getFullyQualifiedName(), "name", "format", "size");
	}

	public static FileClass getInstance() {
		return INSTANCE;
	}
}
