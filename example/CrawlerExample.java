/*
 * Demo run: it opens ConfigurationManager on WORK_DIR/config with default crawler settings and
 * prints the crawler id and configuration. It then stores each KEY=VALUE argument in an INIT
 * partition of the data set "example" under WORK_DIR/data, and renders that data set as HTML under
 * WORK_DIR/html.
 */
import com.ds.apollo.er.crawler.config.ConfigurationManager;
import com.ds.apollo.er.crawler.config.CrawlerConfigurationRO;
import com.ds.apollo.er.crawler.config.CrawlerConfigurations;
import com.ds.apollo.er.crawler.config.v2.LogLevel;
import com.ds.apollo.er.crawler.config.v2.LoggerConfiguration;
import com.ds.apollo.er.crawler.config.v2.LoggingConfiguration;
import com.ds.apollo.er.crawler.dset.CrawlDataSet;
import com.ds.apollo.er.crawler.dset.CrawlDataSetHtmlGenerator;
import com.ds.apollo.er.crawler.dset.PartitionWriter;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;

/**
 * Opens a configuration directory, writes the given key=value pairs as the INIT partition of a
 * data set "example", and generates its HTML view.
 *
 * Usage: java -cp "target/classes:target/dependency/*" example/CrawlerExample.java WORK_DIR KEY=VALUE...
 */
public class CrawlerExample {

    public static void main(String[] args) throws Exception {
        final Path workDir = Paths.get(args[0]);

        final LoggingConfiguration logging = new LoggingConfiguration();
        logging.getLoggers().add(new LoggerConfiguration("com.ds.apollo.er.crawler", LogLevel.INFO));
        final ConfigurationManager manager = new ConfigurationManager(workDir.resolve("config"), CrawlerConfigurations.newDefaultCrawlerConfiguration(), logging);
        System.out.println("Crawler id: " + manager.getCrawlerId());
        System.out.println(new CrawlerConfigurationRO(manager.getCrawlerConfiguration()));

        final Path dataDir = workDir.resolve("data");
        final CrawlDataSet dataSet = new CrawlDataSet(dataDir, "example");
        try (PartitionWriter<String> writer = dataSet.openStringPartitionWriter(CrawlDataSet.PartitionType.INIT)) {
            // Starts at 1 because args[0] is the work directory; with only that argument no write
            // call is made.
            for (int i = 1; i < args.length; i++) {
                // Limit 2 splits at the first '=' only: "a=b=c" gives key "a" and value "b=c". An
                // argument without '=' leaves pair[1] missing, and the next line throws.
                final String[] pair = args[i].split("=", 2);
                writer.write(pair[0], pair[1]);
            }
        }

        final Path htmlDir = workDir.resolve("html");
        // Runs after the try block has closed the writer, and limits the pages to this one data
        // set id.
        CrawlDataSetHtmlGenerator.generateHtml(htmlDir, dataDir, Set.of(dataSet.getId()));
        System.out.println("HTML view: " + htmlDir.resolve("datasets.html").toAbsolutePath());
    }
}
