/*
 * Binds one address row: the name, phone and default box take their values from addressInfo, and
 * the row, box, edit and delete views send that address to the view model. Either setter raises
 * its bit and schedules a rebind. Every pass refreshes the three values from whatever addressInfo
 * holds then, while the click listeners are attached only on the pass that carries the
 * initial-binding bit set by invalidateAll. With addressInfo null the texts are cleared and the
 * box is unchecked; with either variable null a click does nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.braberen.xls.R;
import com.braberen.xls.model.bean.AddressInfo;

/**
 * Binding of layout/frg_address_list_item: one address of the list. The row chooses it, the
 * check box makes it the default, the texts edit or delete it through viewModel.
 */
public class FrgAddressListItemBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // views found by id; the others carry binding_N tags
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addressView, 6);
    }
    // views
    public final android.widget.LinearLayout layoutItem;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvMobile;
    public final android.widget.CheckBox cbDefault;
    public final android.widget.TextView tvEdit;
    public final android.widget.TextView tvDelete;
    public final android.widget.TextView addressView;
    // variables
    public com.braberen.xls.vm.AddressListViewModel mViewModel;
    public AddressInfo mAddressInfo;
    // dirty bits: 0x1 viewModel, 0x2 addressInfo, 0x4 initial binding
    public long mDirtyFlags = -1L;


    public FrgAddressListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: slot 0 is the root, which is the row layout itself; slots 1 to 5 come from
        // binding_N tags and slot 6 from the addressView id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public FrgAddressListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutItem = (android.widget.LinearLayout) bindings[0];
        this.tvName = (android.widget.TextView) bindings[1];
        // Once mapBindings has found the view, its binding_N tag is no longer needed and is
        // cleared; the same holds for the four views below.
        this.tvName.setTag(null);
        this.tvMobile = (android.widget.TextView) bindings[2];
        this.tvMobile.setTag(null);
        this.cbDefault = (android.widget.CheckBox) bindings[3];
        this.cbDefault.setTag(null);
        this.tvEdit = (android.widget.TextView) bindings[4];
        this.tvEdit.setTag(null);
        this.tvDelete = (android.widget.TextView) bindings[5];
        this.tvDelete.setTag(null);
        this.addressView = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting rather than or-ing drops any other bit, which changes nothing here because
            // every pass rebinds all values; only 0x4 changes what a pass does.
            mDirtyFlags = 0x4L;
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
        // No variable id is accepted, so viewModel and addressInfo are set only through their
        // typed setters.
        return false;
    }

    public void setViewModel(com.braberen.xls.vm.AddressListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public com.braberen.xls.vm.AddressListViewModel getViewModel() {
        return mViewModel;
    }

    public void setAddressInfo(AddressInfo addressInfo) {
        this.mAddressInfo = addressInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public AddressInfo getAddressInfo() {
        return mAddressInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the three expressions below all work from the same object.
        AddressInfo addressInfo = mAddressInfo;
        // Every change rebinds all expressions.
        TextViewBindingAdapter.setText(this.tvName, addressInfo != null ? addressInfo.getLastName() : null);
        TextViewBindingAdapter.setText(this.tvMobile, addressInfo != null ? addressInfo.getMobiletele() : null);
        // The box is unchecked both for a non-default address and for no address at all.
        this.cbDefault.setChecked(addressInfo != null && addressInfo.isDefaultAddress());
        // Only the initial-binding pass attaches listeners; a later invalidateAll attaches fresh
        // ones, which replace the earlier ones through setOnClickListener.
        if ((dirtyFlags & 0x4L) != 0) {
            // watchers and click listeners read the variables when they fire
            this.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.braberen.xls.vm.AddressListViewModel viewModel = mViewModel;
                    AddressInfo addressInfo = mAddressInfo;
                    // A tap on the row chooses the address; the box, edit and delete views have
                    // listeners of their own.
                    if (viewModel != null && addressInfo != null) viewModel.choose(addressInfo);
                }
            });
            this.cbDefault.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.braberen.xls.vm.AddressListViewModel viewModel = mViewModel;
                    AddressInfo addressInfo = mAddressInfo;
                    // The CheckBox has already flipped itself before onClick runs. After
                    // setDefault returns, the next line resets the box from addressInfo, so a
                    // tapped unchecked row shows unchecked again unless setDefault has changed
                    // isDefaultAddress on that same object.
                    if (viewModel != null && addressInfo != null) viewModel.setDefault(addressInfo);
                    // the box shows the default the list reloads with, not the tap
                    cbDefault.setChecked(addressInfo != null && addressInfo.isDefaultAddress());
                }
            });
            this.tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.braberen.xls.vm.AddressListViewModel viewModel = mViewModel;
                    AddressInfo addressInfo = mAddressInfo;
                    if (viewModel != null && addressInfo != null) viewModel.edit(addressInfo);
                }
            });
            this.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.braberen.xls.vm.AddressListViewModel viewModel = mViewModel;
                    AddressInfo addressInfo = mAddressInfo;
                    // Edit and delete use the same null guard, so a row whose variables are not
                    // yet set ignores taps.
                    if (viewModel != null && addressInfo != null) viewModel.delete(addressInfo);
                }
            });
        }
    }
}
