/*
 * Builds the content view of a bottom sheet that lists action items in groups, with an optional
 * title above them and an optional cancel row below them. onCreateView reads the themed style
 * values first, inflates the root layout, and then walks the groups field in order. For each item
 * it inflates one row, adds a thin divider between items of the same group, and adds a thicker
 * divider between groups. The public fields title, groups, showCancel, cancelText and
 * compactGroups are read only while the view is built, so changes made after creation do not reach
 * the shown rows. resolveText decides each label: a literal text first, then a string resource,
 * then an empty string.
 */
package com.bytedance.tux.sheet.actionsheet;

import X.AccessibilityInfo;
import X.AccessibilityRole;
import X.AccessibilityUtils;
import X.ActionSheetItem;
import X.DimenResolver;
import X.DimensionUtils;
import X.IconActionItem;
import X.RoundedCornerView;
import X.SubtitleActionItem;
import X.ViewInflater;
import X.ViewPaddingUtils;
import X.ViewStyleUtils;

import Y.ACListenerS3S0200000_1;
import Y.ACListenerS7S0100000_1;
import Y.ARunnableS0S0100000_1;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.bpea.transmit.hook.HandlerHook;
import com.bytedance.tux.icon.TuxIconView;
import com.bytedance.tux.input.TuxTextView;
import com.bytedance.tux.sheet.BaseSheet;
import com.tiktok.lite.go.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

/**
 * Each label field has a literal form and a resource form, and the literal wins whenever it is
 * non-null.
 */
public final class TuxActionSheet extends BaseSheet {
    /**
     * The constructor sets this to -1, and any value of 0 or less leaves item text uncapped and
     * unellipsized.
     */
    public final int itemMaxLines;
    public boolean showCancel;
    public CharSequence title;
    /**
     * Same rule as itemMaxLines, applied to the title view.
     */
    public final int titleMaxLines;
    public String cancelText;
    public boolean compactGroups;
    /**
     * The outer list order gives the group order and the inner order gives the row order. An empty
     * group adds no rows, but if it is not the last group it still gets a group divider after it.
     */
    public final List<List<ActionSheetItem<?>>> groups = new ArrayList();
    public Integer cancelTextRes;
    public Integer titleRes;

    @Override
    public final int getDefStyleAttr() {
        // The same attribute is passed as defStyleAttr when onCreateView reads its styled values.
        return R.attr.ph;
    }

    /**
     * The height is in pixels and the cast truncates it, so 0.5dp at density 3 (1.5px) becomes a
     * 1px divider. The margin is given in dp and is rounded after conversion: 16dp at density 2
     * gives 32px on each side. A margin of zero or less leaves the divider full width.
     */
    public static void addDivider(ViewGroup parent, float height, int color, float horizontalMargin) {
        Context context = parent.getContext();
        FrameLayout frameLayout = new FrameLayout(context);
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) height);
        if (horizontalMargin > 0.0f) {
            int marginPx = DimensionUtils.roundToInt(DimenResolver.dpToPx((double) horizontalMargin));
            marginLayoutParams.leftMargin = marginPx;
            marginLayoutParams.rightMargin = marginPx;
        }
        frameLayout.setBackgroundColor(color);
        parent.addView(frameLayout, marginLayoutParams);
    }

    /**
     * Gives the view a button role with the given label; every other accessibility field is left
     * null.
     */
    public static void setButtonAccessibility(View view, CharSequence label) {
        AccessibilityRole role = AccessibilityRole.BUTTON;
        AccessibilityUtils.setAccessibilityInfo(view, new AccessibilityInfo(label, role, null, null, null, null, null, null, null));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Context context = getContext();
        // Returns no view when the sheet is not attached to a context.
        if (context == null) {
            return null;
        }
        boolean hasTitle;
        int accessibilityMode;
        // Wrapping the context makes the styled attributes below resolve from this sheet's theme
        // instead of the host's theme.
        if (this.themeResId != null) {
            context = new ContextThemeWrapper(context, this.themeResId.intValue());
        }
        TypedArray styledAttributes = context.obtainStyledAttributes(null, new int[]{R.attr.a8f, R.attr.a8g, R.attr.a8h, R.attr.a8i, R.attr.a8j, R.attr.a8k, R.attr.a8l, R.attr.a8m, R.attr.a8n, R.attr.a8o, R.attr.a8p, R.attr.a8q, R.attr.a8r, R.attr.a8s, R.attr.a8t, R.attr.a8u, R.attr.a8v, R.attr.ag0, R.attr.ag1, R.attr.ag2, R.attr.ag3}, R.attr.ph, 0);
        // Every read below uses an index into the attribute array above. Reordering that array
        // changes which value each variable receives.
        int titleFont = styledAttributes.getInt(15, 0);
        int titleColor = styledAttributes.getInt(14, 0);
        int itemColor = styledAttributes.getColor(6, 0);
        int highlightColor = styledAttributes.getColor(5, 0);
        int alternateHighlightColor = styledAttributes.getColor(8, 0);
        int itemFont = styledAttributes.getInt(0, 0);
        int dividerColor = styledAttributes.getColor(3, 0);
        int groupDividerColor = styledAttributes.getColor(1, 0);
        int cancelFont = styledAttributes.getInt(10, 0);
        int cancelColor = styledAttributes.getInt(9, 0);
        String defaultCancelText = styledAttributes.getString(4);
        int subtitleFont = styledAttributes.getInt(13, 0);
        int subtitleColor = styledAttributes.getColor(12, 0);
        // The padding defaults to 12dp when the theme leaves it unset, and the cast truncates
        // fractional pixels.
        int titleVerticalPadding = (int) styledAttributes.getDimension(16, DimenResolver.dpToPx(12.0d));
        int itemVerticalPadding = (int) styledAttributes.getDimension(11, DimenResolver.dpToPx(12.0d));
        float groupDividerHeight = styledAttributes.getDimension(2, DimenResolver.dpToPx(8.0d));
        // All values have already been copied into locals, so recycling here is safe for the reads
        // that follow.
        styledAttributes.recycle();
        View rootView = ViewInflater.inflate(layoutInflater, R.layout.lw, viewGroup, false);
        ((RoundedCornerView) rootView.findViewById(R.id.cf1)).setCornerRadii(BaseSheet.cornerRadius, BaseSheet.cornerRadius, 0.0f, 0.0f);
        TuxTextView titleView = (TuxTextView) rootView.findViewById(R.id.aii);
        CharSequence titleText = resolveText(context, this.title, this.titleRes);
        titleView.setText(titleText);
        // An empty or null title is hidden and excluded from accessibility. A shown title is
        // marked important.
        hasTitle = titleText.length() > 0;
        titleView.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
        if (hasTitle) {
            accessibilityMode = View.IMPORTANT_FOR_ACCESSIBILITY_YES;
        } else {
            accessibilityMode = View.IMPORTANT_FOR_ACCESSIBILITY_NO;
        }
        titleView.setImportantForAccessibility(accessibilityMode);
        titleView.setTuxFont(titleFont);
        titleView.setTextColor(titleColor);
        ViewPaddingUtils.updatePadding(titleView, null, titleVerticalPadding, null, titleVerticalPadding, true);
        int titleLines = this.titleMaxLines;
        if (titleLines > 0) {
            titleView.setMaxLines(titleLines);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
        }
        ViewGroup itemContainer = (ViewGroup) rootView.findViewById(R.id.aih);
        int groupCount = this.groups.size();
        // With no title and no cancel row, the list would sit flush at the top, so it gets 8dp of
        // top padding instead.
        if (!hasTitle && !this.showCancel) {
            ViewPaddingUtils.updatePadding(itemContainer, null, Integer.valueOf(DimensionUtils.roundToInt(DimenResolver.dpToPx(8.0d))), null, null, true);
        }
        // The total item count across all groups is used later by the compactGroups branch.
        int itemCount = 0;
        for (List group : this.groups) {
            itemCount += group.size();
        }
        int groupIndex = 0;
        for (List<ActionSheetItem<?>> groupItems : this.groups) {
            int nextGroupIndex = groupIndex + 1;
            // This guard mirrors Kotlin's indexed iteration, which throws once the index wraps
            // past Integer.MAX_VALUE.
            if (groupIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            int groupSize = groupItems.size();
            int itemIndex = 0;
            for (ActionSheetItem<?> item : groupItems) {
                int nextItemIndex = itemIndex + 1;
                if (itemIndex < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                int layoutRes;
                int textColor;
                // Icon items use their own row layout, and all other items share the plain layout
                // that the cancel row also uses.
                if (item instanceof IconActionItem) {
                    layoutRes = R.layout.lx;
                } else {
                    layoutRes = R.layout.ly;
                }
                View itemView = ViewInflater.inflate(ViewInflater.from(context), layoutRes, itemContainer, false);
                // This collects the visible texts of the row, which are then joined into its
                // accessibility label.
                List descriptions = new ArrayList();
                ViewStyleUtils.applyStyle(itemView, 0.0f);
                itemView.setOnClickListener(new ACListenerS3S0200000_1(item, this, 3));
                ViewPaddingUtils.updatePadding(itemView, null, Integer.valueOf(itemVerticalPadding), null, Integer.valueOf(itemVerticalPadding), true);
                // A row that is not highlighted uses the item color. A highlighted row uses
                // highlightColor when highlightType is 1 and the alternate color for any other
                // type.
                if (!item.highlighted) {
                    textColor = itemColor;
                } else if (item.highlightType == 1) {
                    textColor = highlightColor;
                } else {
                    textColor = alternateHighlightColor;
                }
                TuxTextView itemTextView = (TuxTextView) itemView.findViewById(R.id.aia);
                // If the inflated row has no text view, the row gets no text, and its label lacks
                // it.
                if (itemTextView != null) {
                    itemTextView.setText(resolveText(context, item.text, item.textRes));
                    descriptions.add(itemTextView.getText());
                    // Direction follows the locale rather than the text.
                    itemTextView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
                    itemTextView.setTuxFont(itemFont);
                    itemTextView.setTextColor(textColor);
                    int maxLines = this.itemMaxLines;
                    if (maxLines > 0) {
                        itemTextView.setMaxLines(maxLines);
                        itemTextView.setEllipsize(TextUtils.TruncateAt.END);
                    }
                }
                if (item instanceof IconActionItem) {
                    TuxIconView iconView = (TuxIconView) itemView.findViewById(R.id.aib);
                    IconActionItem iconItem = (IconActionItem) item;
                    Integer iconRes = iconItem.iconRes;
                    Function1 iconBinder = iconItem.iconBinder;
                    View accessoryView = iconItem.accessoryView;
                    // iconRes takes precedence over iconBinder, and an icon set from iconRes is
                    // tinted with the row's text color. The binder receives a reset view so that
                    // it starts from defaults. When both are null, the icon stays as inflated.
                    if (iconRes != null) {
                        iconView.setIconRes(iconRes.intValue());
                        iconView.setTintColor(textColor);
                    } else if (iconBinder != null) {
                        iconView.reset();
                        iconBinder.invoke(iconView);
                    }
                    if (accessoryView != null) {
                        ViewGroup accessoryContainer = (ViewGroup) itemView.findViewById(R.id.b5e);
                        // The container is cleared first so that it holds only this item's
                        // accessory view.
                        accessoryContainer.removeAllViews();
                        accessoryContainer.addView(accessoryView);
                        accessoryContainer.setVisibility(View.VISIBLE);
                    }
                } else if (item instanceof SubtitleActionItem) {
                    TuxTextView subtitleView = (TuxTextView) itemView.findViewById(R.id.aic);
                    String subtitle = ((SubtitleActionItem) item).subtitle;
                    // A null subtitle is treated like an empty one, so the subtitle view is hidden
                    // and left out of the label.
                    if (subtitle == null) {
                        subtitle = "";
                    }
                    boolean hasSubtitle = subtitle.length() > 0;
                    if (hasSubtitle) {
                        subtitleView.setVisibility(View.VISIBLE);
                        subtitleView.setText(subtitle);
                        descriptions.add(subtitle);
                        subtitleView.setTuxFont(subtitleFont);
                        subtitleView.setTextColor(subtitleColor);
                    } else {
                        subtitleView.setVisibility(View.GONE);
                    }
                }
                // The texts are joined with a comma, so a text "Share" with subtitle "To friends"
                // gives the label "Share, To friends". A limit of -1 means the label is never
                // truncated.
                setButtonAccessibility(itemView, CollectionsKt.joinToString(descriptions, ", ", "", "", -1, "...", null));
                itemContainer.addView(itemView);
                // Dividers go only between rows, so a group of three rows gets two dividers. The
                // inset is 16dp when the row above is an icon row.
                if (itemIndex < groupSize - 1) {
                    float dividerInset;
                    float dividerHeight = DimenResolver.dpToPx(0.5d);
                    if (item instanceof IconActionItem) {
                        dividerInset = 16.0f;
                    } else {
                        dividerInset = 0.0f;
                    }
                    addDivider(itemContainer, dividerHeight, dividerColor, dividerInset);
                }
                itemIndex = nextItemIndex;
            }
            // Group dividers go only between groups, never after the last one.
            if (groupIndex < groupCount - 1) {
                addDivider(itemContainer, groupDividerHeight, groupDividerColor, 0.0f);
            }
            groupIndex = nextGroupIndex;
        }
        if (this.compactGroups) {
            // With only a few items, close the list with a divider and leave more space below it
            boolean fewItems = false;
            // Two items or fewer in total, across all groups, count as few. Such a list gets a
            // closing divider and 52dp of bottom padding; otherwise the bottom padding is 16dp.
            if (itemCount <= 2) {
                fewItems = true;
            }
            if (fewItems) {
                addDivider(itemContainer, DimenResolver.dpToPx(0.5d), dividerColor, 16.0f);
            }
            ViewPaddingUtils.updatePadding(itemContainer, null, null, null, Integer.valueOf(DimensionUtils.roundToInt(DimenResolver.dpToPx(fewItems ? 52 : 16))), true);
        }
        if (this.showCancel) {
            // The cancel row is separated from the items by a divider styled like the group
            // dividers.
            addDivider(itemContainer, groupDividerHeight, groupDividerColor, 0.0f);
            CharSequence configuredLabel = resolveText(context, this.cancelText, this.cancelTextRes);
            CharSequence cancelLabel;
            // Fall back to the themed cancel text, then to the system one
            if (configuredLabel.length() == 0) {
                cancelLabel = resolveText(context, defaultCancelText, android.R.string.cancel);
            } else {
                cancelLabel = configuredLabel;
            }
            View cancelView = ViewInflater.inflate(ViewInflater.from(context), R.layout.ly, itemContainer, false);
            ViewStyleUtils.applyStyle(cancelView, 0.0f);
            // Cancel rows get a different click listener from item rows, built from this sheet
            // alone.
            cancelView.setOnClickListener(new ACListenerS7S0100000_1(this, 16));
            setButtonAccessibility(cancelView, cancelLabel);
            ViewPaddingUtils.updatePadding(cancelView, null, Integer.valueOf(itemVerticalPadding), null, Integer.valueOf(itemVerticalPadding), true);
            TuxTextView cancelTextView = (TuxTextView) cancelView.findViewById(R.id.aia);
            if (cancelTextView != null) {
                cancelTextView.setText(cancelLabel);
                // The content description is set from the text the view actually shows.
                cancelTextView.setContentDescription(cancelTextView.getText());
                cancelTextView.setTuxFont(cancelFont);
                cancelTextView.setTextColor(cancelColor);
            }
            itemContainer.addView(cancelView);
        }
        return rootView;
    }

    public TuxActionSheet() {
        // -1 means no line cap for the title or the items, following the rule that values of 0 or
        // less are ignored.
        this.titleMaxLines = -1;
        this.itemMaxLines = -1;
    }

    @Override
    public final void onStart() {
        super.onStart();
        View view = getView();
        if (view != null) {
            // The runnable is posted to the view, so it runs after the current layout pass rather
            // than inside onStart.
            HandlerHook.viewPost(view, new ARunnableS0S0100000_1(this, 17));
        }
    }

    /**
     * The result is never null, which is why callers can call length() on it directly.
     */
    public static CharSequence resolveText(Context context, CharSequence text, Integer textRes) {
        if (text != null) {
            return text;
        }
        if (textRes != null) {
            return context.getResources().getString(textRes.intValue());
        }
        return "";
    }
}
