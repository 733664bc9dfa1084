/*
 * Runtime-retained method annotation, so its id can be read by reflection when the marked method
 * is called.
 */
package X;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a third-party API method with the id of its data flow (sent as the x-tt-dataflow-id header). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DataflowId {
    /**
     * Held as a long, so ids beyond the int range fit.
     */
    long value();
}
