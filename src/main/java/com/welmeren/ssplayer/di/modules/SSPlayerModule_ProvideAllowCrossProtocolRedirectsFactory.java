/*
 * Exposes the module's cross-protocol redirect flag as a Boolean binding, reading it from the
 * module on every get() with no provider inputs.
 */
package com.welmeren.ssplayer.di.modules;

import dagger.internal.Factory;

public final class SSPlayerModule_ProvideAllowCrossProtocolRedirectsFactory implements Factory<Boolean> {
    private final SSPlayerModule module;

    public SSPlayerModule_ProvideAllowCrossProtocolRedirectsFactory(SSPlayerModule module) {
        this.module = module;
    }

    @Override
    public Boolean get() {
        return provideAllowCrossProtocolRedirects(module);
    }

    public static SSPlayerModule_ProvideAllowCrossProtocolRedirectsFactory create(SSPlayerModule module) {
        return new SSPlayerModule_ProvideAllowCrossProtocolRedirectsFactory(module);
    }

    /**
     * No null check is needed because this returns a primitive boolean. get() autoboxes it into
     * the Boolean that Factory<Boolean> requires.
     */
    public static boolean provideAllowCrossProtocolRedirects(SSPlayerModule instance) {
        return instance.getAllowCrossProtocolRedirects();
    }
}
