package com.welmeren.common.data.models.api;

/**
 * Envelope of the V3 MM-auth answers: the payload sits under the "data" key. getData() is null
 * when that key is absent.
 */
public class LaravelAPIResponse<T> {
    private T data;

    public T getData() {
        return data;
    }
}
