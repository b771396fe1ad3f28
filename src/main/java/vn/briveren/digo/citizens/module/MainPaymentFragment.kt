/*
 * Shows a menu of bill-payment cards, under the standard toolbar with avatar and back button. Four
 * cards start payment flows from the VnptPaySdkManager singleton, each given the current activity
 * and the MainActivity class. The fifth card opens no flow and only shows a toast.
 */
package vn.briveren.digo.citizens.module

import android.view.View
import android.widget.Toast
import androidx.cardview.widget.CardView
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.VnptPaySdkManager
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.module.main.MainActivity

class MainPaymentFragment : BaseFragment() {
    override fun getRootLayoutId(): Int {
        return R.layout.fragment_main_thanh_toan
    }

    override fun setUpViewModel() {
    }

    override fun setUpUI(view: View) {
        requireView().findViewById<CardView>(R.id.cv_dien)?.setOnClickListener {
            // requireActivity is called inside the click handler, so it runs only while the
            // fragment is attached.
            VnptPaySdkManager.getInstance().thanhToanDien(requireActivity(), MainActivity::class.java)
        }
        requireView().findViewById<CardView>(R.id.cv_nuoc)?.setOnClickListener {
            VnptPaySdkManager.getInstance().thanhToanNuoc(requireActivity(), MainActivity::class.java)
        }
        requireView().findViewById<CardView>(R.id.cv_cuoc_vt)?.setOnClickListener {
            // The telecom charge entry takes two extra arguments, both passed as null here.
            VnptPaySdkManager.getInstance().openThanhToanCuoc(requireActivity(), null, null, MainActivity::class.java)
        }
        requireView().findViewById<CardView>(R.id.cv_hoc_phi)?.setOnClickListener {
            VnptPaySdkManager.getInstance().thanhToanHocPhi(requireActivity(), MainActivity::class.java)
        }
        requireView().findViewById<CardView>(R.id.cv_y_te)?.setOnClickListener {
            // The medical card starts no SDK call; it only shows a short toast saying the feature
            // is still in development.
            Toast.makeText(activity, "Chức năng đang được phát triển", Toast.LENGTH_SHORT).show()
        }
    }

    override fun getBackgroundColorId(): Int {
        return R.color.white_f2
    }

    override fun setUpEvent() {
    }

    override fun isBelowToolBar(): Boolean {
        return true
    }

    override fun needShowAvatar(): Boolean {
        return true
    }

    override fun needShowBackButton(): Boolean {
        return true
    }

    override fun needShowToolBar(): Boolean {
        return true
    }
}
