// Stand-in for the phone's Nokia UI API (com.nokia.mid.ui), which no registry serves: only what
// MobileYoga3 calls. A phone has the real class, so the jar leaves this one out.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

/**
 * Drawing beyond MIDP's Graphics, obtained from DirectUtils.getDirectGraphics.
 */
public interface DirectGraphics {
    /**
     * Draws img at x, y with the Graphics anchor; manipulation 0 draws it unchanged.
     */
    void drawImage(Image img, int x, int y, int anchor, int manipulation);

    /**
     * Fills the triangle in the RGB part of argbColor.
     */
    void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int argbColor);
}
