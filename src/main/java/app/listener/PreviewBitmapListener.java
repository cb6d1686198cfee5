/*
 * Shared singleton INSTANCE whose onColorSelected has an empty body, so color selections reported
 * to it have no effect.
 */
package app.listener;

import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

public final class PreviewBitmapListener implements ColorEnvelopeListener {
    public static final PreviewBitmapListener INSTANCE = new PreviewBitmapListener();

    @Override
    public final void onColorSelected(ColorEnvelope selection, boolean ignored) {
    }
}
