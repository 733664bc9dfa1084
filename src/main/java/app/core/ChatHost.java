/*
 * Contract for user loading, login and readiness checks, the current user id, text resolution and
 * opening feed details.
 */
package app.core;

public interface ChatHost {

    void loadUser(UserId user);

    boolean isLoggedIn();

    boolean isReady();

    String getUserId();

    String resolveText(String text, boolean flag);

    void openFeedDetail(int type, String body, String infoBody, String bizType, String sendType, boolean isLast);


}
