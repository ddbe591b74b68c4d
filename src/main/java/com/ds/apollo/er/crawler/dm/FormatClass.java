/*
 * Singleton model class Format in the ER package, child of AdminRecord, adding suffix and
 * mimeType.
 */
package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Package;

public final class FormatClass extends ERCrawlerDataModelClass {

	private static final FormatClass INSTANCE = new FormatClass();

	private FormatClass() {
		super(Package.ER, "Format", AdminRecordClass.getInstance().getFullyQualifiedName(), "suffix", "mimeType");
	}

	public static FormatClass getInstance() {
		return INSTANCE;
	}
}
