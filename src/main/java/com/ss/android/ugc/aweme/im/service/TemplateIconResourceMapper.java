/*
 * Final class TemplateIconResourceMapper with one member-less static nested class, Service.
 */
package com.ss.android.ugc.aweme.im.service;

public final class TemplateIconResourceMapper {
    public static final class Service {
    }
}
