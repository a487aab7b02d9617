package com.ixtevik.android.tripplanner.databinding

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.databinding.ViewDataBinding
import org.robolectric.RuntimeEnvironment

private val byLayout = HashMap<Int, (DataBindingComponent?, View) -> ViewDataBinding>()
private val byMergeLayout = HashMap<Int, (DataBindingComponent?, Array<View>) -> ViewDataBinding>()

/** A layout with several roots (a merge) binds through the mapper's View[] overload. */
fun addMergeLayoutBindings(vararg bindings: Pair<Int, (DataBindingComponent?, Array<View>) -> ViewDataBinding>) {
    byMergeLayout.putAll(bindings)
    addLayoutBindings()
}

/**
 * The app's mapper (AppDataBinderMapper) joins once all its bindings are in the build; until then
 * a screen's layouts get their bindings the way that mapper gives them. The merged mapper takes
 * one mapper of a class, so every test's layouts go into one.
 */
fun addLayoutBindings(vararg bindings: Pair<Int, (DataBindingComponent?, View) -> ViewDataBinding>) {
    byLayout.putAll(bindings)
    val field = DataBindingUtil::class.java.getDeclaredField("sMapper").apply { isAccessible = true }
    (field.get(null) as MergedDataBinderMapper).addMapper(object : DataBinderMapper() {
        override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
            byLayout[layoutId]?.invoke(component, view)
        override fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding? =
            byMergeLayout[layoutId]?.invoke(component, views)
        override fun getLayoutId(tag: String?) = byLayout.keys.firstOrNull {
            tag == "layout/" + RuntimeEnvironment.getApplication().resources.getResourceEntryName(it) + "_0" } ?: 0
        override fun convertBrIdToString(id: Int): String? = null
    })
}
