/*
 * Singleton model class Attribute in the ER package, child of AdminRecord, adding valueType and
 * defaultValue to the attributes it inherits.
 */
package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Package;

public final class AttributeClass extends ERCrawlerDataModelClass {

	private static final AttributeClass INSTANCE = new AttributeClass();

	private AttributeClass() {
		super(Package.ER, "Attribute", AdminRecordClass.getInstance().getFullyQualifiedName(), "valueType", "defaultValue");
	}

	public static AttributeClass getInstance() {
		return INSTANCE;
	}
}
