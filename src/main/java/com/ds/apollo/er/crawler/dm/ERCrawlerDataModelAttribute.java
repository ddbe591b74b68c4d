package com.ds.apollo.er.crawler.dm;

import java.util.Objects;

/**
 * An attribute of a {@link ERCrawlerDataModelClass}, by name.
 */
public class ERCrawlerDataModelAttribute {

	private final String name;

	public ERCrawlerDataModelAttribute(String name) {
		this.name = Objects.requireNonNull(name, "name");
	}

	public String getName() {
		return name;
	}
}
