/*
 * Shows an age-gate page where the user picks a date and submits it. onViewCreated binds the date
 * picker, submit button, subtitle, footer and title bar and wires their listeners. renderPage then
 * fills those views from PageData, while a view model supplies the date, enabled and event
 * LiveData that the AgeGateView getters return. handleAction answers a server action by continuing
 * at once or by showing one of two dialog styles, and it can also show a timed tip. A CLOSE action
 * seen during rendering makes back press finish the activity instead of delegating to it.
 */
package com.ss.android.ugc.aweme.account.login.v2.ui;

import X.ActionData;
import X.ActionItem;
import X.ActionPosition;
import X.ActionResult;
import X.ActionType;
import X.AgeDatePicker;
import X.AgeGateView;
import X.BackNavigationListener;
import X.BaseFragment;
import X.ButtonData;
import X.ClickListener;
import X.DateChangeListener;
import X.DialogBuilder;
import X.DialogCallback;
import X.DialogData;
import X.DialogPresenter;
import X.DialogPrimaryBinder;
import X.DialogSecondaryBinder;
import X.DialogType;
import X.DpConverter;
import X.EventData;
import androidx.fragment.app.FragmentActivity;
import kotlin.Lazy;
import X.LazyInitializer;
import kotlin.LazyKt;
import X.MaskIconConfig;
import X.MutableLiveData;
import X.NumberRounding;
import X.PageConfig;
import X.PageData;
import X.RegistrationDialog;
import X.RegistrationDialogBuilder;
import X.ResultCallback;
import X.StageTracker;
import X.SubmitButton;
import X.TipBuilder;
import X.TitleBarView;
import X.VariantButton;
import X.ViewModel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.tiktok.lite.go.R;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class UltraLiteRegAgeGateFragment extends BaseFragment implements AgeGateView {
    /**
     * renderPage sets this to true when any action has type CLOSE and never resets it, so it holds
     * for later renders.
     */
    public boolean finishOnBack;
    public AgeDatePicker datePicker;
    public TextView footerText;
    public SubmitButton submitButton;
    public TextView subtitleText;
    public TitleBarView titleBar;
    public final Lazy viewModel = LazyKt.lazy(new LazyInitializer(this, 109));
    /**
     * Lookup cache for _$_findCachedViewById; onDestroyView clears it.
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();

    /**
     * Backs getDateLiveData, getEnabledLiveData and getEventLiveData.
     */
    public static final class TTKCustomViewModel extends ViewModel {
        public final MutableLiveData<Date> dateData = new MutableLiveData<>();
        public final MutableLiveData<Boolean> enabledData = new MutableLiveData<>();
        public final MutableLiveData<Unit> eventData = new MutableLiveData<>();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.e7;
    }

    @Override
    public final boolean onBackPressed() {
        FragmentActivity activity;
        FragmentActivity activity2;
        if (this.finishOnBack && (activity2 = getActivity()) != null) {
            activity2.finish();
        } else if (!this.finishOnBack && (activity = getActivity()) != null) {
            activity.onBackPressed();
        }
        // The super result is returned in every case, after either finishing or delegating.
        return super.onBackPressed();
    }

    @Override
    public final PageConfig getPageConfig() {
        // Starts from defaults, then sets the page name, a single-space title, no subtitle, a back
        // button and no close button.
        PageConfig pageConfig = new PageConfig(null, false, null, null, false, null, false, false, 1023);
        pageConfig.pageName = "age_gate_homepage";
        pageConfig.title = " ";
        pageConfig.subtitle = null;
        pageConfig.showBack = true;
        pageConfig.showClose = false;
        return pageConfig;
    }

    @Override
    public final void onPageReady() {
    }

    @Override
    public final void onPageHidden() {
    }

    @Override
    public final void handleAction(ActionData actionData, final Function1<? super Integer, Unit> callback) {
        // A null actionData, or one without a dialog, resolves the callback with CONTINUE at once.
        DialogData dialogData = actionData != null ? actionData.dialog : null;
        if (dialogData == null) {
            callback.invoke(Integer.valueOf(ActionResult.CONTINUE.value));
        } else if (dialogData.layoutType == 1) {
            // Layout type 1 builds a registration dialog with a custom two-button row, and both
            // buttons report through this one result callback.
            ResultCallback resultCallback = new ResultCallback(callback, 48);
            setLoading(false);
            RegistrationDialogBuilder registrationDialogBuilder = new RegistrationDialogBuilder();
            registrationDialogBuilder.title = dialogData.title == null ? "" : dialogData.title;
            registrationDialogBuilder.showCloseButton = false;
            registrationDialogBuilder.setDescription(dialogData.message == null ? "" : dialogData.message);
            MaskIconConfig maskIconConfig = new MaskIconConfig();
            maskIconConfig.iconAttr = R.attr.mj;
            registrationDialogBuilder.icon = maskIconConfig;
            registrationDialogBuilder.mode = 3;
            List<ButtonData> buttonData = dialogData.buttons;
            ButtonData secondButton;
            // A non-null buttons list needs at least two entries because get(1) is called. The
            // second entry's text goes on the first button added, and the first entry's text on
            // the second.
            String str = buttonData != null && (secondButton = buttonData.get(1)) != null ? secondButton.text : null;
            List<ButtonData> buttonData2 = dialogData.buttons;
            ButtonData firstButton;
            String str2 = buttonData2 != null && (firstButton = buttonData2.get(0)) != null ? firstButton.text : null;
            Context context = getContext();
            LinearLayout linearLayout = new LinearLayout(context);
            // Orientation 0 is horizontal. The row spans the parent's width (-1) and wraps its
            // height (-2), with 16 dp side margins rounded to pixels.
            linearLayout.setOrientation(0);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.leftMargin = NumberRounding.roundToInt(DpConverter.dp(Float.valueOf(16.0f)));
            layoutParams.rightMargin = NumberRounding.roundToInt(DpConverter.dp(Float.valueOf(16.0f)));
            linearLayout.setLayoutParams(layoutParams);
            // Gravity 1 centres the buttons horizontally.
            linearLayout.setGravity(1);
            // Zero width with weight 1, shared by both buttons, splits the row evenly, with an 8
            // dp end margin after each button.
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, -2, 1.0f);
            layoutParams2.setMarginEnd(NumberRounding.roundToInt(DpConverter.dp(Float.valueOf(8.0f))));
            VariantButton variantButton = new VariantButton(linearLayout.getContext(), null, 0, 6);
            variantButton.setText(str);
            variantButton.setButtonVariant(1);
            variantButton.setLayoutParams(layoutParams2);
            variantButton.setOnClickListener(new ClickListener(resultCallback, 47));
            VariantButton variantButton2 = new VariantButton(linearLayout.getContext(), null, 0, 6);
            variantButton2.setText(str2);
            variantButton2.setButtonVariant(1);
            variantButton2.setLayoutParams(layoutParams2);
            variantButton2.setOnClickListener(new ClickListener(resultCallback, 48));
            linearLayout.addView(variantButton);
            linearLayout.addView(variantButton2);
            registrationDialogBuilder.customView = linearLayout;
            RegistrationDialog registrationDialogBuild = registrationDialogBuilder.build();
            // The dialog cannot be cancelled, closed by a touch outside or dragged.
            registrationDialogBuild.config.cancelable = false;
            registrationDialogBuild.config.canceledOnTouchOutside = false;
            registrationDialogBuild.config.draggable = false;
            registrationDialogBuild.config.show(getChildFragmentManager(), "TTKAgeGateRegistrationFragment");
        } else {
            DialogBuilder dialogBuilder = new DialogBuilder(requireContext());
            dialogBuilder.setTitle(dialogData.title == null ? "" : dialogData.title);
            dialogBuilder.setMessage(dialogData.message);
            dialogBuilder.setCancelable(false);
            Integer num = dialogData.dialogType;
            int value = DialogType.ACTION.value;
            // A dialogType equal to ACTION gets the primary binding; any other value, or null,
            // gets the secondary one.
            if (num != null && num.intValue() == value) {
                DialogPrimaryBinder.bind(dialogBuilder, new DialogCallback(dialogData, callback, 9));
            } else {
                DialogSecondaryBinder.bind(dialogBuilder, new DialogCallback(dialogData, callback, 11));
            }
            dialogBuilder.setCancelable(false);
            new DialogPresenter(dialogBuilder).show();
            // Here loading stops after the dialog is shown, whereas the registration branch stops
            // it before building.
            setLoading(false);
        }
        if (actionData != null) {
            EventData eventData = actionData.event;
            if (eventData != null) {
                // An event shows its name as a tip for 3000 ms, in addition to whatever dialog or
                // continue happened above.
                TipBuilder tipBuilder = new TipBuilder(this);
                tipBuilder.setMessage(eventData.eventName);
                tipBuilder.setDuration(3000L);
                tipBuilder.show();
                setLoading(false);
            }
        }
    }

    /**
     * The getters reach the view model through viewModel, which is created on first access.
     */
    @Override
    public final LiveData<Date> getDateLiveData() {
        return getViewModel().dateData;
    }

    @Override
    public final LiveData getEnabledLiveData() {
        return getViewModel().enabledData;
    }

    @Override
    public final MutableLiveData<Unit> getEventLiveData() {
        return getViewModel().eventData;
    }

    @Override
    public final void onError(int i, String str) {
    }

    @Override
    public final void renderPage(PageData pageData) {
        // A null page leaves every view as it was.
        if (pageData == null) {
            return;
        }
        String str = pageData.subtitle;
        // Null or blank text hides the view (GONE, 8); otherwise the text is set and the view made
        // VISIBLE (0). The footer follows the same rule.
        if (str == null || StringsKt.isBlank(str)) {
            TextView textView = this.subtitleText;
            if (textView != null) {
                textView.setVisibility(8);
            }
        } else {
            String str2 = pageData.subtitle;
            TextView textView2 = this.subtitleText;
            if (textView2 != null) {
                textView2.setText(str2);
            }
            TextView textView3 = this.subtitleText;
            if (textView3 != null) {
                textView3.setVisibility(0);
            }
        }
        String str3 = pageData.footer;
        if (str3 == null || StringsKt.isBlank(str3)) {
            TextView textView4 = this.footerText;
            if (textView4 != null) {
                textView4.setVisibility(8);
            }
        } else {
            String str4 = pageData.footer;
            TextView textView5 = this.footerText;
            if (textView5 != null) {
                textView5.setText(str4);
            }
            TextView textView6 = this.footerText;
            if (textView6 != null) {
                textView6.setVisibility(0);
            }
        }
        Iterable<ActionItem> list = pageData.actions;
        String str5 = pageData.title;
        ActionItem left = null;
        if (list != null) {
            // If several actions are at LEFT, the last one wins.
            for (ActionItem actionItem : list) {
                if (actionItem.position == ActionPosition.LEFT) {
                    left = actionItem;
                }
                if (actionItem.type == ActionType.CLOSE) {
                    this.finishOnBack = true;
                }
            }
        }
        TitleBarView titleBarView = this.titleBar;
        if (titleBarView != null) {
            titleBarView.setVisibility(0);
        }
        if (str5 != null) {
            TitleBarView titleBarView2 = this.titleBar;
            if (titleBarView2 != null) {
                titleBarView2.setTitle(str5);
            }
        }
        TitleBarView titleBarView3 = this.titleBar;
        ImageView imageView2;
        // The close button is hidden on every render.
        if (titleBarView3 != null && (imageView2 = titleBarView3.closeButton) != null) {
            imageView2.setVisibility(8);
        }
        // A left action of BACK or CLOSE shows the back button with its drawable; any other type,
        // or no left action, hides it.
        if ((left != null ? left.type : null) == ActionType.BACK || (left != null ? left.type : null) == ActionType.CLOSE) {
            TitleBarView titleBarView4 = this.titleBar;
            ImageView imageView;
            if (titleBarView4 != null && (imageView = titleBarView4.backButton) != null) {
                imageView.setImageResource(R.drawable.gb);
            }
            TitleBarView titleBarView5 = this.titleBar;
            ImageView imageView3 = titleBarView5 != null ? titleBarView5.backButton : null;
            if (imageView3 != null) {
                imageView3.setVisibility(0);
            }
        } else {
            TitleBarView titleBarView6 = this.titleBar;
            ImageView imageView4 = titleBarView6 != null ? titleBarView6.backButton : null;
            if (imageView4 != null) {
                imageView4.setVisibility(8);
            }
        }
        TitleBarView titleBarView7 = this.titleBar;
        if (titleBarView7 != null) {
            // A new back listener is installed on each render.
            titleBarView7.onBackClickListener = new BackNavigationListener(this);
        }
        Date date = pageData.minDate;
        // A missing minDate sets the picker to the current moment.
        if (date == null) {
            date = new Date();
        }
        AgeDatePicker ageDatePicker = this.datePicker;
        if (ageDatePicker != null) {
            ageDatePicker.setDate(date);
        }
        Date date2 = pageData.upperBoundDate;
        if (date2 == null) {
            date2 = new Date();
        }
        // The upper bound, which defaults to now, is passed to the picker as a Calendar.
        Calendar calendarInstance = Calendar.getInstance();
        calendarInstance.setTime(date2);
        AgeDatePicker ageDatePicker2 = this.datePicker;
        if (ageDatePicker2 != null) {
            ageDatePicker2.setUpperBoundDate(calendarInstance);
        }
    }

    @Override
    public final void setLoading(boolean z) {
        // true shows the submit button's spinner and false hides it; neither has any effect before
        // the button is bound.
        if (z) {
            SubmitButton submitButton = this.submitButton;
            if (submitButton != null) {
                submitButton.showLoading(true);
                return;
            }
            return;
        }
        SubmitButton submitButton2 = this.submitButton;
        if (submitButton2 != null) {
            submitButton2.hideLoading(true);
        }
    }

    @Override
    public final void setSubmitEnabled(boolean z) {
        // Does nothing until onViewCreated has bound the button.
        SubmitButton submitButton = this.submitButton;
        if (submitButton == null) {
            return;
        }
        submitButton.setEnabled(z);
    }

    @Override
    public final void showHint(String str) {
    }

    @Override
    public final void showMessage(String str) {
    }

    public final TTKCustomViewModel getViewModel() {
        return (TTKCustomViewModel) this.viewModel.getValue();
    }

    @Override
    public final void _$_clearFindViewByIdCache() {
        this.cachedViews.clear();
    }

    @Override
    public final View _$_findCachedViewById(int i) {
        Map<Integer, View> map = this.cachedViews;
        // A cache miss looks the id up in mView and caches the result. With no root view or no
        // match it returns null and caches nothing, so a later call tries again.
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = this.mView;
            if (view2 != null && (view = view2.findViewById(i)) != null) {
                map.put(Integer.valueOf(i), view);
            } else {
                return null;
            }
        }
        return view;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        StageTracker.mark(2);
        return layoutInflater.inflate(R.layout.f4, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        StageTracker.mark(8);
        // Clearing here stops later lookups from returning views of the destroyed hierarchy.
        _$_clearFindViewByIdCache();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Any id not found leaves its field null, and the other methods check for null before use.
        this.datePicker = (AgeDatePicker) view.findViewById(R.id.a46);
        this.submitButton = (SubmitButton) view.findViewById(R.id.b4b);
        this.subtitleText = (TextView) view.findViewById(R.id.rk);
        this.footerText = (TextView) view.findViewById(R.id.rj);
        this.titleBar = (TitleBarView) view.findViewById(R.id.rl);
        View view2 = this.submitButton;
        if (view2 != null) {
            // Submit clicks go to ClickListener and date changes to DateChangeListener, each
            // attached only when its view exists.
            view2.setOnClickListener(new ClickListener(this, 49));
        }
        AgeDatePicker ageDatePicker = this.datePicker;
        if (ageDatePicker != null) {
            ageDatePicker.dateChangeListener = new DateChangeListener(this);
        }
        StageTracker.mark(3);
    }
}
