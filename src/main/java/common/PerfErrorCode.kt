/*
 * Each constant carries its snake_case stage name as value. The stages run from the enter click,
 * through creation, the two data loads with their success or failure, and the first frames, to
 * page hide.
 */
package common

/** Stages of a mini drama page visit; value is what the stage events report under "stage". */
enum class PerfErrorCode(val value: String) {
    ON_CLICK_ENTER("on_click_enter"),
    ON_CREATE_START("on_create_start"),
    LOAD_DATA_START("load_data_start"),
    LOAD_DATA_SUCCESS("load_data_success"),
    LOAD_DATA_FAIL("load_data_fail"),
    LOAD_DATA_MIX_PAGE_START("load_data_mix_page_start"),
    LOAD_DATA_MIX_PAGE_SUCCESS("load_data_mix_page_success"),
    LOAD_DATA_MIX_PAGE_FAIL("load_data_mix_page_fail"),
    VIEW_FIRST_FRAME("view_first_frame"),
    VIDEO_FIRST_FRAME("video_first_frame"),
    ON_PAGE_HIDE("on_page_hide"),
}
