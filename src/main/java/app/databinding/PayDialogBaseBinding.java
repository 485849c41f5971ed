/*
 * Abstract binding base whose constructor receives image, text and round text views from a
 * subclass and passes only the binding component, root and local field count on to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralvanix.widget.common.round.RoundTextView;

public abstract class PayDialogBaseBinding extends ViewDataBinding {
  public PayDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivClose,
      TextView tvAlipay, TextView tvMoney,
      RoundTextView tvPay, TextView tvWallet,
      TextView tvWechat, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
