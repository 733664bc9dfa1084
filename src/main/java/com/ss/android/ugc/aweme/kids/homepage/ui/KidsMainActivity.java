package com.ss.android.ugc.aweme.kids.homepage.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The kids-mode home screen. The first commit carries only this type (CompatUtils registers
 * receivers on it); the kids mode's screens are not in it, and the manifest declares none.
 */
public class KidsMainActivity extends AppCompatActivity {
}
