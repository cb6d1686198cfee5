/*
 * Forwards a tap on a sticker cell to the adapter's StickerSelectListener, passing the path of the
 * item at the position captured at bind time. The list is read at click time, so any
 * updateStickers call since the bind is reflected.
 */
package app.sticker;

import android.view.View;

public class StickerItemClickListener implements View.OnClickListener {
    public final StickerImageAdapter adapter;
    public final int position;

    @Override
    public void onClick(View v) {
        StickerImageAdapter adapter = this.adapter;
        adapter.listener.onStickerSelected(adapter.stickers.get(position).path);
    }

    public StickerItemClickListener(StickerImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
