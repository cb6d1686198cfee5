/*
 * Overrides the superclass callbacks c, e and f with empty bodies and ignores the
 * ViewPagerActivity given to its constructor.
 */
package app.listener;

import com.gardabex.womentrends.activity.ViewPagerActivity;

public class ViewPagerAdCallback extends c.d.b.a.a.c_2 {
    public ViewPagerAdCallback(ViewPagerActivity viewPagerActivity) {

    }

    @Override
    public void c(c.d.b.a.a.l loadAdError) {
    }

    @Override
    public void e() {
    }

    @Override
    public void f() {
    }
}
