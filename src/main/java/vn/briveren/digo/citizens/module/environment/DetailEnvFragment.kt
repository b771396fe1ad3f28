/*
 * Shows the details of one station passed in as a serialized Place. setUpViewModel reads that
 * argument, asks DetailEnvViewModel for the station's details and observes three streams. The
 * detail result binds the header texts and builds table rows from the attributes. dataLoading
 * swaps the loading indicator with the content scroll view, and errorMessages shows a popup. The
 * detail table is built in code by createData rather than declared as rows in the layout.
 */
package vn.briveren.digo.citizens.module.environment

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.databinding.FragmentDetailEnvBinding
import vn.briveren.digo.citizens.model.environment.Attribute
import vn.briveren.digo.citizens.model.place.Place

class DetailEnvFragment : BaseFragment() {
    private lateinit var station: Place
    private lateinit var detailEnvBinding: FragmentDetailEnvBinding
    private lateinit var viewModel: DetailEnvViewModel

    override fun getRootLayoutId() = R.layout.fragment_detail_env

    companion object {
        const val KEY_PLACE_OBJECT = "place"

        /**
         * Stores the Place under KEY_PLACE_OBJECT, the key setUpViewModel reads back.
         */
        fun getInstance(place: Place): DetailEnvFragment {
            val fragment = DetailEnvFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_PLACE_OBJECT, place)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getBackgroundColorId(): Int {
        return R.color.white
    }

    override fun needShowToolBar(): Boolean {
        return true
    }

    override fun needShowAvatar(): Boolean {
        return true
    }

    override fun needShowBackButton(): Boolean {
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        detailEnvBinding = DataBindingUtil.inflate(inflater, getRootLayoutId(), container, false)
        return detailEnvBinding.root
    }

    @SuppressLint("SetTextI18n")
    @Throws(Exception::class)
    private fun createData(list: List<Attribute>?) {
        // Only attributes with positionDisplay 0 get a row; other attributes, and a null or empty
        // list, add nothing. Rows are appended to tbDetail without removing the ones already
        // there.
        if (!list.isNullOrEmpty()) {
            list.forEach {
                if (it.positionDisplay == 0){
                    val tableRow = TableRow(requireActivity())
                    tableRow.setBackgroundResource(R.drawable.selector)
                    tableRow.setPadding(20, 20, 20, 20)
                    tableRow.gravity = Gravity.CENTER_VERTICAL
                    tableRow.isClickable = true
                    tableRow.weightSum = 2.0f
                    tableRow.layoutParams = TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT)

                    // A width of 0 with weight 1, out of the row's weightSum of 2, splits the row
                    // into two equal columns; both text views share this params object.
                    val textViewParams = TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.0f)
                    val nameView = TextView(requireActivity())
                    nameView.layoutParams = textViewParams
                    nameView.text = it.attributeName

                    val valueView = TextView(requireActivity())
                    valueView.layoutParams = textViewParams
                    // For a value of 25 and a symbol of mg/m3, this shows "25 mg/m3",
                    // right-aligned and bold.
                    valueView.text = "${it.value} ${it.attributeSymbol}"
                    valueView.gravity = Gravity.END
                    valueView.setTypeface(null, Typeface.BOLD)

                    tableRow.addView(nameView)
                    tableRow.addView(valueView)

                    // A full-width view one pixel high, added after each row as a separator line.
                    val view = LinearLayout(requireActivity())
                    view.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1)

                    requireView().findViewById<TableLayout>(R.id.tbDetail).addView(tableRow)
                    requireView().findViewById<TableLayout>(R.id.tbDetail).addView(view)
                }
            }
        }
    }

    override fun setUpUI(view: View) {
    }

    override fun setUpViewModel() {
        // The cast throws if the argument is missing or is not a Place, so the fragment is
        // expected to be created through getInstance.
        station = arguments?.getSerializable(KEY_PLACE_OBJECT) as Place
        viewModel = ViewModelProvider(this).get(DetailEnvViewModel::class.java)
        viewModel.getDetailStation(station.id)
        // Besides binding the fetched detail as the model, the title and address come from the
        // passed Place, and the rows are built from it.data.
        viewModel.detailStation.observe(this, Observer {
            detailEnvBinding.model = it
            detailEnvBinding.frDetailEnvTvTitle.text = station.name
            detailEnvBinding.frDetailEnvTvAddress.text = station.baPlace.fullPlace
            createData(it.data)
        })
        // While loading, the content scroll view is hidden; it is shown again once the request
        // ends, whether it succeeded or failed.
        viewModel.dataLoading.observe(this, Observer {
            if (it) {
                mMainListener?.showLoading()
                requireView().findViewById<ScrollView>(R.id.fr_detail_env_rootView)?.visibility = View.GONE
            } else {
                mMainListener?.hideLoading()
                requireView().findViewById<ScrollView>(R.id.fr_detail_env_rootView)?.visibility = View.VISIBLE
            }
        })
        // The message text is ignored; the same fixed popup message is shown for any error.
        viewModel.errorMessages.observe(viewLifecycleOwner, Observer {
            showPopupError("Không thể tải chi tiết trạm", true)
        })
    }

    override fun setUpEvent() {
    }
}
