/*
 * Stand-in for the APICloud engine's HTTP request parameters (com.uzmap.pkg, a host program that
 * no registry serves).
 */
package com.uzmap.pkg.uzkit.fineHttp;

public class RequestParam {
    public String url;
}
