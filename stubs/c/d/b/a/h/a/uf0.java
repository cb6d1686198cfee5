// Stand-in for the ads SDK's background executors.
package c.d.b.a.h.a;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class uf0 {
    public static final Executor a = Executors.newCachedThreadPool();
    public static final Executor b = Executors.newCachedThreadPool();
}
