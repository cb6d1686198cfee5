/*
 * Overrides the superclass callbacks c, e and f with empty bodies and ignores the
 * ListOfImageActivity given to its constructor.
 */
package app.listener;

import com.gardabex.womentrends.activity.ListOfImageActivity;

public class ListOfImageAdListener extends c.d.b.a.a.c_2 {
    public ListOfImageAdListener(ListOfImageActivity listOfImageActivity) {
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
