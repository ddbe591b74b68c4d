/*
 * Renders a static HTML report of crawl datasets with FreeMarker templates loaded from the
 * classpath folder "/dataset/". generateHtml first copies the CSS files into a css subfolder, then
 * writes one datasets.html summary. For each dataset it then writes a dataset_<id>.html page, a
 * partition_<id>.html page per partition, and one data page per key of that partition.
 * createDataSetDetails builds each dataset summary by reading every partition header and
 * aggregating counts per partition type. Template failures are rethrown as RuntimeException
 * carrying the FreeMarker message.
 */
package com.ds.apollo.er.crawler.dset;

import freemarker.core.HTMLOutputFormat;
import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;
import freemarker.template.TemplateExceptionHandler;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provide a facility to generate HTML files providing a human readable view on datasets data.
 */
public final class CrawlDataSetHtmlGenerator {

	private static final Logger LOGGER = LoggerFactory.getLogger(CrawlDataSetHtmlGenerator.class);

	/**
	 * Creation times are formatted as ISO offset strings in the JVM default zone;
	 * createDataSetDetails compares these formatted strings rather than instants.
	 */
	private static final DateTimeFormatter PARTITION_DATE_TIME_FORMATTER = DateTimeFormatter.ISO_OFFSET_DATE_TIME.withZone(ZoneId.systemDefault());

	private static final String TPL_DATASETS = "datasets.ftlh";

	private static final String TPL_DATASET = "dataset.ftlh";

	private static final String TPL_PARTITION = "partition.ftlh";

	private static final String TPL_PARTITION_DATA = "partition_data.ftlh";

	private static final String TPL_PARTITION_ERROR_DATA = "partition_error_data.ftlh";

	private static final String HTML_EXT = ".html";

	private static final String CSS_DIR = "css";

	/**
	 * A HashSet, so the order in which the CSS files are copied is not fixed.
	 */
	private static final Set<String> CSS_FILES;

	static {
		// CSS files copied next to the generated pages
		Set<String> files = new HashSet<>();
		files.add("bootstrap-reboot.min.css");
		files.add("bootstrap.min.css");
		files.add("main.css");
		CSS_FILES = Collections.unmodifiableSet(files);
	}

	/**
	 * Restrict instantiation.
	 */
	private CrawlDataSetHtmlGenerator() {
		// Nothing to do.
	}

	/**
	 * Because the css folder is created with createDirectories before any page is written,
	 * outDirectoryPath itself exists by the time the HTML files are opened.
	 */
	public static void generateHtml(Path outDirectoryPath, Path dataRootPath, Set<String> dataSetIds) throws IOException, URISyntaxException {

		// The version constant fixes FreeMarker's compatibility behaviour for template processing.
		Configuration cfg = new Configuration(Configuration.VERSION_2_3_26);

		cfg.setClassForTemplateLoading(CrawlDataSetHtmlGenerator.class, "/dataset/");
		cfg.setDefaultEncoding(StandardCharsets.UTF_8.name());
		// With RETHROW_HANDLER and template logging turned off, a template error reaches the
		// caller only as a TemplateException, which each process call below wraps in a
		// RuntimeException.
		cfg.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);
		// The HTML output format makes FreeMarker HTML-escape interpolated values in the .ftlh
		// templates.
		cfg.setOutputFormat(HTMLOutputFormat.INSTANCE);
		cfg.setLogTemplateExceptions(false);

		// Copy CSS files
		Path cssDirPath = outDirectoryPath.resolve(CSS_DIR);
		if (Files.notExists(cssDirPath)) {
			Files.createDirectories(cssDirPath);
			LOGGER.debug("Created CSS directory '" + cssDirPath.toAbsolutePath().toString() + "'");
		}

		for (String cssFile : CSS_FILES) {
			try (InputStream cssStream = CrawlDataSetHtmlGenerator.class.getResourceAsStream("/dataset/css/" + cssFile)) {
				// REPLACE_EXISTING lets the generator run again over the same output folder
				// without failing on CSS files left by a previous run.
				Files.copy(cssStream, cssDirPath.resolve(cssFile), StandardCopyOption.REPLACE_EXISTING);
			}
			LOGGER.debug("Copied CSS file '" + cssFile + "'");
		}

		// Create datasets HTML
		Map<String, Object> dataSetModel = new HashMap<>();

		// The TreeSet orders dataset summaries by CrawlDataSetDetails' natural ordering, so the
		// summary page lists datasets in that order regardless of the input set's order.
		SortedSet<CrawlDataSetDetails> dataSetsDetails = new TreeSet<>();
		for (String dataSetId : dataSetIds) {
			dataSetsDetails.add(createDataSetDetails(dataRootPath, dataSetId));
		}

		dataSetModel.put("dataSetsDetails", dataSetsDetails);

		Template template = cfg.getTemplate(TPL_DATASETS);
		Path dataSetsFilePath = outDirectoryPath.resolve("datasets" + HTML_EXT);
		try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(Files.newOutputStream(dataSetsFilePath), StandardCharsets.UTF_8))) {
			try {
				template.process(dataSetModel, writer);
			} catch (TemplateException e) {
				throw new RuntimeException("An error happened during template processing: '" + e.getMessage() + "'", e);
			}
		}

		LOGGER.debug("Created datasets file '" + dataSetsFilePath.toAbsolutePath().toString() + "'");

		// Create dataset HTML

		for (String dataSetId : dataSetIds) {
			CrawlDataSet dataSet = new CrawlDataSet(dataRootPath, dataSetId);
			// The same id set is used by both loops below, so each partition header is read twice:
			// once for the dataset page and once for its own page.
			Set<String> partitionIds = dataSet.readPartitionIds();

			// Key:partition details
			SortedMap<String, Set<PartitionDetails>> partitionsDetailsPerKey = new TreeMap<>();
			Set<PartitionDetails> partitionsDetails = new TreeSet<>();
			for (String partitionId : partitionIds) {
				PartitionHeader partitionHeader = dataSet.readPartitionHeader(partitionId);
				PartitionDetails partitionDetails = createPartitionDetails(partitionHeader);
				partitionsDetails.add(partitionDetails);

				for (String key : partitionDetails.getNbDataValuesPerKey().keySet()) {
					Set<PartitionDetails> details = partitionsDetailsPerKey.computeIfAbsent(key, k -> new HashSet<>());
					details.add(partitionDetails);
				}
			}

			Map<String, Object> datasetModel = new HashMap<>();
			// The dataset summary is rebuilt here, which reads every partition header again
			// instead of reusing the entry already built for the datasets page.
			datasetModel.put("dataSetDetails", createDataSetDetails(dataRootPath, dataSetId));
			datasetModel.put("partitionsDetails", partitionsDetails);
			datasetModel.put("partitionsDetailsPerKey", partitionsDetailsPerKey);

			Template datasetTemplate = cfg.getTemplate(TPL_DATASET);
			Path datasetFilePath = outDirectoryPath.resolve("dataset_" + dataSetId + HTML_EXT);
			try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(Files.newOutputStream(datasetFilePath), StandardCharsets.UTF_8))) {
				try {
					datasetTemplate.process(datasetModel, writer);
				} catch (TemplateException e) {
					throw new RuntimeException("An error happened during template processing: '" + e.getMessage() + "'", e);
				}
			}

			LOGGER.debug("Created dataset file '" + datasetFilePath.toAbsolutePath().toString() + "'");

			for (String partitionId : partitionIds) {
				PartitionHeader partitionHeader = dataSet.readPartitionHeader(partitionId);
				PartitionDetails partitionDetails = createPartitionDetails(partitionHeader);
				Map<String, Object> partitionModel = new HashMap<>();
				partitionModel.put("partitionDetails", partitionDetails);

				Template partitionTemplate = cfg.getTemplate(TPL_PARTITION);
				Path partitionsFilePath = outDirectoryPath.resolve("partition_" + partitionId + HTML_EXT);
				try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(Files.newOutputStream(partitionsFilePath), StandardCharsets.UTF_8))) {
					try {
						partitionTemplate.process(partitionModel, writer);
					} catch (TemplateException e) {
						throw new RuntimeException("An error happened during template processing: '" + e.getMessage() + "'", e);
					}
				}

				LOGGER.debug("Created partition file '" + partitionsFilePath.toAbsolutePath().toString() + "'");

				// The partition type selects the reader and template: error partitions are read
				// with the CrawlError serializer and rendered with the error-data template, and
				// the other three types are read as strings. The typed read methods check the type
				// again and throw if it does not match.
				switch (partitionDetails.getType()) {
					case ERROR:
						final Partition<CrawlError> errorPartition = dataSet.readErrorPartition(partitionDetails.getType(), partitionId);
						createPartitionDataFile(cfg.getTemplate(TPL_PARTITION_ERROR_DATA), partitionDetails, errorPartition, outDirectoryPath);
						break;
					case INIT:
					case INIT_0:
					case SUCCESS:
						final Partition<String> partition = dataSet.readStringPartition(partitionDetails.getType(), partitionId);
						createPartitionDataFile(cfg.getTemplate(TPL_PARTITION_DATA), partitionDetails, partition, outDirectoryPath);
						break;
					// None of the four current constants reach this branch; it throws only if a
					// constant is added to PartitionType without a case here.
					default:
						throw new UnsupportedOperationException(partitionDetails.getType().toString());
				}
			}
		}
	}

	/**
	 * Writes one page per map entry of the partition data, numbered by a counter starting at 0 in
	 * the map's iteration order. For example, partition p1 with three keys produces
	 * partition_p1_0.html, partition_p1_1.html and partition_p1_2.html. An empty partition
	 * produces no data page.
	 */
	private static <T> void createPartitionDataFile(Template template, PartitionDetails partitionDetails, Partition<T> partition, Path outDirectoryPath)
			throws IOException {
		int index = 0;
		for (Entry<String, Collection<T>> entry : partition.getData().entrySet()) {
			Map<String, Object> model = new HashMap<>();
			model.put("key", entry.getKey());
			model.put("values", entry.getValue());
			model.put("partitionDetails", partitionDetails);
			Path partitionDataPath = outDirectoryPath.resolve("partition_" + partitionDetails.getId() + "_" + (index++) + HTML_EXT);
			try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(Files.newOutputStream(partitionDataPath), StandardCharsets.UTF_8))) {
				try {
					template.process(model, writer);
				} catch (TemplateException e) {
					throw new RuntimeException("An error happened during template processing: '" + e.getMessage() + "'", e);
				}
			}

			LOGGER.debug("Created partition data file '" + partitionDataPath.toAbsolutePath().toString() + "'");
		}
	}

	private static PartitionDetails createPartitionDetails(PartitionHeader partitionHeader) {
		return new PartitionDetails(partitionHeader, PARTITION_DATE_TIME_FORMATTER);
	}

	/**
	 * Aggregates per partition type the distinct key count, the total value count and the
	 * partition count, plus the latest creation time over all partitions. For example, two SUCCESS
	 * partitions with counts {a:2, b:1} and {b:4} give 2 keys, 7 values and 2 partitions. A
	 * dataset with no partitions yields a null time and empty maps.
	 */
	private static CrawlDataSetDetails createDataSetDetails(Path dataSetsPath, String dataSetId) throws IOException {
		CrawlDataSet crawlDataSet = new CrawlDataSet(dataSetsPath, dataSetId);
		Set<String> partitionIds = crawlDataSet.readPartitionIds();
		String latestCreationDateTime = null;
		SortedMap<String, Set<String>> keysPerType = new TreeMap<>();
		SortedMap<String, Integer> valuesPerType = new TreeMap<>();
		SortedMap<String, Integer> partitionsPerType = new TreeMap<>();
		for (String partitionId : partitionIds) {
			PartitionHeader partitionHeader = crawlDataSet.readPartitionHeader(partitionId);
			// The first header seeds the latest time; later ones replace it when their formatted
			// string sorts after it.
			if (latestCreationDateTime == null) {
				latestCreationDateTime = partitionHeader.getCreationDateTimeAsString(PARTITION_DATE_TIME_FORMATTER);
			} else {
				if (partitionHeader.getCreationDateTimeAsString(PARTITION_DATE_TIME_FORMATTER).compareTo(latestCreationDateTime) > 0) {
					latestCreationDateTime = partitionHeader.getCreationDateTimeAsString(PARTITION_DATE_TIME_FORMATTER);
				}
			}
			Set<String> keys = keysPerType.computeIfAbsent(partitionHeader.getType(), k -> new HashSet<>());
			keys.addAll(partitionHeader.getNbDataValuesPerKey().keySet());

			Integer values = valuesPerType.get(partitionHeader.getType());
			// Sums the per-key value counts of this header, e.g. {a:2, b:1} gives 3.
			int nbValues = partitionHeader.getNbDataValuesPerKey().values().stream().mapToInt(Integer::intValue).sum();
			if (values == null) {
				values = nbValues;
				valuesPerType.put(partitionHeader.getType(), values);
			} else {
				valuesPerType.put(partitionHeader.getType(), values + nbValues);
			}

			Integer nbPartitions = partitionsPerType.get(partitionHeader.getType());
			if (nbPartitions == null) {
				nbPartitions = 1;
				partitionsPerType.put(partitionHeader.getType(), nbPartitions);
			} else {
				partitionsPerType.put(partitionHeader.getType(), nbPartitions + 1);
			}
		}

		// The key sets were unioned across partitions of a type, so a key appearing in several
		// partitions is counted once here.
		SortedMap<String, Integer> nbKeysPerType = new TreeMap<>();
		for (Entry<String, Set<String>> e : keysPerType.entrySet()) {
			nbKeysPerType.put(e.getKey(), e.getValue().size());
		}

		return new CrawlDataSetDetails(dataSetId, latestCreationDateTime, nbKeysPerType, valuesPerType, partitionsPerType);
	}
}
