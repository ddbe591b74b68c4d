package com.ds.apollo.er.crawler.dset;

import java.util.Collection;
import java.util.Map;

/**
 * A partition's values as read from disk: keys sorted, the values of a key in the order written.
 */
public final class Partition<T> {

	private final String id;

	private final String type;

	private final Map<String, Collection<T>> data;

	Partition(String id, String type, Map<String, Collection<T>> data) {
		this.id = id;
		this.type = type;
		this.data = data;
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public Map<String, Collection<T>> getData() {
		return data;
	}
}
