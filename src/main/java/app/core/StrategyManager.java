/*
 * Builds, at construction, the list of player strategies in effect for the scene named in the
 * StrategyContext's config.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class StrategyManager implements StrategyReporter {
    public final List<PlayerStrategy2> strategies = new ArrayList<>();

    @Override
    public List<String> getNames() {
        return null;
    }

    @Override
    public void report(Object entity, String strategyName) {
    }

    public StrategyManager(StrategyContext strategyContext) {
        List<PlayerStrategy2> prestorages = new ArrayList<>();
        strategies.addAll(prestorages);
        List<PlayerStrategy2> strategyList = new ArrayList<>();
        // sceneName must be non-null, since its hashCode is taken directly.
        String sceneName = strategyContext.config.sceneName;
        int it = sceneName.hashCode();
        // Only a name equal to LIST_ONE adds strategies, with the hash check narrowing candidates
        // first; any other scene leaves strategyList empty.
        if (it != 2196294) {
            if (it == 2129562405) {
                if (sceneName.equals("LIST_ONE")) {
                    // Each candidate is built with the shared context and passed to
                    // ListUtils2.addIfEligible, which keeps this order in the list.
                    ListUtils2.addIfEligible(strategyList, new PlayRequestManageStrategy(strategyContext));
                    ListUtils2.addIfEligible(strategyList, new PreloadStrategy(strategyContext));
                    ListUtils2.addIfEligible(strategyList, new PreloadSceneStrategy(strategyContext));
                    ListUtils2.addIfEligible(strategyList, new PreloadSwitchStrategy(strategyContext));
                    ListUtils2.addIfEligible(strategyList, new PreRenderStrategy(strategyContext));
                    ListUtils2.addIfEligible(strategyList, new ByteVc1RetryStrategy(strategyContext));
                }
            }
        }
        strategies.addAll(strategyList);

        String.format("StrategyManager init. %s strategies in effect, they are:%s",
                Integer.valueOf(((ArrayList) strategies).size()), strategies);
    }
}
