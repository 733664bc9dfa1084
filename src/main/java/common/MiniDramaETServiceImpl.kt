package common

/**
 * The mini drama event-tracking service that MiniDramaETService.instance hands out. Nothing calls a member of it.
 */
object MiniDramaETServiceImpl
