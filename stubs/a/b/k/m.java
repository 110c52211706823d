// Stand-in for AppCompatActivity under its minified name a.b.k.m.
package a.b.k;

public class m extends androidx.appcompat.app.AppCompatActivity {
}
