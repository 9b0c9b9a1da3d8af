/*
 * Concrete data binding for a route line row: it maps views out of a 17-slot binding array,
 * observes seven LiveData values from RouteLineViewModel and writes them into text views, the
 * status button and a progress indicator. Changes only set bits in mDirtyFlags; executeBindings
 * later takes and clears those bits under the lock and refreshes only the views whose bits are
 * set, then runs the two included bindings. setViewModel and invalidateAll set bits and request a
 * rebind, and a click on the status button calls the model's refresh.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.aldatix.managers.TranslationManager;
import com.aldatix.route.view_model.RouteLineViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import callback.BindingClickListener;
import androidx.appcompat.content.res.AppCompatResources;

public class RouteStatusBinding extends RouteBaseBinding implements BindingClickListener.BindingClickHandler {
   private static final ViewDataBinding.IncludedLayouts sIncludes;
   private static final SparseIntArray sViewsWithIds;
   private final FrameLayout mboundView0;
   private final AppCompatTextView mboundView10;
   private final AppCompatTextView mboundView11;
   private final AppCompatTextView mboundView2;
   private final AppCompatTextView mboundView3;
   private final AppCompatTextView mboundView4;
   private final AppCompatTextView mboundView5;
   private final CircularProgressIndicator mboundView7;
   private final HeaderFooterBindingBase mboundView151;
   private final IconBindingBase mboundView161;
   private final ItemRowBinding mboundView171;
   private final View.OnClickListener mCallback52;
   // Each bit marks one observed field; 0x80 is the view model, 0x100 a full rebind.
   private long mDirtyFlags;

   static {
      ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(17);
      sIncludes = includes;
      // Declares two included layouts inside the view at slot 1, which mapBindings places at
      // binding slots 15 and 16.
      includes.setIncludes(1, new String[]{"molecule_route_status_text", "molecule_route_status_indicator"}, new int[]{15, 16}, new int[]{2131558589, 2131558588});
      sViewsWithIds = null;
   }

   public RouteStatusBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
   }

   private RouteStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // 7 is the number of observable local fields, matching registration slots 0 to 6 in
      // executeBindings and the cases in onFieldChange.
      super(bindingComponent, root, 7, (MaterialButton)bindings[12], (Button)bindings[10], (LinearLayout)bindings[3], (RelativeLayout)bindings[1], (RelativeLayout)bindings[0], (AppCompatTextView)bindings[2]);
      // Starting with every bit set is overwritten by invalidateAll at the end of the constructor,
      // which leaves only 0x100.
      this.mDirtyFlags = -1L;
      this.statusButton.setTag((Object)null);
      this.editButton.setTag((Object)null);
      this.actionContainer.setTag((Object)null);
      this.topLayout.setTag((Object)null);
      this.bottomLayout.setTag((Object)null);
      // Slots 15 and 16 are the included layouts declared in the static block, and both are
      // registered as contained bindings.
      this.mboundView151 = (HeaderFooterBindingBase)bindings[15];
      this.setContainedBinding(this.mboundView151);
      this.mboundView161 = (IconBindingBase)bindings[16];
      this.setContainedBinding(this.mboundView161);
      this.mboundView0 = (FrameLayout)bindings[11];
      this.mboundView0.setTag((Object)null);
      this.mboundView7 = (CircularProgressIndicator)bindings[13];
      this.mboundView7.setTag((Object)null);
      // Slot 14 may be null, in which case no ItemRowBinding is created and the field stays null.
      Object appBarView = bindings[14];
      if (appBarView != null) {
         this.mboundView171 = ItemRowBinding.bind((View)appBarView);
      } else {
         this.mboundView171 = null;
      }

      this.mboundView10 = (AppCompatTextView)bindings[4];
      this.mboundView10.setTag((Object)null);
      this.mboundView11 = (AppCompatTextView)bindings[5];
      this.mboundView11.setTag((Object)null);
      this.mboundView2 = (AppCompatTextView)bindings[6];
      this.mboundView2.setTag((Object)null);
      this.mboundView3 = (AppCompatTextView)bindings[7];
      this.mboundView3.setTag((Object)null);
      this.mboundView4 = (AppCompatTextView)bindings[8];
      this.mboundView4.setTag((Object)null);
      this.mboundView5 = (AppCompatTextView)bindings[9];
      this.mboundView5.setTag((Object)null);
      this.visitText.setTag((Object)null);
      this.setRootTag(root);
      // The listener calls back into onClick with source id 1; it is attached to the status button
      // only when a full rebind (0x100) runs.
      this.mCallback52 = new BindingClickListener(this, 1);
      // Fills the views even before a model is set: with a null model every value resolves to null
      // or 0, so texts are cleared and visibilities become 0.
      this.invalidateAll();
   }

   /**
    * Each onChange handler counts only fieldId 0 as a change, ORs its own bit under the lock and
    * returns true; any other fieldId returns false and sets nothing.
    */
   private boolean onChangeEditState(LiveData<String> liveData, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized (this) {
            this.mDirtyFlags |= 64L;
            return true;
         }
      }
   }

   private boolean onChangeStatusText(LiveData<String> liveData, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }
   }

   private boolean onChangeVisitText(LiveData<String> liveData, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized (this) {
            this.mDirtyFlags |= 32L;
            return true;
         }
      }
   }

   private boolean onChangeDetailText(LiveData<String> liveData, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized (this) {
            this.mDirtyFlags |= 8L;
            return true;
         }
      }
   }

   /**
    * Local field 4 holds the Boolean loading LiveData, so its bit 0x10 drives the status button's
    * drawable and color and the progress indicator.
    */
   private boolean onChangeDistanceText(LiveData<Boolean> liveData, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized (this) {
            this.mDirtyFlags |= 16L;
            return true;
         }
      }
   }

   private boolean onChangeDateText(LiveData<String> liveData, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized (this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      }
   }

   private boolean onChangeNameText(LiveData<Integer> liveData, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized (this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      }
   }

   /**
    * localFieldId is the slot given to updateLiveDataRegistration in executeBindings; for example,
    * a new value from getActionLabelLive (slot 2) reaches onChangeDateText, sets 0x4, and the next
    * pass rewrites the status button text.
    */
   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch(localFieldId) {
      case 0:
         return this.onChangeStatusText((LiveData)object, fieldId);
      case 1:
         return this.onChangeNameText((LiveData)object, fieldId);
      case 2:
         return this.onChangeDateText((LiveData)object, fieldId);
      case 3:
         return this.onChangeDetailText((LiveData)object, fieldId);
      case 4:
         return this.onChangeDistanceText((LiveData)object, fieldId);
      case 5:
         return this.onChangeVisitText((LiveData)object, fieldId);
      case 6:
         return this.onChangeEditState((LiveData)object, fieldId);
      default:
         return false;
      }
   }

   /**
    * The owner is forwarded so the included bindings can observe their own LiveData on the same
    * lifecycle as this row.
    */
   @Override
   public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      this.mboundView151.setLifecycleOwner(lifecycleOwner);
      this.mboundView161.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // 11 is the only variable id this binding accepts, for the view model; any other id returns
      // false.
      if (11 == variableId) {
         this.setViewModel((RouteLineViewModel)variable);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void setViewModel(RouteLineViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized (this) {
         // Every mask in executeBindings includes 0x80, so the next pass re-reads all seven
         // LiveData from the new model, moves the observers to them and passes the model to both
         // included bindings.
         this.mDirtyFlags |= 128L;
      }

      this.notifyPropertyChanged(11);
      super.requestRebind();
   }

   /**
    * sourceId is not checked because this class creates only one listener; a click before a model
    * is set does nothing.
    */
   @Override
   public final void onClick(int sourceId, View callbackArg_0) {
      RouteLineViewModel viewModel = this.viewModel;
      if (viewModel != null) {
         viewModel.refresh();
      }

   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         // Copying and clearing under the lock means a change marked while views are being updated
         // sets a new bit for the next pass instead of being lost.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      RouteLineViewModel viewModel = this.viewModel;
      Drawable statusDrawable;
      String visitValue;
      String detailValue;
      String summaryText;
      int containerVisibility;
      int statusColor;
      String headerText;
      String dateValue;
      int progressVisibility;
      String editStateValue;
      String statusValue;
      // 0x1ff covers all nine bits; when none is set, the values stay at null or 0 and every view
      // write below is skipped, since each mask lies inside 0x1ff.
      if ((dirtyFlags & 0x1ffL) != 0L) {
         if ((dirtyFlags & 0x181L) != 0L) {
            LiveData<String> statusData = viewModel != null ? viewModel.getContactNameLive() : null;
            // Moves the slot-0 observer to the current LiveData, or drops it when the model is
            // null, so later changes come back through onFieldChange.
            this.updateLiveDataRegistration(0, statusData);
            statusValue = statusData != null ? statusData.getValue() : null;
         } else {
            statusValue = null;
         }

         // getCustomerName and getAddress are plain getters, so their text is refreshed only when
         // the model changes or on a full rebind, never on a LiveData change.
         if ((dirtyFlags & 0x180L) != 0L && viewModel != null) {
            headerText = viewModel.getCustomerName();
            summaryText = viewModel.getAddress();
         } else {
            headerText = null;
            summaryText = null;
         }

         if ((dirtyFlags & 0x182L) != 0L) {
            LiveData<Integer> visibilityData = viewModel != null ? viewModel.getActionVisibilityLive() : null;
            this.updateLiveDataRegistration(1, visibilityData);
            // safeUnbox turns a null Integer into 0, so a missing value leaves the container at
            // visibility 0 (View.VISIBLE).
            containerVisibility = ViewDataBinding.safeUnbox(visibilityData != null ? visibilityData.getValue() : null);
         } else {
            containerVisibility = 0;
         }

         if ((dirtyFlags & 0x184L) != 0L) {
            LiveData<String> dateData = viewModel != null ? viewModel.getActionLabelLive() : null;
            this.updateLiveDataRegistration(2, dateData);
            dateValue = dateData != null ? dateData.getValue() : null;
         } else {
            dateValue = null;
         }

         if ((dirtyFlags & 0x188L) != 0L) {
            LiveData<String> detailData = viewModel != null ? viewModel.getContactEmailLive() : null;
            this.updateLiveDataRegistration(3, detailData);
            detailValue = detailData != null ? detailData.getValue() : null;
         } else {
            detailValue = null;
         }

         long loadingFlags = dirtyFlags & 0x190L;
         if (loadingFlags != 0L) {
            LiveData<Boolean> loadingData = viewModel != null ? viewModel.getLoadingLive() : null;
            this.updateLiveDataRegistration(4, loadingData);
            // A null loading value unboxes to false and takes the not-loading branch.
            boolean loading = ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : null);
            if (loadingFlags != 0L) {
               dirtyFlags |= loading ? 21504L : 10752L;
            }

            // While loading, the button gets one drawable and color and the indicator is shown
            // (0); otherwise it gets the other pair and the indicator is hidden (8, View.GONE).
            statusDrawable = AppCompatResources.getDrawable(this.statusButton.getContext(), loading ? 2131231196 : 2131231039);
            progressVisibility = loading ? 0 : 8;
            statusColor = ViewDataBinding.getColorFromResource(this.statusButton, loading ? 2131100576 : 2131100508);
         } else {
            // These defaults are never applied, because the write under mask 0x190 below is
            // skipped whenever this branch is taken.
            statusDrawable = null;
            statusColor = 0;
            progressVisibility = 0;
         }

         if ((dirtyFlags & 0x1a0L) != 0L) {
            LiveData<String> visitData = viewModel != null ? viewModel.getTimeLabelLive() : null;
            this.updateLiveDataRegistration(5, visitData);
            visitValue = visitData != null ? visitData.getValue() : null;
         } else {
            visitValue = null;
         }

         if ((dirtyFlags & 0x1c0L) != 0L) {
            LiveData<String> editStateData = viewModel != null ? viewModel.getContactPhoneLive() : null;
            this.updateLiveDataRegistration(6, editStateData);
            editStateValue = editStateData != null ? editStateData.getValue() : null;
         } else {
            editStateValue = null;
         }
      } else {
         statusColor = 0;
         progressVisibility = 0;
         containerVisibility = 0;
         dateValue = null;
         summaryText = null;
         statusDrawable = null;
         headerText = null;
         detailValue = null;
         statusValue = null;
         visitValue = null;
         editStateValue = null;
      }

      if ((dirtyFlags & 0x190L) != 0L) {
         TextViewBindingAdapter.setDrawableEnd(this.statusButton, statusDrawable);
         this.statusButton.setTextColor(statusColor);
         this.mboundView7.setVisibility(progressVisibility);
      }

      // The click listener and the translated Edit and Visit labels do not depend on the model, so
      // they are set only on a full rebind and a model swap alone leaves them as they are.
      if ((dirtyFlags & 0x100L) != 0L) {
         this.statusButton.setOnClickListener(this.mCallback52);
         TextViewBindingAdapter.setText(this.editButton, TranslationManager.translate("Edit"));
         TextViewBindingAdapter.setText(this.visitText, TranslationManager.translate("Visit"));
      }

      // The status button's text comes from getActionLabelLive (slot 2), separate from the
      // drawable and color that the loading value sets.
      if ((dirtyFlags & 0x184L) != 0L) {
         TextViewBindingAdapter.setText(this.statusButton, dateValue);
      }

      if ((dirtyFlags & 0x180L) != 0L) {
         // Both included bindings get the same model, and only when it is replaced or on a full
         // rebind.
         this.mboundView151.setViewModel(viewModel);
         this.mboundView161.setViewModel(viewModel);
         TextViewBindingAdapter.setText(this.mboundView10, summaryText);
         TextViewBindingAdapter.setText(this.mboundView5, headerText);
      }

      if ((dirtyFlags & 0x182L) != 0L) {
         this.mboundView0.setVisibility(containerVisibility);
      }

      if ((dirtyFlags & 0x188L) != 0L) {
         TextViewBindingAdapter.setText(this.mboundView11, detailValue);
      }

      if ((dirtyFlags & 0x181L) != 0L) {
         TextViewBindingAdapter.setText(this.mboundView2, statusValue);
      }

      if ((dirtyFlags & 0x1a0L) != 0L) {
         TextViewBindingAdapter.setText(this.mboundView3, visitValue);
      }

      if ((dirtyFlags & 0x1c0L) != 0L) {
         TextViewBindingAdapter.setText(this.mboundView4, editStateValue);
      }

      // Runs on every pass, even when none of this row's bits were set, so changes pending only in
      // an included binding are still applied.
      ViewDataBinding.executeBindingsOn(this.mboundView151);
      ViewDataBinding.executeBindingsOn(this.mboundView161);
   }

   @Override
   public boolean hasPendingBindings() {
      // Pending work is reported if this row has unapplied bits or either included binding still
      // has pending bindings.
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      if (!this.mboundView151.hasPendingBindings() && !this.mboundView161.hasPendingBindings()) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Assigns rather than ORs, leaving only 0x100; since every mask in executeBindings
         // includes 0x100, the next pass refreshes every view and re-registers all seven LiveData.
         this.mDirtyFlags = 256L;
      }

      this.mboundView151.invalidateAll();
      this.mboundView161.invalidateAll();
      super.requestRebind();
   }
}
