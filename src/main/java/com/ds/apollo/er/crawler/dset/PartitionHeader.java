package com.ds.apollo.er.crawler.dset;

import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.annotation.concurrent.Immutable;

/**
 * Stored as header.json in the partition folder by Gson, which reads the SortedMap fields back as
 * TreeMaps, so keys stay sorted.
 */
@Immutable
public final class PartitionHeader {

	private final String id;

	private final String type;

	private final long creationEpochMillis;

	private final SortedMap<String, String> properties;

	private final SortedMap<String, Integer> nbDataValuesPerKey;

	PartitionHeader(String id, String type, long creationEpochMillis, Map<String, String> properties, Map<String, Integer> nbDataValuesPerKey) {
		this.id = id;
		this.type = type;
		this.creationEpochMillis = creationEpochMillis;
		this.properties = new TreeMap<>(properties);
		this.nbDataValuesPerKey = new TreeMap<>(nbDataValuesPerKey);
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public SortedMap<String, String> getProperties() {
		return properties;
	}

	public SortedMap<String, Integer> getNbDataValuesPerKey() {
		return nbDataValuesPerKey;
	}

	Instant getCreationInstant() {
		return Instant.ofEpochMilli(creationEpochMillis);
	}

	/**
	 * The formatter must carry a zone (as ISO_INSTANT or withZone do), since it formats an Instant.
	 */
	public String getCreationDateTimeAsString(DateTimeFormatter formatter) {
		return formatter.format(getCreationInstant());
	}
}
