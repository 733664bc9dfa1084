/*
 * Maps each DramaApiPath constant to a fixed server-relative path, all under
 * /tiktok/v1/paid_content, and implements IDramaSharedApiPathService. Callers pass an enum value
 * and get back a constant string; nothing is cached or computed.
 */
package com.ss.android.ugc.aweme.appdiff;

import X.DramaApiPath;
import kotlin.NoWhenBranchMatchedException;

public final class DefaultDramaSharedApiPathService implements IDramaSharedApiPathService {
    @Override
    public final String getApiPath(DramaApiPath path) {
        String apiPath;
        // Twelve constants are mapped; a null path makes the switch itself throw
        // NullPointerException before any case is tested. Example: MY_LIST yields
        // "/tiktok/v1/paid_content/mini_drama/my_list".
        switch(path) {
            case ADD_TO_FAVORITE: {
                apiPath = "/tiktok/v1/paid_content/collection/favorite";
                break;
            }
            case COLLECTION_LIST: {
                apiPath = "/tiktok/v1/paid_content/collection/list";
                break;
            }
            case COLLECTION_MINI_DRAMA_LIST: {
                apiPath = "/tiktok/v1/paid_content/collection/mini_drama_list";
                break;
            }
            case EPISODE_PANEL: {
                apiPath = "/tiktok/v1/paid_content/collection/episode_panel";
                break;
            }
            case MINI_DRAMA_CENTER: {
                apiPath = "/tiktok/v1/paid_content/mini_drama_center";
                break;
            }
            case MINI_DRAMA_CENTER_PRELOAD: {
                apiPath = "/tiktok/v1/paid_content/mini_drama_center/preload";
                break;
            }
            case MINI_DRAMA_VIDEO: {
                apiPath = "/tiktok/v1/paid_content/mini_drama/video";
                break;
            }
            case MINI_DRAMA_VIDEO_BY_IDS: {
                apiPath = "/tiktok/v1/paid_content/mini_drama/video_by_ids";
                break;
            }
            case MY_LIST: {
                apiPath = "/tiktok/v1/paid_content/mini_drama/my_list";
                break;
            }
            case RECOMMEND: {
                apiPath = "/tiktok/v1/paid_content/collection/recommend";
                break;
            }
            case SKYLIGHT: {
                apiPath = "/tiktok/v1/paid_content/mini_drama/skylight";
                break;
            }
            case VIDEO_PROGRESS: {
                apiPath = "/tiktok/v1/paid_content/video_progress";
                break;
            }
            // A constant without a case above lands here and fails with
            // NoWhenBranchMatchedException instead of returning null, so every mapped constant
            // needs its own case.
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }

        return apiPath;
    }
}
