package X

/** A direct-message or profile page that a hybrid url opens; RouteSpec names it. */
class MessageRoute
