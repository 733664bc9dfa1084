package app.core;

import java.io.Serializable;

/**
 * Has no fields. Only whether it is present or null carries meaning.
 */
public final class VideoStyle implements Serializable {
}
