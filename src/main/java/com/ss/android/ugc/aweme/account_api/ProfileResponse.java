/*
 * Keeps the user untyped as a Gson JsonObject, so readers pick its fields by key.
 */
package com.ss.android.ugc.aweme.account_api;

import com.google.gson.JsonObject;

/**
 * The profile reply the account service updates the current user from: the "user" object as sent.
 */
public class ProfileResponse {
    public JsonObject user;
}
