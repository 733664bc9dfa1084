// Stand-in for the effect platform SDK's effect model (one downloadable effect); the SDK is not in this build, and no caller reads its fields.
package com.ss.ugc.effectplatform.model;

import java.io.Serializable;

public class Effect implements Serializable {
}
