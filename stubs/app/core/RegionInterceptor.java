// Stand-in for ByteDance's region SDK RegionInterceptor slot: the session keeps them; the SDK core calls no member here.
package app.core;

public interface RegionInterceptor {
}
