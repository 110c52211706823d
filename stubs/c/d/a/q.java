// Stand-in for the download manager's request priority (minified c.d.a.q).
package c.d.a;

public enum q {
    HIGH
}
