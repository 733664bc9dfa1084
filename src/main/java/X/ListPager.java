/*
 * Stateful by contract: each call returns an Observable for the next page, so the order of calls
 * matters.
 */
package X;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

import io.reactivex.Observable;

import java.util.List;

/**
 * Pages through one sticker list: each loadPage() loads the page after the last one.
 */
public interface ListPager {
    Observable<List<Effect>> loadPage();
}
