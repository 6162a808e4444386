package com.cytavex.splayer;

/**
 * Told when the agent's player module has loaded.
 */
public interface SPlayerModuleInitHandler {
}
