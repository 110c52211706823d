// Stand-in for a photo-editor options type (minified c.i.a.d.a): used only as a field type.
package c.i.a.d;

public class a {
}
