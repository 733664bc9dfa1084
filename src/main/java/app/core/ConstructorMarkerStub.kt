package app.core

import kotlin.jvm.internal.DefaultConstructorMarker

// Holds no state.
class ConstructorMarkerStub(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
