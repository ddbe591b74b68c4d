package com.ds.apollo.er.crawler.dset;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.concurrent.ThreadSafe;

/**
 * Writes a new partition into its own folder. The values go to nbWriters data files, each with its
 * own lock, and a key always goes to the same file, so the values of a key keep the order in which
 * they were written. The partition is listed only once close has written its header.
 */
@ThreadSafe
public final class PartitionWriter<T> implements Closeable {

	private final String id = UUID.randomUUID().toString();

	private final long creationEpochMillis = System.currentTimeMillis();

	private final Path partitionPath;

	private final String type;

	private final Map<String, String> properties;

	private final ValueSerializer<T> serializer;

	private final BufferedWriter[] writers;

	private final Map<String, Integer> nbDataValuesPerKey = new ConcurrentHashMap<>();

	PartitionWriter(Path dataSetPath, String type, Map<String, String> properties, ValueSerializer<T> serializer, int nbWriters) throws IOException {
		this.partitionPath = Files.createDirectories(dataSetPath.resolve(id));
		this.type = type;
		this.properties = properties;
		this.serializer = serializer;
		this.writers = new BufferedWriter[nbWriters];
		for (int i = 0; i < nbWriters; i++) {
			writers[i] = Files.newBufferedWriter(partitionPath.resolve(DataSet.dataFileName(i)), StandardCharsets.UTF_8);
		}
	}

	public String getId() {
		return id;
	}

	public void write(String key, T value) throws IOException {
		final String line = DataSet.GSON.toJson(new String[] { key, serializer.serialize(value) });
		final BufferedWriter writer = writers[Math.floorMod(key.hashCode(), writers.length)];
		synchronized (writer) {
			writer.write(line);
			writer.write('\n');
			nbDataValuesPerKey.merge(key, 1, Integer::sum);
		}
	}

	/**
	 * Must be called once every write has returned. The header is written to a temporary file and
	 * then renamed, so a reader never sees a partial header.
	 */
	@Override
	public void close() throws IOException {
		for (BufferedWriter writer : writers) {
			writer.close();
		}
		final PartitionHeader header = new PartitionHeader(id, type, creationEpochMillis, properties, nbDataValuesPerKey);
		final Path tmpPath = partitionPath.resolve(DataSet.HEADER_FILE_NAME + ".tmp");
		Files.writeString(tmpPath, DataSet.GSON.toJson(header), StandardCharsets.UTF_8);
		Files.move(tmpPath, partitionPath.resolve(DataSet.HEADER_FILE_NAME), StandardCopyOption.ATOMIC_MOVE);
	}
}
