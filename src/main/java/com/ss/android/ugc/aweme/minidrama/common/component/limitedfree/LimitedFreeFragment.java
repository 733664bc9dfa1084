/*
 * Shows a limited-free promotion: a cover bitmap, a title with one coloured substring, a subtitle
 * and a call-to-action text, all taken from argument keys. Each time the view is created, the
 * final countdown timer is cancelled and started again, and the lazily obtained service is told to
 * show. When the view is destroyed, the timer is cancelled and the cached bitmap is recycled and
 * cleared. The duration for the timer is computed once, during construction.
 */
package com.ss.android.ugc.aweme.minidrama.common.component.limitedfree;

import X.ActionButton;
import X.ActionHandler;
import X.CountdownTimer;
import X.FreeClickHandlers;
import kotlin.LazyKt;
import kotlin.Lazy;
import X.StringTable;
import X.ViewInflater;

import Y.IndexedClickListener;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.bytedance.tux.input.TuxTextView;
import com.ss.android.ugc.aweme.minidrama.common.component.service.ISeriesLimitedFreeService;
import com.tiktok.lite.go.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.u;

public final class LimitedFreeFragment extends Fragment {

    public final Function1<String, Unit> onSelectCallback;
    public AppCompatImageView coverImage;
    public TuxTextView titleText;
    public TuxTextView subtitleText;
    public TuxTextView captionText;
    public ActionButton closeView;
    public View ctaView;
    /**
     * The bitmap is shown only while it is not recycled. onDestroyView recycles it and sets the
     * field to null, so a later view starts with no image.
     */
    public Bitmap cachedBitmap;
    public final Lazy placeholderLazy = LazyKt.lazy(StringTable.getString(92));
    public final Lazy durationLazy;
    public final CountdownTimer countdown;
    public final Lazy serviceLazy = LazyKt.lazy(StringTable.getString(93));

    public LimitedFreeFragment() {
        this(null);
    }

    public LimitedFreeFragment(Function1<? super String, Unit> onSelectCallback) {
        this.onSelectCallback = (Function1<String, Unit>) onSelectCallback;
        // getValue is called right away, so the duration lazy is resolved inside the constructor.
        // The timer keeps that single duration for the fragment's whole lifetime.
        this.durationLazy = LazyKt.lazy(new ActionHandler(this, 102));
        long duration = ((Number) durationLazy.getValue()).longValue();
        this.countdown = new CountdownTimer(this, duration);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ViewInflater.inflate(inflater, R.layout.v4, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        countdown.cancel();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        countdown.cancel();
        // A failure while recycling is swallowed so teardown continues. The isRecycled check keeps
        // recycle from running twice on the same bitmap.
        try {
            Bitmap bitmap = cachedBitmap;
            if (bitmap != null) {
                boolean recycled = bitmap.isRecycled();
                if (!recycled) {
                    bitmap.recycle();
                }
            }
            cachedBitmap = null;
        } catch (Throwable error) {
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // closeView and closeBtn come from the same view id. closeView later receives the CTA
        // text, while the click listener is attached through closeBtn.
        closeView = view.findViewById(R.id.cuy);
        coverImage = (AppCompatImageView) view.findViewById(R.id.b0w);
        ctaView = view.findViewById(R.id.bv_);

        if (coverImage != null) {
            coverImage.setOnClickListener(FreeClickHandlers.INSTANCE);
        }

        TuxTextView titleTuxText = (TuxTextView) view.findViewById(R.id.bvc);
        titleText = titleTuxText;
        if (titleTuxText != null) {
            titleTuxText.applyTextSize(30.0f);
        }

        subtitleText = (TuxTextView) view.findViewById(R.id.bvb);

        View closeBtn = view.findViewById(R.id.cuy);
        if (closeBtn != null) {
            closeBtn.setOnClickListener(new IndexedClickListener(this, 52));
        }

        View ctaBtn = view.findViewById(R.id.bv_);
        if (ctaBtn != null) {
            ctaBtn.setOnClickListener(new IndexedClickListener(this, 53));
        }

        captionText = (TuxTextView) view.findViewById(R.id.b16);
        if (captionText != null) {
            // The colour is ARGB: alpha 0xE5 (229 of 255, about 90% opaque) on pure white.
            captionText.setTextColor(Color.parseColor("#E5FFFFFF"));
        }

        // A null or recycled bitmap clears the image instead, because drawing a recycled bitmap
        // throws.
        Bitmap bitmap = cachedBitmap;
        if (bitmap != null) {
            boolean recycled = bitmap.isRecycled();
            if (!recycled) {
                if (coverImage != null) {
                    coverImage.setImageBitmap(bitmap);
                }
            } else {
                if (coverImage != null) {
                    coverImage.setImageDrawable(null);
                }
            }
        } else {
            if (coverImage != null) {
                coverImage.setImageDrawable(null);
            }
        }

        // Each key may be missing, and mArguments itself may be null. A missing title becomes an
        // empty builder, and a missing subtitle or CTA sets null text.
        String title = null;
        Bundle args = this.mArguments;
        if (args != null) {
            title = args.getString("limited_free_title");
        }
        String subtitle = null;
        Bundle args2 = this.mArguments;
        if (args2 != null) {
            subtitle = args2.getString("limited_free_sub_title");
        }
        String cta = null;
        Bundle args3 = this.mArguments;
        if (args3 != null) {
            cta = args3.getString("limited_free_image_cta");
        }
        String prefix = null;
        Bundle args4 = this.mArguments;
        if (args4 != null) {
            prefix = args4.getString("highlight_text");
        }
        String highlightColorStr = null;
        Bundle args5 = this.mArguments;
        if (args5 != null) {
            highlightColorStr = args5.getString("highlight_color");
        }

        // Colour the first occurrence of the highlight text within the title.
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(title != null ? title : "");
        // Colouring needs a non-empty title, prefix and colour string, and a start index of 0 or
        // more. For example, a prefix of length 4 starting at 17 gives an endIndex of 21, so
        // characters 17 to 20 are coloured.
        if (title != null && title.length() != 0 && prefix != null && prefix.length() != 0) {
            if (highlightColorStr != null && highlightColorStr.length() != 0) {
                int startIndex = u.LIIILL(title, prefix, 0, false, 6);
                int endIndex = prefix.length() + startIndex;
                if (startIndex >= 0 && endIndex >= 0) {
                    int color = Color.parseColor(highlightColorStr);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                    try {
                        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of
                        // the span does not take the colour.
                        spannableBuilder.setSpan(colorSpan, startIndex, endIndex, 33);
                    } catch (Throwable error) {
                    }
                }
            }
        }

        TextView titleView = titleText;
        if (titleView != null) {
            titleView.setText((CharSequence) spannableBuilder);
        }
        TextView subtitleView = subtitleText;
        if (subtitleView != null) {
            subtitleView.setText(subtitle);
        }
        TextView closeTextView = closeView;
        if (closeTextView != null) {
            closeTextView.setText(cta);
        }

        // The same timer instance outlives each view. It is cancelled here before starting and is
        // also cancelled in onDestroyView and onDestroy.
        countdown.cancel();
        countdown.start();

        // show is called only after the views and texts are set up. It is skipped when the lazy
        // yields null.
        ISeriesLimitedFreeService service = (ISeriesLimitedFreeService) serviceLazy.getValue();
        if (service != null) {
            service.show();
        }
    }
}
