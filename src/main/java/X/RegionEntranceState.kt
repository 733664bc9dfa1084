package X

/** Whether the change-region entrance is shown. */
enum class RegionEntranceState { PNS_CHANGE_REGION_ENTRANCE_SHOW, PNS_CHANGE_REGION_ENTRANCE_HIDE }
