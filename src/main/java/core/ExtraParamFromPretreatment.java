package core;

import java.io.Serializable;

/**
 * The extra params of a music from pretreatment ("mExtraParamFromPretreatment"): no reader looks inside it.
 */
public class ExtraParamFromPretreatment implements Serializable {
}
