package com.welmeren.common.di;

/**
 * Reaches the Dagger component a screen holds.
 */
public class DaggerUtils {

    /**
     * Something that holds a Dagger component, usually an activity.
     */
    public interface HasComponent<T> {
        T getComponent();
    }

    /**
     * The component of owner (an activity implementing HasComponent), as the given type.
     */
    public static <T> T getComponent(Object owner, Class<T> componentClass) {
        return componentClass.cast(((HasComponent<?>) owner).getComponent());
    }
}
