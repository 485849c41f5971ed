/*
 * Fills one award row from a ShareAward: a title and four formatted info lines. setShareAward
 * stores the award in the base class's field and sets bit 0x1, and the constructor's invalidateAll
 * sets 0x2. executeBindings snapshots and clears the bits under the lock. If either bit was set,
 * it reads the current award and writes all five texts at once, using empty values when the award
 * or a number is missing.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.braberen.xls.R;
import com.braberen.xls.model.bean.ShareAward;

import java.math.BigDecimal;

/**
 * Binding of layout/frg_share_award_item: the recommended member's nickname as the title, then
 * its number, the order's PV, the bonus and the time. Dirty bits: 0x1 shareAward was set, 0x2 a
 * full rebind.
 */
public class FrgShareAwardItemBinding extends ShareAwardBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.separatorView, 2);
        sViewsWithIds.put(R.id.infoView1, 3);
        sViewsWithIds.put(R.id.infoView2, 4);
        sViewsWithIds.put(R.id.infoView3, 5);
        sViewsWithIds.put(R.id.infoView4, 6);
    }
    public long mDirtyFlags = -1L;
    // views the base does not keep
    public final TextView infoView1;
    public final TextView infoView2;
    public final TextView infoView3;
    public final TextView infoView4;

    public FrgShareAwardItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus the six ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FrgShareAwardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives the title, the four info views and the separator, in that order. The
        // separator comes from slot 2, so it is not last by slot number.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (View) bindings[2]
            );
        // These are the same four views the base was given, held again here for the binding pass.
        this.infoView1 = (TextView) bindings[3];
        this.infoView2 = (TextView) bindings[4];
        this.infoView3 = (TextView) bindings[5];
        this.infoView4 = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setShareAward(ShareAward shareAward) {
        this.mShareAward = shareAward;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the award can be set only through setShareAward.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Null becomes an empty string; otherwise the number is written without an exponent. For
     * example, 1E+3 becomes 1000, and 12.50 stays 12.50.
     */
    private static String plain(BigDecimal value) {
        return value == null ? "" : value.toPlainString();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The award is read after the bits were cleared, so a setShareAward during the pass sets a
        // bit again and the row is rebuilt on the next pass.
        ShareAward award = mShareAward;
        if ((dirtyFlags & 0x3L) != 0) {
            // Resources from the root view format the four info strings.
            Resources res = getRoot().getResources();
            // These are the defaults for a null award: the title gets null, and each info line
            // gets its format with an empty value.
            String name = null, userCode = "", orderPv = "", bonus = "", time = "";
            if (award != null) {
                name = award.getPetName();
                // A null user code is shown as empty. The nickname and time are passed as they
                // come.
                userCode = award.getUserCode() == null ? "" : award.getUserCode();
                orderPv = plain(award.getOrderPv());
                bonus = plain(award.getBonus());
                time = award.getShowCreateTime();
            }
            TextViewBindingAdapter.setText(titleView, name);
            TextViewBindingAdapter.setText(infoView1, res.getString(R.string.members_award_user, userCode));
            TextViewBindingAdapter.setText(infoView2, res.getString(R.string.members_award_pv, orderPv));
            TextViewBindingAdapter.setText(infoView3, res.getString(R.string.members_award_bonus, bonus));
            TextViewBindingAdapter.setText(infoView4, res.getString(R.string.members_award_time, time));
        }
    }
}
