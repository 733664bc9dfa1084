package X

/** Where a region value came from, in the order a user choice overrides. */
enum class RegionSource { DEVICE_API, SERVER_REGION, USER_SELECTED_REGION }
