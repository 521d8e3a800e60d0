/*
 * A bottom-sheet prompt that asks the user to rate the app. The binding exists only between
 * onCreateView and onDestroyView. onViewCreated wires the three buttons to RateButtonListener and
 * runs ActionAnimationLoop in the view lifecycle scope, so the loop is cancelled together with the
 * view. rateApp logs a positive analytics event, stores that the user has rated and opens the
 * store page; cancelling logs a negative event.
 */
package rateapp

import analytics.Analytics
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.d_2
import databinding.FragmentRateAppBinding
import io.pelsalor.superalarm.R
import kotlinx.coroutines.launch
import org.json.JSONObject
import packages.PackagesUtils
import app.animation.BaseBottomSheetFragment

class RateAppFragment : BaseBottomSheetFragment() {

    var binding: FragmentRateAppBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_rate_app, container, false)
        binding = FragmentRateAppBinding.bind(view)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here; any binding!! access
        // after this point throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.rateStars.setOnClickListener(RateButtonListener(this, 0))
        binding!!.rateNotNow.setOnClickListener(RateButtonListener(this, 1))
        binding!!.rateApp.setOnClickListener(RateButtonListener(this, 2))
        viewLifecycleOwner.lifecycleScope.launch {
            ActionAnimationLoop(this@RateAppFragment).run()
        }
    }

    fun rateApp() {
        // Throws if the analytics context has not been set; the event is sent only when b()
        // returns false.
        val applicationContext = Analytics.applicationContext ?: throw UninitializedPropertyAccessException("applicationContext")
        val appCenterAnalytics = Analytics.getInstance(applicationContext)
        val json = JSONObject()
        json.put("rate_app", true)
        if (!appCenterAnalytics.b()) {
            appCenterAnalytics.e("rate_app_dialog", json, false)
        }
        val sharedPreferences = d_2.d ?: throw UninitializedPropertyAccessException("sharedPreferences")
        // The user_has_rated_app flag is written with apply, which persists asynchronously, before
        // the store page opens.
        sharedPreferences
            .edit()
            .putBoolean("user_has_rated_app", true)
            .apply()
        val intent = Intent("android.intent.action.VIEW", Uri.parse(PackagesUtils.storeUrl(requireContext())))
        startActivity(intent)
        // The sheet closes only after the store intent starts; if startActivity throws, dismiss is
        // never reached.
        dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        val applicationContext = Analytics.applicationContext ?: throw UninitializedPropertyAccessException("applicationContext")
        val appCenterAnalytics = Analytics.getInstance(applicationContext)
        val json = JSONObject()
        json.put("rate_app", false)
        // The same b() check used by rateApp suppresses the negative event here.
        if (appCenterAnalytics.b()) {
            return
        }
        appCenterAnalytics.e("rate_app_dialog", json, false)
    }

}
