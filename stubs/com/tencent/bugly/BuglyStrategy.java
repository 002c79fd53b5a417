// Stand-in for Tencent Bugly (crash report and upgrade service, which cannot be reached here): only the members this app calls.
package com.tencent.bugly;

public class BuglyStrategy {
    private String appChannel;

    public BuglyStrategy setAppChannel(String appChannel) {
        this.appChannel = appChannel;
        return this;
    }
}
