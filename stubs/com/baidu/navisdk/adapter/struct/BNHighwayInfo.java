// Stand-in for the Baidu Navi SDK (not served): BNHighwayInfo, highway information (exits, service areas) (plain data; the stand-in never sends one).
package com.baidu.navisdk.adapter.struct;

public class BNHighwayInfo {
    public String exitName;
    public int exitRemainDist;
    public String serviceName;
    public int serviceRemainDist;
}
