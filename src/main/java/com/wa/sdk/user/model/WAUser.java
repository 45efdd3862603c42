/*
 * Holds a mutable user profile with four string fields: id, platform, name and picture. Each stays
 * null until set, and no setter checks its input. The Google tests read id and name back from it
 * after a sign-in.
 */
package com.wa.sdk.user.model;

public class WAUser {
    private String id;
    private String platform;
    private String name;
    private String picture;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
