// Stand-in for ByteDance Assem's reuse proxy marker (the Assem reuse framework is not in this build).
package X;

public interface ReusedProxy {
}
