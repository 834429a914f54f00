// Stand-in for Baidu's map SDK, com.baidu.mapapi.map.BitmapDescriptorFactory: makes icons without decoding them.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
