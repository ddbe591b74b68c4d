package com.ds.apollo.er.crawler.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.annotation.Nonnull;

import org.slf4j.Logger;

/**
 * Keeps one object as a JSON file named after its class, e.g. "CrawlerConfiguration.json", in a
 * directory.
 */
public class EcoObjectFileAdministrator<T> {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    @Nonnull
    private final Logger logger;

    @Nonnull
    private final Path filePath;

    @Nonnull
    private final Class<T> type;

    public EcoObjectFileAdministrator(@Nonnull Logger logger, @Nonnull Path dirPath, @Nonnull Class<T> type) {
        this.logger = logger;
        this.filePath = dirPath.resolve(type.getSimpleName() + ".json");
        this.type = type;
    }

    public boolean fileExists() {
        return Files.isRegularFile(filePath);
    }

    /**
     * @throws IOException when the file is missing, unreadable, empty or not valid JSON of the type
     */
    @Nonnull
    public T readFile() throws IOException {
        final T object;
        try(Reader reader = Files.newBufferedReader(filePath, StandardCharsets.UTF_8)) {
            object = GSON.fromJson(reader, type);
        } catch (JsonParseException e) {
            throw new IOException("Invalid content in file '" + filePath.toAbsolutePath() + "': " + e.getMessage(), e);
        }
        if(object == null) {
            throw new IOException("Empty file '" + filePath.toAbsolutePath() + "'");
        }
        logger.debug("Read file '{}'", filePath.toAbsolutePath());
        return object;
    }

    /**
     * @return the path of the written file
     */
    @Nonnull
    public Path writeFile(@Nonnull T object) throws IOException {
        try(Writer writer = Files.newBufferedWriter(filePath, StandardCharsets.UTF_8)) {
            GSON.toJson(object, type, writer);
        }
        return filePath;
    }
}
