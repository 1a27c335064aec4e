// Stand-in for the phone's Nokia UI API (com.nokia.mid.ui), which no registry serves: only what
// MobileYoga3 calls. A phone has the real class, so the jar leaves this one out.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * A Canvas that covers the whole display from its construction on.
 */
public abstract class FullCanvas extends Canvas {
    /**
     * The key code of the left soft key.
     */
    public static final int KEY_SOFTKEY1 = -6;

    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
