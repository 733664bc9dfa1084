/*
 * One callback per button: back and close.
 */
package X;

/**
 * Told when a button of the ad pop-up web page's navigation bar is clicked (AdPopUpWebNaviBar$1/$2).
 */
public interface NaviBarListener {
    void onBackClick();

    void onCloseClick();
}
