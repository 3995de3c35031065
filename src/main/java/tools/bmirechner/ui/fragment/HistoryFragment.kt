/*
 * Shows every Profile stored in the app-wide Realm as a RecyclerView list sorted by date, newest
 * first. onCreateView fetches the Realm, onViewCreated builds the query and adapter, and the
 * fragment listens on the EventBus only between onStart and onStop, refreshing the adapter
 * whenever an UnusedEntry is posted.
 */
package tools.bmirechner.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.realm.Realm
import io.realm.Sort
import kotlinx.android.synthetic.main.fragment_main_history.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import tools.bmirechner.BmiCalculatorApp
import tools.bmirechner.R
import tools.bmirechner.model.entity.UnusedEntry
import tools.bmirechner.model2.Profile
import tools.bmirechner.ui.common.BaseFragment
import tools.bmirechner.ui.common.RealmRecyclerAdapter

/**
 * Lists every weight reading (Profile) from the shared Realm, newest first, and redraws the list when an
 * UnusedEntry event arrives.
 */
class HistoryFragment : BaseFragment() {

    private var realm: Realm? = null
    private var adapter: RealmRecyclerAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.d("onCreateView")
        val view=inflater.inflate(R.layout.fragment_main_history, container, false)
        // The Realm belongs to the application's realm manager; this fragment only borrows it, and
        // nothing here closes it.
        this.realm = (activity!!.applicationContext as BmiCalculatorApp).realmManager.realm
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = realmRecyclerView
        recyclerView!!.layoutManager = LinearLayoutManager(attachedActivity)
        recyclerView.setAdapter(this.adapter)
        recyclerView.setHasFixedSize(true)
        recyclerView.addOnItemTouchListener(TouchInterceptor())
        // Sorting on the date field descending puts the most recent reading at position 0.
        val readings = realm!!.where(Profile::class.java).findAll().sort("date", Sort.DESCENDING)
        adapter = RealmRecyclerAdapter(
                attachedActivity,
                readings
        )
        recyclerView.setAdapter(adapter)
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop keep the bus from holding a stopped
        // fragment; onViewCreated runs before onStart, so adapter is already set when an event
        // arrives.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Because the subscription is sticky, the last UnusedEntry posted before registration is
     * delivered right after register, so a returning fragment still refreshes once; delivery is on
     * the main thread since the adapter updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventMainThread(event: UnusedEntry) {
        Timber.d("adapter!!.notifyDataSetChanged()")
        adapter!!.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object

    private class TouchInterceptor : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, motionEvent: MotionEvent): Boolean {
            return motionEvent.equals(9)
        }
    }
}
