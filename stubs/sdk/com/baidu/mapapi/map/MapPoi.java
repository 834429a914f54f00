// Stand-in for Baidu's map SDK, com.baidu.mapapi.map.MapPoi: a point of interest clicked on the map.
package com.baidu.mapapi.map;

public class MapPoi {
}
