package com.ds.apollo.er.crawler.dset;

import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;

import javax.annotation.concurrent.Immutable;

/**
 * What the HTML pages show of a partition. Ordered by creation time, then by id, so that two
 * partitions created in the same millisecond are both kept in a sorted set.
 */
@Immutable
public final class PartitionDetails implements Comparable<PartitionDetails> {

	private static final Comparator<PartitionDetails> ORDER = Comparator.comparing((PartitionDetails d) -> d.creationInstant).thenComparing(d -> d.id);

	private final String id;

	private final CrawlDataSet.PartitionType type;

	private final Instant creationInstant;

	private final String creationDateTime;

	private final Map<String, String> properties;

	private final Map<String, Integer> nbDataValuesPerKey;

	/**
	 * A header type that matches no PartitionType is reported by its raw string, as in
	 * CrawlDataSet.getPartitionType.
	 */
	public PartitionDetails(PartitionHeader header, DateTimeFormatter formatter) {
		this.id = header.getId();
		this.type = Arrays.stream(CrawlDataSet.PartitionType.values()).filter(t -> t.getId().equals(header.getType())).findFirst()
				.orElseThrow(() -> new UnsupportedOperationException(header.getType()));
		this.creationInstant = header.getCreationInstant();
		this.creationDateTime = header.getCreationDateTimeAsString(formatter);
		this.properties = header.getProperties();
		this.nbDataValuesPerKey = header.getNbDataValuesPerKey();
	}

	public String getId() {
		return id;
	}

	public CrawlDataSet.PartitionType getType() {
		return type;
	}

	public String getCreationDateTime() {
		return creationDateTime;
	}

	public Map<String, String> getProperties() {
		return properties;
	}

	/**
	 * Sorted by key, the order in which the partition data pages are numbered.
	 */
	public Map<String, Integer> getNbDataValuesPerKey() {
		return nbDataValuesPerKey;
	}

	@Override
	public int compareTo(PartitionDetails other) {
		return ORDER.compare(this, other);
	}
}
