package com.ss.android.ugc.aweme.pns.usercommunication.api;

import java.io.Serializable;

/**
 * A link of a policy notice block's body ("body_link_list"), in the universal popup SDK's form. No
 * file names its fields, so none is read.
 */
public final class PolicyBodyLinkListUPSdk implements Serializable {
}
