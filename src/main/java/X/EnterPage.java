/*
 * Ten plain constants, one per page, that carry no data.
 */
package X;

/**
 * The creation flow's pages a CreationActivity can be entered at.
 */
public enum EnterPage {
    Record, Edit, ImageEdit, ImagePreview, Publish, Preview, Tcm, Media, Music, Draft
}
