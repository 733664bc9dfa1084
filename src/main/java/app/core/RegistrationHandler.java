/*
 * Processes Intent messages on a Looper for the RpcClient. Any "google.messenger" extra is stored
 * on the client first. After that, only registration-action intents go on, and their registration
 * id, targeted "|ID|" error or untargeted error is delivered to pending requests through
 * deliverToRequest. Anything else is dropped.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.util.Log;

import com.google.android.gms.cloudmessaging.zzd;

import java.util.regex.Matcher;

/**
 * Handles registration replies and routes them to the pending RPC requests.
 **/
public final class RegistrationHandler extends MessageHandlerBase {


    /**
     * Shared RpcClient whose messenger fields are updated and whose pending requests receive the
     * replies.
     */
    public final RpcClient client;

    public RegistrationHandler(RpcClient rpcClient, Looper looper) {
        super(looper);
        this.client = rpcClient;
    }


    @Override
    public final void handleMessage(Message message) {
        RpcClient rpcClient = client;
        // Null messages, and messages whose obj is not an Intent, are ignored.
        if (message != null) {
            Object msgObj = message.obj;
            if (msgObj instanceof Intent) {
                Intent intent = (Intent) msgObj;
                // Set before hasExtra, since that call unparcels the extras with whatever loader
                // is in place at that moment.
                intent.setExtrasClassLoader(new RpcClassLoader());
                if (intent.hasExtra("google.messenger")) {
                    Parcelable extra = intent.getParcelableExtra("google.messenger");
                    // The two type checks are independent; the field matching the extra's type is
                    // set and the other keeps its value.
                    if (extra instanceof zzd) {
                        rpcClient.cloudMessenger = (zzd) extra;
                    }

                    if (extra instanceof Messenger) {
                        rpcClient.messenger = (Messenger) extra;
                    }

                }

                Intent result = (Intent) message.obj;
                String type = result.getAction();
                // Any action other than the registration action ends handling here, after the
                // messenger update.
                if ("com.google.android.c2dm.intent.REGISTRATION".equals(type)) {
                } else {
                    if (Log.isLoggable("Rpc", 3)) {
                        String.valueOf(type).length();
                    }
                    return;
                }
                // When "registration_id" is absent, an "unregistered" value takes the same path as
                // a registration id.
                String registrationId = result.getStringExtra("registration_id");
                if (registrationId == null) {
                    registrationId = result.getStringExtra("unregistered");
                }
                if (registrationId == null) {
                    String errorType = result.getStringExtra("error");
                    // With neither an id nor an "error" extra, nothing is delivered.
                    if (errorType == null) {
                        String valueOf2 = String.valueOf(result.getExtras());
                        int errorLen = valueOf2.length();
                        int holderCount = errorLen + 49;
                        new StringBuilder(holderCount);
                    } else {
                        if (Log.isLoggable("Rpc", 3)) {
                            errorType.length();
                        }
                        // An error without a "|ID|" target is delivered to every pending request.
                        if (!errorType.startsWith("|")) {
                            // Index-based walk over the map while holding its lock, delivering the
                            // same extras to each pending key.
                            synchronized (rpcClient.resultMap) {
                                for (int i = 0; i < rpcClient.resultMap.size; i++) {
                                    String pendingId = (String) rpcClient.resultMap.keyAt(i);
                                    rpcClient.deliverToRequest(result.getExtras(), pendingId);
                                }
                            }
                            return;
                        }
                        // For error "|ID|42|:TIMEOUT" the split yields ["", "ID", "42",
                        // ":TIMEOUT"], so request 42 receives error "TIMEOUT"; with "|ID|42" the
                        // error becomes empty.
                        String[] parts = errorType.split("\\|");
                        // Errors starting with "|" but lacking the "ID" tag and an id are dropped.
                        if (parts.length <= 2 || !"ID".equals(parts[1])) {
                            if (errorType.length() != 0) {
                                return;
                            }
                            return;
                        }
                        String id = parts[2];
                        String ms = parts.length > 3 ? parts[3] : "";
                        int cut = ms.startsWith(":") ? 1 : 0;
                        String substring = ms.substring(cut);
                        // putExtra rewrites the received intent's own "error" extra, so the
                        // delivered bundle carries the trimmed message.
                        Intent errIntent = result.putExtra("error", substring);
                        Bundle errorBundle = errIntent.getExtras();
                        rpcClient.deliverToRequest(errorBundle, id);
                        return;
                    }
                } else {
                    // Group 1 picks the pending request and group 2 replaces "registration_id" in
                    // the delivered extras; a non-matching value or a null group 1 is dropped.
                    Matcher matcher = RpcClient.REGISTRATION_PATTERN.matcher(registrationId);
                    if (!matcher.matches()) {
                        if (Log.isLoggable("Rpc", 3)) {
                            registrationId.length();
                        }
                        return;
                    } else {
                        String id2 = matcher.group(1);
                        String headerId = matcher.group(2);
                        if (id2 != null) {
                            Bundle bundle = result.getExtras();
                            bundle.putString("registration_id", headerId);
                            rpcClient.deliverToRequest(bundle, id2);
                            return;
                        } else {
                            return;
                        }
                    }
                }
            } else {
                return;
            }
        } else {
            return;
        }
    }

}
