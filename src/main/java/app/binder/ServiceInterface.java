package app.binder;

import android.os.IInterface;

/** The remote marker interface that ServiceProxy calls and ServiceBase answers. */
public interface ServiceInterface extends IInterface {
}
