// Stand-in for the Baidu Map SDK search module (not served): MassTransitRouteResult (this app never asks for one).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class MassTransitRouteResult extends SearchResult {
}
