/*
 * Stores string values in partition data files unchanged, in both directions.
 */
package com.ds.apollo.er.crawler.dset;

public final class StringSerializer implements ValueSerializer<String> {

	@Override
	public String serialize(String value) {
		return value;
	}

	@Override
	public String deserialize(String serializedValue) {
		return serializedValue;
	}
}
