// Stand-in for Parceler's Parcels (minified g.a.d_2): wraps a list (the app passes ArrayList<String>) into
// a Parcelable and unwraps it again.
package g.a;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    /** Wrap. */
    public static Parcelable a(Object list) {
        return new a_2((List<?>) list);
    }

    /** Unwrap. */
    public static Object a(Parcelable parcelable) {
        return parcelable == null ? null : ((a_2) parcelable).list;
    }

    public static final class a_2 implements Parcelable {
        final List<?> list;

        a_2(List<?> list) {
            this.list = list;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(list);
        }

        public static final Creator<a_2> CREATOR = new Creator<a_2>() {
            @Override
            public a_2 createFromParcel(Parcel in) {
                ArrayList<Object> list = new ArrayList<>();
                in.readList(list, a_2.class.getClassLoader());
                return new a_2(list);
            }

            @Override
            public a_2[] newArray(int size) {
                return new a_2[size];
            }
        };
    }
}
