package com.ss.android.ugc.aweme.push.interaction;

/**
 * The registry's entry for com.ss.android.ugc.aweme.pushapi.IPushApi (the full app's push API:
 * permission prompts, token upload, local pushes). Its callers reach it through
 * createIPushApibyMonsterPlugin, a service lookup; the API's members come with those callers.
 */
public class PushService {
}
