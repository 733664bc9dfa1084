package com.ss.android.ugc.aweme.pns.usercommunication.api;

import java.io.Serializable;

/**
 * An action of a policy notice block ("actions"), in the universal popup SDK's form. No file names
 * its fields, so none is read.
 */
public final class PolicyNoticeActionUPSdk implements Serializable {
}
