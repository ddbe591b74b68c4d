package com.ds.apollo.er.crawler.dset;

import com.google.gson.Gson;

/**
 * A CrawlError is stored as a JSON object holding its message and stack trace.
 */
public final class CrawlErrorSerializer implements ValueSerializer<CrawlError> {

	private static final Gson GSON = new Gson();

	@Override
	public String serialize(CrawlError value) {
		return GSON.toJson(value);
	}

	@Override
	public CrawlError deserialize(String serializedValue) {
		return GSON.fromJson(serializedValue, CrawlError.class);
	}
}
