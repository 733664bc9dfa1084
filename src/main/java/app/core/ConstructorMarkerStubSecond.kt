package app.core

import kotlin.jvm.internal.DefaultConstructorMarker

// Holds no state.
class ConstructorMarkerStubSecond(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
