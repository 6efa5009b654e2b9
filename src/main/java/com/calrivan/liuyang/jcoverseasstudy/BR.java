/*
 * Integer ids for data-binding variable names, with _all as 0 and the other names numbered 1 to
 * 10.
 */
package com.calrivan.liuyang.jcoverseasstudy;

public class BR {
  public static final int _all = 0;
  public static final int chatFragment = 4;
  public static final int checkUnique = 5;
  public static final int errorFragment = 7;
  public static final int errorModel = 3;
  public static final int handsupViewModel = 1;
  public static final int loadingFragment = 6;
  public static final int message = 8;
  public static final int pptviewmodel = 10;
  public static final int user = 9;
  public static final int viewmodel = 2;
}
