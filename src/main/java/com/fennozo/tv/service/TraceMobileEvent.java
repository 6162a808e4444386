/*
 * Carries one boolean, fixed at construction, from the broadcast receiver to EventBus subscribers.
 */
package com.fennozo.tv.service;

public class TraceMobileEvent {

    private boolean okToViewFennoZo;

    public TraceMobileEvent(boolean okToViewFennoZo) {
        this.okToViewFennoZo = okToViewFennoZo;
    }

    public boolean isOkToViewFennoZo() {
        return okToViewFennoZo;
    }
}
