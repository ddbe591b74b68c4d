/*
 * Singleton model class Group in the ER package, child of RPG; with no attribute names passed, its
 * own attribute list is empty.
 */
package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Package;

public final class GroupClass extends ERCrawlerDataModelClass {

	private static final GroupClass INSTANCE = new GroupClass();

	private GroupClass() {
		super(Package.ER, "Group", RPGClass.getInstance().getFullyQualifiedName());
	}

	public static GroupClass getInstance() {
		return INSTANCE;
	}
}
