// Stand-in for ChatKit's MessageContentType (UI library not served): marks messages with content other than text.
package com.stfalcon.chatkit.commons.models;

public interface MessageContentType extends IMessage {
    interface Image extends IMessage {
        String getImageUrl();
    }
}
