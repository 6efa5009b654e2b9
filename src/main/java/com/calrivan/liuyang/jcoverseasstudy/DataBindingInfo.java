/*
 * Declares an empty public class with no fields or methods.
 */
package com.calrivan.liuyang.jcoverseasstudy;

public class DataBindingInfo {
}
