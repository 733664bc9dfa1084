package X

/** The key a page's name is kept under in its Spark context. */
interface PageNameKey
