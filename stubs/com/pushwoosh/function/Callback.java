// Stands in for the push SDK's Callback: receives the Result of an asynchronous call.
package com.pushwoosh.function;

public interface Callback<T, E extends Exception> {
    void process(Result<T, E> result);
}
