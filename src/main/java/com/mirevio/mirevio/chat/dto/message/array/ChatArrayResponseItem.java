/*
 * Pairs an activity type string with a payload of any type T; a null payload prints as "null".
 */
package com.mirevio.mirevio.chat.dto.message.array;

public class ChatArrayResponseItem<T> {

    public String chatroomActivityType;
    public T chatroomActivityData;

    public ChatArrayResponseItem() {
    }

    @Override
    public String toString() {
        return "{ chatroomActivityType : " + this.chatroomActivityType +
                ", chatroomActivityData : " + this.chatroomActivityData + " }";
    }

}
