package com.ss.android.ugc.aweme.mini_lobby.login;

import X.BaseAuthActivity;

/**
 * Plain stand-in for the lobby sign-in SDK's authorize screen (the platform login page it hosts).
 */
public class AuthorizeActivity extends BaseAuthActivity {
}
