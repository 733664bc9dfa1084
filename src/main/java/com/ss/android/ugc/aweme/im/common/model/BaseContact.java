/*
 * An abstract Serializable contact whose subclasses supply an avatar, a display name and a
 * nickname that can be read and written.
 */
package com.ss.android.ugc.aweme.im.common.model;

import com.ss.android.ugc.aweme.minilite.base.model.UrlModel;

import java.io.Serializable;

/**
 * A person the IM side can show in a conversation or contact list: an avatar and a name.
 */
public abstract class BaseContact implements Serializable {
    public abstract UrlModel getDisplayAvatar();

    /**
     * May differ from getNickName, though IMSaasUser returns the same field from both.
     */
    public abstract String getDisplayName();

    public abstract String getNickName();

    public abstract void setNickName(String nickName);
}
