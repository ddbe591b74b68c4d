/*
 * Stores and reads keyed partitions on disk. Writes go through a PartitionWriter opened on the
 * data set folder. Every read starts from the partition headers, listed from that folder and
 * sorted by id. readPartition merges a partition's data files into a key-sorted map, and
 * deletePartition removes its folder. An instance holds only three fixed paths and shares one
 * static Gson, which lets it serve several threads.
 */
package com.ds.apollo.er.crawler.dset;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.concurrent.ThreadSafe;

import org.apache.commons.io.FileUtils;

import com.google.gson.Gson;

/**
 * A data set is the folder rootPath/id holding one folder per partition, named by the partition
 * id. A partition folder holds header.json, written when its writer is closed, and data files of
 * one JSON array [key, serialized value] per line. Folders without a header are skipped by the
 * readers: their partition is still being written.
 */
@ThreadSafe
public class DataSet {

	/**
	 * Package-wide and also used by CrawlErrorSerializer; Gson instances are thread-safe, so one
	 * is shared.
	 */
	static final Gson GSON = new Gson();

	static final String HEADER_FILE_NAME = "header.json";

	/**
	 * Matches the names from dataFileName, e.g. index 3 gives data-3.jsonl. The two must change
	 * together, or readPartition finds no files.
	 */
	private static final String DATA_FILE_GLOB = "data-*.jsonl";

	/**
	 * Plain string order, so id "10" sorts before "9".
	 */
	private static final Comparator<PartitionHeader> BY_ID = Comparator.comparing(PartitionHeader::getId);

	private static final StringSerializer STRING_VALUE_SERIALIZER = new StringSerializer();

	private final Path rootPath;

	private final String id;

	private final Path dataSetPath;

	/**
	 * Does no I/O: the folder may not exist yet, and readers then see no partitions.
	 */
	public DataSet(Path rootPath, String id) {
		this.rootPath = rootPath;
		this.id = id;
		this.dataSetPath = rootPath.resolve(id);
	}

	static String dataFileName(int index) {
		return "data-" + index + ".jsonl";
	}

	public String getId() {
		return id;
	}

	public Path getRootPath() {
		return rootPath;
	}

	public <T> PartitionWriter<T> openPartitionWriter(String type, ValueSerializer<T> serializer) throws IOException {
		return openPartitionWriter(type, Collections.emptyMap(), serializer, 1);
	}

	public <T> PartitionWriter<T> openPartitionWriter(String type, Map<String, String> properties, ValueSerializer<T> serializer) throws IOException {
		return openPartitionWriter(type, properties, serializer, 1);
	}

	public <T> PartitionWriter<T> openPartitionWriter(String type, ValueSerializer<T> serializer, int nbWriters) throws IOException {
		return openPartitionWriter(type, Collections.emptyMap(), serializer, nbWriters);
	}

	/**
	 * All three public overloads end here, filling in no properties and one writer where not
	 * given.
	 */
	private <T> PartitionWriter<T> openPartitionWriter(String type, Map<String, String> properties, ValueSerializer<T> serializer, int nbWriters)
			throws IOException {
		return new PartitionWriter<>(dataSetPath, type, properties, serializer, nbWriters);
	}

	public Set<String> readPartitionIds() throws IOException {
		return readPartitionIds(BY_ID);
	}

	public Set<String> readPartitionIds(Comparator<PartitionHeader> partitionHeaderComparator) throws IOException {
		return toIds(readPartitionHeaders().stream(), partitionHeaderComparator);
	}

	public Set<String> readPartitionIds(Set<String> types) throws IOException {
		return readPartitionIds(types, BY_ID);
	}

	public Set<String> readPartitionIds(Set<String> types, Comparator<PartitionHeader> partitionHeaderComparator) throws IOException {
		// Filters by type before sorting; types absent from every header give an empty set.
		return toIds(readPartitionHeaders().stream().filter(h -> types.contains(h.getType())), partitionHeaderComparator);
	}

	public PartitionHeader readPartitionHeader(String partitionId) throws IOException {
		// If header.json is missing, as for a partition still being written, Files.readString
		// throws NoSuchFileException.
		return GSON.fromJson(Files.readString(partitionPath(partitionId).resolve(HEADER_FILE_NAME), StandardCharsets.UTF_8), PartitionHeader.class);
	}

	public Partition<String> readPartition(String partitionId) throws IOException {
		return readPartition(partitionId, STRING_VALUE_SERIALIZER);
	}

	public <T> Partition<T> readPartition(String partitionId, ValueSerializer<T> serializer) throws IOException {
		// Read first, so an unclosed partition fails before any data file is opened.
		final PartitionHeader header = readPartitionHeader(partitionId);
		// A key is in one data file only, so reading the files one after the other keeps the
		// order of its values.
		final Map<String, Collection<T>> data = new TreeMap<>();
		// The directory stream's order is unspecified, but the TreeMap still returns keys sorted:
		// keys b then a come out as a, b.
		try (DirectoryStream<Path> dataFiles = Files.newDirectoryStream(partitionPath(partitionId), DATA_FILE_GLOB)) {
			for (Path dataFile : dataFiles) {
				try (BufferedReader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
					String line;
					while ((line = reader.readLine()) != null) {
						// Each line is a two-element array: ["k","v"] gives key k and serialized
						// value v, decoded by the given serializer.
						final String[] keyValue = GSON.fromJson(line, String[].class);
						// Repeated lines for one key add to its list in line order instead of
						// replacing the value.
						data.computeIfAbsent(keyValue[0], k -> new ArrayList<>()).add(serializer.deserialize(keyValue[1]));
					}
				}
			}
		}
		return new Partition<>(partitionId, header.getType(), data);
	}

	public void deletePartition(String partitionId) throws IOException {
		// Removes the folder recursively, header and data files included.
		FileUtils.deleteDirectory(partitionPath(partitionId).toFile());
	}

	/**
	 * Lists only partitions with a header, in id order.
	 */
	public void dump(PrintStream out) throws IOException {
		out.println("Data set '" + id + "'");
		for (PartitionHeader header : readPartitionHeaders()) {
			out.println("  Partition '" + header.getId() + "'");
			out.println("    type: " + header.getType());
			out.println("    created: " + header.getCreationDateTimeAsString(DateTimeFormatter.ISO_INSTANT));
			out.println("    properties: " + header.getProperties());
			out.println("    values per key: " + header.getNbDataValuesPerKey());
		}
	}

	private Path partitionPath(String partitionId) {
		return dataSetPath.resolve(partitionId);
	}

	/**
	 * The headers of the closed partitions, sorted by id. A data set folder that does not exist
	 * yet has none.
	 */
	private List<PartitionHeader> readPartitionHeaders() throws IOException {
		final List<PartitionHeader> headers = new ArrayList<>();
		if (Files.notExists(dataSetPath)) {
			return headers;
		}
		try (DirectoryStream<Path> partitionPaths = Files.newDirectoryStream(dataSetPath)) {
			for (Path partitionPath : partitionPaths) {
				// Skips folders with no header; an entry that is a plain file also fails this
				// check.
				if (Files.exists(partitionPath.resolve(HEADER_FILE_NAME))) {
					headers.add(readPartitionHeader(partitionPath.getFileName().toString()));
				}
			}
		}
		// Sorting makes the result independent of the file system's listing order.
		headers.sort(BY_ID);
		return headers;
	}

	/**
	 * Collects into a LinkedHashSet so iteration keeps the comparator's order; with BY_ID, ids 2
	 * and 10 come out 10 then 2.
	 */
	private static Set<String> toIds(Stream<PartitionHeader> headers, Comparator<PartitionHeader> comparator) {
		// The stream sort is stable, so ties keep the id order of readPartitionHeaders.
		return headers.sorted(comparator).map(PartitionHeader::getId).collect(Collectors.toCollection(LinkedHashSet::new));
	}
}
