/*
 * Holds the two text views of one achievement row and the detail item they show; a concrete
 * subclass must supply the setter and the pass that fills the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braberen.xls.model.bean.AchievementDetail;

/**
 * Base of a row of the achievement list: the period and its group PV, bound from achievementDetail.
 */
public abstract class AchievementDetailBinding extends ViewDataBinding {
    // views
    public final TextView tvGroupPv;

    public final TextView tvPeriod;
    // variables
    protected AchievementDetail mAchievementDetail;

    /**
     * The views come already looked up from the subclass; _localFieldCount goes straight to
     * ViewDataBinding.
     */
    public AchievementDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvGroupPv,
        TextView tvPeriod) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvGroupPv = tvGroupPv;
        this.tvPeriod = tvPeriod;
    }

    public abstract void setAchievementDetail(@Nullable AchievementDetail achievementDetail);

    @Nullable
    public AchievementDetail getAchievementDetail() {
        // Null until something assigns mAchievementDetail.
        return mAchievementDetail;
    }
}
