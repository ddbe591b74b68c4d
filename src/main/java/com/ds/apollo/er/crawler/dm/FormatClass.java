package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Packag3;

public final class FormatClass extends ERCrawlerDataModelClass {

	private static final FormatClass INSTANCE = new FormatClass();

	private FormatClass() {
		super(Packag3.ER, "Format", AdminRecordClass.getInstance().getFullyQualifiedName(), "suffix", "mimeType");
	}

	public static FormatClass getInstance() {
		return INSTANCE;
	}
}
