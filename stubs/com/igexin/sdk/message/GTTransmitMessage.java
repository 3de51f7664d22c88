// Stand-in for the Getui push SDK (not served by any registry; the push server is not rebuilt): a pass-through message.
package com.igexin.sdk.message;

/**
 * Payload only; Getui's also carries task and message ids.
 */
public class GTTransmitMessage {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
