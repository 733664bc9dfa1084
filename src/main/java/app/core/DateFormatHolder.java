/*
 * Gives each thread its own SimpleDateFormat using the pattern yyyy-MM-dd HH:mm:ss.
 */
package app.core;

import java.text.SimpleDateFormat;

public final class DateFormatHolder extends ThreadLocal {

    @Override
    public final Object initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }
}
