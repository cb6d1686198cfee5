// Stand-in for the GPU image filter library's image holder: its renderer and current filter.
package d.a.a.a.a;

import android.content.Context;

public class a_2 {
    /** The renderer. */
    public f_2 a;
    /** The current filter; at first the base filter, which passes pixels through. */
    public d.a.a.a.a.h.g_2 b;

    public a_2(Context context) {
        b = new d.a.a.a.a.h.g_2();
        a = new f_2(b);
    }
}
