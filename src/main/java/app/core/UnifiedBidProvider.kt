/*
 * Asks BidProviderA, FallbackBidProvider and BidProviderB in that order, returning the first
 * usable bid or BidProvider.EMPTY.
 */
package app.core

object UnifiedBidProvider : BidProvider("unified_bid") {

    override fun getBid(urls: List<String>, engine: BidEngine, isSync: Boolean): BidResult {
        val providers = ListFactory.create(arrayOf<BidProvider>(
            BidProviderA,
            FallbackBidProvider,
            BidProviderB
        ))

        for (provider in providers) {
            val result = provider.getBid(urls, engine, isSync)
            val bid = result.bid
            // Empty bids and the __hybrid_default marker fall through to the next provider.
            if (bid.isNotEmpty() && bid != "__hybrid_default") {
                return result
            }
        }

        return BidProvider.EMPTY
    }
}
