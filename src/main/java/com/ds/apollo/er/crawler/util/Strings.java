package com.ds.apollo.er.crawler.util;

import java.util.Objects;

import javax.annotation.Nonnull;

public final class Strings {

    /**
     * @return the value, when it is neither null nor empty
     */
    @Nonnull
    public static String requireNotNullOrEmpty(String value, @Nonnull String name) {
        Objects.requireNonNull(value, name);
        if(value.isEmpty()) {
            throw new IllegalArgumentException(name + " can't be empty");
        }
        return value;
    }

    private Strings() {
        super();
    }
}
