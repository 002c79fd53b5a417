// Stand-in for SmartRefreshLayout 1.1.x (not served): marks a view as the refresh header.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
