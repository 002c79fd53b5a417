// Stand-in for the Baidu bike/walk navigation SDK (not served): IBEngineInitListener.
package com.baidu.mapapi.bikenavi.adapter;

public interface IBEngineInitListener {
    void engineInitSuccess();

    void engineInitFail();
}
