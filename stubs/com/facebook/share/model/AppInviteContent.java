/* Facebook SDK stand-in: the app link an invite carries. */
package com.facebook.share.model;

public class AppInviteContent {
    public final String applinkUrl;

    private AppInviteContent(String applinkUrl) {
        this.applinkUrl = applinkUrl;
    }

    /**
     * Unlike Facebook's, this builder takes no preview image.
     */
    public static class Builder {
        private String applinkUrl;

        public Builder setApplinkUrl(String url) { applinkUrl = url; return this; }
        public AppInviteContent build() { return new AppInviteContent(applinkUrl); }
    }
}
