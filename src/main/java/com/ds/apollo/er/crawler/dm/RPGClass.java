/*
 * Singleton model class RPG in the ER package, child of User, adding assignments; Group, Person
 * and Role extend it.
 */
package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Package;

public final class RPGClass extends ERCrawlerDataModelClass {

	private static final RPGClass INSTANCE = new RPGClass();

	private RPGClass() {
		super(Package.ER, "RPG", UserClass.getInstance().getFullyQualifiedName(), "assignments");
	}

	public static RPGClass getInstance() {
		return INSTANCE;
	}
}
