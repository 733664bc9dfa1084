package com.bytedance.ies.ugc.appcontext;

/**
 * Declares an empty final class with no fields, methods or behavior.
 */
public final class AppContextImpl {
}
