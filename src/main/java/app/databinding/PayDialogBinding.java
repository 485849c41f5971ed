/*
 * Concrete binding for a dialog layout with no binding expressions: it locates the views through
 * mapBindings and hands them to its base class, and its bind cycle only manages a dirty flag.
 * invalidateAll sets bit 0x1 and requests a rebind, hasPendingBindings reports whether any bit is
 * set, and executeBindings resets the flags without touching a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvanix.widget.common.round.RoundTextView;
import com.braberen.xls.R;

public class PayDialogBinding extends PayDialogBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id maps to its slot in the bindings array; slot 0 is the root LinearLayout, which has
    // no entry here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.ivClose, 2);
    sViewsWithIds.put(R.id.tvMoney, 3);
    sViewsWithIds.put(R.id.view1, 4);
    sViewsWithIds.put(R.id.tvWallet, 5);
    sViewsWithIds.put(R.id.tvAlipay, 6);
    sViewsWithIds.put(R.id.tvWechat, 7);
    sViewsWithIds.put(R.id.tvPay, 8);
  }

  public final LinearLayout mboundView0;

  // dirty bits awaiting a rebind
  public long dirtyFlags = -1L;

  public PayDialogBinding(DataBindingComponent bindingComponent, View view) {
    // 9 binding slots, covering indices 0 to 8.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
  }

  public PayDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (RoundTextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (View) bindings[4]
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's placeholder tag before setRootTag records this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  public void executeBindings() {
    // Only resets the flags; there is nothing to write to the views.
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
