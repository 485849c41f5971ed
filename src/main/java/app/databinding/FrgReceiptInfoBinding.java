/*
 * Fills the invoice screen from the receipt info held by a ReceiptInfoViewModel and sets its
 * button to go back. setViewModel brings in the view model, and executeBindings registers the view
 * model's ObservableField of ReceiptInfo as observed field 0, so a later set() on it reaches
 * onFieldChange, marks bit 0x1 and schedules another pass. Each pass turns the numeric codes into
 * strings through code(), joins the bank fields and writes ten text views. The click listener is
 * rebuilt only when the view model bit or the initial bit is set.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralvanix.widget.CenterTitleToolbar;
import com.ralvanix.widget.common.round.RoundButton;
import com.braberen.xls.R;
import com.braberen.xls.model.bean.ReceiptInfo;
import com.braberen.xls.vm.ReceiptInfoViewModel;

/**
 * Binds the invoice of an order from its ReceiptInfoViewModel. The codes read as the invoice
 * request writes them: invoice type 1 normal / 2 special, title 1 person / 2 company, content 1
 * product details / 2 product categories. The button goes back.
 */
public class FrgReceiptInfoBinding extends ReceiptInfoBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Every view is found by id into slots 1 to 21; slot 0 is the view cast to
        // CoordinatorLayout below, and mapBindings gets 22 slots.
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbarLayout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.ll, 4);
        sViewsWithIds.put(R.id.textView10, 5);
        sViewsWithIds.put(R.id.receiptNo, 6);
        sViewsWithIds.put(R.id.textView13, 7);
        sViewsWithIds.put(R.id.receiptType, 8);
        sViewsWithIds.put(R.id.textView14, 9);
        sViewsWithIds.put(R.id.receiptStatus, 10);
        sViewsWithIds.put(R.id.textView15, 11);
        sViewsWithIds.put(R.id.receiptTitle, 12);
        sViewsWithIds.put(R.id.textView17, 13);
        sViewsWithIds.put(R.id.receiptTax, 14);
        sViewsWithIds.put(R.id.textView24, 15);
        sViewsWithIds.put(R.id.receiptRemark, 16);
        sViewsWithIds.put(R.id.receiptDate, 17);
        sViewsWithIds.put(R.id.receiptAmount, 18);
        sViewsWithIds.put(R.id.receiptTotal, 19);
        sViewsWithIds.put(R.id.receiptOperator, 20);
        sViewsWithIds.put(R.id.submitButton, 21);
    }
    // dirty bits: 0x1 receiptInfo, 0x2 viewModel, 0x4 initial binding
    public long mDirtyFlags = -1L;

    public FrgReceiptInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public FrgReceiptInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // one observed field: 0 receiptInfo
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[1]
            , (RoundButton) bindings[21]
            , (CoordinatorLayout) bindings[0]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[17]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[15]
            , (TextView) bindings[18]
            , (TextView) bindings[14]
            , (TextView) bindings[19]
            , (TextView) bindings[16]
            , (TextView) bindings[8]
            , (TextView) bindings[20]
            , (CenterTitleToolbar) bindings[3]
            , (CollapsingToolbarLayout) bindings[2]
            );
        // The root's binding tag is dropped once it is captured.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the initial bit 0x4 is set, and both masks in executeBindings include it, so
            // the first pass binds the text and the listener.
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
        return false;
    }

    @Override
    public void setViewModel(ReceiptInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in both masks, so a new view model re-reads its receipt field and also
            // replaces the click listener, which holds the view model from the earlier pass.
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the receipt field registered in executeBindings, and field id 0 is what an
        // ObservableField reports for set(); any other change is ignored.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ReceiptInfoViewModel viewModel = mViewModel;
        // 0x7 covers all three bits, so any pending change rebinds all the text.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<ReceiptInfo> field = viewModel != null ? viewModel.getReceiptInfo() : null;
            // Registering again on each pass moves observation to the current view model's field,
            // or drops it when there is no field.
            updateRegistration(0, field);
            ReceiptInfo info = field != null ? field.get() : null;
            Resources res = getRoot().getResources();
            String type = null;
            String title = null;
            String content = null;
            String bank = null;
            // Without receipt info every derived string stays null, so all ten views are cleared.
            if (info != null) {
                type = code(res, info.getInvoiceType(), R.string.invoice_normal, R.string.invoice_special);
                title = code(res, info.getInvoiceTitle(), R.string.title_person, R.string.title_company);
                content = code(res, info.getContent(), R.string.content_detail, R.string.content_category);
                // Adds the card after a space only when there is one: address A and card C give "A
                // C", no address gives " C", and neither gives an empty string.
                bank = (info.getBankAddress() != null ? info.getBankAddress() : "")
                        + (info.getBankcard() != null ? " " + info.getBankcard() : "");
            }
            TextViewBindingAdapter.setText(this.receiptNo, info != null ? info.getMemberOrderNo() : null);
            TextViewBindingAdapter.setText(this.receiptType, type);
            // The title kind from code() goes to receiptStatus, while receiptTitle below gets the
            // company name.
            TextViewBindingAdapter.setText(this.receiptStatus, title);
            TextViewBindingAdapter.setText(this.receiptTitle, info != null ? info.getComName() : null);
            TextViewBindingAdapter.setText(this.receiptTax, info != null ? info.getTaxNum() : null);
            TextViewBindingAdapter.setText(this.receiptRemark, content);
            TextViewBindingAdapter.setText(this.receiptDate, info != null ? info.getEmail() : null);
            TextViewBindingAdapter.setText(this.receiptAmount, info != null ? info.getOfficePhone() : null);
            TextViewBindingAdapter.setText(this.receiptTotal, info != null ? info.getOfficeAddress() : null);
            TextViewBindingAdapter.setText(this.receiptOperator, bank);
        }
        // 0x6 is the view model bit or the initial bit; a change to the receipt field alone keeps
        // the current listener.
        if ((dirtyFlags & 0x6L) != 0) {
            // The listener keeps the view model of this pass; a null view model removes the
            // listener.
            this.submitButton.setOnClickListener(viewModel == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.navigateBack();
                }
            });
        }
    }

    // 1 gives the first text, 2 the second, anything else nothing
    private static String code(Resources res, Integer value, int first, int second) {
        // Returning early for null matters because the comparisons below unbox the Integer, and
        // unboxing null would throw.
        if (value == null) {
            return null;
        }
        return value == 1 ? res.getString(first) : value == 2 ? res.getString(second) : null;
    }
}
