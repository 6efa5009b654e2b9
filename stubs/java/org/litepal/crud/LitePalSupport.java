// A stand-in for LitePal (org.litepal), written from the app's calls.
package org.litepal.crud;

import org.litepal.LitePal;

/**
 * Base of the stored models: save() writes the object as a row of its class's table.
 */
public class LitePalSupport {

    /**
     * The row id once saved, 0 before.
     */
    transient long baseObjId;

    /**
     * Inserts the row the first time, updates it afterwards.
     */
    public boolean save() {
        return LitePal.save(this);
    }
}
