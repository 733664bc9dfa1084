package app.core;

import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.aweme.unlogin.model.UnloginUserItem;

import java.util.List;

/** The gson type of the cached UnloginUserItem list. */
public final class UnloginUserListType extends TypeToken<List<UnloginUserItem>> {
}
