// Stand-in for ByteDance PIPO (payment SDK) default client: the host hooks the SDK calls; this one adds none.
package X;

public class DefaultPipoClient {
}
