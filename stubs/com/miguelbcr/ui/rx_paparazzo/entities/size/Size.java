// Stand-in for RxPaparazzo's Size (com.github.miguelbcr:RxPaparazzo, not served here): how big the
// picked image may be.
package com.miguelbcr.ui.rx_paparazzo.entities.size;

public abstract class Size {

    /**
     * The longest side the image may have, in pixels; 0 for no limit.
     */
    public abstract int getMaxImageSize();
}
