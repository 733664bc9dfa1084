// Stand-in for the effect platform SDK's category response model (one category of a channel); no caller reads its fields.
package com.ss.ugc.effectplatform.model;

import java.io.Serializable;

public class EffectCategoryResponse implements Serializable {
}
