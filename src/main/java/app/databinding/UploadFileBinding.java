package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a picked image of the upload list: the image (cancelView), shown from filePath, and the
 * cross that takes it away (confirmView).
 */
public abstract class UploadFileBinding extends ViewDataBinding {
    // views
    public final ImageView cancelView;

    public final ImageView confirmView;
    // variables
    protected String mFilePath;

    public UploadFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView cancelView,
        ImageView confirmView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelView = cancelView;
        this.confirmView = confirmView;
    }

    public abstract void setFilePath(@Nullable String filePath);

    @Nullable
    public String getFilePath() {
        return mFilePath;
    }
}
