/* UC Union ads stand-in: the publisher id of a request. */
package com.ucweb.union.ads;

public class AdRequest {
    public final String pub;

    private AdRequest(String pub) {
        this.pub = pub;
    }

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private String pub;

        public Builder pub(String pub) { this.pub = pub; return this; }
        public AdRequest build() { return new AdRequest(pub); }
    }
}
