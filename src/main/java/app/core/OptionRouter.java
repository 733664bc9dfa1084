/*
 * Routes player option writes to one of two config sources by option id. Ids 40000 to 49999 go to
 * the primary source unchanged, a fixed set of other ids is renumbered and sent to the primary
 * source, and every remaining id goes to the fallback source unchanged. Each setter returns
 * whatever the chosen source returns.
 */
package app.core;

public final class OptionRouter implements PlayerOptions {
    public final ConfigSource3 fallback;
    public final ConfigSource3 primary;

    public OptionRouter(ConfigSource3 primary, ConfigSource3 fallback) {
        this.primary = primary;
        this.fallback = fallback;
    }

    /**
     * Both bounds are inclusive, so 40000 and 49999 are in range while 39999 and 50000 are not.
     */
    public static boolean isOptionInRange(int option) {
        return option >= 40000 && option <= 49999;
    }

    /**
     * Float mappings: 325 to 328 become 303 to 306, 344 becomes 645, 345 becomes 644, 346 becomes
     * 646, and 348 to 354 become 1151 to 1157. For example, setFloatOption(326, 1.5f) calls
     * primary.setFloatOption(304, 1.5f), while 347 falls through to the fallback.
     */
    public PlayerConfig2 setFloatOption(int option, float value) {
        if (isOptionInRange(option)) {
            return this.primary.setFloatOption(option, value);
        } else {
            switch(option) {
                case 325:
                    return this.primary.setFloatOption(303, value);
                case 326:
                    return this.primary.setFloatOption(304, value);
                case 327:
                    return this.primary.setFloatOption(305, value);
                case 328:
                    return this.primary.setFloatOption(306, value);
                default:
                    switch(option) {
                        case 344:
                            return this.primary.setFloatOption(645, value);
                        case 345:
                            return this.primary.setFloatOption(644, value);
                        case 346:
                            return this.primary.setFloatOption(646, value);
                        default:
                            switch(option) {
                                case 348:
                                    return this.primary.setFloatOption(1151, value);
                                case 349:
                                    return this.primary.setFloatOption(1152, value);
                                case 350:
                                    return this.primary.setFloatOption(1153, value);
                                case 351:
                                    return this.primary.setFloatOption(1154, value);
                                case 352:
                                    return this.primary.setFloatOption(1155, value);
                                case 353:
                                    return this.primary.setFloatOption(1156, value);
                                case 354:
                                    return this.primary.setFloatOption(1157, value);
                                default:
                                    return this.fallback.setFloatOption(option, value);
                            }
                    }
            }
        }
    }

    /**
     * Only 709 is renumbered, to 668 on the primary source.
     */
    public PlayerConfig2 setLongOption(int option, long value) {
        if (isOptionInRange(option)) {
            return this.primary.setLongOption(option, value);
        } else {
            return option != 709 ? this.fallback.setLongOption(option, value) : this.primary.setLongOption(668, value);
        }
    }

    /**
     * String mappings: 355 becomes 1158, 360 becomes 1161, 361 becomes 1162 and 662 becomes 202,
     * all on the primary source.
     */
    public PlayerConfig2 setStringOption(int option, String value) {
        if (isOptionInRange(option)) {
            return this.primary.setStringOption(option, value);
        } else if (option == 355) {
            return this.primary.setStringOption(1158, value);
        } else if (option != 662) {
            if (option != 360) {
                return option != 361 ? this.fallback.setStringOption(option, value) : this.primary.setStringOption(1162, value);
            } else {
                return this.primary.setStringOption(1161, value);
            }
        } else {
            return this.primary.setStringOption(202, value);
        }
    }
}
