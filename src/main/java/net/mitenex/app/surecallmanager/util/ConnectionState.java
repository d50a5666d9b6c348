/*
 * Three connection states, from disconnected through connecting to connected.
 */
package net.mitenex.app.surecallmanager.util;

public enum ConnectionState {
    DISCONNECTED, CONNECTING, CONNECTED
}
