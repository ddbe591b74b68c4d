package com.ds.apollo.er.crawler.dset;

import java.util.Map;

import javax.annotation.concurrent.Immutable;

/**
 * What the HTML pages show of a data set. The maps are keyed by the raw partition type string.
 * latestCreationDateTime is null for a data set without partitions.
 */
@Immutable
public final class CrawlDataSetDetails implements Comparable<CrawlDataSetDetails> {

	private final String id;

	private final String latestCreationDateTime;

	private final Map<String, Integer> nbKeysPerType;

	private final Map<String, Integer> nbValuesPerType;

	private final Map<String, Integer> nbPartitionsPerType;

	public CrawlDataSetDetails(String id, String latestCreationDateTime, Map<String, Integer> nbKeysPerType, Map<String, Integer> nbValuesPerType,
			Map<String, Integer> nbPartitionsPerType) {
		this.id = id;
		this.latestCreationDateTime = latestCreationDateTime;
		this.nbKeysPerType = nbKeysPerType;
		this.nbValuesPerType = nbValuesPerType;
		this.nbPartitionsPerType = nbPartitionsPerType;
	}

	public String getId() {
		return id;
	}

	public String getLatestCreationDateTime() {
		return latestCreationDateTime;
	}

	public Map<String, Integer> getNbKeysPerType() {
		return nbKeysPerType;
	}

	public Map<String, Integer> getNbValuesPerType() {
		return nbValuesPerType;
	}

	public Map<String, Integer> getNbPartitionsPerType() {
		return nbPartitionsPerType;
	}

	@Override
	public int compareTo(CrawlDataSetDetails other) {
		return id.compareTo(other.id);
	}
}
