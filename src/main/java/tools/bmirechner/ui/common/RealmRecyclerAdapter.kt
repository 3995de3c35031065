package tools.bmirechner.ui.common

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.realm.OrderedRealmCollection
import io.realm.RealmRecyclerViewAdapter
import util.log.Logger
import tools.bmirechner.BmiCalculatorApp
import tools.bmirechner.R
import tools.bmirechner.calc.AppUtils
import tools.bmirechner.data.RealmManager
import tools.bmirechner.model2.Profile
import tools.bmirechner.ui.MainActivity

/**
 * Shows weight entries from a live Realm collection as list rows. Each row gets the weight in the
 * user's unit, the change from the following entry, the date and a start marker. The base adapter
 * is created with auto-update on, so Realm changes refresh the list. Tapping a row asks
 * MainActivity to open the weight dialog for that position. The context must be a MainActivity
 * whose application is BmiCalculatorApp, and the current user is read through RealmManager on each
 * bind.
 */
class RealmRecyclerAdapter(
        val context: Context,
        private val mData: OrderedRealmCollection<Profile>
) : RealmRecyclerViewAdapter<Profile, RealmRecyclerAdapter.WeightViewHolder>(mData, true) {

    // the set of selected row indexes
    private val selectedPositions = HashSet<Int>()

    // gives access to the current user
    private val realmManager: RealmManager = (context.applicationContext as BmiCalculatorApp).realmManager

    /**
     * getItemId returns the entry date in milliseconds, so two entries must not share a timestamp.
     */
    init {

        // item ids are stable, they are taken from the entry dates
        setHasStableIds(true)
    }

    // creates a row view holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeightViewHolder {

        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_weight_list_row, parent, false)
        return WeightViewHolder(itemView)
    }

    // fills a row with the entry at the given position
    override fun onBindViewHolder(viewHolder: WeightViewHolder, position: Int) {
        val weight = getItem(position)
        viewHolder.weight = weight
        viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The position is read at click time, not captured at bind, so it stays correct
                // after rows are inserted or removed; NO_POSITION during a pending layout is
                // ignored.
                val clickedPosition = viewHolder.adapterPosition
                if (clickedPosition == RecyclerView.NO_POSITION) return
                Logger.log("clicked position $clickedPosition")
                val mainActivity = context as MainActivity
                mainActivity.showWeightDialog(clickedPosition)
            }
        })
        // The stored weight is in kilograms and is converted only when the user's waistUnit is
        // "lb".
        var weightKg = weight!!.weight

        // correct the result if we are using LB
        val user = realmManager.user
        if (user!!.waistUnit == "lb") {
            // convert the weight for the lb unit
            weightKg = AppUtils.kgToLb(weightKg)
        }
        weightKg = AppUtils.roundTo(weightKg, 1)

        // weight change relative to the following entry, rounded to 1 decimal digit
        var weightDifference = 0.0
        // The last row has no following entry, so its difference stays 0.0. Otherwise, a row at
        // 81.0 followed by 80.2 gives 0.8, shown as "+0.8".
        if (position < mData.size - 1) {
            weightDifference = mData[position + 1].weight
            // do some unit corrections if necessary
            val user = realmManager.user
            if (user!!.waistUnit == "lb") {
                // convert the weight for the lb unit
                weightDifference = AppUtils.kgToLb(weightDifference)
            }
            // The following entry is converted to the same unit, then subtracted from the already
            // rounded weight of this row, and the result is rounded again.
            weightDifference = AppUtils.roundTo(weightKg - weightDifference, 1)
        }

        var change = weightDifference.toString()

        var green = context.resources.getColor(R.color.green)
        val red = context.resources.getColor(R.color.red)
        val grey = context.resources.getColor(R.color.text)

        if (realmManager.user != null) {
            // The colour rule depends on whether the user's current weight is above the last entry
            // of the collection. If it is, increases are green and decreases red; otherwise the
            // colours swap. A zero change is grey either way.
            if (realmManager.user!!.weightKg > mData[mData.size - 1].weight) {
                if (weightDifference > 0) {
                    // the weight is increasing
                    viewHolder.weightChangeText.setTextColor(green)
                    change = "+$weightDifference"
                } else if (weightDifference == 0.0) {
                    // no change in users weight
                    viewHolder.weightChangeText.setTextColor(grey)
                    change = weightDifference.toString()
                } else if (weightDifference < 0) {
                    // the weight is declining
                    viewHolder.weightChangeText.setTextColor(red)
                    change = weightDifference.toString()
                }
            } else {
                if (weightDifference > 0) {
                    // the weight is increasing
                    viewHolder.weightChangeText.setTextColor(red)
                    change = "+$weightDifference"
                } else if (weightDifference == 0.0) {
                    // no change in users weight
                    viewHolder.weightChangeText.setTextColor(grey)
                    change = weightDifference.toString()
                } else if (weightDifference < 0) {
                    // the weight is declining
                    viewHolder.weightChangeText.setTextColor(green)
                    change = weightDifference.toString()
                }
            }
        }

        var weightText = weightKg.toString()
        // The unit is appended to both texts, for example "81.0 kg" and "+0.8 kg".
        val unit = realmManager.user!!.waistUnit
        weightText += " " + unit
        change += " " + unit

        var dateFormat = DateFormat.getDateFormat((context as MainActivity).applicationContext)
        val dateText = StringBuilder(dateFormat.format(weight.date))
        val gender = weight.gender
        // A non-empty gender marks the date with a trailing " *".
        if (gender != null && gender.length > 0)
            dateText.append(" *")
        viewHolder.weightKgText.text = weightText
        viewHolder.weightChangeText.text = change
        viewHolder.dateText.text = dateText.toString()
        if (weight.isStart) {
            viewHolder.startImage.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the icon's space, so the rows stay aligned.
            viewHolder.startImage.visibility = View.INVISIBLE
        }

    }

    // the id of a row is the time of its entry
    override fun getItemId(position: Int): Long {
        val weight = getItem(position)
        // The entry date must be non-null, or this throws.
        return weight!!.date!!.time
    }

    /**
     * Looks up the row's views once per holder; weight is reassigned on every bind.
     */
    inner class WeightViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal val weightKgText: TextView
        internal val weightChangeText: TextView
        internal val dateText: TextView
        internal val startImage: ImageView
        internal var weight: Profile? = null

        init {
            weightKgText = view.findViewById<TextView>(R.id.textViewWeightKg)
            weightChangeText = view.findViewById<TextView>(R.id.textViewWeightChange)
            dateText = view.findViewById<TextView>(R.id.textViewDate)
            startImage = view.findViewById<ImageView>(R.id.startImageView)
        }

    }

}
