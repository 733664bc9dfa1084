package com.ss.android.ugc.aweme.im.saas.host.impl.service.activestatus;

public final class ActiveStatusObserverProducerImpl {
}
