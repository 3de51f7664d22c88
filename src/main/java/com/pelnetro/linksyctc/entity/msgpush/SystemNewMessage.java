/*
 * Wraps one message text and an int read flag for the same multi-item list as PushNewMessage; the
 * text is set in the constructor and isread starts at 0.
 */
package com.pelnetro.linksyctc.entity.msgpush;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SystemNewMessage implements MultiItemEntity {

    private String message;
    private int isread;

    public SystemNewMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getIsread() {
        return isread;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }

    /**
     * Fixed at 2 so the adapter tells these rows apart from push messages, which return 1.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
