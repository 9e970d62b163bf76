/*
 * Lifecycle contract through which a view forwards start, stop, pause and resume.
 */
package com.mirevio.mirevio.legacy;

public interface BasePresenter {

    void start();

    void stop();

    void pause();

    void resume();
}
