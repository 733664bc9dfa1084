/*
 * Builds an intro panel view from IntroPanelData: an optional image, a centered title and
 * subtitle, a list of item rows, and a footer. introData must be set before the view is created;
 * if it is null, only the bare inflated layout comes back. All colors, fonts and the switch size
 * come from one styled-attribute read at the top of onCreateView. If any item is a checkbox, radio
 * or switch, every row uses the selectable layout: extra margins, a control at the end of the row
 * and a rounded card behind the list. Each description goes into its own view below its row,
 * indented to line up with the row's text.
 */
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
import android.view.Gravity;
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

public final class TuxIntroPanelFragment extends Fragment {
    /**
     * When true, the footer view with id arf is hidden. The footer is shown only when this is
     * false.
     */
    public boolean hideFooter = true;
    public IntroPanelData introData;

    /**
     * Builds a centered, fixed-width text layout and sets it on the view. Null or empty text
     * leaves the view as it was. The spanRanges list is passed straight to the layout builder, and
     * a null list is replaced by what DefaultItemsProvider gives for the same builder.
     */
    public static void bindTextView(TuxTextLayoutView textView, CharSequence text, int tuxFont, int textColor, List<? extends Pair<Integer, Integer>> spanRanges) {
        if (text == null || text.length() == 0) {

            return;
        }
        TextLayoutBuilder textLayoutBuilder = new TextLayoutBuilder();
        Context context = textView.getContext();
        // The width is the screen width less 32dp, capped at 420dp, then minus 56dp. Example at
        // density 3 on a 1080px screen: min(1080 - 96, 1260) - 168 = 816px.
        textLayoutBuilder.config.width = Math.min(ScreenUtils.getScreenWidth() - DimensionUtils.roundToInt(DimenResolver.dpToPx(32)), DimensionUtils.roundToInt(DimenResolver.dpToPx(420))) - DimensionUtils.roundToInt(DimenResolver.dpToPx(56));
        textLayoutBuilder.config.alignment = Layout.Alignment.ALIGN_CENTER;
        textLayoutBuilder.setText(text);
        textLayoutBuilder.setFont(tuxFont);
        textLayoutBuilder.setTextColor(textColor);
        if (spanRanges == null) {

            spanRanges = DefaultItemsProvider.provide(textLayoutBuilder);
        }
        textView.setTextLayout(TextLayoutBuilder.build(textLayoutBuilder, 0.5f, false, spanRanges, 26));
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // With no context attached yet, there is no view at all.
        Context context = getContext();
        if (context == null) {
            return null;
        }
        // Values are read by their position in this array under the default style attribute q_.
        // For example, index 10 is the title color and index 5 the switch size. Missing values
        // read as 0.
        TypedArray attributes = context.obtainStyledAttributes(null, new int[]{2131035534, 2131035535, 2131035536, 2131035537, 2131035538, 2131035539, 2131035540, 2131035541, 2131035544, 2131035545, 2131035546, 2131035547}, R.attr.q_, 0);

        final int titleColor = attributes.getColor(10, 0);
        final int titleFont = attributes.getInt(11, 0);
        final int subtitleColor = attributes.getColor(8, 0);
        final int subtitleFont = attributes.getInt(9, 0);
        final int itemFontWithDescription = attributes.getInt(7, 0);
        final int itemFont = attributes.getInt(2, 0);
        final int descriptionFont = attributes.getInt(4, 0);

        final int itemTextColor = attributes.getColor(6, 0);
        final int descriptionColor = attributes.getColor(3, 0);
        final int iconTintColor = attributes.getColor(1, 0);
        final int cardColor = attributes.getColor(0, 0);
        final int switchSizeVariant = attributes.getInt(5, 0);
        attributes.recycle();
        // Cloning the inflater in the fragment's context makes the layout take that context's
        // theme.
        View rootView = ViewInflater.inflate(layoutInflater.cloneInContext(context), R.layout.me, container, false);
        final IntroPanelData introPanelData = this.introData;
        // When the data is null, this returns before the footer rule below runs, so the footer
        // keeps its layout visibility.
        if (introPanelData == null) {
            return rootView;
        }
        ViewGroup imageContainer = (ViewGroup) rootView.findViewById(R.id.aol);
        Drawable image = introPanelData.image;
        // The ImageView is always created, but it is added to the container only when the data has
        // an image.
        ImageView imageView = new ImageView(imageContainer.getContext());
        if (image != null) {
            imageView.setImageDrawable(image);
            // Style 0 gives a centered 60x60dp image. Style 1 gives a centered 120x80dp image.
            // Style 2 gives a full-width image 140dp tall with 28dp side margins. Any other value
            // sets no params, so the container's defaults apply when the view is added.
            int imageStyle = introPanelData.imageStyle;
            if (imageStyle != 0) {
                if (imageStyle != 1) {
                    if (imageStyle == 2) {

                        int height = DimensionUtils.roundToInt(DimenResolver.dpToPx(140));

                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                        layoutParams.setMargins(DimensionUtils.roundToInt(DimenResolver.dpToPx(28)), DimensionUtils.roundToInt(DimenResolver.dpToPx(0)), DimensionUtils.roundToInt(DimenResolver.dpToPx(28)), DimensionUtils.roundToInt(DimenResolver.dpToPx(0)));
                        imageView.setLayoutParams(layoutParams);
                    }
                } else {
                    int width = DimensionUtils.roundToInt(DimenResolver.dpToPx(120));
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, DimensionUtils.roundToInt(DimenResolver.dpToPx(80)));
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    imageView.setLayoutParams(layoutParams);
                }
            } else {
                int size = DimensionUtils.roundToInt(DimenResolver.dpToPx(60));
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, DimensionUtils.roundToInt(DimenResolver.dpToPx(60)));
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                imageView.setLayoutParams(layoutParams);
            }
            imageContainer.addView(imageView);
        }
        TuxTextLayoutView titleView = (TuxTextLayoutView) rootView.findViewById(R.id.aos);
        CharSequence title = introPanelData.title;

        // The title gets this fixed span list. The subtitle below passes null, so bindTextView
        // asks DefaultItemsProvider for its spans.
        List<Pair<Integer, Integer>> spanRanges = CollectionsKt.listOf(new Pair(26, 28), new Pair(24, 25));

        TuxIntroPanelFragment.bindTextView(titleView, title, titleFont, titleColor, spanRanges);

        TuxIntroPanelFragment.bindTextView((TuxTextLayoutView) rootView.findViewById(R.id.aor), introPanelData.subtitle, subtitleFont, subtitleColor, null);
        ViewGroup itemsContainer = (ViewGroup) rootView.findViewById(R.id.aom);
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
        final boolean selectable = pair.component2().booleanValue();
        if (items != null && !items.isEmpty()) {
            for (final IntroItem introItem : items) {
                LinearLayout row = new LinearLayout(itemsContainer.getContext());
                row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                CharSequence description = introItem.getDescription();
                // Each row gets 6dp top padding. It gets 6dp bottom padding only when there is no
                // description, because a description view adds its own 6dp bottom padding below
                // the row.
                ViewPaddingUtils.updatePadding(row, 0, DimensionUtils.roundToInt(DimenResolver.dpToPx(6)), 0, (description == null || description.length() == 0) ? DimensionUtils.roundToInt(DimenResolver.dpToPx(6)) : 0, true);
                Integer itemImgResid = introItem.getIconRes();
                // The icon is 20x20 with a 12 end margin and is tinted with iconTintColor.
                if (itemImgResid != null) {

                    int iconRes = itemImgResid.intValue();
                    TuxIconView iconView = new TuxIconView(itemsContainer.getContext());
                    int iconWidth = DimensionUtils.roundToInt(DimenResolver.dpToPx(20));
                    int iconHeight = DimensionUtils.roundToInt(DimenResolver.dpToPx(20));
                    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconWidth, iconHeight);

                    // The 12dp start margin is used only in selectable lists, where the row sits
                    // inside the padded card.
                    iconParams.setMarginStart(selectable ? DimensionUtils.roundToInt(DimenResolver.dpToPx(12)) : 0);
                    iconParams.setMarginEnd(DimensionUtils.roundToInt(DimenResolver.dpToPx(12)));
                    iconView.setLayoutParams(iconParams);
                    IconDrawableBuilder iconDrawableBuilder = new IconDrawableBuilder();
                    iconDrawableBuilder.iconRes = iconRes;
                    iconDrawableBuilder.tintColor = iconTintColor;
                    iconView.setTuxIcon(iconDrawableBuilder);
                    row.addView(iconView);
                }
                TuxTextView textView = new TuxTextView(itemsContainer.getContext());
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // In selectable lists, the text always gets a 12dp end margin. It gets a 12dp
                // start margin only when there is no icon, since the icon already carries that
                // start margin.
                if (selectable) {

                    textParams.setMarginEnd(DimensionUtils.roundToInt(DimenResolver.dpToPx(12)));
                    if (introItem.getIconRes() == null) {
                        textParams.setMarginStart(DimensionUtils.roundToInt(DimenResolver.dpToPx(12)));
                    }
                }
                textView.setLayoutParams(textParams);
                CharSequence fontDescription = introItem.getDescription();

                // Items without a description use font itemFont. Items with a description use
                // itemFontWithDescription.
                if ((fontDescription == null || fontDescription.length() == 0) && !selectable) {
                    // Reached only when the item has no description and the list is not
                    // selectable. Every row of a selectable list uses itemFontWithDescription,
                    // even without a description.
                    textView.setTuxFont(itemFont);
                } else {
                    textView.setTuxFont(itemFontWithDescription);
                }
                textView.setTextColor(itemTextColor);
                textView.setText(introItem.getText());
                // This wrapper has width 0 and weight 1, so it takes the row's leftover width and
                // pushes any control to the end of the row.
                row.addView(new LinearLayout(getContext()), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));

                ((LinearLayout) row.getChildAt(row.getChildCount() - 1)).addView(textView);
                if (selectable) {
                    final CompoundButton compoundButton;
                    // A plain IntroItem in a selectable list gets no control, so its row has only
                    // an icon and text. Each control starts unchecked with no change listener set
                    // here.
                    if (introItem instanceof CheckboxIntroItem) {
                        TuxCheckBox tuxCheckBox = new TuxCheckBox(itemsContainer.getContext());

                        tuxCheckBox.setChecked(false);
                        tuxCheckBox.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) null);
                        compoundButton = tuxCheckBox;
                    } else if (introItem instanceof RadioIntroItem) {
                        TuxRadioButton tuxRadioButton = new TuxRadioButton(itemsContainer.getContext());

                        tuxRadioButton.setChecked(false);
                        tuxRadioButton.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) null);
                        compoundButton = tuxRadioButton;
                    } else if (introItem instanceof SwitchIntroItem) {
                        TuxSwitch tuxSwitch = new TuxSwitch(itemsContainer.getContext());

                        tuxSwitch.setChecked(false);
                        // The switch's size comes from theme index 5.
                        tuxSwitch.setSizeVariant(switchSizeVariant);
                        tuxSwitch.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) null);
                        compoundButton = tuxSwitch;
                    } else {
                        compoundButton = null;
                    }
                    if (compoundButton != null) {

                        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        buttonParams.setMarginEnd(DimensionUtils.roundToInt(DimenResolver.dpToPx(12)));
                        compoundButton.setLayoutParams(buttonParams);
                        row.addView(compoundButton);
                    }
                }
                itemsContainer.addView(row);
                // The description is added to itemsContainer after the row, not inside it, so it
                // sits on its own line below.
                final CharSequence detail = introItem.getDescription();
                if (detail != null && detail.length() != 0) {
                    TuxTextView descriptionView = new TuxTextView(itemsContainer.getContext());
                    LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    // Align the description with the item text, past the icon and its margin
                    int paddingStart = 0;
                    // The start margin is the icon's width plus its 12dp end margin, plus 12dp
                    // more in selectable lists. So it is 44dp with an icon in a selectable list,
                    // 32dp with an icon otherwise, 12dp for a selectable list without an icon, and
                    // 0dp otherwise. Each part is rounded to pixels on its own before adding.
                    if (introItem.getIconRes() != null) {
                        int iconMargin = DimensionUtils.roundToInt(DimenResolver.dpToPx(12));
                        paddingStart = DimensionUtils.roundToInt(DimenResolver.dpToPx(20)) + iconMargin;
                    }
                    descriptionParams.setMarginStart(paddingStart + (selectable ? DimensionUtils.roundToInt(DimenResolver.dpToPx(12)) : 0));
                    descriptionParams.setMarginEnd(DimensionUtils.roundToInt(DimenResolver.dpToPx(12)));
                    descriptionView.setLayoutParams(descriptionParams);
                    descriptionView.setTuxFont(descriptionFont);
                    descriptionView.setTextColor(descriptionColor);
                    descriptionView.setText(introItem.getDescription());
                    // Needed so that link spans in the description respond to taps.
                    descriptionView.setMovementMethod(LinkMovementMethod.getInstance());

                    ViewPaddingUtils.updatePadding(descriptionView, 0, DimensionUtils.roundToInt(DimenResolver.dpToPx(4)), 0, DimensionUtils.roundToInt(DimenResolver.dpToPx(6)), true);

                    itemsContainer.addView(descriptionView);
                    // A zero-size spacer with weight 1 follows each description. It takes a share
                    // of any spare space in itemsContainer.
                    final View view = new View(getContext());
                    view.setLayoutParams(new LinearLayout.LayoutParams(0, 0, 1.0f));
                    itemsContainer.addView(view);
                }

            }
            // The card's 6dp vertical padding, cardColor fill and 8dp corners are set only when
            // there is at least one item and the list is selectable.
            if (selectable) {
                ViewPaddingUtils.updatePadding(itemsContainer, 0, DimensionUtils.roundToInt(DimenResolver.dpToPx(6)), 0, DimensionUtils.roundToInt(DimenResolver.dpToPx(6)), true);

                ShapeDrawableBuilder roundedBackgroundConfig = new ShapeDrawableBuilder();
                roundedBackgroundConfig.color = cardColor;

                roundedBackgroundConfig.cornerRadius = DimenResolver.dpToPx(8);
                itemsContainer.setBackground(roundedBackgroundConfig.build(itemsContainer.getContext()));
            }
        }
        // hideFooter defaults to true.
        View footer = rootView.findViewById(R.id.arf);
        if (this.hideFooter) {
            footer.setVisibility(View.GONE);
        } else {
            footer.setVisibility(View.VISIBLE);
        }

        return rootView;
    }
}
