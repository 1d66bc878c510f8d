package net.eldazo.common.tool;

/**
 * Generic callback, used for navigation-bar buttons.
 */
public interface CALLBACK<T> {
    void run(boolean isOk, T data);
}
