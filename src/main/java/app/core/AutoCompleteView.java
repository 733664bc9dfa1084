/*
 * A dropdown text field that works with an enclosing InputLayout. It takes its hint from that
 * layout, and under an AT_MOST width it widens itself to fit the adapter's item views plus the
 * layout's trailing view. When touch exploration is on, it shows its own DropDownPopup. The
 * constructor makes this view the popup's anchor and item-click target, and setAdapter keeps the
 * popup's adapter the same as the view's. getInputLayout_ walks the parent chain on each call, so
 * the hint and measuring code find the layout only once the view has a parent.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Filterable;
import android.widget.ListAdapter;

import com.tiktok.lite.go.R;

import java.util.Locale;

public final class AutoCompleteView extends BaseAutoCompleteView {
    public final AccessibilityManager accessibilityManager;
    public final DropDownPopup dropDownPopup;
    public final Rect tempPadding = new Rect();

    public AutoCompleteView(Context context, AttributeSet attrs) {
        super(ThemeOverlayHelper.wrapThemeContext(context, attrs, R.attr.am3, 0), attrs, 0);
        // Reassigned so attributes are read from the theme-wrapped context the superclass
        // received, not the raw one passed in.
        context = getContext();
        TypedArray attrArray = AttrUtils.obtainAttrs(context, attrs, new int[]{android.R.attr.inputType}, R.attr.am3, R.style.vg);

        // An inputType attribute of zero removes the key listener, so keystrokes no longer edit
        // the text.
        if (attrArray.hasValue(0) && attrArray.getInt(0, 0) == 0) {
            setKeyListener(null);
        }

        accessibilityManager = (AccessibilityManager) context.getSystemService("accessibility");
        dropDownPopup = new DropDownPopup(context, null, R.attr.b9x, 0);
        dropDownPopup.modal = true;
        dropDownPopup.popupWindow.setFocusable(true);
        dropDownPopup.anchorView = this;
        dropDownPopup.popupWindow.setInputMethodMode(2);

        // Only the adapter present at construction is copied here; setAdapter repeats this for any
        // later adapter.
        dropDownPopup.setAdapter(getAdapter());
        dropDownPopup.onItemClickListener = new ItemClickListener(this);

        attrArray.recycle();
    }

    public final InputLayout getInputLayout_() {
        ViewParent parent = getParent();

        while (parent != null) {
            if (parent instanceof InputLayout) {
                return (InputLayout) parent;
            }
            parent = parent.getParent();
        }

        return null;
    }

    public final <T extends ListAdapter & Filterable> void replaceText(Object obj) {
        setText(convertSelectionToString(obj), false);
    }

    @Override
    public final CharSequence getHint() {
        InputLayout inputLayout = getInputLayout_();
        if (inputLayout != null && inputLayout.hintEnabled) {
            return inputLayout.getHintText();
        }
        return super.getHint();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        InputLayout inputLayout = getInputLayout_();

        // Only on one device manufacturer, and only when the parent layout draws the hint and this
        // view has no hint of its own, is an empty hint set on this view.
        if (inputLayout != null
                && inputLayout.hintEnabled
                && super.getHint() == null
                && Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).equals("meizu")) {
            setHint("");
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Widening applies only under an AT_MOST width; EXACTLY and UNSPECIFIED keep the
        // superclass measurement.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            int padding = 0;
            int measuredWidth = getMeasuredWidth();

            ListAdapter adapter = getAdapter();
            InputLayout inputLayout = getInputLayout_();
            if (adapter != null && inputLayout != null) {
                int widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.UNSPECIFIED);
                int heightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.UNSPECIFIED);

                int position;
                int maxWidth = 0;
                View view = null;
                int viewType = 0;
                DropDownPopup dropDownPopup = this.dropDownPopup;

                // Measure at most 15 items around the current selection
                int selectedPosition = Math.max(0, dropDownPopup.isShowing() ? dropDownPopup.listView.getSelectedItemPosition() : -1);
                // With 100 items and item 20 selected this gives 35, so positions 20 to 34 are
                // measured; with 10 items and no popup showing, positions 0 to 9.
                int itemsCount = Math.min(adapter.getCount(), selectedPosition + 15);

                for (position = Math.max(0, itemsCount - 15); position < itemsCount; position++) {
                    int itemViewType = adapter.getItemViewType(position);
                    // A view is reused only for items of the same view type; a type change drops
                    // it so getView builds a fresh one.
                    if (itemViewType != viewType) {
                        view = null;
                        viewType = itemViewType;
                    }

                    view = adapter.getView(position, view, inputLayout);

                    if (view.getLayoutParams() == null) {
                        view.setLayoutParams(new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }

                    view.measure(widthSpec, heightSpec);
                    maxWidth = Math.max(maxWidth, view.getMeasuredWidth());
                }

                Drawable popupBackground = this.dropDownPopup.getBackground();

                if (popupBackground != null) {
                    popupBackground.getPadding(this.tempPadding);
                    padding = this.tempPadding.left + this.tempPadding.right;
                }

                // padding ends up as the whole required width: background insets, then the
                // trailing view, then the widest item.
                padding += inputLayout.trailingView.getMeasuredWidth();
                padding += maxWidth;
            }

            // The result is never narrower than the superclass width nor wider than the limit:
            // measured 200, insets 16, trailing 48 and widest item 300 give 364, capped to 320 by
            // a 320 limit.
            setMeasuredDimension(Math.min(Math.max(measuredWidth, padding), MeasureSpec.getSize(widthMeasureSpec)), getMeasuredHeight());
        }
    }

    @Override
    public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
        super.setAdapter(adapter);
        dropDownPopup.setAdapter(getAdapter());
    }

    @Override
    public final void showDropDown() {
        // The system service may be null, and then the superclass dropdown path is used.
        if (accessibilityManager != null && accessibilityManager.isTouchExplorationEnabled()) {
            dropDownPopup.show();
        } else {
            super.showDropDown();
        }
    }
}
