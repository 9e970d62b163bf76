/*
 * Kind of change sent with each notification: ADD, REMOVE or UPDATE at a position, or REFRESH of a
 * whole list.
 */
package com.mirevio.mirevio.chat.aggregation;

public enum EventType {
    ADD, REMOVE, UPDATE, REFRESH
}
