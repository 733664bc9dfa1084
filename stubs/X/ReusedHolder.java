// Stand-in for ByteDance Assem's reuse holder (the Assem reuse framework is not in this build): what holds a reused
// container.
package X;

public class ReusedHolder {
}
