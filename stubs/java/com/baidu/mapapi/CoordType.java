// A stand-in for the Baidu map SDK (com.baidu.mapapi), written from the app's calls.
package com.baidu.mapapi;

/**
 * Coordinate systems; the app uses BD09LL (latitude and longitude).
 */
public enum CoordType {
    BD09LL
}
