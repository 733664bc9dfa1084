// Stand-in for ByteDance Assem's reused item (the Assem reuse framework is not in this build): an item a reused
// container shows.
package X;

public class ReusedItem {
}
