// Stand-in for the host runtime's raw value (a file or a content Uri) and its content type.
package com.konylabs.api.io;

public class RawBytes {
    private final Object value;
    private final int contentType;

    public RawBytes(Object value, int contentType) {
        this.value = value;
        this.contentType = contentType;
    }

    public int getContentType() {
        return contentType;
    }

    // Gives the value back
    public Object ѧ0467ѧ04670467ѧ04670467() {
        return value;
    }
}
