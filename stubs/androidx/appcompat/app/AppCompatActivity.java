// Stand-in for AndroidX AppCompatActivity: the fragment activity stand-in, nothing more.
package androidx.appcompat.app;

public class AppCompatActivity extends a.m.a.d_2 {
}
