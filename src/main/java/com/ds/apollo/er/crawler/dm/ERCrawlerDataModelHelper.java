/*
 * Joins a package prefix and a class name with a dot: "a" and "B" give "a.B".
 */
package com.ds.apollo.er.crawler.dm;

public final class ERCrawlerDataModelHelper {

	/**
	 * Restrict instantiation.
	 */
	private ERCrawlerDataModelHelper() {
		// Nothing to do
	}

	public static String getFullyQualifiedClassName(String packageName, String className) {
		return packageName + "." + className;
	}
}
