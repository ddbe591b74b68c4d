/*
 * Singleton model class Person in the ER package, child of RPG, adding fullName and email.
 */
package com.ds.apollo.er.crawler.dm;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Package;

public final class PersonClass extends ERCrawlerDataModelClass {

	private static final PersonClass INSTANCE = new PersonClass();

	private PersonClass() {
		super(Package.ER, "Person", RPGClass.getInstance().getFullyQualifiedName(), "fullName", "email");
	}

	public static PersonClass getInstance() {
		return INSTANCE;
	}
}
