// Stand-in for RxPaparazzo's CustomMaxSize (com.github.miguelbcr:RxPaparazzo, not served here): the
// picked image is scaled so that its longest side is at most the given number of pixels.
package com.miguelbcr.ui.rx_paparazzo.entities.size;

public class CustomMaxSize extends Size {

    private final int maxImageSize;

    public CustomMaxSize(int maxImageSize) {
        this.maxImageSize = maxImageSize;
    }

    @Override
    public int getMaxImageSize() {
        return maxImageSize;
    }
}
