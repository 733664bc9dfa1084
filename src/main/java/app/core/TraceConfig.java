/*
 * Parses a fixed JSON issue-tracing configuration once, during class initialization. The parse
 * sits in a try block whose catch hands any throwable to sneakyThrow, which rethrows it unchanged,
 * so a malformed text makes initialization fail instead of being logged. Besides blank-page
 * attribution, the text sets which log spaces format_logs allows or denies, gives readable labels
 * to key points and common keys, and sets report conditions for single events.
 */
package app.core;

import org.json.JSONObject;

/**
 * Parses the built-in issue tracing configuration when the class is loaded.
 */
public final class TraceConfig {
    /**
     * A static final int with a constant initializer is inlined at compile time, so reading
     * VERSION from another class does not run the static block below.
     */
    public static final int VERSION = 0;

    static {
        // The JSONObject constructor declares the checked JSONException, and a static initializer
        // may not throw checked exceptions, so the catch passes them through sneakyThrow.
        try {
            // The text has three sections. blank_attribution lists checkpoints per container kind
            // under web and lynx, giving each point a short alias; the aliases ps, mre, mrs, pf
            // and afmp are used in both groups, and the resource_res_state point also carries a
            // value of success. classify.level_cast maps numeric levels to labels, from 7 as
            // issue.fatal down to 0 as normal. single_event.issues_pickup lists the fields kept
            // for each issue type, with the same keys as ErrorIdMaps.errorIdMap plus blank.
            new JSONObject("""
                {
                  "blank_attribution": {
                    "is_enable": 1,
                    "info_into_context": 1,
                    "nonblank_full_info": 1,
                    "config_ver": 1,
                    "issueid_limit": 64,
                    "bizsteps_limit": 12,
                    "classify": {
                      "config_name": "blank_attribution",
                      "level_cast": {
                        "7": "issue.fatal",
                        "3": "issue.error",
                        "1": "issue.warn",
                        "0": "normal"
                      }
                    },
                    "checkpoints": {
                      "web": [
                        {
                          "point": "web_view_page_started",
                          "alias": "ps"
                        },
                        {
                          "point": "spark_web_intercept_main_doc_end",
                          "alias": "mre"
                        },
                        {
                          "point": "resource_res_state",
                          "value": "success",
                          "alias": "mrs"
                        },
                        {
                          "point": "user_firstjs",
                          "alias": "fjs"
                        },
                        {
                          "point": "spark_web_intercept_first_res_start",
                          "alias": "fr"
                        },
                        {
                          "point": "web_view_page_finished",
                          "alias": "pf"
                        },
                        {
                          "point": "user_fmp",
                          "alias": "afmp"
                        }
                      ],
                      "lynx": [
                        {
                          "point": "lynx_page_start",
                          "alias": "ps"
                        },
                        {
                          "point": "resource_res_load_finish",
                          "alias": "mre"
                        },
                        {
                          "point": "resource_res_state",
                          "value": "success",
                          "alias": "mrs"
                        },
                        {
                          "point": "lynx_page_runtime_ready",
                          "alias": "rtr"
                        },
                        {
                          "point": "lynx_page_first_screen",
                          "alias": "fscr"
                        },
                        {
                          "point": "lynx_page_load_success",
                          "alias": "pf"
                        },
                        {
                          "point": "lynx_page_setup",
                          "alias": "set"
                        },
                        {
                          "point": "lynx_page_update",
                          "alias": "upd"
                        },
                        {
                          "point": "user_fmp",
                          "alias": "afmp"
                        }
                      ]
                    },
                    "attributes": {
                      "resource.res_state": "_blank_res_state"
                    }
                  },
                  "format_logs": {
                    "full_picture": {
                      "allow_space": "all",
                      "deny_space": ["jsb", "subres", "issues"]
                    },
                    "issue_config": { "level_config": "default", "error_log_min_level": 7 },
                    "user_mark_logs": { "is_enable": 1, "bid_allow_list": "all" },
                    "custom_logs": {
                      "is_enable": 1,
                      "bid_allow_list": {
                        "tiktok_live_revenue_cohost": { "allow_pid_list": "all" },
                        "tiktok_live_revenue_treasurec_box_activity": {
                          "allow_pid_list": "all"
                        },
                        "tiktok_live_revenue_gift_education": { "allow_pid_list": "all" }
                      }
                    },
                    "key_points": {
                      "web_view_load_url": "load url",
                      "web_view_page_started": "page start",
                      "web_view_page_finished": "page finish",
                      "lynx_page_start": "page start",
                      "lynx_page_load_success": "page finish",
                      "lynx_page_first_screen": "lynx first screen",
                      "lynx_page_runtime_ready": "lynx runtime ready",
                      "lynx_page_setup": "lynx setup",
                      "lynx_page_update": "lynx update"
                    },
                    "key_commons": {
                      "common_url": "url set",
                      "common_bid": "bid set",
                      "common_pid": "pid set"
                    }
                  },
                  "single_event": {
                    "issues_pickup": {
                      "containerError": [
                        "container_load_error_code",
                        "container_load_error_msg"
                      ],
                      "fetchError": [
                        "url",
                        "method",
                        "jsb_ret",
                        "status_code",
                        "error_no",
                        "error_msg",
                        "request_error_code",
                        "request_error_msg"
                      ],
                      "js_exception": ["name", "message", "error_msg"],
                      "jsbError": ["bridge_name", "error_code", "error_message"],
                      "nativeError": ["error_code", "error_msg"],
                      "res_loader_error": [
                        "res_src",
                        "res_version",
                        "res_type",
                        "res_from",
                        "res_loader_error_code",
                        "res_error_msg",
                        "net_library_error_code",
                        "http_status_code"
                      ],
                      "res_loader_error_template": [
                        "res_src",
                        "res_version",
                        "gecko_channel",
                        "gecko_bundle",
                        "res_from",
                        "res_size",
                        "res_loader_error_code",
                        "res_error_msg",
                        "net_library_error_code",
                        "http_status_code"
                      ],
                      "static": ["error_msg", "st_src", "st_type"],
                      "blank": ["is_blank", "effective_percentage"]
                    },
                    "max_field_length": 100,
                    "report_condition": { "level_config": "default", "minimum_level": 1 },
                    "timeline_pickup": {
                      "allow_space": "all",
                      "deny_space": ["jsb", "subres", "issues"]
                    }
                  }
                }
                """);
        } catch (Throwable t) {
            // sneakyThrow never returns; the throw in front only tells the compiler that control
            // ends here. An exception escaping the block surfaces as ExceptionInInitializerError,
            // while an Error passes as is, and any later use of the class then fails with
            // NoClassDefFoundError.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time and the checked exception
        // leaves unchanged; at the call site T is inferred as RuntimeException, so the static
        // block needs no throws clause.
        throw (T) thrown;
    }
}
