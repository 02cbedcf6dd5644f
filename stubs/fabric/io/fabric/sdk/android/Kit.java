package io.fabric.sdk.android;

/**
 * Stand-in for Fabric's Kit (no registry here serves Fabric): the parent of the kits handed to
 * Fabric.with.
 */
public abstract class Kit {
}
