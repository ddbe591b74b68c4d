package com.ds.apollo.er.crawler.dset;

/**
 * Turns partition values to and from the strings stored in data files. deserialize must accept
 * what serialize returns.
 */
public interface ValueSerializer<T> {

	String serialize(T value);

	T deserialize(String serializedValue);
}
