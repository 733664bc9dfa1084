/*
 * A final class that declares no fields, constructors or methods.
 */
package com.ss.android.ugc.aweme.commercialize.log;

public final class CommerceSessionPositionManagerServiceImpl {
}
