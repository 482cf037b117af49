/*
 * An unchanging pair of an event type and a URL; the type is stored as name, and url has no
 * getter, so code in the same package reads the field directly.
 */
package com.jalreza.nativead.video;

/**
 * A tracking event of a native video: its name (the event type) and the URL to call.
 */
class AdstirMediaEvent {
    final String name;
    final String url;

    AdstirMediaEvent(String type, String url) {
        this.name = type;
        this.url = url;
    }

    public String getName() {
        return name;
    }
}
