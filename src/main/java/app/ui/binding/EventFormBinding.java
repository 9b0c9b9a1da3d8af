/*
 * Drives the visit event form from a route visit view model through Android data binding. Setting
 * the view model or invalidating sets bits in a dirty mask and requests a rebind.
 * executeBindings() then re-reads only the LiveData whose bits are set, re-registers their
 * observers, and pushes the values into the inputs, title, confirm button and progress indicator.
 * Observed LiveData changes come back through onFieldChange(), which sets the matching bit and so
 * schedules the next pass. In the other direction, focus and text listeners attached during the
 * first full pass write input state into the view model's LiveData, and the confirm button calls
 * submit().
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import callback.BindingClickListener;
import callback.BindingClickListener.BindingClickHandler;

import com.aldatix.R;
import com.aldatix.libraries.ui.components.inputs.EdfBasicTextField;
import com.aldatix.libraries.ui.components.inputs.EdfInputWithoutLabel;
import com.aldatix.managers.TranslationManager;
import com.aldatix.models.Customer;
import com.aldatix.route.view_model.RouteDetailsViewModel;
import com.aldatix.route.view_model.RouteVisitViewModel;
import com.aldatix.shared.adapters.EdfBasicTextFieldAdapterKt;
import com.aldatix.shared.adapters.InputBindingKt;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.appcompat.content.res.AppCompatResources;
import app.snackbar.SelectionItem;

/**
 * Binds the visit event form to the RouteVisitViewModel in routeDetails. Every read and write
 * goes through that field and is skipped while it is null. Pending work is kept as bits in
 * mDirtyFlags, which is guarded by this object's monitor.
 */
public class EventFormBinding extends RouteFragmentBinding implements BindingClickHandler {
    /**
     * Null, so mapBindings is told there are no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The inverse listeners are built once in the constructor and handed to the inputs only in the
     * full-rebind block of executeBindings().
     */
    private InverseBindingListener addressAttrChanged;
    private InverseBindingListener contactAttrChanged;
    private InverseBindingListener customerAttrChanged;
    private InverseBindingListener dateAttrChanged;
    private InverseBindingListener descriptionAttrChanged;
    private InverseBindingListener endTimeAttrChanged;
    /**
     * Sends clicks back into onClick(int, View) on this binding.
     */
    private final View.OnClickListener clickCallback;
    private InverseBindingListener startTimeAttrChanged;
    // Bits 0-15 mark observed LiveData fields, bit 16 the view model, bit 18 a full rebind.
    private long mDirtyFlags;
    /**
     * Views the base class does not hold, taken from bindings[0], [1], [11] and [8] in the
     * constructor.
     */
    private final ScrollView scrollView;
    private final TextView titleView;
    private final CircularProgressIndicator progressIndicator;
    private final EdfBasicTextField descriptionField;

    static {
        sIncludes = null;
        // Only root gets an id entry. Index 12 puts the CoordinatorLayout at bindings[12], the
        // last slot of the 13-entry array that mapBindings fills in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root, 12);
    }

    /**
     * The view id is not checked. The only callback built here uses id 1 and sits on
     * confirmButton, so a click submits the current view model and does nothing while none is set.
     */
    @Override
    public final void onClick(int viewId, View source) {
        RouteVisitViewModel viewModel = this.routeDetails;
        if (viewModel != null) {
            viewModel.submit();
        }
    }

    /**
     * mapBindings walks rootView and fills a 13-slot array by view index. The private constructor
     * then casts each slot to its expected view type.
     */
    public EventFormBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 13, sIncludes, sViewsWithIds));
    }

    /**
     * super receives slots 9, 10, 12, 4, 5, 3, 2, 7 and 6, which back the inherited cancelButton,
     * confirmButton, root layout and the six inputs used below. A view of the wrong type at any
     * index fails in its cast.
     */
    private EventFormBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // 16 matches the local field ids 0 to 15 handled in onFieldChange and passed to P in executeBindings().
        super(bindingComponent, rootView, 16, (Button) bindings[9], (Button) bindings[10], (CoordinatorLayout) bindings[12], (EdfInputWithoutLabel) bindings[4], (EdfInputWithoutLabel) bindings[5], (EdfInputWithoutLabel) bindings[3], (EdfInputWithoutLabel) bindings[2], (EdfInputWithoutLabel) bindings[7], (EdfInputWithoutLabel) bindings[6]);
        // Each focus listener copies one input's focus state back into the matching view model
        // LiveData. A null view model or LiveData drops the change. The mapping is inputAddress to
        // address, inputCalendar to date, inputContact to contact, inputCustomer to customer, inputEndTime to
        // end time and inputStartTime to start time.
        this.addressAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                boolean isFocused = InputBindingKt.isFocused2(EventFormBinding.this.inputAddress);
                RouteVisitViewModel viewModel = EventFormBinding.this.routeDetails;
                if (viewModel != null) {
                    // getAddressPicker() carries focus only. The chosen address comes from
                    // getSelectedAddress(), read under bit 7.
                    MutableLiveData liveData = viewModel.getAddressPicker();
                    if (liveData != null) {
                        // This setValue reaches onFieldChange() as bit 9, so the next pass calls
                        // setFocused on inputAddress with the value just written.
                        liveData.setValue(isFocused);
                    }
                }
            }
        };
        this.contactAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                boolean isFocused = InputBindingKt.isFocused2(EventFormBinding.this.inputContact);
                RouteVisitViewModel viewModel = EventFormBinding.this.routeDetails;
                if (viewModel != null) {
                    MutableLiveData liveData = viewModel.getContactPicker();
                    if (liveData != null) {
                        liveData.setValue(isFocused);
                    }
                }
            }
        };
        this.customerAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                boolean isFocused = InputBindingKt.isFocused2(EventFormBinding.this.inputCustomer);
                RouteVisitViewModel viewModel = EventFormBinding.this.routeDetails;
                if (viewModel != null) {
                    MutableLiveData liveData = viewModel.getCustomerPicker();
                    if (liveData != null) {
                        liveData.setValue(isFocused);
                    }
                }
            }
        };
        this.dateAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                boolean isFocused = InputBindingKt.isFocused2(EventFormBinding.this.inputCalendar);
                RouteVisitViewModel viewModel = EventFormBinding.this.routeDetails;
                if (viewModel != null) {
                    MutableLiveData liveData = viewModel.getDatePicker();
                    if (liveData != null) {
                        liveData.setValue(isFocused);
                    }
                }
            }
        };
        // Unlike the focus listeners, this one copies the description text into getDescription().
        // That setValue sets bit 5, so the next pass pushes the same text back through setText.
        this.descriptionAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = EdfBasicTextFieldAdapterKt.getText(EventFormBinding.this.descriptionField);
                RouteVisitViewModel viewModel = EventFormBinding.this.routeDetails;
                if (viewModel != null) {
                    MutableLiveData liveData = viewModel.getDescription();
                    if (liveData != null) {
                        liveData.setValue(text);
                    }
                }
            }
        };
        this.endTimeAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                boolean isFocused = InputBindingKt.isFocused2(EventFormBinding.this.inputEndTime);
                RouteVisitViewModel viewModel = EventFormBinding.this.routeDetails;
                if (viewModel != null) {
                    MutableLiveData liveData = viewModel.getEndTimePicker();
                    if (liveData != null) {
                        liveData.setValue(isFocused);
                    }
                }
            }
        };
        this.startTimeAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                boolean isFocused = InputBindingKt.isFocused2(EventFormBinding.this.inputStartTime);
                RouteVisitViewModel viewModel = EventFormBinding.this.routeDetails;
                if (viewModel != null) {
                    MutableLiveData liveData = viewModel.getStartTimePicker();
                    if (liveData != null) {
                        liveData.setValue(isFocused);
                    }
                }
            }
        };
        // All bits are set while the fields below are being assigned. The invalidateAll() call at the end
        // replaces this with the full-rebind bit alone.
        this.mDirtyFlags = -1L;
        // Clears the tag on every view this binding holds before setRootTag() tags the root.
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.inputAddress.setTag(null);
        this.inputCalendar.setTag(null);
        this.inputContact.setTag(null);
        this.inputCustomer.setTag(null);
        this.inputEndTime.setTag(null);
        this.inputStartTime.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.progressIndicator = (CircularProgressIndicator) bindings[11];
        this.progressIndicator.setTag(null);
        this.descriptionField = (EdfBasicTextField) bindings[8];
        this.descriptionField.setTag(null);
        setRootTag(rootView);
        // The callback is attached to confirmButton only in the full-rebind block of executeBindings().
        this.clickCallback = new BindingClickListener(this, 1);
        // Schedules the first executeBindings() pass. With only bit 18 set, that pass attaches
        // listeners and labels and reads every LiveData of the view model, if one has been set by
        // then.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id N sets bit 1 << N, and it must equal the id passed to P for that LiveData
        // in executeBindings(). Id 12 is isValid(), the only one cast to MediatorLiveData. Any other id, or any
        // fieldId other than 0, reports no change.
        switch (localFieldId) {
            case 0:
                return markDirty0((MutableLiveData) object, fieldId);
            case 1:
                return markDirty1((MutableLiveData) object, fieldId);
            case 2:
                return markDirty2((MutableLiveData) object, fieldId);
            case 3:
                return markDirty3((MutableLiveData) object, fieldId);
            case 4:
                return markDirty4((MutableLiveData) object, fieldId);
            case 5:
                return markDirty5((MutableLiveData) object, fieldId);
            case 6:
                return markDirty6((MutableLiveData) object, fieldId);
            case 7:
                return markDirty7((MutableLiveData) object, fieldId);
            case 8:
                return markDirty8((MutableLiveData) object, fieldId);
            case 9:
                return markDirty9((MutableLiveData) object, fieldId);
            case 10:
                return markDirty10((MutableLiveData) object, fieldId);
            case 11:
                return markDirty11((MutableLiveData) object, fieldId);
            case 12:
                return markLifecycleDirty12((MediatorLiveData) object, fieldId);
            case 13:
                return markDirty13((MutableLiveData) object, fieldId);
            case 14:
                return markDirty14((MutableLiveData) object, fieldId);
            case 15:
                return markDirty15((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Bit 0 (value 1) is getStartTimeText(). Only fieldId 0 counts. Returning true asks for a rebind.
     */
    private boolean markDirty0(MutableLiveData object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        // The bit is set under the same lock that executeBindings() takes to read and clear the
        // mask. A change landing during a pass is therefore kept for the next pass and not lost.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Bit 1 (value 2) is isSaving().
     */
    private boolean markDirty1(MutableLiveData object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Bit 2 (value 4) is getCustomer(). Only fieldId 0 counts.
     */
    private boolean markDirty2(MutableLiveData object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Bit 3 (value 8) is getEndTimePicker().
     */
    private boolean markDirty3(MutableLiveData object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Bit 4 (value 16) is getDatePicker().
     */
    private boolean markDirty4(MutableLiveData object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Bit 5 (value 32) is getDescription(), which the description text listener also writes.
     */
    private boolean markDirty5(MutableLiveData object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Bit 6 (value 64) is getDateText().
     */
    private boolean markDirty6(MutableLiveData object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Bit 7 (value 128) is getSelectedAddress().
     */
    private boolean markDirty7(MutableLiveData object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Bit 8 (value 256) is getEndTimeText().
     */
    private boolean markDirty8(MutableLiveData object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Bit 9 (value 512) is getAddressPicker().
     */
    private boolean markDirty9(MutableLiveData object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    /**
     * Bit 10 (value 1024) is getSelectedContact().
     */
    private boolean markDirty10(MutableLiveData object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    /**
     * Bit 11 (value 2048) is getCustomerPicker().
     */
    private boolean markDirty11(MutableLiveData object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        return true;
    }

    /**
     * Bit 12 (value 4096) is isValid().
     */
    private boolean markLifecycleDirty12(MediatorLiveData object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        return true;
    }

    /**
     * Bit 13 (value 8192) is getContactPicker().
     */
    private boolean markDirty13(MutableLiveData object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        return true;
    }

    /**
     * Bit 14 (value 16384) is getTitle(). It is read only; no input writes it back.
     */
    private boolean markDirty14(MutableLiveData object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16384;
        }
        return true;
    }

    /**
     * Bit 15 (value 32768) is getStartTimePicker().
     */
    private boolean markDirty15(MutableLiveData object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32768;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only variable ids 11 (route details) and 3 (route summary). Any other id returns
        // false, so the caller knows the variable was not taken. An object of the wrong type fails
        // in the cast.
        if (11 == variableId) {
            setRouteDetails((RouteVisitViewModel) variable);
            return true;
        } else if (3 != variableId) {
            return false;
        } else {
            setRouteSummary((RouteDetailsViewModel) variable);
            return true;
        }
    }

    @Override
    public void setRouteSummary(@Nullable RouteDetailsViewModel variable) {
        // Only stores the field. No dirty bit is set, no rebind is requested, and
        // executeBindings() never reads routeSummary.
        this.routeSummary = variable;
    }

    @Override
    public void setRouteDetails(@Nullable RouteVisitViewModel variable) {
        // Bit 16 (65536) is part of every LiveData mask in executeBindings(), so the next pass
        // re-reads and re-registers all sixteen LiveData against the new model. With null, each
        // gets a null LiveData and the views receive null or false values.
        this.routeDetails = variable;
        synchronized (this) {
            this.mDirtyFlags |= 65536;
        }
        // Id 11 matches the route details id accepted by setVariable().
        notifyPropertyChanged(11);
        // Bits from several setter calls accumulate in mDirtyFlags until executeBindings() reads
        // them all in one pass.
        super.requestRebind();
    }

    /**
     * Touches views, so it runs on the UI thread when the data binding runtime acts on
     * requestRebind().
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // These defaults are used when a block is skipped. Each value is passed to a view only
        // under the same mask that computed it, so a default never reaches a view.
        String endTime = null;
        String description = null;
        Boolean contractFocus = null;
        String date = null;
        Drawable confirmIcon = null;
        String address = null;
        String title = null;
        Boolean dateFocus = null;
        Boolean addressFocus = null;
        String confirmText = null;
        boolean startEnabled = false;
        String contractText = null;
        Boolean endTimeFocus = null;
        Boolean customerFocus = null;
        String startTime = null;
        Boolean startTimeFocus = null;
        int startProgressVisibility = 0;
        String customer = null;
        // Copies and clears the mask in one locked step, so bits set by onFieldChange() or
        // setRouteDetails() during this pass stay for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once, so every block in this pass uses the same model even if setRouteDetails()
        // runs meanwhile.
        RouteVisitViewModel viewModel = this.routeDetails;
        // 393215 is bits 0 to 16 plus bit 18: any LiveData bit, the view model bit or a full
        // rebind enters this section. Each block mask below is its own bit plus 327680 (bits 16
        // and 18). For example, 327681 = 262144 + 65536 + 1 reads getStartTimeText() on a full
        // rebind, a new view model or a start-time change.
        if ((dirtyFlags & 393215) != 0) {
            LiveData liveData;
            if ((dirtyFlags & 327681) != 0) {
                if (viewModel != null) {
                    liveData = viewModel.getStartTimeText();
                } else {
                    liveData = null;
                }
                // Moves the field 0 observer to the LiveData just fetched, so later changes to it
                // arrive through onFieldChange() as bit 0.
                updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    startTime = (String) liveData.getValue();
                }
            }
            // One isSaving() value drives three views: the label, the end icon and the progress
            // visibility. All three are computed here and applied together after the setup block.
            if ((dirtyFlags & 327682) != 0) {
                if (viewModel != null) {
                    liveData = viewModel.isSaving();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(1, liveData);
                // safeUnbox turns a null LiveData or a null value into false, so with no saving
                // flag the button shows the Save label and icon.
                boolean isLoading = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if ((dirtyFlags & 327682) != 0) {
                    if (isLoading) {
                        dirtyFlags |= 22020096;
                    } else {
                        dirtyFlags |= 11010048;
                    }
                }
                // For example, isSaving() true gives the ic_south icon and a visible progress
                // indicator, while false gives ic_save_black and hides it.
                if (isLoading) {
                    confirmText = TranslationManager.translate("");
                } else {
                    confirmText = TranslationManager.translate("Save");
                }
                // 0 and 8 are View.VISIBLE and View.GONE.
                startProgressVisibility = isLoading ? 0 : 8;
                if (isLoading) {
                    confirmIcon = AppCompatResources.getDrawable(this.confirmButton.getContext(), R.drawable.ic_south);
                } else {
                    confirmIcon = AppCompatResources.getDrawable(this.confirmButton.getContext(), R.drawable.ic_save_black);
                }
            }
            // Bit 2 watches the whole Customer object, but only its name reaches inputCustomer.
            if ((dirtyFlags & 327684) != 0) {
                Customer customerEntity;
                if (viewModel != null) {
                    liveData = viewModel.getCustomer();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(2, liveData);
                if (liveData != null) {
                    customerEntity = (Customer) liveData.getValue();
                } else {
                    customerEntity = null;
                }
                // The name is read only from a non-null Customer. Otherwise inputCustomer receives
                // null.
                if (customerEntity != null) {
                    customer = customerEntity.getName();
                }
            }
            if ((dirtyFlags & 327688) != 0) {
                if (viewModel != null) {
                    liveData = viewModel.getEndTimePicker();
                } else {
                    liveData = null;
                }
                // Focus is observed as well, so a focus change written by endTimeAttrChanged comes
                // back here and is pushed to inputEndTime through setFocused.
                updateLiveDataRegistration(3, liveData);
                if (liveData != null) {
                    endTimeFocus = (Boolean) liveData.getValue();
                }
            }
            if ((dirtyFlags & 327696) != 0) {
                if (viewModel != null) {
                    liveData = viewModel.getDatePicker();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(4, liveData);
                if (liveData != null) {
                    dateFocus = (Boolean) liveData.getValue();
                }
            }
            if ((dirtyFlags & 327712) != 0) {
                if (viewModel != null) {
                    liveData = viewModel.getDescription();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(5, liveData);
                if (liveData != null) {
                    description = (String) liveData.getValue();
                }
            }
            if ((dirtyFlags & 327744) != 0) {
                if (viewModel != null) {
                    liveData = viewModel.getDateText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(6, liveData);
                if (liveData != null) {
                    date = (String) liveData.getValue();
                }
            }
            // Address text is derived from getSelectedAddress() (bit 7), while getAddressPicker()
            // (bit 9) carries only focus.
            if ((dirtyFlags & 327808) != 0) {
                if (viewModel != null) {
                    liveData = viewModel.getSelectedAddress();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(7, liveData);
                SelectionItem addressItem = liveData != null ? (SelectionItem) liveData.getValue() : null;
                if (viewModel != null) {
                    // getLineLabel() is called even with a null item, leaving that case to the
                    // view model.
                    address = viewModel.getLineLabel(addressItem, 1);
                } else {
                    address = null;
                }
            }
            if ((dirtyFlags & 327936) != 0) {
                if (viewModel != null) {
                    liveData = viewModel.getEndTimeText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(8, liveData);
                if (liveData != null) {
                    endTime = (String) liveData.getValue();
                }
            }
            if ((dirtyFlags & 328192) != 0) {
                if (viewModel != null) {
                    liveData = viewModel.getAddressPicker();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(9, liveData);
                if (liveData != null) {
                    addressFocus = (Boolean) liveData.getValue();
                }
            }
            // Contact text comes from bit 10; the contact's focus comes separately from bit 13.
            if ((dirtyFlags & 328704) != 0) {
                if (viewModel != null) {
                    liveData = viewModel.getSelectedContact();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(10, liveData);
                SelectionItem contactItem = liveData != null ? (SelectionItem) liveData.getValue() : null;
                if (viewModel != null) {
                    contractText = viewModel.getLineLabel(contactItem, 0);
                } else {
                    contractText = null;
                }
            }
            if ((dirtyFlags & 329728) != 0) {
                if (viewModel != null) {
                    liveData = viewModel.getCustomerPicker();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(11, liveData);
                if (liveData != null) {
                    customerFocus = (Boolean) liveData.getValue();
                }
            }
            // 331776 = 4096 + 327680, which is bit 12 plus the view model and full-rebind bits.
            if ((dirtyFlags & 331776) != 0) {
                if (viewModel != null) {
                    liveData = viewModel.isValid();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(12, liveData);
                // A null validity reads as false, leaving confirmButton disabled until isValid()
                // reports true.
                startEnabled = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            }
            if ((dirtyFlags & 335872) != 0) {
                if (viewModel != null) {
                    liveData = viewModel.getContactPicker();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(13, liveData);
                if (liveData != null) {
                    contractFocus = (Boolean) liveData.getValue();
                }
            }
            if ((dirtyFlags & 344064) != 0) {
                if (viewModel != null) {
                    liveData = viewModel.getTitle();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(14, liveData);
                if (liveData != null) {
                    title = (String) liveData.getValue();
                }
            }
            // Bit 15 is the highest local field id, giving the mask 360448 = 32768 + 327680.
            if ((dirtyFlags & 360448) != 0) {
                if (viewModel != null) {
                    liveData = viewModel.getStartTimePicker();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(15, liveData);
                if (liveData != null) {
                    startTimeFocus = (Boolean) liveData.getValue();
                }
            }
        }
        // Runs only when bit 18 is set by invalidateAll(). Labels are translated and listeners
        // attached once, so a later translation change shows only after another invalidateAll().
        if ((262144 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.cancelButton, TranslationManager.translate("Cancel"));
            this.confirmButton.setOnClickListener(this.clickCallback);
            InputBindingKt.setFocusListener(this.inputAddress, this.addressAttrChanged);
            InputBindingKt.setLabel(this.inputAddress, TranslationManager.translate("Address"));
            InputBindingKt.setFocusListener(this.inputCalendar, this.dateAttrChanged);
            InputBindingKt.setLabel(this.inputCalendar, TranslationManager.translate("Date"));
            InputBindingKt.setFocusListener(this.inputContact, this.contactAttrChanged);
            InputBindingKt.setLabel(this.inputContact, TranslationManager.translate("Contact"));
            InputBindingKt.setFocusListener(this.inputCustomer, this.customerAttrChanged);
            InputBindingKt.setLabel(this.inputCustomer, TranslationManager.translate("Customer"));
            InputBindingKt.setFocusListener(this.inputEndTime, this.endTimeAttrChanged);
            InputBindingKt.setLabel(this.inputEndTime, TranslationManager.translate("EndTime"));
            InputBindingKt.setFocusListener(this.inputStartTime, this.startTimeAttrChanged);
            InputBindingKt.setLabel(this.inputStartTime, TranslationManager.translate("StartTime"));
            this.descriptionField.setHint(TranslationManager.translate("Description"));
            EdfBasicTextFieldAdapterKt.setListeners(this.descriptionField, this.descriptionAttrChanged);
        }
        // Label, icon and progress visibility come from one isSaving() value, so they always
        // change together.
        if ((dirtyFlags & 327682) != 0) {
            TextViewBindingAdapter.setDrawableEnd(this.confirmButton, confirmIcon);
            TextViewBindingAdapter.setText(this.confirmButton, confirmText);
            this.progressIndicator.setVisibility(startProgressVisibility);
        }
        // The enabled state follows isValid() alone; the saving state does not change it here.
        if ((dirtyFlags & 331776) != 0) {
            this.confirmButton.setEnabled(startEnabled);
        }
        if ((dirtyFlags & 328192) != 0) {
            // The Boolean may be null when the LiveData or its value is null, and it is passed on
            // as it is.
            InputBindingKt.setFocused(this.inputAddress, addressFocus);
        }
        if ((dirtyFlags & 327808) != 0) {
            // Selected text and focus for one input come from separate bits (7 and 9 for address),
            // so either can update without the other.
            InputBindingKt.setSelectedText(this.inputAddress, address);
        }
        if ((dirtyFlags & 327744) != 0) {
            // Date, end time and start time are plain strings set straight on their inputs.
            this.inputCalendar.setText(date);
        }
        if ((dirtyFlags & 327696) != 0) {
            InputBindingKt.setFocused(this.inputCalendar, dateFocus);
        }
        if ((dirtyFlags & 335872) != 0) {
            InputBindingKt.setFocused(this.inputContact, contractFocus);
        }
        if ((dirtyFlags & 328704) != 0) {
            InputBindingKt.setSelectedText(this.inputContact, contractText);
        }
        if ((dirtyFlags & 329728) != 0) {
            InputBindingKt.setFocused(this.inputCustomer, customerFocus);
        }
        if ((dirtyFlags & 327684) != 0) {
            // customer is the Customer's name, or null, from the block under bit 2.
            InputBindingKt.setSelectedText(this.inputCustomer, customer);
        }
        if ((dirtyFlags & 327936) != 0) {
            this.inputEndTime.setText(endTime);
        }
        if ((dirtyFlags & 327688) != 0) {
            InputBindingKt.setFocused(this.inputEndTime, endTimeFocus);
        }
        if ((dirtyFlags & 327681) != 0) {
            this.inputStartTime.setText(startTime);
        }
        if ((dirtyFlags & 360448) != 0) {
            InputBindingKt.setFocused(this.inputStartTime, startTimeFocus);
        }
        // The title has no listener; it flows only from getTitle() to titleView.
        if ((dirtyFlags & 344064) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 327712) != 0) {
            EdfBasicTextFieldAdapterKt.setText(this.descriptionField, description);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Earlier pending bits can be dropped because bit 18 alone
            // already enters every block in executeBindings().
            this.mDirtyFlags = 262144;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts, including the -1 held while the constructor assigns fields. The
        // binding stays pending until executeBindings() clears the mask.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
