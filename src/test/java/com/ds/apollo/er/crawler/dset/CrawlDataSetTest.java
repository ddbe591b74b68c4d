/*
 * Writes partitions into a temporary data set and reads them back through CrawlDataSet. A
 * partition is listed only after its writer is closed, and ids can be filtered by type and ordered
 * by a header comparator. Values come back grouped by key in sorted key order, and each key keeps
 * its write order even when four threads write at once. The text dump, the ordering of
 * PartitionDetails and the HTML pages for two data sets are checked as well, including the
 * escaping of error stack traces. writeBoth supplies the common data.
 */
package com.ds.apollo.er.crawler.dset;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.format.DateTimeFormatter;
import java.util.Collection;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ds.apollo.er.crawler.dset.CrawlDataSet.PartitionType;

class CrawlDataSetTest {

	@TempDir
	Path root;

	/** Writes a SUCCESS partition {a=[1, 2], b=[Réseau]} and an ERROR partition {e=[boom]}. */
	private String[] writeBoth(CrawlDataSet dataSet) throws Exception {
		// Writing b before a shows that reading sorts keys, while a's two values keep their order.
		final PartitionWriter<String> strings = dataSet.openStringPartitionWriter(PartitionType.SUCCESS, Map.of("run", "1"));
		strings.write("b", "Réseau");
		strings.write("a", "1");
		strings.write("a", "2");
		strings.close();
		// The 2 here gives two data files, which the first test counts as three entries with the
		// header.
		final PartitionWriter<CrawlError> errors = dataSet.openErrorPartitionWriter(PartitionType.ERROR, 2);
		// The stack trace holds a newline, a tab and HTML tags, so it tests both the JSON round
		// trip and the HTML escaping.
		errors.write("e", new CrawlError("boom", "at x\n\tat <b>x</b>"));
		errors.close();
		return new String[] { strings.getId(), errors.getId() };
	}

	@Test
	void writesPartitions() throws Exception {
		final CrawlDataSet dataSet = new CrawlDataSet(root, "ds");
		assertTrue(dataSet.readPartitionIds().isEmpty());
		final String[] ids = writeBoth(dataSet);
		// This writer stays open across the next check, so its partition must not be listed yet;
		// only close writes the header.
		final PartitionWriter<String> open = dataSet.openStringPartitionWriter(PartitionType.INIT);
		open.write("k", "v");
		assertEquals(Set.of(ids[0], ids[1]), dataSet.readPartitionIds());
		// The header and one data file per writer
		assertEquals(3, root.resolve("ds").resolve(ids[1]).toFile().list().length);
		open.close();
		assertTrue(dataSet.readPartitionIds().contains(open.getId()));
	}

	@Test
	void readsPartitionsBack() throws Exception {
		final CrawlDataSet dataSet = new CrawlDataSet(root, "ds");
		final String[] ids = writeBoth(dataSet);
		assertEquals(Set.of(ids[1]), dataSet.readPartitionIds(EnumSet.of(PartitionType.ERROR)));
		// false sorts before true, so this comparator puts the crawl-error header first.
		final Comparator<PartitionHeader> errorsFirst = Comparator.comparing(h -> !h.getType().equals("crawl-error"));
		assertEquals(List.of(ids[1], ids[0]), List.copyOf(dataSet.readPartitionIds(errorsFirst)));
		// The type filter and the ordering combine: the ERROR partition is filtered out, and no
		// INIT partition exists yet.
		assertEquals(List.of(ids[0]), List.copyOf(dataSet.readPartitionIds(EnumSet.of(PartitionType.SUCCESS, PartitionType.INIT), errorsFirst)));

		final PartitionHeader header = dataSet.readPartitionHeader(ids[0]);
		assertEquals(Map.of("a", 2, "b", 1), header.getNbDataValuesPerKey());
		assertEquals(Map.of("run", "1"), header.getProperties());
		assertEquals(PartitionType.SUCCESS, dataSet.getPartitionType(ids[0]));
		// Keys come back sorted with a's values in write order, and the non-ASCII value survives
		// the UTF-8 round trip.
		assertEquals(Map.of("a", List.of("1", "2"), "b", List.of("Réseau")), dataSet.readStringPartition(PartitionType.SUCCESS, ids[0]).getData());
		final CrawlError error = dataSet.readErrorPartition(PartitionType.ERROR, ids[1]).getData().get("e").iterator().next();
		assertEquals("boom at x\n\tat <b>x</b>", error.getMessage() + " " + error.getStackTrace());

		// Reading a partition under a type other than the one in its header fails.
		assertThrows(RuntimeException.class, () -> dataSet.readStringPartition(PartitionType.INIT, ids[0]));
		dataSet.deletePartition(ids[0]);
		assertEquals(Set.of(ids[1]), dataSet.readPartitionIds());
	}

	@Test
	void writesFromSeveralThreadsKeepingOrderPerKey() throws Exception {
		final CrawlDataSet dataSet = new CrawlDataSet(root, "ds");
		// Three writers for four keys means at least two keys share a file, so per-key order has
		// to hold under that file's lock.
		final PartitionWriter<String> writer = dataSet.openStringPartitionWriter(PartitionType.INIT, 3);
		final List<String> expected = IntStream.range(0, 2000).mapToObj(Integer::toString).collect(Collectors.toList());
		final ExecutorService executor = Executors.newFixedThreadPool(4);
		for (int t = 0; t < 4; t++) {
			final String key = "k" + t;
			// Each thread writes only its own key, so a key's expected order is just that thread's
			// loop order.
			executor.submit(() -> {
				for (String value : expected) {
					writer.write(key, value);
				}
				return null;
			});
		}
		executor.shutdown();
		// close may only run once every write has returned, hence the wait for the pool to finish.
		assertTrue(executor.awaitTermination(1, TimeUnit.MINUTES));
		writer.close();
		final Map<String, Collection<String>> data = dataSet.readStringPartition(PartitionType.INIT, writer.getId()).getData();
		assertEquals(4, data.size());
		data.values().forEach(values -> assertEquals(expected, values));
	}

	@Test
	void dumpsDataSetAndPartitions() throws Exception {
		final CrawlDataSet dataSet = new CrawlDataSet(root, "ds");
		final String[] ids = writeBoth(dataSet);
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		dataSet.dump(new PrintStream(bytes, true, StandardCharsets.UTF_8));
		final String out = bytes.toString(StandardCharsets.UTF_8);
		assertTrue(out.startsWith("Data set 'ds'"), out);
		// The properties and counts are printed in Map.toString form, and the counts show one
		// value for e.
		for (String expected : List.of(ids[0], ids[1], "crawl-success", "crawl-error", "{run=1}", "{a=2, b=1}", "{e=1}")) {
			assertTrue(out.contains(expected), expected);
		}
	}

	@Test
	void partitionDetailsKeepSameTimePartitionsApartAndRejectUnknownTypes() {
		// With equal creation times the id decides, so both partitions can stay in a sorted set.
		// With different times the earlier one comes first even when its id sorts later.
		assertTrue(details("a", "crawl-init", 5).compareTo(details("b", "crawl-init", 5)) < 0);
		assertTrue(details("b", "crawl-init", 5).compareTo(details("a", "crawl-init", 6)) < 0);
		// A type that matches no PartitionType id makes the constructor throw.
		assertThrows(UnsupportedOperationException.class, () -> details("x", "other", 5));
	}

	private static PartitionDetails details(String id, String type, long creationEpochMillis) {
		// ISO_INSTANT carries a zone, which formatting an Instant needs.
		return new PartitionDetails(new PartitionHeader(id, type, creationEpochMillis, Map.of(), Map.of()), DateTimeFormatter.ISO_INSTANT);
	}

	@Test
	void generatesHtml() throws Exception {
		final String[] ids = writeBoth(new CrawlDataSet(root.resolve("data"), "ds1"));
		// The ds2 partition is closed right away, so it has a header but no keys.
		new CrawlDataSet(root.resolve("data"), "ds2").openStringPartitionWriter(PartitionType.INIT_0).close();
		final Path out = root.resolve("html");
		CrawlDataSetHtmlGenerator.generateHtml(out, root.resolve("data"), Set.of("ds1", "ds2"));

		// datasets, 2 data sets, 3 partitions, 3 keys (the INIT_0 partition has none)
		assertEquals(9, out.toFile().list((dir, name) -> name.endsWith(".html")).length);
		final String dataSets = Files.readString(out.resolve("datasets.html"));
		assertTrue(dataSets.contains("href=\"dataset_ds1.html\"") && dataSets.contains("href=\"dataset_ds2.html\""), dataSets);
		// Key pages are named partition_<id>_<index>, where index is the key's position in sorted
		// order.
		assertTrue(Files.readString(out.resolve("dataset_ds1.html")).contains("href=\"partition_" + ids[0] + "_1.html\""));
		assertTrue(Files.readString(out.resolve("partition_" + ids[0] + ".html")).contains(">b</a>"));
		// Keys are numbered in sorted order: a is 0, b is 1.
		assertTrue(Files.readString(out.resolve("partition_" + ids[0] + "_1.html")).contains("Réseau"));
		// Index 0 is e, the error partition's only key. Its stack trace must appear escaped, never
		// as raw tags.
		final String error = Files.readString(out.resolve("partition_" + ids[1] + "_0.html"));
		assertTrue(error.contains("&lt;b&gt;x&lt;/b&gt;") && !error.contains("<b>x</b>"), error);
		// The generator also writes the stylesheets into a css folder.
		assertEquals(Set.of("bootstrap.min.css", "bootstrap-reboot.min.css", "main.css"), Set.of(out.resolve("css").toFile().list()));
	}
}
