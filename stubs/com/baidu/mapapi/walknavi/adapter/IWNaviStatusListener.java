// Stand-in for the Baidu bike/walk navigation SDK (not served): IWNaviStatusListener, told when guidance ends.
package com.baidu.mapapi.walknavi.adapter;

public interface IWNaviStatusListener {
    void onNaviExit();
}
