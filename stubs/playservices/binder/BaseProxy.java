// Stand-in (stubs/playservices) for Play services' binder proxy base (play-services-basement): the calling side
// of an AIDL interface over a remote binder. The first commit's app/location proxies extend it; no job reaches them.
package binder;

import android.os.IBinder;
import android.os.IInterface;

public class BaseProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    protected String getInterfaceDescriptor() {
        return descriptor;
    }
}
