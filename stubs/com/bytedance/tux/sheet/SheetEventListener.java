// Stand-in for the Tux design library's sheet event listener (the app's own UI kit, not published): told when a sheet shows.
package com.bytedance.tux.sheet;

public interface SheetEventListener {
    void onShow();
}
