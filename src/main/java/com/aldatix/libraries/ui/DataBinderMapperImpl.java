package com.aldatix.libraries.ui;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatix.R;
import com.aldatix.libraries.ui.components.buttons.edf_button.EdfButtonBinding;

/**
 * Mapper of the component library's data-binding layouts; com.aldatix.DataBinderMapperImpl adds it
 * as a dependency. Its one layout is edf_button.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Any other layout id is not this library's, and null lets the next mapper answer.
        if (layoutId != R.layout.edf_button) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if ("layout/edf_button_0".equals(tag)) {
            return new EdfButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for edf_button is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // edf_button has a single root, so the merge form never applies.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/edf_button_0".equals(tag) ? R.layout.edf_button : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
