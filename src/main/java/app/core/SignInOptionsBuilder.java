/*
 * Mutable set of Google sign-in settings that either starts empty or is seeded by copying fields
 * from an existing GoogleSignInOptions.
 */
package app.core;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class SignInOptionsBuilder {
	public boolean idTokenRequested;
	public boolean serverAuthRequested;
	public boolean forceCodeExchange;
	public String serverClientId;
	public Account account;
	public String hostedDomain;
	public String extraKey;

	public Set<Scope> scopes;
	public Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions;

	public SignInOptionsBuilder() {
		scopes = new HashSet<>();
		extensions = new HashMap<>();
	}

	public SignInOptionsBuilder(GoogleSignInOptions options) {
		// Both collections start empty so every field has a value before options is read, and the
		// copies below then replace them.
		scopes = new HashSet<>();
		extensions = new HashMap<>();
		Preconditions2.checkNotNull(options);

		// The scopes go into a new HashSet, so adding or removing scopes here leaves the source
		// collection unchanged.
		scopes = new HashSet<>(options.LIILZZL);
		idTokenRequested = options.LIIZ;
		serverAuthRequested = options.LIIZI;
		forceCodeExchange = options.LIILZZLLZL;
		serverClientId = options.LIIZZ;
		account = options.LIILZZLLZ;
		hostedDomain = options.LIJ;
		// Extensions are built by passing the source's LIJJLLII field through
		// GoogleSignInOptions.LD, which replaces the empty map created above.
		extensions = GoogleSignInOptions.LD(options.LIJJLLII);
		extraKey = options.LIL;
	}
}
