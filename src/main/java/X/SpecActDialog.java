package X;

/**
 * A spec-act (campaign) dialog the spec-act service shows or attaches into a container; the
 * service only keeps and compares references to it.
 */
public class SpecActDialog {
}
