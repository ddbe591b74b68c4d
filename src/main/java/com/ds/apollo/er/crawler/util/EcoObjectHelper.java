package com.ds.apollo.er.crawler.util;

import com.ds.apollo.er.crawler.config.v2.Validator;

import java.util.List;

import javax.annotation.Nonnull;

public final class EcoObjectHelper {

    /**
     * @throws IllegalArgumentException holding the message and the errors, when the validator finds any
     */
    public static <T> void validateAndThrowOnError(@Nonnull Validator<T> validator, @Nonnull T object, @Nonnull String message) {
        final List<String> errors = validator.validate(object);
        if(!errors.isEmpty()) {
            throw new IllegalArgumentException(message + ": " + errors);
        }
    }

    private EcoObjectHelper() {
        super();
    }
}
