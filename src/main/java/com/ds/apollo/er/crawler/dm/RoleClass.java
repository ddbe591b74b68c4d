/*
 * Singleton model class Role in the ER package, child of RPG, declaring no own attributes.
 */
package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Package;

public final class RoleClass extends ERCrawlerDataModelClass {

	private static final RoleClass INSTANCE = new RoleClass();

	private RoleClass() {
		super(Package.ER, "Role", RPGClass.getInstance().getFullyQualifiedName());
	}

	public static RoleClass getInstance() {
		return INSTANCE;
	}
}
