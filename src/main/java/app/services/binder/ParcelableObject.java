/*
 * Turns a binder into this interface only when the binder's object lives in this process.
 */
package app.services.binder;

import android.os.IBinder;
import android.os.IInterface;

/** A remote object read from a parcel as a binder. */
public interface ParcelableObject extends IInterface {
    abstract class Stub {
        public static ParcelableObject asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(ParcelableObject.class.getName());
            // A null binder, or one whose local interface under this class's name is missing or of
            // another type, yields null.
            return local instanceof ParcelableObject ? (ParcelableObject) local : null;
        }
    }
}
