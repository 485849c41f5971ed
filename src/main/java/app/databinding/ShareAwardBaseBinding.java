/*
 * Abstract binding base that keeps a title text view and a ShareAward field; subclasses implement
 * setShareAward to supply the record, and the constructor forwards the binding component, root and
 * field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.braberen.xls.model.bean.ShareAward;

public abstract class ShareAwardBaseBinding extends ViewDataBinding {
  public ShareAward mShareAward;

  public final TextView titleView;

  public ShareAwardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView infoView1,
      TextView infoView2, TextView infoView3,
      TextView infoView4, View separatorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  public abstract void setShareAward(ShareAward shareAward);
}
