/*
 * Shows the day's route plan as a paged list of visit cards, or as map markers with the user's
 * position, and lets the user add visits and get directions. Data comes from ViewModels scoped to
 * the activity. Their LiveData drives the list, the customer details and the map. The map is drawn
 * only while map mode is on, and the bounds and point list are rebuilt each time. On tablets the
 * add-visit screen is an extra fragment in the activity container, removed on save, cancel, list
 * refresh and pause. A broadcast receiver, active only between onResume and onPause, reloads the
 * plan when work starts, pauses or ends, and checks out open lines when work ends.
 */
package com.aldatix.route

import com.aldatix.R
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.aldatix.base.BaseFragment
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.managers.TranslationManager
import com.aldatix.managers.presentAddVisitScreenFromRouteFragment
import com.aldatix.managers.presentCustomerInfoScreenFromRoute
import com.aldatix.route.model.RouteLineResponse
import com.aldatix.route.model.RoutePlanLineCheckInCheckoutForm
import com.aldatix.route.model.StatusState
import com.aldatix.route.service.RouteDataService
import com.aldatix.route.view_model.CustomerSummaryViewModel
import com.aldatix.route.view_model.LastOrderViewModel
import com.aldatix.route.view_model.LastPaymentViewModel
import com.aldatix.route.view_model.RouteDetailsViewModel
import com.aldatix.route.view_model.RouteFragmentViewModel
import com.aldatix.route.view_model.RouteLineViewModel
import com.aldatix.route.view_model.RouteVisitViewModel
import com.aldatix.services.LocationService
import com.aldatix.shared.adapters.BindingPagingAdapter
import com.aldatix.shared.adapters.LoadingFooterAdapter
import com.aldatix.shared.adapters.MapInfoWindowAdapter
import com.aldatix.shared.adapters.RetryLoadStateAdapter
import com.aldatix.shared.extensions.convertLongToTime
import com.aldatix.shared.extensions.getCurrentDateUTC
import com.aldatix.shared.extensions.toUnixTimeStamp
import com.aldatix.shared.utils.Utils
import com.aldatix.shared.view_models.UserSessionStatusViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.PolyUtil
import app.ui.binding.RouteFragmentBinding4
import app.ui.binding.RouteToggleBinding
import com.aldatix.shared.extensions.addMarkerOnRoutePoint
import com.aldatix.shared.extensions.addMarkerOnUserLocation
import com.aldatix.shared.extensions.toLatLng
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.snackbar.SelectionItem
import app.timetracking.TimeTrackingRepository
import com.aldatix.libraries.ui.helpers.ViewUtils
import java.util.Date
import kotlin.coroutines.resume

class RouteFragment : BaseFragment() {

    lateinit var binding : RouteFragmentBinding4
    /**
     * Lazy, so requireActivity() is only called on first use, after the fragment is attached.
     */
    private val locationService by lazy { LocationService(requireActivity(), dialogManager2) }
    private var map: GoogleMap? = null
    /**
     * Collects every plotted point so zoomToOverview can fit the camera around them. It is
     * replaced, not cleared, in setMapToInitialState, because a LatLngBounds.Builder cannot be
     * reset.
     */
    private var builder = LatLngBounds.Builder()
    private var bounds: LatLngBounds? = null
    /**
     * Stops updateMapView from re-adding markers while map mode stays on. It becomes true only
     * after the user-location callback has run, and goes back to false when map mode is switched
     * off and the map is cleared.
     */
    private var alreadyDrawn = false

    var routeAddVisitFragment : RouteAddVisitFragment? = null

    /**
     * Points in plotting order: route lines first, then the user's location last if one was found.
     * The directions button relies on this order.
     */
    private var markerList = ArrayList<LatLng>()

    private var selectedMarker : Marker? = null

    private val routeDataService = RouteDataService()

    /**
     * Scoped to the activity's ViewModelStore, so the route state survives this fragment and is
     * shared with other screens of the same activity. onDestroy therefore resets the selection and
     * the map mode by hand.
     */
    private val model : RouteFragmentViewModel by ViewModelLazy(
        RouteFragmentViewModel::class,
        { requireActivity().viewModelStore },
        { viewModelFactory { initializer { RouteFragmentViewModel(RouteDataService(), locationService, TimeTrackingRepository(realm)) } } }
    )

    /**
     * Receives the route model directly, so the customer details work on the same shared route
     * state.
     */
    private val customerInfoViewModel : RouteDetailsViewModel by ViewModelLazy(
        RouteDetailsViewModel::class,
        { requireActivity().viewModelStore },
        { viewModelFactory { initializer { RouteDetailsViewModel(CustomerSummaryViewModel(), LastOrderViewModel(), LastPaymentViewModel(), routeDataService, model) } } }
    )

    private val routeAddVisitViewModel : RouteVisitViewModel by ViewModelLazy(
        RouteVisitViewModel::class,
        { requireActivity().viewModelStore },
        { viewModelFactory { initializer { RouteVisitViewModel(RouteDataService()) } } }
    )

    lateinit var adapter : BindingPagingAdapter


    private var moleculeVisitTextBinding: RouteToggleBinding? = null

    private fun initMap(){
        setMap()
        setMapListeners()
    }


    private fun prepareGoogleWatermarkPosition() {
        val view = this.binding.contentBinding.constraintRoot.findViewWithTag<View>("GoogleWatermark")
        if(view!=null) {
            val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        }
    }
    /**
     * A tablet click always discards any open add-visit pane and adds a fresh one, so each pane
     * gets its own callbacks. A phone click opens a separate add-visit screen with the selected
     * date as a Unix timestamp, or null if no date is set.
     */
    private fun setAddVisitListeners() {


        binding.applyButton.setOnClickListener {
            val isTablet = Utils.isTablet()

            if(isTablet){
                if(routeAddVisitFragment != null){
                    requireActivity().supportFragmentManager
                        .beginTransaction()
                        .remove(routeAddVisitFragment!!)
                        .commit()
                    routeAddVisitFragment = null
                }
                // Always true here, because the block above has just removed any existing pane.
                if(routeAddVisitFragment == null) {
                    routeAddVisitFragment = RouteAddVisitFragment()
                    requireActivity().supportFragmentManager
                        .beginTransaction()
                        .add(R.id.fragmentContainerView, routeAddVisitFragment!!)
                        .commit()

                    routeAddVisitFragment?.setOnCancelPressed {
                        model.clearAddVisitSelected()
                        if(routeAddVisitFragment != null){
                            requireActivity().supportFragmentManager
                                .beginTransaction()
                                .remove(routeAddVisitFragment!!)
                                .commit()
                            routeAddVisitFragment = null
                        }
                    }

                    routeAddVisitFragment?.setOnVisitSavedOnTablet {
                        if(Utils.isTablet()){
                            model.clearAddVisitSelected()
                            if(routeAddVisitFragment != null){
                                requireActivity().supportFragmentManager
                                    .beginTransaction()
                                    .remove(routeAddVisitFragment!!)
                                    .commit()
                                routeAddVisitFragment = null
                            }
                        }
                        // Reloads the plan for the selected date so the saved visit shows up. The
                        // cast assumes a date is already selected.
                        model.getRoutePlan(model.mSelectedDate.value as Date)
                    }

                    routeAddVisitFragment?.setOnVisitSavedOnPhone {
                        model.getRoutePlan(model.mSelectedDate.value as Date)
                    }


                }
                model.setAddVisitSelected()
                model.clearSelection()
                // A future selected date is kept as the default visit date. Today, past dates and
                // no date fall back to the current UTC date, converted to a timestamp and back
                // again.
                if(model.mSelectedDate.value != null && (model.mSelectedDate.value as Date).after(getCurrentDateUTC())){
                    routeAddVisitViewModel.date.value = model.mSelectedDate.value
                }else{
                    routeAddVisitViewModel.date.value = (
                        getCurrentDateUTC().toUnixTimeStamp()
                    ).convertLongToTime()
                }
                routeAddVisitViewModel.mode.value = RouteVisitViewModel.VisitMode.Create
                // Runs after date and mode are set, so the form starts empty in create mode.
                routeAddVisitViewModel.reset()
            }else{
                presentAddVisitScreenFromRouteFragment(model.mSelectedDate.value?.toUnixTimeStamp(), null)
            }
        }

    }

    /**
     * Runs once the fragment is at least CREATED and suspends until getMapAsync returns the map.
     * If no SupportMapFragment is found, map stays null and every map call below does nothing. The
     * map-mode observer and the marker and directions listeners are registered only after that
     * point.
     */
    private fun setMap() {
        lifecycleScope.launchWhenCreated {
            val fragment = childFragmentManager.findFragmentById(R.id.routeMap) as? SupportMapFragment
            map = fragment?.let { mapFragment ->
                suspendCancellableCoroutine<GoogleMap> { continuation ->
                    mapFragment.getMapAsync { continuation.resume(it) }
                }
            }
            map?.uiSettings?.isZoomControlsEnabled = false

            val activity = requireContext()

            map?.setInfoWindowAdapter(MapInfoWindowAdapter(activity))

            // True draws the markers, false clears the map and lets the next switch to map mode
            // draw again. Null does neither.
            model.isInMapMode.observe(viewLifecycleOwner) { it ->
                if (it == true) {updateMapView()}
                else if (it == false) {
                    map?.clear()
                    alreadyDrawn = false
                }
            }

            map?.setOnMarkerClickListener { it ->
                map?.animateCamera(CameraUpdateFactory.newLatLng(it.position))
                it.showInfoWindow()
                selectedMarker = it
                // Only route markers carry a RouteLineResponse tag. The user-location marker is
                // moved to and shown, but selects nothing.
                if (it.tag != null) { model.selectMarkerFromMap(it.tag as RouteLineResponse) }
                // Returning true marks the click as handled, so the map's default marker behaviour
                // is skipped and only the steps above apply.
                true
            }
            binding.contentBinding.directionsButton.setOnClickListener {
                locationService.getCurrentLocation {
                    // Directions need both a current location and a selected route marker.
                    // Otherwise the click does nothing.
                    val routeLine = selectedMarker?.tag as? RouteLineResponse
                    if (it != null && routeLine != null) {
                        val mapUrl = Uri.parse(
                            "https://www.google.com/maps/dir/" +
                                    "${it.latitude},${it.longitude}/" +
                                    "${routeLine.addressCoordinate.latitude!!},${routeLine.addressCoordinate.longitude!!}"
                        )
                        val mapIntent = Intent(Intent.ACTION_VIEW, mapUrl)

                        requireContext().startActivity(mapIntent)
                    }
                }
            }

            map?.setOnInfoWindowCloseListener {
                // Deselects only when the window is really closed, not when it is being redrawn.
                if (!it.isInfoWindowShown) {
                    model.deSelectMarkerFromMap()
                }
            }
        }
    }

    /**
     * The four map buttons zoom in, zoom out, fit all points, and draw a route line between the
     * plotted points.
     */
    private fun setMapListeners() {
        binding.contentBinding.infoButton.setOnClickListener { it -> map?.animateCamera(CameraUpdateFactory.zoomIn()) }
        binding.contentBinding.editButton.setOnClickListener { it -> map?.animateCamera(CameraUpdateFactory.zoomOut()) }
        binding.contentBinding.deleteButton.setOnClickListener { it -> zoomToOverview() }
        binding.contentBinding.addButton.setOnClickListener { it ->

            if(markerList.size >= 2)
            {
                model.setLoadingDirections(true)
                val mPlace = markerList[markerList.size - 2]
                val mDestination = markerList[markerList.size - 1]
                val mWayPoints = markerList.subList(0, markerList.size - 2)
                routeDataService.getRouteDirections(LatLng(mPlace.latitude, mPlace.longitude), LatLng(mDestination.latitude, mDestination.longitude),mWayPoints) {
                        postmanToken, status, message, body ->
                    if(message == null){
                        // The first callback value is decoded as an encoded polyline. The line is
                        // added to the map and stays there until the map is cleared.
                        val list = PolyUtil.decode(postmanToken)
                        map?.addPolyline(
                            PolylineOptions()
                                .width(12f)
                                .color(ContextCompat.getColor(requireContext(), R.color.primaryColor))
                                .addAll(list)
                        )
                    }
                    else{
                        showError(message)
                    }
                    // The loading state is turned off on success and on error.
                    model.setLoadingDirections(false)
                }
            }
        }
    }

    private fun setMapToInitialState() {
        builder = LatLngBounds.Builder()
        bounds = null
        markerList.clear()
    }
    fun showError(message : String){
        dialogManager2.showMessageDialog(TranslationManager.translate("Error"), message, TranslationManager.translate("OK"), true, true, null, true)
    }


    /**
     * The list concatenates a loading footer with the paging adapter and its retry header and
     * footer. Each card binds through convert, and comparator drives the diffing.
     * PREVENT_WHEN_EMPTY stops scroll state from being restored onto an empty list before the
     * first page arrives.
     */
    private fun uiInit() {
        adapter = BindingPagingAdapter(
            R.layout.listitem_visit_card,
            ::convert,
            ::comparator
        )
            .also {
                it.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            }

        val concatAdapter = ConcatAdapter(
            LoadingFooterAdapter() ,
            adapter.withLoadStateHeaderAndFooter(RetryLoadStateAdapter(adapter::retry), RetryLoadStateAdapter(adapter::retry))
        )

        this.binding.recyclerView.adapter = concatAdapter

    }
    /**
     * Plots every plan line that has both coordinates, then adds the user's position and zooms.
     * Lines missing a latitude or longitude are left out of the markers, the bounds and
     * markerList.
     */
    private fun updateMapView(){

        if(!alreadyDrawn) {
            setMapToInitialState()
            model.routePlan.value?.routePlanLines?.forEach {
                if (it.addressCoordinate.latitude != null && it.addressCoordinate.longitude != null) {
                    markerList.add(LatLng(it.addressCoordinate.latitude!!, it.addressCoordinate.longitude!!))
                    map?.addMarkerOnRoutePoint(requireContext(), it)
                    builder.include(LatLng(it.addressCoordinate.latitude!!, it.addressCoordinate.longitude!!))
                }
            }

            updateUserLocation()
        }
    }

    /**
     * The user marker and bounds point are added only when a location comes back, and errors while
     * adding them are ignored. The zoom and the alreadyDrawn flag still run when the location is
     * null.
     */
    private fun updateUserLocation() {
        locationService.getCurrentLocation {
            if (it != null) {
                try {

                    map?.addMarkerOnUserLocation(requireContext(), it.toLatLng(), null)
                    builder.include(it.toLatLng())
                    markerList.add(it.toLatLng())
                } catch (e: Exception) {

                }

            }
            zoomToOverview()
            alreadyDrawn = true
        }
    }
    private fun vmListeners()
    {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = model

        // Loads the plan on view creation only when the selected date equals the current UTC date
        // exactly. Any other date keeps the plan the shared model already holds.
        if (model.mSelectedDate.value == getCurrentDateUTC()) {

            model.getRoutePlan()
        }

        model.error.observe(viewLifecycleOwner, Observer<String> {
            showError(it)
        })

        model.appBarText.observe(viewLifecycleOwner,Observer{
            setAppBarText(it)
        })


        // Any plan refresh clears the add-visit state, whatever value is emitted.
        model.refreshingRoutePlanLines.observe(viewLifecycleOwner) {
            model.clearAddVisitSelected()
        }

        model.routeLineResponses.observe(viewLifecycleOwner, Observer<PagingData<RouteLineResponse>> { it ->
            lifecycleScope.launch {
                // Uses the lifecycle-bound submitData, so the call does not suspend. Afterwards
                // the list is scrolled back to the top and any tablet add-visit pane is removed.
                adapter.submitData(viewLifecycleOwner.lifecycle, it!!)
                adapter.notifyDataSetChanged()
                binding.recyclerView.scrollToPosition(0)
                if(Utils.isTablet()) {
                    if (routeAddVisitFragment != null) {
                        requireActivity().supportFragmentManager
                            .beginTransaction()
                            .remove(routeAddVisitFragment!!)
                            .commit()
                        routeAddVisitFragment = null

                    }
                }
            }
        })

        // On phones a non-null selection opens the customer screen and is then cleared, so the
        // screen is not opened again for the same selection, and the null that follows is ignored.
        // On tablets the details pane follows the selection, and null empties the pane.
        model.selected.observe(viewLifecycleOwner) {
            if(!Utils.isTablet()){
                if (it != null) {
                    customerInfoViewModel.selectCustomer(it.customerId)
                    customerInfoViewModel.setDocuments(convert(it))
                    presentCustomerInfoScreenFromRoute()
                    model.clearSelection()
                }
            }
            else {
                customerInfoViewModel.selectCustomer(it?.customerId)
                if (it != null){
                    customerInfoViewModel.setDocuments(convert(it))
                    binding.contentLayout?.scrollTo(0,0)
                }
                else
                    customerInfoViewModel.setDocuments(null)
            }
        }

        if (customerInfoViewModel.selectedCustomerId == null) { print("Customer Id of view model is empty") }
    }

    private fun setAppBarText(it: String) {
        val appBar = appBar
        appBar?.startEndWorkTextView?.text=it
    }


    /**
     * Fits the camera around all points in builder. build() throws when no point was included, and
     * that case is only logged. Tablets use half the screen width. The height is screen height
     * divided by 1.2, scaled by 1000 before the Int cast and divided by 1000 after it. For
     * example, 2400 px gives 2000. A 1080 px wide phone gets 270 px of padding, and a 2560 px
     * tablet gets 1280 px width and 320 px padding.
     */
    private fun zoomToOverview(){
        try{
            bounds = builder.build()
            var width = resources.displayMetrics.widthPixels
            if(Utils.isTablet())
            {
                width /= 2
            }

            val height = resources.displayMetrics.heightPixels/1.2*1000

            val padding = (width * 0.25).toInt() // offset from edges of the map, a quarter of the width

            val cu = CameraUpdateFactory.newLatLngBounds(bounds!!, width, (height.toInt())/1000, padding)

            map?.animateCamera(cu)
        }catch (e : Exception){
            Log.d("ZoomtoOverviewError", e.toString())
        }
    }

    override val fragmentTag: String get() = RouteFragment::class.java.name

    /**
     * Rows are the same item when their systemId matches, and their contents are unchanged when
     * the two responses are equal.
     */
    fun comparator(): DiffUtil.ItemCallback<RouteLineResponse> = object : DiffUtil.ItemCallback<RouteLineResponse>() {

        override fun areItemsTheSame(
            oldItem: RouteLineResponse,
            newItem: RouteLineResponse)
        = oldItem.systemId == newItem.systemId

        override fun areContentsTheSame(
            oldItem: RouteLineResponse,
            newItem: RouteLineResponse
        ): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Builds the row ViewModel through the shared route model. It is used for the card list and
     * for the customer details.
     */
    fun convert(routeLineResponse: RouteLineResponse): RouteLineViewModel {
        return model.lineViewModel(routeLineResponse)
    }

    /**
     * Passed as the session model's challenge. It shows a translated radio list and, on OK with an
     * item chosen, returns that item's selectionCode to the caller and hides the dialog. Without a
     * chosen item the dialog stays open. The closing Unit gives the lambda a Unit result.
     */
    private val onBreakTypeListener = {cancelName: String,list : List<SelectionItem> , onSelect : (selectedTypeCode: String)->Unit ->
        dialogManager2.showSelectionRadioDialog(TranslationManager.translate(cancelName) , list , null, object : DialogManager.SelectionHandlers {
            override fun positiveButtonHandler(currentItem: SelectionItem?, view: View) {
                super.positiveButtonHandler(currentItem, view)
                currentItem?.let {
                    onSelect(it.selectionCode)
                    dialogManager.hide()
                }
            }
        }, isOkButtonVisible = true)
        Unit
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment

        binding  = DataBindingUtil.inflate(inflater,R.layout.fragment_route, container, false)

        title = TranslationManager.translate("Route")

        // A local session model, built here rather than through a ViewModel store, that hides the
        // route model property in this method. It supplies the start/end-work title and the
        // fetching state for the app bar.
        val model = UserSessionStatusViewModel(timeTrackingService = TimeTrackingRepository(realm), challenge = onBreakTypeListener)
        model.operationTitle.observe(viewLifecycleOwner,Observer{
            appBar?.startEndWorkTextView?.text = ViewUtils.formatText(it!!)
        })

        model.isFetching.observe(viewLifecycleOwner) {
            onFetching(it)
        }

        val appBar = appBar
         appBar?.startEndWorkLayout?.setOnClickListener {
             model.operationTrigger()
         }

        // The inflated toggle view is not attached to the layout here. Only its text is set.
        moleculeVisitTextBinding = RouteToggleBinding.inflate(inflater, container ,  false)
        moleculeVisitTextBinding?.seeAllText?.text = ViewUtils.formatText(TranslationManager.translate("Monthly"))

        return binding.root
    }

    private fun onFetching(b: Boolean) {
        val appBar = appBar
        if(b){
            appBar?.startEndWorkTextAndImageContainer?.visibility = View.INVISIBLE
            appBar?.startEndWorkProgressIndicator?.visibility = View.VISIBLE
        }
        else{
            appBar?.startEndWorkTextAndImageContainer?.visibility = View.VISIBLE
            appBar?.startEndWorkProgressIndicator?.visibility = View.INVISIBLE
        }
    }

    /**
     * Listeners that touch binding are set before uiInit creates the adapter. vmListeners runs
     * last, because its observers submit data to that adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAddVisitListeners()
        initMap()
        uiInit()

        vmListeners()
    }

    /**
     * The activity-scoped model outlives this fragment, so selection and map mode are reset here
     * to start the next visit in list mode. Pending location callbacks are dropped.
     */
    override fun onDestroy() {
        super.onDestroy()
        model.deSelectMarkerFromMap()
        model.setToListMode()
        locationService.clearAllCallbacks()
    }

    override fun onPause() {
        super.onPause()
        if(Utils.isTablet()) {
            if (routeAddVisitFragment != null) {
                requireActivity().supportFragmentManager
                    .beginTransaction()
                    .remove(routeAddVisitFragment!!)
                    .commit()
                routeAddVisitFragment = null
            }
        }
        val appBar = appBar
        appBar?.startEndWorkLayout?.visibility = View.GONE
        // Pairs with the registration in onResume, so the receiver is only active while the
        // fragment is resumed.
        requireContext().unregisterReceiver(broadcastReceiver)
    }

    override fun onReceivedBasketUpdated(newItemAddedToBasket: Boolean, lineNo : Int) {

    }

    override fun onResume() {
        super.onResume()

        // Runs on each resume so the map's watermark view, found by its tag, is aligned to both
        // start and end of its RelativeLayout parent.
        prepareGoogleWatermarkPosition()

        val appBar = appBar
        appBar?.startEndWorkLayout?.visibility = View.VISIBLE

        // Clears any leftover add-visit selection when returning to this screen.
        model.clearAddVisitSelected()

        val intentFilter = IntentFilter()
        intentFilter.addAction("WorkStarted")
        intentFilter.addAction("WorkStartedAtSameDay")
        intentFilter.addAction("WorkPaused")
        intentFilter.addAction("WorkEnded")

        // Not exported, so only broadcasts from this app reach the receiver.
        ContextCompat.registerReceiver(requireContext(), broadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Work end fetches today's plan. For each line it asks for the location and, if the
            // line is still in progress, checks it out with those coordinates. Each checkout
            // reloads the plan for the selected date, or today. A line is skipped when no location
            // comes back or the plan has no systemId. When no line is in progress, the plan is
            // reloaded once instead.
            if (intent.action == "WorkEnded") {
                // Set once the plan arrives, when any of its lines is still in progress.
                var hasInProgress = false
                routeDataService.getRoutePlan(getCurrentDateUTC())
                { response, message, error ->
                    hasInProgress = response?.routePlanLines?.any { it.status == StatusState.InProgress } == true
                    response?.routePlanLines?.let {
                        for(routePlanLine in it){
                            locationService.getCurrentLocation {
                                if (it != null) {
                                    it.toLatLng()
                                    if(routePlanLine.status == StatusState.InProgress){
                                        routeDataService.checkOut(response?.systemId ?: return@getCurrentLocation,
                                            routePlanLine.lineNo, RoutePlanLineCheckInCheckoutForm(
                                                latitude = it.latitude,
                                                longitude = it.longitude
                                            )
                                        ) { _, _, _ ->
                                            val selectedDate: Date? = model.mSelectedDate.value
                                            model.getRoutePlan(selectedDate ?: getCurrentDateUTC())
                                            hasInProgress = true
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if(!hasInProgress){
                        val selectedDate: Date? = model.mSelectedDate.value
                        model.getRoutePlan(selectedDate ?: getCurrentDateUTC())
                    }
                }


            }
            else if(intent.action != "WorkStartedAtSameDay"){
               val selectedDate: Date? = model.mSelectedDate.value
               model.getRoutePlan(selectedDate ?: getCurrentDateUTC())
            }

            // A second start on the same day does not reload. It only shows the work-done info
            // dialog.
            if (intent.action == "WorkStartedAtSameDay") {

                dialogManager.showMessageDialog(TranslationManager.translate("Info"), TranslationManager.translate("WorkDoneForToday"), TranslationManager.translate("OK"), true, true, null, false)
            }
        }
    }

}
