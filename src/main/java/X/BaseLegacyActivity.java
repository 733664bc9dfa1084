package X;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's plain activities (login, logout, age gate, downtime screens). The locale
 * wrap, split install and result hooks are written in each subclass.
 */
public abstract class BaseLegacyActivity extends AppCompatActivity {
}
