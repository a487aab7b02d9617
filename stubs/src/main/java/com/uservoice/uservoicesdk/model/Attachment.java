/*
 * Stand-in for the UserVoice SDK's Attachment (not served here): a file sent with a request, its
 * content base64-encoded.
 */
package com.uservoice.uservoicesdk.model;

public class Attachment {
    private final String fileName;
    private final String contentType;
    private final String data;

    public Attachment(String fileName, String contentType, String data) {
        this.fileName = fileName;
        this.contentType = contentType;
        this.data = data;
    }

    public String getFileName() {
        return fileName;
    }

    public String getContentType() {
        return contentType;
    }

    public String getData() {
        return data;
    }
}
