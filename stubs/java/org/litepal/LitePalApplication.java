// A stand-in for LitePal (org.litepal), written from the app's calls.
package org.litepal;

import android.app.Application;

/**
 * The application base that LitePal offers; the app calls LitePal.initialize itself.
 */
public class LitePalApplication extends Application {
}
