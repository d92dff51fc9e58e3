/*
 * Stand-in for Fabric's kit type, the services that Fabric.with sets up.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
