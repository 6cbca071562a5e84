// Stand-in for Qiscus chat-core's QiscusCore (chat server SDK not served): the signed-in chat user and local room cache.
package com.qiscus.sdk.chat.core;

import com.qiscus.sdk.chat.core.data.local.QiscusDataStore;
import com.qiscus.sdk.chat.core.data.model.QiscusAccount;
import com.qiscus.sdk.chat.core.data.remote.QiscusApi;

public class QiscusCore {
    public interface SetUserListener {
        void onSuccess(QiscusAccount qiscusAccount);

        void onError(Throwable throwable);
    }

    public static class SetUserBuilder {
        private final String userId;
        private final String userKey;
        private String username;

        SetUserBuilder(String userId, String userKey) {
            this.userId = userId;
            this.userKey = userKey;
            this.username = userId;
        }

        public SetUserBuilder withUsername(String username) {
            this.username = username;
            return this;
        }

        public void save(SetUserListener listener) {
            QiscusApi.getInstance().loginOrRegister(userId, userKey, username).subscribe(account -> {
                QiscusCore.account = account;
                listener.onSuccess(account);
            }, listener::onError);
        }
    }

    /**
     * Kept only in memory, so a restart forgets the user, whereas Qiscus chat-core persists the
     * signed-in account.
     */
    private static volatile QiscusAccount account;
    private static final QiscusDataStore dataStore = new QiscusDataStore();

    public static SetUserBuilder setUser(String userId, String userKey) {
        return new SetUserBuilder(userId, userKey);
    }

    public static boolean hasSetupUser() {
        return account != null;
    }

    public static QiscusAccount getQiscusAccount() {
        return account;
    }

    public static void clearUser() {
        account = null;
        dataStore.clear();
    }

    public static QiscusDataStore getDataStore() {
        return dataStore;
    }

    /**
     * Does nothing in this stub, whereas Qiscus chat-core asks its server to unregister the token.
     */
    public static void removeDeviceToken(String token) {
    }
}
