// Stand-in for Google Mobile Ads' native AdLoader builder (minified c.f.b.a.e.a.ag2). Ads never fill, so
// the listeners and options it is given are not kept.
package c.f.b.a.e.a;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzadm;

public class ag2 {
    /** Add the unified native ad listener. */
    public void a(v4 listener) throws RemoteException {
    }

    /** Set the native ad options. */
    public void a(zzadm options) throws RemoteException {
    }

    /** Set the ad listener. */
    public void b(se2 listener) throws RemoteException {
    }

    /** Build: the loader is this builder itself. */
    public ag2 u0() throws RemoteException {
        return this;
    }
}
