/*
 * View model for the wait on automatic store age verification: a LiveData result the age gate
 * fragment observes, plus a channel exposed as a flow.
 */
package com.ss.android.ugc.aweme.account.login.v2.ui.refactor;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class StoreAgeWaitingAutoVerificationVM extends ViewModel {
    public final MutableLiveData<Boolean> verificationResult = new MutableLiveData<>();
    public final Channel verificationChannel;
    public final Flow verificationFlow;
    // Lambda-table initializer (StaticLazyInitializers.get$arr$(84)) that nothing pins down; the field is never read.
    public final Lazy lazyState = LazyKt.lazy(() -> null);

    @Override
    public final void onCleared() {
        // postValue delivers FALSE later on the main thread, marking the wait as ended.
        this.verificationResult.postValue(Boolean.FALSE);
        super.onCleared();
    }

    {
        // Capacity 0 with SUSPEND makes a rendezvous channel: each send suspends until a receiver
        // takes it. receiveAsFlow gives each element to only one collector.
        Channel channel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
        this.verificationChannel = channel;
        this.verificationFlow = FlowKt.receiveAsFlow(channel);
    }
}
