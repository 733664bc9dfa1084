package X

/**
 * Callback of a touch point request (ITouchPointModuleService.requestTouchPoint); nothing in the
 * first commit shows its members. (The first commit named it X.ActionCallback, the name of the
 * numbered lambda class other files construct as ActionCallback(this, n).)
 */
interface TouchPointActionCallback
