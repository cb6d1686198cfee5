/*
 * Handles a tap on one asset cell. It resolves the tapped asset path, loads it with Glide into the
 * edit activity's backgroundIcon, redraws that view and closes imagesDialog.
 */
package app.sticker;

import android.view.View;

import com.bumptech.glide.Glide;

import app.listener.EditImageListener;

public class AssetItemClickListener implements View.OnClickListener {
    public final AssetImageAdapter adapter;
    public final int position;

    @Override
    public void onClick(View v) {
        AssetImageAdapter.AssetSelectListener listener = adapter.listener;
        String file = adapter.assetPaths.get(position).path;
        // The adapter's listener must be an EditImageListener; any other implementation throws
        // ClassCastException here.
        EditImageListener eventListener = (EditImageListener) listener;
        // The color filter is cleared first so the new background shows untinted, even if an
        // earlier tint was applied.
        eventListener.activity.backgroundIcon.setColorFilter(null);
        String str = "file:///android_asset/" + file;
        Glide.with(eventListener.activity)
                .load(str)
                .into(eventListener.activity.backgroundIcon);
        eventListener.activity.backgroundIcon.invalidate();
        eventListener.activity.imagesDialog.dismiss();
    }

    public AssetItemClickListener(AssetImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
