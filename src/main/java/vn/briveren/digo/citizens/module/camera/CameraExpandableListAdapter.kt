/*
 * Drives an expandable list of cameras grouped by area, reading from the title list and the
 * title-to-cameras map passed to the constructor. Group positions index titles, and each title is
 * looked up in the map to find its children. Both kinds of row reuse convertView when one is
 * given. Otherwise they inflate a platform one-line layout and set only its text1 view.
 */
package vn.briveren.digo.citizens.module.camera

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import vn.briveren.digo.citizens.module.camera.model.Data

/**
 * Cameras grouped by area: one group per title, in the order of titles, and under it the cameras
 * that map holds for that title, shown by name.
 */
class CameraExpandableListAdapter(
    private val activity: Activity,
    private val titles: ArrayList<String>,
    private val cameras: Map<String, List<Data>>
) : BaseExpandableListAdapter() {

    override fun getGroupCount(): Int = titles.size

    /**
     * A title with no map entry has zero children instead of failing, so it shows as an empty
     * group.
     */
    override fun getChildrenCount(groupPosition: Int): Int = cameras[titles[groupPosition]]?.size ?: 0

    override fun getGroup(groupPosition: Int): String = titles[groupPosition]

    /**
     * getValue throws NoSuchElementException for a title missing from the map. Because
     * getChildrenCount returns 0 for such a group, the list has no child position to ask for
     * there.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Data =
        cameras.getValue(titles[groupPosition])[childPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    /**
     * Ids are plain positions, so they repeat across groups and change when the data changes; that
     * is why hasStableIds returns false.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View =
        textRow(android.R.layout.simple_expandable_list_item_1, convertView, parent, getGroup(groupPosition))

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View =
        textRow(android.R.layout.simple_list_item_1, convertView, parent, getChild(groupPosition, childPosition).name)

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    private fun textRow(layout: Int, convertView: View?, parent: ViewGroup?, text: String): View {
        val view = convertView ?: activity.layoutInflater.inflate(layout, parent, false)
        // If a reused view has no text1 child, the text is left unset and the view is returned as
        // it is.
        view.findViewById<TextView>(android.R.id.text1)?.text = text
        return view
    }
}
