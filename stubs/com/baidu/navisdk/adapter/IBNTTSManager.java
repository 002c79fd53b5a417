// Stand-in for the Baidu Navi SDK (not served): IBNTTSManager, the navigation voice.
package com.baidu.navisdk.adapter;

import com.baidu.navisdk.adapter.struct.BNTTsInitConfig;

public interface IBNTTSManager {
    void initTTS(BNTTsInitConfig config);

    boolean isTTSInited();
}
