/*
 * Holds one dispatch strategy built from JSON config and applies it to requests whose URI matches
 * this controller's domain. updateStrategy picks the strategy class from the "dispatch_strategy"
 * code and passes it "strategy_info". dispatch then either lets the strategy rewrite the request
 * or, for the header strategy, only applies headers. forwardResult, getPriority and isReady
 * dereference strategy, so they need an earlier updateStrategy call with an in-range code.
 */
package app.core;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONObject;

public final class DispatchController extends BaseController {

    public DispatchStrategy strategy;

    @Override
    public final DispatchAction dispatch(DispatchRequest request, DispatchCallback callback) {
        // Stays DISPATCH_NONE when the URI or its host is null, when the domain does not match, or
        // when no strategy is set.
        DispatchAction result = DispatchAction.DISPATCH_NONE;
        Uri uriFromRequest = request.uri;
        if (uriFromRequest != null && uriFromRequest.getHost() != null) {
            if (matchesDomain(uriFromRequest)) {
                if (strategy != null) {
                    result = DispatchAction.DISPATCH_HIT;
                    // The header strategy only edits request headers, while every other type runs
                    // its full dispatch; both count as a hit.
                    if (strategy.type != StrategyType.REQUEST_HEADER_DISPATCH_STRATEGY) {
                        strategy.dispatch(request, callback);
                    } else {
                        strategy.applyHeaders(request.headers);
                    }
                }
            }
        }
        return result;
    }

    @Override
    public final void forwardResult(String host, int statusCode, MetricsBundle metricsBundle) {
        strategy.onRequestFinished(host, statusCode, metricsBundle);
    }

    @Override
    public final int getPriority() {
        // Priority is the numeric code of the current strategy's type.
        return strategy.type.code;
    }

    @Override
    public final boolean isReady() {
        // Ready means the strategy switched host on its latest dispatch.
        return strategy.isSwitched();
    }

    @Override
    public final boolean updateStrategy(long userId, String region, List stategyParams, JSONObject json) {
        // Inherited config parsing runs before the fields below are read.
        parseConfig(json);
        // parse
        String service = json.optString("service_name");
        if (!TextUtils.isEmpty(service)) {
            serviceName = service;
        }
        int dispatchStrategy = json.optInt("dispatch_strategy", 0);
        JSONObject strategyInfo = json.optJSONObject("strategy_info");
        // Codes outside the supported range clear the strategy and return false without touching
        // stategyParams.
        if (dispatchStrategy < StrategyType.UNKNOWN_DISPATCH_STRATEGY.code ||
                dispatchStrategy > StrategyType.DISPATCH_STRATEGY_SUPPORTED_LAST.code) {
            strategy = null;
            return false;
        } else {
            // The inherited host list and version are passed to the route-selection, race and
            // merge constructors.
            List<String> backUpHosts = hosts;
            int i = version;
            StrategyType type = DispatchStrategy.typesByCode.get(dispatchStrategy);
            DispatchStrategy created;
            // An in-range code with no mapped type falls back to FallbackDispatcher, as the
            // default branch does.
            if (type == null) {
                created = new FallbackDispatcher();
            } else {
                switch (type) {
                    case STATIC_DISPATCH_STRATEGY:
                        created = new StaticDispatcher(strategyInfo);
                        break;
                    case CONSERVATIVE_DISPATCH_STRATEGY:
                        created = new ConservativeDispatcher(strategyInfo);
                        break;
                    case OPTIMIZED_DISPATCH_STRATEGY:
                        created = new OptimizedDispatcher(strategyInfo);
                        break;
                    case ROUTE_SELECTION_DISPATCH_STRATEGY:
                        created = new RouteSelectionDispatcher(strategyInfo, backUpHosts, region, userId, i);
                        break;
                    case CROSS_DOMAIN_RACE_DISPATCH_STRATEGY:
                        created = new CrossDomainRaceDispatcher(i, strategyInfo);
                        break;
                    case DOMAIN_MERGE_DISPATCH_STRATEGY:
                        created = new DomainMergeDispatcher(i, strategyInfo);
                        break;
                    case REQUEST_HEADER_DISPATCH_STRATEGY:
                        created = new RequestHeaderDispatcher(strategyInfo);
                        break;
                    default:
                        created = new FallbackDispatcher();
                        break;
                }
            }
            strategy = created;
            Boolean status = strategy.isEnabled();
            // Writes the new strategy's enabled flag into slot 0 of the caller's list, which must
            // already hold at least one element or List.set throws.
            stategyParams.set(0, status);
        }
        return true;
    }
}
