/*
 * Declares open view types, each a thin subclass of View, FrameLayout or AppCompatTextView with
 * only a context-and-attributes constructor. @JvmOverloads generates both the (Context) and
 * (Context, AttributeSet) constructors for Java callers, so each view can be built in code or
 * inflated from an XML layout. The attrs parameter defaults to null, as when a view is built in
 * code. Because the classes are open, they can be subclassed.
 */
package app.core

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView

// The custom views CompatUtils.invalidateView has an overload for. The first commit carries none of
// their drawing code, only these types: each is a plain view of its kind until that code comes in.

open class RoundProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)

open class CircleProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)

open class BadgeDotView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)

open class WaveLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)

/**
 * Extends FrameLayout rather than View, so it can hold child views.
 */
open class ShimmerFrameView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

open class PulseRingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)

open class SegmentProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)

open class CountdownRingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)

/**
 * Built on AppCompatTextView, so it keeps full text layout and AppCompat's compatibility support
 * for text views.
 */
open class GradientTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)

open class MarqueeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)

open class RippleButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)

open class RippleCircleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)

open class LoadingArcView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)

open class AvatarBorderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)

open class SparkleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)

/**
 * Shares GradientTextView's base and constructors, so it is a complete text view.
 */
open class StrokeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)

/**
 * Like ShimmerFrameView, a FrameLayout container that can hold children.
 */
open class StrokeFrameView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

open class BlurMaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)

/**
 * A FrameLayout, so it stacks its children within its padding.
 */
open class RoundCornerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
