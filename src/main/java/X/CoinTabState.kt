package X

/**
 * State of the coin tab in the bottom bar: the coin count shown on its bubble.
 */
data class CoinTabState(val coinCount: Int = 0) : ViewState
