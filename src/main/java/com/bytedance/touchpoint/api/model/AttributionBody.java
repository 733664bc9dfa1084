/*
 * An empty public model class that declares no members at all.
 */
package com.bytedance.touchpoint.api.model;

public class AttributionBody {
}
