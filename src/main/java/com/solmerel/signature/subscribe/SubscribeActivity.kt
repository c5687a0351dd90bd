/*
 * Shows a subscription screen: it inflates a data-bound layout, fills price labels from the
 * BillingManager singleton and wires each card, check box and icon to either a
 * SubscribeNavListener or a PlanPurchaseListener carrying an integer code. The "PURCHASED_KEY"
 * preference links separate launches: onCreate reads it to relabel the header, and the billing
 * listener registered at the end of onCreate writes it, along with BillingManager's isPremium
 * flag, when a product is reported. selectPlan keeps one card outlined and one check box ticked,
 * and it reads binding, so it must run only after onCreate.
 */
package com.solmerel.signature.subscribe

import androidx.databinding.DataBindingUtil
import app.HostActivity
import app.common.PrefsHelper
import app.listeners2.Logger2
import app.selection.BillingManager
import app.selection.SelectionListener
import app.subscribe.ui.PlanPurchaseListener
import app.subscribe.ui.SubscribeNavListener
import app.ui.binding.CardItemBaseBinding
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.solmerel.signature.R
import com.google.android.material.snackbar.Snackbar
import prefs.PreferenceUtils

class SubscribeActivity  : HostActivity() {
    lateinit var binding: CardItemBaseBinding
    val PLAN_MONTHLY: Int = 1
    val PLAN_HALF_YEARLY: Int = 2
    val PLAN_YEARLY: Int = 3
    val PLAN_LIFETIME: Int = 4

    /**
     * Stays PLAN_MONTHLY until selectPlan is called.
     */
    @JvmField var selectedPlan: Int = PLAN_MONTHLY

    companion object {
        const val NO_PLAN = 0

        /**
         * The !! throws NullPointerException on a null view, so callers must pass a real view.
         */
        @JvmStatic fun showSnackbar(view: View?, str: String) {
            Snackbar.make(view!!, str, Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Clears every outline and tick first, so at most one card is outlined afterwards. The card
     * and check box chosen differ from the plan name: for example, 1 ticks checkSecond and
     * outlines cardThird, and 4 ticks checkFirst and outlines cardSecond.
     */
    fun selectPlan(i: Int) {
        selectedPlan = i
        binding.cardThird.setStrokeWidth(0)
        binding.cardFirst.setStrokeWidth(0)
        binding.cardFourth.setStrokeWidth(0)
        binding.cardSecond.setStrokeWidth(0)
        binding.checkSecond.isChecked = false
        binding.checkThird.isChecked = false
        binding.checkFourth.isChecked = false
        binding.checkFirst.isChecked = false
        // For NO_PLAN or any unmatched value, no box is ticked, but cardThird keeps this default
        // and still gets outlined.
        var activePlan = binding.cardThird
        if (i == PLAN_MONTHLY) {
            val planSelector = binding
            binding.checkSecond.isChecked = true
            activePlan = planSelector.cardThird
        } else if (i == PLAN_HALF_YEARLY) {
            val planSelector2 = binding
            binding.checkThird.isChecked = true
            activePlan = planSelector2.cardFirst
        } else if (i == PLAN_YEARLY) {
            val planSelector3 = binding
            binding.checkFourth.isChecked = true
            activePlan = planSelector3.cardFourth
        } else if (i == PLAN_LIFETIME) {
            val planSelector4 = binding
            binding.checkFirst.isChecked = true
            activePlan = planSelector4.cardSecond
        }
        activePlan.setStrokeWidth(2)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with a null parent and false, then attached by setContentView on the next line.
        binding = DataBindingUtil.inflate<CardItemBaseBinding>(
            layoutInflater,
            R.layout.activity_subscribe,
            null as ViewGroup?,
            false
        )
        setContentView(binding.root)
        supportActionBar?.hide()

        var pref: SharedPreferences? = PreferenceUtils.getPreferences(this)

        // The safe call and == true treat a null preferences object or a missing key as not
        // purchased, so the labels keep their layout text.
        if (pref?.getBoolean("PURCHASED_KEY", false) == true) {
            binding.label3.text = "Premium VIP"
            binding.label2.text = "Subscription found "
        }

        // Change status bar color
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = getColor(R.color.back_top)


        // Each widget gets its own listener type and integer code, and these codes are separate
        // from the PLAN_ constants used by selectPlan.
        binding.iconView.setOnClickListener(SubscribeNavListener(this, 0))
        // Click listeners for plans
        binding.cardThird.setOnClickListener(PlanPurchaseListener(this@SubscribeActivity, 1))
        binding.cardFirst.setOnClickListener(SubscribeNavListener(this, 2))
        binding.cardFourth.setOnClickListener(PlanPurchaseListener(this@SubscribeActivity, 2))
        binding.cardSecond.setOnClickListener(SubscribeNavListener(this, 3))
        binding.checkSecond.setOnClickListener(PlanPurchaseListener(this@SubscribeActivity, 3))
        binding.checkThird.setOnClickListener(SubscribeNavListener(this, 4))
        binding.checkFourth.setOnClickListener(PlanPurchaseListener(this@SubscribeActivity, 4))
        binding.checkFirst.setOnClickListener(SubscribeNavListener(this, 5))
        binding.animationView.setOnClickListener(PlanPurchaseListener(this@SubscribeActivity, 0))
        binding.label4.setOnClickListener(SubscribeNavListener(this, 1))


        // The weekly price comes from getPrice with a string resource, while the other three come
        // from getPlanPrice with literal IDs.
        binding.subtitleText.text =
            BillingManager.getInstance().getPrice(getString(R.string.sub_weekly))
        binding.label1.text = BillingManager.getInstance().getPlanPrice("sub_monthly")
        binding.titleText.text = BillingManager.getInstance().getPlanPrice("sub_half_yearly")
        binding.footerText.text = BillingManager.getInstance().getPlanPrice("sub_yearly")
        // Shows billing messages and records a found subscription
        val selectionListener = object : SelectionListener {
            override fun onItemSelected(str: String) {
                showSnackbar(binding.root, str)
            }

            // Sets label2 from Logger2.combine, flags the user as premium in memory and saves
            // PURCHASED_KEY, so the next onCreate shows "Premium VIP".
            override fun onItemDeselected(name: String) {
                binding.label2.text = Logger2.combine("Subscription found Product ID: ", name)
                BillingManager.getInstance().isPremium = true
                PrefsHelper.putBoolean(this@SubscribeActivity, "PURCHASED_KEY", true)
            }
        }
        // Set last, after binding is assigned, because both callbacks use binding.
        BillingManager.getInstance().listener = selectionListener
    }
}
