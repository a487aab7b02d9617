/*
 * Stand-in for the UserVoice SDK's Config (not served here): the feedback site, the attachments
 * and the custom fields that go with a request.
 */
package com.uservoice.uservoicesdk;

import com.uservoice.uservoicesdk.model.Attachment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Config {
    private final String site;
    private final List<Attachment> attachments = new ArrayList<>();
    private final Map<String, String> customFields = new HashMap<>();

    public Config(String site) {
        this.site = site;
    }

    public String getSite() {
        return site;
    }

    public void addAttachment(Attachment attachment) {
        attachments.add(attachment);
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setCustomFields(Map<String, String> customFields) {
        this.customFields.clear();
        this.customFields.putAll(customFields);
    }

    public Map<String, String> getCustomFields() {
        return customFields;
    }
}
