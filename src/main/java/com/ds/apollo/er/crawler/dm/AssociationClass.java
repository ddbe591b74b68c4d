/*
 * Singleton model class Association in the ER package, extending User rather than AdminRecord
 * directly, with one own attribute, definition.
 */
package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Package;

public final class AssociationClass extends ERCrawlerDataModelClass {

	private static final AssociationClass INSTANCE = new AssociationClass();

	private AssociationClass() {
		super(Package.ER, "Association", UserClass.getInstance().getFullyQualifiedName(), "definition");
	}

	public static AssociationClass getInstance() {
		return INSTANCE;
	}
}
