package com.mirevio.mirevio.chat.exception;

import java.io.IOException;

/**
 * An image could not be prepared or sent to the file server; the cause tells why.
 */
public class ImageUploadException extends Exception {

    public ImageUploadException(IOException cause) {
        super("Image upload failed: " + cause.getMessage(), cause);
    }
}
