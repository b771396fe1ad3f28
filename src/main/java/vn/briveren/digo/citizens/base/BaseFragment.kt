/*
 * Base class for fragments hosted by an activity that implements OnMainListener: it inflates the
 * subclass layout, runs the subclass setup hooks, offsets the view below the toolbar and pushes
 * the subclass's toolbar choices to the host. The listener is the shared state: it is set in
 * onAttach and cleared in onDetach, so every call through it is null-safe and does nothing while
 * detached. Navigation helpers commit transactions either on the activity's fragment manager or on
 * a parent's child manager, whose children go into R.id.content_frag and register back-stack
 * listeners that hide the keyboard or reset the toolbar. Keyboard, toast, dialog and
 * runtime-permission helpers complete the class.
 */
package vn.briveren.digo.citizens.base

import android.Manifest
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import es.dmoral.toasty.Toasty
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.module.ShareDataViewModel
import vn.briveren.digo.citizens.module.dashboard.InitialFragment
import vn.briveren.digo.citizens.module.main.MainActivity
import vn.briveren.digo.citizens.module.main.OnMainListener
import vn.briveren.digo.citizens.module.petition.CitizenMapFragment

abstract class BaseFragment : Fragment() {

    /**
     * Host callback used for toolbar state, loading and back presses; non-null only between
     * onAttach and onDetach.
     */
    var mMainListener: OnMainListener? = null

    /**
     * Scoped to the host activity, so every fragment in the same activity gets the same instance.
     */
    val shareDataViewModel: ShareDataViewModel by activityViewModels()

    /**
     * Kept as a field so the same listener instance can later be removed before it is added again.
     */
    private val hideKeyboardOnBackStackChange =
        FragmentManager.OnBackStackChangedListener { hideKeyboard() }

    private val resetToolbarOnBackStackChange =
        FragmentManager.OnBackStackChangedListener { resetToolbarState() }

    /**
     * The toolbar hooks below default to true; subclasses override them, and resetToolbarState
     * reads all of them.
     */
    open fun isBelowToolBar(): Boolean = true

    open protected fun needShowAvatar() = true

    open protected fun needShowBackButton() = true

    open protected fun needShowToolBar() = true

    open protected fun needShowButtonDrawer() = true

    /**
     * Resource id handed to the host's updateBackgroundColor in resetToolbarState.
     */
    protected open fun getBackgroundColorId() = R.color.white

    @LayoutRes
    abstract fun getRootLayoutId(): Int

    abstract fun setUpViewModel()

    abstract fun setUpUI(view: View)

    abstract fun setUpEvent()

    protected fun showToolBar(): Boolean = true

    /**
     * attachToRoot is false because the fragment manager attaches the returned view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(getRootLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs for every newly created view, including one restored from saved state,
        // together with the margin and toolbar reset.
        setUpViewModel()
        // Order matters to subclasses: the view model is set up before the UI that observes it,
        // and the UI before the events bound to its views.
        setUpUI(view)
        setUpEvent()
        view.setMarginTop(getMarginTop())
        resetToolbarState()
    }

    open fun resetToolbarState() {
        // Does nothing when detached; otherwise the host receives all six settings in one pass.
        mMainListener?.run {
            showToolbar(needShowToolBar())
            showBackButton(needShowBackButton())
            showAvatar(needShowAvatar())
            updateBackgroundColor(getBackgroundColorId())
            contentBelowToolBar(isBelowToolBar())
            showButtonDrawer(needShowButtonDrawer())
        }
    }

    fun setBackgroundColor(color: Int) {
        // The value goes to setBackgroundResource, so it must be a resource id, not a packed ARGB
        // color.
        view?.setBackgroundResource(color)
    }

    open fun View.setMarginTop(topMargin: Int) {
        // Views whose parent gives non-margin layout params are left unchanged; the other three
        // margins are kept.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(params.leftMargin, topMargin, params.rightMargin, params.bottomMargin)
            // Reassigning layoutParams makes the view request a new layout with the changed
            // margin.
            layoutParams = params
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement OnMainListener, otherwise this cast throws
        // ClassCastException.
        mMainListener = context as OnMainListener
    }

    override fun onDetach() {
        super.onDetach()
        mMainListener = null
    }

    open fun getMarginTop(): Int {
        // Falls back to the status bar height when detached, because the toolbar height is only
        // known through the host.
        return mMainListener?.getToolBarHeight() ?: (getStatusBarHeight())
    }

    fun findFragment(TAG: String): Fragment? =
        activity?.supportFragmentManager?.findFragmentByTag(TAG)

    fun findLastFragment(): Fragment? =
        activity?.supportFragmentManager?.fragments?.last()

    fun findChildFragment(parentFragment: Fragment = this, TAG: String): Fragment? =
        parentFragment.childFragmentManager.findFragmentByTag(TAG)

    fun findLastChildFragment(parentFragment: Fragment): Fragment? {
        // takeIf turns an empty list into null, so last() is never called on an empty list here;
        // the same holds for first() below.
        return parentFragment.childFragmentManager.fragments.takeIf { it.isNotEmpty() }?.last()
    }

    fun findFirstChildFragment(parentFragment: Fragment): Fragment? {
        return parentFragment.childFragmentManager.fragments.takeIf { it.isNotEmpty() }?.first()
    }

    /**
     * Returns null rather than an empty list when the parent has no children.
     */
    fun getListChildFragment(parentFragment: Fragment): MutableList<Fragment>? {
        return parentFragment.childFragmentManager.fragments.takeIf { it.isNotEmpty() }
    }

    fun replaceFragment(
        fragment: Fragment,
        targetViewId: Int,
        tag: String?,
        addToBackStack: Boolean = false,
        transit: Int = -1
    ) {
        // Nothing happens when the fragment is not attached to an activity.
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(targetViewId, fragment, tag)
            ?.also {
                commitTransaction(it, addToBackStack, transit)
            }
    }

    // A transit of -1 leaves the transaction's transition untouched
    private fun commitTransaction(
        transaction: FragmentTransaction,
        addToBackStack: Boolean = false,
        transit: Int = -1
    ) {
        if (addToBackStack) {
            // The entry is added with a null name, so it cannot be targeted by onBackToFragment.
            transaction.addToBackStack(null)
        }
        if (transit != -1) {
            transaction.setTransition(transit)
        }
        // Plain commit throws IllegalStateException if the activity has already saved its state.
        transaction.commit()
    }

    fun addFragment(
        fragment: Fragment,
        targetViewId: Int,
        tag: String?,
        addToBackStack: Boolean = false,
        transit: Int = -1
    ) {
        activity?.supportFragmentManager?.beginTransaction()
            ?.add(targetViewId, fragment, tag)
            ?.also {
                commitTransaction(it, addToBackStack, transit)
            }
    }

    fun replaceChildFragment(
        parentFragment: Fragment = this,
        frag: Fragment,
        tag: String?,
        addToBackStack: Boolean = true
    ) {
        // Unlike addChildFragment, this replaces the whole content_frag container and registers no
        // listener.
        val fr = parentFragment.childFragmentManager.beginTransaction()
        val existingFragment = parentFragment.childFragmentManager.findFragmentByTag(tag)
        if (existingFragment != null) {
            // A hidden fragment with the same tag is only shown again, and the new frag is
            // discarded.
            if (existingFragment.isHidden) {
                fr.show(existingFragment)
            } else {
                fr.remove(existingFragment).replace(R.id.content_frag, frag, tag)
            }
        } else {
            fr.replace(R.id.content_frag, frag, tag)
        }
        if (addToBackStack) {
            // The back-stack entry takes the tag as its name, which lets onBackToFragment(tag) pop
            // back to it.
            fr.addToBackStack(tag)
        }
        // Allowing state loss lets this run after the parent's state is saved, at the cost of the
        // transaction being lost on restore.
        fr.commitAllowingStateLoss()
    }

    open fun clearBackStack(parentFragment: Fragment) {
        val fragmentManager = parentFragment.childFragmentManager
        while (fragmentManager.backStackEntryCount > 0) {
            // Each pop runs at once, so the loop condition sees the reduced count; it ends when
            // the child stack is empty.
            fragmentManager.popBackStackImmediate()
        }
    }

    fun addChildFragmentFromParent(parentFragment: Fragment = this, frag: Fragment) {
        // A single resetToolbarState listener is kept per manager, however often this is called.
        parentFragment.childFragmentManager.removeOnBackStackChangedListener(resetToolbarOnBackStackChange)
        parentFragment.childFragmentManager.addOnBackStackChangedListener(resetToolbarOnBackStackChange)
        // The entry has no name and the fragment no tag, so it can only be removed by popping in
        // order.
        parentFragment.childFragmentManager.beginTransaction()
            .add(R.id.content_frag, frag).addToBackStack(null)
            .commitAllowingStateLoss()
    }

    fun isExistedFragment(parentFragment: Fragment = this, frag: Fragment): Boolean {
        // Looks up the class's simple name as a tag, so only fragments added with exactly that tag
        // are found.
        return parentFragment.childFragmentManager.findFragmentByTag(frag::class.java.simpleName) != null
    }

    fun isExistedFragByTag(parentFragment: Fragment = this, tag: String): Boolean {
        return parentFragment.childFragmentManager.findFragmentByTag(tag) != null
    }

    fun addChildFragment(
        parentFragment: Fragment = this,
        frag: Fragment,
        tag: String?,
        clearAll: Boolean = false
    ) {
        // A single hideKeyboard listener is kept per manager, however often this is called.
        parentFragment.childFragmentManager.removeOnBackStackChangedListener(hideKeyboardOnBackStackChange)
        parentFragment.childFragmentManager.addOnBackStackChangedListener(hideKeyboardOnBackStackChange)
        if (clearAll) {
            // Clearing happens before the top child is read, so the hidden child below is whatever
            // remains after the pops.
            clearBackStack(parentFragment)
        }
        // Hide the current top child and make it the target of the new one
        val currentFragment = findLastChildFragment(parentFragment)
        // The top child must be a BaseFragment, or the cast throws; hide() only sets its view to
        // GONE, so the manager does not count it as hidden.
        currentFragment?.let { (it as BaseFragment).hide() }

        if (frag.targetFragment == null) {
            // A target set by the caller is kept; otherwise the previous top child becomes the
            // target, or null when there was none.
            frag.setTargetFragment(currentFragment, 0)
        }
        val fr = parentFragment.childFragmentManager.beginTransaction()
        val existingFragment = parentFragment.childFragmentManager.findFragmentByTag(tag)
        if (existingFragment != null) {
            // The same tag lookup as replaceChildFragment, except the new frag is added on top of
            // the container instead of replacing it.
            if (existingFragment.isHidden) {
                fr.show(existingFragment)
            } else {
                fr.remove(existingFragment)
                fr.add(R.id.content_frag, frag, tag)
            }
        } else {
            fr.add(R.id.content_frag, frag, tag)
        }
        // Every call pushes an entry named by the tag, even when only a hidden fragment was shown
        // again.
        fr.addToBackStack(tag)
        fr.commitAllowingStateLoss()
    }

    open fun hide() {
        view?.visibility = View.GONE
    }

    open fun show() {
        // The toolbar is reset first, so it matches this fragment by the time its view appears
        // again.
        resetToolbarState()
        view?.visibility = View.VISIBLE
    }

    fun isRootFragment(): Boolean {
        // True only with exactly one entry, for example right after the first addChildFragment; an
        // empty stack gives false.
        return childFragmentManager.backStackEntryCount == 1
    }

    open fun onBackPressed() {
        // Pops asynchronously, so the stack changes after this returns and the registered
        // listeners then run.
        childFragmentManager.popBackStack()
    }

    fun onBackToFragment(tag: String) {
        // Flag 0 pops the entries above the one named tag and keeps that entry; nothing happens if
        // no entry has that name.
        childFragmentManager.popBackStackImmediate(tag, 0)
    }

    fun parentFragment(parentFragment: Fragment = this) = parentFragment

    private fun isHasInitialFragment(): Boolean {
        return childFragmentManager.fragments.first() is InitialFragment
    }

    fun hideKeyboard() {
        // Only acts when the activity has a focused view, whose window token identifies the
        // keyboard to hide.
        activity?.currentFocus?.let { view ->
            dismissKeyboard(view.windowToken)
        }
    }

    private fun dismissKeyboard(windowToken: IBinder) {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(windowToken, 0)
    }

    fun showKeyboard(editText: EditText?) {
        if (editText == null) return
        val imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    open fun showErrorMessage(message: String?) {
        // A null message becomes an empty string; the same applies to the success and warning
        // toasts.
        Toasty.error(requireContext(), message ?: "", Toast.LENGTH_LONG, true).show()
    }

    protected open fun showSuccessMessage(message: String?) {
        Toasty.success(requireContext(), message ?: "", Toast.LENGTH_LONG, true).show()
    }

    open fun showWarningMessage(message: String?) {
        Toasty.warning(requireContext(), message ?: "", Toast.LENGTH_LONG, true).show()
    }

    open fun getStatusBarHeight(): Int {
        var result = 0
        // getIdentifier returns 0 when the dimen is missing, which leaves the result at 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    fun moveUpViewOnKeyboard() {
        // This sets the mode for the whole activity window, and it stays in effect after this
        // fragment leaves.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    fun openBrowser(url: String?) {
        if (url == null) return
        // When nothing can handle the URL, nothing is opened.
        Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)).also {
            try {
                // startActivity throws when no installed app can handle the URI.
                startActivity(it)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    fun showPopupError(
        message: String?,
        backToScreen: Boolean = false
    ) {
        // The loading indicator is hidden before the dialog appears, so the two are not shown
        // together.
        mMainListener?.hideLoading()
        requireActivity().apply {
            Constant.createDialog(this, R.layout.popup_warning).run {
                findViewById<TextView?>(R.id.tv_warning_header)?.text = message ?: ""
                // INVISIBLE keeps the body's space in the layout, unlike GONE.
                findViewById<TextView?>(R.id.tv_body_warning)?.visibility =
                    View.INVISIBLE
                findViewById<ImageView?>(R.id.ic_warning)?.setImageResource(R.drawable.ic_dialog_login)
                findViewById<Button?>(R.id.btn_close)
                    ?.setOnClickListener {
                        // The dialog is closed first and the host back press runs only when
                        // backToScreen is true.
                        dismiss()
                        if (backToScreen) {
                            mMainListener?.onBackPress()
                        }
                    }
                show()
            }
        }
    }

    fun showPopupFeedBackSuccess(
        message: String?,
        backToScreen: Boolean = false
    ) {
        mMainListener?.hideLoading()
        requireActivity().apply {
            Constant.createDialog(this, R.layout.popup_success).run {
                findViewById<TextView?>(R.id.txtTitlePopup)?.text =
                    message ?: getString(R.string.text_string_content_feedback_officer_successful)
                findViewById<TextView?>(R.id.txtMessagePopup)?.visibility =
                    View.INVISIBLE
                findViewById<ImageView?>(R.id.ic_feedback_success)?.setImageResource(R.drawable.ic_dialog_login_success)
                findViewById<Button?>(R.id.btn_ok)?.let {
                    it.setOnClickListener {
                        dismiss()
                        if (backToScreen) {
                            mMainListener?.onBackPress()
                        }
                    }
                }
                show()
            }
        }
    }

    fun checkPermission(isStorage: Boolean = false, isCamera: Boolean = false) {
        // Only runs when the host is MainActivity, because the permission checks live there.
        val activity = (activity as? MainActivity) ?: return

        // The flags are checked in order: storage wins over camera, and with neither set, location
        // is checked.
        if (isStorage) {
            if (!activity.checkIfHadPermissionWriteReadStorage()) {
                // The dialog is shown only when the permission is missing; the system request
                // starts only after the positive button.
                AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.petition_permission_req_title))
                    .setMessage(getString(R.string.petition_permission_req_content, "bộ nhớ máy"))
                    .setPositiveButton(getString(R.string.ok)) { _, _ ->
                        requestPermissions(
                            arrayOf(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ),
                            CitizenMapFragment.LOCATION_PERMISSION_REQUEST
                        )
                    }.create()
                    .show()
            }
        } else if (isCamera) {
            if (!activity.checkIfHadPermissionCamera()) {
                AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.petition_permission_req_title))
                    .setMessage(getString(R.string.petition_permission_req_content, "máy ảnh"))
                    .setPositiveButton(getString(R.string.ok)) { _, _ ->
                        requestPermissions(
                            arrayOf(
                                Manifest.permission.CAMERA
                            ), CitizenMapFragment.LOCATION_PERMISSION_REQUEST
                        )
                    }.create()
                    .show()
            }

        } else if (!activity.checkIfHadLocation()) {
            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.petition_permission_req_title))
                .setMessage(getString(R.string.petition_permission_req_content, "vị trí"))
                .setPositiveButton(getString(R.string.ok)) { _, _ ->
                    requestPermissions(
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        CitizenMapFragment.LOCATION_PERMISSION_REQUEST
                    )
                }.create()
                .show()
        }
    }

    // Read once the user has answered: a refusal with no rationale to show is a permanent one, and
    // only the app's settings can grant the permission then.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // For example, a denied CAMERA entry with no rationale to show makes any() true and opens
        // the app's settings.
        if (requestCode == CitizenMapFragment.LOCATION_PERMISSION_REQUEST && permissions.indices.any {
                grantResults[it] != PackageManager.PERMISSION_GRANTED && !shouldShowRequestPermissionRationale(permissions[it])
            }) {
            openSettingsApp()
        }
    }

    private fun openSettingsApp() {
        try {
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", requireActivity().packageName, null)
            )
            // NEW_TASK starts the settings screen in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            // Any failure to open settings is printed and otherwise ignored.
            e.printStackTrace()
        }
    }
}
