package X

/** The in-app change-region SDK instance; its scenes count as initialised once they hold one. */
class RegionSdkImpl
