package com.selmetix.sky.protocol.processor;

/** Collects a request's data and writes it as the body of a RequestBundle. */
public interface SerializeFilter {
    void addRequestData(Object... dataObject);

    boolean serializeBody(RequestBundle body);
}
