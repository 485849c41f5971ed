package app.binding.listener;

import android.view.View;

/**
 * A click listener that a binding makes for a view: it hands the click to the binding with the id
 * the binding gave it, so that one handler serves all the clickable views of a layout.
 */
public final class ClickListener implements View.OnClickListener {
    private final ClickHandler handler;
    private final int sourceId;

    public ClickListener(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        handler._internalCallbackOnClick(sourceId, callbackArg_0);
    }

    public interface ClickHandler {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
