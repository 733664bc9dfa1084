package X

/** A task a hybrid schema branch names (IHybridKitService.registerSchemas). */
abstract class BaseTask
