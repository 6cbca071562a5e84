// Stand-in for ChatKit's IMessage (UI library not served): a message shown by MessagesListAdapter.
package com.stfalcon.chatkit.commons.models;

import java.util.Date;

public interface IMessage {
    String getId();

    String getText();

    IUser getUser();

    Date getCreatedAt();
}
