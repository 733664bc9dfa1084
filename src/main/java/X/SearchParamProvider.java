/*
 * Supplies a parameter value for a SearchParamConfig; invoke always returns "0", whatever service
 * and kind the provider was built with.
 */
package X;

import com.ss.android.ugc.aweme.search.service.ISearchService;

import kotlin.jvm.functions.Function0;

/**
 * Value of the is_non_personalized_search parameter: "0", personalised search (no setting turns it
 * off in this build).
 */
public final class SearchParamProvider implements Function0<String> {
    public final ISearchService service;
    public final int kind;

    public SearchParamProvider(ISearchService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public String invoke() {
        return "0";
    }
}
