package com.ds.apollo.er.crawler.dm;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import com.ds.apollo.er.crawler.dm.ERCrawlerDataModel.Package;

/**
 * A class of the data model: its own attributes, and the fully qualified name of its parent, null at the root.
 */
public abstract class ERCrawlerDataModelClass {

	private final String fullyQualifiedName;

	private final String parentClassFullyQualifiedName;

	private final List<ERCrawlerDataModelAttribute> attributes;

	protected ERCrawlerDataModelClass(Package dataModelPackage, String name, String parentClassFullyQualifiedName, String... attributeNames) {
		this.fullyQualifiedName = ERCrawlerDataModelHelper.getFullyQualifiedClassName(dataModelPackage.getPrefix(), name);
		this.parentClassFullyQualifiedName = parentClassFullyQualifiedName;
		this.attributes = Collections.unmodifiableList(Arrays.stream(attributeNames).map(ERCrawlerDataModelAttribute::new).collect(Collectors.toList()));
	}

	public String getFullyQualifiedName() {
		return fullyQualifiedName;
	}

	public String getParentClassFullyQualifiedName() {
		return parentClassFullyQualifiedName;
	}

	/**
	 * @return the class's own attributes, without its parents'.
	 */
	public List<ERCrawlerDataModelAttribute> getAttributes() {
		return attributes;
	}
}
