/*
 * Singleton model class User in the ER package, child of AdminRecord, declaring no own attributes;
 * Association and RPG extend it.
 */
package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Package;

public final class UserClass extends ERCrawlerDataModelClass {

	private static final UserClass INSTANCE = new UserClass();

	private UserClass() {
		super(Package.ER, "User", AdminRecordClass.getInstance().getFullyQualifiedName());
	}

	public static UserClass getInstance() {
		return INSTANCE;
	}
}
