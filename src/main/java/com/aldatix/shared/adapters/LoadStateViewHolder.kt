/*
 * Shows a Paging load state as one list row. create inflates network_state_item and wires the
 * retry button to the given callback. bindTo then switches the row between a progress bar and an
 * error message with a retry button.
 */
package com.aldatix.shared.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.aldatix.R

class LoadStateViewHolder(
    view: View,
    private val retryCallback: () -> Unit
) : RecyclerView.ViewHolder(view) {
    private val progressBar: ProgressBar = view.findViewById(R.id.progress_bar)
    private val errorMsg: TextView = view.findViewById(R.id.error_msg)
    private val btnRetry: Button = view.findViewById(R.id.retry_button)
    /**
     * Holds the last state passed to bindTo and is only written there.
     */
    private var loadState: LoadState? = null

    init {
        // Relance le chargement au clic sur le bouton retry
        btnRetry.setOnClickListener {
            retryCallback.invoke()
        }
    }

    companion object {
        fun create(parent: ViewGroup, retryCallback: () -> Unit): LoadStateViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.network_state_item, parent, false)
            return LoadStateViewHolder(view, retryCallback)
        }
    }

    fun bindTo(loadState: LoadState) {
        this.loadState = loadState

        // Loading shows only the progress bar, while NotLoading and Error both hide it and show
        // the message and retry button.
        val isLoading = loadState is LoadState.Loading
        btnRetry.isVisible = !isLoading
        errorMsg.isVisible = !isLoading
        progressBar.isVisible = isLoading

        // Only Error carries a throwable, so for NotLoading a recycled holder keeps whatever
        // message text it was last given.
        if (loadState is LoadState.Error) {
            errorMsg.text = loadState.error.localizedMessage
        }
    }
}
