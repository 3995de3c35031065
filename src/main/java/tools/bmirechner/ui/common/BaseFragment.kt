/*
 * Base fragment that keeps the activity it is attached to, when that is an AppCompatActivity. It
 * also keeps a lazily built map from view id to found view. The map is emptied in onDestroyView,
 * so cached views never outlive the fragment's view hierarchy.
 */
package tools.bmirechner.ui.common

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    /**
     * Assigned only in onAttach and only for an AppCompatActivity; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var attachedActivity: AppCompatActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AppCompatActivity) {
            attachedActivity = context
        }
    }

    fun appCompatActivity(): AppCompatActivity = attachedActivity

    private var cachedViews: HashMap<Int, View?>? = null

    open fun clearCachedViews() {
        cachedViews?.clear()
    }

    /**
     * Returns null without caching while there is no view. A null lookup result is stored, but it
     * counts as a miss next time and is searched again.
     */
    open fun findCachedViewById(id: Int): View? {
        if (cachedViews == null) {
            cachedViews = HashMap()
        }
        var view: View? = cachedViews!![id]
        if (view == null) {
            view = getView()
            if (view == null)
                return null
            view = view.findViewById(id)
            cachedViews!![id] = view
        }
        return view
    }

    // also clears the view cache
    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }

}
