/*
 * Binds the confirm-order screen to a SureOrderViewModel. Two observable fields of the view model
 * are registered in local slots 0 and 1. The address decides whether the choose-address hint or
 * the receiver and address lines show, and the total price is written into the total label.
 * onFieldChange turns a change into bit 0x1 or 0x2, setViewModel sets 0x4 and invalidateAll sets
 * 0x8. executeBindings then redoes only the groups whose mask meets a set bit, and it replaces the
 * commit button's listener whenever the view model changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.text.price.PriceSpanner;
import app.util.MoneyFormatter;
import com.braberen.xls.R;
import com.braberen.xls.model.bean.AddressInfo;
import com.braberen.xls.vm.SureOrderViewModel;

import java.math.BigDecimal;

/**
 * Binds the confirm screen to its SureOrderViewModel: the address (or the hint to choose one), the
 * total, and the commit button, which commits the order.
 */
public class FrgSureOrderBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.addressLayout, 3);
        sViewsWithIds.put(R.id.tvNoAddress, 4);
        sViewsWithIds.put(R.id.tvReceiver, 5);
        sViewsWithIds.put(R.id.tvAddress, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.tvTotal, 8);
        sViewsWithIds.put(R.id.btnCommit, 9);
    }
    // dirty bits: 0x1 addressField, 0x2 totalPriceField, 0x4 viewModel, 0x8 initial binding
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.LinearLayout addressLayout;
    public final android.widget.TextView tvNoAddress;
    public final android.widget.TextView tvReceiver;
    public final android.widget.TextView tvAddress;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView tvTotal;
    public final android.widget.Button btnCommit;
    // variables
    public SureOrderViewModel mViewModel;

    public FrgSureOrderBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root in slot 0 plus the nine ids. Slots 1 and 2, the app bar and the
        // toolbar, get no field.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FrgSureOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // two observed fields: 0 addressField, 1 totalPriceField
        super(bindingComponent, root, 2);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addressLayout = (android.widget.LinearLayout) bindings[3];
        this.tvNoAddress = (android.widget.TextView) bindings[4];
        this.tvReceiver = (android.widget.TextView) bindings[5];
        this.tvAddress = (android.widget.TextView) bindings[6];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[7];
        this.tvTotal = (android.widget.TextView) bindings[8];
        this.btnCommit = (android.widget.Button) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only 0x8 is set, and it is in all three masks in executeBindings, so the first pass
            // fills every group.
            mDirtyFlags = 0x8L;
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
        // Returns false for every id, so the view model can be set only through setViewModel.
        return false;
    }

    public SureOrderViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(SureOrderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in all three masks, so a new view model re-registers both fields and rebuilds
            // the button listener.
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An ObservableField reports its set() under field id 0.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Slot 0 is the address field, and any other slot is the total. For example, a set()
            // on the total field arrives as localFieldId 1 and sets 0x2, which only the 0xe group
            // tests. Returning true lets the base class schedule a rebind.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SureOrderViewModel viewModel = mViewModel;
        // With no view model both fields are null, so the address group shows only the hint and
        // the total group gets a null total.
        ObservableField<AddressInfo> addressField = viewModel != null ? viewModel.getAddressField() : null;
        ObservableField<BigDecimal> totalPriceField = viewModel != null ? viewModel.getTotalPriceField() : null;
        if ((dirtyFlags & 0xdL) != 0) {
            // Moves the slot-0 listener to the current field, or drops it when the field is null.
            // After that, a replaced view model's old field no longer marks this binding dirty.
            updateRegistration(0, addressField);
            AddressInfo address = addressField != null ? addressField.get() : null;
            // with no address only the hint shows
            this.tvNoAddress.setVisibility(address == null ? View.VISIBLE : View.GONE);
            this.tvReceiver.setVisibility(address == null ? View.GONE : View.VISIBLE);
            this.tvAddress.setVisibility(address == null ? View.GONE : View.VISIBLE);
            // Texts are written only for a non-null address. With no address, the hidden views
            // keep their previous text.
            if (address != null) {
                TextViewBindingAdapter.setText(this.tvReceiver, this.tvReceiver.getResources().getString(
                        R.string.receiver_format, address.getLastName(), address.getMobiletele()));
                TextViewBindingAdapter.setText(this.tvAddress, address.getAddress());
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            updateRegistration(1, totalPriceField);
            BigDecimal total = totalPriceField != null ? totalPriceField.get() : null;
            // The label is built from the money unit, the formatted total and the va_ratio string.
            PriceSpanner.apply(this.tvTotal, this.tvTotal.getResources().getString(R.string.money_unit),
                    MoneyFormatter.format(total), this.tvTotal.getResources().getString(R.string.va_ratio), true);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The listener captures the view model read at this pass and calls its commit. A null
            // view model leaves the button without a listener.
            this.btnCommit.setOnClickListener(viewModel == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.commit();
                }
            });
        }
    }
}
