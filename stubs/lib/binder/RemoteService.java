// Stand-in for a Play services AIDL service interface (internal).
package binder;

public interface RemoteService extends android.os.IInterface {
}
