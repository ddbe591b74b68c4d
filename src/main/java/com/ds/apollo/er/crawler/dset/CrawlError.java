/*
 * Two immutable strings, a message and a stack trace; CrawlErrorSerializer turns it into a JSON
 * object and back through Gson.
 */
package com.ds.apollo.er.crawler.dset;

import javax.annotation.concurrent.Immutable;

@Immutable
public final class CrawlError {

	private final String message;

	private final String stackTrace;

	public CrawlError(String message, String stackTrace) {
		this.message = message;
		this.stackTrace = stackTrace;
	}

	public String getMessage() {
		return message;
	}

	public String getStackTrace() {
		return stackTrace;
	}
}
