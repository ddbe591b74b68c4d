package com.ds.apollo.er.crawler.dset;

/**
 * A CrawlError is stored as a JSON object holding its message and stack trace.
 */
public final class CrawlErrorSerializer implements ValueSerializer<CrawlError> {

	@Override
	public String serialize(CrawlError value) {
		return DataSet.GSON.toJson(value);
	}

	@Override
	public CrawlError deserialize(String serializedValue) {
		return DataSet.GSON.fromJson(serializedValue, CrawlError.class);
	}
}
