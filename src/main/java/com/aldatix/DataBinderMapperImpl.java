/*
 * Maps a layout id and a root view to the generated ViewDataBinding for that layout, for the data
 * binding library to call. getDataBinder first translates the layout id through layoutIdByResId
 * into a local number from 1 to 19, then reads the view's tag and picks a binding class by
 * comparing that tag with known layout-variant strings. getLayoutId runs the other way, from such
 * a tag to a layout id through LayoutIdLookup, and convertBrIdToString turns a numeric
 * binding-variable id into its name through BrIdLookup. All three tables are filled once during
 * class initialisation and only read afterwards.
 */
package com.aldatix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.EventFormBinding;
import app.ui.binding.HomeScreenBindingImpl;
import app.ui.binding.IconBindingImpl;
import app.ui.binding.InactiveModuleBinding;
import app.ui.binding.ListScreenBindingImpl;
import app.ui.binding.LoadingStateBinding;
import app.ui.binding.MapScreenBindingImpl;
import app.ui.binding.NavigationBindingImpl;
import app.ui.binding.RouteBalanceBindingImpl;
import app.ui.binding.RouteBalanceItemBinding;
import app.ui.binding.RouteDetailBindingImpl;
import app.ui.binding.RouteDetailBindingImpl2;
import app.ui.binding.RouteFragmentBinding3;
import app.ui.binding.RouteFragmentBinding5;
import app.ui.binding.RouteFragmentBinding6;
import app.ui.binding.RouteFragmentBindingImpl;
import app.ui.binding.RouteStatusBinding;
import app.ui.binding.RouteSummaryBindingImpl;
import app.ui.binding.RouteToggleBindingImpl;
import app.ui.binding.SearchScreenBindingImpl;
import app.ui.binding.SeeAllRouteBinding;
import app.ui.binding.SimpleBindingImpl;
import app.ui.binding.BaseFormBindingImpl;
import app.ui.binding.TitledItemBindingImpl;

/**
 * Handles only the layouts listed in its own tables; any other layout id makes both getDataBinder
 * overloads return null rather than throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers used as switch cases in getDataBinder; they must stay equal to the values
     * stored in layoutIdByResId, since the switch sees only those stored values, and they start at
     * 1 because 0 is what a missing key yields.
     */
    private static final int LAYOUT_ACTIVITYMAIN = 1;
    private static final int LAYOUT_COMPONENTEMPYLIST = 2;
    private static final int LAYOUT_DIALOGCUSTOMERSELECTION = 3;
    private static final int LAYOUT_FRAGMENTADDVISITROUTELINE = 4;
    private static final int LAYOUT_FRAGMENTMAP = 5;
    private static final int LAYOUT_FRAGMENTROUTE = 6;
    private static final int LAYOUT_FRAGMENTROUTEMODULENOTACTIVE = 7;
    private static final int LAYOUT_LISTITEMCUSTOMERSUMMARY = 8;
    private static final int LAYOUT_LISTITEMVISITCARD = 9;
    private static final int LAYOUT_MAPMARKERDETAILS = 10;
    private static final int LAYOUT_MOLECULEROUTESINGLELINEICONTEXT = 11;
    private static final int LAYOUT_MOLECULEROUTESTATUSINDICATOR = 12;
    private static final int LAYOUT_MOLECULEROUTESTATUSTEXT = 13;
    private static final int LAYOUT_MOLECULEVISITTEXT = 14;
    private static final int LAYOUT_NETWORKSTATEITEM = 15;
    private static final int LAYOUT_VIEWCUSTOMERINFO = 16;
    private static final int LAYOUT_VIEWLASTORDERCARD = 17;
    private static final int LAYOUT_VIEWLASTPAYMENTCARD = 18;
    private static final int LAYOUT_VIEWVISITCARD = 19;

    /**
     * Keys are layout resource ids and values are the LAYOUT_ constants above; SparseIntArray.get
     * returns 0 for an absent key, which getDataBinder reads as a layout this mapper does not
     * handle.
     */
    private static final SparseIntArray layoutIdByResId;

    static {
        // Capacity 19 equals the number of entries put below, so the array does not grow while the
        // block runs. Each value must match the LAYOUT_ constant of the same number; for example,
        // the first key maps to 1, which is LAYOUT_ACTIVITYMAIN.
        layoutIdByResId = new SparseIntArray(19);
        layoutIdByResId.put(2131558437, 1);
        layoutIdByResId.put(2131558462, 2);
        layoutIdByResId.put(2131558489, 3);
        layoutIdByResId.put(2131558500, 4);
        layoutIdByResId.put(2131558514, 5);
        layoutIdByResId.put(2131558523, 6);
        layoutIdByResId.put(2131558524, 7);
        layoutIdByResId.put(2131558538, 8);
        layoutIdByResId.put(2131558566, 9);
        layoutIdByResId.put(2131558572, 10);
        layoutIdByResId.put(2131558587, 11);
        layoutIdByResId.put(2131558588, 12);
        layoutIdByResId.put(2131558589, 13);
        layoutIdByResId.put(2131558591, 14);
        layoutIdByResId.put(2131558639, 15);
        layoutIdByResId.put(2131558672, 16);
        layoutIdByResId.put(2131558677, 17);
        layoutIdByResId.put(2131558678, 18);
        layoutIdByResId.put(2131558689, 19);
    }

    /**
     * Builds a new list on each call, holding the base adapters mapper of the data binding library
     * and the mapper of the com.aldatix.libraries.ui package; the capacity of 2 matches the two
     * adds.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.aldatix.libraries.ui.DataBinderMapperImpl());
        return result;
    }

    /**
     * Multi-view overload: it never builds a binding and returns null on every path that does not
     * throw. Its only effect is the null-tag check on the first view, made when the array is
     * non-empty and the layout id is one of this mapper's.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The null-or-empty test runs first so views[0] is never read from an empty array; the
        // get(...) > 0 part limits the tag check to known layouts.
        if (!(views == null || views.length == 0) && layoutIdByResId.get(layoutId) > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Single-view overload: the layout id picks the switch case and the view's tag picks the
     * concrete binding class among that layout's variants. For example, a known activity_main id
     * with the tag 'layout-large/activity_main_0' yields a HomeScreenBindingImpl, while an unknown
     * layout id returns null without the tag ever being read.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIdByResId.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A known layout whose root view has no tag cannot be matched to a variant, so it
            // fails with a RuntimeException instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // There is no default branch: every value stored in layoutIdByResId is between 1 and
            // 19 and has a case, and each case either returns or throws, so control reaches the
            // final return only for unknown layouts.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYMAIN:
                    // activity_main has four tagged variants, tested in this order. equals is
                    // called on the literal, so a tag that is not a String fails every test and
                    // reaches the throw.
                    if ("layout-v28/activity_main_0".equals(tag)) {
                        return new ListScreenBindingImpl(bindingComponent, view);
                    }
                    if ("layout-large-v28/activity_main_0".equals(tag)) {
                        return new MapScreenBindingImpl(bindingComponent, view);
                    }
                    if ("layout/activity_main_0".equals(tag)) {
                        return new NavigationBindingImpl(bindingComponent, view);
                    }
                    if ("layout-large/activity_main_0".equals(tag)) {
                        return new HomeScreenBindingImpl(bindingComponent, view);
                    }
                    // A tag matching none of the variants is reported together with the received
                    // value, rather than falling through to the next case.
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                case LAYOUT_COMPONENTEMPYLIST:
                    if ("layout/component_empy_list_0".equals(tag)) {
                        return new SimpleBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for component_empy_list is invalid. Received: " + tag);
                case LAYOUT_DIALOGCUSTOMERSELECTION:
                    if ("layout/dialog_customer_selection_0".equals(tag)) {
                        return new SearchScreenBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_customer_selection is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTADDVISITROUTELINE:
                    if ("layout/fragment_add_visit_route_line_0".equals(tag)) {
                        return new EventFormBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_add_visit_route_line is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTMAP:
                    if ("layout/fragment_map_0".equals(tag)) {
                        return new RouteFragmentBindingImpl(bindingComponent, view);
                    }
                    // fragment_map has a second variant under layout-v23 that builds a different
                    // class, RouteFragmentBinding3.
                    if ("layout-v23/fragment_map_0".equals(tag)) {
                        return new RouteFragmentBinding3(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
                // fragment_route likewise has two variants, layout-large and layout, each with its
                // own binding class.
                case LAYOUT_FRAGMENTROUTE:
                    if ("layout-large/fragment_route_0".equals(tag)) {
                        return new RouteFragmentBinding6(bindingComponent, view);
                    }
                    if ("layout/fragment_route_0".equals(tag)) {
                        return new RouteFragmentBinding5(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_route is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTROUTEMODULENOTACTIVE:
                    if ("layout/fragment_route_module_not_active_0".equals(tag)) {
                        return new InactiveModuleBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_route_module_not_active is invalid. Received: " + tag);
                case LAYOUT_LISTITEMCUSTOMERSUMMARY:
                    if ("layout/listitem_customer_summary_0".equals(tag)) {
                        return new RouteBalanceBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for listitem_customer_summary is invalid. Received: " + tag);
                case LAYOUT_LISTITEMVISITCARD:
                    if ("layout/listitem_visit_card_0".equals(tag)) {
                        return new RouteBalanceItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for listitem_visit_card is invalid. Received: " + tag);
                case LAYOUT_MAPMARKERDETAILS:
                    if ("layout/map_marker_details_0".equals(tag)) {
                        return new BaseFormBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for map_marker_details is invalid. Received: " + tag);
                case LAYOUT_MOLECULEROUTESINGLELINEICONTEXT:
                    if ("layout/molecule_route_single_line_icon_text_0".equals(tag)) {
                        return new TitledItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for molecule_route_single_line_icon_text is invalid. Received: " + tag);
                case LAYOUT_MOLECULEROUTESTATUSINDICATOR:
                    if ("layout/molecule_route_status_indicator_0".equals(tag)) {
                        return new IconBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for molecule_route_status_indicator is invalid. Received: " + tag);
                case LAYOUT_MOLECULEROUTESTATUSTEXT:
                    if ("layout/molecule_route_status_text_0".equals(tag)) {
                        return new RouteSummaryBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for molecule_route_status_text is invalid. Received: " + tag);
                case LAYOUT_MOLECULEVISITTEXT:
                    if ("layout/molecule_visit_text_0".equals(tag)) {
                        return new RouteToggleBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for molecule_visit_text is invalid. Received: " + tag);
                case LAYOUT_NETWORKSTATEITEM:
                    if ("layout/network_state_item_0".equals(tag)) {
                        return new LoadingStateBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for network_state_item is invalid. Received: " + tag);
                case LAYOUT_VIEWCUSTOMERINFO:
                    if ("layout/view_customer_info_0".equals(tag)) {
                        return new RouteDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_customer_info is invalid. Received: " + tag);
                case LAYOUT_VIEWLASTORDERCARD:
                    if ("layout/view_last_order_card_0".equals(tag)) {
                        return new RouteDetailBindingImpl2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_last_order_card is invalid. Received: " + tag);
                case LAYOUT_VIEWLASTPAYMENTCARD:
                    if ("layout/view_last_payment_card_0".equals(tag)) {
                        return new SeeAllRouteBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_last_payment_card is invalid. Received: " + tag);
                case LAYOUT_VIEWVISITCARD:
                    if ("layout/view_visit_card_0".equals(tag)) {
                        return new RouteStatusBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_visit_card is invalid. Received: " + tag);
            }
        }
        // Reached only when layoutIdByResId has no entry for layoutId, because get then returns 0.
        return null;
    }

    /**
     * Turns a variant tag back into its layout resource id, returning 0 for a null or unknown tag.
     * Several tags share one id: any of the four activity_main tags gives R.layout.activity_main,
     * and 'layout-v23/fragment_map_0' gives R.layout.fragment_map.
     */
    @Override
    public int getLayoutId(String tag) {
        // HashMap.get(null) would find nothing here and lead to the same 0, so this check only
        // shortcuts that result.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdLookup.layoutIdByTag.get(tag);
        // Unboxing a null Integer would throw NullPointerException, so a missing tag returns 0
        // explicitly.
        if (tmpVal == null) {
            return 0;
        }
        return tmpVal;
    }

    /**
     * Returns the name of a binding-variable id from BrIdLookup, or null for an id outside 0 to
     * 15, as SparseArray.get does for absent keys.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return BrIdLookup.brIdToName.get(localId);
    }

    /**
     * Holder class: its table is built when the class is first used, on the first
     * convertBrIdToString call, not when the outer class loads. Being abstract, it is never
     * instantiated.
     */
    private abstract static class BrIdLookup {
        static final SparseArray<String> brIdToName = new SparseArray<>(16);

        static {
            // Id 0 is named '_all'; ids 1 to 15 are consecutive and follow the alphabetical order
            // of their names.
            brIdToName.put(0, "_all");
            brIdToName.put(1, "backgroundColor");
            brIdToName.put(2, "baseVM");
            brIdToName.put(3, "baseViewModel");
            brIdToName.put(4, "calendarState");
            brIdToName.put(5, "currentMonth");
            brIdToName.put(6, "date");
            brIdToName.put(7, "day");
            brIdToName.put(8, "dayName");
            brIdToName.put(9, "dayNames");
            brIdToName.put(10, "icon");
            brIdToName.put(11, "model");
            brIdToName.put(12, "selected");
            brIdToName.put(13, "text");
            brIdToName.put(14, "textColor");
            brIdToName.put(15, "title");
        }
    }

    /**
     * Built lazily on the first getLayoutId call, like BrIdLookup. The 24 tags cover 19 layouts,
     * because activity_main has four variants and fragment_map and fragment_route have two each:
     * 19 + 3 + 1 + 1 = 24.
     */
    private abstract static class LayoutIdLookup {
        /**
         * HashMap(24) rounds its table up to 32 slots, whose resize threshold at load factor 0.75
         * is exactly 24, so the 24 puts below fit without a resize.
         */
        static final HashMap<String, Integer> layoutIdByTag = new HashMap<>(24);

        static {
            // A tag added here also needs a matching test in getDataBinder's switch, which rejects
            // any unlisted tag for a known layout with IllegalArgumentException.
            layoutIdByTag.put("layout-v28/activity_main_0", Integer.valueOf(R.layout.activity_main));
            layoutIdByTag.put("layout-large-v28/activity_main_0", Integer.valueOf(R.layout.activity_main));
            layoutIdByTag.put("layout/activity_main_0", Integer.valueOf(R.layout.activity_main));
            layoutIdByTag.put("layout-large/activity_main_0", Integer.valueOf(R.layout.activity_main));
            layoutIdByTag.put("layout/component_empy_list_0", Integer.valueOf(R.layout.component_empy_list));
            layoutIdByTag.put("layout/dialog_customer_selection_0", Integer.valueOf(R.layout.dialog_customer_selection));
            layoutIdByTag.put("layout/fragment_add_visit_route_line_0", Integer.valueOf(R.layout.fragment_add_visit_route_line));
            layoutIdByTag.put("layout/fragment_map_0", Integer.valueOf(R.layout.fragment_map));
            layoutIdByTag.put("layout-v23/fragment_map_0", Integer.valueOf(R.layout.fragment_map));
            layoutIdByTag.put("layout-large/fragment_route_0", Integer.valueOf(R.layout.fragment_route));
            layoutIdByTag.put("layout/fragment_route_0", Integer.valueOf(R.layout.fragment_route));
            layoutIdByTag.put("layout/fragment_route_module_not_active_0", Integer.valueOf(R.layout.fragment_route_module_not_active));
            layoutIdByTag.put("layout/listitem_customer_summary_0", Integer.valueOf(R.layout.listitem_customer_summary));
            layoutIdByTag.put("layout/listitem_visit_card_0", Integer.valueOf(R.layout.listitem_visit_card));
            layoutIdByTag.put("layout/map_marker_details_0", Integer.valueOf(R.layout.map_marker_details));
            layoutIdByTag.put("layout/molecule_route_single_line_icon_text_0", Integer.valueOf(R.layout.molecule_route_single_line_icon_text));
            layoutIdByTag.put("layout/molecule_route_status_indicator_0", Integer.valueOf(R.layout.molecule_route_status_indicator));
            layoutIdByTag.put("layout/molecule_route_status_text_0", Integer.valueOf(R.layout.molecule_route_status_text));
            layoutIdByTag.put("layout/molecule_visit_text_0", Integer.valueOf(R.layout.molecule_visit_text));
            layoutIdByTag.put("layout/network_state_item_0", Integer.valueOf(R.layout.network_state_item));
            layoutIdByTag.put("layout/view_customer_info_0", Integer.valueOf(R.layout.view_customer_info));
            layoutIdByTag.put("layout/view_last_order_card_0", Integer.valueOf(R.layout.view_last_order_card));
            layoutIdByTag.put("layout/view_last_payment_card_0", Integer.valueOf(R.layout.view_last_payment_card));
            layoutIdByTag.put("layout/view_visit_card_0", Integer.valueOf(R.layout.view_visit_card));
        }
    }
}
