// Stand-in for the Baidu bike/walk navigation SDK (not served): IWEngineInitListener.
package com.baidu.mapapi.walknavi.adapter;

public interface IWEngineInitListener {
    void engineInitSuccess();

    void engineInitFail();
}
