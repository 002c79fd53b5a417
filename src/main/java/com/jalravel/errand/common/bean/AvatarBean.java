package com.jalravel.errand.common.bean;

/** Answer of uploadImage: the URL of the stored image. */
public class AvatarBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
