package com.wa.sdk.social.model;

/**
 * What to share: the link that the post points at.
 */
public class WAShareContent {
    private final String link;

    public WAShareContent(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }
}
