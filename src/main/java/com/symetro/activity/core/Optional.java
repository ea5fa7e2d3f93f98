package com.symetro.activity.core;

import java.util.NoSuchElementException;

/**
 * A value that may be absent, for results that an Rx Single cannot carry as null.
 */
public final class Optional<T> {

    private static final Optional<?> EMPTY = new Optional<>(null);

    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    /**
     * value must not be null.
     */
    public static <T> Optional<T> of(T value) {
        if (value == null)
            throw new NullPointerException("value");
        return new Optional<>(value);
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> empty() {
        return (Optional<T>) EMPTY;
    }

    public boolean isEmpty() {
        return value == null;
    }

    public boolean isPresent() {
        return value != null;
    }

    /**
     * Throws NoSuchElementException when empty.
     */
    public T get() {
        if (value == null)
            throw new NoSuchElementException("No value present");
        return value;
    }
}
