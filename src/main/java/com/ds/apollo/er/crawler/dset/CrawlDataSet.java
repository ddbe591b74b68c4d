/*
 * Wraps a DataSet identified by a root path and an id, and exposes it in terms of crawl partitions
 * whose kind is given by PartitionType. Each writer or reader picks its serializer from the value
 * kind: string partitions use the shared StringSerializer and error partitions use the shared
 * CrawlErrorSerializer. Typed reads compare the stored partition type string with the requested
 * PartitionType id and throw on a mismatch. Partition ids can be listed for all partitions or
 * filtered by a set of types, which are first mapped to their id strings.
 */
package com.ds.apollo.er.crawler.dset;

import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public class CrawlDataSet {

	/**
	 * Each id is the type string stored in a partition header; getPartitionType maps a header back
	 * to a constant by exact string equality.
	 */
	static public enum PartitionType {
		INIT_0("crawl-init-0"),
		INIT("crawl-init"),
		SUCCESS("crawl-success"),
		ERROR("crawl-error");

		private final String id;

		private PartitionType(String id) {
			this.id = Objects.requireNonNull(id, "id");
		}

		public String getId() {
			return id;
		}
	}

	/**
	 * Both serializers are static, so every CrawlDataSet instance uses the same two serializer
	 * objects.
	 */
	private static final CrawlErrorSerializer CRAWL_ERROR_VALUE_SERIALIZER = new CrawlErrorSerializer();
	
	private static final StringSerializer STRING_VALUE_SERIALIZER = new StringSerializer();

	private final DataSet dataSet;

	public CrawlDataSet(Path rootPath, String id) {
		this.dataSet = new DataSet(rootPath, id);
	}

	public String getId() {
		return dataSet.getId();
	}

	public Path getRootPath() {
		return dataSet.getRootPath();
	}

	public PartitionWriter<String> openStringPartitionWriter(PartitionType type) throws IOException {
		return dataSet.openPartitionWriter(type.getId(), STRING_VALUE_SERIALIZER);
	}
	
	public PartitionWriter<String> openStringPartitionWriter(PartitionType type, Map<String, String> properties) throws IOException {
		return dataSet.openPartitionWriter(type.getId(), properties, STRING_VALUE_SERIALIZER);
	}
	
	public PartitionWriter<String> openStringPartitionWriter(PartitionType type, int nbWriters) throws IOException {
		return dataSet.openPartitionWriter(type.getId(), STRING_VALUE_SERIALIZER, nbWriters);
	}

	public PartitionWriter<CrawlError> openErrorPartitionWriter(PartitionType type) throws IOException {
		return dataSet.openPartitionWriter(type.getId(), CRAWL_ERROR_VALUE_SERIALIZER);
	}
	
	public PartitionWriter<CrawlError> openErrorPartitionWriter(PartitionType type, int nbWriters) throws IOException {
		return dataSet.openPartitionWriter(type.getId(), CRAWL_ERROR_VALUE_SERIALIZER, nbWriters);
	}

	public Set<String> readPartitionIds() throws IOException {
		return dataSet.readPartitionIds();
	}

	public Set<String> readPartitionIds(Comparator<PartitionHeader> partitionHeaderComparator) throws IOException {
		return dataSet.readPartitionIds(partitionHeaderComparator);
	}

	/**
	 * The enum constants are converted to their id strings, so DataSet filters on the same strings
	 * that the writers stored as partition types.
	 */
	public Set<String> readPartitionIds(EnumSet<PartitionType> types) throws IOException {
		return dataSet.readPartitionIds(types.stream().map(t -> t.getId()).collect(Collectors.toSet()));
	}

	public Set<String> readPartitionIds(EnumSet<PartitionType> types, Comparator<PartitionHeader> partitionHeaderComparator) throws IOException {
		return dataSet.readPartitionIds(types.stream().map(t -> t.getId()).collect(Collectors.toSet()), partitionHeaderComparator);
	}

	/**
	 * Reads only the header, then scans the four constants in declaration order; a header type
	 * matching no id throws UnsupportedOperationException with the raw type as its message.
	 */
	public PartitionType getPartitionType(String partitionId) throws IOException {
		final PartitionHeader header = readPartitionHeader(partitionId);
		for (PartitionType type : PartitionType.values()) {
			if (type.getId().equals(header.getType())) {
				return type;
			}
		}
		
		throw new UnsupportedOperationException(header.getType());
	}

	public PartitionHeader readPartitionHeader(String partitionId) throws IOException {
		return dataSet.readPartitionHeader(partitionId);
	}
	
	public Partition<String> readStringPartition(PartitionType type, String id) throws IOException {
		// This read uses the DataSet overload without a serializer, unlike readErrorPartition; the
		// type check runs only after the whole partition has been read.
		final Partition<String> partition = dataSet.readPartition(id);
		assertPartitionType(partition, type.getId());
		return partition;
	}

	public Partition<CrawlError> readErrorPartition(PartitionType type, String id) throws IOException {
		final Partition<CrawlError> partition = dataSet.readPartition(id, CRAWL_ERROR_VALUE_SERIALIZER);
		assertPartitionType(partition, type.getId());
		return partition;
	}

	public void deletePartition(String partitionId) throws IOException {
		dataSet.deletePartition(partitionId);
	}

	public final void dump(PrintStream out) throws IOException {
		dataSet.dump(out);
	}

    /**
     * expectedType always comes from an enum id and is never null, so calling equals on it cannot
     * throw; a partition with a null type fails the check.
     */
    private static final <T> void assertPartitionType(Partition<T> partition, String expectedType) {
		if (!expectedType.equals(partition.getType())) {
			throw new RuntimeException("Partition '" + partition.getId() + "' is not of type '" + expectedType + "'");
		}
	}
}
