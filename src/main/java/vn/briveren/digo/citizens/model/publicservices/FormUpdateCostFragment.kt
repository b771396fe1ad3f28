/*
 * Shows a cost breakdown for a form. It gets a list of ProCost rows from FormUpdateCostViewModel,
 * adds total, paid and debt rows computed from them, and binds the result to a RecyclerView
 * through ListCostUpdateAdapter. setUpViewModel starts the load and observes listProcedure.
 * setUpUI caches the list and buttons and wires a show-more toggle for a fixed description, plus
 * cancel and update buttons that each open a full-screen warning popup. The cost list view cached
 * in setUpUI must be set before the observer first delivers a list, since setUpListProcedure reads
 * it.
 */
package vn.briveren.digo.citizens.model.publicservices

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.adapter.ListCostUpdateAdapter
import vn.briveren.digo.citizens.base.BaseFragment

class FormUpdateCostFragment : BaseFragment() {
    private lateinit var viewModel: FormUpdateCostViewModel
    private lateinit var costs: RecyclerView
    private lateinit var mLayout: LinearLayout
    private lateinit var cancel: Button
    private lateinit var update: Button
    override fun setUpViewModel() {
        // Scoped to this fragment, so the view model and its loaded list live as long as the
        // fragment does.
        viewModel = ViewModelProvider(this).get(FormUpdateCostViewModel::class.java)
        fetchData()
    }


    override fun getRootLayoutId(): Int {
        return R.layout.fragment_form_update_cost
    }

    override fun setUpUI(view: View) {
        costs = view.findViewById(R.id.rev_cost)
        mLayout = view.findViewById(R.id.layout_parent_popup)
        cancel = view.findViewById(R.id.fab_cancel)
        update = view.findViewById(R.id.fab_update)
        // requireView() throws unless the fragment's view already exists, so this method must run
        // after the view is created.
        val tvDetailLess = requireView().findViewById<TextView>(R.id.tv_text_detail_less)
        tvDetailLess.text =
            "Đăng ký khai thác khoáng sản vật liệu xây dựng thông thường trong diện tích dự án xây dựng công trình có (đã được cơ quan nhà nước có thẩm quyền phê duyệt hoặc cho phép đầu tư mà sản phẩm khai thác chỉ được sử dụng cho xây dựng công trình đó) bao gồm cả đăng ký khối lượng cát, sỏi thu hồi từ dự án nạo vét, khơi thông luồng lạch"
        // The view-less link hides the expanded block fr_view_more and shows the short block
        // fr_view_less again.
        requireView().findViewById<TextView>(R.id.tv_view_less).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    val frViewMore = requireView().findViewById<LinearLayout>(R.id.fr_view_more)
                    frViewMore.visibility = View.GONE
                    val frViewLess = requireView().findViewById<RelativeLayout>(R.id.fr_view_less)
                    frViewLess.visibility = View.VISIBLE

                }
            })
        // The view-more link copies the short text into the full text view before swapping
        // visibility, so both blocks show the same string.
        requireView().findViewById<TextView>(R.id.tv_view_more).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    val tvDetailFull = requireView().findViewById<TextView>(R.id.tv_text_detail_full)
                    val tvDetailLess = requireView().findViewById<TextView>(R.id.tv_text_detail_less)
                    tvDetailFull.text = tvDetailLess.text
                    val frViewMore = requireView().findViewById<LinearLayout>(R.id.fr_view_more)
                    frViewMore.visibility = View.VISIBLE
                    val frViewLess = requireView().findViewById<RelativeLayout>(R.id.fr_view_less)
                    frViewLess.visibility = View.GONE
                }
            })
        // Each tap inflates a fresh popup_warning layout and a new PopupWindow; the close button
        // dismisses only the window created in that tap.
        cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val inflater =
                    view.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val popupView = inflater.inflate(R.layout.popup_warning, null, false)
                val tvHeader = popupView.findViewById<TextView>(vn.briveren.digo.smartangiang.R.id.tv_warning_header)
                val tvBody = popupView.findViewById<TextView>(vn.briveren.digo.smartangiang.R.id.tv_body_warning)
                val img = popupView.findViewById<ImageView>(vn.briveren.digo.smartangiang.R.id.ic_warning)
                img.setImageResource(R.drawable.ic_popup_can_not_cancel)
                tvHeader.text = getString(R.string.can_not_cancel_form)
                tvBody.text = getString(R.string.warning_form_was_accept)
                val btnClose = popupView.findViewById<Button>(R.id.btn_close)

                // create the popup window
                val width = LinearLayout.LayoutParams.MATCH_PARENT
                val height = LinearLayout.LayoutParams.MATCH_PARENT
                // MATCH_PARENT on both sides makes the popup cover the screen, centered over
                // mLayout when shown.
                val popupWindow = PopupWindow(popupView, width, height)

                btnClose.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        popupWindow.dismiss()
                    }
                })

                popupWindow!!.showAtLocation(mLayout, Gravity.CENTER, 0, 0)
            }
        })
        // Same popup flow as cancel, differing only in the icon shown.
        update.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val inflater =
                    view.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val popupView = inflater.inflate(R.layout.popup_warning, null, false)
                val tvHeader = popupView.findViewById<TextView>(vn.briveren.digo.smartangiang.R.id.tv_warning_header)
                val tvBody = popupView.findViewById<TextView>(vn.briveren.digo.smartangiang.R.id.tv_body_warning)
                val img = popupView.findViewById<ImageView>(vn.briveren.digo.smartangiang.R.id.ic_warning)
                img.setImageResource(R.drawable.ic_popup_can_not_update)
                tvHeader.text = getString(R.string.can_not_cancel_form)
                tvBody.text = getString(R.string.warning_form_was_accept)
                val btnClose = popupView.findViewById<Button>(R.id.btn_close)

                // create the popup window
                val width = LinearLayout.LayoutParams.MATCH_PARENT
                val height = LinearLayout.LayoutParams.MATCH_PARENT
                val popupWindow = PopupWindow(popupView, width, height)

                btnClose.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        popupWindow.dismiss()
                    }
                })

                popupWindow!!.showAtLocation(mLayout, Gravity.CENTER, 0, 0)
            }
        })
    }

    override fun setUpEvent() {

    }


    private fun fetchData() {
        viewModel.fetchDataFromApi()
        // fetchDataFromApi has already set the value by the time observe is called, and LiveData
        // hands the latest value to a new observer once the lifecycle is started, so the list is
        // drawn then and again on any later update.
        viewModel.listProcedure.observe(this, Observer<List<ProCost>> { list ->
            setUpListProcedure(list)
        })
    }

    /**
     * Builds the displayed list: the fetched rows followed by three summary rows labelled sum,
     * paid and debt, with empty text and zeros elsewhere. For rows costing 20000 and 10000 where
     * only the second has type 0, the sum is 30000 and the residual is 10000, so paid shows 20000
     * and debt shows 10000. An empty list gives three rows of 0.
     */
    private fun setUpListProcedure(proCostList: List<ProCost>) {
        val sumCost = sumAllCosts(proCostList)
        val residual = sumResidualCosts(proCostList)
        // Rows are added to a copy, so the observed list keeps only the fetched rows.
        val list = ArrayList(proCostList)
        list.add(
            ProCost(
                0,
                "",
                sumCost,
                getString(R.string.sum),
                0
            )
        )
        list.add(
            ProCost(
                0,
                "",
                sumCost - residual,
                getString(R.string.paid),
                0
            )
        )
        list.add(
            ProCost(
                0,
                "",
                residual,
                getString(R.string.debt),
                0
            )
        )
        val context: Context = requireActivity()
        // A new layout manager and adapter are set on each delivery, so every update replaces the
        // whole list.
        costs.setLayoutManager(LinearLayoutManager(context))
        costs.adapter = ListCostUpdateAdapter(list)
    }

    /**
     * Adds every row's cost; an empty list gives 0, and Int addition wraps silently past
     * Int.MAX_VALUE.
     */
    private fun sumAllCosts(proCosts: List<ProCost>): Int {
        var sum = 0
        for (proCost in proCosts) {
            sum += proCost.cost
        }
        return sum
    }

    /**
     * Sums only rows whose type is 0; setUpListProcedure shows this as debt and subtracts it from
     * the total to get the paid amount.
     */
    private fun sumResidualCosts(proCosts: List<ProCost>): Int {
        var sum = 0
        for (proCost in proCosts) {
            if (proCost.type == 0) {
                sum += proCost.cost
            }
        }
        return sum
    }
}
