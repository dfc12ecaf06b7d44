/*
 * Identifier kinds used as map keys in IdentifierState.
 */
package app.core;

public enum IdentifierType {
    DeviceId, AndroidAdvertisingId, AndroidInstallationId, a1Cookie, a3Cookie, bCookie
}
