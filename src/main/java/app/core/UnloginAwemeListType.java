package app.core;

import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.aweme.unlogin.model.UnloginAwemeItem;

import java.util.List;

/** The gson type of the cached UnloginAwemeItem list. */
public final class UnloginAwemeListType extends TypeToken<List<UnloginAwemeItem>> {
}
