// Stand-in for the Baidu Location SDK (not served): BDAbstractLocationListener, receives each fix.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
