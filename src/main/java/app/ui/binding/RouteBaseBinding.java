/*
 * Abstract data-binding base for a route line row: it exposes the row's shared views as public
 * fields and keeps the RouteLineViewModel they show. A subclass takes the views from its binding
 * array, passes them to this constructor and implements setViewModel to store the model and
 * schedule a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.aldatix.route.view_model.RouteLineViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class RouteBaseBinding extends ViewDataBinding {
   public final MaterialButton statusButton;
   public final Button editButton;
   public final LinearLayout actionContainer;
   public final RelativeLayout topLayout;
   public final RelativeLayout bottomLayout;
   public final AppCompatTextView visitText;
   /**
    * Null until a subclass sets it, so code reading it during binding or clicks must handle a null
    * model.
    */
   protected RouteLineViewModel viewModel;

   protected RouteBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton statusButton, Button editButton, LinearLayout actionContainer, RelativeLayout topLayout, RelativeLayout bottomLayout, AppCompatTextView visitText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.statusButton = statusButton;
      this.editButton = editButton;
      this.actionContainer = actionContainer;
      this.topLayout = topLayout;
      this.bottomLayout = bottomLayout;
      this.visitText = visitText;
   }

   public abstract void setViewModel(RouteLineViewModel viewModel);
}
