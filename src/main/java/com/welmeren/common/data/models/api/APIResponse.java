/*
 * Generic envelope whose single response field holds the payload of type T.
 */
package com.welmeren.common.data.models.api;

public class APIResponse<T> {
    private T response;

    public T getResponse() {
        return response;
    }
}
