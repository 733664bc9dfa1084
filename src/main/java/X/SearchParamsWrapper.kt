package X

/** The search params as a part of the search page's Spark context. */
class SearchParamsWrapper(@JvmField val searchParams: SearchParams)
