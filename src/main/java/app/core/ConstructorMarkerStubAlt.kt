package app.core

import kotlin.jvm.internal.DefaultConstructorMarker

// Holds no state.
internal class ConstructorMarkerStubAlt(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
