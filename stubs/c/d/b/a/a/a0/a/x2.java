// Stand-in for the ads SDK's initialisation task run on its second background executor; the same work as w2.
package c.d.b.a.a.a0.a;

import android.content.Context;

import c.d.b.a.a.z.c_2;

public class x2 extends w2 {
    public x2(z2 manager, Context context, c_2 listener) {
        super(manager, context, listener);
    }
}
