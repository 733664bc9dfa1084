package com.bytedance.tux.sheet.intro.internal;

import X.DimenResolver;
import X.DimensionUtils;
import X.ViewInflater;
import X.ViewPaddingUtils;

import common.CheckboxIntroItem;
import common.DefaultItemsProvider;
import common.IconDrawableBuilder;
import common.IntroItem;
import common.IntroPanelData;
import common.RadioIntroItem;
import common.ShapeDrawableBuilder;
import common.ScreenUtils;
import common.SwitchIntroItem;
import common.TextLayoutBuilder;
import common.TuxCheckBox;
import common.TuxRadioButton;
import common.TuxSwitch;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.bytedance.tux.icon.TuxIconView;
import com.bytedance.tux.input.TuxTextLayoutView;
import com.bytedance.tux.input.TuxTextView;
import com.tiktok.lite.go.R;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/**
 * Builds an intro panel from introData: an optional image, a title, a subtitle, a list of items,
 * and a footer that is hidden by default.
 */
public final class TuxIntroPanelFragment extends Fragment {
    public boolean hideFooter = true;
    public IntroPanelData introData;

    /**
     * Null or empty text returns early and leaves the view's current layout untouched.
     */
    public static void bindTextView(TuxTextLayoutView textView, CharSequence text, int tuxFont, int textColor, List<? extends Pair<Integer, Integer>> spanRanges) {
        Layout textLayout;
        if (text == null || text.length() == 0) {

            return;
        }
        TextLayoutBuilder textLayoutBuilder = new TextLayoutBuilder();
        Context context = textView.getContext();
        // Text width is min(screen - 32, 420) - 56 in dp() units. For example, a 360-wide screen
        // gives min(328, 420) - 56 = 272. Any screen wider than 452 is capped at 364.
        textLayoutBuilder.config.width = Math.min(ScreenUtils.getScreenWidth() - DimensionUtils.roundToInt(DimenResolver.dpToPx(32)), DimensionUtils.roundToInt(DimenResolver.dpToPx(420))) - DimensionUtils.roundToInt(DimenResolver.dpToPx(56));
        textLayoutBuilder.config.alignment = Layout.Alignment.ALIGN_CENTER;
        textLayoutBuilder.setText(text);
        textLayoutBuilder.setFont(tuxFont);
        textLayoutBuilder.setTextColor(textColor);
        // Callers pass null to get the builder's default ranges. The title passes its own list
        // instead.
        if (spanRanges == null) {

            spanRanges = DefaultItemsProvider.provide(textLayoutBuilder);
        }
        textLayout = TextLayoutBuilder.build(textLayoutBuilder, 0.5f, false, spanRanges, 26);
        textView.setTextLayout(textLayout);
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // With no context the fragment builds no view at all.
        Context context = getContext();
        if (context == null) {
            return null;
        }
        // The index passed to each getter below is a position in this array, so the array order
        // must stay as it is.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null, new int[]{2131035534, 2131035535, 2131035536, 2131035537, 2131035538, 2131035539, 2131035540, 2131035541, 2131035544, 2131035545, 2131035546, 2131035547}, R.attr.q_, 0);

        final int color = obtainStyledAttributes.getColor(10, 0);
        final int integer = obtainStyledAttributes.getInt(11, 0);
        final int color2 = obtainStyledAttributes.getColor(8, 0);
        final int integer2 = obtainStyledAttributes.getInt(9, 0);
        final int integer3 = obtainStyledAttributes.getInt(7, 0);
        final int integer4 = obtainStyledAttributes.getInt(2, 0);
        final int integer5 = obtainStyledAttributes.getInt(4, 0);

        final int color3 = obtainStyledAttributes.getColor(6, 0);
        final int color4 = obtainStyledAttributes.getColor(3, 0);
        final int color5 = obtainStyledAttributes.getColor(1, 0);
        final int color6 = obtainStyledAttributes.getColor(0, 0);
        final int integer6 = obtainStyledAttributes.getInt(5, 0);
        // All attributes are read before recycle, because the TypedArray must not be used
        // afterwards.
        obtainStyledAttributes.recycle();
        // Inflating with a clone bound to this fragment's context makes the layout use the same
        // theme the attributes were read from.
        View rootView = ViewInflater.inflate(layoutInflater.cloneInContext(context), R.layout.me, viewGroup, false);
        final IntroPanelData introPanelData = this.introData;
        // Without data the bare layout is returned. The footer visibility below is then never
        // applied.
        if (introPanelData == null) {
            return rootView;
        }
        ViewGroup viewGroup2 = (ViewGroup) rootView.findViewById(R.id.aol);
        Drawable drawable2 = introPanelData.image;
        Context context2 = viewGroup2.getContext();
        ImageView imageView = new ImageView(context2);
        // With no image, no image view is added. Style 0 gives a 60x60 view and style 1 a 120x80
        // view, both centred horizontally. Style 2 is full width, 140 high, with 28 side margins.
        // Any other style keeps the container's default params.
        if (drawable2 != null) {
            imageView.setImageDrawable(drawable2);
            int i = introPanelData.imageStyle;
            if (i != 0) {
                if (i != 1) {
                    if (i == 2) {

                        int height = DimensionUtils.roundToInt(DimenResolver.dpToPx(140));

                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, height);
                        layoutParams.setMargins(DimensionUtils.roundToInt(DimenResolver.dpToPx(28)), DimensionUtils.roundToInt(DimenResolver.dpToPx(0)), DimensionUtils.roundToInt(DimenResolver.dpToPx(28)), DimensionUtils.roundToInt(DimenResolver.dpToPx(0)));
                        imageView.setLayoutParams(layoutParams);
                    }
                } else {
                    int width = DimensionUtils.roundToInt(DimenResolver.dpToPx(120));
                    FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(width, DimensionUtils.roundToInt(DimenResolver.dpToPx(80)));
                    layoutParams2.gravity = 1;
                    imageView.setLayoutParams(layoutParams2);
                }
            } else {
                int size = DimensionUtils.roundToInt(DimenResolver.dpToPx(60));
                FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(size, DimensionUtils.roundToInt(DimenResolver.dpToPx(60)));
                layoutParams3.gravity = 1;
                imageView.setLayoutParams(layoutParams3);
            }
            viewGroup2.addView(imageView);
        }
        TuxTextLayoutView tuxTextLayoutView = (TuxTextLayoutView) rootView.findViewById(R.id.aos);
        CharSequence charSequence = introPanelData.title;

        List<Pair<Integer, Integer>> spanRanges = CollectionsKt.listOf(new Pair(26, 28), new Pair(24, 25));

        TuxIntroPanelFragment.bindTextView(tuxTextLayoutView, charSequence, integer, color, spanRanges);

        TuxIntroPanelFragment.bindTextView((TuxTextLayoutView) rootView.findViewById(R.id.aor), introPanelData.subtitle, integer2, color2, null);
        ViewGroup viewGroup3 = (ViewGroup) rootView.findViewById(R.id.aom);
        // A non-empty items list yields (items, selectable), where selectable is true when any item
        // is a checkbox, radio or switch. A null or empty list yields (null, true), and the loop
        // below then does not run.
        Pair<List<IntroItem>, Boolean> pair = new Pair<List<IntroItem>, Boolean>(null, true);
        if (introPanelData.items != null && !introPanelData.items.isEmpty()) {
            boolean selectable = false;
            for (IntroItem item : introPanelData.items) {
                if (item instanceof CheckboxIntroItem || item instanceof RadioIntroItem || item instanceof SwitchIntroItem) {
                    selectable = true;
                }
            }
            pair = new Pair(introPanelData.items, selectable);
        }
        List<IntroItem> items = pair.component1();

        // With selectable items the list is shown as a rounded card
        final boolean booleanValue = pair.component2().booleanValue();
        if (items != null && !items.isEmpty()) {
            // Each item becomes a horizontal, vertically centred row: an optional icon, then the
            // text inside a weighted wrapper. A description, if any, is added as a separate view
            // below the row.
            for (final IntroItem introItem : items) {
                Context context3 = viewGroup3.getContext();
                LinearLayout linearLayout = new LinearLayout(context3);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                linearLayout.setOrientation(0);
                linearLayout.setGravity(16);
                CharSequence description = introItem.getDescription();
                // The row gets 6 bottom padding only when there is no description. Otherwise the
                // description view below supplies that 6.
                ViewPaddingUtils.updatePadding(linearLayout, 0, DimensionUtils.roundToInt(DimenResolver.dpToPx(6)), 0, (description == null || description.length() == 0) ? DimensionUtils.roundToInt(DimenResolver.dpToPx(6)) : 0, true);
                Integer itemImgResid = introItem.getIconRes();
                // The icon is 20x20 with a 12 end margin and is tinted with color5.
                if (itemImgResid != null) {

                    int intValue = itemImgResid.intValue();
                    Context context4 = viewGroup3.getContext();
                    TuxIconView tuxIconView = new TuxIconView(context4);
                    int iconWidth = DimensionUtils.roundToInt(DimenResolver.dpToPx(20));
                    int iconHeight = DimensionUtils.roundToInt(DimenResolver.dpToPx(20));
                    LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(iconWidth, iconHeight);

                    layoutParams4.setMarginStart(booleanValue ? DimensionUtils.roundToInt(DimenResolver.dpToPx(12)) : 0);
                    layoutParams4.setMarginEnd(DimensionUtils.roundToInt(DimenResolver.dpToPx(12)));
                    tuxIconView.setLayoutParams(layoutParams4);
                    IconDrawableBuilder iconDrawableBuilder = new IconDrawableBuilder();
                    iconDrawableBuilder.iconRes = intValue;
                    iconDrawableBuilder.tintColor = color5;
                    tuxIconView.setTuxIcon(iconDrawableBuilder);
                    linearLayout.addView(tuxIconView);
                }
                Context context5 = viewGroup3.getContext();
                TuxTextView tuxTextView = new TuxTextView(context5);
                LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(-2, -2);
                if (booleanValue) {

                    layoutParams5.setMarginEnd(DimensionUtils.roundToInt(DimenResolver.dpToPx(12)));
                    if (introItem.getIconRes() == null) {
                        layoutParams5.setMarginStart(DimensionUtils.roundToInt(DimenResolver.dpToPx(12)));
                    }
                }
                tuxTextView.setLayoutParams(layoutParams5);
                CharSequence fontDescription = introItem.getDescription();

                // Items without a description use font integer4. Items with a description use
                // integer3.
                if ((fontDescription == null || fontDescription.length() == 0) && !booleanValue) {
                    tuxTextView.setTuxFont(integer4);
                } else {
                    tuxTextView.setTuxFont(integer3);
                }
                tuxTextView.setTextColor(color3);
                tuxTextView.setText(introItem.getText());
                // Width 0 with weight 1 lets the wrapper take the remaining row width after the
                // icon.
                linearLayout.addView(new LinearLayout(getContext()), new LinearLayout.LayoutParams(0, -2, 1.0f));

                ((LinearLayout) linearLayout.getChildAt(linearLayout.getChildCount() - 1)).addView(tuxTextView);
                if (booleanValue) {
                    final CompoundButton compoundButton;
                    if (introItem instanceof CheckboxIntroItem) {
                        Context context6 = viewGroup3.getContext();
                        TuxCheckBox tuxCheckBox = new TuxCheckBox(context6);
                        boolean checked = false;

                        tuxCheckBox.setChecked(checked);
                        tuxCheckBox.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) null);
                        compoundButton = tuxCheckBox;
                    } else if (introItem instanceof RadioIntroItem) {
                        Context context7 = viewGroup3.getContext();
                        TuxRadioButton tuxRadioButton = new TuxRadioButton(context7);
                        boolean checked = false;

                        tuxRadioButton.setChecked(checked);
                        tuxRadioButton.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) null);
                        compoundButton = tuxRadioButton;
                    } else if (introItem instanceof SwitchIntroItem) {
                        Context context8 = viewGroup3.getContext();
                        TuxSwitch tuxSwitch = new TuxSwitch(context8);

                        tuxSwitch.setChecked(false);
                        tuxSwitch.setSizeVariant(integer6);
                        tuxSwitch.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) null);
                        compoundButton = tuxSwitch;
                    } else {
                        compoundButton = null;
                    }
                    if (compoundButton != null) {

                        LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(-2, -2);
                        layoutParams6.setMarginEnd(DimensionUtils.roundToInt(DimenResolver.dpToPx(12)));
                        compoundButton.setLayoutParams(layoutParams6);
                        linearLayout.addView(compoundButton);
                    }
                }
                viewGroup3.addView(linearLayout);
                final CharSequence detail = introItem.getDescription();
                if (detail != null && detail.length() != 0) {
                    Context context9 = viewGroup3.getContext();
                    TuxTextView tuxTextView2 = new TuxTextView(context9);
                    LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(-2, -2);

                    // Align the description with the item text, past the icon and its margin
                    int paddingStart = 0;
                    if (introItem.getIconRes() != null) {
                        int iconMargin = DimensionUtils.roundToInt(DimenResolver.dpToPx(12));
                        // With an icon the start margin is 20 + 12 = 32, the icon width plus its
                        // end margin. This lines the description up under the item text.
                        paddingStart = DimensionUtils.roundToInt(DimenResolver.dpToPx(20)) + iconMargin;
                    }
                    int i2 = paddingStart + (booleanValue ? DimensionUtils.roundToInt(DimenResolver.dpToPx(12)) : 0);
                    layoutParams7.setMarginStart(i2);
                    layoutParams7.setMarginEnd(DimensionUtils.roundToInt(DimenResolver.dpToPx(12)));
                    tuxTextView2.setLayoutParams(layoutParams7);
                    tuxTextView2.setTuxFont(integer5);
                    tuxTextView2.setTextColor(color4);
                    tuxTextView2.setText(introItem.getDescription());
                    // The movement method makes links in the description respond to taps.
                    tuxTextView2.setMovementMethod(LinkMovementMethod.getInstance());

                    // 4 top and 6 bottom padding. The 6 bottom stands in for the row's bottom
                    // padding, which is skipped when a description exists.
                    ViewPaddingUtils.updatePadding(tuxTextView2, 0, DimensionUtils.roundToInt(DimenResolver.dpToPx(4)), 0, DimensionUtils.roundToInt(DimenResolver.dpToPx(6)), true);

                    viewGroup3.addView(tuxTextView2);
                    final View view = new View(getContext());
                    view.setLayoutParams(new LinearLayout.LayoutParams(0, 0, 1.0f));
                    viewGroup3.addView(view);
                }

            }
            if (booleanValue) {
                ViewPaddingUtils.updatePadding(viewGroup3, 0, DimensionUtils.roundToInt(DimenResolver.dpToPx(6)), 0, DimensionUtils.roundToInt(DimenResolver.dpToPx(6)), true);

                ShapeDrawableBuilder roundedBackgroundConfig = new ShapeDrawableBuilder();
                roundedBackgroundConfig.color = color6;

                roundedBackgroundConfig.cornerRadius = DimenResolver.dpToPx(8);
                viewGroup3.setBackground(roundedBackgroundConfig.build(viewGroup3.getContext()));
            }
        }
        // Visibility 8 is GONE and 0 is VISIBLE. hideFooter defaults to true.
        View findViewById = rootView.findViewById(R.id.arf);
        if (this.hideFooter) {
            findViewById.setVisibility(8);
        } else {
            findViewById.setVisibility(0);
        }

        return rootView;
    }
}
