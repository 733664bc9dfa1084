/*
 * Declares the popup service contract: dispatching a popup for a numeric scene, exposing the
 * manager, the per-scene popup parameters and the processor queue, one-time setup and business
 * registration, lifecycle resume and counter resets, running work against the host activity, and
 * two popup listener slots.
 */
package com.ss.android.ugc.aweme.compliance.business.usercommunication;

import X.PopupParams;
import X.ProcessorQueue;
import X.UserCommunicationManager;

import com.bytedance.hybrid.spark.SparkContext;
import com.bytedance.hybrid.spark.page.SparkPopup;

import androidx.fragment.app.FragmentActivity;

import java.util.Map;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface TTKUserCommunicationService {
    /**
     * The scene is an integer scene code; the params may be null and the key names the handler
     * route for the popup.
     */
    void dispatchPopup(int scene, PopupParams popupParams, String popupManagerKey);

    UserCommunicationManager getManager();

    Map<Integer, PopupParams> getPopupParams();

    ProcessorQueue getProcessorQueue();

    void initManager();

    void onResume();

    void registerBusinesses();

    void resetCounters();

    void runOnHostActivity(Function1<? super FragmentActivity, Unit> block);

    void setPopupListener(Triple<SparkPopup, ? extends SparkContext, String> paidCollectionEntry);

    void setSecondaryPopupListener(Triple<SparkPopup, ? extends SparkContext, String> paidCollectionEntry);

}
