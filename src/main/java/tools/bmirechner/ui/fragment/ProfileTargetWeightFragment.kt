/*
 * Sets the target weight from the settings. onViewCreated reads the stored UserProfile and decides
 * from its weight-unit field whether to work in pounds. It prefills the field converted and
 * rounded. The save button validates the entry, converts it back to kg, writes a copy of the
 * profile with only weightKg changed, then returns through SettingsActivity's back navigation.
 */
package tools.bmirechner.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.crashlytics.android.Crashlytics
import tools.bmirechner.BmiCalculatorApp
import tools.bmirechner.R
import tools.bmirechner.calc.AppUtils
import tools.bmirechner.model2.UserProfile
import tools.bmirechner.ui.SettingsActivity
import tools.bmirechner.ui.common.BaseFragment

/**
 * The target weight of the settings: entered in the user's weight unit and stored in kg as the
 * UserProfile's weightKg, which the overview and the statistics read as the goal.
 */
class ProfileTargetWeightFragment : BaseFragment() {

    override fun onResume() {
        super.onResume()
        Crashlytics.setString("current_fragment", "ProfileTargetWeightFragment")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile_target_weight, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val db = (requireActivity().applicationContext as BmiCalculatorApp).realmManager
        // Without a stored user a default UserProfile is used, so saving writes its default fields
        // along with the target.
        val user = db.user ?: UserProfile()
        // Any unit containing "lb" counts as pounds, which also covers the stones choice stored as
        // "lb"; a null unit means kg.
        val inLb = user.waistUnit?.contains("lb") == true
        val target = view.findViewById<EditText>(R.id.editTextTargetWeight)

        view.findViewById<TextView>(R.id.textViewTargetWeightUnit).text = if (inLb) "lb" else "kg"
        // A target of 0 or less leaves the field empty; otherwise it is shown to one decimal, e.g.
        // 176.37 as 176.4.
        if (user.weightKg > 0) {
            target.setText(AppUtils.doubleToString(AppUtils.roundTo(if (inLb) AppUtils.kgToLb(user.weightKg) else user.weightKg, 1)))
        }

        view.findViewById<Button>(R.id.buttonSaveTargetWeight).setOnClickListener {
            // A decimal comma is accepted; empty, non-numeric, zero and negative entries set the
            // error and keep the screen open.
            val newTarget = target.text.toString().replace(',', '.').toDoubleOrNull()
            if (newTarget == null || newTarget <= 0) {
                target.error = "x"
                return@setOnClickListener
            }
            // saveUser replaces the stored user (same id), keeping the profile's other fields
            db.saveUser(UserProfile(user.age, user.gender, user.sex, user.heightCm, user.birthday,
                    if (inLb) AppUtils.lbToKg(newTarget) else newTarget, user.waistUnit))

            (appCompatActivity() as SettingsActivity).onBackPressed()
        }
    }
}
