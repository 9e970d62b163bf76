/*
 * Pairs an object activity type name with its typed data; toString calls toString on the data.
 */
package com.mirevio.mirevio.chat.dto;

public class ObjectArrayResponseItem<T> {
    public String objectActivityType;
    public T objectActivityData;

    @Override
    public String toString() {
        return "{ objectActivityType : " + objectActivityType + ", objectActivityData : " + objectActivityData.toString() + " }";
    }
}
