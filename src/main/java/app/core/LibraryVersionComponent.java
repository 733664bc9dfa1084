/*
 * Builds component descriptors that provide ListenerInfo with cardinality 1: one wraps a fixed
 * name and version, and the other declares a required Context and leaves building to
 * LibraryVersionFactory.
 */
package app.core;

import android.content.Context;

public final class LibraryVersionComponent {

    /**
     * Builds a ListenerInfo component from a fixed name and version, with no dependencies.
     */
    public static Component2<?> createComponent(String name, String version) {
        // One LibraryVersion is built per call and handed to ComponentFactory; no Context is
        // needed for it.
        LibraryVersion libraryVersion = new LibraryVersion(name, version);
        ComponentBuilder builder = Component2.builder(ListenerInfo.class);
        builder.cardinality = 1;
        builder.factory = new ComponentFactory(libraryVersion);
        return builder.build();
    }

    /**
     * This component requires a Context. The label and extractor go to LibraryVersionFactory.
     */
    public static Component2<?> createContextComponent(String label, StringFormatter<Context> extractor) {
        ComponentBuilder builder = Component2.builder(ListenerInfo.class);
        builder.cardinality = 1;
        builder.add(Dependency.required(Context.class));
        builder.factory = new LibraryVersionFactory(label, extractor);
        return builder.build();
    }
}
