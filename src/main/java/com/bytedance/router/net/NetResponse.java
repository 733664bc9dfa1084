/*
 * Two public mutable fields, 0 and null until set.
 */
package com.bytedance.router.net;

/**
 * The outcome of a NetClient request: the HTTP status (-1 when the request failed) and the body.
 */
public class NetResponse {
    public int errorCode;
    public String content;
}
