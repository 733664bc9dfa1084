package X

/** Where the region can be changed: at sign-up or in settings. */
enum class RegionScene { SIGNUP, SETTINGS, UNKNOWN }
