package com.jalravel.errand.common.bean;

/** Answer of get(Errand)SmallProgramPayInfo: the WeChat mini-program that takes the payment (userName is its original id). */
public class SmallProgramBean {
    private String userName;
    private String path;
    private int miniprogramType;

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }

    public int getMiniprogramType() {
        return miniprogramType;
    }
}
