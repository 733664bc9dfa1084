/*
 * Registers the app's route table and its router interceptors as one startup task. When the
 * launcher calls run, each route string is paired with an activity class in RouterRegistry.
 * Interceptors are then appended to the registry one after another, and one more interceptor is
 * queued on PendingInitList instead of being added directly. The other overrides only describe the
 * task to the scheduler: its key, priority, non-serial execution, the startup types and processes
 * it applies to, and that it runs as a background task.
 */
package com.ss.android.ugc.aweme.launcher.task;

import X.PendingInitList;
import X.TriggerTypes;
import X.StartUpType;
import X.TriggerType;
import X.TaskType;
import X.RouterInterceptorA;
import X.RouterInterceptorB;
import X.RouterInterceptorC;
import X.RouterInterceptorD;
import X.RouterInterceptorE;
import X.RouterInterceptorF;
import X.RouterInterceptorG;
import X.RouterInterceptorH;
import X.RouterInterceptorI;
import X.RouterInterceptorJ;
import X.RouterInterceptorK;
import X.RouterInterceptorL;
import X.RouterInterceptorM;
import X.RouterInterceptorN;
import X.RouterInterceptorO;
import X.RouterInterceptorP;
import X.RouterInterceptorQ;
import X.RouterInterceptorR;
import X.RouterInterceptorS;
import X.RouterInterceptorT;
import X.LegoTask;
import X.RouterRegistry;
import X.RouterInterceptorU;
import X.RouterInterceptorV;
import X.RouterInterceptorW;

import android.content.Context;

import com.ss.android.ugc.aweme.appspermissions.AuthManagementActivity;
import com.ss.android.ugc.aweme.compliance.privacy.ui.paprompt.PaPromptContainerActivity;
import com.ss.android.ugc.aweme.main.homepage.DetailActivity;
import com.ss.android.ugc.aweme.main.homepage.MainActivity;
import com.ss.android.ugc.aweme.offline.audio.ui.main.OfflineAudioActivity;
import com.ss.android.ugc.aweme.profile.qrcode.scan.QRCodeScanActivity;
import com.ss.android.ugc.aweme.relation.find.contact.ContactsActivity;
import com.ss.android.ugc.aweme.relation.find.facbook.FacebookFriendsActivity;
import com.ss.android.ugc.aweme.relation.find.invite.InviteFriendsActivity;
import com.ss.android.ugc.aweme.storage.StorageManagerActivity;
import com.ss.android.ugc.aweme.story.immersive.arch.StoryImmersiveActivity;
import com.ss.android.ugc.tiktok.pns.ui.ScheduleDowntimeActivity;

public final class RouterInitTask implements LegoTask {
    /**
     * Shared single instance, so the scheduler can refer to this task without creating new
     * objects.
     */
    public static final RouterInitTask INSTANCE = new RouterInitTask();

    @Override
    public final String key() {
        // Delegates to keyString so that both identifiers always return the same text; edit
        // keyString alone to rename the task.
        return keyString();
    }

    @Override
    public final String keyString() {
        return "RouterInitTask";
    }

    @Override
    public final int priority() {
        return 3;
    }

    @Override
    public final void run(Context context) {
        // Routes are registered by class and path string, and one class may appear under several
        // paths. MainActivity, for example, is registered for both "//main" and "//feed".
        RouterRegistry.INSTANCE.register(MainActivity.class, "//main");
        // DetailActivity is reached from three different paths: "//detail", "//aweme/detail" and
        // "//aweme/detaillist". Removing one of them cuts off only that spelling of the route.
        RouterRegistry.INSTANCE.register(DetailActivity.class, "//detail");
        RouterRegistry.INSTANCE.register(DetailActivity.class, "//aweme/detail");
        RouterRegistry.INSTANCE.register(DetailActivity.class, "//aweme/detaillist");
        RouterRegistry.INSTANCE.register(MainActivity.class, "//feed");
        RouterRegistry.INSTANCE.register(ContactsActivity.class, "//friends/contacts");
        RouterRegistry.INSTANCE.register(FacebookFriendsActivity.class, "//friends/facebook");
        RouterRegistry.INSTANCE.register(InviteFriendsActivity.class, "//friends/invite");
        RouterRegistry.INSTANCE.register(PaPromptContainerActivity.class, "//pa_prompt_main");
        RouterRegistry.INSTANCE.register(QRCodeScanActivity.class, "//qrcode/scan");
        RouterRegistry.INSTANCE.register(ScheduleDowntimeActivity.class, "//pns_timer/schedule_downtime");
        // AuthManagementActivity is given two paths, "//authmanagement" and
        // "//security/ttk_authorized_apps", so callers using either one land on the same screen.
        RouterRegistry.INSTANCE.register(AuthManagementActivity.class, "//authmanagement");
        RouterRegistry.INSTANCE.register(AuthManagementActivity.class, "//security/ttk_authorized_apps");
        RouterRegistry.INSTANCE.register(StoryImmersiveActivity.class, "//story/detail");
        RouterRegistry.INSTANCE.register(OfflineAudioActivity.class, "//offline/audio");
        RouterRegistry.INSTANCE.register(StorageManagerActivity.class, "//storage/manager");

        // Interceptors are added in the sequence written here, after every route above is
        // registered. Keep this sequence when inserting or removing one unless RouterRegistry is
        // known to ignore insertion order.
        RouterRegistry.addInterceptor(
                new RouterInterceptorL()
        );
        RouterRegistry.addInterceptor(
                new RouterInterceptorB()
        );
        RouterRegistry.addInterceptor(
                new RouterInterceptorV()
        );
        RouterRegistry.addInterceptor(
                new RouterInterceptorT()
        );
        RouterRegistry.addInterceptor(new RouterInterceptorW());
        RouterRegistry.addInterceptor(
                new RouterInterceptorS()
        );
        RouterRegistry.addInterceptor(
                new RouterInterceptorA()
        );
        RouterRegistry.addInterceptor(
                new RouterInterceptorR()
        );
        RouterRegistry.addInterceptor(
                new RouterInterceptorD()
        );
        RouterRegistry.addInterceptor(
                new RouterInterceptorE()
        );
        RouterRegistry.addInterceptor(
                new RouterInterceptorF()
        );
        RouterRegistry.addInterceptor(
                new RouterInterceptorG()
        );
        // This interceptor is constructed without a prefix and sits between G and H in the
        // sequence; move it only together with its neighbours' ordering in mind.
        RouterRegistry.addInterceptor(
                new CreativeToolInterceptor()
        );
        RouterRegistry.addInterceptor(
                new RouterInterceptorH()
        );
        RouterRegistry.addInterceptor(
                new RouterInterceptorU()
        );
        RouterRegistry.addInterceptor(
                new RouterInterceptorI()
        );
        RouterRegistry.addInterceptor(new RouterInterceptorJ());
        RouterRegistry.addInterceptor(new RouterInterceptorK());
        RouterRegistry.addInterceptor(new RouterInterceptorN());
        RouterRegistry.addInterceptor(new RouterInterceptorM());
        RouterRegistry.addInterceptor(new RouterInterceptorP());
        RouterRegistry.addInterceptor(new RouterInterceptorQ());
        RouterRegistry.addInterceptor(new RouterInterceptorO());
        // Unlike the others, RouterInterceptorC is not passed to addInterceptor here. It is placed
        // on PendingInitList, so it reaches the router only when that list is processed.
        PendingInitList.INSTANCE.add(new RouterInterceptorC());
    }

    @Override
    public final boolean serialExecute() {
        // Returning false tells the scheduler this task does not require serial execution with
        // other tasks.
        return false;
    }

    @Override
    public final StartUpType startUpType() {
        // Applies to every startup type the scheduler distinguishes.
        return StartUpType.ALL;
    }

    @Override
    public final int targetProcess() {
        // Same process mask value as most tasks in this package; change it only together with the
        // scheduler's meaning for it.
        return 1048575;
    }

    @Override
    public final TriggerType triggerType() {
        // The trigger is derived from this task object itself rather than fixed here.
        return TriggerTypes.of(this);
    }

    @Override
    public final TaskType type() {
        // Runs as a background task, so route registration is not on the main-thread path.
        return TaskType.BACKGROUND;
    }
}
