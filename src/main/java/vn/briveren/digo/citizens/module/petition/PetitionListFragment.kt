/*
 * Shows a paged list of petitions under a horizontal row of tag filters, with a button to create a
 * petition. The view model supplies the paged petitions, the tags and the error messages. A tag
 * toggle, a pull-to-refresh or the shared reload flag each call setupPetitionListLiveData. That
 * call rebuilds the paged LiveData and re-attaches the single observer to it. viewModel is
 * lateinit, so setUpViewModel must run before onViewCreated binds it and before any tag click
 * reaches it.
 */
package vn.briveren.digo.citizens.module.petition

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import vn.briveren.digo.citizens.CitizensApp
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.adapter.PetitionAdapter
import vn.briveren.digo.citizens.adapter.PetitionTagAdapter
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.databinding.FragmentPetitionListBinding
import vn.briveren.digo.citizens.model.petition.PetitionList
import vn.briveren.digo.citizens.module.account.LoginFragment
import vn.briveren.digo.citizens.module.petition.viewmodel.PetitionListViewModel

class PetitionListFragment : BaseFragment() {
    companion object {
        fun getInstance(): PetitionListFragment = PetitionListFragment()
    }

    private lateinit var viewDataBinding: FragmentPetitionListBinding
    private lateinit var viewModel: PetitionListViewModel
    /**
     * Binding variable id passed to setVariable, under which the layout receives the view model.
     */
    private val bindingVariable: Int = 14

    /**
     * A click opens the detail screen for the clicked petition's id.
     */
    private val mAdapter = PetitionAdapter(itemClickListener = {
        mMainListener?.addFragment(PetitionDetailFragment.getInstance(it.id),true)
    })

    /**
     * Login state is read once, when the fragment is constructed. Each check change updates the
     * view model's tag ids and then reloads the list with the new filter.
     */
    private val mCategoriesAdapter = PetitionTagAdapter(CitizensApp.instance.isLogin,itemClickListener = { category, checked ->
        viewModel.addTagId(category.id, checked)
        setupPetitionListLiveData()
    })
    /**
     * Kept as a field so the same instance can be detached and re-attached whenever the paged
     * LiveData is rebuilt.
     */
    private val observer = Observer<PagedList<PetitionList>> { list ->
        mAdapter.submitList(list)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDataBinding = DataBindingUtil.inflate(
            inflater,
            getRootLayoutId(),
            container,
            false
        )
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires viewModel to be initialized already, or the lateinit access throws.
        viewDataBinding.setVariable(bindingVariable, viewModel)
        viewDataBinding.executePendingBindings()
        // Gives the binding a lifecycle owner so LiveData used in the layout updates the views.
        viewDataBinding.setLifecycleOwner(this)
        val root = viewDataBinding.root
        root.isClickable = true
    }
    override fun setUpEvent() {
        setupPetitionListLiveData()
        viewModel.tags.observe(viewLifecycleOwner, Observer { list ->
            mCategoriesAdapter.submitList(list)
        })
        // A petition sent from PetitionFragment reloads the list; the flag is then cleared.
        shareDataViewModel.isReloadPetition.observe(viewLifecycleOwner, Observer {
            // LiveData redelivers its last value to a new observer. Clearing the flag keeps a
            // recreated view from reloading again.
            if (it) {
                setupPetitionListLiveData()
                shareDataViewModel.setReloadPetition(false)
            }
        })
        requireView().findViewById<Button>(R.id.btn_create_petition).setOnClickListener {
            // Users who are not logged in are sent to the login screen instead of the create
            // screen.
            if(CitizensApp.instance.isLogin){
                mMainListener?.addFragment(PetitionFragment())
            }else{
                mMainListener?.addFragment(LoginFragment(true))
            }
        }
    }

     /**
      * Checks for a view first, because viewLifecycleOwner throws when there is none. A tag click
      * after the view is destroyed would otherwise crash. The observer is removed and then added
      * again on whatever petitions holds after initPetitionsLiveData.
      */
     fun setupPetitionListLiveData(){
       if(view!=null){
           viewModel.initPetitionsLiveData()
           viewModel.petitions.removeObserver(observer)
           viewModel.petitions.observe(viewLifecycleOwner, observer)
       }
    }
    override fun setUpViewModel() {
        // Scoped to this fragment, so the view model outlives view recreation.
        viewModel = ViewModelProvider(this).get(PetitionListViewModel::class.java)
        // Only "error_petition" gets the list-loading message; any other value shows the
        // tag-loading message.
        viewModel.errorMessages.observe(viewLifecycleOwner, Observer { it ->
            showPopupError(if (it == "error_petition") "Không thể tải danh sách phản ánh" else "Không thể tải chuyên mục phản ánh", true)
        })
    }

    override fun setUpUI(view: View) {
        // Horizontal layout so the tags scroll sideways in one row.
        val horizontalLayoutManager = LinearLayoutManager(requireActivity()).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        requireView().findViewById<RecyclerView>(R.id.rcvCategories).layoutManager =
            horizontalLayoutManager

        requireView().findViewById<RecyclerView>(R.id.rcvCategories).adapter =
            mCategoriesAdapter


        val verticalLayoutManager = LinearLayoutManager(requireActivity())


        requireView().findViewById<RecyclerView>(R.id.rcvPetitionList).layoutManager =
            verticalLayoutManager

        requireView().findViewById<RecyclerView>(R.id.rcvPetitionList).adapter = mAdapter
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_reload_list_petition)
            ?.setOnRefreshListener {
                // Reload after a short delay; the view may be gone by then.
                Handler().postDelayed(Runnable {
                    // After the 1500 ms delay the fragment's view may be gone, so every lookup
                    // uses a safe call.
                    view?.findViewById<SwipeRefreshLayout>(R.id.swipe_reload_list_petition)
                        ?.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
                    // Guards the lateinit view model, since the runnable runs later with no
                    // lifecycle check.
                    if (::viewModel.isInitialized) {
                        setupPetitionListLiveData()

                    }
                    view?.findViewById<SwipeRefreshLayout>(R.id.swipe_reload_list_petition)
                        ?.isRefreshing = false;


                }, 1500)


            }
    }
    /**
     * Detaches the observer from the current petitions so nothing is submitted to the adapter
     * without a view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.petitions.removeObserver(observer)
    }
    /**
     * Background colour resource for this screen.
     */
    override fun getBackgroundColorId(): Int {
        return R.color.white_f2
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_petition_list
    }

    /**
     * Hides the avatar but shows the toolbar and back button.
     */
    override fun needShowAvatar(): Boolean {
        return false
    }

    override fun needShowToolBar(): Boolean {
        return true
    }

    override fun needShowBackButton(): Boolean {
        return true
    }


}
