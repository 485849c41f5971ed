/*
 * Keeps the invoice request form and its WriteReceiptViewModel in step. Observable fields flow
 * into the radio groups, edit texts and address block, and the user's checks and typing flow back
 * into the same fields. Each of the 11 fields is a local field whose index is also its dirty bit,
 * and onFieldChange sets that bit. setViewModel and invalidateAll set higher bits that make every
 * field rebind. executeBindings takes and clears the flags under the lock, then re-registers and
 * applies each dirty field. Only on a full pass does it install the listeners that write edits
 * back.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.braberen.xls.R;
import com.braberen.xls.model.bean.AddressInfo;
import com.braberen.xls.vm.WriteReceiptViewModel;

/**
 * Binds the invoice request form to its WriteReceiptViewModel both ways: the three choices (invoice
 * type, title type, content: 1 for the first button, 2 for the second), the texts, and the address
 * the invoice is sent to. The company's details show for a company title only.
 */
public class FrgWriteReceiptBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.rgInvoiceType, 3);
        sViewsWithIds.put(R.id.rbNormal, 4);
        sViewsWithIds.put(R.id.rbSpecial, 5);
        sViewsWithIds.put(R.id.rgTitleType, 6);
        sViewsWithIds.put(R.id.rbPerson, 7);
        sViewsWithIds.put(R.id.rbCompany, 8);
        sViewsWithIds.put(R.id.etComName, 9);
        sViewsWithIds.put(R.id.rgContent, 10);
        sViewsWithIds.put(R.id.rbDetail, 11);
        sViewsWithIds.put(R.id.rbCategory, 12);
        sViewsWithIds.put(R.id.etEmail, 13);
        sViewsWithIds.put(R.id.layoutCompany, 14);
        sViewsWithIds.put(R.id.etTaxNum, 15);
        sViewsWithIds.put(R.id.etOfficePhone, 16);
        sViewsWithIds.put(R.id.etOfficeAddress, 17);
        sViewsWithIds.put(R.id.etBankAddress, 18);
        sViewsWithIds.put(R.id.etBankcard, 19);
        sViewsWithIds.put(R.id.layoutAddress, 20);
        sViewsWithIds.put(R.id.tvNoAddress, 21);
        sViewsWithIds.put(R.id.tvReceiver, 22);
        sViewsWithIds.put(R.id.tvAddress, 23);
    }
    // observed fields (local field n is dirty bit 1 << n): 0 invoiceType, 1 invoiceTitle,
    // 2 content, 3 to 9 the texts in the order of texts below, 10 addressInfo
    private static final int FIELDS = 11;
    /**
     * Bit 11, just above field bits 0 to 10. It is set when a new view model arrives, and it makes
     * every field rebind and the listeners be rebuilt.
     */
    private static final long VIEW_MODEL = 1L << FIELDS;
    /**
     * Bit 12, set by invalidateAll for the first pass or a forced full pass. Like VIEW_MODEL, it
     * dirties every field.
     */
    private static final long INITIAL = VIEW_MODEL << 1;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with INITIAL
     * alone.
     */
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout rootLayout;
    public final RadioGroup rgInvoiceType;
    public final RadioGroup rgTitleType;
    public final RadioGroup rgContent;
    public final EditText etComName;
    public final EditText etEmail;
    public final android.widget.LinearLayout layoutCompany;
    public final EditText etTaxNum;
    public final EditText etOfficePhone;
    public final EditText etOfficeAddress;
    public final EditText etBankAddress;
    public final EditText etBankcard;
    public final android.widget.LinearLayout layoutAddress;
    public final android.widget.TextView tvNoAddress;
    public final android.widget.TextView tvReceiver;
    public final android.widget.TextView tvAddress;
    // variables
    public WriteReceiptViewModel mViewModel;

    private final EditText[] texts;
    private final RadioGroup[] choices;
    /**
     * Row n holds the two button ids of choice n. A code of 1 picks index 0 and a code of 2 picks
     * index 1, and the checked-change listener maps an id back the same way.
     */
    private final int[][] choiceIds = {
        {R.id.rbNormal, R.id.rbSpecial}, {R.id.rbPerson, R.id.rbCompany}, {R.id.rbDetail, R.id.rbCategory}
    };

    public FrgWriteReceiptBinding(DataBindingComponent bindingComponent, View root) {
        // 24 slots: 0 is the root LinearLayout, and 1 to 23 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public FrgWriteReceiptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves 11 local field slots, one per observable field, for updateRegistration.
        super(bindingComponent, root, FIELDS);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rgInvoiceType = (RadioGroup) bindings[3];
        this.rgTitleType = (RadioGroup) bindings[6];
        this.etComName = (EditText) bindings[9];
        this.rgContent = (RadioGroup) bindings[10];
        this.etEmail = (EditText) bindings[13];
        this.layoutCompany = (android.widget.LinearLayout) bindings[14];
        this.etTaxNum = (EditText) bindings[15];
        this.etOfficePhone = (EditText) bindings[16];
        this.etOfficeAddress = (EditText) bindings[17];
        this.etBankAddress = (EditText) bindings[18];
        this.etBankcard = (EditText) bindings[19];
        this.layoutAddress = (android.widget.LinearLayout) bindings[20];
        this.tvNoAddress = (android.widget.TextView) bindings[21];
        this.tvReceiver = (android.widget.TextView) bindings[22];
        this.tvAddress = (android.widget.TextView) bindings[23];
        // Order matters: texts[k] is the view for local field k + 3, so etComName is field 3 and
        // etBankcard is field 9, matching fields().
        this.texts = new EditText[] {etComName, etEmail, etTaxNum, etOfficePhone, etOfficeAddress, etBankAddress, etBankcard};
        this.choices = new RadioGroup[] {rgInvoiceType, rgTitleType, rgContent};
        setRootTag(root);
        invalidateAll();
    }

    // the view model's fields in local field order
    private ObservableField<?>[] fields(WriteReceiptViewModel viewModel) {
        if (viewModel == null) {
            // With no view model every slot is null. The loop then unregisters each field, leaves
            // the radio groups as they are, hides the company block, clears the texts and shows
            // the no-address text.
            return new ObservableField<?>[FIELDS];
        }
        // This array order fixes the local field numbers and must agree with the bit list above,
        // texts and choices.
        return new ObservableField<?>[] {
            viewModel.getInvoiceType(), viewModel.getInvoiceTitle(), viewModel.getContent(),
            viewModel.getComName(), viewModel.getEmail(), viewModel.getTaxNum(), viewModel.getOfficePhone(),
            viewModel.getOfficeAddress(), viewModel.getBankAddress(), viewModel.getBankcard(),
            viewModel.getAddressInfo()
        };
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = INITIAL;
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

    public WriteReceiptViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(WriteReceiptViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= VIEW_MODEL;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An ObservableField reports a set() with fieldId 0, and only that marks the field dirty.
        // Any other id returns false, so no rebind is requested.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Example: a change to addressInfo, local field 10, sets bit 1L << 10 = 0x400.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a change that arrives during
            // this pass sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final WriteReceiptViewModel viewModel = mViewModel;
        ObservableField<?>[] fields = fields(viewModel);
        long all = VIEW_MODEL | INITIAL;
        for (int n = 0; n < FIELDS; n++) {
            // A field is skipped unless its own bit, VIEW_MODEL or INITIAL is set. For example,
            // flags 0x4 rebind only content, while 0x800 rebinds all eleven fields.
            if ((dirtyFlags & ((1L << n) | all)) == 0) {
                continue;
            }
            // Moves the change listener to the current view model's field, or drops it when the
            // slot is null, so later set() calls reach onFieldChange.
            updateRegistration(n, fields[n]);
            Object value = fields[n] != null ? fields[n].get() : null;
            if (n < 3) {
                // a choice: 1 checks the first button, 2 the second
                Integer code = (Integer) value;
                // A null code or any value other than 1 or 2 leaves the group's checked button as
                // it is.
                if (code != null && (code == 1 || code == 2)) {
                    int id = choiceIds[n][code - 1];
                    // check is called only for a different button, so a value that came from the
                    // user's own tap is not applied again.
                    if (choices[n].getCheckedRadioButtonId() != id) {
                        choices[n].check(id);
                    }
                }
                if (n == 1) {
                    // The company fields show only for title type 2. Null or 1 hides them with
                    // GONE, so they take no space.
                    layoutCompany.setVisibility(code != null && code == 2 ? View.VISIBLE : View.GONE);
                }
            } else if (n < 10) {
                // the standard setText adapter skips unchanged text, so the user's own edits stay
                TextViewBindingAdapter.setText(texts[n - 3], (String) value);
            } else {
                AddressInfo address = (AddressInfo) value;
                // With no address, only the placeholder text shows; with one, the receiver line
                // and the address show instead.
                tvNoAddress.setVisibility(address == null ? View.VISIBLE : View.GONE);
                tvReceiver.setVisibility(address == null ? View.GONE : View.VISIBLE);
                tvAddress.setVisibility(address == null ? View.GONE : View.VISIBLE);
                if (address != null) {
                    // The receiver line comes from the receiver_format string, with the last name
                    // and the mobile number as its arguments.
                    TextViewBindingAdapter.setText(tvReceiver, tvReceiver.getResources().getString(
                            R.string.receiver_format, address.getLastName(), address.getMobiletele()));
                    TextViewBindingAdapter.setText(tvAddress, address.getAddress());
                }
            }
        }
        // Each listener captures the field objects of the current view model, so they are rebuilt
        // only on a full pass; a single field's change keeps the existing ones.
        if ((dirtyFlags & all) != 0) {
            // edits go back into the view model's fields
            for (int n = 0; n < 3; n++) {
                final ObservableField<Integer> field = (ObservableField<Integer>) fields[n];
                final int[] ids = choiceIds[n];
                choices[n].setOnCheckedChangeListener(field == null ? null : new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Any checked id other than the second button's is written as 1, including
                        // -1 when the group is cleared.
                        field.set(checkedId == ids[1] ? 2 : 1);
                    }
                });
            }
            for (int n = 3; n < 10; n++) {
                final ObservableField<String> field = (ObservableField<String>) fields[n];
                final EditText text = texts[n - 3];
                // Only the after-change callback is set. Each edit writes the whole current text
                // into the field, which then comes back through onFieldChange as a rebind of that
                // one text.
                TextViewBindingAdapter.setTextWatcher(text, null, null, null, field == null ? null : new InverseBindingListener() {
                    @Override
                    public void onChange() {
                        field.set(TextViewBindingAdapter.getTextString(text));
                    }
                });
            }
        }
    }
}
