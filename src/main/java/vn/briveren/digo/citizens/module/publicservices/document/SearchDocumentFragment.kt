/*
 * Lets the user search dossiers by a typed keyword or a scanned QR value and shows the results in
 * a paged list that loads more as the user scrolls. The current keyword and page are kept in
 * fields and sent to DocViewModel.getListDossier with a page size of 10. The listDossier observer
 * then replaces or extends the list that the adapter also holds. Because viewModel and adapter are
 * lateinit and are created in setUpViewModel, that method has to run before setUpEvent uses them.
 */
package vn.briveren.digo.citizens.module.publicservices.document

import android.annotation.SuppressLint
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.android.synthetic.main.fragment_pub_service_search_document.*

import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.adapter.DataListDocumentAdapter
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.model.publicservices.Content
import vn.briveren.digo.citizens.model.publicservices.Dossier

class SearchDocumentFragment : BaseFragment(), DataListDocumentAdapter.OnItemListener {


    /**
     * Zero-based page index. A response that arrives while this is 0 replaces the list instead of
     * appending to it.
     */
    private var page = 0
    private var keyword = ""
    private lateinit var adapter: DataListDocumentAdapter
    lateinit var viewModel: DocViewModel
    /**
     * The adapter is given this same instance, so the list updates by changing it here and then
     * notifying the adapter. A null entry is a loading row.
     */
    private var listDossier: ArrayList<Content?>? = null

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_pub_service_search_document
    }

    override fun needShowBackButton(): Boolean {
        return true
    }

    override fun needShowToolBar(): Boolean {
        return true
    }

    override fun needShowAvatar(): Boolean {
        return true
    }

    override fun setUpEvent() {
        this.fr_search_document_img_scan_qr?.setOnClickListener {
            mMainListener?.let {
                if (!it.isHavePermissionCamera()) {
                    showWarningMessage(getString(R.string.string_permission_camera))
                    mMainListener?.requestPermissionUser()
                } else {
                    mMainListener?.addFragment(ScanQRPubServiceFragment())
                }
            }
        }

        // Every error hides the loader and calls adapter.setLoaded, as the success path does for
        // pages after the first.
        viewModel.toastMessage.observe(viewLifecycleOwner, Observer {
            mMainListener?.hideLoading()
            // The message "404" shows a not-found warning, and any other message shows an error
            // popup.
            if ("404" == it) {
                showErrorMessage("Không tìm thấy hồ sơ")
            } else {
                showPopupError("Không thể tải tra cứu hồ sơ")
            }
            adapter.setLoaded()
        })

    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the shared QR value means no old scan is left in it once this fragment is
        // detached.
        shareDataViewModel.setContentQR(null)
    }

    override fun setUpViewModel() {
        viewModel = ViewModelProvider(this).get(DocViewModel::class.java)
        registerLiveData()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerLiveData() {
        setUpListDoc()

        viewModel.listDossier.observe(this, object : Observer<Dossier> {
            override fun onChanged(dossier: Dossier) {
                txt_hint?.visibility = GONE
                revListDocument?.visibility = VISIBLE
                dossier.let {
                    // A first page turns load-more back on, and a last page turns it off further
                    // down.
                    if (it.first) adapter.refreshLoadMore()
                    // On page 0 the list is cleared and refilled. On later pages the new items are
                    // appended after setLoaded. For example, page 0 returns 10 items, scrolling
                    // requests page 1, and its items are added after those 10.
                    if (page != 0)
                        adapter.setLoaded()
                    else listDossier?.clear()
                    listDossier?.addAll(it.content ?: ArrayList())
                    adapter.notifyDataSetChanged()
                    if (it.last) adapter.disableLoadMore()
                }
                mMainListener?.hideLoading()
            }

        })
        shareDataViewModel.contentQRScan.observe(this, object : Observer<String?> {
            override fun onChanged(t: String?) {
                // A non-empty scan works like the search button: it resets to page 0, fills the
                // search box and requests the first page. Null or empty only clears the keyword.
                if (!t.isNullOrEmpty()) {
                    mMainListener?.showLoading()
                    adapter.refreshLoadMore()
                    page = 0
                    keyword = t
                    fr_search_document_edt_search?.setText(keyword)
                    fr_search_document_img_search?.visibility = GONE
                    fr_search_document_img_clear?.visibility = VISIBLE
                    viewModel.getListDossier(keyword, page, 10)
                } else {
                    keyword = ""
                }
            }

        })
    }

    private fun setUpListDoc() {
        // An existing list is kept, so the field and the adapter keep sharing one instance.
        listDossier = listDossier ?: ArrayList()
        revListDocument?.setHasFixedSize(true)
        revListDocument?.layoutManager = LinearLayoutManager(requireActivity())
        adapter = DataListDocumentAdapter(this, listDossier ?: ArrayList(), revListDocument)
        revListDocument?.adapter = adapter
        adapter.setOnLoadMoreListener(object : DataListDocumentAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // post defers adding the loading row to the view's message queue, so it runs after
                // the current callback returns.
                revListDocument?.post {
                    // placeholder row while the next page loads
                    listDossier?.add(null)
                    adapter.notifyItemInserted(listDossier!!.size - 1)
                }
                // The page number goes up before the request, so the request asks for the next
                // page with the same keyword.
                page += 1
                viewModel.getListDossier(keyword, page, 10)
            }

        })
    }


    override fun setUpUI(view: View) {
        mMainListener?.showAvatar(true)
        fr_search_document_img_search?.setOnClickListener {
            val stringSearch = fr_search_document_edt_search?.text
            // Empty or whitespace-only input shows a warning and clears the keyword without making
            // a request.
            if (stringSearch.isNullOrBlank()) {
                showWarningMessage(getString(R.string.text_string_empty))
                keyword = ""
            } else {
                fr_search_document_img_search?.visibility = GONE
                fr_search_document_img_clear?.visibility = VISIBLE
                keyword = fr_search_document_edt_search?.text.toString()
                page = 0
                mMainListener?.showLoading()
                viewModel.getListDossier(keyword, page, 10)
            }
        }
        // Clearing resets the search box, the icons, the keyword and the shared QR value. It hides
        // the list but does not empty it or reset page.
        fr_search_document_img_clear?.setOnClickListener {
            fr_search_document_edt_search?.setText("")
            fr_search_document_img_search?.visibility = VISIBLE
            fr_search_document_img_clear?.visibility = GONE
            shareDataViewModel.setContentQR(null)
            keyword = ""
            txt_hint?.visibility = VISIBLE
            revListDocument?.visibility = INVISIBLE
        }
    }

    override fun onItemClick(content: Content?) {
        // Null content, such as a loading row, is ignored when clicked.
        content?.let {
            mMainListener?.addFragment(DetailDocFragment.getInstance(it))
        }
    }

    override fun getBackgroundColorId(): Int {
        return R.color.white_f2
    }

}
