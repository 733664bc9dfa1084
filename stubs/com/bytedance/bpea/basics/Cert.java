// Stand-in for ByteDance's BPEA privacy certificate: the token and id a guarded API call is made under.
package com.bytedance.bpea.basics;

public final class Cert {
    public final String token;
    public final int id;

    public Cert(String token, int id) {
        this.token = token;
        this.id = id;
    }
}
