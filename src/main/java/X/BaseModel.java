package X;

import java.io.Serializable;

/**
 * Base of the touchpoint data models that travel whole (serialised) between screens.
 */
public class BaseModel implements Serializable {
}
