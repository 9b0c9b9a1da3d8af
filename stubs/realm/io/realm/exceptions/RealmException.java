// Stand-in for Realm's RealmException (stubs/realm), thrown by the first commit's decompiled model proxies; no job
// reaches them.
package io.realm.exceptions;

public class RealmException extends RuntimeException {
    public RealmException(String detailMessage) {
        super(detailMessage);
    }

    public RealmException(String detailMessage, Throwable exception) {
        super(detailMessage, exception);
    }
}
