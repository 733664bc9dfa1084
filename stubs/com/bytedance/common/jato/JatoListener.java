// Stand-in for ByteDance Jato's listener: the host's callback for Jato's own logs and errors (the host passes one to
// JatoLite.init; with no native toolkit here, Jato never calls it).
package com.bytedance.common.jato;

public interface JatoListener {
}
