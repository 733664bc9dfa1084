/*
 * Every field is static, so all instances return the same values, and a new cachePolicy or headers
 * value shows up in the next get, which builds a fresh HeaderSessionData each time.
 */
package app.core;

import java.util.Map;

/**
 * Each get() builds its value from the two static fields.
 */
public final class HeaderSessionSupplier implements HeaderSessionDataSource {

    public static final ReservedHolder2 lock = new ReservedHolder2();

    public static volatile SessionIdFrequency cachePolicy = SessionIdFrequency.Never;

    /**
     * May be null when no headers have been set.
     */
    public static volatile Map<String,String> headers = null;


    @Override
    public HeaderSessionData get() {
        return new HeaderSessionData(cachePolicy,headers);
    }


}
