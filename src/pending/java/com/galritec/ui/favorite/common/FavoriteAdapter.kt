/*
 * Pages favorite items out of a Firestore query into a RecyclerView, with an extra footer row for
 * loading more or for an error, and a multi-select mode capped by an integer resource. Snapshots
 * are turned into models with the parser from the paging options. Item view holders are built by
 * reflection from the supplied class, and clicks either open an item or toggle its selection.
 * Selection is tracked by uniqueId, and a checkbox toggle is sent as a payload so that only that
 * checkbox rebinds. onLoadingStateChanged keeps the current and previous load states, inserts,
 * removes or refreshes the footer at index super.getItemCount(), and publishes listState and
 * emptyState.
 */
package com.galritec.ui.favorite.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.firebase.ui.firestore.SnapshotParser
import com.firebase.ui.firestore.paging.FirestorePagingAdapter
import com.firebase.ui.firestore.paging.FirestorePagingOptions
import com.firebase.ui.firestore.paging.LoadingState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.firestore.DocumentSnapshot
import com.galritec.R
import com.galritec.app.favorite.list.FavoriteViewHolder
import com.galritec.data.model.FavoriteItem
import com.galritec.state.ListState
import com.galritec.state.LoadableList

abstract class FavoriteAdapter<M : FavoriteItem, VB : ViewDataBinding>(
    private val context: Context,
    private val layoutResId: Int,
    viewHolderClass: Class<out FavoriteViewHolder<VB>>,
    options: FirestorePagingOptions<M>,
    private val onListClicked: (M, View) -> Unit
) : FirestorePagingAdapter<M, RecyclerView.ViewHolder>(options), LoadableList {
    /**
     * Once this many ids are selected, tapping an unselected item shows a warning instead of
     * selecting it.
     */
    private val maxDeletableItems =
        context.resources.getInteger(R.integer.max_deletable_favorite_items)

    private val parser: SnapshotParser<out M> = options.parser
    /**
     * The view holder class must declare a constructor taking (ViewGroup, Int, Listener);
     * otherwise getConstructor throws when the adapter is created.
     */
    private val viewHolderConstructor =
        viewHolderClass.getConstructor(ViewGroup::class.java, Int::class.java, FavoriteViewHolder.Listener::class.java)
    /**
     * Keyed by uniqueId rather than by position; contains and remove scan the list.
     */
    private val selectedIds = mutableListOf<String>()
    /**
     * Payload type that marks a checkbox-only rebind in the payload overload of onBindViewHolder.
     */
    private data class ToggleCheckBox(val isChecked: Boolean)

    /**
     * Setting this does not notify the adapter; checkbox visibility changes only when rows are
     * bound again.
     */
    var selectionMode = false

    /**
     * This method only updates the checkbox corresponding to the item provided with [model].
     * It's to avoid unexpected animation on the checkbox of other items.
     */
    private fun toggleItemSelection(position: Int, model: FavoriteItem) {
        // For an id that is not yet selected, the id is added and the payload carries true; for a
        // selected id it is removed and the payload carries false.
        var isChecked = false
        if (selectedIds.contains(model.uniqueId)) {
            selectedIds.remove(model.uniqueId)
        } else {
            isChecked = true
            selectedIds.add(model.uniqueId)
        }
        notifyItemChanged(position, ToggleCheckBox(isChecked))
    }

    /**
     * A selected item can always pass, so it can still be deselected at the cap; for example, with
     * a cap of 3 and 3 selected, a selected item returns true and any other item returns false.
     */
    private fun canSelectMore(model: FavoriteItem) =
        selectedIds.contains(model.uniqueId) || selectedIds.size < maxDeletableItems

    /**
     * Returns null at the footer position, because getItem is overridden to return null there.
     */
    private fun getItemAt(position: Int) = getItem(position)?.let { parser.parseSnapshot(it) }

    private fun showDeleteWarning() = MaterialAlertDialogBuilder(context)
        .setMessage(context.getString(R.string.delete_favorite_items_warning_message, maxDeletableItems))
        .setPositiveButton(android.R.string.ok, null)
        .show()

    open fun bindItem(holder: RecyclerView.ViewHolder, model: FavoriteItem) {
        if (holder is FavoriteViewHolder<*>) {
            val checked = selectionMode
            val checkBoxChecked = selectedIds.contains(model.uniqueId)
            holder.bind(model)
            holder.checkBox.visibility = if (!checked) View.GONE else View.VISIBLE
            holder.checkBox.isChecked = checkBoxChecked
            // Applies the bound values now rather than on the next frame, so the row is complete
            // when it is shown.
            holder.binding.executePendingBindings()
        }
    }

    /**
     * Overrides [getItem] in order to ignore the footer added to [getItemCount].
     */
    override fun getItem(position: Int): DocumentSnapshot? =
        if (position == super.getItemCount()) null else super.getItem(position)

    /**
     * [getItemCount] is increased by 1 so we can add an item to be shown at the end of the list.
     * So if [isFooterVisible] is true, we return the count of the super class, plus this 1 item,
     * otherwise we keep the same count.
     */
    override fun getItemCount(): Int {
        return super.getItemCount() + if (isFooterVisible()) 1 else 0
    }

    // Function that checks if the items to be
    // shown at the end of the list should be shown or not.
    private fun isFooterVisible(): Boolean {
        // && binds tighter than ||, so the footer shows while loading more, or on an error that
        // did not follow the initial load; an initial-load error is reported through listState
        // instead.
        return loadState == LoadingState.LOADING_MORE ||
                loadState == LoadingState.ERROR &&
                previousLoadState != LoadingState.LOADING_INITIAL
    }

    override fun getItemViewType(position: Int): Int {
        // Only the footer position gets a loading or error layout, chosen from loadState.
        return if (position == super.getItemCount()) {
            when (loadState) {
                LoadingState.LOADING_MORE -> R.layout.list_item_loading
                LoadingState.ERROR -> R.layout.list_item_error
                else -> layoutResId
            }
        } else layoutResId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            layoutResId -> {
                val listener = FavoriteViewHolder.Listener { position ->
                    val model = getItemAt(position) ?: return@Listener
                    if (canSelectMore(model)) toggleItemSelection(position, model) else showDeleteWarning()
                }
                val viewHolder = viewHolderConstructor.newInstance(parent, layoutResId, listener)
                viewHolder.itemView.setOnClickListener { view ->
                    val position = viewHolder.adapterPosition
                    val model = getItemAt(position) ?: return@setOnClickListener
                    if (!selectionMode) {
                        onListClicked(model, view)
                    } else if (canSelectMore(model)) {
                        toggleItemSelection(position, model)
                    } else {
                        showDeleteWarning()
                    }
                }
                viewHolder
            }
            R.layout.list_item_loading -> {
                LoadingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
            }
            R.layout.list_item_error -> {
                ErrorViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)).apply {
                    // retry() asks the paging adapter to load the failed page again.
                    itemView.setOnClickListener { retry() }
                }
            }
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, model: M) {
        bindItem(holder, model)
    }

    /**
     * Doesn't do anything if [getItem] is null so if the requested position is the footer
     * it would be ignored.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItem(position) != null) {
            super.onBindViewHolder(holder, position)
        }
    }

    /**
     * With a [ToggleCheckBox] payload only the checkbox of the [holder] is updated;
     * otherwise the whole item is bound again.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first ToggleCheckBox payload is used; any other payload leads to a full bind.
        val data = payloads.filterIsInstance<ToggleCheckBox>().getOrNull(0)
        when {
            data != null && holder is FavoriteViewHolder<*> -> {
                holder.checkBox.isChecked = data.isChecked
            }
            else -> onBindViewHolder(holder, position)
        }
    }

    /**
     * Null until the first callback, so no footer is shown at first.
     */
    private var loadState: LoadingState? = null
    private var previousLoadState: LoadingState? = null

    private val loadStateLiveData = MutableLiveData<ListState>(ListState.LOADING)

    override val listState: LiveData<ListState> = loadStateLiveData

    private val emptyStateLiveData = MutableLiveData(false)

    val emptyState: LiveData<Boolean> = emptyStateLiveData

    override fun onLoadingStateChanged(state: LoadingState) {
        // The footer visibility is computed once with the old state and once with the new state,
        // so the two can be compared.
        previousLoadState = loadState
        val previousState = isFooterVisible()
        loadState = state
        val newState = isFooterVisible()

        // Going from LOADED to LOADING_MORE turns the footer on, so it is inserted; going from
        // LOADING_MORE to ERROR keeps it visible but changes the state, so it is refreshed and
        // switches layout.
        if (newState != previousState) {
            if (previousState) {
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (newState && state != previousLoadState) {
            notifyItemChanged(super.getItemCount())
        }

        when (state) {
            LoadingState.LOADING_INITIAL -> loadStateLiveData.value = ListState.LOADING
            LoadingState.LOADED -> {
                loadStateLiveData.value = ListState.IDLE
                // Counts only loaded items, not the footer, so an empty query result sets this
                // flag to true.
                emptyStateLiveData.value = super.getItemCount() == 0
            }
            LoadingState.FINISHED -> {
                loadStateLiveData.value = ListState.IDLE
                emptyStateLiveData.value = super.getItemCount() == 0
            }
            LoadingState.ERROR -> {
                // An error after later pages is shown only in the footer, and listState keeps its
                // current value.
                if (previousLoadState == LoadingState.LOADING_INITIAL) {
                    loadStateLiveData.value = ListState.ERROR
                }
            }
            else -> Unit
        }
    }

    /**
     * The footer holders have no binding, and the position-only onBindViewHolder skips them
     * because getItem returns null there.
     */
    private class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)
    private class ErrorViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
