/* Facebook SDK stand-in: no sign-in is possible here, so it cannot show. */
package com.facebook.share.widget;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog {
    public static class Result {
    }

    private FacebookCallback<Result> callback;

    public AppInviteDialog(android.app.Activity activity) {
    }

    /**
     * Always false here, while the Facebook SDK checks whether the invite dialog can be shown.
     */
    public static boolean canShow() { return false; }
    public void registerCallback(CallbackManager manager, FacebookCallback<Result> callback) { this.callback = callback; }
    public void show(AppInviteContent content) { callback.onError(new FacebookException("no sign-in is possible here")); }
}
