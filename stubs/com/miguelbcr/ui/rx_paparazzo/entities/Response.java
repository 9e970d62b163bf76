// Stand-in for RxPaparazzo's Response (com.github.miguelbcr:RxPaparazzo, not served here): the
// result code of a pick and, when it succeeded, its data (the picked image's file path).
package com.miguelbcr.ui.rx_paparazzo.entities;

public class Response<T, D> {

    private final T targetUI;
    private final D data;
    private final int resultCode;

    public Response(T targetUI, D data, int resultCode) {
        this.targetUI = targetUI;
        this.data = data;
        this.resultCode = resultCode;
    }

    public T targetUI() {
        return targetUI;
    }

    public D data() {
        return data;
    }

    public int resultCode() {
        return resultCode;
    }
}
