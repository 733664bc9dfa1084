/*
 * Builds the view tree for an intro sheet from the IntroGuideSheetBuilder held in introModel. The
 * sheet has a header image, a centred title, an optional description, a list of rows built
 * according to each item's type, an optional navigation action and zero to two action buttons.
 * onCreateView first copies styled attributes into fields, using a ThemeContextWrapper when the
 * model's LIII is set. It then inflates the root layout and configures each section in turn,
 * calling bindButton to wire each button to its ButtonState and click callback. The navBar field
 * set here is read again in onResume, so view creation must come first.
 */
package com.bytedance.tux.sheet.intro;

import X.DimenResolver;
import X.DimensionUtils;
import X.ListUtils;
import X.ThemeContextWrapper;
import X.ViewInflater;
import X.IntroScrollView;
import X.LinkMovementHelper;
import X.DefaultItemsProvider;
import X.TextLayoutConfig;
import X.TextLayoutBuilder;
import X.NavActionList;
import X.NavBar;
import X.ScrollShadowListener;
import X.ListScrollView;
import X.ScreenUtils;
import X.StaticTextLayoutUtils;
import X.ViewPaddingUtils;
import X.NavAction;
import X.ButtonState;
import X.IntroGuideSheetBuilder;
import X.IconRowItem;
import X.CheckRowItem;
import X.ImageRowItem;
import X.SpacerItem;
import X.IconDrawableBuilder;
import X.RoundedBackgroundConfig;
import X.ScrollOffsetListener;
import X.ScrollStateListener;
import X.NavActionBuilder;
import X.ActionButton;
import X.TuxSecondaryButton;
import X.ConfirmCallback;
import X.IntroActionCallback;

import Y.ACListenerS6S0300000_1;
import Y.ARunnableS0S0100000_1;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.bpea.transmit.hook.HandlerHook;
import com.bytedance.tux.drawable.TuxIconDrawable;
import com.bytedance.tux.icon.TuxIconView;
import com.bytedance.tux.input.TuxTextLayoutView;
import com.bytedance.tux.input.TuxTextView;
import com.tiktok.lite.go.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Each field below is written during onCreateView and read by later steps of that method, by
 * bindButton or by onResume. Values read before the view exists are still zero or null.
 */
public final class TuxIntroFragment extends Fragment {
    /**
     * Assigned from the inflated layout in onCreateView and read in onResume. It stays null if the
     * layout has no view with that id.
     */
    public NavBar navBar;
    /**
     * Set only when both LI and LICI are true on the model, and it starts fully transparent. The
     * fragment itself is handed to ScrollOffsetListener and ScrollStateListener.
     */
    public Drawable navBackgroundDrawable;
    /**
     * Set in the same branch as navBackgroundDrawable: the icon drawable passed with that
     * background into the ConfirmCallback.
     */
    public TuxIconDrawable navIconDrawable;
    /**
     * Must be assigned before the view is created. When it is null, onCreateView returns the
     * inflated root with no section configured.
     */
    public IntroGuideSheetBuilder introModel;
    /**
     * This field and the ones after it are plain copies of styled attribute values taken at the
     * start of onCreateView. They keep their defaults of zero or null until then.
     */
    public int buttonSize;
    public int primaryButtonVariant;
    public int secondaryButtonVariant;
    public int secondaryButtonTextColor;
    public CharSequence navTitle;
    public int primaryTextColor;
    public int iconTintColor;
    public int imageIconRes;
    public int dividerColor;
    public int itemTitleColor;
    public int navTextColor;
    public int itemSubtitleFont;
    public int actionTitleFont;
    public int bodyFont;

    /**
     * Binds one button to its label, state and optional click callback. When no ButtonState is
     * passed, a fresh one is created so the click listener always receives a state. The state
     * keeps a reference to the button in its L field and is given the label through
     * L(charSequence). The button's enabled and loading flags are then taken from that state, so
     * those state fields must be set before this call. The button is made focusable and marked
     * important for accessibility, with the value 1 meaning yes.
     */
    public final void bindButton(ActionButton actionButton, int variant, CharSequence charSequence, ButtonState buttonState, Function1<? super ButtonState, Unit> function1) {
        if (buttonState == null) {
            buttonState = new ButtonState();
        }
        buttonState.L = actionButton;
        buttonState.L(charSequence);
        actionButton.setEnabled(buttonState.LC);
        actionButton.setLoading(buttonState.LCC);
        actionButton.setFocusable(true);
        actionButton.setImportantForAccessibility(1);
        actionButton.setButtonVariant(variant);
        actionButton.setText(charSequence);
        // The click listener is attached only when a callback exists. When the callback is null,
        // clickability is left as the button already has it. The listener captures the callback,
        // the state and this fragment.
        if (function1 != null) {
            actionButton.setClickable(true);
            actionButton.setOnClickListener(new ACListenerS6S0300000_1(function1, buttonState, this, 0));
        }
    }

    /**
     * Returns null only when the fragment has no context. Otherwise it always returns the inflated
     * root, which is fully configured only when introModel is non-null.
     */
    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Integer num;
        Context context = getContext();
        if (context != null) {
            IntroGuideSheetBuilder introGuideSheetBuilder = this.introModel;
            // When the model's LIII is non-null, it is used to wrap the context. All attribute
            // reads and the inflater clone below then use the wrapped context.
            if (introGuideSheetBuilder != null && (num = introGuideSheetBuilder.LIII) != null) {
                context = new ThemeContextWrapper(context, num.intValue());
            }
            // The indexes passed to the getters below are positions in this array, not attribute
            // ids. For example, getInt(21, 0) reads the last entry. Reordering the array would
            // silently change every value read.
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null, new int[]{2131035516, 2131035517, 2131035518, 2131035519, 2131035520, 2131035521, 2131035522, 2131035523, 2131035524, 2131035525, 2131035526, 2131035527, 2131035528, 2131035548, 2131035549, 2131035550, 2131035551, 2131035552, 2131035553, 2131035554, 2131035555, 2131035556}, R.attr.qa, 0);
            int titleFont = obtainStyledAttributes.getInt(21, 0);
            int descriptionFont = obtainStyledAttributes.getInt(20, 0);
            this.actionTitleFont = obtainStyledAttributes.getInt(12, 0);
            this.bodyFont = obtainStyledAttributes.getInt(10, 0);
            this.primaryTextColor = obtainStyledAttributes.getColor(11, 0);
            this.itemSubtitleFont = obtainStyledAttributes.getInt(1, 0);
            this.itemTitleColor = obtainStyledAttributes.getColor(0, 0);
            this.dividerColor = obtainStyledAttributes.getColor(19, 0);
            this.iconTintColor = obtainStyledAttributes.getColor(16, 0);
            obtainStyledAttributes.getColor(17, 0);
            obtainStyledAttributes.getColor(18, 0);
            obtainStyledAttributes.getColor(5, 0);
            this.navTextColor = obtainStyledAttributes.getColor(3, 0);
            obtainStyledAttributes.getResourceId(6, 0);
            this.imageIconRes = obtainStyledAttributes.getResourceId(4, 0);
            this.buttonSize = obtainStyledAttributes.getInt(2, 0);
            this.primaryButtonVariant = obtainStyledAttributes.getInt(13, 0);
            this.secondaryButtonVariant = obtainStyledAttributes.getInt(15, 0);
            this.secondaryButtonTextColor = obtainStyledAttributes.getColor(14, 0);
            this.navTitle = obtainStyledAttributes.getString(8);
            int navIconRes = obtainStyledAttributes.getResourceId(7, 0);
            int navBackgroundColor = obtainStyledAttributes.getColor(9, 0);
            // Every value needed later is copied into a field or local before the TypedArray is
            // recycled. Reading from it after this line is not allowed by the platform.
            obtainStyledAttributes.recycle();
            // The inflater is cloned so that the root layout and its children are created with the
            // possibly wrapped context.
            LayoutInflater cloneInContext = layoutInflater.cloneInContext(context);
            View rootView = ViewInflater.LILLLJL(cloneInContext, R.layout.mf, viewGroup, false);
            IntroGuideSheetBuilder introGuideSheetBuilder2 = this.introModel;
            if (introGuideSheetBuilder2 != null) {
                ImageView imageView = (ImageView) rootView.findViewById(R.id.boi);
                Drawable drawable = introGuideSheetBuilder2.L;
                // The header image follows a fixed order of precedence. A drawable in L is shown
                // directly. Otherwise the LB function, if present, is invoked with the ImageView
                // to fill it. With neither, the image is removed from the layout (visibility 8).
                if (drawable != null) {
                    imageView.setImageDrawable(drawable);
                } else {
                    Function1 function1 = introGuideSheetBuilder2.LB;
                    if (function1 != null) {
                        function1.invoke(imageView);
                    } else {
                        imageView.setVisibility(8);
                    }
                }
                // Chooses the image padding and size by LBL. Styles 0 and 1 also let the view
                // adjust its bounds, while style 3 fixes width and height to the same size derived
                // from 52. Any value other than 0 to 3 leaves the image as inflated.
                int imageStyle = introGuideSheetBuilder2.LBL;
                if (imageStyle == 0) {
                    imageView.setAdjustViewBounds(true);
                    ViewPaddingUtils.LC(imageView, null, null, null, Integer.valueOf(DimensionUtils.LB(DimenResolver.L(24))), 23);
                } else if (imageStyle == 1) {
                    imageView.setAdjustViewBounds(true);
                    ViewPaddingUtils.LC(imageView, null, Integer.valueOf(DimensionUtils.LB(DimenResolver.L(36))), null, Integer.valueOf(DimensionUtils.LB(DimenResolver.L(16))), 21);
                } else if (imageStyle == 2) {
                    ViewPaddingUtils.LC(imageView, null, Integer.valueOf(DimensionUtils.LB(DimenResolver.L(36))), null, Integer.valueOf(DimensionUtils.LB(DimenResolver.L(16))), 21);
                } else if (imageStyle == 3) {
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.height = DimensionUtils.LB(DimenResolver.L(52));
                    layoutParams.width = layoutParams.height;
                    imageView.setLayoutParams(layoutParams);
                    ViewPaddingUtils.LC(imageView, null, Integer.valueOf(DimensionUtils.LB(DimenResolver.L(40))), null, Integer.valueOf(DimensionUtils.LB(DimenResolver.L(12))), 21);
                }
                // Runs after the style switch, so when LICI is false this padding call is the last
                // one applied to the image, whatever the style set.
                if (!introGuideSheetBuilder2.LICI) {
                    ViewPaddingUtils.LC(imageView, null, Integer.valueOf(DimensionUtils.LB(DimenResolver.L(108))), null, Integer.valueOf(DimensionUtils.LB(DimenResolver.L(20))), 21);
                }
                TuxTextLayoutView tuxTextLayoutView = (TuxTextLayoutView) rootView.findViewById(R.id.bop);
                // Reads the visibility the image ends up with. When neither a drawable nor a fill
                // function was given, the title receives extra padding derived from 36 in place of
                // the missing image.
                if (imageView.getVisibility() == 8) {
                    ViewPaddingUtils.LC(tuxTextLayoutView, null, Integer.valueOf(DimensionUtils.LB(DimenResolver.L(36))), null, null, 29);
                }
                // The title is built as a text layout ahead of time, not set as plain text, and
                // only when LC is non-null. It is centre-aligned, with a width of ScreenUtils.LB()
                // minus the size derived from 72. For example, if LB() gave 1080 and the converted
                // 72 gave 216, the layout width would be 864.
                CharSequence charSequence = introGuideSheetBuilder2.LC;
                if (charSequence != null) {
                    TextLayoutBuilder textLayoutBuilder = new TextLayoutBuilder();
                    tuxTextLayoutView.getContext();
                    int titleWidth = ScreenUtils.LB() - DimensionUtils.LB(DimenResolver.L(72));
                    TextLayoutConfig textLayoutConfig = textLayoutBuilder.LB;
                    textLayoutConfig.LCC = titleWidth;
                    textLayoutConfig.LCI = Layout.Alignment.ALIGN_CENTER;
                    textLayoutBuilder.LCI(charSequence);
                    textLayoutBuilder.LCC(titleFont);
                    textLayoutBuilder.LD(this.primaryTextColor);
                    tuxTextLayoutView.setTextLayout(TextLayoutBuilder.LB(textLayoutBuilder, 0.5f, false, DefaultItemsProvider.L(textLayoutBuilder), 26));
                }
                TuxTextView tuxTextView = (TuxTextView) rootView.findViewById(R.id.boo);
                CharSequence charSequence2 = introGuideSheetBuilder2.LCC;
                // An empty description is treated the same as a missing one, and the view is
                // hidden. Non-empty text uses the description font read from attribute position 20
                // and the primary text colour.
                if (charSequence2 != null && charSequence2.length() > 0) {
                    tuxTextView.setVisibility(0);
                    tuxTextView.setTuxFont(descriptionFont);
                    tuxTextView.setTextColor(this.primaryTextColor);
                    tuxTextView.setText(introGuideSheetBuilder2.LCC);
                    CharSequence charSequence3 = introGuideSheetBuilder2.LCC;
                    // A plain String gets no movement method. Any other CharSequence, such as text
                    // carrying spans, gets LinkMovementHelper.L so that links in it can respond.
                    // The view itself is made non-clickable and non-long-clickable.
                    if (charSequence3 instanceof String) {
                        tuxTextView.setMovementMethod(null);
                    } else {
                        tuxTextView.setMovementMethod(LinkMovementHelper.L);
                        tuxTextView.setClickable(false);
                        tuxTextView.setLongClickable(false);
                    }
                    tuxTextView.setVisibility(0);
                } else {
                    tuxTextView.setVisibility(8);
                }
                // This container receives one child per entry in the model's LCCII list, in list
                // order, with each entry's type selecting how it is drawn.
                ViewGroup viewGroup2 = (ViewGroup) rootView.findViewById(R.id.bok);
                List<Object> list2 = introGuideSheetBuilder2.LCCII;
                boolean anchoredHeader = introGuideSheetBuilder2.LICI;
                // The list must be an ArrayList, since both this cast and the emptiness check
                // further down rely on it. lastIndex is -1 for an empty list, so isLast is never
                // true in that case.
                ArrayList<Object> items = (ArrayList<Object>) list2;
                int lastIndex = items.size() - 1;
                int index = 0;
                for (Object next : items) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        ListUtils.LFI();
                        throw null;
                    }
                    // isFirst and isLast drive spacing and dividers. The first row of each type
                    // gets no top margin or top divider, and the last spacer row hides its bottom
                    // line.
                    boolean isFirst = index == 0;
                    boolean isLast = index == lastIndex;
                    // Icon row: the tint is the item's LC when set, otherwise the primary text
                    // colour. The subtitle is shown only when LB is non-empty.
                    if (next instanceof IconRowItem) {
                        Context context3 = viewGroup2.getContext();
                        IconRowItem iconRowItem = (IconRowItem) next;
                        View itemView = ViewInflater.LILLJLLLLZ(R.layout.mb, context3, null);
                        TuxIconView tuxIconView = (TuxIconView) itemView.findViewById(R.id.ap7);
                        Integer num2 = iconRowItem.LC;
                        tuxIconView.setTintColor(num2 != null ? num2.intValue() : this.primaryTextColor);
                        tuxIconView.setIconRes(iconRowItem.L);
                        CharSequence charSequence4 = iconRowItem.LB;
                        boolean hasSubtitle = charSequence4 != null && charSequence4.length() > 0;
                        // With a subtitle, the title view gets padding derived from 6 above it.
                        // Without one, the subtitle is removed and the title gets a minimum height
                        // derived from 24.
                        if (hasSubtitle) {
                            TuxTextView tuxTextView2 = (TuxTextView) itemView.findViewById(R.id.ap9);
                            tuxTextView2.setTuxFont(this.itemSubtitleFont);
                            tuxTextView2.setTextColor(this.primaryTextColor);
                            tuxTextView2.setText(iconRowItem.LB);
                            tuxTextView2.setVisibility(0);
                            tuxTextView2.setMovementMethod(LinkMovementHelper.L);
                            ViewPaddingUtils.LC(itemView.findViewById(R.id.ap8), null, Integer.valueOf(DimensionUtils.LB(DimenResolver.L(6))), null, null, 29);
                        } else {
                            itemView.findViewById(R.id.ap9).setVisibility(8);
                            ((TextView) itemView.findViewById(R.id.ap8)).setMinHeight(DimensionUtils.LB(DimenResolver.L(24)));
                        }
                        TuxTextView tuxTextView3 = (TuxTextView) itemView.findViewById(R.id.ap8);
                        tuxTextView3.setTuxFont(this.bodyFont);
                        tuxTextView3.setTextColor(this.itemTitleColor);
                        tuxTextView3.setText(iconRowItem.LBL);
                        tuxTextView3.setTextDirection(5);
                        tuxTextView3.setMovementMethod(LinkMovementHelper.L);
                        // Rows after the first get a full-width, wrap-height layout with a top
                        // margin derived from 24 when they have a subtitle and from 16 when they
                        // do not. For example, the second row with a subtitle gets the size from
                        // 24.
                        if (!isFirst) {
                            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
                            layoutParams2.topMargin = DimensionUtils.LB(DimenResolver.L(hasSubtitle ? 24 : 16));
                            itemView.setLayoutParams(layoutParams2);
                        }
                        viewGroup2.addView(itemView);
                    } else if (next instanceof SpacerItem) {
                        Context context4 = viewGroup2.getContext();
                        View itemView = ViewInflater.LILLJLLLLZ(R.layout.mg, context4, null);
                        // The vertical gap is 24 when LICI is set and 32 otherwise. It feeds both
                        // the top line height, as the gap plus 4, and the title's top padding.
                        int spacing = 32;
                        if (anchoredHeader) {
                            spacing = 24;
                        }
                        View topLine = itemView.findViewById(R.id.cvn);
                        // The first row hides its top line with visibility 4, which keeps its
                        // space in the layout unlike 8. Later rows show it with a height derived
                        // from spacing + 4, for example 36 when LICI is false.
                        if (!isFirst) {
                            topLine.setVisibility(0);
                            topLine.setBackgroundColor(this.dividerColor);
                            ViewGroup.LayoutParams layoutParams3 = topLine.getLayoutParams();
                            layoutParams3.height = DimensionUtils.LB(DimenResolver.L(spacing + 4));
                            topLine.setLayoutParams(layoutParams3);
                        } else {
                            topLine.setVisibility(4);
                        }
                        ImageView imageView2 = (ImageView) itemView.findViewById(R.id.cvj);
                        RoundedBackgroundConfig roundedBackgroundConfig = new RoundedBackgroundConfig();
                        roundedBackgroundConfig.L = this.iconTintColor;
                        roundedBackgroundConfig.LBL = DimenResolver.L(4);
                        int dotSize = DimensionUtils.LB(DimenResolver.L(8));
                        roundedBackgroundConfig.LD = dotSize;
                        roundedBackgroundConfig.LCI = dotSize;
                        imageView2.setImageDrawable(roundedBackgroundConfig.L(context4));
                        View bottomLine = itemView.findViewById(R.id.cvi);
                        // The bottom line is removed only on the last item of the whole list, so a
                        // spacer in the middle keeps it and connects to the next row.
                        if (isLast) {
                            bottomLine.setVisibility(8);
                        } else {
                            bottomLine.setVisibility(0);
                            bottomLine.setBackgroundColor(this.dividerColor);
                        }
                        TuxTextView tuxTextView4 = (TuxTextView) itemView.findViewById(R.id.cvm);
                        tuxTextView4.setTuxFont(this.actionTitleFont);
                        tuxTextView4.setTextColor(this.primaryTextColor);
                        tuxTextView4.setText((CharSequence) null);
                        if (!isFirst) {
                            ViewPaddingUtils.LC(tuxTextView4, null, Integer.valueOf(DimensionUtils.LB(DimenResolver.L(spacing))), null, null, 29);
                        }
                        LinkMovementHelper linkMovementHelper = LinkMovementHelper.L;
                        tuxTextView4.setMovementMethod(linkMovementHelper);
                        TuxTextView tuxTextView5 = (TuxTextView) itemView.findViewById(R.id.cvl);
                        tuxTextView5.setTuxFont(this.bodyFont);
                        tuxTextView5.setTextColor(this.primaryTextColor);
                        tuxTextView5.setText((CharSequence) null);
                        tuxTextView5.setTextDirection(5);
                        tuxTextView5.setMovementMethod(linkMovementHelper);
                        viewGroup2.addView(itemView);
                    } else if (next instanceof ImageRowItem) {
                        Context context5 = viewGroup2.getContext();
                        View itemView = ViewInflater.LILLJLLLLZ(R.layout.md, context5, null);
                        int iconSize = DimensionUtils.LB(DimenResolver.L(24));
                        IconDrawableBuilder iconDrawableBuilder = new IconDrawableBuilder();
                        iconDrawableBuilder.L = this.imageIconRes;
                        iconDrawableBuilder.LC = this.navTextColor;
                        iconDrawableBuilder.LB = iconSize;
                        iconDrawableBuilder.LBL = iconSize;
                        TuxIconDrawable iconDrawable = iconDrawableBuilder.L(context5);
                        ((ImageView) itemView.findViewById(R.id.avp)).setImageDrawable(iconDrawable);
                        TuxTextView tuxTextView6 = (TuxTextView) itemView.findViewById(R.id.avq);
                        tuxTextView6.setTuxFont(this.actionTitleFont);
                        tuxTextView6.setTextColor(this.navTextColor);
                        tuxTextView6.setText((CharSequence) null);
                        tuxTextView6.setTextDirection(5);
                        tuxTextView6.setMovementMethod(LinkMovementHelper.L);
                        // Width used to test wrapping: ScreenUtils.LB() minus the sizes derived
                        // from 72 and 48. For example, if LB() gave 1080 and the two converted
                        // sizes gave 216 and 144, the width would be 720.
                        int textWidth = (ScreenUtils.LB() - DimensionUtils.LB(DimenResolver.L(72))) - DimensionUtils.LB(DimenResolver.L(48));
                        StaticLayout textLayout = StaticTextLayoutUtils.LB((TextView) itemView.findViewById(R.id.avq), null, new TextPaint(), textWidth, null);
                        // Multi-line text gets extra vertical padding
                        if (textLayout.getLineCount() > 1) {
                            ViewPaddingUtils.LC(itemView.findViewById(R.id.avq), null, Integer.valueOf(DimensionUtils.LB(DimenResolver.L(2.5d))), null, Integer.valueOf(DimensionUtils.LB(DimenResolver.L(2.5d))), 21);
                        }
                        // Rows after the first get a top margin derived from 16.
                        if (!isFirst) {
                            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, -2);
                            layoutParams4.topMargin = DimensionUtils.LB(DimenResolver.L(16));
                            itemView.setLayoutParams(layoutParams4);
                        }
                        viewGroup2.addView(itemView);
                    } else if (next instanceof CheckRowItem) {
                        Context context6 = viewGroup2.getContext();
                        CheckRowItem checkRowItem = (CheckRowItem) next;
                        View itemView = ViewInflater.LILLJLLLLZ(R.layout.mc, context6, null);
                        ImageView imageView3 = (ImageView) itemView.findViewById(R.id.ati);
                        // With L false, the mark is removed with visibility 8, so the text moves
                        // to where the mark would have been.
                        if (checkRowItem.L) {
                            RoundedBackgroundConfig roundedBackgroundConfig2 = new RoundedBackgroundConfig();
                            roundedBackgroundConfig2.L = this.primaryTextColor;
                            roundedBackgroundConfig2.LBL = DimenResolver.L(2);
                            int bulletSize = DimensionUtils.LB(DimenResolver.L(4));
                            roundedBackgroundConfig2.LD = bulletSize;
                            roundedBackgroundConfig2.LCI = bulletSize;
                            imageView3.setImageDrawable(roundedBackgroundConfig2.L(context6));
                            imageView3.setVisibility(0);
                        } else {
                            imageView3.setVisibility(8);
                        }
                        TuxTextView tuxTextView7 = (TuxTextView) itemView.findViewById(R.id.atj);
                        tuxTextView7.setTuxFont(this.bodyFont);
                        tuxTextView7.setTextColor(this.primaryTextColor);
                        tuxTextView7.setText(checkRowItem.LB);
                        tuxTextView7.setTextDirection(5);
                        tuxTextView7.setMovementMethod(LinkMovementHelper.L);
                        if (!isFirst) {
                            LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(-1, -2);
                            layoutParams5.topMargin = DimensionUtils.LB(DimenResolver.L(10));
                            itemView.setLayoutParams(layoutParams5);
                        }
                        viewGroup2.addView(itemView);
                    } else if (next instanceof CharSequence) {
                        CharSequence charSequence5 = (CharSequence) next;
                        TuxTextView tuxTextView8 = new TuxTextView(viewGroup2.getContext(), null, 6, 0);
                        tuxTextView8.setTuxFont(this.bodyFont);
                        tuxTextView8.setTextColor(this.primaryTextColor);
                        tuxTextView8.setGravity(17);
                        tuxTextView8.setText(charSequence5);
                        tuxTextView8.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                        tuxTextView8.setMovementMethod(LinkMovementHelper.L);
                        viewGroup2.addView(tuxTextView8);
                    }
                    index = nextIndex;
                }
                // An extra view from LFFLLL is appended after all rows. When LFI is also set, the
                // container's padding is changed through a size derived from 0.
                View view = introGuideSheetBuilder2.LFFLLL;
                if (view != null) {
                    viewGroup2.addView(view);
                    if (introGuideSheetBuilder2.LFI) {
                        ViewPaddingUtils.LC(viewGroup2, null, Integer.valueOf(DimensionUtils.LB(DimenResolver.L(0))), null, null, 29);
                    }
                }
                // The row container is hidden with visibility 8 only when the list is empty and no
                // extra view was given. Otherwise it is shown, even if every entry was of a type
                // the loop skips.
                if (((ArrayList) introGuideSheetBuilder2.LCCII).isEmpty() && introGuideSheetBuilder2.LFFLLL == null) {
                    viewGroup2.setVisibility(8);
                } else {
                    viewGroup2.setVisibility(0);
                }
                View shadowView = rootView.findViewById(R.id.arc);
                View dividerView = rootView.findViewById(R.id.bon);
                dividerView.setBackgroundColor(this.dividerColor);
                IntroScrollView introScrollView = (IntroScrollView) rootView.findViewById(R.id.bom);
                // ScrollShadowListener receives the scroll view, the divider and the shadow view,
                // and re-runs on every layout change of the scroll view.
                introScrollView.addOnLayoutChangeListener(new ScrollShadowListener(introScrollView, dividerView, shadowView));
                // With LICI set, the scroll view gets a ScrollOffsetListener holding this fragment
                // and a height derived from 52, the same value that image style 3 uses for its
                // size.
                if (introGuideSheetBuilder2.LICI) {
                    int anchorImageHeight = DimensionUtils.LB(DimenResolver.L(52));
                    introScrollView.LILLLLJL = new ScrollOffsetListener(this, anchorImageHeight);
                }
                NavBar navBar = (NavBar) rootView.findViewById(R.id.bol);
                this.navBar = navBar;
                if (navBar != null) {
                    // LI decides whether the nav bar is shown. When it is shown, its background is
                    // set to 0, and the single nav action uses the "TuxIntro" key in both branches
                    // below. onResume looks the view up through that same key.
                    if (introGuideSheetBuilder2.LI) {
                        int navIconSize = DimensionUtils.LB(DimenResolver.L(24));
                        navBar.setNavBackground(0);
                        IntroActionCallback introActionCallback = new IntroActionCallback(introGuideSheetBuilder2, this, 43);
                        // With LICI, the action uses a drawn icon over a separate background built
                        // from the attribute colour at position 9. Without it, only the icon
                        // resource from position 7 is passed, and the list is filled through LB
                        // instead of L.
                        if (introGuideSheetBuilder2.LICI) {
                            RoundedBackgroundConfig roundedBackgroundConfig3 = new RoundedBackgroundConfig();
                            roundedBackgroundConfig3.L = navBackgroundColor;
                            // LBL is half of navIconSize while LD and LCI both equal navIconSize.
                            // For example, a size of 72 gives 36 for LBL and 72 for both
                            // dimensions.
                            roundedBackgroundConfig3.LBL = navIconSize / 2.0f;
                            roundedBackgroundConfig3.LD = navIconSize;
                            roundedBackgroundConfig3.LCI = navIconSize;
                            Drawable navBackground = roundedBackgroundConfig3.L(navBar.getContext());
                            // The background starts fully transparent (alpha 0). It is kept in a
                            // field and also handed to the ConfirmCallback together with the icon.
                            navBackground.setAlpha(0);
                            this.navBackgroundDrawable = navBackground;
                            IconDrawableBuilder iconDrawableBuilder2 = new IconDrawableBuilder();
                            iconDrawableBuilder2.L = navIconRes;
                            iconDrawableBuilder2.LC = this.primaryTextColor;
                            iconDrawableBuilder2.LB = navIconSize;
                            iconDrawableBuilder2.LBL = navIconSize;
                            TuxIconDrawable navIcon = iconDrawableBuilder2.L(navBar.getContext());
                            this.navIconDrawable = navIcon;
                            NavActionList navActionList = new NavActionList();
                            NavActionBuilder navActionBuilder = new NavActionBuilder();
                            ConfirmCallback confirmCallback = new ConfirmCallback(navIcon, navBackground, 16);
                            navActionBuilder.LB();
                            navActionBuilder.LCCII = confirmCallback;
                            navActionBuilder.LB = "TuxIntro";
                            navActionBuilder.LD = this.navTitle;
                            navActionBuilder.L(introActionCallback);
                            navActionList.L(new NavAction[]{navActionBuilder});
                            navBar.setNavActions(navActionList);
                        } else {
                            NavActionList navActionList2 = new NavActionList();
                            NavActionBuilder navActionBuilder2 = new NavActionBuilder();
                            navActionBuilder2.LB();
                            navActionBuilder2.LBL = navIconRes;
                            navActionBuilder2.LB = "TuxIntro";
                            navActionBuilder2.LD = this.navTitle;
                            navActionBuilder2.L(introActionCallback);
                            navActionList2.LB(new NavAction[]{navActionBuilder2});
                            navBar.setNavActions(navActionList2);
                        }
                        navBar.setVisibility(0);
                    } else {
                        navBar.setVisibility(8);
                    }
                }
                // With LICI set and image style 0, the list scroll view gets a ScrollStateListener
                // holding this fragment, and its LIILZLLZLZ flag is set to true.
                if (introGuideSheetBuilder2.LICI && introGuideSheetBuilder2.LBL == 0) {
                    ListScrollView listScrollView = (ListScrollView) rootView.findViewById(R.id.anj);
                    listScrollView.LIIZI = new ScrollStateListener(this);
                    listScrollView.LIILZLLZLZ = true;
                }
                View extraView = introGuideSheetBuilder2.LFLL;
                // The LFLL view is inserted just after the divider in its container. If the
                // divider is not a direct child, indexOfChild returns -1, so the insert position
                // becomes 0 and the view goes first.
                if (extraView != null) {
                    ViewGroup viewGroup3 = (ViewGroup) rootView.findViewById(R.id.boj);
                    viewGroup3.addView(extraView, viewGroup3.indexOfChild(dividerView) + 1);
                }
                // Button layout depends on which labels are non-empty, where null and empty count
                // the same. With neither label, no buttons are added. With one label, that button
                // is added alone at full width. With both, the buttons are placed side by side or
                // stacked.
                LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.boh);
                if (linearLayout != null) {
                    Context context7 = linearLayout.getContext();
                    ButtonState buttonState = introGuideSheetBuilder2.LD;
                    ButtonState buttonState2 = introGuideSheetBuilder2.LFFFF;
                    CharSequence primaryText = introGuideSheetBuilder2.LCI;
                    CharSequence secondaryText = introGuideSheetBuilder2.LFF;
                    ActionButton actionButton = new ActionButton(context7, null, 6, 0);
                    actionButton.setButtonSize(this.buttonSize);
                    actionButton.setImportantForAccessibility(1);
                    // This branch is taken when at least one label is empty. The inner checks then
                    // decide between no button, a secondary button only or a primary button only.
                    if ((primaryText == null || primaryText.length() <= 0) || secondaryText == null || secondaryText.length() <= 0) {
                        if (primaryText == null || primaryText.length() <= 0) {
                            if (secondaryText == null || secondaryText.length() <= 0) {
                                // With no labels, the container is made invisible (4) instead of
                                // gone, so it keeps its space and padding at the bottom of the
                                // sheet.
                                linearLayout.setVisibility(4);
                                ViewPaddingUtils.LC(linearLayout, null, null, null, Integer.valueOf(DimensionUtils.LB(DimenResolver.L(28))), 23);
                            } else {
                                // Only the secondary label is present. A new ActionButton is used
                                // for it with the secondary variant and callback LFFL, while the
                                // button created above stays unused.
                                ActionButton actionButton2 = new ActionButton(context7, null, 6, 0);
                                bindButton(actionButton2, this.secondaryButtonVariant, secondaryText, buttonState2, introGuideSheetBuilder2.LFFL);
                                linearLayout.addView(actionButton2, new LinearLayout.LayoutParams(-1, -2));
                                ViewPaddingUtils.LC(linearLayout, null, null, null, Integer.valueOf(DimensionUtils.LB(DimenResolver.L(28))), 23);
                            }
                        } else {
                            bindButton(actionButton, this.primaryButtonVariant, primaryText, buttonState, introGuideSheetBuilder2.LF);
                            linearLayout.addView(actionButton, new LinearLayout.LayoutParams(-1, -2));
                            ViewPaddingUtils.LC(linearLayout, null, null, null, Integer.valueOf(DimensionUtils.LB(DimenResolver.L(28))), 23);
                        }
                    } else {
                        // Width given to each label when measuring for the side-by-side case: half
                        // of ScreenUtils.LB() minus the size from 72, less four times the size
                        // from 8. For example, with 1080, 216 and 24, this is (1080 - 216) / 2 -
                        // 96 = 336.
                        int maxLabelWidth = (ScreenUtils.LB() - DimensionUtils.LB(DimenResolver.L(72))) / 2 - DimensionUtils.LB(DimenResolver.L(8.0f)) * 4;
                        TextPaint textPaint = new TextPaint();
                        StaticLayout primaryLayout = StaticTextLayoutUtils.LB(actionButton, primaryText, textPaint, maxLabelWidth, null);
                        StaticLayout secondaryLayout = StaticTextLayoutUtils.LB(actionButton, secondaryText, textPaint, maxLabelWidth, null);
                        // Stack the buttons when a label would wrap side by side, or when stacking is requested
                        if (primaryLayout.getLineCount() > 1 || secondaryLayout.getLineCount() > 1 || introGuideSheetBuilder2.LII) {
                            linearLayout.setOrientation(1);
                            linearLayout.addView(actionButton, new LinearLayout.LayoutParams(-1, -2));
                            TuxSecondaryButton tuxSecondaryButton = new TuxSecondaryButton(context7);
                            tuxSecondaryButton.setButtonSize(this.buttonSize);
                            tuxSecondaryButton.setTextColor(this.secondaryButtonTextColor);
                            LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(-1, -2);
                            layoutParams6.topMargin = DimensionUtils.LB(DimenResolver.L(6));
                            linearLayout.addView(tuxSecondaryButton, layoutParams6);
                            ViewPaddingUtils.LC(linearLayout, null, null, null, Integer.valueOf(DimensionUtils.LB(DimenResolver.L(16))), 23);
                            bindButton(actionButton, this.primaryButtonVariant, primaryText, buttonState, introGuideSheetBuilder2.LF);
                            bindButton(tuxSecondaryButton, this.secondaryButtonVariant, secondaryText, buttonState2, introGuideSheetBuilder2.LFFL);
                        } else {
                            // In the horizontal case the secondary button is added first, then a
                            // spacer 8 wide, then the primary button. Both buttons have weight 1,
                            // so they split the remaining width equally.
                            linearLayout.setOrientation(0);
                            ActionButton actionButton3 = new ActionButton(context7, null, 6, 0);
                            actionButton3.setButtonSize(this.buttonSize);
                            LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(-1, -2);
                            layoutParams7.weight = 1.0f;
                            linearLayout.addView(actionButton3, layoutParams7);
                            FrameLayout frameLayout = new FrameLayout(context7);
                            linearLayout.addView(frameLayout, new LinearLayout.LayoutParams(DimensionUtils.LB(DimenResolver.L(8)), -2));
                            LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(-1, -2);
                            layoutParams8.weight = 1.0f;
                            linearLayout.addView(actionButton, layoutParams8);
                            ViewPaddingUtils.LC(linearLayout, null, null, null, Integer.valueOf(DimensionUtils.LB(DimenResolver.L(28))), 23);
                            bindButton(actionButton, this.primaryButtonVariant, primaryText, buttonState, introGuideSheetBuilder2.LF);
                            bindButton(actionButton3, this.secondaryButtonVariant, secondaryText, buttonState2, introGuideSheetBuilder2.LFFL);
                        }
                    }
                }
                // The root is returned here after every section has been configured from the
                // model.
                return rootView;
            }
            // Reached only when introModel is null, and returns the inflated layout with no
            // configuration applied.
            return rootView;
        }
        return null;
    }

    /**
     * After the base resume, the nav bar is asked for the view registered under "TuxIntro".
     * Nothing happens if the bar is null or it returns no view.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        View view;
        super.onResume();
        NavBar navBar = this.navBar;
        if (navBar != null && (view = navBar.LD("TuxIntro")) != null) {
            // The runnable is not run directly but posted on that view through
            // HandlerHook.viewPost, together with the view and the code 18.
            HandlerHook.viewPost(view, new ARunnableS0S0100000_1(view, 18));
        }
    }
}
