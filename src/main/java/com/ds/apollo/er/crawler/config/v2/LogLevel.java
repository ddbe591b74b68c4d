/*
 * Five logger levels, declared from TRACE, the most verbose, to ERROR.
 */
package com.ds.apollo.er.crawler.config.v2;

public enum LogLevel {
    TRACE, DEBUG, INFO, WARN, ERROR
}
