/*
 * Empty interface with no methods, so it asks nothing of implementers.
 */
package com.mirevio.mirevio.channel2.presenter;

public interface VodPlayerPresenter {
}
