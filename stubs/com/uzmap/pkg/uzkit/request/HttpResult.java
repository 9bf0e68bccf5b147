/*
 * Stand-in for the APICloud engine's HTTP result (com.uzmap.pkg, a host program that no registry
 * serves): the status code (-1 when the request failed) and the body, or the failure's message.
 */
package com.uzmap.pkg.uzkit.request;

public class HttpResult {
    public int statusCode;
    public String data;

    @Override
    public String toString() {
        return "HttpResult{statusCode=" + statusCode + ", data='" + data + "'}";
    }
}
